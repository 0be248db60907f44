/*
 * Checked-change listener whose switchId picks the boolean preference under which the new state is
 * stored. Id 0 stores the notification sound setting and id 1 the vibration setting. Any other id
 * stores the lossy compression setting.
 */
package com.welsavex.base;

import android.widget.CompoundButton;

import com.welsavex.blank.WhiteBorderApp;
import com.welsavex.blank.activity.SettingsActivity;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final int switchId;

    public SwitchListener(int id)
    {
        this.switchId = id;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        switch (switchId)
        {
            case 0:
            {
                int mode = SettingsActivity.DEFAULT_INDEX;
                // Each case writes to the store returned by the same PreferenceStore.get call and
                // differs only in the key.
                PreferenceStore.get("").putBoolean("notification_sound", checked);
                return;
            }
            case 1:
            {
                int mode = SettingsActivity.DEFAULT_INDEX;
                int state = WhiteBorderApp.STATE;
                PreferenceStore.get("").putBoolean("is_enable_vibrate", checked);
                // Besides saving the setting, id 1 copies the new state into the static
                // StickerEvents.vibrate field, so that field matches the stored value.
                StickerEvents.vibrate = checked;
                return;
            }
            default:
            {
                int mode = SettingsActivity.DEFAULT_INDEX;
                PreferenceStore.get("").putBoolean("lossy_compression", checked);
            }
        }
    }
}

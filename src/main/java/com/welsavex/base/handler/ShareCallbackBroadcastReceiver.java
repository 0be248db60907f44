/*
 * Logs every broadcast it receives. When the intent names the component chosen in a share chooser,
 * it passes that component's short string form to FileUtils.onShareTargetChosen.
 */
package com.welsavex.base.handler;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welsavex.base.ErrorLogger;
import com.welsavex.base.FileUtils;

public class ShareCallbackBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ErrorLogger.e("%s onReceive: %s", "ShareCallbackBroadcastReceiver", intent);
        if (intent != null) {
            // The system chooser fills in EXTRA_CHOSEN_COMPONENT. A broadcast without it is only
            // logged.
            ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            if (componentName != null) {
                String name = componentName.toShortString();
                FileUtils.getInstance().onShareTargetChosen(name);
            }
        }
    }
}

/*
 * Click handler with three uses, picked by the constructor: mode 0 passes a tapped list item to a
 * callback, mode 1 shares an image URI through the system chooser, and mode 2 records an analytics
 * event and opens a URL from the home activity. The two target fields hold different types per
 * mode, and each branch casts them back.
 */
package com.welsavex.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.base.handler.ShareCallbackBroadcastReceiver;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

public final class ClickActionListener extends ClickListener {
    public final int mode;
    public final Object primaryTarget;
    public final Object secondaryTarget;

    public ClickActionListener(ItemViewHolder item, ValueCallback2 callback) {
        super(0, 500L);
        this.mode = 0;
        this.primaryTarget = item;
        this.secondaryTarget = callback;
    }

    public ClickActionListener(IntentHelper helper, Uri uri) {
        super();
        this.mode = 1;
        // In this mode the order is swapped: the helper goes in secondaryTarget and the URI in
        // primaryTarget.
        this.secondaryTarget = helper;
        this.primaryTarget = uri;
    }

    public ClickActionListener(HomeActivity activity, String url) {
        super();
        this.mode = 2;
        this.primaryTarget = activity;
        this.secondaryTarget = url;
    }

    @Override // com.welsavex.base.ClickListener
    public final void onSingleClick(View view) {
        switch (this.mode) {
            case 0:
                ListItem holder = (ListItem) ((ItemViewHolder) this.primaryTarget).itemView.getTag();
                // The item view's tag must be a ListItem; a disabled item is ignored.
                if (!holder.disabled) {
                    ((ValueCallback2) this.secondaryTarget).onValue(holder);
                    return;
                }
                return;
            case 1:
                HomeActivity homeActivity = ((IntentHelper) this.secondaryTarget).activity;
                Uri uri = (Uri) this.primaryTarget;
                FileUtils.getInstance().markSharing();
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.addCategory("android.intent.category.DEFAULT");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the shared URI.
                shareIntent.setFlags(1);
                shareIntent.setType("image/*");
                // Mutable (FLAG_UPDATE_CURRENT | FLAG_MUTABLE): the chooser fills the chosen component in, which an immutable PendingIntent would drop.
                PendingIntent callback = PendingIntent.getBroadcast(homeActivity, 1, new Intent(homeActivity, ShareCallbackBroadcastReceiver.class), 167772160);
                // The chooser reports the chosen target through this sender; with a fixed request
                // code and the update-current flag, each share reuses and refreshes one
                // PendingIntent.
                IntentSender intentSender = callback.getIntentSender();
                Intent chooser = Intent.createChooser(shareIntent, homeActivity.getString(R.string.vv_share_via), intentSender);
                try {
                    homeActivity.startActivity(chooser);
                    return;
                } catch (Exception e) {
                    // If the chooser cannot be started, the error message is shown as a toast and
                    // the exception recorded, so the click does not crash.
                    String msg = e.getLocalizedMessage();
                    android.widget.Toast.makeText(homeActivity, msg, android.widget.Toast.LENGTH_SHORT).show();
                    FileUtils.getInstance().recordException(e);
                    return;
                }
            default:
                ((AppLogger) AppContainer.instance.logger).getClass();
                // The event is tracked before opening, so it counts even if opening then fails.
                Analytics.trackEvent("click_more_palette");
                AtomicHelper.open((HomeActivity) this.primaryTarget, (String) this.secondaryTarget, false);
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Disabled items are filtered here as well, so they never reach the base class's
                // click handling at all.
                if (!((ListItem) ((ItemViewHolder) this.primaryTarget).itemView.getTag()).disabled) {
                    super.onClick(v);
                    return;
                }
                return;
            default:
                super.onClick(v);
                return;
        }
    }
}

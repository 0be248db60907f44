package com.welsavex.base;

import android.app.Dialog;
import android.view.View;

import com.welsavex.blank.activity.HomeActivity;

/** "Watch" in the rewarded-ad tip: closes the tip and shows the loaded rewarded ad. */
public final class wK implements View.OnClickListener {

    public final RewardedAdManager manager;
    public final HomeActivity activity;
    public final Dialog dialog;

    public wK(RewardedAdManager manager, HomeActivity activity, Dialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closed before the ad shows, so the tip is not left behind it.
        dialog.dismiss();
        // With no ad loaded, the tip just closes and nothing else happens.
        if (manager.rewardedAd != null) {
            // The manager hears the reward; when the ad closes after a reward the export runs.
            manager.rewardedAd.show(activity, manager);
        }
    }
}

package com.welsavex.base;

import androidx.fragment.app.DialogFragment;

/** The tip shown before a rewarded ad (closed by its dismiss button). */
public class RewardedAdTipDialog extends DialogFragment {
}

package com.welsavex.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The popup shown at the top of the screen while a permission request explains itself. */
public final class PermissionPopup {
    /** View id of the popup's content. */
    public static final int popupId = View.generateViewId();

    /**
     * The last popup shown; there is at most one at a time.
     */
    private static PopupWindow current;

    private PermissionPopup() {
    }

    /** Shows the explanation text at the top of the activity, replacing an earlier popup. */
    public static void show(Activity activity, CharSequence text) {
        // Every popup uses the same id, so any earlier popup is closed first.
        dismiss(popupId);
        TextView content = new TextView(activity);
        content.setId(popupId);
        content.setText(text);
        // 16dp in pixels; for example, density 2.75 gives 44px.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // White at alpha 0xF0, about 94%.
        content.setBackgroundColor(0xF0FFFFFF);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View anchor = activity.getWindow().getDecorView();
        // Posted so the decor view has a window token before the popup is shown. The activity may
        // finish in between, so that is checked inside.
        anchor.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                popup.showAtLocation(anchor, Gravity.TOP, 0, 0);
            }
        });
        current = popup;
    }

    /** Dismisses the popup whose content has the given id, if it is showing. */
    public static void dismiss(int id) {
        PopupWindow popup = current;
        // A call with a different id leaves the current popup alone.
        if (popup != null && popup.getContentView() != null && popup.getContentView().getId() == id) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            current = null;
        }
    }
}

/*
 * Runs one of five click actions, picked by the index given at construction, on the object stored
 * with it. Index 0 selects a canvas option in its owning CanvasPrefsActivity, 1 applies a coupon
 * dialog's coupon, 2 removes a decor item through HomeActivity, 3 pastes clipboard text into a
 * dialog's EditText, and any other index finishes an EdgeToEdgeActivity. The obj must have the
 * type its index expects, or the cast throws ClassCastException on click.
 */
package com.welsavex.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.welsavex.blank.activity.CanvasPrefsActivity;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

public final class ClickHandler extends ClickListener {

    public final Object obj;
    public final int index;

    /**
     * The index and obj are fixed together here, so each instance always performs the same action.
     */
    public ClickHandler(int i, Object obj) {
        this.index = i;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        switch (i) {
            case 0:
                CanvasOptionHolder adapter = (CanvasOptionHolder) obj;
                CanvasPrefsActivity canvasPrefsActivity = (CanvasPrefsActivity) adapter.callback.owner;
                int i2 = CanvasPrefsActivity.DEFAULT_POSITION;
                canvasPrefsActivity.selectItem(adapter.option);
                return;
            case 1:
                CouponDialogFragment couponDialogFragment = (CouponDialogFragment) obj;
                couponDialogFragment.handleCoupon(couponDialogFragment.coupon);
                return;
            case 2:
                DecorItemHolder adapter3 = (DecorItemHolder) obj;
                DecorItemCallback callback = adapter3.callback;
                int i3 = HomeActivity.DEFAULT_INDEX;
                callback.activity.removeDecorItem(callback.group, adapter3.item);
                return;
            case 3:
                // Pastes the clipboard text over the current selection, or at the cursor.
                CharSequence spanned = null;
                EditText editText = ((DialogFactory) obj).editText;
                // An exception while reading the clipboard is logged and reported, and the paste
                // then goes on as if the clipboard were empty.
                try {
                    Context context = AppContextHolder.getContext();
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                    if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        if (primaryClip != null && primaryClip.getItemCount() != 0) {
                            ClipData.Item itemAt = primaryClip.getItemAt(0);
                            if (itemAt != null) {
                                // getText is null for a clip item without text, which also leads
                                // to the empty-clipboard toast.
                                spanned = itemAt.getText();
                            }
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, "Failed to retrieve clipboard content");
                    FileUtils.getInstance().report(e);
                }
                if (spanned == null) {
                    android.widget.Toast.makeText(editText.getContext(), R.string.vv_clipboard_is_empty, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                Editable editableText = editText.getText();
                // A selection made backwards has its start after its end.
                int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
                int selectionEnd = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                // Deleting the selection first makes the paste replace it; selectionStart stays
                // valid because the deleted range began there.
                if (selectionStart != selectionEnd) {
                    editableText.delete(selectionStart, selectionEnd);
                }
                // With no cursor both ends are -1, so the text is appended, as it is for a cursor
                // at the end. For "hello" with 1..3 selected, "el" is deleted and the clip goes in
                // at 1, giving h, clip, lo.
                if (selectionStart < 0 || selectionStart >= editableText.length()) {
                    editableText.append(spanned);
                    return;
                } else {
                    editableText.insert(selectionStart, spanned);
                    return;
                }
            // Any index other than 0 to 3 closes the activity held in obj.
            default:
                ((EdgeToEdgeActivity) obj).finish();
                return;
        }
    }
}

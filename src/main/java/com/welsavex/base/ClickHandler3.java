/*
 * One click listener class serves two uses, chosen by type. Type 0 treats target as a
 * FolderNameDialog and argument as its DialogInterface. Any other type treats target as a message
 * bar and argument as the wrapped listener. The fields are fixed at construction, so a wrong
 * pairing fails at click time on the casts.
 */
package com.welsavex.base;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.welsavex.whiteborder.R;

import java.util.regex.Pattern;

public final class ClickHandler3 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public ClickHandler3(Object t, int i, Object o) {
        this.type = i;
        this.target = t;
        this.argument = o;
    }

    @Override
    public void onClick(View it) {
        // 0: validate and save the photo folder name; otherwise run the action and dismiss the bar
        switch (type) {
            case 0:
                FolderNameDialog t = (FolderNameDialog) target;
                DialogInterface arg = (DialogInterface) argument;
                String key = "photo_folder";
                EditText inputEditText = t.folderNameInput;
                String inText = null;
                Editable editable = inputEditText.getText();
                inText = editable != null ? editable.toString() : inText;
                // Accepts 1 to 255 characters drawn only from letters, digits, underscore and
                // hyphen. For example, "my_photos" is saved, while "my photos" is rejected by the
                // space; that only shows a toast and leaves the dialog open.
                if (inText == null || inText.length() == 0 || (inText.length() > 255) || !java.util.regex.Pattern.compile("^[a-zA-Z\\d_-]+$").matcher(inText).matches() || inText.endsWith(".") || inText.endsWith("..")) {
                    ToastUtils.show(R.string.illegal_folder_name);
                } else {
                    Preferences.getInstance("").putString(key, inText);
                    EditText inputEditText2 = t.folderNameInput;
                    DeviceUtils.hideKeyboard(inputEditText2);
                    arg.dismiss();
                }
                break;

            default:
                BaseMessageBar t2 = (MessageBar) target;
                View.OnClickListener arg2 = (View.OnClickListener) argument;
                arg2.onClick(it);
                // The wrapped listener always runs before the bar is dismissed with 1.
                t2.dispatchDismiss(1);
                break;
        }
    }
}

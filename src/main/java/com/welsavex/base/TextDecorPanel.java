/*
 * Shows a two-item dialog: the first item opens the system content picker for an image, and the
 * second removes the stored icon path from preferences. A picked image is copied into one fixed
 * file in the app's files directory, overwriting any earlier copy. Its absolute path is saved
 * under "text_decor_icon_file" only after the copy loop ends.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The text-decoration settings dialog of the editor: choose the icon drawn beside EXIF/caption
 * texts (copied into the app's files, pref "text_decor_icon_file") or remove it.
 */
public class TextDecorPanel extends DialogFragment {
    /**
     * Registering in a field initializer creates the launcher before the fragment starts, as the
     * Activity Result API requires; each result goes to onIconPicked.
     */
    private final ActivityResultLauncher<String> pickIcon =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onIconPicked);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new CharSequence[]{getString(com.welsavex.whiteborder.R.string.text_decor_choose_icon),
                        getString(com.welsavex.whiteborder.R.string.text_decor_remove_icon)}, (dialog, which) -> {
                    if (which == 0) {
                        pickIcon.launch("image/*");
                    } else {
                        PreferenceStore.get("").prefs.edit().remove("text_decor_icon_file").apply();
                    }
                })
                .create();
    }

    private void onIconPicked(Uri uri) {
        // A null uri means the picker returned nothing, and a null context means the fragment is
        // no longer attached.
        if (uri == null || getContext() == null) {
            return;
        }
        File file = new File(requireContext().getFilesDir(), "text_decor_icon");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            PreferenceStore.get("").prefs.edit().putString("text_decor_icon_file", file.getAbsolutePath()).apply();
        } catch (Exception e) {
            // If opening, reading or writing fails, the exception message is shown in a toast and
            // the stored preference is left as it was.
            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

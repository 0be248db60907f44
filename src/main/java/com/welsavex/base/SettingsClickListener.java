/*
 * Handles taps on the settings screen's rows, one listener per row with the action chosen by its
 * kind. Each tap first goes through ClickDebounce with a LongHolder that several listeners may
 * share. The actions copy the contact handle, open the store page, the mail app, the share sheet
 * or in-app web pages, start preference screens through the activity's launchers, show the version
 * or run the theme dialog. The theme dialog stores the choice in PreferenceStore, updates the
 * theme row, sets SettingsHelper.changed and then applies the night mode.
 */
package com.welsavex.base;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.welsavex.base.activity.WebViewActivity;
import com.welsavex.blank.activity.AboutActivity;
import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.CanvasPrefsActivity;
import com.welsavex.blank.activity.CornerRadiusPrefsActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;
import com.welsavex.blank.activity.SettingsActivity;
import com.welsavex.whiteborder.R;

/**
 * Click handler of the settings rows, guarded against double taps: 0 contact, 1 rate, 2 about,
 * 3 feedback, 4 licence, 5 terms, 6 privacy policy, 7 theme, 8 default canvas, 9 version,
 * 10 default scaling, 11 default background colour, 12 share the app, 13 default corner radius.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /** Pages shown in the in-app web view; the ".example" host is pointed elsewhere by {@link ServerConfig}. */
    public static final String LICENSE_URL = "https://app.example/html/license.html";
    public static final String TERMS_URL = "https://app.example/html/terms.html";
    public static final String POLICY_URL = "https://app.example/html/privacy_policy.html";
    /** The app's social handle shown on the contact row. */
    public static final String CONTACT_HANDLE = "@white_border_app";

    /**
     * Passed to ClickDebounce.accept on each tap, so listeners built with the same holder share
     * one debounce state.
     */
    public final LongHolder lastClickTime;
    public final SettingsActivity activity;
    /**
     * Picks the branch in onClick; 12 and any other value without its own case fall through to the
     * share branch.
     */
    public final int kind;

    public SettingsClickListener(LongHolder lastClickTime, SettingsActivity activity, int kind) {
        this.lastClickTime = lastClickTime;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A tap that ClickDebounce.accept rejects does nothing at all.
        if (!ClickDebounce.accept(lastClickTime)) {
            return;
        }
        SettingsActivity a = activity;
        switch (kind) {
            case 0: {
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; the toast still shows the handle even when
                // nothing was copied.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("contact", CONTACT_HANDLE));
                }
                Toast.makeText(a, CONTACT_HANDLE, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
                openStorePage(a);
                return;
            case 2:
                a.startActivity(new Intent(a, AboutActivity.class));
                return;
            case 3: {
                // The bare mailto: URI limits the choice to mail apps and leaves the recipient
                // empty; the subject joins the app name and version, e.g. "<app name> 1.2.0", and
                // the body leaves two blank lines above the device maker, model and Android
                // release.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, a.getString(R.string.app_name) + " " + SettingsHelper.getVersionName());
                intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
                AtomicHelper.startActivitySafely(a, intent, true);
                return;
            }
            case 4:
                openPage(a, LICENSE_URL, a.getString(R.string.vv_license));
                return;
            case 5:
                openPage(a, TERMS_URL, a.getString(R.string.vv_terms_of_service));
                return;
            case 6:
                openPage(a, POLICY_URL, a.getString(R.string.vv_privacy_policy));
                return;
            case 7:
                chooseTheme(a);
                return;
            case 8:
                // The canvas, scaling, background colour and corner radius screens each start
                // through their own launcher field of the activity: first, second, third and
                // fourth.
                a.firstLauncher.launch(new Intent(a, CanvasPrefsActivity.class));
                return;
            case 9:
                Toast.makeText(a, a.getString(R.string.vv_version_name, SettingsHelper.getVersionName()), Toast.LENGTH_SHORT).show();
                return;
            case 10:
                a.secondLauncher.launch(new Intent(a, ScalingPrefsActivity.class));
                return;
            case 11:
                a.thirdLauncher.launch(new Intent(a, BgColorPrefsActivity.class));
                return;
            case 13:
                a.fourthLauncher.launch(new Intent(a, CornerRadiusPrefsActivity.class));
                return;
            default: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, a.getString(R.string.app_name) + " market://details?id=" + a.getPackageName());
                AtomicHelper.startActivitySafely(a, Intent.createChooser(send, a.getString(R.string.share)), true);
            }
        }
    }

    /** Opens the app's store page, or tells the user that no store app is installed. */
    public static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        AtomicHelper.startActivitySafely(context, intent, true);
    }

    /** Shows a page in {@link WebViewActivity}; the URL goes through {@link ServerConfig}. */
    public static void openPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", ServerConfig.resolve(url));
        intent.putExtra("TITLE", title);
        intent.putExtra("SHOW_URL", false);
        context.startActivity(intent);
    }

    /** Single-choice theme dialog: stores "app_theme_mode", applies it and shows it on the row. */
    private static void chooseTheme(SettingsActivity a) {
        String[] themes = a.getResources().getStringArray(R.array.vv_theme_list);
        // The stored index preselects the dialog's choice; it is 0 when never set, which
        // nightModeOf maps to following the system.
        int current = PreferenceStore.getInstance("").prefs.getInt("app_theme_mode", 0);
        new AlertDialog.Builder(a)
                .setSingleChoiceItems(themes, current, (dialog, which) -> {
                    // The choice is saved and the dialog dismissed before the mode is applied,
                    // because setDefaultNightMode can recreate the running activities.
                    PreferenceStore.getInstance("").putInt(which, "app_theme_mode");
                    a.binding.themeItem.setValue(themes[which]);
                    a.settingsHelper.changed = true;
                    dialog.dismiss();
                    AppCompatDelegate.setDefaultNightMode(nightModeOf(which));
                })
                .show();
    }

    /** Theme index to night mode: 0 follows the system, 1 light, 2 dark. */
    public static int nightModeOf(int index) {
        // Any index other than 1 or 2, including an out-of-range one, follows the system.
        switch (index) {
            case 1:
                return AppCompatDelegate.MODE_NIGHT_NO;
            case 2:
                return AppCompatDelegate.MODE_NIGHT_YES;
            default:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }
}

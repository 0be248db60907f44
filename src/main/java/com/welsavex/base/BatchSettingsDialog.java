/*
 * Bottom sheet that shows the batch editor's settings and pushes them to the editor when it
 * closes. onCreateView builds a fresh view and state, fills each preference row from stored values
 * and wires click handlers. Four result launchers, one per row and told apart by indices 0 to 3,
 * receive what the preference screens return. When the state's applied flag is set at dismissal,
 * onDismiss rebuilds the settings of each unsaved item in the host BatchImageEditorActivity from
 * the current layout and saved background color, then refreshes the pager.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.blank.activity.BgColorPrefsActivity;

import java.util.ArrayList;

public final class BatchSettingsDialog extends BottomSheetDialogFragment {

  public BatchSettingsView settingsView;
  public BatchSettingsState settingsState;

  /**
   * The launchers are field initializers because registerForActivityResult must be called before
   * the fragment is created. Index 0 here pairs with the canvas row's click listener, which also
   * uses 0.
   */
  public final ActivityResultLauncher<Intent> canvasPickerLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new PrefsActivityResultListener(this, 0)
  );

  public final ActivityResultLauncher<Intent> cornerPickerLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new PrefsActivityResultListener(this, 1)
  );

  public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new PrefsActivityResultListener(this, 2)
  );

  public final ActivityResultLauncher<Intent> bgColorPickerLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new PrefsActivityResultListener(this, 3)
  );

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = requireContext();
    // A fresh state is made for each view, and onDismiss reads its applied flag.
    settingsState = new BatchSettingsState();

    settingsView = new BatchSettingsView(context);

    // Init Apply Button
    settingsView.getApplyBtn().setOnClickListener(new ApplyClickListener(new LongHolder(), this));

    // Init CanvasPrefs
    settingsView.getCanvasPrefsView().setValue(ImageLayoutItem.current().summary);
    settingsView.getCanvasPrefsView().setOnClickListener(new PrefsClickListener(new LongHolder(), context, this, 0));

    // Init CornerPrefs
    settingsView.getCornerPrefsView().setOnClickListener(new PrefsClickListener(new LongHolder(), context, this, 1));
    settingsView.getCornerPrefsView().setValue(BatchSettingsState.cornerSummary());

    // Init ScalingPrefsView
    settingsView.getScalingPrefsView().setOnClickListener(new PrefsClickListener(new LongHolder(), context, this, 2));
    // Falls back to 0 when no scaling value is stored.
    float padding = PreferenceStore.get("").prefs.getFloat("scaling", 0f);
    settingsView.getScalingPrefsView().setValue(ScalingFormatter.formatPercent(padding));

    // Init BgColorPrefsView
    settingsView.getBgColorPrefsView().setIndicatorColor(BgColorPrefsActivity.getSavedBgColor());
    settingsView.getBgColorPrefsView().setOnClickListener(new PrefsClickListener(new LongHolder(), context, this, 3));

    return settingsView;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Nothing is changed unless the state records an apply, so a plain dismiss leaves the editor
    // items untouched.
    if (settingsState.applied) {
      android.app.Activity host = getActivity();
      // The sheet may sit over some other activity; in that case only the analytics event is sent.
      BatchImageEditorActivity editorActivity = host instanceof BatchImageEditorActivity ? (BatchImageEditorActivity) host : null;
      if (editorActivity != null) {
        BatchImageEditorActivity editor = editorActivity;
        final ImageSaveDelegate pagerState = editor.presenter;
        ArrayList items = pagerState.editorState.items;
        for (int i = 0, size = items.size(); i < size; i++) {
          EditItem item = (EditItem) items.get(i);
          // Items that already have a saved image, or that lack a job or an input URI, are left as
          // they are.
          if (item.savedImage != null) continue;

          EditJob image = item.editJob;
          if (image == null) continue;

          Uri inputUri = image.settings.inputUri;
          if (inputUri == null) continue;

          // Only the input URI carries over. Every other field of the old settings is replaced by
          // the new EditorSettings, which takes the current layout item and the saved background
          // color.
          EditorSettings settings = new EditorSettings();
          settings.inputUri = inputUri;
          settings.filter = ImageLayoutItem.current();
          settings.selectStripe(BgColorPrefsActivity.getSavedBgColor());

          ImageAttr bitmapHolder = FileUtils3.readImageAttr(inputUri);
          // If the image attributes can't be read, the new settings keep their default
          // bitmapHolder.
          if (bitmapHolder != null) {
            settings.bitmapHolder = bitmapHolder;
          }
          image.settings = settings;

          androidx.recyclerview.widget.RecyclerView.Adapter adapter = editor.editorView.getPager().getAdapter();
          if (adapter != null) {
            // The UPDATE payload lets the adapter rebind item i partially instead of fully.
            adapter.notifyItemChanged(i, "UPDATE");
          }
        }

      }
      // 埋点
      Analytics.trackEvent("apply_batch_settings");
    }
    super.onDismiss(dialog);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Theme 0 keeps the default theme for this style.
    setStyle(STYLE_NORMAL, 0);
  }
}

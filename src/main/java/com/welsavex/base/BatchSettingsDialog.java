package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.blank.activity.BgColorPrefsActivity;

import java.util.ArrayList;

public final class BatchSettingsDialog extends BaseDialogFragment {

  public BatchSettingsView settingsView;
  public BatchSettingsState settingsState;

  public final ResultLauncher canvasPickerLauncher = (ResultLauncher) registerLauncher(
    new PrefsActivityResultListener(this, 0),
    new ActivityContract(3)
  );

  public final ResultLauncher cornerPickerLauncher = (ResultLauncher) registerLauncher(
    new PrefsActivityResultListener(this, 1),
    new ActivityContract(3)
  );

  public final ResultLauncher imagePickerLauncher = (ResultLauncher) registerLauncher(
    new PrefsActivityResultListener(this, 2),
    new ActivityContract(3)
  );

  public final ResultLauncher bgColorPickerLauncher = (ResultLauncher) registerLauncher(
    new PrefsActivityResultListener(this, 3),
    new ActivityContract(3)
  );

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    Context context = requireContext();
    settingsState = new BatchSettingsState();

    settingsView = new BatchSettingsView(context);

    // Init Apply Button
    settingsView.getApplyBtn().setOnClickListener(new ApplyClickListener(new ClickState(), this));

    // Init CanvasPrefs
    settingsView.getCanvasPrefsView().setValue(ImageLayoutItem.current().summary);
    settingsView.getCanvasPrefsView().setOnClickListener(new PrefsClickListener(new ClickState(), context, this, 0));

    // Init CornerPrefs
    settingsView.getCornerPrefsView().setOnClickListener(new PrefsClickListener(new ClickState(), context, this, 1));
    settingsView.getCornerPrefsView().setValue(BatchSettingsState.cornerSummary());

    // Init ScalingPrefsView
    settingsView.getScalingPrefsView().setOnClickListener(new PrefsClickListener(new ClickState(), context, this, 2));
    float padding = PreferenceStore.get("").prefs.getFloat("scaling", 0f);
    settingsView.getScalingPrefsView().setValue(ScalingFormatter.formatPercent(padding));

    // Init BgColorPrefsView
    settingsView.getBgColorPrefsView().setIndicatorColor(BgColorPrefsActivity.getSavedBgColor());
    settingsView.getBgColorPrefsView().setOnClickListener(new PrefsClickListener(new ClickState(), context, this, 3));

    return settingsView;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    if (settingsState.applied) {
      HostActivity host = getHostActivity();
      BatchSettingsListener editorActivity = host instanceof BatchSettingsListener ? (BatchSettingsListener) host : null;
      if (editorActivity != null) {
        BatchImageEditorActivity editor = (BatchImageEditorActivity) editorActivity;
        final ImageSaveDelegate pagerState = editor.presenter;
        ArrayList items = pagerState.editorState.items;
        for (int i = 0, size = items.size(); i < size; i++) {
          EditorPage item = (EditorPage) items.get(i);
          if (item.output != null) continue;

          EditorImage image = item.image;
          if (image == null) continue;

          Uri inputUri = image.settings.inputUri;
          if (inputUri == null) continue;

          ImageEditSettings settings = new ImageEditSettings();
          settings.inputUri = inputUri;
          settings.filter = ImageLayoutItem.current();
          settings.selectStripe(BgColorPrefsActivity.getSavedBgColor());

          ImageAttr bitmapHolder = FileUtils3.readImageAttr(inputUri);
          if (bitmapHolder != null) {
            settings.bitmapHolder = bitmapHolder;
          }
          image.settings = settings;

          PagerAdapter adapter = pagerState.pagerHolder.getPager().getAdapter();
          if (adapter != null) {
            adapter.notifyItemChanged(i, PagePayload.UPDATE);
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
    applyStyle();
  }
}

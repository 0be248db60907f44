/*
 * Dispatches a click on the home editor screen to one of several editor operations, chosen by the
 * integer action code fixed at construction. Each branch reads or changes state held by the
 * HomeActivity, such as its editor settings, launchers and fragment manager. Several branches also
 * write the changed setting to the PreferenceStore so that it persists. Codes 0 to 11 have their
 * own branches, and any other code starts the uCrop crop screen for the current input image.
 */
package com.welsavex.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.DownloadFontActivity;
import com.welsavex.blank.activity.HomeActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.FileNotFoundException;

public final class ActionClickListener extends ClickListener {
  public final HomeActivity activity;
  public final int action;

  /**
   * Uses the superclass's no-argument setup. The other constructors differ only in the numbers
   * passed to ClickListener, and their extra boolean or byte parameter exists solely to select
   * that overload.
   */
  public ActionClickListener(HomeActivity activity, int action) {
    super();
    this.action = action;
    this.activity = activity;
  }

  public ActionClickListener(HomeActivity activity, int action, boolean unused) {
    super(0, 100L);
    this.action = action;
    this.activity = activity;
  }

  public ActionClickListener(HomeActivity activity, int action, byte unused) {
    super(0, 1500L);
    this.action = action;
    this.activity = activity;
  }

  /**
   * Always uses action code 0, so a listener built this way toggles the guide line.
   */
  public ActionClickListener(HomeActivity activity) {
    super(0, 200L);
    this.action = 0;
    this.activity = activity;
  }

  @Override
  public final void onSingleClick(View v) {
    switch (action) {
      case 1:
      {
        activity.finish();
        return;
      }
      case 0:
      {
        // The flag is flipped first so that both the redraw and the saved preference see the new
        // value.
        activity.editorSettings.showGuideLine = !activity.editorSettings.showGuideLine;
        activity.canvasView.redraw();
        PreferenceStore prefs = PreferenceStore.getInstance("");
        prefs.putBoolean("show_guide_line", activity.editorSettings.showGuideLine);
        return;
      }
      case 3:
      {
        // Source type 2 saves the work as a template, and every other source type exports an image
        // with false as the argument.
        if (activity.editorState.sourceType != 2) activity.exportImage(false);
        else activity.saveTemplate(true);
        return;
      }
      case 2:
      {
        DialogFactory.newInstance(0, null, null, null).show(activity.getSupportFragmentManager(), "EditTextDialogFragment");
        return;
      }
      case 4:
      {
        int flag = DownloadFontActivity.DEFAULT_FLAG;
        activity.startActivity(new Intent(activity, DownloadFontActivity.class));
        return;
      }
      case 5:
      {
        activity.intentHelper.showAboutDialog();
        return;
      }
      case 6:
      {
        ((AppLogger)AppContainer.instance.logger).getClass();
        Analytics.trackEvent("click_bg_color_picker");
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
        PreferenceStore prefs = PreferenceStore.getInstance("");
        int selectedStripe = activity.editorSettings.selectedStripe;
        // The initial color comes from the stored "bg_color_picker" value, falling back to the
        // currently selected stripe when nothing has been saved.
        activity.showColorPickerDialog(
            prefs.prefs.getInt("bg_color_picker", selectedStripe),
            false,
            new HomeClickHandler(activity, 0));
        return;
      }
      case 7:
      {
        activity.pickBlurLauncher.launch("image/*");
        return;
      }
      case 8:
      {
        Bundle args = new Bundle();
        TextDecorPanel panel = new TextDecorPanel();
        panel.setArguments(args);
        panel.show(activity.getSupportFragmentManager(), "TextDecorSettingPanelDialog");
        return;
      }
      case 9:
      {
        // Increment stripe count (cycling 0-27)
        activity.editorSettings.stripeCount = (activity.editorSettings.stripeCount + 1) % 28;
        
        PreferenceStore prefs = PreferenceStore.getInstance("");
        // In this putInt call the value comes before the key.
        prefs.putInt(activity.editorSettings.stripeCount, "number_of_stripes");
        
        // With progress 2, the current texture source is rendered again after the count change;
        // otherwise the first item of sticker group 2 is selected as the pattern background.
        if (activity.editorSettings.progress == 2) {
            activity.applyPatternDrawable(activity.editorSettings.textureSource);
        } else {
            activity.selectPatternBackground(2, (SymmetricModel) ((ListHolder) activity.editorState.stickerGroups.get(2)).items.get(0));
        }
        return;
      }
      case 10:
      {
        // Decrement stripe count (cycling 0-27)
        activity.editorSettings.stripeCount = (activity.editorSettings.stripeCount + 27) % 28; // +27 is same as -1
        
        PreferenceStore prefs = PreferenceStore.getInstance("");
        prefs.putInt(activity.editorSettings.stripeCount, "number_of_stripes");
        
        if (activity.editorSettings.progress == 2) {
            activity.applyPatternDrawable(activity.editorSettings.textureSource);
        } else {
            activity.selectPatternBackground(2, (SymmetricModel) ((ListHolder) activity.editorState.stickerGroups.get(2)).items.get(0));
        }
        return;
      }
      case 11:
      {
        ((AppLogger)AppContainer.instance.logger).getClass();
        Analytics.trackEvent("pick_image");
        activity.pickImageLauncher.launch("image/*");
        return;
      }
      default:
      {
        // Reached for any action code without its own branch, and does nothing when there is no
        // input image yet.
        Uri inputUri = activity.editorSettings.inputUri;
        if (inputUri != null) {
          try {
            // If creating the output location throws FileNotFoundException, the catch reports and
            // logs it, and no crop screen is started.
            Uri outputUri = FileUtils.createOutputUri(null);
            Intent intent = new Intent();
            Bundle args = new Bundle();
            // uCrop reads the source and destination from these two extra keys.
            args.putParcelable("ucrop.InputUri", inputUri);
            args.putParcelable("ucrop.OutputUri", outputUri);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(args);
            activity.pickTemplateLauncher.launch(intent);
            ((AppLogger)AppContainer.instance.logger).getClass();
            Analytics.trackEvent("crop_photo");
          } catch (FileNotFoundException e) {
            ErrorLogger.report(e);
            ((AppLogger)AppContainer.instance.logger).log("EditPresenter.startCropImage: FileNotFoundException");
          }
        }
        return;
      }
    }
  }
}

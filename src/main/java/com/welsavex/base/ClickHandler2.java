/*
 * Routes a click to one of thirteen actions chosen by the integer given at construction, casting
 * the stored target object to the type that action expects. The actions close or save preference
 * screens, clear or unmask a text field, check a canvas width-to-height ratio before applying it,
 * show an alert about missing EXIF data, track and dismiss a tip dialog, set text alignment on the
 * selected sticker, and pop a page stack or finish the hosting activity. The action id and target
 * are fixed per instance, so each listener object serves one button.
 */
package com.welsavex.base;

import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.CanvasPrefsActivity;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;
import com.welsavex.blank.activity.SettingsActivity;
import com.welsavex.whiteborder.R;

public final class ClickHandler2 implements View.OnClickListener {
	
	/**
	 * Picks the switch branch in onClick, and so decides which type target must be; a mismatched
	 * pair fails with a ClassCastException on click.
	 */
	public final int actionId;
	public final Object target;
	
	public ClickHandler2(int actionId, Object target) {
		this.actionId = actionId;
		this.target = target;
	}
	
    @Override
    public final void onClick(View view) {
		switch (actionId) {
			case 0:
				((BgColorPrefsActivity) target).finishWithResult();
				break;
			case 1:
				((CanvasPrefsActivity) target).saveResult();
				break;
			// Empties the slider's text field in place and then lets the helper refresh its state;
			// with no field attached nothing happens.
			case 2: {
				SliderHelper helper = (SliderHelper) target;
				EditText editText = helper.editText;
				if (editText != null) {
					Editable text = editText.getText();
					if (text != null) {
						text.clear();
					}
					helper.refreshState();
				}
				break;
			}
			// Both sides must parse to a nonzero number and the longer side may be less than five
			// times the shorter; for width "16" and height "9" the aspect is 16/9 ≈ 1.78 and is
			// applied, while "1" and "5" give exactly 5 and show the error toast.
			case 3: {
				CanvasRatioDialog ratioDialog = (CanvasRatioDialog) target;
				CanvasRatio ratio = ratioDialog.ratio;
				String widthText = (ratio == null ? null : ratio).width;
				// Text that is blank or not a number becomes 0 here, which the zero check below
				// rejects.
				Float parsedWidth = widthText == null ? null : ClickHandler2.toFloatOrNull(widthText);
				float width = parsedWidth == null ? 0.0F : parsedWidth;
				if (width == 0) {
					android.widget.Toast.makeText(view.getContext(), R.string.illegal_canvas_ratio, android.widget.Toast.LENGTH_SHORT).show();
					return;
				} else {
					CanvasRatio ratio2 = ratioDialog.ratio;
					String heightText = (ratio2 == null ? null : ratio2).height;
					Float parsedHeight = heightText == null ? null : ClickHandler2.toFloatOrNull(heightText);
					float height = parsedHeight == null ? 0.0F : parsedHeight;
					if (height == 0) {
						android.widget.Toast.makeText(view.getContext(), R.string.illegal_canvas_ratio, android.widget.Toast.LENGTH_SHORT).show();
						return;
					} else {
						// Dividing the larger side by the smaller makes the value at least 1
						// whichever side is wider, so portrait and landscape ratios are checked
						// alike.
						float aspect = Math.max(width, height) / Math.min(width, height);
						if (aspect >= 5) {
							android.widget.Toast.makeText(view.getContext(), R.string.illegal_canvas_ratio, android.widget.Toast.LENGTH_SHORT).show();
						} else {
							ratioDialog.applyRatio(aspect);
						}
						return;
					}
				}
			}
			case 4:
				((PopupWatcher) target).close();
				break;
			case 5: {
				DialogBuilder builder = new DialogBuilder(((IntentHelper) target).activity);
				DialogParams params = builder.params;
				params.message = params.context
						.getText(R.string.alert_lacks_exif_data);
				// The two buttons get listeners that differ only by their index, 0 for enabling
				// the alert and 1 for disabling it.
				builder.setPositiveButton(R.string.enable_alert, new ExifAlertClickListener(0));
				builder.setNegativeButton(R.string.disable_alert, new ExifAlertClickListener(1));
				builder.create().show();
				break;
			}
			case 6:
				((ActionPage) target).runAction();
				throw null;
			case 7: {
				PasswordToggleHelper fragment = (PasswordToggleHelper) target;
				TextView textView = fragment.textField;
				if (textView != null) {
					// The caret position is read before the transformation method is swapped and
					// restored afterwards, so toggling visibility leaves the cursor where the user
					// had it; a negative value means there was no selection to restore.
					int selectionEnd = textView.getSelectionEnd();
					TextView textView2 = fragment.textField;
					if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
						fragment.textField.setTransformationMethod(null);
					} else {
						fragment.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					if (selectionEnd >= 0) {
						fragment.textField.setSelection(selectionEnd);
					}
					fragment.refreshState();
				}
				
				break;
			}
			case 8: {
				RewardedAdTipDialog tipDialog = (RewardedAdTipDialog) target;
				Analytics.trackEvent("dismiss_rewarded_ad_tip_dialog");
				tipDialog.dismiss();
				break;
			}
			case 9:
				((ScalingPrefsActivity) target).saveResult();
				break;
			case 10: {
				SettingsHelper settingsHelper = ((SettingsActivity) target).settingsHelper;
				// Returns RESULT_OK (-1) to the caller only when the settings helper reports a
				// change; otherwise the activity finishes with its default result.
				if ((settingsHelper == null ? null : settingsHelper).changed) {
					((SettingsActivity) target).setResult(-1);
				}
				((SettingsActivity) target).finish();
				break;
			}
			case 11: {
				final TextSizeFrameView frame = (TextSizeFrameView) target;
				// The clicked view's tag holds the alignment index, which also indexes
				// TextSticker.ALIGNMENTS for the sticker being edited.
				final int alignment = (int) view.getTag();
				frame.setAlignment(alignment);
				HomeClickHandler listener = frame.listener;
				if (listener != null) {
					final HomeActivity activity = listener.activity;
					final TextSticker currentSticker = activity.canvasView.stickerView != null ? activity.canvasView.stickerView.currentSticker : null;
					if (currentSticker != null) {
						currentSticker.align = TextSticker.ALIGNMENTS[alignment];
						activity.canvasView.redraw();
					}
				}
				
				break;
			}
			case 12: {
				final FragmentBase listener2 = (StackPageFragment) target;
				final Activity activity2 = listener2.requireHostActivity();
				final StackManager stackOptional = listener2.getStackManager();
				// A null back stack counts as empty, so in that case the back action closes the
				// whole activity.
				final boolean isEmpty = (stackOptional.backStack == null ? 0 : stackOptional.backStack.size()) == 0;
				if (isEmpty == true) {
					activity2.finish();
				} else {
					((android.view.inputmethod.InputMethodManager) activity2.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity2.getWindow().getDecorView().getWindowToken(), 0);
					stackOptional.enqueue(new PopStackAction(stackOptional, -1, 0), false);
				}
				
				break;
			}
			// Any id not matched above, including those above 12, finishes the hosting activity.
			default:
				((HostedFragment) target).activity.finish();
				break;
		}
    }

    /** The number in the text, or null when it is not one. */
    static Float toFloatOrNull(String text) {
        // The text is trimmed first, so " 2.5 " parses to 2.5, while "abc" hits the catch and
        // yields null.
        try {
            return Float.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

package com.welsavex.base;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welsavex.blank.activity.HomeActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Editor listeners and steps told apart by kind:
 * 0 a colour picked in the background colour picker; 1 and 2 the rewarded and interstitial ad
 * callbacks (the ad managers only keep them), 2 also a re-tap on the selected stroke gradient;
 * 3 titles the main tabs, 4 the background tabs; 5 and 8 to 13 the text style toggles (stroke,
 * underline, bold, italic, strike-through, highlight, hollow); 6 the text panel's listener; 7 the
 * font list's unlock action; 14 recomputes the blurred background; 24 to 27 the main-thread steps
 * after the photo is decoded: keep the bitmap and its size, apply a template's settings, lay out
 * and show the photo, then draw the background. (The background palette and colour picks, 16 to
 * 23, 28 and 29, are SliderChangeHandler's.)
 */
public final class HomeClickHandler implements ColorPickListener, OnSameItemClickListener,
        ToggleImageButton.OnCheckedChangeListener, TabLayoutMediator.TabConfigurationStrategy, ValueCallback2,
        Consumer<Object>, Runnable {
    /** Category of a colour from the colour picker (no click sound, no preview refresh). */
    public static final int PICKER_CATEGORY = 3;
    /** Paint flag bit of underlined text. */
    public static final int FLAG_UNDERLINE = 8;
    /** Paint flag bit of struck-through text. */
    public static final int FLAG_STRIKE_THRU = 16;
    /** Typeface style bit of bold text. */
    public static final int STYLE_BOLD = 1;
    /** Typeface style bit of italic text. */
    public static final int STYLE_ITALIC = 2;

    public final HomeActivity activity;
    public final int kind;

    public HomeClickHandler(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 0: the picked colour becomes the background colour and the picker's remembered colour. */
    @Override
    public void onColorPicked(int color) {
        PreferenceStore.getInstance("").putInt(color, "bg_color_picker");
        activity.applyImageColor(PICKER_CATEGORY, new ColorItem(color));
    }

    /** Kind 2: the re-tapped stroke gradient (its direction turned by the picker) is applied again. */
    @Override
    public void onSameItemClick(GridItem item) {
        Object value = item;
        GradientItem gradient = (GradientItem) value;
        activity.editorSettings.strokeGradient = gradient;
        activity.canvasView.setImageStrokeGradient(gradient);
    }

    /** Kind 4: a background tab gets its page's title; every other kind (3) titles the main tabs. */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        EditorTab page = (EditorTab) (kind == 4 ? activity.editorState.pendingFrames : activity.editorState.pendingItems).get(position);
        tab.setText(page.titleRes);
    }

    /** Kinds 5 and 8 to 13: a text style toggle changes the selected text sticker. */
    @Override
    public void onCheckedChanged(ToggleImageButton button, boolean checked) {
        CanvasView canvasView = activity.canvasView;
        TextSticker sticker = canvasView.stickerView != null ? canvasView.stickerView.currentSticker : null;
        if (sticker == null) {
            return;
        }
        switch (kind) {
            case 5 -> sticker.withStroke = checked;
            case 8 -> sticker.paintFlags = checked ? sticker.paintFlags | FLAG_UNDERLINE : sticker.paintFlags & ~FLAG_UNDERLINE;
            case 9 -> sticker.setTypefaceStyleFlag(STYLE_BOLD, checked);
            case 10 -> sticker.setTypefaceStyleFlag(STYLE_ITALIC, checked);
            case 11 -> sticker.paintFlags = checked ? sticker.paintFlags | FLAG_STRIKE_THRU : sticker.paintFlags & ~FLAG_STRIKE_THRU;
            case 12 -> sticker.withBgColor = checked;
            case 13 -> sticker.hollowOut = checked;
            default -> {
                return;
            }
        }
        StickerEvents.emit(StickerEvents.instance);
        canvasView.redraw();
    }

    /** Kind 7: a locked font's unlock icon was tapped. */
    @Override
    public void onValue(Object value) {
        startUnlock();
    }

    /** Opens the Pro purchase dialog, which unlocks Pro fonts and features. */
    public void startUnlock() {
        PurchaseDialog.newInstance().show(activity.getSupportFragmentManager(), "ABOUT_00_DIALOG");
    }

    /** Kind 14: recomputes the blurred background. */
    @Override
    public void run() {
        activity.loadBlurredBackground();
    }

    @Override
    public void accept(Object value) {
        EditorSettings settings = activity.editorSettings;
        EditorState state = activity.editorState;
        CanvasView canvasView = activity.canvasView;
        switch (kind) {
            case 24: {
                RenderResult loaded = (RenderResult) value;
                Bitmap old = state.sourceBitmap;
                if (old != null && old != loaded.bitmap && !old.isRecycled()) {
                    old.recycle();
                }
                state.sourceBitmap = loaded.bitmap;
                settings.bitmapHolder = loaded.imageAttr;
                settings.imageSize = loaded.imageAttr.getSize();
                settings.extras = loaded.elements;
                settings.photoData = loaded;
                return;
            }
            case 25: {
                FrameConfig template = state.templateLayout;
                if (template == null) {
                    return;
                }
                if (template.backgroundColor != null) {
                    settings.selectStripe(template.backgroundColor);
                }
                if (template.scale != null) {
                    // The template gives the photo's share of the canvas; scaling is the border in percent.
                    settings.scaling = (1.0f - template.scale) * 100.0f;
                }
                return;
            }
            case 26: {
                if (settings.filter != null && settings.imageSize != null) {
                    activity.updateImageLayoutSize(settings.filter, settings.imageSize, false);
                }
                canvasView.setImageAlpha(settings.imageAlpha);
                canvasView.setImageViewRotation(settings.rotation);
                if (settings.strokeWidth != 0.0f) {
                    canvasView.setImageStrokeWidth(Resources.getSystem().getDisplayMetrics().density * settings.strokeWidth);
                    if (settings.strokeGradient != null) {
                        canvasView.setImageStrokeGradient(settings.strokeGradient);
                    } else {
                        canvasView.setImageStrokeColor(settings.strokeColor);
                    }
                }
                if (settings.shadowSize != 0.0f) {
                    canvasView.setShadow(settings.getShadowRadius(), settings.shadowOffset, settings.shadowAlpha, settings.shadowColor);
                }
                GradientConfig filter = settings.paintStyle != null ? settings.paintStyle
                        : (GradientConfig) state.filterList.get(state.selectedFilterIndex);
                activity.applyFilterPreview(filter);
                return;
            }
            default: {
                switch (settings.progress) {
                    case 0:
                        canvasView.setImageLayoutColor(settings.selectedStripe);
                        break;
                    case 1:
                        if (settings.gradient != null) {
                            canvasView.setImageLayoutDrawable(settings.gradient.getDrawable());
                        }
                        break;
                    case 2:
                        activity.applyPatternDrawable(settings.textureSource);
                        break;
                    default:
                        if (settings.frameInfo != null) {
                            canvasView.setImageLayoutPatternDrawable(((PatternItem) settings.frameInfo).getDrawable());
                        } else {
                            activity.loadBlurredBackground();
                        }
                }
            }
        }
    }
}

package com.welsavex.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welsavex.blank.activity.HomeActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Small editor steps. 3 titles the main tabs, 4 the background sub-tabs; 14 recomputes the blurred background; 24 to 27 are
 * the main-thread steps after the photo is decoded: keep the bitmap and its size, apply a
 * template's settings, lay out and show the photo, then draw the background.
 */
public final class HomeActions implements Consumer<Object>, Runnable, TabLayoutMediator.TabConfigurationStrategy {
    public final HomeActivity activity;
    public final int kind;

    public HomeActions(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Kind 4 titles the background sub-tabs, every other kind the main tabs.
        EditorTab page = (EditorTab) (kind == 4 ? activity.editorState.pendingFrames : activity.editorState.pendingItems).get(position);
        tab.setText(page.titleRes);
    }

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
                        if (settings.texture != null) {
                            canvasView.setImageLayoutPatternDrawable(settings.texture.getDrawable());
                        } else {
                            activity.loadBlurredBackground();
                        }
                }
            }
        }
    }
}

package com.welsavex.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welsavex.blank.activity.HomeActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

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
        // Saved under "bg_color_picker", so the picker opens on this colour next time.
        PreferenceStore.getInstance("").putInt(color, "bg_color_picker");
        activity.applyImageColor(PICKER_CATEGORY, new ColorItem(color));
    }

    /** Kind 2: the re-tapped stroke gradient (its direction turned by the picker) is applied again. */
    @Override
    public void onSameItemClick(GridItem item) {
        Object value = item;
        // Only grids of GradientItem may use this listener; any other item type throws
        // ClassCastException.
        GradientItem gradient = (GradientItem) value;
        // Stored in the settings as well as drawn, so later redraws (step 26) keep this gradient.
        activity.editorSettings.strokeGradient = gradient;
        activity.canvasView.setImageStrokeGradient(gradient);
    }

    /** Kind 4: a background tab gets its page's title; every other kind (3) titles the main tabs. */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // position indexes the page list behind the tab set. The list must hold an EditorTab at
        // every tab position.
        EditorTab page = (EditorTab) (kind == 4 ? activity.editorState.pendingFrames : activity.editorState.pendingItems).get(position);
        tab.setText(page.titleRes);
    }

    /** Kinds 5 and 8 to 13: a text style toggle changes the selected text sticker. */
    @Override
    public void onCheckedChanged(ToggleImageButton button, boolean checked) {
        CanvasView canvasView = activity.canvasView;
        TextSticker sticker = canvasView.stickerView != null ? canvasView.stickerView.currentSticker : null;
        // Without a selected text sticker a toggle changes nothing, and no event or redraw
        // happens.
        if (sticker == null) {
            return;
        }
        switch (kind) {
            case 5 -> sticker.withStroke = checked;
            // Sets or clears only the underline bit and keeps the other paint flags. For example,
            // flags 1 become 9 when switched on and 1 again when switched off.
            case 8 -> sticker.paintFlags = checked ? sticker.paintFlags | FLAG_UNDERLINE : sticker.paintFlags & ~FLAG_UNDERLINE;
            case 9 -> sticker.setTypefaceStyleFlag(STYLE_BOLD, checked);
            case 10 -> sticker.setTypefaceStyleFlag(STYLE_ITALIC, checked);
            case 11 -> sticker.paintFlags = checked ? sticker.paintFlags | FLAG_STRIKE_THRU : sticker.paintFlags & ~FLAG_STRIKE_THRU;
            case 12 -> sticker.withBgColor = checked;
            case 13 -> sticker.hollowOut = checked;
            default -> {
                // Other kinds leave here, so they neither emit an event nor redraw.
                return;
            }
        }
        // The event goes out before the redraw, so listeners see the changed sticker.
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
                // The old bitmap is recycled only if it differs from the new one and is still
                // live. Recycling the same bitmap would destroy the photo just loaded.
                if (old != null && old != loaded.bitmap && !old.isRecycled()) {
                    old.recycle();
                }
                state.sourceBitmap = loaded.bitmap;
                // Both the holder and its size come from imageAttr, so step 26 finds filter and
                // imageSize consistent with the bitmap.
                settings.bitmapHolder = loaded.imageAttr;
                settings.imageSize = loaded.imageAttr.getSize();
                settings.extras = loaded.elements;
                settings.photoData = loaded;
                return;
            }
            case 25: {
                // The template's settings, in the units of the editor's own controls; a null field
                // keeps the editor's value. Steps 26 and 27 then draw them. They are applied once:
                // a later load (after recreation) keeps the user's changes.
                FrameConfig template = state.templateLayout;
                if (template == null) {
                    return;
                }
                state.templateLayout = null;
                // The canvas: the template's canvas ratio, else its photo ratio (both width / height,
                // as "1:1.5" is 1 high, 1.5 wide), as the canvas of that ratio (height / width).
                Float widthToHeight = template.canvasRatio != null ? template.canvasRatio.getSecond() : template.photoRatio;
                // A null ratio gives 0, which leaves the canvas choice as it is. For example, a
                // width-to-height of 1.5 gives a canvas ratio of about 0.667.
                float ratio = widthToHeight != null ? 1.0f / widthToHeight : 0.0f;
                if (ratio > 0.0f) {
                    ImageLayoutItem canvas = null;
                    for (Object o : state.ratioItems) {
                        ImageLayoutItem item = (ImageLayoutItem) o;
                        item.selected = false;
                        // Every item is deselected. The first item whose type is not 0 and whose
                        // ratio is within 0.01 becomes the canvas.
                        if (canvas == null && item.type != 0 && Math.abs(item.ratio - ratio) < 0.01f) {
                            canvas = item;
                        }
                    }
                    if (canvas == null) {
                        // With no preset close enough, a custom ratio is appended to the list, so
                        // the index below is found after the add.
                        state.ratioItems.add(canvas = CanvasPresets.custom(ratio));
                    }
                    canvas.selected = true;
                    state.selectedCanvasIndex = state.ratioItems.indexOf(canvas);
                    settings.filter = canvas;
                }
                // The stroke: a colour or a gradient; its width is a share of the stroke width
                // slider (0 to 100 dp).
                if (template.strokeColor != null) {
                    settings.strokeColor = template.strokeColor;
                }
                if (template.strokeColors != null) {
                    int[] colors = new int[template.strokeColors.size()];
                    for (int i = 0; i < colors.length; i++) {
                        // parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name; any other
                        // string throws IllegalArgumentException.
                        colors[i] = Color.parseColor(template.strokeColors.get(i));
                    }
                    // A gradient from the template is set next to any stroke colour; step 26 draws
                    // the gradient whenever one is set.
                    settings.strokeGradient = new GradientItem(colors);
                }
                if (template.strokeWidth != null) {
                    // A template width of 0.2 gives 20 on the 0 to 100 dp slider.
                    settings.strokeWidth = template.strokeWidth * 100.0f;
                }
                // The corners, in the corner sliders' units (a share of half the shorter side).
                CornerRadii2 corners = template.cornerRadii;
                if (corners != null) {
                    settings.cutCornerFlag = corners.type;
                    settings.cornerTopLeft = corners.topLeft;
                    settings.cornerTopRight = corners.topRight;
                    settings.cornerBottomRight = corners.bottomRight;
                    settings.cornerBottomLeft = corners.bottomLeft;
                    state.isSquareMode = EditorSettings.notAllEqual(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft);
                }
                // The decorations, picked as the decoration panel picks them (HomeActivity.selectDecor).
                if (template.layers != null) {
                    for (TemplateLayer layer : template.layers) {
                        WatermarkTemplate decor = WatermarkTemplate.valueOf(layer.style);
                        for (int g = 0; g < state.decorGroups.size(); g++) {
                            for (Object o : (List) state.decorGroups.valueAt(g)) {
                                if (((StyleItem) o).decor == decor) {
                                    ((StyleItem) o).isSelected = true;
                                    state.decorOrder.add(state.decorGroups.keyAt(g));
                                    state.selectedDecors.put(state.decorGroups.keyAt(g), decor);
                                    settings.colorList.add(decor);
                                    state.decorList.add(decor);
                                }
                            }
                        }
                        // Each layer's focus point replaces the previous one, so the last layer
                        // with a focus point sets the centre.
                        PointF focus = IntentHelper.computeFocusPoint(decor, settings, canvasView);
                        if (focus != null) {
                            settings.centerX = focus.x;
                            settings.centerY = focus.y;
                        }
                    }
                }
                // The text labels, as text stickers (the text panel's size, the centre in fractions).
                if (template.labels != null) {
                    for (ColorSwatch label : template.labels) {
                        TextSticker sticker = new TextSticker(label.text);
                        sticker.textColor = label.color;
                        sticker.scale = label.size;
                        sticker.centerX = label.x;
                        sticker.centerY = label.y;
                        settings.layers.add(sticker);
                    }
                }
                // The background, by kind (EditorSettings.progress): 0 a colour, 1 a gradient (the
                // smart ones when the photo gave any), 3 the blurred photo.
                BorderStyle background = template.borderStyle;
                if (background != null) {
                    if (background.type == 1) {
                        // Group 0 when the first filter list has entries, else group 1. The first
                        // gradient of that group is used, so the group must not be empty.
                        int group = state.getFirstFilterList().isEmpty() ? 1 : 0;
                        activity.selectGradient(group, (GradientItem) ((ListHolder) state.gradientGroups.get(group)).items.get(0));
                    } else if (background.type == 3) {
                        activity.selectBlurCategory(0);
                    } else if (background.color != null) {
                        settings.selectStripe(background.color);
                    }
                }
                if (template.scale != null) {
                    // The border width is a share of the scaling slider's range (0 to 30).
                    activity.scaleImage(template.scale * 30.0f, false);
                }
                return;
            }
            case 26: {
                // The layout waits until both the canvas ratio and the image size are known;
                // otherwise only the other settings are drawn.
                if (settings.filter != null && settings.imageSize != null) {
                    activity.updateImageLayoutSize(settings.filter, settings.imageSize, false);
                }
                canvasView.setImageAlpha(settings.aspectRatio);
                canvasView.setImageViewRotation(settings.rotation);
                if (settings.strokeWidth != 0.0f) {
                    // strokeWidth is kept in dp and turned into pixels here. For example, 20 dp at
                    // density 3 gives 60 px. A width of 0 leaves the stroke untouched.
                    canvasView.setImageStrokeWidth(Resources.getSystem().getDisplayMetrics().density * settings.strokeWidth);
                    // When a gradient is set, it takes precedence over the stroke colour.
                    if (settings.strokeGradient != null) {
                        canvasView.setImageStrokeGradient(settings.strokeGradient);
                    } else {
                        canvasView.setImageStrokeColor(settings.strokeColor);
                    }
                }
                if (settings.brightness != 0.0f) {
                    canvasView.setShadow(settings.getShadowRadius(), settings.shadowOffset, settings.shadowAlpha, settings.shadowColor);
                }
                // A set paintStyle overrides the selected filter. Otherwise selectedFilterIndex
                // must be a valid index into filterList.
                GradientConfig filter = settings.paintStyle != null ? settings.paintStyle
                        : (GradientConfig) state.filterList.get(state.selectedFilterIndex);
                activity.applyFilterPreview(filter);
                return;
            }
            // Kind 27, and any kind not listed above, draws the background chosen by
            // settings.progress.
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
                        // Progress 3 and above shows the pattern when frameInfo is set, and
                        // otherwise the blurred photo.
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

/*
 * Routes the canvas panel's list and grid picks to HomeActivity and its EditorSettings; the kind
 * given at construction decides how each callback reads its item. onValue handles list picks
 * (filters for kind 4, canvas ratios otherwise). onChanged handles grid picks of stroke and shadow
 * colours, and onSameItemClick does nothing.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/**
 * Picks in the canvas panel: 0 a canvas ratio, 1 a stroke colour, 3 a stroke gradient, 4 a filter,
 * 5 a shadow colour; 2 and 6 (the picked colour tapped again) change nothing.
 */
public final class PanelChangeHandler implements OnChangedListener, OnSameItemClickListener, ValueCallback2 {
    public final HomeActivity activity;
    public final CanvasPanelView view;
    public final int kind;

    public PanelChangeHandler(HomeActivity activity, CanvasPanelView view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onValue(Object item) {
        EditorSettings settings = activity.editorSettings;
        if (kind == 4) {
            activity.selectFilter(view, (GradientConfig) item, false);
            return;
        }
        ImageLayoutItem ratio = (ImageLayoutItem) item;
        // Selection goes by reference, so only the same instance is flagged, and indexOf gives -1
        // if the ratio is not in canvasSizes.
        for (Object o : activity.editorState.canvasSizes) {
            ((ImageLayoutItem) o).selected = o == ratio;
        }
        activity.editorState.selectedCanvasIndex = activity.editorState.canvasSizes.indexOf(ratio);
        settings.filter = ratio;
        // The image layout is resized only once the image size is known.
        if (settings.imageSize != null) {
            activity.updateImageLayoutSize(ratio, settings.imageSize, true);
        }
        if (view.canvasRv.getAdapter() != null) {
            view.canvasRv.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onChanged(GridItem item) {
        EditorSettings settings = activity.editorSettings;
        CanvasView canvas = activity.canvasView;
        switch (kind) {
            case 1:
                activity.onStrokeColorSelected(view, (ColorItem) item);
                return;
            case 3: {
                GradientItem gradient = (GradientItem) item;
                settings.strokeGradient = gradient;
                // A gradient replaces the solid stroke colour, so the colour is zeroed and its
                // picker unchecked.
                settings.strokeColor = 0;
                canvas.setImageStrokeGradient(gradient);
                view.strokeColorPv.clearSelection();
                // At zero width the gradient stroke would not show, so the width is set to 15 on
                // both the slider and the activity.
                if (settings.strokeWidth == 0f) {
                    view.strokeWidthSlider.setValue(15f);
                    activity.setStrokeWidth(view, 15f);
                }
                return;
            }
            case 5: {
                int color = ((ColorItem) item).color;
                settings.shadowColor = color;
                // The shadow is redrawn with the stored radius, offset and alpha and the new
                // colour.
                canvas.setShadow(settings.getShadowRadius(), settings.shadowOffset, settings.shadowAlpha, color);
                return;
            }
            // Kinds 0, 2, 4 and 6 change nothing in this callback.
            default:
        }
    }

    @Override
    public void onSameItemClick(GridItem item) {
        // Tapping the colour that is already picked keeps it.
    }
}

package com.welsavex.base;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What the editor needs after loading a photo: its attributes and bitmap, the detected colours,
 * random points and rectangles for decorations, their shape data, and the default text colour.
 */
public final class RenderResult {
    public final ImageAttr imageAttr;
    public final Bitmap bitmap;
    public final DetectionResult colors;
    /**
     * Lists and maps are stored as given, not copied, so later changes show through.
     */
    public final ArrayList points;
    public final ArrayList points2;
    public final ArrayList rects;
    public final LinkedHashMap elements;
    /**
     * Default text colour as a packed ARGB int.
     */
    public final int defaultColor;

    public RenderResult(ImageAttr imageAttr, Bitmap bitmap, DetectionResult colors, ArrayList points, ArrayList points2,
                        ArrayList rects, LinkedHashMap elements, int defaultColor) {
        this.imageAttr = imageAttr;
        this.bitmap = bitmap;
        this.colors = colors;
        this.points = points;
        this.points2 = points2;
        this.rects = rects;
        this.elements = elements;
        this.defaultColor = defaultColor;
    }
}

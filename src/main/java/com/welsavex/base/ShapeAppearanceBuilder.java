/*
 * Wraps Material's ShapeAppearanceModel.Builder so that callers can chain corner settings and then
 * produce a shape model. Each setter forwards to the one wrapped builder and returns this wrapper,
 * so the settings build up on that builder until build() turns them into a model.
 */
package com.welsavex.base;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Builds a Material ShapeAppearanceModel (corner family per corner: 0 rounded, 1 cut, and the
 * corner size in pixels); hands on to Material's ShapeAppearanceModel.Builder.
 */
public class ShapeAppearanceBuilder {
    public final ShapeAppearanceModel.Builder builder;

    public ShapeAppearanceBuilder() {
        this(ShapeAppearanceModel.builder());
    }

    public ShapeAppearanceBuilder(ShapeAppearanceModel.Builder builder) {
        this.builder = builder;
    }

    /** A builder starting from an existing shape. */
    public static ShapeAppearanceBuilder from(ShapeAppearanceModel model) {
        // Starts from the given model's current corners, so later setters override only the
        // corners they name.
        return new ShapeAppearanceBuilder(model.toBuilder());
    }

    public ShapeAppearanceBuilder setTopLeftCorner(int cornerFamily, float size) {
        builder.setTopLeftCorner(cornerFamily, size);
        return this;
    }

    public ShapeAppearanceBuilder setTopRightCorner(int cornerFamily, float size) {
        builder.setTopRightCorner(cornerFamily, size);
        return this;
    }

    public ShapeAppearanceBuilder setBottomRightCorner(int cornerFamily, float size) {
        builder.setBottomRightCorner(cornerFamily, size);
        return this;
    }

    public ShapeAppearanceBuilder setBottomLeftCorner(int cornerFamily, float size) {
        builder.setBottomLeftCorner(cornerFamily, size);
        return this;
    }

    /**
     * Sets the family and size for all four corners at once. A per-corner setter called afterwards
     * still overrides its own corner.
     */
    public ShapeAppearanceBuilder setAllCorners(int cornerFamily, float size) {
        builder.setAllCorners(cornerFamily, size);
        return this;
    }

    /**
     * Changes only the sizes and keeps each corner's family as already set. For example, a cut
     * top-left corner stays cut at the new size.
     */
    public ShapeAppearanceBuilder setAllCornerSizes(float size) {
        builder.setAllCornerSizes(size);
        return this;
    }

    public ShapeAppearanceModel build() {
        return builder.build();
    }
}

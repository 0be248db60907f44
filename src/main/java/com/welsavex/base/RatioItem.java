package com.welsavex.base;

/** A canvas ratio choice of the legacy canvas panel: its position, title, icon and checked state. */
public class RatioItem extends CanvasRatio {
    public final int index;
    public final String title;
    public final int iconRes;
    /**
     * The binder only reads it; the tap callback must set it and rebind.
     */
    public boolean checked;

    public RatioItem(int index, String title, int iconRes, float ratio) {
        super(ratio);
        this.index = index;
        this.title = title;
        this.iconRes = iconRes;
    }
}

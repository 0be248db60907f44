package com.welsavex.base;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** A ConstraintSet with the short forms the panels use: copy a layout's constraints, edit, apply. */
public class ConstraintSetUpdater extends ConstraintSet {

    /** Same as {@link #clone(ConstraintLayout)}. */
    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /** Anchors the top of a view to a side (TOP or BOTTOM) of another view. */
    public void connectTop(int viewId, int anchorId, int anchorSide) {
        // Only the top edge is connected, with no margin. The view's other constraints stay as
        // they are.
        connect(viewId, ConstraintSet.TOP, anchorId, anchorSide);
    }
}

package com.welsavex.base;

/** Receives drags of the photo inside the image layout, as the new centre in fractions (0..1) of the layout. */
public interface GestureListener {
    /**
     * Values may fall outside 0..1 when the drag passes an edge.
     */
    void onImageMoved(float centerX, float centerY);
}

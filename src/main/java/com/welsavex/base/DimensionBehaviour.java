package com.welsavex.base;

/** How a layout widget's size on one axis is decided. */
public enum DimensionBehaviour {
    FIXED,
    WRAP_CONTENT,
    /**
     * Size comes from the constraints rather than from the content.
     */
    MATCH_CONSTRAINT,
    MATCH_PARENT
}

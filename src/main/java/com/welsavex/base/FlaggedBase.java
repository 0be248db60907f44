package com.welsavex.base;

/**
 * Passes both arguments straight to BaseFlagged and adds no behaviour of its own.
 */
public class FlaggedBase extends BaseFlagged {
    public FlaggedBase(EntityFactory entityFactory, boolean readOnly) {
        super(entityFactory, readOnly);
    }
}

/*
 * Base for serializable items whose rank is fixed in the constructor and read through getRank;
 * toString delegates to ToStringRenderer.
 */
package com.welsavex.base;

import java.io.Serializable;

public abstract class RankedItem implements Rankable, Serializable {
    public final int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }

    @Override
    public final int getRank() {
        return rank;
    }

    @Override
    public final String toString() {
        // throws if the shared factory is missing
        RenderFactory.instance.getClass();
        return ToStringRenderer.render(this);
    }
}

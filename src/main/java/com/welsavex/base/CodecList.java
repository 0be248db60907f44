/*
 * Copies the given decoders into its own list on construction, so later changes to the caller's
 * list do not reach it, and fixes count at that size.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** An immutable list of decoders, with its count. */
public final class CodecList {
    public final int count;
    private final List<CodecInfoHolder> items;

    public CodecList(List<CodecInfoHolder> items) {
        this.items = new ArrayList<>(items);
        this.count = this.items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}

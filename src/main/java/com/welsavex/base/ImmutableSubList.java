/*
 * A read-only window of length elements that starts at offset inside source. It shares the
 * source's backing array instead of copying, and every index is shifted by offset before it
 * reaches source.
 */
package com.welsavex.base;

public final class ImmutableSubList extends ReadOnlyList {
    public final transient int length;
    public final transient int offset;
    public final ReadOnlyList source;

    public ImmutableSubList(ReadOnlyList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int arrayEnd() {
        // For example, a source starting at 2 with offset 3 and length 4 covers array slots 5 up
        // to 9.
        return this.source.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.source.arrayStart() + this.offset;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object[] backingArray() {
        return this.source.backingArray();
    }

    @Override
    public final Object get(int i) {
        // The index is checked against this view's length and not the source size, so reads cannot
        // leave the window.
        IndexChecks.checkIndex(i, this.length);
        return this.source.get(i + this.offset);
    }

    @Override
    public final ReadOnlyList subList(int fromIndex, int toIndex) {
        // Nested views are created directly on the source, so they never chain. With offset 3,
        // subList(1, 2) becomes source.subList(4, 5).
        IndexChecks.checkRange(fromIndex, toIndex, this.length);
        ReadOnlyList list = this.source;
        int start = this.offset;
        return list.subList(start + fromIndex, start + toIndex);
    }

    @Override
    public final int size() {
        return this.length;
    }
}

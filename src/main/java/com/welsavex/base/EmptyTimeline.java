/*
 * Timeline with no windows and no periods: a uid lookup reports -1, and the index-based getters
 * always throw.
 */
package com.welsavex.base;

public final class EmptyTimeline extends Timeline {
    @Override
    public final int getIndexOfPeriod(final Object uid) {
        return -1;
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final Period getPeriod(final int periodIndex, final Period period, final boolean setIds) {
        // Both counts are 0, so no index is valid and this call and the two below always end in
        // IndexOutOfBoundsException.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Window getWindow(final int windowIndex, final Window window, final long positionProjection) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object getUidOfPeriod(final int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}

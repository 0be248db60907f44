/*
 * A power-of-two int ring that grows on demand, and a pair store for prefetch positions. append
 * uses the fields as head index, tail index and index mask. addPosition and
 * collectPrefetchPositions use them as scroll deltas and pair count, so each instance should stay
 * in one role. collectPrefetchPositions clears the pairs, lets the layout manager call addPosition
 * back, then records any new maximum.
 */
package com.welsavex.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Serves two roles: a growable int ring buffer, and a registry of prefetch
 * positions. As a registry the first two fields hold the scroll deltas, the
 * third the number of stored pairs and the array the position/distance pairs.
 */
public final class IntRingBuffer {

    private static final int POS_REMAIN_DIS = -1;

    public int headOrDx;
    public int tailOrDy;
    public int maskOrCount;
    public int[] elements;

    public IntRingBuffer() {
        int capacity = 8;
        if (Integer.bitCount(8) != 1) {
            capacity = Integer.highestOneBit(7) << 1;
        }
        // A capacity of 8 gives mask 7, so (7 + 1) & 7 wraps the tail back to 0.
        maskOrCount = capacity - 1;
        elements = new int[capacity];
    }

    /**
     * Leaves elements null and every counter at 0, which is the starting state addPosition handles
     * for the registry role.
     */
    public IntRingBuffer(int unused) {
    }

    public void append(int i) {
        elements[tailOrDy] = i;
        tailOrDy = (tailOrDy + 1) & maskOrCount;

        // Tail catching head means every slot is full. For example, the eighth append into 8 slots
        // doubles the array to 16, with head 0, tail 8 and mask 15.
        if (tailOrDy == headOrDx) {
            int oldLength = elements.length;
            int newLength = oldLength << 1;
            // Shifting a capacity of 2^30 left once overflows to a negative length, and that is
            // caught here.
            if (newLength < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] grown = new int[newLength];
            ArrayUtils.copyRange(
                    0, headOrDx,
                    oldLength, elements,
                    grown
            );
            ArrayUtils.copyRange(
                    oldLength - headOrDx, 0,
                    headOrDx, elements,
                    grown
            );
            elements = grown;
            headOrDx = 0;
            tailOrDy = oldLength;
            maskOrCount = newLength - 1;
        }

    }

    public void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }
        if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }
        // Each pair takes two slots, so pair n starts at index 2n. With 2 pairs stored, index 4
        // equals the length of the first 4-slot array, so the array grows to 8.
        final int storagePosition = maskOrCount * 2;
        if (elements == null) {
            elements = new int[4];
            Arrays.fill(elements, POS_REMAIN_DIS);
        } else if (storagePosition >= elements.length) {
            final int[] oldArray = elements;
            elements = new int[storagePosition * 2];
            System.arraycopy(oldArray, 0, elements, 0, oldArray.length);
        }

        elements[storagePosition] = layoutPosition;
        elements[storagePosition + 1] = pixelDistance;

        maskOrCount++;
    }

    public void collectPrefetchPositions(RecyclerView recyclerView, boolean nested) {
        // Resetting the count and refilling the slots with -1 keeps pairs from an earlier pass out
        // of this one.
        maskOrCount = 0;
        if (elements != null) {
            Arrays.fill(elements, POS_REMAIN_DIS);
        }

        final LayoutManager layout = recyclerView.E;
        if (recyclerView.D == null || layout == null
                || !layout.prefetchEnabled) {
            return;
        }

        if (nested) {
            if (!recyclerView.v.hasPendingUpdates()) {
                layout.collectInitialPrefetchPositions(recyclerView.D.getItemCount(), this);
            }
        } else {
            if (!recyclerView.N()) {
                layout.collectAdjacentPrefetchPositions(headOrDx, tailOrDy, recyclerView.y0,
                        this);
            }
        }

        // Only a larger count replaces the maximum; it also records whether that count came from a
        // nested pass and calls updateViewCacheSize on t.
        if (maskOrCount > layout.maxPrefetchCount) {
            layout.maxPrefetchCount = maskOrCount;
            layout.maxPrefetchInitial = nested;
            recyclerView.t.updateViewCacheSize();
        }
    }

}

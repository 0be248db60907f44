/*
 * Supplies either nothing or an empty list, picked by the index, both when pulled through get and
 * when pushed to an ItemObserver through start; NULL_INSTANCE is the index-0 variant.
 */
package com.welsavex.base;

import java.util.Collections;

public final class NullOrEmptySupplier extends ItemSource implements ValueSupplier {

    public final int index;
    public static final NullOrEmptySupplier NULL_INSTANCE = new NullOrEmptySupplier(0);

    public NullOrEmptySupplier(int i) {
        this.index = i;
    }

    // Index 0 completes without a value; any other index emits an empty list.
    @Override
    public final void start(ItemObserver observer) {
        switch (this.index) {
            case 0:
                EmptyHandle.complete(observer);
                return;
            default:
                // The emitter is attached to the observer before run is called, so the observer
                // already has it when the empty list is delivered.
                ValueEmitter emitter = new ValueEmitter(Collections.EMPTY_LIST, observer);
                observer.attach(emitter);
                emitter.run();
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Matches start: index 0 yields no value, every other index the shared empty list.
                return null;
            default:
                return Collections.EMPTY_LIST;
        }
    }
}

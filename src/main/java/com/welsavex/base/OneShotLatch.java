/*
 * Blocks callers of await until open is called once; after that the latch stays open and every
 * later await returns at once.
 */
package com.welsavex.base;

/** A latch that opens once; await blocks until then. */
public final class OneShotLatch {
    private boolean open;

    public synchronized void open() {
        open = true;
        notifyAll();
    }

    public synchronized void await() {
        boolean interrupted = false;
        while (!open) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt does not end the wait; the interrupt flag is restored once the
                // latch opens.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Thread factory whose kind picks the thread name prefix, while an atomic counter numbers each new
 * thread. getAndIncrement keeps numbers distinct even when threads are created concurrently.
 */
package com.welsavex.base;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;
    public final AtomicInteger counter;

    /**
     * Always kind 1 with numbering from 1, so the first thread is SCION_TASK_EXECUTOR #1.
     */
    public NamedThreadFactory(ThreadConfig wrapper1) {
        this.kind = 1;
        this.counter = new AtomicInteger(1);
    }

    public NamedThreadFactory(int k) {
        this.kind = k;
        // Only kind 2 starts counting at 1. Kind 0 and any other value start at 0, so a kind 1
        // factory made here numbers from 0, unlike the other constructor.
        switch (k) {
            case 0:
                this.counter = new AtomicInteger();
                break;
            default:
                this.counter = new AtomicInteger();
                break;
            case 2:
                this.counter = new AtomicInteger(1);
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Any kind other than 0 or 1 uses the NG name. For example, kind 0's first thread is
        // arch_disk_io_0.
        switch (kind) {
            case 0:
                Thread t = new Thread(r);
                t.setName("arch_disk_io_" + counter.getAndIncrement());
                return t;
            case 1:
                return new Thread(r, StringUtils.numbered(counter.getAndIncrement(), "AdWorker(SCION_TASK_EXECUTOR) #"));
            default:
                return new Thread(r, StringUtils.numbered(counter.getAndIncrement(), "AdWorker(NG) #"));
        }
    }
}

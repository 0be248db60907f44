/*
 * Holds the shared computation and I/O schedulers, read once from their supplier holders in a
 * static initializer. All four supplier results are null-checked, and any failure is rethrown
 * through ThrowableHelper.wrap, which fails the class's initialization. Only the computation and
 * I/O results are kept in fields.
 */
package com.welsavex.base;

import java.util.Objects;

public abstract class DefaultSchedulers {

    public static final CpuScheduler computationScheduler;

    static {
        try {
            Objects.requireNonNull(TrampolineSupplier.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ThrowableHelper.wrap(ex);
        }
        try {
            CpuScheduler v = ComputationSupplier.scheduler;
            Objects.requireNonNull(v, "Scheduler Supplier result can't be null");
            computationScheduler = v;
        } catch (Throwable ex) {
            throw ThrowableHelper.wrap(ex);
        }

        IoTaskScheduler v;
        try {
            v = IoSupplier.scheduler;
            Objects.requireNonNull(v, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ThrowableHelper.wrap(ex);
        }
        // ioScheduler is declared after this block, and the assignment is allowed here because it
        // is a plain assignment, not a read. It must still happen exactly once, which is why the
        // value goes through a local first.
        ioScheduler = v;

        int flagValue = Flags.value;
        try {
            Objects.requireNonNull(NewThreadSupplier.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ThrowableHelper.wrap(ex);
        }
    }

    public static final IoTaskScheduler ioScheduler;

}

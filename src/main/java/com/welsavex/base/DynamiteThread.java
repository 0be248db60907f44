package com.welsavex.base;

/** The long-lived "GmsDynamite" thread whose context class loader is shared by dynamic modules. */
public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup group, String name) {
        super(group, name);
        // A daemon, so this idle thread never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    // A notify just loops back to waiting; only an interrupt ends the thread.
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}

package com.welsavex.base;

/** Pops pages off a page stack: id -1 pops the top page. */
public final class PopStackAction implements Runnable {
    public final StackManager stack;
    public final int id;
    public final int flags;

    public PopStackAction(StackManager stack, int id, int flags) {
        this.stack = stack;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public void run() {
        // A null or empty back stack is left as is; otherwise the last entry is the top page that
        // is removed.
        if (stack.backStack != null && !stack.backStack.isEmpty()) {
            stack.backStack.remove(stack.backStack.size() - 1);
        }
    }
}

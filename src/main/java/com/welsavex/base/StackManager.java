package com.welsavex.base;

import java.util.ArrayList;

/** The back stack of a page stack; actions are run in order. */
public class StackManager {
    public ArrayList backStack = new ArrayList();

    public void enqueue(Runnable action, boolean allowStateLoss) {
        // Runs the action at once on the calling thread; allowStateLoss is not read.
        action.run();
    }
}

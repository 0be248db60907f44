package com.welsavex.base;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Queues player events and hands them to the registered listeners on flush. */
public class EventDispatcher {
    /** Receives a dispatched event. */
    public interface Listener {
        void onEvent(int eventFlag, EventAction action);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

    public void add(Listener listener) {
        listeners.add(listener);
    }

    public void queueEvent(int eventFlag, EventAction action) {
        queue.add(new Object[]{eventFlag, action});
    }

    /** Sends every queued event, in order, to every listener. */
    public void flushEvents() {
        while (!queue.isEmpty()) {
            Object[] event = queue.poll();
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onEvent((Integer) event[0], (EventAction) event[1]);
            }
        }
    }
}

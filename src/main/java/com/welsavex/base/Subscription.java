/*
 * Pairs an event source with the handler subscribed to it; both are fixed at construction.
 */
package com.welsavex.base;

public final class Subscription extends SubscriptionBase {

    public final EventSource source;
    public final EventHandler listener;

    public Subscription(EventSource source, EventHandler listener) {
        this.source = source;
        this.listener = listener;
    }
}

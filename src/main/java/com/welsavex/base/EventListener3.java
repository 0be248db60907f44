/*
 * Callback contract with begin, per-event and end notifications.
 */
package com.welsavex.base;

public interface EventListener3 {

    void onEvent(Event event);

    void onEnd();

    void onBegin();

}

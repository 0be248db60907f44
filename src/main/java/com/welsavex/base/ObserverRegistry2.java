/*
 * Combines several child streams under integer ids and forwards lifecycle calls to them. subscribe
 * registers a child with its own caller and listener, stored together in entries. Enable, disable,
 * error checks and release then walk every entry, and release also detaches the listeners and
 * empties the map. subscribe needs handler, executor and session set beforehand.
 */
package com.welsavex.base;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class ObserverRegistry2 extends Stream {
  /**
   * Maps each child id to the Subscription holding its source, the caller passed to that source
   * and the listener attached to it.
   */
  public final HashMap entries = new HashMap<>();
  public Handler handler;
  public Executor2 executor;

  public abstract void dispatch(Object id, Stream source, Observer2 observer);

  public abstract Event2 transform(Object id, Event2 event);

  @Override
  public final void enableInternal() {
      for (Subscription subscription : (Collection<Subscription>) entries.values()) {
        subscription.source.enable(subscription.caller);
      }
  }

  @Override
  public final void disableInternal() {
      for (Subscription subscription : (Collection<Subscription>) entries.values()) {
        subscription.source.disable(subscription.caller);
      }
  }

  @Override
  public void releaseSourceInternal() {
      HashMap map = this.entries;
      for (Subscription subscription : (Collection<Subscription>) map.values()) {
        subscription.source.releaseSource(subscription.caller);
        // The listener is removed from both of the child's listener lists, matching the two lists
        // subscribe added it to.
        subscription.source.removeEventListener(subscription.listener);
        subscription.source.removeSecondaryListener(subscription.listener);
      }
      // The map is cleared only after the loop, so iteration never sees a concurrent change.
      map.clear();
  }

  public void onEvent(Object id) {
  }

  public void onTick(long time, Object id) {
  }

  @Override
  public void maybeThrowSourceError() {
    for (Subscription subscription : (Collection<Subscription>) entries.values()) {
      subscription.source.maybeThrowSourceError();
    }
  }

  public final void subscribe(Integer id, Stream source) {
    HashMap map = this.entries;
    // A repeated id fails this state check before any caller, listener or entry is created.
    Checks.checkState(!map.containsKey(id));
    AbstractSyncObserver caller = new AbstractSyncObserver(this, id);
    Listener listener = new Listener(this, id);
    map.put(id, new Subscription(source, caller, listener));
    ObserverList eventList = source.eventListeners;
    Handler handler = this.handler;
    // getClass() makes a null handler throw NullPointerException before the event-list wrapper is
    // added.
    handler.getClass();
    eventList.listeners.add(new ObserverAdapter(handler, listener));
    ObserverList secondaryList = source.secondaryListeners;
    handler = this.handler;
    handler.getClass();
    secondaryList.listeners.add(new ValueHolder(listener));
    Checks.checkNotNull(this.session);
    // The child is prepared with this stream's executor and session and with the caller stored in
    // its entry.
    source.prepareSource(caller, this.executor, this.session);
    // The new child is disabled at once while this stream has no enabled callers.
    if (this.enabledCallers.isEmpty()) {
      source.disable(caller);
    }

  }
}

/*
 * Runs each offer and poll of a BoundedQueue under one lock so they never interleave across
 * threads.
 */
package com.welsavex.base;

public final class SynchronizedBoundedQueue extends BoundedQueue {

  /**
   * Private monitor that only the two overrides below take.
   */
  private final Object lock = new Object();

  public SynchronizedBoundedQueue(int capacity) {
    super(capacity);
  }

  @Override
  public final boolean offer(Object element) {
    synchronized (lock) {
      return super.offer(element);
    }
  }

  @Override
  public final Object poll() {
    synchronized (lock) {
      return super.poll();
    }
  }
}

/*
 * Calls the callback once each time a RecyclerView comes to rest after real movement. Any nonzero
 * scroll delta sets the mark, and the next idle state clears it and notifies.
 */
package com.welsavex.base;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends ScrollListener {
  public final ScrollCallback callback;
  public boolean scrolling;

  public ScrollIdleListener(ScrollCallback scrollCallback) {
    this.callback = scrollCallback;
    this.scrolling = false;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
    if (i != 0 || i2 != 0) {
      this.scrolling = true;
    }
  }

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    // State 0 is SCROLL_STATE_IDLE, and idle changes with no movement since the last notice are
    // ignored.
    if (i == 0 && this.scrolling) {
      this.scrolling = false;
      this.callback.onScrollIdle();
    }
  }
}

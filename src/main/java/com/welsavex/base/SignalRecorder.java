/*
 * Stores a code per signal id in one Bundle. The three record methods are synchronized, so writes
 * are serialized, and the remaining callbacks ignore their events.
 */
package com.welsavex.base;

import android.os.Bundle;

/** Records a state code (1, 2 or 3) per signal name. */
public final class SignalRecorder implements SignalListener {
  public final Bundle bundle = new Bundle();

  @Override
  public final synchronized void recordThree(String id, String error) {
    // The error text is not kept.
    bundle.putInt(id, 3);
  }

  @Override
  public final synchronized void recordOne(String id) {
    bundle.putInt(id, 1);
  }

  @Override
  public final synchronized void recordTwo(String id) {
    bundle.putInt(id, 2);
  }

  @Override
  public final void onCancelled() {}

  @Override
  public final void onIgnored(String signal) {}

  @Override
  public final void onReady() {}
}

/*
 * Each call to create fetches a context and an intent from the two suppliers and wraps them,
 * together with the number 4, in a new PendingIntentHolder. The constructor's parameter type
 * guarantees that the cast on the context supplier holds.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;

public final class ContextIntentProvider implements Provider4 {
  public final ValueProvider contextSupplier;
  public final ValueProvider intentSupplier;

  public ContextIntentProvider(ContextSupplier contextSupplier, Provider3 provider3) {
    this.contextSupplier = contextSupplier;
    this.intentSupplier = provider3;
  }

  @Override
  public final PendingIntentHolder create() {
    Context context = ((ContextSupplier)contextSupplier).getContext();
    Intent intent = (Intent)intentSupplier.provideValue();
    return new PendingIntentHolder(context, 4, intent);
  }
}

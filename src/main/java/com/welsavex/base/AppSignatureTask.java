/*
 * Fills the signature field of a shared signal message. It first clears the field, then fetches a
 * per-package string through a reflective static call and caches it by package name. Last, it
 * stores the string's Base64 form while holding the builder's lock.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

/** Task that reads a per-package value through reflection and stores it Base64-encoded. */
public final class AppSignatureTask extends SignalTask {
  public static final ReferenceCache referenceCache = new ReferenceCache(26);
  public final Context context;

  public AppSignatureTask(TaskRunner clearcutLogger, SignalBuilder gtvLogger, int eventCode, Context context) {
    super(clearcutLogger, "", "", gtvLogger, eventCode, 29);
    this.context = context;
  }

  @Override
  public final void execute() throws IllegalAccessException, InvocationTargetException {
    // copyOnWrite gives the builder its own mutable instance before the field is written, and it
    // is repeated before each write.
    builder.copyOnWrite();
    SignalMessage.setSignature((SignalMessage) builder.instance, "");
    AtomicReference reference = referenceCache.getReference(context.getPackageName());
    // Double-checked lock: the reflective call runs once per cached reference unless it returned
    // null, and later calls read the stored string without locking.
    if (reference.get() == null) {
      synchronized (reference) {
        if (reference.get() == null) {
          reference.set((String) signatureMethod.invoke(null, context));
        }
      }
    }
    String appSignature = (String) reference.get();
    synchronized (builder) {
      // 11 = URL_SAFE | NO_WRAP | NO_PADDING
      String encoded = Base64.encodeToString(appSignature.getBytes(), 11);
      builder.copyOnWrite();
      SignalMessage.setSignature((SignalMessage) builder.instance, encoded);
    }
  }
}

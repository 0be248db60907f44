/*
 * Wraps another adapter so that a typeface change is first applied to a text paint and then passed
 * on, while text size changes pass straight through.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends ComponentAdapter {
  public final TypefaceApplier applier;
  public final Context context;
  public final TextPaint textPaint;
  public final ComponentAdapter delegate;

  public TypefaceCallbackWrapper(
      TypefaceApplier applier,
      Context context,
      TextPaint textPaint,
      ComponentAdapter adapter) {
    this.applier = applier;
    this.context = context;
    this.textPaint = textPaint;
    this.delegate = adapter;
  }

  @Override
  public final void setTextSize(int i) {
    this.delegate.setTextSize(i);
  }

  @Override
  public final void setTypefaceStyle(Typeface typeface, boolean z) {
    // textPaint is updated through applier before the delegate is called, so the paint already
    // carries the new typeface when the delegate runs.
    this.applier.updatePaint(this.context, this.textPaint, typeface);
    this.delegate.setTypefaceStyle(typeface, z);
  }
}

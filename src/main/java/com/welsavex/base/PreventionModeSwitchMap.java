/*
 * Maps PreventionMode ordinals to switch case numbers: PREVENT to 1, PREVENT_WHEN_EMPTY to 2, any
 * other mode to 0; a constant missing at runtime is skipped.
 */
package com.welsavex.base;

public abstract class PreventionModeSwitchMap {

  public static final int[] $SwitchMap$com$vector123$base$PreventionMode = new int[PreventionMode.values().length];

  static {
    try {
      $SwitchMap$com$vector123$base$PreventionMode[PreventionMode.PREVENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vector123$base$PreventionMode[PreventionMode.PREVENT_WHEN_EMPTY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }

}

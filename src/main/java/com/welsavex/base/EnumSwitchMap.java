/*
 * Lookup tables that map enum ordinals to dense case numbers, for switch statements over
 * KeyMaterialType and OutputPrefixType.
 */
package com.welsavex.base;

public abstract class EnumSwitchMap {
  public static final int[] $SwitchMap$com$vector123$base$KeyMaterialType = new int[KeyMaterialType.values().length];
  public static final int[] $SwitchMap$com$vector123$base$OutputPrefixType;

  static {
    // Each entry is set in its own try, so a constant missing at run time leaves its slot at 0
    // without stopping the rest.
    try {
      $SwitchMap$com$vector123$base$KeyMaterialType[KeyMaterialType.SYMMETRIC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vector123$base$KeyMaterialType[KeyMaterialType.ASYMMETRIC_PRIVATE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$vector123$base$OutputPrefixType = new int[OutputPrefixType.values().length];
    try {
      $SwitchMap$com$vector123$base$OutputPrefixType[OutputPrefixType.TINK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vector123$base$OutputPrefixType[OutputPrefixType.LEGACY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vector123$base$OutputPrefixType[OutputPrefixType.RAW.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vector123$base$OutputPrefixType[OutputPrefixType.CRUNCHY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}

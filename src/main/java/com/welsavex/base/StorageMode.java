/*
 * Two-value numbered enum that maps each constant to and from its wire number through forNumber
 * and getNumber.
 */
package com.welsavex.base;

public enum StorageMode implements NumberedEnum {

  UNSPECIFIED(0),

  IN_MEMORY(1),
  ;

  public final int number;

  public static final int UNSPECIFIED_NUMBER = 0;
  public static final int IN_MEMORY_NUMBER = 1;

  public static final EnumMapAdapter CONVERTER =
      new EnumMapAdapter(2, (byte) 0);

  public final int getNumber() {
    return number;
  }

  public static StorageMode forNumber(int value) {
    switch(value) {
      case UNSPECIFIED_NUMBER:
        return UNSPECIFIED;
      case IN_MEMORY_NUMBER:
        return IN_MEMORY;
      default:
        // Unknown numbers give null rather than an exception, so callers must check.
        return null;
    }
  }

  public static StorageMode fromName(String name) {
    return Enum.valueOf(StorageMode.class, name);
  }

  public static EnumLookup getConverter() {
    return CONVERTER;
  }

  private StorageMode(int number) {
    this.number = number;
  }

  public static EnumRangeCheck verifier() {
    return EnumVerifiers.STORAGE_MODE;
  }

  @Override
  public final String toString() {
    // Prints the number, for example "1" for IN_MEMORY. fromName cannot parse this output because
    // it needs the constant name.
    return Integer.toString(this.number);
  }
}

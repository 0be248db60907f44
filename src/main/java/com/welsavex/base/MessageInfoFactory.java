/*
 * Reports whether a class is handled, and supplies that class's MessageInfo.
 */
package com.welsavex.base;

public interface MessageInfoFactory {
  boolean isSupported(Class<?> clazz);

  MessageInfo messageInfoFor(Class<?> clazz);
}

/*
 * Callback that takes two untyped values together and returns nothing.
 */
package com.welsavex.base;

public interface BiValueConsumer {

  void accept(Object first, Object second);

}

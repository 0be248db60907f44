/*
 * Abstract ConstraintLayout base for views that implement ViewContract, with a shared constant
 * DEFAULT_VALUE of 0.
 */
package com.welsavex.base;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ViewContract {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  protected BaseConstraintLayout() {
    super(null);
  }

}

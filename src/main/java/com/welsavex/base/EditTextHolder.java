/*
 * Holds one AppCompatEditText for later access.
 */
package com.welsavex.base;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextHolder {
  public final AppCompatEditText editText;

  public EditTextHolder(AppCompatEditText editText) {
    this.editText = editText;
  }
}

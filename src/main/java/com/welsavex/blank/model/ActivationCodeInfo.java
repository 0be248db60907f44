/*
 * Holds a price; @Keep keeps the class and field through code shrinking.
 */
package com.welsavex.blank.model;

import androidx.annotation.Keep;

@Keep
public class ActivationCodeInfo {
    public int price;
}

/*
 * Holds one shared CallbackAdapter2 instance, created with 8 when the class loads.
 */
package com.welsavex.base;

public abstract class Defaults {

    public static final CallbackAdapter2 DEFAULT_CONFIG = new CallbackAdapter2(8);

}

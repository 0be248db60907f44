/*
 * Holds two shared int arrays of fixed values, two and seven entries long.
 */
package com.welsavex.base;

public abstract class AttrIds {

    public static final int[] smallAttrs = {2130969232, 2130969675};

    public static final int[] largeAttrs = {16842931, 2130969255, 2130969256, 2130969257, 2130969306, 2130969316, 2130969317};

}

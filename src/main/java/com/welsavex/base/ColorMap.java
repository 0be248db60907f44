package com.welsavex.base;

/** Maps each palette to the colour chosen for it (null when none fitted). */
public class ColorMap extends KeyValueMap {
}

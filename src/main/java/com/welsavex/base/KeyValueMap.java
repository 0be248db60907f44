package com.welsavex.base;

import java.util.LinkedHashMap;

/** An insertion-ordered key/value map. */
public class KeyValueMap extends LinkedHashMap<Object, Object> {
}

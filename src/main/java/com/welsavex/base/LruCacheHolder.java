/*
 * Holds one BoundedCache, created with 5, shared process-wide through a static field.
 */
package com.welsavex.base;

public abstract class LruCacheHolder {

  public static final BoundedCache CACHE = new BoundedCache(5);

}

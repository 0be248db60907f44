/*
 * Key made of a bitmap size and a config, compared by value so that equal pairs find the same map
 * entry. offer hands the key back to the pool it was built with.
 */
package com.welsavex.base;

import android.graphics.Bitmap;

public final class BitmapKey implements PoolableKey
{
    public final KeyPool pool;

    public int size;

    public Bitmap.Config config;

    public BitmapKey(KeyPool pool)
    {
        this.pool = pool;
    }

    @Override
    public final void offer()
    {
        // Passes this key to the recycle method of the pool given at construction.
        pool.recycle(this);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof BitmapKey))
            return false;

        BitmapKey key = (BitmapKey) o;
        // Two keys match only when both size and config agree. Any object that is not a BitmapKey
        // is unequal.
        if (size != key.size || !Equality.same(config, key.config))
            return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = size;
        Bitmap.Config config = this.config;
        // Hash mixes size and config with the usual 31 multiplier, and a null config adds 0. For
        // example, size 4 with a null config hashes to 4.
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString()
    {
        return SizeConfigNames.describe(size, config);
    }
}

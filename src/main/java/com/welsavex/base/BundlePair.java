/*
 * Holds two Bundles, first and second, as final fields set once by the constructor.
 */
package com.welsavex.base;

import android.os.Bundle;

public final class BundlePair
{
    public final Bundle first;
    public final Bundle second;

    public BundlePair(Bundle first, Bundle second)
    {
        this.first = first;
        this.second = second;
    }
}

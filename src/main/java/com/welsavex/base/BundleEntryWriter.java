/*
 * Kind is fixed at construction, so each instance writes only one of the two keys, always into the
 * pair's first bundle; applyAlternate writes nothing for any kind.
 */
package com.welsavex.base;

import android.os.BaseBundle;

/**
 * Puts the flag into the bundle of a given {@link BundlePair}: as boolean "hw_accel" for kind 0,
 * otherwise as int "lft" (-1 if unset, 1 or 0).
 */
public final class BundleEntryWriter implements BundleWriter {
    public final int kind;
    public final Boolean flag;

    public BundleEntryWriter(Boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    private void consumeFirst(Object o) {
        BundlePair bundlePair = (BundlePair) o;
        Boolean bool = flag;
        // A null flag writes nothing here, while the lft path writes -1 for null.
        if (bool != null) {
            bundlePair.first.putBoolean("hw_accel", bool);
        }
    }

    private void consumeSecond(Object o) {
        BundlePair bundlePair = (BundlePair) o;
        Boolean bool = flag;
        BaseBundle bundle = bundlePair.first;
        if (bool == null) {
            bundle.putInt("lft", -1);
        } else {
            if (bool) {
                bundle.putInt("lft", 1);
            } else {
                bundle.putInt("lft", 0);
            }
        }
    }

    @Override
    public final void apply(Object o) {
        // Any kind other than 0, not only 1, takes the lft path.
        switch (kind) {
            case 0:
                consumeFirst(o);
                return;
            default:
                consumeSecond(o);
        }
    }

    @Override
    public final void applyAlternate(Object o) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}

/*
 * Adapts one of four about-page binders to a typed ItemViewBinder. The constructor picks the
 * delegate once from kind, then create and bind calls are forwarded unchanged. Raw types hide the
 * delegate's own item and holder types.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.about.CardViewBinder;
import com.drakeet.about.CategoryViewBinder;
import com.drakeet.about.LicenseViewBinder;
import com.drakeet.about.LineViewBinder;
import com.drakeet.multitype.ItemViewBinder;

/**
 * Row binder of the about list, handing on to the about-page library's binder for its kind:
 * 0 card, 1 category (section header), 2 licence, 3 line.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ItemBinderFactory<T> extends ItemViewBinder<T, RecyclerView.ViewHolder> {
    public final int kind;
    private final ItemViewBinder delegate;

    public ItemBinderFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                delegate = new CardViewBinder();
                break;
            case 1:
                delegate = new CategoryViewBinder();
                break;
            case 2:
                delegate = new LicenseViewBinder();
                break;
            // Any kind other than 0, 1 or 2, negatives included, gets a line binder.
            default:
                delegate = new LineViewBinder();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return delegate.onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item) {
        // The item is passed on raw, so it must be of the type the chosen delegate expects, or the
        // delegate's cast fails.
        delegate.onBindViewHolder(holder, item);
    }
}

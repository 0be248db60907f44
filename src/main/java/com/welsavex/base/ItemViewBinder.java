/*
 * Routes the library's create and bind hooks to context-based abstract methods. onCreateViewHolder
 * goes to createViewHolder and both onBindViewHolder overloads go to the bind methods. By default
 * a payload bind ignores the payloads and does a full bind.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.ItemViewDelegate;

import java.util.List;

/**
 * MultiType item delegate whose holders are built from a context (drakeet ItemViewDelegate); the
 * subclasses implement createViewHolder / bindViewHolder / bindWithPayloads.
 */
public abstract class ItemViewBinder extends ItemViewDelegate<Object, ItemHolder> {
    public abstract ItemHolder createViewHolder(Context context, ViewGroup parent);

    public abstract void bindViewHolder(ItemHolder holder, Object item);

    /**
     * Subclasses override this to apply partial updates; without an override, a payload-only
     * change rebinds the whole item.
     */
    public void bindWithPayloads(ItemHolder holder, Object item, List payloads) {
        bindViewHolder(holder, item);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, Object item) {
        bindViewHolder(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, Object item, @NonNull List<?> payloads) {
        bindWithPayloads(holder, item, payloads);
    }
}

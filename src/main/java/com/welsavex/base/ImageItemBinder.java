/*
 * Binds ImageItem data into ImagePanelView rows. It uses the item's id as the row id and defers
 * each bind to the panel's thread through ImageBindTask.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ImageItemBinder extends ItemViewBinder {
    public final ItemCallback delegate;

    public ImageItemBinder(ItemCallback callback) {
        this.delegate = callback;
    }

    @Override
    public final long getItemId(Object obj) {
        return ((ImageItem) obj).id;
    }

    @Override
    public final void bindViewHolder(ItemHolder holderBase, Object obj) {
        ImageViewHolder holder = (ImageViewHolder) holderBase;
        ImageItem data = (ImageItem) obj;
        // Posting runs ImageBindTask later on the panel's thread instead of inside this call.
        holder.panelView.post(new ImageBindTask(holder, data, this));
    }

    @Override
    public final void bindWithPayloads(ItemHolder holderBase, Object obj, List list) {
        ImageViewHolder holder = (ImageViewHolder) holderBase;
        ImageItem data = (ImageItem) obj;
        // Payloads are ignored, so a partial update rebinds the whole item in the same way.
        holder.panelView.post(new ImageBindTask(holder, data, this));
    }

    @Override
    public final ItemHolder createViewHolder(Context context, ViewGroup viewGroup) {
        ImagePanelView panelView = new ImagePanelView(context);
        View imageLayout = panelView.getImageLayout();
        // Each holder gets its own LongHolder, shared only with the click listener made here.
        LongHolder clickedId = new LongHolder();
        imageLayout.setOnClickListener(new ImageClickListener(clickedId, panelView, this, 0));
        return new ImageViewHolder(panelView);
    }
}

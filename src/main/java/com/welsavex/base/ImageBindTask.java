package com.welsavex.base;

/** Binds a batch page once it is laid out (the border depends on the page size). */
public final class ImageBindTask implements Runnable {
    public final ImageViewHolder holder;
    public final ImageItem item;
    public final ImageItemBinder binder;

    public ImageBindTask(ImageViewHolder holder, ImageItem item, ImageItemBinder binder) {
        this.holder = holder;
        this.item = item;
        this.binder = binder;
    }

    @Override
    public void run() {
        // The item is set before binding, so the holder always names the page it shows.
        holder.item = item;
        holder.panelView.bind(item);
    }
}

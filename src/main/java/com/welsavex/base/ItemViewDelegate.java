package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * MultiType delegate for an item view built in code: subclasses create the view, bind an item to it
 * and adjust its layout params (e.g. full span in a staggered grid) after each bind.
 */
public abstract class ItemViewDelegate extends com.drakeet.multitype.ItemViewDelegate<Object, ItemViewHolder> {

    /** A tag the subclass passes; the base does not read it. */
    public final int tag;

    protected ItemViewDelegate(int tag) {
        this.tag = tag;
    }

    public abstract View createItemView(Context context);

    public abstract void bindItem(View view, Object item);

    /**
     * Runs after every bind; in a staggered grid the holder's params are already the grid's own.
     */
    public abstract void applyLayoutParams(ViewHolderItem holder);

    @Override
    public ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The view is built without the parent, so its params are whatever createItemView set,
        // possibly none.
        View view = createItemView(context);
        // In a staggered grid the params are the grid's own from the start, so the first bind can
        // already mark a full-span row.
        if (parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager
                && !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Existing params keep their size; a view with none fills the width and wraps its
            // height.
            view.setLayoutParams(params != null
                    ? new StaggeredGridLayoutManager.LayoutParams(params)
                    : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, Object item) {
        bindItem(holder.view, item);
        // Params are adjusted after binding, so they can depend on the item just bound.
        applyLayoutParams(holder);
    }
}

package com.welsavex.base;

import android.view.View;

/** Holder of one code-built item view: root is the holder's item view, view the built view (the same). */
public class ItemViewHolder extends ViewHolderItem {

    public final View root;
    public final View view;

    public ItemViewHolder(View view) {
        // itemView, root and view are one object, each set once here.
        super(view);
        this.root = view;
        this.view = view;
    }
}

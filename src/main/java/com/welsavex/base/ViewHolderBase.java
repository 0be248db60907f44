package com.welsavex.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Plain RecyclerView view holder for views built in code. */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    /**
     * itemView must not be null; RecyclerView.ViewHolder rejects a null view.
     */
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}

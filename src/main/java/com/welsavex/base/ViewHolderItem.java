package com.welsavex.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView holder base of the code-built item delegates. */
public abstract class ViewHolderItem extends RecyclerView.ViewHolder {

    /**
     * Subclasses pass their code-built item view, which must not be null.
     */
    protected ViewHolderItem(View itemView) {
        super(itemView);
    }
}

package com.welsavex.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of the app's list adapters. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        // Adds nothing to ViewHolder; it gives the app's delegates one shared holder type.
        super(itemView);
    }
}

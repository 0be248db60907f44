package com.welsavex.base;

import android.view.View;

/** A picked-decoration chip; its remove button (ClickHandler kind 2) takes the decoration off. */
public final class DecorItemHolder extends ItemHolder {
    public final DecorItemCallback callback;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public WatermarkTemplate item;

    public DecorItemHolder(View itemView, View removeButton, DecorItemCallback callback) {
        super(itemView);
        this.callback = callback;
        removeButton.setOnClickListener(new ClickHandler(2, this));
    }
}

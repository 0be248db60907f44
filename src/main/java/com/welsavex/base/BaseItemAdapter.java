package com.welsavex.base;

/** A MultiType item binder tagged with the view type it builds. */
public abstract class BaseItemAdapter extends com.drakeet.multitype.ItemViewBinder<Object, ItemHolder> {
    public final int viewType;

    protected BaseItemAdapter(int viewType) {
        this.viewType = viewType;
    }
}

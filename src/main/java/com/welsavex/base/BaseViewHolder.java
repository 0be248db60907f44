package com.welsavex.base;

import android.view.View;

/** View holder of the small list binders (MultiTypeAdapter's item kinds). */
public class BaseViewHolder extends ItemHolder {
    /**
     * Adds nothing to ItemHolder beyond this constructor.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

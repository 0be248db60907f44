/*
 * View holder that wraps a photo image view and passes each click on it to the presenter callback,
 * along with the bound item.
 */
package com.welsavex.base;

import android.view.View;

public final class ButtonClickListener extends BaseViewHolder implements View.OnClickListener {
    public final PhotoImageView view;
    public ValueCallback2 presenter;
    public PhotoItem item;

    public ButtonClickListener(final PhotoImageView view) {
        super(view);
        this.view = view;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        // Both presenter and item must be assigned before the first click, because they are read
        // here as they stand.
        this.presenter.onValue(this.item);
    }
}

package com.welsavex.base;

import android.view.View;

public final class ButtonClickListener extends ViewHolderBase implements View.OnClickListener {
    public final ClickableView view;
    public ValueCallback2 presenter;
    public ItemModel item;

    public ButtonClickListener(final ClickableView view) {
        super(view);
        this.view = view;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        this.presenter.onValue(this.item);
    }
}

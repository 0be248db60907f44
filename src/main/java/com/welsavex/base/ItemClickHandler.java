/*
 * Acts as the view holder for a list row and routes its clicks: a tap on the unlock icon starts
 * unlocking through the controller, and any other tap passes the bound entry to the navigator.
 */
package com.welsavex.base;

import android.view.View;

import com.welsavex.whiteborder.R;

public final class ItemClickHandler extends ItemHolder implements View.OnClickListener {

    public FontEntry adapter;
    public ValueCallback2 navigator;
    public HomeClickHandler controller;

    public final FontItemView view;

    public ItemClickHandler(FontItemView view) {
        super(view);

        this.view = view;

        // The row and its unlock view share this listener, and onClick tells them apart by view
        // id.
        view.setOnClickListener(this);
        view.unlockView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.unlock_iv) {
            // The controller, navigator and adapter fields must be set before a click, or this
            // throws a NullPointerException.
            controller.startUnlock();
        } else {
            navigator.onValue(adapter);
        }
    }
}

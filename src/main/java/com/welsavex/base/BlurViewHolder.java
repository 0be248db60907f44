package com.welsavex.base;

/** Holder of a blur-source thumbnail; a tap hands its item to the config callback. */
public final class BlurViewHolder extends BaseViewHolder {
    public final BlurImageView view;
    public BlurItem item;
    public ValueCallback2 config;

    public BlurViewHolder(BlurImageView view) {
        super(view);
        this.view = view;
        // item and config are read on each tap, so rebinding needs no new listener. A tap with
        // either one null is ignored.
        view.setOnClickListener(v -> {
            if (config != null && item != null) {
                config.onValue(item);
            }
        });
    }
}

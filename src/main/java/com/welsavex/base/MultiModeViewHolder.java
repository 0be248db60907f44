package com.welsavex.base;

/** Holder of a canvas-ratio cell; a tap hands its ratio item to the config callback. */
public final class MultiModeViewHolder extends BaseViewHolder {
    public final MultiModeLayout layout;
    public final ValueCallback2 config;
    public ImageLayoutItem item;

    public MultiModeViewHolder(MultiModeLayout layout, ValueCallback2 config) {
        super(layout);
        this.layout = layout;
        this.config = config;
        layout.setOnClickListener(v -> {
            // A tap before an item is bound, or with no callback, does nothing.
            if (this.config != null && item != null) {
                this.config.onValue(item);
            }
        });
    }
}

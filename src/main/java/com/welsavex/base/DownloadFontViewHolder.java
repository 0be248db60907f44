package com.welsavex.base;

import com.welsavex.blank.model.font.DownloadFontItem;

/** Holder of a download-fonts row; a tap hands its font to the config callback. */
public final class DownloadFontViewHolder extends BaseViewHolder {
    public final DownloadFontItemView view;
    public DownloadFontItem item;
    public ValueCallback2 config;

    public DownloadFontViewHolder(DownloadFontItemView view) {
        super(view);
        this.view = view;
        // item and config are read at tap time, so rebinding needs no new listener. Taps before
        // both are set do nothing.
        view.setOnClickListener(v -> {
            if (config != null && item != null) {
                config.onValue(item);
            }
        });
    }
}

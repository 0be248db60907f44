/*
 * Keeps a page's panel view and the ImageItem that ImageBindTask last bound to it.
 */
package com.welsavex.base;

/** Holder of a batch-editor page. */
public final class ImageViewHolder extends ItemHolder {
    public final ImagePanelView panelView;
    public ImageItem item;

    public ImageViewHolder(ImagePanelView panelView) {
        super(panelView);
        this.panelView = panelView;
    }
}

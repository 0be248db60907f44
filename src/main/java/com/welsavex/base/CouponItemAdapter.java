/*
 * Binds list rows that each show a CouponItemView. The preview image always comes from the shared
 * EditorSettings input URI and is loaded with 4 dp rounded corners. After the image, each row's
 * own ItemData is bound and stored on the holder together with the adapter's listener.
 */
package com.welsavex.base;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class CouponItemAdapter extends BaseParamHolder {
    public final EditorSettings coupon;
    /**
     * Converted from dp to pixels once here rather than on every bind.
     */
    public final int cornerRadius;

    public CouponItemAdapter(AdapterHost host, EditorSettings editorSettings) {
        super(host);
        this.coupon = editorSettings;
        this.cornerRadius = DimenUtils.dpToPx(4.0f);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        return new CouponItemHolder(new CouponItemView(context));
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, Object item) {
        CouponItemHolder itemHolder = (CouponItemHolder) holder;
        CouponItemView itemView = itemHolder.view;
        ItemData data = (ItemData) item;
        EditorSettings editorSettings = this.coupon;
        Uri uri = editorSettings.inputUri;
        // The URI comes from the adapter's settings and not from the item, so every row shows the
        // same preview.
        if (uri != null) {
            ((ImageRequest) ((ImageRequest) ImageLoader.with(itemView.preview).newRequest().load(uri)).transform(new CornerTransformation(this.cornerRadius, Integer.MIN_VALUE), true)).into(itemView.preview);
        } else {
            // Clearing the image stops a recycled view from still showing the previous row's
            // picture.
            ImageLoader.with(itemView.preview).clear(new ClearTarget(itemView.preview));
        }
        itemView.bind(editorSettings, data);
        itemHolder.data = data;
        itemHolder.listener = this.listener;
    }
}

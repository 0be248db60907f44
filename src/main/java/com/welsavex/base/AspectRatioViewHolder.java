package com.welsavex.base;

import android.view.View;

import com.welsavex.whiteborder.R;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

/** Holder of an aspect-ratio cell (layout ucrop_aspect_ratio); a tap hands its ratio to the config callback. */
public final class AspectRatioViewHolder extends BaseViewHolder {
    public final View containerView;
    public final AspectRatioTextView ratioView;
    public AspectSize item;
    public ValueCallback2 config;

    public AspectRatioViewHolder(View itemView) {
        super(itemView);
        containerView = itemView;
        ratioView = itemView.findViewById(R.id.aspect_ratio_title);
        itemView.setOnClickListener(v -> {
            if (config != null && item != null) {
                config.onValue(item);
            }
        });
    }
}

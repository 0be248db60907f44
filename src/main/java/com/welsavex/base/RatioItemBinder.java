/*
 * Builds each row of the ratio list as a plain TextView made in code. On every bind it fills that
 * view from a RatioItem: the title, the top icon, a colour chosen by the checked flag, and a click
 * handler. The binder never changes checked itself; it only passes the tapped item to the
 * consumer. The consumer must update the items and rebind them for the highlight to move.
 */
package com.welsavex.base;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Binds a canvas ratio of the legacy canvas panel: its icon above its title, highlighted when
 * checked; a tap hands the ratio to the callback.
 */
public final class RatioItemBinder extends ItemViewBinder<RatioItem, ItemHolder> {
    /**
     * These are opaque ARGB colours, blue for the checked ratio and grey for the others; each is
     * applied to both the title text and the icon tint.
     */
    private static final int CHECKED_COLOR = 0xFF3D7FF5;
    private static final int NORMAL_COLOR = 0xFF757575;
    public final Consumer<RatioItem> onChecked;

    public RatioItemBinder(Consumer<RatioItem> onChecked) {
        this.onChecked = onChecked;
    }

    @Override
    public ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // This is 6 dp in pixels, rounded; density 2.0 gives 12 px. The same value is used for the
        // gap between the icon and the title.
        int padding = Math.round(6 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, RatioItem item) {
        TextView view = (TextView) holder.itemView;
        view.setText(item.title);
        // The icon goes in the top slot at its intrinsic size, so it sits above the title.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        int color = item.checked ? CHECKED_COLOR : NORMAL_COLOR;
        view.setTextColor(color);
        // Tinting the drawable recolours the icon to match the text.
        view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        view.setSelected(item.checked);
        // A new listener is set on each bind so that it captures the item bound now, not one from
        // an earlier use of the recycled view.
        view.setOnClickListener(v -> {
            if (onChecked != null) {
                onChecked.accept(item);
            }
        });
    }
}

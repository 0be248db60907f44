/*
 * Makes and binds plain TextView cells for editor lists whose subclasses supply each item's label
 * and selection state. A tap passes the bound item to the callback held as config.
 */
package com.welsavex.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binder of a named, selectable cell of the editor's lists; a tap hands the item to the config callback. */
public abstract class StyleCellBinder extends BaseParamHolder {
    protected StyleCellBinder(ValueCallback2 config) {
        super(config);
    }

    /** The cell's text. */
    protected abstract CharSequence labelOf(Object item);

    /** Whether the cell is the selected one. */
    protected abstract boolean isSelected(Object item);

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView cell = new TextView(parent.getContext());
        // Padding is 12dp converted to pixels with the display density.
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, Object item) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(labelOf(item));
        boolean selected = isSelected(item);
        cell.setSelected(selected);
        // The selected cell is shown in an opaque amber, others in gray.
        cell.setTextColor(selected ? 0xFFFFA000 : Color.GRAY);
        // The listener is replaced on every bind so a recycled cell reports its current item; a
        // null callback makes taps do nothing.
        cell.setOnClickListener(v -> {
            if (config != null) {
                config.onValue(item);
            }
        });
    }
}

package com.welsavex.base;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

/** Cells of the filter list (kind 1, GradientConfig) and the font list (kind 2, FontEntry drawn in its own font). */
public final class ItemBinder extends StyleCellBinder {
    public final Object action;
    public final int kind;

    public ItemBinder(ValueCallback2 onSelect, Object action, int kind) {
        super(onSelect);
        this.action = action;
        this.kind = kind;
    }

    @Override
    protected CharSequence labelOf(Object item) {
        return kind == 1 ? ((GradientConfig) item).name : ((FontEntry) item).name;
    }

    @Override
    protected boolean isSelected(Object item) {
        return kind == 1 ? ((GradientConfig) item).isSelected : ((FontEntry) item).isActive;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, Object item) {
        super.onBindViewHolder(holder, item);
        if (kind == 2) {
            FontEntry font = (FontEntry) item;
            Typeface typeface = null;
            try {
                if (font.path != null) {
                    typeface = Typeface.createFromFile(font.path);
                } else if (font.resId != 0) {
                    typeface = ResourcesCompat.getFont(holder.itemView.getContext(), font.resId);
                }
            } catch (RuntimeException e) {
                typeface = null;
            }
            ((android.widget.TextView) holder.itemView).setTypeface(typeface);
        }
    }
}

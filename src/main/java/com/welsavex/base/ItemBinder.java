/*
 * The kind picks both the casts in labelOf and isSelected and whether the holder methods are taken
 * over. Any kind but 2 defers creation and binding to StyleCellBinder. Kind 2 builds FontItemView
 * cells here, giving each holder the action as its controller and the bound FontEntry as its
 * adapter.
 */
package com.welsavex.base;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

/**
 * Cells of the filter list (kind 1, GradientConfig) and the font list (kind 2, a FontItemView: the
 * FontEntry drawn in its own font, checked when active, with the Pro badge on Pro fonts; its
 * ItemClickHandler sends a tap on the badge to the unlock action, any other tap to the selection).
 */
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
        // Every kind other than 1 is read as a FontEntry, not only kind 2.
        return kind == 1 ? ((GradientConfig) item).name : ((FontEntry) item).name;
    }

    @Override
    protected boolean isSelected(Object item) {
        return kind == 1 ? ((GradientConfig) item).isSelected : ((FontEntry) item).isActive;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (kind != 2) {
            return super.onCreateViewHolder(inflater, parent);
        }
        FontItemView cell = new FontItemView(parent.getContext());
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemClickHandler holder = new ItemClickHandler(cell);
        // config is not declared in this class; the holder keeps it as its navigator.
        holder.navigator = config;
        // For kind 2 the action must be a HomeClickHandler, or this cast throws when a cell is
        // created.
        holder.controller = (HomeClickHandler) action;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, Object item) {
        if (kind != 2) {
            super.onBindViewHolder(holder, item);
        } else {
            FontEntry font = (FontEntry) item;
            // A file path takes priority over resId. With neither, or when loading throws, the
            // name is drawn with a null typeface.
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
            FontItemView cell = (FontItemView) holder.itemView;
            cell.nameView.setText(font.name);
            cell.nameView.setTypeface(typeface);
            // Checked and selected both mirror isActive.
            cell.setChecked(font.isActive);
            cell.setSelected(font.isActive);
            // The badge icon reads the global Pro state at bind time, so a change in that state
            // shows only after the cell is bound again.
            cell.unlockView.setImageResource(ProFeatures.badgeIcon(ProState.INSTANCE.isPro));
            cell.unlockView.setVisibility(font.isProFeature ? View.VISIBLE : View.GONE);
            ((ItemClickHandler) holder).adapter = font;
        }
    }
}

package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Binds a selected decoration of the decoration panel as a DecorPreviewCard (the decoration drawn
 * on its cover, and a remove button); a tap on the button goes to the source with the item's
 * position. The settings are those the decorations are drawn with.
 */
public final class WatermarkTemplateBinder extends ItemViewBinder<WatermarkTemplate, ItemHolder> {
    public final OptionSource source;
    public final EditorSettings settings;

    public WatermarkTemplateBinder(OptionSource source, EditorSettings settings) {
        this.source = source;
        this.settings = settings;
    }

    @Override
    public ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemHolder(new DecorPreviewCard(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, WatermarkTemplate item) {
        DecorPreviewCard card = (DecorPreviewCard) holder.itemView;
        card.bind(settings, item);
        // Set again on every bind, so a recycled card reports the item bound to it now.
        card.removeButton.setOnClickListener(v -> notifySource(holder, item));
    }

    private void notifySource(ItemHolder holder, WatermarkTemplate item) {
        // Read at tap time, because the item may have moved since it was bound.
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION while the item is being removed or the adapter is changing; such taps are
        // dropped, as they are when no source is set.
        if (source != null && position != RecyclerView.NO_POSITION) {
            source.onItem(item, position);
        }
    }
}

package com.welsavex.base;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

/** What a swipe in the selected-decorations list does: the swiped decoration goes to the source. */
public final class SwipeCallback {
    public final OptionSource source;

    public SwipeCallback(OptionSource source) {
        this.source = source;
    }

    /** Called once a row has been swiped out; direction is -1 (left) or 1 (right). */
    public void onSwiped(RecyclerView recyclerView, ItemHolder holder, int direction) {
        int position = holder.getBindingAdapterPosition();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position == RecyclerView.NO_POSITION || !(adapter instanceof MultiTypeAdapter)) {
            clearView(holder);
            return;
        }
        List<?> items = ((MultiTypeAdapter) adapter).getItems();
        Object item = position < items.size() ? items.get(position) : null;
        if (source != null && item instanceof WatermarkTemplate) {
            source.onItem((WatermarkTemplate) item, position);
        } else {
            clearView(holder);
        }
    }

    /** Puts a row back in its resting place. */
    public static void clearView(ItemHolder holder) {
        if (holder != null) {
            holder.itemView.setTranslationX(0f);
            holder.itemView.setAlpha(1f);
        }
    }
}

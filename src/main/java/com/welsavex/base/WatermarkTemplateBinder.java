package com.welsavex.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.welsavex.whiteborder.R;

/**
 * Binds a selected decoration of the decoration panel as a small card (its name, and a remove icon
 * for every kind but the plain one); a tap on the card or the icon goes to the source with the
 * item's position. The settings are those the decorations are drawn with.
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
        float density = parent.getResources().getDisplayMetrics().density;
        int size = Math.round(80 * density);
        FrameLayout card = new FrameLayout(parent.getContext());
        card.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        card.setBackgroundColor(parent.getContext().getColor(R.color.decorPreviewBgColor));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setTextSize(10f);
        card.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView remove = new ImageView(parent.getContext());
        remove.setImageResource(R.drawable.ic_remove_decor);
        int icon = Math.round(24 * density);
        card.addView(remove, new FrameLayout.LayoutParams(icon, icon, Gravity.TOP | Gravity.END));
        return new ItemHolder(card);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, WatermarkTemplate item) {
        FrameLayout card = (FrameLayout) holder.itemView;
        TextView name = (TextView) card.getChildAt(0);
        ImageView remove = (ImageView) card.getChildAt(1);
        name.setText(item.name().replace('_', ' ').toLowerCase(java.util.Locale.ROOT));
        remove.setBackgroundColor(item.getType() == 0 ? 0 : 0x32000000);
        card.setOnClickListener(v -> notifySource(holder, item));
        remove.setOnClickListener(v -> notifySource(holder, item));
    }

    private void notifySource(ItemHolder holder, WatermarkTemplate item) {
        int position = holder.getBindingAdapterPosition();
        if (source != null && position != RecyclerView.NO_POSITION) {
            source.onItem(item, position);
        }
    }
}

package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.about.Category;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

/**
 * Spacing of the about list: mode 0 puts a gap above each section header except the first
 * (as the about-page library does); mode 1 leaves room below the last row.
 */
public final class AboutItemDecoration extends RecyclerView.ItemDecoration {
    public final MultiTypeAdapter adapter;
    public final int mode;

    public AboutItemDecoration(MultiTypeAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        List<?> items = adapter.getItems();
        // NO_POSITION occurs while rows are being added or removed. Positions past the list also
        // get no offset.
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        if (mode == 0) {
            if (position > 0 && items.get(position) instanceof Category) {
                // Sizes are in dp. At density 2.0, the 12 dp gap above is 24 px and the 16 dp room
                // below is 32 px.
                outRect.top = Math.round(12 * density);
            }
        } else if (position == items.size() - 1) {
            outRect.bottom = Math.round(16 * density);
        }
    }
}

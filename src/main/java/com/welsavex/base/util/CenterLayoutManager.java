/*
 * A LinearLayoutManager whose smooth scrolls are driven by a CenterScroller instead of the default
 * scroller. smoothScrollToPosition builds one from the RecyclerView's context, aims it at the
 * requested position and starts it.
 */
package com.welsavex.base.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.SmoothScroller;

import com.welsavex.base.CenterScroller;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(int orientation) {
        // reverseLayout is false, so items are laid out from the start edge in the given
        // orientation.
        super(null, orientation, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SmoothScroller scroller = new CenterScroller(recyclerView.getContext(), 1);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

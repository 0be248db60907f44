package com.welsavex.base.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.CenterScroller;
import com.welsavex.base.SmoothScroller;

/**
 * LinearLayoutManager variant that builds a fresh CenterScroller for each position request instead
 * of using the default scroller.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final void F0(RecyclerView recyclerView, int position) {
        SmoothScroller scroller = new CenterScroller(recyclerView.getContext(), 1);
        scroller.a = position;
        G0(scroller);
    }
}

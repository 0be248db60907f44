/*
 * Stacks a fixed-mode TabLayout above a ViewPager2 that takes the rest of the height. The caller
 * gives the pager its adapter through setTabAdapter.
 */
package com.welsavex.base;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Background tab: its own tab row and pager for the colour, gradient, stripes and image sub-tabs. */
public final class TabsPanelView extends LinearLayout {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabsPanelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager2(context);
        // With swiping off, the pager changes page only when code sets its current item.
        viewPager.setUserInputEnabled(false);
        // A height of 0 with weight 1 lets the pager fill whatever height the tab row leaves.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setTabAdapter(RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
    }
}

/*
 * Plain holder for a tab's text, parent TabLayout, custom view, position and badge.
 */
package com.welsavex.base;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class Tab {

    public CharSequence text;

    public TabLayout parent;

    public View customView;

    public int position;

    public TabBadge badge;
}

/*
 * Lets a Toolbar show one menu item's action view expanded in place. expandItemActionView puts the
 * toolbar's y view and the item's action view into the toolbar, parks every other child except r
 * in the toolbar's list V, and marks the item expanded. collapseItemActionView undoes this and
 * re-adds the parked views. expandedItem links the two calls, and initForMenu and updateMenuView
 * collapse that item when the menu is replaced or no longer contains it.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter {

    /**
     * Null until initForMenu first runs.
     */
    public MenuModel menu;
    public final Toolbar toolbar;
    /**
     * Non-null only between an expand and the matching collapse.
     */
    public MenuEntry expandedItem;

    public ToolbarMenuPresenter(@NonNull final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        // This presenter never reports an overflow menu as showing.
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        // Collapse the expanded item of the previous menu.
        if (this.menu != null && expandedItem != null) {
            // The collapse goes through the old menu, so this call must come before the field is
            // reassigned.
            this.menu.collapseItem(expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        // Collapse the expanded item once it is no longer part of the menu.
        if (expandedItem != null) {
            MenuModel menu = this.menu;
            if (menu != null) {
                // Items are matched by identity; finding the expanded item returns early and
                // leaves it expanded.
                final int size = menu.items.size();
                for (int i = 0; i < size; i++) {
                    final MenuItem item = menu.getItem(i);
                    if (item == expandedItem) {
                        return;
                    }
                }
            }
            // This line is also reached when there is no menu at all, so an expanded item is
            // always collapsed in that case.
            collapseItemActionView(expandedItem);
        }
    }

    @Override
    public final boolean collapseItemActionView(MenuEntry item) {
        final Toolbar toolbar = this.toolbar;
        // The action view is told it collapsed while z still refers to it, before it is removed
        // and z is cleared.
        if (toolbar.z instanceof CollapsibleActionView) {
            ((CollapsibleActionView) toolbar.z).onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.z);
        toolbar.removeView(toolbar.y);
        toolbar.z = null;

        // Put back the children hidden while the item was expanded.
        final ArrayList hiddenViews = toolbar.V;
        // The expand loop filled V from the last child to the first, so walking V backwards
        // restores the original order; for example, children A, B, C are parked as [C, B, A] and
        // re-added as A, B, C.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView((View) hiddenViews.get(i));
        }
        // V is cleared so the next expand starts with an empty list.
        hiddenViews.clear();
        expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);
        toolbar.w();
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuEntry item) {
        final Toolbar toolbar = this.toolbar;
        toolbar.c();
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // y is detached from any other ViewGroup before being added.
        final ViewParent parent = toolbar.y.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                final ViewGroup vg = (ViewGroup) parent;
                vg.removeView(toolbar.y);
            }
            toolbar.addView(toolbar.y);
        }

        toolbar.z = item.getActionView();
        // Recording the item here lets updateMenuView and a later collapse find it.
        expandedItem = item;
        final ViewParent parent2 = toolbar.z.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                final ViewGroup vg = (ViewGroup) parent2;
                vg.removeView(toolbar.z);
            }
            // The new params keep only the vertical bits of E and force START horizontally; for
            // example, an E of Gravity.CENTER gives CENTER_VERTICAL | START. viewType 2 marks the
            // view so the hiding loop keeps it.
            final ToolbarLayoutParams lp = Toolbar.h();
            lp.gravity = (toolbar.E & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.START;
            lp.viewType = 2;
            toolbar.z.setLayoutParams(lp);
            toolbar.addView(toolbar.z);
        }

        // Hide the other children while the action view is expanded.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            final View child = toolbar.getChildAt(i);
            // The loop walks from the end so that removeViewAt(i) does not shift indices still to
            // be visited; each child must carry ToolbarLayoutParams, or the cast throws
            // ClassCastException.
            if (((ToolbarLayoutParams) child.getLayoutParams()).viewType != 2 && child != toolbar.r) {
                toolbar.removeViewAt(i);
                toolbar.V.add(child);
            }
        }

        toolbar.requestLayout();
        item.actionViewExpanded = true;
        item.menu.onItemsChanged(false);

        // If the action view can collapse, notify it that it is expanded.
        if (toolbar.z instanceof CollapsibleActionView) {
            ((CollapsibleActionView) toolbar.z).onActionViewExpanded();
        }

        toolbar.w();

        // The method returns true after every expand, as collapse does.
        return true;
    }


}

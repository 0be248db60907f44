/*
 * Forwards a menu item's expand and collapse callbacks to another listener, first passing the raw
 * MenuItem through wrapper.wrap so the listener receives the wrapped item, and passes the
 * listener's boolean result back unchanged.
 */
package com.welsavex.base;

import android.view.MenuItem;

public final class ActionExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItem.OnActionExpandListener listener;
    public final MenuItemWrapper wrapper;

    public ActionExpandListenerWrapper(MenuItemWrapper menuWrapper, MenuItem.OnActionExpandListener listener) {
        this.wrapper = menuWrapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return listener.onMenuItemActionCollapse(wrapper.wrap(menuItem));
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        return listener.onMenuItemActionExpand(wrapper.wrap(menuItem));
    }
}

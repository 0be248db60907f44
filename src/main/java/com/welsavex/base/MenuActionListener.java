/*
 * Callback for menu item selections and for updates to items within a menu.
 */
package com.welsavex.base;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemSelected(Menu menu, MenuItem item);

    void onItemUpdated(Menu menu, ItemUpdate update);
}

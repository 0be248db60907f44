/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package com.welsavex.base;

public interface Refreshable {
    void refresh();
}

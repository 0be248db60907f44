/*
 * Dispatches code 2 to the sheet's dispatcher only while the sheet is pending, after null-checking
 * its host.
 */
package com.welsavex.base;

public final class SheetRefresher {
    public final Sheet sheet;

    public SheetRefresher(Sheet sheet) {
        this.sheet = sheet;
    }

    public final void flushPending() {
        if (sheet.pending) {
            sheet.host.getClass();
            sheet.dispatcher.dispatch(2);
        }
    }
}

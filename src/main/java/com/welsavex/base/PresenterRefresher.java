package com.welsavex.base;

/** A presenter that reloads its view's data. */
public interface PresenterRefresher {
    void refresh();
}

/*
 * Submits the SearchView's query on every editor action from the TextView it listens to, whatever
 * the action id or key event, and always reports the action as handled.
 */
package com.welsavex.base;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchView searchView;

    public SearchViewEditorActionListener(final SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        searchView.onSubmitQuery();
        return true;
    }
}

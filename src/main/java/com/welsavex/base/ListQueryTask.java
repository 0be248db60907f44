/*
 * Cancelable task that, when called, fetches the current list from its ListSource and runs the
 * store's TypefaceCache query with the request's key, returning whatever the query returns.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ListQueryTask extends RankedItem implements CancelableTask {

    public final CacheStore store;
    public final ListSource input;
    public final QueryRequest request;

    public ListQueryTask(@NonNull CacheStore store, @NonNull ListSource input, @NonNull QueryRequest request) {
        super(0);
        this.store = store;
        this.input = input;
        this.request = request;
    }

    @Nullable
    @Override
    public final Object call() {
        // The cache is read when call runs, not at construction, so the task sees the store as it
        // is at that moment.
        final TypefaceCache cache = store.cache;
        CacheControlFactory.checkNotNull(cache);
        final List objects = input.getList();
        return cache.query(request.params.key, objects);
    }
}

package com.welsavex.base;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/** On confirm, keeps only the first limit items of the picked list and hands them on. */
public final class LimitSelectionListener implements DialogInterface.OnClickListener {
    public final List list;
    public final int limit;
    public final ListCallback callback;

    public LimitSelectionListener(List list, int limit, ListCallback callback) {
        this.list = list;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copies the sublist so later changes to list do not show in the result. A limit above the
        // size takes the whole list (limit 5 of 3 gives 3); a negative limit throws.
        callback.onResult(new ArrayList(list.subList(0, Math.min(limit, list.size()))));
    }
}

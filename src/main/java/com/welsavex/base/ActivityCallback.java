package com.welsavex.base;


import androidx.activity.result.contract.ActivityResultContract;

import com.welsavex.blank.activity.LogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Activity callbacks. Kind 2 (kind, LogActivity) receives the list of log files and shows them in
 * the log screen's list, one row per file; a tap on a row shares the file. The (result, helper) form is a Runnable that hands a
 * result known before launch to the helper (a {@link Consumer}) on the main thread.
 */
public final class ActivityCallback implements io.reactivex.rxjava3.functions.Consumer<Object>, Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    /**
     * Only this form sets payload and fixes kind at 1. run() casts payload and target, so it must
     * not run on an object built with the other constructor.
     */
    public ActivityCallback(ActivityResultContract.SynchronousResult<?> result, Object helper) {
        this.kind = 1;
        this.target = helper;
        this.payload = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Object value = ((ActivityResultContract.SynchronousResult<?>) payload).getValue();
        ((Consumer<Object>) target).accept(value);
    }

    @Override
    public void accept(Object value) {
        LogActivity activity = (LogActivity) target;
        List<Object> files = new ArrayList<>();
        // A value that is not a List, and entries that are not File, are dropped, so a null value
        // shows an empty list.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof File) {
                    files.add(item);
                }
            }
        }
        // One row per log file (its path); a tap shares the file (CornerLabelFormatter.onValue).
        BlurTypeAdapter adapter = new BlurTypeAdapter(files);
        adapter.registerBinder(File.class, new MultiTypeAdapter(new CornerLabelFormatter(0, activity), 4));
        activity.logView.setAdapter(adapter);
    }
}

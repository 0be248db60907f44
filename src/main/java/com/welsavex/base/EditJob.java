package com.welsavex.base;

/** The edit to apply to one batch page: its editor settings (photo, canvas, colours, filter ...). */
public final class EditJob {
    /**
     * This is all EditItem parcels of the job.
     */
    public EditorSettings settings;

    public EditJob(EditorSettings settings) {
        this.settings = settings;
    }
}

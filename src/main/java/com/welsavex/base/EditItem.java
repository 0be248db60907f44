package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;

/**
 * A batch page: the picked photo (as an {@link ImageItem}) with its edit job and, once rendered,
 * the saved output.
 */
public class EditItem extends ImageItem {
    public EditJob editJob;
    public SavedImage savedImage;
    /** The editor's saved edit of this page, to resume it on the next tap (kept for this session, not parcelled). */
    public SingleImageData savedEdit;

    /** The last argument is the Kotlin defaults mask of the original constructor; it is not used. */
    public EditItem(long id, Uri uri, EditJob editJob, SavedImage savedImage, boolean modified, int defaultsMask) {
        super(id, uri);
        this.editJob = editJob;
        this.savedImage = savedImage;
        this.modified = modified;
    }

    protected EditItem(Parcel in) {
        super(in);
        // Must follow writeToParcel's order: superclass state, editor settings, then saved output
        // uri.
        EditorSettings settings = in.readParcelable(EditorSettings.class.getClassLoader());
        // Null settings restore no edit job, and a null uri restores no saved image.
        editJob = settings == null ? null : new EditJob(settings);
        Uri saved = in.readParcelable(Uri.class.getClassLoader());
        savedImage = saved == null ? null : new SavedImage(saved);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the job's settings and the output's uri, not the wrappers; a null is written for
        // a missing job or output.
        dest.writeParcelable(editJob == null ? null : editJob.settings, flags);
        dest.writeParcelable(savedImage == null ? null : savedImage.uri, flags);
    }

    public static final Creator<EditItem> CREATOR = new Creator<EditItem>() {
        @Override
        public EditItem createFromParcel(Parcel in) {
            return new EditItem(in);
        }

        @Override
        public EditItem[] newArray(int size) {
            return new EditItem[size];
        }
    };
}

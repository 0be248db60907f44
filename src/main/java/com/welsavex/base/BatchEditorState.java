package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * State of the batch editor (the batch "EditorState"; base/EditorState is the single-photo
 * editor's): the pages ({@link #images}, also named {@link #items}), photos still to be added
 * ({@link #pendingImages}), the page shown and the output name.
 */
public final class BatchEditorState implements Parcelable {
    /** The pages, EditItems (ImageItems with their edit job and saved output). */
    public final ArrayList images;
    /** Same list as {@link #images}. */
    public final ArrayList items;
    /** Photos handed to the screen that are not pages yet; null once taken over. */
    public ArrayList<Uri> pendingImages;
    public int currentIndex;
    /** Base name of the exported files, null for the default. */
    public String outputName;

    public BatchEditorState(ArrayList images, ArrayList<Uri> pendingImages, int currentIndex, String outputName) {
        // A null list becomes empty, so images and items are never null.
        this.images = images != null ? images : new ArrayList();
        // Both fields name one list, so a change through either shows in both.
        this.items = this.images;
        this.pendingImages = pendingImages;
        this.currentIndex = currentIndex;
        this.outputName = outputName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel dest, int flags) {
        // Pages are written as EditItems and read back with EditItem.CREATOR, so every page must
        // be an EditItem.
        dest.writeTypedList((java.util.List<EditItem>) images);
        // A null list is written as null and read back as null, so the taken-over state survives a
        // round trip.
        dest.writeTypedList(pendingImages);
        dest.writeInt(currentIndex);
        dest.writeString(outputName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatchEditorState> CREATOR = new Creator<BatchEditorState>() {
        @Override
        public BatchEditorState createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: pages, pending photos, index, name.
            ArrayList<EditItem> images = in.createTypedArrayList(EditItem.CREATOR);
            ArrayList<Uri> pending = in.createTypedArrayList(Uri.CREATOR);
            int index = in.readInt();
            String name = in.readString();
            return new BatchEditorState(images, pending, index, name);
        }

        @Override
        public BatchEditorState[] newArray(int size) {
            return new BatchEditorState[size];
        }
    };
}

/*
 * Holds one photo's editing state and carries it through a Parcel. The public constructor checks
 * the Uri by decoding only the bounds and requires a positive preview area, then init fills fixed
 * defaults. The Parcel constructor reads fields in exactly writeToParcel's order, runs the same
 * init, and then lets each layer read its positions. Views are not parcelled, so a restored
 * session has null photoView, overlayView and progressView.
 */
package com.welsavex.base;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.welsavex.base.exception.FriendlyException;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo being edited in the legacy editor: the photo (Uri and full size), the preview area it
 * may use, the canvas settings, the preview, the background layers of each kind and the preview
 * views. Parcelled across activity re-creation (the views, bitmaps and palettes are not).
 */
public final class PhotoSession implements Parcelable {
    public final Uri uri;
    public final int photoWidth;
    public final int photoHeight;
    /** Room the preview may take in the container, in pixels. */
    public final int availableWidth;
    public final int availableHeight;
    public final CanvasConfig canvasSettings = new CanvasConfig();
    public final PreviewData previewData = new PreviewData();
    public final ColorPreset colorData = new ColorPreset();
    public final GradientsPreset gradientData = new GradientsPreset();
    public final BlurPreset blurData = new BlurPreset();
    public final TilePreset tileData = new TilePreset();
    public final List<PaletteLayer> layers = new ArrayList<>();
    /** Corner radius of the exported photo in percent (0 = square corners). */
    public int cornerRadius;
    /** Quarter turns of the preview photo (positive = clockwise) and its mirroring. */
    public int rotation;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public transient ImageView photoView;
    public transient ImageView overlayView;
    public transient View progressView;

    /** Reads the photo's size (on a worker thread); a photo that cannot be read fails. */
    public PhotoSession(Uri uri, int availableWidth, int availableHeight, ImageView photoView, ImageView overlayView, View progressView) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, giving the size without loading pixels. A null Uri
        // short-circuits before decoding, and both a null Uri and an unreadable one throw before
        // any field is set.
        if (uri == null || !BitmapDecoder.decodeBounds(uri, bounds)) {
            throw new IllegalArgumentException("Cannot read the photo " + uri);
        }
        // A zero or negative width or height throws FriendlyException rather than
        // IllegalArgumentException.
        if (availableWidth <= 0 || availableHeight <= 0) {
            throw new FriendlyException("The preview has no room yet");
        }
        this.uri = uri;
        this.photoWidth = bounds.outWidth;
        this.photoHeight = bounds.outHeight;
        this.availableWidth = availableWidth;
        this.availableHeight = availableHeight;
        this.photoView = photoView;
        this.overlayView = overlayView;
        this.progressView = progressView;
        init();
    }

    private PhotoSession(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        photoWidth = in.readInt();
        photoHeight = in.readInt();
        availableWidth = in.readInt();
        availableHeight = in.readInt();
        // The reads must follow writeToParcel field for field; reading one out of place shifts
        // every value after it.
        canvasSettings.percent = in.readInt();
        canvasSettings.blurRadius = in.readInt();
        cornerRadius = in.readInt();
        rotation = in.readInt();
        flipHorizontal = in.readByte() != 0;
        flipVertical = in.readByte() != 0;
        blurData.radius = in.readInt();
        colorData.customEnabled = in.readByte() != 0;
        gradientData.customEnabled = in.readByte() != 0;
        // The ratio is rebuilt from the single float that writeToParcel took from
        // PreviewCalculator.ratioValue, not from a stored CanvasRatio.
        canvasSettings.ratio = new CanvasRatio(in.readFloat());
        previewData.frameWidth = in.readInt();
        previewData.frameHeight = in.readInt();
        previewData.canvasWidth = in.readInt();
        previewData.canvasHeight = in.readInt();
        // init has to come before the loop, since it is what fills layers; with an empty list the
        // layer positions would stay unread in the parcel.
        init();
        for (PaletteLayer layer : layers) {
            layer.readPositions(in);
        }
    }

    private void init() {
        previewData.source = uri;
        // The background starts white on every construction, including a restore, because it is
        // not parcelled.
        previewData.background = new ColorItem(Color.WHITE);
        // The order of these adds fixes the order in which layer positions are written and read
        // back.
        layers.add(colorData);
        layers.add(gradientData);
        layers.add(blurData);
        layers.add(tileData);
        // The list is cleared first so only these items remain. The loop adds radii 5, 10, 15, 20
        // and 25, five items, each with a null path.
        blurData.items.clear();
        for (int radius = 5; radius <= 25; radius += 5) {
            blurData.items.add(new BlurItem(null, radius));
        }
    }

    /** Frees the preview bitmaps. */
    public void release() {
        // Only bitmaps not yet recycled are recycled, then the references are dropped. A second
        // call finds nulls and does nothing.
        if (previewData.previewBitmap != null && !previewData.previewBitmap.isRecycled()) {
            previewData.previewBitmap.recycle();
        }
        previewData.previewBitmap = null;
        // Blur thumbnails are freed the same way, one item at a time.
        for (BlurItem item : blurData.items) {
            if (item.bitmap != null && !item.bitmap.isRecycled()) {
                item.bitmap.recycle();
            }
            item.bitmap = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(photoWidth);
        dest.writeInt(photoHeight);
        dest.writeInt(availableWidth);
        dest.writeInt(availableHeight);
        dest.writeInt(canvasSettings.percent);
        dest.writeInt(canvasSettings.blurRadius);
        dest.writeInt(cornerRadius);
        dest.writeInt(rotation);
        dest.writeByte((byte) (flipHorizontal ? 1 : 0));
        dest.writeByte((byte) (flipVertical ? 1 : 0));
        dest.writeInt(blurData.radius);
        dest.writeByte((byte) (colorData.customEnabled ? 1 : 0));
        dest.writeByte((byte) (gradientData.customEnabled ? 1 : 0));
        // The ratio is stored as the derived float, matching the new CanvasRatio built on read.
        dest.writeFloat(PreviewCalculator.ratioValue(this));
        dest.writeInt(previewData.frameWidth);
        dest.writeInt(previewData.frameHeight);
        dest.writeInt(previewData.canvasWidth);
        dest.writeInt(previewData.canvasHeight);
        // Layer positions go last, after all fixed fields, matching where the Parcel constructor
        // reads them.
        for (PaletteLayer layer : layers) {
            layer.writePositions(dest);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoSession> CREATOR = new Creator<PhotoSession>() {
        @Override
        public PhotoSession createFromParcel(Parcel in) {
            return new PhotoSession(in);
        }

        @Override
        public PhotoSession[] newArray(int size) {
            return new PhotoSession[size];
        }
    };
}

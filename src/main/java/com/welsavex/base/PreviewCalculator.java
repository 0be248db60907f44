package com.welsavex.base;

import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays out the legacy editor's preview: the canvas frame (overlay, the background) of the chosen
 * ratio fitted in the available room, and the photo inside it at the border percent; also turns
 * and mirrors the preview photo.
 */
public final class PreviewCalculator {
    private PreviewCalculator() {
    }

    /** Canvas ratio as width / height; 0 when the photo's own ratio is used. */
    public static float ratioValue(PhotoSession session) {
        CanvasRatio ratio = session.canvasSettings.ratio;
        return ratio == null ? 0f : ratio.getValue();
    }

    /** Fits the canvas frame of the chosen ratio into the available room. */
    public static void computeCanvasSize(PhotoSession session) {
        float ratio = ratioValue(session);
        // A ratio of 0 or less means the photo's own ratio is used; a zero photo height falls back
        // to a square.
        if (ratio <= 0f) {
            ratio = session.photoHeight == 0 ? 1f : (float) session.photoWidth / session.photoHeight;
        }
        int width = session.availableWidth;
        // The frame is fitted width first, then by height if too tall. In 1000x800 room, ratio 2
        // gives 1000x500; ratio 1 gives 1000 high, too tall, so 800x800.
        int height = Math.round(width / ratio);
        if (height > session.availableHeight) {
            height = session.availableHeight;
            width = Math.round(height * ratio);
        }
        // At least 1 pixel, so the rescale in layoutBorder never divides by zero.
        session.previewData.frameWidth = Math.max(1, width);
        session.previewData.frameHeight = Math.max(1, height);
    }

    /** Sizes the photo preview: the photo fitted in the frame, times the border percent. */
    public static void computePhotoSize(PhotoSession session) {
        PreviewData data = session.previewData;
        // A zero frameWidth means the frame has not been computed yet.
        if (data.frameWidth == 0) {
            computeCanvasSize(session);
        }
        float photoRatio = session.photoHeight == 0 ? 1f : (float) session.photoWidth / session.photoHeight;
        // A percent of 100 fills the frame. A 3:2 photo in an 800x800 frame fits at 800x533; at 80
        // percent it becomes 640x427.
        float scale = session.canvasSettings.percent / 100f;
        float width = data.frameWidth;
        float height = width / photoRatio;
        if (height > data.frameHeight) {
            height = data.frameHeight;
            width = height * photoRatio;
        }
        data.canvasWidth = Math.max(1, Math.round(width * scale));
        data.canvasHeight = Math.max(1, Math.round(height * scale));
    }

    /** Gives the overlay (background) view the frame size. */
    public static void layoutBackground(PhotoSession session) {
        ImageView overlay = session.overlayView;
        if (overlay != null) {
            setSize(overlay, session.previewData.frameWidth, session.previewData.frameHeight);
        }
    }

    /** Gives the photo view the photo preview size and applies the turn and mirroring. */
    public static void layoutPhoto(PhotoSession session) {
        ImageView photo = session.photoView;
        if (photo == null) {
            return;
        }
        // setImageMatrix only takes effect with the MATRIX scale type, which layoutBorder relies
        // on.
        photo.setScaleType(ImageView.ScaleType.MATRIX);
        setSize(photo, session.previewData.canvasWidth, session.previewData.canvasHeight);
        // rotation counts clockwise quarter turns from 0 to 3; view rotation is in degrees.
        photo.setRotation(session.rotation * 90f);
        // A negative scale mirrors the view around its pivot, which is the view's centre unless
        // the pivot is set.
        photo.setScaleX(session.flipHorizontal ? -1f : 1f);
        photo.setScaleY(session.flipVertical ? -1f : 1f);
    }

    /** Re-sizes the photo after a border change, scaling the shown bitmap with it. */
    public static void layoutBorder(PhotoSession session) {
        PreviewData data = session.previewData;
        int oldWidth = data.canvasWidth;
        int oldHeight = data.canvasHeight;
        computePhotoSize(session);
        ImageView photo = session.photoView;
        // An old size of 0 means the photo has not been laid out before, so there is nothing to
        // rescale.
        if (photo != null && oldWidth > 0 && oldHeight > 0
                && (oldWidth != data.canvasWidth || oldHeight != data.canvasHeight)) {
            Matrix matrix = new Matrix(photo.getImageMatrix());
            // The matrix is scaled by new size over old size; for example, a width going from 640
            // to 480 scales by 0.75.
            matrix.postScale((float) data.canvasWidth / oldWidth, (float) data.canvasHeight / oldHeight);
            photo.setImageMatrix(matrix);
        }
        layoutPhoto(session);
    }

    /** Turns the preview photo a quarter to the left or right. */
    public static void rotate(PhotoSession session, boolean left) {
        // Adding 4 before the second % keeps the result within 0 to 3: turning left from 0 gives
        // -1 % 4 = -1, then (-1 + 4) % 4 = 3.
        session.rotation = ((session.rotation + (left ? -1 : 1)) % 4 + 4) % 4;
        layoutPhoto(session);
    }

    /** Mirrors the preview photo horizontally or vertically. */
    public static void flip(PhotoSession session, boolean horizontal) {
        if (horizontal) {
            session.flipHorizontal = !session.flipHorizontal;
        } else {
            session.flipVertical = !session.flipVertical;
        }
        layoutPhoto(session);
    }

    private static void setSize(ImageView view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params is left at its current size.
        if (params == null) {
            return;
        }
        // setLayoutParams requests a new layout, so it is skipped when the size is unchanged.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}

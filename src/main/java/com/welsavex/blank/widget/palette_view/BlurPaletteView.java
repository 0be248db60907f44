/*
 * Draws blur items as bitmap thumbnails and loads a missing bitmap off the main thread, redrawing
 * when it arrives. While a bitmap is missing, its cell shows a dark rounded placeholder. The
 * loading flag keeps at most one load in flight, and the stored disposable lets replaceItems and
 * attach cancel it. A load that reports false sets touchLocked, which blocks touch handling until
 * the items are replaced. Saved state adds the item list to the base selection, and no check mark
 * is drawn.
 */
package com.welsavex.blank.widget.palette_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welsavex.base.BasePaletteView;
import com.welsavex.base.BlurItem;
import com.welsavex.base.PaletteItem;
import com.welsavex.base.SimpleObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BlurPaletteView extends BasePaletteView {
    /**
     * This is set when a load returns false and cleared only by replaceItems.
     */
    public boolean touchLocked;

    Disposable loadDisposable;
    /**
     * The flag is shared by every item. It is set in onSubscribe and cleared on success, error,
     * replacement or attach, so only one load runs at a time across the whole view.
     */
    boolean loading;

    public BlurPaletteView(Context context) {
        super(context);
    }

    public BlurPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void replaceItems(List items, boolean selectFirstItem) {
        touchLocked = false;
        loading = false;
        // The old load is disposed so its result cannot change the flags or redraw for the new
        // list.
        cancelLoading();
        super.replaceItems(items, selectFirstItem);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A pending load is dropped and the flag cleared, so the first draw after attach can start
        // a fresh load.
        cancelLoading();
        loading = false;
    }

    private void cancelLoading() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * This override is empty, so no check mark is ever painted over blur thumbnails.
     */
    @Override public final void drawCheckMark(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
    }

    @Override public final void drawItem(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        BlurItem albumBitmap = (BlurItem) item;
        Bitmap bitmap = albumBitmap.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            // The bitmap is drawn at its own size from the cell's top-left corner, with no scaling
            // to the cell bounds.
            canvas.drawBitmap(bitmap, left, top, null);
        } else {
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.DKGRAY);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);

            // While a load is pending, other missing items keep their placeholders. After a
            // successful load, invalidate leads to another draw, which starts a load for the next
            // missing item.
            if (loading) {
                return;
            }

            // loadBitmap runs on the io scheduler, and the callbacks arrive on the main thread,
            // where the flags and invalidate are touched.
            Single.fromCallable((Callable<Boolean>) () -> albumBitmap.loadBitmap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver() {
                        @Override public final void onSuccess(Object result) {
                            Boolean load = (Boolean) result;
                            if (load) {
                                invalidate();
                            }
                            // A false result locks touch for the whole view, not only for this
                            // item.
                            touchLocked = !load;
                            loading = false;
                        }

                        @Override public final void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            // onSubscribe is called during subscribe(), before the io work, so
                            // loading is already true when drawItem returns and the next drawn
                            // item does not start a second load.
                            loadDisposable = disposable;
                            loading = true;
                        }

                        @Override public final void onError(Throwable e) {
                            super.onError(e);
                            // An error clears loading but leaves touchLocked as it was, so a later
                            // draw tries the load again.
                            loading = false;
                        }
                    });
        }
    }

    @Override public final void handleTouch(MotionEvent event) {
        if (touchLocked) {
            return;
        }

        super.handleTouch(event);
    }

    @Override protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The base state keeps the selected index, and this adds the item list.
        return new BlurSavedState(superState, selectedIndex, items);
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type goes to the base class unchanged.
        if (!(state instanceof BlurSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        BlurSavedState savedState = (BlurSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The restored list replaces the current items as they are, without going through
        // replaceItems.
        items = savedState.items;
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    static final class BlurSavedState extends BasePaletteView.SavedState {
        private final List<BlurItem> items;

        private BlurSavedState(Parcelable superState, int selectedPosition, List<? extends PaletteItem> items) {
            super(superState, selectedPosition);
            // The cast is unchecked because the view's items are held untyped.
            this.items = (List<BlurItem>) items;
        }

        BlurSavedState(Parcel in) {
            super(in);
            items = new ArrayList<>();
            // The base fields are read first, then the list with BlurItem's class loader, which
            // matches the order in writeToParcel.
            in.readList(items, BlurItem.class.getClassLoader());
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(items);
        }

        // Parcelable requires this CREATOR to rebuild the saved state from a Parcel.
        public static final Creator<BlurSavedState> CREATOR = new Creator<BlurSavedState>() {
            @Override public BlurSavedState createFromParcel(Parcel in) {
                return new BlurSavedState(in);
            }

            @Override public BlurSavedState[] newArray(int size) {
                return new BlurSavedState[size];
            }
        };
    }
}

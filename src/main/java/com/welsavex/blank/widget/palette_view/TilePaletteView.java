/*
 * Draws palette entries as rounded rectangles filled with a repeating bitmap tile, and carries the
 * item list through view state saving. drawItem turns each TileItem's bitmap into a BitmapShader
 * once and stores it on the item, so later draws reuse it, while the overlay hook draws nothing.
 * SavedState lets the parent write its own fields first and then appends the item list, reading
 * both back in the same order.
 */
package com.welsavex.blank.widget.palette_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.welsavex.base.BitmapUtils;
import com.welsavex.base.PaletteItem;
import com.welsavex.base.PaletteView;
import com.welsavex.base.TileItem;

import java.util.ArrayList;
import java.util.List;

public class TilePaletteView extends PaletteView {

	public TilePaletteView(Context context) {
		this(context, null);
	}

	public TilePaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable state = super.onSaveInstanceState();
		// Stores the current selection index together with the items so both survive the view
		// being recreated.
		return new SavedState(state, selectedIndex, items);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		SavedState s = (SavedState) state;
		super.onRestoreInstanceState(s.getSuperState());
		items = s.items;
	}

	@Override
	public final void drawItemOverlay(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
	}

	@Override
	public final void drawItem(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
		TileItem tileItem = (TileItem) item;
		// The shared paint is reset on every call so a shader or flags left by an earlier draw do
		// not carry over to this item.
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader;
		// A shader already cached on the item skips the bitmap lookup and scaling entirely.
		if (tileItem.shader != null) {
			shader = tileItem.shader;
		} else {
			Bitmap bitmap = tileItem.getBitmap();
			if (bitmap == null) {
				// With no bitmap the rectangle is still drawn, using the reset paint with no
				// shader.
				shader = null;
			} else {
				// Tiles larger than the item are scaled down before being cached as a shader
				Bitmap tile = bitmap.getWidth() > itemSize && bitmap.getHeight() > itemSize
						? BitmapUtils.scale(bitmap, itemSize, itemSize, true) : bitmap;
				// Scaling happens only when both sides exceed itemSize: with itemSize 100 a
				// 200x200 bitmap becomes 100x100, but a 200x50 one is tiled at full size. REPEAT
				// on both axes fills rectangles larger than the tile.
				shader = tileItem.shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
		}
		paint.setShader(shader);
		canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
	}

	static final class SavedState extends PaletteView.PaletteSavedState {
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public final SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}

			@Override
			public final SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		private final List<TileItem> items;

		SavedState(Parcelable superState, int checkedPosition, List<TileItem> items) {
			super(superState, checkedPosition);
			this.items = items;
		}

		SavedState(Parcel in) {
			super(in);
			items = new ArrayList<>();
			// The list is read after the parent's fields, matching the order writeToParcel writes
			// them.
			in.readList(items, TileItem.class.getClassLoader());
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeList(items);
		}
	}
}

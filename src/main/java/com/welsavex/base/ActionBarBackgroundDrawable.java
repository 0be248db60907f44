/*
 * Draws an action bar container's background by delegating to drawables held by that container.
 * Which ones are used depends on the container's flags, read again on each draw and outline query.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
	public final ActionBarContainer container;

	public ActionBarBackgroundDrawable(ActionBarContainer container) {
		this.container = container;
	}

	@Override
	public void draw(Canvas canvas) {
		ActionBarContainer container = this.container;
		// When the container's x flag is set, only w is drawn. Otherwise u is drawn first, and v
		// is layered on top only while y is also set.
		if (container.x) {
			if (container.w != null) {
				container.w.draw(canvas);
			}
		}
		else {
			if (container.u != null) {
				container.u.draw(canvas);
			}
			if (container.v != null && container.y) {
				container.v.draw(canvas);
			}
		}
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void getOutline(Outline outline) {
		ActionBarContainer container = this.container;
		if (container.x) {
			if (container.w != null) {
				container.w.getOutline(outline);
			}
		}
		else if (container.u != null) {
			container.u.getOutline(outline);
		}
	}

	@Override
	public void setAlpha(int i) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}
}

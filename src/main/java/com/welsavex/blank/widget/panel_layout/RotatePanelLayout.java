/*
 * Panel with four icons for rotating left and right and flipping horizontally and vertically,
 * exposed as public fields that are filled once the layout is inflated.
 */
package com.welsavex.blank.widget.panel_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavex.whiteborder.R;

public class RotatePanelLayout extends ConstraintLayout {
	public ImageView rotateLeftIcon;
	public ImageView rotateRightIcon;
	public ImageView flipHorizontalIcon;
	public ImageView flipVerticalIcon;

	public RotatePanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// The fields stay null until this runs.
		super.onFinishInflate();
		rotateLeftIcon = findViewById(R.id.h1);
		rotateRightIcon = findViewById(R.id.h3);
		flipHorizontalIcon = findViewById(R.id.ds);
		flipVerticalIcon = findViewById(R.id.dt);
	}
}

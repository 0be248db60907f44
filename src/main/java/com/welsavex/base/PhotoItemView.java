/*
 * Builds a square photo tile in code: an image view pinned to all four parent edges at a 1:1
 * ratio, with two dark-tinted, single-line buttons side by side along its bottom. The constructor
 * creates the three children and init assigns their ids, looks and constraints. The buttons'
 * constraints refer to each other's ids, so both ids are set before either button's params are
 * built. The getters return the children so callers can work with them directly.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welsavex.whiteborder.R;

public final class PhotoItemView extends ConstraintLayout {

    @NonNull
    public final AppCompatImageView photoView;

    @NonNull
    public final MaterialButton batchEditButton;

    @NonNull
    public final MaterialButton singleEditButton;

    public final MaterialButton getBatchEditIv() {
        return batchEditButton;
    }

    public final AppCompatImageView getPhotoIv() {
        return photoView;
    }

    public final MaterialButton getSingleEditIv() {
        return singleEditButton;
    }

    public PhotoItemView(@NonNull Context context) {
        super(context);
        photoView = new AppCompatImageView(context);
        batchEditButton = new MaterialButton(context);
        singleEditButton = new MaterialButton(context);
        init();
    }

    private void init() {
        photoView.setId(R.id.square_photo_item_view_photo_iv);
        photoView.setImageResource(R.drawable.temp_square_item);
        // In ConstraintLayout a size of 0 means match-constraint and 0 as a target is the parent,
        // so pinning all four sides with ratio 1:1 gives the largest square that fits.
        ConstraintParams photoParams = new ConstraintParams(0, 0);
        photoParams.leftToLeft = 0;
        photoParams.rightToRight = 0;
        photoParams.topToTop = 0;
        photoParams.bottomToBottom = 0;
        photoParams.dimensionRatio = "1:1";
        addView(photoView, photoParams);

        // A single semi-transparent black tint is shared by both buttons' backgrounds.
        ColorStateList btnFaceColor = ColorStateList.valueOf(0x90000000);
        batchEditButton.setId(R.id.batch_edit_iv);
        // Both ids are set here because the batch button's params read singleEditButton.getId();
        // without an id that call would give View.NO_ID and the constraint would have no target.
        singleEditButton.setId(R.id.single_edit_iv);
        batchEditButton.setText(R.string.batch_edit);
        // The color -1 is 0xFFFFFFFF, which is opaque white.
        batchEditButton.setTextColor(-1);
        batchEditButton.setGravity(Gravity.CENTER);
        batchEditButton.setElevation(DensityUtil.toPxFloat(10));
        batchEditButton.setBackgroundResource(R.drawable.bg_btn_square_photo);
        batchEditButton.setBackgroundTintList(btnFaceColor);
        batchEditButton.setSingleLine();
        batchEditButton.setEllipsize(TextUtils.TruncateAt.END);

        // The width runs from the parent's left edge (16 px margin) to the other button, and the
        // 15:4 ratio derives the height; for example, a 300 px width gives an 80 px height.
        ConstraintParams batchEditIvLp = new ConstraintParams(0, 0);
        batchEditIvLp.leftToLeft = 0;
        batchEditIvLp.bottomToBottom = 0;
        batchEditIvLp.bottomMargin = DensityUtil.toPx(16);
        // This constraint and the other button's leftToRight point at each other, which forms a
        // horizontal chain between the parent edges.
        batchEditIvLp.rightToLeft = singleEditButton.getId();
        batchEditIvLp.leftMargin = DensityUtil.toPx(16);
        batchEditIvLp.dimensionRatio = "15:4";
        addView(batchEditButton, batchEditIvLp);

        singleEditButton.setText(R.string.edit_photo);
        singleEditButton.setTextColor(-1);
        singleEditButton.setGravity(Gravity.CENTER);
        singleEditButton.setElevation(DensityUtil.toPxFloat(10));
        singleEditButton.setBackgroundResource(R.drawable.bg_btn_square_photo);
        singleEditButton.setBackgroundTintList(btnFaceColor);
        singleEditButton.setSingleLine();
        singleEditButton.setEllipsize(TextUtils.TruncateAt.END);

        ConstraintParams singleEditIvLp = new ConstraintParams(0, 0);
        singleEditIvLp.leftToRight = batchEditButton.getId();
        singleEditIvLp.rightToRight = 0;
        // The bottom is aligned to the batch button's bottom rather than to the parent, so both
        // buttons sit on the same line using the batch button's 16 px bottom margin.
        singleEditIvLp.bottomToBottom = batchEditButton.getId();
        singleEditIvLp.leftMargin = DensityUtil.toPx(16);
        singleEditIvLp.rightMargin = DensityUtil.toPx(16);
        singleEditIvLp.dimensionRatio = "15:4";
        addView(singleEditButton, singleEditIvLp);
    }
}

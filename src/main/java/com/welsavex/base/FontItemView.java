/*
 * Builds a constraint-layout cell in code. It holds a centred, padded text label of fixed 48dp
 * height and an image pinned to the top-right corner, and callers can switch the label between
 * checked and normal colours and backgrounds.
 */
package com.welsavex.base;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.welsavex.whiteborder.R;

public final class FontItemView extends ConstraintLayout {
    public final ImageView unlockView;
    public final MaterialTextView nameView;

    public FontItemView(Context context) {
        super(context);
        MaterialTextView materialTextView = new MaterialTextView(context, null);
        this.nameView = materialTextView;
        materialTextView.setId(R.id.font_name_tv);
        materialTextView.setText(R.string.fonts);
        materialTextView.setTextColor(context.getColor(R.color.fontTextColor));
        materialTextView.setPadding(DimenUtils.dpToPx(16.0f), 0, DimenUtils.dpToPx(16.0f), 0);
        materialTextView.setLetterSpacing(0.1f);
        // 17 is Gravity.CENTER, which centres the text both horizontally and vertically.
        materialTextView.setGravity(17);
        materialTextView.setTextSize(14.0f);
        // Width wraps the text (the 72dp matchConstraintMaxWidth caps only a match-constraint width). Height is fixed at 48dp.
        ConstraintParams nameParams = new ConstraintParams(-2, DimenUtils.dpToPx(48.0f));
        // With all four sides tied to the parent (0), the label is centred. The unequal margins of
        // 8dp on top and 16dp below shift it up by (16 - 8) / 2 = 4dp.
        nameParams.leftToLeft = 0;
        nameParams.topToTop = 0;
        nameParams.rightToRight = 0;
        nameParams.bottomToBottom = 0;
        nameParams.topMargin = DimenUtils.dpToPx(8.0f);
        nameParams.bottomMargin = DimenUtils.dpToPx(16.0f);
        nameParams.matchConstraintMaxWidth = DimenUtils.dpToPx(72.0f);
        addView(materialTextView, nameParams);
        // getContext() returns the same context that was passed to the constructor.
        ImageView imageView = new ImageView(getContext());
        this.unlockView = imageView;
        imageView.setId(R.id.unlock_iv);
        ConstraintParams unlockParams = new ConstraintParams(-2, -2);
        // The image wraps its content and sits 8dp in from the parent's top and right edges.
        unlockParams.rightToRight = 0;
        unlockParams.topToTop = 0;
        unlockParams.topMargin = DimenUtils.dpToPx(8.0f);
        unlockParams.rightMargin = DimenUtils.dpToPx(8.0f);
        addView(imageView, unlockParams);
    }

    /**
     * Only the label changes. True applies the checked text colour and background, and false
     * restores the normal pair.
     */
    public void setChecked(boolean z) {
        MaterialTextView materialTextView = this.nameView;
        if (z) {
            materialTextView.setTextColor(getContext().getColor(R.color.menuFgCheckedColor));
            materialTextView.setBackgroundResource(R.drawable.bg_font_checked);
        } else {
            materialTextView.setTextColor(getContext().getColor(R.color.menuFgNormalColor));
            materialTextView.setBackgroundResource(R.drawable.bg_font_normal);
        }
    }
}

/*
 * A thumbnail card for a chosen decoration: an 80dp CoverImageView centred in a rounded, stroked
 * MaterialCardView, with a remove icon in the top-end corner. bind passes the settings and
 * template to the cover, sizes the cover by the template's type, sets the remove icon's backdrop,
 * and then either loads the input image through ImageLoader with a rounded mask or clears the
 * cover. bind reads and rewrites the FrameLayout params the constructor gave the cover.
 */
package com.welsavex.base;

import static com.welsavex.base.ScreenUtils.dpToPx;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welsavex.whiteborder.R;

public final class DecorPreviewCard extends com.google.android.material.card.MaterialCardView {
    public final CoverImageView coverView;
    public final ImageView removeButton;
    public final int coverPadding;
    public final int coverSize;
    public final int innerCoverSize;
    /**
     * Field initialisers run right after the super call, so cornerRadius is already set when
     * setRadius reads it; bind uses the same radius for the image mask.
     */
    public final int cornerRadius = dpToPx(4);

    public DecorPreviewCard(Context context) {
        super(context, null, 0);
        super.setRadius(cornerRadius);
        super.setStrokeColor(Color.DKGRAY);
        super.setStrokeWidth(1);
        super.setCardBackgroundColor(context.getColor(R.color.decorPreviewBgColor));

        coverSize = dpToPx(80);
        coverPadding = dpToPx(4);
        // At density 2, coverSize is 160px and coverPadding is 8px, so the inner size is 160 - 2*8
        // = 144px.
        innerCoverSize = coverSize - coverPadding * 2;

        coverView = new CoverImageView(context);
        coverView.setId(R.id.decor_selected_preview_cover_iv);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.borderColor = Color.GRAY;
        coverView.borderWidth = 1;
        // borderColor and borderWidth are plain field writes, so the view must be invalidated to
        // redraw with them.
        coverView.invalidate();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(coverSize, coverSize);
        lp.gravity = Gravity.CENTER;
        super.addView(coverView, lp);

        removeButton = new ImageView(context);
        removeButton.setId(R.id.decor_selected_preview_remove_iv);
        removeButton.setImageResource(R.drawable.ic_remove_decor);
        removeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The remove button wraps its icon in the top-end corner,
        // without scaling it up.
        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        super.addView(removeButton, lp);
    }

    /**
     * Type 1 shrinks the cover to innerCoverSize with coverPadding on every side, so it still
     * fills coverSize overall (144px + 2*8px = 160px at density 2). Any other type uses the full
     * size with no margin.
     */
    private void setCoverLayoutParams(int type) {
        int widthAndHeight;
        int margin;
        if (type == 1) {
            widthAndHeight = this.innerCoverSize;
            margin = coverPadding;
        } else {
            widthAndHeight = coverSize;
            margin = 0;
        }
        var lp = (FrameLayout.LayoutParams) coverView.getLayoutParams();
        lp.width = widthAndHeight;
        lp.height = widthAndHeight;
        lp.leftMargin = margin;
        lp.topMargin = margin;
        lp.rightMargin = margin;
        lp.bottomMargin = margin;
        coverView.setLayoutParams(lp);
    }

    public final void bind(EditorSettings settings, WatermarkTemplate decor) {
        var cover = this.coverView;
        cover.settings = settings;
        cover.decor = decor;
        cover.invalidate();
        cover.invalidate();
        // decor must not be null, because getType is called on it directly.
        int type = decor.getType();
        setCoverLayoutParams(type);

        ImageView closeView = this.removeButton;
        // Type 0 leaves the remove icon on a transparent background; every other type gets a
        // semi-transparent black backdrop behind it.
        if (type == 0) {
            closeView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            closeView.setBackgroundColor(0x32000000);
        }

        // An image loads only for type 0 with non-null settings and a non-null inputUri. Every
        // other path clears the cover, so no earlier image or pending request stays on it.
        if (type != 0) {
            ImageLoader.with(cover).clear(cover);
            return;
        }
        if (settings == null) {
            ImageLoader.with(cover).clear(cover);
            return;
        }
        Uri uri = settings.inputUri;
        if (uri == null) {
            ImageLoader.with(cover).clear(cover);
            return;
        }

        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = ImageLoader.with(cover).load(uri);
        int maskColor = getContext().getColor(R.color.maskColor);
        // The mask uses the card's cornerRadius and the maskColor resource, so the loaded image's
        // corners match the card.
        RoundedMaskTransformation trans = new RoundedMaskTransformation(cornerRadius, maskColor);
        request.transform(trans).into(cover);
    }
}

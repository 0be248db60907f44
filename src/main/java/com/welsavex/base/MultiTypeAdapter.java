/*
 * Creates and binds list row views for six kinds of row, chosen once by the viewType given at
 * construction: aspect-ratio choices, square photo thumbnails, icon-and-label layout options,
 * downloadable font rows, file path rows, and square blur thumbnails. onCreateViewHolder builds
 * the row view and its holder for that type. The bind methods then copy the item and the shared
 * config callback into the holder and fill its views. The three-argument bind applies partial
 * updates from payloads for photo, font and blur rows, and falls back to a full bind when the
 * payload list is empty.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.welsavex.blank.activity.DownloadFontActivity;
import com.welsavex.blank.model.font.DownloadFontItem;
import com.welsavex.whiteborder.R;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class MultiTypeAdapter extends BaseParamHolder {
    /**
     * Fixed for the life of the adapter, so one instance serves a single kind of row; any value
     * other than 0 to 4 falls to the blur row branch when creating and binding.
     */
    public final int viewType;

    public MultiTypeAdapter(ValueCallback2 callback, int viewType) {
        super(callback);
        this.viewType = viewType;
    }

    /**
     * Always selects view type 3, the downloadable font row.
     */
    public MultiTypeAdapter(AppCallbacks callbacks, AppCallbacks otherCallbacks) {
        super(callbacks);
        this.viewType = 3;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                // Inflated without attaching to the parent; attaching is left to the list.
                return new AspectRatioViewHolder(layoutInflater.inflate(R.layout.ucrop_aspect_ratio, viewGroup, false));
            case 1:
                // 48dp converted to pixels and used for both width and height, giving a square
                // cell.
                int itemSize = DimenUtils.dpToPx(48.0f);
                PhotoImageView photoImageView = new PhotoImageView(viewGroup.getContext());
                photoImageView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
                return new ButtonClickListener(photoImageView);
            case 2:
                // This holder gets the adapter's config when it is created, while the other types
                // get it during bind.
                return new MultiModeViewHolder(new MultiModeLayout(viewGroup.getContext(), 1), this.config);
            case 3:
                DownloadFontItemView downloadFontItemView = new DownloadFontItemView(viewGroup.getContext());
                // Full parent width (-1 is MATCH_PARENT) and a fixed height of 100dp.
                downloadFontItemView.setLayoutParams(new ViewGroup.LayoutParams(-1, DimenUtils.dpToPx(100.0f)));
                return new DownloadFontViewHolder(downloadFontItemView);
            case 4:
                Context context = viewGroup.getContext();
                TextView textView = new TextView(context);
                // 16dp horizontal and 12dp vertical padding; the text is 14sp, opaque black
                // (-16777216 is 0xFF000000) and bold (style 1).
                textView.setPadding(DimenUtils.dpToPx(16.0f), DimenUtils.dpToPx(12.0f), DimenUtils.dpToPx(16.0f), DimenUtils.dpToPx(12.0f));
                textView.setTextSize(14.0f);
                textView.setTextColor(-16777216);
                textView.setTypeface(null, 1);
                textView.setFocusable(true);
                TypedValue typedValue = new TypedValue();
                // Resolves the theme's selectableItemBackground attribute to a resource id so the
                // row shows the standard pressed feedback; the resolve has to run before
                // setBackgroundResource reads resourceId.
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                textView.setBackgroundResource(typedValue.resourceId);
                // Width matches the parent and height wraps the text.
                textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                return new FileClickHolder(textView);
            default:
                // Same 48dp square as the photo cell.
                int blurItemSize = DimenUtils.dpToPx(48.0f);
                BlurImageView blurImageView = new BlurImageView(viewGroup.getContext());
                blurImageView.setLayoutParams(new ViewGroup.LayoutParams(blurItemSize, blurItemSize));
                return new BlurViewHolder(blurImageView);
        }
    }

    /**
     * Full bind with no payloads; the holder and item are cast to the classes for the current view
     * type, so an item of the wrong class raises ClassCastException.
     */
    @Override
    public final void onBindViewHolder(ItemHolder baseViewHolder, Object obj) {
        switch (this.viewType) {
            case 0:
                AspectRatioViewHolder aspectRatioViewHolder = (AspectRatioViewHolder) baseViewHolder;
                AspectSize aspectSize = (AspectSize) obj;
                aspectRatioViewHolder.item = aspectSize;
                aspectRatioViewHolder.config = this.config;
                // Selection drives both the container's selected state and the label size: 16sp
                // when selected, 14sp otherwise.
                aspectRatioViewHolder.containerView.setSelected(aspectSize.selected);
                AspectRatioTextView aspectRatioTextView = aspectRatioViewHolder.ratioView;
                aspectRatioTextView.setAspectRatio(aspectSize);
                if (aspectSize.selected) {
                    aspectRatioTextView.setTextSize(16.0f);
                    return;
                } else {
                    aspectRatioTextView.setTextSize(14.0f);
                    return;
                }
            case 1:
                bindPhotoItem((ButtonClickListener) baseViewHolder, (PhotoItem) obj);
                return;
            case 2:
                MultiModeViewHolder multiModeViewHolder = (MultiModeViewHolder) baseViewHolder;
                ImageLayoutItem imageLayoutItem = (ImageLayoutItem) obj;
                MultiModeLayout multiModeLayout = multiModeViewHolder.layout;
                ((AppCompatImageView) multiModeLayout.primaryView).setImageResource(imageLayoutItem.iconRes);
                ((MaterialTextView) multiModeLayout.secondaryView).setText(imageLayoutItem.label);
                // Styles the icon from the item's selected flag after the image and label have
                // been set.
                MultiModeLayout.applyRatioItemStyle((AppCompatImageView) multiModeLayout.primaryView, imageLayoutItem.selected);
                multiModeViewHolder.item = imageLayoutItem;
                return;
            case 3:
                bindDownloadFontItem((DownloadFontViewHolder) baseViewHolder, (DownloadFontItem) obj);
                return;
            case 4:
                FileClickHolder fileClickHolder = (FileClickHolder) baseViewHolder;
                fileClickHolder.file = (File) obj;
                // The holder keeps the File and the config callback alongside the text view, which
                // shows the absolute path.
                fileClickHolder.callback = this.config;
                fileClickHolder.textView.setText(fileClickHolder.file.getAbsolutePath());
                return;
            default:
                bindBlurItem((BlurViewHolder) baseViewHolder, (BlurItem) obj);
                return;
        }
    }

    /**
     * Partial bind for payload updates; only types 1, 3 and 5 are handled here, and every other
     * type goes to the base implementation.
     */
    @Override
    public void onBindViewHolder(ItemHolder baseViewHolder, Object obj, List list) {
        switch (this.viewType) {
            case 1:
                ButtonClickListener buttonClickListener = (ButtonClickListener) baseViewHolder;
                PhotoItem photoItem = (PhotoItem) obj;
                // An empty payload list means a full rebind.
                if (list.isEmpty()) {
                    bindPhotoItem(buttonClickListener, photoItem);
                    return;
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // For each PhotoCheckedPayload found, only the checked state is refreshed; the
                    // image is not reloaded and other payload kinds are skipped.
                    if (it.next() instanceof PhotoCheckedPayload) {
                        buttonClickListener.view.setChecked(photoItem.selected);
                    }
                }
                return;
            case 3:
                DownloadFontViewHolder downloadFontViewHolder = (DownloadFontViewHolder) baseViewHolder;
                DownloadFontItem downloadFontItem = (DownloadFontItem) obj;
                if (list.isEmpty()) {
                    ErrorLogger.log("payloads empty");
                    bindDownloadFontItem(downloadFontViewHolder, downloadFontItem);
                    return;
                }
                // Only the first payload is examined; if it is not a String, the row is fully
                // rebound.
                ErrorLogger.log("payloads: %s", list.get(0));
                if (!(list.get(0) instanceof String)) {
                    bindDownloadFontItem(downloadFontViewHolder, downloadFontItem);
                    return;
                }
                // Item and config are refreshed before the targeted update, so the holder points
                // at the current item even when the payload string is not recognised.
                downloadFontViewHolder.item = downloadFontItem;
                downloadFontViewHolder.config = this.config;
                DownloadFontItemView downloadFontItemView = downloadFontViewHolder.view;
                // Example: when the first payload is UPDATE_DOWNLOAD_PROGRESS, only the action
                // text and progress change and the name, size and badge stay as they were;
                // UPDATE_TYPEFACE resets only the name's typeface; any other string changes no
                // view.
                if ("UPDATE_TYPEFACE".equals(list.get(0))) {
                    downloadFontItemView.nameView.setTypeface(downloadFontItem.getTypeface());
                    return;
                } else if ("UPDATE_DOWNLOAD_PROGRESS".equals(list.get(0))) {
                    downloadFontItemView.actionView.setText(downloadFontItem.getActionText());
                    downloadFontItemView.setProgress(downloadFontItem.getDownloadProgress());
                    return;
                } else {
                    return;
                }
            // Blur rows rebind fully only when the payload list is empty; a non-empty list leaves
            // the view unchanged.
            case 5:
                BlurViewHolder blurViewHolder = (BlurViewHolder) baseViewHolder;
                BlurItem blurItem = (BlurItem) obj;
                if (list.isEmpty()) {
                    bindBlurItem(blurViewHolder, blurItem);
                    return;
                }
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    it2.next();
                }
                return;
            default:
                super.onBindViewHolder(baseViewHolder, obj, list);
                return;
        }
    }

    /**
     * Picks the scale type from centerInside before Glide loads the path with the blur
     * placeholder, then updates the checked state and the holder's item and config.
     */
    public void bindBlurItem(BlurViewHolder blurViewHolder, BlurItem blurItem) {
        BlurImageView blurImageView = blurViewHolder.view;
        if (blurItem.centerInside) {
            blurImageView.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            blurImageView.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        com.bumptech.glide.Glide.with(blurImageView.imageView).load(blurItem.path).placeholder(R.drawable.bg_blur_item).centerCrop().into(blurImageView.imageView);
        blurImageView.setChecked(blurItem.selected);
        blurViewHolder.item = blurItem;
        blurViewHolder.config = this.config;
    }

    /**
     * Fills every view of a font row: the local name in its own typeface, the TTF size, the action
     * text, the progress, and the pro badge, which is shown (0) or removed (8) according to
     * isProFeature.
     */
    public void bindDownloadFontItem(DownloadFontViewHolder downloadFontViewHolder, DownloadFontItem downloadFontItem) {
        ErrorLogger.log("onBindViewHolder: %s", downloadFontItem.name);
        downloadFontViewHolder.item = downloadFontItem;
        downloadFontViewHolder.config = this.config;
        DownloadFontItemView downloadFontItemView = downloadFontViewHolder.view;
        downloadFontItemView.nameView.setText(downloadFontItem.getLocalName());
        downloadFontItemView.nameView.setTypeface(downloadFontItem.getTypeface());
        downloadFontItemView.sizeView.setText(downloadFontItem.getTtfFileSize());
        downloadFontItemView.actionView.setText(downloadFontItem.getActionText());
        downloadFontItemView.setProgress(downloadFontItem.getDownloadProgress());
        downloadFontItemView.proBadge.setVisibility(downloadFontItem.isProFeature ? 0 : 8);
        int flag = DownloadFontActivity.DEFAULT_FLAG;
        // A subset request goes to the shared subsetter only when the item reports that it needs a
        // TTF subset, with null for the other two arguments.
        if (downloadFontItem.isNeedDownloadTtfSubset()) {
            ((TtfSubsetter) SubsetHolder.INSTANCE.subsetter).subset(downloadFontItem.getTtfSubsetRequest(), null, null);
        }
    }

    /**
     * A TextureItem takes the tint at index type of TINTS and any other photo passes colour 0;
     * after that come the image load, the checked state, and finally the item and presenter on the
     * holder.
     */
    public void bindPhotoItem(ButtonClickListener buttonClickListener, PhotoItem photoItem) {
        PhotoImageView photoImageView = buttonClickListener.view;
        // A blur type's cell shows its darken tint over the photo.
        photoImageView.imageView.setColorFilter(photoItem instanceof TextureItem ? TextureItem.TINTS[((TextureItem) photoItem).type] : 0, android.graphics.PorterDuff.Mode.DARKEN);
        // Loaded as a bitmap, centre-cropped and then transformed by ResizeTransformation using
        // the item's width and height.
        com.bumptech.glide.Glide.with(photoImageView.imageView).asBitmap().load(photoItem.path).placeholder(R.drawable.bg_blur_item).centerCrop().transform(new ResizeTransformation(photoItem.width, photoItem.height)).into(photoImageView.imageView);
        photoImageView.setChecked(photoItem.selected);
        buttonClickListener.item = photoItem;
        buttonClickListener.presenter = this.config;
    }
}

/*
 * Builds the editor screen in code: a bar pinned to the bottom, a fixed-height pager above it, a
 * tab row directly above the pager with an 8dp shadow divider, and settings and export buttons in
 * the top corners. The image area is built lazily by createImageViews on the first call to one of
 * its getters. It is a PipetteView holding a background ImageView, the stroked photo view, the
 * sticker view and, when enabled, guide lines; a shadow view is added later on demand. setData
 * must come first, since building the image area and applying corners both read the
 * EditorSettings.
 */
package com.welsavex.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.welsavex.base.widget.text_sticker.TextStickerView;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

import java.util.List;

public final class CanvasView extends ConstraintLayout {
	/**
	 * Reused for every solid background colour. setImageLayoutColor and its animator change its
	 * colour in place instead of creating new drawables.
	 */
	public final ColorDrawable colorDrawable = new ColorDrawable();
	public final MaterialButton exportButton;
	public final MaterialButton settingsButton;
	public final ViewPager2 viewPager;
	/** The editor screen's names for the pager, the top-left button and the bottom bar. */
	public final ViewPager2 pager;
	public final MaterialButton cancelButton;
	public final ImageView actionBar;
	public final ImageView toolbar;

	public final TabLayout tabLayout;

	public final ImageView barView;

	public final View dividerView;

	public PipetteView imageLayout;
	public ImageView imageBgView;
	public CheckerboardDrawable placeholderDrawable;
	public TextStickerView stickerView;

	public StrokedImageView imageView;
	public ShadowImageView shadowView;
	public Object unusedOptions;
	public EditorSettings imageData;
	public View spareView;
	public ImageView spareImageView;
	/**
	 * Colour last applied by setImageLayoutColor. It is null when no colour has been applied yet
	 * or a non-colour drawable replaced it; in that case the next colour is applied without
	 * animation.
	 */
	public Integer imageColor;
	public ValueAnimator colorAnimator;
	public OnColorChangedListener colorChangedListener;
	public GestureListener gestureListener;
	public ProgressBar progressBar;
	/** Views HomeActivity adds in settings mode (placeholder logo and a tap target) and optional overlays. */
	public ImageView logoView;
	public View overlayView;
	public GuideView guideView;
	public View hintView;

	public CanvasView(HomeActivity activity) {
		super(activity);

		setId(R.id.main_view);

		barView = new ImageView(activity);
		barView.setId(R.id.bar_view);
		barView.setBackgroundColor(activity.getColor(R.color.mainNavBarColor));
		ConstraintParams barParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
		barParams.bottomToBottom = 0;
		addView(barView, barParams);

		int viewPagerHeight;
		int height = ScreenUtils.getScreenSize(activity).getHeight();
		// The height is the whole screen in pixels. For example, 2400 gives 240dp, exactly 1920 or
		// 1280 gives 200dp, and 1000 gives 180dp.
		if (height > 1920) {
			viewPagerHeight = DimenUtils.dpToPx(240);
		}
		else if (height >= 1280) {
			viewPagerHeight = DimenUtils.dpToPx(200);
		}
		else {
			viewPagerHeight = DimenUtils.dpToPx(180);
		}
		viewPager = new ViewPager2(activity);
		viewPager.setId(R.id.view_pager);
		viewPager.setBackgroundColor(activity.getColor(R.color.pagerBgColor));
		viewPager.setClipToPadding(false);
		// Swiping between pages is off, so pages change only when code sets the current item.
		viewPager.setUserInputEnabled(false);
		ConstraintParams pagerParams = new ConstraintParams(MATCH_PARENT, viewPagerHeight);
		pagerParams.bottomToTop = barView.getId();
		addView(viewPager, pagerParams);

		LayoutInflater inflater = LayoutInflater.from(activity);
		tabLayout = (TabLayout) inflater.inflate(R.layout.main_view_tab_layout, this, false);
		tabLayout.setId(R.id.tab_layout);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setSelectedTabIndicator(null);
		ConstraintParams tabsParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
		tabsParams.bottomToTop = barView.getId();
		// Anchored to the bar like the pager, with a bottom margin equal to the pager height, so
		// the tabs sit just above the pager.
		tabsParams.bottomMargin = viewPagerHeight;
		addView(tabLayout, tabsParams);

		dividerView = new View(activity);
		dividerView.setId(R.id.divider_view);
		dividerView.setBackgroundResource(R.drawable.vv_shadow);
		ConstraintParams shadowParams = new ConstraintParams(MATCH_PARENT, DimenUtils.dpToPx(8));
		shadowParams.bottomToTop = tabLayout.getId();
		addView(dividerView, shadowParams);

		int bottomBtnH = DimenUtils.dpToPx(50);

		settingsButton = new MaterialButton(activity, null, R.attr.borderlessButtonStyle);
		settingsButton.setId(R.id.settings_btn);
		settingsButton.setText(R.string.vv_settings);
		// TextView and View each keep their own minimum width, so both are set to the same 50dp.
		settingsButton.setMinWidth(bottomBtnH);
		settingsButton.setMinimumWidth(bottomBtnH);
		ConstraintParams settingsParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
		settingsParams.leftToLeft = 0;
		settingsParams.topToTop = 0;
		settingsParams.leftMargin = DimenUtils.dpToPx(4);
		addView(settingsButton, settingsParams);

		exportButton = new MaterialButton(activity, null, R.attr.borderlessButtonStyle);
		exportButton.setId(R.id.export_btn);
		exportButton.setText(R.string.export);
		exportButton.setMinWidth(bottomBtnH);
		exportButton.setMinimumWidth(bottomBtnH);
		ConstraintParams exportParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
		exportParams.topToTop = 0;
		exportParams.rightToRight = 0;
		exportParams.rightMargin = DimenUtils.dpToPx(4);
		addView(exportButton, exportParams);

		// These are aliases of the views built above. pager is viewPager, cancelButton is
		// settingsButton, and actionBar and toolbar are both the bottom bar.
		pager = viewPager;
		cancelButton = settingsButton;
		actionBar = barView;
		toolbar = barView;
	}

	/**
	 * Any of the lazy getters builds the whole image group through createImageViews. After one
	 * call, the layout, the background view and the photo view all exist.
	 */
	private ImageView getImageBgIv() {
		if (imageBgView != null) {
			return imageBgView;
		}
		createImageViews();
		return imageBgView;
	}

	public PipetteView getImageLayout() {
		if (imageLayout != null) {
			return imageLayout;
		}
		createImageViews();
		return imageLayout;
	}

	/**
	 * Returns height over width of the available space; for example, 1000 wide and 800 high gives
	 * 0.8. A zero width returns 0 instead of dividing by zero.
	 */
	public float getImageLayoutAspectRatio() {
		Size maxSize = getImageLayoutMaxSize();
		if (maxSize.getWidth() == 0) {
			return 0;
		}
		return ((float) maxSize.getHeight()) / maxSize.getWidth();
	}

	/**
	 * Reads current view positions, so the result is meaningful only after layout. The height is
	 * the gap from the settings button's bottom to the tabs' top, minus the inner margin: tabs at
	 * y 1500 and the button at 0 with height 150, with a margin of 78 px, leave 1272.
	 */
	public Size getImageLayoutMaxSize() {
		int outerMargin = DimenUtils.dpToPx(32);
		int w = getWidth() - outerMargin;

		int innerMargin = DimenUtils.dpToPx(26);
		float h = tabLayout.getY() - settingsButton.getY() - settingsButton.getHeight() - innerMargin;
		return new Size(w, Math.round(h));
	}

	public StrokedImageView getImageView() {
		if (imageView != null) {
			return imageView;
		}
		createImageViews();
		return imageView;
	}

	/**
	 * Created on first use with the photo's current centre fractions, size and corner shape. This
	 * call also sets a size-change listener on the photo view.
	 */
	public ShadowImageView getShadowView() {
		if (shadowView != null) {
			return shadowView;
		}

		StrokedImageView iv = getImageView();
		iv.setOnSizeChangedListener(new CornerLabelFormatter(12, this));

		ViewGroup layout = getImageLayout();
		int index = layout.indexOfChild(iv);
		BiasLayoutParams params = (BiasLayoutParams) iv.getLayoutParams();
		BiasLayoutParams shadowParams = new BiasLayoutParams(MATCH_PARENT, MATCH_PARENT);

		shadowView = new ShadowImageView(getContext());
		shadowView.setId(R.id.shadow_view);
		shadowView.setShapeAppearanceModel(iv.getShapeAppearanceModel());
		shadowView.centerX = params.horizontalBias;
		shadowView.centerY = params.verticalBias;
		shadowView.imageWidth = params.width;
		shadowView.imageHeight = params.height;
		shadowView.updateBounds();
		shadowView.invalidate();
		ViewUtils.initView(shadowView);
		// Inserting at the photo's index places the shadow just before it among the children, so
		// the photo is drawn on top.
		layout.addView(shadowView, index, shadowParams);
		return shadowView;
	}

	public TextStickerView getStickerView() {
		if (stickerView != null) {
			return stickerView;
		}

		Context context = getContext();
		// The field is set before getImageLayout runs. If that call has to build the image group,
		// the getStickerView inside createImageViews returns this same instance, so the view is
		// added to the layout only here.
		stickerView = new TextStickerView(context);
		stickerView.setId(R.id.sticker_view);
		stickerView.setOnExceptionListener(e -> {
		});
		ViewUtils.initView(stickerView);
		// Fills the image layout, and the layout also receives the sticker view's rule-line
		// callbacks.
		getImageLayout().addView(stickerView, new ConstraintParams(MATCH_PARENT, MATCH_PARENT));
		stickerView.setRuleLineListener(getImageLayout());
		return stickerView;
	}

	public CheckerboardDrawable getWhiteGreyDrawable() {
		if (placeholderDrawable != null) {
			return placeholderDrawable;
		}
		placeholderDrawable = new CheckerboardDrawable(30);
		return placeholderDrawable;
	}

	/**
	 * Recomputes the corners from the photo's measured size and copies the resulting shape to the
	 * shadow, so both outlines match.
	 */
	public void updateShapeFromSize() {
		View iv = getImageView();
		applyCornerRadius(iv.getWidth(), iv.getHeight());
		if (shadowView != null) {
			shadowView.setShapeAppearanceModel(getImageView().getShapeAppearanceModel());
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// Stops a running colour fade so it does not keep changing the drawable after the view is
		// gone.
		if (colorAnimator != null) {
			colorAnimator.cancel();
			colorAnimator = null;
		}
		super.onDetachedFromWindow();
	}

	public void applyCornerRadius(int width, int height) {
		ShapeImage iv = getImageView();

		// Each corner fraction from the settings scales half of the shorter side: a 400 by 300
		// photo with a top-left fraction of 0.5 gets a 75 px corner. imageData must already be
		// set, or this throws.
		float max = Math.min(width, height) / 2f;
		EditorSettings options = imageData;
		float tl = max * options.cornerTopLeft;
		float tr = max * options.cornerTopRight;
		float br = max * options.cornerBottomRight;
		float bl = max * options.cornerBottomLeft;

		// The same value is passed as the Material corner family for all four corners.
		int flag = options.cutCornerFlag;

		com.google.android.material.shape.ShapeAppearanceModel.Builder builder = iv.getShapeAppearanceModel().toBuilder();
		builder.setTopLeftCorner(flag, tl);
		builder.setTopRightCorner(flag, tr);
		builder.setBottomRightCorner(flag, br);
		builder.setBottomLeftCorner(flag, bl);
		iv.setShapeAppearanceModel(builder.build());
	}

	/**
	 * Returns true only when a sticker was selected; that sticker is unfocused and the selection
	 * is cleared.
	 */
	public boolean clearStickerSelection() {
		if (stickerView != null) {
			TextSticker selected = stickerView.currentSticker;
			if (selected != null) {
				selected.isFocused = false;
				stickerView.currentSticker = null;
				stickerView.invalidate();
				return true;
			}
		}
		return false;
	}

	/**
	 * Focuses the sticker at index 0. Returns false when there is no sticker view or its list is
	 * null or empty.
	 */
	public boolean selectFirstSticker() {
		if (stickerView != null) {
			List stickers = stickerView.stickers;
			if (stickers != null && stickers.size() > 0) {
				stickerView.currentSticker = stickerView.stickers.get(0);
				stickerView.currentSticker.isFocused = true;
				stickerView.invalidate();
				return true;
			}
		}
		return false;
	}

	/**
	 * Requires imageData, whose centre fractions place the photo and whose layers fill the sticker
	 * view. Children are added background first, then the photo, stickers and guide lines, which
	 * is also their drawing order from bottom to top.
	 */
	public void createImageViews() {
		Context context = getContext();
		imageLayout = new PipetteView(context);
		ViewUtils.initView(imageLayout);
		imageLayout.setId(R.id.image_layout);
		imageLayout.setBackgroundColor(context.getColor(R.color.imageLayoutBgColor));
		imageLayout.setElevation(DimenUtils.dpToPx(4));
		imageLayout.setGestureListener(gestureListener);
		imageLayout.setOnColorChangedListener(colorChangedListener);
		// Zero sizes make the layout fill the space between the settings button and the tabs, less
		// 12dp at the bottom, until setImageLayoutSize fixes a size.
		ConstraintParams params = new ConstraintParams(0, 0);
		params.leftToLeft = 0;
		params.rightToRight = 0;
		params.topToBottom = settingsButton.getId();
		params.bottomToTop = tabLayout.getId();
		params.bottomMargin = DimenUtils.dpToPx(12);
		addView(imageLayout, params);

		imageBgView = new ImageView(context);
		ViewUtils.initView(imageBgView);
		imageBgView.setId(R.id.image_bg_iv);
		imageBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BiasLayoutParams wholeP = new BiasLayoutParams(MATCH_PARENT, MATCH_PARENT);
		imageLayout.addView(imageBgView, wholeP);

		imageView = new StrokedImageView(context);
		imageView.setId(R.id.image_view);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ViewUtils.initView(imageView);
		// The photo starts at zero size; setImageViewBounds later gives it its size and position.
		BiasLayoutParams imageIvP = new BiasLayoutParams(0, 0);
		imageIvP.horizontalBias = imageData.centerX;
		imageIvP.verticalBias = imageData.centerY;
		imageLayout.addView(imageView, imageIvP);
		getStickerView().setTextStickerList(imageData.layers);
		updateGuideView();
	}

	public void invalidateStickerView() {
		if (stickerView != null) {
			stickerView.invalidate();
		}
	}

	public void setBgShadowViewRotation(float rotation) {
		if (shadowView != null) {
			shadowView.setShadowDegrees(rotation);
		}
	}

	public void setData(EditorSettings editorSettings) {
		imageData = editorSettings;
	}

	/**
	 * Stored so that an image layout built later gets it too; an existing layout is updated at
	 * once.
	 */
	public void setGestureListener(GestureListener listener) {
		gestureListener = listener;
		if (imageLayout != null) {
			imageLayout.setGestureListener(listener);
		}
	}

	public void setImageAlpha(float alpha) {
		if (imageView != null) {
			imageView.setAlpha(alpha);
		}
	}

	/**
	 * The first colour, or the first after a non-colour drawable, is applied at once. After that,
	 * the same colour returns early and transparent switches to the checkerboard at once. Any
	 * other colour fades over 300 ms from the previous one, for example from red to blue through
	 * interpolated shades.
	 */
	public void setImageLayoutColor(int color) {
		if (imageColor == null) {
			Drawable drawable;
			if (color == Color.TRANSPARENT) {
				drawable = getWhiteGreyDrawable();
			}
			else {
				colorDrawable.setColor(color);
				drawable = colorDrawable;
			}
			if (colorAnimator != null) {
				colorAnimator.cancel();
				colorAnimator = null;
			}
			applyDrawable(drawable, false);
		}
		else {
			if (imageColor == color) {
				return;
			}
			if (colorAnimator != null) {
				colorAnimator.cancel();
				colorAnimator = null;
			}
			int oldColor = imageColor;
			if (color == Color.TRANSPARENT) {
				applyDrawable(getWhiteGreyDrawable(), false);
			}
			else {
				colorDrawable.setColor(oldColor);
				applyDrawable(colorDrawable, false);
				colorAnimator = ValueAnimator.ofInt(oldColor, color);
				colorAnimator.addUpdateListener(animation -> {
					int value = (int) animation.getAnimatedValue();
					colorDrawable.setColor(value);
				});
				colorAnimator.setDuration(300);
				// Without ArgbEvaluator, the animator would interpolate the packed ints as plain
				// numbers, giving unrelated in-between colours.
				colorAnimator.setEvaluator(new ArgbEvaluator());
				colorAnimator.start();
			}
		}
		imageColor = color;
	}

	/**
	 * Shows the given drawable without animation and records its colour, so the next int colour
	 * fades from it.
	 */
	public void setImageLayoutColor(ColorDrawable drawable) {
		applyDrawable(drawable, false);
		imageColor = drawable.getColor();
	}

	/**
	 * Clears the recorded colour so the next int colour is applied without animation.
	 */
	public void setImageLayoutDrawable(Drawable drawable) {
		applyDrawable(drawable, false);
		imageColor = null;
	}

	public void setImageLayoutPatternDrawable(Drawable drawable) {
		applyDrawable(drawable, true);
	}

	public void setImageStrokeColor(int color) {
		getImageView().setStrokeColor(color);
	}

	public void setImageStrokeColor(ColorStateList colors) {
		getImageView().setStrokeColor(colors);
	}

	public void setImageStrokeGradient(GradientItem item) {
		getImageView().setStrokeGradientPaletteItem(item);
	}

	public void setImageStrokeWidth(float width) {
		getImageView().setStrokeWidth(width);
	}

	public void setImageViewRotation(float rotation) {
		if (imageView != null) {
			imageView.setRotation(rotation);
		}
		setBgShadowViewRotation(rotation);
	}

	public void setOnColorChangedListener(OnColorChangedListener colorChangedListener) {
		this.colorChangedListener = colorChangedListener;
		if (imageLayout != null) {
			imageLayout.setOnColorChangedListener(colorChangedListener);
		}
	}

	// Pattern drawables go to the background, all others are shown as the image.
	public void applyDrawable(Drawable drawable, boolean fitXY) {
		ImageView bgIv = getImageBgIv();
		Drawable oldBg = bgIv.getBackground();
		// With fitXY, passing the drawable that is already the background changes nothing.
		// Otherwise, a BitmapDrawable being replaced as the background has its bitmap recycled, so
		// that bitmap must not be used elsewhere afterwards.
		if (!fitXY || oldBg != drawable) {
			if (oldBg instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) oldBg).getBitmap();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			if (fitXY) {
				bgIv.setImageDrawable(null);
				bgIv.setBackground(drawable);
			}
			else {
				bgIv.setImageDrawable(drawable);
				bgIv.setBackground(null);
			}
		}
	}

	public void setShadowLayer(float radius, float dx, float dy, int color) {
		// A zero radius with no shadow view yet does nothing, so no shadow view is created just to
		// show no shadow. Once a shadow view exists, a zero radius updates it.
		if (radius == 0 && shadowView == null) {
			return;
		}
		ShadowImageView bv = getShadowView();
		bv.shadowRadius = radius;
		bv.shadowPaint.setShadowLayer(radius, dx, dy, color);
		bv.invalidate();
	}

	public void setImageLayoutSize(int w, int h, boolean animate) {
		PipetteView layout = getImageLayout();
		// The requested size is also kept as the layout's tag. The constraint set is cloned from
		// the current layout, so only the image layout's width and height constraints change.
		layout.setTag(new Size(w, h));
		androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
		constraintSet.clone(this);
		constraintSet.constrainWidth(layout.getId(), w);
		constraintSet.constrainHeight(layout.getId(), h);
		constraintSet.applyTo(this);
		if (animate) {
			android.transition.TransitionManager.beginDelayedTransition(this);
		}
	}

	public void setImageViewBounds(int w, int h, float cx, float cy) {
		View iv = getImageView();
		BiasLayoutParams params = (BiasLayoutParams) iv.getLayoutParams();
		params.width = w;
		params.height = h;
		params.horizontalBias = cx;
		params.verticalBias = cy;
		iv.setLayoutParams(params);
		// Corners use the passed size rather than the measured one, so the shape is right before
		// the next layout pass. If a shadow view exists, it gets the same bounds and shape.
		applyCornerRadius(w, h);
		if (shadowView != null) {
			shadowView.centerX = cx;
			shadowView.centerY = cy;
			shadowView.imageWidth = w;
			shadowView.imageHeight = h;
			shadowView.updateBounds();
			shadowView.invalidate();
		}
		if (shadowView != null) {
			shadowView.setShapeAppearanceModel(getImageView().getShapeAppearanceModel());
		}
	}

	/** Redraws the stickers and decorations drawn over the image. */
	public void redraw() {
		invalidateStickerView();
		if (imageLayout != null) {
			imageLayout.invalidate();
		}
		updateGuideView();
	}

	/** Adds the guide lines through the photo's centre while the "show_guide_line" setting is on, removes them when off. */
	public void updateGuideView() {
		// Does nothing until both the settings and the image layout exist.
		if (imageData == null || imageLayout == null) {
			return;
		}
		if (!imageData.showGuideLine) {
			if (guideView != null) {
				imageLayout.removeView(guideView);
				guideView = null;
			}
			return;
		}
		if (guideView == null) {
			guideView = new GuideView(getContext());
			imageLayout.addView(guideView, new BiasLayoutParams(MATCH_PARENT, MATCH_PARENT));
		}
		// Positioned from the settings' centre fractions, which createImageViews also uses for the
		// photo's initial bias.
		guideView.x = imageData.centerX;
		guideView.y = imageData.centerY;
		guideView.update();
		guideView.invalidate();
	}

	/**
	 * Shadow under the photo: the offset moves it right and down, the alpha (0..1) is applied to
	 * the colour.
	 */
	public void setShadow(float radius, float offset, float alpha, int color) {
		// Alpha is clamped to 0..1 and scales the colour's own alpha: 0.5 with opaque black gives
		// round(127.5) = 128, and 1.5 clamps to 1 and gives 255. The offset is used for both x and
		// y.
		int alphaValue = Math.round(Math.max(0f, Math.min(1f, alpha)) * Color.alpha(color));
		setShadowLayer(radius, offset, offset, Color.argb(alphaValue, Color.red(color), Color.green(color), Color.blue(color)));
	}

	/** Sizes and centres the photo in the image layout (the editor screen's name for setImageViewBounds). */
	public void setImageOffset(int w, int h, float cx, float cy) {
		setImageViewBounds(w, h, cx, cy);
	}
}

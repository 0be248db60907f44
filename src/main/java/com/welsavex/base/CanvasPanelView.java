/*
 * Builds a scrolling editor panel entirely in code. A single ConstraintLayout inside the
 * ScrollView holds, from top to bottom, canvas options, scaling, rounded corners, stroke, shadow,
 * opacity, rotation and filter controls, and a photo button. Each view is chained below the one
 * before it through topToBottom constraints. bind copies an EditorSettings snapshot into these
 * controls through setters that update a slider and its value label together. setExpanded shows or
 * hides the lower corner rows by editing a cloned constraint set. The listener handed to
 * setOnCornerFamilyCheckedChangeListener is only attached to the switch when bind runs, so it must
 * be set before bind.
 */
package com.welsavex.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.button.MaterialButton;
import com.welsavex.base.util.CenterLayoutManager;
import com.welsavex.whiteborder.R;

/**
 * The view keeps no editor state of its own beyond cornerFamilyListener. Every control is a public
 * final field, so callers attach adapters and listeners to the fields directly.
 */
public final class CanvasPanelView extends ScrollView {
  /**
   * Stays null until setOnCornerFamilyCheckedChangeListener stores a value. setCornerFamily
   * reattaches whatever this field holds after it changes the checked state in code, so a null
   * here leaves the switch without a listener.
   */
  public CompoundButton.OnCheckedChangeListener cornerFamilyListener;
  /**
   * This is the ScrollView's only child, because a ScrollView accepts just one. Every other view
   * is added here, and setExpanded clones and rewrites the constraints of this layout.
   */
  public final ConstraintLayout panelLayout;
  public final LabelTextView canvasTv;
  public final OptionRecyclerView canvasRv;
  public final MaterialButton cropButton;
  public final LabelTextView scalingTv;
  public final LabelTextView scalingValueTv;
  public final LabeledSlider scalingSlider;
  public final LabelTextView cornerTv;
  /**
   * Rotated to -180 degrees when the corner section expands with animation and back to 0 when it
   * collapses, so it works as the fold indicator.
   */
  public final ImageView unfoldIv;
  public final SwitchButton cornerFamilySwitch;
  public final ImageView topLeftIv;
  public final LabeledSlider topLeftSlider;
  public final ImageView topRightIv;
  public final LabeledSlider topRightSlider;
  public final ImageView bottomRightIv;
  public final LabeledSlider bottomRightSlider;
  public final ImageView bottomLeftIv;
  public final LabeledSlider bottomLeftSlider;
  /**
   * The ids whose visibility setExpanded switches between VISIBLE and GONE. topLeftSlider and
   * cornerTv are not listed, so both stay visible in either state, and collapsing leaves one
   * corner slider on screen.
   */
  public final int[] handleIds;
  public final LabelTextView strokeWidthTv;
  public final LabelTextView strokeWidthValueTv;
  public final LabeledSlider strokeWidthSlider;
  public final MaterialButton strokeColorPickerTv;
  /** Delete-bin button beside the colour picker button that clears the stroke colour. */
  public final MaterialButton removeStrokeColorTv;
  /** The divider above the photo button; it is shown and hidden together with the button. */
  public final View selectPhotoTv;
  /** The corner section's title, scrolled into view after the section expands. */
  public final View contentView;
  public final ColorPickerView strokeColorPv;
  public final LabelTextView strokeGradientTv;
  public final MaterialButton removeStrokeGradientTv;
  public final ColorGridView strokeGradientPv;
  public final LabelTextView shadowRadiusTv;
  public final LabelTextView shadowRadiusValueTv;
  public final LabeledSlider shadowRadiusSlider;
  public final MaterialButton removeShadowColorTv;
  public final ColorPickerView shadowColorPv;
  public final LabelTextView opacityTv;
  public final LabelTextView opacityValueTv;
  public final LabeledSlider opacitySlider;
  public final LabelTextView degreesTv;
  public final LabelTextView degreesValueTv;
  public final LabeledSlider degreesSlider;
  public final OptionRecyclerView filterRv;
  public final LabeledSlider filterValueSlider;
  /**
   * Also exposed as selectPhotoTv, so both fields refer to the same divider instance.
   */
  public final View canvasDivider4;
  /**
   * Its bottom is tied to the parent, which closes the vertical chain. Without that tie the
   * wrap_content layout would have no defined bottom.
   */
  public final MaterialButton selectPhotoBtn;

  /**
   * Views are created in visual order. Most constraints reference a view through getId(), so a
   * view's id must be set before a later view is constrained to it. The corner icons are the
   * exception: they name their sliders' resource ids before those sliders exist, which works
   * because ConstraintLayout resolves ids among its children at layout time.
   */
  public CanvasPanelView(Context context) {
    super(context);
    // A ScrollView needs an id for the framework to save and restore its instance state, such as
    // scroll position.
    setId(R.id.canvas_panel_view);
    panelLayout = new ConstraintLayout(context);
    panelLayout.setId(R.id.canvas_panel_layout);
    // Width fills the ScrollView while height wraps the content, so the inner layout can grow
    // taller than the viewport, and that extra height is what scrolls.
    addView(panelLayout,new ViewGroup.LayoutParams(MATCH_PARENT,WRAP_CONTENT));

    canvasTv = PanelFactory.createLabel(context);
    canvasTv.setId(R.id.canvas_tv);
    FontCallback.apply(canvasTv,R.string.canvas);
    ConstraintParams canvasTvParams = new ConstraintParams(WRAP_CONTENT,WRAP_CONTENT);
    canvasTvParams.startToStart = ConstraintSet.PARENT_ID;
    canvasTvParams.topToTop = ConstraintSet.PARENT_ID;
    canvasTvParams.leftMargin = DimenUtils.dp(8.0f);
    canvasTvParams.topMargin = DimenUtils.dp(2.0f);
    panelLayout.addView(canvasTv,canvasTvParams);

    canvasRv = new OptionRecyclerView(context,null);
    canvasRv.setId(R.id.canvas_rv);
    // 0 = horizontal orientation
    canvasRv.setLayoutManager(new CenterLayoutManager(0));
    canvasRv.addItemDecoration(new SpacingDecoration(0,DimenUtils.dp(4.0f),DimenUtils.dp(4.0f)));
    // Declares that the RecyclerView's size does not depend on adapter contents. The adapter
    // refresh in bind therefore does not force the list itself to be re-measured.
    canvasRv.setHasFixedSize(true);
    // MATCH_PARENT inside a ConstraintLayout spans the full parent width even without start and
    // end constraints.
    ConstraintParams canvasRvParams = new ConstraintParams(MATCH_PARENT,WRAP_CONTENT);
    canvasRvParams.topToBottom = canvasTv.getId();
    canvasRvParams.topMargin = DimenUtils.dp(6.0f);
    panelLayout.addView(canvasRv,canvasRvParams);
    // The default item animator is a SimpleItemAnimator. Turning off change animations stops items
    // from cross-fading when bind calls notifyDataSetChanged. The instanceof check skips this when
    // a different animator, or none, is installed.
    RecyclerView.ItemAnimator itemAnimator = canvasRv.getItemAnimator();
    if(itemAnimator instanceof SimpleItemAnimator){
      ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
    }


    // Placed top-right on the same row as the canvas label, because both are tied to the parent
    // top with the same 2dp margin.
    cropButton = new MaterialButton(context,null,R.attr.borderlessButtonStyle);
    cropButton.setId(R.id.crop_image_tv);
    cropButton.setText(R.string.ucrop_crop);
    cropButton.setTextColor(context.getColor(R.color.colorAccent));
    cropButton.setIconResource(R.drawable.ic_crop_photo);
    cropButton.setIconPadding(0);
    // TextView and View keep separate minimum widths, so both are zeroed. This lets the borderless
    // button shrink to its icon and text instead of the style's minimum width.
    cropButton.setMinWidth(0);
    cropButton.setMinimumWidth(0);
    cropButton.setCompoundDrawablePadding(DimenUtils.dp(4.0f));
    ConstraintParams cropButtonParams = new ConstraintParams(
        WRAP_CONTENT, WRAP_CONTENT);
    cropButtonParams.topToTop = ConstraintSet.PARENT_ID;
    cropButtonParams.endToEnd = ConstraintSet.PARENT_ID;
    cropButtonParams.rightMargin = DimenUtils.dp(8.0f);
    cropButtonParams.topMargin = DimenUtils.dp(2.0f);
    panelLayout.addView(cropButton, cropButtonParams);

    scalingTv = PanelFactory.createLabel(context);
    scalingTv.setId(R.id.scaling_tv);
    FontCallback.apply(scalingTv,R.string.scaling);
    ConstraintParams scalingTvParams = new ConstraintParams(WRAP_CONTENT,WRAP_CONTENT);
    scalingTvParams.startToStart = ConstraintSet.PARENT_ID;
    scalingTvParams.topToBottom = canvasRv.getId();
    scalingTvParams.leftMargin = DimenUtils.dp(8.0f);
    scalingTvParams.topMargin = DimenUtils.dp(16.0f);
    panelLayout.addView(scalingTv,scalingTvParams);

    scalingValueTv = PanelFactory.createLabel(context);
    scalingValueTv.setId(R.id.scaling_value_tv);
    ConstraintParams scalingValueTvParams = new ConstraintParams(WRAP_CONTENT,WRAP_CONTENT);
    scalingValueTvParams.endToEnd = ConstraintSet.PARENT_ID;
    // Tying both top and bottom to the label centres this value text vertically on the label's
    // row.
    scalingValueTvParams.topToTop = scalingTv.getId();
    scalingValueTvParams.bottomToBottom = scalingTv.getId();
    scalingValueTvParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(scalingValueTv,scalingValueTvParams);

    scalingSlider = PanelFactory.createSlider(context);
    scalingSlider.setId(R.id.canvas_scaling_slider);
    scalingSlider.setLabelFormatter(new CornerLabelFormatter(3,this)::formatValue);
    // Caps scaling at 30. Values given to setScaling are written straight into this slider, so
    // they are expected to stay within its range.
    scalingSlider.setValueTo(30f);
    ConstraintParams scalingSliderParams = new ConstraintParams(MATCH_PARENT,WRAP_CONTENT);
    scalingSliderParams.startToStart = ConstraintSet.PARENT_ID;
    scalingSliderParams.topToBottom = scalingTv.getId();
    scalingSliderParams.leftMargin = DimenUtils.dp(8.0f);
    scalingSliderParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(scalingSlider,scalingSliderParams);

    cornerTv = PanelFactory.createSectionTitle(context);
    // cornerTv gets no setId call here, so later constraints that use cornerTv.getId() depend on
    // this factory call assigning the id passed to it.
    ConstraintParams cornerTvParams = LayoutParamsFactory.create(cornerTv, R.id.corner_tv, R.string.rounded_corners, WRAP_CONTENT, WRAP_CONTENT);
    cornerTvParams.startToStart = ConstraintSet.PARENT_ID;
    cornerTvParams.topToBottom = scalingSlider.getId();
    cornerTvParams.leftMargin = DimenUtils.dp(16.0f);
    cornerTvParams.topMargin = DimenUtils.dp(16.0f);
    panelLayout.addView(cornerTv,cornerTvParams);


    unfoldIv = new ImageView(context);
    unfoldIv.setId(R.id.unfold_iv);
    unfoldIv.setImageResource(R.drawable.ic_expand_more);
    ConstraintParams unfoldIvParams = new ConstraintParams(WRAP_CONTENT,WRAP_CONTENT);
    // Tied top and bottom to the section title and started at its end, so the arrow sits right
    // beside the title text.
    unfoldIvParams.topToTop = cornerTv.getId();
    unfoldIvParams.bottomToBottom = cornerTv.getId();
    unfoldIvParams.startToEnd = cornerTv.getId();
    panelLayout.addView(unfoldIv,unfoldIvParams);

    cornerFamilySwitch = new SwitchButton(context, 0);
    cornerFamilySwitch.setId(R.id.corner_family_switch);
    cornerFamilySwitch.setText(R.string.cut_corner);
    cornerFamilySwitch.setSwitchPadding(DimenUtils.dp(4f));
    cornerFamilySwitch.setTextColor(context.getColor(R.color.arrowCorner));
    // With saving turned off, the framework does not restore the checked state after recreation.
    // The state comes only from settings through setCornerFamily.
    cornerFamilySwitch.setSaveEnabled(false);
    ConstraintParams cornerFamilySwitchParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    cornerFamilySwitchParams.endToEnd = ConstraintSet.PARENT_ID;
    // Anchored below the scaling slider at the parent end, which puts it on the same row as the
    // corner section title.
    cornerFamilySwitchParams.topToBottom = scalingSlider.getId();
    cornerFamilySwitchParams.topMargin = DimenUtils.dp(2.0f);
    cornerFamilySwitchParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(cornerFamilySwitch,cornerFamilySwitchParams);

    // Resolves the theme's borderless ripple once. Passing true follows attribute references, so
    // resourceId holds a drawable resource that the four corner icons share as their background.
    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
    int backgroundResId = outValue.resourceId;

    topLeftIv = new ImageView(context);
    topLeftIv.setId(R.id.top_left_Iv);
    topLeftIv.setImageResource(R.drawable.ic_arrow_left_up);
    topLeftIv.setBackgroundResource(backgroundResId);
    ConstraintParams topLeftIvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    topLeftIvParams.startToStart = ConstraintSet.PARENT_ID;
    // Names the slider's resource id before that slider is added; this resolves once both are
    // children of the layout.
    topLeftIvParams.topToTop = R.id.top_left_slider;
    topLeftIvParams.bottomToBottom = R.id.top_left_slider;
    topLeftIvParams.leftMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(topLeftIv,topLeftIvParams);

    topLeftSlider = PanelFactory.createSlider(context);
    topLeftSlider.setId(R.id.top_left_slider);
    topLeftSlider.setLabelFormatter(new AppCallbacks(7,this)::format);
    // A width of 0 means match constraints: the slider stretches from the icon's end to the
    // parent's end minus the 8dp right margin.
    ConstraintParams topLeftSliderParams = new ConstraintParams(0, WRAP_CONTENT);
    topLeftSliderParams.startToEnd = topLeftIv.getId();
    topLeftSliderParams.endToEnd = ConstraintSet.PARENT_ID;
    topLeftSliderParams.topToBottom = cornerTv.getId();
    topLeftSliderParams.leftMargin = DimenUtils.dp(0.0f);
    topLeftSliderParams.rightMargin = DimenUtils.dp(8.0f);
    topLeftSliderParams.topMargin = DimenUtils.dp(8.0f);
    // topLeftIv is in handleIds. When the section collapses and the icon is GONE, this margin
    // applies instead, so the slider starts 8dp from where the collapsed icon sits at the parent
    // start.
    topLeftSliderParams.goneStartMargin = DimenUtils.dp(8.0f);
    topLeftSliderParams.goneEndMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(topLeftSlider,topLeftSliderParams);

    topRightIv = new ImageView(context);
    topRightIv.setId(R.id.top_right_iv);
    topRightIv.setImageResource(R.drawable.ic_arrow_right_up);
    topRightIv.setBackgroundResource(backgroundResId);
    ConstraintParams topRightIvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    topRightIvParams.startToStart = ConstraintSet.PARENT_ID;
    topRightIvParams.topToTop = R.id.top_right_slider;
    topRightIvParams.bottomToBottom = R.id.top_right_slider;
    topRightIvParams.leftMargin = DimenUtils.dp(8.0f);
    topRightIvParams.rightMargin = DimenUtils.dp(0.0f);
    panelLayout.addView(topRightIv,topRightIvParams);

    topRightSlider = PanelFactory.createSlider(context);
    topRightSlider.setId(R.id.top_right_slider);
    topRightSlider.setLabelFormatter(new AppCallbacks(7,this)::format);
    ConstraintParams topRightSliderParams = new ConstraintParams(0, WRAP_CONTENT);
    // Each following slider chains below the previous one: top-right under top-left, bottom-right
    // under top-right, bottom-left under bottom-right.
    topRightSliderParams.startToEnd = topRightIv.getId();
    topRightSliderParams.endToEnd = ConstraintSet.PARENT_ID;
    topRightSliderParams.topToBottom = topLeftSlider.getId();
    topRightSliderParams.leftMargin = DimenUtils.dp(0.0f);
    topRightSliderParams.rightMargin = DimenUtils.dp(8.0f);
    topRightSliderParams.topMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(topRightSlider,topRightSliderParams);

    bottomRightIv = new ImageView(context);
    bottomRightIv.setId(R.id.bottom_right_iv);
    bottomRightIv.setImageResource(R.drawable.ic_arrow_right_down);
    bottomRightIv.setBackgroundResource(backgroundResId);
    ConstraintParams bottomRightIvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    bottomRightIvParams.startToStart = ConstraintSet.PARENT_ID;
    bottomRightIvParams.topToTop = R.id.bottom_right_slider;
    bottomRightIvParams.bottomToBottom = R.id.bottom_right_slider;
    bottomRightIvParams.leftMargin = DimenUtils.dp(8.0f);
    bottomRightIvParams.rightMargin = DimenUtils.dp(0.0f);
    panelLayout.addView(bottomRightIv,bottomRightIvParams);

    bottomRightSlider = PanelFactory.createSlider(context);
    bottomRightSlider.setId(R.id.bottom_right_slider);
    bottomRightSlider.setLabelFormatter(new AppCallbacks(7,this)::format);
    ConstraintParams bottomRightSliderParams = new ConstraintParams(0, WRAP_CONTENT);
    bottomRightSliderParams.startToEnd = bottomRightIv.getId();
    bottomRightSliderParams.endToEnd = ConstraintSet.PARENT_ID;
    bottomRightSliderParams.topToBottom = topRightSlider.getId();
    bottomRightSliderParams.leftMargin = DimenUtils.dp(0.0f);
    bottomRightSliderParams.rightMargin = DimenUtils.dp(8.0f);
    bottomRightSliderParams.topMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(bottomRightSlider,bottomRightSliderParams);

    bottomLeftIv = new ImageView(context);
    bottomLeftIv.setId(R.id.bottom_left_iv);
    bottomLeftIv.setImageResource(R.drawable.ic_arrow_left_down);
    bottomLeftIv.setBackgroundResource(backgroundResId);
    ConstraintParams bottomLeftIvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    bottomLeftIvParams.startToStart = ConstraintSet.PARENT_ID;
    bottomLeftIvParams.topToTop = R.id.bottom_left_slider;
    bottomLeftIvParams.bottomToBottom = R.id.bottom_left_slider;
    bottomLeftIvParams.leftMargin = DimenUtils.dp(8.0f);
    bottomLeftIvParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(bottomLeftIv,bottomLeftIvParams);

    bottomLeftSlider = PanelFactory.createSlider(context);
    bottomLeftSlider.setId(R.id.bottom_left_slider);
    bottomLeftSlider.setLabelFormatter(new AppCallbacks(7,this)::format);
    ConstraintParams bottomLeftSliderParams = new ConstraintParams(0, WRAP_CONTENT);
    bottomLeftSliderParams.startToEnd = bottomLeftIv.getId();
    bottomLeftSliderParams.endToEnd = ConstraintSet.PARENT_ID;
    // bottomLeftSlider is the last corner row, and strokeWidthTv is anchored to it while the
    // section is expanded.
    bottomLeftSliderParams.topToBottom = bottomRightSlider.getId();
    bottomLeftSliderParams.leftMargin = DimenUtils.dp(0.0f);
    bottomLeftSliderParams.rightMargin = DimenUtils.dp(8.0f);
    bottomLeftSliderParams.topMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(bottomLeftSlider,bottomLeftSliderParams);


    // Views that are hidden while the corner section is collapsed
    handleIds = new int[]{
            topLeftIv.getId(),
            topRightIv.getId(),
            topRightSlider.getId(),
            bottomLeftIv.getId(),
            bottomLeftSlider.getId(),
            bottomRightIv.getId(),
            bottomRightSlider.getId()
    };

    strokeWidthTv = PanelFactory.createLabel(context);
    strokeWidthTv.setId(R.id.stroke_width_tv);
    FontCallback.apply(strokeWidthTv,R.string.shape_stroke_width);
    ConstraintParams strokeWidthTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    strokeWidthTvParams.startToStart = ConstraintSet.PARENT_ID;
    // This starting anchor matches the expanded state. setExpanded rewires the same top constraint
    // to topLeftSlider when the section collapses.
    strokeWidthTvParams.topToBottom = bottomLeftSlider.getId();
    strokeWidthTvParams.leftMargin = DimenUtils.dp(8.0f);
    strokeWidthTvParams.topMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(strokeWidthTv,strokeWidthTvParams);

    strokeWidthValueTv = PanelFactory.createLabel(context);
    strokeWidthValueTv.setId(R.id.stroke_width_value_tv);
    ConstraintParams strokeWidthValueTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    strokeWidthValueTvParams.endToEnd = ConstraintSet.PARENT_ID;
    strokeWidthValueTvParams.topToTop = strokeWidthTv.getId();
    strokeWidthValueTvParams.rightMargin = DimenUtils.dp(8.0f);
    // Only the top edges are tied, so the 4dp top margin sets how far this value text drops below
    // the label's top edge.
    strokeWidthValueTvParams.topMargin = DimenUtils.dp(4.0f);
    panelLayout.addView(strokeWidthValueTv,strokeWidthValueTvParams);

    strokeWidthSlider = PanelFactory.createSlider(context);
    strokeWidthSlider.setId(R.id.stroke_width_slider);
    strokeWidthSlider.setValueTo(100f);
    strokeWidthSlider.setLabelFormatter(new AppCallbacks(8)::format);
    ConstraintParams strokeWidthSliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    strokeWidthSliderParams.startToStart = ConstraintSet.PARENT_ID;
    strokeWidthSliderParams.endToEnd = ConstraintSet.PARENT_ID;
    strokeWidthSliderParams.topToBottom = strokeWidthTv.getId();
    strokeWidthSliderParams.leftMargin = DimenUtils.dp(8.0f);
    strokeWidthSliderParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(strokeWidthSlider,strokeWidthSliderParams);

    // Local variable rather than a field; it is only used to place the colour picker below it.
    LabelTextView strokeColorLabel = PanelFactory.createSectionTitle(context);
    ConstraintParams strokeColorParams = LayoutParamsFactory.create(strokeColorLabel, R.id.stroke_color_tv, R.string.shape_stroke_color, WRAP_CONTENT, WRAP_CONTENT);
    strokeColorParams.startToStart = ConstraintSet.PARENT_ID;
    strokeColorParams.topToBottom = strokeWidthSlider.getId();
    strokeColorParams.leftMargin = DimenUtils.dp(16.0f);
    strokeColorParams.topMargin = DimenUtils.dp(16.0f);
    panelLayout.addView(strokeColorLabel,strokeColorParams);

    strokeColorPickerTv = new MaterialButton(context,null,R.attr.borderlessButtonStyle);
    strokeColorPickerTv.setId(R.id.stroke_color_picker_tv);
    strokeColorPickerTv.setTextColor(context.getColor(R.color.colorAccent));
    strokeColorPickerTv.setMinWidth(0);
    strokeColorPickerTv.setMinimumWidth(0);
    strokeColorPickerTv.setCompoundDrawablePadding(0);
    strokeColorPickerTv.setText(R.string.color_picker);
    ConstraintParams strokeColorPickerTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    // Tied to the stroke width slider's bottom with no margin, at the parent end, which shares a
    // row with the stroke colour title.
    strokeColorPickerTvParams.topToBottom = strokeWidthSlider.getId();
    strokeColorPickerTvParams.endToEnd = ConstraintSet.PARENT_ID;
    strokeColorPickerTvParams.topMargin = DimenUtils.dp(0.0f);
    strokeColorPickerTvParams.rightMargin = DimenUtils.dp(10.0f);
    panelLayout.addView(strokeColorPickerTv,strokeColorPickerTvParams);

    removeStrokeColorTv = new MaterialButton(context,null,R.attr.borderlessButtonStyle);
    // There is no resource id for this button, so one is generated at runtime. setExpanded clones
    // this layout's constraints, and each child needs an id for that.
    removeStrokeColorTv.setId(View.generateViewId());
    removeStrokeColorTv.setTextColor(context.getColor(R.color.colorAccent));
    removeStrokeColorTv.setIconResource(R.drawable.ic_delete_bin);
    removeStrokeColorTv.setIconPadding(0);
    removeStrokeColorTv.setMinWidth(0);
    removeStrokeColorTv.setMinimumWidth(0);
    removeStrokeColorTv.setCompoundDrawablePadding(0);
    ConstraintParams removeStrokeColorTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    removeStrokeColorTvParams.topToTop = strokeColorPickerTv.getId();
    // endToStart puts the delete button directly to the left of the colour picker button, and
    // topToTop aligns their tops.
    removeStrokeColorTvParams.endToStart = strokeColorPickerTv.getId();
    panelLayout.addView(removeStrokeColorTv,removeStrokeColorTvParams);

    strokeColorPv = new ColorPickerView(context);
    strokeColorPv.setId(R.id.stroke_color_pv);
    strokeColorPv.setCircle(true);
    // getDimensionPixelSize converts the dimension resource to whole pixels, so the cell size is
    // already in pixels.
    strokeColorPv.setCellSize(context.getResources().getDimensionPixelSize(R.dimen.circle_cell_size));
    ConstraintParams strokeColorPvParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    strokeColorPvParams.topToBottom = strokeColorLabel.getId();
    strokeColorPvParams.topMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(strokeColorPv,strokeColorPvParams);

    strokeGradientTv = PanelFactory.createLabel(context);
    // As with cornerTv, no explicit setId follows, so constraints on strokeGradientTv.getId() rely
    // on this factory call setting R.id.stroke_gradient_tv.
    ConstraintParams strokeGradientTvParams = LayoutParamsFactory.create(strokeGradientTv,R.id.stroke_gradient_tv,R.string.stroke_gradient, WRAP_CONTENT, WRAP_CONTENT);
    strokeGradientTvParams.startToStart = ConstraintSet.PARENT_ID;
    strokeGradientTvParams.topToBottom = strokeColorPv.getId();
    strokeGradientTvParams.leftMargin = DimenUtils.dp(8f);
    strokeGradientTvParams.topMargin = DimenUtils.dp(12f);
    panelLayout.addView(strokeGradientTv,strokeGradientTvParams);

    removeStrokeGradientTv = new MaterialButton(context,null,R.attr.borderlessButtonStyle);
    removeStrokeGradientTv.setId(R.id.remove_stroke_gradient_tv);
    removeStrokeGradientTv.setTextColor(context.getColor(R.color.colorAccent));
    removeStrokeGradientTv.setIconResource(R.drawable.ic_delete_bin);
    removeStrokeGradientTv.setIconPadding(0);
    removeStrokeGradientTv.setMinWidth(0);
    removeStrokeGradientTv.setMinimumWidth(0);
    removeStrokeGradientTv.setCompoundDrawablePadding(0);
    ConstraintParams removeStrokeGradientTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    // Constrained below the colour picker at the parent end, on the same row as the gradient
    // label.
    removeStrokeGradientTvParams.topToBottom = strokeColorPv.getId();
    removeStrokeGradientTvParams.endToEnd = ConstraintSet.PARENT_ID;
    removeStrokeGradientTvParams.topMargin = DimenUtils.dp(6f);
    removeStrokeGradientTvParams.rightMargin = DimenUtils.dp(10f);
    panelLayout.addView(removeStrokeGradientTv,removeStrokeGradientTvParams);

    strokeGradientPv = new ColorGridView(context);
    strokeGradientPv.setId(R.id.stroke_gradient_pv);
    strokeGradientPv.setCellSize(context.getResources().getDimensionPixelSize(R.dimen.circle_cell_size));
    ConstraintParams strokeGradientPvParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    strokeGradientPvParams.topToBottom = strokeGradientTv.getId();
    panelLayout.addView(strokeGradientPv,strokeGradientPvParams);


    View canvasDivider1 = PanelFactory.createDivider(context);
    canvasDivider1.setId(R.id.canvas_divider1);
    // A width of 0 with both start and end tied to the parent makes a 1dp line that spans the
    // width minus 16dp on each side.
    ConstraintParams canvasDivider1Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
    canvasDivider1Params.startToStart = ConstraintSet.PARENT_ID;
    canvasDivider1Params.endToEnd = ConstraintSet.PARENT_ID;
    canvasDivider1Params.leftMargin =DimenUtils.dp(16.0f);
    canvasDivider1Params.rightMargin = DimenUtils.dp(16.0f);
    canvasDivider1Params.topToBottom = strokeGradientPv.getId();
    canvasDivider1Params.topMargin = DimenUtils.dp(24.0f);
    panelLayout.addView(canvasDivider1,canvasDivider1Params);

    shadowRadiusTv = PanelFactory.createLabel(context);
    shadowRadiusTv.setId(R.id.shadow_radius_tv);
    FontCallback.apply(shadowRadiusTv,R.string.shadow_radius);
    ConstraintParams shadowRadiusTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    shadowRadiusTvParams.startToStart = ConstraintSet.PARENT_ID;
    shadowRadiusTvParams.topToBottom = canvasDivider1.getId();
    shadowRadiusTvParams.leftMargin = DimenUtils.dp(8.0f);
    shadowRadiusTvParams.topMargin = DimenUtils.dp(24.0f);
    panelLayout.addView(shadowRadiusTv,shadowRadiusTvParams);

    shadowRadiusValueTv = PanelFactory.createLabel(context);
    shadowRadiusValueTv.setId(R.id.shadow_radius_value_tv);
    ConstraintParams shadowRadiusValueTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    shadowRadiusValueTvParams.endToEnd = ConstraintSet.PARENT_ID;
    shadowRadiusValueTvParams.topToTop = shadowRadiusTv.getId();
    shadowRadiusValueTvParams.bottomToBottom = shadowRadiusTv.getId();
    shadowRadiusValueTvParams.rightMargin = DimenUtils.dp(8.0f);
    shadowRadiusValueTvParams.topMargin = DimenUtils.dp(4.0f);
    panelLayout.addView(shadowRadiusValueTv,shadowRadiusValueTvParams);

    shadowRadiusSlider = PanelFactory.createSlider(context);
    shadowRadiusSlider.setId(R.id.shadow_radius_slider);
    // The shadow radius slider tops out at 30. bind turns its value into a percentage of 30 for
    // the label.
    shadowRadiusSlider.setValueTo(30f);
    shadowRadiusSlider.setLabelFormatter(new AppCallbacks(9,this)::format);
    ConstraintParams shadowRadiusSliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    shadowRadiusSliderParams.startToStart = ConstraintSet.PARENT_ID;
    shadowRadiusSliderParams.endToEnd = ConstraintSet.PARENT_ID;
    shadowRadiusSliderParams.topToBottom = shadowRadiusTv.getId();
    shadowRadiusSliderParams.leftMargin = DimenUtils.dp(8.0f);
    shadowRadiusSliderParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(shadowRadiusSlider,shadowRadiusSliderParams);

    LabelTextView shadowColorLabel = PanelFactory.createSectionTitle(context);
    ConstraintParams shadowColorLabelParams = LayoutParamsFactory.create(shadowColorLabel, R.id.shadow_color_tv, R.string.shadow_color, WRAP_CONTENT, WRAP_CONTENT);
    shadowColorLabelParams.startToStart = ConstraintSet.PARENT_ID;
    shadowColorLabelParams.topToBottom = shadowRadiusSlider.getId();
    shadowColorLabelParams.leftMargin = DimenUtils.dp(16.0f);
    shadowColorLabelParams.topMargin = DimenUtils.dp(16.0f);
    panelLayout.addView(shadowColorLabel,shadowColorLabelParams);

    removeShadowColorTv = new MaterialButton(context,null,R.attr.borderlessButtonStyle);
    removeShadowColorTv.setId(R.id.remove_shadow_color_tv);
    removeShadowColorTv.setTextColor(context.getColor(R.color.colorAccent));
    removeShadowColorTv.setIconResource(R.drawable.ic_delete_bin);
    removeShadowColorTv.setIconPadding(0);
    removeShadowColorTv.setMinWidth(0);
    removeShadowColorTv.setMinimumWidth(0);
    removeShadowColorTv.setCompoundDrawablePadding(0);
    ConstraintParams removeShadowColorTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    // Tied below the shadow radius slider at the parent end, on the same row as the shadow colour
    // title.
    removeShadowColorTvParams.topToBottom = shadowRadiusSlider.getId();
    removeShadowColorTvParams.endToEnd = ConstraintSet.PARENT_ID;
    removeShadowColorTvParams.topMargin = DimenUtils.dp(4f);
    removeShadowColorTvParams.rightMargin = DimenUtils.dp(10f);
    panelLayout.addView(removeShadowColorTv,removeShadowColorTvParams);

    shadowColorPv = new ColorPickerView(context);
    shadowColorPv.setId(R.id.shadow_color_pv);
    shadowColorPv.setCellSize(context.getResources().getDimensionPixelSize(R.dimen.circle_cell_size));
    ConstraintParams shadowColorPvParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    shadowColorPvParams.topToBottom = shadowColorLabel.getId();
    shadowColorPvParams.topMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(shadowColorPv,shadowColorPvParams);



    View canvasDivider2 = PanelFactory.createDivider(context);
    canvasDivider2.setId(R.id.canvas_divider2);
    ConstraintParams canvasDivider2Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
    canvasDivider2Params.startToStart = ConstraintSet.PARENT_ID;
    canvasDivider2Params.endToEnd = ConstraintSet.PARENT_ID;
    canvasDivider2Params.leftMargin =DimenUtils.dp(16.0f);
    canvasDivider2Params.rightMargin = DimenUtils.dp(16.0f);
    canvasDivider2Params.topToBottom = shadowColorPv.getId();
    canvasDivider2Params.topMargin = DimenUtils.dp(24.0f);
    panelLayout.addView(canvasDivider2,canvasDivider2Params);

    opacityTv = PanelFactory.createLabel(context);
    opacityTv.setId(R.id.opacity_tv);
    // The text is set here and FontCallback.apply is then called with the same string resource.
    opacityTv.setText(R.string.alpha);
    FontCallback.apply(opacityTv,R.string.alpha);
    ConstraintParams opacityTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    opacityTvParams.startToStart = ConstraintSet.PARENT_ID;
    opacityTvParams.topToBottom = canvasDivider2.getId();
    opacityTvParams.leftMargin = DimenUtils.dp(8.0f);
    opacityTvParams.topMargin = DimenUtils.dp(24.0f);
    panelLayout.addView(opacityTv,opacityTvParams);

    opacityValueTv = PanelFactory.createLabel(context);
    opacityValueTv.setId(R.id.opacity_value_tv);
    ConstraintParams opacityValueTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    opacityValueTvParams.endToEnd = ConstraintSet.PARENT_ID;
    opacityValueTvParams.topToTop = opacityTv.getId();
    opacityValueTvParams.bottomToBottom = opacityTv.getId();
    opacityValueTvParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(opacityValueTv,opacityValueTvParams);

    opacitySlider = PanelFactory.createSlider(context);
    opacitySlider.setId(R.id.opacity_slider);
    opacitySlider.setLabelFormatter(new AppCallbacks(10,this)::format);
    // Opacity is stored as a fraction from 0 to 1. setImageAlpha multiplies it by 100 only for the
    // label text.
    opacitySlider.setValueFrom(0f);
    opacitySlider.setValueTo(1f);
    ConstraintParams opacitySliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    opacitySliderParams.startToStart = ConstraintSet.PARENT_ID;
    opacitySliderParams.topToBottom = opacityTv.getId();
    opacitySliderParams.leftMargin = DimenUtils.dp(8.0f);
    opacitySliderParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(opacitySlider,opacitySliderParams);


    degreesTv = PanelFactory.createLabel(context);
    degreesTv.setId(R.id.degrees_tv);
    FontCallback.apply(degreesTv,R.string.degrees);
    ConstraintParams degreesTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    degreesTvParams.startToStart = ConstraintSet.PARENT_ID;
    degreesTvParams.topToBottom = opacitySlider.getId();
    degreesTvParams.leftMargin = DimenUtils.dp(8.0f);
    degreesTvParams.topMargin = DimenUtils.dp(4.0f);
    panelLayout.addView(degreesTv,degreesTvParams);

    degreesValueTv = PanelFactory.createLabel(context);
    degreesValueTv.setId(R.id.degrees_value_tv);
    ConstraintParams degreesValueTvParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    degreesValueTvParams.endToEnd = ConstraintSet.PARENT_ID;
    degreesValueTvParams.topToTop = degreesTv.getId();
    // Only top edges are tied here, so the 6dp top margin alone sets this label's vertical offset.
    degreesValueTvParams.rightMargin = DimenUtils.dp(8.0f);
    degreesValueTvParams.topMargin = DimenUtils.dp(6.0f);
    panelLayout.addView(degreesValueTv,degreesValueTvParams);

    degreesSlider = PanelFactory.createSlider(context);
    degreesSlider.setId(R.id.degrees_slider);
    // Degrees cover one full turn, from 0 to 360. setDegrees writes the value unclamped, so
    // callers keep it within range.
    degreesSlider.setValueFrom(0f);
    degreesSlider.setValueTo(360f);
    degreesSlider.setLabelFormatter(new AppCallbacks(11)::format);
    ConstraintParams degreesSliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    // There is no start constraint, but MATCH_PARENT still spans the parent width, and the side
    // margins inset it.
    degreesSliderParams.topToBottom = degreesTv.getId();
    degreesSliderParams.leftMargin = DimenUtils.dp(8.0f);
    degreesSliderParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(degreesSlider,degreesSliderParams);

    View canvasDivider3 = PanelFactory.createDivider(context);
    canvasDivider3.setId(R.id.canvas_divider3);
    ConstraintParams canvasDivider3Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
    canvasDivider3Params.startToStart = ConstraintSet.PARENT_ID;
    canvasDivider3Params.endToEnd = ConstraintSet.PARENT_ID;
    canvasDivider3Params.leftMargin =DimenUtils.dp(16.0f);
    canvasDivider3Params.rightMargin = DimenUtils.dp(16.0f);
    canvasDivider3Params.topToBottom = degreesSlider.getId();
    canvasDivider3Params.topMargin = DimenUtils.dp(24.0f);
    panelLayout.addView(canvasDivider3,canvasDivider3Params);

    LabelTextView filterLabel = PanelFactory.createSectionTitle(context);
    // Unlike the other section titles, the id and text are set directly here rather than through
    // LayoutParamsFactory.
    filterLabel.setId(R.id.filter_tv);
    filterLabel.setText(R.string.filter);
    ConstraintParams filterParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
    filterParams.startToStart = ConstraintSet.PARENT_ID;
    filterParams.topToBottom = canvasDivider3.getId();
    filterParams.leftMargin = DimenUtils.dp(16.0f);
    filterParams.topMargin = DimenUtils.dp(32.0f);
    panelLayout.addView(filterLabel,filterParams);

    filterRv = new OptionRecyclerView(context, null);
    filterRv.setId(R.id.filter_rv);
    filterRv.setLayoutManager(new CenterLayoutManager(0));
    filterRv.addItemDecoration(new SpacingDecoration(DimenUtils.dp(10f),DimenUtils.dp(16f),DimenUtils.dp(16f)));
    filterRv.setHasFixedSize(true);
    // Reuses the local variable from the canvas list to turn off change cross-fades for the filter
    // list as well.
    itemAnimator = filterRv.getItemAnimator();
    if(itemAnimator instanceof SimpleItemAnimator){
      ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
    }
    // A fixed 80dp height, so the list's size does not depend on its items, which matches
    // setHasFixedSize(true).
    ConstraintParams filterRvParams = new ConstraintParams(MATCH_PARENT, DimenUtils.dp(80f));
    filterRvParams.topToBottom = filterLabel.getId();
    filterRvParams.topMargin = DimenUtils.dp(16.0f);

    panelLayout.addView(filterRv,filterRvParams);


    filterValueSlider = PanelFactory.createSlider(context);
    filterValueSlider.setId(R.id.filter_value_slider);
    // The filter slider runs from 0 to 100, and bind writes config.intensity into it directly.
    filterValueSlider.setValueFrom(0);
    filterValueSlider.setValueTo(100);
    filterValueSlider.setLabelFormatter(new AppCallbacks(12)::format);
    ConstraintParams filterValueSliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
    filterValueSliderParams.topToBottom = filterRv.getId();
    filterValueSliderParams.topMargin = DimenUtils.dp(12.0f);
    filterValueSliderParams.leftMargin = DimenUtils.dp(8.0f);
    filterValueSliderParams.rightMargin = DimenUtils.dp(8.0f);
    panelLayout.addView(filterValueSlider,filterValueSliderParams);


    canvasDivider4 = PanelFactory.createDivider(context);
    canvasDivider4.setId(R.id.canvas_divider4);
    ConstraintParams canvasDivider4Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
    canvasDivider4Params.startToStart = ConstraintSet.PARENT_ID;
    canvasDivider4Params.endToEnd = ConstraintSet.PARENT_ID;
    canvasDivider4Params.leftMargin =DimenUtils.dp(16.0f);
    canvasDivider4Params.rightMargin = DimenUtils.dp(16.0f);
    canvasDivider4Params.topToBottom = filterValueSlider.getId();
    canvasDivider4Params.topMargin = DimenUtils.dp(24.0f);
    panelLayout.addView(canvasDivider4,canvasDivider4Params);

    selectPhotoBtn = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
    selectPhotoBtn.setId(R.id.select_photo_Btn);
    selectPhotoBtn.setText(R.string.choose_photo);
    selectPhotoBtn.setIcon(context.getDrawable(R.drawable.ic_add_text));
    selectPhotoBtn.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
    selectPhotoBtn.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
    // A width of 0 with start and end tied to the parent stretches the button across the width
    // minus 16dp margins; its height is fixed at 60dp.
    ConstraintParams selectPhotoBtnParams = new ConstraintParams(0, DimenUtils.dp(60));
    selectPhotoBtnParams.startToStart = ConstraintSet.PARENT_ID;
    selectPhotoBtnParams.endToEnd = ConstraintSet.PARENT_ID;
    selectPhotoBtnParams.topToBottom = canvasDivider4.getId();
    selectPhotoBtnParams.topMargin = DimenUtils.dp(36);
    selectPhotoBtnParams.leftMargin = DimenUtils.dp(16);
    selectPhotoBtnParams.rightMargin = DimenUtils.dp(16);
    // Tying the bottom to the parent with a 36dp margin sets the layout's wrap_content height: it
    // ends 36dp below this button, which defines how far the panel scrolls.
    selectPhotoBtnParams.bottomToBottom = ConstraintSet.PARENT_ID;
    selectPhotoBtnParams.bottomMargin = DimenUtils.dp(36);
    panelLayout.addView(selectPhotoBtn,selectPhotoBtnParams);
    // These two assignments only alias existing views under other field names; no new views are
    // created.
    selectPhotoTv = canvasDivider4;
    contentView = cornerTv;
  }

  /**
   * Called only from bind. It changes the switch state in code and then hands control back to the
   * stored listener.
   */
  private void setCornerFamily(EditorSettings settings) {
    // Detach the listener so that setting the state does not notify it
    final SwitchButton button = cornerFamilySwitch;
    button.setOnCheckedChangeListener(null);
    // Only a flag value of exactly 1 checks the switch. 0 or any other value, such as 2, leaves it
    // unchecked.
    boolean useMask = settings.cutCornerFlag==1;
    button.setChecked(useMask);
    // This reattaches whatever listener is stored at this moment. A listener set later through the
    // setter stays unattached until this method runs again.
    button.setOnCheckedChangeListener(cornerFamilyListener);
  }

  /**
   * Writes the four stored corner values into their sliders in clockwise order starting at
   * top-left. Nothing here clamps them, so each must already fit its slider's range.
   */
  public final void setCornerValues(EditorSettings settings) {
    topLeftSlider.setValue(settings.cornerTopLeft);
    topRightSlider.setValue(settings.cornerTopRight);
    bottomRightSlider.setValue(settings.cornerBottomRight);
    bottomLeftSlider.setValue(settings.cornerBottomLeft);
  }

  /**
   * Refreshes every control from one settings snapshot. state is cast to EditorState, so callers
   * must pass that subtype, or a ClassCastException is thrown. Expansion is applied with anim
   * false, so rebinding never animates. The corner family is set before any listener-driven state,
   * and the filter section is touched only when a paint style exists.
   */
  public final void bind(EditorSettings settings, EditorState2 state){
    ItemAdapter adapter = canvasRv.getAdapter();
    // notifyDataSetChanged rebinds every visible canvas option so the list reflects the new
    // settings. This is skipped while no adapter is attached.
    if( adapter != null) adapter.notifyDataSetChanged();
    setScaling(settings.scaling);
    setCornerFamily(settings);
    // isSquareMode decides whether the corner section opens. Passing false for anim skips the
    // transition, the arrow rotation and the posted task.
    setExpanded(((EditorState)state).isSquareMode,false);
    setCornerValues(settings);
    // The brightness value is shown as a share of the shadow slider's maximum of 30. For example,
    // 6 / 30 * 100 gives 20 before MiscUtils formats it.
    shadowRadiusValueTv.setText(MiscUtils.formatPercent(settings.brightness / 30.0f * 100.0f));
    shadowRadiusSlider.setValue(settings.brightness);
    setDegrees(settings.rotation);
    strokeWidthSlider.setValue(settings.strokeWidth);
    // The slider and its value label are set separately here, because setStrokeWidthValue updates
    // only the label.
    setStrokeWidthValue(settings.strokeWidth);
    int stColor = ColorResolver.resolve(ColorPalette.palette.primary);
    // The resolved value is passed in the right-hand slot of the int overload, which takes
    // drawable resource ids. Passing 0 in the other three slots clears them.
    strokeGradientTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, stColor, 0);

    // The aspectRatio field feeds the opacity controls. setImageAlpha expects a value from 0 to 1.
    setImageAlpha(settings.aspectRatio);

    adapter = filterRv.getAdapter();
    if(adapter != null) adapter.notifyDataSetChanged();
    GradientConfig config = settings.paintStyle;
    // With no paint style, the filter slider keeps its previous value and enabled state.
    if(config!=null){
      float value = config.intensity;
      TargetHolder source = config.getAdjuster();
      // The slider can only be used when the filter has an adjuster and the adjuster has a target.
      boolean isEnable = source != null && source.target != null;
      LabeledSlider slider = filterValueSlider;
      // The value is written even when the slider is then disabled, so it always shows the stored
      // intensity.
      slider.setValue(value);
      slider.setEnabled(isEnable);
    }
  }

  /**
   * anim true animates the fold arrow. It also animates the layout change only when collapsing,
   * because beginDelayedTransition must run before applyTo to capture the start state. Expanding
   * changes the layout at once and, when animated, posts a follow-up task that runs after this
   * call returns.
   */
  public final void setExpanded(boolean expanded, boolean anim) {
    final ConstraintLayout layout = panelLayout;
    if(anim){
      if(!expanded){
        TransitionManager.beginDelayedTransition(layout,null);
      }
      // The rotation is absolute, so repeated calls with the same flag end at the same angle: -180
      // when expanded, 0 when collapsed, over 400ms.
      int newAngle = expanded ? -180 : 0;
      unfoldIv.animate().rotation(newAngle).setDuration(400).start();
    }
    ConstraintSetUpdater constraintSet = new ConstraintSetUpdater();
    // Cloning copies the current constraints of every child, so only the visibility and anchor
    // edits below differ when the set is applied back.
    constraintSet.clone(layout);
    int newVisibility = expanded ? View.VISIBLE : View.GONE;
    for (int id : handleIds){
      constraintSet.setVisibility(id, newVisibility);
    }
    if(expanded){
      // Expanded, the stroke width label hangs off the last corner slider. Collapsed, it hangs off
      // topLeftSlider, the only corner slider still visible, instead of off the hidden
      // bottomLeftSlider.
      constraintSet.connectTop(strokeWidthTv.getId(), bottomLeftSlider.getId(), ConstraintSet.BOTTOM);
    }else{
      constraintSet.connectTop(strokeWidthTv.getId(), topLeftSlider.getId(), ConstraintSet.BOTTOM);
    }
    // Writes the edited constraints back to the layout, which then re-lays out the children.
    constraintSet.applyTo(layout);

    // Runs only for an animated expand. Posting defers the task to the UI thread's queue until
    // after this call returns.
    if(anim && expanded) post(new TaskRunnable2(3,this));
  }

  /**
   * Updates the value label and the slider together, so they always show the same angle.
   */
  public void setDegrees(float degree) {
    degreesValueTv.setText(MiscUtils.formatDegrees(degree));
    degreesSlider.setValue(degree);
  }

  /**
   * alpha is a fraction, and the label shows it scaled by 100. For example, 0.4 becomes 40 before
   * MiscUtils formats it as a percent.
   */
  public void setImageAlpha(float alpha){
    String text = MiscUtils.formatPercent(alpha * 100);
    opacityValueTv.setText(text);
    opacitySlider.setValue(alpha);
  }

  /**
   * This only stores the listener and does not attach it to the switch. It takes effect the next
   * time setCornerFamily runs inside bind.
   */
  public void setOnCornerFamilyCheckedChangeListener(CompoundButton.OnCheckedChangeListener cornerFamilyListener) {
    this.cornerFamilyListener = cornerFamilyListener;
  }

  /**
   * Sets the slider and its label together. Use setScalingText when only the label should change.
   */
  public void setScaling(float scaling){
    scalingSlider.setValue(scaling);
    setScalingText(scaling);
  }

  /**
   * Changes only the label and leaves the slider's value as it is.
   */
  public void setScalingText(float scaling) {
    scalingValueTv.setText(ScalingFormatter.formatPercent(scaling));
  }

  /**
   * Updates only the value label. bind sets strokeWidthSlider separately just before calling this.
   */
  public void setStrokeWidthValue(float value){
    String s = MiscUtils.formatNumber(value);
    strokeWidthValueTv.setText(s);
  }

}

/*
 * Builds a vertically scrolling text-styling panel entirely in code and keeps its controls in step
 * with a TextSticker. The constructor lays out one ConstraintLayout from top to bottom. Its
 * sections are an add-text button, the solid-color and gradient palettes, and a font row. Below
 * them sit a horizontally scrolling strip of style toggles and alignment buttons, then five
 * label/value/slider rows for size, opacity, shadow, letter spacing and line spacing. The widgets
 * are public fields so outside code can wire them up. applyState and applyStyle copy a sticker's
 * fields into those widgets, reset clears them, and the small setters turn slider values into
 * readout text.
 */
package com.welsavex.base;

import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welsavex.base.util.CenterLayoutManager;
import com.welsavex.whiteborder.R;

import java.util.Arrays;
import java.util.List;

public final class TextSizeFrameView extends ScrollView {

    public final MaterialButton addTextButton;
    public final LabelTextView fontLabel;
    public final OptionRecyclerView fontList;
    public final MaterialButton textColorPickerButton;
    public final ImageView downloadFontButton;
    public final ToggleImageButton boldButton;
    public final ToggleImageButton italicButton;
    public final ToggleImageButton underlineButton;
    public final ToggleImageButton strikethroughButton;
    public final ToggleImageButton highlightButton;
    public final ToggleImageButton hollowOutButton;
    public final ToggleImageButton withStrokeButton;
    /**
     * Indexed by alignment value: 0 left, 1 center, 2 right. This matches the tag set on each
     * button and the index that setAlignment compares against.
     */
    public final AppCompatImageView[] alignButtons = new AppCompatImageView[3];
    public final ColorPickerView textColorPicker;
    public final ColorGridView gradientPicker;
    public final LabelTextView textSizeValueLabel;
    public final LabeledSlider textSizeSlider;
    public final LabelTextView gradientLabel;
    public HomeClickHandler listener;
    public ObjectAnimator animator;
    public final LabelTextView opacityLabel;
    public final LabelTextView opacityValueLabel;
    public final LabeledSlider opacitySlider;
    public final LabelTextView shadowAlphaLabel;
    public final LabelTextView shadowAlphaValueLabel;
    public final LabeledSlider shadowAlphaSlider;
    public final LabelTextView letterSpacingLabel;
    public final LabelTextView letterSpacingValueLabel;
    public final LabeledSlider letterSpacingSlider;
    public final LabelTextView lineSpacingLabel;
    public final LabelTextView lineSpacingValueLabel;
    public final LabeledSlider lineSpacingSlider;
    public final LabelTextView textSizeLabel;

    /**
     * Maps a 0..255 alpha to a percentage before formatting. For example, 255 gives 100, 127.5
     * gives 50 and 0 gives 0. The opacity and shadow readouts both use it, and both of their
     * sliders run up to 255.
     */
    public static String formatOpacity(float value) {
        return MiscUtils.formatPercent(value / 255f * 100);
    }

    public TextSizeFrameView(Context context) {
        super(context);
        Resources res = getResources();

        // This is the only direct child of the ScrollView, which accepts just one. Every section
        // hangs off it through constraints, so its wrap-content height is whatever the
        // top-to-bottom chain of views adds up to.
        ConstraintLayout root = new ConstraintLayout(context);
        root.setId(R.id.text_panel_view_layout);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 添加文本
        MaterialButton addTextButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
        addTextButton.setId(R.id.add_text_btn);
        addTextButton.setText(R.string.add_text);
        addTextButton.setIcon(context.getDrawable(R.drawable.ic_add_text));
        addTextButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        addTextButton.setGravity(Gravity.CENTER);
        this.addTextButton = addTextButton;
        // A width of 0 with both sides pinned to the parent is ConstraintLayout's
        // match-constraint. The button therefore stretches between the 16dp side margins at a
        // fixed 56dp height.
        ConstraintParams lp = new ConstraintParams(0, DisplayUtils.dp(56));
        lp.leftToLeft = PARENT_ID;
        lp.rightToRight = PARENT_ID;
        lp.topToTop = PARENT_ID;
        lp.leftMargin = DisplayUtils.dp(16);
        lp.rightMargin = DisplayUtils.dp(16);
        lp.topMargin = DisplayUtils.dp(8);
        root.addView(addTextButton, lp);
        // 文字颜色标签
        LabelTextView label = PanelFactory.createTitleView(context);
        label.setId(R.id.text_color_tv);
        label.setText(R.string.text_color);
        // -2 is the numeric value of WRAP_CONTENT and -1 that of MATCH_PARENT. These raw sizes
        // recur through the rest of the constructor.
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        // Constraints refer to siblings by id, which is why every view gets setId before any later
        // view points at it. A view with no id reports View.NO_ID, and a constraint to it would
        // not resolve to the button.
        lp.topToBottom = addTextButton.getId();
        lp.leftMargin = DisplayUtils.dp(16);
        lp.topMargin = DisplayUtils.dp(16);
        root.addView(label, lp);
        // 吸色
        MaterialButton colorPickerButton = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
        colorPickerButton.setId(R.id.text_color_picker_tv);
        colorPickerButton.setText(R.string.color_picker);
        colorPickerButton.setTextColor(context.getColor(R.color.colorAccent));
        this.textColorPickerButton = colorPickerButton;
        lp = new ConstraintParams(-2, -2);
        lp.rightToRight = PARENT_ID;
        // Shares the row under the add-text button with the text-color label, but hugs the right
        // edge with an 8dp margin.
        lp.topToBottom = addTextButton.getId();
        lp.rightMargin = DisplayUtils.dp(8);
        root.addView(colorPickerButton, lp);
        // 文字颜色
        ColorPickerView colorPickerView = new ColorPickerView(context);
        colorPickerView.setId(R.id.text_color_pv);
        colorPickerView.setCircle(true);
        // Uses the same circle mode and circle_cell_size dimension as the gradient grid below it.
        colorPickerView.setCellSize(context.getResources().getDimensionPixelSize(R.dimen.circle_cell_size));

        this.textColorPicker = colorPickerView;
        // A full-width (-1) row directly under the text-color label, with a 4dp gap.
        ConstraintParams lp2 = new ConstraintParams(-1, -2);
        lp2.topToBottom = label.getId();
        lp2.topMargin = DisplayUtils.dp(4);
        root.addView(colorPickerView, lp2);
        // 文字渐变色
        this.gradientLabel = PanelFactory.createLabelView(context);
        // setupLabel receives the label, its id, its string and the -2 by -2 size, and returns the
        // params that the lines below then constrain.
        lp = ViewUtils.setupLabel(gradientLabel, R.id.gradient_tv, R.string.text_gradient_color, -2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topToBottom = colorPickerView.getId();
        lp.topMargin = DisplayUtils.dp(8);
        lp.leftMargin = DisplayUtils.dp(8);
        root.addView(gradientLabel, lp);
        ColorGridView gradientPicker = new ColorGridView(context);
        gradientPicker.setId(R.id.gradient_pv);
        gradientPicker.setCircle(true);
        gradientPicker.setCellSize(context.getResources().getDimensionPixelSize(R.dimen.circle_cell_size));
        gradientPicker.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        this.gradientPicker = gradientPicker;
        lp2 = new ConstraintParams(-1, -2);
        lp2.leftToLeft = PARENT_ID;
        lp2.topToBottom = gradientLabel.getId();
        root.addView(gradientPicker, lp2);
        // 字体类型
        LabelTextView fontLabel = PanelFactory.createLabelView(context);
        this.fontLabel = fontLabel;
        lp = ViewUtils.setupLabel(fontLabel, R.id.font_tv, R.string.fonts, -2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topToBottom = gradientPicker.getId();
        lp.leftMargin = DisplayUtils.dp(8);
        lp.topMargin = DisplayUtils.dp(8);
        root.addView(fontLabel, lp);
        // 下载字体
        ImageView downloadBtn = new ImageView(context);
        downloadBtn.setId(R.id.download_font_iv);
        downloadBtn.setImageResource(R.drawable.ic_download_cloud);
        downloadBtn.setBackgroundResource(R.drawable.vv_bg_circle_clickable);
        downloadBtn.setPadding(DisplayUtils.dp(8), DisplayUtils.dp(8), DisplayUtils.dp(8), DisplayUtils.dp(8));
        downloadBtn.setTooltipText(res.getString(R.string.download_font));
        this.downloadFontButton = downloadBtn;
        // The download button hangs from the gradient grid like the font label, but sits at the
        // right edge with a 6dp top margin instead of 8dp.
        lp = new ConstraintParams(-2, -2);
        lp.rightToRight = PARENT_ID;
        lp.topToBottom = gradientPicker.getId();
        lp.rightMargin = DisplayUtils.dp(4);
        lp.topMargin = DisplayUtils.dp(6);
        root.addView(downloadBtn, lp);

        // 字体列表
        OptionRecyclerView fontList = new OptionRecyclerView(context, null);
        fontList.setId(R.id.font_rv);
        // horizontal orientation
        fontList.setLayoutManager(new CenterLayoutManager(0));
        fontList.addDecoration(new SpacingDecoration(DisplayUtils.dp(12), DisplayUtils.dp(16), DisplayUtils.dp(16)));

        this.fontList = fontList;
        lp2 = new ConstraintParams(-1, -2);
        lp2.leftToLeft = PARENT_ID;
        lp2.topToBottom = fontLabel.getId();
        lp2.topMargin = DisplayUtils.dp(4);
        root.addView(fontList, lp2);
        // 更多标签
        LabelTextView moreLabel = PanelFactory.createTitleView(context);
        moreLabel.setId(R.id.more_style_tv);
        moreLabel.setText(R.string.more);
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topMargin = DisplayUtils.dp(16);
        lp.leftMargin = DisplayUtils.dp(16);
        lp.topToBottom = fontList.getId();
        root.addView(moreLabel, lp);
        // The scroller lets the style row grow wider than the screen. Its width of 0 between both
        // parent sides fixes the visible viewport, while the inner layout stays wrap-content and
        // scrolls inside it.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setId(R.id.more_style_scroll_view);
        scrollView.setHorizontalScrollBarEnabled(false);
        lp2 = new ConstraintParams(0, -2);
        lp2.topToBottom = moreLabel.getId();
        lp2.leftToLeft = PARENT_ID;
        lp2.rightToRight = PARENT_ID;
        root.addView(scrollView, lp2);
        // styles
        ConstraintLayout layout = new ConstraintLayout(context);
        layout.setId(R.id.more_text_attr_layout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // HorizontalScrollView is a FrameLayout, so its child takes FrameLayout params. The 16dp
        // top and bottom margins space the row inside the scroller.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(params);
        lp1.topMargin = DisplayUtils.dp(16);
        lp1.bottomMargin = DisplayUtils.dp(16);
        scrollView.addView(layout, lp1);
        // Both values are 12dp. dis8 is the padding on every style and align button, and dis4 is
        // the gap between neighbouring buttons.
        final int dis8 = DisplayUtils.dp(12);
        final int dis4 = DisplayUtils.dp(12);
        // 加粗
        ToggleImageButton button = new ToggleImageButton(context);
        button.setId(R.id.bold_btn);
        button.setImageResource(R.drawable.ic_format_bold);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.bold));

        this.boldButton = button;
        lp = new ConstraintParams(-2, -2);
        // Bold anchors the row. Every following toggle aligns its top to bold and its left to the
        // previous button, which forms a left-to-right chain.
        lp.leftToLeft = PARENT_ID;
        lp.topToTop = PARENT_ID;
        lp.leftMargin = DisplayUtils.dp(16);
        layout.addView(button, lp);
        // 斜体
        button = new ToggleImageButton(context);
        button.setId(R.id.italic_btn);
        button.setImageResource(R.drawable.ic_format_italic);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.italic));

        this.italicButton = button;
        lp = new ConstraintParams(-2, -2);
        lp.topToTop = this.boldButton.getId();
        lp.leftToRight = this.boldButton.getId();
        lp.leftMargin = dis4;
        layout.addView(button, lp);
        // 下划线
        button = new ToggleImageButton(context);
        button.setId(R.id.underline_btn);
        button.setImageResource(R.drawable.ic_format_underlined);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.format_underlined));

        this.underlineButton = button;
        lp = new ConstraintParams(-2, -2);
        lp.topToTop = this.boldButton.getId();
        lp.leftToRight = this.italicButton.getId();
        lp.leftMargin = dis4;
        layout.addView(button, lp);
        // 中线
        button = new ToggleImageButton(context);
        button.setId(R.id.strikethrough_btn);
        button.setImageResource(R.drawable.ic_format_strikethrough);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.strikethrough));

        this.strikethroughButton = button;
        lp = new ConstraintParams(-2, -2);
        lp.topToTop = this.boldButton.getId();
        lp.leftToRight = this.underlineButton.getId();
        lp.leftMargin = dis4;
        layout.addView(button, lp);

        // HighLight
        this.highlightButton = button = new ToggleImageButton(context);
        button.setId(R.id.highlight_btn);
        button.setImageResource(R.drawable.ic_highlight);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.swap_colors));
        lp = new ConstraintParams(-2, -2);
        lp.topToTop = this.boldButton.getId();
        lp.leftToRight = this.strikethroughButton.getId();
        lp.leftMargin = dis4;
        layout.addView(button, lp);

        // 空心
        this.hollowOutButton = button = new ToggleImageButton(context);
        button.setId(R.id.hollow_out_btn);
        button.setImageResource(R.drawable.ic_hollow_out);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.outline));
        lp = new ConstraintParams(-2, -2);
        lp.topToTop = this.boldButton.getId();
        lp.leftToRight = this.highlightButton.getId();
        lp.leftMargin = dis4;
        layout.addView(button, lp);

        // 描边
        this.withStrokeButton = button = new ToggleImageButton(context);
        button.setId(R.id.with_stroke_btn);
        button.setImageResource(R.drawable.ic_with_stroke);
        button.setBackgroundResource(R.drawable.bg_menu_rect);
        button.setPadding(dis8, dis8, dis8, dis8);
        button.setTooltipText(res.getString(R.string.border));
        lp = new ConstraintParams(-2, -2);
        lp.topToTop = this.boldButton.getId();
        lp.leftToRight = this.hollowOutButton.getId();
        lp.leftMargin = dis4;
        layout.addView(button, lp);

        // Divider
        View view = new View(context);
        view.setId(R.id.menu_divider);
        view.setBackgroundResource(R.color.vv_divider_color);
        lp = new ConstraintParams(DisplayUtils.dp(1), 0);
        lp.leftToRight = button.getId();
        lp.topToTop = PARENT_ID;
        lp.bottomToBottom = PARENT_ID;
        lp.leftMargin = dis4;
        lp.topMargin = DisplayUtils.dp(4);
        lp.bottomMargin = DisplayUtils.dp(4);
        layout.addView(view, lp);

        // One listener instance is shared by all three alignment buttons.
        View.OnClickListener clickListener = new ClickHandler2(((11)), this);
        // 对齐方式
        AppCompatImageView button2 = new AppCompatImageView(context, null);
        button2.setId(View.generateViewId());
        button2.setId(R.id.align_left_btn);
        button2.setImageResource(R.drawable.ic_align_left);
        button2.setBackgroundResource(R.drawable.bg_default_circle);
        button2.setOnClickListener(clickListener);
        // The tag records this button's index in alignButtons, here 0, which is the number
        // setAlignment compares with.
        button2.setTag(0);
        button2.setPadding(dis8, dis8, dis8, dis8);
        button2.setTooltipText(res.getString(R.string.align_left));
        lp = new ConstraintParams(-2, -2);
        lp.leftToRight = view.getId();
        lp.leftMargin = dis4;
        lp.topToTop = PARENT_ID;
        layout.addView(button2, lp);
        alignButtons[0] = button2;


        button2 = new AppCompatImageView(context, null);
        button2.setId(View.generateViewId());
        button2.setId(R.id.align_center_btn);
        button2.setImageResource(R.drawable.ic_align_center);
        button2.setBackgroundResource(R.drawable.bg_default_circle);
        button2.setPadding(dis8, dis8, dis8, dis8);
        button2.setTag(1);
        button2.setOnClickListener(clickListener);
        button2.setTooltipText(res.getString(R.string.align_center));
        lp = new ConstraintParams(-2, -2);
        // Chains to the previous align button through the array, which was filled just before
        // this.
        lp.leftToRight = alignButtons[0].getId();
        lp.leftMargin = dis4;
        lp.topToTop = PARENT_ID;
        layout.addView(button2, lp);
        alignButtons[1] = button2;

        button2 = new AppCompatImageView(context, null);
        button2.setId(View.generateViewId());
        button2.setId(R.id.align_right_btn);
        button2.setImageResource(R.drawable.ic_align_right);
        button2.setBackgroundResource(R.drawable.bg_default_circle);
        button2.setPadding(dis8, dis8, dis8, dis8);
        button2.setTag(2);
        button2.setOnClickListener(clickListener);
        button2.setTooltipText(res.getString(R.string.align_right));
        lp = new ConstraintParams(-2, -2);
        lp.leftToRight = alignButtons[1].getId();
        lp.leftMargin = dis4;
        lp.topToTop = PARENT_ID;
        // Only the last align button also pins to the parent's right, with 16dp. This matches
        // bold's 16dp left margin, so the inner row has equal padding at both ends.
        lp.rightToRight = PARENT_ID;
        lp.rightMargin = DisplayUtils.dp(16);
        layout.addView(button2, lp);
        alignButtons[2] = button2;
// ===== styles end
        // 文字大小
        this.textSizeLabel = PanelFactory.createLabelView(context);
        textSizeLabel.setId(R.id.text_size_tv);
        textSizeLabel.setText(R.string.text_size);
        FontCallback.apply(textSizeLabel, R.string.text_size);
        LabeledSlider slider;
        ConstraintParams sliderLp;
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        // The slider block starts below the horizontal scroller rather than the inner layout,
        // because only the scroller is a child of root.
        lp.topToBottom = scrollView.getId();
        lp.leftMargin = DisplayUtils.dp(8);
        root.addView(textSizeLabel, lp);
        this.textSizeValueLabel = PanelFactory.createLabelView(context);
        textSizeValueLabel.setId(R.id.text_size_value_tv);
        lp = new ConstraintParams(-2, -2);
        lp.rightToRight = PARENT_ID;
        // Tying both top and bottom to the label centers the readout vertically on it, at the
        // right edge.
        lp.topToTop = textSizeLabel.getId();
        lp.bottomToBottom = textSizeLabel.getId();
        lp.rightMargin = DisplayUtils.dp(8);
        lp.topMargin = DisplayUtils.dp(4);
        root.addView(textSizeValueLabel, lp);
        this.textSizeSlider = slider = PanelFactory.createSlider(context);
        slider.setId(R.id.text_size_slider);
        // Range is 1..10. setTextSizeValue multiplies by 10, so the readout spans 10 to 100.
        // applyState and setTextSizeSlider clamp to at least 1 to respect the lower bound.
        slider.setValueTo(10);
        slider.setValueFrom(1);
        // Each slider gets its own SwitchTask, whose formatFloat becomes that slider's label
        // formatter. The integer argument differs per slider.
        slider.setLabelFormatter(new SwitchTask(((6)), this)::formatFloat);

        sliderLp = new ConstraintParams(-1, -2);
        sliderLp.leftToLeft = PARENT_ID;
        sliderLp.topToBottom = textSizeLabel.getId();
        sliderLp.leftMargin = DisplayUtils.dp(8);
        sliderLp.rightMargin = DisplayUtils.dp(8);
        root.addView(slider, sliderLp);
        // 透明度
        this.opacityLabel = PanelFactory.createLabelView(context);
        opacityLabel.setId(R.id.text_opacity_tv);
        FontCallback.apply(opacityLabel, R.string.alpha);
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topToBottom = textSizeSlider.getId();
        lp.leftMargin = DisplayUtils.dp(8);
        lp.topMargin = DisplayUtils.dp(16);
        root.addView(opacityLabel, lp);
        this.opacityValueLabel = PanelFactory.createLabelView(context);
        opacityValueLabel.setId(R.id.text_opacity_value_tv);
        sliderLp = new ConstraintParams(-2, -2);
        sliderLp.rightToRight = PARENT_ID;
        sliderLp.topToTop = opacityLabel.getId();
        sliderLp.bottomToBottom = opacityLabel.getId();
        sliderLp.rightMargin = DisplayUtils.dp(8);
        sliderLp.topMargin = DisplayUtils.dp(4);
        root.addView(opacityValueLabel, sliderLp);
        this.opacitySlider = slider = PanelFactory.createSlider(context);
        slider.setId(R.id.text_opacity_slider);
        slider.setLabelFormatter(new SwitchTask(((7)), this)::formatFloat);
        // The upper bound of 255 matches the divisor in formatOpacity, so a full slider reads 100
        // in the value label.
        slider.setValueTo(255);
        sliderLp = new ConstraintParams(-1, -2);
        sliderLp.leftToLeft = PARENT_ID;
        sliderLp.topToBottom = opacityLabel.getId();
        sliderLp.leftMargin = DisplayUtils.dp(8);
        sliderLp.rightMargin = DisplayUtils.dp(8);
        root.addView(slider, sliderLp);
        // 阴影的透明度
        this.shadowAlphaLabel = PanelFactory.createLabelView(context);
        shadowAlphaLabel.setId(R.id.text_shadow_alpha_tv);
        FontCallback.apply(shadowAlphaLabel, R.string.shadow);
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topToBottom = opacitySlider.getId();
        lp.leftMargin = DisplayUtils.dp(8);
        lp.topMargin = DisplayUtils.dp(16);
        root.addView(shadowAlphaLabel, lp);
        this.shadowAlphaValueLabel = PanelFactory.createLabelView(context);
        shadowAlphaValueLabel.setId(R.id.text_shadow_alpha_value_tv);
        sliderLp = new ConstraintParams(-2, -2);
        sliderLp.rightToRight = PARENT_ID;
        sliderLp.topToTop = shadowAlphaLabel.getId();
        sliderLp.bottomToBottom = shadowAlphaLabel.getId();
        sliderLp.rightMargin = DisplayUtils.dp(8);
        sliderLp.topMargin = DisplayUtils.dp(4);
        root.addView(shadowAlphaValueLabel, sliderLp);
        this.shadowAlphaSlider = slider = PanelFactory.createSlider(context);
        slider.setId(R.id.shadow_alpha_slider);
        // Passes 7, the same argument the opacity slider uses, and likewise tops out at 255.
        slider.setLabelFormatter(new SwitchTask(7, this)::formatFloat);
        slider.setValueTo(255);
        sliderLp = new ConstraintParams(-1, -2);
        sliderLp.leftToLeft = PARENT_ID;
        sliderLp.topToBottom = shadowAlphaLabel.getId();
        sliderLp.leftMargin = DisplayUtils.dp(8);
        sliderLp.rightMargin = DisplayUtils.dp(8);
        root.addView(slider, sliderLp);
        // 字间距
        this.letterSpacingLabel = PanelFactory.createLabelView(context);
        letterSpacingLabel.setId(R.id.letter_spacing_tv);
        FontCallback.apply(letterSpacingLabel, R.string.letter_spacing);
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topToBottom = shadowAlphaSlider.getId();
        lp.leftMargin = DisplayUtils.dp(8);
        lp.topMargin = DisplayUtils.dp(16);
        root.addView(letterSpacingLabel, lp);

        this.letterSpacingValueLabel = PanelFactory.createLabelView(context);
        letterSpacingValueLabel.setId(R.id.letter_spacing_value_tv);
        sliderLp = new ConstraintParams(-2, -2);
        sliderLp.rightToRight = PARENT_ID;
        sliderLp.topToTop = letterSpacingLabel.getId();
        sliderLp.bottomToBottom = letterSpacingLabel.getId();
        sliderLp.rightMargin = DisplayUtils.dp(8);
        sliderLp.topMargin = DisplayUtils.dp(4);
        root.addView(letterSpacingValueLabel, sliderLp);

        this.letterSpacingSlider = slider = PanelFactory.createSlider(context);
        slider.setId(R.id.letter_spacing_slider);
        // No range is set here, so this slider keeps whatever bounds createSlider gave it.
        // setLetterSpacingValue shows its value times 100.
        slider.setLabelFormatter(new SwitchTask(8, this)::formatFloat);
        sliderLp = new ConstraintParams(-1, -2);
        sliderLp.leftToLeft = PARENT_ID;
        sliderLp.topToBottom = letterSpacingLabel.getId();
        sliderLp.leftMargin = DisplayUtils.dp(8);
        sliderLp.rightMargin = DisplayUtils.dp(8);
        root.addView(slider, sliderLp);
        // 行间距
        this.lineSpacingLabel = PanelFactory.createLabelView(context);
        lineSpacingLabel.setId(R.id.line_spacing_tv);
        lineSpacingLabel.setText(R.string.line_spacing);
        FontCallback.apply(lineSpacingLabel, R.string.line_spacing);
        lp = new ConstraintParams(-2, -2);
        lp.leftToLeft = PARENT_ID;
        lp.topToBottom = letterSpacingSlider.getId();
        lp.leftMargin = DisplayUtils.dp(8);
        lp.topMargin = DisplayUtils.dp(16);
        root.addView(lineSpacingLabel, lp);
        this.lineSpacingValueLabel = PanelFactory.createLabelView(context);
        lineSpacingValueLabel.setId(R.id.line_spacing_value_tv);
        sliderLp = new ConstraintParams(-2, -2);
        sliderLp.rightToRight = PARENT_ID;
        sliderLp.topToTop = lineSpacingLabel.getId();
        sliderLp.bottomToBottom = lineSpacingLabel.getId();
        sliderLp.rightMargin = DisplayUtils.dp(8);
        sliderLp.topMargin = DisplayUtils.dp(4);
        root.addView(lineSpacingValueLabel, sliderLp);
        this.lineSpacingSlider = slider = PanelFactory.createSlider(context);
        slider.setId(R.id.line_spacing_slider);
        slider.setLabelFormatter(new SwitchTask(9, this)::formatFloat);
        // The range is symmetric, -60..60, so the 0 that reset writes sits in the middle. The
        // readout shows the raw value.
        slider.setValueFrom(-60);
        slider.setValueTo(60);

        sliderLp = new ConstraintParams(-1, -2);
        sliderLp.leftToLeft = PARENT_ID;
        sliderLp.topToBottom = lineSpacingLabel.getId();
        sliderLp.leftMargin = DisplayUtils.dp(8);
        sliderLp.rightMargin = DisplayUtils.dp(8);
        // This is the only view tied to the parent's bottom. It closes the vertical chain, so
        // root's wrap-content height ends 36dp below this slider and the ScrollView gets its full
        // scroll extent.
        sliderLp.bottomToBottom = PARENT_ID;
        sliderLp.bottomMargin = DisplayUtils.dp(36);
        root.addView(lineSpacingSlider, sliderLp);
    }

    /**
     * Pushes every editable property of the sticker into the panel in order. First come palette
     * selection, the Pro icon on the font label and a font list refresh. Then come the style
     * toggles and alignment, and finally each slider followed by its value label so the readout
     * matches.
     */
    public final void applyState(TextSticker sticker) {
        applySelectedColors(sticker);
        // The icon appears only when the sticker has a font and that font is flagged Pro. A null
        // font counts as not Pro.
        setFontLabelIcon(sticker.font != null && sticker.font.isProFeature);
        ItemAdapter adapter = fontList.getAdapter();
        // Null-checked because the list may not have an adapter yet; when it has one, every row is
        // rebound.
        if (adapter != null) adapter.notifyDataSetChanged();
        // typefaceStyle bits follow Typeface: 1 is bold and 2 is italic, so 3 checks both.
        // paintFlags bits follow Paint: 8 is underline and 16 is strike-through, so 24 checks
        // both.
        boldButton.setChecked((sticker.typefaceStyle & 1) == 1);
        italicButton.setChecked((sticker.typefaceStyle & 2) == 2);
        underlineButton.setChecked((sticker.paintFlags & 8) == 8);
        strikethroughButton.setChecked((sticker.paintFlags & 16) == 16);
        highlightButton.setChecked(sticker.withBgColor);
        hollowOutButton.setChecked(sticker.hollowOut);
        withStrokeButton.setChecked(sticker.withStroke);
        // The ordinal is used directly as an index, so ordinals 0, 1 and 2 map to the left, center
        // and right buttons. An ordinal past 2 highlights no button.
        setAlignment(sticker.align.ordinal());
        // Clamped to the slider's lower bound of 1. A scale of 0.4 lands at 1 on the slider and
        // reads 10 in the readout.
        float textSize = Math.max(1, sticker.scale);
        textSizeSlider.setValue(textSize);
        setTextSizeValue(textSize);
        opacitySlider.setValue(sticker.opacity);
        setOpacityValue(sticker.opacity);
        shadowAlphaSlider.setValue(sticker.shadowAlpha);
        setShadowAlphaValue(sticker.shadowAlpha);
        letterSpacingSlider.setValue(sticker.letterSpacing);
        setLetterSpacingValue(sticker.letterSpacing);
        lineSpacingSlider.setValue(sticker.lineSpacing);
        setLineSpacingValueTv(sticker.lineSpacing);
    }

    /** Syncs only the style toggles (bold, italic, underline, strike-through, highlight, hollow, stroke) and the alignment. */
    public final void applyStyle(TextSticker sticker) {
        // Same bit tests as applyState. For example, a typefaceStyle of 2 checks only italic, and
        // paintFlags of 16 checks only strike-through.
        boldButton.setChecked((sticker.typefaceStyle & 1) == 1);
        italicButton.setChecked((sticker.typefaceStyle & 2) == 2);
        underlineButton.setChecked((sticker.paintFlags & 8) == 8);
        strikethroughButton.setChecked((sticker.paintFlags & 16) == 16);
        highlightButton.setChecked(sticker.withBgColor);
        hollowOutButton.setChecked(sticker.hollowOut);
        withStrokeButton.setChecked(sticker.withStroke);
        setAlignment(sticker.align.ordinal());
    }

    /**
     * A sticker uses either a solid color or a gradient. When textColors is non-null, no solid
     * color is selected, and the reverse holds too. If nothing matches a palette entry, the index
     * is set to -1.
     */
    public final void applySelectedColors(TextSticker sticker) {
        // 文字颜色
        int[] textGradientColors = sticker.textColors;
        // The solid-color search runs only when the sticker has no gradient. Otherwise the flag
        // stays false and forces index -1 below.
        boolean matchTextColor = false;
        if (textGradientColors == null) {
            List<GridItem> colors = textColorPicker.getItems();
            for (int i = 0; i < colors.size(); ++i) {
                // The cast assumes every item in the color picker is a ColorItem; any other
                // GridItem type throws ClassCastException.
                ColorItem item = (ColorItem) colors.get(i);
                // The first matching color wins, and later entries with the same color are cleared
                // because the flag is already true. Example: if textColor equals items 2 and 5,
                // item 2 is selected with index 2, and item 5 is deselected.
                if (!matchTextColor && item.color == sticker.textColor) {
                    item.selected = true;
                    textColorPicker.setSelectedIndex(i);
                    matchTextColor = true;
                } else {
                    item.selected = false;
                }
            }
        }
        if (!matchTextColor) {
            textColorPicker.setSelectedIndex(-1);
        }
        // Repaints so the grid draws the updated selected flags.
        textColorPicker.invalidate();
        // 渐变色
        boolean matchGradientColor = false;
        if (textGradientColors != null) {
            List<GridItem> colors = gradientPicker.getItems();
            for (int i = 0; i < colors.size(); ++i) {
                GradientItem item = (GradientItem) colors.get(i);
                // Arrays.equals needs the same length and the same colors in the same order, so a
                // reversed gradient does not match. An item whose colors are null never matches
                // here, since textGradientColors is non-null.
                if (!matchGradientColor && Arrays.equals(textGradientColors, item.colors)) {
                    item.selected = true;
                    gradientPicker.setSelectedIndex(i);
                    matchGradientColor = true;
                } else {
                    item.selected = false;
                }
            }
        }
        if (!matchGradientColor) {
            gradientPicker.setSelectedIndex(-1);
        }
        gradientPicker.invalidate();
    }

    /**
     * 设置对齐方式
     *
     * @param alignment {@link TextSticker#alignment}
     */
    public final void setAlignment(int alignment) {
        // When alignment is 0..2, exactly one button gets the checked tint and background. Any
        // other value leaves all three in the normal look. SRC_ATOP paints the tint only over the
        // icon's opaque pixels.
        for (int i = 0; i < alignButtons.length; ++i) {
            AppCompatImageView button = alignButtons[i];
            if (alignment == i) {
                button.setColorFilter(getContext().getColor(R.color.menuFgCheckedColor), PorterDuff.Mode.SRC_ATOP);
                button.setBackgroundResource(R.drawable.bg_canvas_ratio_item_checked);
            } else {
                button.setColorFilter(getContext().getColor(R.color.menuFgNormalColor), PorterDuff.Mode.SRC_ATOP);
                button.setBackgroundResource(R.drawable.bg_canvas_ratio_item_normal);
            }
        }
    }

    /**
     * Returns every control to its cleared state: no palette selection, no Pro icon, all toggles
     * off and left alignment. Text size goes to 1 (readout 10) and every other slider to 0, each
     * set together with its value label.
     */
    public final void reset() {
        textColorPicker.clearSelection();
        gradientPicker.clearSelection();
        setFontLabelIcon(false);
        ItemAdapter adapter = fontList.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        boldButton.setChecked(false);
        italicButton.setChecked(false);
        underlineButton.setChecked(false);
        strikethroughButton.setChecked(false);
        highlightButton.setChecked(false);
        hollowOutButton.setChecked(false);
        withStrokeButton.setChecked(false);
        setAlignment(0);
        // Set to 1 rather than 0 because the text size slider's range starts at 1.
        textSizeSlider.setValue(1);
        setTextSizeValue(1);
        opacitySlider.setValue(0);
        setOpacityValue(0);
        shadowAlphaSlider.setValue(0);
        setShadowAlphaValue(0);
        lineSpacingSlider.setValue(0);
        setLineSpacingValueTv(0);
        letterSpacingSlider.setValue(0);
        setLetterSpacingValue(0);
    }

    /**
     * Shows a trailing icon on the font label only for Pro fonts (the Pro tag). Passing 0 for every side
     * removes it.
     */
    public final void setFontLabelIcon(boolean customFont) {
        if (customFont) {
            // resolve picks a drawable resource id from the palette's dark flag, and that id
            // becomes the right-hand compound drawable.
            int icon = ColorResolver.resolve(ColorPalette.instance.isDark);
            fontLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        } else {
            fontLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setLetterSpacingValue(float value) {
        // Shown in hundredths, so 0.05 becomes 5 and -0.1 becomes -10.
        String formatted = MiscUtils.formatNumber(value * 100);
        this.letterSpacingValueLabel.setText(formatted);
    }

    public void setLineSpacingValueTv(float value) {
        // No scaling is applied, so -60 shows as -60.
        this.lineSpacingValueLabel.setText(MiscUtils.formatNumber(value));
    }

    public void setOpacityValue(float value) {
        this.opacityValueLabel.setText(formatOpacity(value));
    }

    public void setShadowAlphaValue(float value) {
        this.shadowAlphaValueLabel.setText(formatOpacity(value));
    }

    public void setTextSizeSlider(float value) {
        // Moves only the slider; the readout must be set separately through setTextSizeValue.
        // Values below 1 are raised to 1, so 0 lands on the slider's lower bound.
        float actualValue = Math.max(1, value);
        this.textSizeSlider.setValue(actualValue);
    }

    public void setTextSizeValue(float value) {
        // Scaled by 10, so a slider value of 1.5 reads 15 and the maximum of 10 reads 100.
        String formatted = MiscUtils.formatNumber(value * 10);
        textSizeValueLabel.setText(formatted);
    }
}

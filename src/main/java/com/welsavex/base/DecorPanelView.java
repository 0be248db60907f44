/*
 * Builds, entirely in code, a scrolling panel of decoration controls. Its single ConstraintLayout
 * child stacks each view below the previous one: selected decorations, palettes with a slider,
 * shapes with stroke width and colour, text with a theme slider, elements, and others. Callers
 * reach the controls through the public fields to attach adapters and listeners. setItems must run
 * before refreshAdapterState does anything, because it installs the selected-decoration adapter
 * and its swipe handling. Two SparseArrays pair each section title with its list under the same
 * key, so refreshAll can update section icons and rebind every list in one pass.
 */
package com.welsavex.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welsavex.base.util.CenterLayoutManager;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class DecorPanelView extends ScrollView {

    /**
     * Placeholder that sits in the same row as the selected-decoration list and is shown only
     * while that list is empty.
     */
    public final ImageView noChipView;
    /**
     * Section titles keyed 0 to 4 in on-screen order (palette, shape, text, element, other). The
     * same key in listViews gives that section's list.
     */
    public final SparseArray labelViews;
    /**
     * Lists keyed to match labelViews. refreshAll walks it to notify each adapter.
     */
    public final SparseArray listViews;

    /**
     * Public so the owner can set adapters and listeners. Only selectedDecorList gets its adapter
     * inside this class.
     */
    public final OptionRecyclerView shapeList;
    public final LabeledSlider strokeWidthSlider;
    public final ColorPickerView strokeColorPicker;
    public final OptionRecyclerView selectedDecorList;
    public final OptionRecyclerView paletteList;
    public final MaterialButton morePaletteButton;
    /**
     * Whole-number slider whose top value is 19.
     */
    public final LabeledSlider pickedPalettesSlider;
    public final OptionRecyclerView textList;
    public final MaterialButton textPrefsButton;
    /**
     * Slider whose top value is the last index of TextThemes.themes, so each whole-number stop can
     * be used as an index into that list.
     */
    public final LabeledSlider textThemeSlider;
    public final OptionRecyclerView elementList;
    public final OptionRecyclerView otherList;
    public final LabelTextView elementLabel;
    public final LabelTextView textLabel;
    public final LabelTextView shapeLabel;
    public final LabelTextView paletteLabel;
    public final LabelTextView otherLabel;

    /**
     * Views are added top to bottom. Each view gets its id before a later view reads it through
     * getId() as an anchor. Without an id, getId() returns View.NO_ID and the constraint would not
     * point at that view.
     */
    public DecorPanelView(Context context) {
        super(context);

        // The only child of this ScrollView. Its height wraps its content, so the scroll range is
        // set by the vertical chain, which otherList closes off at the bottom.
        ConstraintLayout content = new ConstraintLayout(context);
        content.setId(R.id.decor_panel_view_layout);
        addView(content, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        // Plain labels come from createLabel and section titles from createSectionTitle. Only
        // section titles are stored in fields and in labelViews.
        LabelTextView noChipLabel = PanelFactory.createLabel(context);
        ConstraintParams noChipLabelParams = StringUtils.bindLabel(noChipLabel, R.id.selected_decor_tv, R.string.decoration,
                WRAP_CONTENT, WRAP_CONTENT);
        // In these constraints 0 is ConstraintLayout's parent id, so this label is pinned to the
        // parent's left and top edges, 16dp in.
        noChipLabelParams.leftToLeft = 0;
        noChipLabelParams.topToTop = 0;
        noChipLabelParams.leftMargin = DimenUtils.dp(16.0f);
        noChipLabelParams.topMargin = DimenUtils.dp(16.0f);
        content.addView(noChipLabel, noChipLabelParams);

        this.noChipView = new ImageView(context);
        noChipView.setId(R.id.no_decor_chip);
        noChipView.setImageResource(R.drawable.ph_empty_decor);
        noChipView.setBackgroundResource(R.drawable.bg_empty_decor);
        // This 5dp value is reused below as the palette button's top margin and the palette
        // slider's right margin.
        int padding = DimenUtils.dp(5.0f);
        noChipView.setPadding(padding, padding, padding, padding);
        // Fixed 80dp square. The 5dp padding insets the placeholder image inside its background.
        ConstraintParams noChipParams = new ConstraintParams(DimenUtils.dp(80.0f), DimenUtils.dp(80.0f));
        noChipParams.topToBottom = noChipLabel.getId();
        noChipParams.leftToLeft = 0;
        noChipParams.leftMargin = DimenUtils.dp(16.0f);
        noChipParams.topMargin = DimenUtils.dp(12.0f);
        content.addView(noChipView, noChipParams);

        this.selectedDecorList = new OptionRecyclerView(context, null);
        selectedDecorList.setId(R.id.selected_decor_rv);
        // Every list in the panel uses this same layout manager and the same 12dp/16dp/16dp
        // spacing decoration.
        selectedDecorList.setLayoutManager(new CenterLayoutManager(0));
        selectedDecorList.addItemDecoration(new SpacingDecoration(DimenUtils.dp(12.0f), DimenUtils.dp(16.0f), DimenUtils.dp(16.0f)));
        ConstraintParams selectedDecorParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        // Only the top is constrained, to the placeholder's top, so the list and placeholder share
        // one row. The divider below hangs off the placeholder's bottom, not the list's, so that
        // row's height is fixed by the 80dp placeholder.
        selectedDecorParams.topToTop = noChipView.getId();
        content.addView(selectedDecorList, selectedDecorParams);

        View divider1 = PanelFactory.createDivider(context);
        divider1.setId(R.id.overlay_divider_1);
        // Width 0 with both left and right constrained stretches the 1dp divider across the
        // parent, minus 16dp on each side. All five dividers are built this same way.
        ConstraintParams divider1Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
        divider1Params.leftToLeft = 0;
        divider1Params.rightToRight = 0;
        divider1Params.leftMargin = DimenUtils.dp(16.0f);
        divider1Params.rightMargin = DimenUtils.dp(16.0f);
        // Anchored to the placeholder's bottom, which is why the placeholder is hidden with
        // INVISIBLE, keeping its space, rather than removed from layout.
        divider1Params.topToBottom = noChipView.getId();
        divider1Params.topMargin = DimenUtils.dp(24.0f);
        content.addView(divider1, divider1Params);

        this.paletteLabel = PanelFactory.createSectionTitle(context);
        ConstraintParams paletteLabelParams = StringUtils.bindLabel(paletteLabel, R.id.palette_tv, R.string.decor_palette,
                WRAP_CONTENT, WRAP_CONTENT);
        paletteLabelParams.leftToLeft = 0;
        // From here each section title hangs below the divider that ends the previous section.
        paletteLabelParams.topToBottom = divider1.getId();
        paletteLabelParams.leftMargin = DimenUtils.dp(8.0f);
        paletteLabelParams.topMargin = DimenUtils.dp(12.0f);
        content.addView(paletteLabel, paletteLabelParams);

        // Borderless button on the same row as the palette title. It is pinned to the right edge
        // and shares the divider as its top anchor.
        this.morePaletteButton = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
        morePaletteButton.setId(R.id.more_palette_btn);
        morePaletteButton.setText(R.string.vv_more_palette);
        morePaletteButton.setTextColor(context.getColor(R.color.colorAccent));
        morePaletteButton.setIconPadding(0);
        // Both minimum widths are zeroed so the button wraps its text instead of keeping the
        // Material default width.
        morePaletteButton.setMinWidth(0);
        morePaletteButton.setMinimumWidth(0);
        morePaletteButton.setCompoundDrawablePadding(DimenUtils.dp(4.0f));
        ConstraintParams morePaletteParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        morePaletteParams.rightToRight = 0;
        morePaletteParams.topToBottom = divider1.getId();
        morePaletteParams.rightMargin = DimenUtils.dp(8.0f);
        // The 5dp top margin, against the title's 12dp, lifts the button slightly relative to the
        // title on the same row.
        morePaletteParams.topMargin = padding;
        content.addView(morePaletteButton, morePaletteParams);

        this.paletteList = new OptionRecyclerView(context, null);
        paletteList.setId(R.id.palette_rv);
        paletteList.setLayoutManager(new CenterLayoutManager(0));
        paletteList.addItemDecoration(new SpacingDecoration(DimenUtils.dp(12.0f), DimenUtils.dp(16.0f), DimenUtils.dp(16.0f)));
        // setHasFixedSize tells RecyclerView that adapter changes do not change this list's own
        // size. It is set on the palette, shape, element and other lists, but not on the
        // selected-decoration or text lists.
        paletteList.setHasFixedSize(true);
        ConstraintParams paletteListParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        paletteListParams.topToBottom = paletteLabel.getId();
        paletteListParams.topMargin = DimenUtils.dp(8.0f);
        content.addView(paletteList, paletteListParams);

        LabelTextView pickedPalettesLabel = PanelFactory.createLabel(context);
        ConstraintParams pickedPalettesParams = StringUtils.bindLabel(pickedPalettesLabel, R.id.picked_palettes_tv, R.string.color_scheme,
                WRAP_CONTENT, WRAP_CONTENT);
        pickedPalettesParams.leftToLeft = 0;
        // The color-scheme label hangs below the palette list, so the slider that follows stays
        // inside the palette section.
        pickedPalettesParams.topToBottom = paletteList.getId();
        pickedPalettesParams.leftMargin = DimenUtils.dp(16.0f);
        pickedPalettesParams.topMargin = DimenUtils.dp(24.0f);
        content.addView(pickedPalettesLabel, pickedPalettesParams);

        this.pickedPalettesSlider = PanelFactory.createSlider(context);
        pickedPalettesSlider.setId(R.id.picked_palettes_slider);
        // With step 1 the thumb stops only on whole values up to 19. The bubble text comes from
        // the CornerLabelFormatter set next.
        pickedPalettesSlider.setValueTo(19);
        pickedPalettesSlider.setLabelFormatter(new CornerLabelFormatter(6, this)::formatValue);
        pickedPalettesSlider.setStepSize(1.f);
        ConstraintParams pickedPalettesSliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        pickedPalettesSliderParams.leftToLeft = 0;
        pickedPalettesSliderParams.topToBottom = pickedPalettesLabel.getId();
        pickedPalettesSliderParams.leftMargin = DimenUtils.dp(8.0f);
        // The right margin reuses the 5dp padding and the left margin is 8dp, so the slider is not
        // centred exactly.
        pickedPalettesSliderParams.rightMargin = padding;
        content.addView(pickedPalettesSlider, pickedPalettesSliderParams);

        View divider2 = PanelFactory.createDivider(context);
        divider2.setId(R.id.overlay_divider_2);
        ConstraintParams divider2Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
        divider2Params.leftToLeft = 0;
        divider2Params.rightToRight = 0;
        divider2Params.leftMargin = DimenUtils.dp(16.0f);
        divider2Params.rightMargin = DimenUtils.dp(16.0f);
        // The second divider closes the palette section below its slider.
        divider2Params.topToBottom = pickedPalettesSlider.getId();
        divider2Params.topMargin = DimenUtils.dp(20.0f);
        content.addView(divider2, divider2Params);

        this.shapeLabel = PanelFactory.createSectionTitle(context);
        ConstraintParams shapeLabelParams = StringUtils.bindLabel(shapeLabel, R.id.shape_tv, R.string.decor_shape,
                WRAP_CONTENT, WRAP_CONTENT);
        shapeLabelParams.leftToLeft = 0;
        shapeLabelParams.topToBottom = divider2.getId();
        shapeLabelParams.leftMargin = DimenUtils.dp(8.0f);
        shapeLabelParams.topMargin = DimenUtils.dp(12.0f);
        content.addView(shapeLabel, shapeLabelParams);

        this.shapeList = new OptionRecyclerView(context, null);
        shapeList.setId(R.id.shape_rv);
        shapeList.setLayoutManager(new CenterLayoutManager(0));
        shapeList.addItemDecoration(new SpacingDecoration(DimenUtils.dp(12.0f), DimenUtils.dp(16.0f), DimenUtils.dp(16.0f)));
        shapeList.setHasFixedSize(true);
        ConstraintParams shapeListParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        shapeListParams.topToBottom = shapeLabel.getId();
        shapeListParams.topMargin = DimenUtils.dp(8.0f);
        content.addView(shapeList, shapeListParams);

        LabelTextView strokeWidthLabel = PanelFactory.createLabel(context);
        // Unlike the other labels, this one sets its id and text directly and builds its own
        // params instead of going through StringUtils.bindLabel.
        strokeWidthLabel.setId(R.id.overlay_stroke_width_tv);
        strokeWidthLabel.setText(R.string.shape_stroke_width);
        ConstraintParams strokeWidthLabelParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        strokeWidthLabelParams.leftToLeft = 0;
        strokeWidthLabelParams.topToBottom = shapeList.getId();
        strokeWidthLabelParams.leftMargin = DimenUtils.dp(16.0f);
        strokeWidthLabelParams.topMargin = DimenUtils.dp(24.0f);
        content.addView(strokeWidthLabel, strokeWidthLabelParams);

        this.strokeWidthSlider = PanelFactory.createSlider(context);
        strokeWidthSlider.setId(R.id.overlay_stroke_width_slider);
        // Whole-number stops up to a top value of 4.
        strokeWidthSlider.setValueTo(4);
        strokeWidthSlider.setLabelFormatter(new CornerLabelFormatter(6, this)::formatValue);
        strokeWidthSlider.setStepSize(1.f);
        // Width 0 between left and right parent constraints fills the row minus 8dp margins. The
        // other sliders use MATCH_PARENT with margins instead.
        ConstraintParams strokeWidthParams = new ConstraintParams(0, WRAP_CONTENT);
        strokeWidthParams.leftToLeft = 0;
        strokeWidthParams.rightToRight = 0;
        strokeWidthParams.topToBottom = strokeWidthLabel.getId();
        // dp(0) is simply 0, so the slider sits directly under its label.
        strokeWidthParams.topMargin = DimenUtils.dp(0.0f);
        strokeWidthParams.leftMargin = DimenUtils.dp(8.0f);
        strokeWidthParams.rightMargin = DimenUtils.dp(8.0f);
        content.addView(strokeWidthSlider, strokeWidthParams);

        LabelTextView strokeColorLabel = PanelFactory.createLabel(context);
        ConstraintParams strokeColorLabelParams = StringUtils.bindLabel(strokeColorLabel, R.id.overlay_stroke_color_tv, R.string.shape_stroke_color,
                WRAP_CONTENT, WRAP_CONTENT);
        strokeColorLabelParams.leftToLeft = 0;
        strokeColorLabelParams.topToBottom = strokeWidthSlider.getId();
        strokeColorLabelParams.leftMargin = DimenUtils.dp(16.0f);
        strokeColorLabelParams.topMargin = DimenUtils.dp(16.0f);
        content.addView(strokeColorLabel, strokeColorLabelParams);

        this.strokeColorPicker = new ColorPickerView(context);
        strokeColorPicker.setId(R.id.overlay_stroke_color_pv);
        // The cell size is read in pixels from a dimension resource, so it scales with screen
        // density.
        strokeColorPicker.setCellSize(context.getResources().getDimensionPixelSize(R.dimen.circle_cell_size));
        ConstraintParams strokeColorPickerParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        strokeColorPickerParams.topToBottom = strokeColorLabel.getId();
        strokeColorPickerParams.topMargin = DimenUtils.dp(8.0f);
        content.addView(strokeColorPicker, strokeColorPickerParams);

        View divider3 = PanelFactory.createDivider(context);
        divider3.setId(R.id.overlay_divider_3);
        ConstraintParams divider3Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
        divider3Params.leftToLeft = 0;
        divider3Params.rightToRight = 0;
        divider3Params.leftMargin = DimenUtils.dp(16.0f);
        divider3Params.rightMargin = DimenUtils.dp(16.0f);
        // The third divider hangs off the colour picker, the last control of the shape section.
        divider3Params.topToBottom = strokeColorPicker.getId();
        divider3Params.topMargin = DimenUtils.dp(24.0f);
        content.addView(divider3, divider3Params);

        this.textLabel = PanelFactory.createSectionTitle(context);
        ConstraintParams textLabelParams = StringUtils.bindLabel(textLabel, R.id.overlay_text_tv, R.string.exif_or_text,
                WRAP_CONTENT, WRAP_CONTENT);
        textLabelParams.leftToLeft = 0;
        textLabelParams.topToBottom = divider3.getId();
        textLabelParams.leftMargin = DimenUtils.dp(8.0f);
        textLabelParams.topMargin = DimenUtils.dp(16.0f);
        content.addView(textLabel, textLabelParams);

        // Icon-only settings button on the text title's row. Zero icon padding, drawable padding
        // and minimum widths keep it tight around the icon.
        this.textPrefsButton = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
        textPrefsButton.setId(R.id.text_prefs_tv);
        textPrefsButton.setIconResource(R.drawable.ic_setting);
        textPrefsButton.setIconPadding(0);
        textPrefsButton.setMinWidth(0);
        textPrefsButton.setMinimumWidth(0);
        textPrefsButton.setCompoundDrawablePadding(0);
        ConstraintParams textPrefsParams = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        textPrefsParams.rightToRight = 0;
        textPrefsParams.topToBottom = divider3.getId();
        // The 10dp top margin is a little below the title's 16dp, so the icon lines up roughly
        // with the title text.
        textPrefsParams.topMargin = DimenUtils.dp(10.0f);
        textPrefsParams.rightMargin = DimenUtils.dp(8.0f);
        content.addView(textPrefsButton, textPrefsParams);

        this.textList = new OptionRecyclerView(context, null);
        textList.setId(R.id.overlay_text_rv);
        textList.setLayoutManager(new CenterLayoutManager(0));
        textList.addItemDecoration(new SpacingDecoration(DimenUtils.dp(12.0f), DimenUtils.dp(16.0f), DimenUtils.dp(16.0f)));
        ConstraintParams textListParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        textListParams.topToBottom = textLabel.getId();
        textListParams.topMargin = DimenUtils.dp(8.0f);
        content.addView(textList, textListParams);

        this.textThemeSlider = PanelFactory.createSlider(context);
        textThemeSlider.setId(R.id.text_theme_slider);
        // TextThemes.themes is read once, here. With five themes, for example, the top value is 4
        // and the stops are whole indexes into that list.
        textThemeSlider.setValueTo(TextThemes.themes.size() - 1);
        textThemeSlider.setLabelFormatter(new CornerLabelFormatter(6, this)::formatValue);
        textThemeSlider.setStepSize(1.f);
        ConstraintParams textThemeSliderParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        textThemeSliderParams.leftToLeft = 0;
        textThemeSliderParams.topToBottom = textList.getId();
        textThemeSliderParams.topMargin = DimenUtils.dp(16.0f);
        textThemeSliderParams.leftMargin = DimenUtils.dp(8.0f);
        textThemeSliderParams.rightMargin = DimenUtils.dp(8.0f);
        content.addView(textThemeSlider, textThemeSliderParams);

        View divider4 = PanelFactory.createDivider(context);
        divider4.setId(R.id.overlay_divider_4);
        ConstraintParams divider4Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
        divider4Params.leftToLeft = 0;
        divider4Params.rightToRight = 0;
        divider4Params.leftMargin = DimenUtils.dp(16.0f);
        divider4Params.rightMargin = DimenUtils.dp(16.0f);
        divider4Params.topToBottom = textThemeSlider.getId();
        divider4Params.topMargin = DimenUtils.dp(20.0f);
        content.addView(divider4, divider4Params);

        this.elementLabel = PanelFactory.createSectionTitle(context);
        // The element section uses the same title, list and divider pattern as the shape section.
        ConstraintParams elementLabelParams = StringUtils.bindLabel(elementLabel, R.id.element_tv, R.string.cyberpunk,
                WRAP_CONTENT, WRAP_CONTENT);
        elementLabelParams.leftToLeft = 0;
        elementLabelParams.topToBottom = divider4.getId();
        elementLabelParams.leftMargin = DimenUtils.dp(8.0f);
        elementLabelParams.topMargin = DimenUtils.dp(16.0f);
        content.addView(elementLabel, elementLabelParams);

        this.elementList = new OptionRecyclerView(context, null);
        elementList.setId(R.id.element_rv);
        elementList.setLayoutManager(new CenterLayoutManager(0));
        elementList.addItemDecoration(new SpacingDecoration(DimenUtils.dp(12.0f), DimenUtils.dp(16.0f), DimenUtils.dp(16.0f)));
        // Fixed size is set here as for the palette and shape lists, since only the items change.
        elementList.setHasFixedSize(true);
        ConstraintParams elementListParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        elementListParams.topToBottom = elementLabel.getId();
        elementListParams.topMargin = DimenUtils.dp(8.0f);
        content.addView(elementList, elementListParams);

        View divider5 = PanelFactory.createDivider(context);
        divider5.setId(R.id.overlay_divider_5);
        ConstraintParams divider5Params = new ConstraintParams(0, DimenUtils.dp(1.0f));
        divider5Params.leftToLeft = 0;
        divider5Params.rightToRight = 0;
        divider5Params.leftMargin = DimenUtils.dp(16.0f);
        divider5Params.rightMargin = DimenUtils.dp(16.0f);
        divider5Params.topToBottom = elementList.getId();
        divider5Params.topMargin = DimenUtils.dp(20.0f);
        content.addView(divider5, divider5Params);

        // The last section has no divider after it. Its list closes the layout instead.
        this.otherLabel = PanelFactory.createSectionTitle(context);
        ConstraintParams otherLabelParams = StringUtils.bindLabel(otherLabel, R.id.overlay_other_tv, R.string.vv_others,
                WRAP_CONTENT, WRAP_CONTENT);
        otherLabelParams.leftToLeft = 0;
        otherLabelParams.topToBottom = divider5.getId();
        otherLabelParams.leftMargin = DimenUtils.dp(8.0f);
        otherLabelParams.topMargin = DimenUtils.dp(16.0f);
        content.addView(otherLabel, otherLabelParams);

        this.otherList = new OptionRecyclerView(context, null);
        otherList.setId(R.id.overlay_other_rv);
        otherList.setLayoutManager(new CenterLayoutManager(0));
        otherList.addItemDecoration(new SpacingDecoration(DimenUtils.dp(12.0f), DimenUtils.dp(16.0f), DimenUtils.dp(16.0f)));
        otherList.setHasFixedSize(true);
        ConstraintParams otherListParams = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        otherListParams.topToBottom = otherLabel.getId();
        otherListParams.topMargin = DimenUtils.dp(8.0f);
        // Anchoring the last list to the parent bottom with a 48dp margin closes the vertical
        // chain. The wrap-content layout therefore ends 48dp below it, and the ScrollView can
        // scroll that far.
        otherListParams.bottomToBottom = 0;
        otherListParams.bottomMargin = DimenUtils.dp(48.0f);
        content.addView(otherList, otherListParams);

        // The selected-decoration list and placeholder are not included. refreshAll reaches them
        // through refreshAdapterState.
        this.labelViews = new SparseArray<>();
        labelViews.append(0, paletteLabel);
        labelViews.append(1, shapeLabel);
        labelViews.append(2, textLabel);
        labelViews.append(3, elementLabel);
        labelViews.append(4, otherLabel);

        // Keys must stay in step with labelViews so that a key names the same section in both
        // arrays.
        this.listViews = new SparseArray<>();
        listViews.append(0, paletteList);
        listViews.append(1, shapeList);
        listViews.append(2, textList);
        listViews.append(3, elementList);
        listViews.append(4, otherList);
    }

    // Slider labels are shown one-based.
    public static String formatSliderValue(DecorPanelView view, float value) {
        // Adds 1 before formatting with no decimals, so a slider value of 0 reads "1" and 4 reads
        // "5". The default locale decides the digits.
        Object[] args = new Object[1];
        Locale locale = Locale.getDefault();
        args[0] = value + 1.0F;
        // %.0f rounds half up, so a value of 2.5 becomes 3.5 and shows as "4". With step 1 the
        // values here are whole anyway.
        return String.format(locale, "%.0f", Arrays.copyOf(args, 1));
    }

    /**
     * INVISIBLE rather than GONE keeps the placeholder's 80dp box in layout, so the first divider
     * anchored to its bottom does not move.
     */
    private void setNoChipVisibility(boolean visible) {
        if (visible) {
            noChipView.setVisibility(VISIBLE);
        } else {
            noChipView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces the selected-decoration adapter with one over items, binding WatermarkTemplate
     * entries through a binder given blurType and watermarkInfo. It then attaches a new
     * SwipeHelper driven by a SwipeCallback on watermarkTemplate, and finally shows the
     * placeholder exactly when items is empty.
     */
    public final void setItems(ArrayList items, OptionSource blurType, OptionSource watermarkTemplate,
                         EditorSettings watermarkInfo) {
        ItemAdapter adapter = new ItemAdapter(items);
        adapter.register(WatermarkTemplate.class, new WatermarkTemplateBinder(blurType, watermarkInfo));
        selectedDecorList.setAdapter(adapter);
        SwipeCallback callback = new SwipeCallback(watermarkTemplate);
        // A new helper and callback are created on each call. The block below binds this helper to
        // the selected-decoration list.
        SwipeHelper touchHelper = new SwipeHelper(callback);
        // Attach the swipe helper to the selected list, detaching it from a previous list first.
        RecyclerView previous = touchHelper.recyclerView;
        // If the helper already points at this list, all rebinding is skipped, so the same target
        // is never registered twice by one helper.
        if (previous != selectedDecorList) {
            SwipeTouchListener touchListener = touchHelper.itemTouchListener;
            // Tear-down runs only when the helper was bound to another list. It undoes the same
            // registrations the attach block below makes.
            if (previous != null) {
                previous.removeItemDecoration(touchHelper);
                RecyclerView attached = touchHelper.recyclerView;
                attached.removeOnItemTouchListener(touchListener);
                attached.removeOnChildAttachStateChangeListener(touchHelper);
                ArrayList animations = touchHelper.recoverAnimations;
                // Walks the pending recovery animations from last to first, cancelling each and
                // letting the callback reset its item view. It then empties the list so none of
                // them finishes later against the old list.
                for (int i = animations.size() - 1; i >= 0; i--) {
                    SwipeAnimation animation = (SwipeAnimation) animations.get(i);
                    animation.animator.cancel();
                    ItemHolder holder = animation.viewHolder;
                    SwipeCallback.clearView(holder);
                }
                animations.clear();
                touchHelper.trackedView = null;
                // VelocityTracker instances come from a pool, so this one is recycled and the
                // reference cleared.
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
                // The gesture listener is deactivated and dropped, and a new one is built on
                // attach.
                SwipeGestureListener gestureListener = touchHelper.gestureListener;
                if (gestureListener != null) {
                    gestureListener.active = false;
                    touchHelper.gestureListener = null;
                }
                if (touchHelper.gestureDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }
            // The list must be assigned first, because the steps below read its resources and
            // context through touchHelper.recyclerView.
            touchHelper.recyclerView = selectedDecorList;
            Resources resources = selectedDecorList.getResources();
            // Escape and maximum swipe velocities come from dimension resources, so they scale
            // with density. Touch slop is the system's scaled value for this context.
            touchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
            // The helper registers itself three ways: as an item decoration, through its touch
            // listener, and as a child attach listener. The tear-down above removes the same
            // three.
            touchHelper.recyclerView.addItemDecoration(touchHelper);
            touchHelper.recyclerView.addOnItemTouchListener(touchListener);
            RecyclerView current = touchHelper.recyclerView;
            current.addOnChildAttachStateChangeListener(touchHelper);
            touchHelper.gestureListener = new SwipeGestureListener(touchHelper);
            Context context = touchHelper.recyclerView.getContext();
            SwipeGestureListener listener = touchHelper.gestureListener;
            GestureDetectorWrapper detectorWrapper = new GestureDetectorWrapper();
            // The detector is bound to the new gesture listener. A null handler makes
            // GestureDetector use the calling thread's looper.
            detectorWrapper.detector = new GestureDetector(context, listener, null);
            touchHelper.gestureDetector = detectorWrapper;
        }
        setNoChipVisibility(items.isEmpty());
    }

    /**
     * Rechecks the placeholder against the current item count, then rebinds every row. It does
     * nothing until setItems has installed an adapter.
     */
    public final void refreshAdapterState() {
        ItemAdapter adapter = selectedDecorList.getAdapter();
        if (adapter != null) {
            setNoChipVisibility(adapter.getItemCount() == 0);
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshAll() {
        refreshAdapterState();
        // Read once per call, so every tagged title gets the drawable for the same theme.
        boolean isDark = ColorPalette.instance.isDark;
        for (int i = 0, s = labelViews.size(); i < s; i++) {
            TextView view = (TextView) labelViews.valueAt(i);
            // The tag acts as a marker. A title with no tag has its compound drawables cleared,
            // and any tag gives it a right-hand drawable chosen by ColorResolver for dark or
            // light.
            if (view.getTag() == null) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, ColorResolver.drawableRes(isDark), 0);
            }
        }
        // Rebinds each section list that has an adapter and skips lists that have none yet.
        for (int i = 0, s = listViews.size(); i < s; i++) {
            ItemAdapter adapter = ((OptionRecyclerView) listViews.valueAt(i)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

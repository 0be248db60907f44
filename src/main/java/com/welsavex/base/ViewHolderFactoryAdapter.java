/*
 * Builds and binds the editor's tool panels for a RecyclerView-style list or pager, one panel kind
 * per adapter instance, chosen by viewType. onCreateViewHolder builds each panel view in code and
 * attaches its click, slider and picker listeners, most of them built around the HomeActivity. It
 * then wraps the view in the holder type for that panel. The two onBindViewHolder overloads fill
 * the panel from the item's EditorState or EditorSettings. The payload overload updates only the
 * parts a payload names and does a full bind when the list is empty. The tabs panel nests further
 * instances of this class for its colour, gradient, image and stripes pages, all sharing the same
 * activity.
 */
package com.welsavex.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.base.coupon.Ab;
import com.welsavex.base.coupon.PaletteConfig;
import com.welsavex.blank.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves exactly one panel kind. Each case casts the holder and the item to fixed
 * classes, so an instance must only be registered for the item class that matches its viewType, as
 * the tabs panel does when it registers its pages. An item of the wrong class throws
 * ClassCastException at the first cast in the bind methods.
 */
public final class ViewHolderFactoryAdapter extends BaseItemAdapter {
    /**
     * Read by onCreateViewHolder and both onBindViewHolder overloads. Values 0 to 6 have their own
     * cases, and any other value falls to the text panel in default. A holder created under one
     * value and bound under another fails at the holder cast.
     */
    public final int viewType;
    /**
     * Every panel reads its lists from activity.editorState while it is being created, so that
     * state must already be set up. Otherwise the first field read throws NullPointerException.
     */
    public final HomeActivity activity;

    /**
     * Only stores the two values. All views and listeners are built later, in onCreateViewHolder,
     * so the tabs panel can create four nested instances without building any views.
     */
    public ViewHolderFactoryAdapter(HomeActivity activity, int viewType) {
        super(0);
        this.viewType = viewType;
        this.activity = activity;
    }

    @Override
    public final ItemHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        switch (viewType) {
            case 0: {
                PaletteFrameView view = new PaletteFrameView(parent.getContext());

                // The add and edit buttons each get their own ActionClickListener, built from the
                // same activity with a different integer code and false.
                ActionClickListener addClick = new ActionClickListener(activity, 9, false);
                view.addPaletteBtn.setOnClickListener(addClick);

                ActionClickListener editClick = new ActionClickListener(activity, 10, false);
                view.editPaletteBtn.setOnClickListener(editClick);

                // onTextClick is one listener object owned by the activity. The same instance goes
                // on every section label in this panel and in the other panels below.
                ActionClickListener onTextClick = activity.onTextClick;
                view.smartPaletteTv.setOnClickListener(onTextClick);
                // Each picker gets its own SliderChangeHandler code, from 16 to 23 in this panel.
                // The order here is not the group order used at bind time: bindPalette and the
                // payload bind read pantonePv from group 1, popularPv from 2, pastelPv from 3 and
                // neonPv from 4. A new picker must therefore be added consistently in all three
                // places.
                SliderChangeHandler smartPaletteChanged = new SliderChangeHandler(activity, 16);
                view.smartPalettePv.setOnItemChangedListener(smartPaletteChanged);

                view.classicsTv.setOnClickListener(onTextClick);
                SliderChangeHandler classicsChanged = new SliderChangeHandler(activity, 17);
                view.classicsPv.setOnItemChangedListener(classicsChanged);

                view.moRandiTv.setOnClickListener(onTextClick);
                SliderChangeHandler moRandiChanged = new SliderChangeHandler(activity, 18);
                view.moRandiPv.setOnItemChangedListener(moRandiChanged);

                SliderChangeHandler popularChanged = new SliderChangeHandler(activity, 19);
                view.popularPv.setOnItemChangedListener(popularChanged);
                SliderChangeHandler pantoneChanged = new SliderChangeHandler(activity, 20);
                view.pantonePv.setOnItemChangedListener(pantoneChanged);

                view.popularTv.setOnClickListener(onTextClick);
                SliderChangeHandler vintageChanged = new SliderChangeHandler(activity, 21);
                view.vintagePv.setOnItemChangedListener(vintageChanged);

                view.pantoneTv.setOnClickListener(onTextClick);
                SliderChangeHandler pastelChanged = new SliderChangeHandler(activity, 22);
                view.pastelPv.setOnItemChangedListener(pastelChanged);

                view.vintageTv.setOnClickListener(onTextClick);
                SliderChangeHandler neonChanged = new SliderChangeHandler(activity, 23);
                view.neonPv.setOnItemChangedListener(neonChanged);


                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new PaletteFrameHolder(view);
            }

            case 1: {
                // The pager pages are editorState.pendingFrames. Each page class is handled by a
                // new instance of this adapter with the panel type that matches it: ColorTab uses
                // 3, GradientTab 5, ImageTab 6 and StripesTab 0. No other class is registered in
                // this nested adapter.
                TabsPanelView view = new TabsPanelView(parent.getContext());

                ArrayList frames = activity.editorState.pendingFrames;
                ItemAdapter adapter = new ItemAdapter(frames);
                adapter.register(ColorTab.class, new ViewHolderFactoryAdapter(activity, 3));
                adapter.register(GradientTab.class, new ViewHolderFactoryAdapter(activity, 5));
                adapter.register(ImageTab.class, new ViewHolderFactoryAdapter(activity, 6));
                adapter.register(StripesTab.class, new ViewHolderFactoryAdapter(activity, 0));

                view.setTabAdapter(adapter);
                // TabLayoutMediator calls this handler for each tab when it configures the tabs.
                // attach() must run after the pager has an adapter, which setTabAdapter supplies
                // just above; otherwise TabLayoutMediator throws IllegalStateException.
                HomeClickHandler tabConfigurer = new HomeClickHandler(activity, 4);
                TabLayout tabLayout = view.tabLayout;
                androidx.viewpager2.widget.ViewPager2 viewPager = view.viewPager;
                new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, tabConfigurer).attach();
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new TabsHolder(view);
            }

            case 2: {
                CanvasPanelView view = new CanvasPanelView(parent.getContext());

                // The local variable shadows the field, and the stroke-colour lambda further down
                // captures this local.
                HomeActivity activity = this.activity;

                ActionClickListener cropClick = new ActionClickListener(activity, 12, (byte) 0);
                view.cropButton.setOnClickListener(cropClick);
                view.selectPhotoBtn.setOnClickListener(activity.onDecorClick);

                ActionClickListener canvasClick = new ActionClickListener(activity);
                view.canvasTv.setOnClickListener(canvasClick);

                ArrayList canvasSizes = activity.editorState.canvasSizes;
                // The canvas size list reports selection through PanelChangeHandler code 0. The
                // same class later serves the stroke colour picker (codes 1 and 2), the stroke
                // gradient picker (3), the filter list (4) and the shadow colour picker (5 and 6).
                PanelChangeHandler canvasSelected = new PanelChangeHandler(activity, view, 0);
                ItemAdapter adapter = new ItemAdapter(canvasSizes);
                adapter.register(ImageLayoutItem.class, new MultiTypeAdapter(canvasSelected, 2));
                view.canvasRv.setAdapter(adapter);

                // Each setting row follows one pattern. A label click and a value click go to
                // PanelClickListener with consecutive codes, and the value one is built with
                // false. The slider reports to HomeActivityScaleListener or PanelSwitchHandler
                // with a code of its own.
                PanelClickListener scalingClick = new PanelClickListener(activity, view, 0);
                view.scalingTv.setOnClickListener(scalingClick);
                PanelClickListener scalingValueClick = new PanelClickListener(activity, view, 1, false);
                view.scalingValueTv.setOnClickListener(scalingValueClick);

                HomeActivityScaleListener scalingChanged = new HomeActivityScaleListener(activity, view, 3);
                view.scalingSlider.addListener(scalingChanged);

                // The same cornerClick instance is set on both the corner label and the unfold
                // icon, so a tap on either one runs the same handler.
                PanelClickListener cornerClick = new PanelClickListener(activity, view);
                view.cornerTv.setOnClickListener(cornerClick);
                view.unfoldIv.setOnClickListener(cornerClick);

                view.setOnCornerFamilyCheckedChangeListener(new CornerFamilyListener(1, activity));

                // The four corners, clockwise from the top left, pair click codes 3 to 6 with
                // PanelSwitchHandler codes 1 to 4. PanelSwitchHandler code 0 goes to the filter
                // slider near the end of this case.
                PanelClickListener topLeftClick = new PanelClickListener(activity, view, 3);
                view.topLeftIv.setOnClickListener(topLeftClick);
                PanelSwitchHandler topLeftChanged = new PanelSwitchHandler(activity, 1);
                view.topLeftSlider.addListener(topLeftChanged);

                PanelClickListener topRightClick = new PanelClickListener(activity, view, 4);
                view.topRightIv.setOnClickListener(topRightClick);
                PanelSwitchHandler topRightChanged = new PanelSwitchHandler(activity, 2);
                view.topRightSlider.addListener(topRightChanged);

                PanelClickListener bottomRightClick = new PanelClickListener(activity, view, 5);
                view.bottomRightIv.setOnClickListener(bottomRightClick);
                PanelSwitchHandler bottomRightChanged = new PanelSwitchHandler(activity, 3);
                view.bottomRightSlider.addListener(bottomRightChanged);

                PanelClickListener bottomLeftClick = new PanelClickListener(activity, view, 6);
                view.bottomLeftIv.setOnClickListener(bottomLeftClick);
                PanelSwitchHandler bottomLeftChanged = new PanelSwitchHandler(activity, 4);
                view.bottomLeftSlider.addListener(bottomLeftChanged);

                PanelClickListener shadowRadiusClick = new PanelClickListener(activity, view, 7);
                view.shadowRadiusTv.setOnClickListener(shadowRadiusClick);
                PanelClickListener shadowRadiusValueClick = new PanelClickListener(activity, view, 8, false);
                view.shadowRadiusValueTv.setOnClickListener(shadowRadiusValueClick);

                HomeActivityScaleListener shadowRadiusChanged = new HomeActivityScaleListener(activity, view, 4);
                view.shadowRadiusSlider.addListener(shadowRadiusChanged);

                // The shadow colour picker shows editorState.textures. A change and a repeat tap
                // on the cell that is already selected go to separate PanelChangeHandlers, codes 5
                // and 6.
                ArrayList textures = activity.editorState.textures;
                SelectableGridView shadowColorPicker = view.shadowColorPv;
                shadowColorPicker.setItemsInternal(textures, true);
                shadowColorPicker.onChangedListener = new PanelChangeHandler(activity, view, 5);
                shadowColorPicker.onSameItemClickListener = new PanelChangeHandler(activity, view, 6);

                PanelClickListener removeShadowColorClick = new PanelClickListener(activity, view, 9);
                view.removeShadowColorTv.setOnClickListener(removeShadowColorClick);
                PanelClickListener strokeWidthClick = new PanelClickListener(activity, view, 10);
                view.strokeWidthTv.setOnClickListener(strokeWidthClick);
                PanelClickListener strokeWidthValueClick = new PanelClickListener(activity, view, 11, false);
                view.strokeWidthValueTv.setOnClickListener(strokeWidthValueClick);

                HomeActivityScaleListener strokeWidthChanged = new HomeActivityScaleListener(activity, view, 0);
                view.strokeWidthSlider.addListener(strokeWidthChanged);

                ArrayList patterns = activity.editorState.patterns;
                SelectableGridView strokeColorPicker = view.strokeColorPv;
                strokeColorPicker.setItemsInternal(patterns, true);
                strokeColorPicker.onChangedListener = new PanelChangeHandler(activity, view, 1);
                strokeColorPicker.onSameItemClickListener = new PanelChangeHandler(activity, view, 2);

                PanelClickListener removeStrokeColorClick = new PanelClickListener(activity, view, 12);
                view.removeStrokeColorTv.setOnClickListener(removeStrokeColorClick);
                // The picker opens on the stroke's colour; OK applies the picked one as a colour cell does.
                view.strokeColorPickerTv.setOnClickListener(v -> activity.showColorPickerDialog(
                        activity.editorSettings.strokeColor, false, color -> activity.onStrokeColorSelected(view, new ColorItem(color))));

                // Unlike the shadow and stroke colour pickers, a repeat tap on the selected stroke
                // gradient goes to HomeClickHandler code 2 rather than to a PanelChangeHandler.
                ArrayList gradients = activity.editorState.gradients;
                SelectableGridView strokeGradientPicker = view.strokeGradientPv;
                strokeGradientPicker.setItemsInternal(gradients, true);
                view.strokeGradientTv.setOnClickListener(activity.onTextClick);
                strokeGradientPicker.onChangedListener = new PanelChangeHandler(activity, view, 3);

                PanelClickListener removeStrokeGradientClick = new PanelClickListener(activity, view, 13);
                view.removeStrokeGradientTv.setOnClickListener(removeStrokeGradientClick);
                strokeGradientPicker.onSameItemClickListener = new HomeClickHandler(activity, 2);

                PanelClickListener degreesClick = new PanelClickListener(activity, view, 14);
                view.degreesTv.setOnClickListener(degreesClick);
                PanelClickListener degreesValueClick = new PanelClickListener(activity, view, 15, false);
                view.degreesValueTv.setOnClickListener(degreesValueClick);

                HomeActivityScaleListener degreesChanged = new HomeActivityScaleListener(activity, view, 1);
                view.degreesSlider.addListener(degreesChanged);

                PanelClickListener opacityClick = new PanelClickListener(activity, view, 16);
                view.opacityTv.setOnClickListener(opacityClick);
                PanelClickListener opacityValueClick = new PanelClickListener(activity, view, 17, false);
                view.opacityValueTv.setOnClickListener(opacityValueClick);

                HomeActivityScaleListener opacityChanged = new HomeActivityScaleListener(activity, view, 2);
                view.opacitySlider.addListener(opacityChanged);

                // Each filter row's binder gets both the selection handler (code 4) and an
                // AppCallbacks built with 25. The filter slider's value and enabled state are set
                // later from CanvasPayload in the payload bind.
                ArrayList filterList = activity.editorState.filterList;
                PanelChangeHandler filterSelected = new PanelChangeHandler(activity, view, 4);
                AppCallbacks callbacks = new AppCallbacks(25);
                ItemAdapter filterAdapter = new ItemAdapter(filterList);
                filterAdapter.register(GradientConfig.class, new ItemBinder(filterSelected, callbacks, 1));
                view.filterRv.setAdapter(filterAdapter);
                PanelSwitchHandler filterValueChanged = new PanelSwitchHandler(activity, 0);
                view.filterValueSlider.addListener(filterValueChanged);
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new CanvasPanelHolder(view);
            }

            case 3: {
                ColorPickerPanel view = new ColorPickerPanel(parent.getContext());

                // The pipette listener receives the panel view as well as the activity, unlike the
                // label listeners, which only see the activity.
                view.setOnPipetteCheckedChangeListener(new PipetteListener(activity, view));
                ActionClickListener onTextClick = activity.onTextClick;
                view.smartColorTv.setOnClickListener(onTextClick);
                view.manualColorPickingTv.setOnClickListener(onTextClick);

                ActionClickListener colorPickerClick = new ActionClickListener(activity, 6);
                view.colorPickerButton.setOnClickListener(colorPickerClick);
                // The four pickers use SliderChangeHandler codes 28, 29, 0 and 1. bindColor fills
                // them from bgColorGroups 1, 2 and 5 and from getFirstBgColorList for the smart
                // picker, and the action-1 payload reselects them from groups 0, 1, 2 and 5.
                SliderChangeHandler smartColorChanged = new SliderChangeHandler(activity, 28);
                view.smartColorPv.onChangedListener = smartColorChanged;

                SliderChangeHandler classicsColorChanged = new SliderChangeHandler(activity, 29);
                view.classicsColorPv.onChangedListener = classicsColorChanged;
                SliderChangeHandler popularColorChanged = new SliderChangeHandler(activity, 0);
                view.popularColorPv.onChangedListener = popularColorChanged;

                SliderChangeHandler moRandiColorChanged = new SliderChangeHandler(activity, 1);
                view.moRandiColorPv.onChangedListener = moRandiColorChanged;


                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new ColorFrameHolder(view);
            }

            case 4: {
                DecorPanelView view = new DecorPanelView(parent.getContext());

                // The blend-mode list and its two handlers are passed in before the other lists
                // are wired, and the same activity.editorSettings object is shared with every style
                // binder below.
                view.setItems(
                        activity.editorState.blendModes,
                        new ListClickHandler(activity, view, 6),
                        new ListClickHandler(activity, view, 0),
                        activity.editorSettings
                );

                ActionClickListener onTextClick = activity.onTextClick;
                view.paletteLabel.setOnClickListener(onTextClick);

                // Each style list is an ItemAdapter over one editorState list with StyleItem
                // registered. The border list uses PaletteStyleBinder, and the shape, text, frame
                // and sticker lists use StyleClickBinder. Their ListClickHandler codes are 1, 2,
                // 4, 5 and 7; codes 6 and 0 went to the blend-mode handlers above.
                ItemAdapter adapter = new ItemAdapter(activity.editorState.borderStyles);
                adapter.register(
                        StyleItem.class,
                        new PaletteStyleBinder(
                                new ListClickHandler(activity, view, 1),
                                activity.editorSettings
                        )
                );
                view.paletteList.setAdapter(adapter);

                // SeekBarListener codes 0, 1 and 2 serve the picked-palettes, stroke-width and
                // text-theme sliders of this panel. Code 3 is used by the blur radius slider in
                // the image panel.
                ValueChangeListener keyPickerChanged = new SeekBarListener(activity, view, 0);
                view.pickedPalettesSlider.addListener(keyPickerChanged);

                view.otherLabel.setOnClickListener(onTextClick);

                ItemAdapter adapter1 = new ItemAdapter(activity.editorState.shapeStyles);
                adapter1.register(
                        StyleItem.class,
                        new StyleClickBinder(
                                new ListClickHandler(activity, view, 2),
                                activity.editorSettings,
                                1
                        )
                );
                view.shapeList.setAdapter(adapter1);

                ValueChangeListener styleChanged = new SeekBarListener(activity, view, 1);
                view.strokeWidthSlider.addListener(styleChanged);

                // Only a change listener is set on this picker. A repeat tap on the selected cell
                // has no handler from this method, unlike the canvas panel's pickers.
                SelectableGridView selectorPicker = view.strokeColorPicker;
                selectorPicker.setItemsInternal(activity.editorState.defaultTextures, true);
                selectorPicker.onChangedListener = new ListClickHandler(activity, view, 3);

                view.shapeLabel.setOnClickListener(onTextClick);
                ActionClickListener clearClick = new ActionClickListener(activity, 8);
                view.textPrefsButton.setOnClickListener(clearClick);

                ItemAdapter adapter2 = new ItemAdapter(activity.editorState.textStyles);
                adapter2.register(
                        StyleItem.class,
                        new StyleClickBinder(
                                new ListClickHandler(activity, view, 4),
                                activity.editorSettings,
                                0
                        )
                );
                view.textList.setAdapter(adapter2);
                // Reads the themes list so that a null list fails here with NullPointerException
                // before its size is taken on the next line.
                TextThemes.themes.getClass();
                // Saved text theme index, clamped to the number of available themes
                float themeSize = (float) AtomicHelper.computeIndex(PreferenceStore.get("").prefs.getInt("text_theme", 0), TextThemes.themes.size());
                // The slider is positioned from the saved theme before its listener is added, so
                // this initial setValue cannot reach SeekBarListener code 2.
                LabeledSlider slider = view.textThemeSlider;
                slider.setValue(themeSize);

                ValueChangeListener textThemeChanged = new SeekBarListener(activity, view, 2);
                slider.addListener(textThemeChanged);

                view.textLabel.setOnClickListener(onTextClick);


                ItemAdapter adapter3 = new ItemAdapter(activity.editorState.frameStyles);
                adapter3.register(
                        StyleItem.class,
                        new StyleClickBinder(
                                new ListClickHandler(activity, view, 5),
                                activity.editorSettings,
                                0
                        )
                );
                view.elementList.setAdapter(adapter3);

                view.elementLabel.setOnClickListener(onTextClick);

                ItemAdapter adapter4 = new ItemAdapter(activity.editorState.stickerStyles);
                adapter4.register(
                        StyleItem.class,
                        new StyleClickBinder(
                                new ListClickHandler(activity, view, 7),
                                activity.editorSettings,
                                0
                        )
                );
                view.otherList.setAdapter(adapter4);

                // ======== Coupon promotion banner ===========

                // Fetch coupon config
                Ab couponConfig = (Ab) CouponManager.STATE.config;
                // couponLink stays null unless the config and its palette section both exist and
                // are both enabled. A null url also leaves it null, which hides the button below.
                String couponLink = null;
                if (couponConfig != null && couponConfig.enabled) {
                    PaletteConfig paletteConfig = couponConfig.paletteConfig;
                    if (paletteConfig != null && paletteConfig.enabled) {
                        couponLink = paletteConfig.url;
                    }
                }

                // Show/hide emptyView and set listener based on coupon flag
                View couponView = view.morePaletteButton;
                if (couponLink != null) {
                    couponView.setVisibility(View.VISIBLE);
                    // This check runs only when the holder is created. Neither bind overload in
                    // this class touches morePaletteButton, so the link captured here stays with
                    // the holder.
                    couponView.setOnClickListener(new ClickActionListener(activity, couponLink));
                } else {
                    couponView.setVisibility(View.GONE);
                }


                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new ListPanelHolder(view);
            }

            case 5: {
                // The change handlers use SliderChangeHandler codes 2 to 5 in picker order. The
                // web gradient picker has no label listener here. The pickers match the filter
                // lists 0 to 3 that bindGradient and the gradient payload read.
                GradientsPanelView view = new GradientsPanelView(parent.getContext());

                ActionClickListener onTextClick = activity.onTextClick;

                view.smartGradientLabel.setOnClickListener(onTextClick);
                SliderChangeHandler smartGradientChanged = new SliderChangeHandler(activity, 2);
                view.smartGradientPicker.onChangedListener = smartGradientChanged;
                SliderChangeHandler webGradientChanged = new SliderChangeHandler(activity, 3);
                view.webGradientPicker.onChangedListener = webGradientChanged;

                view.coolHueLabel.setOnClickListener(onTextClick);
                SliderChangeHandler coolHueChanged = new SliderChangeHandler(activity, 4);
                view.coolHuePicker.onChangedListener = coolHueChanged;

                view.multiGradientLabel.setOnClickListener(onTextClick);
                SliderChangeHandler multiGradientChanged = new SliderChangeHandler(activity, 5);
                view.multiGradientPicker.onChangedListener = multiGradientChanged;


                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new GradientFrameHolder(view);
            }

            case 6: {
                BlurPanelView view = new BlurPanelView(parent.getContext());

                ActionClickListener pickImageClick = new ActionClickListener(activity, 7);
                view.pickImageButton.setOnClickListener(pickImageClick);

                Class<PhotoItem> photoClass = PhotoItem.class;
                // This adapter starts with no item list. It is passed to its own BlurItemHandler,
                // so the handler holds a reference to the adapter it belongs to.
                ItemAdapter adapter = new ItemAdapter();
                adapter.register(photoClass, new MultiTypeAdapter(new BlurItemHandler(activity, view, adapter, 3), 1));
                view.blurTypeRecycler.setAdapter(adapter);

                // The primary and second background views share the BlurPanelClickHandler class
                // and differ only in code, 1 and 2.
                BlurPanelClickHandler primaryBgClick = new BlurPanelClickHandler(activity, 1);
                view.primaryBgView.setOnClickListener(primaryBgClick);
                BlurPanelClickHandler secondBgClick = new BlurPanelClickHandler(activity, 2);
                view.secondBgView.setOnClickListener(secondBgClick);

                ActionClickListener onTextClick = activity.onTextClick;
                view.blurTypeLabel.setOnClickListener(onTextClick);

                // The radius label uses BlurClickHandler code 0 and its value label code 1. The
                // slider uses SeekBarListener code 3 and BlurSourceCallback as its label
                // formatter.
                BlurClickHandler blurRadiusClick = new BlurClickHandler(activity, view, 0);
                view.blurRadiusLabel.setOnClickListener(blurRadiusClick);
                BlurClickHandler blurRadiusValueClick = new BlurClickHandler(activity, view, 1);
                view.blurRadiusValueLabel.setOnClickListener(blurRadiusValueClick);

                ValueChangeListener blurRadiusChanged = new SeekBarListener(activity, view, 3);
                LabeledSlider slider = view.blurRadiusSlider;
                slider.addListener(blurRadiusChanged);
                slider.setLabelFormatter(new BlurSourceCallback(activity, 1));

                // The three pattern recyclers show overlayGroups entries 0, 1 and 2 in that order.
                // Each entry must exist and be a ListHolder, or the cast or the items read fails
                // while the panel is being built.
                ItemAdapter adapter1 = new ItemAdapter(((ListHolder) activity.editorState.overlayGroups.get(0)).items);
                adapter1.register(PatternItem.class, new MultiTypeAdapter(new BlurSelectHandler(activity, view, 0), 5));
                view.patternsRecycler.setAdapter(adapter1);
                view.monsterPatternLabel.setOnClickListener(onTextClick);

                ItemAdapter adapter2 = new ItemAdapter(((ListHolder) activity.editorState.overlayGroups.get(1)).items);
                adapter2.register(PatternItem.class, new MultiTypeAdapter(new BlurSelectHandler(activity, view, 1), 5));
                view.monsterPatternRecycler.setAdapter(adapter2);

                ItemAdapter adapter3 = new ItemAdapter(((ListHolder) activity.editorState.overlayGroups.get(2)).items);
                adapter3.register(PatternItem.class, new MultiTypeAdapter(new BlurSelectHandler(activity, view, 2), 5));
                view.subtlePatternRecycler.setAdapter(adapter3);

                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new BlurPanelHolder(view);
            }

            default: {
                TextSizeFrameView view = new TextSizeFrameView(parent.getContext());

                // The add-text button uses ActionClickListener code 2, and the colour picker
                // button uses TextClickListener code 0.
                ActionClickListener addTextClick = new ActionClickListener(activity, 2);
                view.addTextButton.setOnClickListener(addTextClick);
                TextClickListener textColorPickerClick = new TextClickListener(activity, view, 0);
                view.textColorPickerButton.setOnClickListener(textColorPickerClick);

                SelectableGridView textColorPicker = view.textColorPicker;
                // Text colours come from editorState.patternItems and gradients from
                // editorState.gradientList. Both pickers use TextPanelHandler, codes 0 and 1.
                textColorPicker.setItemsInternal(activity.editorState.patternItems, true);
                textColorPicker.onChangedListener = new TextPanelHandler(activity, view, 0);

                ActionClickListener onTextClick = activity.onTextClick;
                view.gradientLabel.setOnClickListener(onTextClick);

                SelectableGridView gradientPicker = view.gradientPicker;
                gradientPicker.setItemsInternal(activity.editorState.gradientList, true);
                gradientPicker.onChangedListener = new TextPanelHandler(activity, view, 1);

                view.fontLabel.setOnClickListener(onTextClick);

                // Fonts come from editorState.colorList. FontEntry is registered before setItems,
                // and its binder pairs TextPanelHandler code 2 for selection with HomeClickHandler
                // code 7.
                ArrayList fonts = activity.editorState.colorList;
                TextPanelHandler fontSelected = new TextPanelHandler(activity, view, 2);
                HomeClickHandler fontAction = new HomeClickHandler(activity, 7);
                ItemAdapter adapter1 = new ItemAdapter();
                adapter1.register(FontEntry.class, new ItemBinder(fontSelected, fontAction, 2));
                adapter1.setItems(fonts);
                view.fontList.setAdapter(adapter1);

                ActionClickListener downloadFontClick = new ActionClickListener(activity, 4);
                view.downloadFontButton.setOnClickListener(downloadFontClick);

                // The style toggles use setOnSafeCheckedListener with HomeClickHandler codes 8 to
                // 13, and with code 5 for the stroke toggle. view.listener takes code 6.
                HomeClickHandler underlineChecked = new HomeClickHandler(activity, 8);
                view.underlineButton.setOnSafeCheckedListener(underlineChecked);
                HomeClickHandler boldChecked = new HomeClickHandler(activity, 9);
                view.boldButton.setOnSafeCheckedListener(boldChecked);
                HomeClickHandler italicChecked = new HomeClickHandler(activity, 10);
                view.italicButton.setOnSafeCheckedListener(italicChecked);
                HomeClickHandler strikethroughChecked = new HomeClickHandler(activity, 11);
                view.strikethroughButton.setOnSafeCheckedListener(strikethroughChecked);
                HomeClickHandler highlightChecked = new HomeClickHandler(activity, 12);
                view.highlightButton.setOnSafeCheckedListener(highlightChecked);
                HomeClickHandler hollowOutChecked = new HomeClickHandler(activity, 13);
                view.hollowOutButton.setOnSafeCheckedListener(hollowOutChecked);
                HomeClickHandler withStrokeChecked = new HomeClickHandler(activity, 5);
                view.withStrokeButton.setOnSafeCheckedListener(withStrokeChecked);
                view.listener = new HomeClickHandler(activity, 6);

                // Each text setting pairs a label click (odd TextClickListener codes 1 to 9) with
                // a value click (the next even code, built with false) and a slider with
                // TextSwitchHandler codes 0 to 4. Example: letter spacing uses 5, 6 and 2.
                TextClickListener textSizeClick = new TextClickListener(activity, view, 1);
                view.textSizeLabel.setOnClickListener(textSizeClick);
                TextClickListener textSizeValueClick = new TextClickListener(activity, view, 2, false);
                view.textSizeValueLabel.setOnClickListener(textSizeValueClick);

                TextSwitchHandler textSizeChanged = new TextSwitchHandler(activity, view, 0);
                view.textSizeSlider.addListener(textSizeChanged);

                TextClickListener opacityClick = new TextClickListener(activity, view, 3);
                view.opacityLabel.setOnClickListener(opacityClick);
                TextClickListener opacityValueClick = new TextClickListener(activity, view, 4, false);
                view.opacityValueLabel.setOnClickListener(opacityValueClick);
                TextSwitchHandler opacityChanged = new TextSwitchHandler(activity, view, 1);
                view.opacitySlider.addListener(opacityChanged);

                TextClickListener letterSpacingClick = new TextClickListener(activity, view, 5);
                view.letterSpacingLabel.setOnClickListener(letterSpacingClick);
                TextClickListener letterSpacingValueClick = new TextClickListener(activity, view, 6, false);
                view.letterSpacingValueLabel.setOnClickListener(letterSpacingValueClick);
                TextSwitchHandler letterSpacingChanged = new TextSwitchHandler(activity, view, 2);
                view.letterSpacingSlider.addListener(letterSpacingChanged);

                TextClickListener lineSpacingClick = new TextClickListener(activity, view, 7);
                view.lineSpacingLabel.setOnClickListener(lineSpacingClick);
                TextClickListener lineSpacingValueClick = new TextClickListener(activity, view, 8, false);
                view.lineSpacingValueLabel.setOnClickListener(lineSpacingValueClick);
                TextSwitchHandler lineSpacingChanged = new TextSwitchHandler(activity, view, 3);
                view.lineSpacingSlider.addListener(lineSpacingChanged);

                TextClickListener shadowAlphaClick = new TextClickListener(activity, view, 9);
                view.shadowAlphaLabel.setOnClickListener(shadowAlphaClick);
                TextClickListener shadowAlphaValueClick = new TextClickListener(activity, view, 10, false);
                view.shadowAlphaValueLabel.setOnClickListener(shadowAlphaValueClick);

                TextSwitchHandler shadowAlphaChanged = new TextSwitchHandler(activity, view, 4);
                view.shadowAlphaSlider.addListener(shadowAlphaChanged);

                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new TextSizeFrameHolder(view);
            }
        }
    }

    /**
     * Returns the picked-colours count of the first picked palette decoration, or 0 when no
     * palette decoration is picked.
     */
    public static int findPaletteIndex(EditorSettings config) {
        // Every element of colorList is cast to WatermarkTemplate, so an element of another type
        // throws ClassCastException. The first non-null StyleValue wins. Example: if the first
        // template gives null and the second gives a value of 5, the method returns 5 and later
        // elements are never looked up.
        for (Object decor : config.colorList) {
            StyleValue result = StyleRegistry.INSTANCE.findForTemplate((WatermarkTemplate) decor);
            if (result != null) {
                return result.value;
            }
        }
        // Reached for an empty colorList, or when no element yields a StyleValue. The decor bind
        // then moves the picked-palettes slider to 0.
        return 0;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, Object item) {
        switch (viewType) {
            case 0:
                bindPalette((PaletteFrameHolder) holder, (StripesTab) item);
                break;
            case 1: {
                TabsHolder tabsHolder = (TabsHolder) holder;
                BackgroundTab tabPayload = (BackgroundTab) item;
                androidx.viewpager2.widget.ViewPager2 viewPager = tabsHolder.view.viewPager;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = viewPager.getAdapter();
                // getAdapter() returns null until an adapter is set, so the check is needed.
                // notifyDataSetChanged rebinds the pages through the nested instances registered
                // in onCreateViewHolder.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                CanvasPanelHolder canvasHolder = (CanvasPanelHolder) holder;
                CanvasTab command = (CanvasTab) item;
                // The canvas view reads both the editor settings and the editor state, which are
                // passed here as the item's config and callback.
                canvasHolder.view.bind(command.config, command.callback);
                break;
            }
            case 3: {
                bindColor((ColorFrameHolder) holder, (ColorTab) item);
                break;
            }
            case 4: {
                ListPanelHolder listHolder = (ListPanelHolder) holder;
                DecorTab command = (DecorTab) item;
                DecorPanelView listView = listHolder.view;
                // refreshAll runs before the sliders are set. The picked-palettes slider then
                // takes findPaletteIndex of the settings, which is 0 when nothing matches. The
                // stroke-width slider takes the shared ColorDefaults value, not a per-item one.
                listView.refreshAll();
                int paletteIndex = findPaletteIndex(command.config);
                listView.pickedPalettesSlider.setValue(paletteIndex);
                listView.strokeWidthSlider.setValue(ColorDefaults.INSTANCE.value);
                break;
            }
            case 5: {
                bindGradient((GradientFrameHolder) holder, (GradientTab) item);
                break;
            }
            case 6: {
                BlurPanelHolder blurHolder = (BlurPanelHolder) holder;
                ImageTab blurItem = (ImageTab) item;
                BlurPanelView blurView = blurHolder.view;
                EditorSettings settings = blurItem.config;
                // bindState runs first. The radius label and slider then both take
                // settings.blurRadius so they show the same value, and refreshAdapters redraws the
                // recyclers last.
                blurView.bindState(blurItem.callback);
                blurView.setBlurRadiusValueText(settings.blurRadius);
                blurView.blurRadiusSlider.setValue(settings.blurRadius);
                blurView.refreshAdapters();
                break;
            }
            default: {
                bindTextSize((TextSizeFrameHolder) holder, (TextTab) item);
                break;
            }
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, Object item, List payloads) {
        switch (viewType) {
            case 0: {
                PaletteFrameHolder paletteHolder = (PaletteFrameHolder) holder;
                StripesTab paletteItem = (StripesTab) item;
                logList(payloads);
                // An empty payload list means a full rebind. Otherwise only PatternPayload payloads
                // are handled, and any other payload is skipped.
                if (payloads.isEmpty()) {
                    bindPalette(paletteHolder, paletteItem);
                    return;
                }

                PaletteFrameView paletteView = paletteHolder.view;

                for (Object payload : payloads) {
                    if (!(payload instanceof PatternPayload)) {
                        continue;
                    }
                    PatternPayload update = (PatternPayload) payload;
                    // reset does a full bind and returns at once, so payloads later in the same
                    // list are not processed.
                    if (update.reset) {
                        bindPalette(paletteHolder, paletteItem);
                        return;
                    }
                    // Each picker's selected field is written directly, using the same group keys
                    // that bindPalette loads: smart 0, pantone 1, popular 2, pastel 3, neon 4,
                    // vintage 5, classics 6, moRandi 7. SparseArray.get returns null for a missing
                    // key, so each key must hold a ListHolder.
                    SparseArray groups = paletteItem.callback.stickerGroups;
                    paletteView.smartPalettePv.selected = ((ListHolder) groups.get(0)).selectedIndex;
                    paletteView.pantonePv.selected = ((ListHolder) groups.get(1)).selectedIndex;
                    paletteView.popularPv.selected = ((ListHolder) groups.get(2)).selectedIndex;
                    paletteView.neonPv.selected = ((ListHolder) groups.get(4)).selectedIndex;
                    paletteView.pastelPv.selected = ((ListHolder) groups.get(3)).selectedIndex;
                    paletteView.vintagePv.selected = ((ListHolder) groups.get(5)).selectedIndex;
                    paletteView.classicsPv.selected = ((ListHolder) groups.get(6)).selectedIndex;
                    paletteView.moRandiPv.selected = ((ListHolder) groups.get(7)).selectedIndex;
                }
                break;
            }
            case 1: {
                TabsPanelView tabsView = ((TabsHolder) holder).view;
                BackgroundTab tabPayload = (BackgroundTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = tabsView.viewPager.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    for (Object payload : payloads) {
                        if (payload instanceof PanelPayload) {
                            PanelPayload update = (PanelPayload) payload;
                            androidx.recyclerview.widget.RecyclerView.Adapter adapter = tabsView.viewPager.getAdapter();
                            if (adapter == null) continue;
                            // The wrapped payload is forwarded to the page at update.index, so
                            // that page's binder receives it as a payload rather than doing a full
                            // rebind. For every index except 3, a TaskRunnable2 holding the pager
                            // adapter is also posted to the view's message queue, so it runs after
                            // the current bind pass.
                            adapter.notifyItemChanged(update.index, update.payload);
                            if (update.index != 3) {
                                tabsView.post(new TaskRunnable2(2, adapter));
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                CanvasPanelView canvasView = ((CanvasPanelHolder) holder).view;
                CanvasTab command = (CanvasTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    canvasView.bind(command.config, command.callback);
                } else {
                    for (Object payload : payloads) {
                        // The flags are checked one after another in a fixed order. One
                        // CanvasPayload can update several sections at once, and several payloads
                        // are applied in list order.
                        if (!(payload instanceof CanvasPayload)) continue;

                        CanvasPayload update = (CanvasPayload) payload;
                        if (update.scalingChanged) {
                            canvasView.setScaling(update.scaling);
                        }
                        if (update.adapterRefresh) {
                            androidx.recyclerview.widget.RecyclerView.Adapter adapter = canvasView.canvasRv.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        boolean cornerFlag = update.cornerFlag;
                        // Reset to 0 (View.VISIBLE) for each payload. It only becomes 8
                        // (View.GONE) inside the visibilityChanged2 branch.
                        int canvasVisibility = 0;
                        if (cornerFlag) {
                            // The corner values are applied first. Then the expanded state follows
                            // the state's isSquareMode, with false as the second argument.
                            canvasView.setCornerValues(command.config);
                            canvasView.setExpanded(command.callback.isSquareMode, false);
                        }
                        if (update.opacityChanged) {
                            EditorSettings settings = command.config;
                            // The percent is brightness out of 30. For example, brightness 15
                            // gives 15 / 30 * 100 = 50, and brightness 30 gives 100. The slider
                            // takes the raw brightness, not the percent.
                            String percentStr = MiscUtils.formatPercent(settings.brightness / 30.0F * 100.0F);
                            canvasView.shadowRadiusValueTv.setText(percentStr);
                            canvasView.shadowRadiusSlider.setValue(settings.brightness);
                            canvasView.shadowColorPv.refresh();
                        }
                        if (update.degreesChanged) {
                            canvasView.setDegrees(command.config.rotation);
                        }
                        if (update.strokeChanged) {
                            float strokeWidth = command.config.strokeWidth;
                            // The stroke width slider and its label both come from
                            // config.strokeWidth, so the two always show the same number.
                            canvasView.strokeWidthSlider.setValue(strokeWidth);
                            canvasView.setStrokeWidthValue(strokeWidth);
                            canvasView.strokeColorPv.refresh();
                            canvasView.strokeGradientPv.invalidate();
                        }
                        // strokeGradientCleared acts on strokeColorPv. The selection of
                        // strokeGradientPv is cleared by strokeGradientRefresh.
                        if (update.strokeGradientCleared) {
                            canvasView.strokeColorPv.clear();
                        }
                        if (update.strokeGradientRefresh) {
                            canvasView.strokeGradientPv.clearSelection();
                        }
                        if (update.filterChanged) {
                            androidx.recyclerview.widget.RecyclerView.Adapter adapter = canvasView.filterRv.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Here the value and enabled state come from the payload itself, while
                            // the other branches in this loop read command.config or
                            // command.callback.
                            float filterValue = update.filterValue;
                            boolean filterEnabled = update.filterEnabled;
                            LabeledSlider filterSlider = canvasView.filterValueSlider;
                            filterSlider.setValue(filterValue);
                            filterSlider.setEnabled(filterEnabled);
                        }
                        if (update.alphaChanged) {
                            // The image alpha is taken from config.aspectRatio.
                            canvasView.setImageAlpha(command.config.aspectRatio);
                        }
                        if (update.visibilityChanged) {
                            // filterScroll 1 hides the crop button, and any other value shows it.
                            // The select-photo button below is shown only when filterScroll is 0.
                            // Example: 0 shows both buttons, 1 hides both, and 2 shows crop but
                            // hides select-photo.
                            int cropVisibility = command.callback.filterScroll != 1 ? 0 : 8;
                            canvasView.cropButton.setVisibility(cropVisibility);
                        }
                        if (update.visibilityChanged2) {
                            if (command.callback.filterScroll != 0) {
                                canvasVisibility = 8;
                            }
                            canvasView.selectPhotoBtn.setVisibility(canvasVisibility);
                            canvasView.selectPhotoBtn.setVisibility(canvasVisibility);
                        }
                        if (update.stripeChanged) {
                            // Scrolls the canvas size list to the selected canvas index held in
                            // the editor state.
                            int selectedIndex = command.callback.selectedCanvasIndex;
                            canvasView.canvasRv.scrollToIndex(selectedIndex);
                        }
                    }
                }
                break;
            }
            case 3: {
                ColorFrameHolder colorHolder = (ColorFrameHolder) holder;
                ColorTab colorItem = (ColorTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    bindColor(colorHolder, colorItem);
                    return;
                }

                ColorPickerPanel colorView = colorHolder.view;

                for (Object payload : payloads) {
                    if (!(payload instanceof ColorPayload)) {
                        continue;
                    }
                    // Action 0 does a full bind and stops processing the list. Action 1 reselects
                    // all four pickers. Action 2 updates only the manual picking mode. Any other
                    // action is ignored.
                    int action = ((ColorPayload) payload).action;
                    if (action == 0) {
                        bindColor(colorHolder, colorItem);
                        return;
                    } else if (action == 1) {
                        // Reselects from bgColorGroups 0, 1, 2 and 5. Each key must hold a
                        // ListHolder, or the read throws.
                        SparseArray groups = colorItem.callback.bgColorGroups;
                        colorView.smartColorPv.selectIndex(((ListHolder) groups.get(0)).selectedIndex);
                        colorView.classicsColorPv.selectIndex(((ListHolder) groups.get(1)).selectedIndex);
                        colorView.popularColorPv.selectIndex(((ListHolder) groups.get(2)).selectedIndex);
                        colorView.moRandiColorPv.selectIndex(((ListHolder) groups.get(5)).selectedIndex);
                    } else if (action == 2) {
                        colorView.setManualColorPicking(colorItem.callback.isFlipped);
                    }
                }
                break;
            }
            case 4: {
                DecorPanelView listView = ((ListPanelHolder) holder).view;
                DecorTab command = (DecorTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    listView.refreshAll();
                    int paletteIndex = findPaletteIndex(command.config);
                    listView.pickedPalettesSlider.setValue(paletteIndex);
                    listView.strokeWidthSlider.setValue(ColorDefaults.INSTANCE.value);
                } else {
                    for (Object payload : payloads) {
                        // Each ListUpdate repeats the whole decor refresh without reading any of
                        // its fields. Several ListUpdates in one list repeat the refresh, and
                        // other payload classes are ignored.
                        if (payload instanceof ListUpdate) {
                            listView.refreshAll();
                            int paletteIndex = findPaletteIndex(command.config);
                            listView.pickedPalettesSlider.setValue(paletteIndex);
                            listView.strokeWidthSlider.setValue(ColorDefaults.INSTANCE.value);
                        }
                    }
                }
                break;
            }
            case 5: {
                GradientFrameHolder gradientHolder = (GradientFrameHolder) holder;
                GradientTab gradientItem = (GradientTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    bindGradient(gradientHolder, gradientItem);
                    return;
                }

                GradientsPanelView gradientView = gradientHolder.view;

                for (Object payload : payloads) {
                    if (!(payload instanceof GradientPayload)) {
                        continue;
                    }
                    GradientPayload update = (GradientPayload) payload;
                    // As in the palette case, reset does a full bind and returns, so later
                    // payloads in the list are not processed.
                    if (update.reset) {
                        bindGradient(gradientHolder, gradientItem);
                        return;
                    }
                    // Selection indices come from filterGroups 0 to 3, which are the same lists
                    // bindGradient loads into the four pickers.
                    SparseArray groups = gradientItem.callback.filterGroups;
                    gradientView.smartGradientPicker.selectIndex(((ListHolder) groups.get(0)).selectedIndex);
                    gradientView.webGradientPicker.selectIndex(((ListHolder) groups.get(1)).selectedIndex);
                    gradientView.coolHuePicker.selectIndex(((ListHolder) groups.get(2)).selectedIndex);
                    gradientView.multiGradientPicker.selectIndex(((ListHolder) groups.get(3)).selectedIndex);
                }
                break;
            }
            case 6: {
                BlurPanelView blurView = ((BlurPanelHolder) holder).view;
                ImageTab blurItem = (ImageTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    // Mirrors case 6 of the other overload, so the label and slider are set from
                    // blurRadius only on a full bind.
                    EditorSettings settings = blurItem.config;
                    blurView.bindState(blurItem.callback);
                    blurView.setBlurRadiusValueText(settings.blurRadius);
                    blurView.blurRadiusSlider.setValue(settings.blurRadius);
                    blurView.refreshAdapters();
                } else {
                    for (Object payload : payloads) {
                        if (payload instanceof ImagePayload) {
                            ImagePayload state = (ImagePayload) payload;
                            // Every ImagePayload rebinds the state, but only a bundle with refresh
                            // set redraws the recyclers. The radius text and slider are left as
                            // they are here.
                            blurView.bindState(blurItem.callback);
                            if (state.refresh) {
                                blurView.refreshAdapters();
                            }
                        }
                    }
                }
                break;
            }
            default: {
                TextSizeFrameHolder textHolder = (TextSizeFrameHolder) holder;
                TextTab textItem = (TextTab) item;
                logList(payloads);
                if (payloads.isEmpty()) {
                    bindTextSize(textHolder, textItem);
                } else {
                    for (Object payload : payloads) {
                        if (payload instanceof TextSizeUpdate) {
                            TextSizeFrameView textView = textHolder.view;
                            // The sticker is read from the provider again for each TextSizeUpdate,
                            // so each payload sees the current sticker, which may be null.
                            TextSticker sticker = textItem.provider.get();
                            int kind = ((TextSizeUpdate) payload).kind;
                            // Kind 1 copies sticker.scale to the slider and the label. Kind 2
                            // refreshes the font list. Kind 4 reapplies the style. Any other kind
                            // applies the full state, or resets the panel when there is no
                            // sticker. Kinds 1 and 4 do nothing without a sticker.
                            if (kind == 1) {
                                if (sticker != null) {
                                    textView.setTextSizeSlider(sticker.scale);
                                    textView.setTextSizeValue(sticker.scale);
                                }
                            } else if (kind == 2) {
                                androidx.recyclerview.widget.RecyclerView.Adapter adapter = textView.fontList.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (kind == 4) {
                                if (sticker != null) {
                                    textView.applyStyle(sticker);
                                }
                            } else {
                                if (sticker != null) {
                                    textView.applyState(sticker);
                                    continue;
                                }
                                textView.reset();
                            }
                        }
                    }
                }

                break;
            }
        }

    }

    @Override
    public final void onViewAttachedToWindow(ItemHolder holder) {
        ItemHolder holderBase = holder;
    }

    @Override
    public final void onViewDetachedFromWindow(ItemHolder holder) {
        ItemHolder holderBase = holder;
    }

    /**
     * Fills the palette panel from the item's state.
     */
    public static void bindPalette(PaletteFrameHolder paletteHolder, StripesTab paletteItem) {
        // The smart section is shown only when group 0 has items. The badge icon is computed once
        // from ProState.isPro and placed as the right-hand drawable of four labels; the classics
        // and moRandi labels get no badge here. stickerGroups must hold ListHolder entries at keys
        // 0 to 7.
        PaletteFrameView paletteView = paletteHolder.view;
        EditorState state = paletteItem.callback;
        paletteView.setSmartPaletteVisibility(!((ListHolder) state.stickerGroups.get(0)).items.isEmpty());
        int icon = ProFeatures.badgeIcon(ProState.INSTANCE.isPro);

        paletteView.smartPaletteTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        paletteView.pantoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        paletteView.vintageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        paletteView.popularTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);

        paletteView.smartPalettePv.setItems(((ListHolder) state.stickerGroups.get(0)).items);
        paletteView.pantonePv.setItems(((ListHolder) state.stickerGroups.get(1)).items);
        paletteView.popularPv.setItems(((ListHolder) state.stickerGroups.get(2)).items);
        paletteView.pastelPv.setItems(((ListHolder) state.stickerGroups.get(3)).items);
        paletteView.neonPv.setItems(((ListHolder) state.stickerGroups.get(4)).items);
        paletteView.vintagePv.setItems(((ListHolder) state.stickerGroups.get(5)).items);
        paletteView.classicsPv.setItems(((ListHolder) state.stickerGroups.get(6)).items);
        paletteView.moRandiPv.setItems(((ListHolder) state.stickerGroups.get(7)).items);
    }

    /**
     * Fills the color panel from the item's state.
     */
    public static void bindColor(ColorFrameHolder colorHolder, ColorTab colorItem) {
        ColorPickerPanel colorView = colorHolder.view;
        EditorState state = colorItem.callback;
        // getFirstBgColorList is read twice, once for visibility and once for the items. The
        // manual picking mode comes from state.isFlipped, the same field the action-2 payload
        // reads.
        colorView.setSmartColorVisibility(!state.getFirstBgColorList().isEmpty());
        int icon = ProFeatures.badgeIcon(ProState.INSTANCE.isPro);
        colorView.smartColorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        colorView.manualColorPickingTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        colorView.smartColorPv.setColors(state.getFirstBgColorList(), true);
        colorView.classicsColorPv.setItemsInternal(((ListHolder) state.bgColorGroups.get(1)).items, true);
        colorView.popularColorPv.setItemsInternal(((ListHolder) state.bgColorGroups.get(2)).items, true);
        colorView.moRandiColorPv.setItemsInternal(((ListHolder) state.bgColorGroups.get(5)).items, true);
        colorView.setManualColorPicking(state.isFlipped);
    }

    /**
     * Fills the gradient panel from the item's state.
     */
    public static void bindGradient(GradientFrameHolder gradientHolder, GradientTab gradientItem) {
        GradientsPanelView gradientView = gradientHolder.view;
        EditorState state = gradientItem.callback;
        // The smart section is shown only when the first filter list has items. The badge icon
        // goes on three labels; the web gradient has no label in this method.
        gradientView.setSmartGradientVisibility(!state.getFirstFilterList().isEmpty());
        int icon = ProFeatures.badgeIcon(ProState.INSTANCE.isPro);
        gradientView.smartGradientLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        gradientView.coolHueLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        gradientView.multiGradientLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        gradientView.smartGradientPicker.setItemsInternal(state.getFirstFilterList(), true);
        gradientView.webGradientPicker.setItemsInternal(((ListHolder) state.filterGroups.get(1)).items, true);
        gradientView.coolHuePicker.setItemsInternal(((ListHolder) state.filterGroups.get(2)).items, true);
        gradientView.multiGradientPicker.setItemsInternal(((ListHolder) state.filterGroups.get(3)).items, true);
    }

    /**
     * Fills the text panel from the current sticker, or resets it when there is none.
     */
    public static void bindTextSize(TextSizeFrameHolder textHolder, TextTab textItem) {
        // The sticker state is applied first, then the gradient label icon from ColorResolver for
        // the current dark flag. The font label calls setFontLabelIcon(true) when its tag is a
        // FontEntry with a non-null path and setFontLabelIcon(false) when the path is null. It
        // gets no drawables at all when the tag is null or of another type.
        TextSticker sticker = textItem.provider.get();
        if (sticker != null) {
            textHolder.view.applyState(sticker);
        } else {
            textHolder.view.reset();
        }

        TextSizeFrameView textView = textHolder.view;
        boolean isDark = ColorPalette.INSTANCE.isDark;
        textView.gradientLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, ColorResolver.resolveIcon(isDark), 0);
        LabelTextView fontLabel = textView.fontLabel;
        Object tag = fontLabel.getTag();
        if (tag instanceof FontEntry) {
            textView.setFontLabelIcon(((FontEntry) tag).path != null);
            return;
        }
        fontLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Reads the payload list's size and each element's string form; the results are unused.
     */
    public static void logList(List list) {
        // RecyclerView passes a non-null payload list. A null list given by another caller would
        // throw NullPointerException here.
        list.size();
        for (Object element : list) {
            element.toString();
        }
    }
}

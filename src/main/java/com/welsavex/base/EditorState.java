/*
 * Holds the image editor's working state: catalog lists grouped by category, the current pick in
 * each category, the chosen filter, font and canvas size, the crop and adjust state, and the
 * working bitmaps. A new instance is built from app catalogs, string resources and saved
 * preferences, and restoreDefaults then marks the starting picks. A saved instance is rebuilt by
 * the Parcel constructor, which must read values in exactly the order writeToParcel writes them.
 * Most categories are SparseArrays of ListHolder, each pairing a list with its selectedIndex, next
 * to a group and position field pair that the select and clear methods keep in step. Bitmaps, the
 * pending lists and the runtime flags are not written to the parcel, so after a restore they are
 * null, empty, false or zero.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.manager.FontResManager;
import com.welsavex.whiteborder.R;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Can be written to and restored from a Parcel, so the fields split into two kinds: those that
 * writeToParcel covers, and runtime-only ones that a restored instance starts without.
 */
public final class EditorState implements EditorState2, Parcelable {
    /**
     * A single static instance shared by every EditorState, so changing its fields changes it
     * everywhere it is held.
     */
    public static final StyleItem DEFAULT_STATE = new StyleItem(WatermarkTemplate.NONE);
    /**
     * The creator handed to the platform for restoring instances from a Parcel.
     */
    public static final Parcelable.Creator<EditorState> CREATOR =
            new ParcelCreator(13);

    /**
     * Both pending lists start empty in both constructors and are never parceled, so anything
     * queued in them is lost when the state is restored.
     */
    public final ArrayList pendingItems;
    public final ArrayList pendingFrames;
    public final ArrayList canvasSizes;
    /**
     * Index into canvasSizes of the chosen canvas. restoreDefaults sets it only when an item's
     * canvasId matches the saved preference; otherwise a new instance keeps 0.
     */
    public int selectedCanvasIndex;
    public final ArrayList textures;
    public final ArrayList patterns;
    public final ArrayList gradients;
    public final ArrayList blendModes;
    public final ArrayList borderStyles;
    public final ArrayList shapeStyles;
    public final ArrayList textStyles;
    public final ArrayList frameStyles;
    public final ArrayList stickerStyles;
    /**
     * Maps the decoration group keys 0 to 4 to the five style lists. It is refilled by
     * registerStyleLists in both constructors rather than parceled, because it only points at
     * lists that are parceled themselves.
     */
    public final SparseArray styleListsByType;
    /**
     * The order of picked decorations as integers. A new instance uses a LinkedList and a restored
     * one an ArrayList, so code must not depend on the concrete type.
     */
    public final AbstractList selectedIndexes;
    /**
     * Maps an integer key to a WatermarkTemplate. It is parceled as a count followed by key and
     * ordinal pairs.
     */
    public final SparseArray blendModeByIndex;
    /**
     * Keys 0 to 5 in a new instance. Each ListHolder pairs its ColorItem list with the index of
     * the picked item, or -1 when nothing is picked.
     */
    public final SparseArray bgColorGroups;
    /**
     * Together with selectedBgPosition, names the picked background color as a group key plus an
     * index into that group's list. Both are -1 when nothing is picked, and the clear methods act
     * only when both are set.
     */
    public int selectedBgGroup;
    public int selectedBgPosition;
    /**
     * Keys 0 to 3 in a new instance, holding GradientItem lists. The selectedFilterGroup and
     * selectedFilterPosition pair follows the same -1 rule as the background pair.
     */
    public final SparseArray filterGroups;
    public int selectedFilterGroup;
    public int selectedFilterPosition;
    /**
     * Keys 0 to 7 in a new instance, holding SymmetricModel lists built from the palette catalogs.
     * Group 0 starts empty.
     */
    public final SparseArray stickerGroups;
    public int selectedStickerGroup;
    public int selectedStickerPosition;
    /**
     * Unlike the other group maps, it holds SlotItem values directly rather than ListHolders. A
     * new instance starts with no slots, so texture selection finds nothing until slots are put
     * in.
     */
    public final SparseArray textureGroups;
    public int selectedTextureGroup;
    public int selectedTexturePosition;
    /**
     * Keys 0 to 2 in a new instance, each holding its own list of PatternItem copies.
     */
    public final SparseArray overlayGroups;
    public int selectedOverlayGroup;
    public int selectedOverlayPosition;
    public final ArrayList patternItems;
    public final ArrayList gradientList;
    public final ArrayList colorList;
    public final ArrayList layers;
    public final ArrayList effects;
    public final ArrayList extraTextures;
    /**
     * Parceled as a nullable value.
     */
    public Uri imageUri;
    /**
     * Order matters: the index into this list is stored in selectedFilterIndex, and
     * restoreDefaults selects entry 0.
     */
    public final ArrayList filterList;
    public int selectedFilterIndex;
    public final ArrayList defaultTextures;
    /**
     * cropState and adjustState are both parceled as nullable values and are null until something
     * assigns them.
     */
    public CropState cropState;
    public AdjustState adjustState;
    /**
     * Stored with Java serialization, which records an enum constant by name. blendModes and
     * blendModeByIndex store ordinals instead.
     */
    public WatermarkTemplate blendMode;
    public int filterScroll;
    /**
     * restoreDefaults resets it to Color.BLACK.
     */
    public int backgroundColor;
    /**
     * The first value in the parcel, written first and read first.
     */
    public boolean isPremium;
    /**
     * Taken from the fresh constructor's argument and parceled after selectedCanvasIndex.
     */
    public boolean isSquareMode;
    public ColorDrawable solidColor;
    /**
     * isDirty through isVisible, and isExported further down, are not parceled, so a restored
     * state has them all false.
     */
    public boolean isDirty;
    public boolean isEnabled;
    public boolean isFlipped;
    public boolean isInverted;
    public boolean isLoaded;
    public boolean isLocked;
    public boolean isRotated;
    public boolean isSaved;
    public boolean isVisible;
    /**
     * Owned by this object. clearBackgroundBitmap recycles it, and it is not parceled, so it is
     * null after a restore.
     */
    public Bitmap backgroundBitmap;
    public boolean isExported;
    /**
     * Not parceled, so it is null after a restore and must be loaded again.
     */
    public Bitmap sourceBitmap;
    /**
     * Released by clearPreview and not parceled.
     */
    public Bitmap previewBitmap;
    /**
     * Not parceled, so it is 0 after a restore.
     */
    public float zoom;
    /**
     * The editor screen's names for the lists above: each is the same object as the list named
     * beside it, set by aliasLists() in both constructors.
     */
    public ArrayList tabs; // pendingItems
    public ArrayList backgroundTabs; // pendingFrames
    public ArrayList ratioItems; // canvasSizes
    public SparseArray colorGroups; // bgColorGroups
    public ArrayList fontItems; // colorList
    public ArrayList filterItems; // filterList
    public SparseArray decorGroups; // styleListsByType
    public ArrayList decorList; // blendModes
    public List decorOrder; // selectedIndexes
    public SparseArray selectedDecors; // blendModeByIndex
    public SparseArray gradientGroups; // filterGroups
    public SparseArray patternGroups; // stickerGroups
    public SparseArray imageSources; // textureGroups
    public ArrayList strokeGradientItems; // gradients
    public ArrayList strokeColorItems; // patterns
    public ArrayList shadowColorItems; // textures
    /** The "no decoration" item (the editor screen's name for DEFAULT_STATE). */
    public static final StyleItem NONE_ITEM = DEFAULT_STATE;
    /** 0 plain edit, 1 template edit, 2 a saved single image (changes the export label, turns off ads). */
    public int sourceType;
    /**
     * templateLayout, templateInfo and templateExtra are parceled near the end of the stream,
     * after sourceType and before proDialogShown, and may be null.
     */
    public FrameConfig templateLayout;
    public Template templateInfo;
    public String templateExtra;
    /**
     * Parceled as the last byte of the stream.
     */
    public boolean proDialogShown;
    /** Set when the main image must be (re)loaded on the next resume or layout pass. */
    public boolean imagePending;
    /**
     * relayoutPending through blurRequested are runtime flags. They are not parceled and read
     * false after a restore.
     */
    public boolean relayoutPending;
    public boolean resumeSkipped;
    public boolean previewActive;
    public boolean fontsLoaded;
    public boolean blurLoading;
    public boolean blurRequested;

    /**
     * Builds a new state from catalogs and preferences. squareMode is only stored. Filter labels
     * come from AppStrings.context(), so that context must be available when this runs.
     */
    public EditorState(boolean squareMode) {
        String[][] shapeSets = AppStrings.SHAPE_SETS;
        this.pendingItems = new ArrayList();
        this.pendingFrames = new ArrayList();
        this.canvasSizes = CanvasPresets.build(false);
        this.textures = ImageLoader.fromSource(ListSources.TEXTURES);
        this.patterns = ImageLoader.fromSource(ListSources.PATTERNS);
        String[][] gradientSets = AppStrings.GRADIENT_SETS;
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        this.gradients = ImageLoader.fromSets(gradientSets);
        // Every gradient built here is marked visible. A restored list keeps whatever flags were
        // parceled.
        Iterator it = this.gradients.iterator();
        while (it.hasNext()) {
            ((GradientItem) it.next()).visible = true;
        }
        this.isSquareMode = squareMode;
        this.blendModes = new ArrayList();
        this.borderStyles = StyleCatalog.wrapAll(StyleCatalog.paletteStyles);
        this.shapeStyles = StyleCatalog.wrapAll(StyleCatalog.shapeStyles);
        this.textStyles = StyleCatalog.wrapAll(StyleCatalog.exifTextStyles);
        this.frameStyles = StyleCatalog.wrapAll(StyleCatalog.cyberpunkStyles);
        this.stickerStyles = StyleCatalog.wrapAll(StyleCatalog.lightStyles);
        this.styleListsByType = new SparseArray();
        // Must run after the five style lists are assigned, because it reads those fields; called
        // earlier, it would register nulls.
        registerStyleLists();
        this.selectedIndexes = new LinkedList();
        this.blendModeByIndex = new SparseArray();
        this.bgColorGroups = new SparseArray();
        // Group 0 starts empty; getOrCreateItem adds its first item on demand. Group 1 holds the
        // first part of BgColorPrefsActivity.loadColorItems(), and restoreDefaults selects inside
        // group 1, so that list needs at least one color.
        this.bgColorGroups.put(0, new ListHolder(-1, new ArrayList()));
        this.bgColorGroups.put(1, new ListHolder(-1, (ArrayList) BgColorPrefsActivity.loadColorItems().first));
        this.bgColorGroups.put(2, new ListHolder(-1, ImageLoader.fromSource(ListSources.BG_COLORS)));
        this.bgColorGroups.put(3, new ListHolder(-1, new ArrayList()));
        this.bgColorGroups.put(4, new ListHolder(-1, new ArrayList()));
        // Group 5 is filled from ListSources.FILTERS with the same loader as group 2; groups 3 and
        // 4 stay empty.
        this.bgColorGroups.put(5, new ListHolder(-1, ImageLoader.fromSource(ListSources.FILTERS)));
        this.filterGroups = new SparseArray();
        this.filterGroups.put(0, new ListHolder(-1, new ArrayList()));
        String[][] filterSets = AppStrings.FILTER_SETS;
        GradientDrawable.Orientation orientation1 = GradientDrawable.Orientation.TOP_BOTTOM;
        this.filterGroups.put(1, new ListHolder(-1, ImageLoader.fromSets(filterSets)));
        this.filterGroups.put(2, new ListHolder(-1, ImageLoader.fromSets(AppStrings.COLOR_SETS)));
        // Filter group 3 and gradientList below are both built from the same shape sets.
        this.filterGroups.put(3, new ListHolder(-1, ImageLoader.fromSets(shapeSets)));
        this.stickerGroups = new SparseArray();
        this.stickerGroups.put(0, new ListHolder(-1, new ArrayList()));
        // Each sticker group from 1 to 7 wraps one palette catalog. Group keys are fixed here, so
        // selectSticker callers must use these keys.
        this.stickerGroups.put(1, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.darkPalettes)));
        this.stickerGroups.put(2, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.lightPalettes)));
        this.stickerGroups.put(3, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.vibrantPalettes)));
        this.stickerGroups.put(4, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.pastelPalettes)));
        this.stickerGroups.put(5, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.coolPalettes)));
        this.stickerGroups.put(6, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.gradientPalettes)));
        this.stickerGroups.put(7, new ListHolder(-1, ImageLoader.fromPalettes(PaletteCatalog.warmPalettes)));
        this.textureGroups = new SparseArray();
        this.overlayGroups = new SparseArray();
        // Each overlay group gets its own copies of the catalog items.
        ArrayList presetSource = PatternCatalog.beaubusPatterns;
        ArrayList presetCopies = new ArrayList(CollectionUtil.sizeOf(presetSource));
        int presetCount = presetSource.size();
        for (int j = 0; j < presetCount; j++) {
            presetCopies.add(PatternItem.copyOf((PatternItem) presetSource.get(j)));
        }
        this.overlayGroups.put(0, new ListHolder(-1, new ArrayList(presetCopies)));
        ArrayList patternSource = PatternCatalog.patterns;
        ArrayList patternCopies = new ArrayList(CollectionUtil.sizeOf(patternSource));
        int patternCount = patternSource.size();
        for (int j = 0; j < patternCount; j++) {
            patternCopies.add(PatternItem.copyOf((PatternItem) patternSource.get(j)));
        }
        this.overlayGroups.put(1, new ListHolder(-1, new ArrayList(patternCopies)));
        ArrayList textureSource = PatternCatalog.textures;
        ArrayList textureCopies = new ArrayList(CollectionUtil.sizeOf(textureSource));
        int textureCount = textureSource.size();
        for (int j = 0; j < textureCount; j++) {
            textureCopies.add(PatternItem.copyOf((PatternItem) textureSource.get(j)));
        }
        this.overlayGroups.put(2, new ListHolder(-1, new ArrayList(textureCopies)));
        // patternItems, gradientList, extraTextures and defaultTextures are parceled as whole
        // lists, so a restore returns the saved contents rather than rebuilding them from
        // catalogs.
        this.patternItems = ImageLoader.fromSource(ListSources.PATTERN_ITEMS);
        GradientDrawable.Orientation orientation2 = GradientDrawable.Orientation.TOP_BOTTOM;
        this.gradientList = ImageLoader.fromSets(shapeSets);
        // This mutates the shared builtinFonts array, so every holder of those FontEntry objects
        // sees them as inactive. colorList copies only the array, not the items.
        for (FontEntry fontItem : FontResManager.builtinFonts) {
            fontItem.isActive = false;
        }
        // The order of colorList is what the saved activeFont index refers to. builtinFonts must
        // therefore keep the same order between saving and restoring, or a different font comes
        // back active.
        this.colorList = new ArrayList(Arrays.asList(FontResManager.builtinFonts));
        this.layers = new ArrayList();
        this.effects = new ArrayList();
        this.extraTextures = new ArrayList();
        // The list position of each entry is its index for selectedFilterIndex. Entry 0 is the
        // "none" filter that restoreDefaults selects.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.none), FilterType.NONE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_sepia), FilterType.SEPIA, 30));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_grayscale), FilterType.GRAYSCALE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_saturation), FilterType.SATURATION, 30));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_vignette), FilterType.VIGNETTE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_kuwahara), FilterType.KUWAHARA, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_zoom_blur), FilterType.ZOOM_BLUR, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_hue), FilterType.HUE, 90));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_gamma), FilterType.GAMMA, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_brightness), FilterType.BRIGHTNESS, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_highlight_shadow), FilterType.HIGHLIGHT_SHADOW, 60));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_exposure), FilterType.EXPOSURE, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_rgb), FilterType.RGB, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_white_balance), FilterType.WHITE_BALANCE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_tone_curve), FilterType.TONE_CURVE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_dilation), FilterType.DILATION, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_rgb_dilation), FilterType.RGB_DILATION, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_haze), FilterType.HAZE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_color_balance), FilterType.COLOR_BALANCE, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_vibrance), FilterType.VIBRANCE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_contrast), FilterType.CONTRAST, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_solarize), FilterType.SOLARIZE, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_sharpness), FilterType.SHARPEN, 40));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_pixelation), FilterType.PIXELATION, 20));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_toon), FilterType.TOON, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_smooth_toon), FilterType.SMOOTH_TOON, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_cga_colorspace), FilterType.CGA_COLORSPACE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_false_color), FilterType.FALSE_COLOR, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_glass_sphere), FilterType.GLASS_SPHERE, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_sketch), FilterType.SKETCH, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_laplacian), FilterType.LAPLACIAN, 100));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_halftone), FilterType.HALFTONE, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_grouped_filters), FilterType.FILTER_GROUP, 0));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_sobel_edge_detection), FilterType.SOBEL_EDGE_DETECTION, 50));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_threshold_edge_detection), FilterType.THRESHOLD_EDGE_DETECTION, 10));
        arrayList.add(new GradientConfig(AppStrings.context().getString(R.string.filter_swirl), FilterType.SWIRL, 50));
        this.filterList = arrayList;
        this.defaultTextures = ImageLoader.fromSource(ListSources.DEFAULT_TEXTURES);
        // Runs before restoreDefaults. Every aliased list is final and already assigned at this
        // point, so each alias points at the list that is actually used.
        aliasLists();
        // Marks only the first defaultTextures entry whose color equals
        // ColorDefaults.INSTANCE.bgColorId. For colors [a, b, b] and id b, only index 1 is marked.
        // restoreDefaults runs exactly once either way: through the early return on a match, or
        // after the loop when none matches.
        int i = ColorDefaults.INSTANCE.bgColorId;
        for (int i3 = 0; i3 < this.defaultTextures.size(); i3++) {
            if (((ColorItem) this.defaultTextures.get(i3)).color == i) {
                ((ColorItem) this.defaultTextures.get(i3)).selected = true;
                restoreDefaults();
                return;
            }
        }
        restoreDefaults();
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Enum values arrive as ordinals, so
     * reordering WatermarkTemplate constants changes what saved state restores to, and an ordinal past the
     * end throws.
     */
    public EditorState(Parcel parcel) {
        this.pendingItems = new ArrayList();
        this.pendingFrames = new ArrayList();
        // The parcel starts with isPremium, matching the first write in writeToParcel.
        this.isPremium = parcel.readByte() != 0;
        this.canvasSizes = parcel.createTypedArrayList(ImageLayoutItem.CREATOR);
        this.selectedCanvasIndex = parcel.readInt();
        this.isSquareMode = parcel.readByte() != 0;
        this.textures = parcel.createTypedArrayList(ColorItem.CREATOR);
        this.patterns = parcel.createTypedArrayList(ColorItem.CREATOR);
        this.gradients = parcel.createTypedArrayList(GradientItem.CREATOR);
        int[] createIntArray = parcel.createIntArray();
        ArrayList modes;
        // writeIntArray given null writes a length of -1, which createIntArray returns as null.
        // requireNonNull then throws a NullPointerException rather than leaving the final list
        // null.
        if (createIntArray == null) {
            modes = null;
        } else {
            modes = new ArrayList();
            for (int ordinal : createIntArray) {
                // Example: saved ordinals [0, 2] come back as WatermarkTemplate.values()[0] and
                // values()[2].
                modes.add(WatermarkTemplate.values()[ordinal]);
            }
        }
        Objects.requireNonNull(modes);
        this.blendModes = modes;
        this.borderStyles = parcel.createTypedArrayList(StyleItem.CREATOR);
        this.shapeStyles = parcel.createTypedArrayList(StyleItem.CREATOR);
        this.textStyles = parcel.createTypedArrayList(StyleItem.CREATOR);
        this.frameStyles = parcel.createTypedArrayList(StyleItem.CREATOR);
        this.stickerStyles = parcel.createTypedArrayList(StyleItem.CREATOR);
        this.styleListsByType = new SparseArray();
        // Runs only after all five style lists have been read, for the same reason as in the fresh
        // constructor.
        registerStyleLists();
        int[] createIntArray2 = parcel.createIntArray();
        ArrayList indexes;
        if (createIntArray2 == null) {
            indexes = null;
        } else {
            indexes = new ArrayList(createIntArray2.length);
            for (int value : createIntArray2) {
                indexes.add(Integer.valueOf(value));
            }
        }
        Objects.requireNonNull(indexes);
        // A restored state gets an ArrayList here where a new state has a LinkedList.
        this.selectedIndexes = indexes;
        int readInt = parcel.readInt();
        this.blendModeByIndex = new SparseArray();
        // Each entry is read as a key followed by an ordinal. For a saved map {3: X}, the stream
        // holds 1, then 3, then the ordinal of X.
        for (int i = 0; i < readInt; i++) {
            this.blendModeByIndex.put(parcel.readInt(), WatermarkTemplate.values()[parcel.readInt()]);
        }
        int readInt2 = parcel.readInt();
        this.bgColorGroups = new SparseArray(readInt2);
        // Each group is read as key, then item list, then selected index, in the order
        // writeToParcel writes them. The key order is the ascending order that SparseArray.keyAt
        // produces on the write side.
        for (int i2 = 0; i2 < readInt2; i2++) {
            int key = parcel.readInt();
            ArrayList items = parcel.createTypedArrayList(ColorItem.CREATOR);
            int selected = parcel.readInt();
            this.bgColorGroups.put(key, new ListHolder(selected, items));
        }
        this.selectedBgGroup = parcel.readInt();
        this.selectedBgPosition = parcel.readInt();
        int readInt3 = parcel.readInt();
        this.filterGroups = new SparseArray(readInt3);
        for (int i3 = 0; i3 < readInt3; i3++) {
            int key = parcel.readInt();
            ArrayList items = parcel.createTypedArrayList(GradientItem.CREATOR);
            int selected = parcel.readInt();
            this.filterGroups.put(key, new ListHolder(selected, items));
        }
        this.selectedFilterGroup = parcel.readInt();
        this.selectedFilterPosition = parcel.readInt();
        int readInt4 = parcel.readInt();
        this.stickerGroups = new SparseArray(readInt4);
        for (int i4 = 0; i4 < readInt4; i4++) {
            int key = parcel.readInt();
            ArrayList items = parcel.createTypedArrayList(SymmetricModel.CREATOR);
            int selected = parcel.readInt();
            this.stickerGroups.put(key, new ListHolder(selected, items));
        }
        this.selectedStickerGroup = parcel.readInt();
        this.selectedStickerPosition = parcel.readInt();
        int readInt5 = parcel.readInt();
        this.textureGroups = new SparseArray(readInt5);
        for (int i5 = 0; i5 < readInt5; i5++) {
            int key = parcel.readInt();
            // SlotItem's own class loader is used so that its classes resolve while it is being
            // read.
            ClassLoader slotLoader = SlotItem.class.getClassLoader();
            Parcelable parcelable;
            if (Build.VERSION.SDK_INT >= 34) {
                parcelable = ParcelApi34.readParcelable(parcel, slotLoader, SlotItem.class);
            } else {
                // Older platforms cannot check the type while reading, so it is checked here.
                parcelable = parcel.readParcelable(slotLoader);
                if (parcelable != null && !SlotItem.class.isInstance(parcelable)) {
                    throw new BadParcelableException("Parcelable " + String.valueOf(parcelable.getClass())
                            + " is not a subclass of required class " + SlotItem.class.getName()
                            + " provided in the parameter");
                }
            }
            // A null parcelable is stored as a null value under its key. getSelectedTextures and
            // clearSelectedTexture treat a null slot as absent.
            this.textureGroups.put(key, (SlotItem) parcelable);
        }
        this.selectedTextureGroup = parcel.readInt();
        this.selectedTexturePosition = parcel.readInt();
        int readInt6 = parcel.readInt();
        this.overlayGroups = new SparseArray(readInt6);
        for (int i6 = 0; i6 < readInt6; i6++) {
            int key = parcel.readInt();
            ArrayList items = parcel.createTypedArrayList(PatternItem.CREATOR);
            int selected = parcel.readInt();
            this.overlayGroups.put(key, new ListHolder(selected, items));
        }
        this.selectedOverlayGroup = parcel.readInt();
        this.selectedOverlayPosition = parcel.readInt();
        this.patternItems = parcel.createTypedArrayList(ColorItem.CREATOR);
        this.gradientList = parcel.createTypedArrayList(GradientItem.CREATOR);
        // This again wraps the shared builtinFonts objects, so the isActive flags set below change
        // those shared entries, not copies.
        this.colorList = new ArrayList(Arrays.asList(FontResManager.builtinFonts));
        // Only the selected built-in font is saved; downloaded fonts are read from the database again.
        int activeFont = parcel.readInt();
        for (int f = 0; f < this.colorList.size(); f++) {
            ((FontEntry) this.colorList.get(f)).isActive = f == activeFont;
        }
        this.layers = parcel.createTypedArrayList(TextStyleItem.CREATOR);
        this.effects = parcel.createTypedArrayList(TextEffectItem.CREATOR);
        this.extraTextures = parcel.createTypedArrayList(ColorItem.CREATOR);
        // imageUri, cropState and adjustState are read through FontFileReader.readTyped, given
        // each class's loader and expected type, to match the writeParcelable calls on the write
        // side.
        this.imageUri = (Uri) FontFileReader.readTyped(parcel, Uri.class.getClassLoader(), Uri.class);
        this.filterList = parcel.createTypedArrayList(GradientConfig.CREATOR);
        this.selectedFilterIndex = parcel.readInt();
        this.defaultTextures = parcel.createTypedArrayList(ColorItem.CREATOR);
        this.cropState = (CropState) FontFileReader.readTyped(parcel, CropState.class.getClassLoader(), CropState.class);
        this.adjustState = (AdjustState) FontFileReader.readTyped(parcel, AdjustState.class.getClassLoader(), AdjustState.class);
        ClassLoader classLoader = WatermarkTemplate.class.getClassLoader();
        // On API 33 and later, the typed overload limits the class read to WatermarkTemplate.
        this.blendMode = classLoader != null ? (WatermarkTemplate) ((Build.VERSION.SDK_INT < 33) ? parcel.readSerializable() : parcel.readSerializable(classLoader, WatermarkTemplate.class)) : null;
        this.filterScroll = parcel.readInt();
        this.backgroundColor = parcel.readInt();
        // Runs once every aliased list has been read. The values read after it are not aliased.
        aliasLists();
        // The last five values come in the same order writeToParcel ends with: sourceType,
        // templateLayout, templateInfo, templateExtra, then proDialogShown.
        this.sourceType = parcel.readInt();
        this.templateLayout = (FrameConfig) FontFileReader.readTyped(parcel, FrameConfig.class.getClassLoader(), FrameConfig.class);
        this.templateInfo = (Template) FontFileReader.readTyped(parcel, Template.class.getClassLoader(), Template.class);
        this.templateExtra = parcel.readString();
        this.proDialogShown = parcel.readByte() != 0;
    }

    /**
     * Recycles only a bitmap that is not already recycled, then drops the reference, so calling it
     * a second time does nothing.
     */
    public final void clearBackgroundBitmap() {
        Bitmap bitmap = this.backgroundBitmap;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                this.backgroundBitmap.recycle();
            }
            this.backgroundBitmap = null;
        }
    }

    /**
     * Returns the texture list of the picked slot. With no group picked, it falls back to slot 0,
     * so selectTexture still has a list to search.
     */
    public final List getSelectedTextures() {
        // Example: group -1 with slot 0 present returns slot 0's textures. With no slot 0, the
        // lookup of key -1 finds nothing and the empty list is returned.
        if (this.selectedTextureGroup == -1) {
            SlotItem firstSlot = (SlotItem) this.textureGroups.get(0);
            if (firstSlot != null) {
                return firstSlot.textureItems;
            }
        }
        SlotItem slot = (SlotItem) this.textureGroups.get(this.selectedTextureGroup);
        return slot == null ? Collections.EMPTY_LIST : slot.textureItems;
    }

    /**
     * Returns the first item of background group i with its color set to i2, creating that item
     * when the list is empty. For an empty group 0 and color c, it adds new ColorItem(c, 0,
     * false); later calls recolor that same item. Group i must exist, or the holder lookup fails
     * with a NullPointerException.
     */
    public final ColorItem getOrCreateItem(int i, int i2) {
        ArrayList arrayList = ((ListHolder) this.bgColorGroups.get(i)).items;
        if (arrayList.isEmpty()) {
            ColorItem colorItem = new ColorItem(i2, 0, false);
            arrayList.add(colorItem);
            return colorItem;
        }
        ColorItem colorItem2 = (ColorItem) arrayList.get(0);
        colorItem2.setColor(i2);
        return colorItem2;
    }

    /**
     * Requires group 0 to exist. A new instance always has it, and a restored one has it whenever
     * the saved state did.
     */
    public final ArrayList getFirstBgColorList() {
        return ((ListHolder) this.bgColorGroups.get(0)).items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Same rule as getFirstBgColorList, but for filterGroups.
     */
    public final ArrayList getFirstFilterList() {
        return ((ListHolder) this.filterGroups.get(0)).items;
    }

    /**
     * Puts the starting picks in place. It sets selected flags and group fields, and does not
     * clear flags set earlier on other items.
     */
    public final void restoreDefaults() {
        int[] canvasIds = CanvasPresets.ids;
        // The "default_canvas" preference falls back to 1. The loop marks the first canvas whose
        // canvasId equals it and stops there; if none matches, nothing is marked and
        // selectedCanvasIndex keeps its value.
        int i3 = PreferenceStore.of("").prefs.getInt("default_canvas", 1);
        int i4 = 0;
        while (true) {
            ArrayList arrayList = this.canvasSizes;
            if (i4 >= arrayList.size()) {
                break;
            }
            ImageLayoutItem canvasSize = (ImageLayoutItem) arrayList.get(i4);
            if (i3 == canvasSize.canvasId) {
                canvasSize.selected = true;
                this.selectedCanvasIndex = i4;
                break;
            }
            i4++;
        }
        this.selectedBgGroup = 1;
        int savedIndex = PreferenceStore.of("").prefs.getInt("index_of_bg_color", 0);
        // Falls back to position 0 when the saved index lies outside group 1. With 5 colors, a
        // saved 7 gives 0, a saved -2 gives 0, and a saved 3 stays 3.
        this.selectedBgPosition = (savedIndex < 0 || savedIndex >= ((ListHolder) this.bgColorGroups.get(1)).items.size()) ? 0 : savedIndex;
        ListHolder listHolder = (ListHolder) this.bgColorGroups.get(this.selectedBgGroup);
        ((ColorItem) listHolder.items.get(this.selectedBgPosition)).selected = true;
        listHolder.selectedIndex = this.selectedBgPosition;
        // The other categories are set to -1 directly. Their items' flags and their holders'
        // selectedIndex are not touched here.
        this.selectedFilterGroup = -1;
        this.selectedFilterPosition = -1;
        this.selectedStickerGroup = -1;
        this.selectedStickerPosition = -1;
        this.selectedTextureGroup = -1;
        this.selectedTexturePosition = -1;
        this.selectedOverlayGroup = -1;
        this.selectedOverlayPosition = -1;
        this.selectedFilterIndex = 0;
        ((GradientConfig) this.filterList.get(0)).isSelected = true;
        this.filterScroll = 0;
        this.backgroundColor = Color.BLACK;
    }

    /**
     * Keys 0 to 4 are appended in ascending order, which SparseArray.append handles without a
     * search. The keys are the decoration groups of the decoration panel: 0 palettes, 1 shapes,
     * 2 texts, 3 elements, 4 others. The picked decorations (blendModes) are not a group.
     */
    public final void registerStyleLists() {
        ArrayList arrayList = this.borderStyles;
        SparseArray sparseArray = this.styleListsByType;
        sparseArray.append(0, arrayList);
        sparseArray.append(1, this.shapeStyles);
        sparseArray.append(2, this.textStyles);
        sparseArray.append(3, this.frameStyles);
        sparseArray.append(4, this.stickerStyles);
    }

    /**
     * Texture picks live on SlotItem and TextureItem flags rather than in a ListHolder. If the
     * picked slot is missing, the group and position fields keep their values. The position must
     * be valid within the slot's textureItems.
     */
    public final void clearSelectedTexture() {
        int i = this.selectedTextureGroup;
        // Acts only when both fields are set. A group with position -1, or the reverse, leaves
        // everything as it is.
        if (i != -1 && this.selectedTexturePosition != -1) {
            SlotItem slot = (SlotItem) this.textureGroups.get(i);
            if (slot != null) {
                slot.isSelected = false;
                ArrayList arrayList = slot.textureItems;
                ((TextureItem) arrayList.get(this.selectedTexturePosition)).isSelected = false;
                this.selectedTextureGroup = -1;
                this.selectedTexturePosition = -1;
            }
        }
    }

    /**
     * Acts only when both group and position are set. It then unmarks the item, sets the holder's
     * selectedIndex to -1 and resets both fields. clearSelectedFilter, clearSelectedSticker and
     * clearSelectedOverlay follow the same steps on their own maps.
     */
    public final void clearSelectedBgColor() {
        int i = this.selectedBgGroup;
        if (i != -1 && this.selectedBgPosition != -1) {
            ListHolder listHolder = (ListHolder) this.bgColorGroups.get(i);
            ((ColorItem) listHolder.items.get(this.selectedBgPosition)).selected = false;
            listHolder.selectedIndex = -1;
            this.selectedBgGroup = -1;
            this.selectedBgPosition = -1;
        }
    }

    public final void clearSelectedFilter() {
        int i = this.selectedFilterGroup;
        if (i != -1 && this.selectedFilterPosition != -1) {
            ListHolder listHolder = (ListHolder) this.filterGroups.get(i);
            ((GradientItem) listHolder.items.get(this.selectedFilterPosition)).selected = false;
            listHolder.selectedIndex = -1;
            this.selectedFilterGroup = -1;
            this.selectedFilterPosition = -1;
        }
    }

    /**
     * Clears background, filter and sticker picks, then either the overlay pick (true) or the
     * texture pick (false), never both.
     */
    public final void clearSelections(boolean overlayMode) {
        clearSelectedBgColor();
        clearSelectedFilter();
        clearSelectedSticker();
        if (overlayMode) {
            clearSelectedOverlay();
        } else {
            clearSelectedTexture();
        }
    }

    public final void clearSelectedSticker() {
        int i = this.selectedStickerGroup;
        if (i != -1 && this.selectedStickerPosition != -1) {
            ListHolder listHolder = (ListHolder) this.stickerGroups.get(i);
            ((SymmetricModel) listHolder.items.get(this.selectedStickerPosition)).isSelected = false;
            listHolder.selectedIndex = -1;
            this.selectedStickerGroup = -1;
            this.selectedStickerPosition = -1;
        }
    }

    public final void clearSelectedOverlay() {
        int i = this.selectedOverlayGroup;
        if (i != -1 && this.selectedOverlayPosition != -1) {
            ListHolder listHolder = (ListHolder) this.overlayGroups.get(i);
            ((PatternItem) listHolder.items.get(this.selectedOverlayPosition)).selected = false;
            listHolder.selectedIndex = -1;
            this.selectedOverlayGroup = -1;
            this.selectedOverlayPosition = -1;
        }
    }

    /**
     * Clears every category except the one being picked: 0 keeps background colors, 1 keeps
     * filters, 2 keeps stickers, and 3 keeps both textures and overlays. Any other value clears
     * nothing.
     */
    public final void clearOtherSelections(int i) {
        if (i == 0) {
            clearSelectedFilter();
            clearSelectedSticker();
            clearSelectedTexture();
            clearSelectedOverlay();
        } else if (i == 1) {
            clearSelectedBgColor();
            clearSelectedSticker();
            clearSelectedTexture();
            clearSelectedOverlay();
        } else if (i == 3) {
            clearSelectedBgColor();
            clearSelectedFilter();
            clearSelectedSticker();
        } else if (i == 2) {
            clearSelectedBgColor();
            clearSelectedFilter();
            clearSelectedTexture();
            clearSelectedOverlay();
        }
    }

    /**
     * Unmarks the current slot and every item in it, not just the picked position, then picks item
     * 0 of slot i. If slot i is missing, the old slot stays unmarked while selectedTextureGroup
     * and selectedTexturePosition keep their old values.
     */
    public final void selectTextureGroup(int i) {
        SlotItem slot = (SlotItem) this.textureGroups.get(this.selectedTextureGroup);
        if (slot != null) {
            slot.isSelected = false;
            Iterator it = slot.textureItems.iterator();
            while (it.hasNext()) {
                ((TextureItem) it.next()).isSelected = false;
            }
        }
        SlotItem slot2 = (SlotItem) this.textureGroups.get(i);
        if (slot2 != null) {
            // clearSelections(true) clears the overlay pick but not the texture pick, so the
            // texture flags already cleared above are the only texture changes made.
            clearSelections(true);
            slot2.isSelected = true;
            // Slot i must hold at least one texture, or get(0) throws.
            slot2.textureItems.get(0).isSelected = true;
            this.selectedTextureGroup = i;
            this.selectedTexturePosition = 0;
        }
    }

    /**
     * Marks textureItem and returns its index in the list from getSelectedTextures, which may be
     * slot 0 when no group is picked.
     */
    public final int selectTexture(TextureItem textureItem) {
        clearSelections(true);
        List items = getSelectedTextures();
        int i = this.selectedTexturePosition;
        // The bounds check skips the unmark step when the position is -1 or lies past the list,
        // for example after the group changed.
        if (i >= 0 && i < items.size()) {
            ((TextureItem) items.get(this.selectedTexturePosition)).isSelected = false;
        }
        textureItem.isSelected = true;
        // indexOf matches by equals. If the item is not in the list, the result is -1 and the
        // position becomes -1 even though the item is marked.
        int indexOf = items.indexOf(textureItem);
        this.selectedTexturePosition = indexOf;
        return indexOf;
    }

    /**
     * Records filterItem as the pick in filter group i after clearing the other categories.
     */
    public final void selectFilter(int i, GradientItem filterItem) {
        clearOtherSelections(1);
        int i3 = this.selectedFilterGroup;
        if (!(i3 == -1 || i3 == i)) {
            ListHolder listHolder = (ListHolder) this.filterGroups.get(i3);
            ((GradientItem) listHolder.items.get(listHolder.selectedIndex)).selected = false;
            listHolder.selectedIndex = -1;
        }
        ListHolder listHolder2 = (ListHolder) this.filterGroups.get(i);
        // Only indexes are updated: the new item's selected flag is not set here, and within the
        // same group the previous item's flag is not cleared. indexOf gives -1 when the item is
        // not in group i.
        int indexOf = listHolder2.items.indexOf(filterItem);
        listHolder2.selectedIndex = indexOf;
        this.selectedFilterGroup = i;
        this.selectedFilterPosition = indexOf;
    }

    /**
     * Same steps as selectFilter, applied to stickerGroups and keeping category 2.
     */
    public final void selectSticker(int i, SymmetricModel layer) {
        clearOtherSelections(2);
        int i3 = this.selectedStickerGroup;
        if (!(i3 == -1 || i3 == i)) {
            ListHolder listHolder = (ListHolder) this.stickerGroups.get(i3);
            ((SymmetricModel) listHolder.items.get(listHolder.selectedIndex)).isSelected = false;
            listHolder.selectedIndex = -1;
        }
        ListHolder listHolder2 = (ListHolder) this.stickerGroups.get(i);
        int indexOf = listHolder2.items.indexOf(layer);
        listHolder2.selectedIndex = indexOf;
        this.selectedStickerGroup = i;
        this.selectedStickerPosition = indexOf;
    }

    /**
     * Same steps as selectFilter, applied to bgColorGroups and keeping category 0.
     */
    public final void selectBgColor(int i, ColorItem colorItem) {
        clearOtherSelections(0);
        int i3 = this.selectedBgGroup;
        if (!(i3 == -1 || i3 == i)) {
            ListHolder listHolder = (ListHolder) this.bgColorGroups.get(i3);
            ((ColorItem) listHolder.items.get(listHolder.selectedIndex)).selected = false;
            listHolder.selectedIndex = -1;
        }
        ListHolder listHolder2 = (ListHolder) this.bgColorGroups.get(i);
        int indexOf = listHolder2.items.indexOf(colorItem);
        listHolder2.selectedIndex = indexOf;
        this.selectedBgGroup = i;
        this.selectedBgPosition = indexOf;
    }

    /** Points the editor screen's list names at the lists they stand for. */
    private void aliasLists() {
        tabs = pendingItems;
        backgroundTabs = pendingFrames;
        ratioItems = canvasSizes;
        colorGroups = bgColorGroups;
        fontItems = colorList;
        filterItems = filterList;
        decorGroups = styleListsByType;
        decorList = blendModes;
        decorOrder = selectedIndexes;
        selectedDecors = blendModeByIndex;
        gradientGroups = filterGroups;
        patternGroups = stickerGroups;
        imageSources = textureGroups;
        strokeGradientItems = gradients;
        strokeColorItems = patterns;
        shadowColorItems = textures;
    }

    /** Selects a background image source (0 the photo, 1 the second image). */
    public final void selectImageSource(int category) {
        selectTextureGroup(category);
    }

    /**
     * Editor-screen name for selectFilter. gradientGroups is the same map as filterGroups.
     */
    public final void selectGradient(int category, GradientItem gradient) {
        selectFilter(category, gradient);
    }

    /**
     * Editor-screen name for selectBgColor, acting on colorGroups, which is bgColorGroups.
     */
    public final void selectColor(int category, ColorItem colorItem) {
        selectBgColor(category, colorItem);
    }

    /**
     * Editor-screen name for selectSticker, acting on patternGroups, which is stickerGroups.
     */
    public final void selectPattern(int category, SymmetricModel pattern) {
        selectSticker(category, pattern);
    }

    /** Clears the other background choices; the flag tells whether overlays or image sources go. */
    public final void resetTextures(boolean overlayMode) {
        clearSelections(overlayMode);
    }

    /**
     * Same rules as getOrCreateItem: the category must exist, and an empty category gets its first
     * item created.
     */
    public final ColorItem getColorItem(int category, int color) {
        return getOrCreateItem(category, color);
    }

    /**
     * Delegates to restoreDefaults, which marks the defaults without unmarking items picked
     * earlier.
     */
    public final void resetSelections() {
        restoreDefaults();
    }

    /** Frees the pipette preview bitmap, if any. */
    public final void clearPreview() {
        Bitmap bitmap = this.previewBitmap;
        if (bitmap != null) {
            // Same rule as clearBackgroundBitmap: a bitmap already recycled is not recycled again,
            // and a second call does nothing.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            this.previewBitmap = null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.isPremium ? (byte) 1 : 0);
        parcel.writeTypedList(this.canvasSizes);
        parcel.writeInt(this.selectedCanvasIndex);
        parcel.writeByte(this.isSquareMode ? (byte) 1 : 0);
        parcel.writeTypedList(this.textures);
        parcel.writeTypedList(this.patterns);
        parcel.writeTypedList(this.gradients);
        // Enums are written as ordinals, read back through WatermarkTemplate.values().
        parcel.writeIntArray(IntArrays.toOrdinals(this.blendModes));
        parcel.writeTypedList(this.borderStyles);
        parcel.writeTypedList(this.shapeStyles);
        parcel.writeTypedList(this.textStyles);
        parcel.writeTypedList(this.frameStyles);
        parcel.writeTypedList(this.stickerStyles);
        // selectedIndexes goes out as an int array and comes back as an ArrayList of Integer.
        parcel.writeIntArray(IntArrays.toIntArray(this.selectedIndexes));
        int size = this.blendModeByIndex.size();
        parcel.writeInt(size);
        // Each entry is written as a key followed by an ordinal. For a map {3: X}, the stream
        // holds size 1, then 3, then the ordinal of X.
        for (int i2 = 0; i2 < size; i2++) {
            parcel.writeInt(this.blendModeByIndex.keyAt(i2));
            parcel.writeInt(((WatermarkTemplate) this.blendModeByIndex.valueAt(i2)).ordinal());
        }
        int size2 = this.bgColorGroups.size();
        parcel.writeInt(size2);
        // Each group is written as its key, its item list and its selectedIndex. keyAt walks keys
        // in ascending order, so a restore puts them back in the same order.
        for (int i3 = 0; i3 < size2; i3++) {
            int keyAt = this.bgColorGroups.keyAt(i3);
            ListHolder listHolder = (ListHolder) this.bgColorGroups.valueAt(i3);
            parcel.writeInt(keyAt);
            parcel.writeTypedList(listHolder.items);
            parcel.writeInt(listHolder.selectedIndex);
        }
        parcel.writeInt(this.selectedBgGroup);
        parcel.writeInt(this.selectedBgPosition);
        int size3 = this.filterGroups.size();
        parcel.writeInt(size3);
        for (int i4 = 0; i4 < size3; i4++) {
            int keyAt2 = this.filterGroups.keyAt(i4);
            ListHolder listHolder2 = (ListHolder) this.filterGroups.valueAt(i4);
            parcel.writeInt(keyAt2);
            parcel.writeTypedList(listHolder2.items);
            parcel.writeInt(listHolder2.selectedIndex);
        }
        parcel.writeInt(this.selectedFilterGroup);
        parcel.writeInt(this.selectedFilterPosition);
        int size4 = this.stickerGroups.size();
        parcel.writeInt(size4);
        for (int i5 = 0; i5 < size4; i5++) {
            int keyAt3 = this.stickerGroups.keyAt(i5);
            ListHolder listHolder3 = (ListHolder) this.stickerGroups.valueAt(i5);
            parcel.writeInt(keyAt3);
            parcel.writeTypedList(listHolder3.items);
            parcel.writeInt(listHolder3.selectedIndex);
        }
        parcel.writeInt(this.selectedStickerGroup);
        parcel.writeInt(this.selectedStickerPosition);
        int size5 = this.textureGroups.size();
        parcel.writeInt(size5);
        for (int i6 = 0; i6 < size5; i6++) {
            int keyAt4 = this.textureGroups.keyAt(i6);
            SlotItem slot = (SlotItem) this.textureGroups.valueAt(i6);
            parcel.writeInt(keyAt4);
            // A slot is written with writeParcelable, which also accepts null, so a null slot is
            // restored as null.
            parcel.writeParcelable(slot, i);
        }
        parcel.writeInt(this.selectedTextureGroup);
        parcel.writeInt(this.selectedTexturePosition);
        int size6 = this.overlayGroups.size();
        parcel.writeInt(size6);
        for (int i7 = 0; i7 < size6; i7++) {
            int keyAt5 = this.overlayGroups.keyAt(i7);
            ListHolder listHolder4 = (ListHolder) this.overlayGroups.valueAt(i7);
            parcel.writeInt(keyAt5);
            parcel.writeTypedList(listHolder4.items);
            parcel.writeInt(listHolder4.selectedIndex);
        }
        parcel.writeInt(this.selectedOverlayGroup);
        parcel.writeInt(this.selectedOverlayPosition);
        parcel.writeTypedList(this.patternItems);
        parcel.writeTypedList(this.gradientList);
        // Stores the index of the first active built-in font, or -1 when none is active. With
        // entries [false, true, true] it stores 1, so a restore activates only entry 1.
        int activeFont = -1;
        for (int f = 0; f < this.colorList.size(); f++) {
            if (((FontEntry) this.colorList.get(f)).isActive) {
                activeFont = f;
                break;
            }
        }
        parcel.writeInt(activeFont);
        parcel.writeTypedList(this.layers);
        parcel.writeTypedList(this.effects);
        parcel.writeTypedList(this.extraTextures);
        parcel.writeParcelable(this.imageUri, i);
        parcel.writeTypedList(this.filterList);
        parcel.writeInt(this.selectedFilterIndex);
        parcel.writeTypedList(this.defaultTextures);
        parcel.writeParcelable(this.cropState, i);
        parcel.writeParcelable(this.adjustState, i);
        // A null blendMode is written as null and read back as null.
        parcel.writeSerializable(this.blendMode);
        parcel.writeInt(this.filterScroll);
        parcel.writeInt(this.backgroundColor);
        // These five come last, in the order the Parcel constructor reads them after aliasLists.
        parcel.writeInt(this.sourceType);
        parcel.writeParcelable(this.templateLayout, i);
        parcel.writeParcelable(this.templateInfo, i);
        parcel.writeString(this.templateExtra);
        parcel.writeByte(this.proDialogShown ? (byte) 1 : 0);
    }
}

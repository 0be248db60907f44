/*
 * Runs the single-image editor screen. onCreate builds editorSettings and editorState from one of
 * four sources: saved instance state, a template extra, a single-image extra, or a shared image
 * URI. It then builds a CanvasView whose pager adapter shares editorState.tabs. Panel and sticker
 * callbacks write into editorSettings, update canvasView directly, and send PanelPayload or
 * CanvasPayload to the adapter so only the affected page rebinds. Image decoding, blurring, the
 * font query and template saving run as RxJava Singles that are auto-disposed at ON_DESTROY.
 * Purchase listeners are paired between onCreate and onDestroy, and font listeners between onStart
 * and onStop.
 */
package com.welsavex.blank.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Size;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.button.MaterialButton;
import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.base.AdDelayObserver;
import com.welsavex.base.AdServices;
import com.welsavex.base.AdSettings;
import com.welsavex.base.AppLog;
import com.welsavex.base.ErrorLogger;
import com.welsavex.base.BlurPanelView;
import com.welsavex.base.BackgroundPanelListener;
import com.welsavex.base.BackgroundTab;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.Bitmaps;
import com.welsavex.base.CanvasClickListener;
import com.welsavex.base.CanvasPanelView;
import com.welsavex.base.CanvasPanelListener;
import com.welsavex.base.CanvasPayload;
import com.welsavex.base.CanvasTab;
import com.welsavex.base.CanvasView;
import com.welsavex.base.ConstraintParams;
import com.welsavex.base.ImageCopyTask;
import com.welsavex.base.ItemAdapter;
import com.welsavex.base.IntentHelper;
import com.welsavex.base.BiasLayoutParams;
import com.welsavex.base.ClickFeedback;
import com.welsavex.base.ColorItem;
import com.welsavex.base.ColorPayload;
import com.welsavex.base.ColorPickListener;
import com.welsavex.base.ColorTab;
import com.welsavex.base.CouponDialogFragment;
import com.welsavex.base.CouponManager;
import com.welsavex.base.CouponState;
import com.welsavex.base.WatermarkTemplate;
import com.welsavex.base.StyleItem;
import com.welsavex.base.StickerRenderer;
import com.welsavex.base.DecorPanelView;
import com.welsavex.base.DecorPanelListener;
import com.welsavex.base.DecorTab;
import com.welsavex.base.EditorSettings;
import com.welsavex.base.EditorState;
import com.welsavex.base.ExportRunnable;
import com.welsavex.base.FilterAdjuster;
import com.welsavex.base.GradientConfig;
import com.welsavex.base.OptionRecyclerView;
import com.welsavex.base.FilterRenderer;
import com.welsavex.base.FilterType;
import com.welsavex.base.DownloadDatabaseCache;
import com.welsavex.base.FontEvents;
import com.welsavex.base.FontEntry;
import com.welsavex.base.FontQuery;
import com.welsavex.base.GestureHandler;
import com.welsavex.base.GradientItem;
import com.welsavex.base.GradientPayload;
import com.welsavex.base.GradientTab;
import com.welsavex.base.GuideView;
import com.welsavex.base.HintAnimator;
import com.welsavex.base.HomeClickHandler;
import com.welsavex.base.ActionClickListener;
import com.welsavex.base.HomeFunction;
import com.welsavex.base.HomeObserver;
import com.welsavex.base.ImageFilter;
import com.welsavex.base.PipetteView;
import com.welsavex.base.ImageLoadTask;
import com.welsavex.base.ImagePayload;
import com.welsavex.base.SlotItem;
import com.welsavex.base.TextureItem;
import com.welsavex.base.ImageTab;
import com.welsavex.base.InterstitialAdManager;
import com.welsavex.base.ListHolder;
import com.welsavex.base.LauncherCallback;
import com.welsavex.base.LayoutReadyListener;
import com.welsavex.base.ListMapper;
import com.welsavex.base.PagerCallback;
import com.welsavex.base.PanelPayload;
import com.welsavex.base.PatternDrawable;
import com.welsavex.base.SymmetricModel;
import com.welsavex.base.PatternPayload;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.PurchaseDialog;
import com.welsavex.base.ProFeatures;
import com.welsavex.base.ProState;
import com.welsavex.base.PurchaseListener;
import com.welsavex.base.PurchaseManager;
import com.welsavex.base.Purchases;
import com.welsavex.base.ImageLayoutItem;
import com.welsavex.base.RewardState;
import com.welsavex.base.RewardedAdManager;
import com.welsavex.base.SelectableItem;
import com.welsavex.base.SelectionUpdateTask;
import com.welsavex.base.ShareIntents;
import com.welsavex.base.SingleImageData;
import com.welsavex.base.StringChecks;
import com.welsavex.base.ColorPickerDialog;
import com.welsavex.base.StripesTab;
import com.welsavex.base.ViewHolderFactoryAdapter;
import com.welsavex.base.TabScrollTask;
import com.welsavex.base.TargetHolder;
import com.welsavex.base.TaskFunction;
import com.welsavex.base.TemplateData;
import com.welsavex.base.FrameConfig;
import com.welsavex.base.TemplateSaveObserver;
import com.welsavex.base.TextEffect;
import com.welsavex.base.TextEffectItem;
import com.welsavex.base.TextInputListener;
import com.welsavex.base.TextSizeFrameView;
import com.welsavex.base.TextPanelListener;
import com.welsavex.base.TextSticker;
import com.welsavex.base.OperateListener;
import com.welsavex.base.TextStyle;
import com.welsavex.base.TextStyleItem;
import com.welsavex.base.TextTab;
import com.welsavex.base.PatternItem;
import com.welsavex.base.UiUtils;
import com.welsavex.base.LabeledSlider;
import com.welsavex.base.AndroidLifecycleScopeProvider;
import com.welsavex.base.coupon.Ab;
import com.welsavex.base.coupon.Coupon;
import com.welsavex.base.AutoDisposingObserver;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.welsavex.base.widget.text_sticker.TextStickerView;
import com.welsavex.blank.db.AppDatabase;
import com.welsavex.blank.manager.FontResManager;
import com.welsavex.whiteborder.R;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Besides being the screen, the activity is the callback target for text input, sticker
 * operations, the four main panels and purchases. The shared editorSettings and editorState
 * objects are the only state those callbacks exchange.
 */
@SuppressLint({"NotifyDataSetChanged"})
public class HomeActivity extends BaseActivity implements TextInputListener, OperateListener,
        CanvasPanelListener, BackgroundPanelListener, DecorPanelListener, TextPanelListener, PurchaseListener {
    /** The count of downloaded fonts (FontEvents) the editor's font list holds. */
    public int fontsAdded = FontEvents.INSTANCE.fontsAdded.get();

    // Activity-result launchers are registered in field initializers because
    // registerForActivityResult must run before the activity reaches STARTED. Each
    // LauncherCallback gets the activity and its own index, so the callback can tell the three
    // results apart.
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new LauncherCallback(this, 0));

    // Also uses GetContent, which returns the content Uri the user picked, or null if they backed
    // out. It is handled by the same callback class under a different index.
    public final ActivityResultLauncher pickBlurLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new LauncherCallback(this, 1));

    // Unlike the two pickers, this launcher starts a full activity and receives its result Intent.
    public final ActivityResultLauncher pickTemplateLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherCallback(this, 2));

    // Kept in a field so the exact instance registered on the pager in onCreate can be
    // unregistered in onDestroy.
    public final PagerCallback touchListener = new PagerCallback(this, 2);
    // Held as a field so the overlay view that setEditMode creates, removes and creates again is
    // given the same listener each time.
    public final ActionClickListener onDecorClick = new ActionClickListener(this, 11, (byte) 0);
    public final ActionClickListener onTextClick = new ActionClickListener(this, 5);
    public IntentHelper intentHelper;
    public InterstitialAdManager interstitialAdManager;
    public RewardedAdManager rewardedAdManager;
    public EditorState editorState;
    public EditorSettings editorSettings;
    public CanvasView canvasView;
    public ItemAdapter itemAdapter;

    public static final int DEFAULT_INDEX = 0;

    // The source is resolved before any view is built, because CanvasView.setData and the adapter
    // both read the state. Saved state wins over the launch Intent, a template wins over a single
    // image, and a shared URI is the fallback.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentHelper = new IntentHelper(this);
        // After process death or a configuration change, both parcelables are read back under the
        // keys written in onSaveInstanceState. setupPanels then rebuilds the tab objects so they
        // point at the restored instances.
        if (savedInstanceState != null) {
            editorSettings = androidx.core.os.BundleCompat.getParcelable(savedInstanceState, "DATA", EditorSettings.class);
            editorState = androidx.core.os.BundleCompat.getParcelable(savedInstanceState, "BINDING", EditorState.class);
            setupPanels();
        } else {
            Intent startIntent = getIntent();
            TemplateData templateData = (startIntent != null
                    ? androidx.core.content.IntentCompat.getParcelableExtra(startIntent, "template_data", TemplateData.class) : null);
            // A template with a layout marks the state as sourceType 1 and keeps the layout and
            // info. A template without one is treated like an ordinary image with sourceType 0.
            if (templateData != null) {
                initEditState();
                setSourceImage(templateData.imageUri);
                FrameConfig adjust = templateData.layout;
                if (adjust != null) {
                    editorState.templateLayout = adjust;
                    editorState.templateInfo = templateData.info;
                    editorState.sourceType = 1;
                } else {
                    editorState.sourceType = 0;
                }
            } else {
                SingleImageData singleData = (startIntent != null
                        ? androidx.core.content.IntentCompat.getParcelableExtra(startIntent, "single_image", SingleImageData.class) : null);
                // A single-image extra that carries both settings and state resumes that edit as
                // is, keeping its stored sourceType. If either part is missing, the edit starts
                // fresh from the URI with sourceType 2.
                if (singleData != null) {
                    EditorSettings savedSettings = singleData.settings;
                    EditorState savedState = singleData.state;
                    if (savedSettings != null && savedState != null) {
                        editorSettings = savedSettings;
                        editorState = savedState;
                        setupPanels();
                    } else {
                        initEditState();
                        setSourceImage(singleData.imageUri);
                        editorState.sourceType = 2;
                    }
                } else {
                    // A plain launch or a share Intent: with no image URI, inputUri stays null and
                    // the editor opens in placeholder mode below.
                    initEditState();
                    Uri selectedUri = ShareIntents.getImageUri(startIntent);
                    if (selectedUri != null) {
                        setSourceImage(selectedUri);
                    }
                }
            }
        }
        // The canvas is created only now that editorSettings exists. Its cancel and export buttons
        // get ActionClickListener modes 1 and 3.
        canvasView = new CanvasView(this);
        canvasView.setData(editorSettings);
        canvasView.setOnClickListener(new CanvasClickListener(this, 0));
        canvasView.cancelButton.setOnClickListener(new ActionClickListener(this, 1));
        canvasView.exportButton.setOnClickListener(new ActionClickListener(this, 3));
        canvasView.setGestureListener(new GestureHandler(9, this));
        canvasView.setOnColorChangedListener(new TargetHolder(9, this));

        // With no input image, the placeholder logo and a full-screen tap overlay are shown and
        // the panels are hidden. Otherwise the panels are shown.
        setEditMode(editorSettings.inputUri == null);

        // Edits opened from a single-image extra without saved state (sourceType 2) label the
        // button as save. All other sources say export.
        canvasView.exportButton.setText(editorState.sourceType == 2 ? R.string.vv_save : R.string.export);

        // The adapter is constructed over editorState.tabs, the same list setupPanels clears and
        // refills. Each tab class is bound to its own ViewHolderFactoryAdapter mode.
        itemAdapter = new ItemAdapter(editorState.tabs);
        itemAdapter.register(CanvasTab.class, new ViewHolderFactoryAdapter(this, 2));
        itemAdapter.register(BackgroundTab.class, new ViewHolderFactoryAdapter(this, 1));
        itemAdapter.register(TextTab.class, new ViewHolderFactoryAdapter(this, 7));
        itemAdapter.register(DecorTab.class, new ViewHolderFactoryAdapter(this, 4));
        canvasView.pager.setAdapter(itemAdapter);
        // registers the page change callback of the pager
        canvasView.pager.registerOnPageChangeCallback(touchListener);
        // The mediator keeps the tab strip and the pager in step, and each tab is configured
        // through HomeClickHandler mode 3. attach must be called after the pager has its adapter.
        new com.google.android.material.tabs.TabLayoutMediator(canvasView.tabLayout, canvasView.pager, new HomeClickHandler(this, 3)).attach();
        setContentView(canvasView);

        // This registration is paired with the removal at the start of onDestroy, so the manager
        // does not keep a destroyed activity in its lists. refresh is called after registering so
        // its result reaches this activity.
        PurchaseManager purchaseManager = Purchases.MANAGER;
        ((ArrayList) purchaseManager.purchaseListeners).add(this);
        ((ArrayList) purchaseManager.stateListeners).add(this);
        purchaseManager.refresh();

        // Two timers on the main thread fire one and two seconds after creation, each into an
        // AdDelayObserver with a different mode. Both are bound to ON_DESTROY, so a timer still
        // pending when the activity is destroyed is disposed and never fires.
        if (shouldShowAds()) {
            TimeUnit unit = TimeUnit.SECONDS;
            io.reactivex.rxjava3.core.Observable<Long> firstTimer = io.reactivex.rxjava3.core.Observable.timer(1L, unit, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
            ScopeProvider scope = AndroidLifecycleScopeProvider.from(this, event);
            AdDelayObserver interstitialObserver = new AdDelayObserver(this, 0);
            // subscribes the observer until destroy; other failures are reported and rethrown as NullPointerException
            try {
                firstTimer.subscribe(new AutoDisposingObserver(scope, interstitialObserver));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }

            // Same pattern as the first timer, one second later and with observer mode 1. The same
            // try block reports non-null failures to RxJavaPlugins before rethrowing them.
            io.reactivex.rxjava3.core.Observable<Long> secondTimer = io.reactivex.rxjava3.core.Observable.timer(2L, unit, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            ScopeProvider scope1 = AndroidLifecycleScopeProvider.from(this, event);
            AdDelayObserver rewardedObserver = new AdDelayObserver(this, 1);
            try {
                secondTimer.subscribe(new AutoDisposingObserver(scope1, rewardedObserver));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        }

        // Runs last, once setContentView has attached the canvas and its toolbar.
        setupToolbar(canvasView, canvasView.toolbar);
    }

    @Override
    public final void onDestroy() {
        // Listeners are removed first so no purchase callback can touch views or bitmaps that are
        // being released below.
        PurchaseManager purchaseManager = Purchases.MANAGER;
        ((ArrayList) purchaseManager.purchaseListeners).remove(this);
        ((ArrayList) purchaseManager.stateListeners).remove(this);
        // The isRecycled check skips a bitmap already recycled elsewhere. The field is nulled
        // either way, so later readers see no bitmap instead of a recycled one.
        Bitmap bitmap = editorState.sourceBitmap;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                editorState.sourceBitmap.recycle();
            }
            editorState.sourceBitmap = null;
        }
        // Same release steps for the blurred background bitmap.
        Bitmap blurBitmap = editorState.backgroundBitmap;
        if (blurBitmap != null) {
            if (!blurBitmap.isRecycled()) {
                editorState.backgroundBitmap.recycle();
            }
            editorState.backgroundBitmap = null;
        }
        // Preview state is cleared before the pager callback is unregistered; touchListener is the
        // instance registered in onCreate.
        editorState.clearPreview();
        canvasView.pager.unregisterOnPageChangeCallback(touchListener);
        // The sticker view owns four handle bitmaps. It may not exist when no text was ever added,
        // and in that case there is nothing to release.
        TextStickerView stickerView = canvasView.stickerView;
        if (stickerView != null) {
            final Bitmap btnRotate = stickerView.rotateBitmap;
            final Bitmap btnReplace = stickerView.copyBitmap;
            final Bitmap btnDelete = stickerView.cancelBitmap;
            final Bitmap thumb = stickerView.stretchBitmap;
            if (!thumb.isRecycled()) {
                thumb.recycle();
            }
            if (!btnDelete.isRecycled()) {
                btnDelete.recycle();
            }
            if (!btnReplace.isRecycled()) {
                btnReplace.recycle();
            }
            if (!btnRotate.isRecycled()) {
                btnRotate.recycle();
            }
        }
        // The superclass is called last, after every activity-owned resource has been released.
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an Intent that carries an image replaces the current edit. Other Intents leave the
        // editor untouched.
        Uri selectedUri = ShareIntents.getImageUri(intent);
        if (selectedUri != null) {
            // Must run before setSourceImage, because resetAllSelections only does its full reset
            // while inputUri still holds the previous image.
            resetAllSelections();
            setSourceImage(selectedUri);
        }
    }

    // The storage permission asked by UiUtils.runWithPermission before an export comes back here.
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UiUtils.onPermissionResult(requestCode, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With resumeSkipped set, the resume does no reload work at all.
        if (editorState.resumeSkipped) {
            return;
        }
        // When the edit is neither saved nor enabled, pending image or layout work is redone
        // directly. Otherwise ImageCopyTask mode 0 runs on the io scheduler and HomeObserver mode
        // 3 receives its result on the main thread.
        if (!editorState.isSaved && !editorState.isEnabled) {
            restoreImageIfPending();
            return;
        }
        Single<Object> single = Single.fromCallable(new ImageCopyTask(this, 0)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        single.to(converter).subscribe(new HomeObserver(this, 3));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys DATA and BINDING must match those read in onCreate. The tab objects are not
        // written here; setupPanels rebuilds them on restore.
        outState.putParcelable("DATA", editorSettings);
        outState.putParcelable("BINDING", editorState);
    }

    @Override
    public final void onStart() {
        // Fonts load once per state, and again after a font was downloaded. Each onStart registers for font events and onStop removes the
        // registration, so events are only handled while the activity is visible.
        super.onStart();
        // Fonts downloaded while the editor was away are read in again with the others.
        int fontsAdded = FontEvents.INSTANCE.fontsAdded.get();
        // Example: the field holds 2 and the global counter now reads 3. The field is updated to
        // 3, colorList is cut back to the built-in fonts, and fontsLoaded is cleared so loadFonts
        // queries again. When the two counts match, the cached list is kept.
        if (fontsAdded != this.fontsAdded) {
            this.fontsAdded = fontsAdded;
            editorState.colorList.retainAll(java.util.Arrays.asList(FontResManager.builtinFonts));
            editorState.fontsLoaded = false;
        }
        loadFonts();
        Object fonts = FontResManager.builtinFonts;
        FontEvents.INSTANCE.listeners.add(this);
    }

    @Override
    public final void onStop() {
        Object fonts = FontResManager.builtinFonts;
        FontEvents.INSTANCE.listeners.remove(this);
        super.onStop();
    }

    @Override
    public final void onTextAdded(int pickedTextIndex, String textStr) {
        // Text needs a loaded image with a known size, because the stickers are drawn on that
        // image.
        if (editorSettings.inputUri == null || editorSettings.imageSize == null) {
            return;
        }
        // Null, empty or whitespace-only input is ignored both for a new sticker and for an edit,
        // so no empty sticker is ever created or written.
        if (textStr == null || textStr.trim().isEmpty()) {
            return;
        }
        Analytics.trackEvent("add_text");
        LinkedList textStickers = editorSettings.layers;
        TextStickerView stickerView = canvasView.getStickerView();
        // Index 0 means a new sticker; any other value is the id of an existing sticker to edit.
        // The new sticker goes to the head of the list after every other sticker loses focus, so
        // only the new one is focused.
        if (pickedTextIndex == 0) {
            for (Object sticker : editorSettings.layers) {
                ((TextSticker) sticker).isFocused = false;
            }
            TextSticker pickedText = new TextSticker(textStr);
            textStickers.add(0, pickedText);
            // Marks as active only the font entries equal to the new sticker's font, so the font
            // list highlights the font it uses.
            for (Object o : editorState.fontItems) {
                FontEntry item = (FontEntry) o;
                item.isActive = item.equals(pickedText.font);
            }
            // The sticker view shares the settings' list instance, so it is attached only once.
            // Later additions show up through that shared list. The canvas may have attached the
            // list already (CanvasView.createImageViews), so the listener is set here either way.
            if (stickerView.getTextStickerList() == null) {
                stickerView.setTextStickerList(textStickers);
            }
            stickerView.setOnOperateListener(this);
            // Selects the new sticker (the first of the list) for the panel and the view's handles.
            canvasView.selectFirstSticker();
            // Scrolls through the posted TabScrollTask with position 0, so the scroll runs after
            // the layout caused by the new sticker.
            scrollToTab(0);
        } else {
            // Edits only the first sticker whose id matches. If none matches, nothing changes.
            // Example: "Hi\nthere" becomes text "Hi\nthere" and textSubs ["Hi", "there"].
            for (Object o : textStickers) {
                TextSticker sticker = (TextSticker) o;
                if (pickedTextIndex == sticker.id) {
                    sticker.text = textStr;
                    sticker.textSubs = textStr.split("\n");
                    canvasView.redraw();
                    break;
                }
            }
        }
    }

    public final void initEditState() {
        // The state is built from the settings' four corner values, so the settings must exist
        // first. The ratio item at selectedCanvasIndex becomes the default canvas filter.
        editorSettings = new EditorSettings();
        editorState = new EditorState(EditorSettings.hasInsets(editorSettings.cornerTopLeft, editorSettings.cornerTopRight,
                editorSettings.cornerBottomRight, editorSettings.cornerBottomLeft));
        editorSettings.filter = (ImageLayoutItem) editorState.ratioItems.get(editorState.selectedCanvasIndex);
        // The starting background color is the selected entry of color group 1 when that group is
        // selected. Otherwise it is -1, which as an Android ARGB int is opaque white.
        editorSettings.setBackgroundColor(editorState.selectedBgGroup == 1
                ? ((ColorItem) ((ListHolder) editorState.colorGroups.get(1)).items.get(editorState.selectedBgPosition)).color : -1);
        setupPanels();
    }

    // Rebuilds the tab lists in place. The pager adapter shares editorState.tabs, so the tab order
    // here fixes the page positions: canvas 0, background 1, decoration 2, text 3. Payload updates
    // elsewhere send page 1 to the background tab.
    public final void setupPanels() {
        editorState.tabs.clear();
        editorState.tabs.add(new CanvasTab(R.string.canvas, editorSettings, editorState));
        editorState.tabs.add(new BackgroundTab(R.string.background, editorSettings, editorState));
        editorState.tabs.add(new DecorTab(R.string.decoration, editorSettings, editorState));
        editorState.tabs.add(new TextTab(R.string.text, editorSettings, editorState));

        // The background sub-tabs are ordered color 0, gradient 1, stripes 2, image 3.
        // PanelPayload's first argument uses the same numbers, and so do editorSettings.progress
        // values 1 (gradient), 2 (pattern) and 3 (image) set by the background selectors.
        editorState.backgroundTabs.clear();
        editorState.backgroundTabs.add(new ColorTab(R.string.color, editorSettings, editorState));
        editorState.backgroundTabs.add(new GradientTab(R.string.gradient, editorSettings, editorState));
        editorState.backgroundTabs.add(new StripesTab(R.string.decor_stripes, editorSettings, editorState));
        editorState.backgroundTabs.add(new ImageTab(R.string.image, editorSettings, editorState));

        // Any existing input marks the image as pending, so the next restoreImageIfPending decodes
        // it. isPremium is a snapshot of ProState that onShown and onHidden keep current
        // afterwards.
        editorState.imagePending = editorSettings.inputUri != null;
        editorState.isPremium = ProState.INSTANCE.isPro;
    }

    // The URI is recorded as image slot 0; resetAllSelections removes slot 0 and treats slot 1
    // separately. Setting imagePending makes the next restore load the image, and isSaved is set
    // as well.
    public final void setSourceImage(Uri sourceUri) {
        editorSettings.inputUri = sourceUri;
        editorState.imageSources.put(0, new SlotItem(sourceUri));
        editorState.imagePending = true;
        editorState.isSaved = true;
    }

    public final void setEditMode(boolean isEditMode) {
        // The logo and the overlay are created only when the overlay is absent, so repeated calls
        // reuse the views already added. The overlay has zero size but is constrained below the
        // cancel button on every side, so it fills that area and routes taps to onDecorClick.
        if (isEditMode) {
            MaterialButton button = canvasView.cancelButton;
            if (canvasView.overlayView == null) {
                Context context = canvasView.getContext();
                (canvasView.logoView = new ImageView(context)).setId(R.id.logo_iv);
                canvasView.logoView.setImageResource(R.drawable.placeholder);
                canvasView.logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The logo wraps its content within its constraints, sits centered below the
                // cancel button, and is limited to 40% of the canvas width by
                // matchConstraintPercentWidth 0.4.
                ConstraintParams logoParams = new ConstraintParams(-2, -2);
                logoParams.leftToLeft = 0;
                logoParams.rightToRight = 0;
                logoParams.topToBottom = button.getId();
                logoParams.bottomToBottom = 0;
                logoParams.constrainedWidth = true;
                logoParams.constrainedHeight = true;
                logoParams.matchConstraintPercentWidth = 0.4F;
                canvasView.addView(canvasView.logoView, logoParams);
                (canvasView.overlayView = new View(context)).setId(R.id.overlay_iv);
                canvasView.overlayView.setOnClickListener(onDecorClick);
                ConstraintParams overlayParams = new ConstraintParams(0, 0);
                overlayParams.topToBottom = button.getId();
                overlayParams.leftToLeft = 0;
                overlayParams.rightToRight = 0;
                overlayParams.bottomToBottom = 0;
                canvasView.addView(canvasView.overlayView, overlayParams);
            }
            button.setText(R.string.vv_settings);
            // INVISIBLE rather than GONE keeps the panels' space in the layout, so showing them
            // again does not shift the canvas.
            canvasView.actionBar.setVisibility(View.INVISIBLE);
            canvasView.tabLayout.setVisibility(View.INVISIBLE);
            canvasView.pager.setVisibility(View.INVISIBLE);
            View guideView = canvasView.guideView;
            if (guideView != null) {
                guideView.setVisibility(View.INVISIBLE);
            }
            View hintView = canvasView.hintView;
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Both views are removed and their fields nulled together, so a later call with true
            // builds a fresh pair instead of reusing detached views.
            if (canvasView.overlayView != null) {
                canvasView.removeView(canvasView.logoView);
                canvasView.logoView = null;
                canvasView.removeView(canvasView.overlayView);
                canvasView.overlayView = null;
            }
            canvasView.cancelButton.setText(android.R.string.cancel);
            canvasView.actionBar.setVisibility(View.VISIBLE);
            canvasView.tabLayout.setVisibility(View.VISIBLE);
            canvasView.pager.setVisibility(View.VISIBLE);
            View guideView = canvasView.guideView;
            if (guideView != null) {
                guideView.setVisibility(View.VISIBLE);
            }
            View hintView = canvasView.hintView;
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
        }
    }

    // All four conditions must hold: not pro, no active reward, not a sourceType 2 edit, and ads
    // enabled in AdSettings. If any one fails, no ad is scheduled or loaded.
    public final boolean shouldShowAds() {
        return !ProState.INSTANCE.isPro && !RewardState.INSTANCE.isActive() && editorState.sourceType != 2
                && AdSettings.enabled;
    }

    public final void loadFonts() {
        // onStart calls this every time, and the fontsLoaded flag is what stops the database from
        // being queried again. onStart clears the flag when new fonts were downloaded.
        if (editorState.fontsLoaded) {
            return;
        }
        DownloadDatabaseCache fontDao = AppDatabase.getInstance().getFontDao();
        // A Room query with no bound arguments that reads every font row, oldest first by
        // createdTime. FontQuery runs it against the DAO, ListMapper mode 24 maps the rows on the
        // io scheduler, and HomeObserver mode 2 receives the list on the main thread.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "select `font`.`id` AS `id`, `font`.`name` AS `name`, `font`.`nameValuesJson` AS `nameValuesJson`, `font`.`md5` AS `md5`, `font`.`fileName` AS `fileName`, `font`.`createdTime` AS `createdTime`, `font`.`isProFeature` AS `isProFeature` from `font` order by createdTime asc", 0);
        FontQuery fontQuery = new FontQuery(fontDao, 0, query);
        Single<Object> source = Single.fromCallable(new TaskFunction(14, fontQuery));
        Single<Object> single = source.map(new ListMapper(24)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        single.to(converter).subscribe(new HomeObserver(this, 2));
    }

    public final void loadRewardedAd() {
        if (shouldShowAds()) {
            // The manager is created on first use and reused. It is passed to RewardedAd.load as
            // the load callback, so the loaded ad is stored in it.
            if (rewardedAdManager == null) {
                rewardedAdManager = new RewardedAdManager(this, new HomeClickHandler(this, 1));
            }
            // The loading flag is set before load is called, so calls that arrive during a load do
            // not start a second one. No load is made while an ad is already held.
            if (rewardedAdManager.rewardedAd == null && !rewardedAdManager.loading) {
                rewardedAdManager.loading = true;
                HomeActivity activity = rewardedAdManager.activity;
                Object adConfig = AdServices.INSTANCE.config;
                RewardedAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                        rewardedAdManager);
                ArrayMap<String, String> properties = new ArrayMap<>();
                properties.put("type", "EarnedReward");
                Analytics.trackEvent("loadAd", properties);
            }
        }
    }

    public final boolean showCouponDialog() {
        final CouponState couponHolder = CouponManager.STATE;
        // The dialog appears at most once per CouponState, because the count is checked here and
        // incremented only when a coupon is shown.
        if (couponHolder.shownCount >= 1) {
            return false;
        }
        Ab config = (Ab) couponHolder.config;
        Coupon newCoupon = null;
        if (config != null && config.enabled) {
            List<Coupon> couponList = config.couponList;
            if (couponList != null && !couponList.isEmpty()) {
                // The first coupon in list order whose id is above the stored coupon_id (0 when
                // unset) is chosen, unless its package is installed and enabled. Example: stored
                // id 3 and coupons 2, 4, 5, with 4's app installed and enabled: 2 fails the id
                // test, 4 is skipped and 5 is shown.
                int maxCouponId = PreferenceStore.get("ab_config").prefs.getInt("coupon_id", 0);
                for (Coupon coupon : couponList) {
                    if (coupon.getId() > maxCouponId) {
                        String packageName = coupon.getPackageName();
                        // A coupon with an empty package name has nothing to check, so it is
                        // picked directly.
                        if (!TextUtils.isEmpty(packageName)) {
                            boolean installed;
                            if (!StringChecks.isBlank(packageName)) {
                                // getApplicationInfo throws NameNotFoundException for an absent
                                // package, which counts as not installed. An installed but
                                // disabled app also counts as not installed, so its coupon is
                                // still offered.
                                PackageManager packageManager = getPackageManager();
                                try {
                                    installed = packageManager.getApplicationInfo(packageName, 0).enabled;
                                } catch (PackageManager.NameNotFoundException e) {
                                    installed = false;
                                }
                            } else {
                                installed = false;
                            }
                            // coupons for apps that are already installed are skipped
                            if (installed) {
                                continue;
                            }
                        }
                        newCoupon = coupon;
                        break;
                    }
                }
            }
        }
        if (newCoupon != null) {
            couponHolder.shownCount++;
            Bundle arguments = new Bundle();
            arguments.putParcelable("DATA", newCoupon);
            final CouponDialogFragment instance = new CouponDialogFragment();
            instance.setArguments(arguments);
            instance.show(getSupportFragmentManager(), "CouponDialogFragment");
            return true;
        }
        return false;
    }

    public final boolean showInterstitialAd() {
        if (interstitialAdManager != null) {
            // Within 10 seconds of the last shown interstitial, nothing is shown. A background
            // load is started only if no ad is held, none is loading and fewer than 3 loads have
            // failed. Example: last shown 4000 ms ago, 4000 < 10000, so this returns false.
            if (System.currentTimeMillis() - InterstitialAdManager.lastShownAt < 10000L) {
                if (interstitialAdManager.interstitialAd == null && !interstitialAdManager.loading
                        && interstitialAdManager.failCount < 3) {
                    interstitialAdManager.load();
                }
            } else {
                // After the cooldown, a ready ad is shown and true is returned. Without one, a
                // load still running is logged as a timeout, and an idle manager starts a new
                // load. Both happen only below 3 failures.
                final InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(interstitialAdManager.activity);
                    return true;
                }
                if (interstitialAdManager.failCount < 3) {
                    if (interstitialAdManager.loading) {
                        ArrayMap<String, String> properties = new ArrayMap<>();
                        properties.put("type", "InterstitialAd");
                        Analytics.trackEvent("adLoadTimeout", properties);
                    } else {
                        interstitialAdManager.load();
                    }
                }
            }
        }
        // Also reached when no manager exists. The caller then knows no ad covered the screen.
        return false;
    }

    public final void saveTemplate(boolean isForceSave) {
        // ImageCopyTask mode 3 produces the input and HomeFunction mode 8 transforms it on the io
        // scheduler. TemplateSaveObserver receives the result on the main thread together with the
        // force flag.
        Single<Object> source = Single.fromCallable(new ImageCopyTask(this, 3));
        Single<Object> single = source.map(new HomeFunction(this, 8)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        single.to(converter).subscribe(new TemplateSaveObserver(this, isForceSave));
    }

    public final void loadBlurredBackground() {
        // A call made while a blur is in progress does not start a second pipeline. It only sets
        // blurRequested.
        if (editorState.blurLoading) {
            editorState.blurRequested = true;
            return;
        }
        // subscribeOn main makes ImageCopyTask mode 2 run on the main thread. observeOn io then
        // moves both HomeFunction steps (6, then 7) onto the io scheduler. The last observeOn
        // brings the result back to the main thread for HomeObserver mode 0.
        Single<Object> single = Single.fromCallable(new ImageCopyTask(this, 2)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Single<Object> mapped = single.map(new HomeFunction(this, 6));
        Single<Object> blurred = mapped.map(new HomeFunction(this, 7)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        blurred.to(converter).subscribe(new HomeObserver(this, 0));
    }

    public final void refreshPreviewIfNeeded() {
        // The reset runs only while a preview is active, so repeated calls cost nothing.
        if (editorState.previewActive) {
            resetEditState();
        }
    }

    public final void resetEditState() {
        // previewActive is cleared first. The applyImageColor call below then cannot re-enter this
        // method through refreshPreviewIfNeeded.
        editorState.previewActive = false;
        editorState.clearPreview();
        PipetteView imageLayout = canvasView.getImageLayout();
        // The layout is invalidated only when the highlight was actually on, which avoids a redraw
        // for no change.
        if (imageLayout.highlighted) {
            imageLayout.highlighted = false;
            imageLayout.invalidate();
        }
        // Rebinds the background page (position 1) with a color sub-tab payload, then re-applies
        // the saved color. Category 3 makes applyImageColor skip the click sound and the preview
        // check.
        PanelPayload payload = new PanelPayload(0, new ColorPayload(2));
        itemAdapter.notifyItemChanged(1, payload);
        applyImageColor(3, editorState.getColorItem(3, editorSettings.colorPosition));
    }

    public final void exportImage(boolean isInstantExport) {
        // Nothing is exported until an image with a known size is loaded.
        if (editorSettings.inputUri == null || editorSettings.imageSize == null) {
            return;
        }
        // An instant export skips both the analytics event and the pro check. A normal export that
        // uses pro features opens the purchase dialog, preloads a rewarded ad and stops there.
        if (!isInstantExport) {
            Analytics.trackEvent("save_click");
            if (ProFeatures.requiresPro(editorSettings, editorState)) {
                editorState.proDialogShown = true;
                PurchaseDialog.newInstance().show(getSupportFragmentManager(), "ABOUT_00_DIALOG");
                loadRewardedAd();
                return;
            }
        }
        // The export runs only after runWithPermission has the storage permission; a permission
        // request comes back through onRequestPermissionsResult.
        UiUtils.runWithPermission(this, new ExportRunnable(this, isInstantExport));
    }

    public final void scrollToTab(int position) {
        // Posted to the pager's message queue, so the TabScrollTask runs after layout work already
        // queued, such as a freshly added sticker.
        canvasView.pager.post(new TabScrollTask(position, 0, this));
    }

    public final void refreshImageLayout() {
        // The refresh flag asks the image sub-tab (payload type 3) on the background page
        // (position 1) to rebind.
        ImagePayload state = new ImagePayload();
        state.refresh = true;
        PanelPayload payload = new PanelPayload(3, state);
        itemAdapter.notifyItemChanged(1, payload);
    }

    public final void restoreImageIfPending() {
        // A pending image takes precedence over a pending relayout. Each flag is cleared before
        // its work starts, so the work runs once even if this is called again before it finishes.
        if (editorState.imagePending) {
            editorState.imagePending = false;
            final Uri sourceUri = editorSettings.inputUri;
            if (sourceUri != null) {
                final Size imageLayoutMaxSize = canvasView.getImageLayoutMaxSize();
                // Before the first layout pass the maximum size is 0 by 0. The load then waits for
                // a global layout through LayoutReadyListener instead of decoding against a
                // zero-size target.
                if (imageLayoutMaxSize.getWidth() > 0 && imageLayoutMaxSize.getHeight() > 0) {
                    loadImageFromUri(sourceUri);
                    return;
                }
                View view = canvasView;
                ImageLoadTask loadTask = new ImageLoadTask(this, 1, sourceUri);
                view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(view, loadTask));
            }
        } else if (editorState.relayoutPending) {
            editorState.relayoutPending = false;
            // The same wait for a nonzero layout size applies when only the blurred background
            // needs rebuilding. HomeClickHandler mode 14 is the deferred task in that case.
            final Size imageLayoutMaxSize = canvasView.getImageLayoutMaxSize();
            if (imageLayoutMaxSize.getWidth() > 0 && imageLayoutMaxSize.getHeight() > 0) {
                loadBlurredBackground();
                return;
            }
            View view = canvasView;
            HomeClickHandler blurTask = new HomeClickHandler(this, 14);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(view, blurTask));
        }
    }

    public final void loadImageFromUri(final Uri uri) {
        // ImageCopyTask mode 1 runs on the main thread, and TaskFunction mode 8 decodes the URI on
        // the io scheduler. HomeClickHandler step 24 also runs on io, before the switch back.
        // Steps 25, 26 and 27 then run in that order on the main thread, followed by HomeObserver
        // mode 1.
        Single<Object> single = Single.fromCallable(new ImageCopyTask(this, 1)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Single<Object> decoded = single.map(new TaskFunction(8, uri));
        Single<Object> step1 = decoded.doOnSuccess(new HomeClickHandler(this, 24)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Single<Object> step2 = step1.doOnSuccess(new HomeClickHandler(this, 25));
        Single<Object> step3 = step2.doOnSuccess(new HomeClickHandler(this, 26));
        Single<Object> step4 = step3.doOnSuccess(new HomeClickHandler(this, 27));
        AutoDisposeConverter<Object> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        step4.to(converter).subscribe(new HomeObserver(this, 1));
    }

    public final void selectBlurCategory(final int category) {
        // Selecting the category already shown does nothing, not even the click sound.
        if (editorState.selectedTextureGroup != category) {
            ClickFeedback.play(ClickFeedback.DEFAULT);
            editorState.selectImageSource(category);
            // The slot is looked up after selectImageSource, so it reads the group just chosen.
            SlotItem source = (SlotItem) editorState.imageSources.get(editorState.selectedTextureGroup);
            final Uri uri;
            if (source != null) {
                uri = source.uri;
            } else {
                uri = null;
            }
            // Switching to an image background sets progress 3 and drops any texture (frameInfo)
            // and tint. The image sub-tab is then refreshed and the blur rebuilt from the new URI.
            if (uri != null) {
                editorSettings.outputUri = uri;
                editorSettings.progress = 3;
                editorSettings.frameInfo = null;
                editorSettings.blurTint = 0;
                refreshImageLayout();
                loadBlurredBackground();
                return;
            }
            AppLog.error("handleBgBlurCategory error.");
        }
    }

    public final void selectDecor(DecorPanelView holder, int pickedDecorIndex, StyleItem item) {
        WatermarkTemplate decor = item.decor;
        // Tapping an item that is already selected removes that group's decoration, except for
        // NONE, which has nothing to remove.
        if (item.isSelected) {
            if (WatermarkTemplate.NONE != decor) {
                removeDecorItem(holder, decor);
            }
            return;
        }
        final List data = (List) editorState.decorGroups.get(pickedDecorIndex);
        // Only one item per group can be selected, so the loop stops at the first selected item it
        // clears.
        for (Object o : data) {
            StyleItem other = (StyleItem) o;
            if (other.isSelected) {
                other.isSelected = false;
                break;
            }
        }
        item.isSelected = true;
        final List decorOrder = editorState.decorOrder;
        // The group is moved to the end of decorOrder, which sets the order of the rebuilt lists
        // below. Example: order [0, 2] and a pick in group 0 gives [2, 0]; picking NONE in group 2
        // then gives [0].
        final Iterator iterator = decorOrder.iterator();
        while (iterator.hasNext()) {
            if (((Integer) iterator.next()).intValue() == pickedDecorIndex) {
                iterator.remove();
                break;
            }
        }
        // WatermarkTemplate.NONE clears the group, so it is removed from the order but not added back.
        if (item.decor != WatermarkTemplate.NONE) {
            decorOrder.add(Integer.valueOf(pickedDecorIndex));
        }
        // The chosen template is stored per group index. colorList and decorList are then rebuilt
        // in decorOrder order, so the two lists always have the same length and positions.
        final SparseArray selectedDecors = editorState.selectedDecors;
        selectedDecors.put(pickedDecorIndex, decor);
        ArrayList decors = editorSettings.colorList;
        ArrayList decorList = editorState.decorList;
        decors.clear();
        decorList.clear();
        for (Object position : decorOrder) {
            WatermarkTemplate selected = (WatermarkTemplate) selectedDecors.get(((Integer) position).intValue());
            decors.add(selected);
            decorList.add(selected);
        }
        // Some decorations supply a focus point. If one does, the image is moved there before the
        // redraw.
        PointF initialPosition = IntentHelper.computeFocusPoint(item.decor, editorSettings, canvasView);
        if (initialPosition != null) {
            setImagePosition(initialPosition.x, initialPosition.y);
        }
        canvasView.redraw();
        if (StickerRenderer.lacksExif(decor, editorSettings.inputUri)) {
            intentHelper.showExifWarning(canvasView);
        }
        holder.refreshAll();
        // A pro decoration shows a badge that depends on the current pro state and clears the tag.
        // A free one stores Boolean.TRUE in the tag and removes the drawables.
        boolean requiresPro = decor.isProFeature();
        TextView proIndicator = (TextView) holder.labelViews.get(pickedDecorIndex);
        if (requiresPro) {
            proIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProFeatures.badgeIcon(ProState.INSTANCE.isPro), 0);
            proIndicator.setTag(null);
        } else {
            proIndicator.setTag(Boolean.TRUE);
            proIndicator.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // For NONE no list position is scrolled to. Otherwise the list scrolls to the picked item
        // after the whole adapter rebinds.
        int itemIndex;
        if (decor == WatermarkTemplate.NONE) {
            itemIndex = -1;
        } else {
            itemIndex = data.indexOf(item);
        }
        final RecyclerView recyclerView = (RecyclerView) holder.listViews.get(pickedDecorIndex);
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (itemIndex != -1) {
            recyclerView.smoothScrollToPosition(itemIndex);
        }
        if (decor != WatermarkTemplate.NONE) {
            // Groups the analytics event name in blocks of 20 ordinals. Example: ordinal 45 gives
            // 45 / 20 = 2, so the event is click_decor_2.
            String eventName = "click_decor_" + decor.ordinal() / 20;
            ArrayMap<String, String> properties = new ArrayMap<>();
            properties.put("name", decor.name());
            Analytics.trackEvent(eventName, properties);
        }
    }

    public final void removeDecorItem(DecorPanelView holder, WatermarkTemplate styleToRemove) {
        // The template's index in colorList is also its index in decorOrder, because selectDecor
        // fills both in one loop. That index gives back the group number.
        final int index = editorSettings.colorList.indexOf(styleToRemove);
        if (index != -1 && index < editorState.decorOrder.size()) {
            int position = (Integer) editorState.decorOrder.get(index);
            // NONE_ITEM is a shared instance that selectDecor marks selected. It is cleared here
            // first, otherwise selectDecor would take its already-selected branch and remove
            // nothing.
            StyleItem noneItem = EditorState.NONE_ITEM;
            noneItem.isSelected = false;
            selectDecor(holder, position, noneItem);
            return;
        }
        // An index out of range is reported through ErrorLogger instead of thrown, so the screen
        // keeps working.
        final RuntimeException e = new RuntimeException("IndexOutOfBoundsException: removeDecorItem index = " + index);
        ErrorLogger.report(e);
    }

    public final void setImageAlpha(CanvasPanelView holder, float alpha) {
        // The alpha is stored in editorSettings.aspectRatio and pushed to both the canvas and the
        // panel, so they show the same value.
        editorSettings.aspectRatio = alpha;
        canvasView.setImageAlpha(alpha);
        holder.setImageAlpha(alpha);
    }

    public final void setImageRotation(CanvasPanelView holder, float rotation) {
        // The cast truncates toward zero. Example: 12.7 gives 12 and -3.9 gives -3, and that whole
        // number reaches the view, the panel and the settings.
        final int n = (int) rotation;
        canvasView.setImageViewRotation((float) n);
        holder.setDegrees((float) n);
        editorSettings.rotation = (float) n;
    }

    public final void setBlurRadius(BlurPanelView panel, float radius, boolean enabled) {
        // Only calls with enabled set do anything. The label and the stored radius are updated
        // before the background check.
        if (enabled) {
            panel.setBlurRadiusValueText(radius);
            editorSettings.blurRadius = radius;
            // The blur is rebuilt only while the background is an image (progress 3). In any other
            // mode the blur-type list plays a hint animation instead, unless one is already
            // running.
            if (editorSettings.progress == 3) {
                loadBlurredBackground();
                return;
            }
            Animator hintAnimator = panel.animator;
            if (hintAnimator == null || !hintAnimator.isRunning()) {
                (panel.animator = HintAnimator.create(panel.blurTypeRecycler)).start();
            }
        }
    }

    public final void setTextOpacity(TextSizeFrameView holder, float opacity, boolean shouldUpdate) {
        // Updates happen only when shouldUpdate is set. The panel label changes even with no
        // sticker selected; the opacity is truncated to an int.
        if (shouldUpdate) {
            holder.setOpacityValue(opacity);
            final TextSticker sticker = editorSettings.getSelectedSticker();
            if (sticker != null) {
                sticker.opacity = (int) opacity;
                canvasView.redraw();
            }
        }
    }

    public final void updateImageLayoutSize(ImageLayoutItem ratioItem, Size imageSize, boolean animate) {
        // Type 0 fits the frame to the image's own shape. First the largest box of the image ratio
        // (height / width) that fits the maximum size is found. Example: image 800x600 gives ratio
        // 0.75; if the layout ratio is at least 0.75, width is the maximum, say 1000, and height
        // is round(1000 * 0.75) = 750.
        if (ratioItem.type == 0) {
            float imageLayoutAspectRatio = canvasView.getImageLayoutAspectRatio();
            float aspectRatio = ((float) imageSize.getHeight() / imageSize.getWidth());
            int width;
            int height;
            if (imageLayoutAspectRatio >= aspectRatio) {
                width = canvasView.getImageLayoutMaxSize().getWidth();
                height = Math.round(width * aspectRatio);
            } else {
                height = canvasView.getImageLayoutMaxSize().getHeight();
                width = Math.round(height / aspectRatio);
            }
            float margin;
            float imageWidth;
            float imageHeight;
            // The margin is cut from the shorter side and the image keeps its ratio. Example from
            // 1000x750 with getRemainingScale 0.9: margin 75, image height 675, image width 900,
            // layout 975x750. The border is therefore the same in both directions.
            if (aspectRatio >= 1.0F) {
                float size = width;
                margin = (1.0F - editorSettings.getRemainingScale()) * size;
                imageWidth = size - margin;
                imageHeight = aspectRatio * imageWidth;
            } else {
                float size = height;
                margin = (1.0F - editorSettings.getRemainingScale()) * size;
                imageHeight = size - margin;
                imageWidth = imageHeight / aspectRatio;
            }
            int layoutWidth = Math.round(imageWidth + margin);
            int layoutHeight = Math.round(margin + imageHeight);
            canvasView.setImageLayoutSize(layoutWidth, layoutHeight, animate);
            int roundedWidth = Math.round(imageWidth);
            int roundedHeight = Math.round(imageHeight);
            canvasView.setImageOffset(roundedWidth, roundedHeight, editorSettings.centerX, editorSettings.centerY);
            // layoutSize records the fitted box before the margin, here 1000x750. scaleImage
            // starts its calculation from this value.
            editorSettings.layoutSize = new Size(width, height);
            return;
        }
        // For fixed ratios the frame takes the item's ratio. The image is then fitted inside it
        // and scaled. Example: ratio 1.0, width-limited at 1000, gives a 1000x1000 frame. An
        // 800x600 image becomes 1000x750, and with getRemainingScale 0.9 the image is offset at
        // 900x675.
        float imageLayoutAspectRatio = canvasView.getImageLayoutAspectRatio();
        float ratio = ratioItem.ratio;
        int width;
        int height;
        if (imageLayoutAspectRatio >= ratio) {
            width = canvasView.getImageLayoutMaxSize().getWidth();
            height = Math.round(width * ratio);
        } else {
            height = canvasView.getImageLayoutMaxSize().getHeight();
            width = Math.round(height / ratio);
        }
        canvasView.setImageLayoutSize(width, height, animate);
        float aspectRatio = ((float) imageSize.getHeight() / imageSize.getWidth());
        if (ratio >= aspectRatio) {
            height = Math.round(width * aspectRatio);
        } else {
            width = Math.round(height / aspectRatio);
        }
        float layoutWidth = width;
        int scaledWidth = Math.round(editorSettings.getRemainingScale() * layoutWidth);
        int scaledHeight = Math.round(editorSettings.getRemainingScale() * height);
        canvasView.setImageOffset(scaledWidth, scaledHeight, editorSettings.centerX, editorSettings.centerY);
        editorSettings.layoutSize = new Size(width, height);
    }

    public final void scaleImage(float value, boolean shouldUpdate) {
        // The value is stored before the guards, so it is kept even when no layout or image size
        // exists yet.
        editorSettings.scaling = value;
        final Size layoutSize = editorSettings.layoutSize;
        if (layoutSize == null) {
            return;
        }
        final Size imageSize = editorSettings.imageSize;
        if (imageSize == null) {
            return;
        }
        // Repeats the type 0 margin math of updateImageLayoutSize, but from the stored layoutSize,
        // so the frame is resized without finding the fit again.
        if (editorSettings.filter.type == 0) {
            final float aspectRatio = ((float) imageSize.getHeight() / imageSize.getWidth());
            int width = layoutSize.getWidth();
            int height = layoutSize.getHeight();
            float margin;
            float imageWidth;
            float imageHeight;
            if (aspectRatio >= 1.0f) {
                float size = width;
                margin = (1.0f - editorSettings.getRemainingScale()) * size;
                imageWidth = size - margin;
                imageHeight = aspectRatio * imageWidth;
            } else {
                float size = height;
                margin = (1.0f - editorSettings.getRemainingScale()) * size;
                imageHeight = size - margin;
                imageWidth = imageHeight / aspectRatio;
            }
            int layoutWidth = Math.round(imageWidth + margin);
            int layoutHeight = Math.round(margin + imageHeight);
            canvasView.setImageLayoutSize(layoutWidth, layoutHeight, shouldUpdate);
            int roundedWidth = Math.round(imageWidth);
            int roundedHeight = Math.round(imageHeight);
            canvasView.setImageOffset(roundedWidth, roundedHeight, editorSettings.centerX, editorSettings.centerY);
            return;
        }
        // For fixed ratios only the image inside the frame is resized; the frame keeps its size.
        float width = layoutSize.getWidth();
        int round3 = Math.round(editorSettings.getRemainingScale() * width);
        float height = layoutSize.getHeight();
        int round4 = Math.round(editorSettings.getRemainingScale() * height);
        canvasView.setImageOffset(round3, round4, editorSettings.centerX, editorSettings.centerY);
    }

    public final void setImagePosition(float x, float y) {
        // A position equal to the current one does nothing, which avoids a redundant relayout
        // while dragging.
        if (editorSettings.centerX == x && editorSettings.centerY == y) {
            return;
        }
        editorSettings.centerX = x;
        editorSettings.centerY = y;
        final GuideView guideView = canvasView.guideView;
        if (guideView != null) {
            guideView.x = x;
            guideView.y = y;
            guideView.update();
            guideView.invalidate();
        }
        final View imageLayout = canvasView.getImageLayout();
        final View viewById = imageLayout.findViewById(R.id.image_view);
        final int width = imageLayout.getWidth();
        final int height = imageLayout.getHeight();
        final BiasLayoutParams layoutParams = (BiasLayoutParams) viewById.getLayoutParams();
        layoutParams.horizontalBias = x;
        layoutParams.verticalBias = y;
        final int width2 = viewById.getWidth();
        final int height2 = viewById.getHeight();
        // x and y place the image's center at that fraction of the parent. Example: parent width
        // 1000, image width 400 and x 0.5 give left 300 and right 700. layout is called at once so
        // the move shows without waiting for a layout pass.
        final int left = (int) (layoutParams.horizontalBias * width - width2 / 2.0f);
        final int top = (int) (layoutParams.verticalBias * height - height2 / 2.0f);
        viewById.layout(left, top, width2 + left, height2 + top);
    }

    public final void applyPatternDrawable(SymmetricModel pattern) {
        // A null pattern is ignored.
        if (pattern == null) {
            return;
        }
        pattern.flipped = editorSettings.patternFlip;
        // The drawable is created once and cached on the pattern. Later calls reuse it and only
        // update its pattern and flip before invalidating.
        if (pattern.drawable == null) {
            pattern.drawable = new PatternDrawable();
        }
        final PatternDrawable drawable = pattern.drawable;
        drawable.pattern = pattern;
        drawable.flipped = pattern.flipped;
        pattern.drawable.invalidateSelf();
        PatternDrawable current = pattern.drawable;
        canvasView.setImageLayoutDrawable(current);
    }

    public final void showColorPickerDialog(int color, boolean showAlpha, ColorPickListener listener) {
        ColorPickerDialog dialog = new ColorPickerDialog(this, color);
        dialog.colorPicker.setAlphaSliderVisible(showAlpha);
        // When value input is enabled, its filter and text are set from the picker's current color
        // before the views are built.
        if (dialog.valueInputEnabled) {
            dialog.updateValueInputFilter();
            dialog.updateValueInput(dialog.colorPicker.getColor());
        }
        dialog.setupViews();
        dialog.onColorSelectedListener = listener;
        // With setCancelable(false), the back key and outside touches do not dismiss the dialog.
        // The listener is set before show.
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void selectGradient(int category, GradientItem gradient) {
        ClickFeedback.play(ClickFeedback.DEFAULT);
        editorSettings.gradient = gradient;
        // progress 1 marks the gradient as the active background kind.
        editorSettings.progress = 1;
        editorState.selectGradient(category, gradient);
        GradientDrawable drawable = (GradientDrawable) gradient.getDrawable();
        // radial gradients scale with the image layout
        if (gradient.getType() == 1) {
            View imageLayout = canvasView.getImageLayout();
            drawable.setGradientRadius(Math.min(imageLayout.getMeasuredWidth(), imageLayout.getMeasuredHeight())
                    * 0.618F);
        }
        canvasView.setImageLayoutDrawable(drawable);
        // Rebinds only the gradient sub-tab (type 1) of the background page at position 1.
        GradientPayload state = new GradientPayload(false);
        PanelPayload payload = new PanelPayload(1, state);
        itemAdapter.notifyItemChanged(1, payload);
    }

    public final void selectPatternBackground(int category, SymmetricModel pattern) {
        ClickFeedback.play(ClickFeedback.DEFAULT);
        editorSettings.textureSource = pattern;
        // progress 2 marks a pattern as the active background.
        editorSettings.progress = 2;
        editorState.selectPattern(category, pattern);
        applyPatternDrawable(pattern);
        PatternPayload state = new PatternPayload(false);
        PanelPayload payload = new PanelPayload(2, state);
        itemAdapter.notifyItemChanged(1, payload);
        Analytics.trackEvent("click_bg_palette");
    }

    public final void selectPattern(BlurPanelView panel, int category, PatternItem texture) {
        // Tapping the pattern that is already selected does nothing.
        if (texture.selected) {
            return;
        }
        ClickFeedback.play(ClickFeedback.DEFAULT);
        editorSettings.frameInfo = texture;
        // Choosing a texture makes the background an image (progress 3) and drops the picked image
        // URI. selectBlurCategory is what sets outputUri again.
        editorSettings.progress = 3;
        editorSettings.outputUri = null;
        final SparseArray groups = editorState.overlayGroups;
        editorState.resetTextures(false);
        int previousCategory = editorState.selectedOverlayGroup;
        // When the category changes, the old group's selected item is cleared. This relies on
        // selectedIndex of that group pointing at a valid item whenever selectedOverlayGroup is
        // not -1.
        if (previousCategory != -1 && previousCategory != category) {
            final ListHolder previousGroup = (ListHolder) groups.get(previousCategory);
            ((PatternItem) previousGroup.items.get(previousGroup.selectedIndex)).selected = false;
            previousGroup.selectedIndex = -1;
        }
        final ListHolder group = (ListHolder) groups.get(category);
        for (Object o : group.items) {
            ((PatternItem) o).selected = false;
        }
        texture.selected = true;
        // The group's index and the state's group and position are updated together, so panel and
        // state agree on the selection.
        int index = group.selectedIndex = group.items.indexOf(texture);
        editorState.selectedOverlayGroup = category;
        editorState.selectedOverlayPosition = index;
        canvasView.setImageLayoutPatternDrawable(texture.getDrawable());
        ImagePayload type = new ImagePayload();
        PanelPayload payload = new PanelPayload(3, type);
        itemAdapter.notifyItemChanged(1, payload);
        RecyclerView firstList = panel.patternsRecycler;
        final RecyclerView.Adapter firstAdapter = firstList.getAdapter();
        RecyclerView secondList = panel.monsterPatternRecycler;
        final RecyclerView.Adapter secondAdapter = secondList.getAdapter();
        RecyclerView thirdList = panel.subtlePatternRecycler;
        final RecyclerView.Adapter thirdAdapter = thirdList.getAdapter();
        // All three lists need adapters. If any is missing, the state is already updated but the
        // lists are not refreshed.
        if (firstAdapter == null || secondAdapter == null || thirdAdapter == null) {
            AppLog.error("updateSelectItem: adapter is null.");
            return;
        }
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
        // Category 0 scrolls the first list, 1 the second, and any other value the third, to the
        // group's new selectedIndex.
        if (category == 0) {
            firstList.smoothScrollToPosition(((ListHolder) editorState.overlayGroups.get(0)).selectedIndex);
            return;
        }
        if (category == 1) {
            secondList.smoothScrollToPosition(((ListHolder) editorState.overlayGroups.get(1)).selectedIndex);
            return;
        }
        thirdList.smoothScrollToPosition(((ListHolder) editorState.overlayGroups.get(2)).selectedIndex);
    }

    public final void setBgShadow(CanvasPanelView holder, float value) {
        this.editorSettings.brightness = value;
        // The value is stored in brightness and shown as a percentage of 30. Example: 15 gives 15
        // / 30 * 100 = 50.
        final String formatPercentage = UiUtils.formatPercent(value / 30.0f * 100.0f);
        holder.shadowRadiusValueTv.setText(formatPercentage);
        final float radius = this.editorSettings.getShadowRadius();
        canvasView.setShadow(radius, editorSettings.shadowOffset, editorSettings.shadowAlpha,
                editorSettings.shadowColor);
        this.canvasView.setBgShadowViewRotation(this.editorSettings.rotation);
        // Without a shadow color yet (0), the panel's selected color is adopted and the shadow is
        // applied again with it. If the panel has no selection, the shadow keeps color 0.
        if (this.editorSettings.shadowColor == 0) {
            final ColorItem colorItem = (ColorItem) holder.shadowColorPv.getSelected();
            if (colorItem != null) {
                editorSettings.shadowColor = colorItem.color;
                final float radius2 = editorSettings.getShadowRadius();
                canvasView.setShadow(radius2, editorSettings.shadowOffset, editorSettings.shadowAlpha,
                        colorItem.color);
            }
        }
    }

    public final void setStrokeWidth(CanvasPanelView holder, float width) {
        editorSettings.strokeWidth = width;
        // The width is in dp and is converted with the system display density. Example: 15 at
        // density 2.0 gives 30 px.
        canvasView.setImageStrokeWidth(Resources.getSystem().getDisplayMetrics().density * width);
        holder.setStrokeWidthValue(width);
        // A nonzero width with no color and no gradient takes the panel's selected color, so the
        // stroke does not stay drawn in color 0.
        if (width != 0.0f) {
            if (editorSettings.strokeColor == 0 && editorSettings.strokeGradient == null) {
                final ColorItem colorItem = (ColorItem) holder.strokeColorPv.getSelected();
                if (colorItem != null) {
                    final int color = editorSettings.strokeColor = colorItem.color;
                    canvasView.setImageStrokeColor(color);
                }
            }
        }
    }

    public final void setShadowAlpha(TextSizeFrameView holder, float value, boolean shouldUpdate) {
        if (shouldUpdate) {
            holder.setShadowAlphaValue(value);
            final TextSticker sticker = editorSettings.getSelectedSticker();
            if (sticker != null) {
                sticker.shadowAlpha = (int) value;
                canvasView.redraw();
            }
        }
    }

    public final void setTextSize(TextSizeFrameView holder, float size, boolean shouldUpdate) {
        if (shouldUpdate) {
            holder.setTextSizeValue(size);
            final TextSticker sticker = editorSettings.getSelectedSticker();
            if (sticker != null) {
                sticker.scale = size;
                canvasView.redraw();
            }
        }
    }

    public final void onStrokeColorSelected(CanvasPanelView holder, ColorItem colorItem) {
        ClickFeedback.play(ClickFeedback.DEFAULT);
        // A solid color replaces any stroke gradient, both in settings and in the view, and clears
        // all gradient selections.
        final int color = editorSettings.strokeColor = colorItem.color;
        canvasView.setImageStrokeColor(color);
        editorSettings.strokeGradient = null;
        canvasView.setImageStrokeGradient(null);
        final ArrayList selectedColorList = editorState.strokeGradientItems;
        for (int size = selectedColorList.size(), i = 0; i < size; ++i) {
            ((SelectableItem) selectedColorList.get(i)).selected = false;
        }
        CanvasPayload payload = new CanvasPayload();
        payload.strokeChanged = true;
        itemAdapter.notifyItemChanged(0, payload);
        // If the stroke had zero width, picking a color also sets the slider and the width to 15
        // so the color can be seen.
        if (editorSettings.strokeWidth == 0.0f) {
            holder.strokeWidthSlider.setValue(15.0f);
            setStrokeWidth(holder, 15.0f);
        }
    }

    public final void onTextColorSelected(TextSizeFrameView holder, ColorItem colorItem) {
        ClickFeedback.play(ClickFeedback.DEFAULT);
        final TextSticker sticker = editorSettings.getSelectedSticker();
        // The solid color clears textColors on the sticker. Without a selected sticker nothing
        // changes, and the color picker plays a hint animation unless one is already running.
        if (sticker != null) {
            sticker.textColor = colorItem.color;
            sticker.textColors = null;
            canvasView.redraw();
            scrollToTab(4);
            return;
        }
        final Animator hintAnimator = holder.animator;
        if (hintAnimator != null && hintAnimator.isRunning()) {
            return;
        }
        (holder.animator = HintAnimator.create(holder.textColorPicker)).start();
    }

    public final void syncSelectedItems(TextSticker sticker) {
        // With a sticker, the font, style and effect lists mark only the entries matching it. The
        // style and effect lists may be null and are skipped if so. Without a sticker, every entry
        // is cleared.
        if (sticker != null) {
            final FontEntry font = sticker.font;
            final ArrayList fontItems = editorState.fontItems;
            for (int size = fontItems.size(), i = 0; i < size; ++i) {
                final FontEntry item = (FontEntry) fontItems.get(i);
                item.isActive = item.equals(font);
            }
            final ArrayList styleItems = editorState.layers;
            if (styleItems != null) {
                final TextStyle style = sticker.style;
                for (int size = styleItems.size(), i = 0; i < size; ++i) {
                    final TextStyleItem item = (TextStyleItem) styleItems.get(i);
                    item.selected = item.style == style;
                }
            }
            final ArrayList effectItems = editorState.effects;
            if (effectItems != null) {
                final TextEffect effect = sticker.effect;
                for (int size = effectItems.size(), i = 0; i < size; ++i) {
                    final TextEffectItem item = (TextEffectItem) effectItems.get(i);
                    item.selected = item.effect == effect;
                }
            }
        } else {
            final ArrayList styleItems = editorState.layers;
            if (styleItems != null) {
                for (int size = styleItems.size(), i = 0; i < size; ++i) {
                    ((TextStyleItem) styleItems.get(i)).selected = false;
                }
            }
            final ArrayList effectItems = editorState.effects;
            if (effectItems != null) {
                for (int size = effectItems.size(), i = 0; i < size; ++i) {
                    ((TextEffectItem) effectItems.get(i)).selected = false;
                }
            }
            final ArrayList fontItems = editorState.fontItems;
            for (int size = fontItems.size(), i = 0; i < size; ++i) {
                ((FontEntry) fontItems.get(i)).isActive = false;
            }
        }
        // Scrolls to position 0 in both cases.
        scrollToTab(0);
    }

    public final void selectFilter(CanvasPanelView panel, GradientConfig filterItem, boolean scroll) {
        this.editorSettings.paintStyle = filterItem;
        // The old index is read before it is overwritten, so SelectionUpdateTask can rebind both
        // the old and the new row.
        final int previousIndex = editorState.selectedFilterIndex;
        filterItem.isSelected = true;
        final List filterItems = editorState.filterItems;
        ((GradientConfig) filterItems.get(previousIndex)).isSelected = false;
        final int indexOf = filterItems.indexOf(filterItem);
        editorState.selectedFilterIndex = indexOf;
        final OptionRecyclerView recyclerView = panel.filterRv;
        final LabeledSlider slider = panel.filterValueSlider;
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // The scroll is optional and skipped when the item is not in the list. The row rebind
            // is posted so it runs after the current frame.
            if (scroll && indexOf != -1) {
                recyclerView.smoothScrollToPosition(indexOf);
            }
            recyclerView.post(new SelectionUpdateTask(adapter, previousIndex, indexOf, 1));
        }
        FilterRenderer.prepare(filterItem);
        final TargetHolder adjuster = filterItem.getAdjuster();
        // The slider is enabled only when the filter's adjuster has a target. Its value and the
        // applied intensity both come from filterItem.intensity before the preview is redrawn.
        slider.setEnabled(adjuster != null && adjuster.target != null);
        slider.setValue(filterItem.intensity);
        GradientConfig.applyIntensity(filterItem.intensity, filterItem.getAdjuster(), filterItem.type);
        applyFilterPreview(filterItem);
    }

    public final void applyImageColor(int category, ColorItem colorItem) {
        // Category 3 is the internal re-apply from resetEditState. It skips the click sound and
        // the preview reset, which would otherwise re-enter resetEditState.
        if (category != 3) {
            ClickFeedback.play(ClickFeedback.DEFAULT);
        }
        if (category != 3) {
            this.refreshPreviewIfNeeded();
        }
        this.editorSettings.setBackgroundColor(colorItem.color);
        this.editorState.selectColor(category, colorItem);
        this.canvasView.setImageLayoutColor(colorItem.color);
        // Rebinds only the color sub-tab (type 0) of the background page at position 1.
        final PanelPayload payload = new PanelPayload(0, new ColorPayload(1));
        itemAdapter.notifyItemChanged(1, payload);
    }

    public final void applyFilterPreview(GradientConfig filterItem) {
        final Bitmap source = this.editorState.sourceBitmap;
        // Without a decoded source image there is nothing to filter.
        if (source == null) {
            return;
        }
        final ImageFilter filter = FilterRenderer.prepare(filterItem);
        // The NONE type, or no filter from FilterRenderer.prepare, shows the unfiltered image
        // through Bitmaps.copy. A filtered result that comes back already recycled is reported and
        // replaced the same way.
        if (!FilterType.NONE.equals(filterItem.type) && filter != null) {
            final Bitmap filtered = FilterRenderer.apply(source, filter, false);
            if (filtered.isRecycled()) {
                ErrorLogger.report(
                        new RuntimeException("recycled: setImageFilter"));
                this.canvasView.getImageView().setImageBitmap(Bitmaps.copy(source));
                return;
            }
            this.canvasView.getImageView().setImageBitmap(filtered);
            return;
        }
        this.canvasView.getImageView().setImageBitmap(Bitmaps.copy(source));
    }

    public final void resetAllSelections() {
        final Uri imageUri = editorSettings.inputUri;
        int defaultColor = -1;
        // The full reset runs only when an image was loaded. Without one, only the background
        // color at the end is applied again.
        if (imageUri != null) {
            editorSettings.reset();
            final boolean hasInsets = EditorSettings.hasInsets(editorSettings.cornerTopLeft, editorSettings.cornerTopRight,
                    editorSettings.cornerBottomRight, editorSettings.cornerBottomLeft);
            final SparseArray patternGroups = editorState.patternGroups;
            final SparseArray textureGroups = editorState.overlayGroups;
            final SparseArray imageSources = editorState.imageSources;
            final SparseArray gradientGroups = editorState.gradientGroups;
            final SparseArray colorGroups = editorState.colorGroups;
            final SparseArray decorGroups = editorState.decorGroups;
            for (Object o : editorState.ratioItems) {
                ((ImageLayoutItem) o).selected = false;
            }
            editorState.isSquareMode = hasInsets;
            for (Object o : editorState.strokeColorItems) {
                ((ColorItem) o).selected = false;
            }
            for (Object o : editorState.shadowColorItems) {
                ((ColorItem) o).selected = false;
            }
            for (Object o : editorState.strokeGradientItems) {
                ((GradientItem) o).selected = false;
            }
            for (int i = 0; i < decorGroups.size(); i++) {
                for (Object o : (List) decorGroups.valueAt(i)) {
                    ((StyleItem) o).isSelected = false;
                }
            }
            editorState.decorList.clear();
            editorState.decorOrder.clear();
            editorState.selectedDecors.clear();
            for (int i = 0; i < colorGroups.size(); i++) {
                final ListHolder group = (ListHolder) colorGroups.valueAt(i);
                group.selectedIndex = -1;
                for (Object o : group.items) {
                    ((ColorItem) o).selected = false;
                }
            }
            for (int i = 0; i < gradientGroups.size(); i++) {
                final ListHolder group = (ListHolder) gradientGroups.valueAt(i);
                group.selectedIndex = -1;
                for (Object o : group.items) {
                    ((GradientItem) o).selected = false;
                }
            }
            // Image slot 0 (the picked photo) is removed, while slot 1 is kept and its textures
            // are only deselected.
            imageSources.remove(0);
            final SlotItem source = (SlotItem) imageSources.get(1);
            if (source != null) {
                source.isSelected = false;
                for (Object o : source.textureItems) {
                    ((TextureItem) o).isSelected = false;
                }
            }
            // The decoded bitmap is recycled and nulled, so applyFilterPreview does nothing until
            // a new image is decoded.
            final Bitmap bitmap = editorState.sourceBitmap;
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    editorState.sourceBitmap.recycle();
                }
                editorState.sourceBitmap = null;
            }
            for (int i = 0; i < textureGroups.size(); i++) {
                final ListHolder group = (ListHolder) textureGroups.valueAt(i);
                group.selectedIndex = -1;
                for (Object o : group.items) {
                    ((PatternItem) o).selected = false;
                }
            }
            for (int i = 0; i < patternGroups.size(); i++) {
                final ListHolder group = (ListHolder) patternGroups.valueAt(i);
                group.selectedIndex = -1;
                for (Object o : group.items) {
                    ((SymmetricModel) o).isSelected = false;
                }
            }
            // Each filter returns to its default intensity, and its adjuster, if it has one, is
            // set to progress 0.
            for (Object o : editorState.filterItems) {
                final GradientConfig filterItem = (GradientConfig) o;
                filterItem.isSelected = false;
                filterItem.intensity = filterItem.defaultIntensity;
                final TargetHolder adjusterHolder = filterItem.adjuster;
                if (adjusterHolder != null) {
                    final FilterAdjuster adjuster = (FilterAdjuster) adjusterHolder.target;
                    if (adjuster != null) {
                        adjuster.setProgress(0);
                    }
                }
            }
            // Template data is dropped and sourceType returns to 0, so the next edit is treated as
            // a plain image. The canvas filter then returns to the ratio item at
            // selectedCanvasIndex.
            editorState.templateInfo = null;
            editorState.templateLayout = null;
            editorState.templateExtra = null;
            editorState.sourceType = 0;
            editorState.resetSelections();
            editorSettings.filter = (ImageLayoutItem) editorState.ratioItems.get(editorState.selectedCanvasIndex);
        }
        // Same rule as initEditState: the selected entry of color group 1, or -1 (opaque white)
        // otherwise.
        editorSettings.setBackgroundColor(editorState.selectedBgGroup == 1
                ? ((ColorItem) ((ListHolder) editorState.colorGroups.get(1)).items.get(editorState.selectedBgPosition)).color : defaultColor);
    }

    public final void setLetterSpacing(TextSizeFrameView panel, float spacing, boolean shouldUpdate) {
        // The panel label updates whenever shouldUpdate is set; the sticker changes only if one is
        // selected.
        if (shouldUpdate) {
            panel.setLetterSpacingValue(spacing);
            TextSticker sticker = this.editorSettings.getSelectedSticker();
            if (sticker != null) {
                sticker.letterSpacing = spacing;
                this.canvasView.redraw();
            }
        }
    }

    public final void setLineSpacing(TextSizeFrameView panel, float spacing, boolean shouldUpdate) {
        // The same pattern for line spacing; the panel method name is used as it stands.
        if (shouldUpdate) {
            panel.setLineSpacingValueTv(spacing);
            TextSticker sticker = this.editorSettings.getSelectedSticker();
            if (sticker != null) {
                sticker.lineSpacing = spacing;
                this.canvasView.redraw();
            }
        }
    }

    @Override
    public final void onShown() {
        // The flag changes only when it actually flips. Each flip rebinds every tab once so the
        // panels read the new isPremium.
        if (!editorState.isPremium) {
            editorState.isPremium = true;
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onHidden() {
        // Counterpart of onShown; a repeat call with the flag already cleared does nothing.
        if (editorState.isPremium) {
            editorState.isPremium = false;
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRetry() {
        // Handled exactly like onShown, so a retry sets the premium flag if it is not set.
        onShown();
    }
}

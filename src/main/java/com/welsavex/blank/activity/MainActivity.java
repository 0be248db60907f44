/*
 * The app's single editing screen: the user picks a photo, sees it on a canvas with a border and
 * background, changes the canvas, background and rotation in three panels, and saves the composed
 * image as a JPEG to the gallery. photoSession holds all editing state; it is null while the
 * screen shows the add-photo controls and non-null once a photo has been decoded. The preview
 * views come from a ViewStub that is inflated once, and a photo is decoded only after that
 * container has a size, because the decode target is derived from it. Decoding, rendering,
 * blurring, palette extraction, release and export run on RxJava IO threads. Each UI result comes
 * back on the main thread, and these chains are bound to the DESTROY lifecycle event.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Utils;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welsavex.base.BitmapDecoder;
import com.welsavex.base.BlurItem;
import com.welsavex.base.CanvasBackground;
import com.welsavex.base.CanvasRatio;
import com.welsavex.base.CornerRadius;
import com.welsavex.base.ExportRequest;
import com.welsavex.base.ExportResult;
import com.welsavex.base.GallerySaver;
import com.welsavex.base.IgnoreSingleObserver;
import com.welsavex.base.LoadingView;
import com.welsavex.base.PhotoPicker;
import com.welsavex.base.PhotoSession;
import com.welsavex.base.PreviewCalculator;
import com.welsavex.base.PreviewData;
import com.welsavex.base.SimpleCompletableObserver;
import com.welsavex.base.SimpleSeekBarListener;
import com.welsavex.base.SimpleSingleObserver;
import com.welsavex.base.StretchBackground;
import com.welsavex.base.ViewLayoutHelper;
import com.welsavex.base.DebugLog;
import com.welsavex.base.exception.FriendlyException;
import com.welsavex.base.ColorCutQuantizer;
import com.welsavex.base.LegacyPalette;
import com.welsavex.base.SnackbarSettings;
import com.welsavex.blank.widget.palette_layout.BlurPaletteLayout;
import com.welsavex.blank.widget.palette_view.BlurPaletteView;
import com.welsavex.blank.widget.panel_layout.BgPanelLayout;
import com.welsavex.blank.widget.panel_layout.CanvasPanelLayout;
import com.welsavex.blank.widget.panel_layout.RotatePanelLayout;
import com.welsavex.whiteborder.R;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends RxAppCompatActivity so that bindUntilEvent(ActivityEvent.DESTROY) can dispose pending
 * decode, render and export chains when the activity is destroyed.
 */
public class MainActivity extends RxAppCompatActivity
{
    private ViewStub previewStub;
    private ImageView overlayImage;
    /**
     * Shows the rendered, possibly blurred preview. Its image matrix is scaled in place when only
     * the canvas ratio changes.
     */
    ImageView photoImage;
    private View progressView;
    private ViewGroup previewContainer;
    private ViewGroup panelContainer;
    private RadioGroup panelTabs;
    private ImageView addPhotoButton;
    private TextView addPhotoText;
    private LoadingView loadingOverlay;
    /**
     * Null in the pick state and set once a photo is decoded or restored. It is written to the
     * instance state as a Parcelable, so its view references must be re-attached after a restore.
     */
    PhotoSession photoSession;

    /**
     * Inflated the first time its tab is checked and then reused; bgPanel and rotatePanel follow
     * the same pattern.
     */
    CanvasPanelLayout canvasPanel;
    private BgPanelLayout bgPanel;
    private RotatePanelLayout rotatePanel;
    /**
     * Radio button id of the visible panel. refreshPanel switches on it, and it is saved with the
     * instance state.
     */
    private int selectedPanelId;
    private TextView clearButton;
    private View aboutButton;
    private ConstraintLayout rootLayout;
    private TextView saveButton;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        // A fresh launch starts on the R.id.bs tab. A restore brings back both the tab and the
        // session, which may be null if it was saved in the pick state.
        if (savedInstanceState == null)
        {
            selectedPanelId = R.id.bs;
        } else
        {
            selectedPanelId = savedInstanceState.getInt("selected_index_of_panel");
            photoSession = savedInstanceState.getParcelable("data");
        }

        final Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fr));
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            final View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The window background is a plain rectangle drawable in the same colour as the status
        // bar.
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(ContextCompat.getColor(this, R.color.fr));
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        getWindow().setBackgroundDrawable(backgroundDrawable);

        rootLayout = (ConstraintLayout)findViewById(R.id.ck);
        panelContainer = (ViewGroup) findViewById(R.id.g8);
        previewStub = (ViewStub) findViewById(R.id.gi);
        clearButton = (TextView) findViewById(R.id.br);
        clearButton.setOnClickListener(this::onClearClick);
        aboutButton = findViewById(R.id.hx);
        aboutButton.setOnClickListener(this::onAboutClick);
        saveButton = (TextView) findViewById(R.id.dj);
        saveButton.setOnClickListener(this::onSaveClick);
        panelTabs = (RadioGroup) findViewById(R.id.iu);
        // The listener is attached before the saved tab is checked, so a check change on the next
        // line goes through onPanelChecked and builds that panel.
        panelTabs.setOnCheckedChangeListener(this::onPanelChecked);
        ((RadioButton)panelTabs.findViewById(selectedPanelId)).setChecked(true);
        // With no session the add-photo controls are shown. A restored session gets the preview
        // inflated and is redrawn only after the container has been laid out.
        if (photoSession == null)
        {
            showPickState();
        } else
        {
            showPhotoState();
            inflatePreview(this::refreshPreview);
            // These assignments run right after inflatePreview returns, so the view fields already
            // exist. refreshPreview runs later, from the layout callback.
            photoSession.photoView = photoImage;
            photoSession.overlayView = overlayImage;
            photoSession.progressView = progressView;
        }
    }

    /**
     * Re-renders the preview bitmap from the canvas size already stored in the session. The canvas
     * size is not recomputed.
     */
    private void refreshPreview()
    {
        updatePreview(true, false);
    }

    /**
     * Returns to the pick state, which also releases the current session.
     */
    private void onClearClick(View view)
    {
        showPickState();
    }

    private void onAboutClick(View view)
    {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * Undoes showPickState: it drops the add-photo views and enables the tabs. progressView is
     * null until the preview stub has been inflated.
     */
    private void showPhotoState()
    {
        aboutButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        rootLayout.removeView(addPhotoButton);
        panelContainer.removeView(addPhotoText);
        addPhotoButton = null;
        addPhotoText = null;
        if (progressView != null)
        {
            progressView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < panelTabs.getChildCount(); i++)
        {
            panelTabs.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Builds the add-photo button and text anew on each call. The button is 180dp square, centred
     * horizontally in R.id.ck and placed between R.id.dj and R.id.iu. The panel tabs are disabled
     * because every panel needs a session.
     */
    private void showPickState()
    {
        aboutButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        for (int i = 0; i < panelTabs.getChildCount(); i++)
        {
            panelTabs.getChildAt(i).setEnabled(false);
        }
        addPhotoButton = new ImageView(this);
        addPhotoButton.setImageResource(R.drawable.dc);
        addPhotoButton.setOnClickListener(this::onAddPhotoClick);
        final int addPhotoButtonSize = SizeUtils.dp2px(180F);
        final ConstraintLayout.LayoutParams addPhotoButtonLp = new ConstraintLayout.LayoutParams(addPhotoButtonSize, addPhotoButtonSize);
        addPhotoButtonLp.bottomToTop = R.id.iu;
        addPhotoButtonLp.leftToLeft = R.id.ck;
        addPhotoButtonLp.rightToRight = R.id.ck;
        addPhotoButtonLp.topToBottom = R.id.dj;
        rootLayout.addView(addPhotoButton, addPhotoButtonLp);

        addPhotoText = new TextView(this);
        addPhotoText.setBackgroundResource(R.drawable.cp);
        addPhotoText.setTextSize(34F);
        addPhotoText.setText(R.string.af);
        addPhotoText.setGravity(Gravity.CENTER);
        addPhotoText.setBackgroundResource(R.drawable.an);
        addPhotoText.setTextColor(ContextCompat.getColor(this, R.color.b0));
        addPhotoText.setOnClickListener(this::onAddPhotoTextClick);
        final ViewGroup.LayoutParams addPhotoTextLp = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ir)
        );
        panelContainer.addView(addPhotoText, addPhotoTextLp);


        // Clears the old preview images so no earlier photo stays visible behind the add-photo
        // controls.
        if (photoImage != null)
        {
            photoImage.setImageBitmap(null);
        }
        if (overlayImage != null)
        {
            overlayImage.setImageBitmap(null);
        }
        if (progressView != null)
        {
            progressView.setVisibility(View.GONE);
        }
        // Release is handed to an IO thread through saveSession, which receives the reference
        // before the field is cleared.
        if (photoSession != null)
        {
            saveSession(photoSession);
            photoSession = null;
        }
    }

    /**
     * Hides every child of panelContainer, then shows or inflates the panel for checkedId. Each
     * panel is inflated at most once and afterwards only made visible and given the current
     * session.
     */
    private void onPanelChecked(final RadioGroup group, final int checkedId)
    {
        for (int i = 0; i < panelContainer.getChildCount(); i++)
        {
            panelContainer.getChildAt(i).setVisibility(View.GONE);
        }
        switch (checkedId)
        {
            case R.id.bs:
            {
                if (canvasPanel != null)
                {
                    canvasPanel.setVisibility(View.VISIBLE);
                    canvasPanel.setState(photoSession);
                }
                else
                {
                    canvasPanel = (CanvasPanelLayout) getLayoutInflater().inflate(R.layout.ai, panelContainer, false);
                    panelContainer.addView(canvasPanel);
                    canvasPanel.percentSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener()
                    {
                        @Override
                        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                        {
                            DebugLog.d("scale: %d, fromUser: %s", progress, fromUser);
                            // Only user drags change the session, so setting progress on the bar
                            // from code does not write back or relayout.
                            if (!fromUser)
                            {
                                return;
                            }
                            // The bar is inverted: progress 30 stores a percent of 70, and the
                            // border is then laid out again for it.
                            photoSession.canvasSettings.setPercent(100 - progress);
                            PreviewCalculator.layoutBorder(photoSession);
                            canvasPanel.percentLabel.setText(canvasPanel.getResources().getString(R.string.ck, canvasPanel.state.canvasSettings.percent));
                        }
                    });
                    canvasPanel.sideSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener()
                    {
                        @Override
                        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                        {
                            DebugLog.d("progress: %d, fromUser: %s", progress, fromUser);
                            if (!fromUser)
                            {
                                return;
                            }
                            // The radius is stored straight from progress, so its range is
                            // whatever the seek bar allows.
                            photoSession.canvasSettings.blurRadius = progress;
                            canvasPanel.sideLabel.setText(String.valueOf(canvasPanel.state.canvasSettings.blurRadius));
                            // Re-blurs the stored unblurred preview directly at the new radius
                            // without re-rendering it.
                            // A copy is shown even at radius 0, and the lock keeps a re-render on
                            // the IO thread from recycling the stored preview meanwhile.
                            synchronized (photoSession.previewData)
                            {
                                photoImage.setImageBitmap(photoSession.previewData.blur(photoSession.previewData.previewBitmap, progress, true));
                            }
                        }
                    });
                    // A ratio change reaches onRatioChecked, which keeps the displayed bitmap and
                    // only rescales it.
                    canvasPanel.setOnCheckedRatioListener(this::onRatioChecked);
                    // The panel can be built during onCreate in the pick state, when there is no
                    // session to show.
                    if (photoSession != null)
                    {
                        canvasPanel.setState(photoSession);
                    }
                }
                break;
            }
            case R.id.ba:
            {
                if (bgPanel != null)
                {
                    bgPanel.setVisibility(View.VISIBLE);
                    bgPanel.setState(photoSession);
                }
                else
                {
                    bgPanel = (BgPanelLayout) getLayoutInflater().inflate(R.layout.ae, panelContainer, false);
                    // The listener and the session are set when the panel is first inflated; later
                    // selections only call setState.
                    bgPanel.setOnCheckedListener(this::applyBackground);
                    panelContainer.addView(bgPanel);
                    bgPanel.setState(photoSession);
                }
                break;
            }
            // The rotate panel keeps no session state. Its four icons call
            // PreviewCalculator.rotate or flip directly.
            case R.id.h2:
            {
                if (rotatePanel != null)
                {
                    rotatePanel.setVisibility(View.VISIBLE);
                }
                else
                {
                    rotatePanel = (RotatePanelLayout) getLayoutInflater().inflate(R.layout.c5, panelContainer, false);
                    rotatePanel.rotateLeftIcon.setOnClickListener(this::onRotateLeftClick);
                    rotatePanel.rotateRightIcon.setOnClickListener(this::onRotateRightClick);
                    rotatePanel.flipVerticalIcon.setOnClickListener(this::onFlipHorizontalClick);
                    rotatePanel.flipHorizontalIcon.setOnClickListener(this::onFlipVerticalClick);
                    panelContainer.addView(rotatePanel);
                }
                break;
            }
        }
        // Stored last so that refreshPanel, called from updatePreview, targets the panel shown
        // now.
        selectedPanelId = checkedId;
    }

    /**
     * A full relayout is needed only when the new background differs from the current one in being
     * a StretchBackground or in being a BlurItem. Going from one BlurItem to another only swaps
     * the stored background, while going from a BlurItem to any non-BlurItem background also runs
     * layoutBackground and layoutBorder.
     */
    private void applyBackground(CanvasBackground background)
    {
        final CanvasBackground beforeBackground = photoSession.previewData.background;
        final boolean needRefresh = beforeBackground instanceof StretchBackground && !(background instanceof StretchBackground)
            || !(beforeBackground instanceof StretchBackground) && background instanceof StretchBackground
            || beforeBackground instanceof BlurItem && !(background instanceof BlurItem)
            || !(beforeBackground instanceof BlurItem) && background instanceof BlurItem;
        if (needRefresh) {
            PreviewCalculator.layoutBackground(photoSession);
            photoSession.previewData.background = background;
            PreviewCalculator.layoutBorder(photoSession);
        } else {
            photoSession.previewData.background = background;
        }
        // Stretch backgrounds are drawn with FIT_XY, which fills the view without keeping
        // proportions; every other kind uses CENTER_CROP.
        if (background instanceof StretchBackground)
        {
            overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else
        {
            overlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        overlayImage.setImageDrawable(background.createDrawable());
    }

    /**
     * Passes false, true so the current bitmap stays on screen and is rescaled to the new canvas
     * instead of being rendered again.
     */
    private void onRatioChecked(CanvasRatio ratio)
    {
        photoSession.canvasSettings.ratio = ratio;
        updatePreview(false, true);
    }

    /**
     * true selects the left rotation; onRotateRightClick passes false.
     */
    private void onRotateLeftClick(View view)
    {
        PreviewCalculator.rotate(photoSession, true);
    }

    private void onRotateRightClick(View view)
    {
        PreviewCalculator.rotate(photoSession, false);
    }

    /**
     * The boolean chooses which flip PreviewCalculator.flip applies; this handler passes true.
     */
    private void onFlipHorizontalClick(View view)
    {
        PreviewCalculator.flip(photoSession, true);
    }

    private void onFlipVerticalClick(View view)
    {
        PreviewCalculator.flip(photoSession, false);
    }

    /**
     * needComputePreviewSize renders a new preview bitmap in the background, and
     * needComputeCanvasSize recomputes canvas and photo sizes first. A new photo passes both
     * flags, a restore passes only the first, and a ratio change passes only the second.
     */
    private void updatePreview(final boolean needComputePreviewSize, final boolean needComputeCanvasSize)
    {
        final PreviewData data = photoSession.previewData;
        if (needComputeCanvasSize)
        {
            // No matrix work here, because the bitmap is replaced by a fresh render further down.
            if (needComputePreviewSize)
            {
                PreviewCalculator.computeCanvasSize(photoSession);
                PreviewCalculator.computePhotoSize(photoSession);
            }
            else
            {
                // Scales the shown bitmap by new over old canvas size. For example, 1000x1000
                // becoming 1000x1250 gives scaleX 1.0 and scaleY 1.25, so the image fills the new
                // canvas until something renders it again.
                final int oldCanvasWidth = data.canvasWidth;
                final int oldCanvasHeight = data.canvasHeight;
                PreviewCalculator.computeCanvasSize(photoSession);
                PreviewCalculator.computePhotoSize(photoSession);
                final int newCanvasWidth = data.canvasWidth;
                final int newCanvasHeight = data.canvasHeight;
                final float scaleX = (float) newCanvasWidth / oldCanvasWidth;
                final float scaleY = (float) newCanvasHeight / oldCanvasHeight;
                final Matrix matrix = photoImage.getImageMatrix();
                matrix.postScale(scaleX, scaleY);
                photoImage.setImageMatrix(matrix);
            }
        }
        // Background and photo layout run on every path, and the border layout follows at the end.
        PreviewCalculator.layoutBackground(photoSession);
        PreviewCalculator.layoutPhoto(photoSession);
        if (needComputePreviewSize)
        {
            // The matrix is reset and a colour placeholder is shown until the asynchronous render
            // arrives.
            overlayImage.setImageDrawable(data.background.createDrawable());
            photoImage.setImageMatrix(new Matrix());
            photoImage.setImageResource(R.color.fq);
            // Render and blur the preview in the background, show it, then build the palette from it
            final Single<Bitmap> renderSingle = Single.fromCallable((Callable<Bitmap>) () -> renderPreview(data))
                .doOnSuccess(bitmap -> {
                    updateBlurredBitmaps(data, bitmap);
                });
            final Function<Bitmap, Bitmap> blurMapper = bitmap -> blurBitmap(bitmap);
            final Single<Bitmap> previewSingle = renderSingle.map(blurMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(bitmap -> {
                    setPreviewBitmap(bitmap);
                });
            // ignoreElement drops the bitmap, and the switch back to IO keeps palette extraction
            // off the main thread.
            final Completable previewCompletable = previewSingle.ignoreElement().observeOn(Schedulers.io());
            final Completable paletteCompletable = previewCompletable.doOnComplete(() -> updatePalette(data))
                .observeOn(AndroidSchedulers.mainThread());
            // refreshPanel runs again after the palette is built, so the panels pick up the new
            // palette colours.
            paletteCompletable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleCompletableObserver()
                {
                    @Override
                    public final void onComplete()
                    {
                        refreshPanel();
                    }
                });
        }
        // These run at once, before the asynchronous render, so the border and panels reflect the
        // new layout straight away.
        PreviewCalculator.layoutBorder(photoSession);
        refreshPanel();
    }

    /**
     * Only the canvas and background panels have session state. A checked id is expected to have
     * its panel already inflated by onPanelChecked.
     */
    final void refreshPanel()
    {
        switch (selectedPanelId)
        {
            case R.id.bs:
            {
                canvasPanel.setState(photoSession);
                break;
            }
            case R.id.ba:
            {
                bgPanel.setState(photoSession);
                break;
            }
        }
    }

    /**
     * Radius 0 returns the render itself. Any other radius returns the blurred result of
     * previewData.blur.
     */
    private Bitmap blurBitmap(Bitmap bitmap)
    {
        if (photoSession.canvasSettings.blurRadius == 0)
        {
            return bitmap;
        }
        return photoSession.previewData.blur(bitmap, photoSession.canvasSettings.blurRadius, true);
    }

    private void setPreviewBitmap(Bitmap bitmap)
    {
        photoImage.setImageBitmap(bitmap);
    }

    /**
     * Created on first use and added over the whole root layout; -1 is MATCH_PARENT for both
     * dimensions.
     */
    final LoadingView getLoadingOverlay()
    {
        if (loadingOverlay != null)
        {
            return loadingOverlay;
        }
        loadingOverlay = new LoadingView(this);
        rootLayout.addView(loadingOverlay, new ConstraintLayout.LayoutParams(-1, -1));
        return loadingOverlay;
    }

    /**
     * The list of denied permissions is ignored; only a fixed message is shown.
     */
    private static void onPermissionDenied(List permissions)
    {
        ToastUtils.showLong(R.string.d7);
    }

    /**
     * Runs on an IO thread from exportAndNotify and composes the full-resolution image. It returns
     * null for a zero photo size, a failed decode or a failed save, and a null from the callable
     * makes that Single fail, which shows the error toast.
     */
    private ExportResult exportPhoto()
    {
        final ExportRequest photoRequest = ExportRequest.from(photoSession);
        if (photoRequest.ratioMode == 0)
        {
            final int photoWidth = photoRequest.photoWidth;
            final int photoHeight = photoRequest.photoHeight;
            DebugLog.d("photoWidth: %d, photoHeight: %d", photoWidth, photoHeight);
            if (photoWidth == 0 || photoHeight == 0)
            {
                return null;
            }
            // A 4000x3000 photo with scale 0.8 is decoded for 3200x2400.
            final int scalePhotoWidth = (int) (photoWidth * photoRequest.scale);
            final int scalePhotoHeight = (int) (photoHeight * photoRequest.scale);
            DebugLog.d("scalePhotoWidth: %d, scalePhotoHeight: %d, scale: %f", scalePhotoWidth, scalePhotoHeight, photoRequest.scale);
            final Bitmap photo = BitmapDecoder.decode(photoRequest.source, scalePhotoWidth, scalePhotoHeight, photoRequest.decodeOptions);
            if (photo != null)
            {
                Bitmap roundPhoto = photoRequest.blur(photo);
                if (photoRequest.cornerRadius != 0)
                {
                    roundPhoto = ImageUtils.toRoundCorner(roundPhoto, CornerRadius.of(roundPhoto.getWidth(), roundPhoto.getHeight(), photoRequest.cornerRadius), true);
                }
                // Ratio mode 0 keeps the margin equal on all sides. For 4000x3000 at scale 0.8,
                // canvasWidth is 3200 + 3000 * 0.2 = 3800 and canvasHeight is 3000. The photo then
                // sits at left 300, top 300.
                final float photoAspectRatio = (float) photoHeight / photoWidth;
                int canvasWidth;
                int canvasHeight;
                if (photoAspectRatio > 1F)
                {
                    canvasWidth = photoWidth;
                    canvasHeight = (int)(scalePhotoHeight + photoWidth * (1F - photoRequest.scale));
                }
                else
                {
                    canvasWidth = (int)(scalePhotoWidth + photoHeight * (1F - photoRequest.scale));
                    canvasHeight = photoHeight;
                }
                DebugLog.d("canvas w: %d, h: %d", canvasWidth, canvasHeight);
                final int photoLeft = (canvasWidth - scalePhotoWidth) / 2;
                final int photoTop = (canvasHeight - scalePhotoHeight) / 2;
                DebugLog.d("left: %d, top: %d", photoLeft, photoTop);
                // The background is drawn over the whole canvas first, and then the possibly
                // blurred and rounded photo is drawn centred on top.
                final Bitmap resultPreview = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                final Canvas resultCanvas = new Canvas(resultPreview);
                photoRequest.background.draw(resultCanvas, canvasWidth, canvasHeight);
                photoRequest.drawPhoto(resultCanvas, roundPhoto, photoLeft, photoTop);
                // Saved as JPEG in the "WhiteBorder" folder with a new file name. The composed
                // bitmap is recycled once saved, whether or not the save succeeded.
                final String subDir = GallerySaver.buildFolder("WhiteBorder");
                final String filename = GallerySaver.newFileName();
                final Uri uri = GallerySaver.save(Utils.getApp(), resultPreview, Bitmap.CompressFormat.JPEG, subDir, filename);
                if (!resultPreview.isRecycled())
                {
                    resultPreview.recycle();
                }
                if (uri == null)
                {
                    return null;
                }
                return new ExportResult(uri, canvasWidth, canvasHeight);
            }
            DebugLog.d("photo bitmap is null.");
        }
        else if (photoRequest.ratioMode == 1) 
        {
            final int photoWidth = photoRequest.photoWidth;
            final int photoHeight = photoRequest.photoHeight;
            DebugLog.d("photoWidth: %d, photoHeight: %d", photoWidth, photoHeight);
            if (photoWidth == 0 || photoHeight == 0)
            {
                return null;
            }
            final int scalePhotoWidth = (int) (photoWidth * photoRequest.scale);
            final int scalePhotoHeight = (int) (photoHeight * photoRequest.scale);
            DebugLog.d("scalePhotoWidth: %d, scalePhotoHeight: %d, scale: %f", scalePhotoWidth, scalePhotoHeight, photoRequest.scale);
            final Bitmap photo = BitmapDecoder.decode(photoRequest.source, scalePhotoWidth, scalePhotoHeight, photoRequest.decodeOptions);
            if (photo != null) {
                Bitmap roundPhoto = photoRequest.blur(photo);
                if (photoRequest.cornerRadius != 0)
                {
                    roundPhoto = ImageUtils.toRoundCorner(roundPhoto, CornerRadius.of(roundPhoto.getWidth(), roundPhoto.getHeight(), photoRequest.cornerRadius), true);
                }
                // Ratio mode 1 takes ratio as height over width. A 4000x3000 photo (0.75) at ratio
                // 1.0 keeps width 4000 and grows the height to 4000; at scale 0.8 the 3200x2400
                // photo lands at left 400, top 800.
                final int canvasWidth, canvasHeight;
                float aspectRatio = (float)photoHeight / photoWidth;
                if (photoRequest.ratio >= aspectRatio)
                {
                    canvasWidth = photoWidth;
                    canvasHeight = (int)(photoWidth * photoRequest.ratio);
                }
                else
                {
                    // When the target ratio is below the photo's, the height is kept and the width
                    // grows. A 3000x4000 photo at ratio 1.0 gets a 4000x4000 canvas.
                    canvasWidth = (int)(photoHeight / photoRequest.ratio);
                    canvasHeight = photoHeight;
                }
                DebugLog.d("canvas w: %d, h: %d", canvasWidth, canvasHeight);
                final int photoLeft = (canvasWidth - scalePhotoWidth) / 2;
                final int photoTop = (canvasHeight - scalePhotoHeight) / 2;
                DebugLog.d("left: %d, top: %d", photoLeft, photoTop);
                final Bitmap resultPreview = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                final Canvas resultCanvas = new Canvas(resultPreview);
                photoRequest.background.draw(resultCanvas, canvasWidth, canvasHeight);
                photoRequest.drawPhoto(resultCanvas, roundPhoto, photoLeft, photoTop);
                final String subDir = GallerySaver.buildFolder("WhiteBorder");
                final String filename = GallerySaver.newFileName();
                final Uri uri = GallerySaver.save(Utils.getApp(), resultPreview, Bitmap.CompressFormat.JPEG, subDir, filename);
                if (!resultPreview.isRecycled())
                {
                    resultPreview.recycle();
                }
                if (uri == null)
                {
                    return null;
                }
                return new ExportResult(uri, canvasWidth, canvasHeight);
            }
            DebugLog.d("photo bitmap is null.");
        }
        else
        {
            // Any other ratioMode builds the canvas with the same ratio-based formulas as mode 1.
            final int photoWidth = photoRequest.photoWidth;
            final int photoHeight = photoRequest.photoHeight;
            DebugLog.d("photoWidth: %d, photoHeight: %d", photoWidth, photoHeight);
            if (photoWidth == 0 || photoHeight == 0)
            {
                return null;
            }
            final int scalePhotoWidth = (int) (photoWidth * photoRequest.scale);
            final int scalePhotoHeight = (int) (photoHeight * photoRequest.scale);
            DebugLog.d("scalePhotoWidth: %d, scalePhotoHeight: %d, scale: %f", scalePhotoWidth, scalePhotoHeight, photoRequest.scale);
            final Bitmap photo = BitmapDecoder.decode(photoRequest.source, scalePhotoWidth, scalePhotoHeight, photoRequest.decodeOptions);
            if (photo != null)
            {
                Bitmap roundPhoto = photoRequest.blur(photo);
                if (photoRequest.cornerRadius != 0)
                {
                    roundPhoto = ImageUtils.toRoundCorner(roundPhoto, CornerRadius.of(roundPhoto.getWidth(), roundPhoto.getHeight(), photoRequest.cornerRadius), true);
                }
                final int canvasWidth, canvasHeight;
                float aspectRatio = (float)photoHeight / photoWidth;
                if (photoRequest.ratio >= aspectRatio)
                {
                    canvasWidth = photoWidth;
                    canvasHeight = (int)(photoWidth * photoRequest.ratio);
                }
                else
                {
                    canvasWidth = (int)(photoHeight / photoRequest.ratio);
                    canvasHeight = photoHeight;
                }
                DebugLog.d("canvas w: %d, h: %d", canvasWidth, canvasHeight);
                final int photoLeft = (canvasWidth - scalePhotoWidth) / 2;
                final int photoTop = (canvasHeight - scalePhotoHeight) / 2;
                DebugLog.d("left: %d, top: %d", photoLeft, photoTop);
                final Bitmap resultPreview = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                final Canvas resultCanvas = new Canvas(resultPreview);
                photoRequest.background.draw(resultCanvas, canvasWidth, canvasHeight);
                photoRequest.drawPhoto(resultCanvas, roundPhoto, photoLeft, photoTop);
                final String subDir = GallerySaver.buildFolder("WhiteBorder");
                final String filename = GallerySaver.newFileName();
                final Uri uri = GallerySaver.save(Utils.getApp(), resultPreview, Bitmap.CompressFormat.JPEG, subDir, filename);
                if (!resultPreview.isRecycled())
                {
                    resultPreview.recycle();
                }
                if (uri == null)
                {
                    return null;
                }
                return new ExportResult(uri, canvasWidth, canvasHeight);
            }
            DebugLog.d("photo bitmap is null.");
        }
        // Reached only when the photo bitmap could not be decoded.
        return null;
    }

    private void loadPhoto(Uri uri)
    {
        decodePhoto(uri);
    }

    /**
     * The decode target is the preview container's size minus borderSize on each axis, read on the
     * main thread before the work moves to IO. The container must already be laid out, which is
     * why the first load waits for inflatePreview's layout callback.
     */
    private void decodePhoto(Uri uri)
    {
        final int borderSize = 14 * getResources().getInteger(R.integer.t) * 2;
        final int photoImageWidth = previewContainer.getWidth() - borderSize;
        final int photoImageHeight = previewContainer.getHeight() - borderSize;
        Single.fromCallable((Callable<PhotoSession>) () -> createSession(uri, photoImageWidth, photoImageHeight))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SimpleSingleObserver() {
                @Override
                public final void onSuccess(Object result)
                {
                    PhotoSession session = (PhotoSession) result;
                    MainActivity.this.getLoadingOverlay().setVisibility(View.GONE);
                    MainActivity.this.photoSession = session;
                    // Both flags are set because a new photo needs a new canvas size and a new
                    // rendered preview.
                    MainActivity.this.updatePreview(true, true);
                }

                @Override
                public final void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // The overlay shows as soon as the chain is subscribed, before decoding starts
                    // on the IO thread.
                    MainActivity.this.getLoadingOverlay().setVisibility(View.VISIBLE);
                }

                @Override
                public final void onError(Throwable throwable) {
                    super.onError(throwable);
                    MainActivity.this.getLoadingOverlay().setVisibility(View.GONE);
                    // A FriendlyException's message is shown as is; any other failure gets a
                    // generic message.
                    if (throwable instanceof FriendlyException)
                    {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                    else
                    {
                        ToastUtils.showLong(R.string.e6);
                    }
                }
        });
    }

    /**
     * Runs on the IO thread and passes the current preview views into the session, which the
     * session keeps as fields.
     */
    private PhotoSession createSession(final Uri uri, final int photoImageWidth, final int photoImageHeight)
    {
        return new PhotoSession(uri, photoImageWidth, photoImageHeight, photoImage, overlayImage, progressView);
    }

    /**
     * ViewStub.inflate works only once, because the stub replaces itself with the inflated layout.
     * Callers inflate only when previewContainer is null or while restoring in onCreate.
     */
    private void inflatePreview(Runnable callback)
    {
        previewContainer = (ViewGroup) previewStub.inflate();
        overlayImage = (ImageView)previewContainer.findViewById(R.id.gf);
        photoImage = (ImageView) previewContainer.findViewById(R.id.gh);
        progressView = previewContainer.findViewById(R.id.hy);
        overlayImage.setOnClickListener(this::onPreviewClick);
        ViewLayoutHelper.whenLaidOut(previewContainer, view -> callback.run());
    }

    /**
     * Releases the given session on an IO thread. The chain is bound to DESTROY like the others.
     */
    private void saveSession(final PhotoSession photoSession)
    {
        Single.just(photoSession).doOnSuccess(PhotoSession::release).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new IgnoreSingleObserver());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        final Uri resultUri;
        // A result is used only for request code 12345 with RESULT_OK and a data Uri; anything
        // else is ignored.
        if (requestCode == 12345 && resultCode == RESULT_OK && data != null)
        {
            resultUri = data.getData();
        }
        else
        {
            resultUri = null;
        }
        if (resultUri != null)
        {
            showPhotoState();
            // The first photo needs the preview inflated and laid out before decoding. Later
            // photos release the old session and decode into the existing container.
            if (previewContainer == null)
            {
                inflatePreview(() -> loadPhoto(resultUri));
            } else {
                if (photoSession != null) {
                    saveSession(photoSession);
                    photoSession = null;
                }
                decodePhoto(resultUri);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The session is released directly here, on the main thread, rather than through
        // saveSession.
        if (photoSession != null)
        {
            photoSession.release();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // A null session is stored as null, which makes onCreate return to the pick state.
        outState.putParcelable("data", photoSession);
        outState.putInt("selected_index_of_panel", selectedPanelId);
    }

    /**
     * Tapping the preview opens the picker to replace the photo; its result arrives in
     * onActivityResult.
     */
    private void onPreviewClick(View view)
    {
        PhotoPicker.pick(this);
    }

    /**
     * Runs exportPhoto on an IO thread behind the loading overlay, then reports success with a
     * Snackbar built from SnackbarSettings' default fields plus the saved-to-gallery message.
     */
    private void exportAndNotify(List permissions)
    {
        Single.fromCallable((Callable<ExportResult>)this::exportPhoto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SimpleSingleObserver()
            {
                @Override
                public final void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    MainActivity.this.getLoadingOverlay().setVisibility(View.VISIBLE);
                }

                @Override
                public final void onError(Throwable throwable) {
                    super.onError(throwable);
                    MainActivity.this.getLoadingOverlay().setVisibility(View.GONE);
                    ToastUtils.showLong(R.string.dp);
                }

                @Override
                public final void onSuccess(Object result) {
                    MainActivity.this.getLoadingOverlay().setVisibility(View.GONE);
                    final String message = MainActivity.this.getString(R.string.vv_saved_to_gallery);
                    final View contentView = MainActivity.this.findViewById(android.R.id.content);
                    final SnackbarSettings snackbarBuilder = new SnackbarSettings(contentView);
                    snackbarBuilder.message = message;
                    final View parentView = snackbarBuilder.parent;
                    if (parentView != null)
                    {
                        // The message is wrapped in a colour span only when a colour other than
                        // COLOR_DEFAULT is set.
                        if (snackbarBuilder.messageColor != SnackbarSettings.COLOR_DEFAULT)
                        {
                            final SpannableString coloredMessage = new SpannableString(snackbarBuilder.message);
                            coloredMessage.setSpan(new ForegroundColorSpan(snackbarBuilder.messageColor), 0, coloredMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The Snackbar is kept only through a static WeakReference and read
                            // back at once while this method still holds it.
                            SnackbarSettings.lastSnackbar = new WeakReference<>(Snackbar.make(parentView, coloredMessage, snackbarBuilder.duration));
                        }
                        else
                        {
                            SnackbarSettings.lastSnackbar = new WeakReference<>(Snackbar.make(parentView, snackbarBuilder.message, snackbarBuilder.duration));
                        }
                        final Snackbar snackbar = SnackbarSettings.lastSnackbar.get();
                        final View snackbarView = snackbar.getView();
                        // A background resource other than -1 wins over a background colour.
                        if (snackbarBuilder.backgroundResource != -1)
                        {
                            snackbarView.setBackgroundResource(snackbarBuilder.backgroundResource);
                        }
                        else if (snackbarBuilder.backgroundColor != SnackbarSettings.COLOR_DEFAULT)
                        {
                            snackbarView.setBackgroundColor(snackbarBuilder.backgroundColor);
                        }
                        if (snackbarBuilder.bottomMargin != 0)
                        {
                            ((ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams()).bottomMargin = snackbarBuilder.bottomMargin;
                        }
                        // An action is added only with both non-empty text and a listener.
                        if (snackbarBuilder.actionText.length() > 0 && snackbarBuilder.action != null)
                        {
                            if (snackbarBuilder.actionColor != SnackbarSettings.COLOR_DEFAULT)
                            {
                                snackbar.setActionTextColor(snackbarBuilder.actionColor);
                            }
                            snackbar.setAction(snackbarBuilder.actionText, snackbarBuilder.action);
                        }
                        snackbar.show();
                    }
                }
        });
    }

    /**
     * Runs on an IO thread after the preview is shown. It quantizes the colours of
     * data.previewBitmap, the unblurred copy stored by updateBlurredBitmaps, and puts the
     * resulting palette into the session's colour and gradient data.
     */
    private void updatePalette(PreviewData data)
    {
        final LegacyPalette.Builder paletteBuilder = LegacyPalette.from(data.previewBitmap);
        final List<LegacyPalette.Swatch> swatches;
        if (paletteBuilder.bitmap != null)
        {
            // Downscale the bitmap before quantizing its colors
            Bitmap bitmap = paletteBuilder.bitmap;
            double scaleRatio = -1.0;
            // An area limit takes precedence over a max-dimension limit. For example, a 400x300
            // bitmap with resizeArea 30000 gets ratio sqrt(30000/120000) = 0.5 and becomes
            // 200x150. With resizeMaxDimension 100 it gets 0.25 and becomes 100x75.
            if (paletteBuilder.resizeArea > 0)
            {
                final int area = bitmap.getWidth() * bitmap.getHeight();
                if (area > paletteBuilder.resizeArea)
                {
                    scaleRatio = Math.sqrt((double) paletteBuilder.resizeArea / area);
                }
            }
            else if (paletteBuilder.resizeMaxDimension > 0)
            {
                final int maxDimension = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (maxDimension > paletteBuilder.resizeMaxDimension)
                {
                    scaleRatio = (double) paletteBuilder.resizeMaxDimension / maxDimension;
                }
            }
            // Math.ceil keeps each scaled side at least 1 pixel for any positive ratio.
            if (scaleRatio > 0.0)
            {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                    (int) Math.ceil(bitmap.getHeight() * scaleRatio), false);
            }
            // The region is mapped into the scaled bitmap using the width ratio for both axes,
            // flooring left and top and ceiling right and bottom. At ratio 0.5, (10, 10, 101, 101)
            // becomes (5, 5, 51, 51), clamped to the bitmap.
            final Rect region = paletteBuilder.region;
            if (bitmap != paletteBuilder.bitmap && region != null)
            {
                final double regionScale = (double) bitmap.getWidth() / paletteBuilder.bitmap.getWidth();
                region.left = (int) Math.floor(region.left * regionScale);
                region.top = (int) Math.floor(region.top * regionScale);
                region.right = Math.min((int) Math.ceil(region.right * regionScale), bitmap.getWidth());
                region.bottom = Math.min((int) Math.ceil(region.bottom * regionScale), bitmap.getHeight());
            }
            // An empty filter list is passed as null rather than an empty array.
            final ColorCutQuantizer quantizer = new ColorCutQuantizer(paletteBuilder.getPixelsFromBitmap(bitmap), paletteBuilder.maxColors,
                paletteBuilder.filters.isEmpty() ? null : paletteBuilder.filters.toArray(new LegacyPalette.Filter[paletteBuilder.filters.size()]));
            // Only the scaled copy is recycled; the caller's preview bitmap stays in use.
            if (bitmap != paletteBuilder.bitmap)
            {
                bitmap.recycle();
            }
            swatches = quantizer.quantizedColors;
        }
        else
        {
            // The builder must hold either a bitmap or precomputed swatches; with neither, this
            // throws an AssertionError.
            if (paletteBuilder.swatches == null)
            {
                throw new AssertionError();
            }
            swatches = paletteBuilder.swatches;
        }
        final LegacyPalette palette = new LegacyPalette(swatches, paletteBuilder.targets);
        palette.generate();
        // The colours and gradients cached from the previous palette are dropped with it.
        photoSession.colorData.palette = palette.palette;
        photoSession.colorData.paletteColors = null;
        photoSession.gradientData.palette = palette.palette;
        photoSession.gradientData.paletteGradients = null;
    }

    /**
     * Replaces data.previewBitmap with a mutable copy of the render. The previous one is recycled
     * as it is replaced, so nothing else may still draw it. The bitmap passed in continues separately to the
     * blur step.
     */
    private void updateBlurredBitmaps(final PreviewData data, Bitmap bitmap)
    {
        // The copy is made outside the lock, so the seek-bar listener that blurs the stored
        // preview waits only for the swap.
        final Bitmap newBlurred = bitmap.copy(bitmap.getConfig(), true);
        synchronized (data)
        {
            final Bitmap prevBlurred = data.previewBitmap;
            if (prevBlurred != null && !prevBlurred.isRecycled())
            {
                prevBlurred.recycle();
            }
            data.previewBitmap = newBlurred;
        }
        // Each blur item gets a quarter-size copy of the new preview; a 1080x1350 preview gives
        // 270x338, since 337.5 rounds up. A null copy clears every item's bitmap.
        for (BlurItem entry : photoSession.blurData.items)
        {
            if (newBlurred == null)
            {
                entry.bitmap = null;
            }
            else
            {
                final int widthSample = Math.round(newBlurred.getWidth() / 4F);
                final int heightSample = Math.round(newBlurred.getHeight() / 4F);
                entry.bitmap = ImageUtils.scale(newBlurred, widthSample, heightSample);
            }
        }
        if (bgPanel != null) {
            final BlurPaletteLayout layout = bgPanel.getBlurPaletteLayout();
            if (layout != null) {
                final BlurPaletteView paletteView = layout.paletteView;
                // Runs on the IO thread, so the palette view is invalidated through
                // postInvalidate, and only while its touchLocked flag is set.
                if (paletteView.touchLocked) {
                    paletteView.postInvalidate();
                }
            }
        }
    }

    /**
     * This method is static and does not touch any views. It returns null if decoding fails, and a
     * result of a different size is passed through ImageUtils.scale with the canvas size.
     */
    private static Bitmap renderPreview(PreviewData data) {
        final int canvasWidth = data.canvasWidth;
        final int canvasHeight = data.canvasHeight;
        // Decodes straight to the canvas size held in data.
        final Bitmap previewImage = BitmapDecoder.decode(data.source, canvasWidth, canvasHeight, data.decodeOptions);
        if (previewImage == null)
        {
            return null;
        }
        // For example, a decoder result of 1024x768 for a 1000x750 canvas is scaled to exactly
        // 1000x750, and the true argument lets ImageUtils.scale recycle the decoded source.
        if (previewImage.getWidth() != canvasWidth || previewImage.getHeight() != canvasHeight)
        {
            return ImageUtils.scale(previewImage, canvasWidth, canvasHeight, true);
        }
        return previewImage;
    }

    /**
     * The add-photo button and text both open the picker, the same as a tap on the preview.
     */
    private void onAddPhotoClick(View view)
    {
        PhotoPicker.pick(this);
    }

    private void onAddPhotoTextClick(View view)
    {
        PhotoPicker.pick(this);
    }


    /**
     * Export starts only through the AndPermission chain. Its callbacks receive a list of permissions.
     */
    private void onSaveClick(View view)
    {
        // Asks for the STORAGE group at runtime. On grant exportAndNotify runs with the granted
        // list; on denial only the toast in onPermissionDenied is shown.
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
            .onGranted(this::exportAndNotify)
            .onDenied(MainActivity::onPermissionDenied)
            .start();
    }
}

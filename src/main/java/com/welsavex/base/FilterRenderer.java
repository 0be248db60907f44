/*
 * Creates a GPUImage filter for each FilterType and renders bitmaps through it. prepare builds the
 * filter for a GradientConfig item once, wraps it in an ImageFilter, pairs it with a
 * FilterAdjuster inside a TargetHolder and applies the item's intensity; later calls reuse what is
 * stored on the item. apply then runs a bitmap through that ImageFilter's filter on a new GPUImage
 * each time.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Builds the GPUImage filter program of each {@link FilterType} and renders a bitmap through it.
 * The filter and its intensity adjuster are attached to the filter item on first use.
 */
public final class FilterRenderer {
    private FilterRenderer() {
    }

    /** Attaches the filter and adjuster to the item if it has none yet and returns the filter (null for NONE). */
    public static ImageFilter prepare(GradientConfig item) {
        // A missing type and NONE both mean no filter; the item is left untouched and callers get
        // null.
        if (item.type == null || item.type == FilterType.NONE) {
            return null;
        }
        // The filter is built only while the item has none, so changing item.type afterwards keeps
        // the old filter until item.filter is cleared.
        if (item.filter == null) {
            GPUImageFilter filter = create(item.type);
            item.filter = new ImageFilter(filter);
            // FilterAdjuster.of returns null for types without a parameter, such as GRAYSCALE, so
            // the holder may carry no adjuster.
            item.adjuster = new TargetHolder(0, FilterAdjuster.of(filter));
            // Run straight after creation so a new filter starts at the item's stored intensity
            // instead of the filter's own defaults.
            GradientConfig.applyIntensity(item.intensity, item.adjuster, item.type);
        }
        return item.filter;
    }

    /** Renders the source through the filter; the source itself is recycled when recycleSource is set. */
    public static Bitmap apply(Bitmap source, ImageFilter filter, boolean recycleSource) {
        Context context = AppContextHolder.getContext();
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(filter.filter);
        Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
        // The result != source test keeps the returned bitmap from being recycled if GPUImage
        // hands back the same object, and the isRecycled test avoids a second recycle.
        if (recycleSource && result != source && !source.isRecycled()) {
            source.recycle();
        }
        return result;
    }

    /**
     * Each call builds a new instance; NONE and any type without a case fall to the plain
     * GPUImageFilter, which draws the image unchanged.
     */
    public static GPUImageFilter create(FilterType type) {
        switch (type) {
            case SEPIA: return new GPUImageSepiaToneFilter();
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            case VIGNETTE: return new GPUImageVignetteFilter();
            case KUWAHARA: return new GPUImageKuwaharaFilter();
            case ZOOM_BLUR: return new GPUImageZoomBlurFilter();
            case HUE: return new GPUImageHueFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case RGB: return new GPUImageRGBFilter();
            case WHITE_BALANCE: return new GPUImageWhiteBalanceFilter();
            case TONE_CURVE: return new GPUImageToneCurveFilter();
            case DILATION: return new GPUImageDilationFilter();
            case RGB_DILATION: return new GPUImageRGBDilationFilter();
            case HAZE: return new GPUImageHazeFilter();
            case COLOR_BALANCE: return new GPUImageColorBalanceFilter();
            case VIBRANCE: return new GPUImageVibranceFilter();
            case CONTRAST: return new GPUImageContrastFilter();
            case SOLARIZE: return new GPUImageSolarizeFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            case PIXELATION: return new GPUImagePixelationFilter();
            case TOON: return new GPUImageToonFilter();
            case SMOOTH_TOON: return new GPUImageSmoothToonFilter();
            case CGA_COLORSPACE: return new GPUImageCGAColorspaceFilter();
            case FALSE_COLOR: return new GPUImageFalseColorFilter();
            case GLASS_SPHERE: return new GPUImageGlassSphereFilter();
            case SKETCH: return new GPUImageSketchFilter();
            case LAPLACIAN: return new GPUImageLaplacianFilter();
            case HALFTONE: return new GPUImageHalftoneFilter();
            // A filter group runs its filters in list order: contrast, then directional Sobel
            // edges, then grayscale.
            case FILTER_GROUP: return new GPUImageFilterGroup(Arrays.asList(new GPUImageContrastFilter(),
                    new GPUImageDirectionalSobelEdgeDetectionFilter(), new GPUImageGrayscaleFilter()));
            case SOBEL_EDGE_DETECTION: return new GPUImageSobelEdgeDetectionFilter();
            case THRESHOLD_EDGE_DETECTION: return new GPUImageThresholdEdgeDetectionFilter();
            case SWIRL: return new GPUImageSwirlFilter();
            default: return new GPUImageFilter();
        }
    }
}

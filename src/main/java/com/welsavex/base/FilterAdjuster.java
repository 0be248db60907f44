/*
 * Turns a 0..100 slider value into parameter values on GPUImage filters. of accepts only a fixed
 * set of filter classes and wraps the filter object itself, so the adjuster and whoever renders
 * the filter hold the same object. setProgress picks the branch for that class with the same
 * instanceof checks and writes the mapped value through the filter's setters, changing it in
 * place. Each value comes from range, a straight-line map from the percent onto a start..end pair
 * chosen per filter.
 */
package com.welsavex.base;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Maps the intensity slider (0..100) onto the one parameter of a GPUImage filter, as the
 * GPUImage sample's adjuster does. Filters without a parameter have no adjuster. The vibrance and
 * white-balance ranges are those of GradientPaintAdjuster (kinds 2 and 4).
 */
public final class FilterAdjuster {
    /**
     * The wrapped filter, not a copy; every setProgress call mutates it, so the change shows on
     * the next render that uses this object.
     */
    public final GPUImageFilter filter;

    /**
     * Private so that of is the only way to build an adjuster, which keeps the filter within the
     * classes setProgress knows.
     */
    private FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Returns an adjuster for the filter, or null when the filter has nothing to adjust. */
    public static FilterAdjuster of(GPUImageFilter filter) {
        // This list and the branches of setProgress cover the same twenty classes; a class added
        // here but not there would get an adjuster whose setProgress does nothing. A null filter
        // fails every instanceof test and ends up as null.
        if (filter instanceof GPUImageSepiaToneFilter || filter instanceof GPUImageSaturationFilter
                || filter instanceof GPUImageHueFilter || filter instanceof GPUImageGammaFilter
                || filter instanceof GPUImageBrightnessFilter || filter instanceof GPUImageHighlightShadowFilter
                || filter instanceof GPUImageExposureFilter || filter instanceof GPUImageHazeFilter
                || filter instanceof GPUImageColorBalanceFilter || filter instanceof GPUImageContrastFilter
                || filter instanceof GPUImageSolarizeFilter || filter instanceof GPUImageSharpenFilter
                || filter instanceof GPUImagePixelationFilter || filter instanceof GPUImageGlassSphereFilter
                || filter instanceof GPUImageLaplacianFilter || filter instanceof GPUImageSobelEdgeDetectionFilter
                || filter instanceof GPUImageThresholdEdgeDetectionFilter || filter instanceof GPUImageSwirlFilter
                || filter instanceof GPUImageVibranceFilter || filter instanceof GPUImageWhiteBalanceFilter) {
            return new FilterAdjuster(filter);
        }
        // Filters with no adjustable parameter, such as grayscale, get no adjuster, so callers
        // must expect null.
        return null;
    }

    /**
     * Linear interpolation where 0 gives start and 100 gives end. The percent is not clamped, so
     * 150 on brightness (-1..1) gives 2. Multiplying by the float span first keeps the division in
     * floating point.
     */
    private static float range(int percent, float start, float end) {
        // Example for hue at 25: (360 - 0) * 25 / 100 + 0 = 90.
        return (end - start) * percent / 100.0f + start;
    }

    /**
     * Sets the wrapped filter's parameter from percent. Some filters take two values from the same
     * percent (shadows and highlights, haze distance and slope), and threshold edge detection has
     * its line size follow the slider while its threshold stays pinned at 0.9.
     */
    public void setProgress(int percent) {
        GPUImageFilter f = filter;
        // For colour balance the second and third midtone values use percent / 2 and percent / 3
        // in integer division, so at 75 the midtones are 0.75, 0.37 and 0.25.
        if (f instanceof GPUImageSepiaToneFilter) {
            ((GPUImageSepiaToneFilter) f).setIntensity(range(percent, 0.0f, 2.0f));
        } else if (f instanceof GPUImageSaturationFilter) {
            ((GPUImageSaturationFilter) f).setSaturation(range(percent, 0.0f, 2.0f));
        } else if (f instanceof GPUImageHueFilter) {
            ((GPUImageHueFilter) f).setHue(range(percent, 0.0f, 360.0f));
        } else if (f instanceof GPUImageGammaFilter) {
            ((GPUImageGammaFilter) f).setGamma(range(percent, 0.0f, 3.0f));
        } else if (f instanceof GPUImageBrightnessFilter) {
            ((GPUImageBrightnessFilter) f).setBrightness(range(percent, -1.0f, 1.0f));
        } else if (f instanceof GPUImageHighlightShadowFilter) {
            ((GPUImageHighlightShadowFilter) f).setShadows(range(percent, 0.0f, 1.0f));
            ((GPUImageHighlightShadowFilter) f).setHighlights(range(percent, 0.0f, 1.0f));
        } else if (f instanceof GPUImageExposureFilter) {
            ((GPUImageExposureFilter) f).setExposure(range(percent, -10.0f, 10.0f));
        } else if (f instanceof GPUImageHazeFilter) {
            ((GPUImageHazeFilter) f).setDistance(range(percent, -0.3f, 0.3f));
            ((GPUImageHazeFilter) f).setSlope(range(percent, -0.3f, 0.3f));
        } else if (f instanceof GPUImageColorBalanceFilter) {
            ((GPUImageColorBalanceFilter) f).setMidtones(new float[]{range(percent, 0.0f, 1.0f), range(percent / 2, 0.0f, 1.0f), range(percent / 3, 0.0f, 1.0f)});
        } else if (f instanceof GPUImageContrastFilter) {
            ((GPUImageContrastFilter) f).setContrast(range(percent, 0.0f, 2.0f));
        } else if (f instanceof GPUImageSolarizeFilter) {
            ((GPUImageSolarizeFilter) f).setThreshold(range(percent, 0.0f, 1.0f));
        } else if (f instanceof GPUImageSharpenFilter) {
            ((GPUImageSharpenFilter) f).setSharpness(range(percent, -4.0f, 4.0f));
        } else if (f instanceof GPUImagePixelationFilter) {
            ((GPUImagePixelationFilter) f).setPixel(range(percent, 1.0f, 100.0f));
        } else if (f instanceof GPUImageGlassSphereFilter) {
            ((GPUImageGlassSphereFilter) f).setRadius(range(percent, 0.0f, 1.0f));
        } else if (f instanceof GPUImageLaplacianFilter) {
            ((GPUImageLaplacianFilter) f).setLineSize(range(percent, 0.0f, 5.0f));
        } else if (f instanceof GPUImageSobelEdgeDetectionFilter) {
            ((GPUImageSobelEdgeDetectionFilter) f).setLineSize(range(percent, 0.0f, 5.0f));
        } else if (f instanceof GPUImageThresholdEdgeDetectionFilter) {
            ((GPUImageThresholdEdgeDetectionFilter) f).setLineSize(range(percent, 0.0f, 5.0f));
            ((GPUImageThresholdEdgeDetectionFilter) f).setThreshold(0.9f);
        } else if (f instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) f).setAngle(range(percent, 0.0f, 2.0f));
        } else if (f instanceof GPUImageVibranceFilter) {
            ((GPUImageVibranceFilter) f).setVibrance(range(percent, -1.2f, 1.2f));
        } else if (f instanceof GPUImageWhiteBalanceFilter) {
            ((GPUImageWhiteBalanceFilter) f).setTemperature(range(percent, 2000.0f, 8000.0f));
        }
    }
}

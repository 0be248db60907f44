/*
 * Renders one watermark template per drawSticker call. The call saves the canvas and hands the
 * template to the drawer of its type group. It then restores the canvas to the saved count and
 * resets the paint, so translations, turns, mirrorings and paint settings from one drawer do not
 * reach the next decoration. Palette and pattern drawers find the photo inside the picture with
 * bordersOf; palettes take colours from paletteOf and bubble points from pointsOf. The texts read
 * the photo's EXIF through exifOf, whose last result stays in two static fields.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import com.welsavex.whiteborder.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Draws one decoration of the edit onto a canvas of the whole picture, for the export
 * (ImageUtils.generateImageBitmap) and for the preview (PipetteView). By group: 0 palettes of the
 * photo's colours (DeviceUtils' swatches, bands and circles, in the border beside the photo where
 * the name gives a side), 1 shapes (MiscUtils' outlines in the stroke colour and width of the
 * panel), 2 EXIF, caption and quote texts (CaptionRenderer, MiscUtils2's motto card), 3 the
 * scattered elements (FutureUtils.drawDecoration), 4 bars of small symbols and coloured corners.
 * Name parts: _W white, _B black, _T translucent, WITHOUT_CODE no hex label, WITH_BG boxed text.
 */
public final class StickerRenderer {
    /**
     * Black at alpha 0x66, returned by colorOf for the TRANSLUCENT suffix; drawText also compares
     * against it to pick white text on translucent EXIF boxes.
     */
    private static final int TRANSLUCENT = 0x66000000;
    /**
     * Seven opaque colours in band order. SHAPE_WAVE_RAINBOW strokes one per band, and the
     * COLOR_BAR_1/2 patterns lay them as bands through RAINBOW_BANDS.
     */
    private static final int[] RAINBOW = {0xFFFF2B22, 0xFFFF7F22, 0xFFEDFF22, 0xFF22FF22, 0xFF22F4FF, 0xFF2239FF, 0xFF5400F7};
    /** RAINBOW as the colour list the band helpers take. */
    private static final List<Integer> RAINBOW_BANDS = Collections.unmodifiableList(Arrays.stream(RAINBOW).boxed().collect(Collectors.toList()));

    /** EXIF texts of the last photo read: its uri, then device, parameters, date and artist. */
    private static Uri exifUri;
    /**
     * Both fields are touched only in the synchronized exifOf, which sets them together, so the
     * cached texts always belong to the cached uri.
     */
    private static String[] exifTexts;

    private StickerRenderer() {
    }

    /**
     * @param scale  export pixels per preview pixel, applied to every size
     * @param export whether the canvas is the exported image (false for the on-screen preview)
     */
    public static void drawSticker(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                   float scale, EditorSettings settings, boolean export) {
        // This return comes before the try, so nothing is drawn and the paint is left as the
        // caller set it.
        if (template == null || settings == null || width <= 0 || height <= 0) {
            return;
        }
        // restoreToCount in finally undoes every save, translate, rotate and scale the group
        // drawers make, even if one of them throws.
        int saved = canvas.save();
        try {
            // Drawers start from fill; the stroked ones switch through outlinePaint.
            paint.setStyle(Paint.Style.FILL);
            // Types outside 0..4 draw nothing.
            switch (template.getType()) {
                case 0:
                    drawPalette(template, canvas, paint, width, height, settings);
                    break;
                case 1:
                    drawShape(template, canvas, paint, width, height, scale, settings);
                    break;
                case 2:
                    drawText(template, canvas, paint, width, height, settings);
                    break;
                case 3:
                    FutureUtils.drawDecoration(template, canvas, paint, width, height, scale, settings);
                    break;
                case 4:
                    drawPattern(template, canvas, paint, width, height, settings);
                    break;
                default:
                    break;
            }
        } finally {
            canvas.restoreToCount(saved);
            // reset() also clears anti-aliasing, which is turned back on for the next decoration.
            paint.reset();
            paint.setAntiAlias(true);
        }
    }

    private static void drawPalette(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                    EditorSettings settings) {
        // With no photo colours nothing is drawn and no border is computed.
        List colors = paletteOf(template, settings);
        if (colors.isEmpty()) {
            return;
        }
        // Each side is at least a tenth of the shorter side, e.g. 80 px on a 1000x800 picture,
        // even where the photo touches the edge.
        float[] border = bordersOf(settings, width, height, Math.min(width, height) * 0.1F);
        String name = template.name();
        // Hex labels are on unless the name has WITHOUT_CODE. The bottom group also requires a
        // PALETTE name, so the P_BOTTOM_* blocks never show them.
        boolean labels = !name.contains("WITHOUT_CODE");
        // Only names ending _B get black dividers; all others get white.
        int divider = name.endsWith("_B") ? Color.BLACK : Color.WHITE;
        switch (template) {
            case PALETTE_LEFT:
            case PALETTE_LEFT_B:
            case PALETTE_LEFT_WITHOUT_CODE:
            case PALETTE_LEFT_WITHOUT_CODE_MAX:
                // The left border gets a drawing area as wide as itself with share 1. The right
                // side passes the whole width and the border's share of it, e.g. a 120 px right
                // border on 1200 px gives 0.1.
                DeviceUtils.drawSideColorBands(canvas, paint, Math.round(border[0]), height, colors, false, 1.0F, labels, divider);
                break;
            case PALETTE_RIGHT:
            case PALETTE_RIGHT_B:
            case PALETTE_RIGHT_WITHOUT_CODE:
            case PALETTE_RIGHT_WITHOUT_CODE_MAX:
                DeviceUtils.drawSideColorBands(canvas, paint, width, height, colors, true, border[2] / width, labels, divider);
                break;
            case PALETTE_TOP:
            case PALETTE_TOP_WITHOUT_CODE:
            case PALETTE_TOP_WITHOUT_CODE_MAX:
                DeviceUtils.drawTopColorBands(canvas, paint, width, height, colors, true, border[1] / height, labels);
                break;
            case PALETTE_BOTTOM:
            case PALETTE_BOTTOM_WITHOUT_CODE:
            case PALETTE_BOTTOM_WITHOUT_CODE_MAX:
            case P_BOTTOM_5_BIG_BLOCK:
            case P_BOTTOM_MAX_BIG_BLOCK:
            case P_BOTTOM_10_BLOCK:
                // Moves the origin to the top of the bottom border, e.g. to 850 for a 150 px
                // border on a 1000 px picture, so top bands exactly border[3] tall fill it.
                canvas.translate(0.0F, height - border[3]);
                DeviceUtils.drawTopColorBands(canvas, paint, width, border[3], colors, false, 1.0F,
                        labels && template.name().startsWith("PALETTE"));
                break;
            case CIRCLES_OVERLAP_LEFT:
                DeviceUtils.drawOverlappingCirclesVertical(border[0] / width, width, height, canvas, paint, colors, false);
                break;
            case CIRCLES_OVERLAP_RIGHT:
                // Turned half round, the right border is where the left one was.
                canvas.rotate(180.0F, width / 2.0F, height / 2.0F);
                DeviceUtils.drawOverlappingCirclesVertical(border[2] / width, width, height, canvas, paint, colors, false);
                break;
            case CIRCLES_OVERLAP_TOP:
                DeviceUtils.drawOverlappingCirclesHorizontal(border[1] / height, width, height, canvas, paint, colors, false);
                break;
            case CIRCLES_OVERLAP_BOTTOM:
                // The same half turn as the right circles: the bottom border takes the top's
                // place, and border[3]'s share is drawn there as a top row.
                canvas.rotate(180.0F, width / 2.0F, height / 2.0F);
                DeviceUtils.drawOverlappingCirclesHorizontal(border[3] / height, width, height, canvas, paint, colors, false);
                break;
            case CIRCLES_LEFT_SPREAD:
            case P_LEFT_SIDE_5_CIRCLE:
                DeviceUtils.drawCircleSwatches(canvas, paint, Math.round(border[0]), height, colors, true);
                break;
            case CIRCLES_RIGHT_SPREAD:
                // Moves the origin to the right border's left edge, e.g. to 1100 on a 1200 px
                // picture with a 100 px border, so swatches laid out in a strip at x 0 land in
                // that border.
                canvas.translate(width - border[2], 0.0F);
                DeviceUtils.drawCircleSwatches(canvas, paint, Math.round(border[2]), height, colors, true);
                break;
            case CIRCLES_TOP_SPREAD:
                DeviceUtils.drawCircleSwatches(canvas, paint, width, Math.round(border[1]), colors, false);
                break;
            case CIRCLES_BOTTOM_SPREAD:
                canvas.translate(0.0F, height - border[3]);
                DeviceUtils.drawCircleSwatches(canvas, paint, width, Math.round(border[3]), colors, false);
                break;
            case PALETTE_CIRCLE:
            case PALETTE_CIRCLE_MAX:
            case P_COLOR_BAR_CIRCLE_H:
                DeviceUtils.drawCircleSwatches(canvas, paint, width, height, colors, false);
                break;
            case P_COLOR_BAR_CIRCLE_V:
                DeviceUtils.drawCircleSwatches(canvas, paint, width, height, colors, true);
                break;
            case BORDER_CIRCLES:
            case BORDER_SQUARES:
                DeviceUtils.drawEdgeMarkersFitted(canvas, paint, width, height, colors, template == WatermarkTemplate.BORDER_CIRCLES);
                break;
            case COLOR_BAR:
            case COLOR_BAR_SPREAD:
                DeviceUtils.drawSquareSwatches(template == WatermarkTemplate.COLOR_BAR ? 0.0F : 0.5F, width, height, canvas, paint, colors, true);
                break;
            case COLOR_BAR_H:
            case COLOR_BAR_SPREAD_H:
                DeviceUtils.drawSquareSwatches(template == WatermarkTemplate.COLOR_BAR_H ? 0.0F : 0.5F, width, height, canvas, paint, colors, false);
                break;
            case COLOR_BAR_RIGHT:
                DeviceUtils.drawSideBars(canvas, paint, width, height, colors);
                break;
            case P_MULTI_COLOR_BLOCK_LEFT:
            case P_MULTI_COLOR_BLOCK_CENTER:
            case P_MULTI_COLOR_BLOCK_RIGHT:
                // drawSideBars keeps 4% of the width to the right of bars 0.21 of the height wide.
                float barsLeft = width - 0.21F * height - 0.04F * width;
                // Shifts the bars from where drawSideBars puts them to the target left edge. On
                // 1000x800 the bars are 168 wide and barsLeft is 792, so LEFT shifts by 40 - 792 =
                // -752 and CENTER by 416 - 792 = -376; RIGHT stays put.
                float target = template == WatermarkTemplate.P_MULTI_COLOR_BLOCK_LEFT ? 0.04F * width
                        : template == WatermarkTemplate.P_MULTI_COLOR_BLOCK_CENTER ? (width - 0.21F * height) / 2.0F : barsLeft;
                canvas.translate(target - barsLeft, 0.0F);
                DeviceUtils.drawSideBars(canvas, paint, width, height, colors);
                break;
            case COLOR_BAR_BOTTOM:
            case P_BOTTOM_ROUND_RECT_7:
                DeviceUtils.drawBottomSwatches(canvas, paint, width, height, colors);
                break;
            case P_TOP_ROUND_RECT_7:
            case P_CENTER_ROUND_RECT_7:
                // drawBottomSwatches ends one swatch width above the given height; a smaller height
                // lifts the row to the top or the middle.
                float swatchWidth = 0.09282701F * width;
                float swatchHeight = 2.409091F * swatchWidth;
                float rowHeight = template == WatermarkTemplate.P_TOP_ROUND_RECT_7 ? swatchHeight + 2.0F * swatchWidth
                        : (height + swatchHeight) / 2.0F + swatchWidth;
                DeviceUtils.drawBottomSwatches(canvas, paint, width, rowHeight, colors);
                break;
            case P_TOP_RECT_6:
                DeviceUtils.drawTopSwatches(canvas, paint, width, colors);
                break;
            case P_BOTTOM_RECT_6:
                // Mirrors top to bottom about the centre, so the top row is drawn along the bottom
                // edge.
                canvas.scale(1.0F, -1.0F, width / 2.0F, height / 2.0F);
                DeviceUtils.drawTopSwatches(canvas, paint, width, colors);
                break;
            case P_RIGHT_5_COLOR_BLOCK:
                DeviceUtils.drawFramedSwatches(canvas, paint, width, height, colors);
                break;
            case P_LEFT_5_COLOR_BLOCK:
                // Mirrors left to right, so the right-side framed swatches show on the left.
                canvas.scale(-1.0F, 1.0F, width / 2.0F, height / 2.0F);
                DeviceUtils.drawFramedSwatches(canvas, paint, width, height, colors);
                break;
            case P_BOTTOM_PALETTE:
            case P_BOTTOM_PALETTE_RECT:
                DeviceUtils.drawLabeledColorBars(canvas, paint, width, height, colors, template == WatermarkTemplate.P_BOTTOM_PALETTE);
                break;
            case P_BUBBLE_5_PALETTE:
            case P_BUBBLE_5:
            case P_BUBBLE_MAX:
                // pointsOf returns at most as many points as there are colours, and the colours
                // are cut to the points found, so each drawn colour has a point; with no photo
                // data both lists are empty.
                ArrayList points = pointsOf(settings, colors.size());
                DeviceUtils.drawColorPoints(canvas, paint, width, height, colors.subList(0, points.size()), points,
                        template == WatermarkTemplate.P_BUBBLE_5_PALETTE);
                break;
            default:
                break;
        }
    }

    /**
     * The photo's colours, heaviest first, turned by the colour scheme picked for the decoration
     * and cut to its number of colours (StyleCatalog.paletteWeights; -1 or none keeps all).
     */
    private static List paletteOf(WatermarkTemplate template, EditorSettings settings) {
        ArrayList colors = new ArrayList();
        RenderResult data = settings.photoData;
        // The colours must be a List of ColorCandidate; any other form of data yields an empty
        // palette.
        if (data == null || data.colors == null || !(data.colors.colors instanceof List)) {
            return colors;
        }
        // Sorts a copy, heaviest first, so the stored list keeps its order.
        ArrayList<ColorCandidate> found = new ArrayList<>((List<ColorCandidate>) data.colors.colors);
        found.sort((a, b) -> b.weight - a.weight);
        for (ColorCandidate candidate : found) {
            colors.add(Integer.valueOf(candidate.id));
        }
        if (colors.isEmpty()) {
            return colors;
        }
        StyleValue scheme = StyleRegistry.INSTANCE.findForTemplate(template);
        if (scheme != null) {
            // Rotates left by the scheme value modulo the count: value 7 on five colours moves c2
            // to the front, giving c2, c3, c4, c0, c1.
            Collections.rotate(colors, -(scheme.value % colors.size()));
        }
        // The count is -1 when the template has no entry.
        int count = StyleCatalog.paletteWeights.get(template.ordinal(), -1);
        // A count of 0, of -1 or of at least the number of colours keeps them all; otherwise the
        // first count colours are copied out of the sublist view.
        return count > 0 && count < colors.size() ? new ArrayList(colors.subList(0, count)) : colors;
    }

    /** Up to count of the random points found at loading, as fractions of the picture. */
    private static ArrayList pointsOf(EditorSettings settings, int count) {
        ArrayList points = new ArrayList();
        RenderResult data = settings.photoData;
        // Any missing piece gives no points, and the bubble palettes then draw nothing.
        if (data == null || data.points == null || data.imageAttr == null) {
            return points;
        }
        Size size = data.imageAttr.getSize();
        for (int i = 0; i < data.points.size() && i < count; i++) {
            PointF point = (PointF) data.points.get(i);
            // Converts image pixels to fractions: (300, 200) on a 1200x800 image gives (0.25,
            // 0.25). Math.max(1, ...) keeps a zero size from dividing by zero.
            points.add(new PointF(point.x / Math.max(1, size.getWidth()), point.y / Math.max(1, size.getHeight())));
        }
        return points;
    }

    /**
     * The free space between the photo and the left, top, right and bottom edge, laid out as
     * ImageUtils.generateImageBitmap lays out the picture; at least least (palettes take a tenth of
     * the shorter side, so they show even on a photo without a border there).
     */
    private static float[] bordersOf(EditorSettings settings, int width, int height, float least) {
        ImageAttr attr = settings.bitmapHolder;
        ImageLayoutItem layout = settings.filter;
        // Without image attributes, a layout or a nonzero size, every side falls back to least.
        if (attr == null || layout == null || attr.width == 0 || attr.height == 0) {
            return new float[]{least, least, least, least};
        }
        Size size = attr.getSize();
        float photoWidth = size.getWidth();
        float photoHeight = size.getHeight();
        // A non-positive remaining scale counts as 1, which adds no border.
        float remaining = settings.getRemainingScale() > 0.0F ? settings.getRemainingScale() : 1.0F;
        float canvasWidth;
        float canvasHeight;
        if (layout.mode == 0) {
            // Mode 0 adds the same amount to the width and to the height. The amount comes from
            // the width when getAspectRatio() is at least 1 and from the height otherwise:
            // remaining 0.8 on a 4000 px side gives (1.25 - 1) * 4000 = 1000.
            float border = (1.0F / remaining - 1.0F) * (attr.getAspectRatio() >= 1.0F ? photoWidth : photoHeight);
            canvasWidth = photoWidth + border;
            canvasHeight = photoHeight + border;
        } else if (layout.ratio >= attr.getAspectRatio()) {
            canvasWidth = photoWidth / remaining;
            canvasHeight = canvasWidth * layout.ratio;
        } else {
            canvasHeight = photoHeight / remaining;
            canvasWidth = canvasHeight / layout.ratio;
        }
        // Scales the photo to the drawing: on a 1000 px wide picture, a photo that is 0.8 of the
        // canvas is 800 px wide; with centerX 0.5 it starts at 100 and leaves 100 on the right.
        float shownWidth = width * photoWidth / canvasWidth;
        float shownHeight = height * photoHeight / canvasHeight;
        float left = width * settings.centerX - shownWidth / 2.0F;
        float top = height * settings.centerY - shownHeight / 2.0F;
        // Each side is clamped to at least least; a photo pushed past an edge gives a negative raw
        // value, which also clamps to least.
        return new float[]{Math.max(least, left), Math.max(least, top),
                Math.max(least, width - left - shownWidth), Math.max(least, height - top - shownHeight)};
    }

    private static void drawShape(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                  float scale, EditorSettings settings) {
        String name = template.name();
        // A colour picked in the panel wins; otherwise _W draws white and the others black.
        android.content.SharedPreferences prefs = PreferenceStore.get("").prefs;
        int color = prefs.contains("shape_stroke_color") ? prefs.getInt("shape_stroke_color", Color.BLACK)
                : name.endsWith("_W") ? Color.WHITE : Color.BLACK;
        // The stroke grows with the panel's width setting: stroke.width 1 on a 1000x800 picture
        // gives 800 * 0.006 * 2 = 9.6 px.
        float stroke = Math.min(width, height) * 0.006F * (ShapeSettings.stroke.width + 1);
        // Half the shorter side: the centred square that the star and the heart fill.
        float side = Math.min(width, height) * 0.5F;
        switch (template) {
            case RECT_W:
            case RECT_B:
                // RECT uses twice the stroke. RECT_3 draws both the plain and the inset rectangle,
                // and RECT_RHOMBUS adds a four-sided polygon.
                MiscUtils.drawRect(stroke * 2.0F, width, height, color, canvas, paint);
                break;
            case RECT_2_W:
            case RECT_2_B:
                MiscUtils.drawInsetRect(stroke, width, height, color, canvas, paint);
                break;
            case RECT_3_W:
            case RECT_3_B:
                MiscUtils.drawRect(stroke * 2.0F, width, height, color, canvas, paint);
                MiscUtils.drawInsetRect(stroke, width, height, color, canvas, paint);
                break;
            case RECT_RHOMBUS_W:
            case RECT_RHOMBUS_B:
                MiscUtils.drawRect(stroke * 2.0F, width, height, color, canvas, paint);
                MiscUtils.drawRegularPolygon(stroke, width, height, 4, color, canvas, paint);
                break;
            case PLUS_W:
            case PLUS_B:
                MiscUtils.drawCrossLines(canvas, paint, width, height, color, stroke, 0.5F, 0.5F);
                break;
            case CROSS_TOP_LEFT:
            case CROSS_TOP_RIGHT:
            case CROSS_BOTTOM_RIGHT:
            case CROSS_BOTTOM_LEFT:
                // The first fraction is 1/3 for TOP names and 2/3 otherwise, the second 1/3 for
                // LEFT names and 2/3 otherwise; PLUS passes 0.5 for both.
                MiscUtils.drawCrossLines(canvas, paint, width, height, color, stroke,
                        name.contains("TOP") ? 1.0F / 3.0F : 2.0F / 3.0F, name.contains("LEFT") ? 1.0F / 3.0F : 2.0F / 3.0F);
                break;
            case NINE_PATTERN_GRID_W:
            case NINE_PATTERN_GRID_B:
                MiscUtils.drawGrid(stroke, width, height, color, canvas, paint);
                break;
            case DOUBLE_QUOTES_W:
            case DOUBLE_QUOTES_B:
                // The quote shapes are sized by scale, not by stroke.
                MiscUtils.drawDualShape(scale, width, height, color, canvas, paint);
                break;
            case DOUBLE_QUOTES_2:
                // DOUBLE_QUOTES_2 is the same shape mirrored left to right.
                canvas.scale(-1.0F, 1.0F, width / 2.0F, height / 2.0F);
                MiscUtils.drawDualShape(scale, width, height, color, canvas, paint);
                break;
            case ZIG_ZAG_LINE_1:
                MiscUtils.drawVShape(canvas, paint, width, height, color, stroke, 0.5F);
                break;
            case ZIG_ZAG_LINE_2:
                MiscUtils.drawDiagonalCross(canvas, paint, width, height, color, stroke, 0.5F);
                break;
            case HORIZONTAL_LINE:
            case VERTICAL_LINE:
                MiscUtils.drawCenterLine(stroke, width, height, color, canvas, paint, template == WatermarkTemplate.HORIZONTAL_LINE);
                break;
            case TRIANGLE_W:
            case TRIANGLE_B:
                // The polygon starts at its right-hand point; turned a quarter back it points up.
                canvas.rotate(-90.0F, width / 2.0F, height / 2.0F);
                MiscUtils.drawRegularPolygon(stroke, width, height, 3, color, canvas, paint);
                break;
            case RHOMBUS_W:
            case RHOMBUS_B:
            case HEXAGONAL_W:
            case HEXAGONAL_B:
            case OCTAGON_W:
            case OCTAGON_B:
                // Sides by prefix: RHOMBUS 4, HEX 6, otherwise 8 for the octagons.
                MiscUtils.drawRegularPolygon(stroke, width, height, name.startsWith("RHOMBUS") ? 4 : name.startsWith("HEX") ? 6 : 8,
                        color, canvas, paint);
                break;
            case PENTAGRAM_W:
            case PENTAGRAM_B:
                outlinePaint(paint, color, stroke);
                MiscUtils.drawStar(canvas, paint, (width - side) / 2.0F, (height - side) / 2.0F, side);
                break;
            case HEART_W:
            case HEART_B:
                outlinePaint(paint, color, stroke);
                // The leaf shape is drawn from the origin, so the canvas moves to the corner of
                // the centred square first.
                canvas.translate((width - side) / 2.0F, (height - side) / 2.0F);
                MiscUtils.drawLeafShape(canvas, paint, side, side);
                break;
            case DISTURB_CIRCLE:
            case DISTURB_POINT:
            case DISTURB_LINE:
                drawDisturb(template, canvas, paint, width, height, color, stroke, settings);
                break;
            case PARALLEL_LINES:
            case PARALLEL_LINES_2:
            case PARALLEL_LINES_5_LEFT:
            case PARALLEL_LINES_5_RIGHT:
            case PARALLEL_LINES_3X_LEFT:
            case PARALLEL_LINES_3X_RIGHT:
            case EIGHT_LINE_TOP:
            case EIGHT_LINE_BOTTOM:
            case EIGHT_LINE_LEFT:
            case EIGHT_LINE_RIGHT:
            case EIGHT_LINE_TOP_LEFT:
            case EIGHT_LINE_TOP_LEFT_FLIP:
            case EIGHT_LINE_BOTTOM_RIGHT:
            case EIGHT_LINE_BOTTOM_RIGHT_FLIP:
                drawLines(template, canvas, paint, width, height, color, stroke);
                break;
            case SHAPE_FIBONACCI_RECT:
            case SHAPE_SPIRALS:
            case SHAPE_TWISTED_SHAPE:
            case SHAPE_VORTEX_EFFECT:
            case SHAPE_VORTEX_EFFECT2:
            case SHAPE_WAVE_RAINBOW:
                drawCurves(template, canvas, paint, width, height, color, stroke);
                break;
            default:
                // drawOutline matches the rest by name prefix and draws nothing for a name it
                // doesn't know.
                drawOutline(template, canvas, paint, width, height, color, stroke);
                break;
        }
    }

    /**
     * Callers that need filled parts set FILL after this.
     */
    private static void outlinePaint(TextPaint paint, int color, float stroke) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    /** The outlines no helper draws: frames, circle, sector, crosses, the REC mark and edge patterns. */
    private static void drawOutline(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                    int color, float stroke) {
        outlinePaint(paint, color, stroke);
        // inset is 4% of the shorter side, e.g. 32 px on 1000x800. It sets the margins, the corner
        // radius, the cut and the pattern spacing.
        float inset = Math.min(width, height) * 0.04F;
        float side = Math.min(width, height) * 0.5F;
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        String name = template.name();
        if (name.startsWith("ROUNDED_CORNER_RECT")) {
            canvas.drawRoundRect(inset, inset, width - inset, height - inset, inset * 2.0F, inset * 2.0F, paint);
        } else if (name.startsWith("CUT_CORNER_RECT")) {
            // Draws an octagon: the inset rectangle with each corner cut off 2 * inset along both
            // edges.
            Path path = new Path();
            float cut = inset * 2.0F;
            path.moveTo(inset + cut, inset);
            path.lineTo(width - inset - cut, inset);
            path.lineTo(width - inset, inset + cut);
            path.lineTo(width - inset, height - inset - cut);
            path.lineTo(width - inset - cut, height - inset);
            path.lineTo(inset + cut, height - inset);
            path.lineTo(inset, height - inset - cut);
            path.lineTo(inset, inset + cut);
            path.close();
            canvas.drawPath(path, paint);
        } else if (name.startsWith("SCAN_FRAME")) {
            // Corner brackets a quarter of the shorter side long.
            float arm = side / 2.0F;
            float[] xs = {inset, width - inset};
            float[] ys = {inset, height - inset};
            for (float x : xs) {
                for (float y : ys) {
                    // Each arm points inward: a corner left of centre draws to the right, and one
                    // above centre draws down.
                    canvas.drawLine(x, y, x + (x < cx ? arm : -arm), y, paint);
                    canvas.drawLine(x, y, x, y + (y < cy ? arm : -arm), paint);
                }
            }
        } else if (name.startsWith("RECT_STROKE_OFFSET")) {
            // The second rectangle is the first moved by one inset: left for names ending LEFT, up
            // for names with TOP, right and down otherwise.
            float dx = name.endsWith("LEFT") ? -inset : inset;
            float dy = name.contains("TOP") ? -inset : inset;
            canvas.drawRect(inset * 2.0F, inset * 2.0F, width - inset * 2.0F, height - inset * 2.0F, paint);
            canvas.drawRect(inset * 2.0F + dx, inset * 2.0F + dy, width - inset * 2.0F + dx, height - inset * 2.0F + dy, paint);
        } else if (name.startsWith("CIRCLE")) {
            // The radius is 0.96 of half the shorter side, e.g. 384 on 1000x800.
            canvas.drawCircle(cx, cy, side * 0.96F, paint);
        } else if (name.startsWith("SECTOR")) {
            float radius = side * 0.96F;
            // Canvas angles run clockwise from three o'clock, so 225 to 315 degrees is a quarter
            // wedge opening upward from the centre.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, 225.0F, 90.0F, true, paint);
        } else if (name.startsWith("X_")) {
            canvas.drawLine(0.0F, 0.0F, width, height, paint);
            canvas.drawLine(width, 0.0F, 0.0F, height, paint);
        } else if (name.equals("SHAPE_SLASH")) {
            canvas.drawLine(0.0F, height, width, 0.0F, paint);
        } else if (name.equals("SHAPE_BACKSLASH")) {
            canvas.drawLine(0.0F, 0.0F, width, height, paint);
        } else if (name.startsWith("REC_")) {
            // A red recording dot and REC in the top left corner.
            paint.setStyle(Paint.Style.FILL);
            // The dot's diameter is one and a half insets and the text is 1.2 times that, placed
            // to the right of the dot.
            float size = inset * 1.5F;
            paint.setColor(0xFFFF3B30);
            canvas.drawCircle(inset + size / 2.0F, inset + size / 2.0F, size / 2.0F, paint);
            paint.setColor(color);
            paint.setTextSize(size * 1.2F);
            paint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            canvas.drawText("REC", inset + size * 1.5F, TraceSection.getBaseline(paint, inset + size / 2.0F, paint.getFontMetrics()), paint);
        } else if (name.startsWith("PATTERN_2")) {
            // Short diagonal hatches along the four edges.
            for (float x = 0.0F; x < width; x += inset * 2.0F) {
                canvas.drawLine(x, inset, x + inset, 0.0F, paint);
                canvas.drawLine(x, height, x + inset, height - inset, paint);
            }
            for (float y = 0.0F; y < height; y += inset * 2.0F) {
                canvas.drawLine(0.0F, y + inset, inset, y, paint);
                canvas.drawLine(width - inset, y + inset, width, y, paint);
            }
        } else if (name.startsWith("PATTERN")) {
            // A row of dots along the four edges.
            paint.setStyle(Paint.Style.FILL);
            // Dots of radius stroke, every 2 * inset, half an inset in from each edge.
            for (float x = inset; x < width; x += inset * 2.0F) {
                canvas.drawCircle(x, inset / 2.0F, stroke, paint);
                canvas.drawCircle(x, height - inset / 2.0F, stroke, paint);
            }
            for (float y = inset; y < height; y += inset * 2.0F) {
                canvas.drawCircle(inset / 2.0F, y, stroke, paint);
                canvas.drawCircle(width - inset / 2.0F, y, stroke, paint);
            }
        }
    }

    /** Parallel strokes across the picture, or eight short strokes along the side the name gives. */
    private static void drawLines(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                  int color, float stroke) {
        outlinePaint(paint, color, stroke);
        String name = template.name();
        if (name.startsWith("EIGHT_LINE")) {
            // Side lines run across the top; turn the canvas for the others.
            if (name.endsWith("FLIP")) {
                // The FLIP variants mirror left to right before the turns below.
                canvas.scale(-1.0F, 1.0F, width / 2.0F, height / 2.0F);
            }
            float length = Math.min(width, height) * 0.08F;
            // The corner names are TOP_LEFT and BOTTOM_RIGHT, with or without FLIP.
            boolean corner = name.contains("TOP_LEFT") || name.contains("BOTTOM_RIGHT");
            // Any name with BOTTOM, BOTTOM_RIGHT included, is turned half round, so its lines land
            // along the bottom.
            if (name.contains("BOTTOM")) {
                canvas.rotate(180.0F, width / 2.0F, height / 2.0F);
            } else if (name.endsWith("LEFT") && !corner) {
                canvas.rotate(-90.0F, width / 2.0F, height / 2.0F);
                // Turning a quarter about the centre and shifting by half the size difference puts
                // the origin at a corner with x running along that side, which is why the span
                // below uses the height.
                canvas.translate((width - height) / 2.0F, (height - width) / 2.0F);
            } else if (name.endsWith("RIGHT") && !corner) {
                canvas.rotate(90.0F, width / 2.0F, height / 2.0F);
                canvas.translate((width - height) / 2.0F, (height - width) / 2.0F);
            }
            boolean turned = name.endsWith("LEFT") && !corner || name.endsWith("RIGHT") && !corner;
            // Side lines spread over 80% of their edge, centred; corner lines over 40%, starting
            // one length in. For TOP on 1000x800: length 64, span 800, start 100, lines every
            // 114.3 px from 100 to 900.
            float span = (turned ? height : width) * (corner ? 0.4F : 0.8F);
            float start = corner ? length : ((turned ? height : width) - span) / 2.0F;
            for (int i = 0; i < 8; i++) {
                float x = start + span * i / 7.0F;
                // Lines run from half a length to one and a half lengths in from the edge; corner
                // lines lean by one length.
                canvas.drawLine(x, length * 0.5F, corner ? x + length : x, length * 1.5F, paint);
            }
            return;
        }
        // Checked in order: a 5 in the name gives 5, 3X gives 9, a _2 ending gives 2, otherwise 3.
        int count = name.contains("5") ? 5 : name.contains("3X") ? 9 : name.endsWith("_2") ? 2 : 3;
        float gap = Math.min(width, height) * 0.05F;
        // RIGHT names are the LEFT ones mirrored.
        if (name.endsWith("RIGHT")) {
            canvas.scale(-1.0F, 1.0F, width / 2.0F, height / 2.0F);
        }
        for (int i = 0; i < count; i++) {
            float offset = (i - (count - 1) / 2.0F) * gap + (name.contains("LEFT") || name.contains("RIGHT") ? -width / 4.0F : 0.0F);
            // Diagonals from the bottom edge to the top edge.
            canvas.drawLine(width / 2.0F + offset - height / 2.0F, height, width / 2.0F + offset + height / 2.0F, 0.0F, paint);
        }
    }

    /** Spirals, a twisted square, a vortex of turned squares and a rainbow wave, centred. */
    private static void drawCurves(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                   int color, float stroke) {
        outlinePaint(paint, color, stroke);
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        float radius = Math.min(width, height) * 0.4F;
        Path path = new Path();
        switch (template) {
            case SHAPE_WAVE_RAINBOW:
                for (int band = 0; band < RAINBOW.length; band++) {
                    path.reset();
                    // Bands are 2 * stroke apart and centred on the middle; with seven bands the
                    // first is 3.5 steps above it.
                    float y = cy + (band - RAINBOW.length / 2.0F) * stroke * 2.0F;
                    path.moveTo(0.0F, y);
                    // About 60 segments across; Math.max keeps the step at least 1 on narrow
                    // pictures.
                    for (int x = 0; x <= width; x += Math.max(1, width / 60)) {
                        // Two full sine periods across the width, with an amplitude of 15% of
                        // radius.
                        path.lineTo(x, (float) (y + Math.sin(x * 4.0 * Math.PI / width) * radius * 0.15F));
                    }
                    paint.setColor(RAINBOW[band]);
                    canvas.drawPath(path, paint);
                }
                break;
            case SHAPE_VORTEX_EFFECT:
            case SHAPE_VORTEX_EFFECT2:
            case SHAPE_TWISTED_SHAPE:
                // 3 squares for the twisted shape, 12 for the vortices.
                int turns = template == WatermarkTemplate.SHAPE_TWISTED_SHAPE ? 3 : 12;
                for (int i = 0; i < turns; i++) {
                    // The squares shrink in even steps of radius / (turns + 1): for 3 turns, 1,
                    // 0.75 and 0.5 of radius.
                    float size = radius * (1.0F - i / (float) (turns + 1));
                    // save and restore keep each square's turn from adding to the next;
                    // VORTEX_EFFECT2 turns the other way.
                    canvas.save();
                    canvas.rotate(i * (template == WatermarkTemplate.SHAPE_VORTEX_EFFECT2 ? -15.0F : 15.0F), cx, cy);
                    canvas.drawRect(cx - size, cy - size, cx + size, cy + size, paint);
                    canvas.restore();
                }
                break;
            default:
                // A spiral of quarter turns; the Fibonacci one grows by the golden ratio.
                float step = template == WatermarkTemplate.SHAPE_FIBONACCI_RECT ? 0.618F : 0.8F;
                float size = radius;
                float x = cx - radius;
                float y = cy - radius;
                // Draws at most ten quarter arcs, stopping once the square is 1 px or less.
                for (int i = 0; i < 10 && size > 1.0F; i++) {
                    if (template == WatermarkTemplate.SHAPE_FIBONACCI_RECT) {
                        canvas.drawRect(x, y, x + size, y + size, paint);
                    }
                    // Each arc is the next quarter turn, starting at 180 degrees, inside a square
                    // twice the current size.
                    canvas.drawArc(x, y, x + size * 2.0F, y + size * 2.0F, 180.0F + i * 90.0F, 90.0F, false, paint);
                    x += (i % 4 == 0 || i % 4 == 3) ? size * (1.0F - step) : 0.0F;
                    y += (i % 4 == 1 || i % 4 == 0) ? size * (1.0F - step) : 0.0F;
                    // The size shrinks by step each turn: radius 320 with step 0.8 gives 320, 256,
                    // 204.8 and so on.
                    size *= step;
                }
                break;
        }
    }

    /** Circles, dots or strokes scattered at the random points and rectangles found at loading. */
    private static void drawDisturb(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                    int color, float stroke, EditorSettings settings) {
        RenderResult data = settings.photoData;
        // Without loaded data nothing is drawn.
        if (data == null || data.imageAttr == null) {
            return;
        }
        outlinePaint(paint, color, stroke);
        Size size = data.imageAttr.getSize();
        // Image pixels to drawing pixels on each axis; Math.max(1, ...) guards against a zero
        // size.
        float sx = width / (float) Math.max(1, size.getWidth());
        float sy = height / (float) Math.max(1, size.getHeight());
        if (template == WatermarkTemplate.DISTURB_LINE) {
            for (Object item : data.rects) {
                Rect rect = (Rect) item;
                // Each rectangle becomes its diagonal from top left to bottom right.
                canvas.drawLine(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy, paint);
            }
            return;
        }
        if (template == WatermarkTemplate.DISTURB_POINT) {
            paint.setStyle(Paint.Style.FILL);
        }
        // DISTURB_POINT uses points, filled; DISTURB_CIRCLE uses points2, stroked.
        List points = template == WatermarkTemplate.DISTURB_POINT ? data.points : data.points2;
        for (int i = 0; i < points.size(); i++) {
            PointF point = (PointF) points.get(i);
            // Points get 1.5 strokes. Circles cycle through 4, 6, 8 and 10 strokes, e.g. the sixth
            // (i 5) gets 6.
            canvas.drawCircle(point.x * sx, point.y * sy, stroke * (template == WatermarkTemplate.DISTURB_POINT ? 1.5F : 4.0F + i % 4 * 2), paint);
        }
    }

    private static void drawText(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                 EditorSettings settings) {
        String name = template.name();
        // exifOf always gives four non-null texts, empty where the photo has no value.
        String[] exif = exifOf(settings.inputUri);
        String device = exif[0];
        // A photo without EXIF data says so once, in place of its parameters.
        String params = exif[1].isEmpty() ? string(R.string.no_exif_data) : exif[1];
        String date = exif[2];
        // When there is a date, it follows the parameters after two spaces.
        String shot = date.isEmpty() ? params : params + "  " + date;
        // The author falls back from the artist to the camera name, then to the device model.
        String author = exif[3].isEmpty() ? (device.isEmpty() ? Build.MODEL : device) : exif[3];
        String capturedBy = string(R.string.decor_captured_by, author);
        CaptionColors theme = TextThemes.get(((StyleSettings) ((LazyValue) StyleSettings.instance).getValue()).themeIndex);
        // Boxed texts need a box: a theme without one gets its text colour's contrast, translucent.
        CaptionColors boxed = theme.backgroundColor != 0 ? theme
                : new CaptionColors(theme.textColor, ContrastColors.textColorFor(theme.textColor) & 0x99FFFFFF);
        if (name.startsWith("EXIF_1_") || name.startsWith("EXIF_2_")) {
            // substring(7) drops the seven-character EXIF_1_ or EXIF_2_ prefix, leaving the colour
            // name.
            int color = colorOf(name.substring(7));
            // EXIF_1_ draws boxed text on the colour, in the colour's contrast, or in white on
            // translucent. EXIF_2_ draws unboxed text in the colour, with translucent drawn as
            // white at alpha 0xB3.
            CaptionColors colors = name.startsWith("EXIF_1_")
                    ? new CaptionColors(color == TRANSLUCENT ? Color.WHITE : ContrastColors.textColorFor(color), color)
                    : new CaptionColors(color == TRANSLUCENT ? 0xB3FFFFFF : color, 0);
            CaptionRenderer.drawWrappedText(canvas, paint, width, height, colors, Layout.Alignment.ALIGN_CENTER,
                    join(device, shot), name.startsWith("EXIF_1_"));
            return;
        }
        if (name.startsWith("QUOTES_")) {
            // ICON gives style 1 and the icon flag, LINE gives style 2, otherwise 0. The colour is
            // the name's last part, e.g. QUOTES_LINE_WHITE gives style 2 and white.
            int style = name.startsWith("QUOTES_ICON_") ? 1 : name.startsWith("QUOTES_LINE_") ? 2 : 0;
            MiscUtils2.drawMottoCard(canvas, paint, width, height, colorOf(name.substring(name.lastIndexOf('_') + 1)), style, style == 1);
            return;
        }
        switch (template) {
            case TEXT_QUOTE_NONE:
            case TEXT_QUOTE_LINE:
            case TEXT_QUOTE_ICON:
                // The quote card takes the boxed colours' background, so it has one even when the
                // theme doesn't.
                MiscUtils2.drawMottoCard(canvas, paint, width, height, boxed.backgroundColor,
                        template == WatermarkTemplate.TEXT_QUOTE_ICON ? 1 : template == WatermarkTemplate.TEXT_QUOTE_LINE ? 2 : 0,
                        template == WatermarkTemplate.TEXT_QUOTE_ICON);
                break;
            case TEXT_QUOTE_LEFT:
            case TEXT_QUOTE_CENTER:
                CaptionRenderer.drawWrappedText(canvas, paint, width, height, theme,
                        template == WatermarkTemplate.TEXT_QUOTE_LEFT ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER,
                        MiscUtils2.getMotto(), false);
                break;
            case TEXT_SHOOTING_BL_TIME:
            case TEXT_SHOOTING_TIME_BL_WITH_BG:
            case TEXT_CAPTURED_BY_BL:
            case TEXT_CAPTURED_BY_BL_WITH_BG:
            case TEXT_AT_BL:
            case TEXT_AT_BL_WITH_BG:
                // WITH_BG names take the boxed colours and a box.
                CaptionRenderer.drawLeftLabel(canvas, paint, width, height, name.endsWith("WITH_BG") ? boxed : theme,
                        name.endsWith("WITH_BG"), labelOf(name, date, capturedBy, author));
                break;
            case TEXT_SHOOTING_BR_TIME:
            case TEXT_SHOOTING_TIME_BR_WITH_BG:
            case TEXT_CAPTURED_BY_BR:
            case TEXT_CAPTURED_BY_BR_WITH_BG:
            case TEXT_AT_BR:
            case TEXT_AT_BR_WITH_BG:
                CaptionRenderer.drawRightLabel(canvas, paint, width, height, name.endsWith("WITH_BG") ? boxed : theme,
                        name.endsWith("WITH_BG"), labelOf(name, date, capturedBy, author));
                break;
            case TEXT_NUM_0:
            case TEXT_NUM_1:
            case TEXT_NUM_2:
            case TEXT_NUM_3:
            case TEXT_NUM_4:
            case TEXT_NUM_5:
            case TEXT_NUM_6:
            case TEXT_NUM_7:
            case TEXT_NUM_8:
            case TEXT_NUM_9:
                // The last character of the name is the digit shown, e.g. TEXT_NUM_7 shows 7.
                CaptionRenderer.drawCornerBadge(canvas, paint, width, height, boxed, name.substring(name.length() - 1));
                break;
            default:
                // The centred EXIF and caption texts, from the longest to the shortest.
                String text;
                // Any other group-2 template lands here; one that none of the checks below matches
                // shows the parameters alone.
                if (template == WatermarkTemplate.EXIF_ALIGN_CENTER_FULL || template == WatermarkTemplate.TEXT_EXIF_TEXT
                        || template == WatermarkTemplate.TEXT_EXIF_TEXT_ICON) {
                    text = join(device, shot);
                } else if (template == WatermarkTemplate.EXIF_ALIGN_CENTER_LONG || template == WatermarkTemplate.TEXT_EXIF_TEXT_NO_DATE) {
                    text = join(device, params);
                } else if (template == WatermarkTemplate.EXIF_EXIF_CAPTURED_BY || template == WatermarkTemplate.EXIF_EXIF_CAPTURED_BY_ICON) {
                    text = join(params, capturedBy);
                } else if (template == WatermarkTemplate.EXIF_SHOT_ON_CAPTURED_BY) {
                    text = join(string(R.string.decor_shot_on, device.isEmpty() ? Build.MODEL : device), capturedBy);
                } else if (template == WatermarkTemplate.EXIF_ALIGN_CENTER_CREATED_BY) {
                    text = join(params, string(R.string.decor_created_by, author));
                } else if (template == WatermarkTemplate.TEXT_CENTER_CAPTURED_BY || template == WatermarkTemplate.TEXT_CENTER_CAPTURED_BY_2) {
                    text = capturedBy;
                } else {
                    text = params;
                }
                // Only TEXT_CENTER_CAPTURED_BY_2 is boxed.
                boolean box = template == WatermarkTemplate.TEXT_CENTER_CAPTURED_BY_2;
                CaptionRenderer.drawWrappedText(canvas, paint, width, height, box ? boxed : theme, Layout.Alignment.ALIGN_CENTER, text, box);
                // ICON names that reach here include TEXT_EXIF_TEXT_ICON and
                // EXIF_EXIF_CAPTURED_BY_ICON.
                if (name.endsWith("_ICON")) {
                    // The picked icon at the right of a bottom band as tall as the motto card's.
                    float band = Math.min(width, height) * 0.13F;
                    canvas.translate(0.0F, height - band);
                    MiscUtils2.drawLeadingQuoteImage(canvas, paint, ContrastColors.textColorFor(theme.textColor), band, band, width * 0.03F, width);
                }
                break;
        }
    }

    private static String string(int id, Object... args) {
        // args fill the format placeholders of the string resource.
        return AppContextProvider.getApplication().getString(id, args);
    }

    private static String labelOf(String name, String date, String capturedBy, String author) {
        // SHOOTING names show the date or the no-EXIF text, AT names show @ and the author, and
        // the rest show the captured-by text.
        return name.startsWith("TEXT_SHOOTING") ? (date.isEmpty() ? string(R.string.no_exif_data) : date) : name.startsWith("TEXT_AT") ? "@" + author : capturedBy;
    }

    private static String join(String first, String second) {
        // Joins with a line break and drops an empty side; two empty texts give an empty one.
        return first.isEmpty() ? second : second.isEmpty() ? first : first + "\n" + second;
    }

    /** The colour a name ends with: WHITE, BLACK, TRANSLUCENT, GRAY or GREY, or six hex digits. */
    private static int colorOf(String suffix) {
        switch (suffix) {
            case "WHITE":
                return Color.WHITE;
            case "BLACK":
                return Color.BLACK;
            case "TRANSLUCENT":
                return TRANSLUCENT;
            case "GRAY":
            case "GREY":
                return 0xFF9E9E9E;
            default:
                // Any other suffix must be six hex digits; otherwise Color.parseColor throws
                // IllegalArgumentException.
                return Color.parseColor("#" + suffix);
        }
    }

    /** Whether the decoration shows EXIF values and the photo has none, so that it says "No EXIF data". */
    public static boolean lacksExif(WatermarkTemplate template, Uri uri) {
        String name = template.name();
        // The photo counts as lacking EXIF only when all four texts are empty, the artist
        // included.
        return (name.contains("EXIF") || name.startsWith("TEXT_SHOOTING")) && TextUtils.join("", exifOf(uri)).isEmpty();
    }

    /**
     * The photo's camera ("Make Model"), shooting parameters ("50mm f/1.8 1/200s ISO100"), date and
     * artist from its EXIF data; empty texts where it has none. The last photo's are kept.
     */
    private static synchronized String[] exifOf(Uri uri) {
        // A cache hit needs an equal non-null uri; a null uri is recomputed each time as four
        // empty texts.
        if (uri != null && uri.equals(exifUri)) {
            return exifTexts;
        }
        String[] texts = {"", "", "", ""};
        if (uri != null) {
            // try-with-resources closes the stream; openInputStream may return null, which leaves
            // the texts empty.
            try (InputStream in = AppContextProvider.getApplication().getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    ExifInterface exif = new ExifInterface(in);
                    String make = valueOf(exif, ExifInterface.TAG_MAKE);
                    String model = valueOf(exif, ExifInterface.TAG_MODEL);
                    // A model that already starts with the make is used alone: make Maker with
                    // model Maker Z5 gives Maker Z5, and with model Z5 it also gives Maker Z5. An
                    // empty make leaves the model as it is.
                    texts[0] = model.startsWith(make) ? model : (make + " " + model).trim();
                    ArrayList<String> params = new ArrayList<>();
                    double focal = exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0);
                    if (focal > 0) {
                        // The focal length is rounded to whole millimetres, e.g. 23.6 gives 24mm;
                        // a zero or missing value is left out.
                        params.add(Math.round(focal) + "mm");
                    }
                    double aperture = exif.getAttributeDouble(ExifInterface.TAG_F_NUMBER, 0);
                    if (aperture > 0) {
                        // One decimal, with .0 removed: 1.8 gives f/1.8 and 2.0 gives f/2.
                        params.add(String.format(Locale.US, "f/%.1f", aperture).replace(".0", ""));
                    }
                    double exposure = exif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0);
                    if (exposure > 0) {
                        // Times under a second show as 1 over the rounded reciprocal: 0.005 gives
                        // 1/200s and 0.4 gives 1/3s, while 2.0 gives 2s.
                        params.add(exposure < 1 ? "1/" + Math.round(1 / exposure) + "s" : Math.round(exposure) + "s");
                    }
                    String iso = valueOf(exif, ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY);
                    if (!iso.isEmpty()) {
                        params.add("ISO" + iso);
                    }
                    texts[1] = TextUtils.join(" ", params);
                    String date = valueOf(exif, ExifInterface.TAG_DATETIME_ORIGINAL);
                    // "2024:05:01 10:20:30" shows as "2024.05.01 10:20".
                    texts[2] = date.length() >= 16 ? date.substring(0, 10).replace(':', '.') + date.substring(10, 16) : date;
                    texts[3] = valueOf(exif, ExifInterface.TAG_ARTIST);
                }
            } catch (Exception e) {
                // The texts filled before a failure are kept and cached.
                ErrorLogger.log(e);
            }
        }
        // The result is cached even after a failure, so the same uri is not reopened until another
        // uri is asked for.
        exifUri = uri;
        exifTexts = texts;
        return texts;
    }

    private static String valueOf(ExifInterface exif, String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? "" : value.trim();
    }

    /** The group-4 patterns: bars of small symbols along an edge, colour bars and coloured corners. */
    private static void drawPattern(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height,
                                    EditorSettings settings) {
        String name = template.name();
        switch (template) {
            case COLOR_BAR_1_H:
                // Rainbow bands along the top, taking 3% of the height, without labels.
                DeviceUtils.drawTopColorBands(canvas, paint, width, height, RAINBOW_BANDS, true, 0.03F, false);
                break;
            case COLOR_BAR_2_H:
                // Moves to 97% of the height and fills the last 3% with bands, the bottom
                // counterpart of COLOR_BAR_1_H.
                canvas.translate(0.0F, height * 0.97F);
                DeviceUtils.drawTopColorBands(canvas, paint, width, height * 0.03F, RAINBOW_BANDS, false, 1.0F, false);
                break;
            case COLOR_BAR_1_V:
                DeviceUtils.drawSideColorBands(canvas, paint, width, height, RAINBOW_BANDS, true, 0.03F, false, Color.WHITE);
                break;
            case COLOR_BAR_2_V:
                // A left strip 3% of the width, filled by bands at share 1, the left counterpart
                // of COLOR_BAR_1_V.
                DeviceUtils.drawSideColorBands(canvas, paint, Math.round(width * 0.03F), height, RAINBOW_BANDS, false, 1.0F, false, Color.WHITE);
                break;
            case CIRCLE_TL_4_1_BLUE:
            case CIRCLE_TL_4_1_GREEN:
            case CIRCLE_TR_4_1_BLUE:
            case CIRCLE_TR_4_1_GREEN:
            case CIRCLE_BL_4_1_BLUE:
            case CIRCLE_BL_4_1_GREEN:
            case CIRCLE_BR_4_1_BLUE:
            case CIRCLE_BR_4_1_GREEN:
                // Corner circles sit on the corners of the whole picture, not of the photo.
                drawCorners(template, canvas, paint, width, height);
                break;
            default:
                // The bars and the corner triangles lie on the photo's edges.
                float[] border = bordersOf(settings, width, height, 0.0F);
                // Moves the origin to the photo's top left and uses the photo's size: on 1000x800
                // with borders 100, 50, 100 and 50, the bars get an 800x700 area at (100, 50).
                canvas.translate(border[0], border[1]);
                int photoWidth = Math.round(width - border[0] - border[2]);
                int photoHeight = Math.round(height - border[1] - border[3]);
                if (template == WatermarkTemplate.TRIANGLE_X4) {
                    drawCorners(template, canvas, paint, photoWidth, photoHeight);
                } else {
                    drawSymbolBar(name, canvas, paint, photoWidth, photoHeight);
                }
                break;
        }
    }

    /**
     * A bar along the top (_H) or left edge (_V) in white, translucent or black, with symbols in
     * its contrast colour: window buttons, dots, film holes, stars, hearts, or line, square and X.
     */
    private static void drawSymbolBar(String name, Canvas canvas, TextPaint paint, int width, int height) {
        // _V_ inside the name picks the left edge.
        boolean vertical = name.contains("_V_");
        if (vertical) {
            // Drawn as a top bar on the canvas turned a quarter, so it lies along the left edge.
            canvas.rotate(-90.0F, width / 2.0F, height / 2.0F);
            canvas.translate((width - height) / 2.0F, (height - width) / 2.0F);
            int swap = width;
            width = height;
            height = swap;
        }
        // The bar is white for _W, white at alpha 0x66 for _T, otherwise black.
        int bar = name.endsWith("_W") ? Color.WHITE : name.endsWith("_T") ? 0x66FFFFFF : Color.BLACK;
        // The bar is 8% of the shorter side and the symbols 40% of the bar: 1000x800 gives 64 and
        // 25.6.
        float thickness = Math.min(width, height) * 0.08F;
        float unit = thickness * 0.4F;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bar);
        canvas.drawRect(0.0F, 0.0F, width, thickness, paint);
        boolean film = name.startsWith("FILM");
        // Film bars add a second bar along the bottom edge.
        if (film) {
            canvas.drawRect(0.0F, height - thickness, width, height, paint);
        }
        // Symbols on a translucent bar are white; all others take the bar's contrast colour.
        int symbol = name.endsWith("_T") ? Color.WHITE : ContrastColors.textColorFor(bar);
        boolean lights = name.startsWith("TRAFFIC_LIGHT");
        // The lights and the two named sets have three symbols each; other bars fit as many as
        // they can at 2.5 units apart, so 1000 / 64 gives 15.
        int count = lights ? 3 : name.startsWith("LINE_SQUARE_X") || name.startsWith("TRIANGLE_CIRCLE_SQUARE") ? 3
                : (int) (width / (unit * 2.5F));
        int[] lightColors = {0xFFFF5F57, 0xFFFEBC2E, 0xFF28C840};
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // Symbols step 2.5 units from one unit in and are centred in the bar's thickness.
            float left = unit + i * unit * 2.5F;
            float top = (thickness - unit) / 2.0F;
            paint.setColor(lights ? lightColors[i] : symbol);
            paint.setStyle(Paint.Style.FILL);
            // LINE_SQUARE_X gives kinds 0, 1 and 2 (line, square, X), TRIANGLE_CIRCLE_SQUARE gives
            // 3, 4 and 5 (triangle, circle, square), and other names give -1.
            int kind = name.startsWith("LINE_SQUARE_X") ? i : name.startsWith("TRIANGLE_CIRCLE_SQUARE") ? 3 + i : -1;
            if (film) {
                canvas.drawRoundRect(left, top, left + unit, top + unit, unit * 0.2F, unit * 0.2F, paint);
                // Film holes go in both bars at the same x.
                canvas.drawRoundRect(left, height - thickness + top, left + unit, height - thickness + top + unit, unit * 0.2F, unit * 0.2F, paint);
            } else if (name.startsWith("STAR")) {
                MiscUtils.drawStar(canvas, paint, left, top, unit);
            } else if (name.startsWith("HEART")) {
                canvas.save();
                canvas.translate(left, top);
                MiscUtils.drawLeafShape(canvas, paint, unit, unit);
                canvas.restore();
            } else if (kind >= 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit * 0.15F);
                if (kind == 0) {
                    canvas.drawLine(left, top + unit / 2.0F, left + unit, top + unit / 2.0F, paint);
                } else if (kind == 1 || kind == 5) {
                    canvas.drawRect(left, top, left + unit, top + unit, paint);
                } else if (kind == 2) {
                    canvas.drawLine(left, top, left + unit, top + unit, paint);
                    canvas.drawLine(left + unit, top, left, top + unit, paint);
                } else if (kind == 3) {
                    path.reset();
                    path.moveTo(left + unit / 2.0F, top);
                    path.lineTo(left + unit, top + unit);
                    path.lineTo(left, top + unit);
                    path.close();
                    canvas.drawPath(path, paint);
                } else {
                    // Kind 4, the circle of TRIANGLE_CIRCLE_SQUARE, is stroked here.
                    canvas.drawCircle(left + unit / 2.0F, top + unit / 2.0F, unit / 2.0F, paint);
                }
            } else {
                // Every other bar, the traffic lights among them, gets filled dots.
                canvas.drawCircle(left + unit / 2.0F, top + unit / 2.0F, unit / 2.0F, paint);
            }
        }
    }

    /** Four white triangles in the corners, or a blue or green circle on the corner the name gives. */
    private static void drawCorners(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height) {
        // A quarter of the shorter side: triangles get legs half that long, and circles use it as
        // their radius.
        float size = Math.min(width, height) * 0.25F;
        paint.setStyle(Paint.Style.FILL);
        String name = template.name();
        if (template == WatermarkTemplate.TRIANGLE_X4) {
            paint.setColor(Color.WHITE);
            for (int corner = 0; corner < 4; corner++) {
                canvas.save();
                canvas.rotate(corner * 90.0F, width / 2.0F, height / 2.0F);
                // Turned by quarters the canvas keeps its centre; corners of the turned rectangle
                // are found from it.
                float halfWidth = (corner % 2 == 0 ? width : height) / 2.0F;
                float halfHeight = (corner % 2 == 0 ? height : width) / 2.0F;
                float left = width / 2.0F - halfWidth;
                float top = height / 2.0F - halfHeight;
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(left + size / 2.0F, top);
                path.lineTo(left, top + size / 2.0F);
                path.close();
                canvas.drawPath(path, paint);
                canvas.restore();
            }
            return;
        }
        paint.setColor(name.endsWith("BLUE") ? 0xFF2196F3 : 0xFF4CAF50);
        // TL and BL circles sit at x 0 and the others at the right edge; TL and TR sit at y 0 and
        // the others at the bottom. Each circle is centred on its corner, so a quarter of it
        // shows.
        float x = name.contains("_TL_") || name.contains("_BL_") ? 0.0F : width;
        float y = name.contains("_TL_") || name.contains("_TR_") ? 0.0F : height;
        canvas.drawCircle(x, y, size, paint);
    }
}

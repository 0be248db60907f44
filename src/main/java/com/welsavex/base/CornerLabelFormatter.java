/*
 * A single callback object that stands in for many single-method interfaces: the int kind picks
 * the behaviour and the payload carries the one object that behaviour works on. Several methods
 * switch on kind and cast payload to a different type in each branch, so a kind must always be
 * paired with a payload of the matching type. The behaviours include saving a custom background
 * colour, reading a picked image into colour, shape and point data for rendering, and retrying
 * after an error with a delay. Others start a lifecycle-bound background save, share a log file,
 * run analytics SQLite upkeep and send gzip JSON uploads over HTTP.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.util.SparseBooleanArray;

import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.encoders.EncodingException;
import com.welsavex.base.widget.border.Quote;
import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.blank.activity.LogActivity;
import com.welsavex.blank.activity.SettingsActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CornerLabelFormatter implements ValueMapper, ValuePredicate, Runnable, ValueConsumer, SliderLabelFormatter, ValueCallback2, CompletionAction, WorkJob, ColorPickListener, RequestSender, NamedItem {
    /**
     * Selects the branch inside apply, formatValue, queryDatabase and run; a method with no switch
     * ignores it.
     */
    public final int kind;
    /**
     * The single collaborator for the chosen behaviour; each branch casts it to its own type, so a
     * payload that does not match the kind fails with ClassCastException on first use.
     */
    public final Object payload;

    /**
     * General constructor: the caller is responsible for pairing i with a payload of the type that
     * branch casts to.
     */
    public CornerLabelFormatter(int i, Object payload) {
        this.kind = i;
        this.payload = payload;
    }

    /**
     * Fixes kind at 18, which no switch names, so run() falls into its default branch and reads
     * payload as the icon file name; the panel argument is not stored.
     */
    public CornerLabelFormatter(TextDecorPanel textDecorPanel, String str) {
        this.kind = 18;
        this.payload = str;
    }

    @Override
    public final void onColorPicked(int i) {
        // Works on the activity's own colour list and custom item, so the picker view must already
        // be laid out with that list.
        BgColorPrefsActivity activity = (BgColorPrefsActivity) this.payload;
        ColorItem customColorItem = activity.customColorItem;
        // A custom colour already exists as the last list entry, so it is recoloured in place and
        // only that row is redrawn.
        if (customColorItem != null) {
            customColorItem.setColor(i);
            ((ColorPickerView) activity.contentView.secondaryView).refreshItem(activity.colorItems.size() - 1);
        } else {
            // First custom pick: the new item is appended at the end, which is why the last index
            // is refreshed and a relayout is requested for the extra row.
            customColorItem = activity.customColorItem = new ColorItem(i, 0, false);
            activity.colorItems.add(customColorItem);
            ((ColorPickerView) activity.contentView.secondaryView).refreshItem(activity.colorItems.size() - 1);
            ((ColorPickerView) activity.contentView.secondaryView).requestLayout();
        }
        // Re-read from the activity so both branches above continue with the same item.
        ColorItem customColorItem2 = activity.customColorItem;
        activity.colorChanged = true;
        activity.selectedColor = customColorItem2.color;
        int indexOf = activity.colorItems.indexOf(customColorItem2);
        // The stored index is the custom item's position, which is the last one after the append
        // above.
        PreferenceStore.get("").putInt(indexOf, "index_of_bg_color");
        // Pad to six hex digits, then prefix an opaque alpha channel.
        String hexString = Integer.toHexString(i);
        // Example: i = 0x00ABCD gives "abcd", padded to "00abcd", then "ff00abcd", stored as
        // "#ff00abcd"; a value with its top byte set already has 8 digits and is left as is.
        while (hexString.length() < 6) {
            hexString = "0".concat(hexString);
        }
        while (hexString.length() < 8) {
            hexString = "f".concat(hexString);
        }
        String colorValue = "#".concat(hexString);
        // Saved next to the index so the custom colour can be rebuilt from its text form.
        PreferenceStore.get("").putString("custom_bg_color", colorValue);
    }

    @Override
    public final void accept(Object obj) {
        // Serialises the whole config object and overwrites the single "data" entry, so each call
        // replaces what the previous one stored.
        String json = ((CouponJsonCodec) this.payload).encoder().toJson((com.welsavex.base.coupon.Ab) obj);
        PreferenceStore.get("ab_config").putString("data", json);
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 5 copies a file for sharing, kind 8 analyses an image, kind 13 decides on a retry,
        // and every other kind extracts quote texts.
        switch (kind) {
            case 5: {
                androidx.fragment.app.Fragment fragment = (CouponDialogFragment) payload;
                // Returns whatever the copy helper returns, with a "coupon" prefix and "jpg"
                // suffix on the copy's name.
                return CommonUtils.copyToShareFile(fragment.requireContext(), (File) obj, CommonUtils.prefix("coupon"), CommonUtils.suffix("jpg"));
            }
            case 8: {
                Uri uri = (Uri) payload;
                Size size = (Size) obj;
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                ImageAttr imageMeta = FileUtils3.getImageAttr(uri);
                if (imageMeta != null) {
                    Size imageSize = imageMeta.getSize();
                    // Scale that fits the image inside the requested size while keeping its aspect
                    // ratio. Example: a 4000x3000 image into 1000x1000 gives min(0.25, 0.333) =
                    // 0.25, a 1000x750 target.
                    float min = Math.min((float) size.getWidth() / imageSize.getWidth(), (float) size.getHeight() / imageSize.getHeight());
                    int targetWidth = Math.round(imageSize.getWidth() * min);
                    int targetHeight = Math.round(imageSize.getHeight() * min);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int sampledWidth = imageMeta.width;
                    int sampledHeight = imageMeta.height;
                    int sampleSize = 1;
                    // Halves both stored dimensions until both fit the target, doubling the sample
                    // size each time. Example: 4000x3000 against 1000x750 goes 2000x1500, then
                    // 1000x750, ending with inSampleSize 4.
                    while (sampledHeight > targetHeight || sampledWidth > targetWidth) {
                        sampledHeight >>= 1;
                        sampledWidth >>= 1;
                        sampleSize <<= 1;
                    }
                    // Decoding at this power-of-two sample size keeps memory near the target size
                    // instead of the full image.
                    options.inSampleSize = sampleSize;
                    options.inMutable = false;
                    Bitmap decodeBitmap = FileUtils3.decodeBitmap(uri, imageMeta, options);
                    if (decodeBitmap != null) {
                        ArrayList palettes = new ArrayList();
                        ArrayList filters = new ArrayList();
                        // A recycled bitmap cannot be read, so the IllegalArgumentException
                        // further down is thrown instead.
                        if (!decodeBitmap.isRecycled()) {
                            filters.add(DetectionResult.DEFAULT_TARGET);
                            palettes.add(ColorPalette2.DEFAULT);
                            palettes.add(ColorPalette2.DARK);
                            palettes.add(ColorPalette2.LIGHT);
                            palettes.add(ColorPalette2.BRIGHT);
                            palettes.add(ColorPalette2.MUTED);
                            palettes.add(ColorPalette2.SUBDUED);
                            // Downscale to at most 12544 pixels before quantizing.
                            int width = decodeBitmap.getWidth();
                            int area = decodeBitmap.getHeight() * width;
                            // Example: a 1000x750 bitmap has 750000 pixels, so the factor is
                            // sqrt(12544 / 750000) ≈ 0.1293 and the copy becomes ceil(129.3) x
                            // ceil(97.0) = 130x97; an area of 12544 or less gives -1 and the
                            // bitmap is used unscaled.
                            double sqrt = area > 12544 ? Math.sqrt((double) 12544 / area) : -1.0d;
                            Bitmap createScaledBitmap = (sqrt <= 0.0d ? decodeBitmap : Bitmap.createScaledBitmap(decodeBitmap, (int) Math.ceil(decodeBitmap.getWidth() * sqrt), (int) Math.ceil(decodeBitmap.getHeight() * sqrt), false));
                            int scaledWidth = createScaledBitmap.getWidth();
                            int scaledHeight = createScaledBitmap.getHeight();
                            int[] pixels = new int[scaledWidth * scaledHeight];
                            createScaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                            // The one target added above means this array is never null here.
                            ColorTarget[] colorTargetArr = filters.isEmpty() ? null : (ColorTarget[]) filters.toArray(new ColorTarget[filters.size()]);
                            ColorQuantizer colorQuantizer = new ColorQuantizer(pixels, colorTargetArr);
                            // Only the temporary scaled copy is recycled; the decoded bitmap stays
                            // alive because it is returned in the result.
                            if (createScaledBitmap != decodeBitmap) {
                                createScaledBitmap.recycle();
                            }
                            ArrayList candidates = (ArrayList) colorQuantizer.elements;
                            // The quantizer's candidate colours are matched in turn against the
                            // six palettes listed above.
                            DetectionResult detectionResult = new DetectionResult(candidates, palettes);
                            SparseBooleanArray sparseBooleanArray = (SparseBooleanArray) detectionResult.usedFlags;
                            int paletteCount = palettes.size();
                            // Palettes are matched in list order, and a candidate taken by an
                            // earlier palette is skipped by later ones, so DEFAULT gets first pick
                            // and SUBDUED gets last.
                            for (int p = 0; p < paletteCount; p++) {
                                ColorPalette2 palette = (ColorPalette2) palettes.get(p);
                                float[] weights = palette.alphas;
                                float[] saturation = palette.saturation;
                                // Normalize the positive weights so they sum to one.
                                float weightSum = 0.0f;
                                for (int w = 0; w < weights.length; w++) {
                                    float weight = weights[w];
                                    if (weight > 0.0f) {
                                        weightSum += weight;
                                    }
                                }
                                // Example: weights 1, 2, 1 become 0.25, 0.5, 0.25. The results are
                                // written back into the palette's own array, so a later call sees
                                // a sum of one and leaves them unchanged; non-positive weights are
                                // left as they are.
                                if (weightSum != 0.0f) {
                                    for (int w = 0; w < weights.length; w++) {
                                        float weight = weights[w];
                                        if (weight > 0.0f) {
                                            weights[w] = weight / weightSum;
                                        }
                                    }
                                }
                                KeyValueMap colorMap = (ColorMap) detectionResult.assignments;
                                List<ColorCandidate> colors = (List) detectionResult.colors;
                                int colorCount = colors.size();
                                float bestScore = 0.0f;
                                ColorCandidate colorCandidate = null;
                                for (int c = 0; c < colorCount; c++) {
                                    ColorCandidate candidate = colors.get(c);
                                    float[] hsl = candidate.hsl();
                                    float sat = hsl[1];
                                    float[] brightness = palette.brightness;
                                    // Index 0 and 2 of the saturation and brightness arrays are
                                    // the allowed range and index 1 is the ideal value that
                                    // scoring measures against.
                                    if (sat >= saturation[0] && sat <= saturation[2]) {
                                        float light = hsl[2];
                                        // The id is also the key in the used flags, so a colour
                                        // already claimed by an earlier palette is rejected here.
                                        if (light >= brightness[0] && light <= brightness[2] && !sparseBooleanArray.get(candidate.id)) {
                                            float[] hsl2 = candidate.hsl();
                                            ColorCandidate fallback = (ColorCandidate) detectionResult.fallback;
                                            // Population is measured against the fallback's
                                            // weight; without a fallback the divisor is 1, so the
                                            // raw weight is used.
                                            int maxWeight = fallback != null ? fallback.weight : 1;
                                            float[] scoreWeights = palette.alphas;
                                            float saturationWeight = scoreWeights[0];
                                            float saturationScore = saturationWeight > 0.0f ? (1.0f - Math.abs(hsl2[1] - saturation[1])) * saturationWeight : 0.0f;
                                            float brightnessWeight = scoreWeights[1];
                                            float brightnessScore = brightnessWeight > 0.0f ? (1.0f - Math.abs(hsl2[2] - brightness[1])) * brightnessWeight : 0.0f;
                                            float populationWeight = scoreWeights[2];
                                            // Example: saturation 0.6 against ideal 0.5 with
                                            // weight 0.25 gives 0.225, lightness 0.4 against 0.5
                                            // with weight 0.5 gives 0.45, and population 300 of
                                            // 1000 with weight 0.25 gives 0.075, for a score of
                                            // 0.75.
                                            float score = saturationScore + brightnessScore + (populationWeight > 0.0f ? (float) candidate.weight / maxWeight * populationWeight : 0.0f);
                                            // Only a strictly higher score replaces the current
                                            // pick, so on a tie the earlier candidate wins.
                                            if (colorCandidate == null || score > bestScore) {
                                                colorCandidate = candidate;
                                                bestScore = score;
                                            }
                                        }
                                    }
                                }
                                // Marking the winner reserves it so that no later palette can be
                                // given the same colour.
                                if (colorCandidate != null) {
                                    sparseBooleanArray.append(colorCandidate.id, true);
                                }
                                // A palette with no candidate inside its ranges is stored with
                                // null.
                                colorMap.put(palette, colorCandidate);
                            }
                            // The flags only matter while palettes are being matched, so they are
                            // reset once every palette has its pick.
                            sparseBooleanArray.clear();
                            ColorCandidate lightColor = detectionResult.findColor(ColorPalette2.LIGHT);
                            // The LIGHT match's id becomes the default colour; without a LIGHT
                            // match a fixed value is used.
                            int defaultColor = lightColor != null ? lightColor.id : -12303292;
                            ArrayList points = randomPoints(size.getWidth(), size.getHeight());
                            ArrayList points2 = randomPoints(size.getWidth(), size.getHeight());
                            int width3 = size.getWidth();
                            int height3 = size.getHeight();
                            Random random = ThreadLocalRandom.current();
                            int max = Math.max(width3, height3);
                            // Example: a 1080x1920 size gives 1920 x 0.07 = 134, capped to 120
                            // rectangles; if the longer side is under 15 the count is 0 and the
                            // loop, with its nextInt(half) calls, never runs.
                            int rectCount = Math.min((int) (max * 0.07f), 120);
                            ArrayList rects = new ArrayList();
                            for (int r = 0; r < rectCount; r++) {
                                // Left and top are drawn from the square of the longer side, so
                                // rectangles can fall outside a non-square area.
                                int left = random.nextInt(max);
                                int top = random.nextInt(max);
                                int half = max / 2;
                                // The horizontal offset starts between -(half - 1) and 0. The
                                // range up to a second random bound is then added, so the offset
                                // ends anywhere from that negative start to that positive bound.
                                int offsetX = -random.nextInt(half);
                                int rangeX = random.nextInt(half) - offsetX;
                                if (rangeX != 0) {
                                    Random random2 = ThreadLocalRandom.current();
                                    rangeX++;
                                    offsetX += random2.nextInt(rangeX);
                                }
                                // With a negative offset, right is smaller than left, so the Rect
                                // may be inverted; the vertical offset below works the same way
                                // for bottom.
                                int right = offsetX + left;
                                int offsetY = -random.nextInt(half);
                                int rangeY = random.nextInt(half) - offsetY;
                                if (rangeY != 0) {
                                    Random random2 = ThreadLocalRandom.current();
                                    rangeY++;
                                    offsetY += random2.nextInt(rangeY);
                                }
                                rects.add(new Rect(left, top, right, offsetY + top));
                            }
                            LinkedHashMap linkedHashMap = ElementData.SHAPE_CONFIGS;
                            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                            // One data set per configured shape, built in the configuration map's
                            // order, which the LinkedHashMap keeps in the result.
                            for (Map.Entry entry : (Set<Map.Entry>) (Set) ElementData.SHAPE_CONFIGS.entrySet()) {
                                ShapeConfig shapeConfig = (ShapeConfig) entry.getValue();
                                int pointCount = shapeConfig.pointCount;
                                ArrayList positions = new ArrayList();
                                for (int k = 0; k < pointCount; k++) {
                                    float px = (float) Math.random();
                                    float py = (float) Math.random();
                                    positions.add(new PointF(px, py));
                                }
                                ArrayList colorList;
                                if (shapeConfig.hasColors) {
                                    colorList = new ArrayList();
                                    // Two templates, compared by reference, draw their colours
                                    // from the fixed ElementData.COLORS list. Every other coloured
                                    // shape gets random colours built from its own settings.
                                    if (entry.getKey() != WatermarkTemplate.COMPLEX_CYBERPUNK_ELEMENTS_2 && entry.getKey() != WatermarkTemplate.COMPLEX_CYBERPUNK_ELEMENTS) {
                                        for (int k = 0; k < pointCount; k++) {
                                            colorList.add(Integer.valueOf(MiscUtils.randomColor(shapeConfig.randomColors)));
                                        }
                                    } else {
                                        for (int k = 0; k < pointCount; k++) {
                                            int[] palette = ElementData.COLORS;
                                            // Math.random() is below 1, so the index stays within
                                            // 0 to length - 1.
                                            colorList.add(Integer.valueOf(palette[(int) (Math.random() * palette.length)]));
                                        }
                                    }
                                } else {
                                    colorList = null;
                                }
                                ArrayList offsets;
                                // Positions and offsets are fractions from 0 up to 1, not pixels,
                                // unlike the points from randomPoints.
                                if (shapeConfig.hasOffsets) {
                                    offsets = new ArrayList();
                                    for (int k = 0; k < pointCount; k++) {
                                        float ox = (float) Math.random();
                                        float oy = (float) Math.random();
                                        offsets.add(new PointF(ox, oy));
                                    }
                                } else {
                                    offsets = null;
                                }
                                int maxIndex = shapeConfig.maxIndex;
                                ArrayList indices;
                                // Each index falls in 0 to maxIndex - 1; a maxIndex of zero or
                                // less leaves the list null.
                                if (maxIndex > 0) {
                                    indices = new ArrayList();
                                    for (int k = 0; k < pointCount; k++) {
                                        indices.add(Integer.valueOf((int) (Math.random() * maxIndex)));
                                    }
                                } else {
                                    indices = null;
                                }
                                ElementData elementData = new ElementData(positions, colorList, offsets, indices);
                                linkedHashMap2.put(entry.getKey(), elementData);
                            }
                            // Bundles the decoded bitmap, palette matches, two point sets,
                            // rectangles, shape data and default colour for one render.
                            return new RenderResult(imageMeta, decodeBitmap, detectionResult, points, points2, rects, linkedHashMap2, defaultColor);
                        }
                        // Reached only when the decoded bitmap was already recycled.
                        throw new IllegalArgumentException("Bitmap is not valid");
                    }
                    throw new RuntimeException("getImageData.getBitmap: bitmap is null");
                }
                throw new RuntimeException("getImageData.getImageAttr: imageAttr is null");
            }
            case 13: {
                // The attempt count lives in the shared RetryState, so it grows across every error
                // the same retry chain sees.
                RetryState retryState = (RetryState) payload;
                Throwable th = (Throwable) obj;
                ErrorLogger.log("RetryWithDelayFunc = retry: " + retryState.attempts + ", throwable: " + th.getMessage());
                int attempts = retryState.attempts + 1;
                retryState.attempts = attempts;
                // Trace: attempts 0 becomes 1 and 1 becomes 2, each waiting one second; 2 becomes
                // 3 and ends the chain with a RetryException wrapping the last error, so at most
                // two retries happen.
                if (attempts > 2) {
                    return io.reactivex.rxjava3.core.Single.error(new RetryException(th));
                }
                return io.reactivex.rxjava3.core.Single.timer(1000, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());
            }
            default: {
                // The getClass() call only serves to throw NullPointerException when the filter
                // payload is null.
                QuoteFilter quoteFilter = (QuoteFilter) payload;
                List quotes = (List) obj;
                quoteFilter.getClass();
                int quoteCount = quotes.size();
                ArrayList contents = new ArrayList(quoteCount);
                int index = 0;
                while (true) {
                    if (index >= quoteCount) {
                        break;
                    }
                    String content = ((Quote) quotes.get(index)).getContent();
                    // Null and empty contents are dropped, and the remaining texts keep the order
                    // of the quote list.
                    if (!TextUtils.isEmpty(content)) {
                        contents.add(content);
                    }
                    index++;
                }
                return contents;
            }
        }
    }

    @Override
    public final void subscribeOnce() {
        // Runs the save job on the I/O scheduler and reports to the delegate's callback on the
        // main thread.
        ImageSaveDelegate delegate = (ImageSaveDelegate) this.payload;
        BackgroundJob job = new BackgroundJob(3, delegate);
        ScheduledWorker chain = new ScheduledWorker(3, job).runOn(Schedulers.ioScheduler).deliverOn(AndroidSchedulers.mainThread());
        // Binds the subscription to the activity so it ends at ON_DESTROY and no callback reaches
        // a destroyed screen.
        LifecycleHolder scope = DimenUtils.bindScope(SettingsStore.scopeUntil(delegate.activity, LifecycleEvent.ON_DESTROY));
        DelegateCallback callback = new DelegateCallback(0, delegate);
        // The result is reported only through the callback's onComplete and onError, not returned.
        try {
            chain.to(scope).subscribe(callback::onComplete, callback::onError);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            CommonUtils.throwIfFatal(e);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

    @Override
    public final String formatValue(float f) {
        // Kinds 3 and every kind other than 6 format the value as a percentage; the getClass()
        // calls only fail fast on a null payload.
        switch (this.kind) {
            case 3:
                ((CanvasPanelView) this.payload).getClass();
                return MiscUtils.formatPercent(f);
            case 6:
                // Kind 6 leaves the text to the decor panel's own formatter.
                return DecorPanelView.formatSliderValue((DecorPanelView) this.payload, f);
            default:
                ((FormatterHolderAlt) this.payload).getClass();
                return MiscUtils.formatPercent(f);
        }
    }

    @Override
    public final void onValue(Object obj) {
        // Shares a log file given as a content Uri through the system chooser titled "Share log
        // file".
        LogActivity logActivity = (LogActivity) this.payload;
        File file = (File) obj;
        int defaultValue = LogActivity.DEFAULT_VALUE;
        logActivity.getClass();
        Uri uri = FileUris.getUri(file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(268435456);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // The wildcard type lets any receiving app take the attachment.
        intent.setType("*/*");
        logActivity.startActivity(Intent.createChooser(intent, "Share log file"));
    }

    @Override
    public final Object queryDatabase() {
        switch (kind) {
            case 21: {
                // Kind 21 reads dropped-event counts, kind 22 counts against the time since the
                // last upload, kind 23 resets the dropped counts, and every other kind reschedules
                // pending transport contexts.
                LogDatabase logDatabase = (LogDatabase) ((LogEventState) payload);
                logDatabase.getClass();
                int defaultId = DroppedEventCounter.DEFAULT_ID;
                // This holder is filled by the row callback together with the map, one row of
                // log_event_dropped at a time.
                DetectionResult detectionResult = new DetectionResult(2);
                detectionResult.colors = null;
                detectionResult.assignments = new ArrayList();
                detectionResult.usedFlags = null;
                detectionResult.fallback = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = logDatabase.getDatabase();
                // If the read throws, setTransactionSuccessful is skipped, so endTransaction in
                // the finally block rolls back.
                database.beginTransaction();
                try {
                    DroppedEventCounter droppedEventCounter = (DroppedEventCounter) LogDatabase.readDroppedEvents(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DownloadCallback(logDatabase, hashMap, detectionResult, 6));
                    database.setTransactionSuccessful();
                    return droppedEventCounter;
                } finally {
                    database.endTransaction();
                }
            }
            case 22: {
                LogDatabase logDatabase2 = (LogDatabase) ((LogClock) payload);
                // Time passed since the stored last upload, read from the same clock that kind 23
                // writes.
                long elapsed = logDatabase2.clock.getTime() - logDatabase2.state.lastUploadMs;
                Integer num = (Integer) logDatabase2.query(new ElapsedTimeQuery(logDatabase2, elapsed));
                // A null query result throws NullPointerException here instead of being returned.
                num.getClass();
                return num;
            }
            case 23: {
                LogDatabase logDatabase3 = (LogDatabase) ((LogEventHolder) payload).logDatabase;
                SQLiteDatabase database = logDatabase3.getDatabase();
                database.beginTransaction();
                try {
                    // The delete and the timestamp update share one transaction, so they are
                    // either both saved or both dropped.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logDatabase3.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                EventsCleanupTask eventsCleanupTask = (EventsCleanupTask) payload;
                SQLiteDatabase database = ((LogDatabase) eventsCleanupTask.logDatabase).getDatabase();
                database.beginTransaction();
                ArrayList contexts;
                try {
                    // The join with events keeps only contexts that still have at least one stored
                    // event, and DISTINCT lists each such context once.
                    Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        contexts = new ArrayList();
                        while (rawQuery.moveToNext()) {
                            TransportContext.Builder newBuilder = TransportContext.builder();
                            newBuilder.setBackendName(rawQuery.getString(1));
                            newBuilder.setPriority(PriorityMapping.valueOf(rawQuery.getInt(2)));
                            String string = rawQuery.getString(3);
                            // A null extras column stays null; otherwise the Base64 text is
                            // decoded back to bytes.
                            newBuilder.setExtras(string == null ? null : Base64.decode(string, 0));
                            contexts.add(newBuilder.build());
                        }
                    } finally {
                        // The cursor is closed before the commit, and on the error path too.
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so the dispatcher is never
                // called while the database transaction is open.
                int contextCount = contexts.size();
                for (int index = 0; index < contextCount; index++) {
                    eventsCleanupTask.dispatcher.schedule((TransportContext) contexts.get(index), 1, false);
                }
                return null;
            }
        }
    }

    public final HttpResponse2 createRequest(RequestState request) throws IOException {
        TransportConfig config = (TransportConfig) this.payload;
        URL url = (URL) request.url;
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        // One POST with a gzip-compressed JSON body; connecting may take 30 seconds and the read
        // timeout comes from the config.
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(config.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. 301, 302 and 307 come back to the caller with the
        // Location URL instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when the request carries a key.
        String apiKey = (String) request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // JSON is written through a buffered writer into the gzip stream, so the flush and
                // the close that ends the gzip data must come before the output stream closes.
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    EncoderHolder encoderHolder = config.encoderHolder;
                    Object body = request.body;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    EncoderConfig encoderConfig = (EncoderConfig) encoderHolder.config;
                    JsonObjectWriter jsonWriter = new JsonObjectWriter(bufferedWriter, encoderConfig.indent, encoderConfig.newline, encoderConfig.separator, encoderConfig.escape);
                    jsonWriter.write(body);
                    jsonWriter.finish();
                    jsonWriter.writer.flush();
                } catch (Throwable th) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gzipOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            ScreenUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse2(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            ScreenUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new HttpResponse2(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        ScreenUtils.logFormat("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        ScreenUtils.logFormat("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Any status other than a redirect or 200 is returned with no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpResponse2(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // The body is unzipped only when the server marks it gzip; otherwise it is read as
                // plain text.
                InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // On 200 the JSON body is parsed for the server's requested wait in
                    // milliseconds before the next request.
                    HttpResponse2 httpResponse2 = new HttpResponse2(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis());
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return httpResponse2;
                } catch (Throwable th5) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable th6) {
                            th5.addSuppressed(th6);
                        }
                    }
                    throw th5;
                }
            } catch (Throwable th7) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
        }
        // The redirect target is taken from the Location header and handed back for the caller to
        // retry against.
        return new HttpResponse2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12: {
                // The photo view changed size: its corners (and the shadow's) follow the new size.
                ((CanvasView) payload).updateShapeFromSize();
                return;
            }
            case 16: {
                SettingsActivity activity = (SettingsActivity) payload;
                int defaultIndex = SettingsActivity.DEFAULT_INDEX;
                Context applicationContext = activity.getApplicationContext();
                com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(applicationContext);
                glide.getClass();
                // Clearing the disk cache is blocking work, so it runs only off the main looper;
                // calling it from the main thread throws instead.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    glide.clearDiskCache();
                    return;
                }
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            default: {
                // Kind 18, from the panel constructor, lands here with the icon file name as
                // payload.
                String iconFile = (String) payload;
                // Old icon files matched by the filter are deleted before the new name is saved,
                // and the helper's result is logged.
                ErrorLogger.logFormat("deleteFilesInDir: %s", FileUtils.deleteFilesInDir(AppDirs.getIconDir(), new KindFileFilter(1)));
                PreferenceStore.get("").putString("text_decor_icon_file", iconFile);
                return;
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Matches items equal to the payload; a null obj throws NullPointerException.
        return obj.equals(this.payload);
    }

    /**
     * Random points inside a width x height area, in pixels, for the scattered-dot decorations:
     * 7% of the longer side, at most 120 points (the same count as the random rectangles).
     */
    private static ArrayList randomPoints(int width, int height) {
        Random random = ThreadLocalRandom.current();
        // Example: an 800x600 area gives 800 x 0.07 = 56 points; a longer side under 15 gives
        // none.
        int count = Math.min((int) (Math.max(width, height) * 0.07f), 120);
        ArrayList points = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // Each coordinate lies from 0 up to width or height, in pixels, unlike the fractional
            // shape positions.
            points.add(new PointF(random.nextFloat() * width, random.nextFloat() * height));
        }
        return points;
    }
}

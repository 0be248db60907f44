/*
 * Collects static helpers used across the app: Android runtime queries (font scale, storage
 * permission, audio service, GL texture limit, instrumentation arguments), header parsers that
 * read bit fields from a BitReader, stroke-style shape painters for a Canvas and TextPaint, and
 * small stream, resource-attribute and number-formatting utilities. Most helpers are independent
 * and share no state. The exceptions are the static audioManager cache, the static scanCount
 * written by fetchResponse, and the PollQueue list drained by pollDelayed. The three metadata
 * parsers advance the same BitReader, so their reads must happen in the order the code issues
 * them.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextPaint;

import com.google.android.gms.internal.ads.zzaz;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class MiscUtils
{
    /**
     * Tried in array order by getInstrumentationArguments; the first class that resolves and
     * answers getArguments wins.
     */
    public static final String[] instrumentationClassNames = {"androidx.test.platform.app.InstrumentationRegistry", "androidx.test.InstrumentationRegistry"};

    public abstract void collectItems(ItemSource host, Set output);

    public abstract int resolveIndex(ItemSource host);

    /**
     * Compares against a fixed 1.3 threshold, so a scale of 1.3 counts as large and 1.15 does not.
     */
    public static boolean isLargeFontScale(Context context)
    {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }

    /**
     * Invokes the callback at once on API 29 and above, or when both storage permissions already
     * report 0 (granted); otherwise queues the two permission names on a SignalCallback and starts
     * a request whose result goes to a DownloadDatabaseCache wrapping the callback and host.
     */
    public static void requestStoragePermission(FragmentHost host, PermissionCallback callback)
    {
        if (Build.VERSION.SDK_INT >= 29)
        {
            callback.onGranted();
            
        } else {
            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

            if (ContextHelper.checkPermission(host, perms[0]) == 0 && ContextHelper.checkPermission(host, perms[1]) == 0)
            {
                callback.onGranted();
            } else {
                SignalCallback stage = new SignalCallback(host);
                ArrayList targetList = PermissionUtils.toArrayList(perms);

                // Entries are appended to the stage's own list, so names already in it are skipped
                // rather than added twice.
                ArrayList permList = stage.permissions;
                if (!targetList.isEmpty())
                {
                    int count = targetList.size();
                    for (int j = 0; j < count; ++j)
                    {
                        String afterList = (String) targetList.get(j);
                        if (!PermissionUtils.containsItem(permList, afterList))
                        {
                            permList.add(afterList);
                        }
                    }
                }

                stage.request(new DownloadDatabaseCache(callback, 23, host));
            }
        }
    }

    /**
     * Requires a trailing percent sign and scales the number down, so "50%" gives 0.5 and "12.5%"
     * gives 0.125. "50" throws the explicit exception, and "%" throws from parseFloat on the empty
     * remainder.
     */
    public static float parsePercentage(String value) throws NumberFormatException
    {
        if (value.endsWith("%"))
        {
            value = value.substring(0, value.length() - 1);
            return Float.parseFloat(value) / 100.0F;
        }
        else
        {
            throw new NumberFormatException("Percentages must end with %");
        }
    }

    /**
     * Waits up to 50 seconds for the worker's resultQueue to yield a response, reports the wait's
     * outcome through worker.report, and records the response code in the shared
     * FetchStats.scanCount.
     */
    public static FetchResponse fetchResponse(Context context, int originHash, String webUrl, String newUrl, FetchStats historyManager)
    {
        ResponseFetcher worker = new ResponseFetcher(context, originHash, webUrl, newUrl, historyManager);

        FetchResponse response;

        try
        {
            response = (FetchResponse) worker.resultQueue.poll(50000L, TimeUnit.MILLISECONDS);

        }
        catch (InterruptedException e)
        {
            // An interrupt is reported with the exception and then handled like a timeout, leaving
            // the response null.
            worker.report(2009, worker.requestId, e);
            response = null;
        }

        worker.report(3004, worker.requestId, null);

        // scanCount changes only when a response arrived: code 7 sets it to 3, and any other code
        // sets it to 2. A timeout leaves it untouched.
        if (response != null)
        {
            if (response.code == 7)
            {
                FetchStats.scanCount = 3;
            } else
            {
                FetchStats.scanCount = 2;
            }
        }

        if (response == null)
        {
            // Callers never receive null; a timeout or interrupt yields a default-constructed
            // FetchResponse.
            response = new FetchResponse();
        }

        return response;
    }

    /**
     * Runs the task synchronously on the calling thread with a builder that already links to the
     * returned future. If the task throws, the exception is wrapped and dispatched only when
     * tryComplete accepts it. The code here does not complete the future on success.
     */
    public static ResultFuture runSafely(Task runnable)
    {
        FutureBuilder builder = new FutureBuilder();

        builder.state = new FutureState();

        ResultFuture delayedResult = new ResultFuture(builder);

        builder.future = delayedResult;
        builder.type = runnable.getClass();

        try
        {
            Object outcome = runnable.run(builder);
            builder.type = outcome;

        }
        catch (Exception cause)
        {
            WrappedException exception = new WrappedException(cause);
            if (FutureDispatch.dispatcher.tryComplete(delayedResult.handle, null, exception))
            {
                FutureDispatch.dispatch(delayedResult.handle);
            }
        }

        return delayedResult;
    }

    /**
     * Parses colon-separated whole units, each worth 60 of the previous one, plus an optional
     * fraction of exactly three digits. "01:02:03.456" gives 3723 s, then 3723000 ms plus 456,
     * then 3723456000 µs.
     */
    public static long parseTimecodeMicros(String timecode)
    {
        long timestampMicros = 0;

        String[] parts = timecode.split("\\.", 2);
        // The -1 limit keeps empty trailing fields, so "1:" yields an empty component that makes
        // parseLong throw NumberFormatException.
        String[] components = parts[0].split(":", -1);
        for (String component : components)
        {
            timestampMicros = 60L * timestampMicros + Long.parseLong(component);

        }
        // Converts seconds to milliseconds before the three-digit fraction is added; the final
        // multiply turns milliseconds into microseconds.
        timestampMicros *= 1000L;
        if (parts.length == 2)
        {
            String fractionalPart = parts[1].trim();
            if (fractionalPart.length() != 3)
            {
                throw new IllegalArgumentException("Expected 3 decimal places, got: " + fractionalPart);
            }
            timestampMicros += Long.parseLong(fractionalPart);
        }

        return timestampMicros * 1000L;
    }

    /**
     * Reads the header fields in stream order and returns the sample rate, the total frame size in
     * bytes and a per-frame sample count. The reader is left just after the four-bit frame-rate
     * index.
     */
    public static FrameInfo parseAc3SyncFrame(BitReader bitBuffer)
    {
        // syncword
        int syncWord = bitBuffer.readBits(16);
        int frameSize = bitBuffer.readBits(16);

        int headerSize;
        // An all-ones 16-bit size is an escape: the real size follows in 24 bits, and the header
        // grows from 4 to 7 bytes.
        if (frameSize == 65535)
        {
            frameSize = bitBuffer.readBits(24);

            headerSize = 7;
        }
        else
        {
            headerSize = 4;
        }

        // Example: a 16-bit size of 100 becomes 104, and 106 when the trailing CRC applies.
        frameSize += headerSize;

        // this sync word is followed by a trailing CRC
        if (syncWord == 44097)
        {
            frameSize += 2;
        }

        // A value of 3 starts a variable-length field made of 2-bit groups, each followed by a
        // continue bit. The loop only consumes them.
        if (bitBuffer.readBits(2) == 3)
        {
            do
            {
                bitBuffer.readBits(2);
            }
            while (bitBuffer.readBit());
        }

        int sequenceCounter = bitBuffer.readBits(10);
        // The short-circuit means the 3-bit field is read only when the preceding flag bit is set,
        // and the 2 skipped bits exist only when that field is nonzero.
        if (bitBuffer.readBit() && bitBuffer.readBits(3) > 0)
        {
            bitBuffer.skipBits(2);
        }

        int sampleRate;
        if (bitBuffer.readBit())
        {
            sampleRate = 48000;
        }

        else
        {
            sampleRate = 44100;
        }

        int frameRateIndex = bitBuffer.readBits(4);

        int sampleCount;

        // At 44100 only index 13 maps to a count; every other index there falls through to 0.
        if (sampleRate == 44100 && frameRateIndex == 13)
        {
            sampleCount = bitrateTable[13];
        }

        else if (sampleRate == 48000 && frameRateIndex < 14)
        {
            // At 48000, indices 0 to 13 take the table entry, then some indices gain one extra
            // sample depending on sequenceCounter mod 5. Example: index 8 with counter 7 gives 7 %
            // 5 = 2, so 800 becomes 801.
            sampleCount = bitrateTable[frameRateIndex];
            switch (sequenceCounter % 5)
            {
                case 1:
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8)
                    {
                        sampleCount++;
                    }
                    break;

                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11)
                    {
                        sampleCount++;
                    }
                    break;

                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11)
                    {
                        sampleCount++;
                    }
                    break;
            }
        }
        else
        {
            sampleCount = 0;
        }

        return new FrameInfo(sampleRate, frameSize, sampleCount, false);

    }

    /**
     * Indexed by the 4-bit frame-rate field in parseAc3SyncFrame; the 14 entries cover indices 0
     * to 13.
     */
    public static final int[] bitrateTable = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    /**
     * Cache shared by all getAudioManager calls and read back after the background load finishes.
     */
    public static AudioManager audioManager;

    /**
     * Synchronized so only one thread at a time can run the lookup. With no Looper or on the main
     * Looper, it reads the service directly. On any other Looper thread, it hands a LoadTask to
     * the shared executor, blocks on the latch and then reads the static field.
     */
    public static synchronized AudioManager getAudioManager(final Context context)
    {
        final Context appContext = context.getApplicationContext();
        if (appContext != null)
        {
            audioManager = null;

        }

        if (audioManager != null)
        {
            return audioManager;
        }

        Looper curLooper = Looper.myLooper();
        if (curLooper == null || curLooper == Looper.getMainLooper())
        {
            AudioManager mgr = (AudioManager) appContext.getSystemService("audio");

            audioManager = mgr;
            if (mgr == null)
            {
                // Throwing null raises a NullPointerException when the system returns no audio
                // service.
                throw null;
            }
            return mgr;
        }

        // fetch the service on another thread and wait for it
        final OneShotLatch latch = new OneShotLatch();

        ExecutorHolder.getExecutor().execute(new LoadTask(appContext, 5, latch));
        // Blocks the calling thread, still inside the synchronized method, until the task releases
        // the latch.
        latch.await();

        AudioManager preparedAudioManager = audioManager;

        if (preparedAudioManager == null)
        {
            throw null;

        }
        return preparedAudioManager;
    }

    /**
     * Writes 7 bytes into the sink's data array: four fixed bytes, then the low 24 bits of
     * streamNumber in big-endian order. 0x012345 gives 0x01, 0x23, 0x45; any bits above bit 23 are
     * dropped.
     */
    public static void writeStreamHeader(int streamNumber, ByteSink byteSink)
    {
        // Reserving first ensures data holds at least the seven indices written below.
        byteSink.reserve(7);
        byteSink.data[0] = (byte) -84;
        byteSink.data[1] = (byte) 64;
        byteSink.data[2] = (byte) -1;
        byteSink.data[3] = (byte) -1;
        byteSink.data[4] = (byte) ((streamNumber >> 16) & 255);
        byteSink.data[5] = (byte) ((streamNumber >> 8) & 255);
        byteSink.data[6] = (byte) (streamNumber & 255);
    }

    /**
     * Consumes the fields in stream order and may record a content type in the shared ParseState.
     * It throws zzaz only through skipAdditionalInfo.
     */
    public static void parseAc3Metadata(BitReader data, ParseState metadata) throws zzaz
    {
        int contentType = data.readBits(5);

        data.skipBits(2);

        if (data.readBit())
        {
            data.skipBits(5);
        }
        // Types 7 through 10 carry one extra bit that must be skipped to keep the reader aligned.
        if (contentType >= 7 && contentType <= 10)
        {
            data.skipBit();
        }
        if (data.readBit())
        {
            int qualifier = data.readBits(3);

            // First value wins. The type is stored only while the state still holds -1, only for 0
            // to 15 (the 5-bit field can reach 31), and only with a qualifier of 0 or 1.
            if (metadata.contentType == -1
                    && contentType >= 0
                    && contentType <= 15
                    && (qualifier == 0 || qualifier == 1))
            {
                metadata.contentType = contentType;
            }

            if (data.readBit())
            {
                skipAdditionalInfo(data);
            }
        }
    }

    /**
     * Walks a count-prefixed list of 0 to 255 entries. In compact mode each entry's body is a
     * fixed 24 bits; otherwise optional fields may set objectCount.
     */
    public static void parseEac3Metadata(BitReader bitBuffer, ParseState metadata) throws zzaz
    {
        bitBuffer.skipBits(2);
        boolean compact = bitBuffer.readBit();
        int count = bitBuffer.readBits(8);
        for (int i = 0; i < count; i++)
        {
            bitBuffer.skipBits(2);
            if (bitBuffer.readBit())
            {
                bitBuffer.skipBits(5);
            }
            if (compact)
            {
                bitBuffer.skipBits(24);
            }
            else
            {
                if (bitBuffer.readBit())
                {
                    if (!bitBuffer.readBit())
                    {
                        bitBuffer.skipBits(4);
                    }

                    // Adding one maps the 6-bit field to 1 through 64. A later entry overwrites an
                    // earlier one, so the last entry that carries the field decides.
                    metadata.objectCount = bitBuffer.readBits(6) + 1;
                }

                bitBuffer.skipBits(4);
            }

        }

        if (bitBuffer.readBit())
        {
            bitBuffer.skipBits(3);
            if (bitBuffer.readBit())
            {
                skipAdditionalInfo(bitBuffer);
            }
        }
    }

    /**
     * Reads a 6-bit byte count and skips that many bytes. A count of 5 skips 40 bits, and values
     * outside 2 to 42 throw the exception built by zzaz.b before anything is skipped.
     */
    public static void skipAdditionalInfo(BitReader data) throws zzaz
    {
        int count = data.readBits(6);

        if (count < 2 || count > 42)
        {
            throw zzaz.b(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", count));
        }

        data.skipBits(count * 8); // language tag bytes
    }

    /**
     * Strokes the full width by height box from the origin. Half the stroke falls outside the
     * bounds, so edges can be clipped by the canvas.
     */
    public static void drawRect(float strokeWidth, final int width, final int height, final int color, Canvas canvas, TextPaint brush)
    {
        brush.setColor(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(strokeWidth);

        canvas.drawRect(0.0F, 0.0F, width, height, brush);
    }

    public static void drawInsetRect(float strokeWidth, final int width, final int height, final int color, Canvas canvas, TextPaint brush)
    {
        brush.setColor(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(strokeWidth);


        // Inset is 4% of the shorter side: a 200 by 100 area gives 4, drawing from (4,4) to
        // (196,96).
        final float padding = Math.min(width, height) * 0.04F;
        canvas.drawRect(padding, padding, width - padding, height - padding, brush);
    }

    /**
     * Draws one line through the middle, across the full width when horizontal and down the full
     * height otherwise. Margin is always 0 because of the zero factor.
     */
    public static void drawCenterLine(float strokeWidth, final int width, final int height, final int color, Canvas canvas, TextPaint brush, boolean horizontal)
    {
        brush.setColor(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(strokeWidth);

        final float margin = Math.min(width, height) * 0.0F;

        if (horizontal)
        {
            canvas.drawLine(margin, height / 2.0F, width - margin, height / 2.0F, brush);

        }
        else
        {
            canvas.drawLine(width / 2.0F, margin, width / 2.0F, height - margin, brush);
        }
    }

    /**
     * Draws two parallel diagonals cut off the bottom-left and top-right corners. With a 100 by
     * 100 area and ratio 0.25, they run from (0,25) to (25,100) and from (25,0) to (100,25).
     */
    public static void drawDiagonalCross(Canvas canvas, TextPaint paint, final int width, final int height, final int color, final float strokeWidth, final float ratio)
    {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        float destX = width * ratio;
        float destY = height * ratio;

        canvas.drawLine(0, destY, destX, height, paint);
        canvas.drawLine(destX, 0, width, destY, paint);
    }

    /**
     * Mirrors drawDiagonalCross vertically. With ratio 0.25 on 100 by 100, the lines run from
     * (0,25) to (25,0) and from (25,100) to (100,25), cutting the top-left and bottom-right
     * corners.
     */
    public static void drawVShape(Canvas canvas, TextPaint paint, final int width, final int height, final int color, final float strokeWidth, final float ratio)
    {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        float destX = width * ratio;
        float destY = height * ratio;

        canvas.drawLine(0, destY, destX, 0, paint);
        canvas.drawLine(destX, height, width, destY, paint);
    }

    /**
     * Draws a caret from the bottom corners up to the top centre.
     */
    public static void drawArrowUp(float strokeWidth, final int width, final int height, final int color, Canvas canvas, TextPaint brush)
    {
        brush.setColor(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(strokeWidth);

        canvas.drawLine(0, height, width * 0.5F, 0, brush);
        canvas.drawLine(width * 0.5F, 0, width, height, brush);
    }

    /**
     * Draws a chevron from the left middle to both right corners.
     */
    public static void drawArrowLeft(float strokeWidth, final int width, final int height, final int color, Canvas canvas, TextPaint brush)
    {
        brush.setColor(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(strokeWidth);

        canvas.drawLine(0, height * 0.5F, width, 0, brush);
        canvas.drawLine(0, height * 0.5F, width, height, brush);
    }

    /**
     * Centres a circle with a diameter of 96% of the shorter side and joins vertices evenly spaced
     * from angle 0. Zero vertices divides by zero and throws ArithmeticException.
     */
    public static void drawRegularPolygon(float strokeWidth, final int width, final int height, final int vertices, final int color, Canvas canvas, TextPaint paint)
    {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);


        final float diameter = Math.min(width, height) * 0.96F;
        final float radius = diameter / 2.0F;
        final float cx = (width - diameter) / 2.0F + radius;
        final float cy = (height - diameter) / 2.0F + radius;
        // Drawing about the centre keeps vertex maths simple. The matching translate at the end
        // returns the canvas to its prior offset, which callers rely on.
        canvas.translate(cx, cy);

        Path path = new Path();
        double startAngle = 0 * Math.PI / 180.0;
        path.moveTo((float) Math.cos(startAngle) * radius, (float) Math.sin(startAngle) * radius);
        for (int i = 1; i < vertices; i++)
        {
            // The step uses integer division, so 7 vertices step by 51 degrees rather than 51.43,
            // and the last vertex sits at 306 degrees.
            double angle = ((360 / vertices) * i) * Math.PI / 180.0;
            path.lineTo((float) Math.cos(angle) * radius, (float) Math.sin(angle) * radius);
        }
        path.close();
        canvas.drawPath(path, paint);

        canvas.translate(-cx, -cy);
    }

    /**
     * Builds a closed outline from four cubic curves that meet at (width/2, height/5) and at the
     * bottom centre. It uses whatever colour and style the paint already has.
     */
    public static void drawLeafShape(Canvas canvas, TextPaint paint, float width, float height)
    {
        canvas.translate(0, 0);

        Path path = new Path();
        path.moveTo(width / 2.0F, height / 5.0F);
        path.cubicTo(5.0F * width / 14.0F, 0, 0, height / 15.0F, width / 28.0F, 2.0F * height / 5.0F);
        path.cubicTo(width / 14.0F, 2.0F * height / 3.0F, 3.0F * width / 7.0F, 5.0F * height / 6.0F, width / 2.0F, height);
        path.cubicTo(4.0F * width / 7.0F, 5.0F * height / 6.0F, 13.0F * width / 14.0F, 2.0F * height / 3.0F, 27.0F * width / 28.0F, 2.0F * height / 5.0F);
        path.cubicTo(width, height / 15.0F, 9.0F * width / 14.0F, 0, width / 2.0F, height / 5.0F);
        canvas.drawPath(path, paint);

        canvas.translate(-0, -0);
    }

    /**
     * Draws a ten-point star inside a size-by-size box at (left, top), using the paint's current
     * settings. For size 36, t is 4 and h is 9, so the outer side points sit at top+9 and the
     * inner lower points at top+22.5.
     */
    public static void drawStar(Canvas canvas, TextPaint paint, float left, float top, float size)
    {
        float t = size / 9.0F;
        float h = size / 4.0F;
        float lowerY = h / 2.0F + (size / 2.0F + top);

        Path path = new Path();
        path.moveTo(left + size / 2.0F, top);
        path.lineTo(left + size / 2.0F + t, top + h);
        path.lineTo(left + size, top + h);
        path.lineTo(left + size / 2.0F + (2.0F * t), lowerY);
        path.lineTo(left + size / 2.0F + (3.0F * t), top + size);
        path.lineTo(left + size / 2.0F, top + size - h);
        path.lineTo(left + size / 2.0F - (3.0F * t), top + size);
        path.lineTo(left + size / 2.0F - (2.0F * t), lowerY);
        path.lineTo(left, top + h);
        path.lineTo(left + size / 2.0F - t, top + h);
        path.lineTo(left + size / 2.0F, top);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Fills a seven-point outline defined in dp and scaled by 0.8 times baseScale. It draws two
     * copies side by side near the top, then repeats them rotated 180 degrees about the centre for
     * the bottom pair.
     */
    public static void drawDualShape(float baseScale, final int width, final int height, final int color, Canvas canvas, TextPaint paint)
    {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // Base Shape
        float scale = baseScale * 0.8F;


        Path path = new Path();
        path.moveTo(DisplayUtils.dpToPx(6.0F) * scale, 0);
        path.lineTo(DisplayUtils.dpToPx(15.0F) * scale, 0);
        path.lineTo(DisplayUtils.dpToPx(9.0F) * scale, DisplayUtils.dpToPx(12.0F) * scale);
        path.lineTo(DisplayUtils.dpToPx(18.0F) * scale, DisplayUtils.dpToPx(12.0F) * scale);
        path.lineTo(DisplayUtils.dpToPx(18.0F) * scale, DisplayUtils.dpToPx(30.0F) * scale);
        path.lineTo(0, DisplayUtils.dpToPx(30.0F) * scale);
        path.lineTo(0, DisplayUtils.dpToPx(12.0F) * scale);
        path.close();

        float margin = DisplayUtils.dpToPx(7.0F) * scale;
        float row = DisplayUtils.dpToPx(8.0F) * scale;
        float gap = DisplayUtils.dpToPx(6.0F) * scale;
        float shapeWidth = DisplayUtils.dpToPx(18.0F) * scale;
        // Each copy is 18 dp wide, so stepping 18 + 6 dp leaves a 6 dp gap between the pair.
        float step = shapeWidth + gap;

        // Top
        canvas.save();
        canvas.translate(margin, row);
        canvas.drawPath(path, paint);
        canvas.translate(step, 0);
        canvas.drawPath(path, paint);
        canvas.restore();

        // Bottom
        canvas.save();
        // Rotating about the centre before the same translations places the second pair in the
        // opposite corner, upside down.
        canvas.rotate(180.0F, width / 2.0F, height / 2.0F);
        canvas.translate(margin, row);
        canvas.drawPath(path, paint);
        canvas.translate(step, 0);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Draws one full-width horizontal line at height × verticalRatio and one full-height vertical
     * line at width × horizontalRatio. Ratios of 0.5 give a centred cross.
     */
    public static void drawCrossLines(Canvas canvas, TextPaint paint, final int width, final int height, final int color, final float strokeWidth, final float verticalRatio, final float horizontalRatio)
    {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        float destY = height * verticalRatio;
        float destX = width * horizontalRatio;

        canvas.drawLine(0, destY, width, destY, paint);
        canvas.drawLine(destX, 0, destX, height, paint);
    }

    /**
     * Divides the area into thirds, giving two lines each way: a 90 by 60 area gets verticals at
     * 30 and 60 and horizontals at 20 and 40.
     */
    public static void drawGrid(float strokeWidth, final int width, final int height, final int color, Canvas canvas, TextPaint paint)
    {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        float segmentWidth = width / 3.0F;
        float segmentHeight = height / 3.0F;

        for (int i = 1; i < 3; i++)
        {
            float posX = segmentWidth * i;
            float posY = segmentHeight * i;

            canvas.drawLine(posX, 0, posX, height, paint);
            canvas.drawLine(0, posY, width, posY, paint);
        }
    }

    /**
     * Centres the text horizontally from its measured width, and vertically by delegating the
     * baseline for the mid-height to TraceSection.getBaseline.
     */
    public static void drawCenteredText(Canvas canvas, TextPaint paint, final int width, final int height, String text)
    {

        // 16sp
        paint.setTextSize((int) (16.0F * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F));

        float textWidth = paint.measureText(text);
        float x = (width - textWidth) * 0.5F;
        float y = TraceSection.getBaseline(paint, height / 2.0F, paint.getFontMetrics());
        canvas.drawText(text, x, y, paint);
    }

    public static final SwitchProvider requestPool = new SwitchProvider(2);

    public static final WorkQueue loadingQueue = new WorkQueue(9);

    /**
     * Treats PollQueue.instance as a head node whose next field is the first queued element. It
     * returns that element once its deadline has passed and null when the caller should loop and
     * try again.
     */
    public static PollQueue pollDelayed()
            throws InterruptedException
    {
        PollQueue start = PollQueue.instance;
        PollQueue next = start.next;
        if (next == null)
        {
            // queue is empty, wait for a node to be added
            long startNanos = System.nanoTime();
            PollQueue.condition.await(PollQueue.timeout, TimeUnit.MILLISECONDS);
            PollQueue head = PollQueue.instance;
            // After the wait times out with the list still empty and at least PollQueue.threshold
            // nanoseconds elapsed, the head node itself is returned. Callers can tell this apart
            // from a real element by identity.
            if (head.next == null && (System.nanoTime() - startNanos) >= PollQueue.threshold)
            {
                return PollQueue.instance;
            }
            return null;
        }
        long waitNanos = next.deadlineNanos - System.nanoTime();
        if (waitNanos > 0)
        {
            // head element deadline has not expired yet
            PollQueue.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null; // retry
        }
        // remove head element from queue
        PollQueue head = PollQueue.instance;
        // Unlinks the first element and clears its next pointer so the returned node carries no
        // reference into the list.
        head.next = next.next;
        next.next = null;
        return next;
    }

    /**
     * Ignores null and swallows only IOException; runtime exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until end of stream and returns the total byte count. When
     * closeStreams is set, both streams are closed in finally, so they are closed even if a read
     * or write throws.
     */
    public static long copyStream(InputStream source, OutputStream destination, boolean closeStreams)
            throws IOException
    {
        long bytesCopied = 0;
        byte[] buffer = new byte[1024];
        try
        {
            int read;
            while ((read = source.read(buffer, 0, 1024)) != -1)
            {
                bytesCopied += read;
                destination.write(buffer, 0, read);
            }
            return bytesCopied;
        }
        finally
        {
            if (closeStreams)
            {
                closeQuietly(source);
                closeQuietly(destination);
            }
        }
    }

    /**
     * Calls the static getArguments method reflectively on each registry class in turn and returns
     * the first result. If both attempts fail, it throws IllegalStateException carrying the second
     * failure as its cause.
     */
    public static Bundle getInstrumentationArguments()
    {
        Exception lastError = null;
        for (int i = 0; i < 2; i++)
        {
            String className = instrumentationClassNames[i];
            try
            {
                return (Bundle) Class.forName(className).getMethod("getArguments").invoke(null);
            }
            catch (Exception e)
            {
                lastError = e;
            }
        }
        throw new IllegalStateException(lastError);
    }

    /**
     * Same resolution as resolveColorStateList, reading through the wrapper's TypedArray and
     * falling back to the wrapper's own getColorStateList.
     */
    public static ColorStateList resolveColorStateListFromWrapper(Context context, AttrWrapper styledAttrs, int resId)
    {
        if (((TypedArray) styledAttrs.typedArray).hasValue(resId))
        {
            int colorResId = ((TypedArray) styledAttrs.typedArray).getResourceId(resId, 0);
            if (colorResId != 0)
            {
                ColorStateList stateList = ContextHelper.getColorStateList(context, colorResId);
                if (stateList != null)
                {
                    return stateList;
                }
            }
        }
        return styledAttrs.getColorStateList(resId);
    }

    /**
     * Prefers loading the attribute's referenced resource through ContextHelper. It falls back to
     * the TypedArray when the attribute is absent, holds no resource id (such as an inline
     * colour), or the helper returns null.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray styledAttrs, int resId)
    {
        if (styledAttrs.hasValue(resId))
        {
            int colorResId = styledAttrs.getResourceId(resId, 0);
            if (colorResId != 0)
            {
                ColorStateList stateList = ContextHelper.getColorStateList(context, colorResId);
                if (stateList != null)
                {
                    return stateList;
                }
            }
        }
        return styledAttrs.getColorStateList(resId);
    }

    /**
     * Same fallback order as resolveColorStateList, using DrawableHelper for referenced drawables
     * and TypedArray.getDrawable otherwise.
     */
    public static Drawable resolveDrawable(Context context, TypedArray styledAttrs, int resId)
    {
        if (styledAttrs.hasValue(resId))
        {
            int drawableResId = styledAttrs.getResourceId(resId, 0);
            if (drawableResId != 0)
            {
                Drawable drawable = DrawableHelper.getDrawable(context, drawableResId);
                if (drawable != null)
                {
                    return drawable;
                }
            }
        }
        return styledAttrs.getDrawable(resId);
    }

    /**
     * Whole values drop the decimals and others keep one, so 12.0 gives "12°" and 12.5 gives
     * "12.5°". The decimal separator follows the default locale.
     */
    public static final String formatDegrees(float value)
    {
        String pattern = (value - (int) value == 0) ? "%.0f°" : "%.1f°";
        return String.format(Locale.getDefault(), pattern, value);
    }

    /**
     * Same rule as formatDegrees with a literal percent sign appended, which the pattern escapes
     * as %%: 50.0 gives "50%".
     */
    public static final String formatPercent(final float value)
    {
        String pattern = (value - (int) value == 0) ? "%.0f%%" : "%.1f%%";
        return String.format(Locale.getDefault(), pattern, value);
    }

    /**
     * Same whole-or-one-decimal rule as formatDegrees, with no suffix.
     */
    public static final String formatNumber(float value)
    {
        String pattern = (value - (int) value == 0) ? "%.0f" : "%.1f";
        return String.format(Locale.getDefault(), pattern, value);
    }

    /**
     * Creates a throwaway ES 2 context on a 64 by 64 pbuffer, because glGetIntegerv needs a
     * current context. It reads GL_MAX_TEXTURE_SIZE and then releases the context, surface and
     * display in reverse order. It returns 0 when no matching config exists.
     */
    public static int queryMaxTextureSize()
    {
        EGLDisplay dpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(dpy, version, 0, version, 1);
        int[] configAttr = {EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER, EGL14.EGL_LEVEL, 0, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(dpy, configAttr, 0, configs, 0, 1, numConfigs, 0);
        if (numConfigs[0] == 0)
        {
            return 0;
        }
        EGLConfig config = configs[0];
        int[] surfaceAttr = {EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE};
        EGLSurface surface = EGL14.eglCreatePbufferSurface(dpy, config, surfaceAttr, 0);
        int[] contextAttr = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(dpy, config, EGL14.EGL_NO_CONTEXT, contextAttr, 0);
        EGL14.eglMakeCurrent(dpy, surface, surface, context);
        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Detaching before destroying lets the surface and context be freed rather than held by
        // the current thread.
        EGL14.eglMakeCurrent(dpy, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(dpy, surface);
        EGL14.eglDestroyContext(dpy, context);
        EGL14.eglTerminate(dpy);
        return maxSize[0];
    }

    /**
     * Packs 24 random RGB bits under either a random alpha from 0 to 255 or full opacity.
     * Math.random stays below 1, so neither product overflows its field.
     */
    public static int randomColor(final boolean withAlpha)
    {
        return (withAlpha ? ((int) (Math.random() * 256) << 24) : 0xFF000000) | (int) (Math.random() * 0x1000000);
    }

}

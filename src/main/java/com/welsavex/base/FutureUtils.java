/*
 * Static helpers for several unrelated jobs: building and chaining futures, reading fields from a
 * packed bitstream, identifying the device and its native ABI, choosing settings intents for
 * permission screens, checking JSON and typed properties, and drawing decorative shapes on a
 * Canvas. Each future helper creates its result future, registers it as a listener on the input
 * future through an executor, and returns it at once, so the work runs when the input completes.
 * The bit helpers share one BitReader, which createBitReader builds and the readers then advance
 * in call order. Two lazily filled static caches (deviceId and vibrator) persist across calls. An
 * instance pairs a SideSheetBehavior with an edge value, and every instance method branches on
 * that edge, with 0 taking one formula and any other value the other.
 */
package com.welsavex.base;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.zzgep;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.microsoft.appcenter.ingestion.models.json.JSONDateUtils;
import com.microsoft.appcenter.ingestion.models.properties.BooleanTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.DateTimeTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.DoubleTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.LongTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the static utilities and an instance role; only the side-sheet offset methods at the
 * end read the instance fields.
 */
public final class FutureUtils {
    /**
     * Cache for getDeviceId: it is null until the first call, then holds the hex digest, which
     * later calls return without touching Settings again.
     */
    public static String deviceId;
    /**
     * Five named Sentinel markers, each built once at class load and shared by every caller; all
     * are given 1 as the second constructor argument.
     */
    public static final Sentinel completingAlready = new Sentinel("COMPLETING_ALREADY", 1);
    public static final Sentinel completingWaitingChildren = new Sentinel("COMPLETING_WAITING_CHILDREN", 1);
    public static final Sentinel completingRetry = new Sentinel("COMPLETING_RETRY", 1);
    public static final Sentinel tooLateToCancel = new Sentinel("TOO_LATE_TO_CANCEL", 1);
    public static final Sentinel sealed = new Sentinel("SEALED", 1);
    /**
     * One shared BooleanResult instance for each boolean value, so callers can reuse these instead
     * of allocating.
     */
    public static final BooleanResult booleanFalse = new BooleanResult(false);
    public static final BooleanResult booleanTrue = new BooleanResult(true);
    /**
     * Selects the formula in every instance method: 0 takes the first case, and any other value
     * falls through to default.
     */
    public final int edge;
    public final SideSheetBehavior sheetBehavior;
    public static final SwitchProvider smallPool = new SwitchProvider(6);
    public static final ObjectPool largePool = new ObjectPool(10);
    public static final int[] channelTable = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] sampleRateTable = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000,
            24000, 48000, -1, -1};
    public static final int[] bitrateTable = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152,
            1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    public static final int[] extendedSampleRateTable = {8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200,
            176400, 352800, 12000, 24000, 48000, 96000, 192000, 384000};
    public static final int[] offsetTableA = {5, 8, 10, 12};
    public static final int[] offsetTableB = {6, 9, 12, 15};
    public static final int[] offsetTableC = {2, 4, 6, 8};
    public static final int[] offsetTableD = {9, 11, 13, 16};
    public static final int[] offsetTableE = {5, 8, 10, 12};
    /**
     * Filled on the first vibrateShort call; if the service lookup yields null, it stays null and
     * the lookup is repeated on the next call.
     */
    public static Vibrator vibrator;

    /**
     * Stores the behavior whose hidden sizes sheetInt reads, and the edge that picks the
     * left-margin or right-margin formulas.
     */
    public FutureUtils(SideSheetBehavior behavior, int edge) {
        this.edge = edge;
        this.sheetBehavior = behavior;
    }

    /**
     * The null check runs before the future is created, so a null throwable fails here at once
     * instead of being stored; the caller gets the future after setException has been given the
     * throwable.
     */
    public static FailedFuture immediateFailure(Throwable throwable) {
        Objects.requireNonNull(throwable);
        FailedFuture future = new FailedFuture();
        future.setException(throwable);
        return future;
    }

    /**
     * Null maps to the shared ValueFuture.NULL_FUTURE, so every null request returns that same
     * instance; each non-null value gets a new ValueFuture.
     */
    public static ValueFuture immediateValue(Object value) {
        return value == null
                ? ValueFuture.NULL_FUTURE
                : new ValueFuture(value);
    }

    /**
     * The future is both the handle returned and the Runnable given to the executor. Its task
     * field is assigned before execute, so that field is already filled when the executor runs the
     * future, even on a direct or same-thread executor.
     */
    public static AsyncCallFuture submitAsyncCall(AsyncCallable callable, Executor executor) {
        AsyncCallFuture future = new AsyncCallFuture();
        future.task = new AsyncCallTask(future, callable);
        executor.execute(future);
        return future;
    }

    /**
     * Builds the output future from the input and a Function, then registers it as the input's
     * listener; the listener runs on the executor after DimenUtils.wrap has been given the
     * executor and the output future. The returned future is the same object that was registered.
     */
    public static TransformWithFuture transformAsync(ListenableFuture input, Function function, Executor executor) {
        int ignored = TransformConstants.FLAGS;
        TransformWithFuture future = new TransformWithFuture(input, function);
        input.addListener(future, DimenUtils.wrap(executor, future));
        return future;
    }

    /**
     * Same chaining as transformAsync, except that the step is an AsyncFunction; the
     * TransformWithFuture constructor receives whichever function type is passed.
     */
    public static TransformWithFuture transformAsyncWith(ListenableFuture input, AsyncFunction function, Executor executor) {
        int ignored = TransformConstants.FLAGS;
        TransformWithFuture future = new TransformWithFuture(input, function);
        input.addListener(future, DimenUtils.wrap(executor, future));
        return future;
    }

    /**
     * An already-done delegate is returned unchanged, so nothing is scheduled and no wrapper is
     * created. Otherwise the one TimeoutTask is used two ways: the scheduler runs it after the
     * delay, and the delegate runs it on completion through DirectExecutor, so it runs for
     * whichever comes first. The delegate and the task's future link are set before scheduling, so
     * a zero delay still finds them filled.
     */
    public static ListenableFuture withTimeout(ListenableFuture delegate, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        if (delegate.isDone()) {
            return delegate;
        } else {
            TimeoutFuture future = new TimeoutFuture();
            future.delegate = delegate;
            TimeoutTask task = new TimeoutTask();
            task.future = future;
            // The ScheduledFuture handle is kept on the wrapper in timeoutTask.
            future.timeoutTask = scheduler.schedule(task, time, unit);
            // Registered after scheduling, so a delegate that completes in between still triggers
            // the task through this listener.
            delegate.addListener(task, DirectExecutor.INSTANCE);
            return future;
        }
    }

    /**
     * Passes input, the exception class and an AsyncFunction fallback to FutureFallbackFunction,
     * then registers that future on the input through the wrapped executor, in the same way the
     * transform helpers do.
     */
    public static FutureFallbackFunction chainAsync(ListenableFuture input, Class exceptionType, AsyncFunction fallback, Executor executor) {
        int ignored = AsyncConstants.FLAGS;
        FutureFallbackFunction future = new FutureFallbackFunction(input, exceptionType, fallback);
        input.addListener(future, DimenUtils.wrap(executor, future));
        return future;
    }

    /**
     * Identical to chainAsync except that the fallback is a plain Function.
     */
    public static FutureFallbackFunction chainAsyncFunction(ListenableFuture input, Class exceptionType, Function fallback, Executor executor) {
        int ignored = AsyncConstants.FLAGS;
        FutureFallbackFunction future = new FutureFallbackFunction(input, exceptionType, fallback);
        input.addListener(future, DimenUtils.wrap(executor, future));
        return future;
    }

    /**
     * Precondition: the future must already be done. An unfinished future makes it throw
     * IllegalStateException with the future in the message instead of blocking; for a done future
     * the value or ExecutionException comes straight back.
     */
    public static Object getDoneValue(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(FileUtils.formatMessage("Future was expected to be done: %s", future));
        }
        return AtomicReferenceUtils.getUninterruptibly(future);
    }

    /**
     * Converts the checked ExecutionException into unchecked throws: an Error cause is wrapped in
     * WrappedError, and any other cause, including a checked exception, is wrapped in zzgep.
     * Exceptions other than ExecutionException pass through unchanged.
     */
    public static Object getUnchecked(Future future) {
        try {
            return AtomicReferenceUtils.getUninterruptibly(future);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw new WrappedError((Error) e.getCause());
            } else {
                throw new zzgep(e.getCause());
            }
        }
    }

    public static void addListenerAsync(ListenableFuture future, Listener listener, Executor executor) {
        // The listener is wrapped with the future and 0 in a SignalListener2, and that wrapper is
        // what runs on the executor when the future completes.
        future.addListener(new SignalListener2(future, 0, listener), executor);
    }

    /**
     * Writes a presence flag first: 1 followed by the bundle's contents, or a lone 0 for null. The
     * matching reader must read the int first and read a Bundle only when it is 1, or every later
     * field in the parcel shifts.
     */
    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle != null) {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 1);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Prunes empty JSON objects depth-first and reports whether the given object ended up empty. A
     * child is removed only after its own pruning has left it empty, so {"a":{"b":{}},"c":1} loses
     * b, then a, leaving {"c":1} and returning false. Arrays and scalars are never entered or
     * removed. Removal goes through the key iterator so that the loop can go on over the same
     * keys.
     */
    public static boolean removeEmptyObjects(JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject optJSONObject = jsonObject.optJSONObject(key);
            if (optJSONObject != null && removeEmptyObjects(optJSONObject)) {
                iterator.remove();
            }
        }
        return jsonObject.length() == 0;
    }

    /**
     * The first choice is this app's details screen, with the package URI from PermissionChecker.
     * The permission list is attached only when the list is non-empty and a FileUtils property
     * looked up under the first or second permissionKeys entry is non-empty. The loop stops at the
     * first hit, so the extras are added once. A non-ArrayList list is copied into one, because
     * Bundle stores an ArrayList of strings.
     */
    public static Intent buildPermissionIntent(Context context, List permissions) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(PermissionChecker.getPackageUri(context));
        if (permissions != null && !permissions.isEmpty()) {
            String[] permissionKeys = FileUtils.permissionKeys;
            for (int i = 0; i < 2; i++) {
                if (!TextUtils.isEmpty(FileUtils.readProperty(permissionKeys[i]))) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("permissionList", permissions instanceof ArrayList ? (ArrayList<String>) permissions : new ArrayList<>(permissions));
                    intent.putExtras(bundle);
                    intent.putExtra("isGetPermission", true);
                    break;
                }
            }
        }
        // Each candidate is returned only if PermissionChecker.isResolvable accepts it for this
        // context; otherwise the next, broader settings screen is tried.
        if (PermissionChecker.isResolvable(context, intent)) {
            return intent;
        }
        // The fallback screens carry neither the package URI nor the permission extras, which
        // exist only on the first intent.
        intent = new Intent("android.settings.APPLICATION_SETTINGS");
        if (PermissionChecker.isResolvable(context, intent)) {
            return intent;
        }
        intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        if (PermissionChecker.isResolvable(context, intent)) {
            return intent;
        }
        // Last resort, returned without a resolvability check, so this method returns a non-null
        // intent on every path.
        return new Intent("android.settings.SETTINGS");
    }

    /**
     * Picks between a permission-editor intent for this package and the launch intent of the named
     * security package, keeping each only if it resolves. Only the security intent resolves: it is
     * returned. Both resolve: the editor intent is returned, with the security intent attached
     * under sub_intent_key through PanelFactory.wrap. Only the editor resolves: the editor is
     * returned. Neither resolves: null is returned.
     */
    public static Intent buildMiuiPermissionIntent(Activity activity) {
        Intent miuiPermissionIntent = new Intent().setAction("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", activity.getPackageName());
        
        // PackageManager.getLaunchIntentForPackage returns null when that package has no
        // launchable activity, so this can be null before any check.
        Intent securityCenterIntent = activity.getPackageManager()
                .getLaunchIntentForPackage("com.miui.securitycenter");

        if (!PermissionChecker.isResolvable(activity, securityCenterIntent)) {
            securityCenterIntent = null;
        }
        if (!PermissionChecker.isResolvable(activity, miuiPermissionIntent)) {
            miuiPermissionIntent = null;
        }

        // Re-checks the already filtered security intent, so this block runs only when that intent
        // survived the earlier filtering.
        if (PermissionChecker.isResolvable(activity, securityCenterIntent)) {
            if (miuiPermissionIntent == null && securityCenterIntent != null) {
                return securityCenterIntent;
            }
            if (securityCenterIntent != null) {
                PanelFactory.wrap(miuiPermissionIntent).putExtra("sub_intent_key", securityCenterIntent);
            }
        }
        return miuiPermissionIntent;
    }


    /**
     * Type 1 selects FileUtilsImplB; 0 and every other value, negative ones included, fall back to
     * FileUtilsImplA. All variants are built with 7.
     */
    public static Object createStrategy(int type) {
        switch (type) {
            case 0:
                return new FileUtilsImplA(7);
            case 1:
                return new FileUtilsImplB(7);
            default:
                return new FileUtilsImplA(7);
        }
    }

    /**
     * Returns a reader over data, possibly converted first. Data must have at least one byte,
     * because data[0] is read. For the first group of leading values the reader wraps the caller's
     * own array without copying, so later writes through the reader reach that array. Every other
     * input is copied first. The copy may be byte-swapped, and then, if its first byte is 31,
     * repacked in place. The reader is then reset to bit 0 of the whole buffer.
     */
    public static BitReader createBitReader(byte[] data) {
        byte firstByte = data[0];
        if (firstByte == 127 || firstByte == 100 || firstByte == 64 || firstByte == 113) {
            return new BitReader(data.length, data);
        }
        // A copy is made here so that the swap and the repacking below never alter the caller's
        // array.
        byte[] buffer = Arrays.copyOf(data, data.length);
        byte nextByte = buffer[0];
        if (nextByte == -2 || nextByte == -1 || nextByte == 37 || nextByte == -14 || nextByte == -24) {
            // swap the bytes of every 16-bit word
            for (int i = 0; i < buffer.length - 1; i += 2) {
                byte temp = buffer[i];
                buffer[i] = buffer[i + 1];
                buffer[i + 1] = temp;
            }
        }
        BitReader reader = new BitReader(buffer.length, buffer);
        // Tested after the swap, so a swapped stream that now starts with 31 is repacked too.
        if (buffer[0] == 31) {
            // pack the 14-bit payload of each 16-bit word into a contiguous bit stream
            BitReader scratchReader = new BitReader(buffer.length, buffer);
            // A trailing fragment shorter than 16 bits is left untouched.
            while (scratchReader.available() >= 16) {
                // Drops the top 2 bits of each 16-bit word, keeping only its low 14 bits.
                scratchReader.skip(2);
                int symbol = scratchReader.readBits(14);
                // The number of bits that still fit in the current target byte. Because bitOffset
                // is 0 to 7, this is 8 - bitOffset (1 to 8) and never reaches 14, so shift below
                // is always 0.
                int chunk0 = Math.min(8 - reader.bitOffset, 14);
                int bitOffset = reader.bitOffset;
                int shift = 8 - bitOffset - chunk0;
                byte[] target = reader.buffer;
                int position = reader.position;
                // Clears the byte from bitOffset down while keeping the bits already written above
                // it. For bitOffset 3 the mask 0xFF00 >> 3 keeps 0xE0, the top 3 bits.
                byte mergedByte = target[position] = (byte) ((65280 >> bitOffset | (1 << shift) - 1) & target[position]);
                int rem = 14 - chunk0;
                int value = symbol & 0x3fff;
                // Places the top chunk0 bits of the symbol in the freed low bits. With bitOffset
                // 3, chunk0 is 5 and rem is 9, so the top 5 bits go into this byte and 9 bits
                // remain.
                target[position] = (byte) (mergedByte | value >>> rem << shift);
                int index = position + 1;
                // Writes whole middle bytes while more than 8 bits remain: a rem of 9 becomes 1
                // after writing value >>> 1 into the next byte, and the byte cast keeps bits 8 to
                // 1.
                while (rem > 8) {
                    rem -= 8;
                    reader.buffer[index] = (byte) (value >>> rem);
                    index++;
                }
                int lowShift = 8 - rem;
                byte[] tail = reader.buffer;
                // Puts the last rem bits at the top of the following byte and keeps that byte's
                // lower bits. With rem 1, lowShift is 7, so bit 0 becomes bit 7 and the mask 0x7F
                // keeps the rest.
                tail[index] = (byte) ((value & (1 << rem) - 1) << lowShift | (tail[index] & (1 << lowShift) - 1));
                // Advances the writer past the 14 bits just stored, so the next symbol starts
                // where this one ended.
                reader.skip(14);
            }
        }
        int length = buffer.length;
        reader.buffer = buffer;
        reader.position = 0;
        reader.bitOffset = 0;
        // The length is the whole buffer size, not the number of repacked bits, so bytes past the
        // packed data can still be read.
        reader.length = length;
        return reader;
    }

    /**
     * Reads a value whose width class comes from a unary prefix of up to three 1 bits. The index
     * is the number of leading 1s, from 0 to 3, and at index 3 no stopping 0 is read. The offset
     * is the total range of the smaller classes, so the ranges join without overlap. With lengths
     * {2,4,6,8}, bits 1 then 0 give index 1 and offset 4, and the 4 bits read next give 4 to 19.
     * lengths needs an entry for each reachable index.
     */
    public static int readUnsignedVarInt(BitReader reader, int[] lengths) {
        int index = 0;
        for (int i = 0; i < 3 && reader.readBit(); i++) {
            index++;
        }
        int value = 0;
        for (int i = 0; i < index; i++) {
            value += 1 << lengths[i];
        }
        return reader.readBits(lengths[index]) + value;
    }

    /**
     * Reads a three-stage escaped integer: an all-ones value in a stage adds the next stage's
     * bits. With 5, 8 and 16, a first read of 31 reads 8 more bits. A value of 200 there gives
     * 231, while 255 adds a further 16-bit read on top of 286. It returns -1 when a stage lacks
     * enough bits, and bits already consumed by earlier stages are not put back.
     */
    public static int readEscapedInt(BitReader reader, int bitsStart, int bitsEnd, int bitsMax) {
        // Each width must be at most 31, so that 1 << width and readBits stay inside an int.
        Checks.checkArgument(Math.max(Math.max(bitsStart, bitsEnd), bitsMax) <= 31);
        int escapedListStart = (1 << bitsStart) - 1;
        int escapedListEnd = (1 << bitsEnd) - 1;
        // Overflow check only: the sum of all escape values must fit in an int.
        Math.addExact(Math.addExact(escapedListStart, escapedListEnd), 1 << bitsMax);
        if (reader.available() >= bitsStart) {
            int result = reader.readBits(bitsStart);
            if (result == escapedListStart) {
                if (reader.available() < bitsEnd) {
                    return -1;
                }
                int readValue = reader.readBits(bitsEnd);
                result += readValue;
                if (readValue == escapedListEnd) {
                    if (reader.available() < bitsMax) {
                        return -1;
                    }
                    return reader.readBits(bitsMax) + result;
                }
            }
            return result;
        }
        return -1;
    }

    /**
     * Consumes one layout block without keeping any values. Its 2-bit type decides the size: type
     * 0 is 6 more bits; type 1 is 7 bits for each counted entry; type 2 is variable-length
     * entries; type 3 reads the count and nothing more. The count is readEscapedInt + 1, so a
     * short stream that returns -1 gives a count of 0.
     */
    public static void skipBlock(BitReader initialReader) {
        int layoutType = initialReader.readBits(2);
        int azimuthBits = 6;
        if (layoutType == 0) {
            initialReader.skip(6);
            return;
        }
        int elevationBits = 5;
        int speakerCount = FutureUtils.readEscapedInt(initialReader, 5, 8, 16) + 1;
        if (layoutType == 1) {
            initialReader.skip(speakerCount * 7);
            return;
        }
        if (layoutType == 2) {
            // The flag selects both the step and the widths: set gives step 1 with 7-bit and 8-bit
            // fields, clear gives step 5 with 5-bit and 6-bit fields.
            boolean precise = initialReader.readBit();
            int angleStep;
            if (true != precise) {
                angleStep = 5;
            } else {
                angleStep = 1;
            }
            if (true == precise) {
                elevationBits = 7;
            }
            if (true == precise) {
                azimuthBits = 8;
            }
            for (int i = 0; i < speakerCount; i++) {
                int azimuth;
                // A set bit marks a short entry, 7 fixed bits, whose angle counts as 0, so the
                // extra check after the branch is skipped.
                if (initialReader.readBit()) {
                    initialReader.skip(7);
                    azimuth = 0;
                } else {
                    // Short-circuit order matters here: the elevation field is read only when the
                    // 2-bit value is 3, and a symbol is skipped only if that scaled field is
                    // non-zero.
                    if (initialReader.readBits(2) == 3 && initialReader.readBits(elevationBits) * angleStep != 0) {
                        initialReader.skipSymbol();
                    }
                    azimuth = initialReader.readBits(azimuthBits) * angleStep;
                    if (azimuth != 0 && azimuth != 180) {
                        initialReader.skipSymbol();
                    }
                    initialReader.skipSymbol();
                }
                // When the angle is neither 0 nor 180 and the next bit is set, the counter moves
                // an extra step, so this entry uses up two of the count.
                if (azimuth != 0 && azimuth != 180 && initialReader.readBit()) {
                    i++;
                }
            }
        }
    }

    /**
     * Skips 11 fixed bits, then reads two flags before any optional field. Both flag bits
     * therefore come before the 5-bit and 6-bit fields they enable, so the total is 13 to 24 bits.
     */
    public static void skipHeaderFlags(BitReader bitReader) {
        bitReader.skip(3);
        bitReader.skip(8);
        boolean firstFlag = bitReader.readBit();
        boolean secondFlag = bitReader.readBit();
        if (firstFlag) {
            bitReader.skip(5);
        }
        if (secondFlag) {
            bitReader.skip(6);
        }
    }

    /**
     * Looks up the system vibrator once through the application context and caches it. A device
     * without a vibrator gets nothing. Otherwise it sends a 2 ms one-shot at default amplitude.
     * Any exception from building or sending the effect goes to ErrorLogger and is not rethrown,
     * so callers never see a failure.
     */
    public static void vibrateShort() {
        Context context;
        if (vibrator == null) {
            context = AppContextProvider.getApplication();
            Object serviceObj = context.getSystemService("vibrator");
            vibrator = (Vibrator) serviceObj;
        }
        Vibrator vib = vibrator;
        if (vib != null &&
                vib.hasVibrator()) {
            long duration = 2;
            try {
                VibrationEffect effect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
                vib.vibrate(effect);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    }

    /**
     * The test depends on the API level. From 31 up, it checks the build fingerprint for "generic"
     * or "emulator", then whether the hardware name contains "ranchu". Below 31, only a device
     * name starting with "generic" counts.
     */
    public static boolean isEmulator() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (Build.FINGERPRINT.contains("generic")) {
                return true;
            } else if (Build.FINGERPRINT.contains("emulator")) {
                return true;
            } else return Build.HARDWARE.contains("ranchu");
        } else {
            return Build.DEVICE.startsWith("generic");
        }
    }

    /**
     * Synchronized, so concurrent first calls compute deviceId once and every caller gets the same
     * value. A missing ContentResolver, a null android_id or an emulator all hash the literal
     * "emulator", so such devices share one ID. The result is MD5 printed as 32 uppercase hex
     * digits, zero-padded by %032X on a non-negative BigInteger.
     */
    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            ContentResolver resolver = context.getContentResolver();
            String string = null;
            if (resolver != null) {
                string = Settings.Secure.getString(resolver, "android_id");
            }
            
            String androidId = string;
            if (androidId == null || isEmulator()) {
                androidId = "emulator";
            }
            String hash = "";
            // Up to three attempts, repeated only on NoSuchAlgorithmException. If every attempt
            // fails, hash keeps its initial value, and that value is cached and returned from then
            // on.
            for (int i = 0; i < 3; i++) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(androidId.getBytes());
                    hash = String.format("%032X", new Object[]{new BigInteger(1, digest.digest())});
                    break;
                } catch (NoSuchAlgorithmException e) {
                    continue;
                } catch (ArithmeticException e) {
                    break;
                }
            }
            deviceId = hash;
        }
        return deviceId;
    }

    /**
     * Substitutes arguments for "%s" in order without throwing on a mismatch. Placeholders left
     * without an argument stay as literal text, and arguments left without a placeholder are added
     * at the end. For example ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2, 3) gives "x 1
     * [2, 3]". The builder capacity allows 16 characters per argument.
     */
    public static String lenientFormat(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int argIndex = 0;
        int start = 0;
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(lenientToString(args[argIndex]));
            // Moves past the two placeholder characters, so the next search starts after this
            // substitution.
            start = placeholder + 2;
            argIndex++;
        }
        builder.append(template, start, template.length());
        if (argIndex < args.length) {
            // arguments without a placeholder are appended in brackets
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Null gives "null". If toString throws an Exception, the method returns a marker such as
     * <com.foo.Bar@1a2b threw java.lang.IllegalStateException> built from the class name and
     * identity hash. It also logs the exception as a warning under the
     * com.google.common.base.Strings logger. Errors are not caught.
     */
    public static String lenientToString(Object object) {
        if (object == null) {
            return "null";
        }
        try {
            return object.toString();
        } catch (Exception e) {
            String className = object.getClass().getName();
            String hash = Integer.toHexString(System.identityHashCode(object));
            String objectToString = new StringBuilder(className.length() + 1 + String.valueOf(hash).length())
                    .append(className).append("@").append(hash).toString();
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for ".concat(objectToString), e);
            String exceptionName = e.getClass().getName();
            return new StringBuilder(objectToString.length() + 8 + exceptionName.length() + 1).append("<")
                    .append(objectToString).append(" threw ").append(exceptionName).append(">").toString();
        }
    }

    /**
     * Finds the native ABI code from the ELF header of the first .so in the app's lib directory,
     * falling back to system properties when no library exists. The codes are 3 ARM7, 5 X86, 6
     * ARM64, 7 X86_64, 8 RISCV64 and 1 unsupported. 1000 only marks the fallback and is never
     * returned. The final name is logged before returning.
     */
    public static final int detectAbi(Context context, Logger2 logger) {
        File libDir = new File(new File(context.getApplicationInfo().dataDir), "lib");
        int result;

        if (!libDir.exists()) {
            logger.log(5017, 0L, null, null, "No lib/");
            result = 1000;
        } else {
            // listFiles gives no particular order, so the file inspected is whichever one it
            // returns first.
            File[] soFiles = libDir.listFiles(new SoFileFilter(Pattern.compile(".*\\.so$", Pattern.CASE_INSENSITIVE)));
            if (soFiles == null || soFiles.length == 0) {
                logger.log(5017, 0L, null, null, "No .so");
                result = 1000;
            } else {
                result = 1;
                try (FileInputStream fis = new FileInputStream(soFiles[0])) {
                    byte[] elfHeader = new byte[20];
                    // A file shorter than 20 bytes leaves result at 1 and logs no extra detail.
                    if (fis.read(elfHeader) == 20) {
                        // Byte 5 of the ELF identification holds the data encoding, and 2 means
                        // big-endian. Such files are only logged, and result stays 1.
                        if (elfHeader[5] == 2) {
                            // big-endian ELF
                            logAbiDebugInfo(elfHeader, null, logger);
                        } else {
                            // e_machine, stored little-endian
                            short elfMachine = ByteBuffer.wrap(new byte[]{elfHeader[19], elfHeader[18]}).getShort();
                            // Maps the ELF machine field to the same codes used by the property
                            // fallback. Bytes 18 and 19 of B7 00 reverse to 0x00B7, which is 183,
                            // giving 6, ARM64.
                            switch (elfMachine) {
                                case 3:
                                    result = 5;
                                    break;
                                case 40:
                                    result = 3;
                                    break;
                                case 62:
                                    result = 7;
                                    break;
                                case 183:
                                    result = 6;
                                    break;
                                case 243:
                                    result = 8;
                                    break;
                                default:
                                    logAbiDebugInfo(elfHeader, null, logger);
                                    result = 1;
                                    break;
                            }
                        }
                    }
                } catch (IOException e) {
                    logAbiDebugInfo(null, e.toString(), logger);
                    result = 1;
                }
            }
        }

        if (result == 1000) {
            // If os.arch is exactly one of these two names it is used as is; otherwise the primary
            // entry of Build.SUPPORTED_ABIS is used, then CPU_ABI, then CPU_ABI2.
            HashSet set = new HashSet(Arrays.asList(new String[]{"i686", "armv71"}));
            String abi = SystemProperties.OS_ARCH.getValue();
            if (TextUtils.isEmpty(abi) || !set.contains(abi)) {
                String[] supportedAbis = null;
                try {
                    // Read through reflection so that a missing field becomes a logged
                    // NoSuchFieldException rather than a failure to link; in that case CPU_ABI is
                    // used.
                    supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
                } catch (NoSuchFieldException e) {
                    logger.logException(2024, 0L, e);
                } catch (IllegalAccessException e) {
                    logger.logException(2024, 0L, e);
                }
                if (supportedAbis != null && supportedAbis.length > 0) {
                    abi = supportedAbis[0];
                } else {
                    abi = Build.CPU_ABI;
                    if (abi == null) {
                        abi = Build.CPU_ABI2;
                    }
                }
            }
            
            if (TextUtils.isEmpty(abi)) {
                logAbiDebugInfo(null, "Empty dev arch", logger);
                result = 1;
            } else if (abi.equalsIgnoreCase("i686") || abi.equalsIgnoreCase("x86")) {
                result = 5;
            } else if (abi.equalsIgnoreCase("x86_64")) {
                result = 7;
            } else if (abi.equalsIgnoreCase("arm64-v8a")) {
                result = 6;
            } else if (abi.equalsIgnoreCase("armeabi-v7a") || abi.equalsIgnoreCase("armv71")) {
                result = 3;
            } else if (abi.equalsIgnoreCase("riscv64")) {
                result = 8;
            } else {
                logAbiDebugInfo(null, abi, logger);
                result = 1;
            }
        }

        // On every path above, result ends up as 1, 3, 5, 6, 7 or 8, so each outcome gets a name
        // here.
        String archName = "null";
        if (result != 1) {
            switch (result) {
                case 3:
                    archName = "ARM7";
                    break;
                case 5:
                    archName = "X86";
                    break;
                case 6:
                    archName = "ARM64";
                    break;
                case 7:
                    archName = "X86_64";
                    break;
                case 8:
                    archName = "RISCV64";
                    break;
            }
        } else {
            archName = "UNSUPPORTED";
        }
        logger.log(5018, 0L, null, null, archName);
        return result;
    }

    /**
     * Builds one semicolon-separated diagnostic line, and each part appears only when it is
     * available. It has os.arch, the supported ABI list when reflection succeeds and returns
     * non-null, CPU_ABI and CPU_ABI2, then the raw ELF bytes and the extra text when given.
     * Reflection failures are swallowed, so only that part is left out.
     */
    public static final void logAbiDebugInfo(byte[] elfHeader, String abiName, Logger2 logger) {
        StringBuilder sb = new StringBuilder();
        sb.append("os.arch:");
        sb.append(SystemProperties.OS_ARCH.getValue());
        sb.append(";");

        try {
            Object field = Build.class.getField("SUPPORTED_ABIS").get(null);
            if (field != null) {
                sb.append("supported_abis:");
                sb.append(Arrays.toString((String[]) field));
                sb.append(";");
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e2) {
        }

        sb.append("CPU_ABI:");
        sb.append(Build.CPU_ABI);
        sb.append(";CPU_ABI2:");
        sb.append(Build.CPU_ABI2);
        sb.append(";");

        if (elfHeader != null) {
            sb.append("ELF:");
            sb.append(Arrays.toString(elfHeader));
            sb.append(";");
        }

        if (abiName != null) {
            sb.append("dbg:");
            sb.append(abiName);
            sb.append(";");
        }

        logger.log(4007, 0L, null, null, sb.toString());
    }

    /**
     * Adds up the translation of every ancestor until the first parent that is not a View, and
     * stores the total as the controller's offset. apply runs only when the total changed, so
     * repeated calls with unchanged ancestors do no work. With no config or a disabled one, the
     * method returns before reading any parent.
     */
    public static void updateTranslation(View view, SlideController slideController) {
        SlideConfig config = slideController.state.config;
        if (config == null || !config.enabled) {
            return;
        }

        ViewParent parent = view.getParent();
        float totalTranslation = 0.0f;
        while (parent instanceof View) {
            WeakHashMap weakHashMap = ViewCompatHelper.tags;
            totalTranslation += ViewTranslation.getTranslation((View) parent);
            parent = parent.getParent();
        }

        SlideState state = slideController.state;
        if (state.offset != totalTranslation) {
            state.offset = totalTranslation;
            slideController.apply();
        }
    }

    /**
     * A 10-keyframe horizontal shake whose swing shrinks, 25 to 15 to 6 pixels, and which starts
     * and ends at 0, so the view settles back where it started. The caller sets the duration and
     * starts the animator.
     */
    public static ObjectAnimator createShakeAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "translationX",
                new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f});
    }

    /**
     * Checks the key before the value. The key must not be null. "baseType" is allowed only on a
     * string property, and any "baseType." sub-key is rejected. "baseData" is rejected for every
     * type. The value then comes out by concrete type: strings, longs, doubles and booleans as
     * they are, and dates as the string from JSONDateUtils. Any other type is rejected, with
     * getType() in the message, and a null value is rejected for every type.
     */
    public static Object getPropertyValue(TypedProperty property) throws JSONException {
        String name = property.getName();
        if (name == null) {
            throw new IllegalArgumentException("Property key cannot be null.");
        }
        if (name.equals("baseType") && !(property instanceof StringTypedProperty)) {
            throw new IllegalArgumentException("baseType must be a string.");
        }
        if (name.startsWith("baseType.")) {
            throw new IllegalArgumentException("baseType must be a string.");
        }
        if (name.equals("baseData")) {
            throw new IllegalArgumentException("baseData must be an object.");
        }
        Object value;
        if (property instanceof StringTypedProperty) {
            value = ((StringTypedProperty) property).getValue();
        } else if (property instanceof LongTypedProperty) {
            value = ((LongTypedProperty) property).getValue();
        } else if (property instanceof DoubleTypedProperty) {
            value = ((DoubleTypedProperty) property).getValue();
        } else if (property instanceof DateTimeTypedProperty) {
            value = JSONDateUtils.toString(((DateTimeTypedProperty) property).getValue());
        } else {
            if (!(property instanceof BooleanTypedProperty)) {
                throw new IllegalArgumentException("Unsupported property type: ".concat(property.getType()));
            }
            value = ((BooleanTypedProperty) property).getValue();
        }
        if (value == null) {
            throw new IllegalArgumentException(StringUtils.concat("Value of property with key '", name, "' cannot be null."));
        }
        return value;
    }

    /**
     * Draws the decoration stored for template in editorSettings.extras, and nothing when the map
     * or its entry is missing. points, factors, colors and kinds are parallel lists indexed by the
     * point, so each must have at least as many entries as points. Only the x of each factor is
     * used. Each size is min + (max - min + 1) * factor with bounds scaled by someFloat: for
     * BUBBLE with someFloat 2 and factor 0.5, (140 - 60 + 1) * 0.5 + 60 gives 100.5.
     */
    public static void drawDecoration(WatermarkTemplate template, Canvas canvas, TextPaint paint, int width, int height, float someFloat, EditorSettings editorSettings) {
        LinkedHashMap extras = editorSettings.extras;
        if (extras == null) return;
        ElementData data = (ElementData) extras.get(template);
        if (data == null) return;

        List subStyles = data.kinds;
        ArrayList ellipses = data.points;
        List colors = data.colors;
        List variations = data.factors;

        switch (template) {
            case BALLOON:
                if (variations == null || colors == null) return;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                float minRadius = 50.0f * someFloat;
                float maxRadius = 100.0f * someFloat;
                Path path = new Path();

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF point = (PointF) ellipses.get(i);
                    // Positions are scaled by width - maxRadius and height - maxRadius rather than
                    // the full size, so with coordinates from 0 to 1 the oval's top-left corner
                    // stays at least maxRadius from the right and bottom edges.
                    float cx = (width - maxRadius) * point.x;
                    float cy = (height - maxRadius) * point.y;
                    
                    float variationFactor = ((PointF) variations.get(i)).x;
                    float currentRadius = (maxRadius - minRadius + 1.0f) * variationFactor + minRadius;

                    paint.setColor(((Integer) colors.get(i)).intValue());
                    paint.setStrokeWidth(5.0f);

                    path.reset();
                    // Draw ellipse as body, and line for stem
                    float rightEdge = cx + currentRadius;
                    // The oval is currentRadius wide and twice that tall, and the stem hangs a
                    // third of currentRadius below its bottom, centred horizontally.
                    float bottomEdge = cy + (2.0f * currentRadius);
                    path.addOval(cx, cy, rightEdge, bottomEdge, Path.Direction.CCW);
                    canvas.drawPath(path, paint);
                    
                    float stemX = cx + (currentRadius / 2.0f);
                    float stemBottomY = cy + (2.0f * currentRadius);
                    float stemTopY = cy + (2.0f * currentRadius) + (currentRadius / 3.0f);
                    canvas.drawLine(stemX, stemBottomY, stemX, stemTopY, paint);
                }
                break;
            case BUBBLE:
                if (variations == null || colors == null) return;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                float minBubbleRadius = 30.0f * someFloat;
                float maxBubbleRadius = 70.0f * someFloat;

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF point = (PointF) ellipses.get(i);
                    float cx = point.x * width;
                    float cy = point.y * height;
                    
                    float variationFactor = ((PointF) variations.get(i)).x;
                    float currentRadius = (maxBubbleRadius - minBubbleRadius + 1.0f) * variationFactor + minBubbleRadius;

                    paint.setColor(((Integer) colors.get(i)).intValue());
                    // currentRadius is used as a diameter here, so a size of 100.5 draws a circle
                    // of radius 50.25.
                    canvas.drawCircle(cx, cy, currentRadius / 2.0f, paint);
                }
                break;
            case BUTTERFLY:
                if (variations == null || colors == null) return;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                float minButterflyRadius = 140.0f * someFloat;
                float maxButterflyRadius = 200.0f * someFloat;
                Path butterflyPath = new Path();

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF point = (PointF) ellipses.get(i);
                    float cx = point.x * width;
                    float cy = point.y * height;

                    float variationFactor = ((PointF) variations.get(i)).x;
                    float currentSize = (maxButterflyRadius - minButterflyRadius + 1.0f) * variationFactor + minButterflyRadius;
                    
                    paint.setColor(((Integer) colors.get(i)).intValue());

                    // The diamond spans three quarters of the size across and three eighths top to
                    // bottom, and the centre circle's radius is an eighth of the size.
                    float bodyWidth = (currentSize * 3.0f) / 4.0f;
                    float wingHeight = currentSize / 4.0f;

                    canvas.drawCircle(cx, cy, wingHeight / 2.0f, paint); // Body

                    butterflyPath.reset();
                    butterflyPath.moveTo(cx - (bodyWidth / 2.0f), cy);
                    butterflyPath.lineTo(cx, cy - (bodyWidth / 4.0f));
                    butterflyPath.lineTo(cx + (bodyWidth / 2.0f), cy);
                    butterflyPath.lineTo(cx, cy + (bodyWidth / 4.0f));
                    butterflyPath.close();
                    canvas.drawPath(butterflyPath, paint);
                }
                break;
            case FLOWERS:
                // This case never sets the paint style or stroke width, so lines and the centre
                // circle use whatever the paint was already set to.
                if (colors == null || variations == null) return;
                float minRadius3 = 120.0f * someFloat;
                float maxRadius3 = 240.0f * someFloat;

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF point = (PointF) ellipses.get(i);
                    float x = point.x * width;
                    float y = point.y * height;

                    float variationFactor = ((PointF) variations.get(i)).x;
                    // Unlike the other cases, the spread term is cut to an int before the minimum
                    // is added, so sizes move in whole-pixel steps.
                    float currentRadius3 = minRadius3 + ((int) (((maxRadius3 - minRadius3) + 1.0f) * variationFactor));
                    float petalRadius = currentRadius3 / 2.5f;

                    paint.setColor(((Integer) colors.get(i)).intValue());

                    // Five lines through the centre at 72-degree steps, each reaching equally far
                    // to both sides, give ten rays 36 degrees apart: 0, 36, 72 and so on.
                    for (int j = 0; j < 5; j++) {
                        float angle = j * 72;
                        double petalLength = petalRadius;
                        double startX = Math.cos(Math.toRadians(angle)) * petalLength + x;
                        double startY = Math.sin(Math.toRadians(angle)) * petalLength + y;
                        double oppositeAngle = angle + 180.0f;
                        canvas.drawLine((float) startX, (float) startY,
                                (float) (Math.cos(Math.toRadians(oppositeAngle)) * petalLength + x),
                                (float) (Math.sin(Math.toRadians(oppositeAngle)) * petalLength + y), paint);
                    }
                    canvas.drawCircle(x, y, currentRadius3 / 10.0f, paint);
                }
                break;
            case TWINKLING_STARS:
                if (colors == null || variations == null) return;
                paint.setStyle(Paint.Style.FILL);
                float minRadius2 = 50.0f * someFloat;
                float maxRadius2 = 150.0f * someFloat;
                Path starPath = new Path();

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF point = (PointF) ellipses.get(i);
                    float x = point.x * width;
                    float y = point.y * height;
                    
                    float variationFactor = ((PointF) variations.get(i)).x;
                    float starSize = (maxRadius2 - minRadius2 + 1.0f) * variationFactor + minRadius2;
                    int color = ((Integer) colors.get(i)).intValue();
                    
                    starPath.reset();
                    paint.setColor(color);
                    // Ten vertices a tenth of a turn apart, using sin for x and minus cos for y,
                    // so angle 0 points up. Odd steps sit at size / 1.8 and even steps at size /
                    // 2.5, which alternates spikes and notches. The path starts at the first outer
                    // point and closes back to it.
                    for (int j = 0; j < 5; j++) {
                        double innerRadius = starSize / 2.5f;
                        int spikeIndex = j * 2;
                        double spikeAngle1 = spikeIndex * 0.62831855f;
                        float spikeX = (float) (Math.sin(spikeAngle1) * innerRadius + x);
                        float spikeY = (float) (y - Math.cos(spikeAngle1) * innerRadius);
                        double outerRadius = starSize / 1.8f;
                        double spikeAngle2 = (spikeIndex + 1) * 0.62831855f;
                        float nextSpikeX = (float) (Math.sin(spikeAngle2) * outerRadius + x);
                        float nextSpikeY = (float) (y - Math.cos(spikeAngle2) * outerRadius);
                        if (j == 0) {
                            starPath.moveTo(nextSpikeX, nextSpikeY);
                        } else {
                            starPath.lineTo(nextSpikeX, nextSpikeY);
                        }
                        starPath.lineTo(spikeX, spikeY);
                    }
                    starPath.close();
                    canvas.drawPath(starPath, paint);
                }
                break;
            case COMPLEX_CYBERPUNK_ELEMENTS:
                // Needs kinds as well, because each point's shape comes from its kind: 0 star, 1
                // circle, 2 diamond, 3 hexagon, and any other value draws nothing for that point.
                // The shapes are outlines, with stroke width 2 * someFloat.
                if (subStyles == null || variations == null || colors == null) return;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(someFloat * 2.0f);
                for (int i = 0; i < ellipses.size(); i++) {
                    PointF ellipsePoint = (PointF) ellipses.get(i);
                    float centerX = ellipsePoint.x * width;
                    float centerY = ellipsePoint.y * height;
                    
                    float variationFactor = ((PointF) variations.get(i)).x;
                    float minSize = 60.0f * someFloat;
                    float maxSize = 120.0f * someFloat;
                    int subStyle = (Integer) subStyles.get(i);
                    paint.setColor(((Integer) colors.get(i)).intValue());
                    float currentSize = (maxSize - minSize + 1.0f) * variationFactor + minSize;
                    float halfSize = currentSize / 2.0f;
                    
                    switch (subStyle) {
                        case 0:
                            Path starShape = new Path();
                            for (int j = 0; j < 5; j++) {
                                int spikeIndex = j * 2;
                                // A star with an inner radius of half the half-size and an outer
                                // radius of 0.9 of it, built like the twinkling star.
                                double innerRadius = halfSize * 0.5f;
                                double spikeAngle1 = spikeIndex * 0.62831855f;
                                float innerX = (float) (Math.sin(spikeAngle1) * innerRadius + centerX);
                                float innerY = (float) (centerY - Math.cos(spikeAngle1) * innerRadius);
                                double outerRadius = 0.9f * halfSize;
                                double spikeAngle2 = (spikeIndex + 1) * 0.62831855f;
                                float outerX = (float) (Math.sin(spikeAngle2) * outerRadius + centerX);
                                float outerY = (float) (centerY - Math.cos(spikeAngle2) * outerRadius);
                                if (j == 0) {
                                    starShape.moveTo(outerX, outerY);
                                } else {
                                    starShape.lineTo(outerX, outerY);
                                }
                                starShape.lineTo(innerX, innerY);
                            }
                            starShape.close();
                            canvas.drawPath(starShape, paint);
                            break;
                        case 1:
                            canvas.drawCircle(centerX, centerY, halfSize, paint);
                            break;
                        case 2:
                            Path diamond = new Path();
                            diamond.moveTo(centerX, centerY - halfSize);
                            diamond.lineTo(centerX + halfSize, centerY);
                            diamond.lineTo(centerX, centerY + halfSize);
                            diamond.lineTo(centerX - halfSize, centerY);
                            diamond.close();
                            canvas.drawPath(diamond, paint);
                            break;
                        case 3:
                            Path hexagonPath = new Path();
                            // Vertices a sixth of a turn apart on a circle of radius halfSize,
                            // with y flipped so larger angles go up. The loop ends at angle 0 and
                            // close joins it back to the start.
                            hexagonPath.moveTo((float) Math.cos(1.0471975803375244d) * halfSize + centerX,
                                    centerY - halfSize * (float) Math.sin(1.0471975803375244d));
                            for (int j = 1; j <= 6; j++) {
                                double currentAngle = j * 1.0471976f;
                                hexagonPath.lineTo((float) Math.cos(currentAngle) * halfSize + centerX,
                                        centerY - halfSize * (float) Math.sin(currentAngle));
                            }
                            hexagonPath.close();
                            canvas.drawPath(hexagonPath, paint);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case COMPLEX_CYBERPUNK_N_LEAF:
                if (variations == null || colors == null) return;
                paint.setStyle(Paint.Style.FILL);
                float minLength = 40.0f * someFloat;
                float maxLength = 80.0f * someFloat;
                float leafWidthRatio = 1.2f;
                Path leafPath = new Path();

                // Each point draws four leaves from one centre, rotated 0, 90, 180 and 270
                // degrees; the leaf height is 1.2 times its length.
                for (int i = 0; i < ellipses.size(); i++) {
                    paint.setColor(((Integer) colors.get(i)).intValue());
                    PointF point = (PointF) ellipses.get(i);
                    float centerX = point.x * width;
                    float centerY = point.y * height;

                    float variationFactor = ((PointF) variations.get(i)).x;
                    float leafLength = minLength + ((maxLength - minLength + 1.0f) * variationFactor);
                    float leafW = leafLength * leafWidthRatio;

                    drawLeaf(canvas, leafPath, paint, leafLength, leafW, centerX, centerY, 0.0f);
                    drawLeaf(canvas, leafPath, paint, leafLength, leafW, centerX, centerY, 90.0f);
                    drawLeaf(canvas, leafPath, paint, leafLength, leafW, centerX, centerY, 180.0f);
                    drawLeaf(canvas, leafPath, paint, leafLength, leafW, centerX, centerY, 270.0f);
                }
                break;
            case CYBERPUNK_ELEMENTS:
                if (variations == null || colors == null) return;
                float minSquareSize = 40.0f * someFloat;
                float maxSquareSize = 80.0f * someFloat;
                paint.setStyle(Paint.Style.FILL);
                // One RectF is reused for every square, so each square is drawn before the
                // rectangle is set for the next point.
                RectF rect = new RectF();

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF point = (PointF) ellipses.get(i);
                    float centerX = point.x * width;
                    float centerY = point.y * height;

                    float variationFactor = ((PointF) variations.get(i)).x;
                    float currentSize = minSquareSize + ((maxSquareSize - minSquareSize + 1.0f) * variationFactor);
                    float halfSize = currentSize / 2.0f;
                    
                    rect.set(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);

                    paint.setColor(((Integer) colors.get(i)).intValue());
                    canvas.drawRect(rect, paint);
                }
                break;
            case COMPLEX_CYBERPUNK_ELEMENTS_2:
                // Outlined shapes chosen by kind: 0 square, 1 triangle with its point up, 2
                // rounded square with corner radius halfSize / 3, 3 pentagon. Any other kind draws
                // nothing for that point.
                if (subStyles == null || variations == null || colors == null) return;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(someFloat * 2.0f);

                for (int i = 0; i < ellipses.size(); i++) {
                    PointF ellipsePoint = (PointF) ellipses.get(i);
                    float centerX = ellipsePoint.x * width;
                    float centerY = ellipsePoint.y * height;

                    float variationFactor = ((PointF) variations.get(i)).x;
                    float minSize = 60.0f * someFloat;
                    float maxSize = 120.0f * someFloat;
                    int subStyle = (Integer) subStyles.get(i);
                    paint.setColor(((Integer) colors.get(i)).intValue());
                    float currentSize = (maxSize - minSize + 1.0f) * variationFactor + minSize;
                    float halfSize = currentSize / 2.0f;

                    switch (subStyle) {
                        case 0:
                            canvas.drawRect(new RectF(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize), paint);
                            break;
                        case 1:
                            Path triangle = new Path();
                            triangle.moveTo(centerX - halfSize, centerY + halfSize);
                            triangle.lineTo(centerX + halfSize, centerY + halfSize);
                            triangle.lineTo(centerX, centerY - halfSize);
                            triangle.close();
                            canvas.drawPath(triangle, paint);
                            break;
                        case 2:
                            float cornerRadius = halfSize / 3.0f;
                            canvas.drawRoundRect(new RectF(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize), cornerRadius, cornerRadius, paint);
                            break;
                        case 3:
                            Path pentagon = new Path();
                            double radius = halfSize;
                            // Vertices a fifth of a turn apart, using sin for x and minus cos for
                            // y; the loop ends at angle 0, so one vertex sits straight above the
                            // centre.
                            pentagon.moveTo((float) (Math.sin(1.2566370964050293d) * radius + centerX),
                                    (float) (centerY - Math.cos(1.2566370964050293d) * radius));
                            for (int j = 1; j <= 5; j++) {
                                double currentAngle = j * 1.2566371f;
                                pentagon.lineTo((float) (Math.sin(currentAngle) * radius + centerX),
                                        (float) (centerY - Math.cos(currentAngle) * radius));
                            }
                            pentagon.close();
                            canvas.drawPath(pentagon, paint);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws two mirrored lobes from the start point, each made of two quadratic curves: one lobe
     * reaches width to the right and the other width to the left, bulging height/2 up and down.
     * The full span is therefore 2 * width. The canvas is saved and restored around the rotation,
     * so the rotation does not carry over to later drawing. The caller's path is reset and reused.
     */
    public static void drawLeaf(Canvas canvas, Path path, TextPaint paint, float width, float height, float startX, float startY, float rotation) {
        canvas.save();
        canvas.rotate(rotation, startX, startY);
        path.reset();
        path.moveTo(startX, startY);
        path.quadTo(startX + (width / 2.0f), startY - (height / 2.0f), startX + width, startY);
        path.quadTo(startX + (width / 2.0f), startY + (height / 2.0f), startX, startY);
        path.quadTo(startX - (width / 2.0f), startY + (height / 2.0f), startX - width, startY);
        path.quadTo(startX - (width / 2.0f), startY - (height / 2.0f), startX, startY);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Clamped at 0. Edge 0 gives the parent inner edge plus the inner margin; any other edge gives
     * parent width minus child width minus inner margin, so 1080, 400 and 16 give 664.
     */
    public final int getFullOffset() {
        switch (this.edge) {
            case 0:
                return Math.max(0, sheetInt("getParentInnerEdge") + sheetInt("getInnerMargin"));
            default:
                return Math.max(0, sheetInt("getParentWidth") - sheetInt("getChildWidth") - sheetInt("getInnerMargin"));
        }
    }

    /**
     * Not clamped. Edge 0 gives minus (child width + inner margin), for example -416 for 400 and
     * 16; any other edge gives the parent width.
     */
    public final int getHiddenOffset() {
        switch (this.edge) {
            case 0:
                return (-sheetInt("getChildWidth")) - sheetInt("getInnerMargin");
            default:
                return sheetInt("getParentWidth");
        }
    }

    /**
     * Measures from the child's right edge plus the margin for edge 0, and from its left edge
     * minus the margin otherwise, matching the side each edge uses in getFullOffset.
     */
    public final int getOffsetForView(View child) {
        switch (this.edge) {
            case 0:
                return child.getRight() + sheetInt("getInnerMargin");
            default:
                return child.getLeft() - sheetInt("getInnerMargin");
        }
    }

    public final int getSlideDirection() {
        switch (this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Edge 0 writes only leftMargin and any other edge only rightMargin; the other margin is left
     * as it was.
     */
    public final void setSheetMargin(ViewGroup.MarginLayoutParams layoutParams, int value) {
        switch (this.edge) {
            case 0:
                layoutParams.leftMargin = value;
                return;
            default:
                layoutParams.rightMargin = value;
                return;
        }
    }

    /**
     * A size the side sheet behavior keeps behind a package-private getter (parent width, child
     * width, parent inner edge, inner margin); 0 when it cannot be read.
     */
    private int sheetInt(String getter) {
        return HiddenMembers.intValue(this.sheetBehavior, SideSheetBehavior.class, getter, 0);
    }

    /** Short haptic feedback; the same as {@link #vibrateShort()}. */
    public static void performFeedback() {
        vibrateShort();
    }
}

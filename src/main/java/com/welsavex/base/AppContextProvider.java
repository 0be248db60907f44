/*
 * Shared static helpers for the app, mostly independent of one another: color palette tables,
 * permission and app-op checks, theme attribute lookup, saving an edited bitmap to app storage or
 * the shared media collection, AAC audio header parsing, an AVC decoder performance probe, and a
 * lookup over parallel sorted hash/key arrays. Two pieces of static state are shared across calls.
 * The Application is cached by setApplication, and getApplication falls back on reflection and
 * then routes the result through setApplication. A class loader taken from a dedicated loader
 * thread is cached by getDynamiteClassLoader, which finds or starts that thread through
 * getAndStartThread. The abstract methods are hooks that subclasses implement for node field
 * access and compare-and-set.
 */
package com.welsavex.base;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.media.MediaCodecInfo.VideoCapabilities;
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zztw;
import com.welsavex.whiteborder.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Pattern;

public abstract class AppContextProvider
{
    /**
     * Each row is a pair of hex color strings in #RRGGBB form. Rows are addressed by position, so
     * inserting a row in the middle shifts the index of every row after it.
     */
    public static final String[][] gradientPalettes = new String[][]{
            {"#FDEB71", "#F8D800"},
            {"#ABDCFF", "#0396FF"},
            {"#FEB692", "#EA5455"},
            {"#CE9FFC", "#7367F0"},
            {"#90F7EC", "#32CCBC"},
            {"#FFF6B7", "#F6416C"},
            {"#81FBB8", "#28C76F"},
            {"#E2B0FF", "#9F44D3"},
            {"#F97794", "#623AA2"},
            {"#FCCF31", "#F55555"},
            {"#F761A1", "#8C1BAB"},
            {"#43CBFF", "#9708CC"},
            {"#5EFCE8", "#736EFE"},
            {"#FAD7A1", "#E96D71"},
            {"#FFD26F", "#3677FF"},
            {"#A0FE65", "#FA016D"},
            {"#FFDB01", "#0E197D"},
            {"#FEC163", "#DE4313"},
            {"#92FFC0", "#002661"},
            {"#EEAD92", "#6018DC"},
            {"#F6CEEC", "#D939CD"},
            {"#52E5E7", "#130CB7"},
            {"#F1CA74", "#A64DB6"},
            {"#E8D07A", "#5312D6"},
            {"#EECE13", "#B210FF"},
            {"#79F1A4", "#0E5CAD"},
            {"#FDD819", "#E80505"},
            {"#FFF3B0", "#CA26FF"},
            {"#FFF5C3", "#9452A5"},
            {"#F05F57", "#360940"},
            {"#2AFADF", "#4C83FF"},
            {"#FFF886", "#F072B6"},
            {"#97ABFF", "#123597"},
            {"#F5CBFF", "#C346C2"},
            {"#FFF720", "#3CD500"},
            {"#FF6FD8", "#3813C2"},
            {"#EE9AE5", "#5961F9"},
            {"#FFD3A5", "#FD6585"},
            {"#C2FFD8", "#465EFB"},
            {"#FD6585", "#0D25B9"},
            {"#FD6E6A", "#FFC600"},
            {"#65FDF0", "#1D6FA3"},
            {"#6B73FF", "#000DFF"},
            {"#FF7AF5", "#513162"},
            {"#F0FF00", "#58CFFB"},
            {"#FFE985", "#FA742B"},
            {"#FFA6B7", "#1E2AD2"},
            {"#FFAA85", "#B3315F"},
            {"#72EDF2", "#5151E5"},
            {"#FF9D6C", "#BB4E75"},
            {"#F6D242", "#FF52E5"},
            {"#69FF97", "#00E4FF"},
            {"#3B2667", "#BC78EC"},
            {"#70F570", "#49C628"},
            {"#3C8CE7", "#00EAFF"},
            {"#FAB2FF", "#1904E5"},
            {"#81FFEF", "#F067B4"},
            {"#FFA8A8", "#FCFF00"},
            {"#FFCF71", "#2376DD"},
            {"#FF96F9", "#C32BAC"}};

    /**
     * Rows hold from three to eight hex colors, and some repeat a color back to back, so code
     * reading a row must take its own length rather than assume a fixed width.
     */
    public static final String[][] multiColorPalettes = new String[][]{
            {"#4fb576", "#44c489", "#28a9ae", "#28a2b7", "#4c7788", "#6c4f63", "#432c39"},
            {"#3ab5b0", "#3d99be", "#56317a"},
            {"#3d3393", "#2b76b9", "#2cacd1", "#35eb93"},
            {"#2CD8D5", "#6B8DD6", "#8E37D7"},
            {"#fcc5e4", "#fda34b", "#ff7882", "#c8699e", "#7046aa", "#0c1db8", "#020f75"},
            {"#dbdcd7", "#dddcd7", "#e2c9cc", "#e7627d", "#b8235a", "#801357", "#3d1635", "#1c1a27"},
            {"#A1D5FA", "#E73178", "#1A27E2"},
            {"#FF3CAC", "#562B7C", "#2B86C5"},
            {"#231557", "#44107A", "#FF1361"},
            {"#FF057C", "#7C64D5", "#4CC3FF"},
            {"#55DEEC", "#F3A0FC", "#EB4874"},
            {"#b8cbb8", "#b8cbb8", "#b465da", "#cf6cc9", "#ee609c", "#ee609c"},
            {"#eea2a2", "#bbc1bf", "#57c6e1"},
            {"#69EACB", "#EACCF8", "#6654F1"},
            {"#3AC2F3", "#DBA1F9", "#3578F7"},
            {"#2CD8D5", "#C5C1FF", "#FFBAC3"},
            {"#e4afcb", "#b8cbb8", "#b8cbb8", "#e2c58b", "#c2ce9c", "#7edbdc"},
            {"#d5dee7", "#ffafbd", "#c9ffbf"},
            {"#F3E291", "#4ED0E8", "#EE642F"},
            {"#F3F46A", "#CFF360", "#D26AD5"},
            {"#EEF5B5", "#E5F886", "#59D161"},
            {"#9BD4F9", "#C1F16C", "#7B8BE3"},
            {"#0c3483", "#a2b6df", "#6b8cce"},
            {"#FF2B22", "#FF7F22", "#EDFF22", "#22FF22", "#22F4FF", "#2239FF", "#5400F7"}};

    /**
     * Two-color rows are mixed with rows of three to eight colors, and several rows also appear
     * word for word in multiColorPalettes; hex digits appear in both upper and lower case.
     */
    public static final String[][] colorSchemes = new String[][]{
            {"#AB19E8", "#52EB34"},
            {"#b721ff", "#21d4fd"},
            {"#521D42", "#FF5C20"},
            {"#FF0021", "#E1D6B3"},
            {"#872AE0", "#F1E800"},
            {"#FB0035", "#FC71B1"},
            {"#2E5140", "#F67443"},
            {"#2534E2", "#1AF2C3"},
            {"#F80000", "#45FFFF"},
            {"#0FF6A2", "#FFCD15"},
            {"#FAB5FC", "#810FF8"},
            {"#FFA82F", "#E9FF04"},
            {"#f9d423", "#f83600"},
            {"#00dbde", "#fc00ff"},
            {"#EEF5B5", "#E5F886", "#59D161"},
            {"#2CD8D5", "#C5C1FF", "#FFBAC3"},

            {"#4fb576", "#44c489", "#28a9ae", "#28a2b7", "#4c7788", "#6c4f63", "#432c39"},
            {"#16a085", "#f4d03f"},
            {"#2CD8D5", "#6B8DD6", "#8E37D7"},
            {"#69EACB", "#EACCF8", "#6654F1"},
            {"#b8cbb8", "#b8cbb8", "#b465da", "#cf6cc9", "#ee609c", "#ee609c"},
            {"#dbdcd7", "#dddcd7", "#e2c9cc", "#e7627d", "#b8235a", "#801357", "#3d1635", "#1c1a27"},
            {"#fcc5e4", "#fda34b", "#ff7882", "#c8699e", "#7046aa", "#0c1db8", "#020f75"},
            {"#231557", "#44107A", "#FF1361"}};

    /**
     * Every row here holds exactly two hex colors, so a reader may index elements 0 and 1 without
     * a length check.
     */
    public static final String[][] gradientPresets = new String[][]{
            {"#a18cd1", "#fbc2eb"},
            {"#ffecd2", "#fcb69f"},
            {"#f6d365", "#fda085"},
            {"#fbc2eb", "#a6c1ee"},
            {"#a1c4fd", "#c2e9fb"},
            {"#d4fc79", "#96e6a1"},
            {"#84fab0", "#8fd3f4"},
            {"#cfd9df", "#e2ebf0"},
            {"#a6c0fe", "#f68084"},
            {"#fccb90", "#d57eeb"},
            {"#f093fb", "#f5576c"},
            {"#4facfe", "#00f2fe"},
            {"#43e97b", "#38f9d7"},
            {"#fa709a", "#fee140"},
            {"#a8edea", "#fed6e3"},
            {"#5ee7df", "#b490ca"},
            {"#d299c2", "#fef9d7"},
            {"#f5f7fa", "#c3cfe2"},
            {"#667eea", "#764ba2"},
            {"#fdfcfb", "#e2d1c3"},
            {"#89f7fe", "#66a6ff"},
            {"#fddb92", "#d1fdff"},
            {"#ebc0fd", "#d9ded8"},
            {"#96fbc4", "#f9f586"},
            {"#2af598", "#009efd"},
            {"#ebbba7", "#cfc7f8"},
            {"#48c6ef", "#6f86d6"},
            {"#feada6", "#f5efef"},
            {"#accbee", "#e7f0fd"},
            {"#e9defa", "#fbfcdb"},
            {"#c1dfc4", "#deecdd"},
            {"#74ebd5", "#9face6"},
            {"#6a85b6", "#bac8e0"},
            {"#a3bded", "#6991c7"},
            {"#9795f0", "#fbc8d4"},
            {"#88d3ce", "#6e45e2"},
            {"#d9afd9", "#97d9e1"},
            {"#13547a", "#80d0c7"},
            {"#BDBBBE", "#9D9EA3"},
            {"#ff0844", "#ffb199"},
            {"#c79081", "#dfa579"},
            {"#8baaaa", "#ae8b9c"},
            {"#abecd6", "#fbed96"},
            {"#dcb0ed", "#99c99c"},
            {"#00cdac", "#8ddad5"},
            {"#EADFDF", "#ECE2DF"},
            {"#64b3f4", "#c2e59c"},
            {"#ee9ca7", "#ffdde1"},
            {"#209cff", "#68e0cf"},
            {"#e6b980", "#eacda3"},
            {"#9be15d", "#00e3ae"},
            {"#ed6ea0", "#ec8c69"},
            {"#b3ffab", "#12fff7"},
            {"#FFC796", "#FF6B95"},
            {"#50cc7f", "#f5d100"},
            {"#616161", "#9bc5c3"},
            {"#df89b5", "#bfd9fe"},
            {"#d7d2cc", "#304352"},
            {"#e14fad", "#f9d423"},
            {"#ec77ab", "#7873f5"},
            {"#A8BFFF", "#884D80"},
            {"#FFFEFF", "#D7FFFE"},
            {"#E3FDF5", "#FFE6FA"},
            {"#7DE2FC", "#B9B6E5"},
            {"#CBBACC", "#2580B3"},
            {"#B7F8DB", "#50A7C2"}};

    /**
     * Indexed by the 4-bit sampling frequency index that readSamplingFrequency reads, so the order
     * must stay as is. For example, index 3 gives 48000 Hz and index 4 gives 44100 Hz; only
     * indexes 0 to 12 exist.
     */
    public static final int[] samplingFrequencies =
            new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * Maps the 4-bit channel configuration read by parseAudioSpecificConfig to a channel count,
     * and -1 marks configurations that method rejects. For example, index 2 gives 2 channels,
     * index 7 gives 8, and index 8 gives -1, so it is rejected.
     */
    public static final int[] channelConfigs =
            new int[]{0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    public static final ObjectPool objectPool = new ObjectPool(29);

    public static final TaskQueue taskQueue = new TaskQueue(7);

    /**
     * In this class the cached Application is written by setApplication and read first by
     * getApplication, which only falls back on reflection while this is null.
     */
    public static Application application;

    /**
     * Cached result of getDynamiteClassLoader; because that method checks for null, a null here
     * makes the next call repeat the lookup.
     */
    public static ClassLoader dynamiteClassLoader;

    /**
     * Loader thread found or started by getAndStartThread, kept so later calls skip the
     * thread-group search.
     */
    public static Thread dynamiteLoaderThread;

    public AppContextProvider()
    {
    }

    /**
     * Subclasses implement these reads, writes and boolean-returning compare-and-set operations on
     * queue nodes, waiter nodes and field owners.
     */
    public abstract QueueEntry takeHead(QueueNode queueNode);

    public abstract WaiterNode takeWaiters(QueueNode queueNode);

    public abstract void putNext(WaiterNode waiterNode, WaiterNode next);

    public abstract void putThread(WaiterNode waiterNode, Thread thread);

    public abstract boolean casHead(QueueNode queueNode, QueueEntry queueEntry, QueueEntry queueEntry1);

    public abstract boolean casValue(FieldOwner nodeBase, Object obj, Object obj2);

    public abstract boolean casNext(FieldOwner nodeBase, WaiterNode cqNode, WaiterNode cqNode2);

    /**
     * Reads a presence flag written ahead of an optional parcelable. A non-zero int means the
     * object follows and is built by the creator from the following bytes. Zero returns null
     * without reading further, so the writer must have written 0 for a null object.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator)
    {
        if (parcel.readInt() != 0)
        {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Freezes a set builder and returns the result. The backing map is checked and then marked
     * read-only, so later writes through it go through that flag. A builder with at least one
     * entry is returned itself, and an empty one is replaced by the shared
     * MutableSetBuilder.EMPTY.
     */
    public static MutableSetBuilder buildSet(MutableSetBuilder builder)
    {
        MutableMapBuilder backing = builder.backing;
        // The mutability check runs before the flag is set, so it sees the builder's state from
        // before this call.
        backing.checkIsMutable();
        backing.isReadOnly = true;
        if (backing.size <= 0)
        {
            MutableMapBuilder empty = MutableMapBuilder.EMPTY;
        }
        if (backing.size > 0)
        {
            return builder;
        }
        return MutableSetBuilder.EMPTY;
    }

    /**
     * Combines a runtime permission check with the app-op linked to that permission and returns a
     * PermissionChecker result. The result is PERMISSION_DENIED when the permission itself is
     * denied or no package can be found for this uid. It is PERMISSION_DENIED_APP_OP when the op
     * mode is anything but MODE_ALLOWED, and PERMISSION_GRANTED otherwise.
     */
    public static int checkPermissionAndAppOp(Context context, String str)
    {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // Checked against this process's own pid and uid, so the result describes the app itself
        // rather than a caller.
        if (context.checkPermission(str, myPid, myUid) == PackageManager.PERMISSION_DENIED)
        {
            return PermissionChecker.PERMISSION_DENIED;
        }
        // Permissions without an app-op need nothing past the runtime check, so a null op means
        // granted.
        String permissionToOp = AppOpsManager.permissionToOp(str);
        if (permissionToOp == null)
        {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        // With no package name from the context, the first package registered for this uid stands
        // in; a uid with no packages is treated as denied.
        if (packageName == null)
        {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0)
            {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }
        // From here on the local that held the pid is reused to hold the app-op mode that decides
        // the final result.
        if (android.os.Process.myUid() != myUid || !Objects.equals(context.getPackageName(), packageName))
        {
            myPid = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        else if (Build.VERSION.SDK_INT >= 29)
        {
            int permissionToOpCode;
            // On API 29 and later the op is checked twice: first for the binder calling uid with
            // the resolved package, and then, only if that is allowed, for this uid with the
            // context's op package name. A missing AppOpsManager counts as MODE_IGNORED, which
            // ends as PERMISSION_DENIED_APP_OP.
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            int callingUid = Binder.getCallingUid();
            if (appOpsManager == null)
            {
                permissionToOpCode = AppOpsManager.MODE_IGNORED;
            }
            else
            {
                permissionToOpCode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
            }
            // Any mode other than MODE_ALLOWED from the first check skips the second check and
            // becomes the result directly.
            if (permissionToOpCode == AppOpsManager.MODE_ALLOWED)
            {
                String opPackageName = ImageLayoutItemHelper.getOpPackageName(context);
                permissionToOpCode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, opPackageName) : AppOpsManager.MODE_IGNORED;
            }
            myPid = permissionToOpCode;
        }
        else
        {
            // Below API 29 the proxy op is noted instead of checked; the NoThrow variant returns a
            // mode instead of throwing.
            myPid = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        // Only MODE_ALLOWED maps to granted, so MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
        // yield PERMISSION_DENIED_APP_OP.
        return myPid != AppOpsManager.MODE_ALLOWED ? PermissionChecker.PERMISSION_DENIED_APP_OP : PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Returns the cached Application. When nothing is cached yet, it asks the object from
     * ActivityTracker.getActivityThread for its Application by reflection and caches that through
     * setApplication. It throws NullPointerException when no Application can be obtained.
     */
    public static Application getApplication()
    {
        Application application1 = application;
        // The fast path returns before the reflection and before autoSetEnvironment, so the
        // environment setup below runs only on calls that found the cache empty.
        if (application1 != null)
        {
            return application1;
        }

        Application application = null;
        try
        {
            // Any reflection failure is printed and swallowed, leaving the local null; the null
            // check after setApplication then turns it into the NullPointerException.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Object activityThread = ActivityTracker.getActivityThread();
            if (activityThread != null)
            {
                Object invoke = cls.getMethod("getApplication").invoke(activityThread);
                if (invoke != null)
                {
                    application = (Application) invoke;
                }
            }
        } catch (Exception exc)
        {
            exc.printStackTrace();
        }

        // Routing through setApplication rather than assigning the field also registers the
        // lifecycle callbacks and queues the startup task for the first Application.
        setApplication(application);

        // The static field is checked instead of the local, because setApplication only logs when
        // given null.
        if (AppContextProvider.application == null)
        {
            throw new NullPointerException("reflect failed.");
        }
        FileUtils3.autoSetEnvironment();
        return AppContextProvider.application;
    }

    /**
     * Looks up a key in a bucket whose hashes array is sorted in ascending order, with keys stored
     * at matching indexes. It returns the index of an equal key, or a negative value whose bitwise
     * complement is the insertion point. An empty bucket returns -1, which is ~0, so the insertion
     * point is index 0.
     */
    public static final int indexOfHashed(HashBucket bucketArray, Object key, int hash) {
        int size = bucketArray.size;
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            // An out-of-range index during the search means the size and arrays disagree, which is
            // reported as a ConcurrentModificationException rather than an index error.
            index = MiscUtils2.binarySearchIntArray(size, hash, bucketArray.hashes);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // A negative search result means no entry has this hash, and it is passed through
        // unchanged as the insertion encoding.
        if (index < 0) {
            return index;
        }
        // Equal hashes can belong to different keys, so the hit from the binary search is checked
        // first and then its neighbours with the same hash.
        if (ValueEquality.equalsValue(key, bucketArray.keys[index])) {
            return index;
        }
        // Scan neighbouring entries that share the same hash for an equal key.
        int end;
        // end stops at the first index past the run of equal hashes, which becomes the insertion
        // point if no key matches. For example, with hashes [3,5,5,5,8] and a search landing on
        // index 2, an unmatched key ends with end = 4 and the method returns ~4 = -5.
        for (end = index + 1; end < size && bucketArray.hashes[end] == hash; end++) {
            if (ValueEquality.equalsValue(key, bucketArray.keys[end])) {
                return end;
            }
        }
        // The backward scan covers equal hashes before the index the search landed on, since that
        // index need not be the first of the run.
        for (int i = index - 1; i >= 0 && bucketArray.hashes[i] == hash; i--) {
            if (ValueEquality.equalsValue(key, bucketArray.keys[i])) {
                return i;
            }
        }
        // Not found: encode the position after the run of equal hashes.
        return ~end;
    }

    /**
     * Caches the Application, keeping lifecycle callbacks registered only on the cached one. A
     * null argument is logged and changes nothing, and passing an Application equal to the cached
     * one is a no-op.
     */
    public static void setApplication(Application app)
    {
        if (app == null)
        {
            Log.e("Utils", "app is null.");
        }
        else
        {
            Application application1 = application;
            // First Application: it is cached, ActivityTracker is registered for its activity
            // lifecycle, and a StartupTask is queued on a pooled executor.
            if (application1 == null)
            {
                application = app;

                app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);

                // Run the startup task on a pooled executor keyed by type -2 and priority 5.
                Runnable runnable = new StartupTask(0);
                Integer poolType = -2;
                Integer priority = 5;
                HashMap pools = ThreadPools.POOLS;
                Executor executor;
                // The two-level pool map is read and filled under the lock on POOLS, so concurrent
                // callers get the same executor for the same type and priority instead of each
                // creating one.
                synchronized (pools)
                {
                    Map typePools = (Map) pools.get(poolType);
                    if (typePools == null)
                    {
                        ConcurrentHashMap newPools = new ConcurrentHashMap<>();
                        executor = PoolFactory.createPool();
                        newPools.put(priority, executor);
                        pools.put(poolType, newPools);
                    }
                    else
                    {
                        executor = (ExecutorService) typePools.get(priority);
                        if (executor == null)
                        {
                            executor = PoolFactory.createPool();
                            typePools.put(priority, executor);
                        }
                    }
                }
                // The task is submitted after the lock is released, so the startup work never runs
                // while POOLS is held.
                executor.execute(runnable);
            }
            else if (!application1.equals(app))
            {
                // Replacing the Application: tracked activities are cleared and the tracker is
                // moved from the old Application's callbacks to the new one's, so it is never
                // registered on both. The startup task is not queued again on this path.
                Application application2 = application;
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                activityTracker.activityList.clear();
                application2.unregisterActivityLifecycleCallbacks(activityTracker);

                application = app;
                app.registerActivityLifecycleCallbacks(activityTracker);
            }
        }
    }

    /**
     * Decides whether a template counts as a side-anchored layout. With a selected control whose
     * layoutType is not 1 and a template whose type is not 0, the answer is false straight away.
     * Otherwise, including when selectedControl is null, the answer is whether the template is one
     * of the 22 palette or circle variants listed.
     */
    public static boolean isSideAnchorType(WatermarkTemplate watermarkTemplate, ImageLayoutItem selectedControl)
    {
        // Because of short-circuit evaluation, getType is called only when a control is selected
        // and its layoutType differs from 1.
        if ((selectedControl != null
                && selectedControl.layoutType != 1)
                && watermarkTemplate.getType() != 0)
        {
            return false;
        }
        else
        {
            // Membership is by identity, so a new side-anchored template must be added here to be
            // recognized.
            return watermarkTemplate == WatermarkTemplate.PALETTE_LEFT
                    || watermarkTemplate == WatermarkTemplate.PALETTE_TOP
                    || watermarkTemplate == WatermarkTemplate.PALETTE_RIGHT
                    || watermarkTemplate == WatermarkTemplate.PALETTE_BOTTOM
                    || watermarkTemplate == WatermarkTemplate.PALETTE_LEFT_B
                    || watermarkTemplate == WatermarkTemplate.PALETTE_RIGHT_B
                    || watermarkTemplate == WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE
                    || watermarkTemplate == WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE
                    || watermarkTemplate == WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE
                    || watermarkTemplate == WatermarkTemplate.PALETTE_BOTTOM_WITHOUT_CODE
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_OVERLAP_LEFT
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_OVERLAP_RIGHT
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_OVERLAP_TOP
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_OVERLAP_BOTTOM
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_LEFT_SPREAD
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_RIGHT_SPREAD
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_TOP_SPREAD
                    || watermarkTemplate == WatermarkTemplate.CIRCLES_BOTTOM_SPREAD
                    || watermarkTemplate == WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE_MAX
                    || watermarkTemplate == WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE_MAX
                    || watermarkTemplate == WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE_MAX
                    || watermarkTemplate == WatermarkTemplate.PALETTE_BOTTOM_WITHOUT_CODE_MAX;
        }
    }

    /**
     * Builds an insertion-ordered set from the arguments, sized up front through
     * HeaderUtils.capacityFor. Duplicate arguments collapse to the first occurrence, and no
     * arguments give an empty set.
     */
    public static LinkedHashSet linkedSetOf(Object... elements)
    {
        LinkedHashSet set = new LinkedHashSet(HeaderUtils.capacityFor(elements.length));
        Collections.addAll(set, elements);
        return set;
    }

    /**
     * Resolves a theme attribute with reference following enabled, so an attribute pointing at
     * another resource yields the final value. It returns null when the theme does not define the
     * attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int attrRes)
    {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        if (theme.resolveAttribute(attrRes, typedValue, true))
        {
            return typedValue;
        }
        return null;
    }

    /**
     * Returns the attribute's boolean value, or the default when the attribute is missing or is
     * not a boolean.
     */
    public static boolean resolveBooleanAttribute(Context context, int attrRes, boolean defaultValue)
    {
        TypedValue themeAttribute = resolveThemeAttribute(context, attrRes);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN, whose data is non-zero for true; any other type,
        // such as a reference or integer, falls back to defaultValue.
        return themeAttribute != null && themeAttribute.type == 18 ? themeAttribute.data != 0 : defaultValue;
    }

    /**
     * Like resolveThemeAttribute, but a missing attribute throws IllegalArgumentException instead
     * of returning null, so callers never receive null.
     */
    public static TypedValue requireThemeAttribute(int attributeResId, Context context, String callingMethodName)
    {
        TypedValue themeAttribute = resolveThemeAttribute(context, attributeResId);
        if (themeAttribute != null)
        {
            return themeAttribute;
        }
        // The resource name is looked up only on the failure path, so the message can name the
        // missing attribute together with the method that needed it.
        String resourceName = context.getResources().getResourceName(attributeResId);
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", callingMethodName, resourceName));
    }

    /**
     * Optionally scales the bitmap down to a target resolution, encodes it as JPEG or PNG, and
     * writes it either to app-internal storage or to the shared image collection. It returns the
     * written Uri with the final pixel size. Any failure, checked or not, is rethrown unchanged
     * through sneakyThrow.
     */
    public static Pair saveEditedBitmap(EditorSettings settings, Bitmap bitmap, Context context, boolean isInternal, boolean applyFilter)
    {
        String outputDir;
        Uri uri;
        String fileName;
        Size size;
        int quality = 100;
        // Scaling happens only with applyFilter, and that path also lowers the encoder quality
        // from 100 to 95.
        if (applyFilter)
        {
            try
            {
                Size screenSize;
                int[][] deviceResolutions;

                // The cellphone filter uses a single row built from the screen size. Every other
                // filter uses the shared resolution table, whose rows are read as {minWidth,
                // minHeight, targetWidth, targetHeight}.
                if (settings.filter.iconRes == R.drawable.ic_cellphone_line)
                {
                    deviceResolutions = new int[1][];
                    int[] dimensions = new int[4];
                    screenSize = DisplayHelper.getScreenSize(context);
                    int width = screenSize.getWidth();
                    int height = screenSize.getHeight();
                    dimensions[0] = width;
                    dimensions[1] = height;
                    dimensions[2] = width;
                    dimensions[3] = height;
                    deviceResolutions[0] = dimensions;
                } else
                {
                    deviceResolutions = ResolutionTable.screenResolutions;
                }

                // The target starts as the bitmap's own size, so when no row matches, the scale
                // below is 1 and the pixel size stays the same.
                screenSize = new Size(bitmap.getWidth(), bitmap.getHeight());
                for (int[] dimensions :
                        deviceResolutions)
                {
                    // The first row whose minimums the bitmap meets or exceeds sets the target
                    // size, so rows are tried in table order.
                    if (screenSize.getWidth() >= dimensions[0] && screenSize.getHeight() >= dimensions[1])
                    {
                        screenSize = new Size(dimensions[2], dimensions[3]);
                        break;
                    }
                }

                int targetWidth = screenSize.getWidth();
                int targetHeight = screenSize.getHeight();
                int width2 = bitmap.getWidth();
                int height2 = bitmap.getHeight();
                // Taking the smaller ratio keeps the aspect ratio and fits within both target
                // sides. For example, 4000x3000 toward 1920x1080 gives min(0.48, 0.36) = 0.36,
                // which yields 1440x1080.
                float scale = Math.min((float) targetWidth / width2, (float) targetHeight / height2);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap source = bitmap;
                // The source is recycled only after the scaled copy exists. If createBitmap runs
                // out of memory, the catch keeps the original unscaled bitmap for saving.
                bitmap = Bitmap.createBitmap(source, 0, 0, width2, height2, matrix, true);
                source.recycle();
            } catch (OutOfMemoryError e)
            {
                ErrorLogger.instance.logException(e);
            }
            quality = 95;
        }

        // Any nonzero progress or selected stripe switches the output to JPEG; with both at zero
        // the image is saved as lossless PNG.
        CompressFormat compressFormat = (settings.progress != 0 || settings.selectedStripe != 0) ? CompressFormat.JPEG : CompressFormat.PNG;
        fileName = compressFormat == CompressFormat.JPEG ? "jpg" : "png";
        // The size is recorded after scaling, so the returned Pair reports the saved dimensions
        // rather than the input ones.
        size = new Size(bitmap.getWidth(), bitmap.getHeight());
        try
        {
            if (isInternal)
            {
                // Internal saves write straight to the Uri from InternalImageFiles and skip the
                // folder preference and media scan.
                uri = InternalImageFiles.createUri(fileName);
                try (OutputStream openOutputStream = context.getContentResolver().openOutputStream(uri, "rw"))
                {
                    if (openOutputStream == null)
                    {
                        throw new RuntimeException("EditorHandler.saveInternally: os is null.");
                    }
                    bitmap.compress(compressFormat, quality, openOutputStream);
                }
            }
            else
            {
                // The generated name takes the format's extension; outputDir carries the MIME type
                // for the media entry.
                String create = ImageStore.generateFileName(fileName);
                // The folder name comes from the "photo_folder" preference, and a null, empty or
                // invalid value falls back to "WhiteBorder".
                String string = PreferenceStore.getPreferences("").getString("photo_folder");

                // A valid folder name holds 1 to 255 characters drawn only from ASCII letters,
                // digits, underscore and hyphen.
                if (string == null || string.length() == 0 || string.length() > 255 || !Pattern.compile("^[a-zA-Z\\d_-]+$").matcher(string).matches() || string.endsWith(".") || string.endsWith(".."))
                {
                    string = "WhiteBorder";
                }

                String create2 = ImageStore.safeFolderName(string);
                // The MIME type is chosen from the format, but only JPEG or PNG reach this point
                // from the choice above, so the WebP and unknown branches are not taken here.
                if (compressFormat == CompressFormat.JPEG)
                {
                    outputDir = "image/jpeg";
                } else
                {
                    if (compressFormat == CompressFormat.PNG)
                    {
                        outputDir = "image/png";
                    } else
                    {
                        if (compressFormat == CompressFormat.WEBP || (Build.VERSION.SDK_INT >= 30 && (compressFormat == CompressFormat.WEBP_LOSSY || compressFormat == CompressFormat.WEBP_LOSSLESS)))
                        {
                            outputDir = "image/webp";
                        } else
                        {
                            outputDir = "unknown";
                        }
                    }
                }

                // On API 29 and later the image goes through a MediaStore row created by
                // insertMediaUri; older versions write a File under the chosen folder directly.
                if (Build.VERSION.SDK_INT >= 29)
                {
                    ContentResolver contentResolver = context.getContentResolver();
                    uri = ImageStore.insertMediaUri(contentResolver, create, outputDir, create2);
                    try (OutputStream openOutputStream = contentResolver.openOutputStream(uri, "rw"))
                    {
                        if (openOutputStream == null)
                        {
                            throw new RuntimeException("saveImage.openOutputStream: os is null.");
                        }

                        bitmap.compress(compressFormat, quality, openOutputStream);
                        ContentValues contentValues = new ContentValues();
                        // Clearing is_pending after the bytes are written makes the entry visible
                        // to other apps only once the image is complete.
                        contentValues.put("is_pending", Boolean.FALSE);
                        // The update must touch exactly one row, or the save counts as failed.
                        boolean result = contentResolver.update(uri, contentValues, null, null) == 1;
                        if (!result)
                        {
                            throw new RuntimeException("saveImage.setUpdateCompleted: false");
                        }
                    } catch (IOException e)
                    {
                        // On an I/O error the half-written media row is deleted before rethrowing,
                        // so no empty entry is left behind.
                        contentResolver.delete(uri, null, null);
                        throw e;
                    }
                    ImageStore.notifyMediaScanner(context, uri);
                }
                else
                {
                    // Below API 29 the returned Uri comes from FileUris.toUri, while the scanner
                    // is given a plain file Uri of the same path.
                    File file = ImageStore.getOutputFile(create2, create);
                    try (FileOutputStream openOutputStream = new FileOutputStream(file))
                    {
                        bitmap.compress(compressFormat, quality, openOutputStream);
                        uri = FileUris.toUri(file);
                    }
                    ImageStore.notifyMediaScanner(context, Uri.fromFile(file));
                }
            }
        } catch (Throwable thrown)
        {
            // Checked exceptions such as IOException reach the caller as they are, even though
            // this method declares none.
            throw sneakyThrow(thrown);
        }

        return new Pair<>(uri, size);
    }

    /**
     * Returns the context class loader of the loader thread and caches it. Being synchronized on
     * the class means only one caller at a time can search for or start that thread.
     */
    public static synchronized ClassLoader getDynamiteClassLoader()
    {
        ClassLoader classLoader = null;
        // A cached non-null loader is returned at once; otherwise the thread is found or started
        // and asked for its context class loader.
        if (dynamiteClassLoader == null)
        {
            if (dynamiteLoaderThread == null)
            {
                dynamiteLoaderThread = getAndStartThread();
            }

            // getAndStartThread can return null, in which case the loader stays null and is stored
            // as such.
            if (dynamiteLoaderThread != null)
            {
                synchronized (dynamiteLoaderThread) {
                    try {
                        classLoader = dynamiteLoaderThread.getContextClassLoader();
                    } catch (SecurityException exc) {
                        new StringBuilder(String.valueOf(exc.getMessage()).length() + 41);
                    }
                }
            }

            // A SecurityException or a missing thread stores null, so the whole lookup runs again
            // on the next call.
            dynamiteClassLoader = classLoader;

        }
        return dynamiteClassLoader;
    }

    /**
     * Finds the "GmsDynamite" thread inside a "dynamiteLoader" group under the main thread's
     * group, creating the group and starting the thread when absent. It returns null when the main
     * thread has no group or a SecurityException interrupts the search.
     */
    private static Thread getAndStartThread() {
        ThreadGroup mainThreadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (mainThreadGroup == null) {
            return null;
        }
        // Locking on Void.class serializes the search across all callers in the process, so two
        // callers cannot each create a group or thread of the same name.
        synchronized (Void.class) {
            Thread thread = null;
            try {
                int length = mainThreadGroup.activeGroupCount();
                ThreadGroup[] lstGroup = new ThreadGroup[length];
                mainThreadGroup.enumerate(lstGroup);

                ThreadGroup loaderGroup = null;
                int i = 0;
                // The loop resets loaderGroup to null after each non-matching entry, so a null
                // after the loop means no group had that name.
                while (i < length) {
                    loaderGroup = lstGroup[i];
                    if ("dynamiteLoader".equals(loaderGroup.getName())) {
                        break;
                    }
                    i++;
                    loaderGroup = null;
                }

                // A new group is created only when the search found none, and later calls find it
                // by name.
                if (loaderGroup == null)
                    loaderGroup = new ThreadGroup(mainThreadGroup, "dynamiteLoader");

                length = loaderGroup.activeCount();
                Thread[] thArray = new Thread[length];
                loaderGroup.enumerate(thArray);

                i = 0;
                // The same reset pattern leaves thread null when no thread in the group is named
                // "GmsDynamite".
                while (i < length) {
                    thread = thArray[i];
                    if ("GmsDynamite".equals(thread.getName())) {
                        break;
                    }
                    i++;
                    thread = null;
                }

                if (thread == null) {
                    thread = new DynamiteThread(loaderGroup, "GmsDynamite");
                    // The new thread starts with a null context class loader, which
                    // getDynamiteClassLoader reads back.
                    thread.setContextClassLoader(null);
                    thread.start();
                }
            } catch (SecurityException e) {
                new StringBuilder(String.valueOf(e.getMessage()).length() + 39);
            }
            return thread;
        }
    }

    /**
     * Returns a short code for why a view cannot be seen, or null when it is attached, VISIBLE and
     * not fully transparent. Being detached takes priority over every visibility state.
     */
    public static String getViewStateError(View view) {
        if (!view.isAttachedToWindow()) {
           return "notAttached";
        }
        int visibility = view.getVisibility();
        String visibilityMessage = null;
        // 8 is View.GONE; the alpha check is reached only for views that are VISIBLE.
        if (visibility == 8) {
            visibilityMessage = "viewGone";
        } else if (visibility == View.INVISIBLE) {
            visibilityMessage =  "viewInvisible";
        } else if (visibility != View.VISIBLE) {
            visibilityMessage = "viewNotVisible";
        } else if (view.getAlpha() == 0f) {
            visibilityMessage = "viewAlphaZero";
        }
        return visibilityMessage;
    }

    /**
     * Turns the samples into ranges, each running from a timestamp that has items to the next
     * timestamp. Every range with a positive duration is passed to the consumer in index order.
     * For example, timestamps 0, 100 and 250 with items at the first two give (0, 100) and (100,
     * 150).
     */
    public static void emitContinuousRanges(SampleSource lstSamples, java.util.function.Consumer consumer) {

        int i = 0;
        while (i < lstSamples.size()) {
            long key = lstSamples.getTimestamp(i);
            ArrayList values = lstSamples.getItems(key);
            if (!values.isEmpty()) {
                if (i == lstSamples.size() - 1) {
                    // Items at the last timestamp have no following timestamp to end their range.
                    throw new IllegalStateException();
                }
                // The duration is the gap to the next index's timestamp, whether or not that index
                // has items of its own.
                long duration = lstSamples.getTimestamp(i + 1)
                        - lstSamples.getTimestamp(i);
                // Ranges with zero or negative duration are dropped without an error.
                if (duration > 0) {
                    consumer.accept(new TimestampRange(values, key, duration));
                }
            }
            i++;
        }
    }

    /**
     * Compare-and-set that retries while the field still holds oldValue by reference. It returns
     * true once the swap succeeds and false as soon as another value is seen, so a failed attempt
     * while the field still holds oldValue does not end the loop.
     */
    public static boolean compareAndSetField(AtomicReferenceFieldUpdater fieldUpdater, UpdaterTarget object, Object oldValue, Object newValue) {
        do {
            if (fieldUpdater.compareAndSet(object, oldValue, newValue)) {
                return true;
            }
        } while (fieldUpdater.get(object) == oldValue
                || fieldUpdater.get(object) == oldValue);
        return false;
    }

    /**
     * Rates the AVC decoders: 2 when a performance point covers the probe's target point, 1 when
     * points exist but none covers it, and 0 when no decoder reports points or the decoder lookup
     * throws zztw.
     */
    public static  int getAvcPerformanceLevel(boolean requiresSecureDecoder) {
        try {
            MediaFormatBuilder configBuilder = new MediaFormatBuilder();
            configBuilder.setMimeType("video/avc");
            MediaFormatHolder config = new MediaFormatHolder(configBuilder);
            if (config.mimeType != null) {
                // Decoders are looked up for the "video/avc" format, with the secure-decoder flag
                // passed through from the argument.
                CodecList decoders = MediaCodecSelector.selectDecoders(MediaTypes.DEFAULT, config, requiresSecureDecoder, false);
                for (int i = 0; i < decoders.count; i++) {
                    CodecInfoHolder ci = (CodecInfoHolder) decoders.get(i);
                    if (ci.info != null) {
                        VideoCapabilities capabilities = ci.info.getVideoCapabilities();

                        if (capabilities != null) {
                            List<PerformancePoint> performancePoints = capabilities.getSupportedPerformancePoints();
                            // The first decoder that reports any performance points decides the
                            // result, and later decoders are not examined.
                            if (performancePoints != null && !performancePoints.isEmpty()) {
                                PerformanceProbe.prepare();
                                PerformancePoint targetPoint = PerformanceProbe.getTargetPoint();
                                for (int i2 = 0; i2 < performancePoints.size(); i2++) {
                                    // PerformancePoint.covers checks the target point against this
                                    // point, and the first point that covers it returns 2.
                                    if ((performancePoints.get(i2)).covers(targetPoint)) {
                                        return 2;
                                    }
                                }
                                return 1;
                            }
                        }
                    }
                }
            }
        } catch (zztw w) {
        }
        return 0;
    }

    /**
     * Reads the 4-bit sampling frequency index. An index of 0 to 12 maps through
     * samplingFrequencies, 15 is followed by an explicit 24-bit rate, and 13 or 14 make the method
     * throw.
     */
    public static int readSamplingFrequency(BitReader bitArray2) throws zzaz {
        int frequencyIndex = bitArray2.readBits(4);
        if (frequencyIndex == 15) {
            // An escape index is followed by an explicit 24-bit rate.
            if (bitArray2.bitsRemaining() < 24) {
                throw zzaz.a(null, "AAC header insufficient data");
            }
            // The 24 explicit bits are read only after confirming that at least 24 remain, so a
            // short header throws instead of reading past the end.
            return bitArray2.readBits(24);
        } else if (frequencyIndex < 13) {
            return samplingFrequencies[frequencyIndex];
        } else {
            throw zzaz.a(null, "AAC header wrong Sampling Frequency Index");
        }
    }

    /**
     * Parses an AAC AudioSpecificConfig from the bit reader into sample rate, channel count and a
     * codec string. The reader is advanced past every field consumed, and readSpecificConfig
     * additionally checks and skips the general audio specific fields.
     */
    public static AudioConfig parseAudioSpecificConfig(BitReader bitArray2, boolean readSpecificConfig) throws zzaz {

        int audioObjectType = bitArray2.readBits(5);
        // Object type 31 escapes to a 6-bit extension plus 32, so escaped types start at 32.
        if (audioObjectType == 31) {
            audioObjectType = bitArray2.readBits(6) + 32;
        }
        int sampleRate = readSamplingFrequency(bitArray2);
        int channelConfiguration = bitArray2.readBits(4);
        // The codec string is built from the first object type, so 2 gives "mp4a.40.2" and a 5 or
        // 29 header keeps its outer type in the string.
        String codecs = "mp4a.40." + audioObjectType;
        // For types 5 and 29 the second sampling frequency replaces the first, and the object type
        // is read again; an inner type of 22 also carries its own channel configuration.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = readSamplingFrequency(bitArray2);
            audioObjectType = bitArray2.readBits(5);
            if (audioObjectType == 31) {
                audioObjectType = bitArray2.readBits(6) + 32;
            }
            if (audioObjectType == 22) {
                channelConfiguration = bitArray2.readBits(4);
            }
        }

        // Checks below apply to the inner object type read above, and any type outside the listed
        // set throws.
        if (readSpecificConfig) {
            switch (audioObjectType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    break;
                default:
                    throw zzaz.b("Unsupported audio object type: " + audioObjectType);
            }
            // A frame length flag of 1 is only logged and parsing continues.
            if (bitArray2.readBit())
                LogUtil.warn("Unexpected frameLengthFlag = 1");

            // When the core coder flag is set, its following 14 bits are skipped unread.
            boolean dependsOnCoreCoder = bitArray2.readBit();
            if (dependsOnCoreCoder) {
                bitArray2.skipBits(14);
            }
            boolean extensionFlag = bitArray2.readBit();
            // A channel configuration of 0 is rejected only here; without readSpecificConfig it
            // reaches the lookup below and gives a count of 0.
            if (channelConfiguration == 0) {
                throw new UnsupportedOperationException();
            }

            // Types 6 and 20 carry 3 extra bits that are skipped.
            if (audioObjectType == 6 || audioObjectType == 20) {
                bitArray2.skipBits(3);
            }

            // With the extension flag, type 22 skips 16 bits, types 17, 19, 20 and 23 skip 3, and
            // one final bit is always skipped.
            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray2.skipBits(16);
                }
                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray2.skipBits(3);
                }
                bitArray2.skipBits(1);
            }
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // The 2-bit epConfig is read only for types 17 to 23, and the values 2 and 3
                    // throw.
                    int epConfig = bitArray2.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw zzaz.b("Unsupported epConfig: " + epConfig);
                    }
                    break;
                default:
                    break;
            }
        }
        // channelConfiguration is a 4-bit value from 0 to 15, so the index always lies within the
        // 16-entry table.
        int channelCount = channelConfigs[channelConfiguration];
        // The -1 entries in channelConfigs, for configurations 8, 9, 10, 13 and 15, make the
        // method throw here.
        if (channelCount == -1) {
            throw zzaz.a(null, null);
        }
        AudioConfig config = new AudioConfig();
        config.sampleRateHz = sampleRate;
        config.channelCount = channelCount;
        config.codecs = codecs;
        return config;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast to T is erased, so no ClassCastException occurs and the original
        // throwable propagates unchanged. The RuntimeException return type lets callers write
        // throw sneakyThrow(...), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}

/*
 * Collects many unrelated callback and helper roles in one class: each constructor sets an int
 * kind tag and a single target object, and each interface method casts target to the type it
 * expects and delegates to it. Only zza(), e and s branch on kind; every other method assumes its
 * target type, so calling one on an adapter built for a different role fails with a
 * ClassCastException. Some kinds also fill target with shared state for later calls: a pooled
 * ArrayDeque for recycle, a first-seen timestamp for isWithinDay, and a marked stream wrapper for
 * f.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.ads.zzbsc;
import com.google.android.material.appbar.AppBarLayout;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class CallbackAdapter2 implements dE, t9, vd, Tl,
        fv, Nf, wO, SA, wt, tJ, ay0,
        d6, OnH5AdsEventListener, lf0, SignalCallbacks, Rz0, gl0, Mg0 {
    /**
     * Role tag set once by the constructor; zza() treats 23, e and s treat 26, as special cases,
     * and any other value takes their default branch.
     */
    public final int kind;
    /**
     * Receiver of every delegated call; its runtime type must match what the invoked method casts
     * it to.
     */
    public Object target;

    public CallbackAdapter2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(AdError adError) {
        // A RemoteException from the target is logged and swallowed, so the failure report never
        // propagates to the caller.
        try {
            ((Ec0) this.target).F(adError.zza());
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    @Override
    public final void zza() {
        // Kind 23 is the value set by the Db0 constructor; any other kind must hold a Z60 target.
        switch (this.kind) {
            case 23:
                ((Db0) this.target).d.t();
                return;
            default:
                ((Z60) this.target).d();
                return;
        }
    }

    /**
     * Leaves target null, so any method that dereferences target fails until it is assigned.
     */
    public CallbackAdapter2(int kind, boolean unused) {
        this.kind = kind;
    }

    public CallbackAdapter2(zzbsc adapter, Ec0 callback) {
        this.kind = 24;
        this.target = callback;
    }

    @Override
    public final void onFailure(String str) {
        try {
            ((Ec0) this.target).zzf(str);
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    /**
     * Fails fast with a NullPointerException at construction instead of on the first callback.
     */
    public CallbackAdapter2(Db0 db0) {
        this.kind = 23;
        Objects.requireNonNull(db0);
        this.target = db0;
    }

    public CallbackAdapter2(InputStream stream, wz arrayPool) {
        this.kind = 10;
        rI bufferedStream = new rI(stream, arrayPool);
        this.target = bufferedStream;
        // Marks the wrapper at its start with a 5242880-byte (5 MiB) read limit, so f() can rewind
        // to this point and hand the same wrapper out again.
        bufferedStream.mark(5242880);
    }

    @Override
    public final void zza(Object listener) {
        ((dl0) listener).m0((N70) this.target);
    }

    public CallbackAdapter2(int kind) {
        this.kind = kind;
        // Kinds 2, 8, 11 and 13 create local state; every other kind builds an ApiService client.
        switch (kind) {
            case 2: {
                char[] chars = fU.a;
                this.target = new ArrayDeque<>(0);
                return;
            }
            case 8: {
                // A stored value of 0 means no timestamp has been saved yet; the first
                // construction records the current time and persists it, and later constructions
                // reuse it, which is what isWithinDay measures against.
                long createdTime = VK.a("").a.getLong("created_time", 0L);
                if (createdTime == 0L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    this.target = currentTimeMillis;
                    VK.a("").a.edit().putLong("created_time", currentTimeMillis).apply();
                } else {
                    this.target = createdTime;
                }
                return;
            }
            case 11:
                // Access-ordered map: a get or put moves the entry to the end, so iteration starts
                // at the least recently used entry.
                this.target = new LinkedHashMap<>(0, 0.75F, true);
                return;
            case 13:
                this.target = new LinkedHashSet<>();
                return;
            default: {
                // Sets three client timeout fields to gU.b(30L), attaches a response cache named
                // HttpResponseCache under the app cache directory only when that directory exists,
                // registers a converter factory built with a date pattern and a call adapter
                // factory, then creates the ApiService proxy against a fixed base URL.
                YD clientBuilder = new YD();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.t = gU.b(30L);
                clientBuilder.s = gU.b(30L);
                clientBuilder.u = gU.b(30L);
                File cacheDir = w60.d().getCacheDir();
                File cacheFile;
                if (cacheDir != null) {
                    cacheFile = new File(cacheDir, "HttpResponseCache");
                } else {
                    cacheFile = null;
                }
                if (cacheFile != null) {
                    clientBuilder.k = new T8(cacheFile);
                }
                ZD client = new ZD(clientBuilder);
                ps gsonBuilder = new ps();
                gsonBuilder.h = "yyyy-MM-dd HH:mm:ss";
                os gson = gsonBuilder.a();
                Li retrofitBuilder = new Li(7);
                qs converterFactory = new qs(gson);
                ((ArrayList) retrofitBuilder.v).add(converterFactory);
                Pb callAdapterFactory = new Pb(1);
                ((ArrayList) retrofitBuilder.w).add(callAdapterFactory);
                retrofitBuilder.t = client;
                retrofitBuilder.b("https://api.app.example/");
                this.target = (ApiService) retrofitBuilder.g().f(ApiService.class);
                return;
            }
        }
    }

    /**
     * Kind 4; g, setExtras, i and build then cast the target to ContentInfo.Builder.
     */
    public CallbackAdapter2(ClipData clipData, int flags) {
        this.kind = 4;
        this.target = R7.m(clipData, flags);
    }

    private void ignoreError(Throwable e) {}

    @Override
    public final void h(Typeface typeface) {
        eb fontTarget = (eb) this.target;
        if (fontTarget.o(typeface)) {
            fontTarget.i(false);
        }
    }

    @Override
    public final void p() {
        ((UCropActivity) this.target).d0.f();
    }

    @Override
    public final void a(int requestCode, Intent intent) {
        // With an Activity found for the host, the result comes back under requestCode; otherwise
        // the intent is started plainly and no result is delivered.
        FragmentHost fragmentHost = (FragmentHost) this.target;
        Activity activity = gG.g(fragmentHost);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            startIntent(intent);
        }
    }

    public final void startIntent(Intent intent) {
        ((FragmentHost) this.target).startActivity(intent);
    }

    @Override
    public final void g(Uri uri) {
        R7.w((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public final void e(Object result) {
        switch (this.kind) {
            // Ignores the Boolean value itself and only signals the target.
            case 26: {
                Boolean value = (Boolean) result;
                ((Fj0) this.target).r.zza();
                return;
            }
            default: {
                wm0 loader = (wm0) this.target;
                tg0 tg = (tg0) result;
                // Stores the result and reads the pending future in two separate locked blocks on
                // the same state object.
                zm0 state = loader.l;
                synchronized (state) {
                    state.k = tg;
                }
                zm0 currentState = loader.l;
                jf0 future;
                synchronized (currentState) {
                    future = currentState.n;
                }
                hq0 hq = loader.r("Google", true);
                // Completes the future when r returns a value; if r returns null the future is
                // cancelled without interrupting, and with no future nothing happens.
                if (hq != null && future != null) {
                    future.b(hq);
                } else if (future != null) {
                    future.cancel(false);
                }
                return;
            }
        }
    }

    @Override
    public final void setExtras(Bundle bundle) {
        R7.x((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public final void c(long when, Nr0 task) {
        O60.t(when, task, (YZ[]) ((cu0) this.target).t);
    }

    @Override
    public final void i(int flags) {
        R7.v((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public final yd build() {
        return new yd(new GradientSource(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public final void d() {
        ((UCropActivity) this.target).d0.setImageToWrapCropBounds(true);
    }

    /**
     * Converts a drag delta into degrees by dividing by 42, so a delta of 21 turns 0.5 degrees,
     * rotating about the centre of the crop rectangle; a zero delta changes nothing.
     */
    @Override
    public final void l(float angle) {
        GestureCropImageView gestureCropImageView = ((UCropActivity) this.target).d0;
        float rotation = angle / 42.0f;
        RectF cropRect = gestureCropImageView.L;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        Matrix matrix = gestureCropImageView.x;
        if (rotation != 0.0f) {
            matrix.postRotate(rotation, centerX, centerY);
            gestureCropImageView.setImageMatrix(matrix);
            HS hs = gestureCropImageView.A;
            if (hs != null) {
                float[] values = gestureCropImageView.w;
                matrix.getValues(values);
                // Android matrix values index 0 and 1 are MSCALE_X and MSKEW_X; for a rotation of
                // 90 degrees they are 0 and -1, atan2 gives -pi/2, and negating and multiplying by
                // 180/pi yields 90.
                double skew = values[1];
                matrix.getValues(values);
                float degrees = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232d);
                TextView textView = ((UCropActivity) ((EK) hs).s).l0;
                if (textView != null) {
                    // Shows the total angle with one decimal and a degree sign in the default
                    // locale.
                    textView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(degrees)));
                }
            }
        }
    }

    @Override
    public final void b() {
        ((rI) this.target).f();
    }

    /**
     * Scans for the first element whose id equals item.id and replaces it in place; e.g. ids [4,
     * 7, 9] with item id 7 replace index 1. With no match, or an empty list, the list comes back
     * unchanged; it is the same list object returned by getItems.
     */
    public final ArrayList replaceItem(int index, DownloadItem item) {
        ArrayList list = (ArrayList) ((DownloadListProvider) this.target).getItems(index);
        int size = list.size();
        int position = 0;
        int i = 0;
        while (true) {
            if (i >= size) {
                position = -1;
                break;
            }
            // Every element must be a DownloadInfo, otherwise the cast throws.
            Object element = list.get(i);
            i++;
            if (((DownloadInfo) (DownloadItem) element).id == ((DownloadInfo) item).id) {
                break;
            }
            position++;
        }
        if (position != -1) {
            list.set(position, item);
        }
        return list;
    }

    public final boolean isWithinDay() {
        // Requires the Long stored by the kind 8 constructor; the bound is inclusive, so exactly
        // 86400000 ms (24 hours) after creation still returns true and one millisecond later
        // returns false.
        return System.currentTimeMillis() - (Long) this.target <= 86400000L;
    }

    @Override
    public final void onH5AdsEvent(String str) {
        int ignored = Ta0.d;
        ((WebView) this.target).evaluateJavascript(str, null);
    }

    @Override
    public final void onSuccess(String str) {
        try {
            ((Ec0) this.target).a(str);
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    @Override
    public final void s(Throwable th) {
        switch (this.kind) {
            case 26:
                break;
            default: {
                // Non-26 kinds report the throwable only while the v80.H5 flag reads true.
                n80 flag = v80.H5;
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zzv.zzp().g("omid native display exp", th);
                }
                break;
            }
        }
    }

    @Override
    public final void j(UA menu) {
        Toolbar toolbar = (Toolbar) this.target;
        P0 presenter = toolbar.r.v;
        if (presenter == null || !presenter.h()) {
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.a0.t).iterator();
            if (iterator.hasNext()) {
                throw fe.h(iterator);
            }
        }
        // Forwards the menu to the i0 listener when one is set.
        bW listener = toolbar.i0;
        if (listener != null) {
            listener.j(menu);
        }
    }

    @Override
    public final boolean m(UA ua, MenuItem menuItem) {
        return false;
    }

    @Override
    public final VW k(View view, VW insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap viewStates = aV.a;
        VW newInsets;
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        // Objects.equals handles null, so relayout and the draw-flag update happen only when the
        // stored insets actually change.
        if (!Objects.equals(appBarLayout.x, newInsets)) {
            appBarLayout.x = newInsets;
            // Drawing stays enabled only when M is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.M != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // Returns the incoming insets unchanged, whatever was stored.
        return insets;
    }

    @Override
    public final void accept(Object client, Object task) {
        try {
            h6 gmsClient = (nY) client;
            nQ taskSource = (nQ) task;
            JX service = (jY) gmsClient.getService();
            uQ request = (uQ) this.target;
            service.getClass();
            Parcel parcel = Parcel.obtain();
            // Parcel layout: interface token, then a presence flag of 0 for a null request or 1
            // followed by the request body.
            parcel.writeInterfaceToken(service.t);
            int ignored = VX.a;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel, so the
                // call does not wait for the service; the finally block recycles the parcel even
                // if transact throws.
                service.s.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Completes the task with null only after the transaction was sent.
            taskSource.a.e(null);
        } catch (Throwable thrown) {
            // Rethrows any failure as is, checked or not, through sneakyThrow; its
            // RuntimeException return type only lets the throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object get() {
        Context context = (Context) ((GradientSource) this.target).value;
        ZT zt = new ZT();
        // Builds a fresh dependency set on every call from the context held in the GradientSource.
        return new ServiceDependencies(context, zt, new AppLogger(26));
    }

    @Override
    public final Object f() {
        rI stream = (rI) this.target;
        // Rewinds to the mark set in the stream constructor, so callers reread from the start as
        // long as no more than the 5 MiB limit was read since then.
        stream.reset();
        return stream;
    }

    public final void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        // The found child goes to recyclerView.p and has its animation cleared before removal;
        // removeViewAt runs even when getChildAt returned null.
        if (childAt != null) {
            recyclerView.p(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public final void v(Bundle bundle) {
        U60 u60 = (U60) this.target;
        // notifyAll runs under the lock on both paths, so threads waiting on u60.c wake whether
        // the service was obtained or U60.b handled the dead connection.
        synchronized (u60.c) {
            try {
                h6 client = u60.d;
                if (client != null) {
                    u60.f = (Y60) client.getService();
                }
            } catch (DeadObjectException e) {
                zzo.zzh("Unable to obtain a cache service instance.", e);
                U60.b((U60) this.target);
            }
            ((U60) this.target).c.notifyAll();
        }
    }

    @Override
    public final void r(int cause) {
        U60 u60 = (U60) this.target;
        synchronized (u60.c) {
            // Dropping the service reference and waking waiters lets them see the disconnect.
            u60.f = null;
            u60.c.notifyAll();
        }
    }

    /**
     * Needs the ArrayDeque created by kind 2; clearing b and c first means a pooled item holds no
     * references, and offer on an unbounded ArrayDeque always appends at the tail.
     */
    public final synchronized void recycle(yr item) {
        item.b = null;
        item.c = null;
        ((ArrayDeque) this.target).offer(item);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

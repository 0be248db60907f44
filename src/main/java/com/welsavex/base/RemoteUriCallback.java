/*
 * Receives either a list of Uris or a failure and forwards it through a binder proxy, then
 * optionally reports each Uri. Method e writes the list to a parcel and passes it to the proxy's
 * O1 with code 1. Method s sends an "Internal error" message with code 2. The mode fixed at
 * construction picks which zzau fields filter and gate the Uris: mode 0 uses D, P and Q, while any
 * other mode uses E, N and O and also increments J. RemoteExceptions are logged and not rethrown.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;

import java.util.ArrayList;
import java.util.List;

public final class RemoteUriCallback implements Rz0 {
    public final qd0 sender;
    public final zzau signalGenerator;
    /**
     * Forces the per-Uri reporting pass even when the signal generator's own flag (D or E) is off.
     */
    public final boolean logEnabled;
    public final int mode;

    public RemoteUriCallback(zzau signalGenerator, qd0 sender, boolean logEnabled, int mode) {
        this.mode = mode;
        this.sender = sender;
        this.logEnabled = logEnabled;
        this.signalGenerator = signalGenerator;
    }

    @Override
    public final void e(Object obj) {
        int mode = this.mode;
        boolean logEnabled = this.logEnabled;
        qd0 sender = this.sender;
        zzau signalGenerator = this.signalGenerator;
        switch (mode) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                try {
                    // The sender is cast to pd0, so a sender of another type throws
                    // ClassCastException, which the RemoteException handler does not catch.
                    d60 proxy = (pd0) sender;
                    Parcel parcel = proxy.m();
                    parcel.writeTypedList(arrayList);
                    proxy.O1(parcel, 1);
                    // Reporting happens only after the list has been sent, so a send that throws
                    // skips reporting entirely.
                    if (!signalGenerator.D && !logEnabled) {
                        return;
                    }
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        Uri uri = (Uri) arrayList.get(i);
                        // Uris matching P and Q are rewritten by e3 with M and "1" before being
                        // reported; any other Uri is reported unchanged only when the J7 flag is
                        // on, and is otherwise dropped.
                        if (zzau.c3(uri, signalGenerator.P, signalGenerator.Q)) {
                            signalGenerator.C.a(zzau.e3(uri, signalGenerator.M, "1").toString(), null, null, null);
                        } else if (((Boolean) zzbd.zzc().a(v80.J7)).booleanValue()) {
                            signalGenerator.C.a(uri.toString(), null, null, null);
                        }
                    }
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
            default:
                List list = (List) obj;
                try {
                    ArrayList cachedList = zzau.X;
                    // The loop breaks on the first Uri that passes c3 with N and O, so J rises by
                    // exactly 1 whether one Uri or five match, and by 0 if none match.
                    for (Uri uri : (List<Uri>) list) {
                        if (zzau.c3(uri, signalGenerator.N, signalGenerator.O)) {
                            signalGenerator.J.getAndIncrement();
                            break;
                        }
                    }
                    d60 proxy = (pd0) sender;
                    Parcel parcel = proxy.m();
                    parcel.writeTypedList(list);
                    proxy.O1(parcel, 1);
                    // Same gating as mode 0 but on E, and matching then uses N and O instead of P
                    // and Q.
                    if (!signalGenerator.E && !logEnabled) {
                        return;
                    }
                    for (Uri uri : (List<Uri>) list) {
                        if (zzau.c3(uri, signalGenerator.N, signalGenerator.O)) {
                            signalGenerator.C.a(zzau.e3(uri, signalGenerator.M, "1").toString(), null, null, null);
                        } else if (((Boolean) zzbd.zzc().a(v80.J7)).booleanValue()) {
                            signalGenerator.C.a(uri.toString(), null, null, null);
                        }
                    }
                    return;
                } catch (RemoteException e2) {
                    zzo.zzh("", e2);
                    return;
                }
        }
    }

    @Override
    public final void s(Throwable th) {
        switch (this.mode) {
            case 0:
                try {
                    String message = "Internal error: " + th.getMessage();
                    d60 proxy = (pd0) sender;
                    Parcel parcel = proxy.m();
                    parcel.writeString(message);
                    proxy.O1(parcel, 2);
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
            default:
                try {
                    String message = "Internal error: " + th.getMessage();
                    d60 proxy = (pd0) sender;
                    Parcel parcel = proxy.m();
                    parcel.writeString(message);
                    proxy.O1(parcel, 2);
                    return;
                } catch (RemoteException e2) {
                    zzo.zzh("", e2);
                    return;
                }
        }
    }
}

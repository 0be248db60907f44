/*
 * Acts as a multi-purpose callback: each instance stores a `kind` tag and a `target` object, and
 * most interface methods cast `target` to the type they need. Only `dispatch` and `onError` branch
 * on `kind`; the other methods rely on the instance having been built with a target of the
 * matching type, or the cast throws ClassCastException. The typed constructors fix `kind` at 1, 5,
 * 7 or 14, and the two-argument one lets the caller choose it.
 */
package com.welsavex.base;

import android.os.Binder;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzdwf;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.play_billing.zzfa;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

public final class CallbackAdapter implements ItemCloser, ResultCallback, StateSource, zzg, SplitStrategy, CipherSource, MessageWriter, BinderCall {
    /**
     * Selects the branch in `dispatch`: 0 handles a list whose first element is a web view, 1
     * sends the map target to a web view, and any other value marks a completion state; `onError`
     * reports only for 0.
     */
    public final int kind;
    /**
     * Its runtime type depends on which method will be called, and it is cast at each use rather
     * than checked here.
     */
    public final Object target;

    @Override
    public final zzed getAdSettings() {
        AdWebView adWebView = (AdWebView) this.target;
        return adWebView.zzq();
    }

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object getAdapterState() {
        return (AdapterState) this.target;
    }

    @Override
    public final void zza(View view) {
    }

    // Writes the field tag (wire type 2), the message size and then the message itself.
    public void writeMessage(int i, Object obj, SerializationSchema schema) throws zzfa {
        // The target must be a CodedOutput, normally the one passed to the single-argument
        // constructor, which has this adapter registered as its writer.
        CodedOutput output = (CodedOutput) this.target;
        SerializableMessage message = (SerializableMessage) obj;
        output.writeTag(i, 2);
        output.writeVarint(message.getSerializedSize(schema));
        // Passing `this` sends the message's own fields back through this adapter, so nested
        // messages get the same tag-and-length framing.
        schema.writeTo(message, this);
    }

    @Override
    public final void zzb() {
        ((AdClickListener) ((ComponentHolder) this.target).clickListenerProvider.zzb()).onAdClicked();
    }

    @Override
    public final void close(Object obj) {
        ((ClosableTarget) obj).close();
    }

    @Override
    public final void zzc() {
        ComponentHolder componentHolder = (ComponentHolder) this.target;
        componentHolder.getConfig().zza();
        ((AdEventSink) componentHolder.eventSinkProvider.zzb()).zza();
    }

    @Override
    public final void dispatch(Object obj) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                try {
                    // An empty list throws IndexOutOfBoundsException and a first element of
                    // another type throws ClassCastException; both are caught below, while a null
                    // first element is skipped without any report.
                    AdWebView adWebView = (AdWebView) list.get(0);
                    if (adWebView != null) {
                        OmidDisplayManager manager = (OmidDisplayManager) this.target;
                        ViewTask task = new ViewTask(adWebView, 4);
                        // The task runs on the manager's executor rather than on the calling
                        // thread.
                        manager.executor.execute(task);
                    }
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    FeatureFlag flag = FeatureFlags.REPORT_OMID_NATIVE_DISPLAY_ERRORS;
                    // Caught failures are reported only while this flag is on; otherwise they are
                    // dropped.
                    if ((Boolean) zzbd.zzc().a(flag)) {
                        zzv.zzp().h("omid native display exp", e);
                    }
                }
                return;
            }
            case 1: {
                AdWebView adWebView = (AdWebView) obj;
                Map map = (Map) this.target;
                // The map target becomes the payload of the event named "sendMessageToNativeJs".
                adWebView.dispatchEvent("sendMessageToNativeJs", map);
                return;
            }
            default:
                CompletionState state = (CompletionState) obj;
                // The state is flagged completed before the target's `u` field is called.
                state.completed = true;
                ((zzdwf) this.target).u.b();
                return;
        }
    }

    @Override
    public final Iterator iterate(TextSplitter splitter, CharSequence charSequence) {
        CharPredicate predicate = (CharPredicate) this.target;
        // The splitter argument is ignored; the stored predicate decides the split points, and
        // iteration starts at offset 0.
        return new SplitIterator(charSequence, predicate, 0);
    }

    @Override
    public final FutureResult newBinder(AdConfigParcel adConfigParcel) {
        // Binder.getCallingUid() gives the UID of the process behind the current binder
        // transaction, so the call must run on the binder thread to see the remote caller.
        return ((zzeab) ((InstanceProvider) ((ServiceComponent) this.target).serviceProvider).zzb()).W2(adConfigParcel, Binder.getCallingUid());
    }

    @Override
    public final void onError(Throwable th) {
        // Kind 0 reports under the same label and flag as the exceptions caught in `dispatch`;
        // every other kind drops the error.
        switch (this.kind) {
            case 0: {
                FeatureFlag flag = FeatureFlags.REPORT_OMID_NATIVE_DISPLAY_ERRORS;
                if ((Boolean) zzbd.zzc().a(flag)) {
                    zzv.zzp().h("omid native display exp", th);
                }
                return;
            }
            default:
                return;
        }
    }

    private final void reportFailure(Throwable e) {
    }

    public CallbackAdapter(MessageBridge bridge, Map map) {
        // Kind 1 routes `dispatch` to the branch that sends this map; the bridge is only
        // null-checked, not stored.
        this.kind = 1;
        this.target = map;
        Objects.requireNonNull(bridge);
    }

    public CallbackAdapter(RequestSource source, Object obj, long j) {
        // Only `obj` is kept; the source and the long are not stored.
        this.kind = 14;
        this.target = obj;
    }

    public CallbackAdapter(ComponentFactory factory, ComponentHolder componentHolder) {
        // The holder is what `zzb` and `zzc` cast `target` to; the factory is not kept.
        this.kind = 5;
        this.target = componentHolder;
    }

    private final void reportError(Throwable e) {
    }

    public CallbackAdapter(CodedOutput output) {
        this.kind = 7;
        Charset charset = EncodingDefaults.charset;
        this.target = output;
        // Registers this adapter as the output's writer, so the output and this adapter refer to
        // each other.
        output.writer = this;
    }

    // Tries the preferred security providers in order, then the default lookup.
    @Override
    public final Object getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherEngine engine = (CipherEngine) this.target;
        ArrayList arrayList = new ArrayList();
        // Names are tried in this order, and providers that are not installed are skipped.
        for (String providerName : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"}) {
            Provider provider = Security.getProvider(providerName);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            try {
                // Any exception from one provider moves on to the next. For example, if only
                // AndroidOpenSSL is installed and it lacks the algorithm, one attempt fails and
                // the null-provider call below follows.
                return engine.create(str, (Provider) arrayList.get(i));
            } catch (Exception e) {
            }
        }
        // Reached when every listed provider failed or none is installed; exceptions from this
        // call propagate to the caller.
        return engine.create(str, null);
    }
}

/*
 * Builds a new zzcke ad component on every provideValue call. It reads a Context, a
 * VersionInfoParcel and twelve more collaborators, mostly from injected providers, and passes them
 * by position to the zzcke constructor. Nothing is cached, so each call asks every provider again
 * and gets back a separate instance.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzcke;

public final class AdsComponentFactory implements Provider4 {
    /**
     * All fields are final, set once by the constructor, and read only in provideValue.
     */
    public final ContextSupplier contextProvider;
    public final ConfigSource versionInfoProvider;
    public final ValueProvider wnProvider;
    public final ValueProvider lqProvider;
    public final ValueProvider mrProvider;
    public final ValueProvider joProvider;
    public final ValueProvider beProvider;
    public final ValueProvider znProvider;
    public final ValueProvider uoProvider;
    public final ServiceFactory svProvider;
    public final ValueProvider muProvider;
    public final ConfigLoader cuProvider;
    public final ValueProvider yjProvider;
    public final ValueProvider ooProvider;

    /**
     * Provider3 arguments are stored in ValueProvider fields. provideValue casts what each one
     * returns to the type expected at that argument slot, so a provider wired to the wrong
     * parameter fails with ClassCastException when a value is requested, not here.
     */
    public AdsComponentFactory(ContextSupplier contextProvider, ConfigSource versionInfoProvider, Provider3 wnProvider, Provider3 lqProvider, Provider3 mrProvider, Provider3 joProvider, Provider3 beProvider, Provider3 znProvider, Provider3 uoProvider, ServiceFactory svProvider, Provider3 muProvider, ConfigLoader cuProvider, Provider3 yjProvider, Provider3 ooProvider) {
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.wnProvider = wnProvider;
        this.lqProvider = lqProvider;
        this.mrProvider = mrProvider;
        this.joProvider = joProvider;
        this.beProvider = beProvider;
        this.znProvider = znProvider;
        this.uoProvider = uoProvider;
        this.svProvider = svProvider;
        this.muProvider = muProvider;
        this.cuProvider = cuProvider;
        this.yjProvider = yjProvider;
        this.ooProvider = ooProvider;
    }

    @Override
    public final Object provideValue() {
        zzcke t;
        // The context and version info come from typed suppliers, so they need no cast, unlike the
        // values below.
        Context context = this.contextProvider.get();
        VersionInfoParcel parcel = this.versionInfoProvider.get();
        AdRequestHelper h1 = (AdRequestHelper) this.wnProvider.provideValue();
        EventSink h2 = (EventSink) this.lqProvider.provideValue();
        TrackerService h3 = (TrackerService) this.mrProvider.provideValue();
        AdService h4 = (AdService) this.joProvider.provideValue();
        ThreadConfig h5 = (ThreadConfig) this.beProvider.provideValue();
        LoadListener h6 = (LoadListener) this.znProvider.provideValue();
        ResponseProcessor h7 = (ResponseProcessor) this.uoProvider.provideValue();
        // This dependency does not come from a provider. Each call builds a fresh
        // ContextAwareHelper around the context held by the service factory's holder.
        ServiceHolder serviceHolder = this.svProvider.holder;
        Context context2 = (Context) serviceHolder.context;
        ContextAwareHelper helperAdWorker = new ContextAwareHelper(context2);
        SignalConfig signalConfig = (SignalConfig) this.muProvider.provideValue();
        // The log builder is made from the raw value of the config loader's source rather than
        // through a ValueProvider.
        LogEventBuilder h8 = LogEventBuilder.of(this.cuProvider.source.get());
        UrlBuilder h9 = (UrlBuilder) this.yjProvider.provideValue();
        AdSettings h10 = (AdSettings) this.ooProvider.provideValue();
        // Argument order must match the zzcke constructor exactly. The casts above are what tie
        // each provider to its slot, since the h1 to h10 names carry no meaning.
        t = new zzcke(context, parcel, h1, h2, h3, h4, h5, h6, h7, helperAdWorker, signalConfig, h8, h9, h10);
        return t;
    }
}

/*
 * Factory that builds one of two request objects from injected value sources. The constructor used
 * decides which: the first yields an AdRequestHandler, the second a RequestInfoCollector. Each
 * createService call reads every source again and returns a new instance. Field types differ per
 * mode, so createService casts them back to the types that mode's constructor accepted.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzk;

public final class ServiceFactory implements ComponentFactory {
    /**
     * 0 from the first constructor and 1 from the second; every cast in createService depends on
     * this pairing.
     */
    public final int mode;
    public final ValueProvider contextProvider;
    public final ValueProvider providerC;
    public final ValueProvider providerD;
    public final ServiceBridge requestProvider;
    public final ValueProvider providerF;
    public final ValueProvider providerG;
    public final ValueProvider providerH;

    /**
     * Parameter names run one letter behind the fields: providerE goes into providerF, providerF
     * into providerG, and providerG into providerH.
     */
    public ServiceFactory(ContextSupplier contextSupplier, ServiceBridge bridgeB, ConfigSource providerC, InfoSupplier providerD, ValueProviderHandle providerE, ValueProviderHandle providerF, ValueProviderHandle providerG) {
        this.mode = 0;
        this.contextProvider = contextSupplier;
        this.requestProvider = bridgeB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerF = providerE;
        this.providerG = providerF;
        this.providerH = providerG;
    }

    public ServiceFactory(ContextSupplier contextSupplier, ValueProviderHandle providerC, Supplier providerD, ServiceBridge bridgeB, ValueProviderHandle providerF, ValueProvider providerG, ValueProviderHandle providerH) {
        this.mode = 1;
        this.contextProvider = contextSupplier;
        this.providerC = providerC;
        this.providerD = providerD;
        this.requestProvider = bridgeB;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
    }

    @Override
    public final Object createService() {
        // If the mode and the stored provider types did not match, it would surface here as a
        // ClassCastException. Only the two constructors set these final fields, and each sets a
        // matching pair.
        switch (this.mode) {
            case 0:
                Context context = ((ContextSupplier) this.contextProvider).get();
                AdRequestConfig adRequestConfig = this.requestProvider.get();
                VersionInfoParcel versionInfoParcel = ((ConfigSource) this.providerC).get();
                zzj adUtil = ((InfoSupplier) this.providerD).get();
                Service service = (Service) this.providerF.provideValue();
                SignalConfig signalConfig = (SignalConfig) this.providerG.provideValue();
                AuxiliaryService auxiliaryService = (AuxiliaryService) this.providerH.provideValue();
                return new AdRequestHandler(context, adRequestConfig, versionInfoParcel, adUtil, service, signalConfig, auxiliaryService);
            default:
                Context context2 = ((ContextSupplier) this.contextProvider).get();
                Settings settings = (Settings) this.providerC.provideValue();
                AdTrackerBatch trackerBatch = ((Supplier) this.providerD).get();
                AdRequestConfig adRequestConfig2 = this.requestProvider.get();
                // Two separate String sources are read in order and passed as the fifth and sixth
                // arguments, so swapping providerF and providerG would swap them in the collector.
                String primaryString = (String) this.providerF.provideValue();
                String secondaryString = (String) this.providerG.provideValue();
                zzk requestInfo = (zzk) this.providerH.provideValue();
                return new RequestInfoCollector(context2, settings, trackerBatch, adRequestConfig2, primaryString, secondaryString, requestInfo);
        }
    }
}

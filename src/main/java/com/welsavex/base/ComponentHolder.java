/*
 * Builds, once in the constructor, a graph of providers from the app component, the renderer
 * module, the request state and the listener module, and keeps the finished providers in fields.
 * Small factories feed larger ones. Groups of listeners are merged into SetProvider objects from
 * two lists, one of single providers and one of collection providers. responses() then reads
 * values from these providers and the module through zzb() and assembles them with the request
 * state into a RequestBundle, which is wrapped in a ResponseBundle. Every provider is wired to
 * ones created earlier, so a statement in the constructor can only move to a point after
 * everything it references.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcvr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

// Each SetProvider gathers single providers and collection providers into one set.
public final class ComponentHolder extends BaseComponent {
    /**
     * The four constructor arguments are kept because responses() reads holder, module, component
     * and provider again on each call.
     */
    public final AppComponent component;
    public final RendererComponent module;
    public final RequestState holder;
    public final ListenerModule provider;
    /**
     * Reads the request set and is wrapped twice more to feed the mediation set; responses() reads
     * it for the request events.
     */
    public final Provider3 requestProvider;
    /**
     * Has no inputs; the seven tracker providers and responses() read it.
     */
    public final Provider3 trackerFactoryProvider;
    public final Provider3 rendererFactory;
    public final Provider3 trackingProvider;
    /**
     * Reads the config set; getConfig returns its value, and limitProvider takes it as its first
     * input.
     */
    public final Provider3 rendererProvider;
    /**
     * Feeds the entry, native, interstitial and display sets, and responses() passes its value to
     * listenersFor.
     */
    public final Provider3 limitProvider;
    public final Provider3 stateProvider;
    public final Provider3 entryProvider;
    public final Provider3 bidderSourceProvider;
    public final Provider3 signalsProvider;
    public final Provider3 bidderResultProvider;
    public final Provider3 bidderAdapterProvider;
    public final Provider3 responseProvider;
    /**
     * Wraps entryProvider, so it cannot be created before the entry set is complete.
     */
    public final Provider3 cacheProvider;
    public final Provider3 auctionProvider;
    public final Provider3 batchProvider;
    public final Provider3 nativeProvider;
    public final Provider3 bannerProvider;
    public final Provider3 interstitialProvider;
    public final Provider3 mediationProvider;
    /**
     * Has the most inputs of any field and is therefore built last.
     */
    public final Provider3 viewProvider;

    public ComponentHolder(AppComponent component, RendererComponent module, RequestState holder, ListenerModule provider) {
        this.component = component;
        this.module = module;
        this.holder = holder;
        this.provider = provider;
        // This provider, together with holderExtraProvider, holderDetailProvider and
        // holderInfoProvider, wraps the same holder with a different integer; these four are the
        // only ways the constructor draws on the request state.
        Provider4 holderProvider = new Provider4(holder, 0);
        StaticProvider unusedFactory = component.staticFactory;
        // The request set uses this pair through contextDerived, and the response set uses it
        // through contextResponse.
        Provider3 contextPair = Provider3.of(new BoundPairFactory(module.contextProvider, holderProvider, 1));
        Provider3 contextDerived = Provider3.of(new SingleArgFactory(contextPair, 19));
        Provider3 dependencyWrapper = Provider3.of(new WrapperFactory(component.dependencyProvider, 15));
        // contextBound reads derivedState, and so do the four TwoArgFactory objects over
        // stateMonitor: requestListener, stateListener, stateAuction and stateDisplay.
        Provider3 derivedState = Provider3.of(new DerivedFactory(holderProvider, 0));
        Provider3 contextBound = Provider3.of(new ThreeArgFactory(component.contextHolder, derivedState, SharedProviders.DEFAULT, 1));
        Provider3 appContextBound = Provider3.of(new TwoArgFactory(component.appContextSource, contextBound, 0));
        Provider3 dependencyBound = Provider3.of(new TwoArgFactory(contextBound, dependencyWrapper, 1));
        // Combines the dependency wrapper, both context-bound providers and the component's base
        // and flags providers; besides the four derivedState pairs, viewProvider receives it
        // directly.
        Provider3 stateMonitor = Provider3.of(new FiveArgFactory(dependencyWrapper, appContextBound, component.baseProvider, dependencyBound, component.flagsProvider, 0));
        Provider3 requestListener = Provider3.of(new TwoArgFactory(stateMonitor, derivedState, 3));
        ModuleFactory moduleFactory = new ModuleFactory(provider, 2);
        // The base moduleFactory is nested twice for the request set, and it is also used
        // unwrapped by rendererState, trackingProvider and trackingState.
        IndexedFactory indexedModule = new IndexedFactory(14, moduleFactory);
        IndexedFactory wrappedModule = new IndexedFactory(15, indexedModule);
        int setDefault = SetProvider.defaultValue;
        // The list capacities match what is added: two singles (contextDerived and wrappedModule)
        // and three collection providers (two module collections and requestListener, which counts
        // as a collection rather than a single).
        List requestSingles = new ArrayList<>(2);
        List requestCollections = new ArrayList<>(3);
        requestCollections.add(module.firstRequestListeners);
        requestCollections.add(module.secondRequestListeners);
        requestSingles.add(contextDerived);
        requestCollections.add(requestListener);
        requestSingles.add(wrappedModule);
        SetProvider requestSet = new SetProvider(requestSingles, requestCollections);
        this.requestProvider = Provider3.of(new SetBackedFactory(requestSet, 3));
        // Must be assigned before the seven TwoArgFactory objects that pair it with
        // component.baseProvider: trackerListener, trackerLoader, trackerConfig, trackerBidder,
        // trackerAdapter, trackerAuction and trackerInterstitial.
        this.trackerFactoryProvider = Provider3.of(InitialFactory.INSTANCE);
        Provider3 trackerListener = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 11));
        Provider4 holderDetailProvider = new Provider4(holder, 3);
        Provider4 holderExtraProvider = new Provider4(holder, 2);
        Provider3 contextSettings = Provider3.of(new ContextArgFactory(component.appContextSource, 26));
        Provider3 emptyProvider = Provider3.of(EmptyFactory.INSTANCE);
        // loggerState reads this provider, and viewProvider receives it as a direct input.
        Provider3 settingsProvider = Provider3.of(new SixArgFactory(component.appContextSource, component.settingsSource, contextSettings, emptyProvider, component.storageProvider, component.executorProvider));
        Provider3 loggerState = Provider3.of(new SixArgFactory(component.loggerProvider, component.timeProvider, holderProvider, holderExtraProvider, settingsProvider, module.stateProvider));
        ModuleFactory secondModuleFactory = new ModuleFactory(provider, 1);
        Provider3 trackerLoader = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 16));
        List loadSingles = new ArrayList<>(1);
        List loadCollections = new ArrayList<>(1);
        loadCollections.add(module.loadListeners);
        loadSingles.add(trackerLoader);
        SetProvider loadSet = new SetProvider(loadSingles, loadCollections);
        // Joins the load set with two holder providers; rendererState and loadWrapper both read
        // it.
        Provider3 loadListener = Provider3.of(new ThreeArgFactory(loadSet, holderProvider, holderDetailProvider, 5));
        // Must exist before rendererState, which takes it as its last input.
        this.rendererFactory = Provider3.of(new IndexedFactory(8, holderDetailProvider));
        // Has fifteen inputs. SingleArgFactory objects over it give seven entries, each placed in
        // a different set: config, entry, limit, bidder, signal, response and interstitial.
        Provider3 rendererState = Provider3.of(new FifteenArgFactory(component.appContextSource, component.baseProvider, component.executorProvider, holderDetailProvider, holderProvider, module.adapterProvider, loggerState, secondModuleFactory, moduleFactory, component.networkProvider, module.loaderProvider, module.stateProvider, module.queueSource, loadListener, this.rendererFactory));
        SingleArgFactory rendererConfig = new SingleArgFactory(rendererState, 6);
        Provider3 dependencyPair = Provider3.of(new BoundPairFactory(holderProvider, component.dependencySource, 0));
        SingleArgFactory dependencyListener = new SingleArgFactory(dependencyPair, 25);
        // SingleArgFactory objects over it give five providers: cacheListener, cacheLimit,
        // cacheBidder, cacheNative and cacheInterstitial, for the config, limit, bidder, native
        // and extra sets.
        Provider3 cacheState = Provider3.of(new SevenArgFactory(component.appContextSource, component.cacheProvider, component.scheduleProvider, holderDetailProvider, holderProvider, component.analyticsProvider, SharedProviders.DEFAULT));
        Provider3 cacheListener = Provider3.of(new SingleArgFactory(cacheState, 18));
        Provider3 trackerConfig = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 13));
        WrapperFactory loadWrapper = new WrapperFactory(loadListener, 24);
        SingleArgFactory rendererListener = new SingleArgFactory(rendererState, 8);
        Provider3 stateListener = Provider3.of(new TwoArgFactory(stateMonitor, derivedState, 2));
        this.trackingProvider = Provider3.of(new FiveArgFactory(component.appContextSource, component.contextHolder, holderProvider, moduleFactory, component.scheduleProvider));
        // Reads trackingProvider, so that provider must be assigned first; ProviderArgFactory
        // objects over it feed the config, response and auction sets.
        Provider3 trackingState = Provider3.of(new FiveArgFactory((ProviderSource) component.appContextSource, (ProviderSource) moduleFactory, (ProviderSource) holderProvider, (LazySource) component.contextHolder, this.trackingProvider, 4));
        ProviderArgFactory trackingConfig = new ProviderArgFactory(trackingState, 2);
        // The config set has seven singles (two from the module, then the cache, tracker, load,
        // renderer and tracking entries) and three collection providers (two from the module, plus
        // stateListener).
        List configSingles = new ArrayList<>(7);
        List configCollections = new ArrayList<>(3);
        configSingles.add(module.firstConfigListener);
        configSingles.add(module.secondConfigListener);
        configCollections.add(module.firstConfigListeners);
        configCollections.add(module.secondConfigListeners);
        configSingles.add(cacheListener);
        configSingles.add(trackerConfig);
        configSingles.add(loadWrapper);
        configSingles.add(rendererListener);
        configCollections.add(stateListener);
        configSingles.add(trackingConfig);
        SetProvider configSet = new SetProvider(configSingles, configCollections);
        this.rendererProvider = Provider3.of(new SetBackedFactory(configSet, 2));
        Provider4 holderInfoProvider = new Provider4(holder, 1);
        Provider3 cacheLimit = Provider3.of(new SingleArgFactory(cacheState, 14));
        SingleArgFactory rendererLimit = new SingleArgFactory(rendererState, 10);
        List limitSingles = new ArrayList<>(2);
        List limitCollections = new ArrayList<>(1);
        limitCollections.add(module.limitListeners);
        limitSingles.add(cacheLimit);
        limitSingles.add(rendererLimit);
        SetProvider limitSet = new SetProvider(limitSingles, limitCollections);
        Provider3 limitListener = Provider3.of(new SetBackedFactory(limitSet, 10));
        // Reads rendererProvider, so the config set must be complete before this line.
        this.limitProvider = Provider3.of(new FiveArgFactory(this.rendererProvider, holderProvider, component.executorProvider, holderInfoProvider, limitListener, 2));
        // Puts the limit provider into the entry set as a collection provider.
        ModuleArgFactory limitModule = new ModuleArgFactory(provider, this.limitProvider, 0);
        TwoArgFactory requestContext = new TwoArgFactory(component.appContextSource, module.requestSource, 18);
        ModuleFactory baseModuleFactory = new ModuleFactory(provider, 0);
        this.stateProvider = Provider3.of(new FiveArgFactory(requestContext, component.appContextSource, component.sessionProvider, baseModuleFactory, DefaultProviders.DEFAULT));
        ProviderArgFactory stateConfig = new ProviderArgFactory(this.stateProvider, 7);
        // The entry set has six singles (two from the module, trackerListener, rendererConfig,
        // dependencyListener and stateConfig) and three collection providers (two from the module,
        // plus limitModule).
        List entrySingles = new ArrayList<>(6);
        List entryCollections = new ArrayList<>(3);
        entrySingles.add(module.firstEntryListener);
        entryCollections.add(module.firstEntryListeners);
        entryCollections.add(module.secondEntryListeners);
        entrySingles.add(module.secondEntryListener);
        entrySingles.add(trackerListener);
        entrySingles.add(rendererConfig);
        entrySingles.add(dependencyListener);
        entryCollections.add(limitModule);
        entrySingles.add(stateConfig);
        SetProvider entrySet = new SetProvider(entrySingles, entryCollections);
        this.entryProvider = Provider3.of(new SetBackedFactory(entrySet, 4));
        Provider3 cacheBidder = Provider3.of(new SingleArgFactory(cacheState, 17));
        Provider3 trackerBidder = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 10));
        Provider3 registryState = Provider3.of(new TwoArgFactory(component.registryProvider, module.requestSource, 8));
        Provider3 registryListener = Provider3.of(new SingleArgFactory(registryState, 15));
        SingleArgFactory rendererBidder = new SingleArgFactory(rendererState, 5);
        // The bidder set has five singles (two from the module, plus the cache, tracker and
        // renderer entries) and three collection providers (two from the module, plus
        // registryListener).
        List bidderSingles = new ArrayList<>(5);
        List bidderCollections = new ArrayList<>(3);
        bidderSingles.add(module.firstBidderListener);
        bidderSingles.add(module.secondBidderListener);
        bidderCollections.add(module.firstBidderListeners);
        bidderCollections.add(module.secondBidderListeners);
        bidderSingles.add(cacheBidder);
        bidderSingles.add(trackerBidder);
        bidderCollections.add(registryListener);
        bidderSingles.add(rendererBidder);
        SetProvider bidderSet = new SetProvider(bidderSingles, bidderCollections);
        this.bidderSourceProvider = Provider3.of(new SetBackedFactory(bidderSet, 0));
        SingleArgFactory rendererSignal = new SingleArgFactory(rendererState, 11);
        List signalSingles = new ArrayList<>(1);
        List signalCollections = new ArrayList<>(1);
        signalCollections.add(module.signalListeners);
        signalSingles.add(rendererSignal);
        SetProvider signalSet = new SetProvider(signalSingles, signalCollections);
        this.signalsProvider = Provider3.of(new SetBackedFactory(signalSet, 19));
        Provider3 loggerPair = Provider3.of(new BoundPairFactory(holderProvider, component.loggerProvider, 2));
        SingleArgFactory loggerResult = new SingleArgFactory(loggerPair, 4);
        List resultSingles = new ArrayList<>(1);
        List resultCollections = new ArrayList<>(1);
        resultCollections.add(module.resultListeners);
        resultSingles.add(loggerResult);
        SetProvider resultSet = new SetProvider(resultSingles, resultCollections);
        this.bidderResultProvider = Provider3.of(new SetBackedFactory(resultSet, 21));
        Provider3 trackerAdapter = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 17));
        List adapterSingles = new ArrayList<>(1);
        List adapterCollections = new ArrayList<>(1);
        adapterCollections.add(module.adapterListeners);
        adapterSingles.add(trackerAdapter);
        SetProvider adapterSet = new SetProvider(adapterSingles, adapterCollections);
        this.bidderAdapterProvider = Provider3.of(new SetBackedFactory(adapterSet, 20));
        Provider3 contextResponse = Provider3.of(new SingleArgFactory(contextPair, 20));
        SingleArgFactory rendererResponse = new SingleArgFactory(rendererState, 9);
        ProviderArgFactory trackingResponse = new ProviderArgFactory(trackingState, 3);
        FourArgFactory requestResponse = new FourArgFactory(module.contextProvider, component.contextHolder, holderProvider, module.requestSource);
        // The response set has nine singles, five from the module and four built here, and four
        // collection providers, all from the module.
        List responseSingles = new ArrayList<>(9);
        List responseCollections = new ArrayList<>(4);
        responseSingles.add(module.firstResponseListener);
        responseCollections.add(module.firstResponseListeners);
        responseSingles.add(module.secondResponseListener);
        responseSingles.add(module.thirdResponseListener);
        responseCollections.add(module.secondResponseListeners);
        responseCollections.add(module.thirdResponseListeners);
        responseCollections.add(module.fourthResponseListeners);
        responseSingles.add(module.fourthResponseListener);
        responseSingles.add(module.fifthResponseListener);
        responseSingles.add(contextResponse);
        responseSingles.add(rendererResponse);
        responseSingles.add(trackingResponse);
        responseSingles.add(requestResponse);
        SetProvider responseSet = new SetProvider(responseSingles, responseCollections);
        this.responseProvider = Provider3.of(new SetBackedFactory(responseSet, 5));
        // Wraps the finished entry provider; cacheAuction then adds it to the auction set.
        this.cacheProvider = Provider3.of(new WrapperFactory(this.entryProvider, 23));
        SingleArgFactory cacheAuction = new SingleArgFactory(this.cacheProvider, 13);
        Provider3 trackerAuction = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 15));
        Provider3 stateAuction = Provider3.of(new TwoArgFactory(stateMonitor, derivedState, 5));
        ProviderArgFactory trackingAuction = new ProviderArgFactory(trackingState, 4);
        // The auction set has three singles (the cache, tracker and tracking entries) and two
        // collection providers (the module's auction listeners and stateAuction).
        List auctionSingles = new ArrayList<>(3);
        List auctionCollections = new ArrayList<>(2);
        auctionCollections.add(module.auctionListeners);
        auctionSingles.add(cacheAuction);
        auctionSingles.add(trackerAuction);
        auctionCollections.add(stateAuction);
        auctionSingles.add(trackingAuction);
        SetProvider auctionSet = new SetProvider(auctionSingles, auctionCollections);
        this.auctionProvider = Provider3.of(new SetBackedFactory(auctionSet, 9));
        // Collections.EMPTY_LIST is immutable, so nothing may be added to it; the batch set draws
        // only on module.batchListeners.
        List batchSingles = Collections.EMPTY_LIST;
        List batchCollections = new ArrayList<>(1);
        batchCollections.add(module.batchListeners);
        SetProvider batchSet = new SetProvider(batchSingles, batchCollections);
        // Unlike the other sets, this one is wrapped in SetWrapperFactory.
        this.batchProvider = Provider3.of(new SetWrapperFactory(batchSet));
        Provider3 cacheNative = Provider3.of(new SingleArgFactory(cacheState, 16));
        ProviderArgFactory limitNative = new ProviderArgFactory(this.limitProvider, 1);
        List nativeSingles = new ArrayList<>(1);
        List nativeCollections = new ArrayList<>(1);
        nativeSingles.add(cacheNative);
        nativeCollections.add(limitNative);
        SetProvider nativeSet = new SetProvider(nativeSingles, nativeCollections);
        this.nativeProvider = Provider3.of(new SetBackedFactory(nativeSet, 13));
        Provider3 trackerInterstitial = Provider3.of(new TwoArgFactory(this.trackerFactoryProvider, component.baseProvider, 12));
        SingleArgFactory rendererInterstitial = new SingleArgFactory(rendererState, 7);
        SingleArgFactory limitInterstitial = new SingleArgFactory(this.limitProvider, 28);
        // Must be assigned before bannerInterstitial, bannerMediation and responses() read it.
        this.bannerProvider = Provider3.of(new PairArgFactory(component.appContextSource, module.stateProvider, 7));
        SingleArgFactory bannerInterstitial = new SingleArgFactory(this.bannerProvider, 29);
        // The interstitial set has three singles (the tracker, renderer and banner entries) and
        // two collection providers (the module's interstitial listeners and limitInterstitial).
        List interstitialSingles = new ArrayList<>(3);
        List interstitialCollections = new ArrayList<>(2);
        interstitialCollections.add(module.interstitialListeners);
        interstitialSingles.add(trackerInterstitial);
        interstitialSingles.add(rendererInterstitial);
        interstitialCollections.add(limitInterstitial);
        interstitialSingles.add(bannerInterstitial);
        SetProvider interstitialSet = new SetProvider(interstitialSingles, interstitialCollections);
        SetBackedFactory interstitialFactory = new SetBackedFactory(interstitialSet, 1);
        Provider3 cacheInterstitial = Provider3.of(new SingleArgFactory(cacheState, 12));
        List extraSingles = new ArrayList<>(1);
        List extraCollections = Collections.EMPTY_LIST;
        extraSingles.add(cacheInterstitial);
        SetProvider extraSet = new SetProvider(extraSingles, extraCollections);
        // Combines the interstitial factory with a second set that has one single,
        // cacheInterstitial, and no collection providers, plus the component executor.
        this.interstitialProvider = Provider3.of(new ThreeArgFactory(interstitialFactory, extraSet, component.executorProvider, 4));
        // requestProvider is wrapped twice, and the outer wrapper enters the mediation set as a
        // collection provider.
        Provider3 requestMediation = Provider3.of(new ProviderArgFactory(this.requestProvider, 10));
        ProviderArgFactory requestMediationArg = new ProviderArgFactory(requestMediation, 8);
        ProviderArgFactory bannerMediation = new ProviderArgFactory(this.bannerProvider, 0);
        List mediationSingles = new ArrayList<>(1);
        List mediationCollections = new ArrayList<>(1);
        mediationCollections.add(requestMediationArg);
        mediationSingles.add(bannerMediation);
        SetProvider mediationSet = new SetProvider(mediationSingles, mediationCollections);
        Provider3 mediationListener = Provider3.of(new SetBackedFactory(mediationSet, 18));
        // Pairs auctionProvider with the mediation listener, so both must exist first.
        this.mediationProvider = Provider3.of(new TwoArgFactory(this.auctionProvider, mediationListener, 19));
        Provider3 stateDisplay = Provider3.of(new TwoArgFactory(stateMonitor, derivedState, 4));
        ProviderArgFactory limitDisplay = new ProviderArgFactory(this.limitProvider, 6);
        // The display set has no singles and three collection providers: the module's display
        // listeners, stateDisplay and limitDisplay.
        List displaySingles = Collections.EMPTY_LIST;
        List displayCollections = new ArrayList<>(3);
        displayCollections.add(module.displayListeners);
        displayCollections.add(stateDisplay);
        displayCollections.add(limitDisplay);
        SetProvider displaySet = new SetProvider(displaySingles, displayCollections);
        Provider3 displayListener = Provider3.of(new ThreeArgFactory(module.contextProvider, displaySet, holderProvider, 6));
        Provider3 contextState = Provider3.of(new ThreeArgFactory(module.contextProvider, component.contextHolder, holderProvider, 3));
        Provider3 contextStateListener = Provider3.of(new TwoArgFactory(module.contextProvider, contextState, 9));
        ModuleArgFactory baseModuleArg = new ModuleArgFactory(provider, component.baseProvider, 1);
        List viewSingles = new ArrayList<>(1);
        List viewCollections = new ArrayList<>(1);
        viewCollections.add(module.viewListeners);
        viewSingles.add(baseModuleArg);
        SetProvider viewSet = new SetProvider(viewSingles, viewCollections);
        Provider3 viewListener = Provider3.of(new SetBackedFactory(viewSet, 12));
        // Receives eighteen inputs, among them four earlier fields and locals such as
        // displayListener, stateMonitor, contextState, viewListener and settingsProvider, so it
        // has to come last.
        this.viewProvider = Provider3.of(new CompositeFactory(this.bidderSourceProvider, this.entryProvider, module.overlayProvider, this.auctionProvider, module.layoutProvider, component.baseProvider, displayListener, stateMonitor, contextStateListener, contextState, component.networkProvider, viewListener, component.analyticsProvider, component.loggerProvider, component.scheduleProvider, this.bidderAdapterProvider, settingsProvider, emptyProvider));
    }

    /**
     * Valid only after the constructor has assigned rendererProvider; the value is cast to
     * RendererConfig.
     */
    public final RendererConfig getConfig() {
        return (RendererConfig) rendererProvider.zzb();
    }

    public final ResponseBundle responses() {
        RequestState holder = this.holder;
        RequestInfo info = (RequestInfo) holder.info;
        // Info and details are checked first because both go straight into the RequestBundle.
        Checks.checkNotNull(info);
        RequestDetails details = (RequestDetails) holder.details;
        Checks.checkNotNull(details);
        RequestEventSet requestEvents = (RequestEventSet) requestProvider.zzb();
        ResponseEventSet responseEvents = (ResponseEventSet) responseProvider.zzb();
        RendererComponent module = this.module;
        AdSettings settings = module.config.settings;
        String requestId = (String) holder.requestId;
        RequestTracker tracker = (RequestTracker) module.trackerProvider.zzb();
        RequestTiming timing = holder.timing();
        String name = (String) module.nameProvider.zzb();
        zzcvr requestData = new zzcvr(details, requestId, tracker, timing, name);
        TrackerFactory trackerFactory = (TrackerFactory) trackerFactoryProvider.zzb();
        // Request listeners are those in module.config.listeners, followed by one entry that pairs
        // eventListener with the PRIMARY executor.
        FixedSetBuilder requestBuilder = FixedSet.builder(2);
        requestBuilder.addAll(module.config.listeners);
        AdEventListener eventListener = (AdEventListener) module.eventListenerProvider.zzb();
        TaskExecutor primaryExecutor = TaskExecutors.PRIMARY;
        Checks.checkNotNull(primaryExecutor);
        requestBuilder.add(new ListenerEntry(eventListener, primaryExecutor));
        FixedSet requestListeners = requestBuilder.build();
        RequestListenerGroup requestGroup = new RequestListenerGroup(requestListeners);
        SignalsCollector signals = (SignalsCollector) this.signalsProvider.zzb();
        RendererSource rendererSource = (RendererSource) rendererFactory.zzb();
        // Collects ten values: holder data, the request and response event sets, settings, the
        // request data, tracker factory, listener group, signals and renderer source.
        RequestBundle bundle = new RequestBundle(info, details, requestEvents, responseEvents, settings, requestData, trackerFactory, requestGroup, signals, rendererSource);
        Context context = (Context) module.contextProvider.zzb();
        ListenerModule provider = this.provider;
        ListenerConfig config = (ListenerConfig) provider.config;
        // Banner listeners are the set that listenersFor returns for the current limit state,
        // followed by stateListener and bannerListener, both run on the SECONDARY executor.
        FixedSetBuilder bannerBuilder = FixedSet.builder(3);
        Set set = provider.listenersFor((LimitState) this.limitProvider.zzb());
        Checks.checkNotNull(set);
        bannerBuilder.addAll(set);
        StateListener stateListener = (StateListener) stateProvider.zzb();
        TaskExecutor secondaryExecutor = TaskExecutors.SECONDARY;
        bannerBuilder.add(new ListenerEntry(stateListener, secondaryExecutor));
        BannerListener bannerListener = (BannerListener) bannerProvider.zzb();
        bannerBuilder.add(new ListenerEntry(bannerListener, secondaryExecutor));
        FixedSet bannerListeners = bannerBuilder.build();
        BannerListenerGroup bannerGroup = new BannerListenerGroup(bannerListeners);
        ModuleSettings moduleSettings = (ModuleSettings) provider.settings;
        CacheEvents cacheEvents = (CacheEvents) cacheProvider.zzb();
        AppComponent component = this.component;
        WorkerQueue workerQueue = (WorkerQueue) component.workerQueueProvider.zzb();
        InterstitialEvents interstitialEvents = (InterstitialEvents) interstitialProvider.zzb();
        EventContext eventContext = ((EventContextHolder) component.eventContextProvider.zzb()).context;
        // Each call reads all these providers again and wraps the request bundle with the context,
        // listener config, banner group, module settings, cache events, worker queue, interstitial
        // events and event context.
        return new ResponseBundle(bundle, context, config, bannerGroup, moduleSettings, cacheEvents, workerQueue, interstitialEvents, eventContext);
    }
}

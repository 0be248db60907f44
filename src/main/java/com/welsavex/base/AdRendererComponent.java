/*
 * Builds, inside one constructor, the graph of factories and providers that gathers device and app
 * signals, loads ads, picks a renderer by name and produces ad responses, then stores the entry
 * points as public final fields. Most inputs are read from fields of the parent AppComponent; the
 * rest come from the constructor's modules, settings store, context and config factory. Local
 * factories are created strictly in dependency order and grouped into ProviderSets (signals,
 * listeners, events, responses, playback) and ProviderMaps (stage providers, settings, renderers).
 * A single ServiceBridge and a single listener mapping are shared by many branches, and the ad
 * response provider near the end pulls those branches together.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;

/**
 * Wires the providers used to collect signals, load and render ads.
 */
public final class AdRendererComponent extends RendererComponentBase {
    public final AdRendererComponent self = this;
    /**
     * Kept so later code can reach the parent's shared providers; the constructor reads dozens of
     * them, several more than once under different local names (contextSupplier, configSource,
     * executorProvider, clockProvider).
     */
    public final AppComponent parent;
    public final AppContext context;
    public final ConfigFactory configFactory;
    public final SettingsStore settings;
    /**
     * Built from configFactory near the start and passed to more factories than any other object
     * here, so every branch that takes it shares this one instance rather than a copy per branch.
     */
    public final ServiceBridge serviceBridge;
    /**
     * Wraps a BridgeFactory over serviceBridge with index 2; it is assigned before serviceProvider
     * and renderingProvider because both read this field, and a final field read through this
     * before assignment compiles but yields null.
     */
    public final CachedProvider bridgeProvider;
    /**
     * Links the parent's sessionStore with the application instance; eight IndexedFactory views
     * over it are built with the integers 4, 11, 7, 5, 3, 9, 10 and 8, and configurationFactory
     * pairs it with adConfiguration.
     */
    public final CachedProvider sessionProvider;
    /**
     * Links the parent's inspector provider with the service bridge and bridge provider; three
     * IndexedFactory views over it use 14, 13 and 12.
     */
    public final CachedProvider renderingProvider;
    /**
     * Built from configFactory and the parent context supplier; it feeds the adapter link and
     * merger, the request factory, the cookie setting, the ad loader, omid, the first-party,
     * third-party and custom renderers and the adapter tracker.
     */
    public final CachedProvider adapterProvider;
    /**
     * A Collector over the parent's request config; it feeds the signal service factory, the load
     * timer, the component factory, the ad manager and the network task.
     */
    public final CachedProvider rendererProvider;
    /**
     * End of the context chain: combines the context with a seven-entry ProviderSet, one entry of
     * which reaches the whole signal set through rendererSwitch and rendererContextFactory.
     */
    public final CachedProvider signalsProvider;
    public final CachedProvider adapterConfigProvider;
    /**
     * Built from formatProvider, the clock, the UI and background executors and image cache; the
     * renderer collector and the ad manager both read it.
     */
    public final CachedProvider adLoaderProvider;
    /**
     * Assigned before omidComponent at the omid wiring, which reads it; it combines the event
     * context, the executor and rendererProvider.
     */
    public final CachedProvider loadTimerProvider;
    public final ClientBinding clientBinding;
    /**
     * Wraps the six-entry renderer map; the renderer collector and the ad manager read renderers
     * from it.
     */
    public final CachedProvider rendererMapProvider;
    /**
     * Top of the graph: combines the component factory, the shared listener mapping, the setting
     * maps, the ad manager, response consumer, trackers, renderer context and network events.
     */
    public final CachedProvider adResponseProvider;
    /**
     * From here to the last field, each is built at the end of the constructor from pieces already
     * created above, mostly further views over sessionProvider, context, clockSource and
     * viewBinding that differ only by their trailing integer.
     */
    public final IndexedFactory sessionFactory;
    public final Config primaryConfig;
    public final SettingFactory clickSourceSetting;
    public final IndexedFactory clickSessionFactory;
    public final AppContextFactory clickContextFactory;
    public final ConfigHandler configHandler;
    public final AppContextFactory impressionContextFactory;
    public final SettingFactory impressionSourceSetting;
    public final CachedProvider impressionDerivedProvider;
    public final IndexedFactory impressionSessionFactory;
    public final AppContextFactory adEventContextFactory;
    public final SettingFactory adEventSourceSetting;
    public final CachedProvider adEventDerivedProvider;
    public final IndexedFactory adEventSessionFactory;
    public final AppContextFactory adEventsContextFactory;
    public final Config bannerConfig;
    public final Config interstitialConfig;
    public final AppContextFactory metadataContextFactory;
    public final CachedProvider metadataSettingProvider;
    public final CachedProvider requestSourceProvider;
    public final CachedProvider requestDerivedProvider;
    public final CachedProvider serviceDerivedProvider;
    public final CachedProvider timerSwitchProvider;
    public final CachedProvider responseSwitchProvider;
    public final AppContextFactory videoContextFactory;
    public final Config nativeConfig;
    public final CachedProvider listenerSetProvider;
    public final AppContextFactory appEventContextFactory;
    public final DefaultFactory defaultFactory;
    public final AppContextFactory lifecycleContextFactory;
    public final SettingsReader settingsReader;
    public final IndexedFactory configurationFactory;
    public final AppContextFactory rewardContextFactory;
    public final Config contextConfig;
    public final AppContextHolder contextHolder;
    public final AppContextFactory videoEventContextFactory;
    public final IndexedFactory renderingSwitchFactory;
    public final SettingsWriter settingsWriter;
    public final CachedProvider playbackSetProvider;
    public final Config rewardedConfig;
    public final Config appOpenConfig;

    /**
     * All wiring happens in this constructor, and the statement order is the dependency order:
     * each local or field must exist before it is passed on. cursorIterator feeds the cursor
     * signal, adapter merger and recursive renderer through cursorWrapper, while rendererCursor
     * feeds only the recursive and custom renderers' cursor bindings.
     */
    public AdRendererComponent(AppComponent parent, CursorIterator cursorIterator, SettingsStore settings, AdConfiguration adConfiguration, AppContext context, ConfigFactory configFactory, AdFormatModule adFormatModule, CursorIterator rendererCursor, ClientModule clientModule, ViewModule viewModule, RequestModule requestModule) {
        this.parent = parent;
        this.context = context;
        this.configFactory = configFactory;
        this.settings = settings;
        ContextSupplier contextSupplier = parent.contextSupplier;
        DetectorModel cachedNetworkInfo = parent.detectorModel;
        // Pairs the context supplier with the parent's detector model; the same provider object is
        // reused by the ad loader signal, so both share it instead of building it twice.
        CachedProvider atomicBoolean = CachedProvider.of(new PairFactory(contextSupplier, cachedNetworkInfo, 6));
        Collector component = new Collector(atomicBoolean, 14);
        // Reused by clientInfoProvider and later by rendererContextFactory, so both read through
        // the same factory instance.
        IndexedFactory gdprHolder = new IndexedFactory(contextSupplier, 18);
        CachedProvider atomicHelperProvider = CachedProvider.of(AtomicHelper.instance);
        ConfigSource appConfig = parent.configSource;
        Config emptyBoolean = Checks.defaultConfig;
        // Combines context, gdprHolder, the app config, the default config and the atomic helper;
        // it is the root of viewBinding and also feeds the stage combiner and the omid component.
        CachedProvider clientInfoProvider = CachedProvider.of(new ComposingFactory(contextSupplier, gdprHolder, appConfig, emptyBoolean, atomicHelperProvider));
        // Wrapped with ofNullable rather than of, as is requestModule; the same wrapper is reused
        // by viewModuleFactory in the signal set.
        ValueWrapper viewModuleValue = ValueWrapper.ofNullable(viewModule);
        CachedProvider viewBinding = CachedProvider.of(new BindingFactory(clientInfoProvider, viewModuleValue, 1));
        // First of six DerivedFactory views over viewBinding, built with 21 here and 25, 23, 20,
        // 22 and 24 further down; each goes to a different set or field.
        CachedProvider sdkInitProvider = CachedProvider.of(new DerivedFactory(viewBinding, 21));
        // Must come first among the bridge users: bridgeProvider on the next line and
        // serviceProvider below read this.serviceBridge, which would still be null if this
        // assignment moved after them.
        this.serviceBridge = new ServiceBridge(configFactory);
        this.bridgeProvider = CachedProvider.of(new BridgeFactory(this.serviceBridge, 2));
        CachedProvider deviceInfo = parent.deviceInfoProvider;
        Config imageLoader = ImageLoader.loader;
        CachedProvider networkState = parent.networkStateProvider;
        // Shared service provider; statusMerger, serviceTriple, the ad loader signal,
        // componentFactory, the first-party renderer and the ad manager all take this one
        // instance.
        CachedProvider serviceProvider = CachedProvider.of(new ServiceFactory(contextSupplier, deviceInfo, cachedNetworkInfo, this.serviceBridge, this.bridgeProvider, imageLoader, networkState));
        CachedProvider configProvider = CachedProvider.of(new ConfigProviderFactory(configFactory, 1));
        // Three DerivedFactory views are built over this triple, with 27, 26 and 28, for the
        // context set, the event set and serviceDerivedProvider.
        CachedProvider serviceTriple = CachedProvider.of(new TripleFactory(serviceProvider, deviceInfo, configProvider, 1));
        CachedProvider serviceDerived = CachedProvider.of(new DerivedFactory(serviceTriple, 27));
        CachedProvider sessionStore = parent.sessionStore;
        ValueWrapper applicationInstance = parent.applicationInstance;
        // Assigned before the IndexedFactory on the next line, which reads the field.
        this.sessionProvider = CachedProvider.of(new LinkFactory(sessionStore, applicationInstance, 22));
        IndexedFactory sessionSwitch = new IndexedFactory(this.sessionProvider, 4);
        AppContextFactory contextSignal = new AppContextFactory(context, 2);
        CachedProvider inspector = parent.inspectorProvider;
        this.renderingProvider = CachedProvider.of(new ServiceLinkFactory(inspector, this.serviceBridge, this.bridgeProvider, 2));
        // One of three IndexedFactory views over renderingProvider; this one, with 14, goes into
        // the context set.
        IndexedFactory renderingSwitch = new IndexedFactory(this.renderingProvider, 14);
        CachedProvider panelSignals = CachedProvider.of(PanelFactory.signals);
        RendererSource rendererSource = RendererDefaults.renderer;
        CachedProvider rendererSourceProvider = CachedProvider.of(rendererSource);
        int sizeHint = ProviderMap.sizeHint;
        // LinkedHashMap keeps insertion order, so SIGNALS is entered before RENDERER in stageMap;
        // the capacity argument 2 matches the two puts below.
        LinkedHashMap stageProviders = TraceSection.newLinkedHashMap(2);
        ComponentKey signalsKey = ComponentKey.SIGNALS;
        // Key and provider are both passed through Checks.checkNotNull before each put, so a
        // missing default is caught at wiring time rather than at first lookup.
        Checks.checkNotNull("key", signalsKey);
        Checks.checkNotNull("provider", panelSignals);
        stageProviders.put(signalsKey, panelSignals);
        ComponentKey rendererKey = ComponentKey.RENDERER;
        Checks.checkNotNull("key", rendererKey);
        Checks.checkNotNull("provider", rendererSourceProvider);
        stageProviders.put(rendererKey, rendererSourceProvider);
        ProviderMap stageMap = new ProviderMap(stageProviders);
        // Binds the two-entry stage map to clientInfoProvider; the result is wrapped and added to
        // the listener set as a collection provider.
        CombiningFactory stageCombiner = new CombiningFactory(clientInfoProvider, stageMap, 14);
        CachedProvider stageWrapper = CachedProvider.of(new WrappingFactory(16, stageCombiner));
        // The two builder arguments match the number of addProvider and addCollectionProvider
        // calls that follow, here two and zero; every ProviderSet in this constructor keeps that
        // pairing, so adding or removing a call without updating them puts the counts out of step.
        SetBuilder statusSetBuilder = ProviderSet.builder(2, 0);
        statusSetBuilder.addProvider(StatusUtils.statusProvider);
        statusSetBuilder.addProvider(DensityUtil.densityProvider);
        ProviderSet statusSet = statusSetBuilder.build();
        CachedProvider clock = parent.clockProvider;
        // Merges serviceProvider with the two-entry status set and the parent clock; statusSwitch
        // then views it with index 0.
        CachedProvider statusMerger = CachedProvider.of(new MergingFactory(serviceProvider, statusSet, clock, 11));
        CachedProvider statusSwitch = CachedProvider.of(new IndexedFactory(statusMerger, 0));
        IndexedFactory sessionListener = new IndexedFactory(this.sessionProvider, 11);
        CachedProvider listenerDefaults = CachedProvider.of(ListenerDefaults.listeners);
        // Another read of parent.contextSupplier, the same field read as contextSupplier above;
        // the event, adapter and signal-service branches use this name.
        ContextSupplier eventContext = parent.contextSupplier;
        IndexedFactory eventSwitch = new IndexedFactory(eventContext, 25);
        CachedProvider eventLogger = parent.eventLoggerProvider;
        // eventCombiner is reused later by rendererComposer, so the event switch and logger
        // pairing is shared by the listener branch and the renderer branch.
        CombiningFactory eventCombiner = new CombiningFactory(eventSwitch, eventLogger, 20);
        ServiceSupplier serviceSupplier = parent.serviceSupplier;
        CombiningFactory serviceCombiner = new CombiningFactory(eventCombiner, serviceSupplier, 22);
        CombiningFactory listenerCombiner = new CombiningFactory(listenerDefaults, serviceCombiner, 23);
        CachedProvider listenerWrapper = CachedProvider.of(new WrappingFactory(18, listenerCombiner));
        // Two single providers and two collection providers, added in interleaved order:
        // stageWrapper and sessionListener as collections, statusSwitch and listenerWrapper as
        // single entries.
        SetBuilder listenerSetBuilder = ProviderSet.builder(2, 2);
        listenerSetBuilder.addCollectionProvider(stageWrapper);
        listenerSetBuilder.addProvider(statusSwitch);
        listenerSetBuilder.addCollectionProvider(sessionListener);
        listenerSetBuilder.addProvider(listenerWrapper);
        ProviderSet listenerSet = listenerSetBuilder.build();
        SetConsumerFactory listenerConsumer = new SetConsumerFactory(listenerSet, 24);
        CachedProvider executor = parent.executorProvider;
        // The listener set's consumer paired with the parent executor; this one mapping is passed
        // to adapterLink, rendererContextFactory, the RTB, third-party and custom renderers, the
        // ad manager and adResponseProvider.
        CachedProvider listenerMapping = CachedProvider.of(new MappedFactory(executor, listenerConsumer));
        // Assigned before adapterLink on the next line, which reads the field.
        this.adapterProvider = CachedProvider.of(new AdapterFactory(configFactory, eventContext, 1));
        CachedProvider adapterLink = CachedProvider.of(new LinkFactory(listenerMapping, this.adapterProvider, 25));
        // Index 1 wrapper over cursorIterator, reused by cursorMerger, adapterMerger and
        // recursiveRenderer.
        WrappingFactory cursorWrapper = new WrappingFactory(1, cursorIterator);
        MergingFactory cursorMerger = new MergingFactory(eventContext, this.serviceBridge, cursorWrapper, 13);
        CombiningFactory cursorSignal = new CombiningFactory(cursorMerger, executor, 4);
        BridgeFactory bridgeSignalFactory = new BridgeFactory(this.serviceBridge, 3);
        CombiningFactory bridgeSignal = new CombiningFactory(bridgeSignalFactory, executor, 5);
        // One provider and no collections; loaderSet is used by adapterMerger and wrapped again by
        // loaderCollector for the signal set.
        SetBuilder loaderSetBuilder = ProviderSet.builder(1, 0);
        loaderSetBuilder.addProvider(imageLoader);
        ProviderSet loaderSet = loaderSetBuilder.build();
        MergingFactory adapterMerger = new MergingFactory(cursorWrapper, this.adapterProvider, loaderSet, 25);
        // The same parent.executorProvider read as executor above; most signal entries below pair
        // a source with this executor.
        CachedProvider signalExecutor = parent.executorProvider;
        CombiningFactory adapterSignal = new CombiningFactory(adapterMerger, signalExecutor, 6);
        CachedProvider popup = parent.popupProvider;
        ContextSupplier signalContext = parent.contextSupplier;
        CachedProvider preferences = parent.preferencesProvider;
        // Four-argument PopupWatcher over popup, bridge, context and preferences; the two later
        // PopupWatchers take different inputs plus a trailing integer.
        PopupWatcher popupWatcher = new PopupWatcher(popup, this.serviceBridge, signalContext, preferences);
        CombiningFactory popupSignal = new CombiningFactory(popupWatcher, signalExecutor, 25);
        Collector contextCollector = new Collector(signalContext, 8);
        MappedFactory contextSignalMapping = new MappedFactory(contextCollector, signalExecutor, 5);
        CachedProvider storage = parent.storageProvider;
        CachedProvider resources = parent.resourcesProvider;
        CachedProvider locale = parent.localeProvider;
        TripleFactory resourceTriple = new TripleFactory(storage, resources, locale, 3);
        CombiningFactory resourceSignal = new CombiningFactory(resourceTriple, signalExecutor, 26);
        Collector displayCollector = new Collector(signalContext, 4);
        MappedFactory displaySignal = new MappedFactory(displayCollector, signalExecutor, 0);
        CachedProvider telephony = parent.telephonyProvider;
        CachedProvider connectivity = parent.connectivityProvider;
        // Telephony and connectivity sources with the context; the TripleFactory below adds the
        // battery and scheduler providers.
        SignalSourceFactory telephonySource = new SignalSourceFactory(telephony, connectivity, signalContext);
        CachedProvider battery = parent.batteryProvider;
        CachedProvider scheduler = parent.schedulerProvider;
        TripleFactory telephonySignal = new TripleFactory(telephonySource, battery, scheduler, 7);
        AppSignalSource appSignalSource = new AppSignalSource(signalContext);
        CachedProvider appSignalCache = parent.appSignalCache;
        // First of six SignalCollectorFactory entries that share one shape, a source, a parent
        // cache, the scheduler and the executor: app 5, device 7, network 8, config 3, storage 4
        // and preference 6.
        SignalCollectorFactory appSignal = new SignalCollectorFactory(appSignalSource, appSignalCache, scheduler, signalExecutor, 5);
        ConfigSource signalConfig = parent.configSource;
        TimeSupplier timeSupplier = parent.timeSupplier;
        DeviceSignalSource deviceSignalSource = new DeviceSignalSource(signalContext, signalConfig, timeSupplier);
        CachedProvider deviceSignalCache = parent.deviceSignalCache;
        SignalCollectorFactory deviceSignal = new SignalCollectorFactory(deviceSignalSource, deviceSignalCache, scheduler, signalExecutor, 7);
        PairFactory popupPair = new PairFactory(popup, signalExecutor, 2);
        NetworkSignalSource networkSignalSource = new NetworkSignalSource(signalContext);
        CachedProvider networkSignalCache = parent.networkSignalCache;
        SignalCollectorFactory networkSignal = new SignalCollectorFactory(networkSignalSource, networkSignalCache, scheduler, signalExecutor, 8);
        CachedProvider audio = parent.audioProvider;
        PairFactory audioSignal = new PairFactory(audio, signalExecutor, 1);
        CachedProvider display = parent.displayProvider;
        TripleFactory displayTriple = new TripleFactory(display, scheduler, signalExecutor, 6);
        CachedProvider packages = parent.packageProvider;
        PairFactory packagePair = new PairFactory(packages, signalContext, 4);
        MappedFactory packageSignal = new MappedFactory(packagePair, signalExecutor, 7);
        Collector executorCollector = new Collector(signalExecutor, 3);
        CachedProvider browser = parent.browserProvider;
        Collector browserCollector = new Collector(browser, 7);
        MappedFactory browserSignal = new MappedFactory(browserCollector, signalExecutor, 4);
        ConfigSignalSource configSignalSource = new ConfigSignalSource(preferences);
        CachedProvider configSignalCache = parent.configSignalCache;
        SignalCollectorFactory configSignal = new SignalCollectorFactory(configSignalSource, configSignalCache, scheduler, signalExecutor, 3);
        Collector memoryCollector = new Collector(signalContext, 9);
        MappedFactory memorySignal = new MappedFactory(memoryCollector, signalExecutor, 8);
        // Wrapped with ofNullable, as viewModule is, before ModuleFactory reads it.
        ValueWrapper requestModuleValue = ValueWrapper.ofNullable(requestModule);
        ModuleFactory requestModuleFactory = new ModuleFactory(requestModuleValue, 2);
        CombiningFactory requestSignal = new CombiningFactory(requestModuleFactory, signalExecutor, 28);
        CachedProvider adId = parent.adIdProvider;
        ServiceLinkFactory adIdLink = new ServiceLinkFactory(adId, this.serviceBridge, imageLoader, 4);
        CombiningFactory adIdSignal = new CombiningFactory(adIdLink, signalExecutor, 29);
        Collector executorSignals = new Collector(signalExecutor, 2);
        Collector inspectorCollector = new Collector(inspector, 6);
        MappedFactory inspectorSignal = new MappedFactory(inspectorCollector, signalExecutor, 3);
        BridgeFactory bridgeStateFactory = new BridgeFactory(this.serviceBridge, 4);
        MappedFactory bridgeStateSignal = new MappedFactory(bridgeStateFactory, signalExecutor, 2);
        CachedProvider mediation = parent.mediationProvider;
        ServiceLinkFactory mediationLink = new ServiceLinkFactory(this.serviceBridge, mediation, configProvider, 3);
        CombiningFactory mediationSignal = new CombiningFactory(mediationLink, signalExecutor, 24);
        LocaleSignalSource localeSignalSource = new LocaleSignalSource(signalContext);
        CachedProvider localeSignalCache = parent.localeSignalCache;
        // Locale signals pair the source, cache and scheduler in a TripleFactory instead of a
        // SignalCollectorFactory, so no executor is passed here.
        TripleFactory localeSignal = new TripleFactory(localeSignalSource, localeSignalCache, scheduler, 5);
        ServiceLinkFactory configLink = new ServiceLinkFactory(signalContext, this.serviceBridge, signalConfig, 6);
        MappedFactory configLinkSignal = new MappedFactory(configLink, signalExecutor, 6);
        StorageSignalSource storageSignalSource = new StorageSignalSource(signalConfig);
        CachedProvider storageSignalCache = parent.storageSignalCache;
        SignalCollectorFactory storageSignal = new SignalCollectorFactory(storageSignalSource, storageSignalCache, scheduler, signalExecutor, 4);
        Collector contextSignals = new Collector(signalContext, 5);
        // Unlike the other MappedFactory entries, this one maps over signalContext instead of
        // signalExecutor, and it goes in as a collection provider.
        MappedFactory contextSignalSet = new MappedFactory(contextSignals, signalContext, 1);
        CachedProvider preferenceReader = parent.preferenceReader;
        PreferenceSignalSource preferenceSignalSource = new PreferenceSignalSource(signalContext, preferenceReader);
        CachedProvider preferenceSignalCache = parent.preferenceSignalCache;
        SignalCollectorFactory preferenceSignal = new SignalCollectorFactory(preferenceSignalSource, preferenceSignalCache, scheduler, signalExecutor, 6);
        Collector appInfoCollector = new Collector(signalContext, 1);
        CombiningFactory appInfoSignal = new CombiningFactory(appInfoCollector, signalExecutor, 27);
        DetectorModel signalDetector = parent.detectorModel;
        // clockLink feeds clockSource, which is reused by the SourceFactory and SettingFactory
        // views below (27, 0, 1; 27, 26, 28, 29) and by the ad loader signal.
        CachedProvider clockLink = CachedProvider.of(new ServiceLinkFactory(clock, signalDetector, this.serviceBridge, 0));
        CachedProvider clockSource = CachedProvider.of(new LinkFactory(clock, clockLink, 7));
        SourceFactory clockSourceFactory = new SourceFactory(clockSource, 27);
        CachedProvider uiThread = parent.uiThreadProvider;
        CachedProvider requestQueue = parent.requestQueueProvider;
        CachedProvider responseCache = parent.responseCacheProvider;
        // Nine-argument AdLoaderFactory used only as a signal entry; adLoaderProvider further down
        // builds a separate instance from other inputs.
        AdLoaderFactory adLoaderSignal = new AdLoaderFactory(signalContext, clockSourceFactory, uiThread, clockSource, atomicBoolean, this.serviceBridge, serviceProvider, requestQueue, responseCache);
        GatewayFactory clockGateway = new GatewayFactory(clock, this.serviceBridge, 1);
        Collector loaderCollector = new Collector(loaderSet, 0);
        ConfigProviderFactory configProviderFactory = new ConfigProviderFactory(configFactory, 0);
        WrappingFactory configWrapper = new WrappingFactory(19, configProviderFactory);
        ModuleFactory viewModuleFactory = new ModuleFactory(viewModuleValue, 3);
        GatewayFactory detectorGateway = new GatewayFactory(this.serviceBridge, signalDetector);
        CachedProvider backgroundExecutor = parent.backgroundExecutorProvider;
        // Five-argument PopupWatcher over the background executor, context, bridge and response
        // cache, wrapped before the LinkFactory pairs it with the executor.
        CachedProvider backgroundPopup = CachedProvider.of(new PopupWatcher(backgroundExecutor, signalContext, this.serviceBridge, responseCache, 1));
        LinkFactory backgroundSignal = new LinkFactory(backgroundPopup, signalExecutor, 28);
        // Shared by requestSignalFactory here and storageLink in the RTB renderer wiring.
        CachedProvider storageSwitch = CachedProvider.of(new IndexedFactory(storage, 28));
        CachedProvider nativeSource = parent.nativeProvider;
        CachedProvider parser = parent.parserProvider;
        RequestFactory requestSignalFactory = new RequestFactory(signalExecutor, imageLoader, nativeSource, this.adapterProvider, this.serviceBridge, storageSwitch, storage, parser, configProvider);
        PairFactory bridgePair = new PairFactory(this.bridgeProvider, configProvider, 3);
        TripleFactory preferenceTriple = new TripleFactory(signalContext, preferences, signalExecutor, 4);
        IndexedFactory contextSwitch = new IndexedFactory(signalContext, 27);
        ServiceSupplier taskServiceSupplier = parent.serviceSupplier;
        // contextSwitch is also wrapped by the topics setting, so the task signal and that setting
        // share one instance.
        TaskFactory taskSignal = new TaskFactory(taskServiceSupplier, signalContext, signalExecutor, contextSwitch, this.serviceBridge, signalConfig);
        // 41 single providers and 2 collections: counting the calls below gives 21 addProvider,
        // then executorSignals as a collection, 6 more, contextSignalSet as a collection, then 14
        // more, for 41 and 2.
        SetBuilder signalSetBuilder = ProviderSet.builder(41, 2);
        signalSetBuilder.addProvider(cursorSignal);
        signalSetBuilder.addProvider(bridgeSignal);
        signalSetBuilder.addProvider(adapterSignal);
        signalSetBuilder.addProvider(popupSignal);
        signalSetBuilder.addProvider(contextSignalMapping);
        signalSetBuilder.addProvider(resourceSignal);
        signalSetBuilder.addProvider(displaySignal);
        signalSetBuilder.addProvider(telephonySignal);
        signalSetBuilder.addProvider(appSignal);
        signalSetBuilder.addProvider(deviceSignal);
        signalSetBuilder.addProvider(popupPair);
        signalSetBuilder.addProvider(networkSignal);
        signalSetBuilder.addProvider(audioSignal);
        signalSetBuilder.addProvider(displayTriple);
        signalSetBuilder.addProvider(packageSignal);
        signalSetBuilder.addProvider(executorCollector);
        signalSetBuilder.addProvider(browserSignal);
        signalSetBuilder.addProvider(configSignal);
        signalSetBuilder.addProvider(memorySignal);
        signalSetBuilder.addProvider(requestSignal);
        signalSetBuilder.addProvider(adIdSignal);
        signalSetBuilder.addCollectionProvider(executorSignals);
        signalSetBuilder.addProvider(inspectorSignal);
        signalSetBuilder.addProvider(bridgeStateSignal);
        signalSetBuilder.addProvider(mediationSignal);
        signalSetBuilder.addProvider(localeSignal);
        signalSetBuilder.addProvider(configLinkSignal);
        signalSetBuilder.addProvider(storageSignal);
        signalSetBuilder.addCollectionProvider(contextSignalSet);
        signalSetBuilder.addProvider(preferenceSignal);
        signalSetBuilder.addProvider(appInfoSignal);
        signalSetBuilder.addProvider(adLoaderSignal);
        signalSetBuilder.addProvider(clockGateway);
        signalSetBuilder.addProvider(loaderCollector);
        signalSetBuilder.addProvider(configWrapper);
        signalSetBuilder.addProvider(viewModuleFactory);
        signalSetBuilder.addProvider(detectorGateway);
        signalSetBuilder.addProvider(backgroundSignal);
        // Taken straight from the parent without a local, unlike the other entries.
        signalSetBuilder.addProvider(parent.sdkSignalSource);
        signalSetBuilder.addProvider(requestSignalFactory);
        signalSetBuilder.addProvider(bridgePair);
        signalSetBuilder.addProvider(preferenceTriple);
        signalSetBuilder.addProvider(taskSignal);
        // The finished signal set has one consumer, signalServiceFactory, which also needs
        // rendererProvider; so rendererProvider is assigned on the line between them.
        ProviderSet signalSet = signalSetBuilder.build();
        CachedProvider requestConfig = parent.requestConfigProvider;
        this.rendererProvider = CachedProvider.of(new Collector(requestConfig, 17));
        CachedProvider timer = parent.timerProvider;
        // Joins the event context, the whole signal set, rendererProvider and the parent timer;
        // its only consumer is rendererContextFactory.
        ServiceProviderFactory signalServiceFactory = new ServiceProviderFactory(eventContext, signalSet, this.rendererProvider, timer, 9);
        CachedProvider queue = parent.requestQueueProvider;
        // Reused twice: queueSource here and requestSourceProvider among the trailing fields.
        CachedProvider queuedPopup = CachedProvider.of(new PopupWatcher(clock, queue, this.serviceBridge, this.bridgeProvider, 0));
        CachedProvider queueSource = CachedProvider.of(new SourceFactory(queuedPopup, 3));
        SetBuilder queueSetBuilder = ProviderSet.builder(0, 1);
        queueSetBuilder.addCollectionProvider(queueSource);
        ProviderSet queueSet = queueSetBuilder.build();
        // Consumer of the one-collection queue set; it goes only to rendererContextFactory.
        CachedProvider queueConsumer = CachedProvider.of(new SetConsumerFactory(queueSet, 16));
        ConfigSource rendererConfig = parent.configSource;
        CachedProvider rendererTelephony = parent.telephonyProvider;
        CachedProvider rendererConnectivity = parent.connectivityProvider;
        ServiceSupplier rendererServiceSupplier = parent.serviceSupplier;
        // Gathers twelve inputs, including the listener mapping, adapterLink and the signal
        // service factory; it is used twice, by rendererComposer and directly by
        // adResponseProvider.
        RendererContextFactory rendererContextFactory = new RendererContextFactory(listenerMapping, rendererConfig, rendererTelephony, gdprHolder, rendererConnectivity, adapterLink, rendererServiceSupplier, atomicHelperProvider, signalServiceFactory, this.serviceBridge, queueConsumer, configProvider);
        ContextSupplier rendererContext = parent.contextSupplier;
        ComposingFactory rendererComposer = new ComposingFactory(rendererContext, rendererContextFactory, listenerDefaults, eventCombiner, rendererServiceSupplier, 9);
        // rendererCombined has two views: rendererSwitch with 23 for the context set and
        // responseSwitchProvider with 24 as a field.
        CachedProvider rendererCombined = CachedProvider.of(new CombiningFactory(rendererComposer, rendererServiceSupplier, 21));
        CachedProvider rendererSwitch = CachedProvider.of(new IndexedFactory(rendererCombined, 23));
        // Five single providers and two collections: component, sdkInitProvider, serviceDerived,
        // renderingSwitch and rendererSwitch, plus sessionSwitch and contextSignal as collections.
        SetBuilder contextSetBuilder = ProviderSet.builder(5, 2);
        contextSetBuilder.addProvider(component);
        contextSetBuilder.addProvider(sdkInitProvider);
        contextSetBuilder.addProvider(serviceDerived);
        contextSetBuilder.addCollectionProvider(sessionSwitch);
        contextSetBuilder.addCollectionProvider(contextSignal);
        contextSetBuilder.addProvider(renderingSwitch);
        contextSetBuilder.addProvider(rendererSwitch);
        ProviderSet contextSet = contextSetBuilder.build();
        // Assigned only after the whole context set is built; the ad manager later reads this
        // field.
        this.signalsProvider = CachedProvider.of(new CombiningFactory(context, contextSet, 9));
        SourceFactory clockSourceSwitch = new SourceFactory(clockSource, 0);
        CachedProvider viewDerived = CachedProvider.of(new DerivedFactory(viewBinding, 25));
        ContextSupplier serviceContext = parent.contextSupplier;
        ConfigSource serviceConfig = parent.configSource;
        ServiceSupplier factoryServiceSupplier = parent.serviceSupplier;
        CachedProvider serviceResources = parent.resourcesProvider;
        CachedProvider serviceRequestConfig = parent.requestConfigProvider;
        CachedProvider serviceInspector = parent.inspectorProvider;
        // Second ServiceFactory, built over the context, bridge, config, service supplier,
        // resources, request config and inspector; it is a separate instance from serviceProvider.
        CachedProvider contextService = CachedProvider.of(new ServiceFactory(serviceContext, this.serviceBridge, serviceConfig, factoryServiceSupplier, serviceResources, serviceRequestConfig, serviceInspector));
        CachedProvider contextServiceSource = CachedProvider.of(new SourceFactory(contextService, 23));
        CachedProvider metrics = parent.metricsProvider;
        CachedProvider metricsSource = CachedProvider.of(new SourceFactory(metrics, 21));
        CachedProvider serviceTripleDerived = CachedProvider.of(new DerivedFactory(serviceTriple, 26));
        IndexedFactory sessionEvents = new IndexedFactory(this.sessionProvider, 7);
        AppContextFactory contextEvents = new AppContextFactory(context, 11);
        IndexedFactory renderingEvents = new IndexedFactory(this.renderingProvider, 13);
        LinkFactory packageLink = new LinkFactory(serviceContext, packages, 26);
        CachedProvider packageWrapper = CachedProvider.of(new WrappingFactory(17, packageLink));
        CachedProvider timerLink = CachedProvider.of(new LinkFactory(serviceContext, timer, 24));
        CachedProvider timerSwitch = CachedProvider.of(new IndexedFactory(timerLink, 16));
        CachedProvider clientFactory = CachedProvider.of(new ClientFactory(clientModule, 0));
        // Nine single providers and two collections: sessionEvents and contextEvents are the
        // collections, the other nine are single entries.
        SetBuilder eventSetBuilder = ProviderSet.builder(9, 2);
        eventSetBuilder.addProvider(clockSourceSwitch);
        eventSetBuilder.addProvider(viewDerived);
        eventSetBuilder.addProvider(contextServiceSource);
        eventSetBuilder.addProvider(metricsSource);
        eventSetBuilder.addProvider(serviceTripleDerived);
        eventSetBuilder.addCollectionProvider(sessionEvents);
        eventSetBuilder.addCollectionProvider(contextEvents);
        eventSetBuilder.addProvider(renderingEvents);
        eventSetBuilder.addProvider(packageWrapper);
        eventSetBuilder.addProvider(timerSwitch);
        eventSetBuilder.addProvider(clientFactory);
        ProviderSet eventSet = eventSetBuilder.build();
        // One event consumer shared by componentFactory and networkEvents, so both read the same
        // eleven-entry event set.
        SetConsumerFactory eventConsumer = new SetConsumerFactory(eventSet, 11);
        ValueWrapper componentInstance = parent.applicationInstance;
        ContextSupplier componentContext = parent.contextSupplier;
        ConfigSource componentConfig = parent.configSource;
        CachedProvider componentExecutor = parent.executorProvider;
        CachedProvider lifecycle = parent.lifecycleProvider;
        Config componentLoader = ImageLoader.loader;
        // Built from parent providers plus serviceBridge, rendererProvider, serviceProvider and
        // eventConsumer; adResponseProvider is its only consumer.
        ComponentFactory componentFactory = new ComponentFactory(componentInstance, componentContext, componentConfig, this.serviceBridge, componentLoader, this.rendererProvider, serviceProvider, componentExecutor, lifecycle, eventConsumer);
        MeasurementSupplier measurementSupplier = parent.measurementSupplier;
        SettingFactory measurementNpaSetting = new SettingFactory(measurementSupplier, 12);
        SettingFactory inspectorServerSetting = new SettingFactory(inspector, 9);
        // The two inspector-related settings are kept in their own map, then combined with the
        // nine-entry setting map below.
        MapBuilder inspectorMapBuilder = ProviderMap.builder(2);
        inspectorMapBuilder.put("setAppMeasurementNPA", measurementNpaSetting);
        inspectorMapBuilder.put("setInspectorServerData", inspectorServerSetting);
        ProviderMap inspectorSettings = inspectorMapBuilder.build();
        SettingFactory cookieSetting = new SettingFactory(this.adapterProvider, 13);
        SettingFactory browserSetting = new SettingFactory(browser, 11);
        CachedProvider contentUrlSetting = CachedProvider.of(new SettingFactory(serviceSupplier, 6));
        SettingFactory contentVerticalSetting = new SettingFactory(serviceSupplier, 7);
        SettingFactory measurementConsentSetting = new SettingFactory(eventContext, 10);
        SettingFactory inspectorGestureSetting = new SettingFactory(inspector, 8);
        SettingFactory testModeSetting = new SettingFactory(inspector, 14);
        // Registered as an InstanceProvider rather than a SettingFactory, unlike its neighbours in
        // the setting map.
        InstanceProvider privacyApiConsent = InstanceProviders.of(ConsentDefaults.consent);
        WrappingFactory topicsApiWrapper = new WrappingFactory(0, contextSwitch);
        // Nine string keys, matching the builder's size; each key is the only link between a
        // setting and its name, so renaming one changes what it is registered under.
        MapBuilder settingMapBuilder = ProviderMap.builder(9);
        settingMapBuilder.put("setCookie", cookieSetting);
        settingMapBuilder.put("setRenderInBrowser", browserSetting);
        settingMapBuilder.put("contentUrlOptedOutSetting", contentUrlSetting);
        settingMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalSetting);
        settingMapBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetting);
        settingMapBuilder.put("setInspectorGesture", inspectorGestureSetting);
        settingMapBuilder.put("setTestMode", testModeSetting);
        settingMapBuilder.put("setPrivacyPreservingApiConsent", privacyApiConsent);
        settingMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApiWrapper);
        ProviderMap settingMap = settingMapBuilder.build();
        // Combines the two setting maps; their keys do not overlap, so together they hold eleven
        // named settings.
        CombiningFactory settingCombiner = new CombiningFactory(inspectorSettings, settingMap, 2);
        CachedProvider webViewFactory = parent.webViewFactoryProvider;
        CachedProvider visibility = parent.visibilityProvider;
        TripleFactory webViewTriple = new TripleFactory(webViewFactory, visibility, timer, 2);
        // Assigned before formatProvider on the line after next, which reads the field; omid, the
        // recursive renderer, the ad manager and adResponseProvider read it too.
        this.adapterConfigProvider = CachedProvider.of(new AdapterFactory(configFactory, this.bridgeProvider, 0));
        CachedProvider loaderClock = parent.clockProvider;
        CachedProvider loaderLifecycle = parent.lifecycleProvider;
        // Shared format provider: adLoaderProvider, recursiveRenderer, rendererCollector and the
        // ad manager all take it.
        CachedProvider formatProvider = CachedProvider.of(new ComposingFactory(adFormatModule, loaderClock, webViewTriple, this.adapterConfigProvider, loaderLifecycle));
        ConfigProviderFactory loaderConfigFactory = new ConfigProviderFactory(configFactory, 2);
        CachedProvider imageCache = CachedProvider.of(ImageLoader.cache);
        ConfigSource loaderConfig = parent.configSource;
        CachedProvider loaderUiThread = parent.uiThreadProvider;
        CachedProvider loaderBackground = parent.backgroundExecutorProvider;
        this.adLoaderProvider = CachedProvider.of(new AdLoaderFactory(formatProvider, loaderConfig, clockSourceFactory, loaderUiThread, this.adapterProvider, loaderConfigFactory, imageCache, loaderClock, loaderBackground));
        // Wraps this before the constructor finishes, so fields assigned after this point, from
        // loadTimerProvider onward, are still null while construction runs; anything read through
        // selfValue must not depend on them until the constructor returns.
        ValueWrapper selfValue = ValueWrapper.of(this);
        BindingFactory selfBinding = new BindingFactory(this.adapterProvider, selfValue, 4);
        CachedProvider rtbStorage = parent.storageProvider;
        LinkFactory storageLink = new LinkFactory(storageSwitch, rtbStorage, 27);
        CachedProvider adSize = parent.adSizeProvider;
        // The RTB renderer binds the adapter to this component through selfBinding and pairs
        // storageSwitch with the parent storage.
        ServiceProviderFactory rtbRenderer = new ServiceProviderFactory(listenerMapping, adSize, selfBinding, storageLink, 1);
        // Both fields here are assigned before omidComponent below, which takes them as arguments.
        this.loadTimerProvider = CachedProvider.of(new TripleFactory(eventContext, executor, this.rendererProvider, 0));
        this.clientBinding = new ClientBinding(clientModule);
        CachedProvider omidExecutor = parent.backgroundExecutorProvider;
        ConfigSource omidConfig = parent.configSource;
        HandlerSupplier handlerSupplier = parent.handlerSupplier;
        CachedProvider omid = parent.omidProvider;
        CachedProvider omidSession = parent.omidSessionProvider;
        CachedProvider omidTimer = parent.timerProvider;
        // Eleven-argument ComponentFactory; besides the two fields just assigned it reads
        // clientInfoProvider and the parent omid providers, and it feeds the first-party renderer.
        CachedProvider omidComponent = CachedProvider.of(new ComponentFactory(this.adapterProvider, omidExecutor, this.loadTimerProvider, omidConfig, handlerSupplier, clientInfoProvider, this.clientBinding, omid, omidSession, omidTimer, 3));
        CachedProvider omidLink = CachedProvider.of(new ServiceLinkFactory(this.adapterProvider, omidConfig, this.serviceBridge, 1));
        CachedProvider application = parent.applicationProvider;
        BannerRendererFactory firstPartyFactory = new BannerRendererFactory(selfValue, this.adapterProvider, application, omidComponent, this.serviceBridge, omidLink, serviceProvider);
        // Index 5 wrapper around the first-party factory; the wrapper is what the renderer map
        // stores.
        WrappingFactory firstPartyRenderer = new WrappingFactory(5, firstPartyFactory);
        ConfigProviderFactory recursiveConfigFactory = new ConfigProviderFactory(configFactory, 3);
        CursorBindingFactory rendererCursorBinding = new CursorBindingFactory(rendererCursor, 1);
        AppContextFactory recursiveContext = new AppContextFactory(context, 14);
        WrappingFactory settingsWrapper = new WrappingFactory(9, settings);
        CachedProvider recursiveClient = CachedProvider.of(new ClientFactory(clientModule, 1));
        ValueWrapper recursiveInstance = parent.applicationInstance;
        // Ten-argument ComponentFactory over the config factory, renderer cursor, context,
        // settings, client binding, cursor wrapper, client, formatProvider and adapter config.
        ComponentFactory recursiveRenderer = new ComponentFactory(recursiveInstance, recursiveConfigFactory, rendererCursorBinding, recursiveContext, settingsWrapper, this.clientBinding, cursorWrapper, recursiveClient, formatProvider, this.adapterConfigProvider);
        RendererFactory thirdPartyFactory = new RendererFactory(this.adapterProvider, selfValue, application, 0);
        CachedProvider mediationAdapter = parent.mediationAdapterProvider;
        ServiceProviderFactory thirdPartyRenderer = new ServiceProviderFactory(listenerMapping, adSize, mediationAdapter, thirdPartyFactory, 7);
        // recursiveRenderer and thirdPartyRenderer are each also registered under their own keys,
        // so the same factory instances appear twice in the renderer map.
        CombiningFactory recursiveSwitcher = new CombiningFactory(recursiveRenderer, thirdPartyRenderer, 7);
        CursorBindingFactory customCursorBinding = new CursorBindingFactory(rendererCursor, 0);
        ComposingFactory customRenderer = new ComposingFactory(this.adapterProvider, selfValue, listenerMapping, adSize, customCursorBinding);
        // Renderers looked up by name
        MapBuilder rendererMapBuilder = ProviderMap.builder(6);
        // Six keys, matching the builder's size; lookup is by these exact strings.
        rendererMapBuilder.put("RtbRendererBanner", rtbRenderer);
        rendererMapBuilder.put("FirstPartyRendererBanner", firstPartyRenderer);
        rendererMapBuilder.put("RecursiveRendererSwitcher", recursiveSwitcher);
        rendererMapBuilder.put("ThirdPartyRendererBanner", thirdPartyRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("RecursiveRendererBanner", recursiveRenderer);
        ProviderMap rendererMap = rendererMapBuilder.build();
        // Index 7 wrapper over the renderer map; assigned before rendererCollector and the ad
        // manager, which read the field.
        this.rendererMapProvider = CachedProvider.of(new WrappingFactory(7, rendererMap));
        CachedProvider rendererExecutor = parent.executorProvider;
        // Same SignalCollectorFactory class as the signal collectors above, here combining the
        // executor, renderer map, formatProvider and adLoaderProvider.
        SignalCollectorFactory rendererCollector = new SignalCollectorFactory(rendererExecutor, this.rendererMapProvider, formatProvider, this.adLoaderProvider, 2);
        ContextSupplier managerContext = parent.contextSupplier;
        CachedProvider managerLifecycle = parent.lifecycleProvider;
        // Twelve inputs, including signalsProvider, adLoaderProvider, rendererMapProvider and
        // rendererCollector; adResponseProvider is its only consumer.
        AdManagerFactory adManager = new AdManagerFactory(managerContext, listenerMapping, formatProvider, this.signalsProvider, this.adLoaderProvider, managerLifecycle, this.rendererMapProvider, rendererExecutor, this.adapterConfigProvider, this.rendererProvider, rendererCollector, serviceProvider);
        SourceFactory clockSourceEvents = new SourceFactory(clockSource, 1);
        CachedProvider viewDerivedEvents = CachedProvider.of(new DerivedFactory(viewBinding, 23));
        // Two single providers and no collections: one SourceFactory view over clockSource and one
        // DerivedFactory view over viewBinding.
        SetBuilder responseSetBuilder = ProviderSet.builder(2, 0);
        responseSetBuilder.addProvider(clockSourceEvents);
        responseSetBuilder.addProvider(viewDerivedEvents);
        ProviderSet responseSet = responseSetBuilder.build();
        CachedProvider responseConsumer = CachedProvider.of(new SetConsumerFactory(responseSet, 15));
        // A ValueWrapper over an explicit null, passed to adResponseProvider in that argument
        // position.
        ValueWrapper emptyValue = ValueWrapper.ofNullable(null);
        ContextSupplier networkContext = parent.contextSupplier;
        IndexedFactory networkSwitch = new IndexedFactory(networkContext, 21);
        EventSupplier eventSupplier = parent.eventSupplier;
        IndexedFactory eventSupplierSwitch = new IndexedFactory(eventSupplier, 22);
        TrackerSupplier trackerSupplier = parent.trackerSupplier;
        CachedProvider trackingUrl = parent.trackingUrlProvider;
        CachedProvider trackingRequestConfig = parent.requestConfigProvider;
        // Shared by networkTracker and adapterTracker, which pair it with a context view and an
        // adapter view respectively.
        ComposingFactory trackerComposer = new ComposingFactory(networkContext, trackerSupplier, eventSupplierSwitch, trackingUrl, trackingRequestConfig);
        CombiningFactory networkTracker = new CombiningFactory(networkSwitch, trackerComposer, 19);
        IndexedFactory adapterSwitch = new IndexedFactory(this.adapterProvider, 19);
        CombiningFactory adapterTracker = new CombiningFactory(adapterSwitch, trackerComposer, 17);
        CachedProvider networkExecutor = parent.executorProvider;
        // Uses adapterTracker rather than networkTracker, together with listenerDefaults and
        // rendererProvider.
        TaskFactory networkTask = new TaskFactory(networkContext, this.serviceBridge, adapterTracker, networkExecutor, listenerDefaults, this.rendererProvider);
        // Single-entry map keyed "Network"; it is wrapped as a NamedProviderMap rather than a
        // ProviderMap.
        LinkedHashMap networkTasks = TraceSection.newLinkedHashMap(1);
        networkTasks.put("Network", networkTask);
        NamedProviderMap networkTaskMap = new NamedProviderMap(networkTasks);
        // Pairs the network task map with the shared eventConsumer used by componentFactory.
        CombiningFactory networkEvents = new CombiningFactory(networkTaskMap, eventConsumer, 18);
        // Assigned last among the main providers because it reads nearly every branch built above.
        this.adResponseProvider = CachedProvider.of(new AdResponseFactory(componentFactory, this.serviceBridge, listenerMapping, settingCombiner, adManager, responseConsumer, emptyValue, networkTracker, rendererContextFactory, networkEvents, this.adapterConfigProvider));
        this.sessionFactory = new IndexedFactory(this.sessionProvider, 5);
        // The Config fields differ only by their integer argument, except contextConfig, which is
        // built from the context.
        this.primaryConfig = new Config(19);
        this.clickSourceSetting = new SettingFactory(clockSource, 27);
        this.clickSessionFactory = new IndexedFactory(this.sessionProvider, 3);
        this.clickContextFactory = new AppContextFactory(context, 5);
        this.configHandler = new ConfigHandler(configFactory);
        this.impressionContextFactory = new AppContextFactory(context, 10);
        this.impressionSourceSetting = new SettingFactory(clockSource, 26);
        this.impressionDerivedProvider = CachedProvider.of(new DerivedFactory(viewBinding, 20));
        this.impressionSessionFactory = new IndexedFactory(this.sessionProvider, 9);
        this.adEventContextFactory = new AppContextFactory(context, 1);
        this.adEventSourceSetting = new SettingFactory(clockSource, 28);
        this.adEventDerivedProvider = CachedProvider.of(new DerivedFactory(viewBinding, 22));
        this.adEventSessionFactory = new IndexedFactory(this.sessionProvider, 10);
        this.adEventsContextFactory = new AppContextFactory(context, 4);
        this.bannerConfig = new Config(23);
        this.interstitialConfig = new Config(25);
        this.metadataContextFactory = new AppContextFactory(context, 13);
        this.metadataSettingProvider = CachedProvider.of(new SettingFactory(clockSource, 29));
        // Second view over queuedPopup, with 2, alongside queueSource's 3.
        this.requestSourceProvider = CachedProvider.of(new SourceFactory(queuedPopup, 2));
        this.requestDerivedProvider = CachedProvider.of(new DerivedFactory(viewBinding, 24));
        this.serviceDerivedProvider = CachedProvider.of(new DerivedFactory(serviceTriple, 28));
        this.timerSwitchProvider = CachedProvider.of(new IndexedFactory(timerLink, 15));
        // Second view over rendererCombined, with 24, beside rendererSwitch's 23.
        this.responseSwitchProvider = CachedProvider.of(new IndexedFactory(rendererCombined, 24));
        this.videoContextFactory = new AppContextFactory(context, 9);
        this.nativeConfig = new Config(21);
        IndexedFactory listenerSessionFactory = new IndexedFactory(this.sessionProvider, 8);
        AppContextFactory listenerContextFactory = new AppContextFactory(context, 12);
        // No single providers and two collections, a session view and a context view.
        SetBuilder listenerProviderSetBuilder = ProviderSet.builder(0, 2);
        listenerProviderSetBuilder.addCollectionProvider(listenerSessionFactory);
        listenerProviderSetBuilder.addCollectionProvider(listenerContextFactory);
        ProviderSet listenerProviderSet = listenerProviderSetBuilder.build();
        this.listenerSetProvider = CachedProvider.of(new SetConsumerFactory(listenerProviderSet, 14));
        this.appEventContextFactory = new AppContextFactory(context, 0);
        this.defaultFactory = new DefaultFactory();
        this.lifecycleContextFactory = new AppContextFactory(context, 3);
        this.settingsReader = new SettingsReader(settings);
        // Two-provider IndexedFactory constructor, with no trailing integer, pairing
        // adConfiguration with sessionProvider.
        this.configurationFactory = new IndexedFactory(adConfiguration, this.sessionProvider);
        this.rewardContextFactory = new AppContextFactory(context, 6);
        this.contextConfig = new Config(context);
        this.contextHolder = new AppContextHolder(context);
        this.videoEventContextFactory = new AppContextFactory(context, 7);
        this.renderingSwitchFactory = new IndexedFactory(this.renderingProvider, 12);
        this.settingsWriter = new SettingsWriter(settings);
        AppContextFactory playbackContextFactory = new AppContextFactory(context, 8);
        // No single providers and one collection, the context view with index 8.
        SetBuilder playbackSetBuilder = ProviderSet.builder(0, 1);
        playbackSetBuilder.addCollectionProvider(playbackContextFactory);
        ProviderSet playbackSet = playbackSetBuilder.build();
        this.playbackSetProvider = CachedProvider.of(new SetConsumerFactory(playbackSet, 7));
        // Last two Config fields, with 24 and 22, completing the integer-only Config group.
        this.rewardedConfig = new Config(24);
        this.appOpenConfig = new Config(22);
    }
}

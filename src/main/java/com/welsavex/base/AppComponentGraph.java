/*
 * Builds a dependency graph for one component scope from a shared AppComponent and the per-call
 * arguments. Everything happens in the constructor. It creates a ServiceBridge, wraps many
 * factories around it and the component's providers, and groups them into sets and string- or
 * enum-keyed maps. Those groups feed a RootFactory and other providers, which are kept as public
 * final fields. Each local is built before the first factory that takes it, so the statement order
 * follows the dependency order. The three provide methods only read fields set here, so they
 * depend on the constructor having completed.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;

/**
 * Concrete DI graph scope for component AppComponentGraph.
 */
public final class AppComponentGraph extends ComponentScope {

    /**
     * The field initializer runs before the constructor body, so selfRef already points at this
     * graph when any constructor statement runs.
     */
    public final AppComponentGraph selfRef = this;
    /**
     * The shared dependencies read below as component.xxx (executors, context, version, package
     * and signal sources) all come from this object.
     */
    public final AppComponent component;
    /**
     * Despite its name, this field holds the ConfigFactory argument, and provideRequestConfig
     * reads requestConfig from it.
     */
    public final ConfigFactory context;
    /**
     * Despite its name, this field holds the AppContext argument, and provideRenderer reads
     * rendererConfig from it.
     */
    public final AppContext config;
    /**
     * One ServiceBridge per graph, built from the ConfigFactory and passed to most factories
     * below, so they all share this single instance.
     */
    public final ServiceBridge dispatcher;
    public final BridgeProvider factory;
    /**
     * This memoized Collector over the component scheduler is handed as the same object to the
     * coordinator, the signal router, the renderer task provider, the render pipeline and the
     * network handler.
     */
    public final Provider3 lazyStore;
    public final Provider3 lazyFetcher;
    /**
     * factory, lazyFetcher, lazyProvider and the local bridgeValue are all BridgeProviders over
     * the same dispatcher and differ only in their int argument (1, 2, 0 and 4).
     */
    public final BridgeProvider lazyProvider;
    public final Provider3 inspectorProvider;
    /**
     * Built from the ConfigFactory and the component context provider, and passed to more
     * factories below than almost any other provider, including settings, resolvers, renderers and
     * query info.
     */
    public final Provider3 cookieProvider;
    public final Provider3 requestContextProvider;
    public final Provider3 listenerSetProvider;
    public final Provider3 requestIdProvider;
    public final Provider3 adServiceProvider;
    public final Provider3 rendererTaskProvider;
    /**
     * Assigned near the end of the constructor, after every input it takes exists, and read by
     * provideRoot.
     */
    public final Provider3 rootProvider;
    /**
     * The fields from here down are assigned after rootProvider, and no later statement in the
     * constructor reads them.
     */
    public final ModuleFactory mediationModule;
    public final ConstantFactory timingConstants;
    public final SettingFactory taskSetting;
    public final ModuleFactory mediationHandler;
    public final ContextValueFactory appContextModule;
    public final ListenerFactory listenerRegistry;
    public final ConfigAccessor configAccessor;
    public final ContextValueFactory appContextSource;
    public final SettingFactory taskResultSetting;
    public final Provider3 viewEventProvider;
    public final ModuleFactory mediationAdapter;
    public final ContextValueFactory appContextListener;
    public final ConstantFactory retryConstants;
    public final SettingFactory taskStateSetting;
    public final Provider3 viewStateProvider;
    public final ModuleFactory mediationListenerModule;
    public final ContextValueFactory appContextState;
    public final ConstantFactory limitConstants;
    public final ConstantFactory sizeConstants;
    public final ContextValueFactory appContextSettings;
    public final Provider3 taskStatusProvider;
    public final Provider3 appIdListenerProvider;
    public final Provider3 viewChangeProvider;
    public final Provider3 clientTaskResultProvider;
    public final ModuleFactory requestMediation;
    public final ContextValueFactory appContextRequest;
    public final ConstantFactory contextConstants;
    public final Provider3 timeListenerProvider;
    public final Provider3 pipelineListenerProvider;
    public final Provider3 mediationSetProvider;
    public final ContextValueFactory appContextDefaults;
    public final EmptyProvider emptyProvider;
    public final ContextValueFactory appContextExtras;
    public final Provider3 contextSetProvider;
    public final ConstantFactory flagConstants;
    public final ConstantFactory versionConstants;

    /**
     * requestOptions, formatSettings, viewTarget and requestExtras are each read at exactly one
     * place below, while appContext and configFactory feed many factories.
     */
    public AppComponentGraph(AppComponent component, AdRequestOptions requestOptions, AppContext appContext,
            ConfigFactory configFactory, FormatSettings formatSettings, ViewTarget viewTarget,
            RequestExtras requestExtras) {
        this.component = component;
        // The ConfigFactory goes into the field named context and the AppContext into the field
        // named config, so the two names are crossed relative to their types.
        this.context = configFactory;
        this.config = appContext;
        // Created first because nearly every later factory takes the dispatcher, directly or
        // through the BridgeProviders built on it.
        this.dispatcher = new ServiceBridge(configFactory);
        this.factory = new BridgeProvider(this.dispatcher, 1);
        // Memoized with a fixed tag of 17 over the scheduler, and later stored as the lazyStore
        // field.
        this.lazyStore = Provider3.memoize(new Collector(component.scheduler, 17));
        this.lazyFetcher = Provider3.memoize(new BridgeProvider(this.dispatcher, 2));
        // clientProvider is the single memoized instance reused by clientTaskProvider, the
        // coordinator, mergedClientProvider, adLoaderService, firstPartyRenderer and the render
        // pipeline.
        Provider3 clientProvider = Provider3.memoize(new ClientFactory(component.contextProvider, component.eventLogger,
                component.clockProvider, this.dispatcher, this.lazyFetcher, this.factory, component.adUnitProvider));
        Provider3 executorTaskProvider = Provider3.memoize(new BridgeTaskFactory(component.mainExecutor,
                component.clockProvider, this.dispatcher, 0));
        // linkedTaskProvider is wrapped several times with different int tags: WrapperFactory with
        // 0, 27 and 1, and SettingFactory with 26, 27, 28 and 29 in the field assignments at the
        // end.
        Provider3 linkedTaskProvider = Provider3.memoize(new LinkFactory(component.mainExecutor, executorTaskProvider, 7));
        WrapperFactory linkedTaskWrapper = new WrapperFactory(linkedTaskProvider, 0);
        // contextModule is shared by loaderProvider and the loader pipeline rather than being
        // built twice.
        ModuleFactory contextModule = new ModuleFactory(component.contextProvider, 18);
        this.lazyProvider = new BridgeProvider(this.dispatcher, 0);
        // The memoized queue provider is passed as the same object to loaderProvider and to the
        // loader pipeline.
        Provider3 queueProvider = Provider3.memoize(QueueFactory.INSTANCE);
        Provider3 loaderProvider = Provider3.memoize(new LoaderFactory(component.contextProvider, contextModule,
                component.versionProvider, this.lazyProvider, queueProvider));
        // createNullable is used because viewTarget comes straight from the caller; the same
        // instance provider is reused later for viewOptions.
        InstanceProvider viewTargetInstance = InstanceProvider.createNullable(viewTarget);
        // viewProvider is the base for six ListenerFactory instances with tags 25, 21, 23, 22, 20
        // and 24, some of them stored as fields.
        Provider3 viewProvider = Provider3.memoize(new ViewFactory(loaderProvider, viewTargetInstance, 1));
        Provider3 viewListener = Provider3.memoize(new ListenerFactory(viewProvider, 25));
        // A second ClientFactory call with a different argument list from clientProvider; its
        // result feeds only clientListener.
        Provider3 secondaryClientProvider = Provider3.memoize(new ClientFactory(component.contextProvider,
                this.dispatcher, component.versionProvider, component.packageProvider, component.deviceInfo,
                component.scheduler, component.inspectorManager));
        Provider3 clientListener = Provider3.memoize(new WrapperFactory(secondaryClientProvider, 23));
        Provider3 loggerListener = Provider3.memoize(new WrapperFactory(component.sdkLogger, 21));
        // The memoized ConfigValueFactory with tag 1 is shared by clientTaskProvider,
        // requestConfigTask, queryInfo, fetcherSource and the loader pipeline. The other
        // ConfigValueFactory objects, with tags 0, 2 and 3, are created unwrapped.
        Provider3 configValueProvider = Provider3.memoize(new ConfigValueFactory(configFactory, 1));
        // clientTaskProvider feeds ListenerFactory instances with tags 26, 27 and 28.
        Provider3 clientTaskProvider = Provider3.memoize(new TaskFactory(clientProvider, component.eventLogger,
                configValueProvider, 1));
        Provider3 clientTaskListener = Provider3.memoize(new ListenerFactory(clientTaskProvider, 26));
        // mediationProvider is reused by ModuleFactory instances with tags 7, 11, 4, 5, 3, 10, 9
        // and 8, and by requestMediation together with the request options.
        Provider3 mediationProvider = Provider3.memoize(new LinkFactory(component.mediationConfig,
                component.applicationInstance, 22));
        ModuleFactory mediationListeners = new ModuleFactory(mediationProvider, 7);
        ContextValueFactory contextListeners = new ContextValueFactory(appContext, 11);
        // Stored as a field and also wrapped by ModuleFactory with tags 13 and 14 for the two
        // listener sets.
        this.inspectorProvider = Provider3.memoize(new BridgeTaskFactory(component.inspectorManager, this.dispatcher,
                this.lazyFetcher, 2));
        ModuleFactory inspectorListener = new ModuleFactory(this.inspectorProvider, 13);
        LinkFactory adapterLink = new LinkFactory(component.contextProvider, component.adapterConfig, 26);
        Provider3 adapterListener = Provider3.memoize(new IndexedFactory(17, adapterLink));
        // timeLink is shared by timeListener (tag 16) and by the timeListenerProvider field (tag
        // 15).
        Provider3 timeLink = Provider3.memoize(new LinkFactory(component.contextProvider, component.timeSource, 24));
        Provider3 timeListener = Provider3.memoize(new ModuleFactory(timeLink, 16));

        // Listener set: single providers plus collection providers.
        SetProviderBuilder listenerSetBuilder = SetProvider.builder(8, 2);
        // The builder was sized (8, 2). Exactly eight addProvider calls and two
        // addCollectionProvider calls follow, so the two counts match the entries added here.
        listenerSetBuilder.addProvider(linkedTaskWrapper);
        listenerSetBuilder.addProvider(viewListener);
        listenerSetBuilder.addProvider(clientListener);
        listenerSetBuilder.addProvider(loggerListener);
        listenerSetBuilder.addProvider(clientTaskListener);
        // mediationListeners and contextListeners go in through addCollectionProvider, while every
        // other entry in this set is added as a single provider.
        listenerSetBuilder.addCollectionProvider(mediationListeners);
        listenerSetBuilder.addCollectionProvider(contextListeners);
        listenerSetBuilder.addProvider(inspectorListener);
        listenerSetBuilder.addProvider(adapterListener);
        listenerSetBuilder.addProvider(timeListener);
        // listenerSet is wrapped once in listenerConsumer, and that same consumer object goes both
        // to the coordinator and to networkListenerChain.
        SetProvider listenerSet = listenerSetBuilder.build();
        SetConsumerFactory listenerConsumer = new SetConsumerFactory(listenerSet, 11);
        // The coordinator is not memoized and is passed as-is to RootFactory as its first
        // argument.
        CoordinatorFactory coordinator = new CoordinatorFactory(component.applicationInstance,
                component.contextProvider, component.versionProvider, this.dispatcher, this.factory, this.lazyStore,
                clientProvider, component.backgroundExecutor, component.flagProvider, listenerConsumer);
        Provider3 signalsProvider = Provider3.memoize(SignalsProvider.INSTANCE);
        Provider3 rendererProvider = Provider3.memoize(RendererProvider.INSTANCE);
        int mapSizeHint = MapProvider.INITIAL_SIZE;
        // A LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER in serviceMap.
        LinkedHashMap serviceMap = MapUtils.newLinkedHashMap(2);
        ServiceKind signalsKey = ServiceKind.SIGNALS;
        // Each key and provider passes through Checks.checkNotNullParam before its put, so any
        // null is caught before it reaches the map.
        Checks.checkNotNullParam("key", signalsKey);
        Checks.checkNotNullParam("provider", signalsProvider);
        serviceMap.put(signalsKey, signalsProvider);
        ServiceKind rendererKey = ServiceKind.RENDERER;
        Checks.checkNotNullParam("key", rendererKey);
        Checks.checkNotNullParam("provider", rendererProvider);
        serviceMap.put(rendererKey, rendererProvider);
        MapProvider serviceMapProvider = new MapProvider(serviceMap);
        // The enum-keyed map is combined with loaderProvider and then wrapped in IndexedFactory
        // 16, and the consumer set takes it as a collection provider.
        ChainFactory serviceChain = new ChainFactory(loaderProvider, serviceMapProvider, 14);
        Provider3 serviceChainProvider = Provider3.memoize(new IndexedFactory(16, serviceChain));
        // Sized (2, 0) for the two single listener instances added next and no collection
        // providers.
        SetProviderBuilder primarySetBuilder = SetProvider.builder(2, 0);
        primarySetBuilder.addProvider(PrimaryListenerFactory.INSTANCE);
        primarySetBuilder.addProvider(SecondaryListenerFactory.INSTANCE);
        SetProvider primarySet = primarySetBuilder.build();
        // Merges clientProvider with primarySet on the main executor; the result reaches the
        // consumer set only through a ModuleFactory with tag 0.
        Provider3 mergedClientProvider = Provider3.memoize(new MergeFactory(clientProvider, primarySet,
                component.mainExecutor, 11));
        Provider3 mergedClientModule = Provider3.memoize(new ModuleFactory(mergedClientProvider, 0));
        ModuleFactory mediationModules = new ModuleFactory(mediationProvider, 11);
        Provider3 networkStateProvider = Provider3.memoize(NetworkStateFactory.INSTANCE);
        ModuleFactory networkContextModule = new ModuleFactory(component.contextProvider, 25);
        // The chains nest: networkContextModule into storageChain, then packageChain, then
        // networkChain. storageChain is also reused by pipelineLoader.
        ChainFactory storageChain = new ChainFactory(networkContextModule, component.storageManager, 20);
        ChainFactory packageChain = new ChainFactory(storageChain, component.packageProvider, 22);
        ChainFactory networkChain = new ChainFactory(networkStateProvider, packageChain, 23);
        Provider3 networkChainProvider = Provider3.memoize(new IndexedFactory(18, networkChain));
        // Sized (2, 2): serviceChainProvider and mediationModules are collection entries, while
        // mergedClientModule and networkChainProvider are single entries.
        SetProviderBuilder consumerSetBuilder = SetProvider.builder(2, 2);
        consumerSetBuilder.addCollectionProvider(serviceChainProvider);
        consumerSetBuilder.addProvider(mergedClientModule);
        consumerSetBuilder.addCollectionProvider(mediationModules);
        consumerSetBuilder.addProvider(networkChainProvider);
        SetProvider consumerSet = consumerSetBuilder.build();
        SetConsumerFactory consumerFactory = new SetConsumerFactory(consumerSet, 24);
        // consumerTaskProvider is one memoized instance reused by cookieLinkProvider, the loader
        // pipeline, the three renderer routers, the render pipeline and RootFactory.
        Provider3 consumerTaskProvider = Provider3.memoize(new SignalFactory(component.backgroundExecutor,
                consumerFactory));

        // Settings keyed by their method names.
        SettingFactory measurementNpaSetting = new SettingFactory(component.consentProvider, 12);
        // This entry and the one before it go into a plain two-entry LinkedHashMap, while the
        // other nine settings below go through MapProviderBuilder. settingsChain then joins the
        // two maps.
        SettingFactory inspectorServerDataSetting = new SettingFactory(component.inspectorManager, 9);
        LinkedHashMap appSettingMap = MapUtils.newLinkedHashMap(2);
        appSettingMap.put("setAppMeasurementNPA", measurementNpaSetting);
        appSettingMap.put("setInspectorServerData", inspectorServerDataSetting);
        MapProvider appSettingMapProvider = new MapProvider(appSettingMap);
        // Stored as the cookieProvider field; requestContextProvider below uses the same factory
        // class with lazyFetcher instead of the context provider and tag 0.
        this.cookieProvider = Provider3.memoize(new ConfigDependentFactory(configFactory,
                component.contextProvider, 1));
        SettingFactory cookieSetting = new SettingFactory(this.cookieProvider, 13);
        SettingFactory renderInBrowserSetting = new SettingFactory(component.browserSettings, 11);
        // Only this setting is memoized, even though contentVerticalOptOutSetting uses the same
        // packageProvider source with tag 7.
        Provider3 contentUrlOptOutSetting = Provider3.memoize(new SettingFactory(component.packageProvider, 6));
        SettingFactory contentVerticalOptOutSetting = new SettingFactory(component.packageProvider, 7);
        SettingFactory measurementConsentSetting = new SettingFactory(component.contextProvider, 10);
        SettingFactory inspectorGestureSetting = new SettingFactory(component.inspectorManager, 8);
        SettingFactory testModeSetting = new SettingFactory(component.inspectorManager, 14);
        // A OnceProvider from OnceProviders.of, not a SettingFactory, yet it is stored in the same
        // settings map as the others.
        OnceProvider apiConsentSetting = OnceProviders.of(ApiConsentFactory.INSTANCE);
        // topicsModule backs the topics setting and is also passed to packageHandler in the signal
        // set.
        ModuleFactory topicsModule = new ModuleFactory(component.contextProvider, 27);
        IndexedFactory topicsSetting = new IndexedFactory(0, topicsModule);
        // Built with a size of 9, which matches the nine put calls that follow; each string key
        // appears once across this map and appSettingMap.
        MapProviderBuilder settingMapBuilder = new MapProviderBuilder(9);
        settingMapBuilder.put("setCookie", cookieSetting);
        settingMapBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        settingMapBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutSetting);
        settingMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutSetting);
        settingMapBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetting);
        settingMapBuilder.put("setInspectorGesture", inspectorGestureSetting);
        settingMapBuilder.put("setTestMode", testModeSetting);
        settingMapBuilder.put("setPrivacyPreservingApiConsent", apiConsentSetting);
        settingMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        MapProvider settingMapProvider = settingMapBuilder.build();
        // The combined settings chain has no other use in this constructor; it goes straight to
        // RootFactory.
        ChainFactory settingsChain = new ChainFactory(appSettingMapProvider, settingMapProvider, 2);
        TaskFactory webViewTask = new TaskFactory(component.webViewFactory, component.webViewCache,
                component.timeSource, 2);
        this.requestContextProvider = Provider3.memoize(new ConfigDependentFactory(configFactory,
                this.lazyFetcher, 0));
        // formatSettings is read only here. The resulting loader is shared by adServiceProvider,
        // recursiveRenderer, rendererProducer and the render pipeline.
        Provider3 formatLoaderProvider = Provider3.memoize(new LoaderFactory(formatSettings, component.mainExecutor,
                webViewTask, this.requestContextProvider, component.flagProvider));
        Provider3 clockSourceProvider = Provider3.memoize(new SourceFactory(component.contextProvider,
                component.clockProvider, 6));
        // clockSourceProvider is used both by this collector, which joins the ad listener set, and
        // by adLoaderService.
        Collector clockCollector = new Collector(clockSourceProvider, 14);
        Provider3 viewListenerProvider = Provider3.memoize(new ListenerFactory(viewProvider, 21));
        Provider3 clientTaskListenerProvider = Provider3.memoize(new ListenerFactory(clientTaskProvider, 27));
        ModuleFactory mediationEventModule = new ModuleFactory(mediationProvider, 4);
        ContextValueFactory contextListenerModule = new ContextValueFactory(appContext, 2);
        ModuleFactory inspectorModule = new ModuleFactory(this.inspectorProvider, 14);
        // Links the consumer task to cookieProvider and is passed only to the loader pipeline.
        Provider3 cookieLinkProvider = Provider3.memoize(new LinkFactory(consumerTaskProvider,
                this.cookieProvider, 25));

        // Individual signal entries.
        RequestFactory signalCacheRequest = new RequestFactory(component.signalCache, this.dispatcher,
                component.contextProvider, component.appStateMonitor);
        // Most signal entries follow one pattern: a source factory is paired with the background
        // executor through ChainFactory, SignalFactory or ProducerFactory, each with its own int
        // tag.
        ChainFactory cacheSignal = new ChainFactory(signalCacheRequest, component.backgroundExecutor, 25);
        Collector contextCollector = new Collector(component.contextProvider, 8);
        SignalFactory contextSignal = new SignalFactory(contextCollector, component.backgroundExecutor, 5);
        TaskFactory connectivityTask = new TaskFactory(component.networkState, component.deviceInfo,
                component.connectivitySignalConfig, 3);
        ChainFactory connectivitySignal = new ChainFactory(connectivityTask, component.backgroundExecutor, 26);
        Collector packageCollector = new Collector(component.contextProvider, 4);
        SignalFactory packageSignal = new SignalFactory(packageCollector, component.backgroundExecutor, 0);
        // deviceSignal and audioSignal are TaskFactory entries that take signalTimeouts but no
        // executor, unlike the ProducerFactory signals.
        TaskFactory deviceSignal = new TaskFactory(component.deviceSignalSource, component.deviceSignalConfig,
                component.signalTimeouts, 7);
        // Each ProducerFactory signal takes the same component.signalTimeouts and background
        // executor and differs only in its source, its config and its tag.
        ProducerFactory networkSignal = new ProducerFactory(component.networkSignalSource,
                component.networkSignalConfig, component.signalTimeouts, component.backgroundExecutor, 5);
        ProducerFactory appSignal = new ProducerFactory(component.appSignalSource, component.appSignalConfig,
                component.signalTimeouts, component.backgroundExecutor, 7);
        SourceFactory signalCacheSignal = new SourceFactory(component.signalCache, component.backgroundExecutor, 2);
        ProducerFactory locationSignal = new ProducerFactory(component.locationSignalSource,
                component.locationSignalConfig, component.signalTimeouts, component.backgroundExecutor, 8);
        SourceFactory cacheSourceSignal = new SourceFactory(component.cacheSignalSource,
                component.backgroundExecutor, 1);
        TaskFactory memorySignal = new TaskFactory(component.memorySignalSource, component.signalTimeouts,
                component.backgroundExecutor, 6);
        SourceFactory adapterSource = new SourceFactory(component.adapterConfig, component.contextProvider, 4);
        SignalFactory adapterSignal = new SignalFactory(adapterSource, component.backgroundExecutor, 7);
        // executorSignal (tag 3) and executorSignals (tag 2) are both Collectors over the
        // background executor. Only the latter is added as a collection provider.
        Collector executorSignal = new Collector(component.backgroundExecutor, 3);
        Collector browserCollector = new Collector(component.browserSettings, 7);
        SignalFactory browserSignal = new SignalFactory(browserCollector, component.backgroundExecutor, 4);
        ProducerFactory screenSignal = new ProducerFactory(component.screenSignalSource,
                component.screenSignalConfig, component.signalTimeouts, component.backgroundExecutor, 3);
        Collector displayCollector = new Collector(component.contextProvider, 9);
        SignalFactory displaySignal = new SignalFactory(displayCollector, component.backgroundExecutor, 8);
        // requestExtras comes from the caller, so it is wrapped with createNullable in the same
        // way as viewTarget.
        InstanceProvider extrasInstance = InstanceProvider.createNullable(requestExtras);
        OptionsFactory extrasOptions = new OptionsFactory(extrasInstance, 2);
        ChainFactory extrasSignal = new ChainFactory(extrasOptions, component.backgroundExecutor, 28);
        BridgeTaskFactory userAgentTask = new BridgeTaskFactory(component.userAgentProvider, this.dispatcher,
                this.factory, 4);
        ChainFactory userAgentSignal = new ChainFactory(userAgentTask, component.backgroundExecutor, 29);
        Collector executorSignals = new Collector(component.backgroundExecutor, 2);
        Collector inspectorCollector = new Collector(component.inspectorManager, 6);
        SignalFactory inspectorSignal = new SignalFactory(inspectorCollector, component.backgroundExecutor, 3);
        BridgeProvider bridgeValue = new BridgeProvider(this.dispatcher, 4);
        SignalFactory bridgeSignal = new SignalFactory(bridgeValue, component.backgroundExecutor, 2);
        BridgeTaskFactory requestConfigTask = new BridgeTaskFactory(this.dispatcher, component.requestConfigProvider,
                configValueProvider, 3);
        ChainFactory requestConfigSignal = new ChainFactory(requestConfigTask, component.backgroundExecutor, 24);
        TaskFactory audioSignal = new TaskFactory(component.audioSignalSource, component.audioSignalConfig,
                component.signalTimeouts, 5);
        BridgeTaskFactory versionTask = new BridgeTaskFactory(component.contextProvider, this.dispatcher,
                component.versionProvider, 6);
        SignalFactory versionSignal = new SignalFactory(versionTask, component.backgroundExecutor, 6);
        ProducerFactory batterySignal = new ProducerFactory(component.batterySignalSource,
                component.batterySignalConfig, component.signalTimeouts, component.backgroundExecutor, 4);
        Collector contextSignalCollector = new Collector(component.contextProvider, 5);
        // Unlike the other SignalFactory entries, this one takes the context provider rather than
        // the background executor, and it joins the signal set as a collection provider.
        SignalFactory contextSignals = new SignalFactory(contextSignalCollector, component.contextProvider, 1);
        ProducerFactory storageSignal = new ProducerFactory(component.storageSignalSource,
                component.storageSignalConfig, component.signalTimeouts, component.backgroundExecutor, 6);
        Collector localeCollector = new Collector(component.contextProvider, 1);
        ChainFactory localeSignal = new ChainFactory(localeCollector, component.backgroundExecutor, 27);
        WrapperFactory linkedTaskModule = new WrapperFactory(linkedTaskProvider, 27);
        // adLoaderService is the only ServiceFactory in the signal set; the adServiceProvider
        // field uses another ServiceFactory call with different arguments.
        ServiceFactory adLoaderService = new ServiceFactory(component.contextProvider, linkedTaskModule,
                component.adLoaderConfig, linkedTaskProvider, clockSourceProvider, this.dispatcher, clientProvider,
                component.appIdProvider, component.sessionProvider);
        ConnectionFactory executorConnection = new ConnectionFactory(component.mainExecutor, this.dispatcher, 1);
        // Sized (1, 0) for a one-element set that holds just the factory BridgeProvider, which is
        // then wrapped in a Collector with tag 0.
        SetProviderBuilder bridgeSetBuilder = SetProvider.builder(1, 0);
        bridgeSetBuilder.addProvider(this.factory);
        SetProvider bridgeSet = bridgeSetBuilder.build();
        Collector bridgeSetCollector = new Collector(bridgeSet, 0);
        ConfigValueFactory configValue = new ConfigValueFactory(configFactory, 0);
        IndexedFactory configValueSignal = new IndexedFactory(19, configValue);
        // Reuses viewTargetInstance, so the view target reaches both viewProvider and this signal
        // through one instance provider.
        OptionsFactory viewOptions = new OptionsFactory(viewTargetInstance, 3);
        ConnectionFactory clockConnection = new ConnectionFactory(this.dispatcher, component.clockProvider);
        Provider3 mediationRequestProvider = Provider3.memoize(new RequestFactory(component.mediationRegistry,
                component.contextProvider, this.dispatcher, component.sessionProvider, 1));
        LinkFactory mediationRequestLink = new LinkFactory(mediationRequestProvider, component.backgroundExecutor, 28);
        // networkStateModuleProvider is shared by queryInfo and by rewardedNetworkLink in the
        // rewarded renderer.
        Provider3 networkStateModuleProvider = Provider3.memoize(new ModuleFactory(component.networkState, 28));
        QueryFactory queryInfo = new QueryFactory(component.backgroundExecutor, this.factory,
                component.queryInfoProvider, this.cookieProvider, this.dispatcher, networkStateModuleProvider,
                component.networkState, component.queryConfig, configValueProvider);
        SourceFactory fetcherSource = new SourceFactory(this.lazyFetcher, configValueProvider, 3);
        TaskFactory appStateTask = new TaskFactory(component.contextProvider, component.appStateMonitor,
                component.backgroundExecutor, 4);
        HandlerFactory packageHandler = new HandlerFactory(component.packageProvider, component.contextProvider,
                component.backgroundExecutor, topicsModule, this.dispatcher, component.versionProvider);

        // All signal entries collected into one set.
        SetProviderBuilder signalSetBuilder = SetProvider.builder(38, 2);
        // The builder was sized (38, 2). Thirty-eight addProvider calls and two
        // addCollectionProvider calls (executorSignals and contextSignals) follow, so the counts
        // match the entries.
        signalSetBuilder.addProvider(cacheSignal);
        signalSetBuilder.addProvider(contextSignal);
        signalSetBuilder.addProvider(connectivitySignal);
        signalSetBuilder.addProvider(packageSignal);
        signalSetBuilder.addProvider(deviceSignal);
        signalSetBuilder.addProvider(networkSignal);
        signalSetBuilder.addProvider(appSignal);
        signalSetBuilder.addProvider(signalCacheSignal);
        signalSetBuilder.addProvider(locationSignal);
        signalSetBuilder.addProvider(cacheSourceSignal);
        signalSetBuilder.addProvider(memorySignal);
        signalSetBuilder.addProvider(adapterSignal);
        signalSetBuilder.addProvider(executorSignal);
        signalSetBuilder.addProvider(browserSignal);
        signalSetBuilder.addProvider(screenSignal);
        signalSetBuilder.addProvider(displaySignal);
        signalSetBuilder.addProvider(extrasSignal);
        signalSetBuilder.addProvider(userAgentSignal);
        signalSetBuilder.addCollectionProvider(executorSignals);
        signalSetBuilder.addProvider(inspectorSignal);
        signalSetBuilder.addProvider(bridgeSignal);
        signalSetBuilder.addProvider(requestConfigSignal);
        signalSetBuilder.addProvider(audioSignal);
        signalSetBuilder.addProvider(versionSignal);
        signalSetBuilder.addProvider(batterySignal);
        signalSetBuilder.addCollectionProvider(contextSignals);
        signalSetBuilder.addProvider(storageSignal);
        signalSetBuilder.addProvider(localeSignal);
        signalSetBuilder.addProvider(adLoaderService);
        signalSetBuilder.addProvider(executorConnection);
        signalSetBuilder.addProvider(bridgeSetCollector);
        signalSetBuilder.addProvider(configValueSignal);
        signalSetBuilder.addProvider(viewOptions);
        signalSetBuilder.addProvider(clockConnection);
        signalSetBuilder.addProvider(mediationRequestLink);
        // This entry is taken from the component as it stands and is not wrapped by any factory
        // built here.
        signalSetBuilder.addProvider(component.extraSignal);
        signalSetBuilder.addProvider(queryInfo);
        signalSetBuilder.addProvider(fetcherSource);
        signalSetBuilder.addProvider(appStateTask);
        signalSetBuilder.addProvider(packageHandler);
        SetProvider signalSet = signalSetBuilder.build();
        // The whole signal set reaches the loader pipeline only through this router, together with
        // lazyStore and the time source.
        RouterFactory signalRouter = new RouterFactory(component.contextProvider, signalSet, this.lazyStore,
                component.timeSource, 9);
        // appIdRequestProvider is shared by appIdWrapper (tag 3) and by the appIdListenerProvider
        // field (tag 2).
        Provider3 appIdRequestProvider = Provider3.memoize(new RequestFactory(component.mainExecutor,
                component.appIdProvider, this.dispatcher, this.lazyFetcher, 0));
        Provider3 appIdWrapper = Provider3.memoize(new WrapperFactory(appIdRequestProvider, 3));
        // Sized (0, 1) for the single collection entry appIdWrapper.
        SetProviderBuilder appIdSetBuilder = SetProvider.builder(0, 1);
        appIdSetBuilder.addCollectionProvider(appIdWrapper);
        SetProvider appIdSet = appIdSetBuilder.build();
        Provider3 appIdConsumer = Provider3.memoize(new SetConsumerFactory(appIdSet, 16));
        // The loader pipeline is not memoized, and the same object goes both into pipelineLoader
        // and directly into RootFactory.
        LoaderPipelineFactory loaderPipeline = new LoaderPipelineFactory(consumerTaskProvider,
                component.versionProvider, component.preferenceStore, contextModule, component.adapterStatus,
                cookieLinkProvider, component.packageProvider, queueProvider, signalRouter, this.dispatcher,
                appIdConsumer, configValueProvider);
        LoaderFactory pipelineLoader = new LoaderFactory(component.contextProvider, loaderPipeline,
                networkStateProvider, storageChain, component.packageProvider, 9);
        // pipelineChainProvider is shared by pipelineModule (tag 23) and by the
        // pipelineListenerProvider field (tag 24).
        Provider3 pipelineChainProvider = Provider3.memoize(new ChainFactory(pipelineLoader,
                component.packageProvider, 21));
        Provider3 pipelineModule = Provider3.memoize(new ModuleFactory(pipelineChainProvider, 23));
        // Sized (5, 2). The two module factories are collection entries, and the other five are
        // single entries.
        SetProviderBuilder adListenerSetBuilder = SetProvider.builder(5, 2);
        adListenerSetBuilder.addProvider(clockCollector);
        adListenerSetBuilder.addProvider(viewListenerProvider);
        adListenerSetBuilder.addProvider(clientTaskListenerProvider);
        adListenerSetBuilder.addCollectionProvider(mediationEventModule);
        adListenerSetBuilder.addCollectionProvider(contextListenerModule);
        adListenerSetBuilder.addProvider(inspectorModule);
        adListenerSetBuilder.addProvider(pipelineModule);
        SetProvider adListenerSet = adListenerSetBuilder.build();
        // Stored as listenerSetProvider and read by the render pipeline below, so it must be
        // assigned before the render pipeline is built.
        this.listenerSetProvider = Provider3.memoize(new ChainFactory(appContext, adListenerSet, 9));
        // requestValue (ConfigValueFactory tag 2) is shared by adServiceProvider and
        // recursiveRenderer.
        ConfigValueFactory requestValue = new ConfigValueFactory(configFactory, 2);
        this.requestIdProvider = Provider3.memoize(RequestIdFactory.INSTANCE);
        this.adServiceProvider = Provider3.memoize(new ServiceFactory(formatLoaderProvider,
                component.versionProvider, linkedTaskModule, component.adLoaderConfig, this.cookieProvider,
                requestValue, this.requestIdProvider, component.mainExecutor, component.mediationRegistry));

        // Renderers keyed by name.
        InstanceProvider graphInstance = InstanceProvider.create(this);
        // graphInstance wraps this graph through create rather than createNullable, since this is
        // never null. It is passed to both resolvers, rewardedView and firstPartyRenderer.
        ResolverFactory thirdPartyResolver = new ResolverFactory(this.cookieProvider, component.rendererContext,
                graphInstance, 5);
        RouterFactory thirdPartyRouter = new RouterFactory(consumerTaskProvider, component.rendererScheduler,
                component.thirdPartyRendererConfig, thirdPartyResolver, 7);
        ResolverFactory rtbResolver = new ResolverFactory(this.cookieProvider, component.rendererContext,
                graphInstance, 4);
        RouterFactory rtbRouter = new RouterFactory(consumerTaskProvider, component.rendererScheduler,
                component.rtbRendererConfig, rtbResolver, 7);
        // Merges the third-party and RTB routers. Both routers use tag 7 and differ in their
        // renderer config and in their resolver tag (5 and 4).
        MergeFactory thirdPartyRenderer = new MergeFactory(thirdPartyRouter, rtbRouter, this.dispatcher, 9);
        ViewFactory rewardedView = new ViewFactory(this.cookieProvider, graphInstance, 6);
        LinkFactory rewardedNetworkLink = new LinkFactory(networkStateModuleProvider, component.networkState, 27);
        RouterFactory rtbRewardedRenderer = new RouterFactory(consumerTaskProvider, component.rendererScheduler,
                rewardedView, rewardedNetworkLink, 6);
        // Stored as a field and also fed into firstPartyCoordinator, which is memoized on its own.
        this.rendererTaskProvider = Provider3.memoize(new TaskFactory(component.contextProvider,
                component.backgroundExecutor, this.lazyStore, 0));
        WrapperFactory adapterWrapper = new WrapperFactory(component.adapterRegistry, 26);
        Provider3 firstPartyCoordinator = Provider3.memoize(new CoordinatorFactory(this.cookieProvider,
                component.mediationRegistry, this.rendererTaskProvider, component.versionProvider,
                component.requestTracker, loaderProvider, adapterWrapper, component.rendererTimeout,
                component.rendererStats, component.timeSource, 3));
        RendererFactory firstPartyRenderer = new RendererFactory(this.cookieProvider, component.versionProvider,
                this.dispatcher, component.rendererContext, graphInstance, firstPartyCoordinator,
                component.rendererTimeout, clientProvider, component.timeSource, 2);
        // recursiveConfigValue and recursiveContext (tags 3 and 14) are used only by
        // recursiveRenderer.
        ConfigValueFactory recursiveConfigValue = new ConfigValueFactory(configFactory, 3);
        ContextValueFactory recursiveContext = new ContextValueFactory(appContext, 14);
        HandlerFactory recursiveRenderer = new HandlerFactory(component.applicationInstance, recursiveConfigValue,
                recursiveContext, requestValue, formatLoaderProvider, this.requestContextProvider, 3);
        // Four renderers keyed by name. The LinkedHashMap keeps them in the order they are put.
        LinkedHashMap rendererMap = MapUtils.newLinkedHashMap(4);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("RtbRendererRewarded", rtbRewardedRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        MapProvider rendererMapProvider = new MapProvider(rendererMap);
        // rendererRegistry is one memoized instance shared by rendererProducer and the render
        // pipeline.
        Provider3 rendererRegistry = Provider3.memoize(new IndexedFactory(7, rendererMapProvider));
        ProducerFactory rendererProducer = new ProducerFactory(component.backgroundExecutor, rendererRegistry,
                formatLoaderProvider, this.adServiceProvider, 2);
        // The render pipeline draws on formatLoaderProvider, listenerSetProvider,
        // adServiceProvider, rendererRegistry and rendererProducer, so all of these are built
        // first, and it is then passed to RootFactory.
        RendererRegistryFactory renderPipeline = new RendererRegistryFactory(component.contextProvider,
                consumerTaskProvider, formatLoaderProvider, this.listenerSetProvider, this.adServiceProvider,
                component.flagProvider, rendererRegistry, component.backgroundExecutor, this.requestContextProvider,
                this.lazyStore, rendererProducer, clientProvider);
        WrapperFactory linkedTaskListener = new WrapperFactory(linkedTaskProvider, 1);
        Provider3 viewListenerModule = Provider3.memoize(new ListenerFactory(viewProvider, 23));
        // Sized (2, 0) for the two single listener entries added next.
        SetProviderBuilder eventSetBuilder = SetProvider.builder(2, 0);
        eventSetBuilder.addProvider(linkedTaskListener);
        eventSetBuilder.addProvider(viewListenerModule);
        SetProvider eventSet = eventSetBuilder.build();
        Provider3 eventConsumer = Provider3.memoize(new SetConsumerFactory(eventSet, 15));
        ModuleFactory eventContextModule = new ModuleFactory(component.contextProvider, 21);
        ModuleFactory eventMonitorModule = new ModuleFactory(component.eventMonitor, 22);
        // eventLoader is shared by eventChain, which goes to RootFactory, and by cookieEventChain,
        // which goes to networkHandler.
        LoaderFactory eventLoader = new LoaderFactory(component.contextProvider, component.eventReporter,
                eventMonitorModule, component.eventUploader, component.scheduler);
        ChainFactory eventChain = new ChainFactory(eventContextModule, eventLoader, 19);
        ModuleFactory cookieModule = new ModuleFactory(this.cookieProvider, 19);
        ChainFactory cookieEventChain = new ChainFactory(cookieModule, eventLoader, 17);
        HandlerFactory networkHandler = new HandlerFactory(component.contextProvider, this.dispatcher,
                cookieEventChain, component.backgroundExecutor, networkStateProvider, this.lazyStore);
        // A single-entry map under the key "Network". It is wrapped by ProviderMap, while the
        // other maps here use MapProvider.
        LinkedHashMap networkMap = MapUtils.newLinkedHashMap(1);
        networkMap.put("Network", networkHandler);
        ProviderMap networkMapProvider = new ProviderMap(networkMap);
        ChainFactory networkListenerChain = new ChainFactory(networkMapProvider, listenerConsumer, 18);
        // RootFactory takes the coordinator, settings chain, render pipeline, event consumer,
        // event chain, loader pipeline and network listener chain. One slot gets
        // InstanceProvider.ABSENT, so this assignment must come after all of these are built.
        this.rootProvider = Provider3.memoize(new RootFactory(coordinator, this.dispatcher, consumerTaskProvider,
                settingsChain, renderPipeline, eventConsumer, InstanceProvider.ABSENT, eventChain, loaderPipeline,
                networkListenerChain, this.requestContextProvider));
        this.mediationModule = new ModuleFactory(mediationProvider, 5);
        this.timingConstants = new ConstantFactory(19);
        this.taskSetting = new SettingFactory(linkedTaskProvider, 27);
        this.mediationHandler = new ModuleFactory(mediationProvider, 3);
        this.appContextModule = new ContextValueFactory(appContext, 5);
        // Memoized once and used only by the listenerRegistry field.
        Provider3 listenerRegistryProvider = Provider3.memoize(ListenerRegistryFactory.INSTANCE);
        this.listenerRegistry = new ListenerFactory(listenerRegistryProvider, 19);
        this.configAccessor = new ConfigAccessor(configFactory);
        this.appContextSource = new ContextValueFactory(appContext, 10);
        this.taskResultSetting = new SettingFactory(linkedTaskProvider, 28);
        this.viewEventProvider = Provider3.memoize(new ListenerFactory(viewProvider, 22));
        this.mediationAdapter = new ModuleFactory(mediationProvider, 10);
        this.appContextListener = new ContextValueFactory(appContext, 4);
        this.retryConstants = new ConstantFactory(21);
        this.taskStateSetting = new SettingFactory(linkedTaskProvider, 26);
        this.viewStateProvider = Provider3.memoize(new ListenerFactory(viewProvider, 20));
        this.mediationListenerModule = new ModuleFactory(mediationProvider, 9);
        this.appContextState = new ContextValueFactory(appContext, 1);
        this.limitConstants = new ConstantFactory(23);
        this.sizeConstants = new ConstantFactory(25);
        this.appContextSettings = new ContextValueFactory(appContext, 13);
        this.taskStatusProvider = Provider3.memoize(new SettingFactory(linkedTaskProvider, 29));
        this.appIdListenerProvider = Provider3.memoize(new WrapperFactory(appIdRequestProvider, 2));
        this.viewChangeProvider = Provider3.memoize(new ListenerFactory(viewProvider, 24));
        this.clientTaskResultProvider = Provider3.memoize(new ListenerFactory(clientTaskProvider, 28));
        // The only use of the requestOptions argument, paired with mediationProvider.
        this.requestMediation = new ModuleFactory(requestOptions, mediationProvider);
        this.appContextRequest = new ContextValueFactory(appContext, 6);
        // Unlike the other ConstantFactory fields, which take an int, this one is built from the
        // AppContext.
        this.contextConstants = new ConstantFactory(appContext);
        this.timeListenerProvider = Provider3.memoize(new ModuleFactory(timeLink, 15));
        this.pipelineListenerProvider = Provider3.memoize(new ModuleFactory(pipelineChainProvider, 24));
        ModuleFactory mediationSetModule = new ModuleFactory(mediationProvider, 8);
        ContextValueFactory contextSetModule = new ContextValueFactory(appContext, 12);
        // Sized (0, 2) for the two collection entries built just above.
        SetProviderBuilder mediationSetBuilder = SetProvider.builder(0, 2);
        mediationSetBuilder.addCollectionProvider(mediationSetModule);
        mediationSetBuilder.addCollectionProvider(contextSetModule);
        SetProvider mediationSet = mediationSetBuilder.build();
        this.mediationSetProvider = Provider3.memoize(new SetConsumerFactory(mediationSet, 14));
        this.appContextDefaults = new ContextValueFactory(appContext, 0);
        this.emptyProvider = new EmptyProvider();
        this.appContextExtras = new ContextValueFactory(appContext, 3);
        ContextValueFactory contextSetEntry = new ContextValueFactory(appContext, 8);
        // Sized (0, 1) for the single collection entry contextSetEntry.
        SetProviderBuilder contextSetBuilder = SetProvider.builder(0, 1);
        contextSetBuilder.addCollectionProvider(contextSetEntry);
        SetProvider contextSet = contextSetBuilder.build();
        this.contextSetProvider = Provider3.memoize(new SetConsumerFactory(contextSet, 7));
        this.flagConstants = new ConstantFactory(24);
        this.versionConstants = new ConstantFactory(22);
    }

    /**
     * Casts whatever rootProvider returns to RootComponent; any other type would make the cast
     * throw ClassCastException.
     */
    @Override
    public final RootComponent provideRoot() {
        return (RootComponent) rootProvider.get();
    }

    /**
     * Reads rendererConfig from the AppContext stored in the field named config.
     */
    @Override
    public final RendererConfig provideRenderer() {
        return config.rendererConfig;
    }

    /**
     * Reads requestConfig from the ConfigFactory stored in the field named context and passes it
     * through Checks.checkNotNullReturn before returning it.
     */
    @Override
    public final AdRequestConfig provideRequestConfig() {
        AdRequestConfig requestConfig = context.requestConfig;
        Checks.checkNotNullReturn(requestConfig);
        return requestConfig;
    }
}

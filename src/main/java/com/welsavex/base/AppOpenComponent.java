/*
 * Assembles, inside its constructor, a large graph of factory and provider objects from the parent
 * AppComponent's shared providers and the constructor arguments, and exposes chosen nodes as
 * public final fields and three accessor methods. The constructor only wires objects together. It
 * calls get on no provider, so the work happens later, when a caller such as adLoader() pulls a
 * value. Intermediate factories are grouped into ProviderSet lists and ProviderMap tables keyed by
 * string or SourceType. Those groups feed a few large factories: the signal collector, the loader,
 * the app-open renderers and finally the ad loader provider.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class AppOpenComponent extends BaseComponent {
    /**
     * Set by a field initializer, so it already refers to this instance before the constructor
     * body runs.
     */
    public final AppOpenComponent self = this;
    public final AppComponent parentComponent;
    public final ConfigFactory configFactory;
    public final AppContext moduleHolder;
    public final ServiceBridge contextModule;
    /**
     * Holders created in the constructor that are also needed after construction. Of these, only
     * adLoaderProvider is read inside this class, by adLoader(); the rest are public for outside
     * use.
     */
    public final MemoizedProvider appInfoSignal;
    public final MemoizedProvider requestBridge;
    public final MemoizedProvider inspectorBridge;
    public final MemoizedProvider cookieConfig;
    public final MemoizedProvider requestConfig;
    public final MemoizedProvider adEventEmitter;
    public final MemoizedProvider appOpenRenderer;
    public final MemoizedProvider rendererScheduler;
    public final MemoizedProvider adLoaderProvider;
    /**
     * The non-memoized public factories below are created at the end of the constructor. Each
     * pairs a shared source (listenerHub, holder, requestTask, rendererOptions or
     * requestComposite) with a trailing integer, so the same class yields several distinct
     * bindings.
     */
    public final ListenerBindingFactory clickListener;
    public final StaticValueFactory clickDefaults;
    public final SettingBindingFactory clickSource;
    public final ListenerBindingFactory impressionListener;
    public final ModuleBindingFactory moduleImpressionListener;
    public final ConfigValueFactory configValue;
    public final ModuleBindingFactory moduleAppEventListener;
    public final SettingBindingFactory appEventSource;
    public final MemoizedProvider rendererAppEvents;
    public final ListenerBindingFactory closeListener;
    public final ModuleBindingFactory moduleCloseListener;
    public final StaticValueFactory closeDefaults;
    public final SettingBindingFactory closeSource;
    public final MemoizedProvider rendererCloseEvents;
    public final ListenerBindingFactory openListener;
    public final ModuleBindingFactory moduleOpenListener;
    public final StaticValueFactory openDefaults;
    public final StaticValueFactory leaveDefaults;
    public final ModuleBindingFactory moduleLeaveListener;
    public final MemoizedProvider leaveSource;
    public final MemoizedProvider requestGateway;
    public final MemoizedProvider rendererLeaveEvents;
    public final MemoizedProvider rendererLoadEvents;
    public final ListenerBindingFactory requestListener;
    public final ModuleBindingFactory moduleLoadListener;
    public final StaticValueFactory moduleDefaults;
    public final MemoizedProvider settingsEvents;
    public final MemoizedProvider loaderEvents;
    public final MemoizedProvider failureListeners;
    public final ModuleBindingFactory moduleFailureListener;
    public final EmptyFactory emptyBinding;
    public final ModuleBindingFactory moduleRewardListener;
    public final MemoizedProvider rewardListeners;
    public final StaticValueFactory rewardDefaults;
    public final StaticValueFactory metadataDefaults;

    /**
     * Each constructor argument enters the graph at a single place. requestContext is used only at
     * the requestListener field, fieldHolder only in fieldRequest, renderOptions and signalOptions
     * only through their InstanceProvider wrappers, and holder and config in many places. Local
     * variables must be built in order, because every factory takes the ones declared before it.
     */
    public AppOpenComponent(AppComponent component, RequestContext requestContext, AppContext holder, ConfigFactory config,
                            FieldHolder fieldHolder, RenderOptions renderOptions, SignalOptions signalOptions) {
        this.parentComponent = component;
        this.configFactory = config;
        this.moduleHolder = holder;
        // Shared bridge over the config factory. It is passed into most request, signal and
        // rendering factories below, so it is built first.
        this.contextModule = new ServiceBridge(config);
        // Besides appInfoSignal, adIdInfo also feeds contentRequest and mediationState further
        // down.
        MemoizedProvider adIdInfo = component.adIdInfo;
        this.appInfoSignal = MemoizedProvider.of(new SignalTaskFactory(adIdInfo, 17));
        this.requestBridge = MemoizedProvider.of(new BridgeTaskFactory(this.contextModule, 2));
        ContextProvider context = component.context;
        MemoizedProvider versionInfo = component.versionInfo;
        PackageInfoProvider packageInfo = component.packageInfo;
        // One no-op factory instance is reused as a placeholder argument: in requestParams,
        // adConfiguration, batteryBinding, noOpSet and collectorSignal.
        StaticValueFactory noOp = FactoryUtils.NO_OP;
        MemoizedProvider requestIdGenerator = component.requestIdGenerator;
        // requestParams is one of the most widely shared nodes. It feeds requestComposite,
        // adConfiguration, entryRequest, renderingSignal, firstPartyRenderer and appOpenLoader, so
        // changing its inputs affects all of them.
        MemoizedProvider requestParams = MemoizedProvider.of(new RequestParamsFactory(context, versionInfo, packageInfo,
                this.contextModule, this.requestBridge, noOp, requestIdGenerator));
        MemoizedProvider scheduler = component.scheduler;
        // A chain: scheduledRequest feeds requestTask, and requestTask is then reused by several
        // SourceBindingFactory and SettingBindingFactory instances. These include requestSource,
        // requestTaskSource, requestTaskEvents and the click, app-event, close and leave sources
        // near the end.
        MemoizedProvider scheduledRequest = MemoizedProvider.of(new TripleBindingFactory(scheduler, packageInfo, this.contextModule, 0));
        MemoizedProvider requestTask = MemoizedProvider.of(new PairBindingFactory(scheduler, scheduledRequest, 7));
        SourceBindingFactory requestSource = new SourceBindingFactory(requestTask, 0);
        ListenerBindingFactory contextListener = new ListenerBindingFactory(context, 18);
        MemoizedProvider requestDefaults = MemoizedProvider.of(RequestDefaults.INSTANCE);
        ClockProvider clock = component.clock;
        StaticValueFactory callbacks = CallbackDefaults.INSTANCE;
        // The composed renderer takes context, contextListener, clock, the callback defaults and
        // requestDefaults. It is reused by rendererOptions, sourceBinding and firstPartyConfig.
        MemoizedProvider renderer = MemoizedProvider.of(new ComposedFactory(context, contextListener, clock, callbacks, requestDefaults));
        InstanceProvider renderOptionsProvider = InstanceProvider.create(renderOptions);
        // Binds the renderer to the caller's RenderOptions. The RendererBindingFactory instances
        // built on rendererOptions use different trailing integers (25 here, then 21, 23, 22, 20
        // and 24 below).
        MemoizedProvider rendererOptions = MemoizedProvider.of(new InstanceBindingFactory(renderer, renderOptionsProvider, 1));
        MemoizedProvider rendererEvents = MemoizedProvider.of(new RendererBindingFactory(rendererOptions, 25));
        ContentSettingsProvider contentSettings = component.contentSettings;
        MemoizedProvider userAgent = component.userAgent;
        MemoizedProvider inspectorSettings = component.inspectorSettings;
        // A seven-argument RequestParamsFactory overload, distinct from requestParams above. It
        // draws on content settings, user agent, ad id info and inspector settings instead of
        // version and package info.
        MemoizedProvider contentRequest = MemoizedProvider.of(new RequestParamsFactory(context, this.contextModule, clock,
                contentSettings, userAgent, adIdInfo, inspectorSettings));
        MemoizedProvider contentSource = MemoizedProvider.of(new SourceBindingFactory(contentRequest, 23));
        MemoizedProvider eventLog = component.eventLog;
        MemoizedProvider eventLogSource = MemoizedProvider.of(new SourceBindingFactory(eventLog, 21));
        MemoizedProvider configBinding = MemoizedProvider.of(new ConfigBindingFactory(config, 1));
        // requestComposite combines requestParams, versionInfo and configBinding. It is read three
        // more times through RendererBindingFactory with integers 26, 27 and 28.
        MemoizedProvider requestComposite = MemoizedProvider.of(new CompositeFactory(requestParams, versionInfo, configBinding, 1));
        MemoizedProvider requestCompositeEvents = MemoizedProvider.of(new RendererBindingFactory(requestComposite, 26));
        MemoizedProvider listenerRegistry = component.listenerRegistry;
        InstanceProvider eventListener = component.eventListener;
        // listenerHub pairs the parent's listener registry with its event listener. It is the base
        // for many ListenerBindingFactory instances: hub listeners, callbacks, handlers, failure
        // handling and the click, impression, close, open and request listener fields.
        MemoizedProvider listenerHub = MemoizedProvider.of(new PairBindingFactory(listenerRegistry, eventListener, 22));
        ListenerBindingFactory hubListeners = new ListenerBindingFactory(listenerHub, 7);
        ModuleBindingFactory moduleListeners = new ModuleBindingFactory(holder, 11);
        // The inspector bridge is built on the inspector settings, the context module and the
        // request bridge. Two ListenerBindingFactory instances read it, with integers 13 and 14.
        this.inspectorBridge = MemoizedProvider.of(new TripleBindingFactory(inspectorSettings, this.contextModule, this.requestBridge, 2));
        ListenerBindingFactory inspectorListener = new ListenerBindingFactory(this.inspectorBridge, 13);
        MemoizedProvider audioState = component.audioState;
        PairBindingFactory audioBinding = new PairBindingFactory(context, audioState, 26);
        MemoizedProvider audioListener = MemoizedProvider.of(new WrappingFactory(17, audioBinding));
        MemoizedProvider appSettings = component.appSettings;
        MemoizedProvider settingsBinding = MemoizedProvider.of(new PairBindingFactory(context, appSettings, 24));
        MemoizedProvider settingsListener = MemoizedProvider.of(new ListenerBindingFactory(settingsBinding, 16));
        int setSizeHint = ProviderSet.SIZE_HINT;
        // Each ProviderSet takes two lists. The first holds single providers and the second holds
        // collection providers. Capacities match the adds exactly: 8 single entries (requestSource
        // through settingsListener) and 2 collections (hubListeners, moduleListeners). The adds
        // are interleaved, but order within each list follows the add order.
        List listenerProviders = new ArrayList<>(8);
        List listenerCollections = new ArrayList<>(2);
        listenerProviders.add(requestSource);
        listenerProviders.add(rendererEvents);
        listenerProviders.add(contentSource);
        listenerProviders.add(eventLogSource);
        listenerProviders.add(requestCompositeEvents);
        listenerCollections.add(hubListeners);
        listenerCollections.add(moduleListeners);
        listenerProviders.add(inspectorListener);
        listenerProviders.add(audioListener);
        listenerProviders.add(settingsListener);
        ProviderSet listenerSet = new ProviderSet(listenerProviders, listenerCollections);
        // listenerSetBinding is shared. It goes into adConfiguration and later into
        // adapterBinding, so both see the same eight providers and two collections.
        SetBindingFactory listenerSetBinding = new SetBindingFactory(listenerSet, 11);
        MemoizedProvider backgroundExecutor = component.backgroundExecutor;
        MemoizedProvider rendererPool = component.rendererPool;
        AdConfigurationFactory adConfiguration = new AdConfigurationFactory(eventListener, context, clock, this.contextModule, noOp,
                this.appInfoSignal, requestParams, backgroundExecutor, rendererPool, listenerSetBinding);
        MemoizedProvider signalsProvider = MemoizedProvider.of(SignalDefaults.INSTANCE);
        MemoizedProvider rendererProvider = MemoizedProvider.of(RendererDefaults.INSTANCE);
        int mapSizeHint = ProviderMap.SIZE_HINT;
        // A two-entry, insertion-ordered map: SIGNALS maps to signalsProvider, then RENDERER maps
        // to rendererProvider. Each key and provider is checked by Checks.requireNonNull before it
        // is put.
        LinkedHashMap sourceMap = FactoryUtils.newLinkedHashMap(2);
        SourceType signalsKey = SourceType.SIGNALS;
        Checks.requireNonNull("key", signalsKey);
        Checks.requireNonNull("provider", signalsProvider);
        sourceMap.put(signalsKey, signalsProvider);
        SourceType rendererKey = SourceType.RENDERER;
        Checks.requireNonNull("key", rendererKey);
        Checks.requireNonNull("provider", rendererProvider);
        sourceMap.put(rendererKey, rendererProvider);
        ProviderMap sourceProviders = new ProviderMap(sourceMap);
        LinkedBindingFactory sourceBinding = new LinkedBindingFactory(renderer, sourceProviders, 14);
        MemoizedProvider sourceListener = MemoizedProvider.of(new WrappingFactory(16, sourceBinding));
        // The entry set has two fixed single entries and no collections. The shared immutable
        // Collections.EMPTY_LIST stands in for the empty collection list.
        List defaultEntries = new ArrayList<>(2);
        List noEntryCollections = Collections.EMPTY_LIST;
        defaultEntries.add(PrimaryEntry.INSTANCE);
        defaultEntries.add(SecondaryEntry.INSTANCE);
        ProviderSet entrySet = new ProviderSet(defaultEntries, noEntryCollections);
        // entryRequest depends on requestParams, the two-entry set and the scheduler. It reaches
        // the signal set only through entryListener.
        MemoizedProvider entryRequest = MemoizedProvider.of(new SetDependentFactory(requestParams, entrySet, scheduler, 11));
        MemoizedProvider entryListener = MemoizedProvider.of(new ListenerBindingFactory(entryRequest, 0));
        ListenerBindingFactory hubCallbacks = new ListenerBindingFactory(listenerHub, 11);
        MemoizedProvider consentDefaults = MemoizedProvider.of(ConsentDefaults.INSTANCE);
        ListenerBindingFactory consentListener = new ListenerBindingFactory(context, 25);
        MemoizedProvider appPackage = component.appPackage;
        // The consent chain nests three links. consentListener joins appPackage (20), that result
        // joins contentSettings (22), and consentDefaults wraps the lot (23) before
        // WrappingFactory 18 turns it into consentHandler. consentBinding, the middle link, is
        // reused by consentLoader.
        LinkedBindingFactory consentBinding = new LinkedBindingFactory(consentListener, appPackage, 20);
        LinkedBindingFactory consentContent = new LinkedBindingFactory(consentBinding, contentSettings, 22);
        LinkedBindingFactory consentChain = new LinkedBindingFactory(consentDefaults, consentContent, 23);
        MemoizedProvider consentHandler = MemoizedProvider.of(new WrappingFactory(18, consentChain));
        // The signal set has two single providers (entryListener, consentHandler) and two
        // collections (sourceListener, hubCallbacks). These are added alternately, so list order
        // rather than line order decides the position within each list.
        List signalProviders = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(sourceListener);
        signalProviders.add(entryListener);
        signalCollections.add(hubCallbacks);
        signalProviders.add(consentHandler);
        ProviderSet signalSet = new ProviderSet(signalProviders, signalCollections);
        SetBindingFactory signalSetBinding = new SetBindingFactory(signalSet, 24);
        // signalCollector runs the signal set on the background executor. It is one of the central
        // nodes, reused by signalCookies, loader, the RTB and third-party renderers, appOpenLoader
        // and adLoaderProvider.
        MemoizedProvider signalCollector = MemoizedProvider.of(new SignalSourceFactory(backgroundExecutor, signalSetBinding));
        MeasurementSettingsProvider measurementSettings = component.measurementSettings;
        SettingBindingFactory measurementNpaSetter = new SettingBindingFactory(measurementSettings, 12);
        SettingBindingFactory inspectorServerDataSetter = new SettingBindingFactory(inspectorSettings, 9);
        // The first handler table holds two string-keyed setters. It is kept apart from the
        // nine-entry table built below, and the two are joined by handlerBinding.
        LinkedHashMap primaryHandlers = FactoryUtils.newLinkedHashMap(2);
        primaryHandlers.put("setAppMeasurementNPA", measurementNpaSetter);
        primaryHandlers.put("setInspectorServerData", inspectorServerDataSetter);
        ProviderMap primaryHandlerMap = new ProviderMap(primaryHandlers);
        this.cookieConfig = MemoizedProvider.of(new ConfigDependentFactory(config, context, 1));
        SettingBindingFactory cookieSetter = new SettingBindingFactory(this.cookieConfig, 13);
        MemoizedProvider browserSettings = component.browserSettings;
        SettingBindingFactory renderInBrowserSetter = new SettingBindingFactory(browserSettings, 11);
        MemoizedProvider contentUrlOptOut = MemoizedProvider.of(new SettingBindingFactory(contentSettings, 6));
        SettingBindingFactory contentVerticalOptOut = new SettingBindingFactory(contentSettings, 7);
        SettingBindingFactory measurementConsentSetter = new SettingBindingFactory(context, 10);
        SettingBindingFactory inspectorGestureSetter = new SettingBindingFactory(inspectorSettings, 8);
        SettingBindingFactory testModeSetter = new SettingBindingFactory(inspectorSettings, 14);
        // This is the only handler obtained through ProviderAdapters.adapt rather than a binding
        // factory. Its source is a fixed PrivacyDefaults instance.
        AdaptedProvider privacyConsentSetter = ProviderAdapters.adapt(PrivacyDefaults.INSTANCE);
        // topicsListener is used twice. topicsHandler wraps it for the handler table, and
        // topicsSignal takes it among the signal sources.
        ListenerBindingFactory topicsListener = new ListenerBindingFactory(context, 27);
        WrappingFactory topicsHandler = new WrappingFactory(0, topicsListener);
        // The builder is sized for 9 entries, and exactly nine puts follow. If an entry is added,
        // the size argument should change with it.
        ProviderMapBuilder handlerBuilder = new ProviderMapBuilder(9);
        handlerBuilder.put("setCookie", cookieSetter);
        handlerBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        handlerBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        handlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetter);
        handlerBuilder.put("setInspectorGesture", inspectorGestureSetter);
        handlerBuilder.put("setTestMode", testModeSetter);
        handlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetter);
        handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        ProviderMap secondaryHandlerMap = handlerBuilder.build();
        // Joins the 2-entry and 9-entry tables, giving 11 handler names passed to
        // adLoaderProvider. No name appears in both tables.
        LinkedBindingFactory handlerBinding = new LinkedBindingFactory(primaryHandlerMap, secondaryHandlerMap, 2);
        MemoizedProvider cookieStore = component.cookieStore;
        MemoizedProvider storageProvider = component.storageProvider;
        CompositeFactory storageComposite = new CompositeFactory(cookieStore, storageProvider, appSettings, 2);
        this.requestConfig = MemoizedProvider.of(new ConfigDependentFactory(config, this.requestBridge, 0));
        // fieldRequest is the only consumer of the fieldHolder argument. It also brings in the
        // scheduler, the storage composite, requestConfig and the renderer pool. appOpenRenderer,
        // recursiveRenderer, rendererLoader and appOpenLoader all read it.
        MemoizedProvider fieldRequest = MemoizedProvider.of(new ComposedFactory(fieldHolder, scheduler, storageComposite,
                this.requestConfig, rendererPool));
        MemoizedProvider packageBinding = MemoizedProvider.of(new ExecutorBindingFactory(context, packageInfo, 6));
        SignalTaskFactory packageTask = new SignalTaskFactory(packageBinding, 14);
        MemoizedProvider rendererOptionEvents = MemoizedProvider.of(new RendererBindingFactory(rendererOptions, 21));
        MemoizedProvider requestCompositeClicks = MemoizedProvider.of(new RendererBindingFactory(requestComposite, 27));
        ListenerBindingFactory hubHandlers = new ListenerBindingFactory(listenerHub, 4);
        ModuleBindingFactory moduleHandlers = new ModuleBindingFactory(holder, 2);
        ListenerBindingFactory inspectorHandler = new ListenerBindingFactory(this.inspectorBridge, 14);
        // Pairs the collected signals with cookieConfig, for use by the loader.
        MemoizedProvider signalCookies = MemoizedProvider.of(new PairBindingFactory(signalCollector, this.cookieConfig, 25));
        MemoizedProvider deviceProperties = component.deviceProperties;
        MemoizedProvider timezone = component.timezone;

        // Signal sources, each bound to the background executor
        GatewayFactory deviceGateway = new GatewayFactory(deviceProperties, this.contextModule, context, timezone);
        // Most sources below pass backgroundExecutor directly. Six QuadBindingFactory sources
        // (audio, battery, network, display, language, memory) share the same shape: a parent
        // provider, its config, signalTimeout and backgroundExecutor.
        LinkedBindingFactory deviceSignal = new LinkedBindingFactory(deviceGateway, backgroundExecutor, 25);
        SignalTaskFactory contextTask = new SignalTaskFactory(context, 8);
        SignalSourceFactory contextSignal = new SignalSourceFactory(contextTask, backgroundExecutor, 5);
        MemoizedProvider locationProvider = component.locationProvider;
        MemoizedProvider memoryInfo = component.memoryInfo;
        CompositeFactory locationComposite = new CompositeFactory(locationProvider, userAgent, memoryInfo, 3);
        LinkedBindingFactory locationSignal = new LinkedBindingFactory(locationComposite, backgroundExecutor, 26);
        SignalTaskFactory appTask = new SignalTaskFactory(context, 4);
        SignalSourceFactory appSignal = new SignalSourceFactory(appTask, backgroundExecutor, 0);
        StorageSignalProvider storageSignals = component.storageSignals;
        MemoizedProvider storageSignalConfig = component.storageSignalConfig;
        MemoizedProvider signalTimeout = component.signalTimeout;
        // The storage and device-info sources use CompositeFactory with provider, config and
        // signalTimeout, and no executor argument. The locale source adds backgroundExecutor as
        // its third input.
        CompositeFactory storageSignal = new CompositeFactory(storageSignals, storageSignalConfig, signalTimeout, 7);
        AudioSignalProvider audioSignals = component.audioSignals;
        MemoizedProvider audioSignalConfig = component.audioSignalConfig;
        QuadBindingFactory audioSignal = new QuadBindingFactory(audioSignals, audioSignalConfig, signalTimeout, backgroundExecutor, 5);
        BatterySignalProvider batterySignals = component.batterySignals;
        MemoizedProvider batterySignalConfig = component.batterySignalConfig;
        QuadBindingFactory batterySignal = new QuadBindingFactory(batterySignals, batterySignalConfig, signalTimeout, backgroundExecutor, 7);
        ExecutorBindingFactory propertiesSignal = new ExecutorBindingFactory(deviceProperties, backgroundExecutor, 2);
        NetworkSignalProvider networkSignals = component.networkSignals;
        MemoizedProvider networkSignalConfig = component.networkSignalConfig;
        QuadBindingFactory networkSignal = new QuadBindingFactory(networkSignals, networkSignalConfig, signalTimeout, backgroundExecutor, 8);
        MemoizedProvider screenSignals = component.screenSignals;
        ExecutorBindingFactory screenSignal = new ExecutorBindingFactory(screenSignals, backgroundExecutor, 1);
        MemoizedProvider localeSignals = component.localeSignals;
        CompositeFactory localeSignal = new CompositeFactory(localeSignals, signalTimeout, backgroundExecutor, 6);
        ExecutorBindingFactory audioStateBinding = new ExecutorBindingFactory(audioState, context, 4);
        SignalSourceFactory audioStateSignal = new SignalSourceFactory(audioStateBinding, backgroundExecutor, 7);
        SignalTaskFactory executorSignal = new SignalTaskFactory(backgroundExecutor, 3);
        SignalTaskFactory browserTask = new SignalTaskFactory(browserSettings, 7);
        SignalSourceFactory browserSignal = new SignalSourceFactory(browserTask, backgroundExecutor, 4);
        DisplaySignalProvider displaySignals = component.displaySignals;
        MemoizedProvider displaySignalConfig = component.displaySignalConfig;
        QuadBindingFactory displaySignal = new QuadBindingFactory(displaySignals, displaySignalConfig, signalTimeout, backgroundExecutor, 3);
        SignalTaskFactory systemTask = new SignalTaskFactory(context, 9);
        SignalSourceFactory systemSignal = new SignalSourceFactory(systemTask, backgroundExecutor, 8);
        InstanceProvider signalOptionsProvider = InstanceProvider.create(signalOptions);
        OptionsBindingFactory optionsBinding = new OptionsBindingFactory(signalOptionsProvider, 2);
        LinkedBindingFactory optionsSignal = new LinkedBindingFactory(optionsBinding, backgroundExecutor, 28);
        MemoizedProvider batteryState = component.batteryState;
        TripleBindingFactory batteryBinding = new TripleBindingFactory(batteryState, this.contextModule, noOp, 4);
        LinkedBindingFactory batteryStateSignal = new LinkedBindingFactory(batteryBinding, backgroundExecutor, 29);
        SignalTaskFactory executorSignalGroup = new SignalTaskFactory(backgroundExecutor, 2);
        SignalTaskFactory inspectorTask = new SignalTaskFactory(inspectorSettings, 6);
        SignalSourceFactory inspectorSignal = new SignalSourceFactory(inspectorTask, backgroundExecutor, 3);
        BridgeTaskFactory bridgeTask = new BridgeTaskFactory(this.contextModule, 4);
        SignalSourceFactory bridgeSignal = new SignalSourceFactory(bridgeTask, backgroundExecutor, 2);
        MemoizedProvider sdkSettings = component.sdkSettings;
        TripleBindingFactory settingsTriple = new TripleBindingFactory(this.contextModule, sdkSettings, configBinding, 3);
        LinkedBindingFactory sdkSettingsSignal = new LinkedBindingFactory(settingsTriple, backgroundExecutor, 24);
        DeviceSignalProvider deviceSignals = component.deviceSignals;
        MemoizedProvider deviceSignalConfig = component.deviceSignalConfig;
        CompositeFactory deviceInfoSignal = new CompositeFactory(deviceSignals, deviceSignalConfig, signalTimeout, 5);
        TripleBindingFactory clockBinding = new TripleBindingFactory(context, this.contextModule, clock, 6);
        SignalSourceFactory clockSignal = new SignalSourceFactory(clockBinding, backgroundExecutor, 6);
        LanguageSignalProvider languageSignals = component.languageSignals;
        MemoizedProvider languageSignalConfig = component.languageSignalConfig;
        QuadBindingFactory languageSignal = new QuadBindingFactory(languageSignals, languageSignalConfig, signalTimeout, backgroundExecutor, 4);
        SignalTaskFactory contextSignalsTask = new SignalTaskFactory(context, 5);
        // The contextSignalGroup and executorSignalGroup tasks are later added with addAll. They
        // count toward the builder's collection slots, not its single-provider slots.
        SignalSourceFactory contextSignalGroup = new SignalSourceFactory(contextSignalsTask, context, 1);
        MemorySignalProvider memorySignals = component.memorySignals;
        MemoizedProvider memorySignalConfig = component.memorySignalConfig;
        QuadBindingFactory memorySignal = new QuadBindingFactory(memorySignals, memorySignalConfig, signalTimeout, backgroundExecutor, 6);
        SignalTaskFactory lifecycleTask = new SignalTaskFactory(context, 1);
        LinkedBindingFactory lifecycleSignal = new LinkedBindingFactory(lifecycleTask, backgroundExecutor, 27);
        SourceBindingFactory requestTaskSource = new SourceBindingFactory(requestTask, 27);
        MemoizedProvider webViewFactory = component.webViewFactory;
        MemoizedProvider adRequestParams = component.adRequestParams;
        MemoizedProvider adRequestOptions = component.adRequestOptions;
        // This rendering source takes the request task twice, directly and through
        // requestTaskSource. It also takes the web view factory, packageBinding, requestParams and
        // the ad request parameters and options.
        RenderingFactory renderingSignal = new RenderingFactory(context, requestTaskSource, webViewFactory, requestTask, packageBinding,
                this.contextModule, requestParams, adRequestParams, adRequestOptions);
        BridgeSignalFactory schedulerSignal = new BridgeSignalFactory(scheduler, this.contextModule, 1);
        // A one-element set holding only the shared no-op factory, with no collections. It is
        // wrapped as a signal task so that it takes a slot like any other source.
        List noOpProviders = new ArrayList<>(1);
        List noOpCollections = Collections.EMPTY_LIST;
        noOpProviders.add(noOp);
        ProviderSet noOpSet = new ProviderSet(noOpProviders, noOpCollections);
        SignalTaskFactory noOpSignal = new SignalTaskFactory(noOpSet, 0);
        ConfigBindingFactory configSource = new ConfigBindingFactory(config, 0);
        WrappingFactory configSignal = new WrappingFactory(19, configSource);
        OptionsBindingFactory renderOptionsSignal = new OptionsBindingFactory(renderOptionsProvider, 3);
        BridgeSignalFactory packageSignal = new BridgeSignalFactory(this.contextModule, packageInfo);
        MemoizedProvider threadPool = component.threadPool;
        // optionsGateway is reused. optionsGatewaySignal pairs it with the background executor for
        // the signal set.
        MemoizedProvider optionsGateway = MemoizedProvider.of(new GatewayFactory(threadPool, context, this.contextModule, adRequestOptions, 1));
        PairBindingFactory optionsGatewaySignal = new PairBindingFactory(optionsGateway, backgroundExecutor, 28);
        MemoizedProvider locationListener = MemoizedProvider.of(new ListenerBindingFactory(locationProvider, 28));
        MemoizedProvider cookieManager = component.cookieManager;
        MemoizedProvider networkStatus = component.networkStatus;
        // This collector takes nine inputs. These include cookieConfig and the memoized
        // locationListener, which also feeds locationBinding for the RTB renderer.
        SignalCollectorFactory collectorSignal = new SignalCollectorFactory(backgroundExecutor, noOp, cookieManager, this.cookieConfig,
                this.contextModule, locationListener, locationProvider, networkStatus, configBinding);
        ExecutorBindingFactory bridgeConfigSignal = new ExecutorBindingFactory(this.requestBridge, configBinding, 3);
        CompositeFactory timezoneSignal = new CompositeFactory(context, timezone, backgroundExecutor, 4);
        AdapterFactory topicsSignal = new AdapterFactory(contentSettings, context, backgroundExecutor, topicsListener, this.contextModule, clock);
        // The builder's sizes match its calls. There are 38 add calls (18, then 6, then 14 between
        // the two addAll calls) and 2 addAll calls. Adding or removing a source means updating
        // these counts.
        ProviderSetBuilder signalSetBuilder = new ProviderSetBuilder(38, 2);
        signalSetBuilder.add(deviceSignal);
        signalSetBuilder.add(contextSignal);
        signalSetBuilder.add(locationSignal);
        signalSetBuilder.add(appSignal);
        signalSetBuilder.add(storageSignal);
        signalSetBuilder.add(audioSignal);
        signalSetBuilder.add(batterySignal);
        signalSetBuilder.add(propertiesSignal);
        signalSetBuilder.add(networkSignal);
        signalSetBuilder.add(screenSignal);
        signalSetBuilder.add(localeSignal);
        signalSetBuilder.add(audioStateSignal);
        signalSetBuilder.add(executorSignal);
        signalSetBuilder.add(browserSignal);
        signalSetBuilder.add(displaySignal);
        signalSetBuilder.add(systemSignal);
        signalSetBuilder.add(optionsSignal);
        signalSetBuilder.add(batteryStateSignal);
        signalSetBuilder.addAll(executorSignalGroup);
        signalSetBuilder.add(inspectorSignal);
        signalSetBuilder.add(bridgeSignal);
        signalSetBuilder.add(sdkSettingsSignal);
        signalSetBuilder.add(deviceInfoSignal);
        signalSetBuilder.add(clockSignal);
        signalSetBuilder.add(languageSignal);
        signalSetBuilder.addAll(contextSignalGroup);
        signalSetBuilder.add(memorySignal);
        signalSetBuilder.add(lifecycleSignal);
        signalSetBuilder.add(renderingSignal);
        signalSetBuilder.add(schedulerSignal);
        signalSetBuilder.add(noOpSignal);
        signalSetBuilder.add(configSignal);
        signalSetBuilder.add(renderOptionsSignal);
        signalSetBuilder.add(packageSignal);
        signalSetBuilder.add(optionsGatewaySignal);
        // The only source taken directly from the parent component rather than built here.
        signalSetBuilder.add(component.customSignalSource);
        signalSetBuilder.add(collectorSignal);
        signalSetBuilder.add(bridgeConfigSignal);
        signalSetBuilder.add(timezoneSignal);
        signalSetBuilder.add(topicsSignal);
        ProviderSet signalSources = signalSetBuilder.build();
        // The aggregator combines all 40 signal sources with appInfoSignal and appSettings. It is
        // handed to the loader.
        RendererFactory signalAggregator = new RendererFactory(context, signalSources, this.appInfoSignal, appSettings, 9);
        // requestGatewayBinding is read twice: by gatewaySource (3) and by the requestGateway
        // field (2).
        MemoizedProvider requestGatewayBinding = MemoizedProvider.of(new GatewayFactory(scheduler, adRequestParams, this.contextModule,
                this.requestBridge, 0));
        MemoizedProvider gatewaySource = MemoizedProvider.of(new SourceBindingFactory(requestGatewayBinding, 3));
        // The gateway set has no single providers and one collection. This mirrors the failure and
        // reward sets built later through ProviderSet.builder.
        List gatewayProviders = Collections.EMPTY_LIST;
        List gatewayCollections = new ArrayList<>(1);
        gatewayCollections.add(gatewaySource);
        ProviderSet gatewaySet = new ProviderSet(gatewayProviders, gatewayCollections);
        MemoizedProvider gatewaySetBinding = MemoizedProvider.of(new SetBindingFactory(gatewaySet, 16));
        MemoizedProvider adCache = component.adCache;
        MemoizedProvider impressionTracker = component.impressionTracker;
        // The loader draws on twelve nodes built above, including signalCollector, signalCookies,
        // signalAggregator and gatewaySetBinding. It is used by consentLoader and passed straight
        // to adLoaderProvider.
        LoaderFactory loader = new LoaderFactory(signalCollector, clock, adCache, contextListener, impressionTracker, signalCookies,
                contentSettings, requestDefaults, signalAggregator, this.contextModule, gatewaySetBinding, configBinding);
        // The consent loader is wrapped in a LinkedBindingFactory over contentSettings. That
        // binding feeds both consentLoaderListener, which goes into the event set, and the
        // loaderEvents field.
        ComposedFactory consentLoader = new ComposedFactory(context, loader, consentDefaults, consentBinding, contentSettings, 9);
        MemoizedProvider consentLoaderBinding = MemoizedProvider.of(new LinkedBindingFactory(consentLoader, contentSettings, 21));
        MemoizedProvider consentLoaderListener = MemoizedProvider.of(new ListenerBindingFactory(consentLoaderBinding, 23));
        // The event set holds 5 single providers and 2 collections, matching the list capacities.
        // It is bound to holder to form adEventEmitter.
        List eventProviders = new ArrayList<>(5);
        List eventCollections = new ArrayList<>(2);
        eventProviders.add(packageTask);
        eventProviders.add(rendererOptionEvents);
        eventProviders.add(requestCompositeClicks);
        eventCollections.add(hubHandlers);
        eventCollections.add(moduleHandlers);
        eventProviders.add(inspectorHandler);
        eventProviders.add(consentLoaderListener);
        ProviderSet eventSet = new ProviderSet(eventProviders, eventCollections);
        this.adEventEmitter = MemoizedProvider.of(new LinkedBindingFactory(holder, eventSet, 9));
        ConfigBindingFactory configOptions = new ConfigBindingFactory(config, 2);
        MemoizedProvider screenDefaults = MemoizedProvider.of(ScreenDefaults.INSTANCE);
        // The app-open renderer reads fieldRequest, cookieConfig, the screen defaults and both
        // pools. It is used by rendererLoader and appOpenLoader.
        this.appOpenRenderer = MemoizedProvider.of(new RenderingFactory(fieldRequest, clock, requestTaskSource, webViewFactory,
                this.cookieConfig, configOptions, screenDefaults, scheduler, threadPool));
        // Wraps this component while it is still being built. Fields assigned after this point,
        // such as adLoaderProvider and the listener fields, remain null until the constructor
        // returns.
        InstanceProvider selfProvider = InstanceProvider.wrap(this);
        // The RTB and third-party component bindings take identical inputs (cookieConfig and
        // selfProvider) and differ only in their trailing integers, 3 and 2.
        InstanceBindingFactory rtbComponent = new InstanceBindingFactory(this.cookieConfig, selfProvider, 3);
        PairBindingFactory locationBinding = new PairBindingFactory(locationListener, locationProvider, 27);
        MemoizedProvider rtbAdapterRegistry = component.rtbAdapterRegistry;
        RendererFactory rtbRenderer = new RendererFactory(signalCollector, rtbAdapterRegistry, rtbComponent, locationBinding, 0);
        this.rendererScheduler = MemoizedProvider.of(new CompositeFactory(context, backgroundExecutor, this.appInfoSignal, 0));
        UserAgentSettingsProvider userAgentSettings = component.userAgentSettings;
        SourceBindingFactory userAgentSource = new SourceBindingFactory(userAgentSettings, 26);
        AppStateProvider appState = component.appState;
        MemoizedProvider webViewCache = component.webViewCache;
        MemoizedProvider displayMetrics = component.displayMetrics;
        MemoizedProvider firstPartyConfig = MemoizedProvider.of(new AdConfigurationFactory(this.cookieConfig, threadPool,
                this.rendererScheduler, clock, appState, renderer, userAgentSource, webViewCache, displayMetrics, appSettings, 3));
        MemoizedProvider uiExecutor = component.uiExecutor;
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(selfProvider, this.cookieConfig, uiExecutor,
                firstPartyConfig, this.contextModule, clock, webViewCache, requestParams, appSettings);
        ConfigBindingFactory recursiveConfig = new ConfigBindingFactory(config, 3);
        ModuleBindingFactory recursiveModule = new ModuleBindingFactory(holder, 14);
        ComposedFactory recursiveRenderer = new ComposedFactory(eventListener, recursiveConfig, recursiveModule, fieldRequest,
                this.requestConfig, 11);
        InstanceBindingFactory thirdPartyComponent = new InstanceBindingFactory(this.cookieConfig, selfProvider, 2);
        MemoizedProvider thirdPartyAdapterRegistry = component.thirdPartyAdapterRegistry;
        // The third-party renderer receives the RTB adapter registry as well as the third-party
        // one.
        RendererFactory thirdPartyRenderer = new RendererFactory(signalCollector, rtbAdapterRegistry, thirdPartyAdapterRegistry,
                thirdPartyComponent, 7);
        // Four renderers keyed by name, in insertion order. WrappingFactory 7 wraps the map as
        // rendererSelector, which both rendererLoader and appOpenLoader receive.
        LinkedHashMap rendererMap = FactoryUtils.newLinkedHashMap(4);
        rendererMap.put("RtbRendererAppOpenInterstitial", rtbRenderer);
        rendererMap.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererMap.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap renderers = new ProviderMap(rendererMap);
        MemoizedProvider rendererSelector = MemoizedProvider.of(new WrappingFactory(7, renderers));
        QuadBindingFactory rendererLoader = new QuadBindingFactory(backgroundExecutor, rendererSelector, fieldRequest,
                this.appOpenRenderer, 2);
        // The app-open loader gathers signals, field request, event emitter, renderer, selector
        // and rendererLoader. It is one input of adLoaderProvider.
        AppOpenRendererFactory appOpenLoader = new AppOpenRendererFactory(context, signalCollector, fieldRequest, this.adEventEmitter,
                this.appOpenRenderer, rendererPool, rendererSelector, backgroundExecutor, this.requestConfig, this.appInfoSignal,
                rendererLoader, requestParams);
        SourceBindingFactory requestTaskEvents = new SourceBindingFactory(requestTask, 1);
        MemoizedProvider rendererOptionsLoad = MemoizedProvider.of(new RendererBindingFactory(rendererOptions, 23));
        // The load set has two single providers and no collections. It is bound with
        // SetBindingFactory 15 for adLoaderProvider.
        List loadProviders = new ArrayList<>(2);
        List loadCollections = Collections.EMPTY_LIST;
        loadProviders.add(requestTaskEvents);
        loadProviders.add(rendererOptionsLoad);
        ProviderSet loadSet = new ProviderSet(loadProviders, loadCollections);
        MemoizedProvider loadSetBinding = MemoizedProvider.of(new SetBindingFactory(loadSet, 15));
        ListenerBindingFactory mediationListener = new ListenerBindingFactory(context, 21);
        DeliveryStateProvider deliveryState = component.deliveryState;
        ListenerBindingFactory deliveryListener = new ListenerBindingFactory(deliveryState, 22);
        ConsentStateProvider consentState = component.consentState;
        MemoizedProvider mediationConfig = component.mediationConfig;
        // mediationState is shared. mediationBinding links it to mediationListener, and
        // cookieMediation links it to cookieListener for the network adapter.
        ComposedFactory mediationState = new ComposedFactory(context, consentState, deliveryListener, mediationConfig, adIdInfo);
        LinkedBindingFactory mediationBinding = new LinkedBindingFactory(mediationListener, mediationState, 19);
        ListenerBindingFactory cookieListener = new ListenerBindingFactory(this.cookieConfig, 19);
        LinkedBindingFactory cookieMediation = new LinkedBindingFactory(cookieListener, mediationState, 17);
        AdapterFactory networkAdapter = new AdapterFactory(context, this.contextModule, cookieMediation, backgroundExecutor,
                consentDefaults, this.appInfoSignal);
        // A one-entry adapter table under the key "Network", held as a StaticProviderMap instead
        // of a ProviderMap. It is linked with listenerSetBinding.
        LinkedHashMap adapterMap = FactoryUtils.newLinkedHashMap(1);
        adapterMap.put("Network", networkAdapter);
        StaticProviderMap adapters = new StaticProviderMap(adapterMap);
        LinkedBindingFactory adapterBinding = new LinkedBindingFactory(adapters, listenerSetBinding, 18);
        // The root of the graph, read by adLoader(). It takes eleven arguments, with
        // InstanceProvider.NONE in the seventh position.
        this.adLoaderProvider = MemoizedProvider.of(new AdLoaderFactory(adConfiguration, this.contextModule, signalCollector,
                handlerBinding, appOpenLoader, loadSetBinding, InstanceProvider.NONE, mediationBinding, loader, adapterBinding,
                this.requestConfig));
        this.clickListener = new ListenerBindingFactory(listenerHub, 5);
        this.clickDefaults = new StaticValueFactory(19);
        this.clickSource = new SettingBindingFactory(requestTask, 27);
        this.impressionListener = new ListenerBindingFactory(listenerHub, 3);
        this.moduleImpressionListener = new ModuleBindingFactory(holder, 5);
        this.configValue = new ConfigValueFactory(config);
        this.moduleAppEventListener = new ModuleBindingFactory(holder, 10);
        this.appEventSource = new SettingBindingFactory(requestTask, 28);
        this.rendererAppEvents = MemoizedProvider.of(new RendererBindingFactory(rendererOptions, 22));
        this.closeListener = new ListenerBindingFactory(listenerHub, 10);
        this.moduleCloseListener = new ModuleBindingFactory(holder, 4);
        this.closeDefaults = new StaticValueFactory(21);
        this.closeSource = new SettingBindingFactory(requestTask, 26);
        this.rendererCloseEvents = MemoizedProvider.of(new RendererBindingFactory(rendererOptions, 20));
        this.openListener = new ListenerBindingFactory(listenerHub, 9);
        this.moduleOpenListener = new ModuleBindingFactory(holder, 1);
        this.openDefaults = new StaticValueFactory(23);
        this.leaveDefaults = new StaticValueFactory(25);
        this.moduleLeaveListener = new ModuleBindingFactory(holder, 13);
        this.leaveSource = MemoizedProvider.of(new SettingBindingFactory(requestTask, 29));
        this.requestGateway = MemoizedProvider.of(new SourceBindingFactory(requestGatewayBinding, 2));
        this.rendererLeaveEvents = MemoizedProvider.of(new RendererBindingFactory(rendererOptions, 24));
        this.rendererLoadEvents = MemoizedProvider.of(new RendererBindingFactory(requestComposite, 28));
        // The only use of the requestContext argument, paired with listenerHub.
        this.requestListener = new ListenerBindingFactory(requestContext, listenerHub);
        this.moduleLoadListener = new ModuleBindingFactory(holder, 6);
        // A StaticValueFactory overload taking the holder instead of an integer.
        this.moduleDefaults = new StaticValueFactory(holder);
        this.settingsEvents = MemoizedProvider.of(new ListenerBindingFactory(settingsBinding, 15));
        this.loaderEvents = MemoizedProvider.of(new ListenerBindingFactory(consentLoaderBinding, 24));
        ListenerBindingFactory hubFailureListener = new ListenerBindingFactory(listenerHub, 8);
        ModuleBindingFactory moduleFailureListeners = new ModuleBindingFactory(holder, 12);
        // Sized for zero single providers and two collections, matching the two addAll calls that
        // follow.
        ProviderSetBuilder failureSetBuilder = ProviderSet.builder(0, 2);
        failureSetBuilder.addAll(hubFailureListener);
        failureSetBuilder.addAll(moduleFailureListeners);
        ProviderSet failureSet = failureSetBuilder.build();
        this.failureListeners = MemoizedProvider.of(new SetBindingFactory(failureSet, 14));
        this.moduleFailureListener = new ModuleBindingFactory(holder, 0);
        this.emptyBinding = new EmptyFactory();
        this.moduleRewardListener = new ModuleBindingFactory(holder, 3);
        ModuleBindingFactory moduleRewardListeners = new ModuleBindingFactory(holder, 8);
        // Sized for zero single providers and one collection, matching the single addAll call.
        ProviderSetBuilder rewardSetBuilder = ProviderSet.builder(0, 1);
        rewardSetBuilder.addAll(moduleRewardListeners);
        ProviderSet rewardSet = rewardSetBuilder.build();
        this.rewardListeners = MemoizedProvider.of(new SetBindingFactory(rewardSet, 7));
        this.rewardDefaults = new StaticValueFactory(24);
        this.metadataDefaults = new StaticValueFactory(22);
    }

    @Override
    public final AdLoader adLoader() {
        return (AdLoader) adLoaderProvider.get();
    }

    @Override
    public final TaskExecutor taskExecutor() {
        return moduleHolder.taskExecutor;
    }

    @Override
    public final AdRequestConfig adRequestConfig() {
        AdRequestConfig config = configFactory.adRequestConfig;
        Checks.requireProvided(config);
        return config;
    }
}

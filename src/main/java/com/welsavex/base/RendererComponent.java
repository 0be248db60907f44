/*
 * Wires an object graph for renderers: the constructor takes an app-wide AppComponent plus
 * per-renderer arguments and builds a network of factory and provider objects that reference each
 * other, with no logic beyond construction. Dependencies flow one way, from the app component's
 * suppliers and the constructor arguments, through intermediate locals, into provider sets and
 * string-keyed maps, and finally into adControllerProvider and the other public fields. Several
 * hub objects are created once, and the same reference is handed to many consumers, so they are
 * shared across the graph; these include requestFactory, configWrap, queueWrap, binderProvider and
 * signalExecutor. Statement order follows those references: each object is built before anything
 * that takes it, so any reordering must keep every consumer below its inputs.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;

/**
 * Holds the wired graph in public final fields; the constructor is its only code, and callers read
 * the fields after the constructor returns.
 */
public final class RendererComponent extends ComponentBase {
  /**
   * As a field initializer, this is set before the constructor body runs, and it always refers to
   * this same instance.
   */
  public final RendererComponent component = this;
  public final AppComponent kAppSolution;
  /**
   * A field and a parameter are both named AppContext, so that simple name in an expression means
   * the variable, not the type; the type is only meant where a type is expected, such as a
   * declaration.
   */
  public final AppContext AppContext;
  /**
   * One ServiceBridge is created per component from the config factory argument, and the same
   * reference goes into over twenty factories below, so they all share that bridge.
   */
  public final ServiceBridge requestFactory;
  public final Provider3 requestSource;
  public final Provider3 signalsProvider;
  public final Provider3 clockProvider;
  public final Provider3 mediationProvider;
  public final Provider3 rendererRegistry;
  public final Provider3 loaderProvider;
  public final Provider3 hostViewProvider;
  public final Provider3 contextLoader;
  public final Provider3 adControllerProvider;
  /**
   * Fields from here to the end are assigned in the last block of the constructor and are never
   * passed to anything inside it; they exist for code that reads the component afterwards.
   */
  public final IndexedFactory bidderSource;
  public final ConstantFactory bidderLimit;
  public final SingleFactory bidderTimer;
  public final IndexedFactory bidderEntry;
  public final ContextFactory bidderAdapter;
  public final PairFactory bidderProvider;
  public final ConfigReader configReader;
  public final ContextFactory cacheAdapter;
  public final SingleFactory cacheTimer;
  public final Provider3 cacheProvider;
  public final IndexedFactory cacheSource;
  public final ContextFactory cacheAdapterTwo;
  public final ConstantFactory cacheLimit;
  public final SingleFactory cacheTimerTwo;
  public final Provider3 auctionProvider;
  public final IndexedFactory auctionSource;
  public final ContextFactory auctionAdapter;
  public final ConstantFactory auctionLimit;
  public final ConstantFactory auctionLimitTwo;
  public final ContextFactory auctionAdapterTwo;
  public final Provider3 trackingProvider;
  public final Provider3 trackingProviderTwo;
  public final Provider3 trackingProviderThree;
  public final Provider3 trackingProviderFour;
  public final IndexedFactory viewSource;
  public final ContextFactory viewAdapter;
  public final ConstantFactory bidderConfig;
  public final Provider3 viewProvider;
  public final Provider3 viewProviderTwo;
  public final Provider3 viewProviderThree;
  public final ContextFactory viewFactory;
  public final EmptyFactory viewHolder;
  public final ContextFactory viewAdapterThree;
  public final Provider3 viewProviderFour;
  public final ConstantFactory viewLimitTwo;
  public final ConstantFactory viewLimitThree;

  public RendererComponent(
      AppComponent kAppSolution,
      SettingsHolder settingsHolder,
      AppContext AppContext,
      ConfigFactory context,
      HostFactory hostFactory,
      CursorSource cursorSource,
      ValueSource valueSource,
      KindSource kindSource) {
    // kAppSolution and AppContext are stored first, but the constructor never reads them back
    // through the fields; it uses the parameters and locals directly.
    this.kAppSolution = kAppSolution;
    this.AppContext = AppContext;
    ContextSupplier appContextSupplier = kAppSolution.context;
    Supplier stateSupplier = kAppSolution.stateSupplier;
    // stateProvider is wrapped once and reused by stateCollector for the renderer set and by the
    // view signal factory, so both get the same provider object.
    Provider3 stateProvider = Provider3.memoize(new MergeFactory(appContextSupplier, stateSupplier, 6));
    Collector stateCollector = new Collector(stateProvider, 14);
    IndexedFactory contextIndex = new IndexedFactory(appContextSupplier, 18);
    Provider3 rendererState = Provider3.memoize(RendererStateFactory.INSTANCE);
    HandlerSupplier handler = kAppSolution.handler;
    ConstantFactory billingDefault = BillingState.DEFAULT;
    // quadProvider joins the context, contextIndex, handler, the billing default and
    // rendererState; the binder chain, the kind-keyed combo and rendererCore all receive this one
    // reference.
    Provider3 quadProvider = Provider3.memoize(new QuadFactory(appContextSupplier, contextIndex, handler, billingDefault, rendererState));
    ValueHolder valueHolder = ValueHolder.ofNullable(valueSource);
    // binderProvider is the source for six PairFactory instances, each with its own integer (21,
    // 25, 23, 22, 20 and 24), spread across the renderer, adapter and config sets and the public
    // cache, auction and tracking fields.
    Provider3 binderProvider = Provider3.memoize(new BinderFactory(quadProvider, valueHolder, 1));
    Provider3 binderLink = Provider3.memoize(new PairFactory(binderProvider, 21));
    // This must be assigned before requestSource, signalsProvider and fauProvider, which read the
    // field in the following lines.
    this.requestFactory = new ServiceBridge(context);
    this.requestSource = Provider3.memoize(new BridgeFactory(this.requestFactory, 2));
    Provider3 session = kAppSolution.sessionProvider;
    ConstantFactory requestDefault = RequestConstants.DEFAULT;
    // fauProvider combines the session, state, bridge, its memoized source, the request default
    // and the version provider; loader, dispatch, the view signal, core, firstPartyRenderer and
    // rendererFactory all take this same reference.
    Provider3 fauProvider = Provider3.memoize(new FauFactory(appContextSupplier, session, stateSupplier, this.requestFactory, this.requestSource, requestDefault, kAppSolution.versionProvider));
    Provider3 configValue = Provider3.memoize(new ConfigValueFactory(context, 1));
    // loader feeds three PairFactory views: loaderLink in the renderer set, loaderAdapterLink in
    // the adapter set, and trackingProviderFour.
    Provider3 loader = Provider3.memoize(new LoaderFactory2(fauProvider, session, configValue, 1));
    Provider3 loaderLink = Provider3.memoize(new PairFactory(loader, 27));
    ValueHolder appHolder = kAppSolution.appHolder;
    // queueWrap is the most reused hub: IndexedFactory instances over it, each with its own
    // integer, go into the renderer, signal, adapter and entries sets and into the bidder, cache,
    // auction and view fields.
    Provider3 queueWrap = Provider3.memoize(new WrapFactory(kAppSolution.queueProvider, appHolder, 22));
    IndexedFactory queueIndex = new IndexedFactory(queueWrap, 4);
    ContextFactory appContextFactory = new ContextFactory(AppContext, 2);
    Provider3 debugSettings = kAppSolution.debugSettingsProvider;
    this.signalsProvider = Provider3.memoize(new ArgFactory(debugSettings, this.requestFactory, this.requestSource, 2));
    IndexedFactory signalsIndex = new IndexedFactory(this.signalsProvider, 14);
    Provider3 signals = Provider3.memoize(SignalsFactory.INSTANCE);
    Provider3 renderers = Provider3.memoize(RendererFactories.DEFAULT);
    int sizeHint = ProviderMap.sizeHint;
    // LinkedHashMap keeps insertion order, so the signals entry precedes the renderer entry, and
    // capacity 2 matches the two puts; Checks.notNull runs on each key and provider, labelled
    // "key" and "provider", before the entry is stored.
    LinkedHashMap kindMap = CollectionUtil.newLinkedHashMap(2);
    ComponentKind signalsKind = ComponentKind.SIGNALS;
    Checks.notNull("key", signalsKind);
    Checks.notNull("provider", signals);
    kindMap.put(signalsKind, signals);
    ComponentKind rendererKind = ComponentKind.RENDERER;
    Checks.notNull("key", rendererKind);
    Checks.notNull("provider", renderers);
    kindMap.put(rendererKind, renderers);
    ProviderMap kindProviders = new ProviderMap(kindMap);
    ComboFactory kindCombo = new ComboFactory(quadProvider, kindProviders, 14);
    Provider3 kindKeyed = Provider3.memoize(new KeyedFactory(16, kindCombo));
    // The builder's two arguments match the calls that follow: the first counts addProvider calls
    // and the second counts addCollectionProvider calls, here two and zero. Every
    // ProviderSet.builder call in this constructor keeps that pattern, so adding or removing an
    // entry means changing the matching count.
    ProviderSetBuilder listenerBuilder = ProviderSet.builder(2, 0);
    listenerBuilder.addProvider(EventListenerFactory.INSTANCE);
    listenerBuilder.addProvider(StateListenerFactory.INSTANCE);
    ProviderSet listeners = listenerBuilder.build();
    Provider3 config = kAppSolution.configProvider;
    Provider3 dispatch = Provider3.memoize(new DispatchFactory(fauProvider, listeners, config, 11));
    Provider3 dispatchIndex = Provider3.memoize(new IndexedFactory(dispatch, 0));
    IndexedFactory queueSignals = new IndexedFactory(queueWrap, 11);
    Provider3 task = Provider3.memoize(TaskFactory.INSTANCE);
    IndexedFactory contextTask = new IndexedFactory(appContextSupplier, 25);
    // timedTask combines a context index with the time provider; it feeds settingsTask here and is
    // reused directly by loadQuad, so both paths share one object. task is shared the same way by
    // taskCombo, loadQuad and networkHandler.
    ComboFactory timedTask = new ComboFactory(contextTask, kAppSolution.timeProvider, 20);
    SettingsSupplier settings = kAppSolution.settings;
    ComboFactory settingsTask = new ComboFactory(timedTask, settings, 22);
    ComboFactory taskCombo = new ComboFactory(task, settingsTask, 23);
    Provider3 taskKeyed = Provider3.memoize(new KeyedFactory(18, taskCombo));
    // Two single providers and two collection providers are added interleaved, and the argument
    // pair (2, 2) counts them in that split.
    ProviderSetBuilder signalBuilder = ProviderSet.builder(2, 2);
    signalBuilder.addCollectionProvider(kindKeyed);
    signalBuilder.addProvider(dispatchIndex);
    signalBuilder.addCollectionProvider(queueSignals);
    signalBuilder.addProvider(taskKeyed);
    ProviderSet signalSet = signalBuilder.build();
    SetWrapperFactory signalSetWrapper = new SetWrapperFactory(signalSet, 24);
    Provider3 executor = kAppSolution.executorProvider;
    // signalExecutor binds the executor to the four-entry signal set. This one memoized instance
    // is shared by clockWrap, load, the three ExecutionFactory renderers, rendererFactory and the
    // ad controller.
    Provider3 signalExecutor = Provider3.memoize(new BoundFactory(executor, signalSetWrapper));
    // clockProvider is assigned here because clockWrap on the next line needs it. Later, the
    // cookie setting, hostViewProvider, selfBinder, selfQueue, rendererCore, the first-party and
    // custom-tabs renderers, clockIndex and networkSignal take the same reference.
    this.clockProvider = Provider3.memoize(new LoaderFactory3(context, appContextSupplier, 1));
    Provider3 clockWrap = Provider3.memoize(new WrapFactory(signalExecutor, this.clockProvider, 25));
    Provider3 storage = kAppSolution.storageProvider;
    Provider3 client = kAppSolution.clientProvider;
    // From here up to the large set build, each local is one signal entry; most pair a
    // kAppSolution source with the shared executor via ComboFactory, BoundFactory, MergeFactory,
    // LoaderFactory2 or RouteFactory, which also takes the scheduler.
    StoreFactory store = new StoreFactory(storage, this.requestFactory, appContextSupplier, client);
    ComboFactory storeSignal = new ComboFactory(store, executor, 25);
    Collector contextCollector = new Collector(appContextSupplier, 8);
    BoundFactory contextSignal = new BoundFactory(contextCollector, executor, 5);
    Provider3 logger = kAppSolution.loggerProvider;
    Provider3 reporter = kAppSolution.reporterProvider;
    LoaderFactory2 loggerLoader = new LoaderFactory2(logger, reporter, kAppSolution.versionInfoProvider, 3);
    ComboFactory loggerSignal = new ComboFactory(loggerLoader, executor, 26);
    Collector appCollector = new Collector(appContextSupplier, 4);
    BoundFactory appSignal = new BoundFactory(appCollector, executor, 0);
    Provider3 scheduler = kAppSolution.schedulerProvider;
    LoaderFactory2 viewStateSignal = new LoaderFactory2(kAppSolution.viewStateSource, kAppSolution.trackerProvider, scheduler, 7);
    RouteFactory audioSignal = new RouteFactory(kAppSolution.audioSource, kAppSolution.audioProvider, scheduler, executor, 5);
    RouteFactory eventSignal = new RouteFactory(kAppSolution.eventSource, kAppSolution.eventProvider, scheduler, executor, 7);
    MergeFactory storageSignal = new MergeFactory(storage, executor, 2);
    RouteFactory querySignal = new RouteFactory(kAppSolution.querySource, kAppSolution.queryProvider, scheduler, executor, 8);
    MergeFactory flagsSignal = new MergeFactory(kAppSolution.flagsProvider, executor, 1);
    LoaderFactory2 gestureSignal = new LoaderFactory2(kAppSolution.gestureProvider, scheduler, executor, 6);
    Provider3 sensor = kAppSolution.sensorProvider;
    MergeFactory sensorMerge = new MergeFactory(sensor, appContextSupplier, 4);
    BoundFactory sensorSignal = new BoundFactory(sensorMerge, executor, 7);
    Collector executorSignal = new Collector(executor, 3);
    Provider3 browser = kAppSolution.browserProvider;
    Collector browserCollector = new Collector(browser, 7);
    BoundFactory browserSignal = new BoundFactory(browserCollector, executor, 4);
    RouteFactory reportSignal = new RouteFactory(kAppSolution.reportSource, kAppSolution.reportProvider, scheduler, executor, 3);
    Collector deviceCollector = new Collector(appContextSupplier, 9);
    BoundFactory deviceSignal = new BoundFactory(deviceCollector, executor, 8);
    ValueHolder kindHolder = ValueHolder.ofNullable(kindSource);
    KindFactory kindFactory = new KindFactory(kindHolder, 2);
    ComboFactory kindSignal = new ComboFactory(kindFactory, executor, 28);
    ArgFactory timerArgs = new ArgFactory(kAppSolution.timerProvider, this.requestFactory, requestDefault, 4);
    ComboFactory timerSignal = new ComboFactory(timerArgs, executor, 29);
    Collector executorSignals = new Collector(executor, 2);
    Collector debugCollector = new Collector(debugSettings, 6);
    BoundFactory debugSignal = new BoundFactory(debugCollector, executor, 3);
    BridgeFactory requestBridge = new BridgeFactory(this.requestFactory, 4);
    BoundFactory requestSignal = new BoundFactory(requestBridge, executor, 2);
    ArgFactory metricsArgs = new ArgFactory(this.requestFactory, kAppSolution.metricsProvider, configValue, 3);
    ComboFactory metricsSignal = new ComboFactory(metricsArgs, executor, 24);
    LoaderFactory2 zoneSignal = new LoaderFactory2(kAppSolution.zoneSource, kAppSolution.zoneProvider, scheduler, 5);
    ArgFactory handlerArgs = new ArgFactory(appContextSupplier, this.requestFactory, handler, 6);
    BoundFactory handlerSignal = new BoundFactory(handlerArgs, executor, 6);
    RouteFactory mediaSignal = new RouteFactory(kAppSolution.mediaSource, kAppSolution.mediaProvider, scheduler, executor, 4);
    Collector contextEntries = new Collector(appContextSupplier, 5);
    // Unlike its neighbours, contextSignals binds to appContextSupplier rather than to the
    // executor, and it is added to the signal set as a collection provider, not a single one.
    BoundFactory contextSignals = new BoundFactory(contextEntries, appContextSupplier, 1);
    RouteFactory optionSignal = new RouteFactory(kAppSolution.optionSource, kAppSolution.optionProvider, scheduler, executor, 6);
    Collector baseCollector = new Collector(appContextSupplier, 1);
    ComboFactory baseSignal = new ComboFactory(baseCollector, executor, 27);
    // configArgs and configWrap are memoized because configWrap has many consumers: the view
    // signal, configLink, configLinkBase, configSetLink, the bidder and cache timers, and
    // trackingProvider.
    Provider3 configArgs = Provider3.memoize(new ArgFactory(config, stateSupplier, this.requestFactory, 0));
    Provider3 configWrap = Provider3.memoize(new WrapFactory(config, configArgs, 7));
    LinkFactory configLink = new LinkFactory(configWrap, 27);
    Provider3 orientation = kAppSolution.orientationProvider;
    Provider3 resource = kAppSolution.resourceProvider;
    Provider3 size = kAppSolution.sizeProvider;
    ViewFactory viewSignal = new ViewFactory(appContextSupplier, configLink, orientation, configWrap, stateProvider, this.requestFactory, fauProvider, resource, size);
    GuardFactory configGuard = new GuardFactory(config, this.requestFactory, 1);
    ProviderSetBuilder defaultsBuilder = ProviderSet.builder(1, 0);
    defaultsBuilder.addProvider(requestDefault);
    ProviderSet defaults = defaultsBuilder.build();
    // defaults is a one-element set holding only requestDefault, and defaultsSignal collects it as
    // a single signal entry.
    Collector defaultsSignal = new Collector(defaults, 0);
    ConfigValueFactory configValueBase = new ConfigValueFactory(context, 0);
    KeyedFactory configValueKeyed = new KeyedFactory(19, configValueBase);
    KindFactory valueKind = new KindFactory(valueHolder, 3);
    GuardFactory stateGuard = new GuardFactory(this.requestFactory, stateSupplier);
    Provider3 connection = kAppSolution.connectionProvider;
    Provider3 connectionStore = Provider3.memoize(new StoreFactory(connection, appContextSupplier, this.requestFactory, size, 1));
    WrapFactory connectionSignal = new WrapFactory(connectionStore, executor, 28);
    // loggerIndex is memoized because both networkSignal and loggerWrap take it, and loggerWrap in
    // turn feeds rtbRenderer.
    Provider3 loggerIndex = Provider3.memoize(new IndexedFactory(logger, 28));
    NetworkSignalFactory networkSignal = new NetworkSignalFactory(executor, requestDefault, kAppSolution.networkProvider, this.clockProvider, this.requestFactory, loggerIndex, logger, kAppSolution.permissionProvider, configValue);
    MergeFactory requestMerge = new MergeFactory(this.requestSource, configValue, 3);
    LoaderFactory2 clientSignal = new LoaderFactory2(appContextSupplier, client, executor, 4);
    IndexedFactory contextLookup = new IndexedFactory(appContextSupplier, 27);
    TaskHandlerFactory settingsSignal = new TaskHandlerFactory(settings, appContextSupplier, executor, contextLookup, this.requestFactory, handler);
    // 38 single providers and 2 collection providers follow, the collection entries being
    // executorSignals and contextSignals; the tag provider is added straight from kAppSolution
    // with no wrapper.
    ProviderSetBuilder signalSetBuilder = ProviderSet.builder(38, 2);
    signalSetBuilder.addProvider(storeSignal);
    signalSetBuilder.addProvider(contextSignal);
    signalSetBuilder.addProvider(loggerSignal);
    signalSetBuilder.addProvider(appSignal);
    signalSetBuilder.addProvider(viewStateSignal);
    signalSetBuilder.addProvider(audioSignal);
    signalSetBuilder.addProvider(eventSignal);
    signalSetBuilder.addProvider(storageSignal);
    signalSetBuilder.addProvider(querySignal);
    signalSetBuilder.addProvider(flagsSignal);
    signalSetBuilder.addProvider(gestureSignal);
    signalSetBuilder.addProvider(sensorSignal);
    signalSetBuilder.addProvider(executorSignal);
    signalSetBuilder.addProvider(browserSignal);
    signalSetBuilder.addProvider(reportSignal);
    signalSetBuilder.addProvider(deviceSignal);
    signalSetBuilder.addProvider(kindSignal);
    signalSetBuilder.addProvider(timerSignal);
    signalSetBuilder.addCollectionProvider(executorSignals);
    signalSetBuilder.addProvider(debugSignal);
    signalSetBuilder.addProvider(requestSignal);
    signalSetBuilder.addProvider(metricsSignal);
    signalSetBuilder.addProvider(zoneSignal);
    signalSetBuilder.addProvider(handlerSignal);
    signalSetBuilder.addProvider(mediaSignal);
    signalSetBuilder.addCollectionProvider(contextSignals);
    signalSetBuilder.addProvider(optionSignal);
    signalSetBuilder.addProvider(baseSignal);
    signalSetBuilder.addProvider(viewSignal);
    signalSetBuilder.addProvider(configGuard);
    signalSetBuilder.addProvider(defaultsSignal);
    signalSetBuilder.addProvider(configValueKeyed);
    signalSetBuilder.addProvider(valueKind);
    signalSetBuilder.addProvider(stateGuard);
    signalSetBuilder.addProvider(connectionSignal);
    signalSetBuilder.addProvider(kAppSolution.tagProvider);
    signalSetBuilder.addProvider(networkSignal);
    signalSetBuilder.addProvider(requestMerge);
    signalSetBuilder.addProvider(clientSignal);
    signalSetBuilder.addProvider(settingsSignal);
    ProviderSet allSignals = signalSetBuilder.build();
    Provider3 requestInfo = kAppSolution.requestInfoProvider;
    // mediationProvider is assigned before signalExecution, its first reader; core, contextLoader,
    // rendererFactory and networkHandler reuse it.
    this.mediationProvider = Provider3.memoize(new Collector(requestInfo, 17));
    Provider3 jsEngine = kAppSolution.jsEngineProvider;
    // The whole signal set reaches the rest of the graph only through this ExecutionFactory, which
    // is then passed into LoadFactory.
    ExecutionFactory signalExecution = new ExecutionFactory(appContextSupplier, allSignals, this.mediationProvider, jsEngine, 9);
    // resourceStore has two readers: resourceLink, wrapped in a one-collection set for load, and
    // trackingProviderTwo.
    Provider3 resourceStore = Provider3.memoize(new StoreFactory(config, resource, this.requestFactory, this.requestSource, 0));
    Provider3 resourceLink = Provider3.memoize(new LinkFactory(resourceStore, 3));
    ProviderSetBuilder resourceBuilder = ProviderSet.builder(0, 1);
    resourceBuilder.addCollectionProvider(resourceLink);
    ProviderSet resourceSet = resourceBuilder.build();
    Provider3 resourceSetProvider = Provider3.memoize(new SetWrapperFactory(resourceSet, 16));
    // load takes the shared signal executor, clockWrap, signalExecution and the resource set; this
    // same unmemoized instance goes to both loadQuad and AdControllerFactory.
    LoadFactory load = new LoadFactory(signalExecutor, handler, kAppSolution.sdkProvider, contextIndex, kAppSolution.trafficProvider, clockWrap, settings, rendererState, signalExecution, this.requestFactory, resourceSetProvider, configValue);
    QuadFactory loadQuad = new QuadFactory(appContextSupplier, load, task, timedTask, settings, 9);
    // loadCombo is memoized because both loadIndex and viewProviderTwo index it, with 23 and 24
    // respectively.
    Provider3 loadCombo = Provider3.memoize(new ComboFactory(loadQuad, settings, 21));
    Provider3 loadIndex = Provider3.memoize(new IndexedFactory(loadCombo, 23));
    // The renderer set has five single and two collection providers; combined with AppContext it
    // forms rendererRegistry, which rendererFactory reads.
    ProviderSetBuilder rendererBuilder = ProviderSet.builder(5, 2);
    rendererBuilder.addProvider(stateCollector);
    rendererBuilder.addProvider(binderLink);
    rendererBuilder.addProvider(loaderLink);
    rendererBuilder.addCollectionProvider(queueIndex);
    rendererBuilder.addCollectionProvider(appContextFactory);
    rendererBuilder.addProvider(signalsIndex);
    rendererBuilder.addProvider(loadIndex);
    ProviderSet rendererSet = rendererBuilder.build();
    this.rendererRegistry = Provider3.memoize(new ComboFactory(AppContext, rendererSet, 9));
    LinkFactory configLinkBase = new LinkFactory(configWrap, 0);
    Provider3 binderAdapterLink = Provider3.memoize(new PairFactory(binderProvider, 25));
    Provider3 handlerFau = Provider3.memoize(new FauFactory(appContextSupplier, this.requestFactory, handler, settings, reporter, requestInfo, debugSettings));
    Provider3 handlerLink = Provider3.memoize(new LinkFactory(handlerFau, 23));
    Provider3 exceptionLink = Provider3.memoize(new LinkFactory(kAppSolution.exceptionProvider, 21));
    Provider3 loaderAdapterLink = Provider3.memoize(new PairFactory(loader, 26));
    IndexedFactory queueAdapters = new IndexedFactory(queueWrap, 7);
    ContextFactory adapterContextFactory = new ContextFactory(AppContext, 11);
    IndexedFactory signalsAdapterIndex = new IndexedFactory(this.signalsProvider, 13);
    WrapFactory sensorWrap = new WrapFactory(appContextSupplier, sensor, 26);
    Provider3 sensorKeyed = Provider3.memoize(new KeyedFactory(17, sensorWrap));
    Provider3 jsWrap = Provider3.memoize(new WrapFactory(appContextSupplier, jsEngine, 24));
    Provider3 jsIndex = Provider3.memoize(new IndexedFactory(jsWrap, 16));
    // The adapter set has eight single and two collection providers; its wrapper is shared by core
    // and networkAdapters, so both see one set object.
    ProviderSetBuilder adapterBuilder = ProviderSet.builder(8, 2);
    adapterBuilder.addProvider(configLinkBase);
    adapterBuilder.addProvider(binderAdapterLink);
    adapterBuilder.addProvider(handlerLink);
    adapterBuilder.addProvider(exceptionLink);
    adapterBuilder.addProvider(loaderAdapterLink);
    adapterBuilder.addCollectionProvider(queueAdapters);
    adapterBuilder.addCollectionProvider(adapterContextFactory);
    adapterBuilder.addProvider(signalsAdapterIndex);
    adapterBuilder.addProvider(sensorKeyed);
    adapterBuilder.addProvider(jsIndex);
    ProviderSet adapterSet = adapterBuilder.build();
    SetWrapperFactory adapterSetWrapper = new SetWrapperFactory(adapterSet, 11);
    Provider3 geo = kAppSolution.geoProvider;
    // core is not memoized and has one consumer, the ad controller.
    CoreFactory core = new CoreFactory(appHolder, appContextSupplier, handler, this.requestFactory, requestDefault, this.mediationProvider, fauProvider, executor, geo, adapterSetWrapper);
    SingleFactory measurementSetting = new SingleFactory(kAppSolution.measurementSupplier, 12);
    SingleFactory inspectorData = new SingleFactory(debugSettings, 9);
    // The two named settings are inserted in order into a plain ProviderMap, with capacity 2
    // matching the two puts.
    LinkedHashMap settingMap = CollectionUtil.newLinkedHashMap(2);
    settingMap.put("setAppMeasurementNPA", measurementSetting);
    settingMap.put("setInspectorServerData", inspectorData);
    ProviderMap settingProviders = new ProviderMap(settingMap);
    SingleFactory cookieSetting = new SingleFactory(this.clockProvider, 13);
    SingleFactory browserSetting = new SingleFactory(browser, 11);
    Provider3 urlOptOut = Provider3.memoize(new SingleFactory(settings, 6));
    SingleFactory verticalOptOut = new SingleFactory(settings, 7);
    SingleFactory consentConfig = new SingleFactory(appContextSupplier, 10);
    SingleFactory inspectorGesture = new SingleFactory(debugSettings, 8);
    SingleFactory testMode = new SingleFactory(debugSettings, 14);
    StaticProvider privacyConsent = StaticProviders.of(PrivacyConsentSetting.INSTANCE);
    KeyedFactory topicsApi = new KeyedFactory(0, contextLookup);
    // The nine string-keyed entries match the builder's capacity argument; the values mix plain
    // factories, one memoized provider (urlOptOut) and one static provider.
    ProviderMapBuilder invokeBuilder = new ProviderMapBuilder(9);
    invokeBuilder.put("setCookie", cookieSetting);
    invokeBuilder.put("setRenderInBrowser", browserSetting);
    invokeBuilder.put("contentUrlOptedOutSetting", urlOptOut);
    invokeBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
    invokeBuilder.put("setAppMeasurementConsentConfig", consentConfig);
    invokeBuilder.put("setInspectorGesture", inspectorGesture);
    invokeBuilder.put("setTestMode", testMode);
    invokeBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
    invokeBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
    ProviderMap invokeProviders = invokeBuilder.build();
    // settingCombo merges the two-entry and nine-entry maps, eleven keys in all, and its only
    // consumer is the ad controller.
    ComboFactory settingCombo = new ComboFactory(settingProviders, invokeProviders, 2);
    LoaderFactory2 viewLoader = new LoaderFactory2(kAppSolution.viewProvider, kAppSolution.keyProvider, jsEngine, 2);
    // loaderProvider must exist before hostQuad, which takes it; recursiveRenderer,
    // rendererFactory and the ad controller reuse the same reference.
    this.loaderProvider = Provider3.memoize(new LoaderFactory3(context, this.requestSource, 0));
    QuadFactory hostQuad = new QuadFactory(hostFactory, config, viewLoader, this.loaderProvider, geo);
    // hostProvider wraps the hostFactory argument with config, viewLoader, loaderProvider and geo;
    // it is shared by hostViewProvider, recursiveRenderer, rendererRoute and rendererFactory.
    Provider3 hostProvider = Provider3.memoize(hostQuad);
    ConfigValueFactory hostConfigValue = new ConfigValueFactory(context, 2);
    Provider3 display = Provider3.memoize(DisplayDefaults.INSTANCE);
    this.hostViewProvider = Provider3.memoize(new ViewFactory(hostProvider, handler, configLink, orientation, this.clockProvider, hostConfigValue, display, config, connection));
    // selfHolder captures this before the constructor finishes. Every field assigned after this
    // line, including contextLoader, adControllerProvider and the bidder, cache, auction, tracking
    // and view fields, is still null here, so code reached through selfHolder must not read those
    // fields during construction.
    ValueHolder selfHolder = ValueHolder.of(this);
    BinderFactory selfBinder = new BinderFactory(this.clockProvider, selfHolder, 5);
    WrapFactory loggerWrap = new WrapFactory(loggerIndex, logger, 27);
    Provider3 window = kAppSolution.windowProvider;
    // Three renderers are ExecutionFactory instances over signalExecutor and window, differing in
    // their extra arguments and integers (2, 7 and 8); the renderer map keys them as
    // RtbRendererInterstitial, ThirdPartyRenderer and CustomRenderer.
    ExecutionFactory rtbRenderer = new ExecutionFactory(signalExecutor, window, selfBinder, loggerWrap, 2);
    QueueFactory selfQueue = new QueueFactory(this.clockProvider, handler, selfHolder, 1);
    ExecutionFactory thirdPartyRenderer = new ExecutionFactory(signalExecutor, window, kAppSolution.extrasProvider, selfQueue, 7);
    // contextLoader is assigned before rendererCore, its only reader inside the constructor.
    this.contextLoader = Provider3.memoize(new LoaderFactory2(appContextSupplier, executor, this.mediationProvider, 0));
    LinkFactory deviceInfoLink = new LinkFactory(kAppSolution.deviceInfo, 26);
    Provider3 history = kAppSolution.historyProvider;
    Provider3 rendererCore = Provider3.memoize(new CoreFactory(this.clockProvider, connection, this.contextLoader, handler, kAppSolution.preferences, quadProvider, deviceInfoLink, history, kAppSolution.idProvider, jsEngine, 3));
    Provider3 cache = kAppSolution.cacheProvider;
    FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(this.clockProvider, handler, this.requestFactory, cache, selfHolder, rendererCore, history, fauProvider, jsEngine, 1);
    // cursorSource is passed straight into CursorFactory twice, with 0 here and 1 for the
    // recursive renderer, without the ValueHolder wrapping that valueSource and kindSource get.
    CursorFactory cursor = new CursorFactory(cursorSource, 0);
    KindFactory selfKind = new KindFactory(selfHolder, 1);
    ExecutionFactory customRenderer = new ExecutionFactory(signalExecutor, window, cursor, selfKind, 8);
    CustomTabsRendererFactory customTabsRenderer = new CustomTabsRendererFactory(this.clockProvider, cache, selfHolder, browser, jsEngine);
    ConfigValueFactory recursiveConfigValue = new ConfigValueFactory(context, 3);
    CursorFactory recursiveCursor = new CursorFactory(cursorSource, 1);
    ContextFactory recursiveContextFactory = new ContextFactory(AppContext, 14);
    TaskHandlerFactory recursiveRenderer = new TaskHandlerFactory(appHolder, recursiveConfigValue, recursiveCursor, recursiveContextFactory, hostProvider, this.loaderProvider, 2);
    // The six renderers are keyed by string in insertion order with capacity 6, so adding a
    // renderer needs both an entry here and a matching capacity.
    LinkedHashMap rendererMap = CollectionUtil.newLinkedHashMap(6);
    rendererMap.put("RtbRendererInterstitial", rtbRenderer);
    rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
    rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
    rendererMap.put("CustomRenderer", customRenderer);
    rendererMap.put("CustomTabsRenderer", customTabsRenderer);
    rendererMap.put("RecursiveRenderer", recursiveRenderer);
    ProviderMap rendererProviders = new ProviderMap(rendererMap);
    // rendererKeyed is shared by rendererRoute and rendererFactory, so both look renderers up in
    // one map object.
    Provider3 rendererKeyed = Provider3.memoize(new KeyedFactory(7, rendererProviders));
    RouteFactory rendererRoute = new RouteFactory(executor, rendererKeyed, hostProvider, this.hostViewProvider, 2);
    // rendererFactory takes the registry, the host and host-view providers, the keyed renderers
    // and the route built above; its only consumer is the ad controller.
    RendererFactory rendererFactory = new RendererFactory(appContextSupplier, signalExecutor, hostProvider, this.rendererRegistry, this.hostViewProvider, geo, rendererKeyed, executor, this.loaderProvider, this.mediationProvider, rendererRoute, fauProvider);
    LinkFactory configSetLink = new LinkFactory(configWrap, 1);
    Provider3 binderConfigLink = Provider3.memoize(new PairFactory(binderProvider, 23));
    ProviderSetBuilder configSetBuilder = ProviderSet.builder(2, 0);
    configSetBuilder.addProvider(configSetLink);
    configSetBuilder.addProvider(binderConfigLink);
    ProviderSet configSet = configSetBuilder.build();
    Provider3 configSetProvider = Provider3.memoize(new SetWrapperFactory(configSet, 15));
    // emptyHolder wraps null and is passed as one of the ad controller's arguments.
    ValueHolder emptyHolder = ValueHolder.ofNullable(null);
    IndexedFactory networkContextIndex = new IndexedFactory(appContextSupplier, 21);
    IndexedFactory eventIndex = new IndexedFactory(kAppSolution.eventHandler, 22);
    // networkQuad is shared by networkCombo, paired with a context index, and clockNetwork, paired
    // with a clock index, so both see the same quad object.
    QuadFactory networkQuad = new QuadFactory(appContextSupplier, kAppSolution.networkSupplier, eventIndex, kAppSolution.adapterProvider, requestInfo);
    ComboFactory networkCombo = new ComboFactory(networkContextIndex, networkQuad, 19);
    IndexedFactory clockIndex = new IndexedFactory(this.clockProvider, 19);
    ComboFactory clockNetwork = new ComboFactory(clockIndex, networkQuad, 17);
    TaskHandlerFactory networkHandler = new TaskHandlerFactory(appContextSupplier, this.requestFactory, clockNetwork, executor, task, this.mediationProvider);
    LinkedHashMap networkMap = CollectionUtil.newLinkedHashMap(1);
    networkMap.put("Network", networkHandler);
    // The single "Network" entry is held in a LazyProviderMap rather than the ProviderMap used for
    // the other maps, and then combined with the shared adapter set.
    LazyProviderMap networkProviders = new LazyProviderMap(networkMap);
    ComboFactory networkAdapters = new ComboFactory(networkProviders, adapterSetWrapper, 18);
    // adControllerProvider ends the main chain: it joins core, the bridge, the signal executor,
    // the settings maps, rendererFactory, the config set, the network pieces, load and
    // loaderProvider, all of which are built above.
    this.adControllerProvider = Provider3.memoize(new AdControllerFactory(core, this.requestFactory, signalExecutor, settingCombo, rendererFactory, configSetProvider, emptyHolder, networkCombo, load, networkAdapters, this.loaderProvider));
    this.bidderSource = new IndexedFactory(queueWrap, 5);
    // The ConstantFactory fields take integers (19, 21, 23, 25, 24 and 22), except bidderConfig,
    // which takes AppContext; the constructor never reads any of them back.
    this.bidderLimit = new ConstantFactory(19);
    this.bidderTimer = new SingleFactory(configWrap, 27);
    this.bidderEntry = new IndexedFactory(queueWrap, 3);
    this.bidderAdapter = new ContextFactory(AppContext, 5);
    // serviceKind is a local whose only reader is bidderProvider.
    Provider3 serviceKind = Provider3.memoize(NEServiceKind.INSTANCE);
    this.bidderProvider = new PairFactory(serviceKind, 9);
    // configReader is built straight from the config factory argument, separate from the
    // ServiceBridge built over that same argument.
    this.configReader = new ConfigReader(context);
    this.cacheAdapter = new ContextFactory(AppContext, 10);
    this.cacheTimer = new SingleFactory(configWrap, 28);
    this.cacheProvider = Provider3.memoize(new PairFactory(binderProvider, 22));
    this.cacheSource = new IndexedFactory(queueWrap, 10);
    this.cacheAdapterTwo = new ContextFactory(AppContext, 4);
    this.cacheLimit = new ConstantFactory(21);
    this.cacheTimerTwo = new SingleFactory(configWrap, 26);
    this.auctionProvider = Provider3.memoize(new PairFactory(binderProvider, 20));
    this.auctionSource = new IndexedFactory(queueWrap, 9);
    this.auctionAdapter = new ContextFactory(AppContext, 1);
    this.auctionLimit = new ConstantFactory(23);
    this.auctionLimitTwo = new ConstantFactory(25);
    this.auctionAdapterTwo = new ContextFactory(AppContext, 13);
    this.trackingProvider = Provider3.memoize(new SingleFactory(configWrap, 29));
    this.trackingProviderTwo = Provider3.memoize(new LinkFactory(resourceStore, 2));
    this.trackingProviderThree = Provider3.memoize(new PairFactory(binderProvider, 24));
    this.trackingProviderFour = Provider3.memoize(new PairFactory(loader, 28));
    // viewSource is the only use of the settingsHolder parameter anywhere in the constructor.
    this.viewSource = new IndexedFactory(settingsHolder, queueWrap);
    this.viewAdapter = new ContextFactory(AppContext, 6);
    this.bidderConfig = new ConstantFactory(AppContext);
    // viewProvider reuses jsWrap, which the adapter set also indexes with 16; here the integer is
    // 15.
    this.viewProvider = Provider3.memoize(new IndexedFactory(jsWrap, 15));
    this.viewProviderTwo = Provider3.memoize(new IndexedFactory(loadCombo, 24));
    IndexedFactory queueEntries = new IndexedFactory(queueWrap, 8);
    ContextFactory entriesContextFactory = new ContextFactory(AppContext, 12);
    // The entries set has zero single and two collection providers: the queue entries and a
    // context factory over AppContext.
    ProviderSetBuilder entriesBuilder = ProviderSet.builder(0, 2);
    entriesBuilder.addCollectionProvider(queueEntries);
    entriesBuilder.addCollectionProvider(entriesContextFactory);
    ProviderSet entries = entriesBuilder.build();
    this.viewProviderThree = Provider3.memoize(new SetWrapperFactory(entries, 14));
    this.viewFactory = new ContextFactory(AppContext, 0);
    // viewHolder is an EmptyFactory built with no arguments, so it has no link to the rest of the
    // graph.
    this.viewHolder = new EmptyFactory();
    this.viewAdapterThree = new ContextFactory(AppContext, 3);
    ContextFactory viewContextFactory = new ContextFactory(AppContext, 8);
    // This set holds one collection provider, a context factory over AppContext, and
    // viewProviderFour wraps it.
    ProviderSetBuilder viewBuilder = ProviderSet.builder(0, 1);
    viewBuilder.addCollectionProvider(viewContextFactory);
    ProviderSet viewSet = viewBuilder.build();
    this.viewProviderFour = Provider3.memoize(new SetWrapperFactory(viewSet, 7));
    this.viewLimitTwo = new ConstantFactory(24);
    this.viewLimitThree = new ConstantFactory(22);
  }
}

/*
 * Builds one scope's object graph in a single constructor, using provider and factory nodes. Most
 * shared inputs come from the parent AppComponent; the modules, settings store, sources and
 * optional targets are passed in as arguments. Statements run top to bottom, and each local or
 * field is made only from values created above it. Intermediate nodes are grouped into sets and
 * string- or type-keyed maps, and those groups feed larger nodes such as the root binding, the
 * loader binding and the renderer selector. Everything that outside code reads is a public final
 * field, chiefly componentProvider, which gathers the service binding, both setter maps, the
 * loader, the root binding and the adapter map.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;

/**
 * Final, with only public final fields and one constructor, so every node is fixed once
 * construction returns; nothing in this class replaces a binding afterwards.
 */
public final class AppComponentImpl extends  BaseComponent {
  /**
   * Java runs this field initializer after the superclass constructor and before the constructor
   * body, so the self reference is already set while the wiring below executes.
   */
  public final AppComponentImpl appComponentImpl = this;

  /**
   * Parent component; the constructor reads dozens of its providers (contextFactory,
   * taskRunnerProvider, configFactory, packageProvider and more), so nodes built here are wired to
   * the parent's instances.
   */
  public final AppComponent appComponent;

  /**
   * The same store passed in; it also backs settingsFactory and the settingsStoreBinding handed to
   * both RendererConfigFactory instances.
   */
  public final SettingsStore settingsStore;

  /**
   * Built from displayModule alone, and the same instance is passed into many nodes below:
   * multiProvider, bridgeProvider, several tasks, rootBinding, the renderer chains and
   * componentProvider.
   */
  public final ServiceBridge serviceBridge;

  /**
   * Memoized view of the parent's stateProvider. It is assigned first so that serviceBinding,
   * contextProvider, taskSetBinding, loaderBinding and the network adapter can all receive it.
   */
  public final Provider3 sharedStateProvider;

  /**
   * Memoized LinkedFactory over serviceBridge. It must be assigned before multiProvider, which
   * takes it, and it also feeds optionalDisplayProvider, inspector state, queue state and the
   * display bridge task.
   */
  public final Provider3 bridgeProvider;

  /**
   * Built from displayModule and the parent context factory. It reaches the cookie setter, the
   * request task, optional dispatch, three renderer scopes, serviceProvider and the store chain,
   * so its assignment must stay ahead of all of them.
   */
  public final Provider3 optionalProvider;

  /**
   * Same OptionalProvider type as optionalProvider, but built over bridgeProvider with trailing 0
   * instead of the context factory with 1. It is shared by loadStateProvider, the recursive
   * renderer, loaderBinding and componentProvider.
   */
  public final Provider3 optionalDisplayProvider;

  /**
   * Wraps settingsStore. It is used twice: as an element source of settingsSet through a
   * DelegatingFactory, and as a direct input of rendererSelectorProvider.
   */
  public final SettingsFactory settingsFactory;

  /**
   * Combines eventModule with callbackSet, the set of seven single and two collection callback
   * sources; assigned before loaderBinding, which takes it.
   */
  public final Provider3 eventSetProvider;

  /**
   * BundleFactory over loadStateProvider, loader defaults and display config; rendererTask and
   * loaderBinding both receive it, so they must come after this assignment.
   */
  public final Provider3 loaderProvider;

  /**
   * Joins the context factory, task runner and sharedStateProvider; serviceProvider takes it, so
   * it is assigned first.
   */
  public final Provider3 contextProvider;

  /**
   * Feeds renderStateProvider and FirstPartyFactory, which makes it an input to every first-party
   * renderer node.
   */
  public final Provider3 serviceProvider;

  /**
   * Top node of the graph, assigned once all of its eleven inputs exist.
   */
  public final Provider3 componentProvider;

  /**
   * registryReader, registryWriter, registryObserver and registryCleaner are UnaryFactory views
   * over the same registryStateProvider and differ only in their trailing int.
   */
  public final UnaryFactory registryReader;

  /**
   * Like formatFactory, levelFactory, modeFactory and flagFactory, this is a ConstantFactory built
   * from an int alone, with no other node as input.
   */
  public final ConstantFactory statusFactory;

  /**
   * packageVersionValue, packageNameValue and packageSignatureValue are ValueFactory views over
   * packageStateProvider; packageInstallerProvider is a fourth such view but memoized.
   */
  public final ValueFactory packageVersionValue;

  public final UnaryFactory registryWriter;

  /**
   * Each ModuleFactory field is a view over the constructor's eventModule, told apart from the
   * others only by its int.
   */
  public final ModuleFactory eventSink;

  /**
   * Wraps displayModule directly, with no index and no other input.
   */
  public final DisplayProvider displayHandle;

  public final ModuleFactory eventFilter;

  public final ValueFactory packageNameValue;

  /**
   * viewAttachProvider, viewDetachProvider and viewMeasureProvider are memoized BindingFactory
   * views over viewRequestProvider, the same source used by the view listener, handler and state
   * nodes.
   */
  public final Provider3 viewAttachProvider;

  public final UnaryFactory registryObserver;

  public final ModuleFactory eventSource;

  public final ValueFactory packageSignatureValue;

  public final Provider3 viewDetachProvider;

  public final UnaryFactory registryCleaner;

  public final ModuleFactory eventMapper;

  public final ConstantFactory formatFactory;

  public final ConstantFactory levelFactory;

  public final ModuleFactory eventLogger;

  public final Provider3 packageInstallerProvider;

  public final Provider3 queueDrainProvider;

  public final Provider3 viewMeasureProvider;

  /**
   * Third memoized BindingFactory over timedDisplayProvider, next to the timed display listener
   * and handler inside the sets.
   */
  public final Provider3 timedDisplayRefreshProvider;

  /**
   * The only place adapterSource is read; it is paired with registryStateProvider.
   */
  public final UnaryFactory adapterRegistryBinding;

  public final ModuleFactory eventTracker;

  /**
   * Built from eventModule rather than from an int like the other ConstantFactory fields.
   */
  public final ConstantFactory eventConstantFactory;

  /**
   * Shares threadStateProvider with threadListenerProvider, which sits in the listener set.
   */
  public final Provider3 threadPoolProvider;

  /**
   * Shares configuredRootProvider with rootListenerProvider, so both reach the same root chain.
   */
  public final Provider3 rootRefreshProvider;

  /**
   * Consumer over a set made from two collection providers, one over registry state and one over
   * eventModule.
   */
  public final Provider3 registryEventSetProvider;

  public final ModuleFactory eventRouter;

  public final EmptyFactory emptyFactory;

  public final ModuleFactory eventBuffer;

  /**
   * Wraps eventModule with no index, unlike the indexed ModuleFactory fields.
   */
  public final ModuleProvider eventModuleProvider;

  public final ModuleFactory eventReporter;

  /**
   * Another view over inspectorStateProvider, alongside inspectorListener and inspectorHandler.
   */
  public final UnaryFactory inspectorSessionBinding;

  public final ConstantFactory modeFactory;

  /**
   * Consumer over a set holding one eventModule collection provider.
   */
  public final Provider3 eventSetDispatchProvider;

  public final ConstantFactory flagFactory;

  /**
   * requestSource, adapterSource, loadModule, viewTarget and callbackTarget are each read in one
   * place. displayModule and eventModule are wrapped in many nodes that differ by index, and
   * settingsStore is stored and also bound twice.
   */
  public AppComponentImpl(AppComponent appComponent, RequestSource requestSource,
      SettingsStore settingsStore, AdapterSource adapterSource, EventModule eventModule,
      DisplayModule displayModule, LoadModule loadModule, ViewTarget viewTarget,
      CallbackTarget callbackTarget) {
    this.appComponent = appComponent;
    this.settingsStore = settingsStore;
    // Built before any provider because bridgeProvider and multiProvider, the next nodes, take it.
    this.serviceBridge = new ServiceBridge(displayModule);
    this.sharedStateProvider = Provider3.memoize(new IndexedProvider(appComponent.stateProvider, 17));
    this.bridgeProvider = Provider3.memoize(new LinkedFactory(this.serviceBridge, 2));
    // Used raw (not memoized) in multiProvider, serviceBinding, settingsSet, telemetrySource and
    // nativeTask.
    SharedBinding sharedBinding = SharedBindings.INSTANCE;
    // The most widely shared local. It feeds the timed display, default listener state,
    // serviceBinding, bundleTask, render state, the whole first-party chain and loaderBinding.
    Provider3 multiProvider = Provider3.memoize(new MultiProvider(appComponent.contextFactory, appComponent.timeProvider, appComponent.clockFactory, this.serviceBridge, this.bridgeProvider, sharedBinding, appComponent.loggerProvider));
    Provider3 clockStateProvider = Provider3.memoize(new TripleFactory(appComponent.packageProvider, appComponent.clockFactory, this.serviceBridge, 0));
    // Reads packageProvider twice, once directly and once through clockStateProvider. Views with
    // different ints come from it: the listener handler, packageStateBinding, packageStateListener
    // and four ValueFactory fields.
    Provider3 packageStateProvider = Provider3.memoize(new PairFactory(appComponent.packageProvider, clockStateProvider, 7));
    // Not memoized; it goes into the listener set as a single provider.
    ProviderWrapper packageStateHandler = new ProviderWrapper(packageStateProvider, 0);
    UnaryFactory contextBinding = new UnaryFactory(appComponent.contextFactory, 18);
    // Memoized instance binding that reaches both requestProvider and rootBinding.
    Provider3 handlerProvider = Provider3.memoize(HandlerBindings.INSTANCE);
    ConstantFactory constantBinding = ConstantBindings.INSTANCE;
    // Shared by viewRequestProvider, sourceBinding, serviceProvider and firstPartyBinding, so all
    // request-based nodes use this one memoized node.
    Provider3 requestProvider = Provider3.memoize(new MultiFactory(appComponent.contextFactory, contextBinding, appComponent.executorFactory, constantBinding, handlerProvider));
    // viewTarget and callbackTarget are the only constructor arguments wrapped with ofNullable;
    // this instance is also used by viewTargetTask.
    InstanceProvider viewTargetInstance = InstanceProvider.ofNullable(viewTarget);
    // Source of six BindingFactory views, with ints 25, 21, 23, 20, 22 and 24, spread over the
    // listener set, callback set, state set and three fields.
    Provider3 viewRequestProvider = Provider3.memoize(new BoundFactory(requestProvider, viewTargetInstance, 1));
    Provider3 viewListenerProvider = Provider3.memoize(new BindingFactory(viewRequestProvider, 25));
    Provider3 configStateProvider = Provider3.memoize(new MultiProvider(appComponent.contextFactory, this.serviceBridge, appComponent.executorFactory, appComponent.configFactory, appComponent.clientProvider, appComponent.stateProvider, appComponent.inspectorProvider));
    Provider3 configListenerProvider = Provider3.memoize(new ProviderWrapper(configStateProvider, 23));
    Provider3 visibilityListenerProvider = Provider3.memoize(new ProviderWrapper(appComponent.visibilityProvider, 21));
    Provider3 displayStateProvider = Provider3.memoize(new DisplayFactory(displayModule, 1));
    // Combines multiProvider, the time provider and displayStateProvider. Three BindingFactory
    // views come from it, with ints 26, 27 and 28.
    Provider3 timedDisplayProvider = Provider3.memoize(new TernaryFactory(multiProvider, appComponent.timeProvider, displayStateProvider, 1));
    Provider3 timedDisplayListenerProvider = Provider3.memoize(new BindingFactory(timedDisplayProvider, 26));
    // Pairs the parent registryProvider with appInstance. Eight UnaryFactory views with different
    // ints come from it, plus adapterRegistryBinding.
    Provider3 registryStateProvider = Provider3.memoize(new PairFactory(appComponent.registryProvider, appComponent.appInstance, 22));
    UnaryFactory registryListeners = new UnaryFactory(registryStateProvider, 7);
    // Added as a collection provider, not a single provider, as is registryListeners above.
    ModuleFactory eventListeners = new ModuleFactory(eventModule, 11);
    Provider3 inspectorStateProvider = Provider3.memoize(new TripleFactory(appComponent.inspectorProvider, this.serviceBridge, this.bridgeProvider, 2));
    UnaryFactory inspectorListener = new UnaryFactory(inspectorStateProvider, 13);
    PairFactory networkStateBinding = new PairFactory(appComponent.contextFactory, appComponent.networkProvider, 26);
    // DelegatingFactory takes its int first and the wrapped node second, the reverse of most
    // factories here.
    Provider3 networkListenerProvider = Provider3.memoize(new DelegatingFactory(17, networkStateBinding));
    Provider3 threadStateProvider = Provider3.memoize(new PairFactory(appComponent.contextFactory, appComponent.threadProvider, 24));
    Provider3 threadListenerProvider = Provider3.memoize(new UnaryFactory(threadStateProvider, 16));
    // The counts match the calls below: eight addProvider calls and two addCollectionProvider
    // calls.
    SetProviderBuilder listenerSetBuilder = SetProvider.builder(8, 2);
    listenerSetBuilder.addProvider(packageStateHandler);
    listenerSetBuilder.addProvider(viewListenerProvider);
    listenerSetBuilder.addProvider(configListenerProvider);
    listenerSetBuilder.addProvider(visibilityListenerProvider);
    listenerSetBuilder.addProvider(timedDisplayListenerProvider);
    listenerSetBuilder.addCollectionProvider(registryListeners);
    listenerSetBuilder.addCollectionProvider(eventListeners);
    listenerSetBuilder.addProvider(inspectorListener);
    listenerSetBuilder.addProvider(networkListenerProvider);
    listenerSetBuilder.addProvider(threadListenerProvider);
    SetProvider listenerSet = listenerSetBuilder.build();
    // Used twice: by serviceBinding and by adapterBinding for the network adapter map.
    SetConsumerFactory listenerSetFactory = new SetConsumerFactory(listenerSet, 11);
    // Raw ServiceProvider whose only consumer is componentProvider, gathering the app instance,
    // bridge, shared state, multiProvider, task runner, flags and listener set.
    ServiceProvider serviceBinding = new ServiceProvider(appComponent.appInstance, appComponent.contextFactory, appComponent.executorFactory, this.serviceBridge, sharedBinding, this.sharedStateProvider, multiProvider, appComponent.taskRunnerProvider, appComponent.flagsProvider, listenerSetFactory);
    Provider3 signalsProvider = Provider3.memoize(SignalsBindings.INSTANCE);
    Provider3 rendererProvider = Provider3.memoize(RendererBindings.INSTANCE);
    int mapSentinel = MapProvider.sentinel;
    // A LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER; the argument 2
    // matches the two entries put below.
    LinkedHashMap sourceMap = MapUtils.newLinkedHashMap(2);
    SourceType signalsType = SourceType.SIGNALS;
    // Each key and provider passes through Checks.checkNotNull with a label naming which argument
    // is checked, before it is put into the map.
    Checks.checkNotNull("key", signalsType);
    Checks.checkNotNull("provider", signalsProvider);
    sourceMap.put(signalsType, signalsProvider);
    SourceType rendererType = SourceType.RENDERER;
    Checks.checkNotNull("key", rendererType);
    Checks.checkNotNull("provider", rendererProvider);
    sourceMap.put(rendererType, rendererProvider);
    MapProvider sourceMapProvider = new MapProvider(sourceMap);
    // Pairs requestProvider with the two-entry source map; the result is wrapped by
    // DelegatingFactory 16 and added to handlerSet as a collection provider.
    BinaryFactory sourceBinding = new BinaryFactory(requestProvider, sourceMapProvider, 14);
    Provider3 sourceListenerProvider = Provider3.memoize(new DelegatingFactory(16, sourceBinding));
    // Two single providers and no collection providers, matching the counts 2 and 0.
    SetProviderBuilder defaultListenerSetBuilder = SetProvider.builder(2, 0);
    defaultListenerSetBuilder.addProvider(PrimaryListenerBindings.INSTANCE);
    defaultListenerSetBuilder.addProvider(SecondaryListenerBindings.INSTANCE);
    SetProvider defaultListenerSet = defaultListenerSetBuilder.build();
    Provider3 defaultListenerStateProvider = Provider3.memoize(new MergingFactory(multiProvider, defaultListenerSet, appComponent.packageProvider, 11));
    Provider3 defaultListenersProvider = Provider3.memoize(new UnaryFactory(defaultListenerStateProvider, 0));
    UnaryFactory registryHandlers = new UnaryFactory(registryStateProvider, 11);
    Provider3 timerProvider = Provider3.memoize(TimerBindings.INSTANCE);
    UnaryFactory contextHandler = new UnaryFactory(appComponent.contextFactory, 25);
    // environmentBinding is reused raw by rootTaskBinding, while this chain adds configFactory and
    // then timerProvider before DelegatingFactory 18 wraps it for handlerSet.
    BinaryFactory environmentBinding = new BinaryFactory(contextHandler, appComponent.environmentProvider, 20);
    BinaryFactory configuredEnvironment = new BinaryFactory(environmentBinding, appComponent.configFactory, 22);
    BinaryFactory timedEnvironment = new BinaryFactory(timerProvider, configuredEnvironment, 23);
    Provider3 environmentListenerProvider = Provider3.memoize(new DelegatingFactory(18, timedEnvironment));
    // Two collection providers (source listeners, registry handlers) and two single ones (default
    // and environment listeners).
    SetProviderBuilder handlerSetBuilder = SetProvider.builder(2, 2);
    handlerSetBuilder.addCollectionProvider(sourceListenerProvider);
    handlerSetBuilder.addProvider(defaultListenersProvider);
    handlerSetBuilder.addCollectionProvider(registryHandlers);
    handlerSetBuilder.addProvider(environmentListenerProvider);
    SetProvider handlerSet = handlerSetBuilder.build();
    SetConsumerFactory handlerSetFactory = new SetConsumerFactory(handlerSet, 24);
    Provider3 taskRunnerProvider = appComponent.taskRunnerProvider;
    // Joins the task runner with the handler set consumer. It is consumed by
    // optionalDispatchProvider, rootBinding, the third-party and RTB renderer factories,
    // loaderBinding and componentProvider.
    Provider3 handlerDispatchProvider = Provider3.memoize(new CombiningFactory(taskRunnerProvider, handlerSetFactory));
    ValueFactory measurementNpaSetter = new ValueFactory(appComponent.measurementFactory, 12);
    ValueFactory inspectorServerDataSetter = new ValueFactory(appComponent.inspectorProvider, 9);
    // The two setters built from plain LinkedHashMap entries. The keys are bare strings, so a
    // mistyped key still compiles.
    LinkedHashMap primarySetters = MapUtils.newLinkedHashMap(2);
    primarySetters.put("setAppMeasurementNPA", measurementNpaSetter);
    primarySetters.put("setInspectorServerData", inspectorServerDataSetter);
    MapProvider primarySetterMap = new MapProvider(primarySetters);
    // Must be assigned here, ahead of the cookie setter that reads this field.
    this.optionalProvider = Provider3.memoize(new OptionalProvider(displayModule, appComponent.contextFactory, 1));
    ValueFactory cookieSetter = new ValueFactory(this.optionalProvider, 13);
    ValueFactory renderInBrowserSetter = new ValueFactory(appComponent.browserProvider, 11);
    // The only memoized entry among the nine secondary setters. privacyConsentSetter goes through
    // SingleCheckFactory instead, and the rest are raw.
    Provider3 contentUrlOptOutProvider = Provider3.memoize(new ValueFactory(appComponent.configFactory, 6));
    ValueFactory contentVerticalOptOutSetter = new ValueFactory(appComponent.configFactory, 7);
    ValueFactory measurementConsentSetter = new ValueFactory(appComponent.contextFactory, 10);
    ValueFactory inspectorGestureSetter = new ValueFactory(appComponent.inspectorProvider, 8);
    ValueFactory testModeSetter = new ValueFactory(appComponent.inspectorProvider, 14);
    SingleCheckProvider privacyConsentSetter = SingleCheckFactory.create(PrivacyConsentBindings.INSTANCE);
    // topicsBinding is also passed to configTask, so the topics setter and the config task share
    // this node.
    UnaryFactory topicsBinding = new UnaryFactory(appComponent.contextFactory, 27);
    DelegatingFactory topicsSetter = new DelegatingFactory(0, topicsBinding);
    // Capacity 9 matches the nine put calls that follow.
    MapProviderBuilder setterMapBuilder = new MapProviderBuilder(9);
    setterMapBuilder.put("setCookie", cookieSetter);
    setterMapBuilder.put("setRenderInBrowser", renderInBrowserSetter);
    setterMapBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutProvider);
    setterMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutSetter);
    setterMapBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetter);
    setterMapBuilder.put("setInspectorGesture", inspectorGestureSetter);
    setterMapBuilder.put("setTestMode", testModeSetter);
    setterMapBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetter);
    setterMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetter);
    MapProvider secondarySetterMap = setterMapBuilder.build();
    // Merges the two-entry and nine-entry setter maps into one node, which only componentProvider
    // receives.
    BinaryFactory settingSetterBinding = new BinaryFactory(primarySetterMap, secondarySetterMap, 2);
    TernaryFactory webStorageBinding = new TernaryFactory(appComponent.webStorageProvider, appComponent.uiThreadProvider, appComponent.threadProvider, 2);
    this.optionalDisplayProvider = Provider3.memoize(new OptionalProvider(displayModule, this.bridgeProvider, 0));
    // The only place loadModule is read. optionalDisplayProvider must be assigned first, and this
    // memoized load state then reaches the loader, both renderer config factories, rendererTask
    // and loaderBinding.
    Provider3 loadStateProvider = Provider3.memoize(new MultiFactory(loadModule, appComponent.packageProvider, webStorageBinding, this.optionalDisplayProvider, appComponent.flagsProvider));
    // Shared by clockedContextListener in the callback set and by bundleTask in the task set.
    Provider3 clockedContextProvider = Provider3.memoize(new JoinFactory(appComponent.contextFactory, appComponent.clockFactory, 6));
    IndexedProvider clockedContextListener = new IndexedProvider(clockedContextProvider, 14);
    Provider3 viewHandlerProvider = Provider3.memoize(new BindingFactory(viewRequestProvider, 21));
    Provider3 timedDisplayHandlerProvider = Provider3.memoize(new BindingFactory(timedDisplayProvider, 27));
    UnaryFactory registryCallbacks = new UnaryFactory(registryStateProvider, 4);
    ModuleFactory eventCallbacks = new ModuleFactory(eventModule, 2);
    UnaryFactory inspectorHandler = new UnaryFactory(inspectorStateProvider, 14);
    // Pairs handler dispatch with optionalProvider; it reaches rootBinding only.
    Provider3 optionalDispatchProvider = Provider3.memoize(new PairFactory(handlerDispatchProvider, this.optionalProvider, 25));
    // Each local from here through configTask becomes one entry of taskSet. Many pair a source
    // with taskRunnerProvider through a Binary, Combining, Join or Quad factory, while others such
    // as cacheTask, trackerTask and consentTask take no task runner.
    QuadProvider uriBinding = new QuadProvider(appComponent.uriProvider, this.serviceBridge, appComponent.contextFactory, appComponent.deviceProvider);
    BinaryFactory uriTask = new BinaryFactory(uriBinding, taskRunnerProvider, 25);
    IndexedProvider appInfoSource = new IndexedProvider(appComponent.contextFactory, 8);
    CombiningFactory appInfoTask = new CombiningFactory(appInfoSource, taskRunnerProvider, 5);
    TernaryFactory localeSource = new TernaryFactory(appComponent.localeProvider, appComponent.clientProvider, appComponent.versionProvider, 3);
    BinaryFactory localeTask = new BinaryFactory(localeSource, taskRunnerProvider, 26);
    IndexedProvider deviceInfoSource = new IndexedProvider(appComponent.contextFactory, 4);
    CombiningFactory deviceInfoTask = new CombiningFactory(deviceInfoSource, taskRunnerProvider, 0);
    // cacheLimitProvider is shared by nine task entries: cache, storage, encoder, parser, policy,
    // resolver, tracker, monitor and scheduler.
    TernaryFactory cacheTask = new TernaryFactory(appComponent.cacheFactory, appComponent.cacheKeyProvider, appComponent.cacheLimitProvider, 7);
    QuadFactory storageTask = new QuadFactory(appComponent.storageFactory, appComponent.storageLimitProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 5);
    QuadFactory encoderTask = new QuadFactory(appComponent.encoderFactory, appComponent.encoderLimitProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 7);
    JoinFactory uriQueryTask = new JoinFactory(appComponent.uriProvider, taskRunnerProvider, 2);
    QuadFactory parserTask = new QuadFactory(appComponent.parserFactory, appComponent.parserLimitProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 8);
    JoinFactory permissionTask = new JoinFactory(appComponent.permissionProvider, taskRunnerProvider, 1);
    TernaryFactory policyTask = new TernaryFactory(appComponent.policyProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 6);
    JoinFactory networkSource = new JoinFactory(appComponent.networkProvider, appComponent.contextFactory, 4);
    CombiningFactory networkTask = new CombiningFactory(networkSource, taskRunnerProvider, 7);
    IndexedProvider runnerTask = new IndexedProvider(taskRunnerProvider, 3);
    IndexedProvider browserSource = new IndexedProvider(appComponent.browserProvider, 7);
    CombiningFactory browserTask = new CombiningFactory(browserSource, taskRunnerProvider, 4);
    QuadFactory resolverTask = new QuadFactory(appComponent.resolverFactory, appComponent.resolverLimitProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 3);
    IndexedProvider packageInfoSource = new IndexedProvider(appComponent.contextFactory, 9);
    CombiningFactory packageInfoTask = new CombiningFactory(packageInfoSource, taskRunnerProvider, 8);
    // The only use of callbackTarget, forwarded and then paired with the task runner.
    InstanceProvider callbackTargetInstance = InstanceProvider.ofNullable(callbackTarget);
    ForwardingFactory callbackSource = new ForwardingFactory(callbackTargetInstance, 2);
    BinaryFactory callbackTask = new BinaryFactory(callbackSource, taskRunnerProvider, 28);
    TripleFactory telemetrySource = new TripleFactory(appComponent.telemetryProvider, this.serviceBridge, sharedBinding, 4);
    BinaryFactory telemetryTask = new BinaryFactory(telemetrySource, taskRunnerProvider, 29);
    // Added as a collection provider, while runnerTask, over the same task runner with index 3, is
    // added as a single one.
    IndexedProvider runnerTasks = new IndexedProvider(taskRunnerProvider, 2);
    IndexedProvider inspectorSource = new IndexedProvider(appComponent.inspectorProvider, 6);
    CombiningFactory inspectorTask = new CombiningFactory(inspectorSource, taskRunnerProvider, 3);
    LinkedFactory bridgeSource = new LinkedFactory(this.serviceBridge, 4);
    CombiningFactory bridgeTask = new CombiningFactory(bridgeSource, taskRunnerProvider, 2);
    TripleFactory metricsSource = new TripleFactory(this.serviceBridge, appComponent.metricsProvider, displayStateProvider, 3);
    BinaryFactory metricsTask = new BinaryFactory(metricsSource, taskRunnerProvider, 24);
    TernaryFactory trackerTask = new TernaryFactory(appComponent.trackerFactory, appComponent.trackerLimitProvider, appComponent.cacheLimitProvider, 5);
    TripleFactory executorSource = new TripleFactory(appComponent.contextFactory, this.serviceBridge, appComponent.executorFactory, 6);
    CombiningFactory executorTask = new CombiningFactory(executorSource, taskRunnerProvider, 6);
    QuadFactory monitorTask = new QuadFactory(appComponent.monitorFactory, appComponent.monitorLimitProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 4);
    IndexedProvider contextTaskSource = new IndexedProvider(appComponent.contextFactory, 5);
    // Pairs its source with contextFactory rather than the task runner, and is added as a
    // collection provider.
    CombiningFactory contextTasks = new CombiningFactory(contextTaskSource, appComponent.contextFactory, 1);
    QuadFactory schedulerTask = new QuadFactory(appComponent.schedulerFactory, appComponent.schedulerLimitProvider, appComponent.cacheLimitProvider, taskRunnerProvider, 6);
    IndexedProvider contextStateSource = new IndexedProvider(appComponent.contextFactory, 1);
    BinaryFactory contextStateTask = new BinaryFactory(contextStateSource, taskRunnerProvider, 27);
    TripleFactory consentTask = new TripleFactory(this.serviceBridge, appComponent.consentProvider, appComponent.configFactory, 5);
    DelegatingFactory requestSourceBinding = new DelegatingFactory(1, requestSource);
    this.settingsFactory = new SettingsFactory(settingsStore);
    DelegatingFactory settingsBinding = new DelegatingFactory(10, this.settingsFactory);
    // One collection provider (the settings factory binding) and one single provider (the shared
    // binding). settingsTask reuses this same set.
    SetProviderBuilder settingsSetBuilder = SetProvider.builder(1, 1);
    settingsSetBuilder.addCollectionProvider(settingsBinding);
    settingsSetBuilder.addProvider(sharedBinding);
    SetProvider settingsSet = settingsSetBuilder.build();
    MergingFactory requestTask = new MergingFactory(requestSourceBinding, this.optionalProvider, settingsSet, 25);
    // Reused by bundleTask and loaderProvider, so both bundle nodes see one wrapper over
    // packageStateProvider.
    ProviderWrapper packageStateBinding = new ProviderWrapper(packageStateProvider, 27);
    BundleFactory bundleTask = new BundleFactory(appComponent.contextFactory, packageStateBinding, appComponent.orientationProvider, packageStateProvider, clockedContextProvider, this.serviceBridge, multiProvider, appComponent.requestQueueProvider, appComponent.responseCacheProvider);
    GroupFactory packageTask = new GroupFactory(appComponent.packageProvider, this.serviceBridge, 1);
    IndexedProvider settingsTask = new IndexedProvider(settingsSet, 0);
    DisplayFactory displaySource = new DisplayFactory(displayModule, 0);
    DelegatingFactory displayTask = new DelegatingFactory(19, displaySource);
    ForwardingFactory viewTargetTask = new ForwardingFactory(viewTargetInstance, 3);
    GroupFactory clockTask = new GroupFactory(this.serviceBridge, appComponent.clockFactory);
    Provider3 adapterStateProvider = Provider3.memoize(new QuadProvider(appComponent.adapterProvider, appComponent.contextFactory, this.serviceBridge, appComponent.responseCacheProvider, 1));
    PairFactory adapterTask = new PairFactory(adapterStateProvider, taskRunnerProvider, 28);
    // Shared by nativeTask and localeBinding, the RTB renderer's locale input.
    Provider3 localeStateProvider = Provider3.memoize(new UnaryFactory(appComponent.localeProvider, 28));
    ChainFactory nativeTask = new ChainFactory(taskRunnerProvider, sharedBinding, appComponent.nativeProvider, this.optionalProvider, this.serviceBridge, localeStateProvider, appComponent.localeProvider, appComponent.packageNameProvider, displayStateProvider);
    JoinFactory displayBridgeTask = new JoinFactory(this.bridgeProvider, displayStateProvider, 3);
    TernaryFactory deviceTask = new TernaryFactory(appComponent.contextFactory, appComponent.deviceProvider, taskRunnerProvider, 4);
    AssemblyFactory configTask = new AssemblyFactory(appComponent.configFactory, appComponent.contextFactory, taskRunnerProvider, topicsBinding, this.serviceBridge, appComponent.executorFactory);
    // Counts match the calls below: forty addProvider calls (including the parent's
    // requestBinding) and two addCollectionProvider calls (runnerTasks and contextTasks).
    SetProviderBuilder taskSetBuilder = SetProvider.builder(40, 2);
    taskSetBuilder.addProvider(uriTask);
    taskSetBuilder.addProvider(appInfoTask);
    taskSetBuilder.addProvider(localeTask);
    taskSetBuilder.addProvider(deviceInfoTask);
    taskSetBuilder.addProvider(cacheTask);
    taskSetBuilder.addProvider(storageTask);
    taskSetBuilder.addProvider(encoderTask);
    taskSetBuilder.addProvider(uriQueryTask);
    taskSetBuilder.addProvider(parserTask);
    taskSetBuilder.addProvider(permissionTask);
    taskSetBuilder.addProvider(policyTask);
    taskSetBuilder.addProvider(networkTask);
    taskSetBuilder.addProvider(runnerTask);
    taskSetBuilder.addProvider(browserTask);
    taskSetBuilder.addProvider(resolverTask);
    taskSetBuilder.addProvider(packageInfoTask);
    taskSetBuilder.addProvider(callbackTask);
    taskSetBuilder.addProvider(telemetryTask);
    taskSetBuilder.addCollectionProvider(runnerTasks);
    taskSetBuilder.addProvider(inspectorTask);
    taskSetBuilder.addProvider(bridgeTask);
    taskSetBuilder.addProvider(metricsTask);
    taskSetBuilder.addProvider(trackerTask);
    taskSetBuilder.addProvider(executorTask);
    taskSetBuilder.addProvider(monitorTask);
    taskSetBuilder.addCollectionProvider(contextTasks);
    taskSetBuilder.addProvider(schedulerTask);
    taskSetBuilder.addProvider(contextStateTask);
    taskSetBuilder.addProvider(consentTask);
    taskSetBuilder.addProvider(requestTask);
    taskSetBuilder.addProvider(bundleTask);
    taskSetBuilder.addProvider(packageTask);
    taskSetBuilder.addProvider(settingsTask);
    taskSetBuilder.addProvider(displayTask);
    taskSetBuilder.addProvider(viewTargetTask);
    taskSetBuilder.addProvider(clockTask);
    taskSetBuilder.addProvider(adapterTask);
    taskSetBuilder.addProvider(appComponent.requestBinding);
    taskSetBuilder.addProvider(nativeTask);
    taskSetBuilder.addProvider(displayBridgeTask);
    taskSetBuilder.addProvider(deviceTask);
    taskSetBuilder.addProvider(configTask);
    SetProvider taskSet = taskSetBuilder.build();
    // Binds the full task set to context, shared state and thread providers; the result is an
    // input of rootBinding.
    CompositeFactory taskSetBinding = new CompositeFactory(appComponent.contextFactory, taskSet, this.sharedStateProvider, appComponent.threadProvider, 9);
    // Shared by queueListenerProvider and the queueDrainProvider field.
    Provider3 queueStateProvider = Provider3.memoize(new QuadProvider(appComponent.packageProvider, appComponent.requestQueueProvider, this.serviceBridge, this.bridgeProvider, 0));
    Provider3 queueListenerProvider = Provider3.memoize(new ProviderWrapper(queueStateProvider, 3));
    SetProviderBuilder queueListenerSetBuilder = SetProvider.builder(0, 1);
    queueListenerSetBuilder.addCollectionProvider(queueListenerProvider);
    SetProvider queueListenerSet = queueListenerSetBuilder.build();
    Provider3 queueDispatchProvider = Provider3.memoize(new SetConsumerFactory(queueListenerSet, 16));
    // Takes twelve inputs, including handler dispatch, taskSetBinding and queue dispatch. It is
    // used twice: inside rootTaskBinding and directly by componentProvider.
    RootFactory rootBinding = new RootFactory(handlerDispatchProvider, appComponent.executorFactory, appComponent.signalCollectorProvider, contextBinding, appComponent.consentProvider, optionalDispatchProvider, appComponent.configFactory, handlerProvider, taskSetBinding, this.serviceBridge, queueDispatchProvider, displayStateProvider);
    MultiFactory rootTaskBinding = new MultiFactory(appComponent.contextFactory, rootBinding, timerProvider, environmentBinding, appComponent.configFactory, 9);
    // Shared by rootListenerProvider in the callback set and by the rootRefreshProvider field.
    Provider3 configuredRootProvider = Provider3.memoize(new BinaryFactory(rootTaskBinding, appComponent.configFactory, 21));
    Provider3 rootListenerProvider = Provider3.memoize(new UnaryFactory(configuredRootProvider, 23));
    // Counts match five addProvider and two addCollectionProvider calls.
    SetProviderBuilder callbackSetBuilder = SetProvider.builder(5, 2);
    callbackSetBuilder.addProvider(clockedContextListener);
    callbackSetBuilder.addProvider(viewHandlerProvider);
    callbackSetBuilder.addProvider(timedDisplayHandlerProvider);
    callbackSetBuilder.addCollectionProvider(registryCallbacks);
    callbackSetBuilder.addCollectionProvider(eventCallbacks);
    callbackSetBuilder.addProvider(inspectorHandler);
    callbackSetBuilder.addProvider(rootListenerProvider);
    SetProvider callbackSet = callbackSetBuilder.build();
    this.eventSetProvider = Provider3.memoize(new BinaryFactory(eventModule, callbackSet, 9));
    DisplayFactory displayConfig = new DisplayFactory(displayModule, 2);
    Provider3 loaderDefaultsProvider = Provider3.memoize(LoaderBindings.INSTANCE);
    // BundleFactory again, the same type as bundleTask but over load state, the executor, display
    // config and loader defaults.
    this.loaderProvider = Provider3.memoize(new BundleFactory(loadStateProvider, appComponent.executorFactory, packageStateBinding, appComponent.orientationProvider, this.optionalProvider, displayConfig, loaderDefaultsProvider, appComponent.packageProvider, appComponent.adapterProvider));
    DelegatingFactory settingsStoreBinding = new DelegatingFactory(9, settingsStore);
    DisplayFactory displayOptions = new DisplayFactory(displayModule, 3);
    ModuleFactory eventOptions = new ModuleFactory(eventModule, 14);
    // One of two RendererConfigFactory instances; both take displayOptions, eventOptions,
    // settingsStoreBinding and loadStateProvider.
    RendererConfigFactory recursiveRendererFactory = new RendererConfigFactory(appComponent.appInstance, settingsStoreBinding, displayOptions, eventOptions, loadStateProvider, this.optionalDisplayProvider);
    MapProviderBuilder recursiveRendererBuilder = MapProvider.builder(1);
    recursiveRendererBuilder.putProvider("RecursiveRendererNative", recursiveRendererFactory);
    MapProvider recursiveRenderers = recursiveRendererBuilder.build();
    // Wraps this while construction is still running. contextProvider, serviceProvider,
    // componentProvider and every field assigned after it are still null here, so any read of them
    // through this instance during construction sees null.
    InstanceProvider componentInstance = InstanceProvider.of(this);
    // The third-party and RTB scopes both take optionalProvider and componentInstance; they differ
    // in their third input (appContextProvider versus executorFactory) and their int.
    ScopedFactory thirdPartyScope = new ScopedFactory(this.optionalProvider, componentInstance, appComponent.appContextProvider, 2);
    CompositeFactory thirdPartyRendererFactory = new CompositeFactory(handlerDispatchProvider, appComponent.mediationProvider, appComponent.renderSettingsProvider, thirdPartyScope, 7);
    PairFactory localeBinding = new PairFactory(localeStateProvider, appComponent.localeProvider, 27);
    ScopedFactory rtbScope = new ScopedFactory(this.optionalProvider, componentInstance, appComponent.executorFactory, 3);
    CompositeFactory rtbRendererFactory = new CompositeFactory(handlerDispatchProvider, appComponent.mediationProvider, localeBinding, rtbScope, 7);
    // Capacity 2 matches the two renderer entries, keyed by plain strings.
    MapProviderBuilder partnerRendererBuilder = MapProvider.builder(2);
    partnerRendererBuilder.putProvider("ThirdPartyRenderer", thirdPartyRendererFactory);
    partnerRendererBuilder.putProvider("RtbRendererNative", rtbRendererFactory);
    MapProvider partnerRenderers = partnerRendererBuilder.build();
    // Two SingleCheck nodes in a chain: the package value reads the context value.
    SingleCheckProvider contextValueProvider = SingleCheckFactory.create(new ValueFactory(appComponent.contextFactory, 5));
    SingleCheckProvider packageValueProvider = SingleCheckFactory.create(new PairFactory(contextValueProvider, appComponent.packageProvider, 20));
    this.contextProvider = Provider3.memoize(new TernaryFactory(appComponent.contextFactory, taskRunnerProvider, this.sharedStateProvider, 0));
    ProviderWrapper rendererRegistryBinding = new ProviderWrapper(appComponent.rendererRegistry, 26);
    // Assigned after contextProvider, which it takes. renderStateProvider and firstPartyBinding
    // both read this field, so they must follow.
    this.serviceProvider = Provider3.memoize(new ServiceProvider(this.optionalProvider, appComponent.adapterProvider, this.contextProvider, appComponent.executorFactory, appComponent.sessionFactory, requestProvider, rendererRegistryBinding, appComponent.sdkVersionProvider, appComponent.buildProvider, appComponent.threadProvider, 3));
    Provider3 renderDefaultsProvider = Provider3.memoize(RenderBindings.INSTANCE);
    Provider3 renderStateProvider = Provider3.memoize(new ChainFactory(this.serviceBridge, appComponent.appContextProvider, this.serviceProvider, this.optionalProvider, appComponent.threadProvider, appComponent.flagsProvider, appComponent.eventLoggerProvider, renderDefaultsProvider, multiProvider));
    // Takes seventeen inputs. It is reused by firstPartyRequest and firstPartyLoader, and
    // firstPartyLoader also takes firstPartyRequest.
    FirstPartyFactory firstPartyBinding = new FirstPartyFactory(this.optionalProvider, packageValueProvider, appComponent.adapterProvider, appComponent.executorFactory, appComponent.sessionFactory, requestProvider, this.serviceBridge, renderStateProvider, this.serviceProvider, taskRunnerProvider, appComponent.threadProvider, appComponent.flagsProvider, appComponent.eventLoggerProvider, renderDefaultsProvider, appComponent.sdkVersionProvider, appComponent.buildProvider, multiProvider);
    BinaryFactory firstPartyRequest = new BinaryFactory(firstPartyBinding, multiProvider, 11);
    MergingFactory firstPartyLoader = new MergingFactory(firstPartyBinding, firstPartyRequest, multiProvider, 8);
    FirstPartyRendererFactory firstPartyRendererFactory = new FirstPartyRendererFactory(componentInstance, firstPartyLoader, appComponent.jsEngineProvider, renderDefaultsProvider, multiProvider, appComponent.executorFactory, this.optionalProvider);
    MapProviderBuilder firstPartyRendererBuilder = MapProvider.builder(1);
    firstPartyRendererBuilder.putProvider("FirstPartyRenderer", firstPartyRendererFactory);
    MapProvider firstPartyRenderers = firstPartyRendererBuilder.build();
    Provider3 rendererConfigProvider = Provider3.memoize(new RendererConfigFactory(appComponent.appInstance, displayOptions, eventOptions, settingsStoreBinding, appComponent.rendererRegistry, loadStateProvider));
    // Merges the three renderer maps, four keyed renderers in all (1 + 2 + 1), with the renderer
    // config and settingsFactory. rendererTask and loaderBinding both take it.
    Provider3 rendererSelectorProvider = Provider3.memoize(new MultiFactory(recursiveRenderers, partnerRenderers, firstPartyRenderers, rendererConfigProvider, this.settingsFactory));
    QuadFactory rendererTask = new QuadFactory(taskRunnerProvider, rendererSelectorProvider, loadStateProvider, this.loaderProvider, 2);
    // Takes twelve inputs, including eventSetProvider, loaderProvider, the renderer selector and
    // rendererTask; its only consumer is componentProvider.
    LoaderFactory loaderBinding = new LoaderFactory(appComponent.contextFactory, handlerDispatchProvider, loadStateProvider, this.eventSetProvider, this.loaderProvider, appComponent.flagsProvider, rendererSelectorProvider, taskRunnerProvider, this.optionalDisplayProvider, this.sharedStateProvider, rendererTask, multiProvider);
    ProviderWrapper packageStateListener = new ProviderWrapper(packageStateProvider, 1);
    Provider3 viewStateProvider = Provider3.memoize(new BindingFactory(viewRequestProvider, 23));
    // Two single providers, the package state listener and the view state binding, matching the
    // counts 2 and 0.
    SetProviderBuilder stateListenerSetBuilder = SetProvider.builder(2, 0);
    stateListenerSetBuilder.addProvider(packageStateListener);
    stateListenerSetBuilder.addProvider(viewStateProvider);
    SetProvider stateListenerSet = stateListenerSetBuilder.build();
    Provider3 stateDispatchProvider = Provider3.memoize(new SetConsumerFactory(stateListenerSet, 15));
    // The ComponentFactory slot in this position receives a provider made from null, not from any
    // module.
    InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
    UnaryFactory contextPreferences = new UnaryFactory(appComponent.contextFactory, 21);
    UnaryFactory preferenceBinding = new UnaryFactory(appComponent.preferenceFactory, 22);
    // Shared by preferenceStore, which goes to componentProvider, and optionalStore, which goes to
    // the network adapter.
    MultiFactory storeBinding = new MultiFactory(appComponent.contextFactory, appComponent.storeFactory, preferenceBinding, appComponent.backoffProvider, appComponent.stateProvider);
    BinaryFactory preferenceStore = new BinaryFactory(contextPreferences, storeBinding, 19);
    UnaryFactory optionalBinding = new UnaryFactory(this.optionalProvider, 19);
    BinaryFactory optionalStore = new BinaryFactory(optionalBinding, storeBinding, 17);
    AssemblyFactory networkAdapterFactory = new AssemblyFactory(appComponent.contextFactory, this.serviceBridge, optionalStore, taskRunnerProvider, timerProvider, this.sharedStateProvider);
    // The one-entry adapter map is wrapped in MapFactory rather than MapProvider, then paired with
    // the listener set consumer.
    LinkedHashMap adapterMap = MapUtils.newLinkedHashMap(1);
    adapterMap.put("Network", networkAdapterFactory);
    MapFactory adapterMapFactory = new MapFactory(adapterMap);
    BinaryFactory adapterBinding = new BinaryFactory(adapterMapFactory, listenerSetFactory, 18);
    // Gathers the service binding, bridge, handler dispatch, setters, loader, state dispatch, the
    // null instance, preference store, root, adapters and optional display. It is assigned only
    // after every one of these exists.
    this.componentProvider = Provider3.memoize(new ComponentFactory(serviceBinding, this.serviceBridge, handlerDispatchProvider, settingSetterBinding, loaderBinding, stateDispatchProvider, emptyInstance, preferenceStore, rootBinding, adapterBinding, this.optionalDisplayProvider));
    // The remaining assignments are views over nodes built above. Java requires each final field
    // to be assigned exactly once before the constructor ends, so dropping one fails compilation.
    this.registryReader = new UnaryFactory(registryStateProvider, 5);
    this.statusFactory = new ConstantFactory(19);
    this.packageVersionValue = new ValueFactory(packageStateProvider, 27);
    this.registryWriter = new UnaryFactory(registryStateProvider, 3);
    this.eventSink = new ModuleFactory(eventModule, 5);
    this.displayHandle = new DisplayProvider(displayModule);
    this.eventFilter = new ModuleFactory(eventModule, 10);
    this.packageNameValue = new ValueFactory(packageStateProvider, 26);
    this.viewAttachProvider = Provider3.memoize(new BindingFactory(viewRequestProvider, 20));
    this.registryObserver = new UnaryFactory(registryStateProvider, 9);
    this.eventSource = new ModuleFactory(eventModule, 1);
    this.packageSignatureValue = new ValueFactory(packageStateProvider, 28);
    this.viewDetachProvider = Provider3.memoize(new BindingFactory(viewRequestProvider, 22));
    this.registryCleaner = new UnaryFactory(registryStateProvider, 10);
    this.eventMapper = new ModuleFactory(eventModule, 4);
    this.formatFactory = new ConstantFactory(23);
    this.levelFactory = new ConstantFactory(25);
    this.eventLogger = new ModuleFactory(eventModule, 13);
    this.packageInstallerProvider = Provider3.memoize(new ValueFactory(packageStateProvider, 29));
    this.queueDrainProvider = Provider3.memoize(new ProviderWrapper(queueStateProvider, 2));
    this.viewMeasureProvider = Provider3.memoize(new BindingFactory(viewRequestProvider, 24));
    this.timedDisplayRefreshProvider = Provider3.memoize(new BindingFactory(timedDisplayProvider, 28));
    // Reads adapterSource here, its single use, together with the shared registry state.
    this.adapterRegistryBinding = new UnaryFactory(adapterSource, registryStateProvider);
    this.eventTracker = new ModuleFactory(eventModule, 6);
    this.eventConstantFactory = new ConstantFactory(eventModule);
    this.threadPoolProvider = Provider3.memoize(new UnaryFactory(threadStateProvider, 15));
    this.rootRefreshProvider = Provider3.memoize(new UnaryFactory(configuredRootProvider, 24));
    UnaryFactory registryEvents = new UnaryFactory(registryStateProvider, 8);
    ModuleFactory moduleEvents = new ModuleFactory(eventModule, 12);
    // Two collection providers, one over registry state and one over eventModule, and no single
    // providers.
    SetProviderBuilder registryEventSetBuilder = SetProvider.builder(0, 2);
    registryEventSetBuilder.addCollectionProvider(registryEvents);
    registryEventSetBuilder.addCollectionProvider(moduleEvents);
    SetProvider registryEventSet = registryEventSetBuilder.build();
    this.registryEventSetProvider = Provider3.memoize(new SetConsumerFactory(registryEventSet, 14));
    this.eventRouter = new ModuleFactory(eventModule, 0);
    this.emptyFactory = new EmptyFactory();
    this.eventBuffer = new ModuleFactory(eventModule, 3);
    this.eventModuleProvider = new ModuleProvider(eventModule);
    this.eventReporter = new ModuleFactory(eventModule, 7);
    this.inspectorSessionBinding = new UnaryFactory(inspectorStateProvider, 12);
    this.modeFactory = new ConstantFactory(24);
    ModuleFactory dispatchEvents = new ModuleFactory(eventModule, 8);
    // A single eventModule collection provider, so the counts are 0 and 1.
    SetProviderBuilder dispatchEventSetBuilder = SetProvider.builder(0, 1);
    dispatchEventSetBuilder.addCollectionProvider(dispatchEvents);
    SetProvider dispatchEventSet = dispatchEventSetBuilder.build();
    this.eventSetDispatchProvider = Provider3.memoize(new SetConsumerFactory(dispatchEventSet, 7));
    // The last final field to be assigned; after this line every field of the class is set.
    this.flagFactory = new ConstantFactory(21);
  }
}

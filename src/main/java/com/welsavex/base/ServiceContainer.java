/*
 * Wires a graph of factories over an AppComponent, an AdRendererComponent, a RequestState and a
 * SignalCallback, then turns that graph into a ServiceLoader and its ServiceSet. The constructor
 * only creates and links providers and calls get() on none of them; values are produced later,
 * when createServiceLoader and createServiceSet call get() on the stored fields. Many providers
 * are shared by several listener sets, so one instance such as serviceHandlerProvider or
 * handlerProvider is reached along many paths. createServiceLoader calls createServiceSet itself,
 * and both read requestState and viewHolder when called rather than at construction.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzcvr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceContainer extends BaseComponent {
    /**
     * Supplies app-wide providers to the constructor, and both builder methods read it again for
     * executorProvider and versionModule.
     */
    public final AppComponent parentComponent;
    /**
     * Supplies per-request providers and modules; the builder methods call get() on several of its
     * providers directly instead of going through the providers wired below.
     */
    public final AdRendererComponent dataModule;
    public final SignalCallback viewHolder;
    public final RequestState requestState;
    public final Provider3 serviceProvider;
    public final Provider3 jobsProvider;
    public final Provider3 taskProvider;
    public final Provider3 stateProvider;
    public final Provider3 serviceHandlerProvider;
    public final Provider3 loadListenersProvider;
    public final Provider3 clickListenersProvider;
    public final Provider3 trackerProvider;
    public final Provider3 reporterProvider;
    public final Provider3 eventListenersProvider;
    public final Provider3 bannerProvider;
    public final Provider3 inflaterProvider;
    public final Provider3 metricsListenersProvider;
    public final Provider3 signalHandlerProvider;
    public final Provider3 extraListenerProvider;
    public final Provider3 videoListenersProvider;
    public final Provider3 statusListenersProvider;
    public final Provider3 stabilityListenersProvider;
    public final Provider3 muteListenersProvider;
    public final DelegateProvider requestCollector;
    public final Provider3 displayListenersProvider;
    public final Provider3 adapterProvider;

    public ServiceContainer(AppComponent parent, AdRendererComponent module, RequestState container, SignalCallback callback) {
        this.parentComponent = parent;
        this.dataModule = module;
        this.viewHolder = callback;
        this.requestState = container;
        // fluentFuture and the later stateFactory1, stateFactory2 and stateFactory3 all wrap the
        // same RequestState and differ only in the second argument; fluentFuture is passed into
        // many of the factories below, so a change to it reaches many sets.
        RequestStateFactory fluentFuture = new RequestStateFactory(container, 0);
        Provider3 provideDispatchQueueProvider = module.contextProvider;
        Supplier provideFirebaseSessionsProvider = parent.sessionsSupplier;
        // binder feeds two providers: provider2 in the jobs set, and extraListenerProvider, which
        // is added alone to serviceSet and fetched again in createServiceSet.
        Provider3 binder = Provider3.cached(new BinaryFactory(provideDispatchQueueProvider, fluentFuture, 1));
        Provider3 provider2 = Provider3.cached(new UnaryFactory(binder, 19));
        Provider3 provider3 = parent.enabledProvider;
        Provider3 provider4 = Provider3.cached(new ForwardingFactory(provider3, 15));
        // provider5 is paired with serviceProvider three times, with PairFactory arguments 3, 2
        // and 4, for the jobs, event and display groups; it also feeds provideExecutorProvider.
        Provider3 provider5 = Provider3.cached(new DerivedFactory(fluentFuture, 0));
        AppModuleProvider provider6 = parent.appModule;
        Supplier provideProductionExecutorProvider = ExecutorSources.BACKGROUND;
        // Its result reaches serviceProvider twice, through provider8 and through provider9.
        Provider3 provideExecutorProvider = Provider3.cached(new TernaryFactory(provider6, provider5, provideProductionExecutorProvider, 1));
        ContextSupplier provider7 = parent.contextSupplier;
        Provider3 provider8 = Provider3.cached(new PairFactory(provider7, provideExecutorProvider, 0));
        Provider3 provider9 = Provider3.cached(new PairFactory(provideExecutorProvider, provider4, 1));
        Provider3 firebaseProvider = parent.executorProvider;
        Provider3 provider = parent.clockProvider;
        // Assigned before provider11 and the alias serviceProvider2 read it; moving either read
        // above this line would capture null.
        this.serviceProvider = Provider3.cached(new MultiFactory(provider4, provider8, firebaseProvider, provider9, provider, 0));
        Provider3 provider11 = Provider3.cached(new PairFactory(this.serviceProvider, provider5, 3));
        // callbackFactory, which is argument 3 over the SignalCallback, is reused in
        // factoryProvider, serviceHandlerProvider, trackerProvider, reporterProvider,
        // callbackSchedule, delegateFactory and callbackExecutor.
        CallbackFactory callbackFactory = new CallbackFactory(callback, 3);
        Provider3 serviceProvider2 = this.serviceProvider;
        WrapperFactory callbackWrapper14 = new WrapperFactory(14, callbackFactory);
        WrapperFactory factoryProvider = new WrapperFactory(15, callbackWrapper14);
        int setCount = ProviderSet.count;
        // each set is built from single providers and from providers of whole collections
        List jobItems = new ArrayList<>(2);
        List jobGroups = new ArrayList<>(3);
        jobGroups.add(module.jobListenersProvider);
        jobGroups.add(module.jobExtraListenersProvider);
        jobItems.add(provider2);
        jobGroups.add(provider11);
        jobItems.add(factoryProvider);
        ProviderSet jobSet = new ProviderSet(jobItems, jobGroups);
        // Read later by createServiceLoader, and by loaderFactory through the alias jobsProvider2.
        this.jobsProvider = Provider3.cached(new SetProviderFactory(jobSet, 3));
        // taskProvider is paired with parent.executorProvider in eight PairFactory providers, each
        // with a different third argument, one per set; it is also passed to loaderFactory and
        // fetched in createServiceLoader.
        this.taskProvider = Provider3.cached(TaskSource.INSTANCE);
        Provider3 firebaseProvider2 = parent.executorProvider;
        Provider3 provider12 = Provider3.cached(new PairFactory(this.taskProvider, firebaseProvider2, 11));
        Provider3 jobsProvider2 = this.jobsProvider;
        RequestStateFactory stateFactory3 = new RequestStateFactory(container, 3);
        RequestStateFactory stateFactory2 = new RequestStateFactory(container, 2);
        ContextSupplier contextSupplier2 = parent.contextSupplier;
        Provider3 contextProvider = Provider3.cached(new ContextFactory(contextSupplier2, 26));
        Provider3 eventProvider = Provider3.cached(EventSource.INSTANCE);
        ConfigProvider configProvider = parent.configProvider;
        Provider3 settingsProvider = parent.settingsProvider;
        Provider3 storageProvider = parent.storageProvider;
        // compositeProvider is used in two places: inside requestCompositeProvider on the next
        // lines and directly by adapterProvider.
        Provider3 compositeProvider = Provider3.cached(new CompositeFactory(contextSupplier2, configProvider, contextProvider, eventProvider, settingsProvider, storageProvider));
        Provider3 registryProvider = parent.registryProvider;
        Provider3 cacheProvider = parent.cacheProvider;
        Provider3 requestProvider = module.requestProvider;
        // Reaches the listener sets only through serviceHandlerProvider.
        Provider3 requestCompositeProvider = Provider3.cached(new CompositeFactory(registryProvider, cacheProvider, fluentFuture, stateFactory2, compositeProvider, requestProvider));
        CallbackFactory callbackFactory0 = new CallbackFactory(callback, 0);
        Provider3 loaderItem = Provider3.cached(new PairFactory(this.taskProvider, firebaseProvider2, 16));
        List loaderItems = new ArrayList<>(1);
        List loaderGroups = new ArrayList<>(1);
        loaderGroups.add(module.loaderListenersProvider);
        loaderItems.add(loaderItem);
        ProviderSet loaderSet = new ProviderSet(loaderItems, loaderGroups);
        // The event and signal sets reach loaderListeners only through ForwardingFactory wrappers;
        // it is also a direct input of serviceHandlerProvider.
        Provider3 loaderListeners = Provider3.cached(new TernaryFactory(loaderSet, fluentFuture, stateFactory3, 5));
        // Must exist before serviceHandlerProvider, loaderFactory and createServiceLoader use it,
        // and all three get this same provider object.
        this.stateProvider = Provider3.cached(new WrapperFactory(8, stateFactory3));
        ContextSupplier contextSupplier3 = parent.contextSupplier;
        Provider3 executorProvider3 = parent.executorProvider;
        Provider3 storageProvider2 = parent.storageProvider;
        Provider3 nativeProvider = module.nativeProvider;
        Provider3 threadProvider = parent.threadProvider;
        Provider3 overlayProvider = module.overlayProvider;
        Provider3 requestProvider2 = module.requestProvider;
        ViewModuleProvider viewModule = module.viewModule;
        Provider3 taskProvider = this.taskProvider;
        // Has fifteen inputs and is then exposed to seven sets (load, click, event, banner,
        // handler, mute and service) through UnaryFactory with a different second argument each
        // time; createServiceSet also binds its value to TaskExecutors.DEFAULT.
        this.serviceHandlerProvider = Provider3.cached(new ServiceFactory(contextSupplier3, executorProvider3, storageProvider2, stateFactory3, fluentFuture, nativeProvider, requestCompositeProvider, callbackFactory0, callbackFactory, threadProvider, overlayProvider, requestProvider2, viewModule, loaderListeners, this.stateProvider));
        UnaryFactory loadHandler = new UnaryFactory(this.serviceHandlerProvider, 6);
        ParentProvider parentProvider = parent.parentProvider;
        // Pairs fluentFuture with parent.parentProvider, and is used only by the load set through
        // loadParent.
        Provider3 parentBinder = Provider3.cached(new BinaryFactory(fluentFuture, parentProvider, 0));
        UnaryFactory loadParent = new UnaryFactory(parentBinder, 25);
        List loadItems = new ArrayList<>(4);
        List loadGroups = new ArrayList<>(2);
        loadItems.add(module.loadListenerProvider);
        loadGroups.add(module.loadListenersProvider);
        loadGroups.add(module.loadExtraListenersProvider);
        loadItems.add(provider12);
        loadItems.add(loadHandler);
        loadItems.add(loadParent);
        ProviderSet loadSet = new ProviderSet(loadItems, loadGroups);
        // Also reaches adapterProvider through the alias loadListeners, and the video set through
        // loadForward.
        this.loadListenersProvider = Provider3.cached(new SetProviderFactory(loadSet, 4));
        ContextSupplier contextSupplier4 = parent.contextSupplier;
        Provider3 visibilityProvider = parent.visibilityProvider;
        Provider3 scheduleProvider = parent.scheduleProvider;
        Provider3 loggerProvider = parent.loggerProvider;
        // Shared by five UnaryFactory providers, for the click, event, handler, stability and mute
        // sets.
        Provider3 handlerProvider = Provider3.cached(new HandlerFactory(contextSupplier4, visibilityProvider, scheduleProvider, stateFactory3, fluentFuture, loggerProvider, provideProductionExecutorProvider));
        Provider3 clickHandler = Provider3.cached(new UnaryFactory(handlerProvider, 17));
        Provider3 clickTask = Provider3.cached(new PairFactory(taskProvider, firebaseProvider2, 10));
        Provider3 preferencesProvider = parent.preferencesProvider;
        FormatProvider formatProvider = module.formatProvider;
        // Enters the click set as a group through clickGroup, not as a single item.
        Provider3 preferenceFormat = Provider3.cached(new PairFactory(preferencesProvider, formatProvider, 8));
        Provider3 clickGroup = Provider3.cached(new UnaryFactory(preferenceFormat, 15));
        UnaryFactory clickService = new UnaryFactory(this.serviceHandlerProvider, 5);
        List clickItems = new ArrayList<>(5);
        List clickGroups = new ArrayList<>(3);
        clickItems.add(module.clickListenerProvider);
        clickItems.add(module.clickExtraListenerProvider);
        clickGroups.add(module.clickListenersProvider);
        clickGroups.add(module.clickExtraListenersProvider);
        clickItems.add(clickHandler);
        clickItems.add(clickTask);
        clickGroups.add(clickGroup);
        clickItems.add(clickService);
        ProviderSet clickSet = new ProviderSet(clickItems, clickGroups);
        this.clickListenersProvider = Provider3.cached(new SetProviderFactory(clickSet, 0));
        ContextSupplier contextSupplier5 = parent.contextSupplier;
        AppModuleProvider appModule = parent.appModule;
        Provider3 scheduleProvider2 = parent.scheduleProvider;
        // Must be assigned before reporterProvider, which takes it as its last input along with
        // the same context, callback, state and app-module inputs.
        trackerProvider = Provider3.cached(new MultiFactory(contextSupplier5, appModule, fluentFuture, callbackFactory, scheduleProvider2));
        Provider3 loadListeners = this.loadListenersProvider;
        Provider3 clickListeners = this.clickListenersProvider;
        this.reporterProvider = Provider3.cached(new MultiFactory((ValueSource) contextSupplier5, (ValueSource) callbackFactory, (ValueSource) fluentFuture, (ValueFactory) appModule, trackerProvider, 1));
        ForwardingFactory reporterForward = new ForwardingFactory(this.reporterProvider, 18);
        TernaryFactory callbackSchedule = new TernaryFactory(callbackFactory, scheduleProvider2, fluentFuture, 2);
        WrapperFactory callbackWrapper = new WrapperFactory(3, callbackSchedule);
        Provider3 eventHandler = Provider3.cached(new UnaryFactory(handlerProvider, 18));
        Provider3 eventTask = Provider3.cached(new PairFactory(taskProvider, firebaseProvider2, 13));
        ForwardingFactory loaderForward = new ForwardingFactory(loaderListeners, 24);
        UnaryFactory eventService = new UnaryFactory(this.serviceHandlerProvider, 8);
        // This alias also feeds reporterCallback in the service set.
        Provider3 reporter = this.reporterProvider;
        Provider3 eventGroup = Provider3.cached(new PairFactory(serviceProvider2, provider5, 2));
        List eventItems = new ArrayList<>(8);
        List eventGroups = new ArrayList<>(3);
        eventItems.add(module.eventListenerProvider);
        eventItems.add(module.eventExtraListenerProvider);
        eventGroups.add(module.eventListenersProvider);
        eventGroups.add(module.eventExtraListenersProvider);
        eventItems.add(reporterForward);
        eventItems.add(callbackWrapper);
        eventItems.add(eventHandler);
        eventItems.add(eventTask);
        eventItems.add(loaderForward);
        eventItems.add(eventService);
        eventGroups.add(eventGroup);
        ProviderSet eventSet = new ProviderSet(eventItems, eventGroups);
        // In this class eventListenersProvider has one consumer, signalHandlerProvider.
        eventListenersProvider = Provider3.cached(new SetProviderFactory(eventSet, 2));
        UnaryFactory bannerService = new UnaryFactory(this.serviceHandlerProvider, 11);
        List bannerItems = new ArrayList<>(1);
        List bannerGroups = new ArrayList<>(1);
        bannerGroups.add(module.bannerListenersProvider);
        bannerItems.add(bannerService);
        ProviderSet bannerSet = new ProviderSet(bannerItems, bannerGroups);
        // Consumed by loaderFactory and fetched directly in createServiceLoader.
        bannerProvider = Provider3.cached(new SetProviderFactory(bannerSet, 19));
        Provider3 registryProvider2 = parent.registryProvider;
        Provider3 registryBinder = Provider3.cached(new BinaryFactory(fluentFuture, registryProvider2, 2));
        UnaryFactory inflaterItem = new UnaryFactory(registryBinder, 4);
        List inflaterItems = new ArrayList<>(1);
        List inflaterGroups = new ArrayList<>(1);
        inflaterGroups.add(module.inflaterListenersProvider);
        inflaterItems.add(inflaterItem);
        ProviderSet inflaterSet = new ProviderSet(inflaterItems, inflaterGroups);
        this.inflaterProvider = Provider3.cached(new SetProviderFactory(inflaterSet, 21));
        Provider3 metricsTask = Provider3.cached(new PairFactory(taskProvider, firebaseProvider2, 17));
        List metricsItems = new ArrayList<>(1);
        List metricsGroups = new ArrayList<>(1);
        metricsGroups.add(module.metricsListenersProvider);
        metricsItems.add(metricsTask);
        ProviderSet metricsSet = new ProviderSet(metricsItems, metricsGroups);
        this.metricsListenersProvider = Provider3.cached(new SetProviderFactory(metricsSet, 20));
        Provider3 signalTask = Provider3.cached(new PairFactory(taskProvider, firebaseProvider2, 14));
        ForwardingFactory signalLoader = new ForwardingFactory(loaderListeners, 25);
        List signalItems = new ArrayList<>(2);
        List signalGroups = new ArrayList<>(1);
        signalGroups.add(module.signalListenersProvider);
        signalItems.add(signalTask);
        signalItems.add(signalLoader);
        ProviderSet signalSet = new ProviderSet(signalItems, signalGroups);
        // signalListeners and handlerListeners exist only to feed signalHandlerProvider.
        Provider3 signalListeners = Provider3.cached(new SetProviderFactory(signalSet, 8));
        Provider3 handlerItem = Provider3.cached(new UnaryFactory(handlerProvider, 14));
        UnaryFactory handlerService = new UnaryFactory(this.serviceHandlerProvider, 10);
        Provider3 inflater = this.inflaterProvider;
        List handlerItems = new ArrayList<>(2);
        Provider3 metricsListeners = this.metricsListenersProvider;
        List handlerGroups = new ArrayList<>(1);
        handlerGroups.add(module.handlerListenersProvider);
        handlerItems.add(handlerItem);
        handlerItems.add(handlerService);
        ProviderSet handlerSet = new ProviderSet(handlerItems, handlerGroups);
        Provider3 handlerListeners = Provider3.cached(new SetProviderFactory(handlerSet, 10));
        // Combines the event, signal and handler sets, and then comes back into three more places:
        // the stability groups through signalForward, the service groups through signalCallback
        // and the display groups through displaySignal; createServiceSet binds its value to
        // TaskExecutors.SHARED.
        signalHandlerProvider = Provider3.cached(new ListenerFactory(fluentFuture, eventListenersProvider, signalListeners, handlerListeners));
        this.extraListenerProvider = Provider3.cached(new UnaryFactory(binder, 20));
        // The video set reaches the load listeners only through this forward, wrapped once more by
        // UnaryFactory in videoItem.
        Provider3 loadForward = Provider3.cached(new ForwardingFactory(loadListeners, 23));
        UnaryFactory videoItem = new UnaryFactory(loadForward, 13);
        Provider3 videoTask = Provider3.cached(new PairFactory(taskProvider, firebaseProvider2, 15));
        List videoItems = new ArrayList<>(2);
        List videoGroups = new ArrayList<>(1);
        videoGroups.add(module.videoListenersProvider);
        videoItems.add(videoItem);
        videoItems.add(videoTask);
        ProviderSet videoSet = new ProviderSet(videoItems, videoGroups);
        this.videoListenersProvider = Provider3.cached(new SetProviderFactory(videoSet, 9));
        // Collections.EMPTY_LIST is immutable, so the status set holds groups only and nothing may
        // be added to its items.
        List statusItems = Collections.EMPTY_LIST;
        List statusGroups = new ArrayList<>(1);
        statusGroups.add(module.statusListenersProvider);
        ProviderSet statusSet = new ProviderSet(statusItems, statusGroups);
        statusListenersProvider = Provider3.cached(new SetHolderFactory(statusSet));
        ForwardingFactory signalForward = new ForwardingFactory(signalHandlerProvider, 16);
        Provider3 stabilityHandler = Provider3.cached(new UnaryFactory(handlerProvider, 16));
        List stabilityItems = new ArrayList<>(1);
        Provider3 videoListeners = this.videoListenersProvider;
        List stabilityGroups = new ArrayList<>(1);
        stabilityGroups.add(signalForward);
        stabilityItems.add(stabilityHandler);
        ProviderSet stabilitySet = new ProviderSet(stabilityItems, stabilityGroups);
        stabilityListenersProvider = Provider3.cached(new SetProviderFactory(stabilitySet, 13));
        Provider3 muteTask = Provider3.cached(new PairFactory(taskProvider, firebaseProvider2, 12));
        UnaryFactory muteService = new UnaryFactory(this.serviceHandlerProvider, 7);
        List muteItems = new ArrayList<>(2);
        List muteGroups = new ArrayList<>(1);
        muteGroups.add(module.muteListenersProvider);
        muteItems.add(muteTask);
        muteItems.add(muteService);
        ProviderSet muteSet = new ProviderSet(muteItems, muteGroups);
        // Not wrapped with Provider3.cached and consumed only by muteListenersProvider, next to
        // muteHandlerSet, whose groups list is the immutable EMPTY_LIST.
        SetProviderFactory muteListeners = new SetProviderFactory(muteSet, 1);
        Provider3 muteHandler = Provider3.cached(new UnaryFactory(handlerProvider, 12));
        List muteHandlerItems = new ArrayList<>(1);
        List muteHandlerGroups = Collections.EMPTY_LIST;
        muteHandlerItems.add(muteHandler);
        ProviderSet muteHandlerSet = new ProviderSet(muteHandlerItems, muteHandlerGroups);
        Provider3 storageProvider3 = parent.storageProvider;
        muteListenersProvider = Provider3.cached(new TernaryFactory(muteListeners, muteHandlerSet, storageProvider3, 4));
        ForwardingFactory signalCallback = new ForwardingFactory(callback, signalHandlerProvider, 17);
        ForwardingFactory reporterCallback = new ForwardingFactory(callback, reporter, 19);
        Provider3 contextProvider2 = module.contextProvider;
        AppModuleProvider appModule2 = parent.appModule;
        FormatProvider formatProvider2 = module.formatProvider;
        ListenerFactory listenerFactory = new ListenerFactory(callback, contextProvider2, appModule2, fluentFuture, formatProvider2);
        UnaryFactory serviceItem = new UnaryFactory(this.serviceHandlerProvider, 9);
        // Nine items and five groups; several of these module providers are also fetched one by
        // one in createServiceSet, which builds its own set separately, so the two lists are not
        // kept in step automatically.
        List serviceItems = new ArrayList<>(9);
        List serviceGroups = new ArrayList<>(5);
        serviceItems.add(module.primaryListenerProvider);
        serviceGroups.add(module.serviceListenersProvider);
        serviceItems.add(module.secondaryListenerProvider);
        serviceItems.add(module.auxiliaryListenerProvider);
        serviceGroups.add(module.extraServiceListenersProvider);
        serviceGroups.add(module.moreServiceListenersProvider);
        serviceGroups.add(module.lastServiceListenersProvider);
        serviceItems.add(module.backupListenerProvider);
        serviceItems.add(module.finalListenerProvider);
        serviceGroups.add(signalCallback);
        serviceItems.add(reporterCallback);
        serviceItems.add(listenerFactory);
        serviceItems.add(this.extraListenerProvider);
        serviceItems.add(serviceItem);
        ProviderSet serviceSet = new ProviderSet(serviceItems, serviceGroups);
        // Hands the service set, together with the callback, to loaderFactory.
        CallbackPairFactory serviceCallbacks = new CallbackPairFactory(callback, serviceSet, 3);
        RequestStateFactory stateFactory1 = new RequestStateFactory(container, 1);
        Provider3 keystoreProvider = module.keystoreProvider;
        Provider3 requestIdProvider = module.requestIdProvider;
        MultiFactory requestFactory = new MultiFactory(fluentFuture, stateFactory1, keystoreProvider, stateFactory2, requestIdProvider);
        List optionItems = new ArrayList<>(1);
        List optionGroups = new ArrayList<>(1);
        optionGroups.add(module.optionListenersProvider);
        optionItems.add(module.optionListenerProvider);
        ProviderSet optionSet = new ProviderSet(optionItems, optionGroups);
        SetProviderFactory optionListeners = new SetProviderFactory(optionSet, 6);
        OptionsProvider optionsProvider = module.optionsProvider;
        // Takes ten inputs, including the jobs, banner and state providers and the service
        // callbacks, and is used only as the inner factory of delegateFactory.
        LoaderFactory loaderFactory = new LoaderFactory(stateFactory3, fluentFuture, jobsProvider2, serviceCallbacks, optionsProvider, requestFactory, taskProvider, optionListeners, bannerProvider, this.stateProvider);
        CallbackFactory callbackFactory1 = new CallbackFactory(callback, 1);
        CallbackFactory callbackFactory2 = new CallbackFactory(callback, 2);
        // created empty first; its delegate is set below, after the factory that depends on it
        requestCollector = new DelegateProvider();
        Provider3 contextProvider3 = module.contextProvider;
        EventProvider eventProvider2 = module.eventProvider;
        Provider3 executorProvider4 = parent.executorProvider;
        // delegateFactory takes requestCollector itself and is in turn wrapped into the delegate
        // set just below, so the graph loops back on requestCollector; the DelegateProvider lets
        // both sides exist before the loop is closed.
        LoaderFactory delegateFactory = new LoaderFactory(loaderFactory, contextProvider3, callbackFactory1, callbackFactory0, callbackFactory, callbackFactory2, eventProvider2, inflater, requestCollector, executorProvider4);
        WrapperFactory delegateWrapper = new WrapperFactory(2, delegateFactory);
        MonitorProvider monitorProvider = module.monitorProvider;
        FormatProvider formatProvider3 = module.formatProvider;
        Provider3 scheduleProvider3 = parent.scheduleProvider;
        // Closes the loop; before this call requestCollector has no delegate, so nothing in the
        // constructor may call get() on it.
        DelegateProvider.setDelegate(requestCollector, new MultiFactory(contextProvider3, monitorProvider, formatProvider3, delegateWrapper, scheduleProvider3));
        ForwardingFactory displaySignal = new ForwardingFactory(signalHandlerProvider, 20);
        PairFactory contextFormat = new PairFactory(provider7, formatProvider, 6);
        Provider3 contextFormatWrapper = Provider3.cached(new WrapperFactory(6, contextFormat));
        ForwardingFactory displayItem = new ForwardingFactory(contextFormatWrapper, 21);
        CallbackPairFactory callbackExecutor = new CallbackPairFactory(callbackFactory, firebaseProvider2, 8);
        WrapperFactory callbackExecutorWrapper = new WrapperFactory(4, callbackExecutor);
        Provider3 displayGroup = Provider3.cached(new PairFactory(serviceProvider2, provider5, 4));
        List displayItems = new ArrayList<>(1);
        List displayGroups = new ArrayList<>(4);
        displayGroups.add(module.displayListenersProvider);
        displayGroups.add(displaySignal);
        displayItems.add(displayItem);
        displayGroups.add(callbackExecutorWrapper);
        displayGroups.add(displayGroup);
        ProviderSet displaySet = new ProviderSet(displayItems, displayGroups);
        Provider3 contextProvider4 = module.contextProvider;
        // Combines the display set with the context provider and fluentFuture; consumed by
        // adapterProvider.
        displayListenersProvider = Provider3.cached(new TernaryFactory(contextProvider4, displaySet, fluentFuture, 6));
        // contextModule is passed to adapterProvider both alone and inside contextBinding.
        Provider3 contextModule = Provider3.cached(new TernaryFactory(contextProvider4, provider6, fluentFuture, 3));
        Provider3 contextBinding = Provider3.cached(new PairFactory(contextProvider4, contextModule, 9));
        PlayerProvider playerProvider = module.playerProvider;
        ForwardingFactory playerItem = new ForwardingFactory(playerProvider, 22);
        List playerItems = new ArrayList<>(1);
        List playerGroups = new ArrayList<>(1);
        playerGroups.add(module.playerListenersProvider);
        playerItems.add(playerItem);
        ProviderSet playerSet = new ProviderSet(playerItems, playerGroups);
        Provider3 playerListeners = Provider3.cached(new SetProviderFactory(playerSet, 12));
        Provider3 rendererProvider = module.rendererProvider;
        Provider3 renderConfigProvider = module.renderConfigProvider;
        Provider3 executorProvider5 = parent.executorProvider;
        Provider3 threadProvider2 = parent.threadProvider;
        Provider3 loggerProvider2 = parent.loggerProvider;
        Provider3 registryProvider3 = parent.registryProvider;
        Provider3 scheduleProvider4 = parent.scheduleProvider;
        // Built last because it reads clickListeners, loadListeners, videoListeners,
        // displayListenersProvider, metricsListeners and playerListeners, which all have to be
        // assigned first; it takes eighteen inputs in all.
        adapterProvider = Provider3.cached(new RendererFactory(clickListeners, loadListeners, rendererProvider, videoListeners, renderConfigProvider, executorProvider5, displayListenersProvider, serviceProvider2, contextBinding, contextModule, threadProvider2, playerListeners, loggerProvider2, registryProvider3, scheduleProvider4, metricsListeners, compositeProvider, eventProvider));
    }

    /**
     * Resolves the wired providers into values in one pass, packs them into a ServiceBundle, then
     * into a ServiceLoader together with the view parts of viewHolder. requestInfo, requestParams,
     * signalSource, view and eventMonitor are each passed to Checks.notNull, while viewBinder and
     * viewState are not.
     */
    public final ServiceLoader createServiceLoader() {
        RequestState container = this.requestState;
        RequestInfo requestInfo = (RequestInfo) container.requestInfo;
        Checks.notNull(requestInfo);
        RequestParams requestParams = (RequestParams) container.requestParams;
        Checks.notNull(requestParams);
        WorkScheduler workScheduler2 = (WorkScheduler) jobsProvider.get();
        // The listener set is built anew on each call and is not stored in a field.
        ServiceSet serviceSet = createServiceSet();
        AdRendererComponent module = this.dataModule;
        ClientInfo clientInfo = module.baseModule.clientInfo;
        String slotName = (String) container.slotName;
        NativeLoadOptionsKeystore nativeLoadOptionsKeystore = (NativeLoadOptionsKeystore) module.keystoreProvider.get();
        RequestTracker requestTracker = container.getTracker();
        String str2 = (String) module.requestIdProvider.get();
        // Built from requestParams, the slot name, the keystore value, the tracker from
        // requestState.getTracker() and the request id, all read during this call.
        zzcvr taskInfoProvider = new zzcvr(requestParams, slotName, nativeLoadOptionsKeystore, requestTracker, str2);
        TaskRunner taskRunner = (TaskRunner) taskProvider.get();
        FrozenSetBuilder setBuilder = FrozenSet.builderWithCapacity(2);
        // The registry is built from every entry of baseModule.listeners plus one ListenerBinding
        // that pairs the network client with TaskExecutors.DEFAULT.
        setBuilder.addAll(module.baseModule.listeners);
        NetworkClient provideBackendClientProvider = (NetworkClient) module.networkClientProvider.get();
        TaskExecutor provideTaskExecutorProvider = TaskExecutors.DEFAULT;
        Checks.notNull(provideTaskExecutorProvider);
        setBuilder.add(new ListenerBinding(provideBackendClientProvider, provideTaskExecutorProvider));
        FrozenSet immutableSet = setBuilder.build();
        ServiceRegistry serviceRegistry3 = new ServiceRegistry(immutableSet);
        BannerManager serviceManager = (BannerManager) this.bannerProvider.get();
        StateHolder stateHolder = (StateHolder) stateProvider.get();
        ServiceBundle bundle = new ServiceBundle(requestInfo, requestParams, workScheduler2, serviceSet, clientInfo, taskInfoProvider, taskRunner, serviceRegistry3, serviceManager, stateHolder);
        Context context = (Context) module.contextProvider.get();
        SignalCallback viewHolder = this.viewHolder;
        SignalSource signalSource = (SignalSource) viewHolder.signalSource;
        Checks.notNull(signalSource);
        View view = (View) viewHolder.view;
        Checks.notNull(view);
        ViewBinder viewBinder = (ViewBinder) viewHolder.viewBinder;
        ViewState viewState = (ViewState) viewHolder.viewState;
        EventMonitor eventMonitor = (EventMonitor) module.monitorModule.eventMonitor;
        Checks.notNull(eventMonitor);
        ViewInflater inflater = (ViewInflater) this.inflaterProvider.get();
        // requestCollector is passed wrapped by Provider3.lazy instead of being fetched with get()
        // like the other providers here.
        LazyValue collector = Provider3.lazy(requestCollector);
        // The same parent executorProvider that the constructor pairs with taskProvider.
        Executor executor = (Executor) parentComponent.executorProvider.get();
        return new ServiceLoader(bundle, context, signalSource, view, viewBinder, viewState, eventMonitor, inflater, collector, executor);
    }

    /**
     * Collects listener bindings in a fixed order into one FrozenSet and hands it to
     * viewHolder.toServiceSet. Single entries come from module providers and from the providers
     * wired in the constructor; some are wrapped here in new ListenerBinding objects that pair a
     * listener with one of the TaskExecutors: DEFAULT for the work observer and the service
     * handler, SHARED for the signal handler and DeviceListener, and DEDICATED for the reporter.
     */
    public final ServiceSet createServiceSet() {
        FrozenSetBuilder adCallbackSetBuilder = FrozenSet.builderWithCapacity(14);
        AdRendererComponent module = this.dataModule;
        adCallbackSetBuilder.add((ListenerBinding) module.primaryListenerProvider.get());
        adCallbackSetBuilder.addAll((Iterable) module.serviceListenersProvider.get());
        adCallbackSetBuilder.add((ListenerBinding) module.secondaryListenerProvider.get());
        adCallbackSetBuilder.add((ListenerBinding) module.auxiliaryListenerProvider.get());
        WorkObserver workObserver = (WorkObserver) module.workObserverProvider.get();
        TaskExecutor executor = TaskExecutors.DEFAULT;
        Checks.notNull(executor);
        Set observerSet = ListenerSets.of(workObserver, executor);
        Checks.notNull(observerSet);
        adCallbackSetBuilder.addAll(observerSet);
        adCallbackSetBuilder.addAll(module.baseModule.services);
        Set emptySet = Collections.EMPTY_SET;
        Checks.notNull(emptySet);
        adCallbackSetBuilder.addAll(emptySet);
        adCallbackSetBuilder.add((ListenerBinding) module.backupListenerProvider.get());
        adCallbackSetBuilder.add((ListenerBinding) module.finalListenerProvider.get());
        SignalHandler signalHandler = (SignalHandler) signalHandlerProvider.get();
        TaskExecutor sharedExecutor;
        // sharedExecutor is assigned inside this expression and read again for the DeviceListener
        // below, so both use the same TaskExecutors.SHARED value; moving that later line above
        // this one would read an unassigned local and not compile.
        Set signalSet = Collections.singleton(new ListenerBinding(signalHandler, sharedExecutor = TaskExecutors.SHARED));
        Checks.notNull(signalSet);
        adCallbackSetBuilder.addAll(signalSet);
        Reporter reporter = (Reporter) reporterProvider.get();
        adCallbackSetBuilder.add(new ListenerBinding(reporter, TaskExecutors.DEDICATED));
        Context contextObject = (Context) module.contextProvider.get();
        // Taken from the parent component's versionModule, not from the per-request module.
        VersionInfoParcel versionInfoParcel10 = (VersionInfoParcel) parentComponent.versionModule.versionInfo;
        Checks.notNull(versionInfoParcel10);
        RequestParams requestParams = (RequestParams) this.requestState.requestParams;
        Checks.notNull(requestParams);
        DeviceInfo deviceInfo = module.deviceModule.deviceInfo;
        Checks.notNull(deviceInfo);
        adCallbackSetBuilder.add(new ListenerBinding(new DeviceListener(contextObject, versionInfoParcel10, requestParams, deviceInfo, 0), sharedExecutor));
        adCallbackSetBuilder.add((ListenerBinding) extraListenerProvider.get());
        ServiceHandler serviceHandler = (ServiceHandler) serviceHandlerProvider.get();
        adCallbackSetBuilder.add(new ListenerBinding(serviceHandler, executor));
        FrozenSet listeners = adCallbackSetBuilder.build();
        // The built set is not kept in a field; it goes straight to viewHolder.toServiceSet.
        return viewHolder.toServiceSet(listeners);
    }
}

/*
 * Builds one rendered native ad from two asynchronously produced inputs, the ad assets and a web
 * view session. A Callable holds the inputs and hands them to a static method. That method waits
 * on both futures, wires a large graph of providers from the app-level and scope-level components
 * carried by the request, and attaches listener bundles from that graph to the session, the
 * assets' web view and the request's listener target. It returns the value resolved from a
 * self-referencing native ad provider. When a config flag is on, it writes stage timestamps into
 * the request's timing bundle between the steps.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Holds every input needed for one render so the work can be submitted to an executor; nothing
 * runs until call() is invoked, and all fields are final, so one instance always renders with the
 * same inputs.
 */
public final class AdRenderTask implements Callable {
    /**
     * The request that supplies the timing bundle, the component graph and the listener target
     * used in run().
     */
    public final RenderRequest renderContext;
    public final AssetsFuture contentFuture;
    /**
     * The future whose result run() casts to WebViewSession; it must complete with that type or
     * the cast fails.
     */
    public final ListenableFuture webViewFuture;
    public final RequestContext signalsProvider;
    public final RequestParams eventSink;
    public final JSONObject configJson;
    public final zzb adLoader;
    public final ClickHandler clickHandler;

    /**
     * The click handler is taken as NativeClickHandler but stored through the wider ClickHandler
     * field type.
     */
    public AdRenderTask(RenderRequest renderContext,
            AssetsFuture contentFuture,
            ListenableFuture webViewFuture,
            RequestContext signalsProvider,
            RequestParams eventSink,
            JSONObject configJson,
            zzb adLoader,
            NativeClickHandler clickHandler) {
        this.renderContext = renderContext;
        this.contentFuture = contentFuture;
        this.webViewFuture = webViewFuture;
        this.signalsProvider = signalsProvider;
        this.eventSink = eventSink;
        this.configJson = configJson;
        this.adLoader = adLoader;
        this.clickHandler = clickHandler;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return AdRenderTask.run(
                renderContext,
                contentFuture,
                webViewFuture,
                signalsProvider,
                eventSink,
                configJson,
                adLoader,
                clickHandler);
    }

    /**
     * Steps run in a fixed order: wait for inputs, build providers, resolve the bundles and attach
     * listeners, then resolve the ad. Listeners are attached before the final resolve, so the
     * returned ad's surfaces are wired when the caller receives it.
     */
    private static RenderedNativeAd run(RenderRequest request,
            AssetsFuture assetsFuture,
            ListenableFuture sessionFuture,
            RequestContext requestContext,
            RequestParams requestParams,
            JSONObject config,
            zzb adLoader,
            ClickHandler clickHandler) throws InterruptedException, ExecutionException {
        // Both get() calls block the calling thread, assets first and then the session. If either
        // future failed, ExecutionException leaves before any provider is built or any listener is
        // attached.
        NativeAssets assets = (NativeAssets) assetsFuture.get();
        WebViewSession session = (WebViewSession) sessionFuture.get();
        // The same flag gates all three timing blocks, so with it off the timing bundle is left
        // untouched by this method.
        ConfigFlag timingFlag = ConfigFlags.recordRenderTiming;
        // Marks the end of web view creation, which is the moment the session future has just been
        // resolved.
        if ((Boolean) zzbd.zzc().read(timingFlag)) {
            Bundle timingBundle = request.timing.bundle;
            String stageKey = RenderStage.RENDERING_WEBVIEW_CREATION_END.zza();
            TimingBundles.putTimestamp((TimeSource) zzv.zzD(), timingBundle, stageKey);
        }
        // These three modules carry the per-render values (request context and params, the assets,
        // and config, session, loader and click handler) into the provider graph; the bindings
        // below read them through factories over these modules.
        RequestModule requestModule = new RequestModule(requestContext, requestParams, null);
        AssetsModule assetsModule = new AssetsModule(0, assets);
        RenderModule renderModule = new RenderModule(config, session, adLoader, clickHandler, 10);
        // The request's component is cast to NativeAdComponent; its app field supplies app-wide
        // providers and its scope field supplies providers for this ad, and most factories below
        // take inputs from one or both.
        NativeAdComponent component = (NativeAdComponent) request.component;
        AppComponent app = component.app;
        NativeAdComponent scope = component.scope;

        // Builds the provider graph for this native ad render.
        CachedProvider sdkConfigBinding = CachedProvider.of(new SingleInputFactory(app.sdkConfig, 15));
        RequestBindingFactory requestBinding = new RequestBindingFactory(requestModule, 0);
        RenderBindingFactory renderBinding = new RenderBindingFactory(renderModule, 0);
        // renderPair combines the request binding and the render binding; through renderSource and
        // renderState it feeds the controller, lifecycle and web view listener entries further
        // down.
        CachedProvider renderPair = CachedProvider.of(new BinaryFactory(requestBinding, renderBinding, 10));
        SourceFactory renderSource = new SourceFactory(renderPair, 11);
        CachedProvider renderState = CachedProvider.of(new IndexedFactory(11, renderSource));
        ConstantFactory defaultConstant = FactoryDefaults.instance;
        CachedProvider appRenderState = CachedProvider.of(
                new TripleFactory(app.applicationInfo, renderState, defaultConstant, 1));
        CachedProvider contextRenderState = CachedProvider.of(new PairFactory(app.context, appRenderState, 0));
        CachedProvider configuredRenderState = CachedProvider.of(new PairFactory(appRenderState, sdkConfigBinding, 1));
        // renderController is shared by three PairFactory entries (with the integers 3, 2 and 4)
        // that pair it with renderState, and it is also passed directly to the renderer factory.
        CachedProvider renderController = CachedProvider.of(new QuintupleFactory(sdkConfigBinding, contextRenderState,
                app.backgroundExecutor, configuredRenderState, app.scheduler, 0));
        CachedProvider controllerClickSource = CachedProvider.of(new PairFactory(renderController, renderState, 3));
        CachedProvider configBinding = CachedProvider.of(new LinkedPairFactory(scope.adConfig, requestBinding, 1));
        CachedProvider configClickSource = CachedProvider.of(new DerivedFactory(configBinding, 19));
        int clickSetMarker = ProviderSet.initMarker;
        // Each listener group follows one pattern: a list of single providers and a list of
        // providers of collections, both wrapped in a ProviderSet and handed to a
        // ListenerSetFactory. Here the click set ends up with one single provider and three
        // collection providers.
        List clickIndividual = new ArrayList<>(1);
        List clickCollections = new ArrayList<>(3);
        clickCollections.add(scope.clickListeners);
        clickCollections.add(scope.clickListenerExtras);
        clickCollections.add(controllerClickSource);
        clickIndividual.add(configClickSource);
        ProviderSet clickSet = new ProviderSet(clickIndividual, clickCollections);
        CachedProvider clickListenerSet = CachedProvider.of(new ListenerSetFactory(clickSet, 3));
        // This single defaults provider is reused through many PairFactory entries with
        // app.backgroundExecutor, which differ only in their trailing integer: 11, 16, 10, 13, 17,
        // 15 and 12.
        CachedProvider defaults = CachedProvider.of(DefaultBindings.instance);
        CachedProvider impressionDefaultSource = CachedProvider.of(
                new PairFactory(defaults, app.backgroundExecutor, 11));
        RequestBindingFactory requestExtrasBinding = new RequestBindingFactory(requestModule, 3);
        RequestBindingFactory requestOptionsBinding = new RequestBindingFactory(requestModule, 2);
        CachedProvider contextBound = CachedProvider.of(new ContextBoundFactory(app.context, 26));
        CachedProvider signals = CachedProvider.of(SignalBindings.instance);
        // webViewSetup is consumed by webViewConfig, by both bundle providers and by the web view
        // attacher, so those four see the same setup provider.
        CachedProvider webViewSetup = CachedProvider.of(new SixInputFactory(app.context, app.versionInfo,
                contextBound, signals, app.webViewFactory, app.uiExecutor));
        CachedProvider webViewConfig = CachedProvider.of(new SixInputFactory(app.clock, app.deviceInfo,
                requestBinding, requestOptionsBinding, webViewSetup, scope.adRequest));
        ConstantFactory constantThree = new ConstantFactory(3);
        ConstantFactory constantOne = new ConstantFactory(1);
        CachedProvider signalSource = CachedProvider.of(new PairFactory(defaults, app.backgroundExecutor, 16));
        CachedProvider monitorBindings = CachedProvider.of(MonitorBindings.instance);
        SourceFactory monitorSource = new SourceFactory(monitorBindings, 15);
        List signalIndividual = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(1);
        signalCollections.add(scope.signalListeners);
        signalIndividual.add(signalSource);
        signalIndividual.add(monitorSource);
        ProviderSet signalSet = new ProviderSet(signalIndividual, signalCollections);
        // signalCollector combines the signal set with two request bindings and is then shared by
        // the interaction factory, the lifecycle set and the renderer.
        CachedProvider signalCollector = CachedProvider.of(
                new TripleFactory(signalSet, requestBinding, requestExtrasBinding, 5));
        CachedProvider extrasSource = CachedProvider.of(new IndexedFactory(8, requestExtrasBinding));
        // interaction takes fifteen inputs and is the source for five DerivedFactory entries
        // (integers 6, 5, 8, 11, 9) that feed the impression, ad event, lifecycle, app event and
        // visibility sets.
        CachedProvider interaction = CachedProvider.of(new InteractionFactory(app.context, app.backgroundExecutor,
                app.uiExecutor, requestExtrasBinding, requestBinding, scope.adResponse, webViewConfig, constantThree,
                constantOne, app.adSettings, scope.adSource, scope.adRequest, scope.requestScope, signalCollector,
                extrasSource));
        DerivedFactory interactionImpressions = new DerivedFactory(interaction, 6);
        CachedProvider appStateBinding = CachedProvider.of(new LinkedPairFactory(requestBinding, app.appState, 0));
        DerivedFactory appStateImpressions = new DerivedFactory(appStateBinding, 25);
        // The impression set ends up with four single providers and two collection providers;
        // impressionListenerSet is later an input to the video binding and to both bundle
        // providers.
        List impressionIndividual = new ArrayList<>(4);
        List impressionCollections = new ArrayList<>(2);
        impressionIndividual.add(scope.impressionListener);
        impressionCollections.add(scope.impressionListeners);
        impressionCollections.add(scope.impressionListenerExtras);
        impressionIndividual.add(impressionDefaultSource);
        impressionIndividual.add(interactionImpressions);
        impressionIndividual.add(appStateImpressions);
        ProviderSet impressionSet = new ProviderSet(impressionIndividual, impressionCollections);
        CachedProvider impressionListenerSet = CachedProvider.of(new ListenerSetFactory(impressionSet, 4));
        // configuration feeds five DerivedFactory entries (integers 17, 18, 16, 12 and 20 through
        // configBinding for visibility), so a change to its inputs reaches the ad event, lifecycle
        // and visibility sets.
        CachedProvider configuration = CachedProvider.of(new ConfigurationFactory(app.context, app.imageLoader,
                app.mainHandler, requestExtrasBinding, requestBinding, app.displayMetrics, defaultConstant));
        CachedProvider configurationAdEvents = CachedProvider.of(new DerivedFactory(configuration, 17));
        CachedProvider adEventDefaultSource = CachedProvider.of(new PairFactory(defaults, app.backgroundExecutor, 10));
        CachedProvider activeViewBinding = CachedProvider.of(new PairFactory(app.activeViewConfig, scope.adSlot, 8));
        CachedProvider activeViewAdEvents = CachedProvider.of(new DerivedFactory(activeViewBinding, 15));
        DerivedFactory interactionAdEvents = new DerivedFactory(interaction, 5);
        List adEventIndividual = new ArrayList<>(5);
        List adEventCollections = new ArrayList<>(3);
        adEventIndividual.add(scope.adEventListener);
        adEventIndividual.add(scope.adEventObserver);
        adEventCollections.add(scope.adEventListeners);
        adEventCollections.add(scope.adEventObservers);
        adEventIndividual.add(configurationAdEvents);
        adEventIndividual.add(adEventDefaultSource);
        // activeViewAdEvents goes into the collection list rather than the single list, unlike the
        // other derived ad event sources.
        adEventCollections.add(activeViewAdEvents);
        adEventIndividual.add(interactionAdEvents);
        ProviderSet adEventSet = new ProviderSet(adEventIndividual, adEventCollections);
        CachedProvider adEventListenerSet = CachedProvider.of(new ListenerSetFactory(adEventSet, 0));
        CachedProvider controllerLifecycle = CachedProvider.of(new PairFactory(renderController, renderState, 2));
        CachedProvider configurationLifecycle = CachedProvider.of(new DerivedFactory(configuration, 18));
        CachedProvider lifecycleDefaultSource = CachedProvider.of(
                new PairFactory(defaults, app.backgroundExecutor, 13));
        SingleInputFactory signalLifecycle = new SingleInputFactory(signalCollector, 24);
        DerivedFactory interactionLifecycle = new DerivedFactory(interaction, 8);
        // assetsBinding exposes the assets module to the lifecycle, renderer, assembly and
        // delegate factories; it is not wrapped with CachedProvider.of here.
        IndexedFactory assetsBinding = new IndexedFactory(13, assetsModule);
        CachedProvider assetsRender = CachedProvider.of(
                new TripleFactory(assetsBinding, renderSource, app.backgroundExecutor, 7));
        SourceFactory assetsLifecycle = new SourceFactory(assetsRender, 14);
        // The lifecycle set gathers six single providers and three collection providers, including
        // the controller entry and the assets-render source built just above.
        List lifecycleIndividual = new ArrayList<>(7);
        List lifecycleCollections = new ArrayList<>(3);
        lifecycleIndividual.add(scope.lifecycleListener);
        lifecycleIndividual.add(scope.lifecycleObserver);
        lifecycleCollections.add(scope.lifecycleListeners);
        lifecycleCollections.add(scope.lifecycleObservers);
        lifecycleCollections.add(controllerLifecycle);
        lifecycleIndividual.add(configurationLifecycle);
        lifecycleIndividual.add(lifecycleDefaultSource);
        lifecycleIndividual.add(signalLifecycle);
        lifecycleIndividual.add(interactionLifecycle);
        lifecycleIndividual.add(assetsLifecycle);
        ProviderSet lifecycleSet = new ProviderSet(lifecycleIndividual, lifecycleCollections);
        // lifecycleListenerSet and adEventListenerSet are inputs to the renderer; the ad event set
        // is also an input to both bundle providers.
        CachedProvider lifecycleListenerSet = CachedProvider.of(new ListenerSetFactory(lifecycleSet, 2));
        DerivedFactory interactionAppEvents = new DerivedFactory(interaction, 11);
        List appEventIndividual = new ArrayList<>(1);
        List appEventCollections = new ArrayList<>(1);
        appEventCollections.add(scope.appEventListeners);
        appEventIndividual.add(interactionAppEvents);
        ProviderSet appEventSet = new ProviderSet(appEventIndividual, appEventCollections);
        CachedProvider appEventListenerSet = CachedProvider.of(new ListenerSetFactory(appEventSet, 19));
        CachedProvider clockBinding = CachedProvider.of(new LinkedPairFactory(requestBinding, app.clock, 2));
        DerivedFactory clockMetadata = new DerivedFactory(clockBinding, 4);
        // Builders without a consumer; only their inputs are read.
        List metadataIndividual = new ArrayList<>(1);
        new ArrayList<>(1).add(scope.metadataListeners);
        metadataIndividual.add(clockMetadata);
        int metadataSetMarker = ProviderSet.initMarker;
        CachedProvider overlayDefaultSource = CachedProvider.of(new PairFactory(defaults, app.backgroundExecutor, 17));
        List overlayIndividual = new ArrayList<>(1);
        List overlayCollections = new ArrayList<>(1);
        overlayCollections.add(scope.overlayListeners);
        overlayIndividual.add(overlayDefaultSource);
        ProviderSet overlaySet = new ProviderSet(overlayIndividual, overlayCollections);
        CachedProvider overlayListenerSet = CachedProvider.of(new ListenerSetFactory(overlaySet, 20));
        CachedProvider configVisibility = CachedProvider.of(new DerivedFactory(configBinding, 20));
        DerivedFactory interactionVisibility = new DerivedFactory(interaction, 9);
        List visibilityIndividual = new ArrayList<>(7);
        List visibilityCollections = new ArrayList<>(4);
        visibilityIndividual.add(scope.visibilityListener);
        visibilityCollections.add(scope.visibilityListeners);
        visibilityIndividual.add(scope.visibilityObserver);
        visibilityIndividual.add(scope.visibilityTracker);
        visibilityCollections.add(scope.visibilityObservers);
        visibilityCollections.add(scope.visibilityTrackers);
        visibilityCollections.add(scope.visibilityReporters);
        visibilityIndividual.add(scope.visibilityReporter);
        visibilityIndividual.add(scope.visibilityWatcher);
        visibilityIndividual.add(configVisibility);
        visibilityIndividual.add(interactionVisibility);
        ProviderSet visibilitySet = new ProviderSet(visibilityIndividual, visibilityCollections);
        // visibilityListenerSet collects seven single scope providers and derived sources, plus
        // four collection providers, and is consumed only by listenerComposite.
        CachedProvider visibilityListenerSet = CachedProvider.of(new ListenerSetFactory(visibilitySet, 5));
        // Video events derive from the impression listener set, so video listeners depend on the
        // impression group already being defined above.
        CachedProvider impressionVideoBinding = CachedProvider.of(new SingleInputFactory(impressionListenerSet, 23));
        DerivedFactory impressionVideoEvents = new DerivedFactory(impressionVideoBinding, 13);
        CachedProvider videoDefaultSource = CachedProvider.of(new PairFactory(defaults, app.backgroundExecutor, 15));
        List videoIndividual = new ArrayList<>(2);
        List videoCollections = new ArrayList<>(1);
        videoCollections.add(scope.videoListeners);
        videoIndividual.add(impressionVideoEvents);
        videoIndividual.add(videoDefaultSource);
        ProviderSet videoSet = new ProviderSet(videoIndividual, videoCollections);
        CachedProvider videoListenerSet = CachedProvider.of(new ListenerSetFactory(videoSet, 9));
        List videoLifecycleIndividual = Collections.EMPTY_LIST;
        new ArrayList<>(1).add(scope.videoLifecycleListeners);
        int videoLifecycleSetMarker = ProviderSet.initMarker;
        CachedProvider configurationAdapter = CachedProvider.of(new DerivedFactory(configuration, 16));
        List configurationIndividual = new ArrayList<>(1);
        List configurationCollections = Collections.EMPTY_LIST;
        configurationIndividual.add(configurationAdapter);
        int configurationSetMarker = ProviderSet.initMarker;
        CachedProvider adapterDefaultSource = CachedProvider.of(new PairFactory(defaults, app.backgroundExecutor, 12));
        DerivedFactory interactionAdapter = new DerivedFactory(interaction, 7);
        List adapterIndividual = new ArrayList<>(2);
        new ArrayList<>(1).add(scope.adapterListeners);
        adapterIndividual.add(adapterDefaultSource);
        adapterIndividual.add(interactionAdapter);
        int adapterSetMarker = ProviderSet.initMarker;
        CachedProvider configurationExtras = CachedProvider.of(new DerivedFactory(configuration, 12));
        List extrasIndividual = new ArrayList<>(1);
        List extrasCollections = Collections.EMPTY_LIST;
        extrasIndividual.add(configurationExtras);
        int extrasSetMarker = ProviderSet.initMarker;
        RequestBindingFactory requestTargetBinding = new RequestBindingFactory(requestModule, 1);
        // targetBinding merges two request bindings with the scope's ad unit and ad format; its
        // only consumer is listenerComposite.
        QuintupleFactory targetBinding = new QuintupleFactory(requestBinding, requestTargetBinding, scope.adUnit,
                requestOptionsBinding, scope.adFormat);
        List rewardIndividual = new ArrayList<>(1);
        List rewardCollections = new ArrayList<>(1);
        rewardCollections.add(scope.rewardListeners);
        rewardIndividual.add(scope.rewardListener);
        ProviderSet rewardSet = new ProviderSet(rewardIndividual, rewardCollections);
        ListenerSetFactory rewardListenerSet = new ListenerSetFactory(rewardSet, 6);
        // listenerComposite bundles the click, visibility, reward and app event sets with request
        // bindings and the overlay module; only NativeAdFactory reads it.
        CompositeFactory listenerComposite = new CompositeFactory(requestExtrasBinding, requestBinding,
                clickListenerSet, visibilityListenerSet, scope.overlayModule, targetBinding, defaults,
                rewardListenerSet, appEventListenerSet, extrasSource);
        RenderBindingFactory renderTargetBinding = new RenderBindingFactory(renderModule, 1);
        // scheduledRender pairs the render target binding with app.scheduler and feeds the
        // renderer.
        CachedProvider scheduledRender = CachedProvider.of(new BoundPairFactory(renderTargetBinding, app.scheduler));
        CachedProvider webViewListenerSource = CachedProvider.of(new PairFactory(renderController, renderState, 4));
        List webViewIndividual = Collections.EMPTY_LIST;
        List webViewCollections = new ArrayList<>(2);
        webViewCollections.add(scope.webViewListeners);
        webViewCollections.add(webViewListenerSource);
        ProviderSet webViewSet = new ProviderSet(webViewIndividual, webViewCollections);
        // The web view listener set has no single providers; its two entries are collection
        // providers, the scope's listeners and the controller source.
        CachedProvider webViewListenerSet = CachedProvider.of(
                new TripleFactory(scope.adConfig, webViewSet, requestBinding, 6));
        CachedProvider renderInputs = CachedProvider.of(new RenderBindingFactory(renderModule, 2));
        CachedProvider renderOutputs = CachedProvider.of(new RenderBindingFactory(renderModule, 3));
        // renderer takes twenty-four inputs, including the lifecycle, ad event, overlay and web
        // view listener sets, and is reached by later factories through rendererSource.
        CachedProvider renderer = CachedProvider.of(new RendererFactory(scope.adConfig, scope.eventTracker,
                renderBinding, renderTargetBinding, assetsBinding, app.adSettings, lifecycleListenerSet,
                adEventListenerSet, overlayListenerSet, requestBinding, app.applicationInfo, scope.adSlot,
                renderController, scheduledRender, app.scheduler, webViewListenerSet, app.clock, scope.adRequest,
                app.eventLogger, signals, app.mediaConfig, signalCollector, renderInputs, renderOutputs));
        SourceFactory rendererSource = new SourceFactory(renderer, 12);
        CachedProvider appInfoSource = CachedProvider.of(new SourceFactory(app.applicationInfo, 13));
        CachedProvider webViewBinder = CachedProvider.of(new WebViewBinderFactory(appInfoSource,
                app.backgroundExecutor, scope.adConfig, app.scheduler, 0));
        // The casts fix which arguments are treated as ValueProvider and which as ValueFactory;
        // renderTargetBinding passes as a factory and the other three as providers.
        MixedFactory renderConfigBinding = new MixedFactory((ValueProvider) scope.renderConfig,
                (ValueFactory) renderTargetBinding, (ValueProvider) webViewBinder, (ValueProvider) rendererSource, 3);
        BoundPairFactory renderConfigPair = new BoundPairFactory(scope.renderConfig, renderTargetBinding);
        WrappingFactory assetsWrapper = new WrappingFactory(assetsBinding, 0);
        CachedProvider wrappedAssets = CachedProvider.of(new IndexedFactory(12, assetsWrapper));
        // assembly is used by contextAssembly and by NativeAdFactory, so both build from the same
        // assembly factory object.
        AssemblyFactory assembly = new AssemblyFactory(app.versionInfo, scope.adSlot, renderSource, assetsBinding,
                renderConfigBinding, renderConfigPair, app.backgroundExecutor, wrappedAssets);
        // The native ad factory depends on itself; its bindings go through this delegate.
        DelegateProvider nativeAdDelegate = new DelegateProvider();
        CachedProvider delegateListener = CachedProvider.of(
                new DelegateBoundFactory(requestTargetBinding, nativeAdDelegate, assetsBinding, 1));
        CachedProvider delegateObserver = CachedProvider.of(
                new DelegateBoundFactory(requestTargetBinding, nativeAdDelegate, assetsBinding, 0));
        CachedProvider handlerBinding = CachedProvider.of(
                new MixedFactory(requestTargetBinding, nativeAdDelegate, assetsBinding, app.mainHandler));
        CachedProvider delegatePair = CachedProvider.of(new BinaryFactory(nativeAdDelegate, assetsBinding, 12));
        MixedFactory contextAssembly = new MixedFactory((ValueProvider) app.context, (ValueProvider) assetsBinding,
                (ValueProvider) assembly, (ValueFactory) nativeAdDelegate, 4);
        CachedProvider contextAssemblyProvider = CachedProvider.of(contextAssembly);
        ScopedBindingFactory slotBinding = new ScopedBindingFactory(app.context, scope.adSlot, 0);
        // The native ad provider receives, through delegateListener, delegateObserver,
        // handlerBinding, delegatePair and contextAssemblyProvider, bindings that lead back to
        // nativeAdDelegate; this closes the cycle that the delegate exists to break.
        DelegateProvider.setDelegate(nativeAdDelegate,
                CachedProvider.of(new NativeAdFactory(listenerComposite, app.backgroundExecutor, assetsBinding,
                        rendererSource, assembly, renderSource, scope.eventTracker, delegateListener,
                        delegateObserver, handlerBinding, delegatePair, contextAssemblyProvider, slotBinding,
                        app.adSettings, app.applicationInfo, app.context, wrappedAssets, monitorBindings,
                        app.videoConfig)));
        // AssemblyFactory is reused here with listener sets instead of assembly inputs; this
        // provider is resolved below to the ListenerBundle wired onto the session relay.
        CachedProvider eventBundleProvider = CachedProvider.of(new AssemblyFactory(adEventListenerSet,
                impressionListenerSet, scope.mediationData, videoListenerSet, scope.viewState, requestBinding,
                requestOptionsBinding, webViewSetup));
        CachedProvider configViewBinding = CachedProvider.of(new LinkedPairFactory(scope.adConfig, requestBinding, 3));
        // The attacher is built from the web view binder, a config-and-request binding and
        // webViewSetup; it is resolved after the session listeners are attached.
        CachedProvider webViewAttacherProvider = CachedProvider.of(new WebViewBinderFactory(app.backgroundExecutor,
                webViewBinder, configViewBinding, webViewSetup, 1));
        // Resolved later to the WebViewListenerBundle written onto the request's listener target,
        // which, unlike the session bundle, also carries an overlay listener.
        CachedProvider webViewBundleProvider = CachedProvider.of(new CompositeFactory(adEventListenerSet,
                impressionListenerSet, scope.mediationData, videoListenerSet, scope.viewState, overlayListenerSet,
                app.mainHandler, app.clock, app.displayMetrics, webViewSetup, 2));

        if ((Boolean) zzbd.zzc().read(timingFlag)) {
            zzv.zzD();
            // One clock reading is stored under both keys, so the end of component creation and
            // the start of web view configuration get identical timestamps.
            long currentTimeMillis = System.currentTimeMillis();
            TimingRecord timing = request.timing;
            timing.bundle.putLong(RenderStage.RENDERING_AD_COMPONENT_CREATION_END.zza(), currentTimeMillis);
            timing.bundle.putLong(RenderStage.RENDERING_CONFIGURE_WEBVIEW_START.zza(), currentTimeMillis);
        }

        // The loader comes from the scope's loader module and is cast to AssetLoader; it is passed
        // with the assets and session to the custom click handler.
        AssetLoader loader = (AssetLoader) scope.loaderModule.loader;
        Guard.checkNotNull(loader);
        Guard.checkNotNull(assets);
        Guard.checkNotNull(session);
        CustomClickHandler customClickHandler = new CustomClickHandler(loader, assets, session,
                CachedProvider.lazy(contextAssemblyProvider));
        // The custom click path is registered on the session only when the handler has a non-null
        // listener; otherwise no "/nativeAdCustomClick" handler is added.
        if (customClickHandler.listener != null) {
            ((WebViewSession) customClickHandler.session).addHandler("/nativeAdCustomClick", customClickHandler);
        }

        // This is the first point where the graph is resolved; the bundle supplies the five values
        // written onto the session's relay.
        ListenerBundle eventBundle = (ListenerBundle) eventBundleProvider.zzb();
        WebViewEventRelay relay = session.eventRelay;
        ActionCallback actionCallback = new ActionCallback(0, eventBundle.actionListener);
        // All five relay fields are assigned inside one lock on the relay, so a reader that also
        // locks it sees either none or all of them.
        synchronized (relay) {
            relay.loadListener = eventBundle.loadListener;
            relay.clickListener = eventBundle.clickListener;
            relay.impressionListener = eventBundle.impressionListener;
            relay.appEventListener = eventBundle.appEventListener;
            relay.actionCallback = actionCallback;
        }
        // The session lock keeps loadFuture from changing between the null check and adding the
        // listener. With no load future, no SessionTask is attached.
        synchronized (session) {
            ObservableFuture loadFuture = session.loadFuture;
            if (loadFuture != null) {
                Object taskState = SessionTask.sharedState;
                SessionTask task = new SessionTask(session, eventBundle.requestParams, eventBundle.trackingParams,
                        eventBundle.clickTracker, 11, false);
                // The task is added as a listener on loadFuture with session.executor as its
                // executor, carrying the bundle's request params, tracking params and click
                // tracker.
                loadFuture.addListener(new FutureCallbackTask(loadFuture, 0, task), session.executor);
            }
        }

        // The attacher supplies the view monitor, executor, click receiver and click tracker used
        // for the assets' web view.
        WebViewAttacher attacher = (WebViewAttacher) webViewAttacherProvider.zzb();
        AdWebView webView = assets.getWebView();
        // Everything in this block is skipped when the assets have no web view, so no monitor,
        // click or active view handlers are set up in that case.
        if (webView != null) {
            ViewMonitor viewMonitor = attacher.viewMonitor;
            viewMonitor.setView(webView.getView());
            WebViewStateListener stateListener = new WebViewStateListener(webView, 0);
            Executor executor = attacher.executor;
            // Two state listeners, variants 0 and 1 on the same web view, and then the click
            // receiver are added on the attacher's executor.
            viewMonitor.addListener(stateListener, executor);
            viewMonitor.addListener(new WebViewStateListener(webView, 1), executor);
            ClickReceiver clickReceiver = attacher.clickReceiver;
            viewMonitor.addListener(clickReceiver, executor);
            clickReceiver.webView = webView;
            AdWebViewClient client = webView.zzN();
            // Requires both the flag and a non-null client. The existing "/click" handler is
            // removed before the adapter is added, so the adapter replaces it rather than being
            // added alongside it.
            if ((Boolean) zzbd.zzc().read(ConfigFlags.registerWebViewClick) && client != null) {
                ClickTracker clickTracker = attacher.clickTracker;
                client.removeHandler("/click");
                ClickContext clickContext = client.clickContext;
                ClickAction defaultAction = ClickActions.defaultAction;
                client.addHandler("/click", new ClickHandlerAdapter(clickContext, 0, clickTracker));
                client.setEventListeners(clickTracker, null, null);
            }
            // Active view tracking is started and stopped from page scripts through these two
            // handler names, both backed by the same attacher.
            webView.addJsHandler("/trackActiveViewUnit", new ActiveViewHandler(attacher, 0));
            webView.addJsHandler("/untrackActiveViewUnit", new ActiveViewHandler(attacher, 1));
        }

        WebViewListenerBundle webViewBundle = (WebViewListenerBundle) webViewBundleProvider.zzb();
        ListenerTarget target = request.listenerTarget;
        AdWebView currentWebView;
        // The web view is read again under the assets' lock for this second wiring step;
        // getWebView() above was not called under that lock.
        synchronized (assets) {
            currentWebView = assets.webView;
        }
        ClickEventRelay clickRelay = target.relay;
        ActionCallback listenerCallback = new ActionCallback(1, webViewBundle.actionListener);
        // As with the session relay, the six fields are set under one lock on the target relay;
        // this set also includes the overlay listener.
        synchronized (clickRelay) {
            clickRelay.loadListener = webViewBundle.loadListener;
            clickRelay.clickListener = webViewBundle.clickListener;
            clickRelay.impressionListener = webViewBundle.impressionListener;
            clickRelay.appEventListener = webViewBundle.appEventListener;
            clickRelay.actionCallback = listenerCallback;
            clickRelay.overlayListener = webViewBundle.overlayListener;
        }
        // Gesture and event listeners are bound only when the flag is on and both the web view and
        // its client exist; otherwise the client keeps whatever listeners it already had.
        if ((Boolean) zzbd.zzc().read(ConfigFlags.bindWebViewListeners)
                && currentWebView != null && currentWebView.zzN() != null) {
            AdWebViewClient client = currentWebView.zzN();
            ClickTracker clickTracker = webViewBundle.clickTracker;
            ViewTracker viewTracker = webViewBundle.viewTracker;
            client.setGestureListeners(clickTracker, viewTracker, webViewBundle.clickCallback);
            client.setEventListeners(clickTracker, viewTracker, webViewBundle.touchCallback);
        }
        // Marks the end of web view configuration, the last timed stage in this method.
        if ((Boolean) zzbd.zzc().read(timingFlag)) {
            Bundle endBundle = request.timing.bundle;
            String endKey = RenderStage.RENDERING_CONFIGURE_WEBVIEW_END.zza();
            TimingBundles.putTimestamp((TimeSource) zzv.zzD(), endBundle, endKey);
        }
        // Resolving the delegate runs the provider given to setDelegate, which builds the native
        // ad from the graph; its result is cast to RenderedNativeAd.
        return (RenderedNativeAd) nativeAdDelegate.zzb();
    }
}

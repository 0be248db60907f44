/*
 * Factory whose zzb builds a new object on every call, chosen by an integer kind fixed at
 * construction. Kinds 0, 1, 2, 6 and 8 build an Engine, and kind 7 builds one through
 * createEngine. Kind 3 builds a LoaderPipeline, kinds 4 and 5 build the zzdng and zzdni objects,
 * and kind 9 or any other value builds a SessionManager. The four provider fields are stored
 * untyped and cast to the concrete types each kind expects when zzb runs. A provider of the wrong
 * type therefore fails with ClassCastException at call time, not at construction. Because the
 * class implements InstanceFactory, one instance can serve as a provider for another.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdng;
import com.google.android.gms.internal.ads.zzdni;

import java.util.Set;

public final class ServiceProvider implements InstanceFactory {
    /**
     * Selects the branch in zzb and never changes after construction.
     */
    public final int kind;
    public final InstanceProvider contextProvider;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider dataProvider;
    public final InstanceProvider clientProvider;

    /**
     * Typed constructor that is the only one fixing the kind, to 5, and its parameter types match
     * the casts case 5 performs.
     */
    public ServiceProvider(IdentifierProvider dataProvider, RequestStateProvider settingsProvider,
                           RequestSettingsProvider clientProvider, BoundProvider contextProvider) {
        kind = 5;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * This overload and the next differ only in which position takes an InstanceFactory, and each
     * lets the caller pick any kind.
     */
    public ServiceProvider(InstanceProvider contextProvider, InstanceFactory settingsProvider,
                           InstanceProvider dataProvider, InstanceProvider clientProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
    }

    public ServiceProvider(InstanceProvider contextProvider, InstanceProvider dataProvider,
                           InstanceProvider settingsProvider, InstanceFactory clientProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object zzb() {
        // Each branch reads its providers in its own order and expects each field to hold a
        // different type, so the field names do not say what a given kind stores there.
        switch (kind) {
            case 0: {
                EngineConfig engineConfig = (EngineConfig) contextProvider.zzb();
                TaskExecutor executor = (TaskExecutor) dataProvider.zzb();
                // The source is read directly from the binding's sourceRef field rather than
                // through a zzb call, while the Context comes from the binding's own provider.
                ContextBinding settings = (ContextBinding) settingsProvider;
                Context context = (Context) settings.contextProvider.zzb();
                PrimarySource source = (PrimarySource) settings.sourceRef.value;
                // The third argument picks the wrapper variant: 0 here, 1 for kind 2 and 2 for
                // kind 6; kind 1 uses ContextSourceWrapper instead.
                SourceWrapper wrapper = new SourceWrapper(context, source, 0);
                EngineCache cache = ((CacheProvider) clientProvider).get();
                return new Engine(engineConfig, executor, cache, wrapper,
                        0);
            }
            case 1: {
                EngineConfig engineConfig = (EngineConfig) contextProvider.zzb();
                TaskExecutor executor = (TaskExecutor) dataProvider.zzb();
                ContextBinding settings = (ContextBinding) settingsProvider;
                Context context = (Context) settings.contextProvider.zzb();
                LegacySource source = (LegacySource) settings.sourceRef.value;
                ContextSourceWrapper wrapper = new ContextSourceWrapper(context, source);
                EngineCache cache = ((CacheProvider) clientProvider).get();
                return new Engine(engineConfig, executor, cache, wrapper,
                        0);
            }
            case 2: {
                EngineConfig engineConfig = (EngineConfig) contextProvider.zzb();
                TaskExecutor executor = (TaskExecutor) dataProvider.zzb();
                ContextBinding settings = (ContextBinding) settingsProvider;
                Context context = (Context) settings.contextProvider.zzb();
                SecondarySource source = (SecondarySource) settings.sourceRef.value;
                SourceWrapper wrapper = new SourceWrapper(context, source, 1);
                EngineCache cache = ((CacheProvider) clientProvider).get();
                return new Engine(engineConfig, executor, cache, wrapper,
                        0);
            }
            case 3: {
                PipelineInput qnSource = (PipelineInput) contextProvider.zzb();
                PipelineConfig config = (PipelineConfig) ((PipelineConfigProvider)
                        settingsProvider).config.pipelineConfig;
                // The config and the stage are each passed to Checks.validate before the pipeline
                // is built from them.
                Checks.validate(config);
                ContentLoader loader = (ContentLoader) dataProvider.zzb();
                PipelineStage mmSource = (PipelineStage) ((StageProvider) clientProvider).delegate.zzb();
                Checks.validate(mmSource);
                return new LoaderPipeline(qnSource, config, loader, mmSource);
            }
            case 4: {
                Context context = ((ContextProvider) contextProvider).get();
                RequestSettings zmSource = ((RequestSettingsProvider) dataProvider).get();
                RequestHandler hmSource = ((RequestHandlerProvider)
                        settingsProvider).get();
                RequestState wmSource = (RequestState) ((RequestStateProvider) clientProvider).zzb();
                // Kind 4 uses contextProvider, dataProvider, settingsProvider and clientProvider
                // as providers of Context, RequestSettings, RequestHandler and RequestState, in
                // that order.
                return new zzdng(context, zmSource, hmSource, wmSource);
            }
            case 5: {
                // The identifier is read straight from the provider's config field, and
                // contextProvider supplies the last argument instead of a Context.
                String target = (String) ((IdentifierProvider) dataProvider).config.identifier;
                RequestState wmSource = (RequestState) ((RequestStateProvider) settingsProvider).zzb();
                RequestSettings zmSource = ((RequestSettingsProvider) clientProvider).get();
                TrackingClient oo = (TrackingClient) contextProvider.zzb();
                return new zzdni(target, wmSource, zmSource, oo);
            }
            case 6: {
                EngineConfig engineConfig = (EngineConfig) contextProvider.zzb();
                TaskExecutor executor = (TaskExecutor) dataProvider.zzb();
                ContextBinding settings = (ContextBinding) settingsProvider;
                Context context = (Context) settings.contextProvider.zzb();
                TertiarySource source = (TertiarySource) settings.sourceRef.value;
                SourceWrapper wrapper = new SourceWrapper(context, source, 2);
                EngineCache cache = ((CacheProvider) clientProvider).get();
                return new Engine(engineConfig, executor, cache, wrapper,
                        0);
            }
            case 7:
                return createEngine();
            case 8: {
                // Unlike kinds 0 to 6, this Engine gets a SharedCache taken from the provider's
                // config and a SourceAdapter tagged 8, and its last argument is 1.
                EngineConfig engineConfig = (EngineConfig) contextProvider.zzb();
                TaskExecutor executor = (TaskExecutor) dataProvider.zzb();
                SharedCache sConfig = (SharedCache) ((SharedCacheProvider)
                        settingsProvider).config.sharedCache;
                SecondarySource source = (SecondarySource) ((SecondarySourceProvider) clientProvider).sourceRef.value;
                SourceAdapter fiHandler = new SourceAdapter(8, source);
                return new Engine(engineConfig, executor, sConfig, fiHandler,
                        1);
            }
            default:
                // Reached for kind 9 and for any kind outside 0 to 8, so an unexpected kind
                // quietly builds a SessionManager.
                return createSessionManager();
        }
    }

    /**
     * Kind 7's Engine is wired from a TaskQueue and a QueueHandler instead of a cache and a source
     * wrapper, and clientProvider must be an InstanceFactory.
     */
    public Engine createEngine() {
        EngineConfig engineConfig = (EngineConfig) contextProvider.zzb();
        TaskExecutor executor = (TaskExecutor) dataProvider.zzb();
        TaskQueue queue = (TaskQueue) settingsProvider.zzb();
        QueueHandler handler = (QueueHandler)
                ((InstanceFactory) clientProvider).zzb();
        return new Engine(engineConfig, executor, queue, handler, 0);
    }

    public SessionManager createSessionManager() {
        Context context = ((ContextProvider) contextProvider).get();

        // The executor comes from static shared state rather than from a provider, so every
        // SessionManager built here gets the same one.
        BackgroundExecutor executor = ExecutorHolder.executor;
        Checks.validate(executor);

        Set set = ((SetProvider) settingsProvider).zzb();
        SessionListener listener = (SessionListener) dataProvider.zzb();
        TrackingClient oo = (TrackingClient) clientProvider.zzb();
        return new SessionManager(context, executor, set, listener, oo);
    }
}

/*
 * Builds one of three ad-loading objects on demand, chosen by the kind each constructor fixes: 0
 * gives an AdRequestTask, 1 gives a RequestContextResult through create, and any other value gives
 * an AdLoader. All three shapes share the seven dependency fields, but each constructor fills them
 * with different providers. A field's name therefore does not say what it holds for a given kind,
 * and get casts each field to the type that kind expects. Every get call constructs a new result
 * object from values pulled from the providers at that moment.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class ProviderFactory implements Provider4 {
   public final int kind;
   public final ValueProvider contextSupplier;
   public final ValueProvider executorProvider;
   public final ValueProvider configProvider;
   public final Provider4 requestSource;
   public final Provider4 requestBridge;
   public final ValueProvider versionProvider;
   public final ValueProvider tagProvider;


   /**
    * For kind 2, contextSupplier, executorProvider and configProvider supply the event queue, the
    * connection manager and the activity monitor. versionProvider is read as a ConfigSource, and
    * tagProvider supplies the Context.
    */
   public ProviderFactory(InstanceFactory requestSource, ClientSupplier requestBridge, ValueProvider contextSupplier, ValueProvider executorProvider, ValueProvider configProvider, ValueProvider versionProvider, ValueProvider tagProvider) {
      this.kind = 2;
      this.requestSource = requestSource;
      this.requestBridge = requestBridge;
      this.contextSupplier = contextSupplier;
      this.executorProvider = executorProvider;
      this.configProvider = configProvider;
      this.versionProvider = versionProvider;
      this.tagProvider = tagProvider;
   }

   /**
    * For kind 1, requestBridge holds a RequestFactory whose build result becomes the request
    * config, and versionProvider supplies the ValueMapper.
    */
   public ProviderFactory(InstanceFactory requestSource, ValueProvider contextSupplier, ValueProvider executorProvider, ValueProvider configProvider, RequestFactory requestBridge, ValueProvider versionProvider, ValueProvider tagProvider) {
      this.kind = 1;
      this.requestSource = requestSource;
      this.contextSupplier = contextSupplier;
      this.executorProvider = executorProvider;
      this.configProvider = configProvider;
      this.requestBridge = requestBridge;
      this.versionProvider = versionProvider;
      this.tagProvider = tagProvider;
   }

   /**
    * For kind 0, requestSource and requestBridge are ModuleProviders, and tagProvider is a
    * Provider4 whose value is cast to the tag String.
    */
   public ProviderFactory(ContextSupplier contextSupplier, Provider3 executorProvider, Provider3 configProvider, ModuleProvider requestSource, ModuleProvider requestBridge, Provider3 versionProvider, Provider4 tagProvider) {
      this.kind = 0;
      this.contextSupplier = contextSupplier;
      this.executorProvider = executorProvider;
      this.configProvider = configProvider;
      this.requestSource = requestSource;
      this.requestBridge = requestBridge;
      this.versionProvider = versionProvider;
      this.tagProvider = tagProvider;
   }

   /**
    * The casts assume the kind-1 constructor's argument types: requestSource as an InstanceFactory
    * and requestBridge as a RequestFactory.
    */
   public RequestContextResult create() {
      RequestModule module = (RequestModule)((InstanceFactory)this.requestSource).instance;
      Context context = (Context)this.contextSupplier.get();
      Executor executor = (Executor)this.executorProvider.get();
      LoadConfig config = (LoadConfig)this.configProvider.get();
      AdRequestConfig requestConfig = ((RequestFactory)this.requestBridge).build();
      ValueMapper mapper = (ValueMapper)this.versionProvider.get();
      ActivityMonitor monitor = (ActivityMonitor)this.tagProvider.get();
      return new RequestContextResult(module, context, executor, config, requestConfig, mapper, monitor);
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         Context context = ((ContextSupplier)this.contextSupplier).getContext();
         TaskRunner runner = (TaskRunner)this.executorProvider.get();
         RenderConfig renderConfig = (RenderConfig)this.configProvider.get();
         RequestContext requestContext = (RequestContext)((ModuleProvider)this.requestSource).module.context;
         // The module's context goes through NullChecks.requireProvided before it is given to the
         // task.
         NullChecks.requireProvided(requestContext);
         RequestOptions options = ((ModuleProvider)this.requestBridge).createOptions();
         ResponseParser parser = (ResponseParser)this.versionProvider.get();
         String tag = (String)((Provider4)this.tagProvider).get();
         return new AdRequestTask(context, runner, renderConfig, requestContext, options, parser, tag);
      case 1:
         return this.create();
      default:
         AdModule adModule = (AdModule)((InstanceFactory)this.requestSource).instance;
         // The loader config comes from the static LoaderDefaults.instance rather than from a
         // field, and each AdLoader gets a new Limiter(5).
         LoaderConfig loaderConfig = LoaderDefaults.instance;
         NullChecks.requireProvided(loaderConfig);
         ClientInfo client = ((ClientSupplier)this.requestBridge).createClient();
         EventQueue queue = (EventQueue)this.contextSupplier.get();
         ConnectionManager connections = (ConnectionManager)this.executorProvider.get();
         ActivityMonitor monitor = (ActivityMonitor)this.configProvider.get();
         VersionInfoParcel versionInfo = ((ConfigSource)this.versionProvider).getVersionInfo();
         Context appContext = (Context)this.tagProvider.get();
         return new AdLoader(adModule, loaderConfig, client, queue, connections, monitor, versionInfo, appContext, new Limiter(5));
      }
   }
}

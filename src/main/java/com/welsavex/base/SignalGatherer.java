/*
 * Assembles an ad request in two asynchronous phases. generateSignals collects signals into a task
 * for the SIGNALS phase. getRequestFuture combines that task with the task from signalSource and
 * feeds both to a BoundCallable run in the REQUEST_PARCEL phase. Each call builds new tasks, and
 * the constructor only stores dependencies.
 */
package com.welsavex.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Collects the signals and builds the request parcel task from them. */
public final class SignalGatherer {

  public final TaskFactory taskFactory;
  public final VersionInfoParcel versionInfo;
  public final ApplicationInfo appInfo;
  public final String adFormat;
  public final ArrayList extras;
  public final PackageInfo packageInfo;
  public final TaskProvider signalSource;
  public final String requestId;
  public final SignalCollector signalProvider;
  public final zzg utils;
  public final AdRequestConfig requestInfo;
  public final CallGate gate;
  public final int requestType;

  public SignalGatherer(
      TaskFactory wyFactory,
      VersionInfoParcel versionInfo,
      ApplicationInfo appInfo,
      String adFormat,
      ArrayList extras,
      PackageInfo packageInfo,
      TaskProvider signalSource,
      zzj utils,
      String requestId,
      SignalCollector signalProvider,
      AdRequestConfig requestInfo,
      CallGate gate,
      int requestType) {
    taskFactory = wyFactory;
    this.versionInfo = versionInfo;
    this.appInfo = appInfo;
    this.adFormat = adFormat;
    this.extras = extras;
    this.packageInfo = packageInfo;
    this.signalSource = signalSource;
    this.requestId = requestId;
    this.signalProvider = signalProvider;
    this.utils = utils;
    this.requestInfo = requestInfo;
    this.gate = gate;
    this.requestType = requestType;
  }

  public final PhaseTask generateSignals(Bundle extras) {
    // gate is notified on every signal generation, before any work starts.
    gate.onCall();

    AdPhase adPhase = AdPhase.SIGNALS;
    TaskFactory taskFactory = this.taskFactory;

    // Each call gets two fresh bundles, so nothing from an earlier call is shared.
    BundlePair pair = new BundlePair(new Bundle(), new Bundle());
    // Only requestType 2 sets this flag for the collector.
    boolean isVersionTwo = requestType == 2;

    CombinedTask mz = signalProvider.collect(pair, extras, isVersionTwo);

    // The phase is started with TaskFactory.COMPLETED and an empty list in the positions where
    // getRequestFuture passes step1 and its two inputs.
    return new HttpRequestInfo(taskFactory,
        adPhase,
        null,
        TaskFactory.COMPLETED,
        Collections.EMPTY_LIST,
        mz).start();
  }

  public final PhaseTask getRequestFuture() {
    Bundle extras = new Bundle();
    // The extras are filled only when the config flag is on: the request config extras are copied
    // first, then ls is set to false, overriding any copied value.
    if (((Boolean) zzbd.zzc().get(ConfigKeys.requestExtrasEnabled)).booleanValue()) {
      Bundle configExtras = requestInfo.extras;
      if (configExtras != null) {
        extras.putAll(configExtras);
      }
      extras.putBoolean("ls", false);
    }

    // Signals are generated once here, and that task is reused both as an input and inside the
    // callable.
    PhaseTask signals = generateSignals(extras);

    AdPhase requestParcelPhase = AdPhase.REQUEST_PARCEL;
    PhaseTask signalsFuture = signals;
    ObservableTask signalSourceFuture = (ObservableTask) signalSource.get();

    final TaskFactory factory = this.taskFactory;

    // The signals task comes first, then the signal source task.
    ObservableTask[] futuresArr = {signalsFuture, signalSourceFuture};
    List futureList = Arrays.asList(futuresArr);

    final BoundCallable requestCallable =
        new BoundCallable(
            this,
            signals,
            extras,
            4);

    IndexedIterator nullFinalizer = FrozenList.EMPTY_ITERATOR;
    FrozenList aggregated = FrozenList.copyOf(futureList);

    TaskFunctions map = new TaskFunctions(7);
    ExecutorHandle executor = ExecutorPool.DEFAULT;
    // Both steps combine the same two inputs: step1 applies TaskFunctions(7) on the default
    // executor, and step2 runs the request callable on the factory's executor.
    CombinedTask step1 =
        new CombinedTask(aggregated, true, false);
    step1.task = new CallableTask(step1, map, executor);
    step1.init();

    ExecutorInterface executor1 = factory.executor;
    CombinedTask step2 =
        new CombinedTask(aggregated, true, false);
    step2.task = new CallableTask(step2, requestCallable, executor1);
    step2.init();

    return new HttpRequestInfo(
        factory, requestParcelPhase, null, step1, futureList, step2).start();
  }
}

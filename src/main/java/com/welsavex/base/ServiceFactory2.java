/*
 * Builds one of several dependency objects on demand, picking the branch by the kind fixed at
 * construction. Each branch reads the four providers in constructor order and casts their values
 * to what that branch expects. Kind 0 wires a SignalLoader, kind 1 a SignalFetcher and kind 2 a
 * ServiceBundle. Kinds 3 to 7 and every other value build a SchedulerTask for one numbered signal.
 * That task wraps either the shared ProviderHolder or the signal factory's own result, depending
 * on whether the provided list names the signal, with a timeout read from runtime config.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceFactory2 implements Factory {
    /**
     * Its type depends on kind: a SignalConfig for 0, an Executor for 1, a
     * ScheduledExecutorService for 2, and a specific signal factory subclass for every other kind.
     */
    public final ValueProvider firstProvider;
    /**
     * Second value: Executor for kind 0, SignalLoader for 1, ExecutorHolder for 2, and the shared
     * ProviderHolder for the signal kinds.
     */
    public final ValueProvider secondProvider;
    /**
     * Third value: Context for kind 0, SignalStore for 1, ServiceHolder for 2, and the List of
     * signal ids checked with contains for the rest.
     */
    public final ValueProvider thirdProvider;
    /**
     * Fourth value: Clock for kind 0, SignalMonitor for 1, ConfigHolder for 2, and the
     * ScheduledExecutorService handed to each SchedulerTask.
     */
    public final ValueProvider fourthProvider;
    /**
     * Set once in the constructor; 0 to 7 pick fixed branches, and any other value, negatives
     * included, falls to the signal 39 default branch.
     */
    public final int kind;

    public ServiceFactory2(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider, ValueProvider fourthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * provideValue calls this for kind 2, but it never checks kind itself, so a caller must pair
     * it with providers of the bundle types.
     */
    public ServiceBundle createBundle() {
        TaskExecutor executor = TaskExecutors.DEFAULT;
        // The shared default executor is checked before any provider is read.
        Validation.check(executor);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.firstProvider.provideValue();
        ExecutorHolder executorHolder = (ExecutorHolder) this.secondProvider.provideValue();
        ServiceHolder serviceHolder = (ServiceHolder) this.thirdProvider.provideValue();
        ConfigHolder configHolder = (ConfigHolder) this.fourthProvider.provideValue();
        // Each bundle gets its own fresh PendingResult and an AtomicBoolean that starts false,
        // while executors and holders come from the providers.
        ServiceBundle bundle = new ServiceBundle(0);
        bundle.pendingResult = new PendingResult();
        bundle.flag = new AtomicBoolean();
        bundle.taskExecutor = executor;
        bundle.scheduler = scheduledExecutorService;
        bundle.executorHolder = executorHolder;
        bundle.serviceHolder = serviceHolder;
        bundle.configHolder = configHolder;
        return bundle;
    }

    // The kind selects which object is built from the four providers.
    @Override
    public final Object provideValue() {
        switch (this.kind) {
            case 0:
                // Kind 0 builds a SignalClient from the Context and config, then wraps it in a
                // loader with the executor and clock.
                SignalConfig signalConfig = (SignalConfig) this.firstProvider.provideValue();
                Executor executor = (Executor) this.secondProvider.provideValue();
                Context context = (Context) this.thirdProvider.provideValue();
                Clock clock = (Clock) this.fourthProvider.provideValue();
                SignalClient signalClient = new SignalClient(context, signalConfig);
                return new SignalLoader(executor, signalClient, clock);
            case 1:
                // Kind 1 only combines four ready-made collaborators and builds nothing else.
                Executor executor2 = (Executor) this.firstProvider.provideValue();
                SignalLoader signalLoader = (SignalLoader) this.secondProvider.provideValue();
                SignalStore signalStore = (SignalStore) this.thirdProvider.provideValue();
                SignalMonitor signalMonitor = (SignalMonitor) this.fourthProvider.provideValue();
                return new SignalFetcher(executor2, signalLoader, signalStore, signalMonitor);
            case 2:
                return createBundle();
            case 3:
                // The cast to the concrete factory lets the typed provideValue return a
                // PendingIntentHolder directly; a provider of another class throws
                // ClassCastException here.
                PendingIntentHolder holder = ((Signal10Factory) this.firstProvider).provideValue();
                ProviderHolder providerHolder = (ProviderHolder) this.secondProvider.provideValue();
                // contains compares with equals, so the id must be present as the String "10"; an
                // Integer 10 would not match.
                List list = (List) this.thirdProvider.provideValue();
                ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService) this.fourthProvider.provideValue();
                SchedulerTask scheduledTaskFactory;
                // A listed signal id switches to the shared provider holder.
                if (list.contains("10")) {
                    // Both branches read the same timeout key and widen the Integer to long, so
                    // only the wrapped source differs. The factory's value is fetched even when
                    // this branch discards it. With the list ["10", "54"], kinds 3 and 4 both wrap
                    // the ProviderHolder; with an empty list, each wraps its own factory's result.
                    long intValue = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_10_TIMEOUT)).intValue();
                    scheduledTaskFactory = new SchedulerTask(providerHolder, intValue, scheduledExecutorService2);
                } else {
                    long intValue2 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_10_TIMEOUT)).intValue();
                    scheduledTaskFactory = new SchedulerTask(holder, intValue2, scheduledExecutorService2);
                }
                return scheduledTaskFactory;
            case 4:
                // Kind 4 repeats kind 3 for signal "54", with its own factory subclass and timeout
                // key.
                PendingIntentHolder holder1 = ((Signal54Factory) this.firstProvider).provideValue();
                ProviderHolder providerHolder2 = (ProviderHolder) this.secondProvider.provideValue();
                List list2 = (List) this.thirdProvider.provideValue();
                ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService) this.fourthProvider.provideValue();
                SchedulerTask scheduledTaskFactory2;
                if (list2.contains("54")) {
                    long intValue3 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_54_TIMEOUT)).intValue();
                    scheduledTaskFactory2 = new SchedulerTask(providerHolder2, intValue3, scheduledExecutorService3);
                } else {
                    long intValue4 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_54_TIMEOUT)).intValue();
                    scheduledTaskFactory2 = new SchedulerTask(holder1, intValue4, scheduledExecutorService3);
                }
                return scheduledTaskFactory2;
            case 5:
                // Kind 5's factory yields a SignalProvider rather than a PendingIntentHolder, and
                // SchedulerTask accepts either; the list rule is the same, for "13".
                SignalProvider signalProvider = ((Signal13Factory) this.firstProvider).provideValue();
                ProviderHolder providerHolder3 = (ProviderHolder) this.secondProvider.provideValue();
                List list3 = (List) this.thirdProvider.provideValue();
                ScheduledExecutorService scheduledExecutorService4 = (ScheduledExecutorService) this.fourthProvider.provideValue();
                SchedulerTask scheduledTaskFactory3;
                if (list3.contains("13")) {
                    long intValue5 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_13_TIMEOUT)).intValue();
                    scheduledTaskFactory3 = new SchedulerTask(providerHolder3, intValue5, scheduledExecutorService4);
                } else {
                    long intValue6 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_13_TIMEOUT)).intValue();
                    scheduledTaskFactory3 = new SchedulerTask(signalProvider, intValue6, scheduledExecutorService4);
                }
                return scheduledTaskFactory3;
            case 6:
                // Kind 6 follows the kind 3 pattern for signal "60".
                PendingIntentHolder holder2 = ((Signal60Factory) this.firstProvider).provideValue();
                ProviderHolder providerHolder4 = (ProviderHolder) this.secondProvider.provideValue();
                List list4 = (List) this.thirdProvider.provideValue();
                ScheduledExecutorService scheduledExecutorService5 = (ScheduledExecutorService) this.fourthProvider.provideValue();
                SchedulerTask scheduledTaskFactory4;
                if (list4.contains("60")) {
                    long intValue7 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_60_TIMEOUT)).intValue();
                    scheduledTaskFactory4 = new SchedulerTask(providerHolder4, intValue7, scheduledExecutorService5);
                } else {
                    long intValue8 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_60_TIMEOUT)).intValue();
                    scheduledTaskFactory4 = new SchedulerTask(holder2, intValue8, scheduledExecutorService5);
                }
                return scheduledTaskFactory4;
            case 7:
                // Kind 7's factory yields a SignalCollector, which is wrapped when "35" is absent
                // from the list.
                SignalCollector signalCollector = ((Signal35Factory) this.firstProvider).provideValue();
                ProviderHolder providerHolder5 = (ProviderHolder) this.secondProvider.provideValue();
                List list5 = (List) this.thirdProvider.provideValue();
                ScheduledExecutorService scheduledExecutorService6 = (ScheduledExecutorService) this.fourthProvider.provideValue();
                SchedulerTask scheduledTaskFactory5;
                if (list5.contains("35")) {
                    long intValue9 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_35_TIMEOUT)).intValue();
                    scheduledTaskFactory5 = new SchedulerTask(providerHolder5, intValue9, scheduledExecutorService6);
                } else {
                    long intValue10 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_35_TIMEOUT)).intValue();
                    scheduledTaskFactory5 = new SchedulerTask(signalCollector, intValue10, scheduledExecutorService6);
                }
                return scheduledTaskFactory5;
            default:
                // Any kind not matched above lands here and builds the task for signal "39"; a
                // first provider of another type fails at this cast.
                SignalProvider signalProvider2 = ((Signal39Factory) this.firstProvider).provideValue();
                ProviderHolder providerHolder6 = (ProviderHolder) this.secondProvider.provideValue();
                List list6 = (List) this.thirdProvider.provideValue();
                ScheduledExecutorService scheduledExecutorService7 = (ScheduledExecutorService) this.fourthProvider.provideValue();
                SchedulerTask scheduledTaskFactory6;
                if (list6.contains("39")) {
                    long intValue11 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_39_TIMEOUT)).intValue();
                    scheduledTaskFactory6 = new SchedulerTask(providerHolder6, intValue11, scheduledExecutorService7);
                } else {
                    long intValue12 = ((Integer) zzbd.zzc().a(ConfigKeys.SIGNAL_39_TIMEOUT)).intValue();
                    scheduledTaskFactory6 = new SchedulerTask(signalProvider2, intValue12, scheduledExecutorService7);
                }
                return scheduledTaskFactory6;
        }
    }
}

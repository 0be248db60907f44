/*
 * Drives the main template list screen. onCreate restores TemplateListData from saved state or
 * creates a new one, builds TemplateView with ContextHolder as its listener, and starts ads. When
 * the network is not blocked and an hour has passed since the last recorded request, it schedules
 * a version check and a coupon config fetch; for non-pro users it also starts a consent info
 * update. The menu shows privacy settings only for non-pro users whose status is REQUIRED, and
 * choosing it either shows a loaded consent form or starts loading one. onResume runs a timed job
 * from the second resume on, and onSaveInstanceState writes the data that onCreate reads back.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.welsavex.base.AdsInitializer;
import com.welsavex.base.AndroidSchedulers;
import com.welsavex.base.AppCallbacks;
import com.welsavex.base.AppFlags;
import com.welsavex.base.BundleUtils;
import com.welsavex.base.ChainedSource;
import com.welsavex.base.ConsentCallback;
import com.welsavex.base.ConsentErrorCallback;
import com.welsavex.base.ConsentGatherCallback;
import com.welsavex.base.ConsentHelper;
import com.welsavex.base.ConsentInfo;
import com.welsavex.base.ConsentLoadErrorTask;
import com.welsavex.base.ConsentRequest;
import com.welsavex.base.ConsentUpdateTask;
import com.welsavex.base.ConstantsHolder;
import com.welsavex.base.ContextHolder;
import com.welsavex.base.CornerLabelFormatter;
import com.welsavex.base.CouponJsonCodec;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.DisposableSlot;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.ErrorLogger;
import com.welsavex.base.ErrorReporter;
import com.welsavex.base.ExceptionUtils;
import com.welsavex.base.FallbackSource;
import com.welsavex.base.FormDismissListener;
import com.welsavex.base.FormLoadFailure;
import com.welsavex.base.FormLoadSuccess;
import com.welsavex.base.FormManager;
import com.welsavex.base.FormTask;
import androidx.fragment.app.FragmentManager;
import com.welsavex.base.GradientSource;
import com.welsavex.base.IoSchedulers;
import com.welsavex.base.LazyProvider;
import com.welsavex.base.LifecycleEvent;
import com.welsavex.base.LifecycleHolder;
import com.welsavex.base.LoadedConsentForm;
import com.welsavex.base.MappedApiCall;
import com.welsavex.base.MainThread;
import com.welsavex.base.NetworkUtils;
import com.welsavex.base.PauseConsumer;
import com.welsavex.base.PostedCleanup;
import com.welsavex.base.PpDialog;
import com.welsavex.base.Preconditions;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.PrivacyOptionsStatus;
import com.welsavex.base.ProState;
import com.welsavex.base.PurchaseDialog;
import com.welsavex.base.RxSingle;
import com.welsavex.base.ScopeSource;
import com.welsavex.base.SettingsStore;
import com.welsavex.base.SingleDisposable;
import com.welsavex.base.SourceMap;
import com.welsavex.base.StickerEvents;
import com.welsavex.base.SubscribeOnSource;
import com.welsavex.base.SwitchTask;
import com.welsavex.base.TaskSource;
import com.welsavex.base.TemplateListData;
import com.welsavex.base.TemplateView;
import com.welsavex.base.ThrowableConsumer;
import com.welsavex.base.VersionService;
import com.welsavex.base.Wrapper;
import com.welsavex.whiteborder.R;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class TemplateListActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_INDEX = 0;
    public TemplateView templateView;
    public TemplateListData templateData;
    public ContextHolder templateController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window background is set in code, and the null check covers getWindow returning
            // null.
            window.setBackgroundDrawable(new ColorDrawable(getColor(R.color.windowBackground)));
        }
        // Saved data is read only when a bundle exists. A missing bundle or a missing "DATA" entry
        // leads to a fresh TemplateListData(false, null, null, null).
        this.templateData = savedInstanceState != null ? BundleUtils.getParcelable(savedInstanceState, "DATA", TemplateListData.class) : null;
        if (this.templateData == null) {
            this.templateData = new TemplateListData(false, null, null, null);
        }
        this.templateView = new TemplateView(this);
        this.templateController = new ContextHolder(this, this.templateData, this.templateView);
        // One ContextHolder serves as both the template listener and the square-photo listener, so
        // both kinds of event reach the same controller and the same templateData.
        this.templateView.setTemplateListener(this.templateController);
        this.templateView.setSquarePhotoListener(this.templateController);
        setContentView(this.templateView);
        setupEdgeToEdge(this.templateView.getToolbarView(), this.templateView.getTemplateRv());

        AdsInitializer.instance.initialize();

        // Ask for a new version at most once an hour.
        if (!NetworkUtils.instance.isBlocked) {
            long currentTime = System.currentTimeMillis();
            long lastRequestDate = PreferenceStore.getInstance("").prefs.getLong("lib_new_version_req_date", -1L);
            // 3600000 ms is one hour. The default of -1 makes the first check always pass, because
            // currentTime minus -1 is far larger than an hour. If the last request was 30 minutes
            // ago, 1800000 is less than 3600000 and the whole block is skipped.
            if (currentTime - lastRequestDate >= 3600000) {
                // A one-second timer on the main thread delays the check. Work then moves to the
                // IO scheduler, flatMaps through AppCallbacks kind 2 and is mapped by kind 3,
                // before the result returns to the main thread.
                RxSingle source = RxSingle.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).observeOn(IoSchedulers.io).flatMap(new AppCallbacks(2));
                AppCallbacks mapper = new AppCallbacks(3);
                RxSingle chained = new ChainedSource(source, mapper, 0).observeOn(AndroidSchedulers.mainThread());
                // The version check is bound to ON_DESTROY, so it is dropped if the activity is
                // destroyed first.
                LifecycleHolder holder = DimenUtils.autoDisposable(SettingsStore.from(this, LifecycleEvent.ON_DESTROY));
                ThrowableConsumer consumer = new ThrowableConsumer(1, this);
                ScopeSource scope = holder.source;
                // This follows RxJava's subscribe rules. A NullPointerException passes through
                // unchanged. Any other non-fatal throwable is first sent to ErrorReporter and then
                // wrapped in a NullPointerException, the only exception type a subscribe call is
                // allowed to throw.
                try {
                    chained.subscribeActual(new Wrapper(scope, consumer));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    ExceptionUtils.throwIfFatal(e);
                    ErrorReporter.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                // The coupon config from the same server: unwrapped by AppCallbacks kind 0 and saved
                // under "data" in "ab_config" (CornerLabelFormatter), which CouponState reads. The API
                // client is built off the main thread, as the version check's is.
                IoSchedulers.io.scheduleDirect(() -> {
                    VersionService api = (VersionService) ConstantsHolder.SHARED_INSTANCE.value;
                    // The request parameters come from Preconditions.current(). A successful
                    // result goes to CornerLabelFormatter, and a failure is only logged.
                    new MappedApiCall(api.getCouponInfo(Preconditions.current().toRequestParams()), new AppCallbacks(0), 1).single
                            .subscribe(new CornerLabelFormatter(0, CouponJsonCodec.INSTANCE)::accept, error -> ErrorLogger.log(error, "coupon config request failed"));
                });
            }
        }

        // The consent flow runs only for users without pro.
        if (!ProState.INSTANCE.isPro) {
            long currentTimeMillis = System.currentTimeMillis();
            GradientSource consentManager = GradientSource.provider.get();
            ConsentGatherCallback requestCallbackHandler = new ConsentGatherCallback(consentManager, currentTimeMillis, this);
            if (PreferenceStore.getInstance("").prefs.getBoolean("consentGatheringComplete", false)) {
                // When an earlier session finished gathering consent, the callback is told it is
                // complete right away. The update below still runs afterwards.
                requestCallbackHandler.onComplete(true);
            }

            ConsentRequest rawRequestInstance = new ConsentRequest(10);
            ConsentInfo consentManagerInstance = (ConsentInfo) consentManager.consentInfo;
            ConsentCallback updateSuccessListener = new ConsentCallback(consentManager, this, requestCallbackHandler, 2);
            ConsentErrorCallback updateFailureListener = new ConsentErrorCallback(consentManager, 0, requestCallbackHandler);
            synchronized (consentManagerInstance.updateLock) {
                // The requested flag is set under updateLock, the same lock other users of
                // ConsentInfo rely on.
                consentManagerInstance.updateRequested = true;
            }
            // The request is stored on ConsentInfo. The privacy-settings branch of
            // onOptionsItemSelected reads it back when it starts loading a form.
            consentManagerInstance.requestParams = rawRequestInstance;
            ConsentHelper helper = consentManagerInstance.helper;
            // The update runs on the helper's executor rather than on the main thread. Its result
            // goes to ConsentCallback and its failure to ConsentErrorCallback.
            ConsentUpdateTask updateRequest = new ConsentUpdateTask(
                    helper,
                    this,
                    rawRequestInstance,
                    updateSuccessListener,
                    updateFailureListener,
                    4,
                    false
            );
            ((Executor) helper.executor).execute(updateRequest);
            return;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Visibility is decided when the menu is built, so it reflects pro state and consent
        // status at that moment.
        getMenuInflater().inflate(R.menu.template_list, menu);
        MenuItem item = menu.findItem(R.id.privacy_settings);
        boolean isVip = ProState.INSTANCE.isPro;
        item.setVisible(!isVip && ((ConsentInfo) GradientSource.provider.get().consentInfo).getPrivacyOptionsStatus() == PrivacyOptionsStatus.REQUIRED);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection records the default sticker event before it is handled.
        StickerEvents.record(StickerEvents.defaultEvent);
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (id == R.id.action_vip) {
            // Pro users get PpDialog and others get PurchaseDialog. Checking for an existing
            // fragment tag keeps repeated taps from stacking duplicate dialogs.
            boolean isVip = ProState.INSTANCE.isPro;
            if (isVip) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.findFragmentByTag("PPDialog") == null) {
                    PpDialog.newInstance().show(fragmentManager, "PPDialog");
                }
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.findFragmentByTag("ABOUT_00_DIALOG") == null) {
                    PurchaseDialog.newInstance().show(fragmentManager, "ABOUT_00_DIALOG");
                }
            }
            return true;
        }
        if (id == R.id.privacy_settings) {
            GradientSource.provider.get();
            FormDismissListener listener = new FormDismissListener();
            FormManager formManager = (FormManager) ((LazyProvider) ConsentHelper.get(this).formManagerProvider).get();
            // Consent info is read only after confirming this runs on the main thread.
            MainThread.checkMainThread();
            ConsentInfo info = (ConsentInfo) ((LazyProvider) ConsentHelper.get(this).consentInfoProvider).get();
            // Without consent info, ConsentLoadErrorTask kind 0 is posted to the main handler and
            // the click is consumed.
            if (info == null) {
                MainThread.handler.post(new ConsentLoadErrorTask(listener, 0));
                return true;
            }
            // This branch runs when the status is NOT_REQUIRED, which posts kind 2, or when a form
            // is pending. In the pending case, if formManager has a loaded form it is shown and
            // FormTask 20 runs on the manager's executor; if not, kind 3 is posted.
            if (info.formSource.pendingForm.get() != null || info.getPrivacyOptionsStatus() == PrivacyOptionsStatus.NOT_REQUIRED) {
                if (info.getPrivacyOptionsStatus() == PrivacyOptionsStatus.NOT_REQUIRED) {
                    MainThread.handler.post(new ConsentLoadErrorTask(listener, 2));
                    return true;
                }
                LoadedConsentForm form = formManager.loadedForm.get();
                if (form == null) {
                    MainThread.handler.post(new ConsentLoadErrorTask(listener, 3));
                    return true;
                }
                form.show(this, listener);
                formManager.executor.execute(new FormTask(20, formManager));
                return true;
            }
            // When no form is pending and the status still requires one, kind 1 is posted and then
            // a form load may be started.
            MainThread.handler.post(new ConsentLoadErrorTask(listener, 1));
            // Start loading the form once if it is not already loading.
            if (info.canLoadForm()) {
                boolean loading;
                synchronized (info.formLock) {
                    loading = info.formLoading;
                }
                if (!loading) {
                    synchronized (info.formLock) {
                        info.formLoading = true;
                    }
                    // The load reuses the requestParams stored during onCreate's consent update.
                    // Success and failure are reported to FormLoadSuccess and FormLoadFailure,
                    // which both receive this ConsentInfo.
                    ConsentHelper helper = info.helper;
                    ConsentRequest request = info.requestParams;
                    FormLoadSuccess onSuccess = new FormLoadSuccess(11, info);
                    FormLoadFailure onFailure = new FormLoadFailure(12, info);
                    ConsentUpdateTask task = new ConsentUpdateTask(helper, this, request, onSuccess, onFailure, 4, false);
                    ((Executor) helper.executor).execute(task);
                    return true;
                }
            }
            info.canLoadForm();
            synchronized (info.formLock) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // AppFlags.firstResume is a static field, so the first resume in the process only sets it
        // to true and returns. Each later resume runs the timed job below.
        if (AppFlags.firstResume == null) {
            AppFlags.firstResume = true;
            return;
        }
        if (AppFlags.firstResume) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Objects.requireNonNull(unit, "unit is null");
            // The timer runs on the main scheduler, is mapped by AppCallbacks kind 29, and falls
            // back to SwitchTask kind 0 through FallbackSource.
            TaskSource timer = new TaskSource(mainScheduler);
            AppCallbacks mapper = new AppCallbacks(29);
            SourceMap mapped = new SourceMap(timer, mapper, 2);
            SwitchTask fallbackTask = new SwitchTask(0);
            FallbackSource fallback = new FallbackSource(mapped, fallbackTask);
            final Scheduler scheduler = IoSchedulers.io;
            Objects.requireNonNull(scheduler, "scheduler is null");

            final Scheduler scheduler2 = AndroidSchedulers.mainThread();
            // This job is bound to ON_PAUSE, unlike the ON_DESTROY bindings in onCreate, so it is
            // disposed every time the screen is paused.
            LifecycleHolder holder = DimenUtils.autoDisposable(SettingsStore.from(this, LifecycleEvent.ON_PAUSE));
            PauseConsumer consumer = new PauseConsumer(17, this);
            ScopeSource scope = holder.source;

            // Works on the IO scheduler, delivers on the main thread and stops on pause.
            try {
                Wrapper single = new Wrapper(scope, consumer);
                try {
                    // The fallback source is subscribed on the IO scheduler through PostedCleanup,
                    // while SubscribeOnSource delivers results on the main thread.
                    SubscribeOnSource observer = new SubscribeOnSource(single, scheduler2);
                    try {
                        SingleDisposable disposables = new SingleDisposable(observer);
                        observer.onSubscribe(disposables);
                        DisposableSlot task = disposables.task;
                        Disposable schedulingTask = scheduler.scheduleDirect(new PostedCleanup(disposables, 15, fallback));
                        // The scheduled task is placed in the disposable's slot, so disposing the
                        // subscription on pause also cancels subscription work that has not run
                        // yet.
                        DisposableHelper.replace(task, schedulingTask);
                    } catch (NullPointerException error) {
                        // Each nested level rethrows a NullPointerException as is and wraps any
                        // other non-fatal error in one, following the same subscribe rule used in
                        // onCreate.
                        throw error;
                    } catch (Throwable error) {
                        ExceptionUtils.throwIfFatal(error);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(error);
                        throw npe;
                    }
                } catch (NullPointerException error) {
                    throw error;
                } catch (Throwable error) {
                    ExceptionUtils.throwIfFatal(error);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(error);
                    throw npe;
                }
            } catch (NullPointerException error) {
                throw error;
            } catch (Throwable error) {
                ExceptionUtils.throwIfFatal(error);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(error);
                throw npe;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "DATA" must match the key onCreate reads, or a restored activity would start
        // with empty data.
        outState.putParcelable("DATA", this.templateData);
    }
}

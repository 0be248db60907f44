package com.welsavex.base.app;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDelegate;

import com.welsavex.base.AppCallbacks;
import com.welsavex.base.AppFlags;
import com.welsavex.base.AppUtils2;
import com.welsavex.base.ErrorHandler;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.QuoteRepository;
import com.welsavex.base.ScheduledWorker;
import com.welsavex.base.Schedulers;
import com.welsavex.base.SwitchTask;
import com.welsavex.base.widget.border.QuoteLoader;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Application entry point: applies the saved theme first, then sets up shared application state.
 */
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        int mode = PreferenceStore.getInstance("").prefs.getInt("app_theme_mode", defaultThemeMode);
        // Maps the stored theme preference to a night mode value
        int nightMode;
        // 0, the default, gives -1; 1 gives 1; every other stored value, including unknown ones,
        // falls through to 2.
        if (mode == 0) {
            nightMode = -1;
        } else if (mode == 1) {
            nightMode = 1;
        } else {
            nightMode = 2;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
        super.onCreate();
        initExtras();
        AppUtils2.setApplication(this);
        // Resets the resources' configuration to defaults, read through super.getResources() so
        // any subclass override is bypassed.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        RxJavaPlugins.setErrorHandler(new AppCallbacks(5)::accept);
        new ScheduledWorker(2, new AppCallbacks(6, this)).subscribeOn(Schedulers.ioScheduler).subscribe(new ErrorHandler());
        // Any kind but 1 and 6 runs the default branch of AppCallbacks.run(): the image-cache cleaning.
        new ScheduledWorker(2, new AppCallbacks(0, this)).subscribeOn(Schedulers.ioScheduler).subscribe(new ErrorHandler());
        // The motto's quotes: fetched, mapped to their texts and written to files/quotes.json; then QuoteLoader
        // picks one from that file (this run's, or the last run's when the fetch fails, which is only logged).
        SwitchTask quotes = new SwitchTask(0);
        Observable.just(0L).flatMap(time -> (ObservableSource<Object>) quotes.apply(time)).map(QuoteRepository.getInstance().asMapper()::apply)
                .doOnNext(quotes::accept).ignoreElements().doFinally(new QuoteLoader(QuoteRepository.getInstance())::run)
                .subscribeOn(Schedulers.ioScheduler).subscribe(new ErrorHandler());
        AppFlags.enabled = Boolean.FALSE;
    }

    @Keep
    public int mzNightModeUseOf() {
        return 2;
    }

    /**
     * Subclass hook, run after super.onCreate() but before the application is registered with
     * AppUtils2; empty here.
     */
    public void initExtras() {
    }

    public static final int defaultThemeMode = 0;
}

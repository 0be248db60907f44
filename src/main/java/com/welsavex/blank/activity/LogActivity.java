/*
 * Builds a screen entirely in code: a ConstraintLayout root with a toolbar pinned to its top and a
 * vertical RecyclerView filling the space below. The list's data comes from a ParcelCacheCallable
 * run on an IO thread; the result is observed on the main thread and handed to an
 * ActivityCallback, with delivery bound to ON_DESTROY.
 */
package com.welsavex.blank.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.LogScrollListener;
import com.welsavex.base.ScopeHolder;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.LifecycleEvent;
import com.welsavex.base.Schedulers;
import autodispose2.ScopeProvider;
import com.welsavex.base.TaskSource;
import com.welsavex.base.ParcelCacheCallable;
import com.welsavex.base.AndroidSchedulers;
import com.welsavex.base.ConstraintParams;
import com.welsavex.base.TaskRunnable2;
import com.welsavex.base.SettingsStore;
import com.welsavex.base.SourceMap;
import com.welsavex.base.ActivityCallback;
import com.welsavex.base.LogPresenter;
import io.reactivex.rxjava3.core.Single;
import com.welsavex.base.DimenUtils;

public class LogActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView logView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         *  init root view
         */
        var rootPresenter = new ConstraintLayout(this);

        /*
         *  setup content view
         */
        setContentView(rootPresenter);
        /*
         *  init toolbar
         */
        var toolbar = new LogPresenter(this);
        // Generated ids are required because the list's constraint refers to the toolbar by id.
        toolbar.setId(View.generateViewId());
        toolbar.post(new TaskRunnable2(18, toolbar));
        /*
         *  add toolbar to root view
         */
        var toolbarLayoutParams =
                new ConstraintParams(
                        ConstraintParams.MATCH_PARENT,
                        ConstraintParams.WRAP_CONTENT
                );
        toolbarLayoutParams.topToTop = ConstraintParams.PARENT_ID;
        rootPresenter.addView(toolbar, toolbarLayoutParams);

        /*
         *  init logView
         */
        logView = new RecyclerView(this, null);
        logView.setId(View.generateViewId());
        logView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        logView.addOnScrollListener(new LogScrollListener(this));

        /*
         *  add log view to root view
         */
        var logViewLayoutParams =
                new ConstraintParams(
                        ConstraintParams.MATCH_PARENT,
                        0
                );
        // Together with the height of 0 passed above, these two constraints stretch the list from
        // the toolbar's bottom edge to the parent's bottom edge.
        logViewLayoutParams.topToBottom = toolbar.getId();
        logViewLayoutParams.bottomToBottom = ConstraintParams.PARENT_ID;
        rootPresenter.addView(logView, logViewLayoutParams);

        /*
         * setup EdgeToEdge
         */
        setupEdgeToEdge(toolbar, logView);

        /*
         *  setup logs
         */
        ParcelCacheCallable callable = new ParcelCacheCallable(1);
        Single<Object> logs = new TaskSource(2, callable)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread());
        // Binding to ON_DESTROY stops the callback from receiving data once the activity is
        // destroyed.
        ScopeHolder scope = DimenUtils.autoDisposable(SettingsStore.lifecycle(this, LifecycleEvent.ON_DESTROY));
        ActivityCallback callback = new ActivityCallback(2, this);
        new SourceMap(logs, (ScopeProvider) scope.provider, 0).subscribe(callback);
    }
}

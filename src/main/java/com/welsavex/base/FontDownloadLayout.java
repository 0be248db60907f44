package com.welsavex.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.blank.activity.DownloadFontActivity;

/**
 * Root view of the font download screen, built in code: the toolbar bar on top and, below it, the
 * font list inside a {@link RefreshLayout}.
 */
public final class FontDownloadLayout extends LinearLayout {
    public final LogPresenter toolbarLayout;
    /** The top bar, which takes the status-bar inset. */
    public final ViewGroup rootLayout;
    public final RefreshLayout refreshLayout;
    public final RecyclerView list;

    public FontDownloadLayout(DownloadFontActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        toolbarLayout = new LogPresenter(activity);
        // Views need ids for their saved state to be restored.
        toolbarLayout.setId(generateViewId());
        rootLayout = toolbarLayout;
        addView(toolbarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLayout = new RefreshLayout(activity);
        list = new RecyclerView(activity);
        list.setId(generateViewId());
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Rows draw into the list's padding instead of being cut off at it.
        list.setClipToPadding(false);
        // Index 0 puts the list below the spinner in drawing order. It also keeps the list as
        // getChildAt(0), which the pull check reads.
        refreshLayout.addView(list, 0, new FrameLayout.LayoutParams(-1, -1));
        // A zero height with weight 1 fills what the toolbar leaves.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Told when the user asks to reload. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * A container that shows a spinner while refreshing. A pull down at the top of its list (or
     * {@link #requestRefresh()}) asks its listener to reload while it is enabled.
     */
    public static final class RefreshLayout extends FrameLayout {
        private final ProgressBar spinner;
        private OnRefreshListener listener;
        private boolean refreshing;
        /**
         * -1 means no pull is being tracked; touch y values within the view are not negative.
         */
        private float downY = -1f;

        public RefreshLayout(Context context) {
            super(context);
            spinner = new ProgressBar(context);
            spinner.setVisibility(GONE);
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }

        public void setOnRefreshListener(OnRefreshListener listener) {
            this.listener = listener;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            spinner.setVisibility(refreshing ? VISIBLE : GONE);
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        /** Starts a reload as a pull would, when enabled and not already refreshing. */
        public void requestRefresh() {
            // Refreshing is set before the listener runs, so a nested request is ignored. It stays
            // set until setRefreshing(false).
            if (isEnabled() && !refreshing && listener != null) {
                setRefreshing(true);
                listener.onRefresh();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
            View child = getChildAt(0);
            // A missing child counts as being at the top.
            boolean atTop = child == null || !child.canScrollVertically(-1);
            switch (event.getActionMasked()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    // A pull is only tracked when the press starts with the list at its top.
                    downY = atTop ? event.getY() : -1f;
                    break;
                case android.view.MotionEvent.ACTION_MOVE:
                    // 64 dp in pixels; at density 2 this is 128 px.
                    float threshold = 64 * getResources().getDisplayMetrics().density;
                    if (downY >= 0f && atTop && event.getY() - downY > threshold) {
                        // Cleared so that one gesture starts at most one reload.
                        downY = -1f;
                        requestRefresh();
                    }
                    break;
                default:
                    // Up, cancel and any other action end the pull.
                    downY = -1f;
            }
            // Never intercepts, so the list still gets every touch; the pull is only watched.
            return false;
        }
    }
}

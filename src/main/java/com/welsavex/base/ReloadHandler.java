package com.welsavex.base;

import android.widget.Toast;

import com.welsavex.blank.activity.DownloadFontActivity;
import com.welsavex.blank.model.font.DownloadFontItem;
import com.welsavex.whiteborder.R;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 2: receives the downloaded font list on the font screen: fills the list, stops the refresh
 * spinner and matches the rows with the downloads the manager already knows. A failure stops the
 * spinner and shows a toast; pull-to-refresh stays on so the user can try again.
 */
public final class ReloadHandler implements Consumer<Object> {
    /**
     * Stored only; accept and onError act the same whatever its value.
     */
    public final int kind;
    public final DownloadFontActivity activity;

    public ReloadHandler(int kind, DownloadFontActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        List<DownloadFontItem> fonts = (List<DownloadFontItem>) value;
        FontDownloadState state = activity.fontState;
        state.items.clear();
        // The new list replaces the old rows rather than being merged with them.
        state.items.addAll(fonts);
        state.adapter.notifyDataSetChanged();
        activity.binding.refreshLayout.setRefreshing(false);
        // Pull-to-refresh is only left enabled when no fonts arrived.
        activity.binding.refreshLayout.setEnabled(fonts.isEmpty());
        // Runs after the rows exist, so known downloads can be matched to them.
        activity.refreshDownloadList();
    }

    /**
     * Not part of Consumer; it must be passed as the error callback separately.
     */
    public void onError(Throwable error) {
        ErrorLogger.logThrowable(error);
        activity.binding.refreshLayout.setRefreshing(false);
        activity.binding.refreshLayout.setEnabled(true);
        Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}

package com.welsavex.base;

import com.welsavex.blank.activity.DownloadFontActivity;
import com.welsavex.blank.model.font.DownloadFontItem;

import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Three roles on the font screen: pull-to-refresh reloads the font list; as a Consumer of the
 * fetched list it drops rows that cannot be downloaded (no TTF or subset url or checksum); as the callback of
 * the download manager's download list it puts each known download on its row (group 1 TTF,
 * group 2 subset).
 */
public final class RefreshListener extends DownloadCallback implements FontDownloadLayout.OnRefreshListener, Consumer<Object> {
    public final DownloadFontActivity activity;

    public RefreshListener(DownloadFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.binding.refreshLayout.setRefreshing(true);
        // Clearing first keeps stale rows from showing while the list reloads.
        activity.fontState.items.clear();
        activity.fontState.adapter.notifyDataSetChanged();
        activity.loadFonts();
    }

    @Override
    public void accept(Object value) {
        List<?> fonts = (List<?>) value;
        // Removes through the iterator so the list can shrink while walked; the list must be
        // mutable.
        for (Iterator<?> it = fonts.iterator(); it.hasNext(); ) {
            DownloadFontItem item = (DownloadFontItem) it.next();
            // Both the full TTF and the subset need a URL and a checksum, or the row is dropped.
            if (item == null || item.ttfUrl == null || item.ttfMd5 == null
                    || item.ttfSubsetUrl == null || item.ttfSubsetMd5 == null) {
                it.remove();
            }
        }
    }

    @Override
    public void deliver(List downloads) {
        onDownloads(downloads);
    }

    /** Matches the manager's downloads with the rows. */
    public void onDownloads(List downloads) {
        // A null list means there is nothing to match.
        if (downloads == null) {
            return;
        }
        for (Object o : downloads) {
            DownloadItem download = (DownloadItem) o;
            // Downloads of any other group are ignored.
            int group = download.getGroup();
            if (group == DownloadFontItem.GROUP_TTF) {
                activity.updateTtfItem(download);
            } else if (group == DownloadFontItem.GROUP_TTF_SUBSET) {
                // The subset row is told whether its download has completed.
                activity.updateSubsetItem(download, download.getStatus() == DownloadStatus.COMPLETED);
            }
        }
    }
}

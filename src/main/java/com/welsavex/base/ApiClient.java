package com.welsavex.base;

import com.welsavex.blank.model.font.DownloadFontItem;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** The font server's API: the list of downloadable fonts, read from a JSON array at a URL. */
public interface ApiClient {
    /** The network holder whose service implements this API. */
    NetworkHolder INSTANCE = NetworkHolder.instance;

    Single<List<DownloadFontItem>> fetch(String url);
}

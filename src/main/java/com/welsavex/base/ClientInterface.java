/*
 * Binder-style interface (it extends IInterface) for a client that takes a ClientConfig and builds
 * previews from ObjectWrapper values. It also starts and stops sessions, registers session
 * listeners, and preloads, loads, fetches or refreshes ads for a list of items, reporting through
 * an AdsCallback.
 */
package com.welsavex.base;

import android.os.IInterface;

import java.util.List;

public interface ClientInterface extends IInterface
{
    void setConfig(ClientConfig config);

    ObjectWrapper createPreview(ObjectWrapper first, ObjectWrapper second, String name, ObjectWrapper third);

    void preloadAds(List items, ObjectWrapper wrapper, AdsCallback callback);

    void registerListener(ObjectWrapper wrapper, SessionListener listener, SessionCallback callback);

    void refreshAds(List items, ObjectWrapper wrapper, AdsCallback callback);

    void fetchAds(List items, ObjectWrapper wrapper, AdsCallback callback);

    void loadAds(List items, ObjectWrapper wrapper, AdsCallback callback);

    void startSession(ObjectWrapper wrapper);

    void stopSession(ObjectWrapper wrapper);
}

/*
 * Receives a RequestContext when loading finishes and an AdConfigParcel when the config is ready.
 */
package com.welsavex.base;

public interface AdLoadListener
{
    void onLoadFinished(RequestContext context);

    void onConfigReady(AdConfigParcel adConfigParcel);
}

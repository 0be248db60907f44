/*
 * Chooses a topics fetcher from the AdServices extension version and runs topic requests through
 * it asynchronously.
 */
package com.welsavex.base;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

public final class TopicsClient {
    public final TopicsFetcher delegate;

    public TopicsClient(TopicsFetcher topicsFetcher) {
        this.delegate = topicsFetcher;
    }

    // Picks the topics implementation matching the AdServices extension version, or null if unsupported.
    public static TopicsClient create(Context context) {
        TopicsFetcher api;
        int sdkInt = Build.VERSION.SDK_INT;
        int i = 0;
        // Below API 30 the version counts as 0, so create returns null.
        int sdkExtensionVersion = sdkInt >= 30 ? AdServicesVersion.INSTANCE.version() : 0;
        // Version 5 or above uses fetcher mode 1, exactly 4 uses mode 0, and any other version
        // yields no client.
        if (sdkExtensionVersion >= 5) {
            api = new SystemTopicsFetcher(context.getSystemService(TopicsManager.class), 1);
        } else {
            if (sdkInt >= 30) {
                i = AdServicesVersion.INSTANCE.version();
            }
            if (i == 4) {
                api = new SystemTopicsFetcher(context.getSystemService(TopicsManager.class), 0);
            } else {
                api = null;
            }
        }
        if (api != null) {
            return new TopicsClient(api);
        }
        return null;
    }

    public FutureResult getTopics(GetTopicsRequest getTopicsRequest) {
        // Runs a TopicsFetchStep in a scope on the main dispatcher and exposes the result as a
        // listenable future.
        return FutureAdapters.asListenableFuture(CoroutineHelpers.async(CoroutineHelpers.createScope(MainDispatcherHolder.dispatcher), new TopicsFetchStep(this, getTopicsRequest, null)));
    }
}

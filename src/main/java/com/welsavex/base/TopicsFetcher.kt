/*
 * Wraps the callback-based platform TopicsManager as a suspending call: getTopics builds a
 * platform request, suspends in a cancellable coroutine until the outcome receiver gets the
 * result, then maps each platform topic to a TopicCompat.
 */
package com.welsavex.base

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) {
    open suspend fun getTopics(request: GetTopicsRequestCompat): TopicsResponseCompat =
        suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            val platformRequest = buildTopicsRequest(request)
            topicsManager.getTopics(
                platformRequest,
                Runnable::run,
                ContinuationOutcomeReceiver(continuation)
            )
        }.let { it.toCompatResponse() }

    open fun buildTopicsRequest(request: GetTopicsRequestCompat): GetTopicsRequest {
        return TopicsRequestApi.configure(TopicsRequestApi.newBuilder()).build()
    }
}

private fun GetTopicsResponse.toCompatResponse(): TopicsResponseCompat {
    return TopicsResponseCompat(topics.map { TopicCompat(it.topicId, it.taxonomyVersion, it.modelVersion) })
}

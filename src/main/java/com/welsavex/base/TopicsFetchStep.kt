/*
 * Forwards the request unchanged to the client's delegate and returns its response.
 */
package com.welsavex.base

public suspend fun TopicsClient.fetchTopics(request: GetTopicsRequestCompat): TopicsResponseCompat {
    return delegate.getTopics(request)
}

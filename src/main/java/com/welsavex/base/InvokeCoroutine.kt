/*
 * Suspends while the repository's source reports its measurement API status.
 */
package com.welsavex.base

suspend fun invoke(owner: EventRepository): Int {
    return owner.source.measurementApiStatus()
}

/*
 * Suspends while the repository's source registers a trigger for this URI.
 */
package com.welsavex.base

import android.net.Uri

suspend fun invoke(owner: EventRepository, registrationUri: Uri) {
    owner.source.registerTrigger(registrationUri)
}

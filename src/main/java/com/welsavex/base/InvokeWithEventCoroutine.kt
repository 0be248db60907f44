/*
 * Suspends while the repository's source registers a source for this URI and input event.
 */
package com.welsavex.base

import android.net.Uri
import android.view.InputEvent

suspend fun invoke(owner: EventRepository, registrationUri: Uri, inputEvent: InputEvent) {
    owner.source.registerSource(registrationUri, inputEvent)
}

package com.fenlavel.conversation.ui

import android.content.Intent
import android.net.Uri

private class LocationClickedEmitter(
    private val viewModel: ConversationViewModel,
    private val uri: String,
) {

    operator fun invoke() {
        // Uri.parse does not validate, so a malformed uri still yields an intent.
        viewModel.downloadStates.value =
            ConversationViewModel.ConversationEvent.OpenIntentEvent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}

/** The coroutine that a tapped location launches: the map app opens on it. */
internal suspend fun onLocationClickedCoroutine(viewModel: ConversationViewModel, uri: String) = LocationClickedEmitter(viewModel, uri)()

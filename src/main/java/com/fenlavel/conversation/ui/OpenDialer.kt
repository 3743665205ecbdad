package com.fenlavel.conversation.ui

import android.content.Intent
import android.net.Uri

/**
 * senderId is parsed as the URI unchanged; the collector of downloadStates opens the intent.
 */
private suspend fun ConversationViewModel.openDialer(senderId: String) {
    downloadStates.emit(ConversationViewModel.ConversationEvent.OpenIntentEvent(Intent(Intent.ACTION_VIEW, Uri.parse(senderId))))
}

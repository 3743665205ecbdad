package com.fenlavel.conversation.ui

import android.content.Intent
import android.net.Uri

private suspend fun ConversationViewModel.openEmail(email: String) {
    downloadStates.emit(ConversationViewModel.ConversationEvent.OpenIntentEvent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))))
}

/*
 * Asks the UI to open a view intent for a sender id by emitting it on downloadStates;
 * openDialerBlock wraps this as a coroutine body to launch.
 */
package com.fenlavel.conversation.ui

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** The coroutine that ConversationViewModel::openDialer launches. */
internal fun openDialerBlock(viewModel: ConversationViewModel, senderId: String): suspend CoroutineScope.() -> Unit = { viewModel.openDialer(senderId) }

private suspend fun ConversationViewModel.openDialer(senderId: String) {
    // The sender id itself is parsed as the URI, with no scheme added.
    downloadStates.emit(ConversationViewModel.ConversationEvent.OpenIntentEvent(Intent(Intent.ACTION_VIEW, Uri.parse(senderId))))
}

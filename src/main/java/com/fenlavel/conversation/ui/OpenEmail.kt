/*
 * Asks the UI to open a mail composer by emitting a send-to intent on downloadStates;
 * openEmailBlock wraps this as a coroutine body to launch.
 */
package com.fenlavel.conversation.ui

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** The coroutine that ConversationViewModel::openEmail launches. */
internal fun openEmailBlock(viewModel: ConversationViewModel, email: String): suspend CoroutineScope.() -> Unit = { viewModel.openEmail(email) }

private suspend fun ConversationViewModel.openEmail(email: String) {
    // The address is appended after mailto: without any encoding.
    downloadStates.emit(ConversationViewModel.ConversationEvent.OpenIntentEvent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))))
}

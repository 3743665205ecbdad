package com.fenlavel.chat.booper.ui.navigation.conversation

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.conversation.ui.ConversationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import qs.Logger

/**
 * Cancels the typing indicator when the conversation screen leaves composition.
 */
internal class ConversationDisposableEffect(
    private val scope: CoroutineScope,
    private val viewModel: ConversationViewModel
) : DisposableEffectResult {
    /**
     * dispose cannot suspend, so the cancel is launched on scope, outside its job, so that
     * it still runs when the scope is already cancelled.
     */
    override fun dispose() {
        scope.launch(NonCancellable) {
            // ensure we stop typing when user is leaving the conversation
            viewModel.cancelTypingIndicator()
        }
    }
}

/** Ends this user's typing notice in the active room: a typing notice that lasts no time. */
private suspend fun ConversationViewModel.cancelTypingIndicator() {
    val roomId = activeRoomIdState.value
    // Failures are only logged, as for the typing notice itself.
    runCatching { beeperSdk.setTyping(roomId, "", 0) }
        .onFailure { Logger.tag("SendTypingIndicator").error("Error cancelling typing indicator for: $roomId -> $it") }
}

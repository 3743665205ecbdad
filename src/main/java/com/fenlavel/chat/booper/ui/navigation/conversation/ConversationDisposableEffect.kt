package com.fenlavel.chat.booper.ui.navigation.conversation

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.conversation.ui.ConversationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cancels the typing indicator when the conversation screen leaves composition.
 */
internal class ConversationDisposableEffect(
    private val scope: CoroutineScope,
    private val viewModel: ConversationViewModel
) : DisposableEffectResult {
    /**
     * dispose cannot suspend, so the cancel is launched on scope. If the scope is already
     * cancelled, the launched block does not run.
     */
    override fun dispose() {
        scope.launch {
            // ensure we stop typing when user is leaving the conversation
            viewModel.cancelTypingIndicator()
        }
    }
}

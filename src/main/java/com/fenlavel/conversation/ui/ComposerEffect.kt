/*
 * Acts as the body of a Compose DisposableEffect for the message composer. When the effect runs,
 * it may launch a request to focus the input field. The result it returns tells the thread's items
 * state holder when the composer leaves composition. All five collaborators are fixed at
 * construction.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ComposerFocusEffect(
    private val composerState: MessageComposerState,
    private val layoutScope: BoxWithConstraintsScope,
    private val coroutineScope: CoroutineScope,
    private val stateHolder: MessageComposerStateHolder,
    private val itemsState: ThreadConversationItemsStateHolder,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Focus is requested only when the Active composer reports a reply to the thread bottom
        // and the layout is at least 480 dp wide. For example, a 400 dp width skips it. The cast
        // requires the state to be Active.
        if ((composerState as MessageComposerState.Active).isReplyToThreadBottom() && layoutScope.maxWidth >= 480.dp) {
            coroutineScope.launch {
                stateHolder.focusInputField()
            }
        }
        // onDispose runs when the effect leaves composition or restarts, and then notifies the
        // items state holder that the composer is gone.
        return disposableEffectScope.onDispose {
            itemsState.onComposerDisposed()
        }
    }
}

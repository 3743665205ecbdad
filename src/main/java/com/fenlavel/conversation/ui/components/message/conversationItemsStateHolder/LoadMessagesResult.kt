/*
 * Reads the current starting point and the back and forward limits from the holder's state at each
 * call, then returns the pair of message lists that loadMessages produces for the fixed room ids.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.Message
import kotlinx.coroutines.CoroutineScope

internal class LoadMessagesResult(
    private val impl: ConversationItemsStateHolderImpl,
    private val roomIds: List<String>,
) : suspend (CoroutineScope) -> Pair<List<Message>, List<Message>> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<Message>, List<Message>> =
        impl.loadMessages(
            impl.startingPointState.value,
            roomIds,
            impl.backLimitState.value,
            impl.forwardLimitState.value,
        )
}

package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.State
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState.Loaded
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ForwardPaginationCollector(
    private val forwardPaginationState: PaginationState,
    private val conversationItemsStateHolder: ConversationItemsStateHolder,
    private val state: State<ConversationItemsState>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (state.value is Loaded) {
            if (forwardPaginationState != PaginationState.End) {
                if (value < 20) {
                    Timber.d("onScrollForward remainingItems: $value")
                    conversationItemsStateHolder.onScrollForward()
                }
            }
        }
    }
}

package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState.Loaded
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VisibleItemsCollector(
    private val state: State<ConversationItemsState>,
    private val lazyListState: LazyListState,
    private val conversationItemsStateHolder: ConversationItemsStateHolder,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        (state.value as? Loaded)?.let { state ->
            val lastVisibleItemIndex =
                lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: 0
            Timber.d("lastVisibleItemIndex: $lastVisibleItemIndex, totalItemsCount: ${lazyListState.layoutInfo.totalItemsCount}")

            if (lazyListState.layoutInfo.totalItemsCount - lastVisibleItemIndex < 20) {
                conversationItemsStateHolder.onScrollBack(state)
            }
        }
    }
}

/*
 * Records a scroll anchor holding the timestamp of the last visible message, in layout order, each
 * time it is invoked. It walks the visible list items from the end and maps each list index to an
 * item through visibleIndexToItemIndex. Items that are not messages are skipped, and null is
 * stored when no message is visible.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

internal class FirstVisibleMessageAction(
    private val listState: LazyListState,
    private val itemForIndex: (index: Int) -> ConversationItem,
    private val scrollTarget: MutableState<ScrollAnchor>,
) : () -> Unit {
    override fun invoke() {
        // Visible items are checked from the last one backwards
        val firstVisibleMessage =
            listState.layoutInfo.visibleItemsInfo.reversed().firstNotNullOfOrNull { itemInfo ->
                val actualIndex = itemInfo.index.visibleIndexToItemIndex()
                (itemForIndex(actualIndex) as? ConversationItem.MessageItem)?.message?.timestamp
            }
        // A null sortKey is written too, so it replaces any earlier anchor.
        scrollTarget.value = ScrollAnchor(sortKey = firstVisibleMessage)
    }
}

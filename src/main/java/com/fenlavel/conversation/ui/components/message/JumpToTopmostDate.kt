/*
 * Sets the jump-to-date menu state to a new JumpToDateMenu seeded with a message timestamp taken
 * from the items currently visible in the list.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

internal class JumpToTopmostDate(
    private val lazyListState: LazyListState,
    private val peek: (Int) -> ConversationItem?,
    private val bottomMessageInMemory: Boolean,
    private val jumpToDateMenu: MutableState<JumpToDateMenu?>,
) : () -> Unit {
    override fun invoke() {
        // Visible items are walked in reversed layout order. Each list index is mapped through
        // VisibleIndexMapper before peek. Non-message items and null timestamps are skipped. The
        // first timestamp found wins; if none is found, the menu gets null.
        jumpToDateMenu.value = JumpToDateMenu(
            lazyListState.layoutInfo.visibleItemsInfo.reversed().firstNotNullOfOrNull { item ->
                (peek(VisibleIndexMapper(bottomMessageInMemory).invoke(item.index)) as? ConversationItem.MessageItem)?.message()?.timestamp
            }
        )
    }
}

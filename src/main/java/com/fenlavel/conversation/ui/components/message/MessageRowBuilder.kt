/*
 * Builds a lazy list body with one entry per ConversationItem. PinnedItemsAccessor supplies each
 * entry's content type, and ConversationItemLambda draws each entry from the same list.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListScope
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.compose.pinneditems.PinnedItemsAccessor
import com.fenlavel.conversation.model.RoomCache

class MessageRowBuilder(
    val items: List<ConversationItem>,
    val roomCache: RoomCache,
    val isEnabled: Boolean,
    val sharedViewModel: SharedViewModel,
    val onItemClick: (ConversationItem) -> Unit
) : LazyListScope.() -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // No key is passed, so entries are identified by position, and an empty list adds no
        // entries.
        lazyRow.items(
            items.size,
            contentType = PinnedItemsAccessor(items, 1),
            itemContent = ConversationItemLambda(
                items, roomCache, isEnabled, sharedViewModel,
                onItemClick,
            ),
        )
    }
}

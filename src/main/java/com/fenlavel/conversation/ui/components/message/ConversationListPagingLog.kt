/*
 * Writes one debug line about the conversation list's current size, using the paged source when
 * one exists and otherwise a one-shot partial state.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.paging.compose.LazyPagingItems
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import nb.a_2

/**
 * Logs the size of the paged list, or of a partial one-shot state, under the "CVDBG" tag.
 */
internal fun conversationListPagingLog(
    pagingItems: LazyPagingItems<ConversationItem>?,
    initialIndex: Int?,
    conversationItemsState: ConversationItemsState,
) {
    // Branches are checked in order, so a non-null pagingItems always wins and a PartialState is
    // logged only when there are no paging items. Any other state logs nothing.
    when {
        pagingItems != null -> {
            val log = a_2.a
            log.m("CVDBG")
            // The snapshot figure counts loaded items, and the placeholders before and after it
            // are shown as (-before,+after). initialIndex may print as null.
            log.j(
                "Total paging items count: ${pagingItems.itemCount} loadState: ${pagingItems.loadState} snapshot: ${pagingItems.itemSnapshotList.items.size} (-${pagingItems.itemSnapshotList.placeholdersBefore},+${pagingItems.itemSnapshotList.placeholdersAfter}) initialOffset ${initialIndex}"
            )
        }
        conversationItemsState is ConversationItemsState.PartialState -> {
            val log = a_2.a
            log.m("CVDBG")
            log.j(
                "Oneshot items count : ${conversationItemsState.items.size} at offset ${conversationItemsState.offset}"
            )
        }
        else -> Unit
    }
}

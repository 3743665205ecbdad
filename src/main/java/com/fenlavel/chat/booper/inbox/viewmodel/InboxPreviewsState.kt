/*
 * Immutable snapshot of inbox previews: the pinned and frequently contacted chats, plus the
 * processed, filtered InboxMode.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList

data class InboxPreviewsState(
    val pinnedChats: ImmutableList<InboxPreview>,
    val frequentlyContacted: ImmutableList<InboxPreview>,
    val processedFilteredInboxMode: InboxMode,
)

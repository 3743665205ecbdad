package com.fenlavel.compose.search.view

import D3.ChatFeatures
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

/**
 * Fixed to the Archive filter, with null features like other non-network actions.
 */
private class ArchiveFilterAction(
    private val filter: (InboxMode.Filter.FilterType, ChatFeatures?) -> Unit
) : () -> Unit {
    override fun invoke() {
        filter(InboxMode.Filter.FilterType.Archive, null)
    }
}

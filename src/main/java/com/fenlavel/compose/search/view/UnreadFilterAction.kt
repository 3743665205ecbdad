package com.fenlavel.compose.search.view

import D3.ChatFeatures
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

/**
 * Fixed to the Unread filter, with features always null.
 */
private class UnreadFilterAction(
    private val filter : (InboxMode.Filter.FilterType, ChatFeatures?) -> Unit
) : () -> Unit {
    override fun invoke() {
        filter(InboxMode.Filter.FilterType.Unread, null)
    }
}

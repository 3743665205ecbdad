/*
 * Adapts a one-argument filter callback into a no-argument action that always requests the Videos
 * filter type.
 */
package com.fenlavel.compose.search.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

private class ConversationSearchVideosFilterAction(private val filter: (InboxMode.Filter.FilterType) -> Unit) :
    () -> Unit {
    override fun invoke() {
        filter(InboxMode.Filter.FilterType.Videos)
    }
}

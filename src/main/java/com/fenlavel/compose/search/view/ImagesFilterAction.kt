package com.fenlavel.compose.search.view

import D3.ChatFeatures
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

/**
 * Images variant for the two-argument callback; features are always null.
 */
private class ImagesFilterAction(
    private val filter: (InboxMode.Filter.FilterType, ChatFeatures?) -> Unit
) : () -> Unit {
    override fun invoke() {
        filter(InboxMode.Filter.FilterType.Images, null)
    }
}

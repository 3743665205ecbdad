/*
 * Handles the remove-pin click of a pinned preview by sending an UnpinChat action, keyed by the
 * preview's id rather than its chatId.
 */
package com.fenlavel.inbox4.ui.components

import app.inbox.InboxPreview
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel

// Unpins the chat of the given preview.
class PreviewSelectionHandler(
    private val viewModel: MergeChatSuggestionsViewModel,
) : (InboxPreview) -> Unit {
    override fun invoke(preview: InboxPreview) {
        viewModel.onAction(InboxAction.UnpinChat(preview.id))
    }
}

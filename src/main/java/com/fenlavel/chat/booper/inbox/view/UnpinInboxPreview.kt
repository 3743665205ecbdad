/*
 * Passes an inbox preview to the view model's unpin, packaged as a one-argument function value.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import app.inbox.InboxPreview

internal class UnpinInboxPreview(
    private val viewModel: InboxViewModel,
) : (InboxPreview) -> Unit {
    override fun invoke(preview: InboxPreview) {
        viewModel.unpin(preview)
    }
}

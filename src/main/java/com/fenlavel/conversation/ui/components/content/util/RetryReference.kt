package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.conversation.model.AttachmentViewModel

/**
 * A no-argument callback that calls retryLoad on the view model each time.
 */
class RetryReference(private val receiver: AttachmentViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.retryLoad()
    }
}

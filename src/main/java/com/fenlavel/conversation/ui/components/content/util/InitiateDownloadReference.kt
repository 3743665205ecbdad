/*
 * Wraps an AttachmentViewModel as a no-argument callback; each invoke calls its initiateDownload.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.conversation.model.AttachmentViewModel

class InitiateDownloadReference(private val receiver: AttachmentViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.initiateDownload()
    }
}

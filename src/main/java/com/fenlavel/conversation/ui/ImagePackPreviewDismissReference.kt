package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackPreviewViewModel

/**
 * Calls the same clearPreview() as ImagePackPreviewCloseReference, so both give the same result.
 */
private class ImagePackPreviewDismissReference(
    private val receiver: ImagePackPreviewViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.clearPreview()
    }
}

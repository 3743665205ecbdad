package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackPreviewViewModel

/**
 * Calls the same clearPreview() as ImagePackPreviewDismissReference, so both give the same result.
 */
private class ImagePackPreviewCloseReference(
    private val receiver: ImagePackPreviewViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.clearPreview()
    }
}

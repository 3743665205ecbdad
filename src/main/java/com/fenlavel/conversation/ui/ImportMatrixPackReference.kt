/*
 * Wraps a preview view model as a no-argument callback that starts importMatrixPack on it.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackPreviewViewModel

private class ImportMatrixPackReference(
    private val receiver: ImagePackPreviewViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.importMatrixPack()
    }
}

/*
 * Wraps a StickerProvider as a plain four-argument function, so it can be passed wherever a
 * pack-update callback is expected.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import com.fenlavel.media.sticker.StickerPack
import com.fenlavel.media.sticker.StickerProvider

/** Bridges sticker pack update callbacks to their StickerProvider. */
internal class StickerPackUpdateHandler(
    private val stickerPackEditor: StickerProvider,
) : (StickerPack, String, Boolean, Boolean) -> Unit {
    override fun invoke(
        pack: StickerPack,
        name: String,
        isDelete: Boolean,
        isReceipt: Boolean,
    ) {
        // Arguments pass through in the same order, with name landing in the provider's second
        // parameter.
        stickerPackEditor.updatePackDetails(pack, name, isDelete, isReceipt)
    }
}

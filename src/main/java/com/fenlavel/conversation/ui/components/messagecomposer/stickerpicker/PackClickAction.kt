/*
 * Binds one sticker to a sticker callback, giving a no-argument handler that forwards that same
 * sticker each time it runs.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import com.fenlavel.media.sticker.MatrixSticker

/**
 * Passes [item] to [onClick].
 */
internal class PackClickAction(
    private val onClick: (MatrixSticker) -> Unit,
    private val item: MatrixSticker,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}

/*
 * Describes the two removal choices for a sticker pack section: leave its room, or delete it for
 * everyone, with an everyoneIsJustMe flag.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import com.fenlavel.media.sticker.StickerPackSection

internal sealed interface PackAction {
    data class LeavePackRoom(val pack: StickerPackSection) : PackAction

    data class DeleteForEveryone(
        val pack: StickerPackSection,
        val everyoneIsJustMe: Boolean,
    ) : PackAction
}

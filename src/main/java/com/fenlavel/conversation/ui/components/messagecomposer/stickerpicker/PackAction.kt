package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import com.fenlavel.media.sticker.MatrixImagePack

/**
 * The two ways a pack can be removed: leaving its room or deleting it for everyone.
 */
sealed interface PackAction {
    data class LeavePackRoom(val pack: MatrixImagePack) : PackAction

    data class DeleteForEveryone(
        val pack: MatrixImagePack,
        val everyoneIsJustMe: Boolean,
    ) : PackAction
}

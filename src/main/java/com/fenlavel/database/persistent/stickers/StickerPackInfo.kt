/*
 * Describes the room a sticker pack comes from, and only roomId is required.
 */
package com.fenlavel.database.persistent.stickers

import com.fenlavel.database.persistent.matrix.rooms.Hero

data class StickerPackInfo(
    val roomId: String,
    val roomTitle: String? = null,
    val avatarUrl: String? = null,
    val heroes: List<Hero>? = null
) {
    /**
     * Prints only roomId and masks the title, avatar and heroes.
     */
    override fun toString(): String {
        return "StickerPackInfo(roomId='$roomId', roomTitle=redacted, avatarUrl=redacted, heroes=redacted)"
    }
}

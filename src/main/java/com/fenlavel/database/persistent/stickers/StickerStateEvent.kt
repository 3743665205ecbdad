package com.fenlavel.database.persistent.stickers

import kotlinx.serialization.json.JsonObject

/**
 * A sticker as the room state event that carries it: its event type, its state key (the sticker's
 * key) and its content; [packInfo] names the pack it was created from, where one is known.
 */
data class StickerStateEvent(
    val eventType: String,
    val stateKey: String,
    val content: JsonObject,
    val packInfo: PackInfo?,
) {
    /** The pack a sticker came from: an image pack's id, or a legacy pack's name. */
    data class PackInfo(val packId: String?, val packName: String?)
}

/*
 * Identifies the source of an image pack section by pack id, room, state key and event type.
 */
package com.fenlavel.media.sticker

internal data class ImagePackSectionSource(
    val packId: String,
    val roomId: String,
    val stateKey: String,
    val eventType: String,
)

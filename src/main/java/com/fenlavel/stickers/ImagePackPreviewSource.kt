/*
 * Identifies where a pack comes from: its room, pack id, state key and event type.
 */
package com.fenlavel.stickers

data class ImagePackPreviewSource(
    val roomId: String,
    val packId: String,
    val stateKey: String,
    val eventType: String,
)

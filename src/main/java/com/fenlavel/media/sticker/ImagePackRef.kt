/*
 * Points at one pack image either by pack id and shortcode, with optional room and state key, or
 * by legacy uri.
 */
package com.fenlavel.media.sticker

sealed interface ImagePackRef {
    data class FullImagePackRef(
        val packId: String,
        val shortcode: String,
        val packRoomId: String?,
        val stateKey: String?,
    ) : ImagePackRef

    data class Legacy(
        val uri: String,
        val packRoomId: String,
    ) : ImagePackRef
}

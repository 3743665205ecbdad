/*
 * Groups image packs by room, event type and a combined-pack key that may be null.
 */
package com.fenlavel.media.sticker

internal data class CombinedImagePackKey(
    val roomId: String,
    val eventType: String,
    val combinedPackKey: String?,
)

/*
 * Pairs a primary image pack with its component packs; hasMultiplePacks is true only when there
 * are more than one.
 */
package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity

internal data class ImagePackGroup(
    val primaryPack: ImagePackEntity,
    val componentPacks: List<ImagePackEntity>,
) {
    val hasMultiplePacks: Boolean = componentPacks.size > 1
}

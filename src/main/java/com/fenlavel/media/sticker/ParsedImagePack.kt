package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity

/**
 * The images sit in a list alongside the pack.
 */
internal data class ParsedImagePack(
    val pack: ImagePackEntity,
    val images: List<ImagePackImageEntity>,
)

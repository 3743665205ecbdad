package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import java.util.ArrayList

/**
 * The images sit in a mutable ArrayList alongside the pack.
 */
internal data class ParsedImagePack(
    val pack: ImagePackEntity,
    val images: ArrayList<ParsedImageItem>,
)

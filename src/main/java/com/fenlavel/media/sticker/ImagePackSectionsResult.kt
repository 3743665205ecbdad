/*
 * Holds the sticker pack sections to show, whether packs can be created and an optional import
 * target. The defaults describe an empty result that permits nothing.
 */
package com.fenlavel.media.sticker

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal data class ImagePackSectionsResult(
    val sections: ImmutableList<StickerPackSection> = persistentListOf(),
    val canCreateImagePack: Boolean = false,
    val canCreateImagePackInDedicatedRoom: Boolean = false,
    val imagePackImportTarget: ImagePackImportTarget? = null,
)

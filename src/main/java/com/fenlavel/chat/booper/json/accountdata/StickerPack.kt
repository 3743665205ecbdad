/*
 * Holds a sticker pack's JSON as a map of images keyed by string, plus optional pack info and
 * combined-pack fields.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only images is required; every other key may be absent and decodes as null.
 */
@Serializable
data class StickerPack(
    val images: Map<String, StickerImage>,
    val pack: PackInfo? = null,
    @SerialName("fi.mau.combined_pack_key")
    val combinedPackKey: String? = null,
    @SerialName("fi.mau.combined_pack_index")
    val combinedPackIndex: Int? = null,
    @SerialName("fi.mau.combined_pack_count")
    val combinedPackCount: Int? = null,
)

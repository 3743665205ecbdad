package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable

/**
 * Only url is required non-null; unlike StickerPack, the nullable fields get no default values.
 */
@Serializable
data class StickerImage(
    val url: String,
    val body: String?,
    val info: ImageInfo?,
    val usage: List<String>?,
)

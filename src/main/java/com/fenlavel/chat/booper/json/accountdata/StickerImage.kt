package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable

/**
 * Only url is required; the optional keys default to null, so an image of only a url decodes.
 */
@Serializable
data class StickerImage(
    val url: String,
    val body: String? = null,
    val info: ImageInfo? = null,
    val usage: List<String>? = null,
)

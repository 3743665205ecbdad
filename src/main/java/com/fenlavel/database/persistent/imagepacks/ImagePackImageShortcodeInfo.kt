/*
 * The per-shortcode fields of ImagePackImageEntity, without packId and mxcUrl, which
 * ImagePackImage holds once for all its shortcodes.
 */
package com.fenlavel.database.persistent.imagepacks

data class ImagePackImageShortcodeInfo(
    val shortcode: String,
    val body: String?,
    val mimeType: String?,
    val size: Long?,
    val width: Int?,
    val height: Int?,
    val rawInfoJson: String?,
    val shortcodeValid: Boolean,
)

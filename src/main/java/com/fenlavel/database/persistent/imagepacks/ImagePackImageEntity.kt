/*
 * One pack image under a single shortcode, with its mxc url, optional file metadata and
 * shortcodeValid flag.
 */
package com.fenlavel.database.persistent.imagepacks

data class ImagePackImageEntity(
    val packId: String,
    val shortcode: String,
    val mxcUrl: String,
    val body: String?,
    val mimeType: String?,
    val size: Long?,
    val width: Int?,
    val height: Int?,
    val rawInfoJson: String?,
    val shortcodeValid: Boolean,
)

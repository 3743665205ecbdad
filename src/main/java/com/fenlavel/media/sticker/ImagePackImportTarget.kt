/*
 * Names the bridge and account that an image pack import is aimed at.
 */
package com.fenlavel.media.sticker

public data class ImagePackImportTarget(
    val bridgeName: String,
    val accountId: String,
)

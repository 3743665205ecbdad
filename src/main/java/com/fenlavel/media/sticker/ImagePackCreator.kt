/*
 * Identifies an image pack's creator by id and an optional display name.
 */
package com.fenlavel.media.sticker

public data class ImagePackCreator(
  val id: String,
  val displayName: String?,
)

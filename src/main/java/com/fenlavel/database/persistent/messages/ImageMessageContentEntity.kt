/*
 * Holds the stored fields of an image message as a data class. toString passes filename, caption
 * and blurHash through StringEscaper.escape, while path and the other fields print as they are.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.StringEscaper

public data class ImageMessageContentEntity(
  public val filename: String,
  public val path: String,
  public val mimeType: String,
  public val width: Int?,
  public val height: Int?,
  public val aspectRatio: Float?,
  public val thumbnail: ThumbnailEntity?,
  public val caption: String?,
  public val isSticker: Boolean,
  public val isGif: Boolean?,
  public val sendCompressed: Boolean?,
  public val blurHash: String?,
  public val size: Long?,
) {
  /**
   * Takes every field except sendCompressed and delegates with null in its slot, between isGif and
   * blurHash, so callers without that flag get the same type.
   */
  public constructor(
    filename: String,
    path: String,
    mimeType: String,
    width: Int?,
    height: Int?,
    aspectRatio: Float?,
    thumbnail: ThumbnailEntity?,
    caption: String?,
    isSticker: Boolean,
    isGif: Boolean?,
    blurHash: String?,
    size: Long?,
  ) : this(filename, path, mimeType, width, height, aspectRatio, thumbnail, caption, isSticker, isGif, null, blurHash, size)

  override fun toString() =
    "ImageMessageContentEntity{mimeType: $mimeType, width: $width, height: $height, isSticker: $isSticker, isGif: $isGif, sendCompressed: $sendCompressed, filename: ${StringEscaper.escape(filename)}, path: $path" +
      ",caption: ${StringEscaper.escape(caption)}, size: $size, thumbnail: $thumbnail, blurHash: ${StringEscaper.escape(blurHash)}}"
}

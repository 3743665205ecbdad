/*
 * Describes a stored video attachment: its file location and type, dimensions, sizes, thumbnail,
 * caption and flags. It adds a shorter constructor and its own text form.
 */
package com.fenlavel.database.persistent.messages

data class VideoMessageContentEntity(
  val filename: String,
  val path: String,
  val mimeType: String,
  val duration: Long?,
  val width: Long?,
  val height: Long?,
  val fileSize: Float?,
  val thumbnailSize: Long?,
  val thumbnail: ThumbnailEntity?,
  val caption: String?,
  val isSticker: Boolean,
  val isGif: Boolean?,
  val sendCompressed: Boolean?,
  val blurHash: String?,
) {
  /**
   * Builds an entity without the isSticker and sendCompressed arguments, setting them to false and
   * null; every other value passes through unchanged.
   */
  constructor(
    filename: String,
    path: String,
    mimeType: String,
    duration: Long?,
    width: Long?,
    height: Long?,
    fileSize: Float?,
    thumbnailSize: Long?,
    thumbnail: ThumbnailEntity?,
    caption: String?,
    isGif: Boolean?,
    blurHash: String?,
  ) : this(
    filename = filename,
    path = path,
    mimeType = mimeType,
    duration = duration,
    width = width,
    height = height,
    fileSize = fileSize,
    thumbnailSize = thumbnailSize,
    thumbnail = thumbnail,
    caption = caption,
    isSticker = false,
    isGif = isGif,
    sendCompressed = null,
    blurHash = blurHash,
  )

  override fun toString(): String {
    // filename, path, caption and blurHash go through r_2.w before being added, while the other
    // printed fields appear as they are.
    val filenameText = com.google.android.gms.internal.mlkit_common.r_2.w(filename)
    val pathText = com.google.android.gms.internal.mlkit_common.r_2.w(path)
    val captionText = com.google.android.gms.internal.mlkit_common.r_2.w(caption)
    val blurHashText = com.google.android.gms.internal.mlkit_common.r_2.w(blurHash)
    // duration, fileSize and thumbnailSize are left out of the text.
    return "VideoMessageContentEntity{mimeType: " + mimeType +
      ", width: " + width +
      ", height: " + height +
      ", isSticker: " + isSticker +
      ", isGif: " + isGif +
      ", sendCompressed: " + sendCompressed +
      ", filename: " + filenameText +
      ", path: " + pathText +
      ", caption: " + captionText +
      ", thumbnail: " + thumbnail +
      ", blurHash: " + blurHashText + "}"
  }
}

/*
 * Builds the full-screen media description for one message shown in the lightbox. It also carries
 * the bubble geometry and swipe state that the lightbox uses. toModel maps the message's video or
 * image content to FullScreenMediaInfo. It returns null when the bubble has no coordinates or when
 * a required file field is missing.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ReactionEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

internal data class LightboxMessage(
  val coordinates: BubbleCoordinates?,
  val maxBubbleWidth: Dp?,
  val cornerRadius: Dp,
  val message: MessageEntity,
  val reactions: StateFlow<ImmutableList<ReactionEntity>>,
  val sentByMe: Boolean = message.isSentByMe,
  val swipeInOffset: Offset? = null,
  val swipeOutTransformState: TransformState? = null,
  val swipeInReverseDirection: Boolean = false,
) {

  /**
   * Without bubble coordinates no model is built.
   */
  fun toModel(): FullScreenMediaInfo? {
    if (coordinates == null) {
      return null
    }

    val isVideo = message.type == MessageContentType.VIDEO
    val isSticker = message.type == MessageContentType.STICKER
    val video = message.videoContent
    val image = message.imageContent
    val chatId = message.roomId
    val uniqueId = message.originalId
    // Only VIDEO messages read video content; every other type, stickers included, reads image
    // content.
    val path = if (isVideo) video?.path else image?.path
    val filename = if (isVideo) video?.filename else image?.filename
    val mimetype = if (isVideo) video?.mimeType else image?.mimeType
    val size = if (isVideo) video?.fileSize?.toLong() else image?.size
    // Video dimensions that don't fit into an Int are dropped.
    val width = if (isVideo) video?.width?.takeIf { it < Int.MAX_VALUE }?.toInt() else image?.width
    val height = if (isVideo) video?.height?.takeIf { it < Int.MAX_VALUE }?.toInt() else image?.height

    // A null path, filename or mimetype makes the whole call return null, but size, width and
    // height may be null. isImage is simply not isVideo, so a sticker is both an image and a
    // sticker.
    return FullScreenMediaInfo(
        chatId = chatId,
        uniqueId = uniqueId,
        path = path ?: return null,
        filename = filename ?: return null,
        mimetype = mimetype ?: return null,
        isVideo = isVideo,
        isImage = !isVideo,
        isSticker = isSticker,
        size = size,
        width = width,
        height = height,
    )
  }
}

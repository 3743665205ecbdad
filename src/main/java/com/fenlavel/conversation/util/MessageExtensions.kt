/*
 * Turns image messages into file messages when they should not be drawn inline as images.
 * toFileIfUnsupportedImage picks out images and stickers whose MIME type is in
 * MediaTypeRegistry.svgMimeTypes and converts them through toFileMessage.
 * isImageTooBigToRenderAsync runs ImageLoaderExtras.isImageTooBig in a coroutine through
 * updateImageTooBigState and exposes the answer as Compose state.
 */
package com.fenlavel.conversation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenlavel.conversation.ui.MediaTypeRegistry
import com.fenlavel.database.persistent.messages.FileContent
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.media.ImageLoaderExtras

suspend fun updateImageTooBigState(result: MutableState<Boolean>, path: String) {
        result.value = ImageLoaderExtras.isImageTooBig(path)
}

/**
 * Only filename, path, MIME type, caption and size carry over; other image fields are lost once
 * imageContent is cleared. A message without imageContent ends up with null fileContent.
 */
internal fun MessageEntity.toFileMessage(): MessageEntity {
  return this.copy(
    type = MessageContentType.FILE,
    fileContent =
      this.imageContent?.let {
        FileContent(
          filename = it.filename,
          path = it.path,
          mimeType = it.mimeType,
          caption = it.caption,
          size = it.size,
        )
      },
    imageContent = null,
  )
}

@Composable
fun isImageTooBigToRenderAsync(path: String?): Boolean {
  if (path == null) return false
  // State is keyed on path, so a new path resets to false. The first composition always reports
  // false, and recomposition happens once the check writes true. LaunchedEffect cancels a pending
  // check when the path changes.
  val rendersAsFile = remember(path) { mutableStateOf(false) }
  LaunchedEffect(path) { updateImageTooBigState(rendersAsFile, path) }
  return rendersAsFile.value
}

/**
 * Null means the message can stay as it is. Only IMAGE or STICKER messages with an SVG MIME type
 * come back converted.
 */
fun MessageEntity.toFileIfUnsupportedImage(): MessageEntity? =
  when (this.type) {
    MessageContentType.IMAGE,
    MessageContentType.STICKER ->
      if (this.imageContent?.mimeType in MediaTypeRegistry.svgMimeTypes) this.toFileMessage()
      else null
    else -> null
  }

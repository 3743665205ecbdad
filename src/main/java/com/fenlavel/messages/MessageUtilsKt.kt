/*
 * Extension helpers for sending messages. They turn a sticker into an image when the chat does not
 * allow stickers, map attachment types to capability message types, and build text content from a
 * JSON object.
 */
package com.fenlavel.messages

import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger2

/**
 * Only STICKER can change. It stays a sticker when chatPermissions.canSendStickers is true;
 * otherwise it becomes IMAGE and a warning is logged. Every other type is returned unchanged.
 */
fun ContentAttachmentData.Type.resolveStickerType(chatPermissions: ChatPermissions): ContentAttachmentData.Type =
  when (this) {
    ContentAttachmentData.Type.STICKER ->
      if (chatPermissions.canSendStickers) {
        ContentAttachmentData.Type.STICKER
      } else {
        Logger2.tree.apply {
          tag("StickerDBG")
          warn("Sending Sticker as Image")
        }
        ContentAttachmentData.Type.IMAGE
      }
    else -> this
  }

/**
 * isAnimated only affects IMAGE: true gives GIF and false gives Image. VIDEO_GIF maps to GIF
 * whatever the flag is. LOCATION gives null, so the inferred result is nullable and callers must
 * handle it. The when has no else branch, so adding a Type constant forces a new branch here.
 */
fun ContentAttachmentData.Type.toCapabilityMsgType(isAnimated: Boolean) =
  when (this) {
    ContentAttachmentData.Type.IMAGE ->
      if (isAnimated) {
        CapabilityMsgType.GIF
      } else {
        CapabilityMsgType.Image
      }

    ContentAttachmentData.Type.FILE -> CapabilityMsgType.File
    ContentAttachmentData.Type.AUDIO -> CapabilityMsgType.Audio
    ContentAttachmentData.Type.VIDEO -> CapabilityMsgType.Video
    ContentAttachmentData.Type.VOICE_MESSAGE -> CapabilityMsgType.Voice
    ContentAttachmentData.Type.STICKER -> CapabilityMsgType.Sticker
    ContentAttachmentData.Type.VIDEO_GIF -> CapabilityMsgType.GIF
    ContentAttachmentData.Type.LOCATION -> null
  }

/**
 * A missing "body" becomes an empty string, while a missing "formatted_body" stays null (the
 * entity has no field for "format"). A non-primitive value throws from jsonPrimitive.
 */
fun JsonObject.toMessageEntity(linkPreviewEntity: LinkPreviewEntity?): TextMessageContentEntity =
  TextMessageContentEntity(
    content = get("body")?.jsonPrimitive?.content.orEmpty(),
    formattedContent = get("formatted_body")?.jsonPrimitive?.contentOrNull,
    linkPreview = linkPreviewEntity,
  )

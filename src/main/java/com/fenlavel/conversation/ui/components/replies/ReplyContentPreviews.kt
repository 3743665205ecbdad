package com.fenlavel.conversation.ui.components.replies

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity

/** Sample replied-to messages for ReplyContent's previews. */
object ReplyContentPreviews {
    private fun message(type: MessageContentType, fromMe: Boolean, text: String?, image: ImageMessageContentEntity? = null) = MessageEntity(
        id = 0, roomId = "!room:example.org", originalId = "\$event", timelineId = "", messageSource = null,
        senderContactId = if (fromMe) "@me:example.org" else "@user:example.org", timestamp = 0, isEdited = false,
        lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null, type = type, order = 0,
        isSentByMe = fromMe, sendStatus = null, protocol = null, shouldNotify = null, shouldPreview = null,
        countsAsUnread = null, lastDeletionId = null, textContent = text?.let { TextMessageContentEntity(it) }, imageContent = image,
    )

    val incomingReplyText: ReplyState = ReplyState.Loaded(message(MessageContentType.TEXT, false, "See you at noon"))
    val outgoingReplyText: ReplyState = ReplyState.Loaded(message(MessageContentType.TEXT, true, "See you at noon"))
    val ingoingReplyImage: ReplyState = ReplyState.Loaded(
        message(MessageContentType.IMAGE, false, null, ImageMessageContentEntity("cat.png", "mxc://example.org/cat", "image/png", 128, 128, 1f, null, "A cat", false, false, null, null, null)),
    )
}

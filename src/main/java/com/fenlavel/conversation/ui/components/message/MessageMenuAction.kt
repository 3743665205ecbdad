package com.fenlavel.conversation.ui.components.message

import app.config.BuildFlags
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * The rows of the message menu that MessageContextMenuContent draws, in their list order: the
 * actions, the reaction row ([Reaction]) and [Separator] entries, which draw nothing.
 * [NoOp] is the jump row shown without a tap handler.
 */
enum class MessageMenuAction {
    Reply, Edit, Copy, Delete, BugReport, Forward, Download, DevInfo, JumpToMessage, NoOp, Transcribe,
    CollectSticker, ViewStickerPack, Reaction, Separator, DeleteNonTextMessage, DeleteScheduledMessage,
    SendScheduledMessageNow, Reschedule, SendRetry, CancelSendRetry, MarkAsRead, MarkAsUnread, EndPoll,
    MessageRetryDecryption,
}

/**
 * The rows the menu offers for [message] in a chat with these [permissions], in the order they are
 * drawn. [isOnScreen] (null outside a timeline) chooses the jump row, [isLastUnread] offers mark
 * as read instead of unread, [canTranscribe] allows transcribing voice and audio, [showDevTools]
 * adds the decryption retry and developer info.
 */
fun buildMessageFooterItems(
    message: MessageEntity,
    permissions: ChatPermissions,
    isOnScreen: Boolean?,
    isLastUnread: Boolean,
    canTranscribe: Boolean,
    showDevTools: Boolean,
): PersistentList<MessageMenuAction> {
    val echo = message.echoInfo
    val isLocalEcho = echo != null && echo.state != LocalEchoState.SENT
    val deleted = message.isDeleted
    // Still encrypted: the message could not be read.
    val encrypted = message.isEncrypted
    val type = message.type
    val isScheduled = echo?.state == LocalEchoState.SCHEDULED
    val isScheduledOrCanceled = isScheduled || echo?.state == LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
    val media = listOf(MessageContentType.IMAGE, MessageContentType.VIDEO, MessageContentType.FILE, MessageContentType.AUDIO, MessageContentType.VOICE)
    val readable = !isLocalEcho && !deleted && !encrypted
    val result = mutableListOf<MessageMenuAction>()
    if (isScheduledOrCanceled) result += MessageMenuAction.SendScheduledMessageNow
    if (readable && type in media) result += MessageMenuAction.Download
    if (canTranscribe && readable && message.transcriptionContent == null && (type == MessageContentType.AUDIO || type == MessageContentType.VOICE)) {
        result += MessageMenuAction.Transcribe
    }
    // A message already shown gets the jump row without a tap handler.
    isOnScreen?.let { result += if (it) MessageMenuAction.NoOp else MessageMenuAction.JumpToMessage }
    if (readable && permissions.canReply && type in media + listOf(MessageContentType.TEXT, MessageContentType.NOTICE, MessageContentType.STICKER, MessageContentType.LOCATION)) {
        result += MessageMenuAction.Reply
    }
    if ((!isLocalEcho || isScheduled) && !deleted && !encrypted && message.isSentByMe && type == MessageContentType.TEXT &&
        (isScheduled || permissions.canEditMyMessages.isDue(message.timestamp, message.editCount))
    ) {
        result += MessageMenuAction.Edit
    }
    val caption = message.textContent?.content ?: message.imageContent?.caption ?: message.videoContent?.caption ?: message.fileContent?.caption
    val hasText = when (type) {
        MessageContentType.TEXT, MessageContentType.NOTICE -> true
        MessageContentType.AUDIO, MessageContentType.VOICE -> message.textContent != null || message.transcriptionContent != null
        MessageContentType.IMAGE, MessageContentType.VIDEO, MessageContentType.FILE -> !caption.isNullOrBlank()
        else -> false
    }
    if (!deleted && !encrypted && hasText) result += MessageMenuAction.Copy
    if (!deleted && !encrypted && !isScheduledOrCanceled && type in media + listOf(MessageContentType.TEXT, MessageContentType.NOTICE, MessageContentType.STICKER)) {
        result += MessageMenuAction.Forward
    }
    if (isScheduledOrCanceled) result += listOf(MessageMenuAction.Reschedule, MessageMenuAction.DeleteScheduledMessage)
    if (readable && message.isSentByMe && permissions.canDeleteMyMessages.isDue(message.timestamp)) result += MessageMenuAction.Delete
    if (echo?.state == LocalEchoState.FAILURE) {
        result += if (echo.isRetryScheduled) MessageMenuAction.CancelSendRetry else MessageMenuAction.SendRetry
    }
    if (!isLocalEcho) result += if (isLastUnread) MessageMenuAction.MarkAsRead else MessageMenuAction.MarkAsUnread
    if (type == MessageContentType.POLL && message.isSentByMe && message.pollContent?.isFinal == false && !isLocalEcho) {
        result += MessageMenuAction.EndPoll
    }
    when {
        // A bridged sticker shows its pack; collecting is limited to the internal release channel.
        message.bridgedStickerInfo != null -> result += MessageMenuAction.ViewStickerPack
        type == MessageContentType.STICKER && BuildFlags.releaseChannel == UserReleaseChannel.INTERNAL -> result += MessageMenuAction.CollectSticker
    }
    result += MessageMenuAction.BugReport
    if (showDevTools) {
        if (!deleted && encrypted) result += MessageMenuAction.MessageRetryDecryption
        result += MessageMenuAction.DevInfo
    }
    return result.toPersistentList()
}

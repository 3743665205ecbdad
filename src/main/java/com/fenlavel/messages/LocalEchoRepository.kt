package com.fenlavel.messages

import android.content.Context
import androidx.core.text.getSpans
import androidx.work.WorkManager
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerLocation
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.TransformState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toStaticLocationEntity
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.AudioContent
import com.fenlavel.database.persistent.messages.FileContent
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.LocationMessageContent
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.database.persistent.messages.VideoMessageContentEntity
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.maps.buildStaticMapUrl
import java.io.File
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import logging.Logger2

/**
 * The app's own (local) echoes of what the user sends: builds the messages a composer's draft
 * sends, sends edits, and updates echoes for a retry, a cancelled retry or a transcription. Every
 * echo is a pending (or, with a send-later time, scheduled) message whose event id is its
 * transaction id until the server's echo replaces it.
 */
class LocalEchoRepository(
    private val context: Context,
    private val messageDao: MessageDao,
    private val messageRepository: MessageRepository,
    private val beeperSdk: BeeperSdk,
) {
    /**
     * The draft's messages for the room: one per attached media and picked location (the text as the first media's
     * caption when the chat takes captioned media, else a text message of its own before them),
     * the recorded voice message for a voice draft, or the text alone. Replies point at the message
     * they answer and stay in its thread; several messages of one send share a group.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun createLocalEchos(
        senderId: String,
        room: BeeperRoomEntity,
        draftState: MessageComposerState,
        permissions: ChatPermissions,
        composerStateHolder: MessageComposerStateHolder,
        voiceRecordingStateHolder: VoiceRecordingStateHolder,
        scheduledSendInfo: LocalEchoScheduledSendInfo?,
        resolvedThreadInfo: LocalEchoResolvedThreadInfo?,
        groupId: String?,
    ): List<LocalEchoSendData> {
        val now = System.currentTimeMillis()
        val text = draftState.textFieldState.text
        val body = text.toString().trim()
        val mentions = text.getSpans<MentionSpan>(0, text.length).mapNotNull { it.mentionText }.distinct()
        val replyToId = (draftState as? MessageComposerState.RelatableState)?.relatesToId
            ?.takeIf { draftState !is MessageComposerState.Edit }
        val threadId = resolvedThreadInfo?.threadId
            ?: (draftState as? MessageComposerState.ReplyableState)?.threadId?.takeIf { it.isNotEmpty() }
        val sendLater = (draftState as? MessageComposerState.SendLaterState)?.sendLaterSettings
        val schedule = scheduledSendInfo
            ?: sendLater?.let { LocalEchoScheduledSendInfo(room.roomId, now, it.sendLaterTimestamp, it.sendIfNoReply) }

        // Each part: its type and how it fills the message.
        val parts = ArrayList<Pair<MessageContentType, (MessageEntity) -> MessageEntity>>()
        val media = (draftState as? MessageComposerState.MediaState)?.media.orEmpty().filterIsInstance<ComposerMedia>()
        if (draftState is MessageComposerState.VoiceComposerState) {
            val recorded = (voiceRecordingStateHolder.stateFlow.value as? VoiceRecordingState.Stopped)?.recordedInfo
            if (recorded != null) {
                val file = File(recorded.localVoicePath)
                parts.add(
                    MessageContentType.VOICE to {
                        it.copy(
                            voiceContent = VoiceMessageContentEntity(
                                file.name, file.path, recorded.duration.toLong(), "audio/ogg", recorded.waveform.toList(), null,
                            ),
                        )
                    },
                )
            }
        } else {
            val caption = body.takeIf { it.isNotEmpty() && media.isNotEmpty() && permissions.canSendCaptionedMedia }
            if (body.isNotEmpty() && caption == null) {
                parts.add(MessageContentType.TEXT to { it.copy(textContent = TextMessageContentEntity(body)) })
            }
            media.forEachIndexed { index, item -> parts.add(mediaPart(item, if (index == 0) caption else null, permissions)) }
            // A picked location: its position, description and static map as a location message.
            (draftState as? MessageComposerState.MediaState)?.media.orEmpty().filterIsInstance<ComposerLocation>().forEach { location ->
                val position = location.data.toStaticLocationEntity()
                parts.add(
                    MessageContentType.LOCATION to {
                        it.copy(locationContent = LocationMessageContent(location.data.description, position.buildStaticMapUrl(), position))
                    },
                )
            }
        }
        if (parts.isEmpty()) {
            Logger2.tag("LocalEchoRepository")
            Logger2.w("Nothing to send in ${room.roomId} for $draftState")
            return emptyList()
        }

        var order = (messageDao.getLatestMessage(room.roomId)?.order ?: 0L) + 1
        val echoIds = parts.map { beeperSdk.getEventTypeId(room.roomId, "m.room.message") }
        val group = groupId ?: echoIds.first().takeIf { parts.size > 1 }
        return parts.mapIndexed { index, (type, fill) ->
            val echoId = echoIds[index]
            val message = MessageEntity(
                id = 0,
                roomId = room.roomId,
                originalId = echoId,
                timelineId = "",
                messageSource = MessageSource.LOCAL,
                senderContactId = senderId,
                timestamp = now,
                isEdited = false,
                lastEditionId = null,
                isDeleted = false,
                isEncrypted = false,
                inReplyToId = replyToId,
                type = type,
                order = order++,
                isSentByMe = true,
                echoInfo = LocalEchoInfo(
                    echoId = echoId,
                    state = if (schedule != null) LocalEchoState.SCHEDULED else LocalEchoState.PENDING,
                    canAutoRetry = true,
                    groupId = group,
                    groupIndex = if (group != null) index else null,
                ),
                sendStatus = null,
                threadId = threadId,
                chainId = resolvedThreadInfo?.replyThreadRootId,
                protocol = room.protocol,
                shouldNotify = false,
                shouldPreview = true,
                countsAsUnread = false,
                lastDeletionId = null,
                mentions = mentions.takeIf { it.isNotEmpty() },
            )
            LocalEchoSendData(fill(message), schedule, resolvedThreadInfo ?: LocalEchoResolvedThreadInfo(threadId = threadId))
        }
    }

    /**
     * One attached media as a message: the transformed file once ready, else the picked one. A sticker is a
     * sticker message where the chat takes stickers, else an image (resolveStickerType, in MessageUtilsKt).
     */
    private fun mediaPart(item: ComposerMedia, caption: String?, permissions: ChatPermissions): Pair<MessageContentType, (MessageEntity) -> MessageEntity> {
        val data = item.attachmentData
        val transformed = item.state.value as? TransformState.Transformed
        val path = (transformed?.newUri ?: data.queryUri).toString()
        val name = transformed?.newFilename ?: data.name ?: data.queryUri.lastPathSegment ?: "file"
        val mimeType = transformed?.mimeType ?: data.normalizedMimeType ?: "application/octet-stream"
        val size = transformed?.fileSize ?: data.size
        val blurHash = transformed?.blurHash
        return when (data.type) {
            ContentAttachmentData.Type.IMAGE, ContentAttachmentData.Type.STICKER ->
                (if (data.type.resolveStickerType(permissions) == ContentAttachmentData.Type.STICKER) MessageContentType.STICKER else MessageContentType.IMAGE) to { m: MessageEntity ->
                val width = data.displayWidth?.toInt()
                val height = data.displayHeight?.toInt()
                m.copy(
                    imageContent = ImageMessageContentEntity(
                        name, path, mimeType, width, height,
                        if (width != null && height != null && height > 0) width.toFloat() / height else null,
                        null, caption, data.type == ContentAttachmentData.Type.STICKER, mimeType == "image/gif", null, blurHash, size,
                    ),
                )
            }
            ContentAttachmentData.Type.VIDEO, ContentAttachmentData.Type.VIDEO_GIF -> MessageContentType.VIDEO to { m: MessageEntity ->
                m.copy(
                    videoContent = VideoMessageContentEntity(
                        name, path, mimeType, data.duration, data.displayWidth, data.displayHeight, size?.toFloat(), null, null,
                        caption, false, data.type == ContentAttachmentData.Type.VIDEO_GIF, null, blurHash,
                    ),
                )
            }
            ContentAttachmentData.Type.VOICE_MESSAGE -> MessageContentType.VOICE to { m: MessageEntity ->
                m.copy(voiceContent = VoiceMessageContentEntity(name, path, data.duration, mimeType, data.waveform, caption))
            }
            ContentAttachmentData.Type.AUDIO -> MessageContentType.AUDIO to { m: MessageEntity ->
                m.copy(audioContent = AudioContent(name, path, data.duration, mimeType, size, data.waveform.orEmpty().map { it.toDouble() }, caption))
            }
            ContentAttachmentData.Type.FILE, ContentAttachmentData.Type.LOCATION -> MessageContentType.FILE to { m: MessageEntity ->
                m.copy(fileContent = FileContent(name, path, mimeType, caption, size))
            }
        }
    }

    /**
     * Sends the composer's text as the new content of the message: the stored message shows it
     * edited at once, and the edit goes out as a replacing event.
     */
    suspend fun sendEdit(message: MessageEntity, composerStateHolder: MessageComposerStateHolder, state: MessageComposerState) {
        val body = state.textFieldState.text.toString().trim()
        if (body.isEmpty() || body == message.textContent?.content) return
        val transactionId = beeperSdk.getEventTypeId(message.roomId, "m.room.message")
        messageRepository.updateMessage(
            message.copy(
                textContent = message.textContent?.copy(content = body, formattedContent = null) ?: TextMessageContentEntity(body),
                isEdited = true,
                editCount = message.editCount + 1,
                lastEditionId = transactionId,
                lastEditionTimestamp = System.currentTimeMillis(),
            ),
        )
        ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Message2(message.roomId, message.originalId))
        val content = buildJsonObject {
            put("msgtype", "m.text")
            put("body", "* $body")
            putJsonObject("m.new_content") {
                put("msgtype", "m.text")
                put("body", body)
            }
            putJsonObject("m.relates_to") {
                put("rel_type", "m.replace")
                put("event_id", message.originalId)
            }
        }
        beeperSdk.sendEvent(IPCEvent(type = "m.room.message", roomId = message.roomId, content = content), transactionId)
    }

    /** A failed echo goes back to pending for another send, stamped with the retry's time. */
    suspend fun updateLocalEcho(echoId: String, roomId: String, timestamp: Long) {
        messageDao.retryLocalEcho(echoId, roomId, timestamp)
        ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Message2(roomId, echoId))
    }

    /** Stops retrying the echo: no further retry is scheduled and its queued send work is cancelled. */
    suspend fun cancelRetry(echoId: String) {
        messageDao.cancelEchoRetry(echoId)
        WorkManager.getInstance(context).cancelAllWorkByTag("msg=$echoId")
        messageDao.getMessageByEchoId(echoId)?.let {
            ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Message2(it.roomId, it.originalId))
        }
    }

    /** Keeps the text transcribed on this device for the room's voice or audio message. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveTranscription(userId: String, roomId: String, eventId: String, text: String) {
        messageDao.setTranscription(roomId, eventId, text, TRANSCRIPTION_MODEL, eventId)
        ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.MessageTranscription(roomId, eventId))
    }

    private companion object {
        /** The model name stored with transcriptions made on the device. */
        const val TRANSCRIPTION_MODEL = "on-device"
    }
}

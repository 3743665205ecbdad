package com.fenlavel.chat.booper.push

import android.content.Context
import android.speech.tts.TextToSpeech
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.matrix.members.Member
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.MemberId
import com.fenlavel.database.persistent.matrix.members.getMember
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.formatting.MessagePreviewFormatter
import identity.memberIdOf
import ids.notificationIdOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import speech.NotificationSpeaker
import timber.log.Timber

class BooperNotifier(
    private val context: Context,
    private val notificationHelper: NotificationHelper,
    private val roomDao: RoomDao,
    private val userManager: UserManager,
    private val messageDao: MessageDao,
    private val dataStore: BooperDataStore,
    private val tag: String,
    private val backgroundScope: CoroutineScope
) : KoinComponent {
    var lastKnownState: Boolean? = null

    private val memberDao: MemberDao by inject()
    private val notificationSpeaker: NotificationSpeaker by inject()
    private val previewFormatter: MessagePreviewFormatter by inject()

    suspend fun prepareNotification(
        message: MessageEntity,
        chatId: Int?,
        roomId: String,
        cache: NotificationStore.NotificationCache,
        isUrgent: Boolean,
        shouldSilent: Boolean
    ) {
        val memberId = memberIdOf(message)
        // Only members that were found are cached, so a missing member is looked up again for
        // every message.
        var member = cache.members.byId[memberId]
        if (member == null) {
            member = memberDao.getMember(memberId.userId, memberId.roomId, memberId.qualifier)?.member
            member?.let { cache.members.byId.put(memberId, it) }
        }
        val ownMemberId = MemberId(userManager.currentUserId(), roomId, null)

        // The chat is only looked up when its id is already known
        val userStore =
            if (chatId == null) null else cache.room.chat
                ?: getChatDao().getChatById(chatId).also { chat ->
                    chat?.prefetchKey?.let { notificationHelper.prefetchForChat(it) }
                    if (chat != null) cache.room.chat = chat
                }

        // Without a known chat, fall back to the room entity
        val roomEntity =
            if (userStore != null) null else cache.chat.roomEntity
                ?: roomDao.getRoomEntity(roomId).also { if (it != null) cache.chat.roomEntity = it }

        // Null unless this is a reaction whose target message is found.
        val eventPreview =
            if (message.type !== MessageContentType.REACTION) null
            else message.reactionContentEntity?.eventId?.let { messageDao.getMessageByEventId(it) }

        val mediaEvent =
            if (!isMediaContent(message)) null
            else withContext(Dispatchers.IO) {
                getNotificationPreview(message)
            }

        val id = notificationIdOf(chatId, roomId)
        // The id is tentative when no chat id is known or when notificationIdOf maps to something
        // other than the chat id. The notification is still posted, and only this warning marks
        // it.
        if (chatId == null || id != chatId) {
            Timber.tag(tag)
            Timber.w(
                "Posting tentative notification for roomId $roomId, no chatId known yet! Knows room: ${roomEntity != null}"
            )
        }
        val content = NotificationContent.from(
            context,
            message,
            Member.displayName(member),
            mediaEvent,
            eventPreview,
            previewFormatter
        )

        // Falls back to an empty title when neither chat nor room is known.
        val title = userStore?.resolvedBeeperChatName ?: roomEntity?.title ?: ""
        val timestamp = message.timestamp
        // With neither chat nor room known, the message is treated as a group chat.
        val isGroupChat = userStore?.isSenderEncrypted?.not()
            ?: roomEntity?.isGroupChat ?: true

        val builtNotification = notificationHelper.createNotification(
            roomId,
            chatId,
            message.eventId,
            title,
            id,
            memberId,
            ownMemberId,
            timestamp,
            content,
            isGroupChat,
            false,
            shouldSilent,
            isUrgent,
            cache
        )
        // A null result leaves the cache, the summary and speech untouched.
        if (builtNotification == null) {
            Timber.tag(tag)
            Timber.d("Skipped notification for message: ${message.toLogString()}")
            return
        }
        Timber.tag(tag)
        Timber.d("Built notification for message: ${message.toLogString()}")
        // Recorded before the summary refresh is launched. The refresh runs in the background
        // without blocking this call.
        cache.room.notification = id to builtNotification
        cache.room.isHidden = false
        backgroundScope.launch {
            refreshSummaryNotification()
        }
        onNotificationPrepared(message)

        val speaker = notificationSpeaker
        val chatTitle = userStore?.resolvedBeeperChatName ?: roomEntity?.title ?: ""
        val senderId = message.senderId
        val senderName = Member.displayName(member)
        val messageContentType = content.messageContentType
        // Speech is skipped entirely if the speaker is not ready or has no engine.
        if (speaker.ready.get()) {
            speaker.tts?.let { ttsEngine ->
                val statement = StringBuilder()
                // The sender is named only when it differs from the last spoken sender. Otherwise
                // the utterance continues with the "and then" phrase.
                if (speaker.lastUserId != senderId) {
                    speaker.lastUserId = senderId
                    statement.append(senderName)
                } else {
                    statement.append(context.getString(R.string.tts_and_then))
                }

                val contentName = when (messageContentType) {
                    MessageContentType.IMAGE -> context.getString(R.string.chat_preview_picture)
                    MessageContentType.VIDEO -> context.getString(R.string.chat_preview_video)
                    MessageContentType.FILE -> context.getString(R.string.chat_preview_file)
                    MessageContentType.AUDIO, MessageContentType.VOICE -> context.getString(R.string.chat_preview_voice)
                    else -> context.getString(R.string.tts_said)
                }
                statement.append(" ")
                statement.append(contentName)
                statement.append(" ")

                // The chat is only announced when it changed since the last utterance
                if (speaker.lastMessage != chatId) {
                    speaker.lastMessage = chatId
                    // The chat name is left out when it equals the sender's name, so the same name
                    // is not spoken twice.
                    if (chatTitle != senderName) {
                        statement.append(" ")
                        statement.append(context.getString(R.string.tts_in_chat, chatTitle))
                    }
                }
                statement.append(": ")
                // Only text is read aloud. Other content types are spoken as their kind alone.
                if (messageContentType == MessageContentType.TEXT) {
                    statement.append(content.contentText)
                }

                // QUEUE_ADD appends to any speech in progress instead of interrupting it.
                ttsEngine.speak(
                    statement.toString(),
                    TextToSpeech.QUEUE_ADD,
                    null,
                    null
                )
            }
        }
        // A chat id already known means no follow-up is needed. Otherwise the room is read again,
        // because its chat may have been linked while this notification was being built.
        if (chatId != null) {
            return
        }
        val room = roomDao.getRoomEntity(roomId)
        val newChatId = room?.userStoreId
        if (newChatId != null) {
            Timber.tag(tag)
            Timber.w("ChatId $newChatId for room $roomId just popped up during notification process, refresh")
            // Rebuilds the room's notifications under the chat id that just appeared.
            refreshNotifications(newChatId, roomId)
        } else {
            Timber.tag(tag)
            Timber.d("Finished notification processing for room $roomId with missing chatId")
        }
    }

}

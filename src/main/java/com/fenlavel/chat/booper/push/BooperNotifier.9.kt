package com.fenlavel.chat.booper.push

import android.app.Notification
import android.content.Context
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.MemberKey
import com.fenlavel.database.persistent.matrix.members.RoomMember
import com.fenlavel.database.persistent.matrix.members.getMember
import com.fenlavel.database.persistent.matrix.rooms.MessageTypes
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.formatting.MessagePreviewFormatter
import java.util.Objects
import mapping.senderMemberKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class BooperNotifier : KoinComponent {
    private val context: Context = get()
    private val notificationHelper: NotificationBuilder = get()
    private val roomDao: MessageTypes = get()
    private val userManager: UserManager = get()
    private val messageRepository: MessageDao4 = get()
    private val notificationManager: q3.y_2 = get()

    private val logTag = BooperNotifier::class.java.simpleName
    private val memberDao: MemberDao by inject()
    private val messagePreviewFormatter: MessagePreviewFormatter by inject()

    suspend fun rebuildNotificationForMessages(
        chatId: Int,
        roomId: String,
        messages: List<MessageEntity2>
    ) {
        // The id depends only on chatId and roomId, so a rebuild always lands on the same
        // notification, e.g. chatId 5 gives 31*(31+5) + roomId.hashCode() = 1116 +
        // roomId.hashCode().
        val notificationId = Objects.hash(chatId, roomId)
        val activeNotification = notificationHelper.getActiveNotification(notificationId)
        val messagingStyle = activeNotification?.let { q3.s.h(it) }
        // Sender avatars that were still loading when the notification was shown
        val pendingAvatars = messagingStyle?.e
            ?.mapNotNull { it.d.getString("pending_msg_sender_avatar") }
            .orEmpty()

        val notifyContext = NotifyContext.Chat(
            roomId = roomId,
            chatId = chatId,
            existing = NotifyContext.Existing(style = messagingStyle, notification = activeNotification),
        )

        // Starts as the active notification so an empty message list leaves it unchanged and
        // nothing is re-posted below.
        var updatedNotification: Notification? = activeNotification

        for (message in messages) {
            val senderKey = message.senderMemberKey()
            val sender = memberDao.getMember(senderKey.userId, senderKey.roomId, senderKey.eventId)?.member
            val selfKey = MemberKey(userManager.userId, roomId, null)

            val chat = settings.getChat(chatId)
            // The room is only looked up when no chat record exists.
            val room = if (chat == null) roomDao.getRoom(roomId) else null

            // A reaction without a binding id gets no reacted-to message.
            val reactedMessage = if (message.type == MessageContentType.REACTION) {
                message.reactionContentEntity?.interestKeyBindingId?.let {
                    messageRepository.getEntityWithContent(it)
                }
            } else {
                null
            }

            // Only media gets a preview, and a failure falls back to null so one bad message does
            // not abort the whole rebuild.
            val preview = if (isMediaContent(message)) {
                try {
                    getNotificationPreview(message)
                } catch (e: Throwable) {
                    qs.a_2.a.m(logTag)
                    qs.a_2.a.e(e, "Failed to generate notification preview on notification rebuidl")
                    null
                }
            } else {
                null
            }

            val content = NotificationContent.create(
                context,
                message,
                RoomMember.displayName(sender),
                preview,
                reactedMessage,
                messagePreviewFormatter,
            )
            // With neither a chat nor a room, the title is empty.
            val roomName = chat?.title ?: room?.name ?: ""
            // The chat's flag wins, and with no chat or room the conversation is treated as a
            // group.
            val isGroup = if (chat != null) !chat.isDirect else room?.isGroup ?: true

            // Every message shares one notifyContext, and only the result for the last message is
            // kept.
            updatedNotification = notificationHelper.buildNotification(
                roomId,
                chatId,
                message.eventId,
                roomName,
                notificationId,
                senderKey,
                selfKey,
                message.timestamp,
                content,
                isGroup,
                false,
                notifyContext,
            )
        }

        val notification = updatedNotification
        // Nothing is posted when no build ran or the builds gave back the same notification.
        if (notification != activeNotification && notification != null) {
            val style = notifyContext.existing.style
            if (pendingAvatars.isNotEmpty() && style != null && style.i()) {
                // Read after the loop, so it reflects the style the builds left in notifyContext.
                val currentAvatars = notifyContext.existing.style?.e
                    ?.mapNotNull { it.d.getString("pending_msg_sender_avatar") }
                    .orEmpty()
                // A pending avatar that is no longer in the rebuilt style needs a full dismiss and re-show
                if (pendingAvatars.any { it !in currentAvatars }) {
                    qs.a_2.a.m(logTag)
                    qs.a_2.a.k(
                        "Dismissing and re-showing $notificationId for ${messages.size} messages on in-chat avatar update"
                    )
                    notificationManager.a(notificationId)
                } else {
                    qs.a_2.a.m(logTag)
                    qs.a_2.a.k(
                        "Re-showing $notificationId for ${messages.size} messages on in-chat avatar update, " +
                            "pending avatars [${pendingAvatars.joinToString()}] -> [${currentAvatars.joinToString()}]"
                    )
                }
            } else {
                qs.a_2.a.m(logTag)
                qs.a_2.a.k("Re-showing $notificationId for ${messages.size} messages on in-chat avatar update")
            }
            // All three branches above re-post under the same id.
            notificationManager.d(notificationId, notification)
        } else {
            qs.a_2.a.m(logTag)
            qs.a_2.a.k("Not updating notification $notificationId for ${messages.size} messages")
        }
    }
}

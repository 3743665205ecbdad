package com.fenlavel.chat.booper.push

import androidx.core.app.NotificationCompat
import qs.Logger

class BooperNotifier() {

    /**
     * Handle refreshing notifications after a room was successfully joined.
     *
     * The active notification for the room is cancelled and rebuilt for the given chatId
     * if all of its messages can be found in the db.
     */
    suspend fun refreshNotificationsAfterRoomJoin(
        roomId: String,
        chatId: Int
    ) {
        val notificationId = hashRoomId(null, roomId)

        // find active notification for this room...
        val activeNoti =
            notificationManager.activeNotifications.firstOrNull { it.id == notificationId }
                ?.notification
                ?: return

        Logger.logTag = "NotifSanityDbg"
        Logger.d("Cancelling pre-join notification $notificationId for $roomId")
        // The notification is cancelled before its messages are parsed, so any later return or
        // mismatch leaves this room with no notification.
        notificationManager.cancel(notificationId)

        // ...and re-post it
        val parsedMessages =
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(activeNoti) ?: return

        // Messages without a "msg_id" extra are dropped here, which makes the count comparison
        // below fail.
        val messageIds = parsedMessages.messages.mapNotNull {
            val msgId = it.extras.getString("msg_id")
            msgId
        }

        // look up all the messages in the db
        val hydratedMessages = messageIds.mapNotNull { messageId ->
            messageRepository.updateDraftText(roomId, messageId)
        }

        // do the notifications 100% match what's in our db?
        if (hydratedMessages.count() == parsedMessages.messages.count())
        {
            // The rebuild runs only when every parsed message has an id and a db result. One
            // missing message keeps the old content from being re-posted.
            Logger.logTag = STABILITY_LOGTAG
            Logger.e(
                "Cancelling notification for roomId $roomId (${notificationId}), " +
                        "migrating to chatId $chatId for messages ${messageIds.joinToString()}"
            )
            rebuildNotificationForMessages(chatId, roomId, hydratedMessages)
        } else {
            Logger.logTag = STABILITY_LOGTAG
            Logger.e(
                "Not canceling notification for roomId $roomId (${notificationId}) " +
                        "after migrating to chatId $chatId: only ${hydratedMessages.count()}/" +
                        "${messageIds.count()}/${parsedMessages.messages.count()} messages found " +
                        "(${messageIds.joinToString()})"
            )
        }
    }
}

package com.fenlavel.chat.booper.push

import android.app.Notification
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.matrix.members.SenderQueryKey
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import identity.DeviceIdentifier
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Posts, rewrites and cancels chat notifications, and keeps the notification for events without a
 * room id in step with the per-room ones.
 */
class BooperNotifier(
    private val context: Context,
    private val roomDao: RoomDao,
    private val dataStore: BooperDataStore,
    private val messageRepository: MessageDao,
    private val notificationHelper: NotificationBuilder,
    private val notificationManager: NotificationManagerCompat,
    private val userManager: UserManager,
    private val logTag: String,
) : sr.a_2 {
    var lastNotificationId: Int? = null
    /**
     * Notification ids in this set stay posted even when pending deletions have emptied their
     * message list.
     */
    private val bubbledChatIds = mutableSetOf<Int>()

    /**
     * Acts only while the active notification for chatId still lists localEventId, then replaces
     * it under the same id with a failure notice.
     */
    suspend fun handleReplySendFailure(
        roomId: String,
        chatId: Int,
        localEventId: String,
        myUserId: String,
        text: String,
    ) {
        withContext(Dispatchers.IO) {
            val activeNotification = notificationHelper.findActiveNotification(chatId)

            // A missing notification or extras yields an empty list, so the check below returns
            // without showing anything.
            val message = (activeNotification?.extras ?: Bundle.EMPTY).getStringArrayList("messages") ?: arrayListOf()
            val mapKey = SenderQueryKey(myUserId, roomId, null)

            if (!message.contains(localEventId)) {
                return@withContext
            }

            Logger.tag(logTag)
                .i("Handing reply send failure for for chatId $chatId" + ", local eventId $localEventId")

            val senderName = context.getString(R.string.notification_failed_to_send_text_title, text)

            // Show error notification
            val content = NotificationContent(contentText = senderName)

            val chatPreview = settings.markChatUnread(chatId)

            // A null chat preview gives an empty title and treats the chat as a group.
            val builtNotification = notificationHelper.buildNotification(
                chatTitle = chatPreview?.title ?: "",
                chatId = chatId,
                currentEventId = localEventId,
                roomId = roomId,
                mapKey = mapKey,
                currentSenderId = mapKey,
                notificationId = chatId,
                content = content,
                currentTime = System.currentTimeMillis(),
                isInfoMessage = true,
                isGroupChat = chatPreview?.oneToOne != true,
            )

            if (builtNotification == null) {
                Logger.tag(logTag)
                    .w("Not showing failed notification warning, unexpectedly returned null")
                return@withContext
            }

            Logger.tag(logTag).i("Showing notification for failed notification reply")

            notificationManager.notify(chatId, builtNotification)
        }
    }

    /**
     * Uses the silent channel with onlyAlertOnce, so reposting it to update the text does not
     * alert again.
     */
    fun buildSyncingNotification(): Notification {
        val notificationContext = notificationHelper.context
        val builder = NotificationCompat.Builder(notificationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
            .setDeleteIntent(notificationHelper.createDeleteIntent("KEEP_ALIVE"))
            .setSmallIcon(R.drawable.app_icon_small)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setContentTitle(notificationContext.getString(R.string.notification_syncing_title))
            .setContentText(notificationContext.getString(R.string.notification_syncing_messages_title))
        val smallNotification = builder.build()
        return smallNotification
    }

    suspend fun openChatBubble(chatId: String) {
        val notificationManager = notificationManager
        val logTag = logTag
        // Bubbles are only opened from Android R (API 30) onwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Logger.tag(logTag).w("Tried opening a chat bubble on old Android")
            return
        }

        // Numeric chat ids are used as notification ids, others map to a negative hash
        val notificationId = chatId.toIntOrNull()
            ?: -chatId.hashCode().absoluteValue

        // The lookup only affects logging; the bubble is posted either way.
        val hasSavedBubble = getActiveNotifications(notificationManager).any {
            it.id == notificationId &&
                (
                    it.notification.bubbleMetadata != null ||
                        (it.notification.flags and Notification.FLAG_BUBBLE) != 0
                    )
        }
        if (hasSavedBubble) {
            Logger.tag(logTag).i("Re-opening existing bubble for $chatId")
        }

        val bubble = notificationHelper.buildBubbleNotification(chatId)
        notificationManager.notify(notificationId, bubble)
    }

    /**
     * Posts or cancels each room's pending notification, then trims from the notification without
     * a room id any event ids now shown under a real room.
     */
    fun updateNotifications(notificationBuilderCache: NotificationBuilderCache) {
        val ipcNotifications = notificationBuilderCache.messageCache
        val currentNotifications = mutableListOf<String>()
        val notificationManager = notificationManager
        val logTag = logTag

        for ((roomId, cachedNotification) in ipcNotifications) {
            // Rooms with nothing pending are neither posted nor counted in the reconciliation
            // below.
            val pendingNotification = cachedNotification.pendingNotification ?: continue
            val (notificationId, notification) = pendingNotification

            // Cancel instead of posting when pending deletions left the notification without messages
            val pendingCancellation =
                cachedNotification.hasMessageDeletions &&
                    notification.extras.getStringArrayList("messages")?.isEmpty() == true
            val rooms = notification.extras.getStringArrayList("room_ids")
            val messages = notification.extras.getStringArrayList("messages")

            // A notification left with no messages by deletions is cancelled rather than posted
            // empty, unless its id is bubbled.
            if (pendingCancellation && notificationId !in bubbledChatIds) {
                Logger.tag(logTag).i(
                    "NotifSanityDbg Cancelling notification for chat $roomId due to pending message deletions; " +
                        "notificationId=$notificationId, " +
                        "roomId=[${rooms?.joinToString()}], " +
                        "eventIds=[${messages?.joinToString()}]",
                )

                notificationManager.cancel(notificationId)
            } else {
                Logger.tag(logTag).i(
                    "Firing notification for chat: $roomId; " +
                        "notificationId=$notificationId, " +
                        "roomId=[${rooms?.joinToString()}], " +
                        "eventIds=[${messages?.joinToString()}]",
                )
                notificationManager.notify(notificationId, notification)
            }

            // Collect the event ids of notifications that have a known room id
            if (rooms.isNullOrEmpty()) continue
            // Notifications whose room ids are all empty strings are the room-less kind and must
            // not count as resolved.
            if (rooms.all { it == "" }) continue
            currentNotifications += messages.orEmpty()
        }

        // Nothing was posted under a known room, so the room-less notification is left as is.
        if (currentNotifications.isEmpty()) return

        val tentativeNotificationId = DeviceIdentifier.resolveId(null, "")
        val tentativeNotification = notificationHelper.findActiveNotification(tentativeNotificationId) ?: return
        val tentativeNotificationMessages =
            tentativeNotification.extras.getStringArrayList("messages") ?: return

        if (tentativeNotificationMessages.isEmpty()) return

        // Everything gone, cancel
        if (tentativeNotificationMessages.all { currentNotifications.contains(it) }) {
            Logger.tag(logTag)
                .i("Cancelling tentative IPC notification for ${tentativeNotificationMessages.joinToString()} after receiving appropriate roomId")
            cancelNotification(tentativeNotificationId, "RoomId-less notification updated with roomId")
            return
        }

        // No overlap means the room-less notification already shows nothing that was posted
        // elsewhere.
        if (tentativeNotificationMessages.none { currentNotifications.contains(it) }) return

        // Partial gone, remove partially
        var filteredEventIds = listOf<String>()
        // Keeps only the ids shown in both places; room-less [e1, e2, e3] with current [e2, x]
        // gives [e2], leaving e1 and e3.
        for (currentNotification in currentNotifications) {
            if (tentativeNotificationMessages.contains(currentNotification)) {
                filteredEventIds = filteredEventIds + currentNotification
            }
        }

        Logger.tag(logTag)
            .i(
                "Filtering tentative IPC notification for ${filteredEventIds.joinToString()} from " +
                    "${tentativeNotificationMessages.joinToString()} after receiving appropriate roomId",
            )

        var finalNotification = tentativeNotification

        // Each removal builds on the previous result; a single null aborts and leaves the posted
        // notification unchanged.
        for (eventId in filteredEventIds) {
            var newNotification = notificationHelper.removeMessageFromNotification(finalNotification, eventId)
            if (newNotification == null) {
                Logger.tag(logTag).w("Failed filtering tentative IPC notification")
                return
            } else {
                finalNotification = newNotification
            }
        }

        // Reposting under the same id replaces the room-less notification with the trimmed one.
        notificationManager.notify(tentativeNotificationId, finalNotification)
    }
}

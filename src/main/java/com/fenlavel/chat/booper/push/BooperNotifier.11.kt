package com.fenlavel.chat.booper.push

import android.os.Build
import android.service.notification.StatusBarNotification
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import q3.NotificationManager2
import q3.NotificationMessageParser
import qs.Logger2
import sr.KoinComponent

class BooperNotifier(
    val messageRepository: MessageDao4,
    val roomDao: RoomDao2,
    val notificationManager: NotificationManager2,
) : KoinComponent {
    val logTag = logTag()
    /**
     * Null until onForegroundChanged is first called.
     */
    var appInForeground: Boolean? = null
    var lastNotificationId: Int? = null
    /**
     * Ids in this set are never cancelled when the app comes to the foreground.
     */
    val bubbledChatIds = LinkedHashSet<Int>()
    val coroutineScope = CoroutineScope(Dispatchers.Default)
    val backgroundScope = CoroutineScope(Dispatchers.Default)

    fun refreshNotificationPreviewsAfterDownload(message: MessageEntity) {
        if (!isMediaContent(message)) return
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) return

        backgroundScope.launch {
            refreshNotificationPreviewsAfterDownloadCoroutine(message)
        }
    }

    suspend fun refreshNotificationPreviewsAfterMemberJoin(
        roomId: String,
        newMembers: ArrayList<String>,
    ) {
        // Skipped on Android 11 (R) and below, as in refreshNotificationPreviewsAfterDownload.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) return
        if (newMembers.isEmpty()) return

        val roomEntity = roomDao.getRoomEntity(roomId) ?: return
        // The room's unreadCount value is used as the notification id; without it nothing is
        // refreshed.
        val notificationId = roomEntity.unreadCount ?: return
        val currentNotification =
            notificationManager
                .getActiveNotifications2()
                .firstOrNull { it.id == notificationId }
                ?.notification ?: return
        val currentState = NotificationMessageParser.parse(currentNotification) ?: return
        // Messages without a "msg_id" extra are dropped here, which makes the size check below
        // fail and leaves the notification as is.
        val messageIds = currentState.messages.mapNotNull { it.extras.getString("msg_id") }

        // Messages the lookup returns null for are dropped, so a smaller list means some ids were
        // not found.
        val updatedMessages =
            messageIds.mapNotNull { messageId ->
                messageRepository.updateDraftText(
                    roomId,
                    messageId,
                )
            }

        // Only cancel the notification if every currently displayed message was found.
        if (updatedMessages.size != currentState.messages.size) {
            // The three counts separate lookup misses from missing ids: 3 shown, 2 with ids, 1
            // found logs "1/2/3".
            Logger2.tag(logTag)
            Logger2.info(
                "Not canceling notification for $roomId ($notificationId) after member updates: only " +
                    "${updatedMessages.size}/${messageIds.size}/${currentState.messages.size} messages found (${messageIds.joinToString()})",
            )
            return
        }

        // Only if a new member now has a message will we need to update the notification.
        val hasNewSender =
            updatedMessages.any { message ->
                newMembers.contains(message.senderContactId)
            }
        if (!hasNewSender) {
            Logger2.tag(logTag)
            Logger2.debug(
                "No need to update notification for $roomId ($notificationId) after member updates, " +
                    "no message by new sender",
            )
            return
        }

        Logger2.tag(logTag)
        Logger2.info(
            "Cancelling ${updatedMessages.size} notifications for roomId $roomId ($notificationId) " +
                "after ${newMembers.size} member updates",
        )
        // Reached only when every shown message was found and at least one was sent by a new
        // member.
        rebuildNotificationForMessages(notificationId, roomId, updatedMessages)
    }

    fun refreshNotificationsAfterRoomJoin(
        notificationId: Int,
        roomId: String,
    ) {
        coroutineScope.launch {
            // Failures are caught and logged so they do not cancel coroutineScope; its plain Job
            // would otherwise stop every later launch on it.
            runCatching {
                refreshNotificationsAfterRoomJoinCoroutine(
                    roomId,
                    notificationId = notificationId,
                )
            }.onFailure { error ->
                Logger2.tag(logTag)
                Logger2.error(error, "Failed completing the notification update, inserting error")
            }
        }
    }

    fun NotificationManager2.getActiveNotifications2(): List<StatusBarNotification> =
        runCatching {
            val activeNotifications = this.platformNotificationManager.activeNotifications?.toList().orEmpty()
            Logger2.tag(logTag)
            Logger2.debug("Current active notifications: ${activeNotifications.size}")
            activeNotifications
        }.onFailure { error ->
            Logger2.tag(logTag)
            Logger2.error(error, "Failed retrieving active notifications")
        }.getOrElse { emptyList() }

    fun onForegroundChanged(isForegrounded: Boolean) {
        Logger2.tag(logTag)
        Logger2.debug("Foregrounded=$isForegrounded activeChatId=$lastNotificationId")
        appInForeground = isForegrounded

        if (isForegrounded) {
            // Hide the last displayed notification after returning the app to the foreground, unless it is bubbled
            lastNotificationId?.toInt()?.let { notificationId ->
                if (notificationId !in bubbledChatIds) {
                    tryCancelNotification(
                        notificationId,
                        null,
                        "App is foregrounded, active chat is visible",
                        false,
                        null,
                    )
                }
            }
        }
    }
}

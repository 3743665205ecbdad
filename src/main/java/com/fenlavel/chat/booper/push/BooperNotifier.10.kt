package com.fenlavel.chat.booper.push

import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q3.s
import q3.y_2

class BooperNotifier(
    val notificationManager: y_2,
    val backgroundScope: CoroutineScope,
    val messageRepository: MessageDao4,
) : sr.a_2 {
    val logTag = this::class.simpleName.toString()

    /**
     * Refreshes active notifications after an avatar finishes downloading.
     *
     * The downloaded uri may be:
     * - The room's avatar
     * - A sender's avatar
     *
     * We check ALL active notifications and rebuild any that display this avatar.
     */
    fun refreshNotificationPreviewsAfterAvatarDownload(uri: String) {
        // Runs on backgroundScope, so the caller returns before any notification is checked or
        // rebuilt.
        backgroundScope.launch {
            try {
                for (statusBarNotification in getActiveNotifications2(notificationManager)) {
                    val notifId = statusBarNotification.id
                    val notification = statusBarNotification.notification
                    val currentRoomIds = notification.extras.getStringArrayList("room_ids")
                    val currentRoomAvatarUris = notification.extras.getStringArrayList("room_avatar_uris")
                    if (currentRoomIds.isNullOrEmpty()) {
                        continue
                    }
                    val parsed = s.h(notification)
                    // A notification that cannot be parsed yields no message ids, so it is never
                    // rebuilt, even when its room avatar matches.
                    val messageInJob = parsed?.e ?: emptyList()
                    val messageIdsToRebuild = ArrayList<String>()
                    for (message in messageInJob) {
                        val messageId = message.d.getString("msg_id")
                        if (messageId != null) {
                            messageIdsToRebuild.add(messageId)
                        }
                    }

                    currentRoomIds.forEachIndexed { roomIndex, roomId ->
                        if (roomId.isEmpty()) {
                            return@forEachIndexed
                        }

                        // Check both room avatar and sender avatar
                        val roomAvatarUri = if (currentRoomAvatarUris != null) currentRoomAvatarUris.getOrNull(roomIndex) else null
                        val roomAvatarChanged = roomAvatarUri == uri
                        // This checks every message in the notification rather than this room's
                        // messages, so one sender match rebuilds each non-empty room id.
                        val senderAvatarChanged = messageInJob.any {
                            it.d.getString("pending_msg_sender_avatar") == uri
                        }
                        val avatarChanged = roomAvatarChanged || senderAvatarChanged

                        if (avatarChanged) {
                            qs.a_2.a.m(logTag)
                            qs.a_2.a.a("Rebuilding notification for chatId=${notifId}, roomId=$roomId due to avatar download: $uri")

                            // Collect the message entities for this room's message ids from the repository
                            val messageEntities: List<MessageEntity> = messageIdsToRebuild.mapNotNull { messageId ->
                                messageRepository.updateDraftText(roomId, messageId)
                            }

                            if (messageEntities.isNotEmpty()) {
                                rebuildNotificationForMessages(notifId, roomId, messageEntities)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                qs.a_2.a.m(logTag)
                qs.a_2.a.e(e, "Failed refreshing notifications after avatar download for uri=$uri")
            }
        }
    }
}

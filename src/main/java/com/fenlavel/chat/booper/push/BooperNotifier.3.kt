package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.awaitBoolValue
import com.fenlavel.datastore.prefs.AppPrefs
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BooperNotifier(
    val context: Context,
    val notificationHelper: NotificationBuilder,
    val roomDao: RoomDao2,
    val userManager: UserManager,
    val dataStore: BooperDataStore,
    val notificationManager: q3.y_2,
    val memberRepository: Lazy<SenderDao>,
) : sr.a_2 {
    /**
     * Null until the foreground state is first known.
     */
    var appInForeground: Boolean? = null
    val logTag: String = "BooperNotifier"
    val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    var lastNotificationId: Int? = null

    /**
     * A set of chat IDs that are currently bubbled.
     */
    val bubbledChatIds: LinkedHashSet<Int> = LinkedHashSet()

    companion object {
        /**
         * Whether the message carries visual media content.
         */
        fun MessageEntity.isMediaContent(): Boolean {
            return when (this.type) {
                MessageContentType.STICKER,
                MessageContentType.IMAGE,
                MessageContentType.VIDEO,
                MessageContentType.LOCATION -> true

                else -> false
            }
        }

        suspend fun postNotificationUncached(notifier: BooperNotifier, message: MessageEntity) {
            // A fresh cache per call, so this single message is prepared and posted without
            // sharing state with other batches.
            val cache = NotificationBuilderCache(0L)
            notifier.tryPrepareNotification(message, cache, false)
            notifier.updateNotifications(cache)
        }

        suspend fun notifyRequestInvite(notifier: BooperNotifier, roomId: String) {
            with(notifier) {
                // Respect the user's preference for request/invite notifications.
                val enabled = awaitBoolValue(AppPrefs.notifyOnMessageRequest, dataStore, PreferenceScope.Default)
                // The checks run in order of cost: the preference first, then the room lookup,
                // account settings and finally the runtime permission. Any failure logs and posts
                // nothing.
                if (!enabled) {
                    val logger = qs.a_2.a
                    logger.m(logTag)
                    logger.a("Skipping request/invite notification for $roomId because the preference is disabled")
                    return
                }

                val room = roomDao.getRoomEntity(roomId)
                if (room == null) {
                    val logger = qs.a_2.a
                    logger.m(logTag)
                    logger.k("Skipping request/invite notification, room missing: $roomId")
                    return
                }

                if (areNotificationsDisabledForRoomAccount(room)) {
                    val logger = qs.a_2.a
                    logger.m(logTag)
                    logger.k("Skipping request/invite notification for $roomId because notifications are disabled for its account")
                    return
                }

                if (r3.a_2.a(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    val logger = qs.a_2.a
                    logger.m(logTag)
                    logger.k("Don't have permissions to notify for request/invite $roomId")
                    return
                }

                // Prefer the room's own name, then the DM sender's display name, then a generic label.
                val sender = room.otherDMSenderId?.let { memberRepository.value.deleteSpaceChild(it, roomId) }
                val senderName: String? = room.avatarUrl?.takeIf { it.isNotBlank() } ?: MemberEntity.getDisplayName(sender).takeIf { it.isNotBlank() }
                val title = senderName ?: context.getString(R.string.message_request_unknown_name)

                val text = if (room.isGroupChat == true) {
                    context.getString(R.string.notification_group_invitation)
                } else {
                    context.getString(R.string.notification_chat_invitation)
                }

                val notificationId = ag.g_2.h(room.unreadCount, roomId)
                val channelId = "MESSAGES_5"

                val builder = q3.o_2(context, channelId).apply {
                    O.icon = R.drawable.app_icon_small
                    // Millisecond time truncated to Int, which may be negative. It gives each post
                    // a distinct request code, so FLAG_UPDATE_CURRENT does not overwrite an
                    // earlier pending intent.
                    val requestCode = (System.currentTimeMillis()).toInt()

                    val openIntent = Intent(context, MainActivity::class.java).apply {
                        action = "com.fenlavel.action.OPEN_MESSAGE_REQUESTS"
                        // Brings an existing MainActivity to the front and clears activities above
                        // it, instead of stacking a new one.
                        flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    h = PendingIntent.getActivity(
                        context,
                        requestCode,
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )

                    e = q3.o_2.d(title)
                    f = q3.o_2.d(text)
                    // Alerting is allowed on every re-post, and tapping the notification dismisses
                    // it.
                    e(Notification.FLAG_ONLY_ALERT_ONCE, false)
                    e(Notification.FLAG_AUTO_CANCEL, true)
                    O.`when` = System.currentTimeMillis()
                    D = context.getColor(R.color.notification_tint)
                }

                val notification = builder.b()
                val logger = qs.a_2.a
                logger.m(logTag)
                logger.a("Posting request/invite notification $notificationId for $roomId")
                notificationManager.d(notificationId, notification)
            }
        }
    }

    /**
     * Removes one message from, or cancels, the notification for a chat id. Here context is the
     * cached per-chat state, not an Android Context. When it is non-null, changes are recorded in
     * it rather than posted.
     */
    fun tryCancelNotification(
        alarmId: Int,
        messageId: String?,
        reason: String,
        resendDisplay: Boolean,
        context: NotificationBuilderCache.ChatNotificationState?,
    ) {
        val alarm = qs.a_2.a
        val mainActivity = logTag
        // Bubbled chats are never cancelled here. The signal is only logged and dropped, so the
        // bubble keeps its notification.
        if (bubbledChatIds.contains(alarmId)) {
            alarm.m(mainActivity)
            alarm.a("Received a signal to cancel a notification for a bubbled chat $alarmId, ignoring additional cancel logic & bailing out")
            return
        } else {
            // The cached state's notification takes precedence over the one looked up among active
            // notifications.
            val activeNotification = context?.notification ?: notificationHelper.findActiveNotification(alarmId)
            if (activeNotification != null) {
                if (messageId != null) {
                    val messageList = activeNotification.extras.getStringArrayList("messages")
                    // Only a message whose id is listed in the "messages" extra is removed on its
                    // own. An unknown id falls through and cancels or suppresses the whole
                    // notification below.
                    if (messageList != null && messageList.contains(messageId)) {
                        alarm.m(mainActivity)
                        alarm.a("Attempting to remove message '$messageId' from notification '$alarmId'. Reason: $reason")
                        val updatedNotification = notificationHelper.removeMessageFromNotification(activeNotification, messageId)
                        // With a cache state present, nothing is posted here. The change is
                        // recorded in the state, and pendingNotification is set only when the
                        // rebuilt notification actually differs.
                        if (context != null && context.notification != null) {
                            alarm.m(mainActivity)
                            alarm.a("Updated cached notification for $messageId in $alarmId")
                            if (updatedNotification != null && updatedNotification != activeNotification) {
                                context.pendingNotification = Pair(alarmId, updatedNotification)
                            }
                            context.notification = updatedNotification
                            context.hasMessageDeletions = true
                        } else if (updatedNotification != null) {
                            // We removed the message from the notification, but the notification may still contain messages,
                            // So update the notification
                            val updatedMessageList = updatedNotification.extras.getStringArrayList("messages")
                            // A missing list counts as still having content, so the notification
                            // is re-posted. Only an empty list cancels it.
                            if (updatedMessageList == null || updatedMessageList.isNotEmpty()) {
                                alarm.m(mainActivity)
                                alarm.a("Updating notification for deleted message $messageId in $alarmId")
                                notificationManager.d(alarmId, updatedNotification)
                            } else {
                                // The message that we removed is the last message, so cancel the notification
                                alarm.m(mainActivity)
                                alarm.a("NotifSanityDbg: Cancelling notification for last deleted message $messageId in $alarmId")
                                notificationManager.a(alarmId)
                            }
                        } else {
                            // No notification
                            alarm.m(mainActivity)
                            alarm.a("NotifSanityDbg: Cancelling notification for last deleted message $messageId in $alarmId")
                            notificationManager.a(alarmId)
                        }
                        return
                    }
                }
                // FLAG_BUBBLE is checked only on API 30 and above. Older devices always take the
                // regular cancellation path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if ((activeNotification.flags and Notification.FLAG_BUBBLE) == 0) {
                        // Not bubbled: fall through to the regular cancellation below.
                    } else {
                        alarm.m(mainActivity)
                        alarm.a("Suppressing notification for '$alarmId', it is bubbled")
                        val suppressedNotification = notificationHelper.buildSuppressedNotification(alarmId)
                        if (suppressedNotification != null) {
                            notificationManager.d(alarmId, suppressedNotification)
                        }
                        return
                    }
                }

                val extras = activeNotification.extras
                // -1 marks a missing timestamp. Any value of zero or below counts as "no inline
                // reply".
                val lastReplyTimestamp = (extras ?: Bundle.EMPTY).getLong("last_reply_timestamp", -1L)
                if (lastReplyTimestamp > 0L) {
                    // Only cancel once the last inline reply is older than 30 seconds
                    if (lastReplyTimestamp < System.currentTimeMillis() - Duration.ofSeconds(30).toMillis()) {
                        alarm.m(mainActivity)
                        alarm.a("NotifSanityDbg: Cancelling notification for '$alarmId', lastReplyTimestamp: $lastReplyTimestamp, reason: $reason")
                        notificationManager.a(alarmId)
                    } else {
                        alarm.m(mainActivity)
                        alarm.a("Not cancelling notification: we have replies in place")
                    }
                } else {
                    // Not any replies, so just cancel the notification
                    alarm.m(mainActivity)
                    alarm.a("NotifSanityDbg: Cancelling notification for '$alarmId', reason: $reason")
                    notificationManager.a(alarmId)
                }
                // This runs even when a recent reply kept the notification on screen, so the
                // cached state is marked fully cancelled either way.
                if (context != null) {
                    alarm.m(mainActivity)
                    alarm.a("Clearing cached notification for '$alarmId', lastReplyTimestamp: $lastReplyTimestamp, reason: $reason")
                    context.notification = null
                    context.pendingNotification = null
                    context.isFullyCancelled = true
                }
            } else {
                // No active notification was found. With resendDisplay set, the id is cancelled
                // directly, but a single-message removal cannot be done without the notification's
                // message list.
                if (resendDisplay) {
                    if (messageId != null) {
                        alarm.m(mainActivity)
                        alarm.a("Cannot cancel specific message $messageId from notification $alarmId. Unable to find notification.")
                        return
                    }

                    alarm.m(mainActivity)
                    alarm.a("NotifSanityDbg: Cancelling notification for '$alarmId', reason: $reason")
                    notificationManager.a(alarmId)
                } else {
                    val signal = NotificationEvent.Cancel(
                        chatId = alarmId,
                        messageId = messageId,
                        reason = reason,
                    )
                    alarm.m(mainActivity)
                    alarm.a("Sending following signal: $signal")
                    // Handled asynchronously on the notifier's scope. The SupervisorJob keeps one
                    // failing signal from cancelling the scope for later ones.
                    coroutineScope.launch {
                        handleSignal(signal)
                    }
                }
            }
        }
    }
}

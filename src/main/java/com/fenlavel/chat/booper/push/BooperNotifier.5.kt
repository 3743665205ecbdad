package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.conversation.util.MentionUtils
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.DataStorePrefs
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readBoolPrefValue
import kotlin.math.abs
import org.koin.core.component.KoinComponent
import timber.log.Timber

class BooperNotifier : KoinComponent {
    /**
     * Returns true if we can notify for this room.
     * A null notificationId never matches the currently open room.
     */
    @Suppress("ReturnCount", "ComplexMethod", "LongMethod")
    suspend fun canNotify(
        messageEntity: MessageEntity,
        notificationId: Int?,
        notifyContext: NotificationBuilderCache.MessageNotificationState
    ): Boolean {
        val senderId = messageEntity.senderContactId
        val roomId = messageEntity.roomId

        // A null notificationId never suppresses here, even when the app is in the foreground.
        if (appInForeground == true &&
            lastNotificationId == notificationId &&
            notificationId != null
        ) {
            Timber.tag(logTag).i("Received a request to notify for the open room - returning without notifying")
            return false
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag(logTag).i("Don't have permissions to notify - returning without notifying")
            return false
        }
        if (userManager.isCurrentUser(senderId)) {
            if (!dataStore.shouldNotifyForOwnMessages()) {
                Timber.tag(logTag).i("Received a request to notify for my own message - returning without notifying")
                return false
            } else {
                Timber.tag(logTag).i("May notify for my own message due to developer override")
            }
        }

        if (readBoolPrefValue(LabsPrefs.NOTIFICATION_KEYWORDS, dataStore, PreferenceScope.Local)) {
            // A keyword match returns true before the message-request, mute, shouldNotify and
            // account checks below, so it bypasses all of them.
            activeRoomIds.value.forEach { notificationKeyword ->
                if (messageEntity.textContent?.content?.startsWith(
                        notificationKeyword,
                        ignoreCase = true
                    ) == true
                ) {
                    Timber.tag(logTag).i("Returning canNotify() true due to notification keyword for roomId: $roomId")
                    return true
                }
            }
        }
        val room = notifyContext.room
        // The looked-up entity is cached on the shared state so later messages for this room skip
        // the query.
        val roomEntity = room.roomEntity ?: roomDao.getRoomEntity(roomId)?.also {
            room.roomEntity = it
        }

        val isMessageRequest = roomEntity?.isFavourite ?: false
        if (isMessageRequest) {
            Timber.tag(logTag).i("Received a request to notify for a message request room - returning without notifying")
            return false
        }

        val userLocalpart = userManager.getUserIdentifier()
        val isUserMentioned = MentionUtils.isUserMentioned(messageEntity, userLocalpart, roomEntity, roomRepository.value)

        var chatEntity = notifyContext.chat.roomEntity
        if (chatEntity == null) {
            val chatId = notifyContext.chatId
            if (chatId != null) {
                chatEntity = getSettings().markChatUnread(chatId)
                if (chatEntity != null) {
                    notifyContext.chat.roomEntity = chatEntity
                }
            }
        }

        val isEffectivelyMuted =
            computeIsEffectivelyMuted(notifyContext, roomId, roomEntity, chatEntity)

        // A mention overrides only muting; message requests and shouldNotify still block the
        // notification.
        if (!isUserMentioned && isEffectivelyMuted) {
            Timber.tag(logTag).i("Received a request to notify for a muted room - returning without notifying")
            return false
        }

        // Null counts as "don't notify"; only an explicit true passes.
        if (messageEntity.shouldNotify != true) {
            Timber.tag(logTag).i("Message told us not to notify $messageEntity - returning without notifying")
            return false
        }

        roomEntity?.let {
            val areNotificationsDisabledForRoomAccount = areNotificationsDisabledForRoomAccount(it)
            if (areNotificationsDisabledForRoomAccount) {
                Timber.tag(logTag).i(
                    "Received a request to notify for a room with disabled account notifications - returning without notifying"
                )
                return false
            }
        }

        // Lapsed subscription gating
        val bridge = roomEntity?.bridgeName
        // Rooms without a bridge are never subject to lapsed-subscription gating.
        if (bridge.isNullOrBlank()) {
            return true
        }

        val enforcePref = DataStorePrefs.ENFORCE_LAPSED_SUBSCRIPTIONS
        val enforceFlag = enforcePref.valueOrNull(false) ?: enforcePref.defaultValue
        if (!enforceFlag) {
            Timber.tag(logTag).d("notif-gate: flag off -> skipping lapsed gating")
            return true
        }

        val accountId = roomEntity?.bridgeAccountId
        if (accountId.isNullOrBlank()) {
            return true
        }
        val lapsed = bridgeAccountStateRepository.value.disabledAccounts.getDisabledAccountIfExists(accountId)
        if (lapsed == null) {
            return true
        }
        val firstNotif = lapsed.firstNotifShown
        if (firstNotif) {
            Timber.tag(logTag).i(
                "Notifications for this account are disabled due to lapsed subscription - returning without notifying"
            )
            return false
        }

        // First time only: post a notification instead of message

        Timber.tag(logTag).w("Posting disabled account/lapsed subscription notice for $bridge")
        // Checked again because the keyword path may have returned earlier. Without permission
        // nothing is deleted, so the notice is tried again on the next message.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag(logTag).i("Cannot post disabled account notice, missing POST_NOTIFICATIONS permission.")
        } else {
            val pendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                Intent(context, MainActivity::class.java).apply {
                    action = "com.fenlavel.action.OPEN_SUBSCRIPTIONS"
                    // Keeps the existing flags and adds CLEAR_TOP, so activities above
                    // MainActivity are cleared.
                    flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                },
                PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, "IMPORTANT_NOTICES").apply {
                setContentTitle(context.getString(R.string.app_name))
                setContentText(context.getString(R.string.notification_disabled_account_message))
                setSmallIcon(R.drawable.app_icon_small)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentIntent(pendingIntent)
                // The notice stays until the user dismisses it; tapping it does not remove it.
                setAutoCancel(false)
            }.build()

            // Zero or negative for any account id. Even for Int.MIN_VALUE, where abs overflows and
            // stays negative, the id stays negative, so one notice per account replaces itself.
            val id = -abs(accountId.hashCode())
            notificationManager.notify(id, builder)

            // Runs only after the notice was posted.
            disabledBridgeAccountDao.value.deleteByBridgeId(accountId)
        }

        // On this path the message itself is never notified, whether or not the notice was posted.
        return false
    }
}

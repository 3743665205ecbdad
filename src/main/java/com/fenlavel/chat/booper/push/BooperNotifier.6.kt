package com.fenlavel.chat.booper.push

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification
import chatsettings.ChatSettings
import chatsettings.SettingsRepository
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ipc.IPCDisplayNotification
import com.fenlavel.database.persistent.chat.MutedRoomsDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.readBoolValue
import com.fenlavel.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import mutes.MuteRulesDao
import q3.y_2
import java.util.Locale

class BooperNotifier(
    private val context: Context,
    private val roomDao: RoomDao2,
    private val userManager: UserManager,
    private val dataStore: BooperDataStore,
    private val notificationManager: y_2,
    private val lazyMutedRoomsDao: Lazy<MutedRoomsDao>,
    private val lazySettingsRepository: Lazy<SettingsRepository>,
    private val lazyMuteRulesDao: Lazy<MuteRulesDao>,
) : sr.a_2 {
    private val logTag = "BooperNotifier"

    private val signalChannel = Channel<NotificationEvent>(Channel.BUFFERED)
    private val bubbledChatIds = mutableSetOf<Int>()

    private var lastNotificationId: Int? = null

    private val notifierScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun cancelNotification(id: Int, reason: String) {
        // Cancelling a bubbled chat does nothing here, so its bubble stays up.
        if (bubbledChatIds.contains(id)) {
            qs.a_2.m(logTag)
            qs.a_2.a("Received a signal to cancel a notification for a bubbled chat $id (reason=$reason), ignoring additional cancel logic & bailing out")
            return
        }
        qs.a_2.m(logTag)
        qs.a_2.a("NotifSanityDbg: Cancelling notification for '$id', reason: $reason")
        notificationManager.a(id)
    }

    suspend fun computeIsEffectivelyMuted(
        notification: NotificationContent.Room,
        roomId: String,
        room: BeeperRoomEntity?,
        chatSettings: ChatSettings?
    ): Boolean {
        // Per-chat settings take precedence over both the cached state and the mute tables, so
        // this check must stay first.
        if (chatSettings != null) {
            return chatSettings.isMuted
        }
        val state = notification.state
        // A cached answer, true or false, skips every database lookup below.
        state.isEffectivelyMuted?.let { return it }

        // The result is cached on the notification state so later lookups skip the database.
        if (lazyMutedRoomsDao.value.findByRoomId(roomId) != null) {
            state.isEffectivelyMuted = true
            return true
        }
        if (room == null) {
            state.isEffectivelyMuted = false
            return false
        }
        // The mute rule key is "bridge:account". With no bridge and account "a1", the key is
        // "hungryserv:a1".
        val bridge = room.bridge ?: "hungryserv"
        val accountId = room.accountId
        val fallbackAccountId = room.fallbackAccountId
        val userId = userManager.getUserId()
        // Falls back from the room account to the fallback account, then to the signed-in user id.
        val account = accountId ?: fallbackAccountId ?: userId
        // One muted rule is enough to mute the room.
        val muted = lazyMuteRulesDao.value.getRules(roomId, "$bridge:$account").any { it.isMuted }
        state.isEffectivelyMuted = muted
        return muted
    }

    suspend fun copyOTPcodeToClipboard(message: MessageEntity) {
        try {
            if (readBoolValue(AppPrefs.copyOtpCodeToClipboard, dataStore, PreferenceScope.Default)) {
                val codeLabel = context.resources.getString(R.string.code)
                val body = message.content?.body
                // The six-digit pattern is tried first. For "code 1234, 567890" the copied value
                // is "567890". Word boundaries stop either pattern from matching inside a longer
                // digit run.
                val patterns = listOf(Regex("\\b\\d{6}\\b"), Regex("\\b\\d{4}\\b"))
                if (body != null) {
                    for (regex in patterns) {
                        // Only bodies that mention the localized word for "code" are treated as OTP messages.
                        if (body.lowercase(Locale.ROOT).contains(codeLabel.lowercase(Locale.ROOT))) {
                            val match = regex.find(body)
                            if (match != null) {
                                AppUtils.copyToClipboard(context, "OTP", match.value)
                                return
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            qs.a_2.k("Error trying to copy OTP code to the clipboard")
        }
    }

    fun logActiveNotifications() {
        try {
            val activeNotifications: List<StatusBarNotification> =
                notificationManager.b_5.activeNotifications?.asList() ?: ArrayList()
            qs.a_2.m("NotifSanityDbg")
            qs.a_2.a("${activeNotifications.size} active notifications")
            for (notification in activeNotifications) {
                val roomIds = notification.notification.extras.getStringArrayList("room_ids")
                val messages = notification.notification.extras.getStringArrayList("messages")
                val bubble = if ((notification.notification.flags and Notification.FLAG_BUBBLE) != 0) "/BUBBLE" else ""
                qs.a_2.m("NotifSanityDbg")
                val channelId = notification.notification.channelId
                val id = notification.id
                val rooms = roomIds?.joinToString(",", "[", "]")
                val events = messages?.joinToString(",", "[", "]")
                qs.a_2.a("- $channelId/$id$bubble: rooms=$rooms, events=$events")
            }
        } catch (e: Throwable) {
            qs.a_2.m("NotifSanityDbg")
            qs.a_2.e(e, "Failed retrieving existing notifications for active notifications debug")
        }
    }

    fun settingsRepository(): SettingsRepository = lazySettingsRepository.value

    fun handleIpcNotification(message: IPCDisplayNotification) {
        // Launched so callers are not suspended when the buffered channel is full. SupervisorJob
        // keeps one failed send from cancelling later ones.
        notifierScope.launch {
            sendSignal(NotificationEvent.DisplayIpc(message))
        }
    }

    suspend fun sendSignal(event: NotificationEvent) {
        qs.a_2.m(logTag)
        qs.a_2.a("Received a notifier signal: %s", event)
        // Suspends while the channel buffer is full.
        signalChannel.send(event)
    }
}

package com.fenlavel.chat.booper.push

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.sounds.Noises
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BooperNotifier(
    private val roomDao: RoomDao2,
    private val userManager: UserManager,
    private val coroutineScope: CoroutineScope,
    private val logTag: String,
) : KoinComponent {

    var lastNotificationId: Int? = null
    var appInForeground: Boolean? = null

    private val beeperSdk: Lazy<BeeperSdk> = inject()
    private val notificationRepository: Lazy<NotificationsRepository> = inject()
    private val bridgeAccountStateRepository: Lazy<BridgeAccountStateRepository> = inject()
    private val signalChannel = Channel<Any>(Channel.UNLIMITED)
    private val isNotifying = AtomicBoolean(false)

    private suspend fun tryPrepareNotification(
        message: MessageEntity,
        state: NotificationBuilderCache,
        silent: Boolean
    ) {
        // Room ids containing '!' count as Matrix rooms. Their messages are dropped until the
        // first sync is done, and also while the session state is still null.
        val isMatrixMessage = message.roomId.contains('!')
        if (isMatrixMessage && beeperSdk.value.sessionState.value?.firstSyncDone != true) {
            Logger2.tag(logTag).d("Ignoring notification for matrix event during init sync")
            return
        }

        val chatState = state.chatCache.getOrPut(message.roomId) {
            NotificationBuilderCache.RoomNotificationState()
        }
        // A null lookup is not cached, so a missing room is queried again for the next message in
        // this sync.
        val chat = chatState.roomEntity ?: roomDao.getRoomEntity(message.roomId)?.also {
            chatState.roomEntity = it
        }

        val chatId = chat?.unreadCount
        // Without a chatId, messages are grouped by roomId instead.
        val notificationCacheKey =
            if (chatId != null) {
                NotificationBuilderCache.NotificationCacheKey.ChatIdKey(chatId)
            } else {
                NotificationBuilderCache.NotificationCacheKey.RoomIdKey(message.roomId)
            }

        val perChatState = state.messageCache.getOrPut(notificationCacheKey) {
            NotificationBuilderCache.ChatNotificationState()
        }

        val messageState = NotificationBuilderCache.MessageNotificationState(
            roomId = message.roomId,
            chatId = chatId,
            roomCache = chatState,
            perChatCache = perChatState,
            globalCache = state.global
        )

        var playedSound = false
        // Only an explicit false blocks sounds; an unknown (null) foreground state still allows
        // them.
        if (appInForeground == false) {
            Logger2.tag("ActiveChatSound").i("Not playing sounds while the app is backgrounded")
        } else if (lastNotificationId == chatId || chatId == null) {
            // We only want to play sounds if we're in the chat
            if (message.type == MessageContentType.REACTION) {
                val reactionContentEntity = message.reactionContentEntity
                val reactionKey = reactionContentEntity?.description

                if (reactionKey != null) {
                    // The first mapping whose base occurs in the description wins, so the order of
                    // reactionMappings decides overlaps.
                    val matchedReaction = Noises.reactionMappings.firstOrNull {
                        reactionKey.contains(it.base)
                    }
                    matchedReaction?.let {
                        Noises.playSound(coroutineScope, it.sound)
                        Logger2.tag("ActiveChatSound").d("Playing sound for reaction: $reactionKey")

                        playedSound = true
                    }
                }
            }

            // A matched reaction sound replaces the receive sound. Unmatched reactions and plain
            // messages fall through to it.
            if (!playedSound) {
                if (userManager.isCurrentUser(message.senderContactId)) {
                    Logger2.tag("ActiveChatSound").i("Not playing sounds for my own message")
                } else {
                    Noises.playSound(coroutineScope, Noises.receiveSound)
                }
            }
        } else {
            Logger2.tag("ActiveChatSound").i("Not playing sounds for a chat that is closed")
        }

        Logger2.tag(logTag)
            .d("Checking if we pass all checks to notify for message ${message.originalId} from ${message.senderContactId} in chat ${message.roomId}, sync ${state.syncId}")

        // Sounds have already played by now, so a message rejected here can still be heard.
        if (!canNotify2(message, chatId, messageState)) {
            return
        }

        // A timestamp in the future gives a negative duration and takes the recent branch, where
        // silent messages are also treated as history.
        val timeSinceMessage = (System.currentTimeMillis() - message.timestamp).milliseconds
        when {
            // Messages at least an hour old are shown as history
            timeSinceMessage >= 1.hours -> prepareNotification(
                message,
                chatId,
                message.roomId,
                messageState,
                silent = silent,
                fromHistory = true
            )

            else -> prepareNotification(
                message,
                chatId,
                message.roomId,
                messageState,
                silent = silent,
                fromHistory = silent
            )
        }
    }

    private suspend fun areNotificationsDisabledForRoomAccount(room: BeeperRoomEntity): Boolean {
        val bridgeName = room.bridgeName
        // Either name field wins over the bridge lookup. singleOrNull gives null when zero or
        // several accounts match the bridge.
        val accountId = room.fallbackName ?: room.lastEventId ?: when (bridgeName) {
            null, "beeper", "hungryserv" -> "beeper"
            else -> {
                bridgeAccountStateRepository.value.getAllBridgeAccountStates()
                    .singleOrNull { it.bridgeID == bridgeName }?.accountID
            }
        }

        // An unresolved account never mutes; it returns false.
        if (accountId.isNullOrBlank()) {
            Logger2.tag(logTag).i("Notifications for bridge $bridgeName in room ${room.roomId} do not resolve to any account mute settings")
            return false
        }

        // A null bridgeName is looked up as "hungryserv".
        return notificationRepository.value.areNotificationsDisabledFor(
            bridgeName ?: "hungryserv",
            accountId
        ).also { disabled ->
            if (disabled) {
                Logger2.tag(logTag).i("Notifications for bridge $bridgeName account $accountId are disabled")
            }
        }
    }

    private suspend fun awaitNotificationCatchUp(reason: String) {
        Logger2.tag(logTag).v("$reason: Waiting for notification updates to finished...")
        // The channel must be drained first, polling every 100 ms; then isNotifying must read
        // false on four polls in a row, about 90 ms apart. Any busy poll resets the count, so this
        // never returns while work keeps arriving.
        while (!signalChannel.isEmpty) delay(100L)
        // Wait until no notification work has been seen for several consecutive polls
        var i = 0
        while (true) {
            if (isNotifying.get()) {
                i = 0
            } else if (i++ > 2) break
            delay(30)
        }

        Logger2.tag(logTag).v("$reason: Notification updates finished!")
    }
}

package com.fenlavel.chat.booper.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import channels.ChannelRegistry
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.OnEachFlow
import com.fenlavel.database.persistent.bridges.BridgeAccountStore
import com.fenlavel.database.persistent.chat.ChatRepository
import com.fenlavel.database.persistent.matrix.members.MemberRepository
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomRepository
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageRepository
import com.fenlavel.database.persistent.messages.TextContent
import com.fenlavel.database.persistent.notification.NotificationRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PrefSource
import com.fenlavel.datastore.StringSetPrefFlow
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readPref
import com.fenlavel.formatting.MessagePreviewFormatter
import com.fenlavel.media.MediaRepository
import dispatch.DispatcherProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import notifications.NotificationIds
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.PushService
import timber.log.Timber

/**
 * Turns queued NotificationEvents into posted or cancelled system notifications, batching the
 * messages of one sync before they are shown.
 */
class BooperNotifier(
    private val context: Context,
    private val notificationHelper: NotificationHelper,
    private val roomDao: RoomDao,
    private val userManager: UserManager,
    private val messageRepository: MessageRepository,
    private val dataStore: BooperDataStore,
) : KoinComponent {

    private val logTag = "BooperNotifier"
    private val notificationManager = NotificationManagerCompat.from(context)
    private val chatRepository by inject<ChatRepository>()
    private val bridgeAccountStore by inject<BridgeAccountStore>()
    private val memberRepository by inject<MemberRepository>()
    private val dispatcher by inject<DispatcherProvider>()
    private val beeperSdk by inject<BeeperSdk>()
    private val mediaRepository by inject<MediaRepository>()
    private val roomRepository by inject<RoomRepository>()
    private val pushService by inject<PushService>()
    private val messagePreviewFormatter by inject<MessagePreviewFormatter>()

    private val bubbledChatIds: MutableSet<String> = mutableSetOf()
    private val activeRoomIds = MutableStateFlow<Set<String>>(emptySet())
    private val accountStateRepository by inject<BridgeAccountStateRepository>()
    private val notificationRepository by inject<NotificationRepository>()
    private val channelRegistry by inject<ChannelRegistry>()
    /**
     * SupervisorJob keeps the signal loop and the pref collector independent: one failing does not
     * cancel the other.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val backgroundScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val backgroundScope2 = CoroutineScope(Dispatchers.IO)

    /**
     * Unlimited capacity means sending never suspends and no signal is dropped; the queue can grow
     * without bound while a signal is being handled.
     */
    private val signalChannel = Channel<NotificationEvent>(Channel.UNLIMITED)
    private val isNotifying = AtomicBoolean(false)

    /**
     * Holds one sync's per-chat state until NotifyPending arrives or a signal from another sync
     * flushes it.
     */
    private var pendingCache: NotificationBuilderCache? = null

    private var activeChatId: Int? = null

    private var appInForeground: Boolean?  = null

    init {
        // Keep activeRoomIds in sync with the stored value
        val storedActiveRoomIds = StringSetPrefFlow(dataStore.getStore(dataStore.storeKey).data, 0)
        OnEachFlow({ ids: Set<String> -> activeRoomIds.value = ids }, storedActiveRoomIds)
            .launchIn(coroutineScope)

        // Process notifier signals one at a time
        this.coroutineScope.launch {
            // The stored set is loaded before the first signal is read, so handling never starts
            // from the empty initial value.
            activeRoomIds.value = dataStore.loadActiveRoomIds()

            // Signals are handled strictly one after another by this single coroutine, so
            // pendingCache is never touched by two signals at once.
            for (signal in signalChannel) {
                try {
                    isNotifying.set(true)
                    when (signal) {
                        is NotificationEvent.AddToNotify -> {
                            Timber.tag(logTag)
                            Timber.a(
                                "Received 'AddToNotify' NotifierSignal for message: '%s' in roomId: '%s'",
                                signal.message.eventId, signal.message.roomId
                            )
                            // A cache left over from another sync is flushed before starting a new one
                            val cache = pendingCache?.let { existing ->
                                if (existing.syncId != signal.syncId) {
                                    Timber.c(
                                        "Found pending notification cache of size " +
                                            existing.chatStates.size + ", forgot to notify?! Flushing now"
                                    )
                                    updateNotifications(existing)
                                    null
                                } else {
                                    existing
                                }
                            } ?: NotificationBuilderCache(signal.syncId).also { pendingCache = it }
                            tryPrepareNotification(signal.message, cache, signal.highPriority)
                        }

                        is NotificationEvent.NotifyPending -> {
                            val cache = pendingCache
                            if (cache != null) {
                                Timber.tag(logTag)
                                Timber.a("Received 'NotifyPending' NotifierSignal, notifying for sync " + cache.syncId)
                                updateNotifications(cache)
                                // Cleared only after posting, so the next AddToNotify starts a
                                // fresh cache. If updateNotifications throws, the cache stays in
                                // place.
                                pendingCache = null
                            } else {
                                Timber.tag(logTag)
                                Timber.a("Received 'NotifyPending' NotifierSignal, nothing to do")
                            }
                        }

                        is NotificationEvent.DisplayIpc -> {
                            val notification = signal.notification
                            val now = System.currentTimeMillis()
                            // An IPC notification is turned into a one-off text message with id 0.
                            // A missing event id falls back to the current time in milliseconds,
                            // and a missing raw body falls back to the formatted text.
                            val message = MessageEntity(
                                id = 0L,
                                roomId = notification.roomId ?: "",
                                eventId = notification.eventId ?: now.toString(),
                                stateKey = "",
                                sender = notification.sender ?: "",
                                timestamp = now,
                                type = MessageContentType.TEXT,
                                content = TextContent(
                                    body = notification.rawMessage ?: notification.formattedNotification,
                                    formattedBody = notification.formattedNotification,
                                ),
                                fromIpc = true,
                            )
                            // Posted directly, outside any pending cache, so it is not batched
                            // with a sync.
                            postNotificationUncached(message)
                        }

                        is NotificationEvent.RequestInvite -> notifyRequestInvite(signal.roomId)

                        is NotificationEvent.Cancel -> {
                            Timber.tag(logTag)
                            Timber.a(
                                "Received 'Cancel' NotifierSignal for chat: '%s', message: '%s'",
                                signal.chatId, signal.eventId
                            )
                            // Only the pending cache of the same sync knows this chat's state
                            val state = pendingCache
                                ?.takeIf { it.syncId == signal.syncId }
                                ?.chatStates
                                ?.get(NotificationBuilderCache.Key.Chat(signal.chatId))
                            // state is null when there is no pending cache or it belongs to
                            // another sync.
                            tryCancelNotification(signal.chatId, signal.eventId, signal.roomId, !signal.isUpdate, state)
                        }

                        is NotificationEvent.CancelRequestInvite -> {
                            // Both the account-scoped id and the account-less id are cancelled,
                            // because the notification may have been posted under either. With a
                            // null accountId the set holds a single id.
                            val ids = buildSet {
                                add(NotificationIds.forRoom(signal.accountId, signal.roomId))
                                if (signal.accountId != null) {
                                    add(NotificationIds.forRoom(null, signal.roomId))
                                }
                            }
                            Timber.tag(logTag)
                            Timber.a("Canceling request/invite notifications " + ids.joinToString() + " for " + signal.roomId)
                            for (id in ids) {
                                notificationManager.cancel(id)
                            }
                        }

                        is NotificationEvent.NotifyFromReminder -> {
                            Timber.tag(logTag)
                            Timber.a("Received 'NotifyFromReminder' NotifierSignal $signal")
                            val now = System.currentTimeMillis()
                            // A missing room id becomes "", so an id can still be derived.
                            val roomId = signal.reminder.roomId ?: ""
                            val id = NotificationIds.forRoom(signal.reminder.accountId, roomId)
                            // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the
                            // reminder is skipped silently, and a null from the builder also posts
                            // nothing.
                            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                                notificationHelper.buildReminderNotification(
                                    signal.reminder.accountId,
                                    roomId,
                                    signal.reminder.roomName,
                                    signal.reminder.text,
                                    signal.reminder.members,
                                    now,
                                )?.let { notificationManager.notify(id, it) }
                            }
                        }
                    }
                } finally {
                    // Reset in finally so the flag is cleared even when handling a signal throws;
                    // the exception still propagates.
                    isNotifying.set(false)
                }
                // Runs outside the try, so it is skipped when handling a signal throws.
                logActiveNotifications()
            }
        }

        // Launched separately so reading the pref does not delay signal handling.
        coroutineScope.launch {
            if (readPref(LabsPrefs.noisyMode, dataStore, PrefSource.Stored)) {
                pushService.enable(context)
            }
        }
    }

}

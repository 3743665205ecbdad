/*
 * Queues notification events on an unlimited channel and handles them one at a time in a single
 * coroutine, so posting, rewriting and cancelling chat notifications never overlap. The messages
 * of one sync are first gathered in a NotificationBuilderCache by tryPrepareNotification, which
 * plays in-chat sounds, runs canNotify and has prepareNotification build each chat's notification.
 * A NotifyPending event, or a message from a different sync, then makes updateNotifications post
 * or cancel all of them at once. Cancel events edit that same cache when they belong to the
 * pending sync; otherwise they act on the posted notification. Notification ids are chat ids where
 * known and non-positive room-id hashes otherwise. Several refresh paths (room join, member join,
 * media or avatar download) rebuild posted notifications from the messages stored in the database.
 */
package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.speech.tts.TextToSpeech
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.android.R
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ipc.IPCDisplayNotification
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.util.OnEachFlow
import com.fenlavel.conversation.util.MentionUtils
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.database.persistent.chat.MutedRoomsDao
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.MemberEntity.Companion.displayNameOrDefault
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.members.SenderQueryKey
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.CombinedFlow
import com.fenlavel.datastore.EnforceLapsedSubscriptionsPref
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.formatting.MessagePreviewFormatter
import com.fenlavel.media.AttachmentRepository as MediaRepository
import com.fenlavel.sounds.Noises
import com.fenlavel.util.AppUtils
import java.time.Duration
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import q3.a
import q3.d
import q3.e
import q3.i
import q3.s
import qs.Timber

/**
 * Turns queued NotificationEvents into posted or cancelled system notifications, batching the
 * messages of one sync before they are shown; posts, rewrites and cancels chat notifications, and
 * keeps the notification for events without a room id in step with the per-room ones.
 */
class BooperNotifier(
    val context: Context,
    val notificationHelper: NotificationBuilder,
    private val roomDao: RoomDao2,
    private val userManager: UserManager,
    private val messageRepository: MessageDao,
    private val dataStore: BooperDataStore,
) : KoinComponent {

    private val logTag = "BooperNotifier"
    /**
     * Wraps the system notification manager for this context; the posts, cancels and
     * active-notification queries below go through it.
     */
    val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Koin's inject() returns a Lazy, so the sender store is resolved on the first .value access,
     * not when the notifier is constructed.
     */
    private val memberRepository: Lazy<SenderDao> = inject()
    private val beeperSdk: Lazy<BeeperSdk> = inject()
    private val mediaRepository by inject<MediaRepository>()
    private val roomRepository: Lazy<RoomPowerLevelRepository> = inject()
    private val messagePreviewFormatter by inject<MessagePreviewFormatter>()
    private val memberDao: MemberDao by inject()
    /**
     * Text-to-speech state shared by all messages: prepareNotification reads its ready flag and
     * engine, and records the last sender and chat it spoke about.
     */
    private val notificationSpeaker = NotificationSpeaker()
    private val lazyMutedRoomsDao: Lazy<MutedRoomsDao> = inject()
    private val lazySettingsRepository: Lazy<ChatPreviewDao> = inject()
    private val disabledBridgeAccountDao: Lazy<DisabledBridgeAccountDao> = inject()

    /**
     * A set of chat IDs that are currently bubbled. Ids in this set are never cancelled when the
     * app comes to the foreground, and stay posted even when pending deletions have emptied their
     * message list.
     */
    val bubbledChatIds: LinkedHashSet<Int> = LinkedHashSet()
    /**
     * Strings that canNotify matches, ignoring case, against the start of each message's text when
     * the notification keyword labs preference is on. A matching message is notified regardless of
     * the later checks.
     */
    private val activeRoomIds = MutableStateFlow<Set<String>>(emptySet())
    private val bridgeAccountStateRepository: Lazy<BridgeAccountStateRepository> = inject()
    private val notificationRepository: Lazy<NotificationsRepository> = inject()
    /**
     * Hosts the signal loop and other long-lived work. The SupervisorJob keeps one failed child
     * from cancelling its siblings.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * IO scope for the refreshes started after avatar or media downloads.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val backgroundScope2 = CoroutineScope(Dispatchers.IO)
    /**
     * IO scope used only to hand IPC notifications to the signal channel.
     */
    private val notifierScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Carries every NotificationEvent to the loop started in init. UNLIMITED capacity means send
     * never waits for the consumer.
     */
    private val signalChannel = Channel<NotificationEvent>(Channel.UNLIMITED)
    /**
     * True while the loop is inside the handler of one event; awaitNotificationCatchUp polls it.
     */
    private val isNotifying = AtomicBoolean(false)

    /**
     * Messages gathered for the sync in progress, tagged with its syncId. It is read and replaced
     * only inside the signal loop, which handles one event at a time, so no locking is used.
     */
    private var pendingCache: NotificationBuilderCache? = null

    /**
     * The chat that is open on screen. Null until a chat is opened.
     */
    var lastNotificationId: Int? = null

    /**
     * Null until the foreground state is first known (setAppVisible).
     */
    var appInForeground: Boolean?  = null
    /** Whether the app's process is started (prepareNotifications / unsubscribe), null until known. */
    var lastKnownState: Boolean? = null

    /**
     * Handle refreshing notifications after a room was successfully joined.
     *
     * The active notification for the room is cancelled and rebuilt for the given chatId
     * if all of its messages can be found in the db.
     */
    suspend fun refreshNotificationsAfterRoomJoinCoroutine(
        roomId: String,
        chatId: Int
    ) {
        // A notification posted before the room had a chat id lives under this non-positive room
        // hash, not under chatId.
        val notificationId = hashRoomId(null, roomId)

        // find active notification for this room...
        val activeNoti =
            notificationManager.activeNotifications.firstOrNull { it.id == notificationId }
                ?.notification
                ?: return

        // ...and re-post it
        val parsedMessages =
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(activeNoti) ?: return

        // Each MessagingStyle message carries its event id in the msg_id extra. Messages without
        // it are dropped here, which makes the count check below fail.
        val messageIds = parsedMessages.messages.mapNotNull {
            val msgId = it.extras.getString("msg_id")
            msgId
        }

        // look up all the messages in the db
        val hydratedMessages = messageIds.mapNotNull { messageId ->
            messageRepository.getMessage(roomId, messageId)
        }

        // do the notifications 100% match what's in our db?
        if (hydratedMessages.count() == parsedMessages.messages.count())
        {
            // The rebuild runs only when every parsed message has an id and a db result. One
            // missing message leaves the pre-join notification in place.
            Logger.logTag = "NotifSanityDbg"
            Logger.d("Cancelling pre-join notification $notificationId for $roomId")
            // The old notification is cancelled before the rebuild, so the same messages do not
            // appear under both the room hash id and the chat id.
            notificationManager.cancel(notificationId)
            Logger.logTag = STABILITY_LOGTAG
            Logger.e(
                "Cancelling notification for roomId $roomId (${notificationId}), " +
                        "migrating to chatId $chatId for messages ${messageIds.joinToString()}"
            )
            // The rebuild looks up the posted notification under chatId. When none is posted
            // there, it builds a fresh one from the hydrated messages.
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
    /**
     * Starts two coroutines on coroutineScope: one mirrors the stored values into activeRoomIds,
     * the other is the only consumer of signalChannel.
     */
    init {
        // Keep activeRoomIds in sync with the stored value
        val storedActiveRoomIds = CombinedFlow(dataStore.userPrefsData, 0)
        // Each emission replaces the whole set, so removed values disappear as well.
        OnEachFlow({ ids: Set<String> -> activeRoomIds.value = ids }, storedActiveRoomIds)
            .launchIn(coroutineScope)

        // Process notifier signals one at a time
        this.coroutineScope.launch {
            // An initial value is loaded before the first event is read, so the earliest messages
            // already see the keywords.
            activeRoomIds.value = dataStore.loadNotificationKeywords()

            // The for loop suspends until the next event arrives and handles events in the order
            // they were sent, one at a time.
            for (signal in signalChannel) {
                try {
                    // Set for the duration of a single handler; the finally block clears it even
                    // when the handler throws.
                    isNotifying.set(true)
                    when (signal) {
                        is NotificationEvent.AddToNotify -> {
                            Timber.tag(logTag)
                            Timber.a(
                                "Received 'AddToNotify' NotifierSignal for message: '%s' in roomId: '%s'",
                                signal.message.originalId, signal.message.roomId
                            )
                            // A cache left over from another sync is flushed before starting a new one
                            val cache = pendingCache?.let { existing ->
                                if (existing.syncId != signal.timestamp) {
                                    // Reached when the previous sync never got its NotifyPending.
                                    // Example: a cache for sync 100 is still open when a message
                                    // of sync 200 arrives, so sync 100 is posted first.
                                    Timber.c(
                                        "Found pending notification cache of size " +
                                            existing.messageCache.size + ", forgot to notify?! Flushing now"
                                    )
                                    // Posting the stale cache before dropping it keeps its
                                    // messages from being lost. Returning null makes the elvis
                                    // below start a cache for the new sync.
                                    updateNotifications(existing)
                                    null
                                } else {
                                    existing
                                }
                            } ?: NotificationBuilderCache(signal.timestamp).also { pendingCache = it }
                            // Only fills the cache; nothing reaches the status bar until
                            // updateNotifications runs for this sync.
                            tryPrepareNotification(signal.message, cache, signal.highPriority)
                        }

                        is NotificationEvent.NotifyPending -> {
                            val cache = pendingCache
                            if (cache != null) {
                                Timber.tag(logTag)
                                Timber.a("Received 'NotifyPending' NotifierSignal, notifying for sync " + cache.syncId)
                                // Posts or cancels every chat gathered for this sync, then drops
                                // the cache so the next AddToNotify starts a new one.
                                updateNotifications(cache)
                                pendingCache = null
                            } else {
                                Timber.tag(logTag)
                                Timber.a("Received 'NotifyPending' NotifierSignal, nothing to do")
                            }
                        }

                        is NotificationEvent.NotifyDbLess -> {
                            // NotifyDbLess has no stored message, so an in-memory MessageEntity is
                            // assembled from the IPC payload.
                            val notification = signal.message
                            // Using the current time as the timestamp keeps the message under the
                            // one-hour history threshold in tryPrepareNotification. A missing
                            // eventId also falls back to this value, as a string.
                            val now = System.currentTimeMillis()
                            val message = MessageEntity(
                                id = 0L,
                                roomId = notification.roomId ?: "",
                                originalId = notification.eventId ?: now.toString(),
                                timelineId = "",
                                messageSource = null,
                                senderContactId = notification.sender ?: "",
                                timestamp = now,
                                isEdited = false,
                                lastEditionId = null,
                                isDeleted = false,
                                isEncrypted = false,
                                inReplyToId = null,
                                type = MessageContentType.TEXT,
                                order = 0L,
                                isSentByMe = false,
                                sendStatus = null,
                                textContent = TextMessageContentEntity(
                                    content = notification.rawMessage ?: notification.formattedNotification,
                                    formattedContent = notification.formattedNotification,
                                ),
                                protocol = null,
                                shouldNotify = true,
                                shouldPreview = true,
                                countsAsUnread = true,
                                lastDeletionId = null,
                            )
                            // Prepares and posts at once in a cache of its own, so this message
                            // neither waits for nor joins the pending sync.
                            postNotificationUncached(this@BooperNotifier, message)
                        }

                        is NotificationEvent.NotifyRequestInvite -> notifyRequestInvite(this@BooperNotifier, signal.roomId)

                        is NotificationEvent.Cancel -> {
                            Timber.tag(logTag)
                            Timber.a(
                                "Received 'Cancel' NotifierSignal for chat: '%s', message: '%s'",
                                signal.chatId, signal.messageId
                            )
                            // Only the pending cache of the same sync knows this chat's state
                            val state = pendingCache
                                ?.takeIf { it.syncId == signal.syncId }
                                ?.messageCache
                                ?.get(NotificationBuilderCache.NotificationCacheKey.ChatIdKey(signal.chatId))
                            // The per-chat state comes from the pending cache only when this
                            // Cancel belongs to the same sync; otherwise tryCancelNotification
                            // works on the posted notification. An initial Cancel passes
                            // resendDisplay false, which lets tryCancelNotification queue a new
                            // Cancel when nothing is posted yet.
                            tryCancelNotification(signal.chatId, signal.messageId, signal.reason, !signal.initial, state)
                        }

                        is NotificationEvent.CancelRequestInvite -> {
                            // Both the chat's id and the room-only id are cancelled, because the
                            // notification may have been posted under either. With a null
                            // requestId the set holds a single id.
                            val ids = buildSet {
                                // requestId goes in the chat-id slot. With requestId 42, the set
                                // holds 42 plus the room's non-positive hash, and a set keeps a
                                // single copy if both come out equal.
                                add(hashRoomId(signal.requestId, signal.roomId))
                                if (signal.requestId != null) {
                                    add(hashRoomId(null, signal.roomId))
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
                            val roomId = signal.chatPreview.roomId ?: ""
                            // The id follows hashRoomId, so when a chat id is present it coincides
                            // with the chat's message notification, and posting replaces that one.
                            val id = hashRoomId(signal.chatPreview.chatId, roomId)
                            // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, the
                            // reminder is dropped without a log entry.
                            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                                // A null build result posts nothing.
                                notificationHelper.buildReminderNotification(
                                    signal.chatPreview.chatId,
                                    roomId,
                                    signal.chatPreview.title,
                                    signal.chatPreview.avatarUrl,
                                    signal.chatPreview.heroes,
                                    now,
                                )?.let { notificationManager.notify(id, it) }
                            }
                        }
                    }
                } finally {
                    isNotifying.set(false)
                }
                // Logs the posted notifications after each handled event.
                logActiveNotifications()
            }
        }

    }


    companion object {
        private const val STABILITY_LOGTAG = "NotifStability"

        /**
         * The notification id of a chat: its chat id where one is known, else a negative hash of
         * the room id (0 for the notification of events without a room id).
         */
        fun hashRoomId(chatId: Int?, roomId: String): Int = chatId ?: -roomId.hashCode().absoluteValue

        /**
         * Whether the message carries visual media content.
         */
        fun isMediaContent(message: MessageEntity): Boolean {
            // Only these four types make prepareNotification and rebuildNotificationForMessages
            // look for a picture preview. Every other type returns false.
            return when (message.type) {
                MessageContentType.STICKER,
                MessageContentType.IMAGE,
                MessageContentType.VIDEO,
                MessageContentType.LOCATION -> true

                else -> false
            }
        }

        /**
         * Sync id 0 marks a one-off cache: the message is prepared and posted immediately, outside
         * the pending cache kept by the signal loop.
         */
        suspend fun postNotificationUncached(notifier: BooperNotifier, message: MessageEntity) {
            val cache = NotificationBuilderCache(0L)
            notifier.tryPrepareNotification(message, cache, false)
            notifier.updateNotifications(cache)
        }

        /**
         * The checks run in this order, and each failure returns early: the message-request
         * preference, the stored room, the room's account mute, then the post permission.
         */
        suspend fun notifyRequestInvite(notifier: BooperNotifier, roomId: String) {
            with(notifier) {
                // Respect the user's preference for request/invite notifications.
                val enabled = dataStore.readFirstPref(AppPrefs.notifyOnMessageRequest, PreferenceScope.Default)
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
                val sender = room.otherDMSenderId?.let { memberRepository.value.getSenderById(it) }
                // A blank room title falls through to the sender's display name, and a blank name
                // falls through to the generic label. Example: a DM with an empty title and a
                // sender named N is titled N.
                val senderName: String? = room.title?.takeIf { it.isNotBlank() } ?: sender.displayNameOrDefault().takeIf { it.isNotBlank() }
                val title = senderName ?: context.getString(R.string.message_request_unknown_name)

                // A null isGroupChat is treated like false and gives the chat invitation text.
                val text = if (room.isGroupChat == true) {
                    context.getString(R.string.notification_group_invitation)
                } else {
                    context.getString(R.string.notification_chat_invitation)
                }

                // Uses the same id formula as the CancelRequestInvite handler, so that event finds
                // and removes this notification.
                val notificationId = hashRoomId(room.relatedChatId, roomId)
                val channelId = "MESSAGES_5"

                val builder = q3.o_2(context, channelId).apply {
                    O.icon = R.drawable.app_icon_small
                    // The request code comes from the current time truncated to Int, so each
                    // posting gets its own PendingIntent rather than reusing an earlier one with
                    // the same code.
                    val requestCode = (System.currentTimeMillis()).toInt()

                    // Opens MainActivity with the OPEN_MESSAGE_REQUESTS action; CLEAR_TOP is added
                    // to the intent's existing flags.
                    val openIntent = Intent(context, MainActivity::class.java).apply {
                        action = "com.fenlavel.action.OPEN_MESSAGE_REQUESTS"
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
     * Chooses, in order, between ignoring a bubbled chat, removing one message, keeping a bubble,
     * keeping a notification with a recent inline reply, cancelling, and deferring. The context
     * parameter is this chat's entry in the pending sync cache. When it is present, changes are
     * written into it and posted later by updateNotifications instead of going straight to the
     * status bar.
     */
    fun tryCancelNotification(
        alarmId: Int,
        messageId: String?,
        reason: String,
        resendDisplay: Boolean,
        context: NotificationBuilderCache.ForChat?,
    ) {
        val alarm = qs.a_2.a
        val mainActivity = logTag
        // A bubbled chat is left untouched, whatever the reason or message id.
        if (bubbledChatIds.contains(alarmId)) {
            alarm.m(mainActivity)
            alarm.a("Received a signal to cancel a notification for a bubbled chat $alarmId, ignoring additional cancel logic & bailing out")
            return
        } else {
            // A notification already rebuilt in this sync takes precedence over the one on screen,
            // so a deletion applies to the newest content.
            val activeNotification = context?.notification ?: notificationHelper.findActiveNotification(alarmId)
            if (activeNotification != null) {
                if (messageId != null) {
                    // Only a message id listed in the notification's messages extra is removed;
                    // any other id sends the whole notification through the cancellation steps
                    // below.
                    val messageList = activeNotification.extras.getStringArrayList("messages")
                    if (messageList != null && messageList.contains(messageId)) {
                        alarm.m(mainActivity)
                        alarm.a("Attempting to remove message '$messageId' from notification '$alarmId'. Reason: $reason")
                        val updatedNotification = notificationHelper.removeMessageFromNotification(activeNotification, messageId)
                        // Inside a sync the edit is only recorded. pendingNotification is set when
                        // the removal produced a different notification, and hasMessageDeletions
                        // lets updateNotifications cancel instead of post if the list ends up
                        // empty.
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
                            // A missing list counts as non-empty, so the notification is re-posted
                            // rather than dropped.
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
                        // Every branch of the message removal returns here, so a message-level
                        // cancel never reaches the whole-notification steps below.
                        return
                    }
                }
                // FLAG_BUBBLE is only checked on API 30 and above; on older versions every
                // notification goes straight to the reply check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if ((activeNotification.flags and Notification.FLAG_BUBBLE) == 0) {
                        // Not bubbled: fall through to the regular cancellation below.
                    } else {
                        alarm.m(mainActivity)
                        alarm.a("Suppressing notification for '$alarmId', it is bubbled")
                        // A bubbled notification is replaced by the suppressed version instead of
                        // being removed, so the bubble stays. A null build leaves the posted one
                        // as it is.
                        val suppressedNotification = notificationHelper.buildSuppressedNotification(alarmId)
                        if (suppressedNotification != null) {
                            notificationManager.d(alarmId, suppressedNotification)
                        }
                        return
                    }
                }

                val extras = activeNotification.extras
                // A missing extras bundle or key gives -1, which counts as no inline reply.
                val lastReplyTimestamp = (extras ?: Bundle.EMPTY).getLong("last_reply_timestamp", -1L)
                // Example: a reply sent 10 s ago keeps the notification, while one sent 45 s ago
                // lets it be cancelled.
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
                // Clearing the cached entry and marking it fully cancelled keeps
                // updateNotifications from re-posting it, because entries without a
                // pendingNotification are skipped there.
                if (context != null) {
                    alarm.m(mainActivity)
                    alarm.a("Clearing cached notification for '$alarmId', lastReplyTimestamp: $lastReplyTimestamp, reason: $reason")
                    context.notification = null
                    context.pendingNotification = null
                    context.isFullyCancelled = true
                }
            } else {
                // With resendDisplay true nothing is retried: a whole-chat cancel is issued
                // anyway, and a message-level one gives up.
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
                    // With resendDisplay false, a fresh Cancel with the same chat, message and
                    // reason is queued; its remaining fields take their defaults.
                    val signal = NotificationEvent.Cancel(
                        chatId = alarmId,
                        messageId = messageId,
                        reason = reason,
                    )
                    alarm.m(mainActivity)
                    alarm.a("Sending following signal: $signal")
                    // Launched rather than awaited because this function does not suspend. The
                    // signal loop reaches the new event only after the current one finishes.
                    coroutineScope.launch {
                        handleSignal(signal)
                    }
                }
            }
        }
    }
    /**
     * Adds one message to the sync cache. It skips Matrix events before the first sync, plays
     * in-chat sounds, runs canNotify, and then hands the message to prepareNotification.
     */
    private suspend fun tryPrepareNotification(
        message: MessageEntity,
        state: NotificationBuilderCache,
        silent: Boolean
    ) {
        // Room ids containing '!' count as Matrix rooms. Their messages are ignored until the SDK
        // reports firstSyncDone, and a missing session state counts as not done.
        val isMatrixMessage = message.roomId.contains('!')
        if (isMatrixMessage && beeperSdk.value.sessionState.value?.firstSyncDone != true) {
            Logger2.tag(logTag).d("Ignoring notification for matrix event during init sync")
            return
        }

        // Room state is created once per room per sync. The room entity lookup below is stored in
        // it, so later messages of the same room skip the database.
        val chatState = state.chatCache.getOrPut(message.roomId) {
            NotificationBuilderCache.ForRoom()
        }
        val chat = chatState.roomEntity ?: roomDao.getRoomEntity(message.roomId)?.also {
            chatState.roomEntity = it
        }

        val chatId = chat?.relatedChatId
        // Keying by chat id when it is known groups the rooms of one chat into one notification
        // entry; without a chat id, the room id is the key.
        val notificationCacheKey =
            if (chatId != null) {
                NotificationBuilderCache.NotificationCacheKey.ChatIdKey(chatId)
            } else {
                NotificationBuilderCache.NotificationCacheKey.RoomIdKey(message.roomId)
            }

        val perChatState = state.messageCache.getOrPut(notificationCacheKey) {
            NotificationBuilderCache.ForChat()
        }

        // One ForMessage ties the message to its room, chat and sync-wide state, so the helpers
        // below share cached lookups.
        val messageState = NotificationBuilderCache.ForMessage(
            roomId = message.roomId,
            chatId = chatId,
            room = chatState,
            chat = perChatState,
            global = state.global
        )

        var playedSound = false
        // Only an explicit false mutes sounds; null (foreground state not yet known) still plays.
        // Sounds also need the message to be in the chat last opened or to have no chat id, and a
        // matching reaction sound takes the place of the receive sound.
        if (appInForeground == false) {
            Logger2.tag("ActiveChatSound").i("Not playing sounds while the app is backgrounded")
        } else if (lastNotificationId == chatId || chatId == null) {
            // We only want to play sounds if we're in the chat
            if (message.type == MessageContentType.REACTION) {
                val reactionContentEntity = message.reactionContentEntity
                val reactionKey = reactionContentEntity?.description

                if (reactionKey != null) {
                    // The first mapping whose base occurs anywhere in the reaction's description
                    // wins.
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

            // Reactions with no matching sound fall back to the generic receive sound, except when
            // the current user sent them.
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

        // Sounds are handled before this check, so a message in the open chat still plays a sound
        // even though canNotify turns it away.
        if (!canNotify(message, chatId, messageState)) {
            return
        }

        // Example: a message 90 minutes old is prepared with shouldSilent true whatever the silent
        // flag says, while a 5-minute-old one passes silent through unchanged. isUrgent receives
        // silent in both branches.
        val timeSinceMessage = (System.currentTimeMillis() - message.timestamp).milliseconds
        when {
            // Messages at least an hour old are shown as history
            timeSinceMessage >= 1.hours -> prepareNotification(
                message,
                chatId,
                message.roomId,
                messageState,
                isUrgent = silent,
                shouldSilent = true
            )

            else -> prepareNotification(
                message,
                chatId,
                message.roomId,
                messageState,
                isUrgent = silent,
                shouldSilent = silent
            )
        }
    }

    /**
     * Resolves the room's account (accountId, else loginId, else a default derived from the
     * bridge) and asks the notifications repository whether that bridge account is switched off.
     */
    private suspend fun areNotificationsDisabledForRoomAccount(room: BeeperRoomEntity): Boolean {
        val bridgeName = room.bridgeName
        // Example: for bridge "x" with no account or login id, the bridge account states are
        // searched for bridgeID "x". No match, or more than one, gives null.
        val accountId = room.accountId ?: room.loginId ?: when (bridgeName) {
            null, "beeper", "hungryserv" -> "beeper"
            else -> {
                bridgeAccountStateRepository.value.getAllBridgeAccountStates()
                    .singleOrNull { it.bridgeID == bridgeName }?.accountID
            }
        }

        // An account that cannot be resolved is never treated as disabled.
        if (accountId.isNullOrBlank()) {
            Logger2.tag(logTag).i("Notifications for bridge $bridgeName in room ${room.roomId} do not resolve to any account mute settings")
            return false
        }

        return notificationRepository.value.areNotificationsDisabledFor(
            bridgeName ?: "hungryserv",
            accountId
        ).also { disabled ->
            if (disabled) {
                Logger2.tag(logTag).i("Notifications for bridge $bridgeName account $accountId are disabled")
            }
        }
    }

    /**
     * Suspends until the channel has drained and the loop has stayed idle. The channel is polled
     * every 100 ms, then isNotifying every 30 ms.
     */
    suspend fun awaitNotificationCatchUp(reason: String) {
        Logger2.tag(logTag).v("$reason: Waiting for notification updates to finished...")
        while (!signalChannel.isEmpty) delay(100L)
        // Wait until no notification work has been seen for several consecutive polls
        var i = 0
        // i counts idle polls in a row, and any busy poll resets it. The loop breaks on the fourth
        // idle check in a row (i = 3), after three 30 ms delays, so it needs at least about 90 ms
        // of quiet.
        while (true) {
            if (isNotifying.get()) {
                i = 0
            } else if (i++ > 2) break
            delay(30)
        }

        Logger2.tag(logTag).v("$reason: Notification updates finished!")
    }
    /**
     * Returns true if we can notify for this room.
     * A null notificationId never matches the currently open room.
     */
    @Suppress("ReturnCount", "ComplexMethod", "LongMethod")
    suspend fun canNotify(
        messageEntity: MessageEntity,
        notificationId: Int?,
        notifyContext: NotificationBuilderCache.ForMessage
    ): Boolean {
        // The checks run in a fixed order and the first decisive one wins: open chat, permission,
        // own message, keywords, message request, mute unless mentioned, the message's
        // shouldNotify flag, account mute, then lapsed-subscription gating for bridged rooms.
        val senderId = messageEntity.senderContactId
        val roomId = messageEntity.roomId

        // A null notificationId never matches, so messages without a chat id pass this check even
        // while a chat is open.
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
        // Own messages get through only when the dataStore's self-notify override is set.
        if (userManager.isCurrentUser(senderId)) {
            if (!dataStore.shouldSelfNotify()) {
                Timber.tag(logTag).i("Received a request to notify for my own message - returning without notifying")
                return false
            } else {
                Timber.tag(logTag).i("May notify for my own message due to developer override")
            }
        }

        // Keywords are checked before the mute, request and shouldNotify checks, so a message
        // starting with a keyword returns true here. Example: keyword "urgent" matches "Urgent:
        // call me" because the comparison ignores case.
        if (dataStore.readFirstPref(LabsPrefs.notificationKeywords, PreferenceScope.Global)) {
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
        // The room lookup is stored in the shared room state, so prepareNotification reuses it.
        val roomEntity = room.roomEntity ?: roomDao.getRoomEntity(roomId)?.also {
            room.roomEntity = it
        }

        // A missing room counts as not a message request.
        val isMessageRequest = roomEntity?.isMessageRequest ?: false
        if (isMessageRequest) {
            Timber.tag(logTag).i("Received a request to notify for a message request room - returning without notifying")
            return false
        }

        val userLocalpart = userManager.getUserIdentifier()
        // A mention overrides the mute check below, but none of the other checks.
        val isUserMentioned = MentionUtils.isUserMentioned(messageEntity, userLocalpart, roomEntity, roomRepository.value)

        // The chat preview is fetched only when a chat id is known and is cached only when found,
        // so a missing preview is looked up again for the next message.
        var chatEntity = notifyContext.chat.chatPreviewEntity
        if (chatEntity == null) {
            val chatId = notifyContext.chatId
            if (chatId != null) {
                chatEntity = chatPreview(chatId)
                if (chatEntity != null) {
                    notifyContext.chat.chatPreviewEntity = chatEntity
                }
            }
        }

        val isEffectivelyMuted =
            computeIsEffectivelyMuted(notifyContext, roomId, roomEntity, chatEntity)

        if (!isUserMentioned && isEffectivelyMuted) {
            Timber.tag(logTag).i("Received a request to notify for a muted room - returning without notifying")
            return false
        }

        // A null shouldNotify blocks too; only an explicit true passes.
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
        // Rooms without a bridge, including messages with no stored room, skip subscription
        // gating.
        if (bridge.isNullOrBlank()) {
            return true
        }

        val enforcePref = EnforceLapsedSubscriptionsPref
        val enforceFlag = dataStore.readFirstPref(enforcePref, PreferenceScope.Global)
        if (!enforceFlag) {
            Timber.tag(logTag).d("notif-gate: flag off -> skipping lapsed gating")
            return true
        }

        val accountId = roomEntity?.accountId
        if (accountId.isNullOrBlank()) {
            return true
        }
        // The lapsed row is matched by account id; when no row matches, the message is let
        // through.
        val lapsed = disabledBridgeAccountDao.value.getAll().firstOrNull { it.accountId == accountId }
        if (lapsed == null) {
            return true
        }
        val firstNotif = lapsed.firstNotifShown
        // Once the first notice has been shown, messages of this account are dropped without
        // another notice.
        if (firstNotif) {
            Timber.tag(logTag).i(
                "Notifications for this account are disabled due to lapsed subscription - returning without notifying"
            )
            return false
        }

        // First time only: post a notification instead of message

        Timber.tag(logTag).w("Posting disabled account/lapsed subscription notice for $bridge")
        // The message itself is never notified on this path. Only the notice is posted, and only
        // with the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag(logTag).i("Cannot post disabled account notice, missing POST_NOTIFICATIONS permission.")
        } else {
            // The request code comes from the current time, and the intent opens MainActivity with
            // the OPEN_SUBSCRIPTIONS action.
            val pendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                Intent(context, MainActivity::class.java).apply {
                    action = "com.fenlavel.action.OPEN_SUBSCRIPTIONS"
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
                setAutoCancel(false)
            }.build()

            // A non-positive id taken from the account id's hash, so a repeated notice for the
            // same account replaces the earlier one. The result stays negative even for
            // Int.MIN_VALUE, because abs and negation both leave that value unchanged.
            val id = -abs(accountId.hashCode())
            notificationManager.notify(id, builder)

            // The lapsed row is deleted by its bridge id after the notice is posted; without the
            // permission, the row stays.
            disabledBridgeAccountDao.value.deleteByBridgeId(lapsed.bridgeId)
        }

        return false
    }
    /**
     * Handles the notification id directly, with no cache or message handling, except that bubbled
     * chats are left alone.
     */
    fun cancelNotification(id: Int, reason: String) {
        if (bubbledChatIds.contains(id)) {
            qs.a_2.m(logTag)
            qs.a_2.a("Received a signal to cancel a notification for a bubbled chat $id (reason=$reason), ignoring additional cancel logic & bailing out")
            return
        }
        qs.a_2.m(logTag)
        qs.a_2.a("NotifSanityDbg: Cancelling notification for '$id', reason: $reason")
        notificationManager.a(id)
    }

    /**
     * Precedence: the chat preview's isMuted flag first, then a muted state cached earlier in this
     * sync, then the muted-rooms table, then the account's notification switch.
     */
    suspend fun computeIsEffectivelyMuted(
        notification: NotificationBuilderCache.ForMessage,
        roomId: String,
        room: BeeperRoomEntity?,
        chatSettings: ChatPreviewEntity?
    ): Boolean {
        if (chatSettings != null) {
            return chatSettings.isMuted
        }
        val state = notification.room
        state.isRoomMuted?.let { return it }

        // The result is cached on the notification state so later lookups skip the database.
        if (lazyMutedRoomsDao.value.findById(roomId) != null) {
            state.isRoomMuted = true
            return true
        }
        // With no stored room there is no account to look up, so the room counts as unmuted.
        if (room == null) {
            state.isRoomMuted = false
            return false
        }
        // The account's notification switch is keyed by bridge and account. With no bridge and
        // account "a1", the key is ("hungryserv", "a1").
        val bridge = room.bridgeName ?: "hungryserv"
        val accountId = room.accountId
        val fallbackAccountId = room.loginId
        val userId = userManager.userId
        // The user's own id is the last fallback for the account key.
        val account = accountId ?: fallbackAccountId ?: userId
        val muted = notificationRepository.value.areNotificationsDisabledFor(bridge, account)
        state.isRoomMuted = muted
        return muted
    }

    /**
     * Copies the first 6-digit number, or else the first 4-digit one. This happens only when the
     * autoCopyOtpCodes preference is on and the body contains the localized code label, both
     * compared in lowercase.
     */
    suspend fun copyOTPcodeToClipboard(message: MessageEntity) {
        try {
            if (dataStore.readFirstPref(AppPrefs.autoCopyOtpCodes, PreferenceScope.Default)) {
                val codeLabel = context.resources.getString(R.string.code)
                val body = message.textContent?.content
                // The \b anchors keep longer numbers out: "1234567" matches neither pattern, while
                // a body holding the label and "4821" yields 4821 once the six-digit pattern finds
                // nothing.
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
            // Any failure, including in the preference read or the clipboard call, is swallowed so
            // notification processing continues.
            qs.a_2.k("Error trying to copy OTP code to the clipboard")
        }
    }

    /**
     * Writes one line per posted notification with its channel, id, a BUBBLE marker, and its
     * room_ids and messages extras. Any failure is caught and logged.
     */
    fun logActiveNotifications() {
        try {
            val activeNotifications: List<StatusBarNotification> =
                notificationManager.activeNotifications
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

    /**
     * Resolved on first access through the Lazy.
     */
    val settings: ChatPreviewDao get() = lazySettingsRepository.value

    /** The chat's preview row (its title, kind and mute state), null while the chat has none. */
    private suspend fun chatPreview(chatId: Int): ChatPreviewEntity? = settings.observeChatPreview(chatId).first()

    /**
     * Returns at once; the event is queued from notifierScope and processed by the signal loop
     * like any other event.
     */
    fun handleIpcNotification(message: IPCDisplayNotification) {
        notifierScope.launch {
            handleSignal(NotificationEvent.NotifyDbLess(message))
        }
    }

    /**
     * Event producers end up here. With the unlimited channel, send never waits for capacity.
     */
    suspend fun handleSignal(event: NotificationEvent) {
        qs.a_2.m(logTag)
        qs.a_2.a("Received a notifier signal: %s", event)
        signalChannel.send(event)
    }

    /**
     * Shows a failure notice in place of a reply sent from the notification. It does so only while
     * the chat's posted notification still lists the reply's local event id.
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

            val message = (activeNotification?.extras ?: Bundle.EMPTY).getStringArrayList("messages") ?: arrayListOf()
            // The same key, the current user in this room, is used as both the sender and the
            // direct-reply sender.
            val mapKey = SenderQueryKey(myUserId, roomId, null)

            // If the local event is no longer listed, or no notification is posted, nothing is
            // shown.
            if (!message.contains(localEventId)) {
                return@withContext
            }

            Logger.tag(logTag)
                .i("Handing reply send failure for for chatId $chatId" + ", local eventId $localEventId")

            // The string resource is formatted with the failed text, and the result becomes the
            // content text.
            val senderName = context.getString(R.string.notification_failed_to_send_text_title, text)

            // Show error notification
            val content = NotificationContent(contentText = senderName)

            val chatPreview = chatPreview(chatId)

            // A null chat preview gives an empty title and treats the chat as a group.
            // The notice takes the failed message's place in the notification (an edit of it).
            val builtNotification = notificationHelper.buildNotification(
                roomName = chatPreview?.title ?: "",
                timestamp = chatId,
                messageId = localEventId,
                roomId = roomId,
                senderId = mapKey,
                directReplySenderId = mapKey,
                notificationId = chatId,
                content = content,
                eventTime = System.currentTimeMillis(),
                lastMsgSentByMe = false,
                groupConversation = chatPreview?.oneToOne != true,
                isEditMessage = true,
            )

            if (builtNotification == null) {
                Logger.tag(logTag)
                    .w("Not showing failed notification warning, unexpectedly returned null")
                return@withContext
            }

            Logger.tag(logTag).i("Showing notification for failed notification reply")

            // Posted under the chat id, replacing the chat's current notification.
            notificationManager.notify(chatId, builtNotification)
        }
    }

    /**
     * Builds, but does not post, a silent-channel notification for syncing. Dismissing it fires
     * the KEEP_ALIVE delete intent, and it alerts only once.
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
        // Bubbles need API 30 (R); on older devices this only logs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Logger.tag(logTag).w("Tried opening a chat bubble on old Android")
            return
        }

        // Numeric chat ids are used as notification ids, others map to a negative hash
        val notificationId = chatId.toIntOrNull()
            ?: -chatId.hashCode().absoluteValue

        // Only decides the log line; the bubble notification is built and posted in both cases.
        val hasSavedBubble = notificationManager.getActiveNotifications2().any {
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
        // Posting under the same id as the chat's message notification replaces it with the bubble
        // version.
        notificationManager.notify(notificationId, bubble)
    }

    /**
     * Flushes a sync cache. Each chat entry with a pending notification is posted or cancelled,
     * then the room-id-less notification is trimmed of events that now appear under a real room.
     */
    fun updateNotifications(notificationBuilderCache: NotificationBuilderCache) {
        val ipcNotifications = notificationBuilderCache.messageCache
        val currentNotifications = mutableListOf<String>()
        val notificationManager = notificationManager
        val logTag = logTag

        for ((roomId, cachedNotification) in ipcNotifications) {
            // Entries with no built notification are skipped, including those cleared by
            // tryCancelNotification.
            val pendingNotification = cachedNotification.pendingNotification ?: continue
            val (notificationId, notification) = pendingNotification

            // Cancel instead of posting when pending deletions left the notification without messages
            val pendingCancellation =
                cachedNotification.hasMessageDeletions &&
                    notification.extras.getStringArrayList("messages")?.isEmpty() == true
            val rooms = notification.extras.getStringArrayList("room_ids")
            val messages = notification.extras.getStringArrayList("messages")

            // Example: a chat whose only message was deleted in this sync has hasMessageDeletions
            // true and an empty messages list, so it is cancelled. A bubbled chat is posted even
            // then.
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
            // Notifications whose room ids are all empty are room-id-less ones themselves, so
            // their events are not collected.
            if (rooms.all { it == "" }) continue
            currentNotifications += messages.orEmpty()
        }

        // There is nothing to reconcile when no notification with a room was touched in this sync.
        if (currentNotifications.isEmpty()) return

        // The room-id-less notification sits under hashRoomId with no chat id and an empty room
        // id. A missing notification or messages list ends processing here.
        val tentativeNotificationId = hashRoomId(null, "")
        val tentativeNotification = notificationHelper.findActiveNotification(tentativeNotificationId) ?: return
        val tentativeNotificationMessages =
            tentativeNotification.extras.getStringArrayList("messages") ?: return

        // Example: tentative events [e1, e2] with collected [e1, e2, e3] means every tentative
        // event now has a room, so the notification is cancelled. With collected [e2, e3], only e2
        // is removed below; with [e3], nothing changes.
        if (tentativeNotificationMessages.isEmpty()) return

        // Everything gone, cancel
        if (tentativeNotificationMessages.all { currentNotifications.contains(it) }) {
            Logger.tag(logTag)
                .i("Cancelling tentative IPC notification for ${tentativeNotificationMessages.joinToString()} after receiving appropriate roomId")
            cancelNotification(tentativeNotificationId, "RoomId-less notification updated with roomId")
            return
        }

        if (tentativeNotificationMessages.none { currentNotifications.contains(it) }) return

        // Partial gone, remove partially
        var filteredEventIds = listOf<String>()
        // The removals follow the order of currentNotifications.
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

        // Each removal works on the previous result. If any removal returns null, the whole update
        // is dropped and the posted notification stays as it was.
        for (eventId in filteredEventIds) {
            var newNotification = notificationHelper.removeMessageFromNotification(finalNotification, eventId)
            if (newNotification == null) {
                Logger.tag(logTag).w("Failed filtering tentative IPC notification")
                return
            } else {
                finalNotification = newNotification
            }
        }

        notificationManager.notify(tentativeNotificationId, finalNotification)
    }
    /**
     * Builds one message's notification into the per-chat cache entry. It resolves the sender, the
     * chat or room, the reaction target and a media preview, calls the builder, copies OTP codes,
     * speaks the message when TTS is ready, and migrates the notification if a chat id shows up in
     * the meantime.
     */
    suspend fun prepareNotification(
        message: MessageEntity,
        chatId: Int?,
        roomId: String,
        cache: NotificationBuilderCache.ForMessage,
        isUrgent: Boolean,
        shouldSilent: Boolean
    ) {
        val memberId = message.senderQueryKey()
        // Senders are cached for the whole sync; a sender that is not found is looked up again for
        // the next message.
        var member = cache.global.senderEntities[memberId]
        if (member == null) {
            member = memberRepository.value.findSender(memberId)
            member?.let { cache.global.senderEntities.put(memberId, it) }
        }
        // The current user's key in this room, passed to the builder alongside the sender's key.
        val ownMemberId = SenderQueryKey(userManager.userId, roomId, null)

        // The chat is only looked up when its id is already known
        val userStore =
            if (chatId == null) null else cache.chat.chatPreviewEntity
                ?: chatPreview(chatId).also { chat ->
                    chat?.avatarUrl?.takeIf { it.isNotBlank() }?.let { notificationHelper.checkAvatarCachedOrEnqueueDownload(it) }
                    // Only a found preview is cached, so a missing one is fetched again for the
                    // chat's next message. The avatar download above is queued on each fetch that
                    // returns a non-blank avatar.
                    if (chat != null) cache.chat.chatPreviewEntity = chat
                }

        // Without a known chat, fall back to the room entity
        val roomEntity =
            if (userStore != null) null else cache.room.roomEntity
                ?: roomDao.getRoomEntity(roomId).also { if (it != null) cache.room.roomEntity = it }

        // For reactions, the reacted-to message is loaded so the content can refer to it.
        val eventPreview =
            if (message.type !== MessageContentType.REACTION) null
            else message.reactionContentEntity?.targetEventId?.let { messageRepository.findMessage(it) }

        // Media types look for a downloaded picture. The result is null until the file is on disk,
        // and the text content is used until then.
        val mediaEvent =
            if (!isMediaContent(message)) null
            else withContext(Dispatchers.IO) {
                getNotificationPreview(message)
            }

        val id = hashRoomId(chatId, roomId)
        // The id is tentative when no chat id is known or when hashRoomId maps to something
        // other than the chat id. The notification is still posted, and only this warning marks
        // it.
        if (chatId == null || id != chatId) {
            Timber.tag(logTag)
            Timber.w(
                "Posting tentative notification for roomId $roomId, no chatId known yet! Knows room: ${roomEntity != null}"
            )
        }
        val content = NotificationContent.NotificationContentFactory.fromMessage(
            context,
            message,
            member.displayNameOrDefault(),
            mediaEvent,
            eventPreview,
            messagePreviewFormatter
        )

        // The title falls back from the chat preview to the room, and to an empty title when
        // neither is known.
        val title = userStore?.title ?: roomEntity?.title ?: ""
        val timestamp = message.timestamp
        // Group is the default when neither the preview nor the room says otherwise.
        val isGroupChat = userStore?.oneToOne?.not()
            ?: roomEntity?.isGroupChat ?: true

        // Urgent messages (a high-priority push) differ only by channel, which the builder picks
        // from the always-notify chats.
        val builtNotification = notificationHelper.buildNotification(
            roomId,
            chatId,
            message.originalId,
            title,
            id,
            memberId,
            ownMemberId,
            timestamp,
            content,
            isGroupChat,
            false,
            canAlert = shouldSilent,
            isEditMessage = message.isEdited,
            messageNotificationState = cache
        )
        if (builtNotification == null) {
            Timber.tag(logTag)
            Timber.d("Skipped notification for message: ${message}")
            return
        }
        Timber.tag(logTag)
        Timber.d("Built notification for message: ${message}")
        // Stored rather than posted. A later message of the same chat in this sync overwrites this
        // pair, and updateNotifications posts whatever is left.
        cache.chat.pendingNotification = id to builtNotification
        // Clears a cancel recorded earlier in this sync for this chat, since a new message has
        // arrived.
        cache.chat.isFullyCancelled = false
        copyOTPcodeToClipboard(message)

        val speaker = notificationSpeaker
        val chatTitle = userStore?.title ?: roomEntity?.title ?: ""
        val senderId = message.senderContactId
        val senderName = member.displayNameOrDefault()
        val messageContentType = content.messageContentType
        // Speech needs both the ready flag and an engine. The sentence is built from: the sender
        // name (or the "and then" phrase for the same sender as last time), the content kind, the
        // chat title when the chat changed and differs from the sender's name, a colon, and the
        // text for text messages.
        if (speaker.ready.get()) {
            speaker.tts?.let { ttsEngine ->
                val statement = StringBuilder()
                // lastUserId survives across syncs, so consecutive messages from one sender name
                // them only once.
                if (speaker.lastUserId != senderId) {
                    speaker.lastUserId = senderId
                    statement.append(senderName)
                } else {
                    statement.append(context.getString(R.string.tts_and_then))
                }

                val contentName = when (messageContentType) {
                    MessageContentType.IMAGE -> context.getString(R.string.chat_preview_picture)
                    MessageContentType.VIDEO -> context.getString(R.string.chat_preview_video)
                    MessageContentType.FILE -> context.getString(R.string.chat_preview_file)
                    MessageContentType.AUDIO, MessageContentType.VOICE -> context.getString(R.string.chat_preview_voice)
                    else -> context.getString(R.string.tts_said)
                }
                statement.append(" ")
                statement.append(contentName)
                statement.append(" ")

                // The chat is only announced when it changed since the last utterance
                if (speaker.lastMessage != chatId) {
                    // lastMessage holds the last chat id spoken about. A chat titled the same as
                    // the sender's name, as a direct chat usually is, is not announced.
                    speaker.lastMessage = chatId
                    if (chatTitle != senderName) {
                        statement.append(" ")
                        statement.append(context.getString(R.string.tts_in_chat, chatTitle))
                    }
                }
                statement.append(": ")
                if (messageContentType == MessageContentType.TEXT) {
                    statement.append(content.contentText)
                }

                // QUEUE_ADD lines each utterance up behind any that is still playing instead of
                // interrupting it.
                ttsEngine.speak(
                    statement.toString(),
                    TextToSpeech.QUEUE_ADD,
                    null,
                    null
                )
            }
        }
        // With a known chat id, processing is done. Otherwise the room is read again in case its
        // chat id appeared while this message was handled.
        if (chatId != null) {
            return
        }
        val room = roomDao.getRoomEntity(roomId)
        val newChatId = room?.relatedChatId
        if (newChatId != null) {
            Timber.tag(logTag)
            Timber.w("ChatId $newChatId for room $roomId just popped up during notification process, refresh")
            // Moves the tentative notification from the room hash id to the new chat id.
            refreshNotificationsAfterRoomJoinCoroutine(roomId, newChatId)
        } else {
            Timber.tag(logTag)
            Timber.d("Finished notification processing for room $roomId with missing chatId")
        }
    }

    /**
     * Rebuilds a chat's notification message by message from stored messages, starting from the
     * posted one if there is any, and re-posts it only when the build changed it.
     */
    suspend fun rebuildNotificationForMessages(
        chatId: Int,
        roomId: String,
        messages: List<MessageEntity2>
    ) {
        // The id is the chat's notification id, so a rebuild always lands on the notification
        // posted for that chat.
        val notificationId = hashRoomId(chatId, roomId)
        val activeNotification = notificationHelper.findActiveNotification(notificationId)
        val messagingStyle = activeNotification?.let { q3.s.h(it) }
        // Sender avatars that were still loading when the notification was shown
        val pendingAvatars = messagingStyle?.e
            ?.mapNotNull { it.d.getString("pending_msg_sender_avatar") }
            .orEmpty()

        // The context starts from the posted notification and its style, and the same context is
        // passed to every buildNotification call below.
        val notifyContext = NotificationBuilderCache.ForMessage(
            roomId = roomId,
            chatId = chatId,
            chat = NotificationBuilderCache.ForChat(messagingStyle = messagingStyle, notification = activeNotification),
        )

        var updatedNotification: Notification? = activeNotification

        // updatedNotification ends up as the last build result, so a null from the final message
        // means nothing is re-posted.
        for (message in messages) {
            val senderKey = message.senderQueryKey()
            val sender = memberRepository.value.findSender(senderKey)
            val selfKey = SenderQueryKey(userManager.userId, roomId, null)

            // The chat preview is read again for each message; the room is read only when there is
            // no preview.
            val chat = chatPreview(chatId)
            val room = if (chat == null) roomDao.getRoomEntity(roomId) else null

            val reactedMessage = if (message.type == MessageContentType.REACTION) {
                message.reactionContentEntity?.targetEventId?.let {
                    messageRepository.findMessage(it)
                }
            } else {
                null
            }

            // A preview failure is logged, and the message falls back to its text content.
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

            val content = NotificationContent.NotificationContentFactory.fromMessage(
                context,
                message,
                sender.displayNameOrDefault(),
                preview,
                reactedMessage,
                messagePreviewFormatter,
            )
            val roomName = chat?.title ?: room?.title ?: ""
            val isGroup = if (chat != null) !chat.oneToOne else room?.isGroupChat ?: true

            updatedNotification = notificationHelper.buildNotification(
                roomId,
                chatId,
                message.originalId,
                roomName,
                notificationId,
                senderKey,
                selfKey,
                message.timestamp,
                content,
                isGroup,
                false,
                messageNotificationState = notifyContext,
            )
        }

        val notification = updatedNotification
        // Posted only when the build produced a different notification object. No messages, or a
        // null last build, keep the current one.
        if (notification != activeNotification && notification != null) {
            val style = notifyContext.chat.messagingStyle
            if (pendingAvatars.isNotEmpty() && style != null && style.i()) {
                val currentAvatars = notifyContext.chat.messagingStyle?.e
                    ?.mapNotNull { it.d.getString("pending_msg_sender_avatar") }
                    .orEmpty()
                // A pending avatar that is no longer in the rebuilt style needs a full dismiss and re-show
                if (pendingAvatars.any { it !in currentAvatars }) {
                    // Example: pending avatars [a, b] before the rebuild and [b] after means
                    // avatar a has resolved, so the dismiss-and-re-show path is taken. When every
                    // earlier pending avatar is still pending, the notification is re-shown in
                    // place.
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
            notificationManager.d(notificationId, notification)
        } else {
            qs.a_2.a.m(logTag)
            qs.a_2.a.k("Not updating notification $notificationId for ${messages.size} messages")
        }
    }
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
        // Runs on backgroundScope, so the caller returns at once. Any failure ends the whole pass
        // and is logged.
        backgroundScope.launch {
            try {
                for (statusBarNotification in notificationManager.getActiveNotifications2()) {
                    val notifId = statusBarNotification.id
                    val notification = statusBarNotification.notification
                    val currentRoomIds = notification.extras.getStringArrayList("room_ids")
                    val currentRoomAvatarUris = notification.extras.getStringArrayList("room_avatar_uris")
                    // Notifications without room ids are skipped.
                    if (currentRoomIds.isNullOrEmpty()) {
                        continue
                    }
                    val parsed = s.h(notification)
                    val messageInJob = parsed?.e ?: emptyList()
                    // Message ids come from the msg_id extras of the parsed style; messages
                    // without one are not rebuilt.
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
                        // room_avatar_uris is read in parallel with room_ids: the avatar at index
                        // i belongs to the room at index i. A shorter or missing list means no
                        // room avatar match.
                        val roomAvatarChanged = roomAvatarUri == uri
                        // The sender check does not depend on the room, so once any message
                        // carries this pending avatar, it matches for every non-empty room of the
                        // notification.
                        val senderAvatarChanged = messageInJob.any {
                            it.d.getString("pending_msg_sender_avatar") == uri
                        }
                        val avatarChanged = roomAvatarChanged || senderAvatarChanged

                        if (avatarChanged) {
                            qs.a_2.a.m(logTag)
                            qs.a_2.a.a("Rebuilding notification for chatId=${notifId}, roomId=$roomId due to avatar download: $uri")

                            // Collect the message entities for this room's message ids from the repository
                            val messageEntities: List<MessageEntity> = messageIdsToRebuild.mapNotNull { messageId ->
                                messageRepository.getMessage(roomId, messageId)
                            }

                            if (messageEntities.isNotEmpty()) {
                                // A notification with several matching rooms can be rebuilt once
                                // per matching room.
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
    /**
     * Rebuilds the posted notifications that show this message once its media is on disk, so the
     * picture replaces the text.
     */
    private suspend fun refreshNotificationPreviewsAfterDownloadCoroutine(message: MessageEntity) {
        // Every posted notification that lists both the message's room and its event id is rebuilt
        // from all of its event ids found in that room.
        for (posted in notificationManager.getActiveNotifications2()) {
            val extras = posted.notification.extras
            val roomIds = extras.getStringArrayList("room_ids") ?: continue
            val messageIds = extras.getStringArrayList("messages") ?: continue
            if (message.roomId !in roomIds || message.originalId !in messageIds) continue
            val messages = messageIds.mapNotNull { messageRepository.getMessage(message.roomId, it) }
            if (messages.isNotEmpty()) rebuildNotificationForMessages(posted.id, message.roomId, messages)
        }
    }

    /**
     * The message's picture for the notification: an image itself, else the thumbnail of a video,
     * sticker or location, once the file is downloaded; null until then.
     */
    private suspend fun getNotificationPreview(message: MessageEntity): NotificationPreview? {
        // Uses the image itself, else the video thumbnail, else the location thumbnail; a message
        // with none of these has no preview.
        val (path, mimeType) = message.imageContent?.let { it.path to it.mimeType }
            ?: (message.videoContent?.thumbnail ?: message.locationContent?.thumbnail)?.let { it.path to it.mimeType }
            ?: return null
        val attachment = mediaRepository.getAttachment(path) ?: return null
        // A local uri counts only once the attachment is marked downloaded.
        val localUri = attachment.localUri?.takeIf { attachment.downloaded } ?: return null
        return NotificationPreview(android.net.Uri.parse(localUri), mimeType)
    }

    fun refreshNotificationPreviewsAfterDownload(message: MessageEntity) {
        // Non-media messages have no preview to refresh.
        if (!isMediaContent(message)) return
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) return

        // The rebuild runs on backgroundScope, so the caller does not wait for it.
        backgroundScope.launch {
            refreshNotificationPreviewsAfterDownloadCoroutine(message)
        }
    }

    /**
     * Rebuilds a chat's notification when a message in it was sent by one of the newly joined
     * members, working only on the notification under the room's chat id.
     */
    suspend fun refreshNotificationPreviewsAfterMemberJoin(
        roomId: String,
        newMembers: ArrayList<String>,
    ) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) return
        // An empty list returns before any database read.
        if (newMembers.isEmpty()) return

        val roomEntity = roomDao.getRoomEntity(roomId) ?: return
        // Rooms without a chat id have no notification to refresh here.
        val notificationId = roomEntity.relatedChatId ?: return
        val currentNotification =
            notificationManager
                .getActiveNotifications2()
                .firstOrNull { it.id == notificationId }
                ?.notification ?: return
        val currentState = s.h(currentNotification) ?: return
        val messageIds = currentState.messages.mapNotNull { it.extras.getString("msg_id") }

        val updatedMessages =
            messageIds.mapNotNull { messageId ->
                messageRepository.getMessage(
                    roomId,
                    messageId,
                )
            }

        // Only cancel the notification if every currently displayed message was found.
        if (updatedMessages.size != currentState.messages.size) {
            // Any displayed message not found in the database leaves the notification as it is.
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
        // When none of the displayed messages came from a new member, the notification is kept
        // unchanged.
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
        // All displayed messages were found, so the rebuild reproduces the full notification with
        // the updated senders.
        rebuildNotificationForMessages(notificationId, roomId, updatedMessages)
    }

    /**
     * Fire-and-forget wrapper on coroutineScope that logs failures instead of throwing them.
     * notificationId is passed on as the chat id.
     */
    fun refreshNotificationsAfterRoomJoin(
        notificationId: Int,
        roomId: String,
    ) {
        coroutineScope.launch {
            runCatching {
                refreshNotificationsAfterRoomJoinCoroutine(
                    roomId,
                    chatId = notificationId,
                )
            }.onFailure { error ->
                Logger2.tag(logTag)
                Logger2.error(error, "Failed completing the notification update, inserting error")
            }
        }
    }

    /**
     * Any exception from the query is logged and turns into an empty list, so callers simply find
     * no notifications.
     */
    fun NotificationManagerCompat.getActiveNotifications2(): List<StatusBarNotification> =
        runCatching {
            val activeNotifications = this.activeNotifications
            Logger2.tag(logTag)
            Logger2.debug("Current active notifications: ${activeNotifications.size}")
            activeNotifications
        }.onFailure { error ->
            Logger2.tag(logTag)
            Logger2.error(error, "Failed retrieving active notifications")
        }.getOrElse { emptyList() }

    /**
     * The app's process came to the foreground (the Application's onStart; setAppVisible follows
     * for the activity): the started state is kept and the posted notifications are logged.
     */
    fun prepareNotifications() {
        lastKnownState = true
        logActiveNotifications()
    }

    /** The app's process went to the background (the Application's onStop). */
    fun unsubscribe() {
        lastKnownState = false
    }

    /**
     * Stores the foreground state that canNotify and the sound logic read. When the app comes to
     * the foreground, it also clears the notification of the chat last opened.
     */
    fun setAppVisible(isForegrounded: Boolean) {
        Logger2.tag(logTag)
        Logger2.debug("Foregrounded=$isForegrounded activeChatId=$lastNotificationId")
        appInForeground = isForegrounded

        // A bubbled chat keeps its notification. resendDisplay false with no cache means that, if
        // nothing is posted yet, a Cancel is queued for the signal loop.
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
    /**
     * The chat's bubble is on screen (BubbleActivity, until it is destroyed): its notification is
     * kept while it is marked. Numeric chat ids are their notification ids, others a negative hash.
     */
    fun markBubbled(chatId: String) {
        // Uses the same numeric-or-hash mapping as openChatBubble, so the key equals the posted
        // bubble's id: "42" becomes 42, and a non-numeric id becomes a non-positive hash.
        bubbledChatIds.add(chatId.toIntOrNull() ?: -chatId.hashCode().absoluteValue)
    }

    fun unmarkBubbled(chatId: String) {
        // Removing an id that was never marked does nothing.
        bubbledChatIds.remove(chatId.toIntOrNull() ?: -chatId.hashCode().absoluteValue)
    }
}

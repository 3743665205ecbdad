/*
 * Turns taps on notification actions into chat operations: mark read, quick reply, mute, archive
 * and dismiss reminder, plus logging when a notification is deleted. Each action except deletion
 * reads the "chat_id" string extra, checks it, and does its work in a coroutine on an IO scope, so
 * onReceive itself returns at once. Most actions end by cancelling the notification whose id is
 * the chat id parsed as an Int. A quick reply takes the longest path: RemoteInput text, then chat
 * lookup, then a choice of target room, then a pending local echo message, which is stored and
 * then watched until it is sent. Every dependency is a Lazy resolved on first `.value`, so actions
 * that never run never touch it.
 */
package com.fenlavel.chat.booper.push

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlavel.chat.booper.conversation.ReceiptSender
import com.fenlavel.chat.booper.json.accountdata.removeReminder
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.messages.DelayedSendInBackgroundObserver
import com.fenlavel.messages.MessageRepository
import com.google.android.gms.internal.mlkit_common.r_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "NotificationBroadcastReceiver"

        // Picks the room of a merged chat to reply into: the one that most recently received a message,
        // else the outgoing room if it is part of the chat, else the first eligible room.
        internal suspend fun resolveSmartReplyRoomId(
            receiver: NotificationBroadcastReceiver,
            chatId: Int,
            outgoingRoomId: String,
            spaceRoomId: String?,
        ): String {
            // Candidate rooms are the ids returned for this chat id, minus the chat's space room,
            // which never receives a reply.
            val eligibleRoomIdsInLevel = receiver.matrixRoomRepository.value
                .getRoomCountForLevel(chatId)
                .filter { roomId -> roomId != spaceRoomId }
            // With no candidate the outgoing room is kept, and with exactly one that room is used;
            // for example [S] with space S filters to [] and returns outgoingRoomId.
            if (eligibleRoomIdsInLevel.size <= 1) {
                return eligibleRoomIdsInLevel.singleOrNull() ?: outgoingRoomId
            }

            // Copied into an ArrayList because that is the collection type the repository call
            // takes here.
            val mostRecentReceivingRoomId =
                receiver.messageRepository.value.getLatestReceivingRoomIdInMergedChat(ArrayList(eligibleRoomIdsInLevel))
            // Example: candidates [A, B] and outgoing A; if B received the latest message the
            // result is B, if the lookup finds none the result is A, and if the outgoing room were
            // C it would be A, the first candidate.
            val resolvedRoomId = mostRecentReceivingRoomId
                ?: outgoingRoomId.takeIf { it in eligibleRoomIdsInLevel }
                ?: eligibleRoomIdsInLevel.first()
            // Only a change of room is logged, so normal replies add no log noise.
            if (resolvedRoomId != outgoingRoomId) {
                Timber.tag(TAG).i(
                    "quickReply resolved merged chat $chatId room: $outgoingRoomId -> $resolvedRoomId",
                )
            }
            return resolvedRoomId
        }
    }

    /**
     * The scope has no SupervisorJob and is never cancelled here; each action launches its own
     * coroutine into it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val beeperSdk: Lazy<BeeperSdk> = r_2.p(BeeperSdk::class.java, null, 6)
    private val conversationRepository: Lazy<ConversationRepository> = r_2.p(ConversationRepository::class.java, null, 6)
    private val booperNotifier: Lazy<BooperNotifier> = r_2.p(BooperNotifier::class.java, null, 6)
    private val matrixRoomRepository: Lazy<RoomDao2> = r_2.p(RoomDao2::class.java, null, 6)
    private val chatRepository: Lazy<ChatDao> = r_2.p(ChatDao::class.java, null, 6)
    private val messageDao: Lazy<MessageDao> = r_2.p(MessageDao::class.java, null, 6)
    private val roomRepository: Lazy<ReceiptSender> = r_2.p(ReceiptSender::class.java, null, 6)
    private val messageRepository: Lazy<MessageRepository> = r_2.p(MessageRepository::class.java, null, 6)
    private val inboxActionRepository: Lazy<InboxActionRepository> = r_2.p(InboxActionRepository::class.java, null, 6)
    private val messageStore: Lazy<DelayedSendInBackgroundObserver> = r_2.p(DelayedSendInBackgroundObserver::class.java, null, 6)

    /**
     * The shared entry point to the notifier for all cancel and log calls below.
     */
    fun getNotifier(): BooperNotifier = booperNotifier.value

    @Suppress("TooGenericExceptionCaught")
    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag(TAG).i("Incoming intent received!")
        // Unknown actions fall through every branch and do nothing.
        when (intent.action) {
            "MARK_READ_ACTION" -> scope.launch(CoroutineExceptionHandler { _, _ -> }) {
                try {
                    Timber.tag(TAG).i("handleMarkAsRead()")
                    val chatId = intent.getStringExtra("chat_id")
                    if (chatId.isNullOrBlank()) {
                        Timber.tag(TAG).w("handleMarkAsRead chatId is null or blank")
                        return@launch
                    }
                    Timber.tag(TAG).i("marking $chatId as read")
                    // The receipt goes out before the notification is cancelled, so a failure in
                    // markRead leaves the notification visible; a chatId that is not an integer
                    // throws at toInt() and lands in the catch.
                    roomRepository.value.markRead(chatId)
                    getNotifier().cancelNotification(
                        id = chatId.toInt(),
                        reason = "User marked as read",
                    )
                } catch (e: Throwable) {
                    Timber.tag(TAG).e(e, "marking chat as read failed")
                    throw e
                }
            }

            "SMART_REPLY_ACTION" -> scope.launch(Dispatchers.IO + NonCancellable) {
                Timber.tag(TAG).i("quickReply parsing beginning")

                // The reply text comes from the RemoteInput bundle under "key_text_reply"; a
                // missing bundle and a missing key both end here.
                val remoteInput = RemoteInput.getResultsFromIntent(intent)
                val textReply = remoteInput?.getCharSequence("key_text_reply")?.toString()
                if (textReply == null) {
                    Timber.tag(TAG).w("handleSmartReply textReply is null (hasRemoteInput: ${remoteInput != null})")
                    return@launch
                }

                val chatId = intent.getStringExtra("chat_id")
                // Whitespace-only replies are dropped and nothing is sent.
                if (textReply.isBlank() || chatId.isNullOrBlank()) {
                    Timber.tag(TAG).w(
                        "handleSmartReply messageIsBlank: ${textReply.isBlank()} roomIdIsNullOrBlank${chatId.isNullOrBlank()}",
                    )
                    return@launch
                }

                // The chat id doubles as the notification id, so it must parse as an Int.
                val outgoingId = chatId.toIntOrNull()
                if (outgoingId == null) {
                    Timber.tag(TAG).w("handleSmartReply chatId couldn't be parsed: $chatId")
                    return@launch
                }

                // The chat supplies the outgoing and space room ids that the room choice needs.
                val chat = chatRepository.value.getChatById(outgoingId)
                if (chat == null) {
                    Timber.tag(TAG).w("couldn't find outgoingRoomId for chatId: $chatId")
                    return@launch
                }

                val mostRecentRoomId =
                    resolveSmartReplyRoomId(
                        receiver = this@NotificationBroadcastReceiver,
                        chatId = outgoingId,
                        outgoingRoomId = chat.outgoingRoomId,
                        spaceRoomId = chat.spaceRoomId,
                    )

                // The room entity is needed for its roomId, used for ordering, and for its
                // protocol, which is stored on the message.
                val roomEntity = matrixRoomRepository.value.getRoomEntity(mostRecentRoomId)
                if (roomEntity == null) {
                    Timber.tag(TAG).w("couldn't load room for roomId: $mostRecentRoomId")
                    return@launch
                }

                // Fetched before the sender check, so it is spent even when the reply then stops
                // because no sender is found.
                val outgoingEventTypeId = beeperSdk.value.getEventTypeId(
                    roomId = mostRecentRoomId,
                    eventType = "m.room.message",
                )
                val senderId = conversationRepository.value.getSenderId(mostRecentRoomId)
                if (senderId == null) {
                    Timber.w("Couldn't reply -> senderID is null")
                    return@launch
                }

                // The row id is assigned when the message is stored.
                val localId = 0L
                val timestamp = System.currentTimeMillis()
                // The reply takes the order of the room's latest message, or 0 in an empty room,
                // so it sorts next to the newest entry.
                val paginationSortKey = messageDao.value.getLatestMessage(roomEntity.roomId)?.order ?: 0L
                // The second call with the same arguments gives the id used both as originalId and
                // as the echo id that the send watcher follows.
                val transactionId = beeperSdk.value.getEventTypeId(
                    roomId = mostRecentRoomId,
                    eventType = "m.room.message",
                )

                // Built as a local, unsent text message: PENDING echo state, no send status, not
                // encrypted, and set so it neither notifies nor counts as unread.
                val message = MessageEntity(
                    id = localId,
                    roomId = mostRecentRoomId,
                    originalId = transactionId,
                    timelineId = outgoingEventTypeId,
                    messageSource = MessageSource.LOCAL,
                    senderContactId = senderId,
                    timestamp = timestamp,
                    isEdited = false,
                    lastEditionId = null,
                    isDeleted = false,
                    isEncrypted = false,
                    inReplyToId = null,
                    type = MessageContentType.TEXT,
                    order = paginationSortKey,
                    isSentByMe = true,
                    echoInfo = LocalEchoInfo(
                        echoId = transactionId,
                        state = LocalEchoState.PENDING,
                    ),
                    sendStatus = null,
                    textContent = TextMessageContentEntity(
                        content = textReply,
                    ),
                    protocol = roomEntity.protocol,
                    shouldNotify = false,
                    shouldPreview = true,
                    countsAsUnread = false,
                    lastDeletionId = null,
                )

                // The message must be stored before observation starts, so the watcher can find
                // the echo id.
                messageRepository.value.addMessage(message)

                // Watches for the send of this transaction, under the chat's notification.
                messageStore.value.launchSendSuccessObservation(
                    notificationId = outgoingId,
                    echoIds = arrayListOf(transactionId),
                    withAttachment = false,
                )
            }

            "MUTE_ACTION" -> scope.launch {
                Timber.tag(TAG).i("handleMute()")
                val chatId = intent.getStringExtra("chat_id")
                if (chatId.isNullOrBlank()) {
                    Timber.tag(TAG).w("handleMute chatId is null or blank or previewId is invalid")
                    return@launch
                }

                // toIntOrNull lets a non-numeric id end the action with a warning instead of
                // throwing.
                val mutedId = chatId.toIntOrNull()
                if (mutedId == null) {
                    Timber.tag(TAG).w("handleMute chatId couldn't be parsed")
                    return@launch
                }

                Timber.tag(TAG).i("muting $mutedId")
                // The mute is queued rather than applied at once, and the notification is
                // cancelled right away.
                inboxActionRepository.value.queueMute(mutedId)
                getNotifier().cancelNotification(
                    id = mutedId,
                    reason = "User muted the chat",
                )
            }

            "ARCHIVE_ACTION" -> scope.launch {
                Timber.tag(TAG).i("handleArchive()")
                val chatId = intent.getStringExtra("chat_id")
                if (chatId.isNullOrBlank()) {
                    Timber.tag(TAG).w("handleArchive chatId is null or blank")
                    return@launch
                }
                Timber.tag(TAG).i("archiving $chatId")
                // Archives this single chat; chatId.toInt() throws if the extra is not an integer,
                // before any work is done.
                inboxActionRepository.value.archive(listOf(chatId.toInt()), false)
                getNotifier().cancelNotification(
                    id = chatId.toInt(),
                    reason = "User archived",
                )
            }

            "DISMISS_REMINDER_ACTION" -> scope.launch {
                Timber.tag(TAG).i("handleDismissReminder()")
                val chatId = intent.getStringExtra("chat_id")
                val roomId = intent.getStringExtra("room_id")
                // A null or non-numeric chat id fails here, so the room check below only runs when
                // the chat id is valid.
                val parsedChatId = chatId?.toIntOrNull()
                if (parsedChatId == null) {
                    Timber.tag(TAG).w("handleDismissReminder invalid chatId: '$chatId'")
                    return@launch
                }
                // The reminder is removed by room id, while the notification is cancelled by chat
                // id, so both extras are required.
                if (roomId.isNullOrBlank()) {
                    Timber.tag(TAG).w("handleDismissReminder missing roomId")
                    return@launch
                }
                Timber.tag(TAG).i("handleDismissReminder chatId=$parsedChatId roomId=$roomId")
                // The notification is cancelled only when removeReminder succeeds; on failure it
                // stays shown.
                try {
                    beeperSdk.value.removeReminder(roomId)
                    getNotifier().cancelNotification(
                        id = parsedChatId,
                        reason = "User dismissed the reminder",
                    )
                } catch (e: Exception) {
                    // The error is logged and not rethrown, so this coroutine ends normally.
                    Timber.tag(TAG).e(e, "dismissing reminder failed, chatId=$parsedChatId roomId=$roomId")
                }
            }

            "notification_deleted" -> {
                // Runs directly in onReceive with no coroutine: it logs the debug extra of the
                // deleted notification, then the notifications still active.
                getNotifier().also { notifier ->
                    Timber.tag("NotifSanityDbg").i(
                        "Notification deleted: " + intent.extras?.getString("deleted_notification_debug_string"),
                    )
                    notifier.logActiveNotifications()
                }
            }
        }
    }
}

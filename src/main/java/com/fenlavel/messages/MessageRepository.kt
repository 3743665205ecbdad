/*
 * Keeps the local message store and what the UI shows of it in step. Writes go through MessageDao.
 * Depending on the method, they then send a change notification, refresh the chat preview and, for
 * outgoing messages, queue a per-room send job in WorkManager. Reads serve timelines through
 * limit/offset paging, either as one-shot lists or as reactive Pager flows whose paging source is
 * invalidated when the injected messagePagingInvalidation data emits. One-shot reads over several
 * rooms, as judged by hasMultipleItems, are wrapped in traceMergedChatMessageDataAccess, while a
 * single room goes straight to the DAO. The getStartingPoint methods turn a message key, timestamp
 * or thread message into a PagingMessagesStartingPoint, and its initialOffset then feeds the
 * paging calls.
 */
package com.fenlavel.messages

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.work.WorkManager
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import com.fenlavel.database.persistent.messages.MessageQueries
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.inbox.ChatPreviewRepository
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Paging setup and the remote mediator need the experimental opt-in; the DAOs, preview repository
 * and data store come in through the constructor, while the SDK and invalidation data are fetched
 * from Koin on demand.
 */
@OptIn(ExperimentalPagingApi::class)
class MessageRepository(
    val messageDao: MessageDao,
    val messageStore: MessageQueries,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val roomRepository: RoomDao2,
    private val dataStore: BooperDataStore,
    context: Context,
) : KoinComponent {

    /**
     * Used only to queue send jobs; getInstance returns the process-wide WorkManager for the given
     * context.
     */
    private val workManager: WorkManager = WorkManager.getInstance(context)

    /**
     * Where a timeline should open: initialMessageOffset is the target row's index minus the
     * caller's offsetFromMessage, and initialOffset is 50 rows earlier still (clamped at 0). It is
     * passed as the Pager initial key or the one-shot offset.
     */
    data class PagingMessagesStartingPoint(
        val timelineId: String,
        val initialMessageKey: MessageMatcher?,
        val initialMessageOffset: Int?,
        val initialOffset: Int,
        val offsetSource: PagingMessagesOffsetSource,
    )

    /** Local echoes left sending (pending) by an earlier process are marked failed. */
    suspend fun resetLocalMessagesInSendingStateToFailed() = messageDao.markPendingEchoesFailed()

    /**
     * The DAO answer is nullable; a null (no matching row) counts as not part of a chain.
     */
    suspend fun isPartOfAChain(roomId: String, eventId: String): Boolean {
        return messageDao.isPartOfAChain(roomId, eventId) == true
    }

    /**
     * Marks the echo failed without scheduling any retry. The row is then read back, but nothing
     * is returned and nobody is notified.
     */
    suspend fun markAsLocalEchoFailure(roomId: String, originalId: String, errorCode: Int?, errorMessage: String?) {
        qs.a_2.m("SendMessageWorker")
        qs.a_2.j(
            "Marked $originalId as failure, canAutoRetry=false, shouldScheduleRetry=false, " +
                "errorCode=$errorCode, errorMessage=$errorMessage"
        )
        messageDao.markLocalEchoFailure(originalId, false, errorCode, errorMessage)
        messageDao.getMessage(roomId, originalId)
    }

    /**
     * The caller passes the entity already in its redacted form; this method only persists it,
     * notifies observers and asks the SDK to redact the event.
     */
    suspend fun redactMessage(message: MessageEntity) {
        messageDao.update(message)
        ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Message2(message.roomId, message.originalId))
        chatPreviewRepository.updateChatPreview(message.roomId)
        // The row is updated, observers notified and the preview refreshed before the redaction
        // is sent (the tree has no redaction work: the SDK redacts it, as the message actions do).
        get<BeeperSdk>().redactEvent(message.roomId, message.originalId, "")
    }

    /**
     * Only a thread root stores a reply count, so calls for any other event return early without
     * touching the database.
     */
    suspend fun refreshReplyCount(roomId: String, eventId: String, threadRootId: String) {
        if (threadRootId != eventId) {
            qs.a_2.m("IMPDBG")
            qs.a_2.a("Avoid refreshing reply count for: $roomId $eventId (!= $threadRootId)")
            return
        }

        qs.a_2.m("IMPDBG")
        qs.a_2.a("Refresh reply count for: $roomId $eventId")

        val implicitReply: String? = null
        // A null count from the DAO is treated as 0. For example, three replies give replyCount 3.
        val replyCount = (messageDao.countReplies(roomId, eventId) ?: 0) + (if (implicitReply == null) 0 else 1)
        // A count of 0 never overwrites the stored value, so this method can raise a count but
        // cannot clear it.
        if (replyCount > 0) {
            qs.a_2.m("IMPDBG")
            qs.a_2.a("Setting replyCount for: $threadRootId replyCount: $replyCount (implicit: $implicitReply)")
            messageDao.setReplyCount(replyCount, roomId, eventId)
        }
    }

    /**
     * Queues the same unique per-room send job as a fresh send, keyed by originalId, with the
     * read-receipt target worked out again at the time of the resend.
     */
    suspend fun resendMessage(message: MessageEntity) {
        qs.a_2.m("MessageRepo")
        qs.a_2.a("Re-enqueuing message send: ${message.originalId}")
        WorkRequests.SendMessage.enqueueUniqueWorkForRoom(
            workManager,
            message.roomId,
            message.originalId,
            explicitReadReceiptOnSend(message),
        )
    }

    /**
     * Scheduled messages are only stored. Unlike addAll, this sends no change notification and
     * queues no send job.
     */
    suspend fun scheduleAll(messages: ArrayList<MessageEntity>) {
        messageDao.insertAll(messages)
        // Each room is refreshed once, even when several messages share it.
        messages.map { it.roomId }.distinct().forEach { chatPreviewRepository.updateChatPreview(it) }
        qs.a_2.m("MessageRepo")
        qs.a_2.a(
            "Added scheduled messages to database: " +
                messages.joinToString { describeMessage(it) }
        )
    }

    /**
     * Reads the current preference value once. Anything but an explicit true, including no stored
     * value, means deleted messages are hidden.
     */
    suspend fun shouldHideDeletedMessages(): Boolean {
        return dataStore.observe(AppPrefs.showDeletedMessages, PreferenceScope.Global).first() != true
    }

    /**
     * Runs the entity-probe query over the merged rooms for tracing only. Its rows are thrown
     * away, and the real page is fetched separately by the caller.
     */
    suspend fun traceMergedChatMessageEntityProbe(
        roomIds: List<String>,
        operationName: String,
        startingPoint: PagingMessagesStartingPoint,
        hideDeletedMessages: Boolean,
        limit: Int,
        offset: Int,
    ) {
        traceMergedChatMessageDataAccess(
            roomIds,
            operationName + ".MessageEntityProbe",
            target = startingPoint.initialMessageKey?.toString(),
            hideDeleted = hideDeletedMessages,
            limit = limit,
            offset = offset,
            describe = { describeRowCount(it) },
        ) {
            // The probe is the original or echo id taken from the starting point, so the query
            // sees the same target and timeline as the page query that follows.
            messageDao.getLimitOffsetMessageEntities(
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                limit,
                offset,
            )
        }
    }

    /**
     * Plain update with a preview refresh. No change notification is sent, unlike redactMessage
     * and addMessage.
     */
    suspend fun updateMessage(message: MessageEntity) {
        messageDao.update(message)
        chatPreviewRepository.updateChatPreview(message.roomId)
    }

    /**
     * The order is insert, preview, then per-message notify and enqueue, so each send job starts
     * with its row already stored.
     */
    suspend fun addAll(messages: List<MessageEntity>) {
        messageDao.insertAll(messages)
        // Only the first message's room gets a preview refresh; an empty list inserts nothing and
        // refreshes nothing.
        messages.firstOrNull()?.roomId?.let { chatPreviewRepository.updateChatPreview(it) }
        qs.a_2.m("MessageRepo")
        qs.a_2.a("Added messages to database: " + messages.joinToString { describeMessage(it) })
        messages.forEachIndexed { index, message ->
            ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Message2(message.roomId, message.originalId))
            // Only the first message of the batch carries the explicit read receipt.
            val readReceiptEventId = if (index == 0) explicitReadReceiptOnSend(message) else null
            // The send job is unique per room and keyed by originalId.
            WorkRequests.SendMessage.enqueueUniqueWorkForRoom(workManager, message.roomId, message.originalId, readReceiptEventId)
        }
    }

    /**
     * Single-message form of addAll. The read-receipt target is computed after the insert and
     * preview refresh.
     */
    suspend fun addMessage(message: MessageEntity) {
        messageDao.insert(message)
        ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Message2(message.roomId, message.originalId))
        chatPreviewRepository.updateChatPreview(message.roomId)
        WorkRequests.SendMessage.enqueueUniqueWorkForRoom(
            workManager,
            message.roomId,
            message.originalId,
            explicitReadReceiptOnSend(message),
        )
    }

    /**
     * The existence check uses scheduledTime within roomId, but the state change is keyed on
     * messageTimestamp. The return value tells the caller whether anything was found.
     */
    suspend fun cancelScheduledMessagesOnReply(messageTimestamp: Long, scheduledTime: Long, roomId: String): Boolean {
        qs.a_2.m("MessageRepo")
        qs.a_2.a(
            "Checking for scheduled messages to cancel on reply after message: $messageTimestamp" +
                ", scheduledTime: $scheduledTime, in room: $roomId"
        )
        val hasScheduledMessages: Boolean = messageDao.hasScheduledMessagesAfter(scheduledTime, roomId)
        if (hasScheduledMessages) {
            qs.a_2.m("MessageRepo")
            qs.a_2.a("Found scheduled messages after $messageTimestamp - marking as cancelled")
            // Matching rows get SCHEDULED_CANCELED_BY_REPLY rather than being deleted.
            messageDao.setLocalEchoStateAfter(messageTimestamp, LocalEchoState.SCHEDULED_CANCELED_BY_REPLY)
        }
        return hasScheduledMessages
    }

    suspend fun countMessagesPerDay(roomIds: List<String>): Map<String, Int> {
        // Maps each date to its count; if the DAO returned the same date twice, the later row
        // wins.
        return messageDao.countMessagesPerDay(roomIds).associate { it.date to it.count }
    }

    suspend fun deleteMessage() {
        qs.a_2.m("MessageRepo")
        throw NullPointerException()
    }

    /**
     * Follows pseudo-thread, thread and reply links from [message] until no further parent is found,
     * stopping when a loop is detected.
     */
    suspend fun determineReplyThreadRootId(message: MessageEntity): MessageEntity {
        // Ids already walked are kept so that a cycle ends the walk rather than looping forever;
        // contains is a linear scan, which suits short chains.
        val visited = ArrayList<String>()
        var current = message
        while (true) {
            visited.add(current.originalId)
            if (visited.size % 5 == 0) {
                qs.a_2.m("UpdateReplyThreadRoot")
                qs.a_2.j("Following thread root for ${message.originalId} surpassed ${visited.size}...")
            }

            // Priority is pseudo-thread (chainId) first, then threadId, then inReplyToId. A
            // chainId equal to the message's own id is ignored.
            val pseudoThreadRootId = current.chainId
            if (pseudoThreadRootId != null && pseudoThreadRootId != current.originalId) {
                val pseudoThreadRoot = messageDao.findMessage(pseudoThreadRootId)
                // If the chain root is missing from the database, the walk falls through to the
                // thread and reply links of the same message.
                if (pseudoThreadRoot != null) {
                    if (visited.contains(pseudoThreadRoot.originalId)) {
                        qs.a_2.m("UpdateReplyThreadRoot")
                        qs.a_2.a("Break reply-thread pseudo-thread loop at ${pseudoThreadRoot.originalId}")
                        return current
                    }
                    current = pseudoThreadRoot
                    continue
                }
            }

            // Example: A replies to B, B sits in thread T, and T has no links. The walk goes A, B,
            // T and returns T.
            val threadRoot = current.threadId?.let { messageDao.findMessage(it) }
            if (threadRoot != null) {
                if (visited.contains(threadRoot.originalId)) {
                    qs.a_2.m("UpdateReplyThreadRoot")
                    qs.a_2.a("Break reply-thread thread loop at ${threadRoot.originalId}")
                    return current
                }
                current = threadRoot
                continue
            }

            // No reply link, or a reply target that is not stored, ends the walk at the current
            // message.
            val repliedTo = current.inReplyToId?.let { messageDao.findMessage(it) } ?: return current
            // Example of a loop: A chains to B and B replies to A. Visited becomes [A, B], A is
            // already present, so B is returned.
            if (visited.contains(repliedTo.originalId)) {
                qs.a_2.m("UpdateReplyThreadRoot")
                qs.a_2.a("Break reply-thread reply loop at ${repliedTo.originalId}")
                return current
            }
            current = repliedTo
        }
    }

    /**
     * Returns an event id to mark as read when sending, or null. It needs both a message that
     * carries an echoId and the readOnArchive preference set to true; then it picks the room's
     * latest message.
     */
    private suspend fun explicitReadReceiptOnSend(message: MessageEntity): String? {
        if (message.echoInfo?.echoId == null) {
            return null
        }
        if (dataStore.observe(AppPrefs.readOnArchive, PreferenceScope.Global).first() != true) {
            return null
        }
        return messageDao.getLatestMessage(message.roomId)?.originalId
    }

    /**
     * Always traced, whatever the room count. It returns the room of the latest receiving
     * activity, or null when there is none.
     */
    suspend fun getLatestReceivingRoomIdInMergedChat(roomIds: ArrayList<String>): String? {
        return traceMergedChatMessageDataAccess(
            roomIds,
            "latestReceivingRoom",
            describe = { activity -> activity?.let { "room=${it.roomId},ts=${it.timestamp}" } ?: "not_found" },
        ) {
            messageDao.getLatestReceivingRoomActivity(roomIds)
        }?.roomId
    }

    suspend fun getMessage(roomId: String, originalId: String): MessageEntity? = messageDao.getMessage(roomId, originalId)

    suspend fun findMessage(originalId: String): MessageEntity? = messageDao.findMessage(originalId)

    /**
     * Returns one page of up to 100 rows starting at the starting point's initialOffset, with the
     * hide-deleted choice read fresh.
     */
    suspend fun getPagedMessagesOneshotSafe(
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        val hideDeletedMessages = shouldHideDeletedMessages()
        if (!hasMultipleItems(roomIds)) {
            return messageDao.getLimitOffsetMessagesSafe(
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                100,
                startingPoint.initialOffset,
            )
        }
        // For merged chats the probe query runs first, only for tracing; its rows are not used.
        traceMergedChatMessageEntityProbe(
            roomIds,
            "getLimitOffsetMessagesSafeMergedChat",
            startingPoint,
            hideDeletedMessages,
            100,
            startingPoint.initialOffset,
        )
        // The traced block's value is the DAO result, so the caller gets exactly what the query
        // returned.
        return traceMergedChatMessageDataAccess(
            roomIds,
            "getLimitOffsetMessagesSafeMergedChat",
            target = startingPoint.initialMessageKey?.toString(),
            hideDeleted = hideDeletedMessages,
            limit = 100,
            offset = startingPoint.initialOffset,
            describe = { describeRowCount(it) },
        ) {
            messageDao.getLimitOffsetMessagesSafe(
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                100,
                startingPoint.initialOffset,
            )
        }
    }

    /**
     * Same flow as the safe variant, but this DAO call takes no limit argument; the 100 is passed
     * only to the probe and the trace.
     */
    suspend fun getPagedMessagesOneshotUnsafe(
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        val hideDeletedMessages = shouldHideDeletedMessages()
        if (!hasMultipleItems(roomIds)) {
            return messageDao.getLimitOffsetMessagesUnsafe(
                startingPoint.initialOffset,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                roomIds,
                hideDeletedMessages,
            )
        }
        traceMergedChatMessageEntityProbe(
            roomIds,
            "getLimitOffsetMessagesUnsafeMergedChat",
            startingPoint,
            hideDeletedMessages,
            100,
            startingPoint.initialOffset,
        )
        return traceMergedChatMessageDataAccess(
            roomIds,
            "getLimitOffsetMessagesUnsafeMergedChat",
            target = startingPoint.initialMessageKey?.toString(),
            hideDeleted = hideDeletedMessages,
            limit = 100,
            offset = startingPoint.initialOffset,
            describe = { describeRowCount(it) },
        ) {
            messageDao.getLimitOffsetMessagesUnsafe(
                startingPoint.initialOffset,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                roomIds,
                hideDeletedMessages,
            )
        }
    }

    /**
     * Shows hidden rows too, so no hide-deleted preference is read and no probe runs.
     */
    suspend fun getPagedMessagesOneshotWithHidden(
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        if (hasMultipleItems(roomIds)) {
            return traceMergedChatMessageDataAccess(
                roomIds,
                "getLimitOffsetMessagesWithHiddenMergedChat",
                target = startingPoint.initialMessageKey?.toString(),
                limit = 100,
                offset = startingPoint.initialOffset,
                describe = { describeRowCount(it) },
            ) {
                // The merged-chat query uses only room ids, limit and offset; the timeline id and
                // target probe are not passed.
                messageDao.getLimitOffsetMessagesWithHiddenForRooms(roomIds, 100, startingPoint.initialOffset)
            }
        }
        return messageDao.getLimitOffsetMessagesWithHidden(
            roomIds,
            startingPoint.timelineId,
            100,
            startingPoint.initialOffset,
        )
    }

    /**
     * The Pager starts at initialOffset and uses ConversationRemoteMediator to request older or
     * newer messages from the server through the callbacks. A null requestNewerMessages is passed
     * on as is.
     */
    fun getPagedMessagesReactive(
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
        scope: CoroutineScope,
        hideDeletedMessages: Boolean,
        requestOlderMessages: suspend (String) -> Unit,
        requestNewerMessages: (suspend (String) -> Unit)?,
    ): Flow<PagingData<PagingMessageItemWithThreadInfo>> {
        // Shared between the factory and the invalidation collector: the initializer gets this
        // reference, and invalidation acts on whatever source it holds at that moment.
        val pagingSource = AtomicReference<PagingSource<Int, PagingMessageItemWithThreadInfo>?>(null)
        // Every invalidation makes Pager call this factory again, so each generation gets a fresh
        // initializer built from the same room ids, starting point and hide-deleted flag.
        val pager = Pager(
            pagingConfig,
            startingPoint.initialOffset,
            ConversationRemoteMediator(roomIds, roomRepository, requestOlderMessages, requestNewerMessages),
        ) {
            // Inside this lambda, this is the repository, handed to the initializer for its
            // queries.
            @Suppress("UNCHECKED_CAST")
            MessagePagingInitializer(pagingSource, roomIds, startingPoint, hideDeletedMessages, this).invoke()
                as PagingSource<Int, PagingMessageItemWithThreadInfo>
        }
        // Invalidate the current paging source on every change after the initial emission.
        get<BeeperReactiveData<*>>(named("messagePagingInvalidation")) { parametersOf(scope, roomIds) }
            .data
            .drop(1)
            .onEach { pagingSource.get()?.invalidate() }
            .launchIn(scope)
        // The invalidation collector lives in the caller's scope, so cancelling that scope stops
        // invalidation while the returned flow may still be collected.
        return pager.flow
    }

    /**
     * Same wiring as getPagedMessagesReactive, but with a provider that includes hidden rows and
     * takes no hide-deleted flag.
     */
    fun getPagedMessagesWithHiddenReactive(
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
        scope: CoroutineScope,
        requestOlderMessages: suspend (String) -> Unit,
        requestNewerMessages: (suspend (String) -> Unit)?,
    ): Flow<PagingData<PagingMessageItemWithThreadInfo>> {
        val pagingSource = AtomicReference<PagingSource<Int, PagingMessageItemWithThreadInfo>?>(null)
        val pager = Pager(
            pagingConfig,
            startingPoint.initialOffset,
            ConversationRemoteMediator(roomIds, roomRepository, requestOlderMessages, requestNewerMessages),
        ) {
            @Suppress("UNCHECKED_CAST")
            PagedMessagesWithHiddenReactiveProvider(pagingSource, roomIds, startingPoint, this).invoke()
                as PagingSource<Int, PagingMessageItemWithThreadInfo>
        }
        // Same invalidation source, keyed by scope and room ids; the first emission is skipped so
        // the freshly created source is not invalidated right away.
        get<BeeperReactiveData<*>>(named("messagePagingInvalidation")) { parametersOf(scope, roomIds) }
            .data
            .drop(1)
            .onEach { pagingSource.get()?.invalidate() }
            .launchIn(scope)
        return pager.flow
    }

    /**
     * Thread page of up to 100 rows. Over merged rooms the trace target joins the thread id and
     * the starting key; unlike the main timeline, no probe query runs first.
     */
    suspend fun getPagedThreadMessagesOneshotSafe(
        replyThreadId: String,
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        val hideDeletedMessages = shouldHideDeletedMessages()
        if (!hasMultipleItems(roomIds)) {
            return messageDao.getLimitOffsetThreadMessagesSafe(
                replyThreadId,
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                100,
                startingPoint.initialOffset,
            )
        }
        return traceMergedChatMessageDataAccess(
            roomIds,
            "getLimitOffsetThreadMessagesSafeMergedChat",
            target = "$replyThreadId/${startingPoint.initialMessageKey}",
            hideDeleted = hideDeletedMessages,
            limit = 100,
            offset = startingPoint.initialOffset,
            describe = { describeRowCount(it) },
        ) {
            messageDao.getLimitOffsetThreadMessagesSafe(
                replyThreadId,
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                100,
                startingPoint.initialOffset,
            )
        }
    }

    /**
     * The DAO call takes no limit; the 100 appears only in the trace.
     */
    suspend fun getPagedThreadMessagesOneshotUnsafe(
        replyThreadId: String,
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        val hideDeletedMessages = shouldHideDeletedMessages()
        if (!hasMultipleItems(roomIds)) {
            return messageDao.getLimitOffsetThreadMessagesUnsafe(
                replyThreadId,
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                startingPoint.initialOffset,
            )
        }
        return traceMergedChatMessageDataAccess(
            roomIds,
            "getLimitOffsetThreadMessagesUnsafeMergedChat",
            target = "$replyThreadId/${startingPoint.initialMessageKey}",
            hideDeleted = hideDeletedMessages,
            limit = 100,
            offset = startingPoint.initialOffset,
            describe = { describeRowCount(it) },
        ) {
            messageDao.getLimitOffsetThreadMessagesUnsafe(
                replyThreadId,
                roomIds,
                startingPoint.getInitialMessageEntityProbe(),
                startingPoint.timelineId,
                hideDeletedMessages,
                startingPoint.initialOffset,
            )
        }
    }

    /**
     * No remote mediator is given, so this flow pages only rows already stored locally.
     */
    fun getPagedThreadMessagesReactive(
        replyThreadId: String,
        roomIds: List<String>,
        startingPoint: PagingMessagesStartingPoint,
        scope: CoroutineScope,
        hideDeletedMessages: Boolean,
    ): Flow<PagingData<PagingMessageItemWithoutThreadInfo>> {
        val pagingSource = AtomicReference<PagingSource<Int, PagingMessageItemWithoutThreadInfo>?>(null)
        // Named arguments here; the factory again captures the repository as this, plus the thread
        // id.
        val pager = Pager(
            config = pagingConfig,
            initialKey = startingPoint.initialOffset,
            pagingSourceFactory = {
                @Suppress("UNCHECKED_CAST")
                ThreadMessagePagingInitializer(
                    pagingSource,
                    roomIds,
                    replyThreadId,
                    startingPoint,
                    hideDeletedMessages,
                    this,
                ).invoke() as PagingSource<Int, PagingMessageItemWithoutThreadInfo>
            },
        )
        // Every emission after the first invalidates the current thread paging source.
        get<BeeperReactiveData<*>>(named("messagePagingInvalidation")) { parametersOf(scope, roomIds) }
            .data
            .drop(1)
            .onEach { pagingSource.get()?.invalidate() }
            .launchIn(scope)
        return pager.flow
    }

    /**
     * maxIndex is used only by the default original-id lookup; callers can swap both lookups, as
     * the WithHidden variant does.
     */
    suspend fun getStartingPoint(
        roomIds: List<String>,
        initialMessageKey: MessageMatcher?,
        offsetFromMessage: Int,
        maxIndex: Int,
        findOriginalIdIndex: suspend (String, Boolean) -> MessageIndexInTimeline? = { eventId, hideDeletedMessages ->
            messageDao.getMessageIndexInTimeline(roomIds, eventId, hideDeletedMessages, maxIndex)
        },
        findEchoIdIndex: suspend (String, Boolean) -> MessageIndexInTimeline? = { echoId, hideDeletedMessages ->
            messageDao.getEchoMessageIndexInTimeline(roomIds, echoId, hideDeletedMessages)
        },
    ): PagingMessagesStartingPoint {
        val startTime = System.currentTimeMillis()
        val hideDeletedMessages = shouldHideDeletedMessages()
        val preloaded = false
        // Echo keys and original-id keys use separate index queries; no key means no index.
        val index = when (initialMessageKey) {
            is MessageMatcher.OriginalId -> findOriginalIdIndex(initialMessageKey.value, hideDeletedMessages)
            is MessageMatcher.EchoId -> findEchoIdIndex(initialMessageKey.value, hideDeletedMessages)
            null -> null
        }
        val (timelineId, rawIndex) = if (index != null) index.timelineId to index.messageIndex else "" to null
        // Negative indexes are dropped. Example: index 120 and offsetFromMessage 10 give 110;
        // index 5 and offset 10 clamp to 0.
        val initialMessageOffset = rawIndex?.takeIf { it >= 0 }?.let { max(0, it - offsetFromMessage) }
        // Start loading a bit before the target message.
        val initialOffset = initialMessageOffset?.let { max(0, it - 50) }
        val startingPoint = PagingMessagesStartingPoint(
            timelineId ?: "",
            initialMessageKey,
            initialMessageOffset,
            initialOffset ?: 0,
            if (preloaded) PagingMessagesOffsetSource.PRELOADED else PagingMessagesOffsetSource.EXACT,
        )
        if (initialMessageKey != null) {
            qs.a_2.m("PagingConvoQuery")
            qs.a_2.a(
                "Starting point $initialMessageKey in ${roomIds.joinToString()} mapped to paging: $startingPoint" +
                    " after ${System.currentTimeMillis() - startTime} ms"
            )
        }
        return startingPoint
    }

    /**
     * Picks the first message since the timestamp, or if there is none, the first before it, then
     * locates that message the same way getStartingPoint does.
     */
    suspend fun getStartingPointForTimestamp(
        roomIds: List<String>,
        timestamp: Long,
        offsetFromMessage: Int,
        findOriginalIdIndex: suspend (String, Boolean) -> MessageIndexInTimeline? = { eventId, hideDeletedMessages ->
            messageDao.getMessageIndexInTimeline(roomIds, eventId, hideDeletedMessages)
        },
    ): PagingMessagesStartingPoint {
        val startTime = System.currentTimeMillis()
        val hideDeletedMessages = shouldHideDeletedMessages()
        // Over merged rooms each of the two lookups is traced on its own; the second one runs only
        // when the first finds nothing.
        val initialMessageId = if (!hasMultipleItems(roomIds)) {
            (
                messageDao.findFirstMessageSinceTimestamp(timestamp, roomIds)
                    ?: messageDao.findFirstMessageBeforeTimestamp(timestamp, roomIds)
                )?.originalId
        } else {
            (
                traceMergedChatMessageDataAccess(
                    roomIds,
                    "findFirstMessageSinceTimestampMergedChat",
                    target = "timestamp:$timestamp",
                    describe = { describeMessage(it) },
                ) {
                    messageDao.findFirstMessageSinceTimestamp(timestamp, roomIds)
                } ?: traceMergedChatMessageDataAccess(
                    roomIds,
                    "findFirstMessageBeforeTimestampMergedChat",
                    target = "timestamp:$timestamp",
                    describe = { describeMessage(it) },
                ) {
                    messageDao.findFirstMessageBeforeTimestamp(timestamp, roomIds)
                }
                )?.originalId
        }
        val initialMessageKey = initialMessageId?.let { MessageMatcher.OriginalId(it) }
        val preloaded = false
        var index: MessageIndexInTimeline? = null
        // Without any message around the timestamp, the key stays null and paging starts at offset
        // 0.
        if (initialMessageId != null) {
            index = findOriginalIdIndex(initialMessageId, hideDeletedMessages)
            qs.a_2.m("PagingConvoQuery")
            qs.a_2.a(
                "Starting point for ts=$timestamp: $initialMessageId in ${roomIds.joinToString()}" +
                    " mapped to paging: $index after ${System.currentTimeMillis() - startTime} ms"
            )
        }
        val (timelineId, rawIndex) = if (index != null) index.timelineId to index.messageIndex else "" to null
        val initialMessageOffset = rawIndex?.takeIf { it >= 0 }?.let { max(0, it - offsetFromMessage) }
        val initialOffset = initialMessageOffset?.let { max(0, it - 50) }
        return PagingMessagesStartingPoint(
            timelineId ?: "",
            initialMessageKey,
            initialMessageOffset,
            initialOffset ?: 0,
            if (preloaded) PagingMessagesOffsetSource.PRELOADED else PagingMessagesOffsetSource.EXACT,
        )
    }

    /**
     * Same timestamp search, but the index lookup counts hidden rows and ignores the hide-deleted
     * flag.
     */
    suspend fun getStartingPointForTimestampWithHidden(
        roomIds: List<String>,
        timestamp: Long,
        offsetFromMessage: Int,
    ): PagingMessagesStartingPoint {
        return getStartingPointForTimestamp(roomIds, timestamp, offsetFromMessage) { eventId, _ ->
            messageDao.getMessageIndexInTimelineWithHidden(roomIds, eventId)
        }
    }

    /**
     * Int.MAX_VALUE is passed as maxIndex, but both lookups are replaced here, so it never reaches
     * a query.
     */
    suspend fun getStartingPointWithHidden(
        roomIds: List<String>,
        initialMessageKey: MessageMatcher?,
        offsetFromMessage: Int,
    ): PagingMessagesStartingPoint {
        return getStartingPoint(
            roomIds,
            initialMessageKey,
            offsetFromMessage,
            Int.MAX_VALUE,
            { eventId, _ -> messageDao.getMessageIndexInTimelineWithHidden(roomIds, eventId) },
            { echoId, _ -> messageDao.getEchoMessageIndexInTimelineWithHidden(roomIds, echoId) },
        )
    }

    /**
     * Works like getStartingPoint, but within one reply thread and keyed only by original id.
     */
    suspend fun getThreadStartingPoint(
        replyThreadId: String,
        roomIds: List<String>,
        initialMessageId: String?,
        offsetFromMessage: Int,
    ): PagingMessagesStartingPoint {
        val startTime = System.currentTimeMillis()
        val hideDeletedMessages = shouldHideDeletedMessages()
        val initialMessageKey = initialMessageId?.let { MessageMatcher.OriginalId(it) }
        val preloaded = false
        var index: MessageIndexInTimeline? = null
        if (initialMessageId != null) {
            index = if (!hasMultipleItems(roomIds)) {
                messageDao.getThreadMessageIndex(replyThreadId, roomIds, initialMessageId, hideDeletedMessages)
            } else {
                // The limit of 1000 is passed only to the trace; the index query itself gets no
                // limit.
                traceMergedChatMessageDataAccess(
                    roomIds,
                    "getThreadMessageIndexMergedChat",
                    target = "$replyThreadId/$initialMessageId",
                    hideDeleted = hideDeletedMessages,
                    limit = 1000,
                    describe = { describeItem(it) },
                ) {
                    messageDao.getThreadMessageIndex(replyThreadId, roomIds, initialMessageId, hideDeletedMessages)
                }
            }
            qs.a_2.m("PagingConvoThreadQuery")
            qs.a_2.a(
                "Starting point $initialMessageId in ${roomIds.joinToString()} mapped to paging: $index" +
                    " after ${System.currentTimeMillis() - startTime} ms"
            )
        }
        val (timelineId, rawIndex) = if (index != null) index.timelineId to index.messageIndex else "" to null
        // Same offset arithmetic as the other starting points: minus offsetFromMessage, then minus
        // 50, both clamped at 0.
        val initialMessageOffset = rawIndex?.takeIf { it >= 0 }?.let { max(0, it - offsetFromMessage) }
        val initialOffset = initialMessageOffset?.let { max(0, it - 50) }
        return PagingMessagesStartingPoint(
            timelineId ?: "",
            initialMessageKey,
            initialMessageOffset,
            initialOffset ?: 0,
            if (preloaded) PagingMessagesOffsetSource.PRELOADED else PagingMessagesOffsetSource.EXACT,
        )
    }

    companion object {
        /**
         * Gives the target id used by the DAO queries: the OriginalId value, otherwise the EchoId
         * value, or an empty string with no key. Any non-OriginalId key is cast to EchoId,
         * matching the only two cases getStartingPoint handles.
         */
        fun PagingMessagesStartingPoint.getInitialMessageEntityProbe(): String =
            initialMessageKey?.let { (it as? MessageMatcher.OriginalId)?.value ?: (it as MessageMatcher.EchoId).value } ?: ""
    }
}

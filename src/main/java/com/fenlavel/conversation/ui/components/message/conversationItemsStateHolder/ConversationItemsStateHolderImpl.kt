/*
 * Keeps a chat's message list for the conversation screen as a state flow, reading pages of stored
 * messages around a scroll starting point, grouping them with their reactions and poll responses
 * through the MessageGrouper, and publishing Loaded states. observeMessageUpdates must run first.
 * It cancels any earlier job, resets limits and counts, loads once, then collects the backward
 * limit, forward limit, starting point and change counter together, so any change in them queries
 * and regroups the page again. Scroll calls raise a limit through increaseLimit, while scrollTo
 * and jumpToBottom move the starting point; the running collector picks up both. The change
 * delegate bumps the counter on message events for the chat's rooms and leaves the registry when
 * the scope's job completes or onDestroy runs.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.ConversationScrollTarget as ScrollStartingPoint
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.PollResponseDao
import com.fenlavel.messages.MessageRepository
import com.fenlavel.typing.IncomingTypingNotification
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * roomIds is awaited before every query, so nothing loads until it completes. onEndOfRoom is
 * called once per room, in turn, when a backward page comes back shorter than requested.
 */
class ConversationItemsStateHolderImpl(
    private val chatId: Int,
    private val roomIds: Deferred<List<String>>,
    private val messageRepository: MessageRepository,
    private val coroutineScope: CoroutineScope,
    private val messageGrouper: MessageGrouper,
    private val incomingTypingNotification: IncomingTypingNotification,
    private val onEndOfRoom: suspend (String) -> Unit,
    private val onRoomSwitch: (suspend (String) -> Unit)?,
) : KoinComponent, ConversationItemsStateHolder {
    /**
     * Resolved lazily from Koin on first access, as are the two DAOs below.
     */
    val messageDao: MessageDao by inject()
    private val reactionDao: MessageDao4 by inject()
    private val pollResponseDao: PollResponseDao by inject()
    /**
     * Starts as EmptyMessages and returns to it in onDestroy; isReady is false until a Loaded
     * value is published.
     */
    private val itemsState = MutableStateFlow<ConversationItemsState>(ConversationItemsState.EmptyMessages)
    private val stateFlow = itemsState

    private var observeJob: Job? = null

    // messages that are still being sent
    private val messagesFlow = MutableStateFlow<List<MessageEntity>>(listOf())

    private val pendingIds = mutableSetOf<String>()
    private val pendingSends = mutableListOf<String>()
    /**
     * Defaults to EndOfChat. startingPointFlow below is this same flow object, so writes through
     * either name reach the collector.
     */
    private val startingPoint = MutableStateFlow<ScrollStartingPoint>(ScrollStartingPoint.EndOfChat)
    private val pageState = MutableStateFlow<PaginationState>(PaginationState.Idle)
    /**
     * Set to End when loading from the end of the chat and to Paginating when loading around an
     * event.
     */
    private val paginationState = MutableStateFlow<PaginationState>(PaginationState.Idle)

    /**
     * Limits are row counts passed to the DAO queries; each count holds the size of the last page
     * of its direction so that increaseLimit can compare against it.
     */
    private val backwardLimit = MutableStateFlow(20L)
    private val backwardCount = MutableStateFlow(0)
    private val forwardLimit = MutableStateFlow(30L)
    private val forwardCount = MutableStateFlow(0)

    private val logTag = "ConvoStateHolder"

    /** The users typing in the chat's rooms. */
    override val typingStates: StateFlow<List<String>> =
        incomingTypingNotification.typingIds
            .map { typing -> roomIds.await().flatMap { typing[it].orEmpty() }.distinct() }
            .stateIn(coroutineScope, SharingStarted.Lazily, emptyList())

    /** The event each scroll went to, with the message id the scroll named to highlight. */
    private val highlights = MutableStateFlow<Map<String, String>>(emptyMap())
    override val highlightStates: StateFlow<Map<String, String>> = highlights

    /** Each room's network pagination, asked for once the stored messages run out. */
    private val roomPaginationStates = MutableStateFlow<Map<String, PaginationState>>(emptyMap())
    override val paginationStates: StateFlow<Map<String, PaginationState>> = roomPaginationStates

    /**
     * At 0, every loaded message from others counts as unread.
     */
    private val lastReadTime = MutableStateFlow(0L)

    /** Counts the change registry's message signals for the chat's rooms (a stored back page among them); each reloads the list. */
    private val storedChanges = MutableStateFlow(0)
    /**
     * The filter matches only message events in the chat's rooms, and it matches nothing until
     * roomIds has completed. A match bumps storedChanges, one of the flows the collector combines,
     * which triggers a reload.
     */
    private val messageChanges = object : DataChangeDelegate() {
        override val scope: CoroutineScope? get() = coroutineScope
        // getCompleted is experimental API, hence the opt-in; the isCompleted check before it
        // keeps it from throwing.
        @OptIn(ExperimentalCoroutinesApi::class)
        override fun filter(): (Set<Change2>) -> Boolean = { changes ->
            changes.any { it is Change2.RoomEvent.MessageEvent && roomIds.isCompleted && it.roomId in roomIds.getCompleted() }
        }
        override suspend fun refresh() = storedChanges.update { it + 1 }
    }

    /** Loads the timeline again from the current starting point. */
    override fun retry() {
        // Restarts loading completely, so the limits drop back to their initial values instead of
        // keeping the ones raised by scrolling.
        observeMessageUpdates(startingPoint.value)
    }

    /**
     * Only affects later getUnreadCounts calls; nothing reloads.
     */
    override fun setLastReadTime(lastReadTime: Long) {
        this.lastReadTime.value = lastReadTime
    }

    /** Per room, the loaded messages from others that are newer than the last read time. */
    override suspend fun getUnreadCounts(): Map<String, Int> {
        // Returns an empty map unless a page is loaded, and counts only loaded messages. For
        // example, with lastReadTime 7 and messages from others in room A at timestamps 5 and 10,
        // the result is {A=1}.
        val loaded = itemsState.value as? ConversationItemsState.Loaded ?: return emptyMap()
        return loaded.items
            .filterIsInstance<ConversationItem.MessageItem>()
            .map { it.message }
            .filter { !it.isSentByMe && it.timestamp > lastReadTime.value }
            .groupingBy { it.roomId }
            .eachCount()
    }

    /** Moves the starting point to the target (the list reloads around it) and highlights the named message. */
    override fun scrollTo(target: ScrollStartingPoint, messageId: String?, onScrolled: () -> Unit) {
        // Only Event and Anchor carry an event id; for EndOfChat this is null and the highlights
        // stay as they were.
        val eventId = (target as? ScrollStartingPoint.Event)?.eventId ?: (target as? ScrollStartingPoint.Anchor)?.eventId
        // Replaces the whole map, so at most one highlight is held at a time.
        if (eventId != null && messageId != null) highlights.value = mapOf(eventId to messageId)
        // The running collector reloads around the new point, keeping whatever limits are current;
        // onScrolled runs right away, before that reload finishes.
        startingPoint.value = target
        onScrolled()
    }

    override fun isReady(): Boolean = itemsState.value is ConversationItemsState.Loaded

    /** The page queries leave the hidden kinds out. */
    override fun showsHiddenMessages(): Boolean = false

    init {
        Timber.i("ConvoStateHolder init")
        // The chat's own holder ends with its scope (the view model's), a thread's by onDestroy: either way its delegate leaves the registry.
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion { leaveChangeRegistry() }
    }

    /**
     * Called both from the scope's completion handler and from onDestroy, so the removal can
     * happen twice for one holder.
     */
    private fun leaveChangeRegistry() = ChangeDelegateRegistry.withChannelDelegates(messageChanges.channel) { it.remove(messageChanges) }

    fun getPagingState(): StateFlow<PaginationState> = paginationState

    fun getState(): StateFlow<ConversationItemsState> = stateFlow

    private val startingPointFlow = startingPoint

    fun getStartingPoint(): StateFlow<ScrollStartingPoint> {
        return startingPointFlow
    }

    fun resetStartingPoint() {
    }

    fun updateStartingPoint(startingPoint: ScrollStartingPoint){
    }

    /**
     * Each call replaces the previous load job, so only one coroutine at a time writes itemsState.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeMessageUpdates(
        startingPoint: ScrollStartingPoint,
    ) {
        Timber.tag("CVVMDBG")
        Timber.d("observeMessageUpdates called for chatId: $chatId ($roomIds) $startingPoint")
        // Cancelling first stops an older collector from publishing pages for the old starting
        // point after this one.
        observeJob?.cancel()
        this.startingPoint.value = startingPoint

        val endOfChat = startingPoint is ScrollStartingPoint.EndOfChat
        // init Limits
        backwardLimit.value = if (endOfChat) 60L else 20L
        forwardLimit.value = 30

        paginationState.value = if (endOfChat) PaginationState.End else PaginationState.Paginating
        // Counts are zeroed so increaseLimit does not compare against sizes from the previous
        // starting point.
        forwardCount.value = 0
        backwardCount.value = 0
        observeJob =
            coroutineScope.launch(Dispatchers.IO) {
                // Awaiting inside the coroutine keeps the caller from suspending on the room ids.
                val roomIds_ = roomIds.await()
                Timber.tag("CVVMDBG")
                Timber.d("Requesting messages - first shot")
                val r =
                    withContext(Dispatchers.Default) {
                        getMessagesOneshot(
                            startingPointFlow.value,
                            roomIds_,
                            backwardLimit.value,
                            forwardLimit.value,
                        )
                    }
                val backwardMessages = r.first
                val forwardMessages = r.second

                backwardCount.value = backwardMessages.size
                forwardCount.value = forwardMessages.size
                // Forward page first, then backward, the same order the collector passes to the
                // grouper.
                val messages = forwardMessages + backwardMessages

                Timber.tag("CVVMDBG")
                Timber.d("Preloading avatar for last 20 messages")
                // one preload per sender
                messages.distinctBy { it.senderContactId }.forEach { message ->
                    coroutineScope.launch(Dispatchers.IO) {
                        messageRepository.preloadAvatar(message)
                    }
                }

                // No messages around an event means the event is not stored in these rooms. The
                // point falls back to EndOfChat, itemsState keeps its previous value, and the
                // collector below queries with that point and the current limits. An empty result
                // at EndOfChat takes the else branch and publishes an empty Loaded state.
                if (messages.isEmpty() && startingPointFlow.value != ScrollStartingPoint.EndOfChat) {
                    val eventId =
                        (startingPointFlow.value as? ScrollStartingPoint.Event)?.eventId
                            ?: (startingPointFlow.value as? ScrollStartingPoint.Anchor)?.eventId
                    Timber.tag("ConversationItems")
                    Timber.w(
                        "Event \"$eventId\" not found in rooms (${roomIds_.joinToString()}) for sp=${startingPointFlow.value}, falling back to end-of-chat",
                    )
                    startingPointFlow.value = ScrollStartingPoint.EndOfChat
                    Timber.tag("CVVMDBG")
                    Timber.d("Empty message list - first shot")
                } else {
                    // requested is the backward limit and fulfilled the backward page size;
                    // onScrollBack compares the two.
                    val grouped = messageGrouper.group(emptyList(), messages, startingPointFlow.value, reactions(messages), pollResponses(messages))
                    Timber.tag("ConversationItems")
                    Timber.d(
                        "Loaded ${messages.size}(b=${backwardMessages.size},f=${forwardMessages.size}) messages with limits of b=${backwardLimit.value},f=${forwardLimit.value} for chatId: $chatId, roomIds: ${roomIds_.joinToString(" ")}, haven't reached end yet, sp=${startingPointFlow.value}",
                    )
                    Timber.tag("CVVMDBG")
                    Timber.d("Updating messages - first shot")
                    itemsState.value =
                        ConversationItemsState.Loaded(
                            grouped.first,
                            grouped.second,
                            backwardMessages.size,
                            backwardLimit.value,
                        )
                }

                // reload whenever a limit, the starting point or the rooms' stored messages change
                combine(backwardLimit, forwardLimit, startingPointFlow, storedChanges) { backward, forward, point, _ ->
                    Triple(backward, forward, point)
                }
                    .collectLatest { (backward, forward, point) ->
                        val (backwardPage, forwardPage) = getMessagesOneshot(point, roomIds_, backward, forward)
                        // combine emits once at start with the current values, so the page is
                        // queried again right after the first load; collectLatest cancels an
                        // unfinished query when newer values arrive.
                        backwardCount.value = backwardPage.size
                        forwardCount.value = forwardPage.size
                        // Reactions and poll responses are read again on every reload.
                        val grouped = messageGrouper.group(emptyList(), forwardPage + backwardPage, point, reactions(forwardPage + backwardPage), pollResponses(forwardPage + backwardPage))
                        itemsState.value =
                            ConversationItemsState.Loaded(grouped.first, grouped.second, backwardPage.size, backward)
                    }
            }
    }

    /** The stored reactions to the page's messages (by each message's room and event id). */
    private suspend fun reactions(messages: List<MessageEntity>) =
        reactionDao.findReactionsTo(messages.map { it.roomId }.distinct(), messages.map { it.originalId })

    /** The stored responses to the page's polls (by each poll's event id). */
    private suspend fun pollResponses(messages: List<MessageEntity>) =
        messages.filter { it.pollContent != null }.flatMap { pollResponseDao.observeMessages(it.originalId).first() }

    /**
     * Returns the pair (backward page, forward page). EndOfChat reads the latest messages with the
     * backward limit and an empty forward page. Event and Anchor are loaded the same way, around
     * their event id. Every query uses offset 0, so pages grow by raising limits and are never
     * offset.
     */
    private suspend fun getMessagesOneshot(
        startingPoint: ScrollStartingPoint,
        roomIds: List<String>,
        backwardsLimit: Long,
        forwardsLimit: Long,
    ): Pair<List<MessageEntity>, List<MessageEntity>> {
        Timber.tag(logTag)
        Timber.d("Start message oneshot for $startingPoint in $roomIds")
        return when (startingPoint) {
            is ScrollStartingPoint.EndOfChat ->
                messageDao.getLatestMessages(roomIds, backwardsLimit, 0L) to emptyList()
            is ScrollStartingPoint.Event ->
                getMessagesOneshotAround(startingPoint.eventId, roomIds, backwardsLimit, forwardsLimit)
            is ScrollStartingPoint.Anchor ->
                getMessagesOneshotAround(startingPoint.eventId, roomIds, backwardsLimit, forwardsLimit)
        }
    }

    /**
     * Each direction gets its own limit, so raising one limit widens the page only on that side of
     * the event.
     */
    private suspend fun getMessagesOneshotAround(
        eventId: String,
        roomIds: List<String>,
        backwardsLimit: Long,
        forwardsLimit: Long,
    ): Pair<List<MessageEntity>, List<MessageEntity>> = messageDao.getMessagesBefore(
        eventId,
        roomIds,
        backwardsLimit,
        0L,
    ) to
        messageDao.getMessagesAfter(
            eventId,
            roomIds,
            forwardsLimit,
            0L,
        ).toList()

    /**
     * Raises the forward limit through the same guard as backward scrolling; at EndOfChat no
     * forward page is queried, so the raise does not change the result.
     */
    override fun onScrollForward() {
        increaseLimit("onScrollForward", forwardLimit, forwardCount)
    }

    override fun onScrollBack(state: ConversationItemsState.Loaded) {
        Timber.tag("ConversationItems")
        Timber.d("onScrollBack requested: ${state.requested} fulfilled: ${state.fulfilled}")
        // A full page means more rows may be stored, so the backward limit grows; for example
        // requested 60 and fulfilled 60 raise it to 80. A short page means the stored history ran
        // out.
        if (state.requested == state.fulfilled.toLong()) {
            Timber.tag("CVVMDBG")
            Timber.d("onScrollBack: ask messages for the db")
            increaseLimit("onScrollBack", backwardLimit, backwardCount)
        } else {
            // fewer messages than requested: tell each room that its end was reached
            coroutineScope.launch {
                val roomIds_ = roomIds.await()
                Timber.tag("ConversationItems")
                Timber.d(
                    "Requested ${state.requested} items but only got ${state.fulfilled}, paginating: " +
                        roomIds_.joinToString(
                            " ",
                        ),
                )
                // Rooms go one after another. Each shows Paginating while onEndOfRoom suspends and
                // Idle afterwards; an exception from onEndOfRoom ends the loop and leaves that
                // room at Paginating.
                roomIds_.forEach { roomId ->
                    roomPaginationStates.update { it + (roomId to PaginationState.Paginating) }
                    onEndOfRoom(roomId)
                    roomPaginationStates.update { it + (roomId to PaginationState.Idle) }
                }
            }
        }
    }

    /**
     * Stops only the load job; the change delegate stays in the registry, and itemsState keeps its
     * last page.
     */
    fun cancelObserving() {
        observeJob?.cancel()
    }

    fun getPageState(): StateFlow<PaginationState> = pageState

    /**
     * After this, isReady returns false until observeMessageUpdates publishes a new page.
     */
    fun onDestroy() {
        observeJob?.cancel()
        leaveChangeRegistry()
        itemsState.value = ConversationItemsState.EmptyMessages
    }

    /**
     * Switching back to EndOfChat lets the running collector reload the latest 60 messages; the
     * forward limit is left alone because EndOfChat queries no forward page.
     */
    override fun jumpToBottom() {
        if(startingPoint.value != ScrollStartingPoint.EndOfChat) {
            Timber.tag("ConversationItems")
            Timber.d("Switch to EndOfChat via jump-to-bottom")
            // setting these vals will request new messages that reload at EOC
            backwardLimit.value = 60
            backwardCount.value = 0
            startingPoint.value = ScrollStartingPoint.EndOfChat
        } else {
            Timber.tag("ConversationItems")
            Timber.i("Already paginating from EndOfChat, ignore jump-to-bottom")
        }
    }

    /**
     * Runs on IO in the holder's scope and is not awaited, so callers get no result or error.
     */
    override fun refreshReplyCount(
        roomId: String,
        originalId: String,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            messageRepository.refreshReplyCount(roomId, originalId, originalId)
        }
    }

    // Raises the limit by 20, unless it is already more than 60 above what has been loaded.
    private fun increaseLimit(sender: String, limit: MutableStateFlow<Long>, count: StateFlow<Int>) {
        var msg1: String

        // Compare-and-set loop: if another caller changed the limit between the read and the
        // write, the new value is computed again from the fresh limit.
        do {
            val prev = limit.value

            val next = when {
                // A limit already at Long.MAX_VALUE is held there, so adding 20 can never
                // overflow.
                prev == Long.MAX_VALUE ->{
                    msg1 = "$sender: stick to max limit"
                    prev
                }
                // For example, limit 100 with 30 loaded: 30 is below 40, so the limit stays 100;
                // limit 20 with 20 loaded becomes 40.
                count.value < prev - 60 -> {
                    msg1 = "$sender: ignore increasing limit more than 3 times above what's already loaded"
                    prev
                }
                else -> {
                    val next_:Long = (prev + 20)
                    msg1 = "$sender: increase limit from $prev to $next_"
                    next_
                }
            }
        } while (!limit.compareAndSet(prev, next))
        // Only the message from the successful iteration is logged. An unchanged limit is not
        // emitted by the state flow, so the collector does not reload.
        Timber.tag("ConversationItems")
        Timber.d(msg1)
    }
}

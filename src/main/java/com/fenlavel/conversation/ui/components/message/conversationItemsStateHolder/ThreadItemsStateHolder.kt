/*
 * Turns the stored messages of one thread in a room into the list state shown on screen. In init,
 * a coroutine on the IO dispatcher watches the repository's thread messages and merges each
 * non-empty batch into messagesState through combineMessages. A second collector joins
 * messagesState, endState and the composer's text flow and rebuilds listState as grouped header
 * items each time one of them changes. The starting point is read once, when collection begins, to
 * choose whether to watch the thread at all. onDestroy cancels the shared scope, which stops both
 * collectors.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import collections.MessageList
import com.fenlavel.conversation.model.annotateGroupingTypes
import com.fenlavel.conversation.model.firstTargetIndex
import com.fenlavel.conversation.ui.ScrollStartingPoint
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.util.asHeaderItemMessage
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.database.persistent.readreceipts.ReadReceiptsDao
import com.fenlavel.messages.MessageInfo
import com.fenlavel.messages.MessageRepository
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import logging.Logger

class ThreadItemsStateHolder(
    private val roomId: String,
    private val threadId: String,
    private val renderedThreadId: String,
    private val messageRepository: MessageRepository,
    private val readReceiptsDao: ReadReceiptsDao,
    private val dateFormatterProvider: DateFormatterProvider,
    private val messageComposerStateHolder: MessageComposerStateHolder,
) : ConversationItemsStateHolder {
    /**
     * Every collector started by this holder runs in this scope, so cancelling it in onDestroy
     * ends all of them at once.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the merged thread messages. It stays Empty until the first non-empty batch arrives and
     * is changed only through update inside the repository collector.
     */
    private val messagesState = MutableStateFlow<MessagesState>(MessagesState.Empty)

    /**
     * Written only by the combine collector in init; listStateFlow exposes it read-only.
     */
    private val listState = MutableStateFlow<ConversationItemsState>(ConversationItemsState.EmptyMessages)
    override val listStateFlow: StateFlow<ConversationItemsState> = listState.asStateFlow()

    override val loadState: StateFlow<PaginationState> = MutableStateFlow(PaginationState.Idle).asStateFlow()

    /**
     * Fixed at End and never changed here, so inside combine this source supplies one value and
     * never triggers a rebuild.
     */
    override val endState: StateFlow<PaginationState> = MutableStateFlow(PaginationState.End).asStateFlow()

    override val startingPoint: MutableStateFlow<ScrollStartingPoint> = MutableStateFlow(ScrollStartingPoint.EndOfChat)
    override fun setStartingPoint(startingPoint: ScrollStartingPoint) {
    }

    override fun clearStartingPoint(startingPoint: ScrollStartingPoint) {
    }

    override fun reset() {
    }

    override fun updateMessages(messageList: List<Pair<Message, MessageInfo>>, updateListState: Boolean) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateOriginalId(
        roomId: String,
        originalId: String,
    ) {
    }

    override fun onScroll(state: ConversationItemsState.Loaded) {
    }

    override fun bindItem(
        uiElements: UiElements,
        messageData: Message?,
        pooledBlurredImageId: Int,
        composer: androidx.compose.runtime.Composer?,
    ): UiElements {
        // Delegates to the shared companion binder and returns the same UiElements instance it was
        // given.
        ConversationItemsStateHolder.Companion.bind(uiElements, messageData, composer)
        return uiElements
    }

    override fun loadNext() {
    }

    override fun loadPrevious() {
    }

    override fun refresh() {
    }

    init {
        scope.launch(Dispatchers.IO) {
            // combine waits until each of its three sources has emitted once, then rebuilds the
            // list on every later change to any of them.
            combine(
                messagesState,
                endState,
                messageComposerStateHolder.textValueStateFlow.map { composerState ->
                    if (composerState is MessageComposerState.ComposerEncryptedValue) {
                        // Yields the composer text only for an encrypted value that is not hidden;
                        // every other composer state maps to null, so no message matches it below.
                        composerState.text.takeIf { !composerState.isHidden }
                    } else {
                        null
                    }
                },
            ) { messagesState, endState, encryptedPendingText ->
                when (messagesState) {
                    MessagesState.Empty -> {
                        listState.value =
                            ConversationItemsState.EmptyMessages
                    }

                    is MessagesState.Loaded -> {
                        val messages =
                            messagesState.messages
                        val rootItem = messages.firstOrNull()
                        // True when the first message is the rendered thread root. Because
                        // endState is always End here, only the eventId check decides it.
                        val hidePrimaryMessageInfo: Boolean =
                            (rootItem?.eventId == renderedThreadId) && (endState == PaginationState.End)
                        // False only for a list of exactly one message that is the root. For
                        // example, [root] gives size 1 and hide true, so showSelection is false;
                        // [root, reply] gives true.
                        val showSelection = messages.size > 1 || !hidePrimaryMessageInfo
                        // Each message becomes a HeaderItem with no children and no quoted
                        // messages. Grouping types are then assigned across the whole list using
                        // the date formatter.
                        val items =
                            messages.map { message ->
                                ConversationItem.HeaderItem(
                                    message = message.asHeaderItemMessage(),
                                    children = ItemChildren.Unit,
                                    quotedMessage = persistentListOf(),
                                    showUiElements =
                                        UiElements(6, showSelection && encryptedPendingText == message.eventId, false, false),
                                )
                            }.annotateGroupingTypes(dateFormatterProvider)
                        // Uses the starting point's value at the moment of each rebuild, not the
                        // value it had when collection began.
                        val targetIndex = items.firstTargetIndex(startingPoint.value)
                        // Both indexes are set to the message count, so five messages give
                        // fromIndex 5 and toIndex 5.
                        listState.value =
                            ConversationItemsState.Loaded(
                                MessageList(items),
                                targetIndex,
                                fromIndex = messages.size.toLong(),
                                toIndex = messages.size.toLong(),
                            )
                    }
                }
            }.launchIn(scope + Dispatchers.IO)

            Logger.info(
                "Open thread stream for ${startingPoint.value} at $roomId/$threadId/$renderedThreadId",
            )
            // Chosen once from the value at init. EventAnchor and EndOfChat both watch
            // renderedThreadId; threadId appears only in the log line above. With EventOffset no
            // watch starts, so the list stays EmptyMessages.
            when (val point = startingPoint.value) {
                is ScrollStartingPoint.EventAnchor ->
                    messageRepository
                        .observeThreadMessages(
                            chatId = roomId,
                            threadId = renderedThreadId,
                        ).onEach { threadMessages ->
                            Logger.debug("onThreadStreamChange() size: ${threadMessages.size}")
                            // Empty emissions are ignored, so a thread whose stored messages
                            // become empty keeps showing its last list.
                            if (threadMessages.isNotEmpty()) {
                                // update may rerun its lambda if another write races with it, so
                                // combineMessages must depend only on its arguments. The only side
                                // effect it has is logging, which can then repeat.
                                messagesState.update {
                                    combineMessages(it, threadMessages, Direction.FORWARD)
                                }
                            }
                        }.launchIn(scope + Dispatchers.IO)

                is ScrollStartingPoint.EventOffset -> {}
                ScrollStartingPoint.EndOfChat -> {
                    Logger.debug("Starting point is 'EndOfChat'")
                    messageRepository
                        .observeThreadMessages(
                            chatId = roomId,
                            threadId = renderedThreadId,
                        ).onEach { threadMessages ->
                            Logger.debug("onThreadStreamChange() size: ${threadMessages.size}")
                            if (threadMessages.isNotEmpty()) {
                                messagesState.update {
                                    combineMessages(it, threadMessages, Direction.FORWARD)
                                }
                            }
                        }.launchIn(scope + Dispatchers.IO)
                }
            }
        }
    }

    /**
     * Merges an incoming batch into the current state and returns a new Loaded state without
     * changing the old one. Direction decides which side comes first and so which copy of a
     * duplicate survives.
     */
    private fun combineMessages(
        previousMessagesState: MessagesState,
        messages: List<Message>,
        direction: Direction,
    ): MessagesState =
        when (previousMessagesState) {
            is MessagesState.Loaded -> {
                Logger.debug("combineMessages(): newMessages size: ${messages.size}")
                // The stored list keeps its order when joined, so each merge preserves the order of
                // the old messages.
                val oldMessages = previousMessagesState.messages
                Logger.debug("combineMessages(): messagesState.messages size: ${oldMessages.size}")
                // distinctBy keeps the first occurrence, so on FORWARD incoming copies replace
                // stored ones. Old [a, b] plus new [b', c] gives [b', c, a, b], which becomes [b',
                // c, a]. The second pass also removes entries that share an eventId under
                // different messageIds.
                val combinedList =
                    when (direction) {
                        // Appends the new messages after the old ones, so old copies win on
                        // duplicates. This file only ever passes FORWARD.
                        Direction.BACK -> oldMessages.plus(messages)
                        Direction.FORWARD -> messages.plus(oldMessages)
                    }.distinctBy { it.messageId }
                    .distinctBy { it.eventId }

                Logger.debug("combineMessages(): combinedList size: ${combinedList.size}")
                MessagesState.Loaded(
                    messages = MessageList(combinedList),
                )
            }
            // The first non-empty batch is taken as is, without duplicate removal.
            MessagesState.Empty -> {
                Logger.debug("combineMessages(): combinedList size: ${messages.size}")
                MessagesState.Loaded(
                    messages = MessageList(messages),
                )
            }
        }

    override fun onDestroy() {
        // After cancellation listState keeps its last value, but nothing updates it any more.
        scope.cancel()
    }

    /**
     * Order used by combineMessages: BACK puts stored messages first, FORWARD puts incoming ones
     * first.
     */
    enum class Direction { BACK, FORWARD }
}

/*
 * Shows a conversation's messages with hidden ones included by extending the paging state holder
 * and replacing each repository call it overrides with the matching WithHidden variant, always
 * over the same room ids. Live paging goes through getPagedMessages, while the one-shot and
 * starting-point lookups return plain results for the base class to use. The only state of its own
 * is a constant flag.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.paging.PagingData
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.messages.MessageBatchDirection
import com.fenlavel.database.persistent.messages.MessageBatchTokenDao
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import com.fenlavel.messages.MessageMatcher
import com.fenlavel.messages.MessageRepository
import com.fenlavel.perf.PerformanceTracker
import com.fenlavel.typing.TypingStore
import kotlinx.coroutines.flow.Flow
import viewmodel.ViewModelScope

/**
 * Every constructor argument goes unchanged to the parent, which also gets the fixed tag
 * DbgPagingConvoStateHolder; pageLoader is also exposed as a public property so getPagedMessages
 * can hand it to the repository.
 */
public class PagingConversationItemsStateHolderWithHiddenImpl(
    viewModelScope: ViewModelScope?,
    incomingTypingNotification: TypingStore,
    public val pageLoader: (suspend (String) -> Unit)?,
    chatId: String,
    roomIds: List<String>,
    bridgeBotIds: List<String>,
    messageBatchTokenDao: MessageBatchTokenDao,
    matchOneshot: ((MessageMatcher) -> Unit)?,
    loadRoomMessageDao: ((Long) -> MessageRepository.PagingMessagesStartingPoint)?,
    performanceTracker: PerformanceTracker?,
    bridge: BeeperSdk,
) : PagingConversationItemsStateHolderImpl(
    viewModelScope,
    incomingTypingNotification,
    pageLoader,
    chatId,
    roomIds,
    bridgeBotIds,
    messageBatchTokenDao,
    matchOneshot,
    loadRoomMessageDao,
    performanceTracker,
    bridge,
    "DbgPagingConvoStateHolder",
) {
    /**
     * showsHiddenMessages returns this, so this holder always reports true.
     */
    private val hiddenEnabled = true

    override fun showsHiddenMessages(): Boolean {
        return this.hiddenEnabled
    }

    override fun getPagedMessages(
        startingPoint: MessageRepository.PagingMessagesStartingPoint,
        shouldRefresh: Boolean,
    ): Flow<PagingData<PagingMessageItemWithThreadInfo>> {
        // For an empty timeline id, the constructor's pageLoader goes into the slot the other
        // branch uses for backward loading, and null into the forward slot.
        if (startingPoint.timelineId == "") {
            return messageRepository().getPagedMessagesWithHiddenReactive(roomIds, startingPoint, viewModelScope, pageLoader, null)
        }
        // Otherwise each requested token is loaded through loadPage bound to this timeline id:
        // BACKWARDS for the fourth argument and FORWARDS for the fifth.
        return messageRepository().getPagedMessagesWithHiddenReactive(
            roomIds,
            startingPoint,
            viewModelScope,
            { token: String ->
                loadPage(token, startingPoint.timelineId, MessageBatchDirection.BACKWARDS)
            },
            { token: String ->
                loadPage(token, startingPoint.timelineId, MessageBatchDirection.FORWARDS)
            },
        )
    }

    override suspend fun getMessagesBefore(
        startingPoint: MessageRepository.PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        // Only startingPoint tells the query where to read; getMessagesAfter makes the identical
        // call.
        return messageRepository().getPagedMessagesOneshotWithHidden(roomIds, startingPoint)
    }

    override suspend fun getMessagesAfter(
        startingPoint: MessageRepository.PagingMessagesStartingPoint,
    ): List<PagingMessageItemWithThreadInfo> {
        return messageRepository().getPagedMessagesOneshotWithHidden(roomIds, startingPoint)
    }

    override suspend fun findStartingPoint(
        messageMatcher: MessageMatcher,
        anchorOffset: Int,
        forward: Boolean,
        inclusive: Boolean,
    ): MessageRepository.PagingMessagesStartingPoint {
        // Only the matcher and anchorOffset reach the repository; forward and inclusive are
        // accepted by the override but not passed on.
        return messageRepository().getStartingPointWithHidden(roomIds, messageMatcher, anchorOffset)
    }

    override suspend fun findStartingPointByTime(
        anchorOffset: Int,
        timestampMillis: Long,
    ): MessageRepository.PagingMessagesStartingPoint {
        // Finds the position for timestampMillis across the same rooms, hidden messages included,
        // with anchorOffset passed through.
        return messageRepository().getStartingPointForTimestampWithHidden(roomIds, timestampMillis, anchorOffset)
    }
}

package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.paging.PagingData
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.ui.ConversationItem
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.MessageBatchDirection
import com.fenlavel.database.persistent.messages.MessageBatchTokenDao
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import com.fenlavel.database.persistent.messages.SortedMessageParts
import com.fenlavel.messages.MessageMatcher
import com.fenlavel.messages.MessageRepository
import com.fenlavel.messages.PagingMessagesOffsetSource
import com.fenlavel.messages.extractBodyText
import com.fenlavel.perf.PerformanceTracker
import com.fenlavel.typing.TypingStore
import kotlinx.coroutines.flow.Flow
import lifecycle.ViewModelScope
import logging.Logger2

open class PagingConversationItemsStateHolderImpl(
    lifecycleScope: ViewModelScope,
    incomingTypingNotification: TypingStore,
    private val paginationRequest: suspend (String) -> Unit,
    chatId: String,
    roomIds: List<String>,
    bridgeBotIds: List<String>,
    private val messageBatchTokenDao: MessageBatchTokenDao,
    private val conversationItemLookup: (MessageMatcher?) -> ConversationItem?,
    itemFilter: (Any) -> Boolean,
    perfTracker: PerformanceTracker,
    bridge: BeeperSdk,
    selfUserId: String,
) : PagingConversationItemsStateHolder(
    lifecycleScope = lifecycleScope,
    typingStore = incomingTypingNotification,
    roomId = chatId,
    roomIds = roomIds,
    bridgeBotIds = bridgeBotIds,
    bridge = bridge,
    itemFilter = itemFilter,
    perfTracker = perfTracker,
    selfUserId = selfUserId,
) {
    override suspend fun calculateItemCount(): Any? {
        return messageRepository
            .countMessagesPerDay(roomIds)
    }

    override fun getPagedMessages(
        startingPoint: MessageRepository.PagingMessagesStartingPoint,
        edgeTrigger: Boolean,
    ): Flow<PagingData<PagingMessageItemWithThreadInfo>> = messageRepository.getPagedMessagesReactive(
        roomIds,
        startingPoint,
        lifecycleScope,
        edgeTrigger,
        if (startingPoint.timelineId == "") {
            // Main timeline
            paginationRequest
        } else {
            {
                requestPaginationForTimelineId(it, startingPoint.timelineId, MessageBatchDirection.BACKWARDS)
            }
        },
        if (startingPoint.timelineId == "") {
            // Main timeline
            null
        } else {
            {
                requestPaginationForTimelineId(it, startingPoint.timelineId, MessageBatchDirection.FORWARDS)
            }
        },
    )

    open suspend fun requestPaginationForTimelineId(roomId: String, timelineId: String, direction: MessageBatchDirection) {
        val tokenForBatch = if (timelineId != "") {
            // Side branch
            messageBatchTokenDao.getToken(
                roomId = roomId,
                timelineId = timelineId,
                direction = direction,
            )
        } else {
            // The main timeline pages backwards with a stored token if there is one, and otherwise
            // through the SDK's own pagination. It never pages forwards.
            when (direction) {
                MessageBatchDirection.BACKWARDS -> messageBatchTokenDao.getToken(
                    roomId = roomId,
                    timelineId = timelineId,
                    direction = direction,
                ) ?: run {
                    Logger2.logTree.tag(logTag).d("Use SDK's pagination for main timeline")
                    bridge.paginateMainTimeline(roomId)
                    // The SDK pagination replaces the token request, so the token path below must
                    // not run.
                    return
                }
                MessageBatchDirection.FORWARDS -> {
                    Logger2.logTree.tag(logTag).w("Cannot paginate main timeline forwards")
                    return
                }
            }
        }

        // A side branch with no stored token for this direction sends no request.
        if (tokenForBatch == null) {
            Logger2.logTree.tag(logTag).w("Cannot paginate with null token for $roomId, $timelineId, $direction")
            return
        }
        Logger2.logTree.tag(logTag).i("Querying pagination with token $tokenForBatch for $roomId, $timelineId, $direction")
        // The flag is true only for BACKWARDS.
        bridge.paginateWithToken(roomId, timelineId, tokenForBatch, direction == MessageBatchDirection.BACKWARDS)
    }

    override suspend fun getPreviewModePagedMessages(
        startingPoint: MessageRepository.PagingMessagesStartingPoint,
    ): Flow<PagingData<PagingMessageItemWithThreadInfo>> = messageRepository.getPagedMessagesOneshot(
        roomIds,
        startingPoint,
    )

    override suspend fun getPreviewModePagedMessagesForMessageSearchTab(
        startingPoint: MessageRepository.PagingMessagesStartingPoint,
    ): Flow<PagingData<PagingMessageItemWithThreadInfo>> = messageRepository.getPagedMessagesOneshotForSearchTab(
        roomIds,
        startingPoint,
    )

    override fun hasPaginationFailuresEnabled(): Boolean = true

    override suspend fun getStartingPoint(
        targetMessage: MessageMatcher?,
        onLoadMoreMessageCount: Int,
        usePreestimatedOffset: Boolean,
        fetchBottom: Boolean,
    ): MessageRepository.PagingMessagesStartingPoint {
        // Find offset of the messageMatcher if passed, then start pagination from there.
        val messageMatcherForCachedOffset = targetMessage
        // The lookup is consulted only when a preestimated offset is allowed. Otherwise there is
        // nothing to reuse.
        val cachedItem = if (usePreestimatedOffset) conversationItemLookup(targetMessage) else null
        // Reuse needs a cached item and a matcher that is null or OriginalId. An UnreadMarker must
        // also have a messageId equal to the matcher's extracted text. Any other cached item is
        // compared as null.
        val canReuseCachedUnreadOffset =
            cachedItem != null &&
                (messageMatcherForCachedOffset == null || messageMatcherForCachedOffset is MessageMatcher.OriginalId) &&
                (cachedItem as? ConversationItem.UnreadMarker)?.messageId == messageMatcherForCachedOffset.extractBodyText()
        if (cachedItem != null && canReuseCachedUnreadOffset) {
            // Once null is ruled out, canReuseCachedUnreadOffset leaves OriginalId as the only
            // matcher type, so the cast below holds.
            if (roomIds.size > 1 && fetchBottom && messageMatcherForCachedOffset != null) {
                Logger2.logTree
                    .tag("MergedUnreadBottomProbe")
                    .i("Using cached unread offset for ${(messageMatcherForCachedOffset as MessageMatcher.OriginalId).value}; skipping bottom probe")
            }
            // An EndOfChat marker starts at the newest message, offset 0.
            val resolvedIndex = when (cachedItem) {
                is ConversationItem.UnreadMarker -> cachedItem.offset
                is ConversationItem.EndOfChat -> 0
            }
            Logger2.logTree
                .tag(logTag)
                .i(
                    "Using preloaded starting point $cachedItem, offset $resolvedIndex",
                )
            // A negative cached index is treated as unknown
            val initialMessageOffset = resolvedIndex.takeIf { it >= 0 }?.let { maxOf(0, it - onLoadMoreMessageCount) }
            // Worked example: cached offset 120 with onLoadMoreMessageCount 30 starts at 90 and
            // preloads from 40. Results below zero clamp to 0. An unknown (negative) offset gives
            // a null start and a preload offset of 0.
            return MessageRepository.PagingMessagesStartingPoint(
                timelineId = "",
                messageMatcher = messageMatcherForCachedOffset,
                initialMessageOffset = initialMessageOffset,
                preloadOffset = initialMessageOffset?.let { maxOf(0, it - 50) } ?: 0,
                startingPointsResultSource = PagingMessagesOffsetSource.PRELOADED,
            )
        }
        // Merged multi-room chats that want the bottom and have no reusable cache skip the exact
        // index lookup. The start offset stays null and the source is BOTTOM_PROBE.
        if (roomIds.size > 1 && fetchBottom && messageMatcherForCachedOffset is MessageMatcher.OriginalId && !canReuseCachedUnreadOffset) {
            Logger2.logTree
                .tag("MergedUnreadBottomProbe")
                .d("No usable cached offset for ${messageMatcherForCachedOffset.value}; skipping exact merged unread index lookup and probing bottom across ${roomIds.size} rooms")
            return MessageRepository.PagingMessagesStartingPoint(
                timelineId = "",
                messageMatcher = messageMatcherForCachedOffset,
                initialMessageOffset = null,
                preloadOffset = 0,
                startingPointsResultSource = PagingMessagesOffsetSource.BOTTOM_PROBE,
            )
        }
        // With fetchBottom, the exact lookup gives up beyond 1000 messages between the target and
        // now. Otherwise it is unbounded.
        val startProbeLimit = if (fetchBottom) 1000 else Int.MAX_VALUE
        return messageRepository
            .getStartingPointOrDefault(
                roomIds = roomIds,
                messageMatcher = targetMessage,
                onLoadMoreMessageCount = onLoadMoreMessageCount,
                maxMessagesBetweenTargetAndNow = startProbeLimit,
            )
    }

    override suspend fun getStartingPointForTime(
        onLoadMoreMessageCount: Int,
        timestamp: Long,
    ): MessageRepository.PagingMessagesStartingPoint = messageRepository
        .getStartingPointForTimestampOrDefault(
            roomIds = roomIds,
            timestamp = timestamp,
            pageSize = onLoadMoreMessageCount,
        )

    /**
     * The steps run in order: fetch the event context, notify observers of the message, then
     * resolve a starting point. Any failure is logged and yields null.
     */
    override suspend fun requestMissingMessage(pageSize: Int, contextRoomId: String, contextEventId: String): MessageRepository.PagingMessagesStartingPoint? {
        Logger2.logTree.tag(logTag).d("Try requesting missing messages, event context $contextRoomId / $contextEventId")
        try {
            bridge.fetchEventContext(contextRoomId, contextEventId)
        } catch (ex: Throwable) {
            Logger2.logTree.tag(logTag).e(ex, "Failed to request missing messages")
            return null
        }
        try {
            ChangeDelegateRegistry.notifyChange(Change.RoomEvent.MessageEvent.Message(contextRoomId, contextEventId))
        } catch (ex: Throwable) {
            Logger2.logTree.tag(logTag).e(ex, "Failed to request missing messages")
            return null
        }
        return try {
            // With no preestimated offset and no bottom fetch, both shortcuts above are skipped,
            // so the lookup is exact and unbounded.
            getStartingPoint(MessageMatcher.OriginalId(contextEventId), onLoadMoreMessageCount = pageSize, usePreestimatedOffset = false, fetchBottom = false)
        } catch (ex: Throwable) {
            Logger2.logTree.tag(logTag).e(ex, "Failed to request missing messages")
            null
        }
    }

    override fun toReplyTargetState(item: SortedMessageParts): ReplyTargetState = ReplyTargetState.Pending(item.body, item.header)
}

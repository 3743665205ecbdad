/*
 * Fills a LazyColumn with the conversation timeline according to its state. Nothing is emitted
 * while loading and a single indicator is emitted while querying. Loaded states get one row per
 * index, plus an optional trailing loading footer. Before emitting rows it works out three values
 * once per call: whether the footer is shown, a flag passed to every row as isGroupedCustom, and a
 * scroll anchor index for chats that are not group chats. Each row is drawn by ComposableContent,
 * which receives the same item provider used for keys and content types, along with the styling,
 * state and callback properties held here.
 */
package com.fenlavel.conversation.ui.components.message

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.core.work.WorkScheduler
import com.fenlavel.conversation.ui.ConversationBubbleStyles
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.ReactionHandler
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.Hidden
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.MessageWithThreadInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationData1
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState.LoadedOneshot
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState.LoadedPaging
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState.LoadedTimelineState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState.Loading
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState.Querying
import com.fenlavel.ui.ThemeColors
import postprocessors.MentionsPostProcessor
import render.TextRenderContext
import kotlin.math.abs
import kotlin.math.sign

/**
 * Holds every input as a read-only property and is itself a function of LazyListScope, so an
 * instance can be passed directly as a LazyColumn content block; most properties are forwarded
 * unchanged to each row.
 */
class LazyColumnItemsContent(
    // State parameters
    val items: TimelineState,
    val pagingItems: LazyPagingItems<*>?,
    val paginationState: PaginationState,
    val isRefreshing: Boolean,

    val listState: ChatMetaInfo,
    val anchorItem: ConversationItem.MessageItem?,
    val anchorIndex: Int?,
    val itemProvider: (Int) -> ConversationItem?,
    val itemCount: Int,

    val contentProvider: (ConversationItem.MessageItem) -> String,
    val context: Context,
    val itemsHolder: ConversationItemsStateHolder,
    val bubbleStyles: ConversationBubbleStyles,
    val showAvatars: Boolean,
    val showTimestamps: Boolean,
    val showReadReceipts: Boolean,
    val viewModel: ConversationViewModel,
    val threadsFeatureEnabled: Boolean,

    val timeFormatter: TimeFormatter,
    val unreadCount: Int,
    val lastReadReceiptEventId: State<String?>,
    val scrollState: PaginationData1,
    val lastHiddenMessageIndex: Int?,
    val lastHiddenMessageDueToOwnReceipt: ConversationItem.MessageItem?,
    val showHiddenMessageMarker: Boolean,

    val messageActions: MessageActions,

    val onLoadMore: (String) -> Unit,
    val scrollPosition: MutableState<Int>,
    val swipeableState: SwipeableState<SwipeAction>,
    val reactionHandler: ReactionHandler,
    val onRetry: () -> Unit,

    val onMessageAction: (String, String, Boolean) -> Unit,
    val onThreadClick: (String) -> Unit,
    val onReplyClick: (String) -> Unit,
    val onVisibleMessageChanged: (String) -> Unit,
    val onSwipeTriggered: DispatchLambda,
    val onReactionClick: (String) -> Unit,
    val onAvatarClick: (String) -> Unit,
    val onLinkClick: (String) -> Unit,

    val onMentionClick: (String) -> Unit,
    val onRoomMentionClick: io.s,
    val onQuoteClick: (String) -> Unit,

    val timestampFormatterProvider: MentionsPostProcessor,
    val avatarSizeDp: Long,
    val messageSpacingDp: Long,
    val onEditClick: (String, String) -> Unit,
    val themeColors: ThemeColors,
    val workScheduler: WorkScheduler,
    val timestampClickEnabled: Boolean,
    val bubbleMaxWidthPx: Long,
    val textMeasurer: TextRenderContext,
    val highlightedMessageKey: MutableState<String?>,
    val isEditable: Boolean,
    val selectedMessages: MutableState<Set<String>>,
    val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {

    // Runs each time the LazyColumn content is built, emitting items into the given scope for the
    // current timeline state.
    override fun invoke(it: LazyListScope) {
        when (items) {
            is LoadedTimelineState -> {
                // Active pagination always shows the footer. Otherwise a paging timeline shows it
                // while the source append is loading or has not reached the end, and a one-shot
                // timeline compares its total count with the number of fixed bottom messages.
                val hasAppendLoadState = when (items) {
                    is LoadedPaging -> {
                        // This is null when there are no paging items or no source load state, and
                        // the when below treats that like an error: no footer.
                        val appendState = pagingItems?.loadState?.source?.append
                        paginationState == PaginationState.Paginating || when (appendState) {
                            is LoadState.NotLoading -> !appendState.endOfPaginationReached
                            is LoadState.Loading -> true
                            is LoadState.Error, null -> false
                        }
                    }
                    is LoadedOneshot -> {
                        // For example, totalCount 20 with 20 fixed bottom messages gives true,
                        // while totalCount 30 with 20 loaded gives false unless pagination is in
                        // progress.
                        val totalCount = items.totalCount
                        val loadedCount = items.fixedBottomMessages.size
                        paginationState == PaginationState.Paginating || totalCount <= loadedCount
                    }
                }
                // For a paging timeline this is true unless a refresh is running; for a one-shot
                // timeline it is true once loadCount is above zero.
                val operation = when (items) {
                    is LoadedPaging -> !isRefreshing
                    is LoadedOneshot -> items.loadCount > 0
                }

                // Group chats get no anchor. When the anchor item is a message not sent by me, its
                // index is used directly. Otherwise, including when there is no anchor item, the
                // items are searched for one.
                val containerAnchorScroll = if (listState.isGroupChat) {
                    null
                } else if (anchorItem?.message?.isSentByMe == false) {
                    anchorIndex
                } else run {
                    // The search starts at the index equal to the number of fixed bottom messages,
                    // or at 0 when that list is absent.
                    val fixedBottomMessagesCount = items.fixedBottomMessages?.size ?: 0

                    // With anchorsCheckN at 1, remaining starts at 1 and dir at +1, so the walk
                    // moves forward one index at a time and stops at the first match; a larger
                    // value would select the Nth match.
                    val anchorsCheckN = 1
                    var index = fixedBottomMessagesCount - 1
                    var remaining = abs(anchorsCheckN)
                    val dir = anchorsCheckN.sign
                    var count = 0
                    var foundAnchor: Int? = null

                    // Walk the items after the fixed bottom messages (at most 51 of them)
                    // and stop at the first message that was not sent by me
                    while (true) {
                        index += dir
                        // The walk ends early when the provider returns null for an index, leaving
                        // foundAnchor null if nothing matched yet.
                        val item = itemProvider(index) ?: break
                        // Hidden items and non-message items are skipped. Message items other than
                        // MessageWithThreadInfo never match, because the safe cast yields null.
                        if (item is ConversationItem.MessageItem && item !is Hidden) {
                            val message = (item as? MessageWithThreadInfo)?.message
                            // The prefix decrement runs only for a message not sent by me, so
                            // remaining counts matches; reaching 0 records this index.
                            if (message != null && !message.isSentByMe && --remaining == 0) {
                                foundAnchor = index
                                break
                            }
                        }
                        // count is checked before it is incremented, so at most 51 indices are
                        // examined; with 3 fixed bottom messages the search covers indices 3
                        // through 53.
                        if (count == 50) break
                        count++
                    }

                    // Null when no matching message was found within the limit.
                    foundAnchor
                }

                // One row per index up to itemCount. Where the provider has no item, the key falls
                // back to the index itself and the content type is null.
                it.items(
                    count = itemCount,
                    key = { index -> itemProvider(index)?.key ?: index },
                    contentType = { index -> itemProvider(index)?.contentKey },
                ) { index ->
                    // Handle the item at this LazyColumn index
                    ComposableContent(
                        index = index,
                        contentProvider = contentProvider,
                        itemProvider = itemProvider,
                        context = context,
                        itemsHolder = itemsHolder,
                        bubbleStyles = bubbleStyles,
                        showAvatars = showAvatars,
                        showTimestamps = showTimestamps,
                        isGroupedCustom = operation,
                        showReadReceipts = showReadReceipts,
                        viewModel = viewModel,
                        items = items,
                        threadsFeatureEnabled = threadsFeatureEnabled,
                        timeFormatter = timeFormatter,
                        unreadCount = unreadCount,
                        lastReadReceiptEventId = lastReadReceiptEventId,
                        scrollState = scrollState,
                        lastHiddenMessageIndex = lastHiddenMessageIndex,
                        lastHiddenMessageDueToOwnReceipt = lastHiddenMessageDueToOwnReceipt,
                        anchorIndex = anchorIndex,
                        anchorItem = anchorItem,
                        showHiddenMessageMarker = showHiddenMessageMarker,
                        messageActions = messageActions,
                        onLoadMore = onLoadMore,
                        scrollPosition = scrollPosition,
                        lazyListState = listState,
                        scrollAnchorIndex = containerAnchorScroll,
                        isRefreshing = isRefreshing,
                        swipeableState = swipeableState,
                        reactionHandler = reactionHandler,
                        onRetry = onRetry,
                        onMessageAction = onMessageAction,
                        onThreadClick = onThreadClick,
                        onReplyClick = onReplyClick,
                        onVisibleMessageChanged = onVisibleMessageChanged,
                        onSwipeTriggered = onSwipeTriggered,
                        onReactionClick = onReactionClick,
                        onAvatarClick = onAvatarClick,
                        onLinkClick = onLinkClick,
                        onMentionClick = onMentionClick,
                        onRoomMentionClick = onRoomMentionClick,
                        onQuoteClick = onQuoteClick,
                        timestampFormatterProvider = timestampFormatterProvider,
                        avatarSizeDp = avatarSizeDp,
                        messageSpacingDp = messageSpacingDp,
                        onEditClick = onEditClick,
                        themeColors = themeColors,
                        workScheduler = workScheduler,
                        timestampClickEnabled = timestampClickEnabled,
                        bubbleMaxWidthPx = bubbleMaxWidthPx,
                        textMeasurer = textMeasurer,
                        highlightedMessageKey = highlightedMessageKey,
                        isEditable = isEditable,
                        selectedMessages = selectedMessages,
                        onDismiss = onDismiss,
                    )
                }

                // Added after the rows, so the footer is the last list entry.
                if (hasAppendLoadState) {
                    it.item(content = ChatWorkStatusMss.loadingFooter)
                }
            }

            is Loading -> Unit
            is Querying -> it.item(content = ChatWorkStatusMss.queryingIndicator)
        }
    }
}

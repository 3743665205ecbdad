package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Tracks whether the conversation list should stay glued to its bottom edge.
 */
@Composable
fun stickToBottomTracker(
    lazyColumnListState: LazyListState,
    state: TimelineState,
    isPlayingAudio: Boolean,
    peekVisibleItem: (LazyListItemInfo) -> Boolean,
    bottomKey: String?,
    isSticking: Boolean,
    stickyKey: Int?,
    stickyOffset: Int,
    isExpectingStickyChange: Boolean,
): Pair<Boolean, Boolean> {
    // True while a programmatic scroll to the bottom is running.
    var isUserUpscrolled by remember { mutableStateOf(false) }
    val isImeStickyEnabled = remember { mutableStateOf(false) }
    val lastVisibleItemKey = remember { mutableStateOf<Any?>(null) }
    val lastVisibleStickyKey = remember { mutableStateOf<Any?>(null) }
    val isImeScrolling = remember { mutableStateOf(false) }
    val isImeDismissing = remember { mutableStateOf(false) }

    val visibleItems = remember(lazyColumnListState) {
        derivedStateOf { lazyColumnListState.layoutInfo.visibleItemsInfo }
    }

    // The first visible item is the one nearest the bottom edge, so index 0 means the newest item
    // is on screen.
    val lastVisibleInfo = visibleItems.value.firstOrNull()
    val lastVisibleIndex = lastVisibleInfo?.index

    // Keyed on the index, the item offset and the sticky parameters because lastVisibleInfo and the
    // sticky parameters are captured as plain values, not read from state.
    val isAtBottom by remember(lastVisibleIndex, lastVisibleInfo?.offset, isExpectingStickyChange, stickyKey, stickyOffset) {
        derivedStateOf {
            if (isExpectingStickyChange && stickyKey != null) {
                // While a sticky change is pending, the list counts as at the bottom only if the anchor stays put.
                visibleItems.value.any { it.index == stickyKey } && lastVisibleInfo?.offset == stickyOffset
            } else {
                lastVisibleIndex == 0
            }
        }
    }

    // The finally block clears the flag even when the scroll is cancelled because the effect
    // restarted.
    suspend fun runScrollToBottom(block: suspend () -> Unit) {
        isUserUpscrolled = true
        try {
            block()
        } finally {
            isUserUpscrolled = false
        }
    }

    // Recomputed when a scroll starts and again when it stops.
    LaunchedEffect(lazyColumnListState.isScrollInProgress) {
        isImeScrolling.value = visibleItems.value.any(peekVisibleItem)
    }

    LaunchedEffect(lazyColumnListState.isScrollInProgress, lastVisibleIndex, bottomKey, stickyKey) {
        // The effect re-runs once scrolling stops, because isScrollInProgress is one of its keys.
        if (lazyColumnListState.isScrollInProgress) return@LaunchedEffect
        val (messageId, isEcho) = messageSummary(state.lastMessage)
        // Compared before recording, so each pass sees only changes since the previous one; the
        // first non-null key counts as a change.
        val bottomChanged = lastVisibleItemKey.value != bottomKey
        val stickyChanged = lastVisibleStickyKey.value != stickyKey
        lastVisibleItemKey.value = bottomKey
        lastVisibleStickyKey.value = stickyKey
        // Sticking also holds for the sender's own pending echo, even when the list is not at the
        // bottom.
        isImeStickyEnabled.value = isAtBottom || (isSticking && isEcho && messageId != null)
        // lastVisibleIndex != 0 skips the scroll when already at the bottom; a null index (nothing
        // laid out) still allows it.
        val shouldScroll = !isUserUpscrolled && !isPlayingAudio && !isImeScrolling.value &&
            isImeStickyEnabled.value && (bottomChanged || stickyChanged) && lastVisibleIndex != 0
        // Tells the caller whether this pass started a scroll.
        isImeDismissing.value = shouldScroll
        if (shouldScroll) {
            runScrollToBottom {
                if (isExpectingStickyChange && stickyKey != null) {
                    scrollToIndex(
                        lazyColumnListState,
                        stickyKey,
                        lazyColumnListState.layoutInfo.viewportSize.height,
                    )
                } else {
                    lazyColumnListState.scrollToItem(0)
                }
            }
        }
    }

    return isAtBottom to isImeDismissing.value
}

/** Animates to nearby items and jumps to distant ones, keeping the target a fifth of the viewport from the edge. */
suspend fun scrollToIndex(state: LazyListState, index: Int, viewportHeight: Int) {
    // Falls back to the first visible index when nothing is laid out.
    val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: state.firstVisibleItemIndex
    // Distance to the nearer visible edge: with 20..30 visible and index 5, min(15, 25) = 15, so
    // it jumps.
    val distance = min(abs(state.firstVisibleItemIndex - index), abs(lastVisibleIndex - index))
    // A 1000 px viewport gives -200, which leaves the target a fifth of the viewport from the
    // edge.
    val scrollOffset = -(viewportHeight * 0.2f).roundToInt()
    if (distance <= 10) {
        state.animateScrollToItem(index, scrollOffset)
    } else {
        state.scrollToItem(index, scrollOffset)
    }
}

/** Returns the message id of [item] and whether it is a pending echo of an own message. */
fun messageSummary(item: ConversationItem.MessageItem?): Pair<String?, Boolean> {
    if (item is ConversationItem.MessageGroup) {
        // A group reports its last message; last() throws if the group is empty.
        return messageSummary(item.messages.last())
    }
    if (item != null) {
        return Pair(item.message.id, item.message.let { it.isFromMe && it.transactionId != null })
    }
    // A null item is never an echo, so the echo clause in the tracker cannot fire for it.
    return Pair(null, false)
}

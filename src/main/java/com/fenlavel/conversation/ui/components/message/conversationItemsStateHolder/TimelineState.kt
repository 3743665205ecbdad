package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.paging.PagingData
import com.fenlavel.messages.MessageMatcher
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow

/**
 * Sealed class representing the current state of the timeline.
 * This models the lifecycle of loading messages.
 */
internal sealed class TimelineState {
    /**
     * Initial state before anything is loaded.
     */
    data object Loading : TimelineState()

    /**
     * State while the timeline is being queried.
     */
    data object Querying : TimelineState()

    /**
     * Common properties shared by all loaded timeline states.
     */
    internal sealed class LoadedTimelineState : TimelineState() {
        /**
         * Every loaded variant exposes these members, so callers can read them through
         * LoadedTimelineState without checking whether the items are a fixed list or a paging
         * flow.
         */
        abstract val timelineId: String
        abstract val targetMessageBelow: Boolean
        /**
         * Both variants carry these bottom items next to their own items, whether those come as a
         * list or a flow.
         */
        abstract val fixedBottomMessages: ImmutableList<ConversationItem>
        abstract val pendingDeduplicationIds: ImmutableSet<String>
        abstract val reNavigationCount: Int
    }

    /**
     * One-shot loaded state holding a fixed list of items.
     */
    internal data class LoadedOneshot(
        val items: ImmutableList<ConversationItem>,
        val requestedItemCount: Int = 100,
        val loadedOffset: Int,
        override val timelineId: String,
        val targetMessageOffset: Int?,
        val targetMessageOrder: Long?,
        override val targetMessageBelow: Boolean,
        val targetMessageIsLastRead: Boolean,
        override val fixedBottomMessages: ImmutableList<ConversationItem>,
        override val pendingDeduplicationIds: ImmutableSet<String>,
        override val reNavigationCount: Int,
    ) : LoadedTimelineState()

    /**
     * Paging state whose items come from a flow of paging data.
     */
    internal data class LoadedPaging(
        val items: Flow<PagingData<ConversationItem>>,
        val targetMessageKey: MessageMatcher?,
        val pagingStartOffset: Int,
        override val timelineId: String,
        val targetMessageOffset: Int?,
        val targetMessageOrder: Long?,
        override val targetMessageBelow: Boolean,
        val targetMessageIsLastRead: Boolean,
        override val fixedBottomMessages: ImmutableList<ConversationItem>,
        override val pendingDeduplicationIds: ImmutableSet<String>,
        override val reNavigationCount: Int,
    ) : LoadedTimelineState()
}

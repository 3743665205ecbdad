/*
 * Maps each page of sorted message parts to conversation items through applyPagingUpdate, and
 * moves the holder to the main timeline when one of its items first appears. Both BooleanRef flags
 * belong to the caller and persist between calls, so the timeline switch and onOneshotLoaded take
 * effect at most once while the same flags are passed in.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.paging.PagingData
import androidx.paging.map
import com.fenlavel.conversation.ui.ConversationScrollTarget
import com.fenlavel.database.persistent.messages.SortedMessageParts
import com.fenlavel.messages.MessageRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import logging.Logger

private fun PagingConversationItemsStateHolder<SortedMessageParts>.observeMessageUpdatesPagingFlow(
    pagingData: PagingData<SortedMessageParts>,
    pending: List<SortedMessageParts>,
    isMainTimeline: Ref.BooleanRef,
    pagingStartingPoint: MessageRepository.PagingMessagesStartingPoint,
    startingPoint: ConversationScrollTarget,
    didRunOnOneshotLoaded: Ref.BooleanRef,
    onOneshotLoaded: () -> Unit,
): PagingData<ConversationItem> {
    Logger.tag(TAG)
    Logger.verbose("Updated paging data")

    return pagingData.map { item ->
        // An empty footer id means the item belongs to the main timeline
        if (!isMainTimeline.element && item.footer.id == "") {
            Logger.tag(TAG)
            Logger.info("Detected timelineId switch from ${pagingStartingPoint.timelineId} to main, switching")

            // The flag is set only in the LoadedPaging branch, so in any other state the switch is
            // tried again on the next main-timeline item.
            timelineState.update {
                if (it is TimelineState.LoadedPaging) {
                    isMainTimeline.element = true
                    it.copy(targetMessageKey = null)
                } else {
                    Logger.tag(TAG)
                    Logger.warn("Could not switch timeline ID yet, unexpected state ${it::class.java}")
                    it
                }
            }
        }

        applyPagingUpdate(
            messageParts = item,
            initialScrollTarget = startingPoint,
            paginationStartingPoint = pagingStartingPoint,
            oldDataSenderNames =
                pending.map { messageParts ->
                    getSenderName(messageParts.footer)
                },
            null,
        )
    }.also {
        // Runs as soon as the mapping is set up, before any item is transformed; setting the flag
        // before the call stops a second call even if the callback re-enters.
        if (!didRunOnOneshotLoaded.element) {
            Logger.tag("ConvoLoad")
            Logger.debug("Kicking onOneshotLoaded late")

            didRunOnOneshotLoaded.element = true

            onOneshotLoaded()
        }
    }
}

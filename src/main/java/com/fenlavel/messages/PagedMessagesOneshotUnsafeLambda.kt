/*
 * Wraps one suspending DAO call as a no-argument function returning the rooms' messages from
 * updateVisibilityBatch, keyed by the starting point and its initial offset.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageEntity

/** Loads messages starting from the given point without a page limit. */
internal class PagedMessagesOneshotUnsafeLambda(
    private val messageDao: MessageDao4,
    private val roomIds: List<String>,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
) : suspend () -> List<MessageEntity> {
    /**
     * Unlike the safe variant, no thresholdScrollIndex is passed, so only the DAO decides the
     * result size.
     */
    override suspend operator fun invoke(): List<MessageEntity>  =
        messageDao.updateVisibilityBatch(
            roomIds = roomIds,
            lastMergedRoomStateKey = MessageRepository.getStartingPointKey(startingPoint),
            hideDeletedMessages = hideDeletedMessages,
            initialOffset = startingPoint.initialOffset,
        )
}

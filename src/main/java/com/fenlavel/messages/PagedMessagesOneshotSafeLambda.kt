/*
 * Wraps one suspending DAO call as a no-argument function: each call turns the starting point into
 * a key with MessageRepository.getStartingPointKey and asks updateVisibility for the listed rooms'
 * messages.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.messages.MessageEntity

/** Loads one page of messages, at most 100, starting from the given point. */
internal class PagedMessagesOneshotSafeLambda(
    private val messageDao: MessageDao4,
    private val roomIds: List<String>,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
) : suspend () -> List<MessageEntity> {
    /**
     * Every call queries again with the same arguments, passing 100 as thresholdScrollIndex and
     * the starting point's initial offset.
     */
    override suspend operator fun invoke(): List<MessageEntity> =
        messageDao.updateVisibility(
            roomIds = roomIds,
            lastMergedRoomStateKey = MessageRepository.getStartingPointKey(startingPoint),
            hideDeletedMessages = hideDeletedMessages,
            thresholdScrollIndex = 100,
            initialOffset = startingPoint.initialOffset,
        )
}

package com.fenlavel.messages

/**
 * Counts the messages of [roomIds] from [startingPoint] for the reactive pager, up to [countLimit].
 */
internal class PagedMessagesReactiveCount(
    private val repository: MessageRepository,
    private val roomIds: List<String>,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
    private val countLimit: Int,
) : suspend () -> Int {
    /**
     * countLimit goes straight to the DAO. This class adds no cap, offset or paging of its own.
     */
    override suspend operator fun invoke() =
        repository.messageDao.countLimitOffsetMessages(roomIds, getStartingPointKey(startingPoint), startingPoint.timelineId, hideDeletedMessages, false, countLimit)
}

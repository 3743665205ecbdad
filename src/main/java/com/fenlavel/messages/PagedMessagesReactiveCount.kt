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
) {
    /**
     * countLimit goes straight to the DAO. This class adds no cap, offset or paging of its own.
     */
    suspend operator fun invoke() =
        repository.messageDao.countByStatus(roomIds, getStartingPointKey(startingPoint), hideDeletedMessages, countLimit)
}

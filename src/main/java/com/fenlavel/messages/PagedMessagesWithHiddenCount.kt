package com.fenlavel.messages

/**
 * Counts messages in roomIds, passing countLimit straight to countMessagesByIds.
 */
internal class PagedMessagesWithHiddenCount(
    private val repository: MessageRepository,
    private val roomIds: List<String>,
    private val countLimit: Int,
) {
    suspend operator fun invoke() =
        repository.messageDao.countMessagesByIds(roomIds, countLimit)
}

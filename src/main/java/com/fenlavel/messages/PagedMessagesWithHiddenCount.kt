package com.fenlavel.messages

/**
 * Counts messages in roomIds, passing countLimit straight to the DAO's count.
 */
internal class PagedMessagesWithHiddenCount(
    private val repository: MessageRepository,
    private val roomIds: List<String>,
    private val countLimit: Int,
) : suspend () -> Int {
    override suspend operator fun invoke() =
        repository.messageDao.countLimitOffsetMessages(roomIds, "", null, false, true, countLimit)
}

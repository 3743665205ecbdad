package com.fenlavel.messages

import com.fenlavel.messages.MessageRepository.PagingMessagesStartingPoint
import androidx.paging.PagingSource
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import java.util.concurrent.atomic.AtomicReference

// Creates the paging source for the hidden-inclusive message pager and remembers it in the holder.
internal class PagedMessagesWithHiddenReactiveProvider(
    val pagerHolder: AtomicReference<PagingSource<Int, PagingMessageItemWithThreadInfo>?>,
    val allIds: List<String>,
    val startingPoint: PagingMessagesStartingPoint,
    val messageRepository: MessageRepository,
) : () -> BeeperLimitOffsetPagingSource<PagingMessageItemWithThreadInfo> {

    override fun invoke(): BeeperLimitOffsetPagingSource<PagingMessageItemWithThreadInfo> {
        val beeperLimitOffsetPagingSource = BeeperLimitOffsetPagingSource(
            "MessagePagingWithHiddenReactive",
            { item -> MessageMapper(1).invoke(item) as String },
            PagedMessagesWithHiddenLoader(allIds, startingPoint, messageRepository),
        )
        // Every call builds a new source and overwrites the holder, so the holder always refers to
        // the most recently created source.
        pagerHolder.set(beeperLimitOffsetPagingSource)
        return beeperLimitOffsetPagingSource
    }
}

/**
 * The with-hidden pager's loader (offset, limit, ascending: always null): the page at the offset
 * with hidden messages shown (a merged chat's over all its rooms' timelines, else the starting
 * point's timeline), the offset as the page's front gap, and the number of such rows (counted up to
 * 1000 or twice the limit).
 */
internal class PagedMessagesWithHiddenLoader(
    private val roomIds: List<String>,
    private val startingPoint: PagingMessagesStartingPoint,
    private val repository: MessageRepository,
) : suspend (Int, Int, Boolean?) -> Triple<Int, Int, List<PagingMessageItemWithThreadInfo>> {
    override suspend fun invoke(offset: Int, limit: Int, ascending: Boolean?): Triple<Int, Int, List<PagingMessageItemWithThreadInfo>> {
        val countLimit = maxOf(1000, limit * 2)
        if (!hasMultipleItems(roomIds)) {
            val total = repository.messageDao.countLimitOffsetMessages(roomIds, "", startingPoint.timelineId, false, true, countLimit)
            return Triple(total, offset, repository.messageDao.getLimitOffsetMessagesWithHidden(roomIds, startingPoint.timelineId, limit, offset))
        }
        val total = roomIds.traceMergedChatMessageDataAccessWithDefaults(
            traceOperation = "reactive.countPagedMessagesWithHidden",
            limit = countLimit,
            mapper = { count: Int -> "count=$count" },
            dataAccess = PagedMessagesWithHiddenCount(repository, roomIds, countLimit),
        )
        val page = roomIds.traceMergedChatMessageDataAccessWithDefaults(
            traceOperation = "reactive.getLimitOffsetMessagesWithHiddenMergedChat",
            limit = limit,
            offset = offset,
            mapper = { rows: List<PagingMessageItemWithThreadInfo> -> describeRowCount(rows) },
        ) { repository.messageDao.getLimitOffsetMessagesWithHiddenForRooms(roomIds, limit, offset) }
        return Triple(total, offset, page)
    }
}

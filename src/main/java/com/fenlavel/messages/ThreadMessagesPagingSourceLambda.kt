/*
 * Loads one page of thread messages as a Triple of count, offset and rows. The rows always come
 * from fetchThreadMessages, and a requested count runs first with a cap, taking the traced merged
 * path or a direct DAO query. The loader class binds the query arguments once and always asks for
 * the count.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo
import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo

/** Loads a single page of reactive thread messages. */
internal suspend fun loadThreadMessagesPage(
    offset: Int,
    limit: Int,
    withCount: Boolean,
    roomIds: List<String>,
    replyThreadId: String,
    startingPoint: MessageRepository.PagingMessagesStartingPoint,
    hideDeletedMessages: Boolean,
    repository: MessageRepository,
): Triple<Int, Int, List<PagingMessageItemWithoutThreadInfo>> {
    val merged = hasMultipleItems(roomIds)
    // The fetch is held as a lambda so both return paths share one fetch built from the same
    // arguments, and it runs after any count.
    val fetchMessages: suspend () -> List<PagingMessageItemWithoutThreadInfo> = {
        fetchThreadMessages(
            merged = merged,
            roomIds = roomIds,
            replyThreadId = replyThreadId,
            startingPoint = startingPoint,
            hideDeletedMessages = hideDeletedMessages,
            limit = limit,
            offset = offset,
            repository = repository,
        )
    }

    if (!withCount) {
        // -1 marks that no count was taken, and the offset is passed back unchanged.
        return Triple(-1, offset, fetchMessages())
    }

    // The count cap is at least 1000 and grows with page size, so a limit of 30 gives 1000 and a
    // limit of 800 gives 1600.
    val countLimit = maxOf(1000, limit * 2)
    val count =
        if (!merged) {
            // The non-merged count, like the non-merged fetch, filters by the starting point's
            // timelineId.
            repository.messageDao.countThreadMessages(
                replyThreadId = replyThreadId,
                roomIds = roomIds,
                probe = startingPoint.getStartingPointKey(),
                timelineId = startingPoint.timelineId,
                hideDeletedMessages = hideDeletedMessages,
                limit = countLimit,
            )
        } else {
            traceMergedChatMessageDataAccessWithDefaults(
                operation = "reactive.countPagedThreadMessages",
                key = "$replyThreadId/${startingPoint.initialMessageKey}",
                roomIds = roomIds,
                hideDeletedMessages = hideDeletedMessages,
                limit = countLimit,
                describeResult = { it.describeCount() },
            ) {
                // The merged count goes through countThreadMessages, which passes a null timeline
                // id.
                countThreadMessages(
                    repository = repository,
                    replyThreadId = replyThreadId,
                    roomIds = roomIds,
                    startingPoint = startingPoint,
                    hideDeletedMessages = hideDeletedMessages,
                    countLimit = countLimit,
                )
            }
        }

    return Triple(count, offset, fetchMessages())
}

/**
 * Builds the trace text for a count, for example "count=42".
 */
private fun Int.describeCount(): String = "count=$this"

/** The thread pager's loader (offset, limit, ascending: always null); the total is read each time. */
internal class ThreadMessagesPageLoader(
    private val roomIds: List<String>,
    private val replyThreadId: String,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
    private val repository: MessageRepository,
) : suspend (Int, Int, Boolean?) -> Triple<Int, Int, List<PagingMessageItemWithoutThreadInfo>> {
    /**
     * ascending is ignored and withCount is always true, so every page load runs the count query
     * again.
     */
    override suspend fun invoke(offset: Int, limit: Int, ascending: Boolean?) =
        loadThreadMessagesPage(offset, limit, true, roomIds, replyThreadId, startingPoint, hideDeletedMessages, repository)
}

/** A thread page's row: the message with its reactions, poll responses and scheduled send. */
internal fun PagingMessageItemWithThreadInfo.withoutThreadInfo(): PagingMessageItemWithoutThreadInfo =
    PagingMessageItemWithoutThreadInfo(message, reactionsUnfiltered, pollResponsesUnfiltered, scheduledSendInfo)

/*
 * Picks between an untraced DAO page query and a traced merged-chat query. Both paths end in
 * getLimitOffsetMessagesSafe with the same room ids, starting-point key, timeline id, limit and
 * offset.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo

/**
 * Fetches one page of messages for the reactive pager.
 *
 * Merged chats go through the traced merged-chat data access; a single chat queries the DAO directly.
 */
internal class PagedMessagesReactiveFetch(
    private val merged: Boolean,
    private val repository: MessageRepository,
    private val roomIds: List<String>,
    private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
    private val hideDeletedMessages: Boolean,
    private val limit: Int,
    private val offset: Int,
) {
    suspend operator fun invoke(): List<PagingMessageItemWithThreadInfo> {
        // With merged false, the DAO is queried directly and neither trace call is made.
        if (!merged) {
            return repository.messageDao.getLimitOffsetMessagesSafe(
                roomIds,
                getStartingPointKey(startingPoint),
                startingPoint.timelineId,
                hideDeletedMessages,
                limit,
                offset,
            )
        }

        // The probe and the traced data access below both receive this one operation name.
        val traceOperation = "reactive.getLimitOffsetMessagesSafeMergedChat"
        // The probe runs first and its result is discarded, so only the traced data access
        // supplies the returned rows.
        repository.traceMergedChatMessageEntityProbe(
            roomIds = roomIds,
            operationName = traceOperation,
            startingPoint = startingPoint,
            hideDeletedMessages = hideDeletedMessages,
            limit = limit,
            offset = offset,
        )
        // The mapper hands the rows to describeRowCount. The rows come from
        // PagedMessagesReactiveFetchPage, which makes the same DAO call as the single-chat branch.
        return roomIds.traceMergedChatMessageDataAccessWithDefaults(
            traceOperation = traceOperation,
            initialMessageKey = startingPoint.initialMessageKey?.toString(),
            hideDeletedMessages = hideDeletedMessages,
            limit = limit,
            offset = offset,
            mapper = { rows: List<PagingMessageItemWithThreadInfo> -> describeRowCount(rows) },
            dataAccess = PagedMessagesReactiveFetchPage(repository, roomIds, startingPoint, hideDeletedMessages, limit, offset),
        )
    }
}

/*
 * Resolves a message's timeline index with hidden messages included. Several rooms go through the
 * traced merged-chat query, and one room goes to getMessageIndexWithHidden. Only the trace
 * operation name sets it apart from startingPointForTimestampWithHidden, since both reach the same
 * DAO queries.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

suspend fun MessageDao.startingPointWithHiddenLookup(
    roomIds: List<String>,
    originalId: String,
): MessageIndexInTimeline {
    return if (roomIds.hasMultipleItems()) {
        traceMergedChatMessageDataAccess(
            roomIds = roomIds,
            operation = "getMessageIndexWithHiddenMergedChat",
            key = originalId,
            limit = 1000,
            keyMapper = { traceDescription(it) },
            block = { startingPointWithHiddenRooms(roomIds, originalId) },
        )
    } else {
        getMessageIndexWithHidden(roomIds, originalId)
    }
}

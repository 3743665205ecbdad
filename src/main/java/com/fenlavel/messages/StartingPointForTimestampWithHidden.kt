/*
 * Finds the timeline index of a message with hidden messages counted. Several rooms go through a
 * traced merged-chat query, and one room goes directly to getMessageIndexWithHidden.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

suspend fun MessageDao.startingPointForTimestampWithHidden(
    roomIds: List<String>,
    originalId: String,
): MessageIndexInTimeline {
    return if (roomIds.hasMultipleItems()) {
        // Unlike the timestamp lookup, this call passes no hideDeleted flag. The limit of 1000
        // goes only to the trace call, not to either DAO query.
        traceMergedChatMessageDataAccess(
            roomIds = roomIds,
            operation = "getMessageIndexWithHiddenMergedChatForTimestamp",
            key = originalId,
            limit = 1000,
            keyMapper = { traceDescription(it) },
            block = { startingPointForTimestampWithHiddenRooms(roomIds, originalId) },
        )
    } else {
        getMessageIndexWithHidden(roomIds, originalId)
    }
}

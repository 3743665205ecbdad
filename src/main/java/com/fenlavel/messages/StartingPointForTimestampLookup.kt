/*
 * Finds the timeline index to start from when jumping by timestamp to a message. Several rooms use
 * a merged-chat query wrapped in tracing, and a single room uses a plain query. Both branches pass
 * hideDeleted through unchanged and use a limit of 1000.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

suspend fun MessageDao.startingPointForTimestampLookup(
    roomIds: List<String>,
    safeInitialMessageId: String,
    hideDeleted: Boolean,
): MessageIndexInTimeline {
    // Merged chats go through the traced lookup; a single room is queried directly.
    return if (roomIds.hasMultipleItems()) {
        // The trace records the operation name, the message id as its key and the same limit of
        // 1000. The actual query runs in the block.
        traceMergedChatMessageDataAccess(
            roomIds = roomIds,
            operation = "getMessageIndexMergedChatForTimestamp",
            key = safeInitialMessageId,
            hideDeleted = hideDeleted,
            limit = 1000,
            keyMapper = { traceDescription(it) },
            block = {
                startingPointForTimestampRooms(
                    roomIds = roomIds,
                    safeInitialMessageId = safeInitialMessageId,
                    hideDeleted = hideDeleted,
                )
            },
        )
    } else {
        // The whole roomIds list is passed here, even though this branch serves a single room.
        getMessageIndexForTimestamp(roomIds, safeInitialMessageId, hideDeleted, 1000)
    }
}

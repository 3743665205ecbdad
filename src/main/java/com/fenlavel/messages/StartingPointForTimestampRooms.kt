/*
 * Runs the merged-chat timestamp index query for the listed rooms with a fixed limit of 1000. It
 * serves as the traced block of startingPointForTimestampLookup.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

internal suspend fun MessageDao.startingPointForTimestampRooms(
    roomIds: List<String>,
    safeInitialMessageId: String,
    hideDeleted: Boolean,
): MessageIndexInTimeline = getMessageIndexMergedChatForTimestamp(roomIds, safeInitialMessageId, hideDeleted, 1000)

/*
 * Runs getMessageIndexWithHiddenMergedChat for the given rooms and message id. It serves as the
 * traced block of startingPointWithHiddenLookup.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

internal suspend fun MessageDao.startingPointWithHiddenRooms(
    roomIds: List<String>,
    originalId: String,
): MessageIndexInTimeline = getMessageIndexWithHiddenMergedChat(roomIds, originalId)

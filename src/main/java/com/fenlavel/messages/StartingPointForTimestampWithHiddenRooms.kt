/*
 * Queries the hidden-inclusive merged-chat index for several rooms. It serves as the traced block
 * of startingPointForTimestampWithHidden.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

internal suspend fun MessageDao.startingPointForTimestampWithHiddenRooms(
    roomIds: List<String>,
    originalId: String,
): MessageIndexInTimeline = getMessageIndexWithHiddenMergedChat(roomIds, originalId)

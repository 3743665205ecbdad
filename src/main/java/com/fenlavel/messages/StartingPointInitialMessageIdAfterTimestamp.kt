/*
 * Returns the oldest message after the timestamp across the listed rooms, hidden ones included, or
 * null when none matches. The DAO takes the timestamp first.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity

internal suspend fun MessageDao.startingPointInitialMessageIdAfterTimestamp(
    roomIds: List<String>,
    messageTimestamp: Long,
): MessageEntity? = getOldestMessageAfterTimestampWithHiddenMergedChat(messageTimestamp, roomIds)

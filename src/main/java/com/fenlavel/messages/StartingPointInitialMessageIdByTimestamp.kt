/*
 * Looks up a message entity from a timestamp across the listed rooms, hidden ones included, and
 * yields null when nothing matches. The DAO takes the timestamp first.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity

internal suspend fun MessageDao.startingPointInitialMessageIdByTimestamp(
    roomIds: List<String>,
    messageTimestamp: Long,
): MessageEntity? = getMessageIndexFromTimestampWithHiddenMergedChat(messageTimestamp, roomIds)

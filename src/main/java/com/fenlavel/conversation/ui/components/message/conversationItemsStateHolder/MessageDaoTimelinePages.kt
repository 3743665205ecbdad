package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity

// The pages the conversation items state holder reads, in the message DAO's page query (newest
// first; hidden kinds left out, deleted messages kept). The rooms' main timeline has the id "".

/** The rooms' newest messages of the main timeline, skipping offset of them. */
suspend fun MessageDao.getLatestMessages(roomIds: List<String>, limit: Long, offset: Long): List<MessageEntity> =
    getLimitOffsetMessageEntities(roomIds, "", "", false, limit.toInt(), offset.toInt())

/**
 * The event and the messages older than it in its timeline (at most limit, skipping offset of
 * them); empty when the event is not stored.
 */
suspend fun MessageDao.getMessagesBefore(eventId: String, roomIds: List<String>, limit: Long, offset: Long): List<MessageEntity> {
    val index = getMessageIndexInTimeline(roomIds, eventId, false) ?: return emptyList()
    return getLimitOffsetMessageEntities(roomIds, "", index.timelineId ?: "", false, limit.toInt(), index.messageIndex + offset.toInt())
}

/**
 * The messages newer than the event in its timeline, the nearest limit of them (skipping offset of
 * them next to the event); empty when the event is not stored.
 */
suspend fun MessageDao.getMessagesAfter(eventId: String, roomIds: List<String>, limit: Long, offset: Long): List<MessageEntity> {
    val index = getMessageIndexInTimeline(roomIds, eventId, false) ?: return emptyList()
    val end = index.messageIndex - offset.toInt()
    val start = maxOf(0, end - limit.toInt())
    if (end <= start) return emptyList()
    return getLimitOffsetMessageEntities(roomIds, "", index.timelineId ?: "", false, end - start, start)
}

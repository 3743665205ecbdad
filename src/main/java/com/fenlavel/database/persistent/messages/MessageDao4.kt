/*
 * Declares the message, reaction and draft storage operations as one interface. One-shot reads and
 * writes are suspend functions, so they must be called from a coroutine. The observe methods
 * return Flows that callers collect instead of calling once. Rooms are keyed by roomId or chatId,
 * messages by originalId or a numeric rowId, and a message's place in a room by a Long `order`.
 */
package com.fenlavel.database.persistent.messages

import kotlinx.coroutines.flow.Flow

interface MessageDao4 {
    /** The count the dev tools show as pending pagination, again on every change. */
    fun observeMessagesFlow(): Flow<Int>

    /**
     * Repairs successful redactions that were left rendered as still sending; the number of rows
     * repaired (the upgrade handler's one-time repair).
     */
    suspend fun countAll(): Int

    /**
     * Many parameters share the String type, so swapping eventId and roomId still compiles.
     * loadMessagesAfter, loadMessagesAround and loadThreadMessages take the same parameter order.
     */
    suspend fun loadMessagesBefore(limit: Int, roomId: String, eventId: String, types: List<String>, inclusive: Boolean): List<MessageEntity>

    /**
     * Here types comes before roomId, while searchInRoom takes roomId first with otherwise the
     * same parameters.
     */
    suspend fun searchMessagesPaged(types: List<String>, roomId: String, query: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity>

    /**
     * This takes a list of ids rather than a roomId, unlike findAfterOrder, and order comes before
     * ids.
     */
    suspend fun findByIdsAfterOrder(order: Long, ids: List<String>): List<MessageEntity>

    /**
     * Here ids comes before roomId, while deleteMessageInRoom takes roomId first.
     */
    suspend fun deleteMessagesInRoom(ids: List<String>, roomId: String)

    suspend fun findMessagesPaged(ids: List<String>, limit: Int, offset: Int): List<MessageEntity>

    /**
     * All three parameters are Strings, so named arguments guard against passing the content as an
     * id.
     */
    suspend fun updateMessageContent(roomId: String, originalId: String, content: String)

    fun observeAllMessages(): Flow<List<MessageEntity>>

    /**
     * This is keyed by rowId rather than originalId, so the caller needs the Long row id, such as
     * the one insertMessageGetRowId returns.
     */
    suspend fun updateEchoState(rowId: Long, echoState: LocalEchoState)

    /**
     * This gives only a Boolean; findAtOrder returns the row itself, or null.
     */
    suspend fun existsAtOrder(order: Long, roomId: String): Boolean

    suspend fun deleteDraft(chatId: String)

    /**
     * Here types comes first and roomId last, while deleteInOrderRange has no types parameter.
     */
    suspend fun findInOrderRange(types: List<String>, startOrder: Long, endOrder: Long, roomId: String): List<MessageEntity>

    /**
     * LastMessageIdQuery applies a fixed type exclusion and an order bound, but this method takes
     * its type list from the caller and returns a nullable id.
     */
    suspend fun findLastMessageId(roomId: String, types: List<String>): String?

    suspend fun updateRelation(roomId: String, originalId: String, relatesToId: String, relationType: String, senderId: String)

    /**
     * This is not suspend: it returns a Flow of whole lists that callers collect.
     */
    fun observeMessages(roomId: String, types: List<String>): Flow<List<MessageEntity>>

    suspend fun findMessagesPage(types: List<String>, roomId: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity>

    /**
     * This is a one-shot read, and the result is nullable; observeDraft gives the same DraftEntity
     * as a Flow.
     */
    suspend fun findDraft(chatId: String): DraftEntity?

    suspend fun findAtOrder(order: Long, roomId: String): MessageEntity?

    suspend fun updateSendStatus(originalId: String, failed: Boolean, errorCode: Int?, roomId: String)

    /**
     * Progress is a Float keyed by roomId and originalId, matching updateDownloadProgress.
     */
    suspend fun updateUploadProgress(roomId: String, originalId: String, progress: Float)

    /**
     * This takes the same parameter list as findUnreadMessages but returns a count.
     */
    suspend fun countUnreadMessages(roomId: String, types: List<String>, userId: String, includeMentions: Boolean): Int

    /**
     * findMessagesBetween takes the same parameters, and findMessagesBetweenPaged adds an offset
     * after limit.
     */
    suspend fun countMessagesBetween(roomId: String, types: List<String>, fromId: String, toId: String, inclusive: Boolean, limit: Int): Int

    suspend fun loadMessagesAfter(limit: Int, roomId: String, eventId: String, types: List<String>, inclusive: Boolean): List<MessageEntity>

    suspend fun findByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): List<MessageEntity>

    /**
     * The result is nullable, so callers must handle the case where no due time is returned.
     */
    suspend fun findNextExpiry(): Long?

    fun observeMessagesByIds(ids: List<String>): Flow<List<MessageEntity>>

    /**
     * This takes no room parameter, unlike countMessagesInRoom.
     */
    suspend fun countMessages(): Int

    suspend fun deleteInOrderRange(startOrder: Long, endOrder: Long, roomId: String)

    suspend fun loadMessagesAround(limit: Int, roomId: String, eventId: String, types: List<String>, inclusive: Boolean): List<MessageEntity>

    suspend fun deleteRoomMessages(roomId: String)

    suspend fun deleteAllMessages()

    /**
     * Each ExpiredMessageInfo carries a rowId, which matches the Long keys that deleteByRowIds and
     * findByRowIds take.
     */
    suspend fun findExpiredMessages(timestamp: Long): List<ExpiredMessageInfo>

    suspend fun findReplyTarget(originalId: String): MessageEntity?

    suspend fun insertMessage(message: MessageEntity)

    /**
     * This takes a list, while insertMessage takes one entity and insertMessageGetRowId also
     * returns the new row id.
     */
    suspend fun insertMessages(messages: List<MessageEntity>)

    suspend fun updateMessages(messages: List<MessageEntity>)

    suspend fun findThreadRoot(originalId: String): MessageEntity?

    fun observeDraft(chatId: String): Flow<DraftEntity?>

    /**
     * The parameters match findMessagesBetween, with offset added last for paging.
     */
    suspend fun findMessagesBetweenPaged(roomId: String, types: List<String>, fromId: String, toId: String, inclusive: Boolean, limit: Int, offset: Int): List<MessageEntity>

    suspend fun updateExpiry(roomId: String, originalId: String, expiry: Long, dueTime: Long)

    /**
     * The list form of deleteByRowId.
     */
    suspend fun deleteByRowIds(rowIds: List<Long>)

    suspend fun countMessagesInRoom(roomId: String): Int

    suspend fun loadThreadMessages(limit: Int, roomId: String, threadRootId: String, types: List<String>, inclusive: Boolean): List<MessageEntity>

    suspend fun findByOriginalIds(originalIds: List<String>): List<MessageEntity>

    /**
     * The parameters come in the same order as ReplyCountUpdater's constructor fields, but the
     * order is not the same: threadRootId, replyCount, roomId there.
     */
    suspend fun updateReplyCount(replyCount: Int, threadRootId: String, roomId: String)

    suspend fun findFirstMessageId(roomId: String, types: List<String>): String?

    suspend fun findLatestMessage(roomId: String): MessageEntity?

    suspend fun findByIdsBeforeOrder(order: Long, ids: List<String>): List<MessageEntity>

    /**
     * The annotation carries an empty message, so callers get a deprecation warning without a
     * named replacement.
     */
    @Deprecated("")
    suspend fun getMessagesInRoom(roomId: String): List<MessageEntity>

    suspend fun findOldestMessage(roomId: String): MessageEntity?

    suspend fun deleteReaction(roomId: String, reactionId: String)

    /**
     * This returns a nullable Long, so a room that yields no order gives null rather than a
     * default number.
     */
    suspend fun findLatestOrder(roomId: String): Long?

    suspend fun trimMessages(roomIds: List<String>, keepCount: Int): Int

    /**
     * The result comes as a single list, with no limit or offset.
     */
    suspend fun findMessagesOfTypes(roomId: String, types: List<String>, descending: Boolean): List<MessageEntity>

    suspend fun countMediaByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): Int

    suspend fun countByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): Int

    suspend fun findById(originalId: String): MessageEntity?

    suspend fun updateTimestamp(roomId: String, originalId: String, timestamp: Long)

    /**
     * The single-entity form of updateMessages.
     */
    suspend fun updateMessage(message: MessageEntity)

    suspend fun updateMessageSender(roomId: String, originalId: String, senderId: String)

    suspend fun findByOriginalId(originalId: String): MessageEntity?

    suspend fun deleteBeforeOrder(order: Long, roomId: String)

    /**
     * Reactions are observed separately from messages and come as ReactionEntity lists.
     */
    fun observeReactions(roomId: String, types: List<String>): Flow<List<ReactionEntity>>

    suspend fun deleteAfterOrder(order: Long, roomId: String)

    suspend fun countMessagesFrom(types: List<String>, roomId: String, limit: Int): Int

    /**
     * This gives only a Boolean, while findMessageInRoom takes the same two keys and returns the
     * row or null.
     */
    suspend fun hasMessage(roomId: String, originalId: String): Boolean

    suspend fun findByRowIds(rowIds: List<Long>): List<MessageEntity>

    suspend fun findUnreadMessages(roomId: String, types: List<String>, userId: String, includeMentions: Boolean): List<MessageEntity>

    suspend fun deleteReactions(roomId: String)

    suspend fun updateDownloadProgress(roomId: String, originalId: String, progress: Float)

    fun observeThread(roomId: String, types: List<String>): Flow<List<MessageEntity>>

    /**
     * This is keyed by the numeric row id, unlike deleteMessage, which takes an originalId.
     */
    suspend fun deleteByRowId(rowId: Long)

    suspend fun deleteMessage(originalId: String)

    suspend fun findAfterOrder(order: Long, roomId: String): MessageEntity?

    suspend fun findBeforeOrder(order: Long, roomId: String): MessageEntity?

    suspend fun findMessagesInRoom(ids: List<String>, roomId: String): List<MessageEntity>

    /**
     * This takes no room parameter.
     */
    suspend fun countPendingMessages(): Int

    suspend fun deleteMessageInRoom(roomId: String, originalId: String)

    suspend fun findMessageInRoom(roomId: String, originalId: String): MessageEntity?

    suspend fun findReactions(roomId: String): List<ReactionEntity>

    /** The reactions stored in [roomIds] to the events [eventIds]. */
    suspend fun findReactionsTo(roomIds: List<String>, eventIds: List<String>): List<ReactionEntity>

    /**
     * The signature matches observeMessages and observeThread: a roomId and a type list, returning
     * a Flow of lists.
     */
    fun observeMedia(roomId: String, types: List<String>): Flow<List<MessageEntity>>

    suspend fun findMessagesPageDescending(types: List<String>, roomId: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity>

    suspend fun findMessagesBetween(roomId: String, types: List<String>, fromId: String, toId: String, inclusive: Boolean, limit: Int): List<MessageEntity>

    suspend fun findInTimeRange(roomId: String, startTime: Long, endTime: Long, type: String): List<MessageEntity>

    /**
     * chatId here matches ReactionEntity.chatId, while most other methods name the same key
     * roomId.
     */
    suspend fun findReaction(chatId: String, reactionId: String): ReactionEntity?

    suspend fun summarizeRooms(roomIds: List<String>): MessagesSummary

    suspend fun insertReactions(reactions: List<ReactionEntity>)

    suspend fun searchInRoom(roomId: String, types: List<String>, query: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity>

    suspend fun findByEventId(eventId: String): MessageEntity?

    suspend fun clearUnsentMessages(roomId: String)

    suspend fun findMediaByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): List<MessageEntity>

    /**
     * The returned Long is the row id that updateEchoState, deleteByRowId and findByRowIds expect.
     */
    suspend fun insertMessageGetRowId(message: MessageEntity): Long

    suspend fun countInTimeRange(roomId: String, startTime: Long, endTime: Long): Int

    /**
     * Unlike most type-filtered methods, this one has roomId first, and the Boolean inverse comes
     * last.
     */
    suspend fun deleteMessagesOfTypes(roomId: String, types: List<String>, inverse: Boolean)

    suspend fun deleteByIdsAfterOrder(order: Long, ids: List<String>)

    /**
     * The parameters match findMessagesPage without its descending flag.
     */
    suspend fun findPageFrom(types: List<String>, roomId: String, limit: Int, offset: Int): List<MessageEntity>

    suspend fun deleteByIdsBeforeOrder(order: Long, ids: List<String>)

    suspend fun findByTransactionId(transactionId: String): MessageEntity?
}

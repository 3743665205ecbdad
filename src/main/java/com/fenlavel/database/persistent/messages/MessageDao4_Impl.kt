package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The database's implementation of MessageDao4 over the Messages, Reactions, Drafts and
 * MessagePagingState tables. Message rows are read and written through the messages DAO's row
 * reader and adapters (MessageDao_Impl), drafts through the drafts DAO (MessageDaoImpl); values are
 * bound as parameters. `types` are MessageContentType names; list arguments bind one value each.
 * Orders run by `order`, then timestamp; observed queries rerun when their tables change.
 */
class MessageDao4_Impl(private val __db: RoomDatabase) : MessageDao4 {
    private val rows = MessageDao_Impl(__db)
    private val drafts = MessageDaoImpl(__db)

    override fun observeMessagesFlow(): Flow<Int> =
        observe("MessagePagingState") { count("SELECT COUNT(*) FROM MessagePagingState WHERE isFullyPaged = 0") }

    /** The repair statement of MultiLambdaDispatcher's case 19, run inline; the rows it changed. */
    override suspend fun countAll(): Int =
        exec("\n        UPDATE Messages\n        SET echo_state = 'SENT'\n        WHERE echo_state = 'SENT_PENDING_SERVER_ECHO'\n        AND isDeleted = 1\n        AND lastDeletionId IS NOT NULL\n    ")

    override suspend fun loadMessagesBefore(limit: Int, roomId: String, eventId: String, types: List<String>, inclusive: Boolean): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} AND `order` ${if (inclusive) "<=" else "<"} ($ORDER_OF) ORDER BY $DESC LIMIT ?", roomId, types, roomId, eventId, limit)

    override suspend fun searchMessagesPaged(types: List<String>, roomId: String, query: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} AND text_content LIKE ? ORDER BY ${dir(descending)} LIMIT ? OFFSET ?", roomId, types, "%$query%", limit, offset)

    override suspend fun findByIdsAfterOrder(order: Long, ids: List<String>): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE originalId IN (${ph(ids)}) AND `order` > ? ORDER BY $ASC", ids, order)

    override suspend fun deleteMessagesInRoom(ids: List<String>, roomId: String) {
        exec("DELETE FROM Messages WHERE originalId IN (${ph(ids)}) AND roomId = ?", ids, roomId)
    }

    override suspend fun findMessagesPaged(ids: List<String>, limit: Int, offset: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE originalId IN (${ph(ids)}) ORDER BY $DESC LIMIT ? OFFSET ?", ids, limit, offset)

    override suspend fun updateMessageContent(roomId: String, originalId: String, content: String) {
        exec("UPDATE Messages SET text_content = ? WHERE roomId = ? AND originalId = ?", content, roomId, originalId)
    }

    override fun observeAllMessages(): Flow<List<MessageEntity>> = observe("Messages") { list("SELECT * FROM Messages ORDER BY $ASC") }

    override suspend fun updateEchoState(rowId: Long, echoState: LocalEchoState) {
        exec("UPDATE Messages SET echo_state = ? WHERE id = ?", echoState.name, rowId)
    }

    override suspend fun existsAtOrder(order: Long, roomId: String): Boolean =
        count("SELECT EXISTS(SELECT 1 FROM Messages WHERE `order` = ? AND roomId = ?)", order, roomId) != 0

    override suspend fun deleteDraft(chatId: String) = drafts.deleteMessage(chatId)

    override suspend fun findInOrderRange(types: List<String>, startOrder: Long, endOrder: Long, roomId: String): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} AND `order` BETWEEN ? AND ? ORDER BY $ASC", roomId, types, startOrder, endOrder)

    override suspend fun findLastMessageId(roomId: String, types: List<String>): String? =
        one("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY $DESC", roomId, types)?.originalId

    override suspend fun updateRelation(roomId: String, originalId: String, relatesToId: String, relationType: String, senderId: String) {
        exec(
            "UPDATE Messages SET beeper_relates_to_roomId = ?, beeper_relates_to_eventId = ?, beeper_relates_to_relationType = ?, senderContactId = ? " +
                "WHERE roomId = ? AND originalId = ?",
            roomId, relatesToId, relationType, senderId, roomId, originalId,
        )
    }

    override fun observeMessages(roomId: String, types: List<String>): Flow<List<MessageEntity>> =
        observe("Messages") { list("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY $ASC", roomId, types) }

    override suspend fun findMessagesPage(types: List<String>, roomId: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY ${dir(descending)} LIMIT ? OFFSET ?", roomId, types, limit, offset)

    override suspend fun findDraft(chatId: String): DraftEntity? = drafts.getDraft(chatId)

    override suspend fun findAtOrder(order: Long, roomId: String): MessageEntity? =
        one("SELECT * FROM Messages WHERE `order` = ? AND roomId = ?", order, roomId)

    override suspend fun updateSendStatus(originalId: String, failed: Boolean, errorCode: Int?, roomId: String) {
        exec(
            "UPDATE Messages SET echo_state = ?, echo_errorCode = ? WHERE originalId = ? AND roomId = ?",
            (if (failed) LocalEchoState.FAILURE else LocalEchoState.SENT).name, errorCode, originalId, roomId,
        )
    }

    override suspend fun updateUploadProgress(roomId: String, originalId: String, progress: Float) = setProgress(roomId, originalId, progress)

    override suspend fun countUnreadMessages(roomId: String, types: List<String>, userId: String, includeMentions: Boolean): Int =
        count("SELECT COUNT(*) FROM Messages WHERE ${unread(types)}", roomId, types, roomId, userId, includeMentions, "%$userId%")

    override suspend fun countMessagesBetween(roomId: String, types: List<String>, fromId: String, toId: String, inclusive: Boolean, limit: Int): Int =
        count("SELECT COUNT(*) FROM (SELECT id FROM Messages WHERE ${between(types, inclusive)} LIMIT ?)", roomId, types, roomId, fromId, roomId, toId, limit)

    override suspend fun loadMessagesAfter(limit: Int, roomId: String, eventId: String, types: List<String>, inclusive: Boolean): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} AND `order` ${if (inclusive) ">=" else ">"} ($ORDER_OF) ORDER BY $ASC LIMIT ?", roomId, types, roomId, eventId, limit)

    override suspend fun findByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY ${dir(descending)} LIMIT ?", roomId, types, limit)

    /** The earliest due time (timer start plus timer) of a running, not deleted expiry. */
    override suspend fun findNextExpiry(): Long? =
        long("SELECT MIN(expiry_timerStartedTs + expiry_timer) FROM Messages WHERE expiry_timerStartedTs > 0 AND expiry_timer > 0 AND isDeleted = 0")

    override fun observeMessagesByIds(ids: List<String>): Flow<List<MessageEntity>> =
        observe("Messages") { list("SELECT * FROM Messages WHERE originalId IN (${ph(ids)}) ORDER BY $ASC", ids) }

    override suspend fun countMessages(): Int = count("SELECT COUNT(*) FROM Messages")

    override suspend fun deleteInOrderRange(startOrder: Long, endOrder: Long, roomId: String) {
        exec("DELETE FROM Messages WHERE `order` BETWEEN ? AND ? AND roomId = ?", startOrder, endOrder, roomId)
    }

    /** Half the limit up to the event (with it when inclusive), the rest after it; oldest first. */
    override suspend fun loadMessagesAround(limit: Int, roomId: String, eventId: String, types: List<String>, inclusive: Boolean): List<MessageEntity> =
        loadMessagesBefore(limit / 2, roomId, eventId, types, inclusive).asReversed() + loadMessagesAfter(limit - limit / 2, roomId, eventId, types, false)

    override suspend fun deleteRoomMessages(roomId: String) {
        exec("DELETE FROM Messages WHERE roomId = ?", roomId)
    }

    override suspend fun deleteAllMessages() {
        exec("DELETE FROM Messages")
    }

    override suspend fun findExpiredMessages(timestamp: Long): List<ExpiredMessageInfo> = rows.findExpiredMessages(timestamp)

    override suspend fun findReplyTarget(originalId: String): MessageEntity? =
        one("SELECT * FROM Messages WHERE originalId = (SELECT inReplyToId FROM Messages WHERE originalId = ? LIMIT 1)", originalId)

    override suspend fun insertMessage(message: MessageEntity) = rows.insert(message)

    override suspend fun insertMessages(messages: List<MessageEntity>) = rows.insertAll(messages)

    override suspend fun updateMessages(messages: List<MessageEntity>) = rows.updateMessages(messages)

    override suspend fun findThreadRoot(originalId: String): MessageEntity? =
        one("SELECT * FROM Messages WHERE originalId = (SELECT threadId FROM Messages WHERE originalId = ? LIMIT 1)", originalId)

    override fun observeDraft(chatId: String): Flow<DraftEntity?> = observe("Drafts") { drafts.getDraft(chatId) }

    override suspend fun findMessagesBetweenPaged(
        roomId: String, types: List<String>, fromId: String, toId: String, inclusive: Boolean, limit: Int, offset: Int,
    ): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${between(types, inclusive)} ORDER BY $ASC LIMIT ? OFFSET ?", roomId, types, roomId, fromId, roomId, toId, limit, offset)

    /** The timer, and its start set so that it runs out at the due time. */
    override suspend fun updateExpiry(roomId: String, originalId: String, expiry: Long, dueTime: Long) {
        exec("UPDATE Messages SET expiry_timer = ?, expiry_timerStartedTs = ? WHERE roomId = ? AND originalId = ?", expiry, dueTime - expiry, roomId, originalId)
    }

    override suspend fun deleteByRowIds(rowIds: List<Long>) {
        exec("DELETE FROM Messages WHERE id IN (${ph(rowIds)})", rowIds)
    }

    override suspend fun countMessagesInRoom(roomId: String): Int = count("SELECT COUNT(*) FROM Messages WHERE roomId = ?", roomId)

    /** The thread's messages, oldest first; its root too when inclusive. */
    override suspend fun loadThreadMessages(limit: Int, roomId: String, threadRootId: String, types: List<String>, inclusive: Boolean): List<MessageEntity> =
        list(
            "SELECT * FROM Messages WHERE ${typed(types)} AND (threadId = ? OR (? AND originalId = ?)) ORDER BY $ASC LIMIT ?",
            roomId, types, threadRootId, inclusive, threadRootId, limit,
        )

    override suspend fun findByOriginalIds(originalIds: List<String>): List<MessageEntity> = rows.findMessagesByIds(originalIds)

    override suspend fun updateReplyCount(replyCount: Int, threadRootId: String, roomId: String) {
        exec("UPDATE Messages SET replyCount = ? WHERE originalId = ? AND roomId = ?", replyCount, threadRootId, roomId)
    }

    override suspend fun findFirstMessageId(roomId: String, types: List<String>): String? =
        one("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY $ASC", roomId, types)?.originalId

    override suspend fun findLatestMessage(roomId: String): MessageEntity? = rows.getLatestMessage(roomId)

    override suspend fun findByIdsBeforeOrder(order: Long, ids: List<String>): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE originalId IN (${ph(ids)}) AND `order` < ? ORDER BY $DESC", ids, order)

    @Deprecated("")
    override suspend fun getMessagesInRoom(roomId: String): List<MessageEntity> = list("SELECT * FROM Messages WHERE roomId = ? ORDER BY $ASC", roomId)

    override suspend fun findOldestMessage(roomId: String): MessageEntity? = one("SELECT * FROM Messages WHERE roomId = ? ORDER BY $ASC", roomId)

    override suspend fun deleteReaction(roomId: String, reactionId: String) {
        exec("DELETE FROM Reactions WHERE chatId = ? AND reactionId = ?", roomId, reactionId)
    }

    override suspend fun findLatestOrder(roomId: String): Long? = long("SELECT MAX(`order`) FROM Messages WHERE roomId = ?", roomId)

    /** Keeps each room's newest keepCount messages; the number deleted. */
    override suspend fun trimMessages(roomIds: List<String>, keepCount: Int): Int = roomIds.sumOf {
        exec("DELETE FROM Messages WHERE roomId = ? AND id NOT IN (SELECT id FROM Messages WHERE roomId = ? ORDER BY $DESC LIMIT ?)", it, it, keepCount)
    }

    override suspend fun findMessagesOfTypes(roomId: String, types: List<String>, descending: Boolean): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY ${dir(descending)}", roomId, types)

    override suspend fun countMediaByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): Int =
        count("SELECT COUNT(*) FROM (SELECT id FROM Messages WHERE ${typed(types)} AND $MEDIA LIMIT ?)", roomId, types, limit)

    override suspend fun countByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): Int =
        count("SELECT COUNT(*) FROM (SELECT id FROM Messages WHERE ${typed(types)} LIMIT ?)", roomId, types, limit)

    override suspend fun findById(originalId: String): MessageEntity? = rows.findMessage(originalId)

    override suspend fun updateTimestamp(roomId: String, originalId: String, timestamp: Long) {
        exec("UPDATE Messages SET timestamp = ? WHERE roomId = ? AND originalId = ?", timestamp, roomId, originalId)
    }

    override suspend fun updateMessage(message: MessageEntity) = rows.update(message)

    override suspend fun updateMessageSender(roomId: String, originalId: String, senderId: String) {
        exec("UPDATE Messages SET senderContactId = ? WHERE roomId = ? AND originalId = ?", senderId, roomId, originalId)
    }

    override suspend fun findByOriginalId(originalId: String): MessageEntity? = rows.findMessage(originalId)

    override suspend fun deleteBeforeOrder(order: Long, roomId: String) {
        exec("DELETE FROM Messages WHERE `order` < ? AND roomId = ?", order, roomId)
    }

    /** The reactions to the room's messages of the types. */
    override fun observeReactions(roomId: String, types: List<String>): Flow<List<ReactionEntity>> = observe("Reactions", "Messages") {
        reactions("SELECT * FROM Reactions WHERE chatId = ? AND originalId IN (SELECT originalId FROM Messages WHERE ${typed(types)}) ORDER BY `order`", roomId, roomId, types)
    }

    override suspend fun deleteAfterOrder(order: Long, roomId: String) {
        exec("DELETE FROM Messages WHERE `order` > ? AND roomId = ?", order, roomId)
    }

    override suspend fun countMessagesFrom(types: List<String>, roomId: String, limit: Int): Int =
        count("SELECT COUNT(*) FROM (SELECT id FROM Messages WHERE ${typed(types)} LIMIT ?)", roomId, types, limit)

    override suspend fun hasMessage(roomId: String, originalId: String): Boolean =
        count("SELECT EXISTS(SELECT 1 FROM Messages WHERE roomId = ? AND originalId = ?)", roomId, originalId) != 0

    override suspend fun findByRowIds(rowIds: List<Long>): List<MessageEntity> = rows.findMessagesByRowIds(rowIds)

    override suspend fun findUnreadMessages(roomId: String, types: List<String>, userId: String, includeMentions: Boolean): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${unread(types)} ORDER BY $ASC", roomId, types, roomId, userId, includeMentions, "%$userId%")

    override suspend fun deleteReactions(roomId: String) {
        exec("DELETE FROM Reactions WHERE chatId = ?", roomId)
    }

    override suspend fun updateDownloadProgress(roomId: String, originalId: String, progress: Float) = setProgress(roomId, originalId, progress)

    override fun observeThread(roomId: String, types: List<String>): Flow<List<MessageEntity>> =
        observe("Messages") { list("SELECT * FROM Messages WHERE ${typed(types)} AND threadId IS NOT NULL ORDER BY $ASC", roomId, types) }

    override suspend fun deleteByRowId(rowId: Long) {
        exec("DELETE FROM Messages WHERE id = ?", rowId)
    }

    override suspend fun deleteMessage(originalId: String) {
        exec("DELETE FROM Messages WHERE originalId = ?", originalId)
    }

    /** The nearest visible message after the order (MessageLookupQuery2's kinds hidden). */
    override suspend fun findAfterOrder(order: Long, roomId: String): MessageEntity? =
        one("SELECT * FROM Messages WHERE roomId = ? AND type NOT IN $HIDDEN AND `order` > ? ORDER BY $ASC", roomId, order)

    /** The nearest visible message before the order, as MessageLookupQuery2's kind 0 finds it. */
    override suspend fun findBeforeOrder(order: Long, roomId: String): MessageEntity? =
        one("SELECT * FROM Messages WHERE roomId = ? AND type NOT IN $HIDDEN AND `order` < ? ORDER BY `order` DESC, timestamp DESC, originalId DESC", roomId, order)

    override suspend fun findMessagesInRoom(ids: List<String>, roomId: String): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE originalId IN (${ph(ids)}) AND roomId = ?", ids, roomId)

    override suspend fun countPendingMessages(): Int = count("SELECT COUNT(*) FROM Messages WHERE echo_state = ?", LocalEchoState.PENDING.name)

    override suspend fun deleteMessageInRoom(roomId: String, originalId: String) {
        exec("DELETE FROM Messages WHERE roomId = ? AND originalId = ?", roomId, originalId)
    }

    override suspend fun findMessageInRoom(roomId: String, originalId: String): MessageEntity? = rows.getMessage(roomId, originalId)

    override suspend fun findReactions(roomId: String): List<ReactionEntity> =
        reactions("SELECT * FROM Reactions WHERE chatId = ? ORDER BY `order`", roomId)

    override suspend fun findReactionsTo(roomIds: List<String>, eventIds: List<String>): List<ReactionEntity> =
        reactions("SELECT * FROM Reactions WHERE chatId IN (${ph(roomIds)}) AND originalId IN (${ph(eventIds)}) ORDER BY `order`", roomIds, eventIds)

    override fun observeMedia(roomId: String, types: List<String>): Flow<List<MessageEntity>> =
        observe("Messages") { list("SELECT * FROM Messages WHERE ${typed(types)} AND $MEDIA ORDER BY $DESC", roomId, types) }

    override suspend fun findMessagesPageDescending(types: List<String>, roomId: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity> =
        findMessagesPage(types, roomId, descending, limit, offset)

    override suspend fun findMessagesBetween(roomId: String, types: List<String>, fromId: String, toId: String, inclusive: Boolean, limit: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${between(types, inclusive)} ORDER BY $ASC LIMIT ?", roomId, types, roomId, fromId, roomId, toId, limit)

    override suspend fun findInTimeRange(roomId: String, startTime: Long, endTime: Long, type: String): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE roomId = ? AND timestamp BETWEEN ? AND ? AND type = ? ORDER BY timestamp", roomId, startTime, endTime, type)

    override suspend fun findReaction(chatId: String, reactionId: String): ReactionEntity? =
        reactions("SELECT * FROM Reactions WHERE chatId = ? AND reactionId = ? LIMIT 1", chatId, reactionId).firstOrNull()

    /** The rooms' messages are read; the summary carries no member that a caller reads. */
    override suspend fun summarizeRooms(roomIds: List<String>): MessagesSummary {
        count("SELECT COUNT(*) FROM Messages WHERE roomId IN (${ph(roomIds)})", roomIds)
        return MessagesSummary()
    }

    override suspend fun insertReactions(reactions: List<ReactionEntity>) {
        performSuspending(__db, false, true) { connection ->
            reactions.forEach { r ->
                val echo = r.echoInfo
                val status = r.sendStatus
                connection.prepare(INSERT_REACTION).use {
                    bind(
                        it, r.chatId, r.reactionId, r.originalId, r.senderId, r.description, r.path, r.order, r.timestamp, r.isEdited, r.isDeleted, r.isSentByMe,
                        echo?.echoId, echo?.state?.name, echo?.canAutoRetry, echo?.isRetryScheduled, echo?.retryCount, echo?.errorCode, echo?.errorMessage,
                        echo?.groupId, echo?.groupIndex, status?.status, status?.message, status?.error, status?.deliveredToUsers,
                    )
                    it.step()
                }
            }
        }
    }

    override suspend fun searchInRoom(roomId: String, types: List<String>, query: String, descending: Boolean, limit: Int, offset: Int): List<MessageEntity> =
        searchMessagesPaged(types, roomId, query, descending, limit, offset)

    override suspend fun findByEventId(eventId: String): MessageEntity? = rows.findMessage(eventId)

    override suspend fun clearUnsentMessages(roomId: String) {
        exec("DELETE FROM Messages WHERE roomId = ? AND echo_state IN (?, ?)", roomId, LocalEchoState.PENDING.name, LocalEchoState.FAILURE.name)
    }

    override suspend fun findMediaByTypes(types: List<String>, roomId: String, descending: Boolean, limit: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} AND $MEDIA ORDER BY ${dir(descending)} LIMIT ?", roomId, types, limit)

    override suspend fun insertMessageGetRowId(message: MessageEntity): Long =
        performSuspending(__db, false, true) { rows.__insertAdapterOfMessageEntity.insertAndReturnId(it, message) }

    override suspend fun countInTimeRange(roomId: String, startTime: Long, endTime: Long): Int =
        count("SELECT COUNT(*) FROM Messages WHERE roomId = ? AND timestamp BETWEEN ? AND ?", roomId, startTime, endTime)

    /** The room's messages of the types, or (inverse) of every other type. */
    override suspend fun deleteMessagesOfTypes(roomId: String, types: List<String>, inverse: Boolean) {
        exec("DELETE FROM Messages WHERE roomId = ? AND type ${if (inverse) "NOT IN" else "IN"} (${ph(types)})", roomId, types)
    }

    override suspend fun deleteByIdsAfterOrder(order: Long, ids: List<String>) {
        exec("DELETE FROM Messages WHERE `order` > ? AND originalId IN (${ph(ids)})", order, ids)
    }

    override suspend fun findPageFrom(types: List<String>, roomId: String, limit: Int, offset: Int): List<MessageEntity> =
        list("SELECT * FROM Messages WHERE ${typed(types)} ORDER BY $ASC LIMIT ? OFFSET ?", roomId, types, limit, offset)

    override suspend fun deleteByIdsBeforeOrder(order: Long, ids: List<String>) {
        exec("DELETE FROM Messages WHERE `order` < ? AND originalId IN (${ph(ids)})", order, ids)
    }

    override suspend fun findByTransactionId(transactionId: String): MessageEntity? = rows.getMessageByEchoId(transactionId)

    /** The progress of the attachment download of the message's media. */
    private suspend fun setProgress(roomId: String, originalId: String, progress: Float) {
        exec("UPDATE AttachmentDownload SET progress = ? WHERE uri IN (SELECT $MEDIA_PATH FROM Messages WHERE roomId = ? AND originalId = ?)", progress, roomId, originalId)
    }

    /** The room's messages of the types: binds the room, then the types. */
    private fun typed(types: List<String>) = "roomId = ? AND type IN (${ph(types)})"

    /** Typed messages from one message's order to another's: binds room, types, room, from, room, to. */
    private fun between(types: List<String>, inclusive: Boolean): String {
        val (lo, hi) = if (inclusive) ">=" to "<=" else ">" to "<"
        return "${typed(types)} AND `order` $lo ($ORDER_OF) AND `order` $hi ($ORDER_OF)"
    }

    /**
     * Typed messages after the user's read receipt that are not the user's and count as unread,
     * or (with mentions) mention the user: binds room, types, room, user, the flag, the pattern.
     */
    private fun unread(types: List<String>) =
        "${typed(types)} AND isSentByMe = 0 AND `order` > IFNULL((SELECT `order` FROM ReadReceipts WHERE chatId = ? AND userId = ?), -1) " +
            "AND (countsAsUnread IS NOT 0 OR (? AND mentions LIKE ?))"

    private fun dir(descending: Boolean) = if (descending) DESC else ASC

    private fun ph(values: List<*>) = rows.placeholders(values.size)

    private fun flat(args: Array<out Any?>): List<Any?> = args.flatMap { if (it is List<*>) it else listOf(it) }

    private fun bind(stmt: SQLiteStatement, vararg args: Any?) = rows.bindAll(stmt, flat(args))

    private fun <T> observe(vararg tables: String, read: suspend () -> T): Flow<T> = __db.invalidationTracker.createFlow(*tables).map { read() }

    private suspend fun list(sql: String, vararg args: Any?): List<MessageEntity> =
        performSuspending(__db, true, false) { rows.readMessages(it, sql, flat(args)) }

    private suspend fun one(sql: String, vararg args: Any?): MessageEntity? = list("$sql LIMIT 1", *args).firstOrNull()

    private suspend fun long(sql: String, vararg args: Any?): Long? = performSuspending(__db, true, false) { connection ->
        connection.prepare(sql).use { bind(it, *args); if (it.step() && !it.isNull(0)) it.getLong(0) else null }
    }

    private suspend fun count(sql: String, vararg args: Any?): Int = long(sql, *args)?.toInt() ?: 0

    /** Runs the write; the number of rows it changed. */
    private suspend fun exec(sql: String, vararg args: Any?): Int = performSuspending(__db, false, true) { connection ->
        connection.prepare(sql).use { bind(it, *args); it.step() }
        getTotalChangedRows(connection)
    }

    private suspend fun reactions(sql: String, vararg args: Any?) = performSuspending(__db, true, false) { rows.readReactionRows(it, sql, flat(args)) }

    private companion object {
        const val ASC = "`order` ASC, timestamp ASC"
        const val DESC = "`order` DESC, timestamp DESC"
        const val ORDER_OF = "SELECT `order` FROM Messages WHERE roomId = ? AND originalId = ?"
        const val HIDDEN = "('HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION')"
        const val MEDIA_PATH = "COALESCE(image_path, video_path, voice_path, audio_path, file_path)"
        const val MEDIA = "$MEDIA_PATH IS NOT NULL"
        const val INSERT_REACTION = "INSERT OR REPLACE INTO `Reactions` (`chatId`,`reactionId`,`originalId`,`senderId`,`description`,`path`,`order`,`timestamp`," +
            "`isEdited`,`isDeleted`,`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`," +
            "`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}

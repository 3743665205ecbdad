package com.fenlavel.database.persistent.messages

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.deserializeList
import kotlinx.coroutines.flow.map
import converters.serializeList
import waveform.waveformListToString

/**
 * The database's implementation of MessageDao over the Messages table. Writes bind every column of
 * a row from its MessageEntity, in the table's column order; reads decode rows the way the drafts
 * DAO's message lookup does (MessageDaoImpl.readMessageEntity).
 */
class MessageDao_Impl(private val __db: RoomDatabase) : MessageDao {
    private val rowReader = MessageDaoImpl(__db)

    /**
     * An id of 0 becomes NULL through nullif, so SQLite assigns the next id. A row with the same
     * id, or the same event id in the room, is replaced.
     */
    internal val __insertAdapterOfMessageEntity = object : EntityInsertAdapter<MessageEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Messages` (" + COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (nullif(?, 0)" +
                ",?".repeat(COLUMNS.size - 1) + ")"

        protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) = bindRow(statement, entity)
    }

    /** Rewrites every column of the row with the entity's id. */
    private val __updateAdapterOfMessageEntity = object : EntityDeleteOrUpdateAdapter<MessageEntity>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `Messages` SET " + COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
            bindRow(statement, entity)
            statement.bindLong(COLUMNS.size + 1, entity.id)
        }
    }

    override suspend fun insert(message: MessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMessageEntity.insert(_connection, message)
    }

    override suspend fun insertAll(messages: List<MessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMessageEntity.insert(_connection, messages)
    }

    override suspend fun update(message: MessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfMessageEntity.handle(_connection, message)
        Unit
    }

    override suspend fun getMessage(roomId: String, originalId: String): MessageEntity? =
        queryOne("SELECT * FROM Messages WHERE roomId = ? AND originalId = ? LIMIT 1", roomId, originalId)

    override suspend fun getSticker(roomId: String, stateKey: String): com.fenlavel.database.persistent.stickers.StickerStateEvent? {
        val message = queryOne("SELECT * FROM Messages WHERE roomId = ? AND contentsource_stateKey = ? ORDER BY `order` DESC, timestamp DESC LIMIT 1", roomId, stateKey)
        val source = message?.contentSource ?: return null
        val content = message.stateChangeContent?.content ?: return null
        return com.fenlavel.database.persistent.stickers.StickerStateEvent(
            eventType = source.sourceType ?: return null,
            stateKey = stateKey,
            content = app.json.Serializers.primarySerializer.parseToJsonElement(content) as? kotlinx.serialization.json.JsonObject ?: return null,
            packInfo = source.displayName?.let { com.fenlavel.database.persistent.stickers.StickerStateEvent.PackInfo(null, it) },
        )
    }

    override suspend fun findMessage(originalId: String): MessageEntity? =
        queryOne("SELECT * FROM Messages WHERE originalId = ? LIMIT 1", originalId)

    override suspend fun getLatestMessage(roomId: String): MessageEntity? =
        queryOne("SELECT * FROM Messages WHERE roomId = ? ORDER BY `order` DESC, timestamp DESC LIMIT 1", roomId)

    override suspend fun getLatestOutgoingMessage(roomId: String): MessageEntity? =
        queryOne("SELECT * FROM Messages WHERE roomId = ? AND isSentByMe = 1 ORDER BY `order` DESC, timestamp DESC LIMIT 1", roomId)

    override suspend fun findNextExpiringMessage(): ExpiredMessageInfo? =
        queryExpiries("\n        SELECT id, originalId, roomId, timestamp, expiry_type, expiry_timer, (expiry_timerStartedTs + expiry_timer) as dueTime\n        FROM Messages INDEXED BY index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted\n        WHERE expiry_timerStartedTs > 0\n        AND expiry_timer > 0\n        AND isDeleted = 0\n        AND (echo_state IS NULL OR echo_state is 'SENT')\n        ORDER BY dueTime ASC\n        LIMIT 1\n    ").firstOrNull()

    override suspend fun findExpiredMessages(timestamp: Long): List<ExpiredMessageInfo> =
        queryExpiries("\n        SELECT id, originalId, roomId, timestamp, expiry_type, expiry_timer, (expiry_timerStartedTs + expiry_timer) as dueTime\n        FROM Messages INDEXED BY index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted\n        WHERE expiry_timerStartedTs > 0\n        AND expiry_timer > 0\n        AND isDeleted = 0\n        AND dueTime <= ?\n        AND (echo_state IS NULL OR echo_state is 'SENT')\n    ", timestamp)

    /** Rows of the expiry queries: id, originalId, roomId, timestamp, expiry_type, expiry_timer, dueTime. */
    private suspend fun queryExpiries(sql: String, vararg args: Long): List<ExpiredMessageInfo> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                args.forEachIndexed { i, arg -> _stmt.bindLong(i + 1, arg) }
                val _result = ArrayList<ExpiredMessageInfo>()
                while (_stmt.step()) {
                    // The start time is not selected, only dueTime, which the query adds it into.
                    val expiry = MessageExpiryEntity(MessageExpiryType.valueOf(_stmt.getText(4)), _stmt.getLong(5), null)
                    _result.add(ExpiredMessageInfo(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2), _stmt.getLong(3), expiry, _stmt.getLong(6)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun findMessagesByRowIds(rowIds: List<Long>): List<MessageEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM Messages WHERE id IN (" + rowIds.joinToString(",") { "?" } + ")")
            try {
                rowIds.forEachIndexed { i, id -> _stmt.bindLong(i + 1, id) }
                val _result = ArrayList<MessageEntity>()
                while (_stmt.step()) _result.add(rowReader.readMessageEntity(_stmt))
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun updateMessages(messages: List<MessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfMessageEntity.handleMultiple(_connection, messages)
        Unit
    }

    override suspend fun findMessagesByIds(originalIds: List<String>): List<MessageEntity> =
        queryList("SELECT * FROM Messages WHERE originalId IN (" + originalIds.joinToString(",") { "?" } + ")", *originalIds.toTypedArray())

    override suspend fun findMessagesByRoom(uri: String): List<MessageEntity> =
        queryList(
            "SELECT * FROM Messages WHERE image_path = ? OR image_thumb_path = ? OR video_path = ? OR video_thumb_path = ? " +
                "OR voice_path = ? OR audio_path = ? OR file_path = ?",
            *Array(7) { uri },
        )

    override suspend fun markPendingEchoesFailed(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE Messages SET echo_state = ? WHERE echo_state = ?")
        try {
            _stmt.bindText(1, LocalEchoState.FAILURE.name)
            _stmt.bindText(2, LocalEchoState.PENDING.name)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    override suspend fun markEchoSent(echoId: String): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(MarkEchoSent(__db).createQuery())
        try {
            _stmt.bindText(1, echoId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    private suspend fun queryList(sql: String, vararg args: String): List<MessageEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
                val _result = ArrayList<MessageEntity>()
                while (_stmt.step()) _result.add(rowReader.readMessageEntity(_stmt))
                _result
            } finally {
                _stmt.close()
            }
        }

    private suspend fun queryOne(sql: String, vararg args: String): MessageEntity? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
                if (_stmt.step()) rowReader.readMessageEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }

    /** Binds the columns of COLUMNS at 1, 2, ... from the entity. */
    private fun bindRow(statement: SQLiteStatement, entity: MessageEntity) {
        val text = entity.textContent
        val link = text?.linkPreview
        val image = entity.imageContent
        val video = entity.videoContent
        val voice = entity.voiceContent
        val audio = entity.audioContent
        val file = entity.fileContent
        val location = entity.locationContent
        val staticLocation = location?.location
        val echo = entity.echoInfo
        val sendStatus = entity.sendStatus
        val expiry = entity.expiry
        val action = entity.actionContent
        val source = entity.contentSource
        val mpmid = entity.multiPartMessageId
        val poll = entity.pollContent
        val values: List<Any?> = listOf(
            entity.id, entity.roomId, entity.originalId, entity.timelineId, entity.messageSource?.name,
            entity.senderContactId, entity.perMessageSenderId, entity.timestamp, entity.isEdited, entity.shouldHideEdit,
            entity.lastEditionId, entity.isDetached, entity.lastEditionTimestamp, entity.lastEditionOrder, entity.editCount,
            entity.isDeleted, entity.isEncrypted, entity.inReplyToId, entity.isReplyThreadFallback, entity.type.name,
            entity.order, entity.isSentByMe, entity.threadId, entity.replyCount, entity.chainId,
            entity.protocol, entity.shouldNotify, entity.shouldPreview, entity.countsAsUnread, entity.lastDeletionId,
            entity.editedType?.name, serializeList(entity.mentions), entity.hasLinkPreview,
            entity.beeperRelatesTo?.roomId, entity.beeperRelatesTo?.eventId, entity.beeperRelatesTo?.relationType,
            echo?.echoId, echo?.state?.name, echo?.canAutoRetry, echo?.isRetryScheduled, echo?.retryCount,
            echo?.errorCode, echo?.errorMessage, echo?.groupId, echo?.groupIndex,
            sendStatus?.status, sendStatus?.message, sendStatus?.error, sendStatus?.deliveredToUsers,
            expiry?.type?.name, expiry?.timer, expiry?.startedTs,
            text?.content, text?.formattedContent, text?.plainText,
            link?.matchedUrl, link?.url, link?.title, link?.description, link?.width, link?.height,
            link?.localThumbnailPath, link?.localFaviconPath, link?.brandColor, link?.type,
            image?.filename, image?.path, image?.mimeType, image?.width, image?.height, image?.aspectRatio, image?.caption,
            image?.isSticker, image?.isGif, image?.sendCompressed, image?.blurHash, image?.size,
            image?.thumbnail?.path, image?.thumbnail?.mimeType, image?.thumbnail?.size, image?.thumbnail?.width,
            image?.thumbnail?.height, image?.thumbnail?.blurHash,
            // The video row's size, ratio and duration sit where the entity holds them: its 4th,
            // 7th and 8th constructor parameters.
            video?.filename, video?.path, video?.mimeType, video?.duration, video?.width, video?.height, video?.fileSize,
            video?.thumbnailSize, video?.caption, video?.isSticker, video?.isGif, video?.sendCompressed, video?.blurHash,
            video?.thumbnail?.path, video?.thumbnail?.mimeType, video?.thumbnail?.size, video?.thumbnail?.width,
            video?.thumbnail?.height, video?.thumbnail?.blurHash,
            voice?.filename, voice?.path, voice?.duration, voice?.mimeType, voice?.let { waveformListToString(it.waveform) },
            voice?.caption,
            audio?.filename, audio?.path, audio?.duration, audio?.mimeType, audio?.size,
            audio?.let { waveformListToString(it.waveform) }, audio?.caption,
            file?.filename, file?.path, file?.mimeType, file?.caption, file?.size,
            location?.body, location?.thumbnail?.path, location?.thumbnail?.mimeType, location?.thumbnail?.size,
            location?.thumbnail?.width, location?.thumbnail?.height, location?.thumbnail?.blurHash,
            staticLocation?.latitude, staticLocation?.longitude, staticLocation?.altitude, staticLocation?.accuracy,
            staticLocation?.description,
            entity.transcriptionContent?.text, entity.transcriptionContent?.model, entity.transcriptionContent?.sourceEventId,
            entity.stateChangeContent?.content, entity.membershipChangeContent?.type?.name,
            entity.messageExpirySettingChangeEntity?.type?.name, entity.messageExpirySettingChangeEntity?.timer,
            action?.type, action?.timer, action?.timerType?.name, action?.implicit, action?.callType,
            source?.bridge, source?.roomId, source?.senderId, source?.sourceId, source?.stateKey, source?.shortcode,
            source?.sourceType, source?.displayName,
            entity.bridgedStickerInfo?.packUrl, entity.bridgedStickerInfo?.network,
            mpmid?.partId, mpmid?.startIdx, mpmid?.length, mpmid?.uuid,
            entity.reactionContentEntity?.description, entity.reactionContentEntity?.targetEventId,
            poll?.fallbackText, poll?.question, poll?.kind, poll?.maxSelections, poll?.let { serializeList(it.answers) },
            poll?.isFinal,
        )
        check(values.size == COLUMNS.size) { "Messages row has ${values.size} values for ${COLUMNS.size} columns" }
        values.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is String -> statement.bindText(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                is Float -> statement.bindDouble(i + 1, value.toDouble())
                is Double -> statement.bindDouble(i + 1, value)
                is Number -> statement.bindLong(i + 1, value.toLong())
                else -> error("unexpected Messages value $value")
            }
        }
    }

    override suspend fun markLocalEchoFailure(originalId: String, canAutoRetry: Boolean, errorCode: Int?, errorMessage: String?): Unit =
        execute(
            "UPDATE Messages SET echo_state = ?, echo_canAutoRetry = ?, echo_errorCode = ?, echo_errorMessage = ? " +
                "WHERE originalId = ? AND echo_echoId IS NOT NULL",
            listOf(LocalEchoState.FAILURE.name, canAutoRetry, errorCode, errorMessage, originalId),
        )

    override suspend fun isPartOfAChain(roomId: String, eventId: String): Boolean =
        queryLong(
            "SELECT EXISTS(SELECT 1 FROM Messages WHERE roomId = ? AND originalId != ? AND (inReplyToId = ? OR threadId = ?))",
            listOf(roomId, eventId, eventId, eventId),
        ) == 1L

    override suspend fun countReplies(roomId: String, eventId: String): Int? =
        queryLong("SELECT COUNT(*) FROM Messages WHERE roomId = ? AND threadId = ? AND originalId != ?", listOf(roomId, eventId, eventId))?.toInt()

    override suspend fun setReplyCount(replyCount: Int, roomId: String, eventId: String): Unit =
        execute("UPDATE Messages SET replyCount = ? WHERE roomId = ? AND originalId = ?", listOf(replyCount, roomId, eventId))

    override suspend fun hasScheduledMessagesAfter(scheduledTime: Long, roomId: String): Boolean =
        queryLong(
            "SELECT EXISTS(SELECT 1 FROM Messages WHERE roomId = ? AND isSentByMe = 0 AND timestamp > ?)",
            listOf(roomId, scheduledTime),
        ) == 1L

    override suspend fun setLocalEchoStateAfter(timestamp: Long, state: LocalEchoState): Unit =
        execute(
            "UPDATE Messages SET echo_state = ? WHERE timestamp = ? AND echo_state = ?",
            listOf(state.name, timestamp, LocalEchoState.SCHEDULED.name),
        )

    override suspend fun retryLocalEcho(echoId: String, roomId: String, timestamp: Long): Unit =
        execute(
            "UPDATE Messages SET echo_state = ?, echo_isRetryScheduled = 0, echo_errorCode = NULL, echo_errorMessage = NULL, " +
                "echo_retryCount = IFNULL(echo_retryCount, 0) + 1, timestamp = ? WHERE roomId = ? AND echo_echoId = ?",
            listOf(LocalEchoState.PENDING.name, timestamp, roomId, echoId),
        )

    override suspend fun cancelEchoRetry(echoId: String): Unit =
        execute("UPDATE Messages SET echo_isRetryScheduled = 0, echo_canAutoRetry = 0 WHERE echo_echoId = ?", listOf(echoId))

    override suspend fun setTranscription(roomId: String, eventId: String, text: String, model: String, sourceEventId: String?): Unit =
        execute(
            "UPDATE Messages SET transcription_text = ?, transcription_model = ?, transcription_sourceEventId = ? WHERE roomId = ? AND originalId = ?",
            listOf(text, model, sourceEventId, roomId, eventId),
        )

    override suspend fun setThumbnailRatio(originalId: String, path: String, ratio: Float): Unit =
        execute(
            "UPDATE Messages SET image_detectedThumbnailWidthHeightRatio = ? WHERE originalId = ? AND image_path = ?",
            listOf(ratio, originalId, path),
        )

    override suspend fun updateMessageRatio(originalId: String, path: String, ratio: Float): Unit =
        execute(
            "UPDATE Messages SET video_detectedThumbnailWidthHeightRatio = ? WHERE originalId = ? AND video_path = ?",
            listOf(ratio, originalId, path),
        )

    override suspend fun getMessageByEchoId(echoId: String): MessageEntity? =
        queryMessages("SELECT * FROM Messages WHERE echo_echoId = ? LIMIT 1", listOf(echoId)).firstOrNull()

    override suspend fun getByTimestamp(timestamp: Long): MessageEntity? =
        queryMessages("SELECT * FROM Messages WHERE timestamp = ? LIMIT 1", listOf(timestamp)).firstOrNull()

    override suspend fun countMessagesPerDay(roomIds: List<String>): List<MessagesPerDay> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(
                "SELECT strftime('%Y-%m-%d', timestamp / 1000, 'unixepoch', 'localtime') AS day, COUNT(*) FROM Messages " +
                    "WHERE " + pagingWhere(roomIds.size, timeline = false, withHidden = false, thread = false) + " GROUP BY day",
            )
            try {
                bindAll(_stmt, roomIds + listOf(true, "", ""))
                val _result = ArrayList<MessagesPerDay>()
                while (_stmt.step()) _result.add(MessagesPerDay(_stmt.getText(0), _stmt.getLong(1).toInt()))
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun getLatestReceivingRoomActivity(roomIds: List<String>): LatestMergedRoomActivity? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(
                "SELECT roomId, MAX(timestamp) AS ts FROM Messages WHERE roomId IN (" + placeholders(roomIds.size) + ") " +
                    "AND isSentByMe = 0 GROUP BY roomId ORDER BY ts DESC LIMIT 1",
            )
            try {
                bindAll(_stmt, roomIds)
                if (_stmt.step()) LatestMergedRoomActivity(_stmt.getText(0), _stmt.getLong(1)) else null
            } finally {
                _stmt.close()
            }
        }

    override fun observeLatestMergedRoomActivity(roomIds: List<String>) =
        __db.invalidationTracker.createFlow("Messages").map { getLatestReceivingRoomActivity(roomIds) }

    override suspend fun getLimitOffsetMessageEntities(
        roomIds: List<String>, probe: String, timelineId: String, hideDeletedMessages: Boolean, limit: Int, offset: Int,
    ): List<MessageEntity> =
        queryMessages(
            pageSql(roomIds.size, timeline = true, withHidden = false, thread = false, paged = true),
            roomIds + listOf(timelineId, hideDeletedMessages, probe, probe, limit, offset),
        )

    override suspend fun getLimitOffsetMessagesSafe(
        roomIds: List<String>, probe: String, timelineId: String, hideDeletedMessages: Boolean, limit: Int, offset: Int,
    ): List<PagingMessageItemWithThreadInfo> =
        queryItems(
            pageSql(roomIds.size, timeline = true, withHidden = false, thread = false, paged = true),
            roomIds + listOf(timelineId, hideDeletedMessages, probe, probe, limit, offset),
        )

    override suspend fun getLimitOffsetMessagesUnsafe(
        offset: Int, probe: String, timelineId: String, roomIds: List<String>, hideDeletedMessages: Boolean,
    ): List<PagingMessageItemWithThreadInfo> =
        queryItems(
            pageSql(roomIds.size, timeline = true, withHidden = false, thread = false, paged = true),
            roomIds + listOf(timelineId, hideDeletedMessages, probe, probe, -1, offset),
        )

    override suspend fun getLimitOffsetMessagesWithHiddenForRooms(roomIds: List<String>, limit: Int, offset: Int): List<PagingMessageItemWithThreadInfo> =
        queryItems(
            pageSql(roomIds.size, timeline = false, withHidden = true, thread = false, paged = true),
            roomIds + listOf(false, "", "", limit, offset),
        )

    override suspend fun getLimitOffsetMessagesWithHidden(roomIds: List<String>, timelineId: String, limit: Int, offset: Int): List<PagingMessageItemWithThreadInfo> =
        queryItems(
            pageSql(roomIds.size, timeline = true, withHidden = true, thread = false, paged = true),
            roomIds + listOf(timelineId, false, "", "", limit, offset),
        )

    override suspend fun countLimitOffsetMessages(
        roomIds: List<String>, probe: String, timelineId: String?, hideDeletedMessages: Boolean, withHidden: Boolean, limit: Int,
    ): Int =
        queryLong(
            "SELECT COUNT(*) FROM (SELECT id FROM Messages WHERE " +
                pagingWhere(roomIds.size, timeline = timelineId != null, withHidden = withHidden, thread = false) + " LIMIT ?)",
            roomIds + listOfNotNull(timelineId) + listOf(hideDeletedMessages, probe, probe, limit),
        )?.toInt() ?: 0

    override suspend fun getLimitOffsetThreadMessagesSafe(
        replyThreadId: String, roomIds: List<String>, probe: String, timelineId: String?, hideDeletedMessages: Boolean, limit: Int, offset: Int,
    ): List<PagingMessageItemWithThreadInfo> =
        queryItems(
            pageSql(roomIds.size, timeline = timelineId != null, withHidden = false, thread = true, paged = true),
            roomIds + listOfNotNull(timelineId) + listOf(hideDeletedMessages, probe, probe, replyThreadId, replyThreadId, limit, offset),
        )

    override suspend fun getLimitOffsetThreadMessagesUnsafe(
        replyThreadId: String, roomIds: List<String>, probe: String, timelineId: String, hideDeletedMessages: Boolean, offset: Int,
    ): List<PagingMessageItemWithThreadInfo> =
        queryItems(
            pageSql(roomIds.size, timeline = true, withHidden = false, thread = true, paged = true),
            roomIds + listOf(timelineId, hideDeletedMessages, probe, probe, replyThreadId, replyThreadId, -1, offset),
        )

    override suspend fun countThreadMessages(
        replyThreadId: String, roomIds: List<String>, probe: String, timelineId: String?, hideDeletedMessages: Boolean, limit: Int,
    ): Int =
        queryLong(
            "SELECT COUNT(*) FROM (SELECT id FROM Messages WHERE " +
                pagingWhere(roomIds.size, timeline = timelineId != null, withHidden = false, thread = true) + " LIMIT ?)",
            roomIds + listOfNotNull(timelineId) + listOf(hideDeletedMessages, probe, probe, replyThreadId, replyThreadId, limit),
        )?.toInt() ?: 0

    override suspend fun getMessageIndexInTimeline(
        roomIds: List<String>, eventId: String, hideDeletedMessages: Boolean, maxIndex: Int,
    ): MessageIndexInTimeline? = indexOf(roomIds, "originalId", eventId, hideDeletedMessages, withHidden = false, threadId = null)
        ?.takeIf { it.messageIndex <= maxIndex }

    override suspend fun getEchoMessageIndexInTimeline(roomIds: List<String>, echoId: String, hideDeletedMessages: Boolean): MessageIndexInTimeline? =
        indexOf(roomIds, "echo_echoId", echoId, hideDeletedMessages, withHidden = false, threadId = null)

    override suspend fun getMessageIndexInTimelineWithHidden(roomIds: List<String>, eventId: String): MessageIndexInTimeline? =
        indexOf(roomIds, "originalId", eventId, false, withHidden = true, threadId = null)

    override suspend fun getEchoMessageIndexInTimelineWithHidden(roomIds: List<String>, echoId: String): MessageIndexInTimeline? =
        indexOf(roomIds, "echo_echoId", echoId, false, withHidden = true, threadId = null)

    override suspend fun getThreadMessageIndex(
        replyThreadId: String, roomIds: List<String>, eventId: String, hideDeletedMessages: Boolean,
    ): MessageIndexInTimeline? = indexOf(roomIds, "originalId", eventId, hideDeletedMessages, withHidden = false, threadId = replyThreadId)

    override suspend fun findFirstMessageSinceTimestamp(timestamp: Long, roomIds: List<String>): MessageEntity? =
        queryMessages(
            "SELECT * FROM Messages WHERE " + pagingWhere(roomIds.size, timeline = false, withHidden = false, thread = false) +
                " AND timestamp >= ? ORDER BY timestamp ASC, `order` ASC LIMIT 1",
            roomIds + listOf(false, "", "", timestamp),
        ).firstOrNull()

    override suspend fun findFirstMessageBeforeTimestamp(timestamp: Long, roomIds: List<String>): MessageEntity? =
        queryMessages(
            "SELECT * FROM Messages WHERE " + pagingWhere(roomIds.size, timeline = false, withHidden = false, thread = false) +
                " AND timestamp < ? ORDER BY timestamp DESC, `order` DESC LIMIT 1",
            roomIds + listOf(false, "", "", timestamp),
        ).firstOrNull()

    override fun prevAttachmentMessage(eventId: String, roomIds: List<String>) =
        __db.invalidationTracker.createFlow("Messages").map { attachmentMessage(eventId, roomIds, "<", "DESC") }

    override fun nextAttachmentMessage(eventId: String, roomIds: List<String>) =
        __db.invalidationTracker.createFlow("Messages").map { attachmentMessage(eventId, roomIds, ">", "ASC") }

    /** The rooms' nearest undeleted image or video message on the side of the event's message that the comparison gives. */
    private suspend fun attachmentMessage(eventId: String, roomIds: List<String>, comparison: String, direction: String): MessageEntity? =
        queryMessages(
            "SELECT * FROM Messages WHERE roomId IN (" + placeholders(roomIds.size) + ") AND isDeleted = 0 " +
                "AND (image_path IS NOT NULL OR video_path IS NOT NULL) " +
                "AND timestamp $comparison (SELECT timestamp FROM Messages WHERE originalId = ? LIMIT 1) " +
                "ORDER BY timestamp $direction, `order` $direction LIMIT 1",
            roomIds + listOf(eventId),
        ).firstOrNull()

    /**
     * The page position of the message whose column holds the value: the number of rows of its
     * timeline (and thread) that come before it, newest first. The message itself counts as shown.
     */
    private suspend fun indexOf(
        roomIds: List<String>, column: String, value: String, hideDeletedMessages: Boolean, withHidden: Boolean, threadId: String?,
    ): MessageIndexInTimeline? {
        val target = queryMessages(
            "SELECT * FROM Messages WHERE roomId IN (" + placeholders(roomIds.size) + ") AND `$column` = ? LIMIT 1",
            roomIds + listOf(value),
        ).firstOrNull() ?: return null
        val threadArgs = if (threadId != null) listOf(threadId, threadId) else emptyList()
        val before = queryLong(
            "SELECT COUNT(*) FROM Messages WHERE " +
                pagingWhere(roomIds.size, timeline = true, withHidden = withHidden, thread = threadId != null) +
                " AND (`order` > ? OR (`order` = ? AND (timestamp > ? OR (timestamp = ? AND id > ?))))",
            roomIds + listOf(target.timelineId, hideDeletedMessages, target.originalId, target.originalId) + threadArgs +
                listOf(target.order, target.order, target.timestamp, target.timestamp, target.id),
        ) ?: return null
        return MessageIndexInTimeline(before.toInt(), target.timelineId)
    }

    /**
     * The rooms' rows (then the timeline's) that the pages show: hidden kinds only when asked,
     * deleted ones unless the flag (bound after the timeline) hides them, but the probe's message
     * (its event or echo id) always; then, for a thread, its root and its messages.
     */
    private fun pagingWhere(roomCount: Int, timeline: Boolean, withHidden: Boolean, thread: Boolean): String =
        "roomId IN (" + placeholders(roomCount) + ")" +
            (if (timeline) " AND timelineId = ?" else "") +
            (if (withHidden) "" else " AND type NOT IN ('HIDDEN', 'REACTION', 'HIDDEN_ACTION_MESSAGE')") +
            " AND (? = 0 OR isDeleted = 0 OR originalId = ? OR echo_echoId = ?)" +
            (if (thread) " AND (threadId = ? OR originalId = ?)" else "")

    /** Newest first; LIMIT and OFFSET are bound last (a limit of -1 reads to the end). */
    private fun pageSql(roomCount: Int, timeline: Boolean, withHidden: Boolean, thread: Boolean, paged: Boolean): String =
        "SELECT * FROM Messages WHERE " + pagingWhere(roomCount, timeline, withHidden, thread) +
            " ORDER BY `order` DESC, timestamp DESC, id DESC" + (if (paged) " LIMIT ? OFFSET ?" else "")

    internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    internal fun bindAll(stmt: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> stmt.bindNull(i + 1)
                is String -> stmt.bindText(i + 1, arg)
                is Boolean -> stmt.bindLong(i + 1, if (arg) 1L else 0L)
                is Int -> stmt.bindLong(i + 1, arg.toLong())
                is Long -> stmt.bindLong(i + 1, arg)
                is Float -> stmt.bindDouble(i + 1, arg.toDouble())
                else -> stmt.bindText(i + 1, arg.toString())
            }
        }
    }

    private suspend fun execute(sql: String, args: List<Any?>): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            bindAll(_stmt, args)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    private suspend fun queryLong(sql: String, args: List<Any?>): Long? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            bindAll(_stmt, args)
            if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        } finally {
            _stmt.close()
        }
    }

    private suspend fun queryMessages(sql: String, args: List<Any?>): List<MessageEntity> =
        performSuspending(__db, true, false) { _connection -> readMessages(_connection, sql, args) }

    internal fun readMessages(_connection: SQLiteConnection, sql: String, args: List<Any?>): List<MessageEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            bindAll(_stmt, args)
            val _result = ArrayList<MessageEntity>()
            while (_stmt.step()) _result.add(rowReader.readMessageEntity(_stmt))
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The page's messages with, for each, its reply-thread root (when another message), the
     * message it replies to, its reactions and poll responses (by room and event id) and its
     * scheduled send.
     */
    private suspend fun queryItems(sql: String, args: List<Any?>): List<PagingMessageItemWithThreadInfo> =
        performSuspending(__db, true, false) { _connection ->
            readMessages(_connection, sql, args).map { message ->
                val root = message.chainId?.takeIf { it != message.originalId }?.let {
                    readMessages(_connection, "SELECT * FROM Messages WHERE roomId = ? AND originalId = ? LIMIT 1", listOf(message.roomId, it)).firstOrNull()
                }
                val repliedTo = message.inReplyToId?.let {
                    readMessages(_connection, "SELECT * FROM Messages WHERE roomId = ? AND originalId = ? LIMIT 1", listOf(message.roomId, it)).firstOrNull()
                }
                PagingMessageItemWithThreadInfo(
                    message,
                    root,
                    repliedTo,
                    readReactions(_connection, message.roomId, message.originalId),
                    readPollResponses(_connection, message.roomId, message.originalId),
                    readScheduledSend(_connection, message.id),
                )
            }
        }

    private fun readReactions(_connection: SQLiteConnection, roomId: String, originalId: String): List<ReactionEntity> =
        readReactionRows(_connection, "SELECT * FROM Reactions WHERE chatId = ? AND originalId = ? ORDER BY `order`", listOf(roomId, originalId))

    /** The Reactions rows (every column) that the query selects. */
    internal fun readReactionRows(_connection: SQLiteConnection, sql: String, args: List<Any?>): List<ReactionEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            bindAll(_stmt, args)
            val _result = ArrayList<ReactionEntity>()
            while (_stmt.step()) {
                val c = columns(_stmt)
                _result.add(
                    ReactionEntity(
                        _stmt.getText(c.getValue("chatId")), _stmt.getText(c.getValue("reactionId")), _stmt.getText(c.getValue("originalId")),
                        _stmt.getText(c.getValue("senderId")), _stmt.getText(c.getValue("description")), text(_stmt, c, "path"),
                        _stmt.getLong(c.getValue("order")), _stmt.getLong(c.getValue("timestamp")), flag(_stmt, c, "isEdited"),
                        flag(_stmt, c, "isDeleted"), flag(_stmt, c, "isSentByMe"), readEcho(_stmt, c), readSendStatus(_stmt, c),
                    ),
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun readPollResponses(_connection: SQLiteConnection, roomId: String, originalId: String): List<PollResponseEntity> {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM PollResponses WHERE chatId = ? AND originalId = ? ORDER BY `order`")
        try {
            bindAll(_stmt, listOf(roomId, originalId))
            val _result = ArrayList<PollResponseEntity>()
            while (_stmt.step()) {
                val c = columns(_stmt)
                _result.add(
                    PollResponseEntity(
                        _stmt.getText(c.getValue("chatId")), _stmt.getText(c.getValue("originalId")), _stmt.getText(c.getValue("senderId")),
                        _stmt.getText(c.getValue("responseId")), deserializeList<String>(_stmt.getText(c.getValue("answerIds"))) ?: emptyList(),
                        _stmt.getLong(c.getValue("order")), _stmt.getLong(c.getValue("timestamp")), flag(_stmt, c, "isEdited"),
                        flag(_stmt, c, "isDeleted"), flag(_stmt, c, "isSentByMe"), readEcho(_stmt, c), readSendStatus(_stmt, c),
                    ),
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun readScheduledSend(_connection: SQLiteConnection, messageId: Long): ScheduledMessage? {
        val _stmt: SQLiteStatement = _connection.prepare(
            "SELECT roomId, messageId, createdAtTs, sendWhen, status, sendIfNoReply FROM ScheduledMessages WHERE messageId = ?",
        )
        try {
            _stmt.bindLong(1, messageId)
            return if (_stmt.step()) {
                ScheduledMessage(_stmt.getText(0), _stmt.getLong(1), _stmt.getLong(2), _stmt.getLong(3), _stmt.getText(4), _stmt.getLong(5) != 0L)
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    private fun columns(stmt: SQLiteStatement): Map<String, Int> = (0 until stmt.getColumnCount()).associateBy { stmt.getColumnName(it) }

    private fun text(stmt: SQLiteStatement, c: Map<String, Int>, name: String): String? =
        c.getValue(name).let { if (stmt.isNull(it)) null else stmt.getText(it) }

    private fun long(stmt: SQLiteStatement, c: Map<String, Int>, name: String): Long? =
        c.getValue(name).let { if (stmt.isNull(it)) null else stmt.getLong(it) }

    private fun flag(stmt: SQLiteStatement, c: Map<String, Int>, name: String): Boolean = (long(stmt, c, name) ?: 0L) != 0L

    /** The echo_ columns: an echo exists when its id and state are set. */
    private fun readEcho(stmt: SQLiteStatement, c: Map<String, Int>): LocalEchoInfo? {
        val echoId = text(stmt, c, "echo_echoId") ?: return null
        val state = text(stmt, c, "echo_state") ?: return null
        return LocalEchoInfo(
            echoId, LocalEchoState.valueOf(state), flag(stmt, c, "echo_canAutoRetry"), flag(stmt, c, "echo_isRetryScheduled"),
            long(stmt, c, "echo_retryCount")?.toInt() ?: 0, long(stmt, c, "echo_errorCode")?.toInt(), text(stmt, c, "echo_errorMessage"),
            text(stmt, c, "echo_groupId"), long(stmt, c, "echo_groupIndex")?.toInt(),
        )
    }

    /** The mss_ columns: a send status exists when its status is set. */
    private fun readSendStatus(stmt: SQLiteStatement, c: Map<String, Int>): SendStatusInfoEntity? {
        val status = long(stmt, c, "mss_status") ?: return null
        return SendStatusInfoEntity(text(stmt, c, "mss_message"), status.toInt(), text(stmt, c, "mss_error"), text(stmt, c, "mss_deliveredToUsers"))
    }

    companion object {
        /** The columns of the Messages table, in the order the open delegate creates them. */
        private val COLUMNS: List<String> = listOf(
            "id", "roomId", "originalId", "timelineId", "messageSource",
            "senderContactId", "perMessageSenderId", "timestamp", "isEdited", "shouldHideEdit",
            "lastEditionId", "isDetached", "lastEditionTimestamp", "lastEditionOrder", "editCount",
            "isDeleted", "isEncrypted", "inReplyToId", "isReplyThreadFallback", "type",
            "order", "isSentByMe", "threadId", "replyCount", "replyThreadRootId",
            "protocol", "shouldNotify", "shouldPreview", "countsAsUnread", "lastDeletionId",
            "editedType", "mentions", "hasLinkPreview",
            "beeper_relates_to_roomId", "beeper_relates_to_eventId", "beeper_relates_to_relationType",
            "echo_echoId", "echo_state", "echo_canAutoRetry", "echo_isRetryScheduled", "echo_retryCount",
            "echo_errorCode", "echo_errorMessage", "echo_groupId", "echo_groupIndex",
            "mss_status", "mss_message", "mss_error", "mss_deliveredToUsers",
            "expiry_type", "expiry_timer", "expiry_timerStartedTs",
            "text_content", "text_formattedContent", "text_format",
            "text_link_matchedUrl", "text_link_url", "text_link_title", "text_link_description", "text_link_width", "text_link_height",
            "text_link_localThumbnailPath", "text_link_localFaviconPath", "text_link_brandColor", "text_link_type",
            "image_filename", "image_path", "image_mimeType", "image_width", "image_height", "image_detectedThumbnailWidthHeightRatio", "image_caption",
            "image_isSticker", "image_isGif", "image_sendCompressed", "image_blurHash", "image_size",
            "image_thumb_path", "image_thumb_mimeType", "image_thumb_size", "image_thumb_width",
            "image_thumb_height", "image_thumb_blurHash",
            "video_filename", "video_path", "video_mimeType", "video_size", "video_width", "video_height", "video_detectedThumbnailWidthHeightRatio",
            "video_duration", "video_caption", "video_isSticker", "video_isGif", "video_sendCompressed", "video_blurHash",
            "video_thumb_path", "video_thumb_mimeType", "video_thumb_size", "video_thumb_width",
            "video_thumb_height", "video_thumb_blurHash",
            "voice_filename", "voice_path", "voice_duration", "voice_mimeType", "voice_waveform",
            "voice_caption",
            "audio_filename", "audio_path", "audio_duration", "audio_mimeType", "audio_size",
            "audio_waveform", "audio_caption",
            "file_filename", "file_path", "file_mimeType", "file_caption", "file_size",
            "location_body", "location_thumb_path", "location_thumb_mimeType", "location_thumb_size",
            "location_thumb_width", "location_thumb_height", "location_thumb_blurHash",
            "location_static_latitude", "location_static_longitude", "location_static_uncertainty", "location_static_zoomLevel",
            "location_static_description",
            "transcription_text", "transcription_model", "transcription_sourceEventId",
            "state_content", "membership_type",
            "expirystate_type", "expirystate_timer",
            "action_type", "action_timer", "action_timerType", "action_implicit", "action_callType",
            "contentsource_bridgeName", "contentsource_roomId", "contentsource_senderId", "contentsource_eventType", "contentsource_stateKey", "contentsource_shortcode",
            "contentsource_body", "contentsource_rawInfoJson",
            "bridged_sticker_packUrl", "bridged_sticker_network",
            "mpmid_partId", "mpmid_startIdx", "mpmid_length", "mpmid_uuid",
            "reaction_description", "reaction_targetEventId",
            "poll_fallbackText", "poll_question", "poll_kind", "poll_maxSelections", "poll_answers",
            "poll_isFinal",
        )
    }
}

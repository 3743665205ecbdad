/*
 * Stores and reads room labels and their room assignments in two tables, RoomLabels and
 * RoomLabelAssignments. Each public method gets its own connection through performSuspending:
 * writes run read-write inside a transaction, and reads run read-only outside one. Inserts and the
 * upsert use adapters built once in init, while deletes and selects prepare their SQL on each call
 * and close the statement with use. Reading one label with its chat previews is a chain:
 * getRoomById reads the label row, populateLabelAssignments fetches that label's assignment rows
 * and collects their room ids, and populateChatPreviews loads the ChatPreview rows for those ids.
 * Each step fills, in place, an ArrayMap that the step before it owns. Booleans are written as 0
 * or 1, and any non-zero value is read back as true.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.MuteReason
import converters.deserializeList

/**
 * Implements RoomLabelDao on top of one RoomDatabase. Its only fields are the database handle and
 * three adapters, all assigned once in init and never changed afterwards.
 */
internal class RoomLabelDaoImpl(
    __db: RoomDatabase,
) : RoomLabelDao {
    /**
     * Database handed to every performSuspending call; it is the only route to storage that this
     * class uses.
     */
    private val __db: RoomDatabase

    /**
     * Insert adapter for RoomLabels, used by insertFeatures; the statement it prepares fails and
     * throws on a constraint conflict.
     */
    internal val __insertAdapterOfRoomLabelEntity: EntityInsertAdapter<RoomLabelEntity>

    /**
     * Insert adapter for RoomLabelAssignments, used by insertLabels, with the same
     * abort-on-conflict behaviour as the label adapter.
     */
    internal val __insertAdapterOfRoomLabelAssignmentEntity:
        EntityInsertAdapter<RoomLabelAssignmentEntity>

    /**
     * Insert-then-update pair used by upsertFeature. EntityUpsertAdapter tries the INSERT first
     * and, if it fails on a unique constraint, runs the UPDATE with the same entity.
     */
    private val __upsertionAdapterOfRoomLabelEntity:
        EntityUpsertAdapter<RoomLabelEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfRoomLabelEntity = object : EntityInsertAdapter<RoomLabelEntity>() {
            // OR ABORT makes a conflicting row fail this statement with an exception; the existing
            // row is neither replaced nor skipped.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `RoomLabels` (`labelId`,`title`,`createdAt`,`showInInbox`) VALUES (?,?,?,?)"

            // Parameters 1 to 4 follow the column list in createQuery. Changing one without the
            // other would store values in the wrong columns.
            override fun bind(statement: SQLiteStatement, entity: RoomLabelEntity) {
                statement.bindText(1, entity.labelId)
                statement.bindText(2, entity.title)
                statement.bindLong(3, entity.createdAt)
                // SQLite has no boolean type, so the flag is written as 1 for true and 0 for
                // false. Every reader in this class converts it back with != 0.
                val _tmp: Int = if (entity.showInInbox) 1 else 0
                statement.bindLong(4, _tmp.toLong())
            }
        }
        this.__insertAdapterOfRoomLabelAssignmentEntity = object :
            EntityInsertAdapter<RoomLabelAssignmentEntity>() {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `RoomLabelAssignments` (`labelId`,`roomId`) VALUES (?,?)"

            // Parameter 1 is labelId and parameter 2 is roomId, matching the column order in the
            // query above.
            override fun bind(statement: SQLiteStatement, entity: RoomLabelAssignmentEntity) {
                statement.bindText(1, entity.labelId)
                statement.bindText(2, entity.roomId)
            }
        }
        // The insert half uses a plain INSERT, whose default conflict handling also aborts. The
        // resulting constraint error is what lets EntityUpsertAdapter switch to the update half.
        this.__upsertionAdapterOfRoomLabelEntity = EntityUpsertAdapter<RoomLabelEntity>(
            entityInsertAdapter = object : EntityInsertAdapter<RoomLabelEntity>() {
                override fun createQuery(): String =
                    "INSERT INTO `RoomLabels` (`labelId`,`title`,`createdAt`,`showInInbox`) VALUES (?,?,?,?)"

                override fun bind(statement: SQLiteStatement, entity: RoomLabelEntity) {
                    statement.bindText(1, entity.labelId)
                    statement.bindText(2, entity.title)
                    statement.bindLong(3, entity.createdAt)
                    val _tmp: Int = if (entity.showInInbox) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                }
            },
            updateAdapter = object : EntityDeleteOrUpdateAdapter<RoomLabelEntity>() {
                // labelId appears both in SET and in WHERE, so the row whose labelId equals the
                // entity's labelId has all four of its columns overwritten in place.
                override fun createQuery(): String =
                    "UPDATE `RoomLabels` SET `labelId` = ?,`title` = ?,`createdAt` = ?,`showInInbox` = ? WHERE `labelId` = ?"

                override fun bind(statement: SQLiteStatement, entity: RoomLabelEntity) {
                    statement.bindText(1, entity.labelId)
                    statement.bindText(2, entity.title)
                    statement.bindLong(3, entity.createdAt)
                    val _tmp: Int = if (entity.showInInbox) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                    // Parameter 5 feeds the WHERE clause. If it were left unbound it would be
                    // NULL, and the UPDATE would match no row.
                    statement.bindText(5, entity.labelId)
                }
            },
        )
    }

    /**
     * Inserts every assignment in list order inside one write transaction. If any row hits a
     * constraint conflict, the exception propagates and the transaction rolls back, so earlier
     * rows from the same list are not kept either. An empty list writes nothing.
     */
    public override suspend fun insertLabels(features: List<RoomLabelAssignmentEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRoomLabelAssignmentEntity.insert(_connection, features)
        }

    /**
     * Writes one label in its own write transaction. The label is inserted if it is new; if the
     * insert hits a unique conflict, the row with the same labelId is updated instead.
     */
    public override suspend fun upsertFeature(feature: RoomLabelEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __upsertionAdapterOfRoomLabelEntity.upsert(_connection, feature)
        }

    /**
     * Inserts label rows in one transaction. Unlike upsertFeature, a conflicting existing row
     * makes the whole call throw and roll back.
     */
    public override suspend fun insertFeatures(features: List<RoomLabelEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRoomLabelEntity.insert(_connection, features)
        }

    /**
     * Deletes every RoomLabelAssignments row whose roomId equals the argument, removing that room
     * from all labels. Rows in RoomLabels are untouched, and finding no matching rows is not an
     * error.
     */
    public override suspend fun deleteLabelsForRoom(feature: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM `RoomLabelAssignments` WHERE `roomId` = ?"
            // use closes the prepared statement when the block ends, including when binding or
            // stepping throws.
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, feature)
                // A DELETE returns no rows, so one step() runs it to completion and its Boolean
                // result is not needed.
                _stmt.step()
            }
        }

    /** The shipped statement of the label's assignment deletion (matched against labelId). */
    public override suspend fun deleteAssignmentsForLabel(labelId: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM RoomLabelAssignments WHERE labelId = ?"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, labelId)
                _stmt.step()
            }
        }

    /**
     * Deletes the RoomLabels row with this labelId. The statement touches only RoomLabels;
     * assignment rows are removed only by the separate assignment deletes.
     */
    public override suspend fun deleteFeaturesForRoom(feature: String): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM `RoomLabels` WHERE `labelId` = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, feature)
                _stmt.step()
            }
        }

    /**
     * Reads one label by labelId and attaches its assignments together with their chat previews,
     * or returns null when no label row matches. It runs read-only and outside a transaction, so
     * the label, assignment and preview queries are separate reads.
     */
    public override suspend fun getRoomById(feature: String): RoomLabelWithChatPreviews? =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM `RoomLabels` WHERE `labelId` = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, feature)
                // Columns are looked up by name because the query is SELECT *. This keeps the
                // mapping correct whatever order the table's columns have.
                val _columnIndexOfLabelId: Int = getColumnIndex(_stmt, "labelId")
                val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
                val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
                val _columnIndexOfShowInInbox: Int = getColumnIndex(_stmt, "showInInbox")
                val _result: RoomLabelWithChatPreviews?
                if (_stmt.step()) {
                    val _tmpItem: RoomLabelEntity
                    val _tmpLabelId: String
                    _tmpLabelId = _stmt.getText(_columnIndexOfLabelId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpShowInInbox: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfShowInInbox).toInt()
                    _tmpShowInInbox = _tmp != 0
                    _tmpItem = RoomLabelEntity(_tmpLabelId, _tmpTitle, _tmpCreatedAt, _tmpShowInInbox)
                    // This empty list goes into the result first and is filled afterwards by
                    // populateLabelAssignments through the map below. The result therefore sees
                    // the entries added later without any copy.
                    val _tmpChatPreviews: MutableList<RoomLabelWithChatPreviews.LabeledChatPreview> =
                        mutableListOf()
                    _result = RoomLabelWithChatPreviews(_tmpItem, _tmpChatPreviews)
                    val _collectionChatPreviews:
                        ArrayMap<String, MutableList<RoomLabelWithChatPreviews.LabeledChatPreview>> =
                        ArrayMap()
                    // The map is keyed by the label id just read. populateLabelAssignments uses
                    // its keys for the IN query and appends to the list stored under each key.
                    _collectionChatPreviews.put(_tmpLabelId, _tmpChatPreviews)
                    populateLabelAssignments(_connection, _collectionChatPreviews)
                } else {
                    _result = null
                }
                _result
            }
        }

    /**
     * Returns all labels, or an empty list when there are none. The ORDER BY maps showInInbox 1 to
     * 0 and every other value to 1, so inbox labels come first, and each group is sorted by
     * createdAt, lowest first. For example, A(false, 5), B(true, 10) and C(true, 3) come back as
     * C, B, A.
     */
    public override suspend fun getRoomFeatures(): List<RoomLabelEntity> = performSuspending(__db,
        true, false) { _connection ->
        val _sql: String =
            "SELECT * FROM `RoomLabels` ORDER BY (CASE WHEN `showInInbox` = 1 THEN 0 ELSE 1 END) ASC, `createdAt` ASC"
        _connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfLabelId: Int = getColumnIndex(_stmt, "labelId")
            val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
            val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
            val _columnIndexOfShowInInbox: Int = getColumnIndex(_stmt, "showInInbox")
            // This list starts empty and is returned even when no row is read, unlike deleteAll,
            // which returns null for an empty table.
            val _result: MutableList<RoomLabelEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: RoomLabelEntity
                val _tmpLabelId: String
                _tmpLabelId = _stmt.getText(_columnIndexOfLabelId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpShowInInbox: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfShowInInbox).toInt()
                _tmpShowInInbox = _tmp != 0
                _item = RoomLabelEntity(_tmpLabelId, _tmpTitle, _tmpCreatedAt, _tmpShowInInbox)
                _result.add(_item)
            }
            _result
        }
    }

    /**
     * Reads every RoomLabels row, with no ORDER BY, so the row order is not defined. The do/while
     * form returns null rather than an empty list when the table is empty, so callers must handle
     * both null and a list of rows.
     */
    public override suspend fun deleteAll(): List<RoomLabelEntity>? = performSuspending(__db, true,
        false) { _connection ->
        val _sql: String = "SELECT * FROM `RoomLabels`"
        _connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfLabelId: Int = getColumnIndex(_stmt, "labelId")
            val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
            val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
            val _columnIndexOfShowInInbox: Int = getColumnIndex(_stmt, "showInInbox")
            val _result: MutableList<RoomLabelEntity>?
            if (_stmt.step()) {
                _result = mutableListOf()
                do {
                    val _item: RoomLabelEntity
                    val _tmpLabelId: String
                    _tmpLabelId = _stmt.getText(_columnIndexOfLabelId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpShowInInbox: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfShowInInbox).toInt()
                    _tmpShowInInbox = _tmp != 0
                    _item = RoomLabelEntity(_tmpLabelId, _tmpTitle, _tmpCreatedAt, _tmpShowInInbox)
                    _result.add(_item)
                } while (_stmt.step())
            } else {
                _result = null
            }
            _result
        }
    }

    /**
     * Returns the RoomLabelAssignments rows for one roomId, or null when the room has no
     * assignments. It uses the same first-step check as deleteAll, so a returned list is never
     * empty.
     */
    public override suspend fun deleteAllLabels(roomId: String): List<RoomLabelAssignmentEntity>? =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM `RoomLabelAssignments` WHERE `roomId` = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, roomId)
                val _columnIndexOfLabelId: Int = getColumnIndex(_stmt, "labelId")
                val _columnIndexOfRoomId: Int = getColumnIndex(_stmt, "roomId")
                val _result: MutableList<RoomLabelAssignmentEntity>?
                if (_stmt.step()) {
                    _result = mutableListOf()
                    do {
                        val _item: RoomLabelAssignmentEntity
                        val _tmpLabelId: String
                        _tmpLabelId = _stmt.getText(_columnIndexOfLabelId)
                        val _tmpRoomId: String
                        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                        _item = RoomLabelAssignmentEntity(_tmpLabelId, _tmpRoomId)
                        _result.add(_item)
                    } while (_stmt.step())
                } else {
                    _result = null
                }
                _result
            }
        }

    /**
     * EXISTS yields exactly one row holding 1 when RoomLabels has any row and 0 otherwise. The
     * result is that value read as a Boolean.
     */
    public override suspend fun hasFeatures(): Boolean = performSuspending(__db, true, false) {
            _connection ->
        val _sql: String = "SELECT EXISTS(SELECT * FROM `RoomLabels`)"
        _connection.prepare(_sql).use { _stmt ->
            val _result: Boolean
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp != 0
            } else {
                // EXISTS always produces a row, so this branch only covers a step() that returns
                // no row at all.
                _result = false
            }
            _result
        }
    }

    /**
     * Empties RoomLabels in its own transaction. clearLabels runs in a separate transaction, so
     * calling both means two commits, not one.
     */
    public override suspend fun clearFeatures(): Unit = performSuspending(__db, false, true) {
            _connection ->
        val _sql: String = "DELETE FROM `RoomLabels`"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Empties RoomLabelAssignments only; the label rows in RoomLabels remain.
     */
    public override suspend fun clearLabels(): Unit = performSuspending(__db, false, true) {
            _connection ->
        val _sql: String = "DELETE FROM `RoomLabelAssignments`"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Fills _map in place. Keys are room ids, and each key that has a ChatPreview row gets that
     * row as a ChatPreviewEntity. Keys with no row keep the value they came in with, which is null
     * when the caller is populateLabelAssignments.
     */
    internal fun populateChatPreviews(_connection: SQLiteConnection,
            _map: ArrayMap<String, ChatPreviewEntity?>) {
        val _mapKeySet: Set<String> = _map.keys
        // With no keys there is nothing to look up, so no statement is prepared.
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under the bound-parameter limit.
        if (_map.size > 999) {
            // With false, recursiveFetchArrayMap copies up to 999 keys at a time with null values,
            // calls back here for each chunk, and then copies the filled values into _map. For
            // example, 2500 room ids become chunks of 999, 999 and 502.
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                populateChatPreviews(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The columns are named explicitly so that the fixed indexes read below line up with this
        // order: 0 is chatId and 59 is the unread starting point offset. Adding or moving a column
        // here means shifting every index that follows it.
        _stringBuilder.append("SELECT `chatId`,`roomId`,`accountId`,`loginId`,`lastEventId`,`previewEventOrder`,`senderEntityId`,`title`,`subTitle`,`messagePreview`,`imagePreviewMetadata`,`senderName`,`senderUrl`,`senderIsMe`,`timestamp`,`avatarUrl`,`avatarTintColor`,`previewIsTranscription`,`protocol`,`isFavorite`,`isRead`,`isMarkedUnread`,`unreadCount`,`isMentioned`,`isLowPriority`,`isArchived`,`isMuted`,`muteReasons`,`isEffectivelyMuted`,`isPinned`,`isInvite`,`isMessageRequest`,`hideFromInbox`,`messageSendStatus`,`oneToOne`,`hasDraft`,`hasPendingScheduledSend`,`reaction`,`isEncrypted`,`bridgeName`,`isComputedTitle`,`heroes`,`memberCount`,`bridgeRoomType`,`doneUpdatedAt`,`becameReadTs`,`isReadOnly`,`joinRule`,`bridgebot`,`bridgeStateSender`,`lastReminder`,`currentReminder`,`isMergedChat`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`,`network__migrated`,`unread_starting_point_messageId`,`unread_starting_point_messageOffset` FROM `ChatPreview` WHERE `roomId` IN (")
        val _inputSize: Int = _mapKeySet.size
        // appendPlaceholders writes one comma-separated ? per key, so 3 keys give ?,?,?.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // Keys are bound in the key set's iteration order. For IN the order does not matter;
            // only the count has to match the placeholders.
            for (_item: String in _mapKeySet) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // roomId is found by name so each row can be matched to its key. A value of -1 means
            // the column is absent, and then nothing is filled.
            val _stmtIndexOfRoomId: Int = getColumnIndex(_stmt, "roomId")
            if (_stmtIndexOfRoomId == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_stmtIndexOfRoomId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_stmtIndexOfRoomId)
                }
                if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                    val _tmpChatId: Int
                    // chatId is read as a Long and narrowed with toInt, which keeps only the low
                    // 32 bits.
                    _tmpChatId = _stmt.getLong(0).toInt()
                    val _tmpRoomId: String?
                    if (_stmt.isNull(1)) {
                        _tmpRoomId = null
                    } else {
                        _tmpRoomId = _stmt.getText(1)
                    }
                    val _tmpAccountId: String?
                    if (_stmt.isNull(2)) {
                        _tmpAccountId = null
                    } else {
                        _tmpAccountId = _stmt.getText(2)
                    }
                    val _tmpLoginId: String?
                    if (_stmt.isNull(3)) {
                        _tmpLoginId = null
                    } else {
                        _tmpLoginId = _stmt.getText(3)
                    }
                    val _tmpLastEventId: String?
                    if (_stmt.isNull(4)) {
                        _tmpLastEventId = null
                    } else {
                        _tmpLastEventId = _stmt.getText(4)
                    }
                    val _tmpPreviewEventOrder: Long?
                    if (_stmt.isNull(5)) {
                        _tmpPreviewEventOrder = null
                    } else {
                        _tmpPreviewEventOrder = _stmt.getLong(5)
                    }
                    val _tmpSenderEntityId: String?
                    if (_stmt.isNull(6)) {
                        _tmpSenderEntityId = null
                    } else {
                        _tmpSenderEntityId = _stmt.getText(6)
                    }
                    val _tmpTitle: String
                    // title, avatarUrl (15) and protocol (18) are read without a NULL check and go
                    // into non-null fields.
                    _tmpTitle = _stmt.getText(7)
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(8)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(8)
                    }
                    val _tmpMessagePreview: String?
                    if (_stmt.isNull(9)) {
                        _tmpMessagePreview = null
                    } else {
                        _tmpMessagePreview = _stmt.getText(9)
                    }
                    val _tmpImagePreviewMetadata: String?
                    if (_stmt.isNull(10)) {
                        _tmpImagePreviewMetadata = null
                    } else {
                        _tmpImagePreviewMetadata = _stmt.getText(10)
                    }
                    val _tmpSenderName: String?
                    if (_stmt.isNull(11)) {
                        _tmpSenderName = null
                    } else {
                        _tmpSenderName = _stmt.getText(11)
                    }
                    val _tmpSenderUrl: String?
                    if (_stmt.isNull(12)) {
                        _tmpSenderUrl = null
                    } else {
                        _tmpSenderUrl = _stmt.getText(12)
                    }
                    val _tmpSenderIsMe: Boolean
                    val _tmp: Int
                    // Non-null flags such as senderIsMe are stored as integers and become true for
                    // any non-zero value: 1 or 2 gives true, 0 gives false.
                    _tmp = _stmt.getLong(13).toInt()
                    _tmpSenderIsMe = _tmp != 0
                    val _tmpTimestamp: Long?
                    if (_stmt.isNull(14)) {
                        _tmpTimestamp = null
                    } else {
                        _tmpTimestamp = _stmt.getLong(14)
                    }
                    val _tmpAvatarUrl: String
                    _tmpAvatarUrl = _stmt.getText(15)
                    val _tmpAvatarTintColor: Int
                    // toInt keeps the low 32 bits, so a colour stored as 4278190080 (0xFF000000)
                    // comes back as the Int -16777216.
                    _tmpAvatarTintColor = _stmt.getLong(16).toInt()
                    val _tmpPreviewIsTranscription: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(17).toInt()
                    _tmpPreviewIsTranscription = _tmp_1 != 0
                    val _tmpProtocol: String
                    _tmpProtocol = _stmt.getText(18)
                    val _tmpIsFavorite: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(19).toInt()
                    _tmpIsFavorite = _tmp_2 != 0
                    val _tmpIsRead: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(20).toInt()
                    _tmpIsRead = _tmp_3 != 0
                    val _tmpIsMarkedUnread: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(21).toInt()
                    _tmpIsMarkedUnread = _tmp_4 != 0
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _stmt.getLong(22).toInt()
                    val _tmpIsMentioned: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(23).toInt()
                    _tmpIsMentioned = _tmp_5 != 0
                    val _tmpIsLowPriority: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(24).toInt()
                    _tmpIsLowPriority = _tmp_6 != 0
                    val _tmpIsArchived: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(25).toInt()
                    _tmpIsArchived = _tmp_7 != 0
                    val _tmpIsMuted: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(26).toInt()
                    _tmpIsMuted = _tmp_8 != 0
                    // muteReasons is stored as text, and the possibly null string from column 27
                    // is passed to deserializeList to build the list of MuteReason values.
                    val _tmpMuteReasons: List<MuteReason>?
                    val _tmpAccountId_1: String?
                    if (_stmt.isNull(27)) {
                        _tmpAccountId_1 = null
                    } else {
                        _tmpAccountId_1 = _stmt.getText(27)
                    }
                    _tmpMuteReasons = deserializeList(_tmpAccountId_1)
                    val _tmpIsEffectivelyMuted: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(28).toInt()
                    _tmpIsEffectivelyMuted = _tmp_9 != 0
                    val _tmpIsPinned: Boolean
                    val _tmp_10: Int
                    _tmp_10 = _stmt.getLong(29).toInt()
                    _tmpIsPinned = _tmp_10 != 0
                    val _tmpIsInvite: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(30).toInt()
                    _tmpIsInvite = _tmp_11 != 0
                    val _tmpIsMessageRequest: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(31).toInt()
                    _tmpIsMessageRequest = _tmp_12 != 0
                    val _tmpHideFromInbox: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(32).toInt()
                    _tmpHideFromInbox = _tmp_13 != 0
                    // A NULL messageSendStatus stays null, so a missing status remains distinct
                    // from a status of 0.
                    val _tmpMessageSendStatus: Int?
                    if (_stmt.isNull(33)) {
                        _tmpMessageSendStatus = null
                    } else {
                        _tmpMessageSendStatus = _stmt.getLong(33).toInt()
                    }
                    val _tmpOneToOne: Boolean
                    val _tmp_14: Int
                    _tmp_14 = _stmt.getLong(34).toInt()
                    _tmpOneToOne = _tmp_14 != 0
                    val _tmpHasDraft: Boolean
                    val _tmp_15: Int
                    _tmp_15 = _stmt.getLong(35).toInt()
                    _tmpHasDraft = _tmp_15 != 0
                    val _tmpHasPendingScheduledSend: Boolean
                    val _tmp_16: Int
                    _tmp_16 = _stmt.getLong(36).toInt()
                    _tmpHasPendingScheduledSend = _tmp_16 != 0
                    val _tmpReaction: String?
                    if (_stmt.isNull(37)) {
                        _tmpReaction = null
                    } else {
                        _tmpReaction = _stmt.getText(37)
                    }
                    val _tmpIsEncrypted: Boolean
                    val _tmp_17: Int
                    _tmp_17 = _stmt.getLong(38).toInt()
                    _tmpIsEncrypted = _tmp_17 != 0
                    // The network fields sit in columns 53 to 57. NetworkInfo2 is built when at
                    // least one of them is non-null; otherwise the whole network value is null.
                    // For example, a row with only network_displayName set still yields an object.
                    val _tmpNetwork: NetworkInfo2?
                    if (
                        !_stmt.isNull(53) ||
                            !_stmt.isNull(54) ||
                            !_stmt.isNull(55) ||
                            !_stmt.isNull(56) ||
                            !_stmt.isNull(57)
                    ) {
                        val _tmpId: String?
                        _tmpId = _stmt.getText(53)
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(54)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(54)
                        }
                        val _tmpAvatarUrl_1: String?
                        if (_stmt.isNull(55)) {
                            _tmpAvatarUrl_1 = null
                        } else {
                            _tmpAvatarUrl_1 = _stmt.getText(55)
                        }
                        val _tmpExternalUrl: String?
                        if (_stmt.isNull(56)) {
                            _tmpExternalUrl = null
                        } else {
                            _tmpExternalUrl = _stmt.getText(56)
                        }
                        val _tmp_18: Int
                        // Column 57 (network__migrated) is read as an Int and becomes the last
                        // NetworkInfo2 argument.
                        _tmp_18 = _stmt.getLong(57).toInt()
                        _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1,
                            _tmpExternalUrl, _tmp_18)
                    } else {
                        _tmpNetwork = null
                    }
                    val _tmpBridgeName: String?
                    if (_stmt.isNull(39)) {
                        _tmpBridgeName = null
                    } else {
                        _tmpBridgeName = _stmt.getText(39)
                    }
                    // isComputedTitle is a nullable Boolean with three states: NULL stays null,
                    // and otherwise any non-zero value means true.
                    val _tmpIsComputedTitle: Boolean?
                    if (_stmt.isNull(40)) {
                        _tmpIsComputedTitle = null
                    } else {
                        val _tmp_19: Int
                        _tmp_19 = _stmt.getLong(40).toInt()
                        _tmpIsComputedTitle = _tmp_19 != 0
                    }
                    // heroes is stored as text and, like muteReasons, is turned into a list by
                    // deserializeList.
                    val _tmpHeroes: List<Hero>?
                    val _stmtIndexOfTitle: String?
                    if (_stmt.isNull(41)) {
                        _stmtIndexOfTitle = null
                    } else {
                        _stmtIndexOfTitle = _stmt.getText(41)
                    }
                    _tmpHeroes = deserializeList(_stmtIndexOfTitle)
                    val _tmpMemberCount: Long?
                    if (_stmt.isNull(42)) {
                        _tmpMemberCount = null
                    } else {
                        _tmpMemberCount = _stmt.getLong(42)
                    }
                    val _tmpBridgeRoomType: String?
                    if (_stmt.isNull(43)) {
                        _tmpBridgeRoomType = null
                    } else {
                        _tmpBridgeRoomType = _stmt.getText(43)
                    }
                    val _tmpDoneUpdatedAt: Long?
                    if (_stmt.isNull(44)) {
                        _tmpDoneUpdatedAt = null
                    } else {
                        _tmpDoneUpdatedAt = _stmt.getLong(44)
                    }
                    val _tmpBecameReadTs: Long?
                    if (_stmt.isNull(45)) {
                        _tmpBecameReadTs = null
                    } else {
                        _tmpBecameReadTs = _stmt.getLong(45)
                    }
                    val _tmpIsReadOnly: Boolean?
                    if (_stmt.isNull(46)) {
                        _tmpIsReadOnly = null
                    } else {
                        val _tmp_20: Int
                        _tmp_20 = _stmt.getLong(46).toInt()
                        _tmpIsReadOnly = _tmp_20 != 0
                    }
                    val _tmpJoinRule: String?
                    if (_stmt.isNull(47)) {
                        _tmpJoinRule = null
                    } else {
                        _tmpJoinRule = _stmt.getText(47)
                    }
                    val _tmpBridgebot: String?
                    if (_stmt.isNull(48)) {
                        _tmpBridgebot = null
                    } else {
                        _tmpBridgebot = _stmt.getText(48)
                    }
                    val _tmpBridgeStateSender: String?
                    if (_stmt.isNull(49)) {
                        _tmpBridgeStateSender = null
                    } else {
                        _tmpBridgeStateSender = _stmt.getText(49)
                    }
                    val _tmpLastReminder: Long
                    // lastReminder is read into a non-null Long with no NULL check, unlike
                    // currentReminder just below it.
                    _tmpLastReminder = _stmt.getLong(50)
                    val _tmpCurrentReminder: Long?
                    if (_stmt.isNull(51)) {
                        _tmpCurrentReminder = null
                    } else {
                        _tmpCurrentReminder = _stmt.getLong(51)
                    }
                    val _tmpIsMergedChat: Boolean
                    val _tmp_21: Int
                    _tmp_21 = _stmt.getLong(52).toInt()
                    _tmpIsMergedChat = _tmp_21 != 0
                    val _tmpUnreadStartingPoint: CachedStartingPoint?
                    if (_stmt.isNull(58) && _stmt.isNull(59)) {
                        _tmpUnreadStartingPoint = null
                    } else {
                        val _tmpMessageId: String
                        _tmpMessageId = _stmt.getText(58)
                        val _tmpMessageOffset: Int
                        _tmpMessageOffset = _stmt.getLong(59).toInt()
                        _tmpUnreadStartingPoint = CachedStartingPoint(_tmpMessageId,
                            _tmpMessageOffset)
                    }
                    // put replaces the value stored for this room id, so when several ChatPreview
                    // rows share a roomId, the last one read is kept.
                    _map.put(_tmpKey, ChatPreviewEntity(_tmpChatId, _tmpRoomId, _tmpAccountId,
                        _tmpLoginId, _tmpLastEventId, _tmpPreviewEventOrder, _tmpSenderEntityId,
                        _tmpTitle, _tmpSubTitle, _tmpMessagePreview, _tmpImagePreviewMetadata,
                        _tmpSenderName, _tmpSenderUrl, _tmpSenderIsMe, _tmpTimestamp,
                        _tmpAvatarUrl, _tmpAvatarTintColor, _tmpPreviewIsTranscription,
                        _tmpProtocol, _tmpIsFavorite, _tmpIsRead, _tmpIsMarkedUnread,
                        _tmpUnreadCount, _tmpIsMentioned, _tmpIsLowPriority, _tmpIsArchived,
                        _tmpIsMuted, _tmpMuteReasons, _tmpIsEffectivelyMuted, _tmpIsPinned,
                        _tmpIsInvite, _tmpIsMessageRequest, _tmpHideFromInbox, _tmpMessageSendStatus,
                        _tmpOneToOne, _tmpHasDraft, _tmpHasPendingScheduledSend, _tmpReaction,
                        _tmpIsEncrypted, _tmpNetwork, _tmpBridgeName, _tmpIsComputedTitle,
                        _tmpHeroes, _tmpMemberCount, _tmpBridgeRoomType, _tmpDoneUpdatedAt,
                        _tmpBecameReadTs, _tmpIsReadOnly, _tmpJoinRule, _tmpBridgebot,
                        _tmpBridgeStateSender, _tmpUnreadStartingPoint, _tmpLastReminder,
                        _tmpCurrentReminder, _tmpIsMergedChat))
                }
            }
        }
    }

    /**
     * For each label id in _map, fills its list with one LabeledChatPreview per assignment row of
     * that label. Each entry carries the ChatPreviewEntity for the assignment's roomId, or null
     * when that room has no ChatPreview row.
     */
    private fun populateLabelAssignments(_connection: SQLiteConnection,
            _map: ArrayMap<String, MutableList<RoomLabelWithChatPreviews.LabeledChatPreview>>) {
        val _mapKeySet: Set<String> = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay under the bound-parameter limit.
        if (_map.size > 999) {
            // With true, each chunk shares the caller's list objects. Entries added while handling
            // a chunk land directly in the lists held by _map, and nothing has to be copied back.
            recursiveFetchArrayMap(_map, true) { _tmpMap ->
                populateLabelAssignments(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Only labelId and roomId are selected, so indexes 0 and 1 below refer to these two
        // columns.
        _stringBuilder.append("SELECT `labelId`,`roomId` FROM `RoomLabelAssignments` WHERE `labelId` IN (")
        val _inputSize: Int = _mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            for (_item: String in _mapKeySet) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _stmtIndexOfLabelId: Int = getColumnIndex(_stmt, "labelId")
            // Without a labelId column the rows cannot be grouped by label, so the lists are left
            // as they are.
            if (_stmtIndexOfLabelId == -1) {
                return
            }
            // First pass collects the room ids, second pass builds the entries.
            val _collectionChatPreviews: ArrayMap<String, ChatPreviewEntity?>
                    = ArrayMap<String, ChatPreviewEntity?>()
            while (_stmt.step()) {
                // Using room ids as map keys removes duplicates, so a room assigned to several of
                // the requested labels is looked up only once.
                _collectionChatPreviews.put(_stmt.getText(1), null)
            }
            // reset rewinds the statement to before its first row and keeps the bound label ids,
            // so the second loop reads the same rows again without preparing the query a second
            // time.
            _stmt.reset()
            // All room ids are known before this call, so the previews come from one IN query, or
            // its chunks, rather than from one query per assignment.
            populateChatPreviews(_connection, _collectionChatPreviews)
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_stmtIndexOfLabelId)
                val _collection: MutableList<RoomLabelWithChatPreviews.LabeledChatPreview>? =
                    _map[_tmpKey]
                // Rows whose label id is not a key of _map are skipped; the lookup result is
                // checked before anything is added.
                if (_collection != null) {
                    val _item_1: RoomLabelWithChatPreviews.LabeledChatPreview
                    val _tmpAssignment: RoomLabelAssignmentEntity
                    val _tmpLabelId: String
                    _tmpLabelId = _stmt.getText(0)
                    val _tmpRoomId: String
                    _tmpRoomId = _stmt.getText(1)
                    _tmpAssignment = RoomLabelAssignmentEntity(_tmpLabelId, _tmpRoomId)
                    // A room with no ChatPreview row still maps to null, so its entry carries a
                    // null preview. For example, label L on rooms r1 (with a preview) and r2
                    // (without one) gives [L/r1 with its preview, L/r2 with null].
                    val _tmpChatPreview: ChatPreviewEntity?
                    val _collectionChatPreviews_1: ChatPreviewEntity? =
                        _collectionChatPreviews.get(_stmt.getText(1))
                    _tmpChatPreview = _collectionChatPreviews_1
                    _item_1 = RoomLabelWithChatPreviews.LabeledChatPreview(_tmpAssignment,
                        _tmpChatPreview)
                    _collection.add(_item_1)
                }
            }
        }
    }
}

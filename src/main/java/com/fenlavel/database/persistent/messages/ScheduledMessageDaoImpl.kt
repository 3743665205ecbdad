/*
 * Stores scheduled outgoing messages in the ScheduledMessages table and reads them back, either as
 * schedule rows or joined with the Messages table as full message rows. Every write method runs
 * through performSuspending as a write inside a transaction, and every read runs on a read-only
 * connection without one. Each query prepares its statement, binds arguments by 1-based position,
 * steps through the result and closes the statement in a finally block. Schedule rows keep
 * durations as whole milliseconds and booleans as 0 or 1 integers. The two join queries share
 * readMessages, which rebuilds each MessageEntity, with its nested content objects, from flat
 * prefixed columns.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.StringListConverter
import app.util.InteropUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Implements ScheduledMessageDao on top of the given RoomDatabase. Besides the database, the
 * instance holds only the two adapters below, built once at construction, and no per-call state.
 * Each method takes its connection from performSuspending and gives it back when its block
 * returns, so calls do not share statements and can be made from separate coroutines.
 */
class ScheduledMessageDaoImpl(
    private val database: RoomDatabase
) : ScheduledMessageDao {
    /**
     * Adapter used only by insertAll. With INSERT OR ABORT, a row that breaks a primary-key or
     * unique constraint makes the statement fail with an exception instead of being skipped or
     * replacing the stored row. Because insertAll runs inside a transaction, that exception rolls
     * back every row already written in the same call.
     */
    private val __insertAdapterOfScheduledMessageEntity: EntityInsertAdapter<ScheduledMessageEntity> = object : EntityInsertAdapter<ScheduledMessageEntity>() {
        // The eight placeholders take the columns in the order listed here. Each bind call below
        // must fill the same positions, so adding, removing or reordering a column means changing
        // this string and bind together.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `ScheduledMessages` (`messageId`,`roomId`,`senderId`,`sendWhen`,`sendIfNoReply`,`fallbackDelay`,`status`,`lastError`) VALUES (?,?,?,?,?,?,?,?)"

        // Called for each entity before the prepared statement is stepped, so the same statement
        // is reused across a batch. Positions start at 1, not 0: messageId goes to 1 and lastError
        // to 8.
        protected override fun bind(statement: SQLiteStatement, entity: ScheduledMessageEntity) {
            statement.bindLong(1, entity.messageId)
            statement.bindText(2, entity.roomId)
            statement.bindText(3, entity.senderId)
            // sendWhen is a Kotlin Duration stored as a whole number of milliseconds.
            // inWholeMilliseconds drops any fraction of a millisecond, so 1.5 seconds is stored as
            // 1500 and 1500.9 milliseconds also as 1500. Readers turn the number back with
            // .milliseconds, so the unit must stay milliseconds on both sides.
            statement.bindLong(4, entity.sendWhen.inWholeMilliseconds)
            // SQLite has no boolean column type, so true is written as 1 and false as 0.
            // findScheduledInRooms filters on sendIfNoReply = 1, which matches this encoding,
            // while the readers treat any nonzero value as true.
            val _tmp: Int = if (entity.sendIfNoReply) 1 else 0
            statement.bindLong(5, _tmp.toLong())
            // fallbackDelay is optional, and a missing delay must be bound as SQL NULL rather than
            // as 0. Readers map NULL back to null, which keeps having no fallback distinct from a
            // fallback of zero. A present delay uses the same millisecond unit as sendWhen, so 30
            // seconds is stored as 30000.
            val _tmpFallbackDelay: Long? = entity.fallbackDelay?.inWholeMilliseconds
            if (_tmpFallbackDelay == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpFallbackDelay)
            }
            // status is free text. The queries in this class compare it with PENDING and
            // CANCELED_BY_REPLY, and markCanceledByReply writes the second value, so a status
            // spelled differently is never matched by them.
            statement.bindText(7, entity.status)
            // lastError is nullable. It is bound as NULL when absent so that getByMessageId,
            // getAll and findScheduledInRooms read it back as null and not as text.
            val _tmpLastError: String? = entity.lastError
            if (_tmpLastError == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpLastError)
            }
        }
    }

    /**
     * Upsert adapter made of an insert half and an update half. It first runs the plain INSERT. If
     * that fails on a unique or primary-key constraint, it runs the UPDATE for the same entity
     * instead, so the row ends up holding this entity's values whether or not it existed before.
     * Any other failure is passed on to the caller.
     */
    private val __upsertAdapterOfScheduledMessageEntity: EntityUpsertAdapter<ScheduledMessageEntity> = EntityUpsertAdapter<ScheduledMessageEntity>(object : EntityInsertAdapter<ScheduledMessageEntity>() {
        // A plain INSERT, with no OR clause, so a key clash raises the constraint error that the
        // upsert adapter looks for before it switches to the update. The column list and its order
        // are the same as in the insert adapter above.
        protected override fun createQuery(): String = "INSERT INTO `ScheduledMessages` (`messageId`,`roomId`,`senderId`,`sendWhen`,`sendIfNoReply`,`fallbackDelay`,`status`,`lastError`) VALUES (?,?,?,?,?,?,?,?)"

        // The bindings repeat the insert adapter's exactly, position for position. They are
        // separate copies, so a change to the table's columns has to be made in each of the three
        // bind methods in this class.
        protected override fun bind(statement: SQLiteStatement, entity: ScheduledMessageEntity) {
            statement.bindLong(1, entity.messageId)
            statement.bindText(2, entity.roomId)
            statement.bindText(3, entity.senderId)
            statement.bindLong(4, entity.sendWhen.inWholeMilliseconds)
            val _tmp: Int = if (entity.sendIfNoReply) 1 else 0
            statement.bindLong(5, _tmp.toLong())
            val _tmpFallbackDelay: Long? = entity.fallbackDelay?.inWholeMilliseconds
            if (_tmpFallbackDelay == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpFallbackDelay)
            }
            statement.bindText(7, entity.status)
            val _tmpLastError: String? = entity.lastError
            if (_tmpLastError == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpLastError)
            }
        }
    }, object : EntityDeleteOrUpdateAdapter<ScheduledMessageEntity>() {
        // Update half of the upsert. It rewrites every column, messageId included, on the row
        // whose messageId equals the entity's. That WHERE clause is why this statement needs a
        // ninth argument that the insert statements do not.
        protected override fun createQuery(): String = "UPDATE `ScheduledMessages` SET `messageId` = ?,`roomId` = ?,`senderId` = ?,`sendWhen` = ?,`sendIfNoReply` = ?,`fallbackDelay` = ?,`status` = ?,`lastError` = ? WHERE `messageId` = ?"

        // Positions 1 to 8 follow the SET list in the same order as the insert bindings; only the
        // extra WHERE argument differs.
        protected override fun bind(statement: SQLiteStatement, entity: ScheduledMessageEntity) {
            statement.bindLong(1, entity.messageId)
            statement.bindText(2, entity.roomId)
            statement.bindText(3, entity.senderId)
            statement.bindLong(4, entity.sendWhen.inWholeMilliseconds)
            val _tmp: Int = if (entity.sendIfNoReply) 1 else 0
            statement.bindLong(5, _tmp.toLong())
            val _tmpFallbackDelay: Long? = entity.fallbackDelay?.inWholeMilliseconds
            if (_tmpFallbackDelay == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpFallbackDelay)
            }
            statement.bindText(7, entity.status)
            val _tmpLastError: String? = entity.lastError
            if (_tmpLastError == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpLastError)
            }
            // Position 9 is the WHERE messageId. It carries the same value as position 1, so the
            // update never moves a row to another id; it only replaces the other columns of the
            // row that caused the clash.
            statement.bindLong(9, entity.messageId)
        }
    })

    /**
     * Inserts each item inside one write transaction: read-only is false and in-transaction is
     * true. If any item fails to insert, for example on a duplicate messageId, none of the items
     * from this call remain stored. An empty array writes nothing and returns normally.
     */
    override suspend fun insertAll(items: Array<out ScheduledMessageEntity>) {
        performSuspending(database, false, true) { _connection ->
            __insertAdapterOfScheduledMessageEntity.insert(_connection, items)
        }
    }

    /**
     * Stores one entity, either as a new row or by overwriting the row with the same messageId.
     * The transaction keeps the failed insert attempt and the fallback update together as one unit
     * of work, so no other write on the database can run between them.
     */
    override suspend fun upsert(item: ScheduledMessageEntity) {
        performSuspending(database, false, true) { _connection ->
            __upsertAdapterOfScheduledMessageEntity.upsert(_connection, item)
        }
    }

    /**
     * Returns the full Messages rows whose schedule is PENDING, lies in one of the given rooms and
     * has sendWhen exactly equal to timestamp. sendWhen is stored in milliseconds, so timestamp
     * must be in milliseconds too. Example: rooms [r1, r2] with timestamp 5000 bind r1 to position
     * 1, r2 to 2 and 5000 to 3, and only schedules stored with sendWhen 5000 match.
     */
    override suspend fun findPendingScheduledBefore(roomIds: List<String>, timestamp: Long): List<MessageEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The SQL is assembled at call time because the IN list needs one placeholder per room id,
        // so its text depends on the list size. The line breaks and indentation become part of the
        // statement text, and SQLite ignores them.
        _stringBuilder.append("\n")
        _stringBuilder.append("        select Messages.*")
        _stringBuilder.append("\n")
        _stringBuilder.append("        from ScheduledMessages")
        _stringBuilder.append("\n")
        _stringBuilder.append("        join Messages on Messages.id = ScheduledMessages.messageId")
        _stringBuilder.append("\n")
        // The status value is written into the SQL text here, so no argument is bound for it. The
        // room ids therefore start at position 1, unlike findScheduledInRooms, where status takes
        // position 1.
        _stringBuilder.append("        where ScheduledMessages.status = \"PENDING\"")
        _stringBuilder.append("\n")
        // The join keeps only schedules whose messageId has a matching Messages.id. A schedule
        // without its message produces no row here, even when it is PENDING.
        _stringBuilder.append("        and ScheduledMessages.roomId in (")
        val _inputSize: Int = roomIds.size
        // appendPlaceholders writes one question mark per room, separated by commas, so three
        // rooms give ?,?,? and readMessages binds them at positions 1 to 3. With an empty list the
        // clause reads in (), which SQLite evaluates as false, so the query returns no rows.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        // The timestamp placeholder comes after the whole room list, so its position is
        // roomIds.size + 1. readMessages binds it there; the room list and this placeholder must
        // stay in this order.
        _stringBuilder.append("        and ScheduledMessages.sendWhen = ")
        _stringBuilder.append("?")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        // Runs as a read-only call without a transaction. It hands the SQL, the room ids and the
        // timestamp to readMessages, which binds, maps and closes the statement. The list that
        // readMessages returns is the result of this method.
        return performSuspending(database, true, false) { _connection ->
            readMessages(roomIds, _sql, _connection, timestamp)
        }
    }

    /**
     * Returns schedule rows, not messages, that are PENDING, belong to one of the given rooms and
     * have sendIfNoReply set to 1. Here status is a bound argument. Example: rooms {a, b} bind
     * PENDING to position 1, a to 2 and b to 3. An empty set leaves the IN list empty, so the
     * result is an empty list.
     */
    override suspend fun findScheduledInRooms(roomIds: Set<String>): List<ScheduledMessageEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Placeholder 1 is the status, so the room placeholders that appendPlaceholders adds next
        // take positions 2 onward.
        _stringBuilder.append("select * from ScheduledMessages where status = ? and roomId in (")
        val _inputSize: Int = roomIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // The value 1 matches what the adapters bind for true. Rows stored with sendIfNoReply
        // false are left out whatever their status or room.
        _stringBuilder.append(") and sendIfNoReply = 1")
        val _sql: String = _stringBuilder.toString()
        // Read-only and without a transaction, like the other queries that only select.
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Fills placeholder 1 with the same status text that findPendingScheduledBefore
                // writes into its SQL.
                _stmt.bindText(1, "PENDING")
                // The index starts at 2 because position 1 holds the status. The set's iteration
                // order decides which id goes to which position, and that order has no effect on
                // which rows an IN list matches.
                var _argIndex: Int = 2
                for (_item in roomIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws when the result has no such column, so a table that
                // lacks one of these eight columns fails here instead of returning partly filled
                // entities.
                val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
                val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
                val _columnIndexOfSendWhen: Int = getColumnIndexOrThrow(_stmt, "sendWhen")
                val _columnIndexOfSendIfNoReply: Int = getColumnIndexOrThrow(_stmt, "sendIfNoReply")
                val _columnIndexOfFallbackDelay: Int = getColumnIndexOrThrow(_stmt, "fallbackDelay")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
                val _result: MutableList<ScheduledMessageEntity> = ArrayList()
                // step returns true while a row is available and false at the end. An empty result
                // leaves the list empty rather than null.
                while (_stmt.step()) {
                    val _tmpMessageId: Long = _stmt.getLong(_columnIndexOfMessageId)
                    val _tmpRoomId: String = _stmt.getText(_columnIndexOfRoomId)
                    val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
                    // The stored millisecond count comes back as a Duration, so 90000 becomes 90
                    // seconds, the inverse of inWholeMilliseconds in the adapters.
                    val _tmpSendWhen: Duration = _stmt.getLong(_columnIndexOfSendWhen).milliseconds
                    // Any nonzero integer reads as true: 1 and 2 both give true, and only 0 gives
                    // false.
                    val _tmpSendIfNoReply: Boolean = _stmt.getLong(_columnIndexOfSendIfNoReply).toInt() != 0
                    // NULL maps to a null Duration rather than zero, keeping no fallback distinct
                    // from a fallback of 0 milliseconds.
                    val _tmpFallbackDelay: Duration? =
                        if (_stmt.isNull(_columnIndexOfFallbackDelay))
                            null
                        else
                            _stmt.getLong(_columnIndexOfFallbackDelay).milliseconds
                    // status is read back as plain text, without checking it against the values
                    // the queries use.
                    val _tmpStatus: String = _stmt.getText(_columnIndexOfStatus)
                    val _tmpLastError: String? =
                        if (_stmt.isNull(_columnIndexOfLastError))
                            null
                        else
                            _stmt.getText(_columnIndexOfLastError)
                    _result.add(
                        ScheduledMessageEntity(
                            messageId = _tmpMessageId,
                            roomId = _tmpRoomId,
                            senderId = _tmpSenderId,
                            sendWhen = _tmpSendWhen,
                            sendIfNoReply = _tmpSendIfNoReply,
                            fallbackDelay = _tmpFallbackDelay,
                            status = _tmpStatus,
                            lastError = _tmpLastError,
                        )
                    )
                }
                // The list is the value of the block, and performSuspending returns it to the
                // caller.
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a read
                // throws partway through the rows.
                _stmt.close()
            }
        }
    }

    /**
     * Writes to the Messages table, not to ScheduledMessages, and runs as a write in a
     * transaction. For the row whose id is messageId it sets expiryTimerStartedTs to ts,
     * expiryTimestamp to expiresAfter plus that row's own expiryDuration, and hasBeenRead to read.
     * Example: expiresAfter 1000 and a stored expiryDuration of 60000 give an expiryTimestamp of
     * 61000. The sum is computed by SQLite from the value stored when the update runs.
     */
    override suspend fun updateExpiry(expiresAfter: Long, ts: Long, messageId: Long, read: Boolean) {
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("\n" +
                    "        update Messages set expiryTimerStartedTs = ?, expiryTimestamp = ? + expiryDuration, hasBeenRead = ? where id = ?\n" +
                    "    ")
            try {
                // Arguments are bound in the order they appear in the SQL, which differs from the
                // parameter order: ts goes to position 1 and expiresAfter to position 2. Swapping
                // them would put the start time into the expiry sum and the offset into
                // expiryTimerStartedTs.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, ts)
                _argIndex = 2
                _stmt.bindLong(_argIndex, expiresAfter)
                _argIndex = 3
                // read is stored as 1 or 0 like the other booleans, so readers treat it with the
                // same nonzero rule.
                val _tmp: Int = if (read) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 4
                _stmt.bindLong(_argIndex, messageId)
                // A single step runs the UPDATE. If no Messages row has this id, nothing changes
                // and no error is raised.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the schedule row whose messageId equals the argument, or null when there is none.
     * Only the first row of the result is read and mapped; later rows, if any, are not stepped.
     */
    override suspend fun getByMessageId(messageId: Long): ScheduledMessageEntity? {
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select * from ScheduledMessages where messageId = ?")
            try {
                // The one argument is the messageId at position 1.
                _stmt.bindLong(1, messageId)
                // The same eight name lookups as findScheduledInRooms, done before the first step.
                val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
                val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
                val _columnIndexOfSendWhen: Int = getColumnIndexOrThrow(_stmt, "sendWhen")
                val _columnIndexOfSendIfNoReply: Int = getColumnIndexOrThrow(_stmt, "sendIfNoReply")
                val _columnIndexOfFallbackDelay: Int = getColumnIndexOrThrow(_stmt, "fallbackDelay")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
                // A false step means no row matched, so the if expression yields null, which
                // becomes the method's result.
                if (_stmt.step()) {
                    val _tmpMessageId: Long = _stmt.getLong(_columnIndexOfMessageId)
                    val _tmpRoomId: String = _stmt.getText(_columnIndexOfRoomId)
                    val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
                    // The same conversion as the list readers: stored milliseconds become a
                    // Duration, and 0 comes back as a zero Duration, not as null.
                    val _tmpSendWhen: Duration = _stmt.getLong(_columnIndexOfSendWhen).milliseconds
                    val _tmpSendIfNoReply: Boolean = _stmt.getLong(_columnIndexOfSendIfNoReply).toInt() != 0
                    val _tmpFallbackDelay: Duration? =
                        if (_stmt.isNull(_columnIndexOfFallbackDelay))
                            null
                        else
                            _stmt.getLong(_columnIndexOfFallbackDelay).milliseconds
                    val _tmpStatus: String = _stmt.getText(_columnIndexOfStatus)
                    val _tmpLastError: String? =
                        if (_stmt.isNull(_columnIndexOfLastError))
                            null
                        else
                            _stmt.getText(_columnIndexOfLastError)
                    // The if expression's value becomes the block's value, so the method returns
                    // this entity when a row was found.
                    ScheduledMessageEntity(
                        messageId = _tmpMessageId,
                        roomId = _tmpRoomId,
                        senderId = _tmpSenderId,
                        sendWhen = _tmpSendWhen,
                        sendIfNoReply = _tmpSendIfNoReply,
                        fallbackDelay = _tmpFallbackDelay,
                        status = _tmpStatus,
                        lastError = _tmpLastError,
                    )
                } else {
                    // The null for a missing row; the caller cannot tell it apart from nothing
                    // else, since a found row always yields an entity.
                    null
                }
            } finally {
                // Runs whether the row was found or not, and also when mapping throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every schedule row, whatever its status, room or sendIfNoReply value. There is no
     * ORDER BY, so the list is in whatever order SQLite produces.
     */
    override suspend fun getAll(): List<ScheduledMessageEntity> {
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("select * from ScheduledMessages")
            try {
                // With no arguments to bind, the column lookups come right after prepare.
                val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
                val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
                val _columnIndexOfSendWhen: Int = getColumnIndexOrThrow(_stmt, "sendWhen")
                val _columnIndexOfSendIfNoReply: Int = getColumnIndexOrThrow(_stmt, "sendIfNoReply")
                val _columnIndexOfFallbackDelay: Int = getColumnIndexOrThrow(_stmt, "fallbackDelay")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
                val _result: MutableList<ScheduledMessageEntity> = ArrayList()
                // Each row becomes one entity with the same null and boolean rules as the other
                // schedule readers in this class.
                while (_stmt.step()) {
                    val _tmpMessageId: Long = _stmt.getLong(_columnIndexOfMessageId)
                    val _tmpRoomId: String = _stmt.getText(_columnIndexOfRoomId)
                    val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
                    val _tmpSendWhen: Duration = _stmt.getLong(_columnIndexOfSendWhen).milliseconds
                    val _tmpSendIfNoReply: Boolean = _stmt.getLong(_columnIndexOfSendIfNoReply).toInt() != 0
                    val _tmpFallbackDelay: Duration? =
                        if (_stmt.isNull(_columnIndexOfFallbackDelay))
                            null
                        else
                            _stmt.getLong(_columnIndexOfFallbackDelay).milliseconds
                    val _tmpStatus: String = _stmt.getText(_columnIndexOfStatus)
                    val _tmpLastError: String? =
                        if (_stmt.isNull(_columnIndexOfLastError))
                            null
                        else
                            _stmt.getText(_columnIndexOfLastError)
                    _result.add(
                        ScheduledMessageEntity(
                            messageId = _tmpMessageId,
                            roomId = _tmpRoomId,
                            senderId = _tmpSenderId,
                            sendWhen = _tmpSendWhen,
                            sendIfNoReply = _tmpSendIfNoReply,
                            fallbackDelay = _tmpFallbackDelay,
                            status = _tmpStatus,
                            lastError = _tmpLastError,
                        )
                    )
                }
                // The list is returned through performSuspending. It is empty, not null, when the
                // table has no rows.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns full Messages rows whose schedule is CANCELED_BY_REPLY in any of the given rooms,
     * with no time filter. It passes null as the timestamp, so readMessages binds only the room
     * ids and the SQL here has no extra placeholder. An empty room list matches nothing.
     */
    override suspend fun findCanceledByReply(roomIds: List<String>): List<MessageEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        select Messages.*")
        _stringBuilder.append("\n")
        _stringBuilder.append("        from ScheduledMessages")
        _stringBuilder.append("\n")
        _stringBuilder.append("        join Messages on Messages.id = ScheduledMessages.messageId")
        _stringBuilder.append("\n")
        // This literal must match the text that markCanceledByReply writes; otherwise rows
        // canceled there would not be found here.
        _stringBuilder.append("        where ScheduledMessages.status = \"CANCELED_BY_REPLY\"")
        _stringBuilder.append("\n")
        _stringBuilder.append("        and ScheduledMessages.roomId in (")
        val _inputSize: Int = roomIds.size
        // One placeholder per room, filled by readMessages at positions 1 to roomIds.size.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        // Read-only and without a transaction. It shares readMessages with the pending query, so
        // both map message rows in the same way.
        return performSuspending(database, true, false) { _connection ->
            readMessages(roomIds, _sql, _connection, null)
        }
    }

    /**
     * Removes the schedule row for messageId and leaves the message itself in Messages. After
     * this, neither join query returns that message. A missing id deletes nothing and raises no
     * error.
     */
    override suspend fun delete(messageId: Long) {
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("delete from ScheduledMessages where messageId = ?")
            try {
                // The one argument is the messageId of the schedule row to remove.
                _stmt.bindLong(1, messageId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets only the status of one schedule row to CANCELED_BY_REPLY; every other column keeps its
     * value. The row then no longer matches findPendingScheduledBefore or findScheduledInRooms and
     * is returned by findCanceledByReply instead.
     */
    override suspend fun markCanceledByReply(messageId: Long) {
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("update ScheduledMessages set status = \"CANCELED_BY_REPLY\" where messageId = ?")
            try {
                // Binds the id to the single placeholder. A row with no matching messageId leaves
                // the table unchanged.
                _stmt.bindLong(1, messageId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Holds the text-to-enum decoders and the shared row mapper. None of them keeps state, so they
     * live on the companion object and are called from inside the connection blocks.
     */
    companion object {
        /**
         * Maps a stored name back to MessageSource by exact, case-sensitive match. Any other text
         * throws IllegalArgumentException. readMessages does not catch it, so the whole query
         * fails, after the finally block there closes the statement.
         */
        private fun __MessageSource_enumFromString(value: String): MessageSource = when (value) {
            "DECRYPT" -> MessageSource.DECRYPT
            "BACKFILL" -> MessageSource.BACKFILL
            "FETCH_STATE" -> MessageSource.FETCH_STATE
            "CONTEXT_PAGING" -> MessageSource.CONTEXT_PAGING
            "SYNC" -> MessageSource.SYNC
            "LOCAL" -> MessageSource.LOCAL
            "CONTEXT" -> MessageSource.CONTEXT
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }

        /**
         * Turns stored text into MessageExpiryType. It accepts only AFTER_READ and AFTER_SEND and
         * throws IllegalArgumentException for anything else. It is used for the message expiry,
         * the expiry-setting change and the action timer type.
         */
        private fun __MessageExpiryType_enumFromString(value: String): MessageExpiryType {
            if (value == "AFTER_READ") {
                return MessageExpiryType.AFTER_READ
            } else if (value == "AFTER_SEND") {
                return MessageExpiryType.AFTER_SEND
            } else {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
            }
        }

        /**
         * Decodes MessageContentType by exact name match. It is used both for the required type
         * column and for the nullable editedType column. An unknown name throws and fails the read
         * of the whole result, not just the current row.
         */
        private fun __MessageContentType_enumFromString(value: String): MessageContentType = when (value) {
            "HIDDEN_ACTION_MESSAGE" -> MessageContentType.HIDDEN_ACTION_MESSAGE
            "NOTICE" -> MessageContentType.NOTICE
            "LOCATION" -> MessageContentType.LOCATION
            "TRANSCRIPTION" -> MessageContentType.TRANSCRIPTION
            "STICKER" -> MessageContentType.STICKER
            "MESSAGE_EXPIRY_SETTING" -> MessageContentType.MESSAGE_EXPIRY_SETTING
            "MEMBERSHIP" -> MessageContentType.MEMBERSHIP
            "REACTION" -> MessageContentType.REACTION
            "FILE" -> MessageContentType.FILE
            "NAME" -> MessageContentType.NAME
            "POLL" -> MessageContentType.POLL
            "TEXT" -> MessageContentType.TEXT
            "AUDIO" -> MessageContentType.AUDIO
            "IMAGE" -> MessageContentType.IMAGE
            "NUDGE" -> MessageContentType.NUDGE
            "STATE" -> MessageContentType.STATE
            "VIDEO" -> MessageContentType.VIDEO
            "VOICE" -> MessageContentType.VOICE
            "TOMBSTONE" -> MessageContentType.TOMBSTONE
            "CALL_ACTION_MESSAGE" -> MessageContentType.CALL_ACTION_MESSAGE
            "HIDDEN" -> MessageContentType.HIDDEN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }

        /**
         * Decodes LocalEchoState, including the SCHEDULED and SCHEDULED_CANCELED_BY_REPLY states,
         * by exact name match. Unknown text throws IllegalArgumentException.
         */
        private fun __LocalEchoState_enumFromString(value: String): LocalEchoState = when (value) {
            "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
            "SCHEDULED" -> LocalEchoState.SCHEDULED
            "FAILURE" -> LocalEchoState.FAILURE
            "SENT" -> LocalEchoState.SENT
            "PENDING" -> LocalEchoState.PENDING
            "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }

        /**
         * Decodes MembershipChangeType by exact name match. It is called only when membership_type
         * is not NULL, and any other text throws.
         */
        private fun __MembershipChangeType_enumFromString(value: String): MembershipChangeType = when (value) {
            "JOINED" -> MembershipChangeType.JOINED
            "KICKED" -> MembershipChangeType.KICKED
            "INVITED" -> MembershipChangeType.INVITED
            "INVITE_CANCELLED" -> MembershipChangeType.INVITE_CANCELLED
            "MY_USER_KICKED" -> MembershipChangeType.MY_USER_KICKED
            "INVITE_DECLINED" -> MembershipChangeType.INVITE_DECLINED
            "LEFT" -> MembershipChangeType.LEFT
            "MY_USER_LEFT" -> MembershipChangeType.MY_USER_LEFT
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }

        // Room ids are bound first; a given timestamp takes the placeholder right after them.
        private fun readMessages(roomIds: List<String>, _sql: String, _connection: SQLiteConnection, timestamp: Long?): List<MessageEntity> {
            // Prepares the caller's SQL on the given connection. This helper neither opens nor
            // releases connections, so it must be called inside a performSuspending block, as both
            // join queries do.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Room ids take positions 1, 2 and onward in list order. A duplicate id is bound
                // twice and matches the same rows once, because an IN list only tests membership.
                var _argIndex: Int = 1
                val iterator: Iterator<String> = roomIds.iterator()

                while (iterator.hasNext()) {
                    val _item: String = iterator.next()
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Only findPendingScheduledBefore passes a timestamp. Example: with two rooms the
                // timestamp goes to position 3. With null nothing more is bound, which fits
                // findCanceledByReply, whose SQL ends after the room list.
                if (timestamp != null) {
                    _stmt.bindLong(roomIds.size + 1, timestamp)
                }

                // All column positions are resolved by name once, before the loop. The select
                // Messages.* result must contain every one of them, or getColumnIndexOrThrow
                // throws before any row is read. Prefixes such as image_, video_ and text_link_
                // separate the flat columns of each nested object.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
                val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "originalId")
                val _columnIndexOfTimelineId: Int = getColumnIndexOrThrow(_stmt, "timelineId")
                val _columnIndexOfMessageSource: Int = getColumnIndexOrThrow(_stmt, "messageSource")
                val _columnIndexOfSenderContactId: Int = getColumnIndexOrThrow(_stmt, "senderContactId")
                val _columnIndexOfPerMessageSenderId: Int = getColumnIndexOrThrow(_stmt, "perMessageSenderId")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "isEdited")
                val _columnIndexOfShouldHideEdit: Int = getColumnIndexOrThrow(_stmt, "shouldHideEdit")
                val _columnIndexOfLastEditionId: Int = getColumnIndexOrThrow(_stmt, "lastEditionId")
                val _columnIndexOfIsDetached: Int = getColumnIndexOrThrow(_stmt, "isDetached")
                val _columnIndexOfLastEditionTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastEditionTimestamp")
                val _columnIndexOfLastEditionOrder: Int = getColumnIndexOrThrow(_stmt, "lastEditionOrder")
                val _columnIndexOfEditCount: Int = getColumnIndexOrThrow(_stmt, "editCount")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, "isEncrypted")
                val _columnIndexOfInReplyToId: Int = getColumnIndexOrThrow(_stmt, "inReplyToId")
                val _columnIndexOfIsReplyThreadFallback: Int = getColumnIndexOrThrow(_stmt, "isReplyThreadFallback")
                // The message's own type column; it is decoded later as MessageContentType and is
                // required, unlike editedType.
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                // order is a reserved word in SQL but is used here only as a name to look up in
                // the result, so it needs no quoting.
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfIsSentByMe: Int = getColumnIndexOrThrow(_stmt, "isSentByMe")
                val _columnIndexOfThreadId: Int = getColumnIndexOrThrow(_stmt, "threadId")
                val _columnIndexOfReplyCount: Int = getColumnIndexOrThrow(_stmt, "replyCount")
                val _columnIndexOfReplyThreadRootId: Int = getColumnIndexOrThrow(_stmt, "replyThreadRootId")
                val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
                val _columnIndexOfShouldNotify: Int = getColumnIndexOrThrow(_stmt, "shouldNotify")
                val _columnIndexOfShouldPreview: Int = getColumnIndexOrThrow(_stmt, "shouldPreview")
                val _columnIndexOfCountsAsUnread: Int = getColumnIndexOrThrow(_stmt, "countsAsUnread")
                val _columnIndexOfLastDeletionId: Int = getColumnIndexOrThrow(_stmt, "lastDeletionId")
                val _columnIndexOfEditedType: Int = getColumnIndexOrThrow(_stmt, "editedType")
                // mentions is a single text column holding a serialized list, which
                // StringListConverter decodes later.
                val _columnIndexOfMentions: Int = getColumnIndexOrThrow(_stmt, "mentions")
                val _columnIndexOfHasLinkPreview: Int = getColumnIndexOrThrow(_stmt, "hasLinkPreview")
                // The relates_to columns carry their own roomId and eventId. The prefix keeps that
                // roomId apart from the message's roomId looked up above.
                val _columnIndexOfRoomId_1: Int = getColumnIndexOrThrow(_stmt, "beeper_relates_to_roomId")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "beeper_relates_to_eventId")
                val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "beeper_relates_to_relationType")
                // The echo_ columns belong to LocalEchoInfo and the mss_ columns to
                // SendStatusInfoEntity.
                val _columnIndexOfEchoId: Int = getColumnIndexOrThrow(_stmt, "echo_echoId")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "echo_state")
                val _columnIndexOfCanAutoRetry: Int = getColumnIndexOrThrow(_stmt, "echo_canAutoRetry")
                val _columnIndexOfIsRetryScheduled: Int = getColumnIndexOrThrow(_stmt, "echo_isRetryScheduled")
                val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "echo_retryCount")
                val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "echo_errorCode")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "echo_errorMessage")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "echo_groupId")
                val _columnIndexOfGroupIndex: Int = getColumnIndexOrThrow(_stmt, "echo_groupIndex")
                // This status is the mss_status column from Messages, not
                // ScheduledMessages.status. The select returns only Messages columns.
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "mss_status")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "mss_message")
                val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "mss_error")
                val _columnIndexOfDeliveredToUsers: Int = getColumnIndexOrThrow(_stmt, "mss_deliveredToUsers")
                // expiry_ columns hold the message's own expiry. The expirystate_ columns further
                // down belong to a change of the expiry setting, and the two are mapped
                // separately.
                val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_stmt, "expiry_type")
                val _columnIndexOfTimer: Int = getColumnIndexOrThrow(_stmt, "expiry_timer")
                val _columnIndexOfTimerStartedTs: Int = getColumnIndexOrThrow(_stmt, "expiry_timerStartedTs")
                // The text_link_ columns make up the link preview nested inside the text content.
                // They are checked again on their own when the preview is built.
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "text_content")
                val _columnIndexOfFormattedContent: Int = getColumnIndexOrThrow(_stmt, "text_formattedContent")
                val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "text_format")
                val _columnIndexOfMatchedUrl: Int = getColumnIndexOrThrow(_stmt, "text_link_matchedUrl")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "text_link_url")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "text_link_title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "text_link_description")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "text_link_width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "text_link_height")
                val _columnIndexOfLocalThumbnailPath: Int = getColumnIndexOrThrow(_stmt, "text_link_localThumbnailPath")
                val _columnIndexOfLocalFaviconPath: Int = getColumnIndexOrThrow(_stmt, "text_link_localFaviconPath")
                val _columnIndexOfBrandColor: Int = getColumnIndexOrThrow(_stmt, "text_link_brandColor")
                val _columnIndexOfType_2: Int = getColumnIndexOrThrow(_stmt, "text_link_type")
                // Image, video and location each have a second group ending in thumb_ for their
                // MediaInfo thumbnail. Those groups are nested objects inside the media ones.
                val _columnIndexOfFilename: Int = getColumnIndexOrThrow(_stmt, "image_filename")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "image_path")
                val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "image_mimeType")
                val _columnIndexOfWidth_1: Int = getColumnIndexOrThrow(_stmt, "image_width")
                val _columnIndexOfHeight_1: Int = getColumnIndexOrThrow(_stmt, "image_height")
                val _columnIndexOfDetectedThumbnailWidthHeightRatio: Int = getColumnIndexOrThrow(_stmt, "image_detectedThumbnailWidthHeightRatio")
                val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "image_caption")
                val _columnIndexOfIsSticker: Int = getColumnIndexOrThrow(_stmt, "image_isSticker")
                val _columnIndexOfIsGif: Int = getColumnIndexOrThrow(_stmt, "image_isGif")
                val _columnIndexOfSendCompressed: Int = getColumnIndexOrThrow(_stmt, "image_sendCompressed")
                val _columnIndexOfBlurHash: Int = getColumnIndexOrThrow(_stmt, "image_blurHash")
                val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "image_size")
                val _columnIndexOfPath_1: Int = getColumnIndexOrThrow(_stmt, "image_thumb_path")
                val _columnIndexOfMimeType_1: Int = getColumnIndexOrThrow(_stmt, "image_thumb_mimeType")
                val _columnIndexOfSize_1: Int = getColumnIndexOrThrow(_stmt, "image_thumb_size")
                val _columnIndexOfWidth_2: Int = getColumnIndexOrThrow(_stmt, "image_thumb_width")
                val _columnIndexOfHeight_2: Int = getColumnIndexOrThrow(_stmt, "image_thumb_height")
                val _columnIndexOfBlurHash_1: Int = getColumnIndexOrThrow(_stmt, "image_thumb_blurHash")
                val _columnIndexOfFilename_1: Int = getColumnIndexOrThrow(_stmt, "video_filename")
                val _columnIndexOfPath_2: Int = getColumnIndexOrThrow(_stmt, "video_path")
                val _columnIndexOfMimeType_2: Int = getColumnIndexOrThrow(_stmt, "video_mimeType")
                val _columnIndexOfSize_2: Int = getColumnIndexOrThrow(_stmt, "video_size")
                val _columnIndexOfWidth_3: Int = getColumnIndexOrThrow(_stmt, "video_width")
                val _columnIndexOfHeight_3: Int = getColumnIndexOrThrow(_stmt, "video_height")
                val _columnIndexOfDetectedThumbnailWidthHeightRatio_1: Int = getColumnIndexOrThrow(_stmt, "video_detectedThumbnailWidthHeightRatio")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "video_duration")
                val _columnIndexOfCaption_1: Int = getColumnIndexOrThrow(_stmt, "video_caption")
                val _columnIndexOfIsSticker_1: Int = getColumnIndexOrThrow(_stmt, "video_isSticker")
                val _columnIndexOfIsGif_1: Int = getColumnIndexOrThrow(_stmt, "video_isGif")
                val _columnIndexOfSendCompressed_1: Int = getColumnIndexOrThrow(_stmt, "video_sendCompressed")
                val _columnIndexOfBlurHash_2: Int = getColumnIndexOrThrow(_stmt, "video_blurHash")
                val _columnIndexOfPath_3: Int = getColumnIndexOrThrow(_stmt, "video_thumb_path")
                val _columnIndexOfMimeType_3: Int = getColumnIndexOrThrow(_stmt, "video_thumb_mimeType")
                val _columnIndexOfSize_3: Int = getColumnIndexOrThrow(_stmt, "video_thumb_size")
                val _columnIndexOfWidth_4: Int = getColumnIndexOrThrow(_stmt, "video_thumb_width")
                val _columnIndexOfHeight_4: Int = getColumnIndexOrThrow(_stmt, "video_thumb_height")
                val _columnIndexOfBlurHash_3: Int = getColumnIndexOrThrow(_stmt, "video_thumb_blurHash")
                val _columnIndexOfFilename_2: Int = getColumnIndexOrThrow(_stmt, "voice_filename")
                val _columnIndexOfPath_4: Int = getColumnIndexOrThrow(_stmt, "voice_path")
                val _columnIndexOfDuration_1: Int = getColumnIndexOrThrow(_stmt, "voice_duration")
                val _columnIndexOfMimeType_4: Int = getColumnIndexOrThrow(_stmt, "voice_mimeType")
                val _columnIndexOfRawWaveform: Int = getColumnIndexOrThrow(_stmt, "voice_waveform")
                val _columnIndexOfCaption_2: Int = getColumnIndexOrThrow(_stmt, "voice_caption")
                val _columnIndexOfFilename_3: Int = getColumnIndexOrThrow(_stmt, "audio_filename")
                val _columnIndexOfPath_5: Int = getColumnIndexOrThrow(_stmt, "audio_path")
                val _columnIndexOfDuration_2: Int = getColumnIndexOrThrow(_stmt, "audio_duration")
                val _columnIndexOfMimeType_5: Int = getColumnIndexOrThrow(_stmt, "audio_mimeType")
                val _columnIndexOfSize_4: Int = getColumnIndexOrThrow(_stmt, "audio_size")
                val _columnIndexOfRawWaveform_1: Int = getColumnIndexOrThrow(_stmt, "audio_waveform")
                val _columnIndexOfCaption_3: Int = getColumnIndexOrThrow(_stmt, "audio_caption")
                val _columnIndexOfFilename_4: Int = getColumnIndexOrThrow(_stmt, "file_filename")
                val _columnIndexOfPath_6: Int = getColumnIndexOrThrow(_stmt, "file_path")
                val _columnIndexOfMimeType_6: Int = getColumnIndexOrThrow(_stmt, "file_mimeType")
                val _columnIndexOfCaption_4: Int = getColumnIndexOrThrow(_stmt, "file_caption")
                val _columnIndexOfSize_5: Int = getColumnIndexOrThrow(_stmt, "file_size")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "location_body")
                val _columnIndexOfPath_7: Int = getColumnIndexOrThrow(_stmt, "location_thumb_path")
                val _columnIndexOfMimeType_7: Int = getColumnIndexOrThrow(_stmt, "location_thumb_mimeType")
                val _columnIndexOfSize_6: Int = getColumnIndexOrThrow(_stmt, "location_thumb_size")
                val _columnIndexOfWidth_5: Int = getColumnIndexOrThrow(_stmt, "location_thumb_width")
                val _columnIndexOfHeight_5: Int = getColumnIndexOrThrow(_stmt, "location_thumb_height")
                val _columnIndexOfBlurHash_4: Int = getColumnIndexOrThrow(_stmt, "location_thumb_blurHash")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "location_static_latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "location_static_longitude")
                val _columnIndexOfUncertainty: Int = getColumnIndexOrThrow(_stmt, "location_static_uncertainty")
                val _columnIndexOfZoomLevel: Int = getColumnIndexOrThrow(_stmt, "location_static_zoomLevel")
                val _columnIndexOfDescription_1: Int = getColumnIndexOrThrow(_stmt, "location_static_description")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "transcription_text")
                val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "transcription_model")
                val _columnIndexOfSourceEventId: Int = getColumnIndexOrThrow(_stmt, "transcription_sourceEventId")
                val _columnIndexOfContent_1: Int = getColumnIndexOrThrow(_stmt, "state_content")
                val _columnIndexOfMembershipType: Int = getColumnIndexOrThrow(_stmt, "membership_type")
                val _columnIndexOfType_3: Int = getColumnIndexOrThrow(_stmt, "expirystate_type")
                val _columnIndexOfTimer_1: Int = getColumnIndexOrThrow(_stmt, "expirystate_timer")
                val _columnIndexOfType_4: Int = getColumnIndexOrThrow(_stmt, "action_type")
                val _columnIndexOfTimer_2: Int = getColumnIndexOrThrow(_stmt, "action_timer")
                val _columnIndexOfTimerType: Int = getColumnIndexOrThrow(_stmt, "action_timerType")
                val _columnIndexOfImplicit: Int = getColumnIndexOrThrow(_stmt, "action_implicit")
                val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "action_callType")
                // The contentsource_ columns include another roomId and senderId, so their index
                // names carry suffixes to keep them apart from the message's own.
                val _columnIndexOfBridgeName: Int = getColumnIndexOrThrow(_stmt, "contentsource_bridgeName")
                val _columnIndexOfRoomId_2: Int = getColumnIndexOrThrow(_stmt, "contentsource_roomId")
                val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "contentsource_senderId")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "contentsource_eventType")
                val _columnIndexOfStateKey: Int = getColumnIndexOrThrow(_stmt, "contentsource_stateKey")
                val _columnIndexOfShortcode: Int = getColumnIndexOrThrow(_stmt, "contentsource_shortcode")
                val _columnIndexOfBody_1: Int = getColumnIndexOrThrow(_stmt, "contentsource_body")
                val _columnIndexOfRawInfoJson: Int = getColumnIndexOrThrow(_stmt, "contentsource_rawInfoJson")
                // bridged_sticker_, mpmid_, reaction_ and poll_ are the last embedded groups. Each
                // becomes a nested object only when at least one of its columns is not NULL.
                val _columnIndexOfPackUrl: Int = getColumnIndexOrThrow(_stmt, "bridged_sticker_packUrl")
                val _columnIndexOfNetwork: Int = getColumnIndexOrThrow(_stmt, "bridged_sticker_network")
                val _columnIndexOfPartId: Int = getColumnIndexOrThrow(_stmt, "mpmid_partId")
                val _columnIndexOfStartIdx: Int = getColumnIndexOrThrow(_stmt, "mpmid_startIdx")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "mpmid_length")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "mpmid_uuid")
                val _columnIndexOfDescription_2: Int = getColumnIndexOrThrow(_stmt, "reaction_description")
                val _columnIndexOfTargetEventId: Int = getColumnIndexOrThrow(_stmt, "reaction_targetEventId")
                val _columnIndexOfFallbackText: Int = getColumnIndexOrThrow(_stmt, "poll_fallbackText")
                val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "poll_question")
                val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "poll_kind")
                val _columnIndexOfMaxSelections: Int = getColumnIndexOrThrow(_stmt, "poll_maxSelections")
                val _columnIndexOfRawAnswers: Int = getColumnIndexOrThrow(_stmt, "poll_answers")
                val _columnIndexOfIsFinal: Int = getColumnIndexOrThrow(_stmt, "poll_isFinal")
                // Rows are collected in the order SQLite returns them. Neither join query has an
                // ORDER BY.
                val _result: MutableList<MessageEntity> = ArrayList()

                // Each step builds one MessageEntity: first its plain columns, then each nested
                // object from its column group, then the constructor call at the end.
                while (_stmt.step()) {
                    var _tmpReplyThreadFallback_1: Boolean?
                    val _tmpBeeperRelatesTo: BeeperEventRelationEntity?
                    val _tmpId: Long
                    // id is the join key: ScheduledMessages.messageId matched Messages.id for this
                    // row.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoomId: String
                    _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                    val _tmpOriginalId: String
                    _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
                    val _tmpTimelineId: String
                    _tmpTimelineId = _stmt.getText(_columnIndexOfTimelineId)
                    // A NULL messageSource stays null. Any text is decoded, and an unknown name
                    // throws.
                    val _tmpMessageSource: MessageSource?
                    _tmpMessageSource =
                        if (_stmt.isNull(_columnIndexOfMessageSource))
                            null
                        else
                            __MessageSource_enumFromString(_stmt.getText(_columnIndexOfMessageSource))
                    // The sender contact id is required and read without a NULL check, while the
                    // per-message sender id just below is optional.
                    val _tmpSenderContactId: String
                    _tmpSenderContactId = _stmt.getText(_columnIndexOfSenderContactId)
                    val _tmpPerMessageSenderId: String?
                    _tmpPerMessageSenderId =
                        if (_stmt.isNull(_columnIndexOfPerMessageSenderId))
                            null
                        else
                            _stmt.getText(_columnIndexOfPerMessageSenderId)
                    // The message's own timestamp column, read as a plain Long. It is not the
                    // schedule's sendWhen, which the pending query matched.
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsEdited: Boolean
                    // Required booleans use the nonzero rule: 0 is false and every other integer
                    // is true.
                    _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
                    val _tmpShouldHideEdit: Boolean
                    _tmpShouldHideEdit = _stmt.getLong(_columnIndexOfShouldHideEdit).toInt() != 0
                    val _tmpLastEditionId: String?
                    _tmpLastEditionId =
                        if (_stmt.isNull(_columnIndexOfLastEditionId))
                            null
                        else
                            _stmt.getText(_columnIndexOfLastEditionId)
                    val _tmpIsDetached: Boolean
                    _tmpIsDetached = _stmt.getLong(_columnIndexOfIsDetached).toInt() != 0
                    // The last-edition timestamp and order are nullable Longs, so a message
                    // without edits keeps null rather than 0.
                    val _tmpLastEditionTimestamp: Long?
                    _tmpLastEditionTimestamp =
                        if (_stmt.isNull(_columnIndexOfLastEditionTimestamp))
                            null
                        else
                            _stmt.getLong(_columnIndexOfLastEditionTimestamp)
                    val _tmpLastEditionOrder: Long?
                    _tmpLastEditionOrder =
                        if (_stmt.isNull(_columnIndexOfLastEditionOrder))
                            null
                        else
                            _stmt.getLong(_columnIndexOfLastEditionOrder)
                    val _tmpEditCount: Int
                    // editCount is narrowed from Long to Int; a stored value above Int range would
                    // wrap.
                    _tmpEditCount = _stmt.getLong(_columnIndexOfEditCount).toInt()
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    val _tmpIsEncrypted: Boolean
                    _tmpIsEncrypted = _stmt.getLong(_columnIndexOfIsEncrypted).toInt() != 0
                    val _tmpInReplyToId: String?
                    _tmpInReplyToId =
                        if (_stmt.isNull(_columnIndexOfInReplyToId))
                            null
                        else
                            _stmt.getText(_columnIndexOfInReplyToId)
                    // isReplyThreadFallback is a nullable boolean in three states: NULL stays
                    // null, 0 gives false and any other integer gives true.
                    val _tmp: Int?
                    _tmp =
                        if (_stmt.isNull(_columnIndexOfIsReplyThreadFallback))
                            null
                        else
                            _stmt.getLong(_columnIndexOfIsReplyThreadFallback).toInt()
                    // let runs only on a non-null value, so the null state survives the
                    // conversion.
                    _tmpReplyThreadFallback_1 = _tmp?.let { it != 0 }
                    val _tmpType: MessageContentType
                    // type is required and always decoded, so an unknown name here aborts the
                    // whole query.
                    _tmpType = __MessageContentType_enumFromString(
                        _stmt.getText(_columnIndexOfType)
                    )
                    val _tmpOrder: Long
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
                    val _tmpIsSentByMe: Boolean
                    _tmpIsSentByMe = _stmt.getLong(_columnIndexOfIsSentByMe).toInt() != 0
                    val _tmpThreadId: String?
                    _tmpThreadId =
                        if (_stmt.isNull(_columnIndexOfThreadId))
                            null
                        else
                            _stmt.getText(_columnIndexOfThreadId)
                    val _tmpReplyCount: Int?
                    _tmpReplyCount =
                        if (_stmt.isNull(_columnIndexOfReplyCount))
                            null
                        else
                            _stmt.getLong(_columnIndexOfReplyCount).toInt()
                    val _tmpReplyThreadRootId: String?
                    _tmpReplyThreadRootId =
                        if (_stmt.isNull(_columnIndexOfReplyThreadRootId))
                            null
                        else
                            _stmt.getText(_columnIndexOfReplyThreadRootId)
                    val _tmpProtocol: String?
                    _tmpProtocol =
                        if (_stmt.isNull(_columnIndexOfProtocol))
                            null
                        else
                            _stmt.getText(_columnIndexOfProtocol)
                    // shouldNotify, shouldPreview and countsAsUnread use the same three-state
                    // decoding as isReplyThreadFallback, so a missing value is kept apart from
                    // false.
                    val _tmp_1: Int?
                    _tmp_1 =
                        if (_stmt.isNull(_columnIndexOfShouldNotify))
                            null
                        else
                            _stmt.getLong(_columnIndexOfShouldNotify).toInt()
                    val _tmpShouldNotify: Boolean?
                    _tmpShouldNotify = _tmp_1?.let { it != 0 }
                    val _tmp_2: Int?
                    _tmp_2 =
                        if (_stmt.isNull(_columnIndexOfShouldPreview))
                            null
                        else
                            _stmt.getLong(_columnIndexOfShouldPreview).toInt()
                    val _tmpShouldPreview: Boolean?
                    _tmpShouldPreview = _tmp_2?.let { it != 0 }
                    val _tmp_3: Int?
                    _tmp_3 =
                        if (_stmt.isNull(_columnIndexOfCountsAsUnread))
                            null
                        else
                            _stmt.getLong(_columnIndexOfCountsAsUnread).toInt()
                    val _tmpCountsAsUnread: Boolean?
                    _tmpCountsAsUnread = _tmp_3?.let { it != 0 }
                    val _tmpLastDeletionId: String?
                    _tmpLastDeletionId =
                        if (_stmt.isNull(_columnIndexOfLastDeletionId))
                            null
                        else
                            _stmt.getText(_columnIndexOfLastDeletionId)
                    // editedType reuses the content-type decoder but only when the column holds a
                    // value. NULL means the message has no edited type.
                    val _tmpEditedType: MessageContentType?
                    _tmpEditedType =
                        if (_stmt.isNull(_columnIndexOfEditedType))
                            null
                        else
                            __MessageContentType_enumFromString(
                                _stmt.getText(_columnIndexOfEditedType)
                            )
                    // mentions are passed to StringListConverter, with NULL passed as null. The
                    // converter alone decides how the text becomes a list.
                    val _tmpMentions: List<String>?
                    _tmpMentions =
                        StringListConverter.deserializeList(
                            if (_stmt.isNull(_columnIndexOfMentions))
                                null
                            else
                                _stmt.getText(_columnIndexOfMentions)
                        )
                    // hasLinkPreview is a required boolean, read separately from the link preview
                    // columns and not derived from them.
                    val _tmpHasLinkPreview: Boolean
                    _tmpHasLinkPreview = _stmt.getLong(_columnIndexOfHasLinkPreview).toInt() != 0
                    // The relation object is built when any of its three columns is not NULL and
                    // is null only when all three are. Inside, eventId is read as required text,
                    // while roomId and relationType stay nullable.
                    if (
                        !_stmt.isNull(_columnIndexOfRoomId_1) || !_stmt.isNull(_columnIndexOfEventId) ||
                        !_stmt.isNull(_columnIndexOfRelationType)
                    ) {
                        val _tmpRoomId_1: String?
                        if (_stmt.isNull(_columnIndexOfRoomId_1)) {
                            _tmpRoomId_1 = null
                        } else {
                            _tmpRoomId_1 = _stmt.getText(_columnIndexOfRoomId_1)
                        }
                        val _tmpEventId: String
                        // eventId is the only required field of the relation; it is read without a
                        // NULL check.
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                        val _tmpRelationType: String?
                        if (_stmt.isNull(_columnIndexOfRelationType)) {
                            _tmpRelationType = null
                        } else {
                            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
                        }
                        _tmpBeeperRelatesTo =
                            BeeperEventRelationEntity(
                                roomID = _tmpRoomId_1,
                                eventID = _tmpEventId,
                                relationType = _tmpRelationType,
                            )
                    } else {
                        _tmpBeeperRelatesTo = null
                    }
                    // LocalEchoInfo exists when any one of its nine echo_ columns is set. A
                    // message with all of them NULL gets a null localEchoInfo.
                    val _tmpLocalEchoInfo: LocalEchoInfo?
                    if (
                        !_stmt.isNull(_columnIndexOfEchoId) || !_stmt.isNull(_columnIndexOfState) ||
                        !_stmt.isNull(_columnIndexOfCanAutoRetry) ||
                        !_stmt.isNull(_columnIndexOfIsRetryScheduled) ||
                        !_stmt.isNull(_columnIndexOfRetryCount) ||
                        !_stmt.isNull(_columnIndexOfErrorCode) ||
                        !_stmt.isNull(_columnIndexOfErrorMessage) ||
                        !_stmt.isNull(_columnIndexOfGroupId) ||
                        !_stmt.isNull(_columnIndexOfGroupIndex)
                    ) {
                        // echoId, state, canAutoRetry, isRetryScheduled and retryCount are
                        // required and read without NULL checks. Only the error fields and the
                        // group fields may be null.
                        val _tmpEchoId: String
                        _tmpEchoId = _stmt.getText(_columnIndexOfEchoId)
                        // The state text is decoded with the LocalEchoState decoder, and an
                        // unknown name throws.
                        val _tmpState: LocalEchoState
                        _tmpState =
                            __LocalEchoState_enumFromString(_stmt.getText(_columnIndexOfState))
                        val _tmpCanAutoRetry: Boolean
                        _tmpCanAutoRetry = _stmt.getLong(_columnIndexOfCanAutoRetry).toInt() != 0
                        val _tmpIsRetryScheduled: Boolean
                        _tmpIsRetryScheduled =
                            _stmt.getLong(_columnIndexOfIsRetryScheduled).toInt() != 0
                        // retryCount is narrowed from Long to Int like the other integer counts.
                        val _tmpRetryCount: Int
                        _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
                        // An absent error code stays null rather than 0, so no error is kept apart
                        // from an error code of 0.
                        val _tmpErrorCode: Int?
                        if (_stmt.isNull(_columnIndexOfErrorCode)) {
                            _tmpErrorCode = null
                        } else {
                            _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
                        }
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpGroupId: String?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpGroupIndex: Int?
                        if (_stmt.isNull(_columnIndexOfGroupIndex)) {
                            _tmpGroupIndex = null
                        } else {
                            _tmpGroupIndex = _stmt.getLong(_columnIndexOfGroupIndex).toInt()
                        }
                        _tmpLocalEchoInfo =
                            LocalEchoInfo(
                                echoId = _tmpEchoId,
                                state = _tmpState,
                                canAutoRetry = _tmpCanAutoRetry,
                                isRetryScheduled = _tmpIsRetryScheduled,
                                retryCount = _tmpRetryCount,
                                errorCode = _tmpErrorCode,
                                errorMessage = _tmpErrorMessage,
                                groupID = _tmpGroupId,
                                groupIndex = _tmpGroupIndex,
                            )
                    } else {
                        _tmpLocalEchoInfo = null
                    }
                    // SendStatusInfoEntity is built when any one of its four mss_ columns is not
                    // NULL. Its integer status is required, while message, error and
                    // deliveredToUsers are optional.
                    val _tmpSendStatusInfo: SendStatusInfoEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfStatus) ||
                        !_stmt.isNull(_columnIndexOfMessage) ||
                        !_stmt.isNull(_columnIndexOfError) ||
                        !_stmt.isNull(_columnIndexOfDeliveredToUsers)
                    ) {
                        // The status integer is read without a NULL check once the group exists.
                        val _tmpStatus: Int
                        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                        }
                        val _tmpError: String?
                        if (_stmt.isNull(_columnIndexOfError)) {
                            _tmpError = null
                        } else {
                            _tmpError = _stmt.getText(_columnIndexOfError)
                        }
                        val _tmpDeliveredToUsers: String?
                        if (_stmt.isNull(_columnIndexOfDeliveredToUsers)) {
                            _tmpDeliveredToUsers = null
                        } else {
                            _tmpDeliveredToUsers = _stmt.getText(_columnIndexOfDeliveredToUsers)
                        }
                        _tmpSendStatusInfo =
                            SendStatusInfoEntity(
                                status = _tmpStatus,
                                message = _tmpMessage,
                                error = _tmpError,
                                deliveredToUsers = _tmpDeliveredToUsers,
                            )
                    } else {
                        _tmpSendStatusInfo = null
                    }
                    // The message's own expiry exists when the type, the timer or the start time
                    // is set. The type and the timer are required once it exists, and
                    // timerStartedTs may be null.
                    val _tmpExpiry: MessageExpiryEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfType_1) ||
                        !_stmt.isNull(_columnIndexOfTimer) ||
                        !_stmt.isNull(_columnIndexOfTimerStartedTs)
                    ) {
                        // The expiry type is decoded with the AFTER_READ / AFTER_SEND decoder and
                        // throws on other text.
                        val _tmpType_1: MessageExpiryType
                        _tmpType_1 =
                            __MessageExpiryType_enumFromString(
                                _stmt.getText(_columnIndexOfType_1)
                            )
                        val _tmpTimer: Long
                        _tmpTimer = _stmt.getLong(_columnIndexOfTimer)
                        // A NULL start time is kept as null, not as 0.
                        val _tmpTimerStartedTs: Long?
                        if (_stmt.isNull(_columnIndexOfTimerStartedTs)) {
                            _tmpTimerStartedTs = null
                        } else {
                            _tmpTimerStartedTs = _stmt.getLong(_columnIndexOfTimerStartedTs)
                        }
                        _tmpExpiry =
                            MessageExpiryEntity(
                                type = _tmpType_1,
                                timer = _tmpTimer,
                                timerStartedTs = _tmpTimerStartedTs,
                            )
                    } else {
                        _tmpExpiry = null
                    }
                    // The text check includes every link-preview column as well as the text ones.
                    // So a row with only link data still produces a TextMessageContentEntity, with
                    // content read as required text.
                    val _tmpText: TextMessageContentEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfContent) ||
                        !_stmt.isNull(_columnIndexOfFormattedContent) ||
                        !_stmt.isNull(_columnIndexOfFormat) ||
                        !_stmt.isNull(_columnIndexOfMatchedUrl) ||
                        !_stmt.isNull(_columnIndexOfUrl) ||
                        !_stmt.isNull(_columnIndexOfTitle) ||
                        !_stmt.isNull(_columnIndexOfDescription) ||
                        !_stmt.isNull(_columnIndexOfWidth) ||
                        !_stmt.isNull(_columnIndexOfHeight) ||
                        !_stmt.isNull(_columnIndexOfLocalThumbnailPath) ||
                        !_stmt.isNull(_columnIndexOfLocalFaviconPath) ||
                        !_stmt.isNull(_columnIndexOfBrandColor) ||
                        !_stmt.isNull(_columnIndexOfType_2)
                    ) {
                        // content is required once the text object exists; formattedContent and
                        // format are optional.
                        val _tmpContent: String
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                        val _tmpFormattedContent: String?
                        if (_stmt.isNull(_columnIndexOfFormattedContent)) {
                            _tmpFormattedContent = null
                        } else {
                            _tmpFormattedContent = _stmt.getText(_columnIndexOfFormattedContent)
                        }
                        val _tmpFormat: String?
                        if (_stmt.isNull(_columnIndexOfFormat)) {
                            _tmpFormat = null
                        } else {
                            _tmpFormat = _stmt.getText(_columnIndexOfFormat)
                        }
                        // The link preview is null only when all ten of its columns are NULL,
                        // regardless of whether the text itself is present. Each of its fields is
                        // optional.
                        val _tmpLink: LinkPreviewEntity?
                        if (
                            !_stmt.isNull(_columnIndexOfMatchedUrl) ||
                            !_stmt.isNull(_columnIndexOfUrl) ||
                            !_stmt.isNull(_columnIndexOfTitle) ||
                            !_stmt.isNull(_columnIndexOfDescription) ||
                            !_stmt.isNull(_columnIndexOfWidth) ||
                            !_stmt.isNull(_columnIndexOfHeight) ||
                            !_stmt.isNull(_columnIndexOfLocalThumbnailPath) ||
                            !_stmt.isNull(_columnIndexOfLocalFaviconPath) ||
                            !_stmt.isNull(_columnIndexOfBrandColor) ||
                            !_stmt.isNull(_columnIndexOfType_2)
                        ) {
                            val _tmpMatchedUrl: String?
                            if (_stmt.isNull(_columnIndexOfMatchedUrl)) {
                                _tmpMatchedUrl = null
                            } else {
                                _tmpMatchedUrl = _stmt.getText(_columnIndexOfMatchedUrl)
                            }
                            val _tmpUrl: String?
                            if (_stmt.isNull(_columnIndexOfUrl)) {
                                _tmpUrl = null
                            } else {
                                _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                            }
                            val _tmpTitle: String?
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            }
                            val _tmpDescription: String?
                            if (_stmt.isNull(_columnIndexOfDescription)) {
                                _tmpDescription = null
                            } else {
                                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                            }
                            val _tmpWidth: Int?
                            if (_stmt.isNull(_columnIndexOfWidth)) {
                                _tmpWidth = null
                            } else {
                                _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                            }
                            val _tmpHeight: Int?
                            if (_stmt.isNull(_columnIndexOfHeight)) {
                                _tmpHeight = null
                            } else {
                                _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                            }
                            val _tmpLocalThumbnailPath: String?
                            if (_stmt.isNull(_columnIndexOfLocalThumbnailPath)) {
                                _tmpLocalThumbnailPath = null
                            } else {
                                _tmpLocalThumbnailPath = _stmt.getText(_columnIndexOfLocalThumbnailPath)
                            }
                            val _tmpLocalFaviconPath: String?
                            if (_stmt.isNull(_columnIndexOfLocalFaviconPath)) {
                                _tmpLocalFaviconPath = null
                            } else {
                                _tmpLocalFaviconPath = _stmt.getText(_columnIndexOfLocalFaviconPath)
                            }
                            // brandColor is narrowed from Long to Int.
                            val _tmpBrandColor: Int?
                            if (_stmt.isNull(_columnIndexOfBrandColor)) {
                                _tmpBrandColor = null
                            } else {
                                _tmpBrandColor = _stmt.getLong(_columnIndexOfBrandColor).toInt()
                            }
                            val _tmpType_3: String?
                            if (_stmt.isNull(_columnIndexOfType_2)) {
                                _tmpType_3 = null
                            } else {
                                _tmpType_3 = _stmt.getText(_columnIndexOfType_2)
                            }
                            // Every LinkPreviewEntity field is nullable, so a preview can hold as
                            // little as one column.
                            _tmpLink =
                                LinkPreviewEntity(
                                    matchedUrl = _tmpMatchedUrl,
                                    url = _tmpUrl,
                                    title = _tmpTitle,
                                    description = _tmpDescription,
                                    width = _tmpWidth,
                                    height = _tmpHeight,
                                    localThumbnailPath = _tmpLocalThumbnailPath,
                                    localFaviconPath = _tmpLocalFaviconPath,
                                    brandColor = _tmpBrandColor,
                                    type = _tmpType_3,
                                )
                        } else {
                            _tmpLink = null
                        }
                        // The text object carries the preview built above, or null when there is
                        // none.
                        _tmpText =
                            TextMessageContentEntity(
                                content = _tmpContent,
                                formattedContent = _tmpFormattedContent,
                                format = _tmpFormat,
                                link = _tmpLink,
                            )
                    } else {
                        _tmpText = null
                    }
                    // The image check also covers its thumb_ columns, so thumbnail data alone
                    // creates an ImageMessageContentEntity. In that case filename, path and
                    // mimeType are still read as required text.
                    val _tmpImage: ImageMessageContentEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfFilename) ||
                        !_stmt.isNull(_columnIndexOfPath) ||
                        !_stmt.isNull(_columnIndexOfMimeType) ||
                        !_stmt.isNull(_columnIndexOfWidth_1) ||
                        !_stmt.isNull(_columnIndexOfHeight_1) ||
                        !_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio) ||
                        !_stmt.isNull(_columnIndexOfCaption) ||
                        !_stmt.isNull(_columnIndexOfIsSticker) ||
                        !_stmt.isNull(_columnIndexOfIsGif) ||
                        !_stmt.isNull(_columnIndexOfSendCompressed) ||
                        !_stmt.isNull(_columnIndexOfBlurHash) ||
                        !_stmt.isNull(_columnIndexOfSize) ||
                        !_stmt.isNull(_columnIndexOfPath_1) ||
                        !_stmt.isNull(_columnIndexOfMimeType_1) ||
                        !_stmt.isNull(_columnIndexOfSize_1) ||
                        !_stmt.isNull(_columnIndexOfWidth_2) ||
                        !_stmt.isNull(_columnIndexOfHeight_2) ||
                        !_stmt.isNull(_columnIndexOfBlurHash_1)
                    ) {
                        // filename, path and mimeType are the required image fields; the rest are
                        // optional.
                        val _tmpFilename: String
                        _tmpFilename = _stmt.getText(_columnIndexOfFilename)
                        val _tmpPath: String
                        _tmpPath = _stmt.getText(_columnIndexOfPath)
                        val _tmpMimeType: String
                        _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                        val _tmpWidth_1: Int?
                        if (_stmt.isNull(_columnIndexOfWidth_1)) {
                            _tmpWidth_1 = null
                        } else {
                            _tmpWidth_1 = _stmt.getLong(_columnIndexOfWidth_1).toInt()
                        }
                        val _tmpHeight_1: Int?
                        if (_stmt.isNull(_columnIndexOfHeight_1)) {
                            _tmpHeight_1 = null
                        } else {
                            _tmpHeight_1 = _stmt.getLong(_columnIndexOfHeight_1).toInt()
                        }
                        // An absent ratio stays null rather than 0.
                        val _tmpDetectedThumbnailWidthHeightRatio: Float?
                        if (_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio)) {
                            _tmpDetectedThumbnailWidthHeightRatio = null
                        } else {
                            // SQLite returns a double, which is narrowed to Float; 1.7777777777
                            // becomes about 1.7777778.
                            _tmpDetectedThumbnailWidthHeightRatio =
                                _stmt.getDouble(_columnIndexOfDetectedThumbnailWidthHeightRatio)
                                    .toFloat()
                        }
                        val _tmpCaption: String?
                        if (_stmt.isNull(_columnIndexOfCaption)) {
                            _tmpCaption = null
                        } else {
                            _tmpCaption = _stmt.getText(_columnIndexOfCaption)
                        }
                        // isSticker is a required boolean, while isGif and sendCompressed below
                        // are three-state and keep null when unset.
                        val _tmpIsSticker: Boolean
                        _tmpIsSticker = _stmt.getLong(_columnIndexOfIsSticker).toInt() != 0
                        // isGif uses the nullable-integer path first and is then turned into a
                        // Boolean by let.
                        val _tmp_4: Int?
                        _tmp_4 =
                            if (_stmt.isNull(_columnIndexOfIsGif))
                                null
                            else
                                _stmt.getLong(_columnIndexOfIsGif).toInt()
                        val _tmpIsGif: Boolean?
                        _tmpIsGif = _tmp_4?.let { it != 0 }
                        val _tmp_5: Int?
                        _tmp_5 =
                            if (_stmt.isNull(_columnIndexOfSendCompressed))
                                null
                            else
                                _stmt.getLong(_columnIndexOfSendCompressed).toInt()
                        val _tmpSendCompressed: Boolean?
                        _tmpSendCompressed = _tmp_5?.let { it != 0 }
                        val _tmpBlurHash: String?
                        if (_stmt.isNull(_columnIndexOfBlurHash)) {
                            _tmpBlurHash = null
                        } else {
                            _tmpBlurHash = _stmt.getText(_columnIndexOfBlurHash)
                        }
                        // size is kept as a Long and may be null.
                        val _tmpSize: Long?
                        if (_stmt.isNull(_columnIndexOfSize)) {
                            _tmpSize = null
                        } else {
                            _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        }
                        // The thumbnail is its own MediaInfo, built when any of its six thumb_
                        // columns is set, with path and mimeType required.
                        val _tmpThumbnail: MediaInfo?
                        if (
                            !_stmt.isNull(_columnIndexOfPath_1) ||
                            !_stmt.isNull(_columnIndexOfMimeType_1) ||
                            !_stmt.isNull(_columnIndexOfSize_1) ||
                            !_stmt.isNull(_columnIndexOfWidth_2) ||
                            !_stmt.isNull(_columnIndexOfHeight_2) ||
                            !_stmt.isNull(_columnIndexOfBlurHash_1)
                        ) {
                            // Thumbnail width and height are Int here; size stays Long.
                            val _tmpPath_1: String
                            _tmpPath_1 = _stmt.getText(_columnIndexOfPath_1)
                            val _tmpMimeType_1: String
                            _tmpMimeType_1 = _stmt.getText(_columnIndexOfMimeType_1)
                            val _tmpSize_1: Long?
                            if (_stmt.isNull(_columnIndexOfSize_1)) {
                                _tmpSize_1 = null
                            } else {
                                _tmpSize_1 = _stmt.getLong(_columnIndexOfSize_1)
                            }
                            val _tmpWidth_2: Int?
                            if (_stmt.isNull(_columnIndexOfWidth_2)) {
                                _tmpWidth_2 = null
                            } else {
                                _tmpWidth_2 = _stmt.getLong(_columnIndexOfWidth_2).toInt()
                            }
                            val _tmpHeight_2: Int?
                            if (_stmt.isNull(_columnIndexOfHeight_2)) {
                                _tmpHeight_2 = null
                            } else {
                                _tmpHeight_2 = _stmt.getLong(_columnIndexOfHeight_2).toInt()
                            }
                            val _tmpBlurHash_1: String?
                            if (_stmt.isNull(_columnIndexOfBlurHash_1)) {
                                _tmpBlurHash_1 = null
                            } else {
                                _tmpBlurHash_1 = _stmt.getText(_columnIndexOfBlurHash_1)
                            }
                            _tmpThumbnail =
                                MediaInfo(
                                    path = _tmpPath_1,
                                    mimeType = _tmpMimeType_1,
                                    size = _tmpSize_1,
                                    width = _tmpWidth_2,
                                    height = _tmpHeight_2,
                                    blurHash = _tmpBlurHash_1,
                                )
                        } else {
                            _tmpThumbnail = null
                        }
                        // The image carries its thumbnail, or null when every thumb_ column was
                        // NULL.
                        _tmpImage =
                            ImageMessageContentEntity(
                                filename = _tmpFilename,
                                path = _tmpPath,
                                mimeType = _tmpMimeType,
                                width = _tmpWidth_1,
                                height = _tmpHeight_1,
                                detectedThumbnailWidthHeightRatio =
                                    _tmpDetectedThumbnailWidthHeightRatio,
                                thumbnail = _tmpThumbnail,
                                caption = _tmpCaption,
                                isSticker = _tmpIsSticker,
                                isGif = _tmpIsGif,
                                sendCompressed = _tmpSendCompressed,
                                blurHash = _tmpBlurHash,
                                size = _tmpSize,
                            )
                    } else {
                        _tmpImage = null
                    }
                    // The video follows the same rule as the image. Any video_ column, its thumb_
                    // group included, creates the object, and filename, path and mimeType are then
                    // required.
                    val _tmpVideo: VideoMessageContentEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfFilename_1) ||
                        !_stmt.isNull(_columnIndexOfPath_2) ||
                        !_stmt.isNull(_columnIndexOfMimeType_2) ||
                        !_stmt.isNull(_columnIndexOfSize_2) ||
                        !_stmt.isNull(_columnIndexOfWidth_3) ||
                        !_stmt.isNull(_columnIndexOfHeight_3) ||
                        !_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio_1) ||
                        !_stmt.isNull(_columnIndexOfDuration) ||
                        !_stmt.isNull(_columnIndexOfCaption_1) ||
                        !_stmt.isNull(_columnIndexOfIsSticker_1) ||
                        !_stmt.isNull(_columnIndexOfIsGif_1) ||
                        !_stmt.isNull(_columnIndexOfSendCompressed_1) ||
                        !_stmt.isNull(_columnIndexOfBlurHash_2) ||
                        !_stmt.isNull(_columnIndexOfPath_3) ||
                        !_stmt.isNull(_columnIndexOfMimeType_3) ||
                        !_stmt.isNull(_columnIndexOfSize_3) ||
                        !_stmt.isNull(_columnIndexOfWidth_4) ||
                        !_stmt.isNull(_columnIndexOfHeight_4) ||
                        !_stmt.isNull(_columnIndexOfBlurHash_3)
                    ) {
                        // filename, path and mimeType are the required video fields.
                        val _tmpFilename_1: String
                        _tmpFilename_1 = _stmt.getText(_columnIndexOfFilename_1)
                        val _tmpPath_2: String
                        _tmpPath_2 = _stmt.getText(_columnIndexOfPath_2)
                        val _tmpMimeType_2: String
                        _tmpMimeType_2 = _stmt.getText(_columnIndexOfMimeType_2)
                        val _tmpSize_2: Long?
                        if (_stmt.isNull(_columnIndexOfSize_2)) {
                            _tmpSize_2 = null
                        } else {
                            _tmpSize_2 = _stmt.getLong(_columnIndexOfSize_2)
                        }
                        // The video width and height stay Long, while the image width and height
                        // are narrowed to Int, matching the two content types' field types.
                        val _tmpWidth_3: Long?
                        if (_stmt.isNull(_columnIndexOfWidth_3)) {
                            _tmpWidth_3 = null
                        } else {
                            _tmpWidth_3 = _stmt.getLong(_columnIndexOfWidth_3)
                        }
                        val _tmpHeight_3: Long?
                        if (_stmt.isNull(_columnIndexOfHeight_3)) {
                            _tmpHeight_3 = null
                        } else {
                            _tmpHeight_3 = _stmt.getLong(_columnIndexOfHeight_3)
                        }
                        // As with images, the ratio is read as a double and narrowed to Float.
                        val _tmpDetectedThumbnailWidthHeightRatio_1: Float?
                        if (_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio_1)) {
                            _tmpDetectedThumbnailWidthHeightRatio_1 = null
                        } else {
                            _tmpDetectedThumbnailWidthHeightRatio_1 =
                                _stmt.getDouble(_columnIndexOfDetectedThumbnailWidthHeightRatio_1)
                                    .toFloat()
                        }
                        // The duration is read as a Long; the mapper does not convert its unit.
                        val _tmpDuration: Long?
                        if (_stmt.isNull(_columnIndexOfDuration)) {
                            _tmpDuration = null
                        } else {
                            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        }
                        val _tmpCaption_1: String?
                        if (_stmt.isNull(_columnIndexOfCaption_1)) {
                            _tmpCaption_1 = null
                        } else {
                            _tmpCaption_1 = _stmt.getText(_columnIndexOfCaption_1)
                        }
                        val _tmpIsSticker_1: Boolean
                        _tmpIsSticker_1 = _stmt.getLong(_columnIndexOfIsSticker_1).toInt() != 0
                        // isGif and sendCompressed use the same three-state decoding as in images.
                        val _tmp_6: Int?
                        _tmp_6 =
                            if (_stmt.isNull(_columnIndexOfIsGif_1))
                                null
                            else
                                _stmt.getLong(_columnIndexOfIsGif_1).toInt()
                        val _tmpIsGif_1: Boolean?
                        _tmpIsGif_1 = _tmp_6?.let { it != 0 }
                        val _tmp_7: Int?
                        _tmp_7 =
                            if (_stmt.isNull(_columnIndexOfSendCompressed_1))
                                null
                            else
                                _stmt.getLong(_columnIndexOfSendCompressed_1).toInt()
                        val _tmpSendCompressed_1: Boolean?
                        _tmpSendCompressed_1 = _tmp_7?.let { it != 0 }
                        val _tmpBlurHash_2: String?
                        if (_stmt.isNull(_columnIndexOfBlurHash_2)) {
                            _tmpBlurHash_2 = null
                        } else {
                            _tmpBlurHash_2 = _stmt.getText(_columnIndexOfBlurHash_2)
                        }
                        // The video thumbnail is built like the image thumbnail, from the
                        // video_thumb_ columns only.
                        val _tmpThumbnail_1: MediaInfo?
                        if (
                            !_stmt.isNull(_columnIndexOfPath_3) ||
                            !_stmt.isNull(_columnIndexOfMimeType_3) ||
                            !_stmt.isNull(_columnIndexOfSize_3) ||
                            !_stmt.isNull(_columnIndexOfWidth_4) ||
                            !_stmt.isNull(_columnIndexOfHeight_4) ||
                            !_stmt.isNull(_columnIndexOfBlurHash_3)
                        ) {
                            val _tmpPath_3: String
                            _tmpPath_3 = _stmt.getText(_columnIndexOfPath_3)
                            val _tmpMimeType_3: String
                            _tmpMimeType_3 = _stmt.getText(_columnIndexOfMimeType_3)
                            val _tmpSize_3: Long?
                            if (_stmt.isNull(_columnIndexOfSize_3)) {
                                _tmpSize_3 = null
                            } else {
                                _tmpSize_3 = _stmt.getLong(_columnIndexOfSize_3)
                            }
                            val _tmpWidth_4: Int?
                            if (_stmt.isNull(_columnIndexOfWidth_4)) {
                                _tmpWidth_4 = null
                            } else {
                                _tmpWidth_4 = _stmt.getLong(_columnIndexOfWidth_4).toInt()
                            }
                            val _tmpHeight_4: Int?
                            if (_stmt.isNull(_columnIndexOfHeight_4)) {
                                _tmpHeight_4 = null
                            } else {
                                _tmpHeight_4 = _stmt.getLong(_columnIndexOfHeight_4).toInt()
                            }
                            val _tmpBlurHash_3: String?
                            if (_stmt.isNull(_columnIndexOfBlurHash_3)) {
                                _tmpBlurHash_3 = null
                            } else {
                                _tmpBlurHash_3 = _stmt.getText(_columnIndexOfBlurHash_3)
                            }
                            _tmpThumbnail_1 =
                                MediaInfo(
                                    path = _tmpPath_3,
                                    mimeType = _tmpMimeType_3,
                                    size = _tmpSize_3,
                                    width = _tmpWidth_4,
                                    height = _tmpHeight_4,
                                    blurHash = _tmpBlurHash_3,
                                )
                        } else {
                            _tmpThumbnail_1 = null
                        }
                        // The video carries its own thumbnail, or null when every video_thumb_
                        // column was NULL.
                        _tmpVideo =
                            VideoMessageContentEntity(
                                filename = _tmpFilename_1,
                                path = _tmpPath_2,
                                mimeType = _tmpMimeType_2,
                                size = _tmpSize_2,
                                width = _tmpWidth_3,
                                height = _tmpHeight_3,
                                detectedThumbnailWidthHeightRatio =
                                    _tmpDetectedThumbnailWidthHeightRatio_1,
                                duration = _tmpDuration,
                                thumbnail = _tmpThumbnail_1,
                                caption = _tmpCaption_1,
                                isSticker = _tmpIsSticker_1,
                                isGif = _tmpIsGif_1,
                                sendCompressed = _tmpSendCompressed_1,
                                blurHash = _tmpBlurHash_2,
                            )
                    } else {
                        _tmpVideo = null
                    }
                    // Voice content exists when any of its six columns is set. filename, path and
                    // mimeType are then required, and duration, waveform and caption are optional.
                    val _tmpVoice: VoiceMessageContentEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfFilename_2) ||
                        !_stmt.isNull(_columnIndexOfPath_4) ||
                        !_stmt.isNull(_columnIndexOfDuration_1) ||
                        !_stmt.isNull(_columnIndexOfMimeType_4) ||
                        !_stmt.isNull(_columnIndexOfRawWaveform) ||
                        !_stmt.isNull(_columnIndexOfCaption_2)
                    ) {
                        val _tmpFilename_2: String
                        _tmpFilename_2 = _stmt.getText(_columnIndexOfFilename_2)
                        val _tmpPath_4: String
                        _tmpPath_4 = _stmt.getText(_columnIndexOfPath_4)
                        val _tmpDuration_1: Long?
                        if (_stmt.isNull(_columnIndexOfDuration_1)) {
                            _tmpDuration_1 = null
                        } else {
                            _tmpDuration_1 = _stmt.getLong(_columnIndexOfDuration_1)
                        }
                        // mimeType is read after duration here, but both come from the row at
                        // once, so the order of reading has no effect.
                        val _tmpMimeType_4: String
                        _tmpMimeType_4 = _stmt.getText(_columnIndexOfMimeType_4)
                        // The waveform text goes to InteropUtils.deserializeList, and NULL is
                        // passed as null. The list of Ints it returns is whatever that helper
                        // produces.
                        val _tmpRawWaveform: List<Int>?
                        _tmpRawWaveform =
                            InteropUtils.deserializeList(
                                if (_stmt.isNull(_columnIndexOfRawWaveform))
                                    null
                                else
                                    _stmt.getText(_columnIndexOfRawWaveform)
                            )
                        val _tmpCaption_2: String?
                        if (_stmt.isNull(_columnIndexOfCaption_2)) {
                            _tmpCaption_2 = null
                        } else {
                            _tmpCaption_2 = _stmt.getText(_columnIndexOfCaption_2)
                        }
                        _tmpVoice =
                            VoiceMessageContentEntity(
                                filename = _tmpFilename_2,
                                path = _tmpPath_4,
                                duration = _tmpDuration_1,
                                mimeType = _tmpMimeType_4,
                                rawWaveform = _tmpRawWaveform,
                                caption = _tmpCaption_2,
                            )
                    } else {
                        _tmpVoice = null
                    }
                    // Audio mirrors voice but adds a size column. Any one of its seven columns set
                    // creates the object.
                    val _tmpAudio: AudioContent?
                    if (
                        !_stmt.isNull(_columnIndexOfFilename_3) ||
                        !_stmt.isNull(_columnIndexOfPath_5) ||
                        !_stmt.isNull(_columnIndexOfDuration_2) ||
                        !_stmt.isNull(_columnIndexOfMimeType_5) ||
                        !_stmt.isNull(_columnIndexOfSize_4) ||
                        !_stmt.isNull(_columnIndexOfRawWaveform_1) ||
                        !_stmt.isNull(_columnIndexOfCaption_3)
                    ) {
                        val _tmpFilename_3: String
                        _tmpFilename_3 = _stmt.getText(_columnIndexOfFilename_3)
                        val _tmpPath_5: String
                        _tmpPath_5 = _stmt.getText(_columnIndexOfPath_5)
                        val _tmpDuration_2: Long?
                        if (_stmt.isNull(_columnIndexOfDuration_2)) {
                            _tmpDuration_2 = null
                        } else {
                            _tmpDuration_2 = _stmt.getLong(_columnIndexOfDuration_2)
                        }
                        val _tmpMimeType_5: String
                        _tmpMimeType_5 = _stmt.getText(_columnIndexOfMimeType_5)
                        val _tmpSize_4: Long?
                        if (_stmt.isNull(_columnIndexOfSize_4)) {
                            _tmpSize_4 = null
                        } else {
                            _tmpSize_4 = _stmt.getLong(_columnIndexOfSize_4)
                        }
                        // The audio waveform uses the same InteropUtils decoding as the voice
                        // waveform.
                        val _tmpRawWaveform_1: List<Int>?
                        _tmpRawWaveform_1 =
                            InteropUtils.deserializeList(
                                if (_stmt.isNull(_columnIndexOfRawWaveform_1))
                                    null
                                else
                                    _stmt.getText(_columnIndexOfRawWaveform_1)
                            )
                        val _tmpCaption_3: String?
                        if (_stmt.isNull(_columnIndexOfCaption_3)) {
                            _tmpCaption_3 = null
                        } else {
                            _tmpCaption_3 = _stmt.getText(_columnIndexOfCaption_3)
                        }
                        _tmpAudio =
                            AudioContent(
                                filename = _tmpFilename_3,
                                path = _tmpPath_5,
                                duration = _tmpDuration_2,
                                mimeType = _tmpMimeType_5,
                                size = _tmpSize_4,
                                rawWaveform = _tmpRawWaveform_1,
                                caption = _tmpCaption_3,
                            )
                    } else {
                        _tmpAudio = null
                    }
                    // File content needs filename, path and mimeType once any of its five columns
                    // is set; caption and size stay optional.
                    val _tmpFile: FileContent?
                    if (
                        !_stmt.isNull(_columnIndexOfFilename_4) ||
                        !_stmt.isNull(_columnIndexOfPath_6) ||
                        !_stmt.isNull(_columnIndexOfMimeType_6) ||
                        !_stmt.isNull(_columnIndexOfCaption_4) ||
                        !_stmt.isNull(_columnIndexOfSize_5)
                    ) {
                        val _tmpFilename_4: String
                        _tmpFilename_4 = _stmt.getText(_columnIndexOfFilename_4)
                        val _tmpPath_6: String
                        _tmpPath_6 = _stmt.getText(_columnIndexOfPath_6)
                        val _tmpMimeType_6: String
                        _tmpMimeType_6 = _stmt.getText(_columnIndexOfMimeType_6)
                        val _tmpCaption_4: String?
                        if (_stmt.isNull(_columnIndexOfCaption_4)) {
                            _tmpCaption_4 = null
                        } else {
                            _tmpCaption_4 = _stmt.getText(_columnIndexOfCaption_4)
                        }
                        val _tmpSize_5: Long?
                        if (_stmt.isNull(_columnIndexOfSize_5)) {
                            _tmpSize_5 = null
                        } else {
                            _tmpSize_5 = _stmt.getLong(_columnIndexOfSize_5)
                        }
                        _tmpFile =
                            FileContent(
                                filename = _tmpFilename_4,
                                path = _tmpPath_6,
                                mimeType = _tmpMimeType_6,
                                caption = _tmpCaption_4,
                                size = _tmpSize_5,
                            )
                    } else {
                        _tmpFile = null
                    }
                    // Location exists when any of its twelve columns is set. It holds two
                    // independent nested objects, a thumbnail and a static geo point, and either
                    // can be null while the other is set.
                    val _tmpLocation: LocationMessageContent?
                    if (
                        !_stmt.isNull(_columnIndexOfBody) ||
                        !_stmt.isNull(_columnIndexOfPath_7) ||
                        !_stmt.isNull(_columnIndexOfMimeType_7) ||
                        !_stmt.isNull(_columnIndexOfSize_6) ||
                        !_stmt.isNull(_columnIndexOfWidth_5) ||
                        !_stmt.isNull(_columnIndexOfHeight_5) ||
                        !_stmt.isNull(_columnIndexOfBlurHash_4) ||
                        !_stmt.isNull(_columnIndexOfLatitude) ||
                        !_stmt.isNull(_columnIndexOfLongitude) ||
                        !_stmt.isNull(_columnIndexOfUncertainty) ||
                        !_stmt.isNull(_columnIndexOfZoomLevel) ||
                        !_stmt.isNull(_columnIndexOfDescription_1)
                    ) {
                        // The location body is optional, so a location can consist of only a
                        // thumbnail or only a geo point.
                        val _tmpBody: String?
                        if (_stmt.isNull(_columnIndexOfBody)) {
                            _tmpBody = null
                        } else {
                            _tmpBody = _stmt.getText(_columnIndexOfBody)
                        }
                        // The location thumbnail comes from the location_thumb_ columns with the
                        // same MediaInfo rules as the image thumbnail.
                        val _tmpThumbnail_2: MediaInfo?
                        if (
                            !_stmt.isNull(_columnIndexOfPath_7) ||
                            !_stmt.isNull(_columnIndexOfMimeType_7) ||
                            !_stmt.isNull(_columnIndexOfSize_6) ||
                            !_stmt.isNull(_columnIndexOfWidth_5) ||
                            !_stmt.isNull(_columnIndexOfHeight_5) ||
                            !_stmt.isNull(_columnIndexOfBlurHash_4)
                        ) {
                            val _tmpPath_7: String
                            _tmpPath_7 = _stmt.getText(_columnIndexOfPath_7)
                            val _tmpMimeType_7: String
                            _tmpMimeType_7 = _stmt.getText(_columnIndexOfMimeType_7)
                            val _tmpSize_6: Long?
                            if (_stmt.isNull(_columnIndexOfSize_6)) {
                                _tmpSize_6 = null
                            } else {
                                _tmpSize_6 = _stmt.getLong(_columnIndexOfSize_6)
                            }
                            val _tmpWidth_5: Int?
                            if (_stmt.isNull(_columnIndexOfWidth_5)) {
                                _tmpWidth_5 = null
                            } else {
                                _tmpWidth_5 = _stmt.getLong(_columnIndexOfWidth_5).toInt()
                            }
                            val _tmpHeight_5: Int?
                            if (_stmt.isNull(_columnIndexOfHeight_5)) {
                                _tmpHeight_5 = null
                            } else {
                                _tmpHeight_5 = _stmt.getLong(_columnIndexOfHeight_5).toInt()
                            }
                            val _tmpBlurHash_4: String?
                            if (_stmt.isNull(_columnIndexOfBlurHash_4)) {
                                _tmpBlurHash_4 = null
                            } else {
                                _tmpBlurHash_4 = _stmt.getText(_columnIndexOfBlurHash_4)
                            }
                            _tmpThumbnail_2 =
                                MediaInfo(
                                    path = _tmpPath_7,
                                    mimeType = _tmpMimeType_7,
                                    size = _tmpSize_6,
                                    width = _tmpWidth_5,
                                    height = _tmpHeight_5,
                                    blurHash = _tmpBlurHash_4,
                                )
                        } else {
                            _tmpThumbnail_2 = null
                        }
                        // The geo point exists when any of its five columns is set. Latitude and
                        // longitude are then read as required doubles, and uncertainty, zoomLevel
                        // and description may be null.
                        val _tmpGeo: StaticLocationEntity?
                        if (
                            !_stmt.isNull(_columnIndexOfLatitude) ||
                            !_stmt.isNull(_columnIndexOfLongitude) ||
                            !_stmt.isNull(_columnIndexOfUncertainty) ||
                            !_stmt.isNull(_columnIndexOfZoomLevel) ||
                            !_stmt.isNull(_columnIndexOfDescription_1)
                        ) {
                            // Latitude and longitude are read without NULL checks once the geo
                            // point exists.
                            val _tmpLatitude: Double
                            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                            val _tmpUncertainty: Double?
                            if (_stmt.isNull(_columnIndexOfUncertainty)) {
                                _tmpUncertainty = null
                            } else {
                                _tmpUncertainty = _stmt.getDouble(_columnIndexOfUncertainty)
                            }
                            val _tmpZoomLevel: Int?
                            if (_stmt.isNull(_columnIndexOfZoomLevel)) {
                                _tmpZoomLevel = null
                            } else {
                                _tmpZoomLevel = _stmt.getLong(_columnIndexOfZoomLevel).toInt()
                            }
                            val _tmpDescription_3: String?
                            if (_stmt.isNull(_columnIndexOfDescription_1)) {
                                _tmpDescription_3 = null
                            } else {
                                _tmpDescription_3 = _stmt.getText(_columnIndexOfDescription_1)
                            }
                            _tmpGeo =
                                StaticLocationEntity(
                                    latitude = _tmpLatitude,
                                    longitude = _tmpLongitude,
                                    uncertainty = _tmpUncertainty,
                                    zoomLevel = _tmpZoomLevel,
                                    description = _tmpDescription_3,
                                )
                        } else {
                            _tmpGeo = null
                        }
                        // The location combines the optional body with the two nested objects
                        // built above.
                        _tmpLocation =
                            LocationMessageContent(
                                body = _tmpBody,
                                thumbnail = _tmpThumbnail_2,
                                geo = _tmpGeo,
                            )
                    } else {
                        _tmpLocation = null
                    }
                    // Transcription needs text and model once any of its three columns is set;
                    // sourceEventId may be null.
                    val _tmpTranscription: TranscriptionEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfText) ||
                        !_stmt.isNull(_columnIndexOfModel) ||
                        !_stmt.isNull(_columnIndexOfSourceEventId)
                    ) {
                        val _tmpText_1: String
                        _tmpText_1 = _stmt.getText(_columnIndexOfText)
                        val _tmpModel: String
                        _tmpModel = _stmt.getText(_columnIndexOfModel)
                        val _tmpSourceEventId: String?
                        if (_stmt.isNull(_columnIndexOfSourceEventId)) {
                            _tmpSourceEventId = null
                        } else {
                            _tmpSourceEventId = _stmt.getText(_columnIndexOfSourceEventId)
                        }
                        _tmpTranscription =
                            TranscriptionEntity(
                                text = _tmpText_1,
                                model = _tmpModel,
                                sourceEventID = _tmpSourceEventId,
                            )
                    } else {
                        _tmpTranscription = null
                    }
                    // State-change content has a single column, so its presence alone decides
                    // whether the object exists. The stored text becomes the type field.
                    val _tmpState_1: StateChangeMessageContentEntity?
                    if (!_stmt.isNull(_columnIndexOfContent_1)) {
                        _tmpState_1 =
                            StateChangeMessageContentEntity(
                                type = _stmt.getText(_columnIndexOfContent_1)
                            )
                    } else {
                        _tmpState_1 = null
                    }
                    // Membership content also has a single column. It is decoded with the
                    // membership decoder, which throws on unknown names.
                    val _tmpMembership: MembershipChange?
                    if (!_stmt.isNull(_columnIndexOfMembershipType)) {
                        val _tmpMembershipType: MembershipChangeType =
                            __MembershipChangeType_enumFromString(
                                _stmt.getText(_columnIndexOfMembershipType)
                            )
                        _tmpMembership = MembershipChange(type = _tmpMembershipType)
                    } else {
                        _tmpMembership = null
                    }
                    // The expiry-setting change exists when its type or timer is set. Unlike the
                    // message's own expiry, both of its fields may be null.
                    val _tmpExpiry_1: MessageExpirySettingChangeEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfType_3) ||
                        !_stmt.isNull(_columnIndexOfTimer_1)
                    ) {
                        // The type is decoded with the same AFTER_READ / AFTER_SEND decoder as the
                        // message expiry.
                        val _tmpType_2: MessageExpiryType?
                        if (_stmt.isNull(_columnIndexOfType_3)) {
                            _tmpType_2 = null
                        } else {
                            _tmpType_2 =
                                __MessageExpiryType_enumFromString(
                                    _stmt.getText(_columnIndexOfType_3)
                                )
                        }
                        val _tmpTimer_1: Long?
                        if (_stmt.isNull(_columnIndexOfTimer_1)) {
                            _tmpTimer_1 = null
                        } else {
                            _tmpTimer_1 = _stmt.getLong(_columnIndexOfTimer_1)
                        }
                        _tmpExpiry_1 =
                            MessageExpirySettingChangeEntity(
                                type = _tmpType_2,
                                timer = _tmpTimer_1,
                            )
                    } else {
                        _tmpExpiry_1 = null
                    }
                    // Action content exists when any of its five columns is set. type is then
                    // required text, the timer type is decoded as MessageExpiryType, and implicit
                    // is a three-state boolean.
                    val _tmpAction: ActionMessageContentEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfType_4) ||
                        !_stmt.isNull(_columnIndexOfTimer_2) ||
                        !_stmt.isNull(_columnIndexOfTimerType) ||
                        !_stmt.isNull(_columnIndexOfImplicit) ||
                        !_stmt.isNull(_columnIndexOfCallType)
                    ) {
                        // The action type is required text, read without a NULL check once the
                        // group exists.
                        val _tmpType_3: String
                        _tmpType_3 = _stmt.getText(_columnIndexOfType_4)
                        val _tmpTimer_2: Long?
                        if (_stmt.isNull(_columnIndexOfTimer_2)) {
                            _tmpTimer_2 = null
                        } else {
                            _tmpTimer_2 = _stmt.getLong(_columnIndexOfTimer_2)
                        }
                        val _tmpTimerType: MessageExpiryType?
                        if (_stmt.isNull(_columnIndexOfTimerType)) {
                            _tmpTimerType = null
                        } else {
                            _tmpTimerType =
                                __MessageExpiryType_enumFromString(
                                    _stmt.getText(_columnIndexOfTimerType)
                                )
                        }
                        val _tmp_8: Int?
                        _tmp_8 =
                            if (_stmt.isNull(_columnIndexOfImplicit))
                                null
                            else
                                _stmt.getLong(_columnIndexOfImplicit).toInt()
                        val _tmpImplicit: Boolean?
                        _tmpImplicit = _tmp_8?.let { it != 0 }
                        val _tmpCallType: String?
                        if (_stmt.isNull(_columnIndexOfCallType)) {
                            _tmpCallType = null
                        } else {
                            _tmpCallType = _stmt.getText(_columnIndexOfCallType)
                        }
                        _tmpAction =
                            ActionMessageContentEntity(
                                type = _tmpType_3,
                                timer = _tmpTimer_2,
                                timerType = _tmpTimerType,
                                implicit = _tmpImplicit,
                                callType = _tmpCallType,
                            )
                    } else {
                        _tmpAction = null
                    }
                    // Content source exists when any of its eight columns is set, and every field
                    // is nullable, so the object can hold as little as one value.
                    val _tmpContentSource: MessageContentSourceEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfBridgeName) ||
                        !_stmt.isNull(_columnIndexOfRoomId_2) ||
                        !_stmt.isNull(_columnIndexOfSenderId) ||
                        !_stmt.isNull(_columnIndexOfEventType) ||
                        !_stmt.isNull(_columnIndexOfStateKey) ||
                        !_stmt.isNull(_columnIndexOfShortcode) ||
                        !_stmt.isNull(_columnIndexOfBody_1) ||
                        !_stmt.isNull(_columnIndexOfRawInfoJson)
                    ) {
                        val _tmpBridgeName: String?
                        if (_stmt.isNull(_columnIndexOfBridgeName)) {
                            _tmpBridgeName = null
                        } else {
                            _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
                        }
                        val _tmpRoomId_2: String?
                        if (_stmt.isNull(_columnIndexOfRoomId_2)) {
                            _tmpRoomId_2 = null
                        } else {
                            _tmpRoomId_2 = _stmt.getText(_columnIndexOfRoomId_2)
                        }
                        val _tmpSenderId: String?
                        if (_stmt.isNull(_columnIndexOfSenderId)) {
                            _tmpSenderId = null
                        } else {
                            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                        }
                        val _tmpEventType: String?
                        if (_stmt.isNull(_columnIndexOfEventType)) {
                            _tmpEventType = null
                        } else {
                            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
                        }
                        val _tmpStateKey: String?
                        if (_stmt.isNull(_columnIndexOfStateKey)) {
                            _tmpStateKey = null
                        } else {
                            _tmpStateKey = _stmt.getText(_columnIndexOfStateKey)
                        }
                        val _tmpShortcode: String?
                        if (_stmt.isNull(_columnIndexOfShortcode)) {
                            _tmpShortcode = null
                        } else {
                            _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
                        }
                        val _tmpBody_1: String?
                        if (_stmt.isNull(_columnIndexOfBody_1)) {
                            _tmpBody_1 = null
                        } else {
                            _tmpBody_1 = _stmt.getText(_columnIndexOfBody_1)
                        }
                        val _tmpRawInfoJson: String?
                        if (_stmt.isNull(_columnIndexOfRawInfoJson)) {
                            _tmpRawInfoJson = null
                        } else {
                            _tmpRawInfoJson = _stmt.getText(_columnIndexOfRawInfoJson)
                        }
                        _tmpContentSource =
                            MessageContentSourceEntity(
                                bridgeName = _tmpBridgeName,
                                roomId = _tmpRoomId_2,
                                senderId = _tmpSenderId,
                                eventType = _tmpEventType,
                                stateKey = _tmpStateKey,
                                shortcode = _tmpShortcode,
                                body = _tmpBody_1,
                                rawInfoJson = _tmpRawInfoJson,
                            )
                    } else {
                        _tmpContentSource = null
                    }
                    // Sticker info exists when the pack URL or the network is set, and both fields
                    // stay nullable.
                    val _tmpSticker: BridgedStickerInfoEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfPackUrl) ||
                        !_stmt.isNull(_columnIndexOfNetwork)
                    ) {
                        val _tmpPackUrl: String?
                        if (_stmt.isNull(_columnIndexOfPackUrl)) {
                            _tmpPackUrl = null
                        } else {
                            _tmpPackUrl = _stmt.getText(_columnIndexOfPackUrl)
                        }
                        val _tmpNetwork: String?
                        if (_stmt.isNull(_columnIndexOfNetwork)) {
                            _tmpNetwork = null
                        } else {
                            _tmpNetwork = _stmt.getText(_columnIndexOfNetwork)
                        }
                        _tmpSticker =
                            BridgedStickerInfoEntity(
                                packURL = _tmpPackUrl,
                                network = _tmpNetwork,
                            )
                    } else {
                        _tmpSticker = null
                    }
                    // The multi-part id exists when any of its four mpmid_ columns is set. partId,
                    // startIdx and length are narrowed to Int and passed as id, start and length.
                    val _tmpMultiPartId: MultiPartMessageId?
                    if (
                        !_stmt.isNull(_columnIndexOfPartId) ||
                        !_stmt.isNull(_columnIndexOfStartIdx) ||
                        !_stmt.isNull(_columnIndexOfLength) ||
                        !_stmt.isNull(_columnIndexOfUuid)
                    ) {
                        val _tmpPartId: Int?
                        if (_stmt.isNull(_columnIndexOfPartId)) {
                            _tmpPartId = null
                        } else {
                            _tmpPartId = _stmt.getLong(_columnIndexOfPartId).toInt()
                        }
                        val _tmpStartIdx: Int?
                        if (_stmt.isNull(_columnIndexOfStartIdx)) {
                            _tmpStartIdx = null
                        } else {
                            _tmpStartIdx = _stmt.getLong(_columnIndexOfStartIdx).toInt()
                        }
                        val _tmpLength: Int?
                        if (_stmt.isNull(_columnIndexOfLength)) {
                            _tmpLength = null
                        } else {
                            _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
                        }
                        val _tmpUuid: String?
                        if (_stmt.isNull(_columnIndexOfUuid)) {
                            _tmpUuid = null
                        } else {
                            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                        }
                        // The columns are renamed on the way in: partId becomes id and startIdx
                        // becomes start; length and uuid keep their names.
                        _tmpMultiPartId =
                            MultiPartMessageId(id = _tmpPartId, start = _tmpStartIdx, length = _tmpLength, uuid = _tmpUuid)
                    } else {
                        _tmpMultiPartId = null
                    }
                    // Reaction content requires both the description and the target event id once
                    // either column is set.
                    val _tmpReaction: ReactionContentEntity?
                    if (
                        !_stmt.isNull(_columnIndexOfDescription_2) ||
                        !_stmt.isNull(_columnIndexOfTargetEventId)
                    ) {
                        val _tmpDescription_4: String
                        _tmpDescription_4 = _stmt.getText(_columnIndexOfDescription_2)
                        val _tmpTargetEventId: String
                        _tmpTargetEventId = _stmt.getText(_columnIndexOfTargetEventId)
                        _tmpReaction =
                            ReactionContentEntity(
                                description = _tmpDescription_4,
                                targetEventId = _tmpTargetEventId,
                            )
                    } else {
                        _tmpReaction = null
                    }
                    // Poll content exists when any of its six columns is set. fallbackText,
                    // question, kind, maxSelections and isFinal are then read as required values.
                    val _tmpPoll: PollContent?
                    if (
                        !_stmt.isNull(_columnIndexOfFallbackText) ||
                        !_stmt.isNull(_columnIndexOfQuestion) ||
                        !_stmt.isNull(_columnIndexOfKind) ||
                        !_stmt.isNull(_columnIndexOfMaxSelections) ||
                        !_stmt.isNull(_columnIndexOfRawAnswers) ||
                        !_stmt.isNull(_columnIndexOfIsFinal)
                    ) {
                        // These three texts are required and read without NULL checks once the
                        // poll exists.
                        val _tmpFallbackText: String
                        _tmpFallbackText = _stmt.getText(_columnIndexOfFallbackText)
                        val _tmpQuestion: String
                        _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
                        val _tmpKind: String
                        _tmpKind = _stmt.getText(_columnIndexOfKind)
                        val _tmpMaxSelections: Int
                        _tmpMaxSelections = _stmt.getLong(_columnIndexOfMaxSelections).toInt()
                        // The answers must become a non-null list, unlike mentions, which may stay
                        // null.
                        val _tmpAnswers: List<String>
                        val _tmpRawAnswers: String?
                        if (_stmt.isNull(_columnIndexOfRawAnswers)) {
                            _tmpRawAnswers = null
                        } else {
                            _tmpRawAnswers = _stmt.getText(_columnIndexOfRawAnswers)
                        }
                        // The raw answers text goes to StringListConverter. If the converter
                        // returns null, error throws IllegalStateException, which ends the whole
                        // query rather than skipping the row.
                        val _tmp_9: List<String>? = StringListConverter.deserializeList(_tmpRawAnswers)
                        if (_tmp_9 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        } else {
                            _tmpAnswers = _tmp_9
                        }
                        // isFinal is a required boolean with the nonzero rule.
                        val _tmpIsFinal: Boolean
                        _tmpIsFinal = _stmt.getLong(_columnIndexOfIsFinal).toInt() != 0
                        _tmpPoll =
                            PollContent(
                                maxSelections = _tmpMaxSelections,
                                fallbackText = _tmpFallbackText,
                                question = _tmpQuestion,
                                kind = _tmpKind,
                                answers = _tmpAnswers,
                                isFinal = _tmpIsFinal,
                            )
                    } else {
                        _tmpPoll = null
                    }
                    // Column names and constructor parameter names differ in places. For example,
                    // originalId fills originalEventID, replyThreadRootId fills
                    // replyThreadRootEventID and perMessageSenderId fills perMessageSenderID. Each
                    // nested object goes in as built above, null when all its columns were NULL.
                    val _item: MessageEntity =
                        MessageEntity(
                            id = _tmpId,
                            roomID = _tmpRoomId,
                            originalEventID = _tmpOriginalId,
                            timelineID = _tmpTimelineId,
                            messageSource = _tmpMessageSource,
                            senderContactID = _tmpSenderContactId,
                            perMessageSenderID = _tmpPerMessageSenderId,
                            timestamp = _tmpTimestamp,
                            isEdited = _tmpIsEdited,
                            shouldHideEdit = _tmpShouldHideEdit,
                            lastEditionID = _tmpLastEditionId,
                            isDetached = _tmpIsDetached,
                            lastEditionTimestamp = _tmpLastEditionTimestamp,
                            lastEditionOrder = _tmpLastEditionOrder,
                            editCount = _tmpEditCount,
                            isDeleted = _tmpIsDeleted,
                            isEncrypted = _tmpIsEncrypted,
                            inReplyToID = _tmpInReplyToId,
                            isReplyThreadFallback = _tmpReplyThreadFallback_1,
                            beeperRelatesTo = _tmpBeeperRelatesTo,
                            type = _tmpType,
                            order = _tmpOrder,
                            isSentByMe = _tmpIsSentByMe,
                            localEchoInfo = _tmpLocalEchoInfo,
                            sendStatusInfo = _tmpSendStatusInfo,
                            expiry = _tmpExpiry,
                            contentText = _tmpText,
                            contentImage = _tmpImage,
                            contentVideo = _tmpVideo,
                            contentVoice = _tmpVoice,
                            contentAudio = _tmpAudio,
                            contentFile = _tmpFile,
                            contentLocation = _tmpLocation,
                            contentTranscription = _tmpTranscription,
                            contentState = _tmpState_1,
                            contentMembership = _tmpMembership,
                            contentExpiryState = _tmpExpiry_1,
                            contentAction = _tmpAction,
                            contentSource = _tmpContentSource,
                            contentSticker = _tmpSticker,
                            contentMultiPartId = _tmpMultiPartId,
                            contentReaction = _tmpReaction,
                            contentPoll = _tmpPoll,
                            threadId = _tmpThreadId,
                            replyCount = _tmpReplyCount,
                            replyThreadRootEventID = _tmpReplyThreadRootId,
                            protocol = _tmpProtocol,
                            editedType = _tmpEditedType,
                            lastDeletionID = _tmpLastDeletionId,
                            shouldNotify = _tmpShouldNotify,
                            shouldPreview = _tmpShouldPreview,
                            countsAsUnread = _tmpCountsAsUnread,
                            mentions = _tmpMentions,
                            hasLinkPreview = _tmpHasLinkPreview,
                        )
                    // Each row gives exactly one entity, so the list has as many entries as the
                    // join returned rows.
                    _result.add(_item)
                }

                // Returning from inside try still runs the finally block, so the statement is
                // closed before the list reaches the caller.
                return _result
            } finally {
                // Also runs when a decoder or the poll check throws, so a failed mapping does not
                // leave the prepared statement open on the connection.
                _stmt.close()
            }
        }
    }
}

/*
 * Stores, reads and deletes poll-end rows in the PollEnd table through a RoomDatabase,
 * implementing ImagePackReferenceStore. The upsertAdapter field holds an insert adapter and an
 * update adapter; the update is keyed on chatId, originalId and senderId. Both adapters bind the
 * same 22 columns, flattening the nested echo info and send status into echo_ and mss_ prefixed
 * columns. readPollEnd rebuilds those nested objects from the columns by name, so its column names
 * must stay in step with both statements. LocalEchoState is stored as its constant name and parsed
 * back by the companion function, which throws on unknown text.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.activity.x_2
import androidx.compose.foundation.gestures.e_2
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * db is the only shared state, and each method runs its own statement through performSuspending or
 * performBlocking. Lookups pass read-only true with no transaction; writes pass read-only false
 * inside a transaction.
 */
class PollEndDao_Impl(val db: RoomDatabase) : ImagePackReferenceStore {
    val upsertAdapter: androidx.compose.material.ripple.i_2 = androidx.compose.material.ripple.i_2(
        object : EntityInsertAdapter<PollEndEntity>() {
            // Positions follow the column list in createQuery: 1 to 9 hold the entity's own
            // fields, with booleans stored as 1 or 0.
            override fun bind(statement: SQLiteStatement, entity: PollEndEntity) {
                statement.bindText(1, entity.chatId)
                statement.bindText(2, entity.originalId)
                statement.bindText(3, entity.senderId)
                statement.bindText(4, entity.responseId)
                statement.bindLong(5, entity.order.toLong())
                statement.bindLong(6, entity.timestamp.toLong())
                statement.bindLong(7, if (entity.isEdited) 1L else 0L)
                statement.bindLong(8, if (entity.isDeleted) 1L else 0L)
                statement.bindLong(9, if (entity.isSentByMe) 1L else 0L)
                // When echo info is present, positions 10 to 18 take its fields, with the state
                // written as its constant name through localEchoStateToString. Each nullable field
                // gets NULL on its own.
                val echo = entity.echoInfo
                if (echo != null) {
                    // readPollEnd treats a NULL echo_echoId as no echo info at all, so echoId
                    // alone marks the echo columns as present.
                    statement.bindText(10, echo.echoId)
                    statement.bindText(11, localEchoStateToString(echo.state))
                    statement.bindLong(12, if (echo.canAutoRetry) 1L else 0L)
                    statement.bindLong(13, if (echo.isRetryScheduled) 1L else 0L)
                    statement.bindLong(14, echo.retryCount.toLong())
                    val errorCode = echo.errorCode
                    if (errorCode == null) statement.bindNull(15) else statement.bindLong(15, errorCode.toLong())
                    val errorMessage = echo.errorMessage
                    if (errorMessage == null) statement.bindNull(16) else statement.bindText(16, errorMessage)
                    val groupId = echo.groupId
                    if (groupId == null) statement.bindNull(17) else statement.bindText(17, groupId)
                    val groupIndex = echo.groupIndex
                    if (groupIndex == null) statement.bindNull(18) else statement.bindLong(18, groupIndex.toLong())
                } else {
                    x_2.n(statement, 10, 11, 12, 13)
                    x_2.n(statement, 14, 15, 16, 17)
                    statement.bindNull(18)
                }
                // Send status fills positions 19 to 22, and readPollEnd rebuilds it only when
                // mss_status is non-null.
                val sendStatus = entity.sendStatus
                if (sendStatus != null) {
                    statement.bindLong(19, sendStatus.status.toLong())
                    val message = sendStatus.message
                    if (message == null) statement.bindNull(20) else statement.bindText(20, message)
                    val error = sendStatus.error
                    if (error == null) statement.bindNull(21) else statement.bindText(21, error)
                    val deliveredToUsers = sendStatus.deliveredToUsers
                    if (deliveredToUsers == null) statement.bindNull(22) else statement.bindText(22, deliveredToUsers)
                } else {
                    x_2.n(statement, 19, 20, 21, 22)
                }
            }

            // The 22 placeholders match the 22 bound positions one to one.
            override fun createQuery(): String =
                "INSERT INTO `PollEnd` (`chatId`,`originalId`,`senderId`,`responseId`,`order`,`timestamp`,`isEdited`,`isDeleted`,`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        },
        2,
        object : EntityDeleteOrUpdateAdapter<PollEndEntity>() {
            // Positions 1 to 22 mirror the insert binder exactly. A column added to one binder
            // must also be added to the other and to readPollEnd.
            override fun bind(statement: SQLiteStatement, entity: PollEndEntity) {
                // The key parts are held in locals so the WHERE clause gets the same values as the
                // SET clause. The row is matched on its current key values, so this update never
                // moves a row to a different key.
                val chatId = entity.chatId
                statement.bindText(1, chatId)
                val originalId = entity.originalId
                statement.bindText(2, originalId)
                val senderId = entity.senderId
                statement.bindText(3, senderId)
                statement.bindText(4, entity.responseId)
                statement.bindLong(5, entity.order.toLong())
                statement.bindLong(6, entity.timestamp.toLong())
                statement.bindLong(7, if (entity.isEdited) 1L else 0L)
                statement.bindLong(8, if (entity.isDeleted) 1L else 0L)
                statement.bindLong(9, if (entity.isSentByMe) 1L else 0L)
                val echo = entity.echoInfo
                if (echo != null) {
                    statement.bindText(10, echo.echoId)
                    statement.bindText(11, localEchoStateToString(echo.state))
                    statement.bindLong(12, if (echo.canAutoRetry) 1L else 0L)
                    statement.bindLong(13, if (echo.isRetryScheduled) 1L else 0L)
                    statement.bindLong(14, echo.retryCount.toLong())
                    val errorCode = echo.errorCode
                    if (errorCode == null) statement.bindNull(15) else statement.bindLong(15, errorCode.toLong())
                    val errorMessage = echo.errorMessage
                    if (errorMessage == null) statement.bindNull(16) else statement.bindText(16, errorMessage)
                    val groupId = echo.groupId
                    if (groupId == null) statement.bindNull(17) else statement.bindText(17, groupId)
                    val groupIndex = echo.groupIndex
                    if (groupIndex == null) statement.bindNull(18) else statement.bindLong(18, groupIndex.toLong())
                } else {
                    x_2.n(statement, 10, 11, 12, 13)
                    x_2.n(statement, 14, 15, 16, 17)
                    statement.bindNull(18)
                }
                val sendStatus = entity.sendStatus
                if (sendStatus != null) {
                    statement.bindLong(19, sendStatus.status.toLong())
                    val message = sendStatus.message
                    if (message == null) statement.bindNull(20) else statement.bindText(20, message)
                    val error = sendStatus.error
                    if (error == null) statement.bindNull(21) else statement.bindText(21, error)
                    val deliveredToUsers = sendStatus.deliveredToUsers
                    if (deliveredToUsers == null) statement.bindNull(22) else statement.bindText(22, deliveredToUsers)
                } else {
                    x_2.n(statement, 19, 20, 21, 22)
                }
                // Keys for the WHERE clause
                statement.bindText(23, chatId)
                statement.bindText(24, originalId)
                statement.bindText(25, senderId)
            }

            // Only rows whose three key columns all equal the entity's values are updated; if none
            // match, nothing changes.
            override fun createQuery(): String =
                "UPDATE `PollEnd` SET `chatId` = ?,`originalId` = ?,`senderId` = ?,`responseId` = ?,`order` = ?,`timestamp` = ?,`isEdited` = ?,`isDeleted` = ?,`isSentByMe` = ?,`echo_echoId` = ?,`echo_state` = ?,`echo_canAutoRetry` = ?,`echo_isRetryScheduled` = ?,`echo_retryCount` = ?,`echo_errorCode` = ?,`echo_errorMessage` = ?,`echo_groupId` = ?,`echo_groupIndex` = ?,`mss_status` = ?,`mss_message` = ?,`mss_error` = ?,`mss_deliveredToUsers` = ? WHERE `chatId` = ? AND `originalId` = ? AND `senderId` = ?"
        }
    )

    /**
     * Writes the exact constant name, which is the form stringToLocalEchoState accepts back. The
     * when has no else branch, so a new enum constant must be added here before this compiles.
     */
    private fun localEchoStateToString(value: LocalEchoState): String = when (value) {
        LocalEchoState.SCHEDULED -> "SCHEDULED"
        LocalEchoState.SCHEDULED_CANCELED_BY_REPLY -> "SCHEDULED_CANCELED_BY_REPLY"
        LocalEchoState.PENDING -> "PENDING"
        LocalEchoState.SENT_PENDING_SERVER_ECHO -> "SENT_PENDING_SERVER_ECHO"
        LocalEchoState.SENT -> "SENT"
        LocalEchoState.FAILURE -> "FAILURE"
    }

    /**
     * Returns the row whose responseId equals eventId, or null when there is none. With no ORDER
     * BY, it is unspecified which row is returned if several share that id.
     */
    override suspend fun getPollEnd(eventId: String): PollEndEntity? {
        return performSuspending(db, true, false) { connection ->
            readPollEnd(connection, "SELECT * FROM PollEnd WHERE responseId = ? LIMIT 1", eventId)
        }
    }

    override fun getEndedEventIds(): List<String> {
        return performBlocking(db, true, false, e_2(22)) as List<String>
    }

    // The echo's row takes the sent event's id as its responseId (DatabaseActionSwitch kind 1
    // binds the new id first, the replaced one second).
    override suspend fun updatePollEnd(roomId: String, eventId: String) {
        performSuspending(db, false, true, DatabaseActionSwitch(eventId, roomId, 1))
    }

    /**
     * Matches on chatId and originalId, only two of the three key columns, so several senders'
     * rows may match and just the first one is returned.
     */
    override suspend fun getPollEndByOriginal(chatId: String, originalId: String): PollEndEntity? {
        return performSuspending(db, true, false) { connection ->
            readPollEnd(connection, "SELECT * FROM PollEnd WHERE chatId = ? AND originalId = ? LIMIT 1", chatId, originalId)
        }
    }

    // Deletes every row whose chatId is the argument.
    override suspend fun deleteForRoom(roomId: String) {
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM PollEnd WHERE chatId = ?")
            try {
                statement.bindText(1, roomId)
                // A single step runs the DELETE and no row count is returned, so a room with no
                // rows is a silent no-op.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Removes the end rows of one poll for every sender, since senderId is not part of the match.
     */
    override suspend fun deletePollEnd(roomId: String, pollId: String) {
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM PollEnd WHERE chatId = ? AND originalId = ?")
            try {
                statement.bindText(1, roomId)
                statement.bindText(2, pollId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** The first row of [sql] (bound to [args]) as an entity, or null; columns are read by name. */
    private fun readPollEnd(connection: androidx.sqlite.SQLiteConnection, sql: String, vararg args: String): PollEndEntity? {
        val statement = connection.prepare(sql)
        try {
            // Each vararg is bound as text to positions 1, 2 and so on, so args must follow the
            // placeholder order in sql.
            args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Only the first row is read, and any further rows are ignored.
            if (!statement.step()) return null
            // A lookup throws when the named column is absent, and both helpers return null for a
            // NULL cell. The !! calls below therefore throw if a required column holds NULL.
            fun text(name: String): String? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
            fun long(name: String): Long? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getLong(it) }
            val echoId = text("echo_echoId")
            // echo_state must be non-null whenever echo_echoId is, and unknown state text throws
            // IllegalArgumentException. A NULL flag column is unequal to 0L and so reads as true,
            // while a NULL retry count reads as 0.
            val echo = if (echoId == null) null else LocalEchoInfo(
                echoId,
                stringToLocalEchoState(text("echo_state")!!),
                long("echo_canAutoRetry") != 0L,
                long("echo_isRetryScheduled") != 0L,
                (long("echo_retryCount") ?: 0L).toInt(),
                long("echo_errorCode")?.toInt(),
                text("echo_errorMessage"),
                text("echo_groupId"),
                long("echo_groupIndex")?.toInt(),
            )
            // mss_status alone decides whether a SendStatusInfoEntity is built; its other three
            // columns may each be NULL.
            val status = long("mss_status")
            val sendStatus = if (status == null) null else SendStatusInfoEntity(
                text("mss_message"), status.toInt(), text("mss_error"), text("mss_deliveredToUsers"),
            )
            // The boolean columns read as true for any non-zero value.
            return PollEndEntity(
                text("chatId")!!, text("originalId")!!, text("senderId")!!, text("responseId")!!,
                long("order")!!, long("timestamp")!!, long("isEdited") != 0L, long("isDeleted") != 0L,
                long("isSentByMe") != 0L, echo, sendStatus,
            )
        } finally {
            statement.close()
        }
    }

    override suspend fun insertPollEnd(entity: PollEndEntity) {
        performSuspending(db, false, true, androidx.activity.compose.i_2(this, 16, entity))
    }

    companion object {
        @JvmStatic
        fun stringToLocalEchoState(value: String): LocalEchoState = when (value) {
            "SCHEDULED" -> LocalEchoState.SCHEDULED
            "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
            "PENDING" -> LocalEchoState.PENDING
            "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
            "SENT" -> LocalEchoState.SENT
            "FAILURE" -> LocalEchoState.FAILURE
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(value))
        }
    }
}

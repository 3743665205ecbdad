/*
 * Stores and loads reaction rows in a Room database. Writes go through an upsert adapter whose
 * insert and update binders share one 24-column layout. Lookups are hand-written SELECTs decoded
 * by column name in readReaction, and deletes share the execute helper. Local-echo state is stored
 * as its enum name: localEchoStateToString writes it and toLocalEchoState parses it back, so the
 * two must list the same names. The nullable echo info and send status are flattened into prefixed
 * columns on write, and on read they are rebuilt only when echo_echoId or mss_status is non-null.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import app.lambdas.DispatchFunction
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.filecache.BaseDecoder
import app.chat.store.SqlQueryFunction
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.db.e0
import androidx.sqlite.e0

/**
 * Implements MessageDao2 for the Reactions table, and every query it issues runs against the
 * single database passed in.
 */
internal class RoomReactionDao(
    private val database: RoomDatabase,
) : MessageDao2 {

    /**
     * Pairs an insert binder with an update binder for Reactions. Both bind the same 24 columns in
     * the same slot order, and the update adds chatId and reactionId at slots 25 and 26 for its
     * WHERE clause. A column added to one query must be added at the same position in both queries
     * and in readReaction.
     */
    private val _upsertAdapter = androidx.compose.material.ripple.i_2(
        object : BaseDecoder() {
            public override fun createQuery(): String {
                return "INSERT INTO `Reactions` (`chatId`,`reactionId`,`originalId`,`senderId`,`description`,`path`,`order`,`timestamp`,`isEdited`,`isDeleted`,`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            public override fun bind(statement: SQLiteStatement, entity: Any?) {
                // Any entity that is not a ReactionEntity fails here with a ClassCastException
                // before anything is bound.
                entity as ReactionEntity
                statement.e0(1, entity.chatId)
                statement.e0(2, entity.reactionId)
                statement.e0(3, entity.originalId)
                statement.e0(4, entity.senderId)
                statement.e0(5, entity.description)
                // Only path is nullable among the top-level text columns, so slot 6 alone takes
                // separate null and non-null calls.
                val path = entity.path
                if (path == null) {
                    statement.K(6)
                } else {
                    statement.e0(6, path)
                }
                statement.I(7, entity.order)
                statement.I(8, entity.timestamp)
                // The three flags are stored as 1 or 0; readReaction turns them back into booleans
                // by comparing with 0.
                statement.I(9, if (entity.isEdited) 1L else 0L)
                statement.I(10, if (entity.isDeleted) 1L else 0L)
                statement.I(11, if (entity.isSentByMe) 1L else 0L)
                val echoInfo = entity.echoInfo
                if (echoInfo != null) {
                    statement.e0(12, echoInfo.echoId)
                    // The state is stored by its constant name, for example PENDING becomes
                    // "PENDING", so toLocalEchoState can map it back on read.
                    statement.e0(13, Companion.localEchoStateToString(this@RoomReactionDao, echoInfo.state))
                    statement.I(14, if (echoInfo.canAutoRetry) 1L else 0L)
                    statement.I(15, if (echoInfo.isRetryScheduled) 1L else 0L)
                    // retryCount and the optional errorCode and groupIndex are widened from Int to
                    // Long to fit the integer slots.
                    statement.I(16, echoInfo.retryCount.toLong())
                    val errorCode = echoInfo.errorCode
                    if (errorCode == null) {
                        statement.K(17)
                    } else {
                        statement.I(17, errorCode.toLong())
                    }
                    val errorMessage = echoInfo.errorMessage
                    if (errorMessage == null) {
                        statement.K(18)
                    } else {
                        statement.e0(18, errorMessage)
                    }
                    val groupId = echoInfo.groupId
                    if (groupId == null) {
                        statement.K(19)
                    } else {
                        statement.e0(19, groupId)
                    }
                    val groupIndex = echoInfo.groupIndex
                    if (groupIndex == null) {
                        statement.K(20)
                    } else {
                        statement.I(20, groupIndex.toLong())
                    }
                } else {
                    // With no echo info, all nine echo slots from 12 to 20 are still covered: two
                    // grouped calls for 12–15 and 16–19, then slot 20 on its own.
                    androidx.activity.x_2.n(statement, 12, 13, 14, 15)
                    androidx.activity.x_2.n(statement, 16, 17, 18, 19)
                    statement.K(20)
                }
                // mss_status in slot 21 is the marker readReaction uses to decide whether a send
                // status exists.
                val messageSendingStatus = entity.sendStatus
                if (messageSendingStatus != null) {
                    statement.I(21, messageSendingStatus.status.toLong())
                    val message = messageSendingStatus.message
                    if (message == null) {
                        statement.K(22)
                    } else {
                        statement.e0(22, message)
                    }
                    val error = messageSendingStatus.error
                    if (error == null) {
                        statement.K(23)
                    } else {
                        statement.e0(23, error)
                    }
                    val deliveredToUsers = messageSendingStatus.deliveredToUsers
                    if (deliveredToUsers == null) {
                        statement.K(24)
                        // Both branches return here, so the grouped call for slots 21–24 at the
                        // end of bind runs only when sendStatus is null.
                        return
                    } else {
                        statement.e0(24, deliveredToUsers)
                        return
                    }
                }
                androidx.activity.x_2.n(statement, 21, 22, 23, 24)
            }
        },
        2,
        object : BaseDecoder() {
            public override fun createQuery(): String {
                return "UPDATE `Reactions` SET `chatId` = ?,`reactionId` = ?,`originalId` = ?,`senderId` = ?,`description` = ?,`path` = ?,`order` = ?,`timestamp` = ?,`isEdited` = ?,`isDeleted` = ?,`isSentByMe` = ?,`echo_echoId` = ?,`echo_state` = ?,`echo_canAutoRetry` = ?,`echo_isRetryScheduled` = ?,`echo_retryCount` = ?,`echo_errorCode` = ?,`echo_errorMessage` = ?,`echo_groupId` = ?,`echo_groupIndex` = ?,`mss_status` = ?,`mss_message` = ?,`mss_error` = ?,`mss_deliveredToUsers` = ? WHERE `chatId` = ? AND `reactionId` = ?"
            }

            public override fun bind(statement: SQLiteStatement, entity: Any?) {
                entity as ReactionEntity
                // chatId and reactionId are kept in locals because the update binds them twice: as
                // new values at slots 1–2 and as the WHERE key at slots 25–26.
                val chatId = entity.chatId
                statement.e0(1, chatId)
                val reactionId = entity.reactionId
                statement.e0(2, reactionId)
                statement.e0(3, entity.originalId)
                statement.e0(4, entity.senderId)
                statement.e0(5, entity.description)
                val path = entity.path
                if (path == null) {
                    statement.K(6)
                } else {
                    statement.e0(6, path)
                }
                statement.I(7, entity.order)
                statement.I(8, entity.timestamp)
                statement.I(9, if (entity.isEdited) 1L else 0L)
                statement.I(10, if (entity.isDeleted) 1L else 0L)
                statement.I(11, if (entity.isSentByMe) 1L else 0L)
                val echoInfo = entity.echoInfo
                if (echoInfo != null) {
                    statement.e0(12, echoInfo.echoId)
                    statement.e0(13, Companion.localEchoStateToString(this@RoomReactionDao, echoInfo.state))
                    statement.I(14, if (echoInfo.canAutoRetry) 1L else 0L)
                    statement.I(15, if (echoInfo.isRetryScheduled) 1L else 0L)
                    statement.I(16, echoInfo.retryCount.toLong())
                    val errorCode = echoInfo.errorCode
                    if (errorCode == null) {
                        statement.K(17)
                    } else {
                        statement.I(17, errorCode.toLong())
                    }
                    val errorMessage = echoInfo.errorMessage
                    if (errorMessage == null) {
                        statement.K(18)
                    } else {
                        statement.e0(18, errorMessage)
                    }
                    val groupId = echoInfo.groupId
                    if (groupId == null) {
                        statement.K(19)
                    } else {
                        statement.e0(19, groupId)
                    }
                    val groupIndex = echoInfo.groupIndex
                    if (groupIndex == null) {
                        statement.K(20)
                    } else {
                        statement.I(20, groupIndex.toLong())
                    }
                } else {
                    androidx.activity.x_2.n(statement, 12, 13, 14, 15)
                    androidx.activity.x_2.n(statement, 16, 17, 18, 19)
                    statement.K(20)
                }
                val sendStatus = entity.sendStatus
                if (sendStatus != null) {
                    statement.I(21, sendStatus.status.toLong())
                    val message = sendStatus.message
                    if (message == null) {
                        statement.K(22)
                    } else {
                        statement.e0(22, message)
                    }
                    val error = sendStatus.error
                    if (error == null) {
                        statement.K(23)
                    } else {
                        statement.e0(23, error)
                    }
                    val deliveredToUsers = sendStatus.deliveredToUsers
                    if (deliveredToUsers == null) {
                        statement.K(24)
                    } else {
                        statement.e0(24, deliveredToUsers)
                    }
                } else {
                    // This else branch does the same job as the early returns in the insert
                    // binder: it keeps the send-status fallback off the path where sendStatus is
                    // set.
                    androidx.activity.x_2.n(statement, 21, 22, 23, 24)
                }
                // Slots 25 and 26 repeat slots 1 and 2, so the update targets the row with the
                // entity's own key and rewrites the key columns with the same values.
                statement.e0(25, chatId)
                statement.e0(26, reactionId)
            }
        },
    )

    init {
        FrequentReactionInsertAdapter()
        FrequentReactionUpdateAdapter()
    }

    /** The ids of the reactions whose local echo is still pending (DispatchFunction's kind 21). */
    public override fun getRoomIds(): List<String> {
        val sqliteFunction = DispatchFunction(21)
        val result = androidx.room.util.a_2.d(database, true, false, sqliteFunction)
        // The unchecked cast is not verified here, so an element that is not a String would only
        // fail when a caller reads it.
        @Suppress("UNCHECKED_CAST")
        return result as List<String>
    }

    /** The reaction row with this reaction event id (its group w5_2 is not in the tree). */
    public override suspend fun findByEventId(eventId: String): ReactionEntity? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM Reactions WHERE reactionId = ? LIMIT 1").use {
                // The parameter is matched against the reactionId column. LIMIT 1 and a single
                // step mean only the first matching row is read, and null is returned when no row
                // matches.
                it.bindText(1, eventId)
                if (it.step()) readReaction(it) else null
            }
        }

    /**
     * The write runs with isReadOnly false and inTransaction true, like every write through
     * execute.
     */
    public override suspend fun insertMessage(messageEntity: ReactionEntity) {
        // w1_2's case 10 runs this upsert; that holder waits for screens.
        performSuspending(database, false, true) { connection -> _upsertAdapter.j(connection, messageEntity) }
    }

    public override suspend fun deleteByRoom(roomId: String) {
        // Removes all reactions of one chat by matching roomId against the chatId column.
        execute("DELETE FROM Reactions WHERE chatId = ?", listOf(roomId))
    }

    /** Its group SqlQueryFunction (kind 7) moves the pending echo to SENT_PENDING_SERVER_ECHO. */
    public override suspend fun clearPendingByReactionId(reactionId: String) {
        val sqliteFunction = SqlQueryFunction(reactionId, 7)
        androidx.room.util.a_2.f(database, false, true, sqliteFunction)
    }

    public override suspend fun deleteByReactionId(reactionId: String) {
        execute("DELETE FROM Reactions WHERE reactionId = ?", listOf(reactionId))
    }

    public override suspend fun deleteByIds(reactionIds: List<String>) {
        // One placeholder is built per id, so ["a", "b"] becomes "IN (?,?)" with "a" bound at slot
        // 1 and "b" at slot 2.
        execute("DELETE FROM Reactions WHERE reactionId IN (" + reactionIds.joinToString(",") { "?" } + ")", reactionIds)
    }

    /**
     * Binds args as text at slots 1, 2 and so on in list order, then steps once, which is enough
     * for a DELETE that returns no rows.
     */
    private suspend fun execute(sql: String, args: List<String>) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
                statement.step()
            }
        }
    }

    /** The current row of a SELECT * FROM Reactions, columns by name. */
    private fun readReaction(statement: SQLiteStatement): ReactionEntity {
        // Maps each column name to its index so the fields below can be read in any order.
        // getValue throws if a named column is missing from the result.
        val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
        // Both helpers return null for a SQL NULL, which lets the optional columns stay null and
        // the required ones fail on !!.
        fun text(name: String): String? = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun long(name: String): Long? = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getLong(it) }
        val echoId = text("echo_echoId")
        // Echo info is rebuilt only when echo_echoId is non-null. echo_state must then be present,
        // or the !! throws. A null retryCount reads as 0, and canAutoRetry and isRetryScheduled
        // are true only for exactly 1.
        val echo = if (echoId == null) null else LocalEchoInfo(
            echoId, Companion.toLocalEchoState(text("echo_state")!!), long("echo_canAutoRetry") == 1L, long("echo_isRetryScheduled") == 1L,
            (long("echo_retryCount") ?: 0L).toInt(), long("echo_errorCode")?.toInt(), text("echo_errorMessage"), text("echo_groupId"), long("echo_groupIndex")?.toInt(),
        )
        val status = long("mss_status")
        // Send status is rebuilt only when mss_status is non-null. Its constructor takes the
        // message before the status, which is not the order the columns are stored in.
        val sendStatus = if (status == null) null else SendStatusInfoEntity(text("mss_message"), status.toInt(), text("mss_error"), text("mss_deliveredToUsers"))
        return ReactionEntity(
            text("chatId")!!, text("reactionId")!!, text("originalId")!!, text("senderId")!!, text("description")!!, text("path"),
            long("order")!!, long("timestamp")!!, long("isEdited") != 0L, long("isDeleted") != 0L, long("isSentByMe") != 0L, echo, sendStatus,
        )
    }

    private class FrequentReactionInsertAdapter : BaseDecoder() {
        public override fun createQuery(): String {
            return "INSERT INTO `FrequentReactions` (`reaction`,`useCount`,`lastUseTime`) VALUES (?,?,?)"
        }

        public override fun bind(statement: SQLiteStatement, entity: Any?) {
            entity as FrequentReactionsEntity
            statement.e0(1, null as String)
        }
    }

    private class FrequentReactionUpdateAdapter : BaseDecoder() {
        public override fun createQuery(): String {
            return "UPDATE `FrequentReactions` SET `reaction` = ?,`useCount` = ?,`lastUseTime` = ? WHERE `reaction` = ?"
        }

        public override fun bind(statement: SQLiteStatement, entity: Any?) {
            entity as FrequentReactionsEntity
            statement.e0(1, null as String)
        }
    }

    /**
     * The two converters form a round trip between LocalEchoState and its stored text, so a new
     * state needs an entry in both.
     */
    public companion object {
        private fun localEchoStateToString(
            roomReactionDao: RoomReactionDao,
            state: LocalEchoState,
        ): String {
            // The when is exhaustive over the enum, so adding a constant without a branch here
            // fails compilation.
            return when (state) {
                LocalEchoState.SCHEDULED -> "SCHEDULED"
                LocalEchoState.SCHEDULED_CANCELED_BY_REPLY -> "SCHEDULED_CANCELED_BY_REPLY"
                LocalEchoState.PENDING -> "PENDING"
                LocalEchoState.SENT_PENDING_SERVER_ECHO -> "SENT_PENDING_SERVER_ECHO"
                LocalEchoState.SENT -> "SENT"
                LocalEchoState.FAILURE -> "FAILURE"
            }
        }

        /**
         * Any text not written by localEchoStateToString, including a different letter case,
         * throws IllegalArgumentException. readReaction passes echo_state straight into this
         * converter.
         */
        private fun toLocalEchoState(value: String): LocalEchoState {
            return when (value) {
                "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
                "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
                "SENT" -> LocalEchoState.SENT
                "FAILURE" -> LocalEchoState.FAILURE
                "SCHEDULED" -> LocalEchoState.SCHEDULED
                "PENDING" -> LocalEchoState.PENDING
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}

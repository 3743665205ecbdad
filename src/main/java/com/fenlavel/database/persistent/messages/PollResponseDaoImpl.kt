/*
 * Stores poll responses in the PollResponses table through a Room database. A paired insert/update
 * adapter writes whole entities, hand-written SQL deletes by chat or by response, a name-based row
 * reader rebuilds entities for the observed query, and two companion functions convert
 * LocalEchoState to and from stored text. An entity is flattened into 23 columns: the optional
 * echo info is spread over nine echo_ columns and the optional send status over four mss_ columns.
 * A null nested object writes NULL into all of its columns. Reading reverses this, and treats a
 * nested object as absent when its key columns are NULL.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.android.messageformat.ChatQueryAction
import converters.deserializeList
import converters.serializeList
import kotlinx.coroutines.flow.Flow

class PollResponseDaoImpl(
    val __db: RoomDatabase,
) : PollResponseDao {
    /**
     * Room's upsert adapter runs the insert below and, if it fails on a uniqueness conflict, runs
     * the update on the same entity instead. Both binders fill placeholders 1 to 23 with the same
     * values in the same order, so a column added to one must be added to the other at the same
     * position.
     */
    val __upsertAdapterOfPollResponseEntity: EntityUpsertAdapter<PollResponseEntity> = EntityUpsertAdapter(object : EntityInsertAdapter<PollResponseEntity>() {
            // The column order here fixes the placeholder numbers used in bind: chatId is 1,
            // answerIds is 5, the echo_ block is 11 to 19 and the mss_ block is 20 to 23.
            override fun createQuery(): String = "INSERT INTO `PollResponses` (`chatId`,`originalId`,`senderId`,`responseId`,`answerIds`,`order`,`timestamp`,`isEdited`,`isDeleted`,`isSentByMe`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Booleans are stored as 1 for true and 0 for false, and readResponse treats only 1 as
            // true.
            override fun bind(statement: SQLiteStatement, entity: PollResponseEntity) {
                statement.bindText(1, entity.chatId)
                statement.bindText(2, entity.originalId)
                statement.bindText(3, entity.senderId)
                statement.bindText(4, entity.responseId)
                // If serializeList returns null, answerIds is stored as SQL NULL; on reading,
                // readResponse falls back to an empty list whenever deserializeList yields null.
                val _tmpStringListJson: String? = serializeList(entity.answerIds)
                if (_tmpStringListJson == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpStringListJson)
                }
                statement.bindLong(6, entity.order.toLong())
                statement.bindLong(7, entity.timestamp)
                val _tmp: Int = if (entity.isEdited) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                val _tmp_1: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(9, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isSentByMe) 1 else 0
                statement.bindLong(10, _tmp_2.toLong())
                // Columns 11 to 19 all come from echoInfo, and without echo info all nine are
                // NULL; readResponse relies on echo_echoId and echo_state being NULL to recognise
                // a row without echo info.
                val _tmp_3: LocalEchoInfo? = entity.echoInfo
                if (_tmp_3 != null) {
                    statement.bindText(11, _tmp_3.echoId)
                    // The state is stored as text from localEchoStateToString, and
                    // parseLocalEchoState must accept every string produced there or reading the
                    // row throws.
                    statement.bindText(12, localEchoStateToString(this@PollResponseDaoImpl, _tmp_3.state))
                    val _tmp_4: Int = if (_tmp_3.canAutoRetry) 1 else 0
                    statement.bindLong(13, _tmp_4.toLong())
                    val _tmp_5: Int = if (_tmp_3.isRetryScheduled) 1 else 0
                    statement.bindLong(14, _tmp_5.toLong())
                    statement.bindLong(15, _tmp_3.retryCount.toLong())
                    val _tmpErrorCode: Int? = _tmp_3.errorCode
                    if (_tmpErrorCode == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindLong(16, _tmpErrorCode.toLong())
                    }
                    val _tmpErrorMessage: String? = _tmp_3.errorMessage
                    if (_tmpErrorMessage == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpErrorMessage)
                    }
                    val _tmpGroupId: String? = _tmp_3.groupId
                    if (_tmpGroupId == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpGroupId)
                    }
                    val _tmpGroupIndex: Int? = _tmp_3.groupIndex
                    if (_tmpGroupIndex == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindLong(19, _tmpGroupIndex.toLong())
                    }
                } else {
                    statement.bindNull(11)
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                    statement.bindNull(15)
                    statement.bindNull(16)
                    statement.bindNull(17)
                    statement.bindNull(18)
                    statement.bindNull(19)
                }
                // Send status fills columns 20 to 23, and mss_status is never NULL while
                // sendStatus exists; readResponse rebuilds a SendStatusInfoEntity only when
                // mss_status is non-NULL.
                val _tmp_6: SendStatusInfoEntity? = entity.sendStatus
                if (_tmp_6 != null) {
                    statement.bindLong(20, _tmp_6.status.toLong())
                    val _tmpMessage: String? = _tmp_6.message
                    if (_tmpMessage == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(21, _tmpMessage)
                    }
                    val _tmpError: String? = _tmp_6.error
                    if (_tmpError == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindText(22, _tmpError)
                    }
                    val _tmpDeliveredToUsers: String? = _tmp_6.deliveredToUsers
                    if (_tmpDeliveredToUsers == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindText(23, _tmpDeliveredToUsers)
                    }
                } else {
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                }
            }

        }, object : EntityDeleteOrUpdateAdapter<PollResponseEntity>() {
            // The update rewrites all 23 columns, including the two key columns, and matches the
            // row by chatId and responseId, which are bound again at 24 and 25.
            override fun createQuery(): String = "UPDATE `PollResponses` SET `chatId` = ?,`originalId` = ?,`senderId` = ?,`responseId` = ?,`answerIds` = ?,`order` = ?,`timestamp` = ?,`isEdited` = ?,`isDeleted` = ?,`isSentByMe` = ?,`echo_echoId` = ?,`echo_state` = ?,`echo_canAutoRetry` = ?,`echo_isRetryScheduled` = ?,`echo_retryCount` = ?,`echo_errorCode` = ?,`echo_errorMessage` = ?,`echo_groupId` = ?,`echo_groupIndex` = ?,`mss_status` = ?,`mss_message` = ?,`mss_error` = ?,`mss_deliveredToUsers` = ? WHERE `chatId` = ? AND `responseId` = ?"

            // Binding for placeholders 1 to 23 is identical to the insert binder, so the two must
            // be changed together.
            override fun bind(statement: SQLiteStatement, entity: PollResponseEntity) {
                statement.bindText(1, entity.chatId)
                statement.bindText(2, entity.originalId)
                statement.bindText(3, entity.senderId)
                statement.bindText(4, entity.responseId)
                val _tmpStringListJson: String? = serializeList(entity.answerIds)
                if (_tmpStringListJson == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpStringListJson)
                }
                statement.bindLong(6, entity.order.toLong())
                statement.bindLong(7, entity.timestamp)
                val _tmp: Int = if (entity.isEdited) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                val _tmp_1: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(9, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isSentByMe) 1 else 0
                statement.bindLong(10, _tmp_2.toLong())
                val _tmp_3: LocalEchoInfo? = entity.echoInfo
                if (_tmp_3 != null) {
                    statement.bindText(11, _tmp_3.echoId)
                    statement.bindText(12, localEchoStateToString(this@PollResponseDaoImpl, _tmp_3.state))
                    val _tmp_4: Int = if (_tmp_3.canAutoRetry) 1 else 0
                    statement.bindLong(13, _tmp_4.toLong())
                    val _tmp_5: Int = if (_tmp_3.isRetryScheduled) 1 else 0
                    statement.bindLong(14, _tmp_5.toLong())
                    statement.bindLong(15, _tmp_3.retryCount.toLong())
                    val _tmpErrorCode: Int? = _tmp_3.errorCode
                    if (_tmpErrorCode == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindLong(16, _tmpErrorCode.toLong())
                    }
                    val _tmpErrorMessage: String? = _tmp_3.errorMessage
                    if (_tmpErrorMessage == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpErrorMessage)
                    }
                    val _tmpGroupId: String? = _tmp_3.groupId
                    if (_tmpGroupId == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpGroupId)
                    }
                    val _tmpGroupIndex: Int? = _tmp_3.groupIndex
                    if (_tmpGroupIndex == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindLong(19, _tmpGroupIndex.toLong())
                    }
                } else {
                    statement.bindNull(11)
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                    statement.bindNull(15)
                    statement.bindNull(16)
                    statement.bindNull(17)
                    statement.bindNull(18)
                    statement.bindNull(19)
                }
                val _tmp_6: SendStatusInfoEntity? = entity.sendStatus
                if (_tmp_6 != null) {
                    statement.bindLong(20, _tmp_6.status.toLong())
                    val _tmpMessage: String? = _tmp_6.message
                    if (_tmpMessage == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(21, _tmpMessage)
                    }
                    val _tmpError: String? = _tmp_6.error
                    if (_tmpError == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindText(22, _tmpError)
                    }
                    val _tmpDeliveredToUsers: String? = _tmp_6.deliveredToUsers
                    if (_tmpDeliveredToUsers == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindText(23, _tmpDeliveredToUsers)
                    }
                } else {
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                }
                // The WHERE keys come from the same entity as the SET values, so an update never
                // moves a row to a different chatId or responseId.
                statement.bindText(24, entity.chatId)
                statement.bindText(25, entity.responseId)
            }

        })

    /**
     * The entity is handed on inside a ChatQueryAction built with this DAO and the number 8; the
     * flag pair false, true is the same one both delete methods pass, while the read paths pass
     * true, false.
     */
    public override suspend fun upsertResponse(response: PollResponseEntity) {
        androidx.room.util.a_2.f(__db, false, true, ChatQueryAction(this, 8, response))
    }

    /**
     * listOfNotNull turns the single nullable result into an empty or one-element list, so this
     * returns at most one response; a non-null result of another type fails the cast with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    public override suspend fun getResponsesByChatId(chatId: String): kotlin.collections.List<PollResponseEntity> {
        // The statement (g2_2's kind 6) reads one response by its id, or null.
        return listOfNotNull(androidx.room.util.a_2.f(__db, true, false, androidx.compose.material3.internal.g2_2(chatId, 6, this)) as PollResponseEntity?)
    }

    /**
     * Removes the row keyed by chatId and responseId; when no row matches, the delete affects
     * nothing and no error is raised.
     */
    public override suspend fun deleteResponse(chatId: String, responseId: String) {
        androidx.room.util.a_2.f(__db, false, true) { _connection: SQLiteConnection ->
            _connection.prepare("DELETE FROM PollResponses WHERE chatId = ? AND responseId = ?").use {
                it.bindText(1, chatId)
                it.bindText(2, responseId)
                it.step()
            }
        }
    }

    /**
     * Removes every response stored for the chat in one statement, whatever its responseId.
     */
    public override suspend fun deleteByChatId(chatId: String) {
        androidx.room.util.a_2.f(__db, false, true) { _connection: SQLiteConnection ->
            _connection.prepare("DELETE FROM PollResponses WHERE chatId = ?").use {
                it.bindText(1, chatId)
                it.step()
            }
        }
    }

    /**
     * Selects responses whose originalId, not chatId, equals pollId, sorted by the order column;
     * order is backquoted because ORDER is an SQL keyword.
     */
    public override fun observeMessages(pollId: String): Flow<kotlin.collections.List<PollResponseEntity>> {
        return androidx.compose.foundation.layout.e1_2.r(__db, false, arrayOf<String>("PollResponses")) { _connection: SQLiteConnection ->
            _connection.prepare("SELECT * FROM PollResponses WHERE originalId = ? ORDER BY `order`").use { _stmt ->
                _stmt.bindText(1, pollId)
                val _result = ArrayList<PollResponseEntity>()
                // Each run of the query lambda builds a fresh list of all matching rows, read one
                // by one through readResponse.
                while (_stmt.step()) _result.add(readResponse(_stmt))
                _result
            }
        }
    }

    /** The current row of a SELECT * over PollResponses, by column name. */
    private fun readResponse(_stmt: SQLiteStatement): PollResponseEntity {
        // Indexing columns by name keeps reading independent of the column order of SELECT *;
        // getValue throws NoSuchElementException if an expected column is absent.
        val c = (0 until _stmt.getColumnCount()).associateBy { _stmt.getColumnName(it) }
        // text and long check isNull first, so a NULL column gives Kotlin null and can be told
        // apart from a stored value.
        fun text(name: String): String? = c.getValue(name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        fun long(name: String): Long? = c.getValue(name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it) }
        val echoId = text("echo_echoId")
        val echoState = text("echo_state")
        // Echo info is rebuilt only when both echo_echoId and echo_state are non-NULL. A NULL
        // retry count becomes 0, and each flag is true only for exactly 1, so NULL reads as false.
        val echo = if (echoId != null && echoState != null) {
            LocalEchoInfo(
                echoId, parseLocalEchoState(echoState), long("echo_canAutoRetry") == 1L, long("echo_isRetryScheduled") == 1L,
                long("echo_retryCount")?.toInt() ?: 0, long("echo_errorCode")?.toInt(), text("echo_errorMessage"),
                text("echo_groupId"), long("echo_groupIndex")?.toInt(),
            )
        } else {
            null
        }
        // A send status exists exactly when mss_status is non-NULL; its three text columns may
        // still be NULL one by one.
        val status = long("mss_status")?.let { SendStatusInfoEntity(text("mss_message"), it.toInt(), text("mss_error"), text("mss_deliveredToUsers")) }
        // The four id columns are asserted with !!, so a NULL in any of them throws
        // NullPointerException; order and timestamp default to 0 when NULL.
        return PollResponseEntity(
            text("chatId")!!, text("originalId")!!, text("senderId")!!, text("responseId")!!,
            deserializeList<String>(text("answerIds")).orEmpty(), long("order") ?: 0L, long("timestamp") ?: 0L,
            long("isEdited") == 1L, long("isDeleted") == 1L, long("isSentByMe") == 1L, echo, status,
        )
    }

    /**
     * The unchecked cast only checks that the result is a List; element types are not verified, so
     * a wrong element type would fail only when that element is used as a String.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun listRoomIds(): kotlin.collections.List<String> {
        return androidx.room.util.a_2.d(__db, true, false, androidx.compose.animation.core.j2_2(23)) as List<String>
    }

    companion object {
        /**
         * Maps each LocalEchoState to its constant name; the when has no else branch, so a new
         * enum constant fails to compile until a branch is added here and a matching one in
         * parseLocalEchoState.
         */
        @JvmStatic
        public fun localEchoStateToString(__dao: PollResponseDaoImpl, value: LocalEchoState): String = when (value) {
            LocalEchoState.SCHEDULED ->
                "SCHEDULED"

            LocalEchoState.SCHEDULED_CANCELED_BY_REPLY ->
                "SCHEDULED_CANCELED_BY_REPLY"

            LocalEchoState.PENDING ->
                "PENDING"

            LocalEchoState.SENT_PENDING_SERVER_ECHO ->
                "SENT_PENDING_SERVER_ECHO"

            LocalEchoState.SENT ->
                "SENT"

            LocalEchoState.FAILURE ->
                "FAILURE"

        }

        /**
         * Reverses localEchoStateToString by exact, case-sensitive match; any other text, such as
         * "sent", throws IllegalArgumentException with the value in its message.
         */
        @JvmStatic
        public fun parseLocalEchoState(value: String): LocalEchoState = when (value) {
            "SCHEDULED" ->
                LocalEchoState.SCHEDULED

            "SCHEDULED_CANCELED_BY_REPLY" ->
                LocalEchoState.SCHEDULED_CANCELED_BY_REPLY

            "PENDING" ->
                LocalEchoState.PENDING

            "SENT_PENDING_SERVER_ECHO" ->
                LocalEchoState.SENT_PENDING_SERVER_ECHO

            "SENT" ->
                LocalEchoState.SENT

            "FAILURE" ->
                LocalEchoState.FAILURE

            else ->
                throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
    }
}

/*
 * Runs one prepared query on a given connection and maps its first row, if any, to a read-receipt
 * entity with an optional local-echo part. The argument list is bound twice, once from position 1
 * and once after an offset, so the SQL must hold two parameter groups that match the list. Columns
 * are found by name before stepping. The nine echo_ columns decide whether echo info is built at
 * all. The statement is closed in a finally block whether mapping succeeds or throws.
 */
package app.chat.store

import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import androidx.room.util.lowered.CursorUtil

/**
 * Holds the SQL text, the argument list and the position after which the second copy of the
 * arguments starts; calling it returns the mapped row or null.
 */
class ReadReceiptQuery(
    val sql: String,
    val args: List<String>,
    val argOffset: Int,
    @Suppress("UNUSED_PARAMETER") dao: ReadReceiptDaoImpl,
) : (SQLiteConnection) -> ReadReceiptEntity? {
    override fun invoke(connection: SQLiteConnection): ReadReceiptEntity? {
        val statement = connection.prepare(sql)
        var __result: ReadReceiptEntity? = null
        try {
            var _argIndex = 1
            for (item in args) {
                statement.bindText(_argIndex, item)
                _argIndex++
            }
            // The same arguments are bound a second time after the offset.
            var _argIndex_1 = argOffset + 1
            for (item_1 in args) {
                statement.bindText(_argIndex_1, item_1)
                _argIndex_1++
            }
            // Every named column must be present in the result, or the lookup throws before any
            // row is read.
            val _columnIndexOfChatId = CursorUtil.getColumnIndexOrThrow(statement, "chatId")
            val _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(statement, "userId")
            val _columnIndexOfRelatesToId = CursorUtil.getColumnIndexOrThrow(statement, "relatesToId")
            val _columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(statement, "timestamp")
            val _columnIndexOfOrder = CursorUtil.getColumnIndexOrThrow(statement, "order")
            val _columnIndexOfEchoEchoId = CursorUtil.getColumnIndexOrThrow(statement, "echo_echoId")
            val _columnIndexOfEchoState = CursorUtil.getColumnIndexOrThrow(statement, "echo_state")
            val _columnIndexOfEchoCanAutoRetry = CursorUtil.getColumnIndexOrThrow(statement, "echo_canAutoRetry")
            val _columnIndexOfEchoIsRetryScheduled = CursorUtil.getColumnIndexOrThrow(statement, "echo_isRetryScheduled")
            val _columnIndexOfEchoRetryCount = CursorUtil.getColumnIndexOrThrow(statement, "echo_retryCount")
            val _columnIndexOfEchoErrorCode = CursorUtil.getColumnIndexOrThrow(statement, "echo_errorCode")
            val _columnIndexOfEchoErrorMessage = CursorUtil.getColumnIndexOrThrow(statement, "echo_errorMessage")
            val _columnIndexOfEchoGroupId = CursorUtil.getColumnIndexOrThrow(statement, "echo_groupId")
            val _columnIndexOfEchoGroupIndex = CursorUtil.getColumnIndexOrThrow(statement, "echo_groupIndex")
            // Only the first row is mapped; later rows are ignored, and an empty result leaves the
            // result null.
            if (statement.step()) {
                val _tmpChatId: String = statement.getText(_columnIndexOfChatId)
                val _tmpUserId: String = statement.getText(_columnIndexOfUserId)
                val _tmpRelatesToId: String = statement.getText(_columnIndexOfRelatesToId)
                val _tmpTimestamp: Long = statement.getLong(_columnIndexOfTimestamp)
                val _tmpOrder: Long = statement.getLong(_columnIndexOfOrder)
                val _tmpEcho: LocalEchoInfo?
                if (statement.isNull(_columnIndexOfEchoEchoId) && statement.isNull(_columnIndexOfEchoState) &&
                    statement.isNull(_columnIndexOfEchoCanAutoRetry) && statement.isNull(_columnIndexOfEchoIsRetryScheduled) &&
                    statement.isNull(_columnIndexOfEchoRetryCount) && statement.isNull(_columnIndexOfEchoErrorCode) &&
                    statement.isNull(_columnIndexOfEchoErrorMessage) && statement.isNull(_columnIndexOfEchoGroupId) &&
                    statement.isNull(_columnIndexOfEchoGroupIndex)
                ) {
                    _tmpEcho = null
                } else {
                    val _tmpEchoId: String
                    // Once echo info is read, echoId, state, both flags and retry count are read
                    // as non-null, while error code, error message, group id and group index keep
                    // SQL NULL as Kotlin null.
                    _tmpEchoId = statement.getText(_columnIndexOfEchoEchoId)
                    // The stored state text becomes a LocalEchoState through the converter on
                    // ReadReceiptDaoImpl's companion.
                    val _tmpState: LocalEchoState = ReadReceiptDaoImpl.toLocalEchoState(
                        statement.getText(_columnIndexOfEchoState)
                    )
                    // Both flags are stored as integers, and any nonzero value reads as true.
                    val _tmpCanAutoRetry: Boolean = statement.getLong(_columnIndexOfEchoCanAutoRetry).toInt() != 0
                    val _tmpIsRetryScheduled: Boolean = statement.getLong(_columnIndexOfEchoIsRetryScheduled).toInt() != 0
                    val _tmpRetryCount: Int
                    // The 64-bit column value is narrowed to Int.
                    _tmpRetryCount = statement.getLong(_columnIndexOfEchoRetryCount).toInt()
                    val _tmpErrorCode: Int?
                    if (statement.isNull(_columnIndexOfEchoErrorCode)) {
                        _tmpErrorCode = null
                    } else {
                        _tmpErrorCode = statement.getLong(_columnIndexOfEchoErrorCode).toInt()
                    }
                    val _tmpErrorMessage: String?
                    if (statement.isNull(_columnIndexOfEchoErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = statement.getText(_columnIndexOfEchoErrorMessage)
                    }
                    val _tmpGroupId: String?
                    if (statement.isNull(_columnIndexOfEchoGroupId)) {
                        _tmpGroupId = null
                    } else {
                        _tmpGroupId = statement.getText(_columnIndexOfEchoGroupId)
                    }
                    val _tmpGroupIndex: Int?
                    if (statement.isNull(_columnIndexOfEchoGroupIndex)) {
                        _tmpGroupIndex = null
                    } else {
                        _tmpGroupIndex = statement.getLong(_columnIndexOfEchoGroupIndex).toInt()
                    }
                    _tmpEcho = LocalEchoInfo(
                        echoId = _tmpEchoId,
                        state = _tmpState,
                        canAutoRetry = _tmpCanAutoRetry,
                        isRetryScheduled = _tmpIsRetryScheduled,
                        retryCount = _tmpRetryCount,
                        errorCode = _tmpErrorCode,
                        errorMessage = _tmpErrorMessage,
                        groupId = _tmpGroupId,
                        groupIndex = _tmpGroupIndex,
                    )
                }
                // Chat id, user id and relates-to id were read as non-null text, and timestamp and
                // order as longs, before this constructor call.
                __result = ReadReceiptEntity(
                    chatId = _tmpChatId,
                    userId = _tmpUserId,
                    relatesToId = _tmpRelatesToId,
                    timestamp = _tmpTimestamp,
                    order = _tmpOrder,
                    echoInfo = _tmpEcho,
                )
            } else {
                __result = null
            }
        } finally {
            // This runs on both the success path and any exception from binding, column lookup or
            // reading.
            statement.close()
        }
        return __result
    }
}

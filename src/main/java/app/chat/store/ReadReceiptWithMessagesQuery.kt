/*
 * Runs a read-receipt query on the given connection and returns each row paired with its related
 * message. Parameters are bound in two groups: user ids first, then chat ids after them. The rows
 * are then read twice. The first pass collects every relatesToId as a key of messagesByOriginalId,
 * and that map is handed to connectionHelper.populateMessagesByOriginalId. The second pass builds
 * a ReadReceiptEntity from each row and pairs it with the map's entry for its related id. The
 * statement is closed in the finally block whether the reads finish or throw.
 */
package app.chat.store

import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.e0

/**
 * The sql must hold userIdCount user placeholders followed by one placeholder per chat id, because
 * invoke numbers the chat placeholders from userIdCount + 1.
 */
class ReadReceiptWithMessagesQuery(
    val sql: String,
    val userIds: List<String>,
    val userIdCount: Int,
    val chatIds: List<String>,
    val connectionHelper: ReadReceiptDaoImpl,
) : (SQLiteConnection) -> List<ReadReceiptWithAttachedMessage> {
    override fun invoke(_connection: SQLiteConnection): List<ReadReceiptWithAttachedMessage> {
        val _stmt = _connection.G2(sql)
        return try {
            // SQLite parameter indexes start at 1, so the first user id goes to index 1.
            var _argIndex = 1
            for (_item in userIds) {
                _stmt.e0(_argIndex, _item)
                _argIndex++
            }
            // Chat ids are numbered from userIdCount, not from the loop above. For example, with
            // userIdCount 3 the first chat id binds at index 4 and the second at index 5.
            _argIndex = userIdCount + 1
            for (_item in chatIds) {
                _stmt.e0(_argIndex, _item)
                _argIndex++
            }
            val _result = mutableListOf<ReadReceiptWithAttachedMessage>()
            val _cursorIndexOfChatId = db_2.G(_stmt, "chatId")
            val _cursorIndexOfUserId = db_2.G(_stmt, "userId")
            val _cursorIndexOfRelatesToId = db_2.G(_stmt, "relatesToId")
            val _cursorIndexOfTimestamp = db_2.G(_stmt, "timestamp")
            val _cursorIndexOfOrder = db_2.G(_stmt, "order")
            val _cursorIndexOfEchoEchoId = db_2.G(_stmt, "echo_echoId")
            val _cursorIndexOfEchoState = db_2.G(_stmt, "echo_state")
            val _cursorIndexOfEchoCanAutoRetry = db_2.G(_stmt, "echo_canAutoRetry")
            val _cursorIndexOfEchoIsRetryScheduled = db_2.G(_stmt, "echo_isRetryScheduled")
            val _cursorIndexOfEchoRetryCount = db_2.G(_stmt, "echo_retryCount")
            val _cursorIndexOfEchoErrorCode = db_2.G(_stmt, "echo_errorCode")
            val _cursorIndexOfEchoErrorMessage = db_2.G(_stmt, "echo_errorMessage")
            val _cursorIndexOfEchoGroupId = db_2.G(_stmt, "echo_groupId")
            val _cursorIndexOfEchoGroupIndex = db_2.G(_stmt, "echo_groupIndex")
            // Keys are relatesToId values. Several receipts for the same message add only one key,
            // so each related id appears once when the map is populated. Every value starts as
            // null.
            val messagesByOriginalId = androidx.collection.ArrayMap<String, MessageEntity2?>()
            while (_stmt.D2()) {
                messagesByOriginalId.put(_stmt.Z1(_cursorIndexOfRelatesToId), null)
            }
            // Rewinds the statement so the second loop reads the same rows again from the start.
            _stmt.reset()
            // Called between the two passes, so the map is already populated when rows are built.
            // Any id whose value is still null gives a receipt with a null messageEntity.
            connectionHelper.populateMessagesByOriginalId(_connection, messagesByOriginalId)
            while (_stmt.D2()) {
                val _tmpChatId: String
                _tmpChatId = _stmt.Z1(_cursorIndexOfChatId)
                val _tmpUserId: String
                _tmpUserId = _stmt.Z1(_cursorIndexOfUserId)
                val _tmpRelatesToId: String
                _tmpRelatesToId = _stmt.Z1(_cursorIndexOfRelatesToId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                val _tmpOrder: Long
                _tmpOrder = _stmt.getLong(_cursorIndexOfOrder)
                val _tmpEchoInfo: LocalEchoInfo?
                if (_stmt.isNull(_cursorIndexOfEchoEchoId) && _stmt.isNull(_cursorIndexOfEchoState) &&
                    _stmt.isNull(_cursorIndexOfEchoCanAutoRetry) && _stmt.isNull(_cursorIndexOfEchoIsRetryScheduled) &&
                    _stmt.isNull(_cursorIndexOfEchoRetryCount) && _stmt.isNull(_cursorIndexOfEchoErrorCode) &&
                    _stmt.isNull(_cursorIndexOfEchoErrorMessage) && _stmt.isNull(_cursorIndexOfEchoGroupId) &&
                    _stmt.isNull(_cursorIndexOfEchoGroupIndex)
                ) {
                    // Echo info is null only when all nine echo_ columns are null. A row with any
                    // one of them set builds a LocalEchoInfo.
                    _tmpEchoInfo = null
                } else {
                    // Once any echo column is set, echoId, state, canAutoRetry, isRetryScheduled
                    // and retryCount are read without null checks. errorCode, errorMessage,
                    // groupId and groupIndex become null when their own column is null.
                    val _tmpEchoId: String
                    _tmpEchoId = _stmt.Z1(_cursorIndexOfEchoEchoId)
                    val _tmpState: LocalEchoState
                    // The stored text becomes a LocalEchoState through
                    // ReadReceiptDaoImpl.toLocalEchoState. markSent and markFailed write the texts
                    // SENT and FAILURE into this column.
                    _tmpState = ReadReceiptDaoImpl.toLocalEchoState(_stmt.Z1(_cursorIndexOfEchoState))
                    val _tmpCanAutoRetry: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers: 0 reads as false, and any other value, such
                    // as 1 or 2, reads as true.
                    _tmp = _stmt.getLong(_cursorIndexOfEchoCanAutoRetry).toInt()
                    _tmpCanAutoRetry = _tmp != 0
                    val _tmpIsRetryScheduled: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfEchoIsRetryScheduled).toInt()
                    _tmpIsRetryScheduled = _tmp_1 != 0
                    val _tmpRetryCount: Int
                    _tmpRetryCount = _stmt.getLong(_cursorIndexOfEchoRetryCount).toInt()
                    val _tmpErrorCode: Int?
                    if (_stmt.isNull(_cursorIndexOfEchoErrorCode)) {
                        _tmpErrorCode = null
                    } else {
                        _tmpErrorCode = _stmt.getLong(_cursorIndexOfEchoErrorCode).toInt()
                    }
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_cursorIndexOfEchoErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.Z1(_cursorIndexOfEchoErrorMessage)
                    }
                    val _tmpGroupId: String?
                    if (_stmt.isNull(_cursorIndexOfEchoGroupId)) {
                        _tmpGroupId = null
                    } else {
                        _tmpGroupId = _stmt.Z1(_cursorIndexOfEchoGroupId)
                    }
                    val _tmpGroupIndex: Int?
                    if (_stmt.isNull(_cursorIndexOfEchoGroupIndex)) {
                        _tmpGroupIndex = null
                    } else {
                        _tmpGroupIndex = _stmt.getLong(_cursorIndexOfEchoGroupIndex).toInt()
                    }
                    _tmpEchoInfo =
                        LocalEchoInfo(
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
                val _tmpReadReceipt: ReadReceiptEntity
                _tmpReadReceipt =
                    ReadReceiptEntity(
                        chatId = _tmpChatId,
                        userId = _tmpUserId,
                        relatesToId = _tmpRelatesToId,
                        timestamp = _tmpTimestamp,
                        order = _tmpOrder,
                        echoInfo = _tmpEchoInfo,
                    )
                // The related id is read again from the current row and looked up in the map. An
                // id with no stored message gives null.
                val messageEntity = messagesByOriginalId.get(_stmt.Z1(_cursorIndexOfRelatesToId))
                _result.add(ReadReceiptWithAttachedMessage(_tmpReadReceipt, messageEntity))
            }
            // Rows keep the order in which the statement returned them.
            _result
        } finally {
            _stmt.close()
        }
    }
}

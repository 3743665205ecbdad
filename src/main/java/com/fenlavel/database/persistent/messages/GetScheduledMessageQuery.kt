/*
 * Reads the scheduled message stored under one messageId and returns it as a ScheduledMessage, or
 * null when there is none. The id is bound to the single placeholder. At most the first row is
 * read, even if several rows share the id. The statement is closed whether reading succeeds or
 * throws.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class GetScheduledMessageQuery(
    private val messageId: Long
) : Function1<SQLiteConnection, ScheduledMessage?> {
    override fun invoke(connection: SQLiteConnection): ScheduledMessage? {
        val _stmt: SQLiteStatement = connection.prepare("select * from ScheduledMessages where messageId = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, messageId)
            val _columnIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
            val _columnIndexOfMessageId: Int = db_2.G(_stmt, "messageId")
            val _columnIndexOfCreatedAtTs: Int = db_2.G(_stmt, "createdAtTs")
            val _columnIndexOfSendWhen: Int = db_2.G(_stmt, "sendWhen")
            val _columnIndexOfStatus: Int = db_2.G(_stmt, "status")
            val _columnIndexOfSendIfNoReply: Int = db_2.G(_stmt, "sendIfNoReply")
            val _result: ScheduledMessage?
            if (_stmt.step()) {
                val _tmpRoomId: String
                _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                val _tmpMessageId: Long
                _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                val _tmpCreatedAtTs: Long
                _tmpCreatedAtTs = _stmt.getLong(_columnIndexOfCreatedAtTs)
                val _tmpSendWhen: Long
                _tmpSendWhen = _stmt.getLong(_columnIndexOfSendWhen)
                val _tmpStatus: String
                // status stays raw text here; UpdateScheduledMessageQuery writes 'PENDING' into
                // this column.
                _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                val _tmpSendIfNoReply: Boolean
                // sendIfNoReply is stored as an integer: any nonzero value reads as true, and 0
                // reads as false.
                _tmpSendIfNoReply = _stmt.getLong(_columnIndexOfSendIfNoReply).toInt() != 0
                _result = ScheduledMessage(_tmpRoomId,_tmpMessageId.toLong(),_tmpCreatedAtTs.toLong(),_tmpSendWhen.toLong(),_tmpStatus,_tmpSendIfNoReply)
            } else {
                // A missing row yields null instead of an exception.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}

/*
 * Finds messages whose expiry timer has run out by a given time and turns each one into an
 * ExpiredMessageInfo. One fixed SQL query is bound with the cutoff, and each result row is read by
 * fixed column position. On the way, the expiry type text is converted to a MessageExpiryType. The
 * statement is closed in every case, including when reading throws.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class GetExpiredMessagesQuery(
    private val dueBefore: Long,
    converter: MessageExpiryConverter,
) : Function1<SQLiteConnection, ArrayList<ExpiredMessageInfo>> {
    override fun invoke(connection: SQLiteConnection): ArrayList<ExpiredMessageInfo> {
        // A row qualifies only if its timer has started and is positive, isDeleted = 0, and
        // echo_state is NULL or 'SENT'; dueTime is the start plus the timer. For example, a timer
        // started at 1000 for 500 is due at 1500, so it is returned for a cutoff of 1600 but not
        // for 1400. INDEXED BY makes prepare fail if that index does not exist.
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT id, originalId, roomId, timestamp, expiry_type, expiry_timer, (expiry_timerStartedTs + expiry_timer) as dueTime\n        FROM Messages INDEXED BY index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted\n        WHERE expiry_timerStartedTs > 0\n        AND expiry_timer > 0\n        AND isDeleted = 0\n        AND dueTime <= ?\n        AND (echo_state IS NULL OR echo_state is 'SENT')\n    ")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, dueBefore)
            // These positions follow the order of the SELECT list, so the query and these
            // constants must change together.
            val _columnIndexOfInternalId: Int = 0
            val _columnIndexOfPublicId: Int = 1
            val _columnIndexOfRoomId: Int = 2
            val _columnIndexOfTimestamp: Int = 3
            val _columnIndexOfExpiryType: Int = 4
            val _columnIndexOfExpiryTimer: Int = 5
            val _columnIndexOfDueTime: Int = 6
            // Stays empty when no message is due.
            val _result: ArrayList<ExpiredMessageInfo> = ArrayList<ExpiredMessageInfo>()
            while (_stmt.step()) {
                val _item: ExpiredMessageInfo
                val _tmpInternalId: Long
                _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId)
                val _tmpPublicId: String
                _tmpPublicId = _stmt.getText(_columnIndexOfPublicId)
                val _tmpRoomId: String
                _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpDueTime: Long
                _tmpDueTime = _stmt.getLong(_columnIndexOfDueTime)
                val _tmpExpiryChange: MessageExpiryEntity
                val _tmp: MessageExpiryType
                val _tmp_1: String?
                _tmp_1 = _stmt.getText(_columnIndexOfExpiryType)
                _tmp = MessageExpiryConverter.fromString(_tmp_1)
                val _tmpTimer: Long
                _tmpTimer = _stmt.getLong(_columnIndexOfExpiryTimer)
                // startedTs is left null here, so isExpiredAt on this entity always returns false;
                // the due time travels separately as the last ExpiredMessageInfo argument.
                _tmpExpiryChange = MessageExpiryEntity(_tmp,_tmpTimer,null)
                _item = ExpiredMessageInfo(_tmpInternalId.toLong(),_tmpPublicId,_tmpRoomId,_tmpTimestamp.toLong(),_tmpExpiryChange,_tmpDueTime.toLong())
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}

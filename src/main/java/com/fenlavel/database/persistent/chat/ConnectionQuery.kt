/*
 * Runs one of three statements, chosen by caseIndex, on a SQLiteConnection passed as the single
 * untyped argument. Case 0 moves a fully-read marker's state, case 1 lists SenderIdentifier rows,
 * and any other index checks whether a room has a message whose replyThreadRootId is eventId. The
 * same two strings fill the two placeholders in every case, though the columns they are matched
 * against differ. An argument that is not a SQLiteConnection makes the cast throw, and each case
 * closes its statement in finally even when binding or stepping throws.
 */
package com.fenlavel.database.persistent.chat

import com.fenlavel.database.persistent.matrix.members.SenderIdentifier
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs one of three statements on the given connection, chosen by [caseIndex].
 */
class ConnectionQuery(
    private val roomId: String,
    private val eventId: String,
    private val caseIndex : Int
): Function1<Any?, Any?>{

    override fun invoke(p1: Any?): Any? {
        when(caseIndex){
            0-> {
                val __db = p1 as SQLiteConnection
                // Only a marker still in PENDING moves to SENT_PENDING_SERVER_ECHO. A marker in
                // any other state, or no matching row, leaves the table unchanged, and the case
                // returns Unit either way.
                val _sql =
                    "UPDATE FullyReadMarker SET local_state = 'SENT_PENDING_SERVER_ECHO' WHERE roomId = ? AND eventId = ? AND local_state = 'PENDING'"
                val _stmt = __db.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, roomId)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, eventId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            1-> {

                val _connection: SQLiteConnection = p1 as SQLiteConnection
                val _sql: String = """select * from SenderIdentifier where senderId = ? and roomId = ?"""
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    // No matching row gives an empty list, never null.
                    val _result: MutableList<SenderIdentifier> = mutableListOf<SenderIdentifier>()
                    return try {
                        // Here the first value is matched against senderId and the second against roomId.
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, roomId)
                        _argIndex = 2
                        _stmt.bindText(_argIndex, eventId)
                        // These three indexes are computed once before stepping and reused for
                        // every row.
                        val _columnIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
                        val _columnIndexOfSenderId: Int = db_2.G(_stmt, "senderId")
                        val _columnIndexOfIdentifier: Int = db_2.G(_stmt, "identifier")
                        while (_stmt.step()) {
                            val _item: SenderIdentifier
                            val _tmpRoomId: String
                            _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                            val _tmpSenderId: String
                            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                            val _tmpIdentifier: String
                            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                            _item = SenderIdentifier(_tmpRoomId,_tmpSenderId,_tmpIdentifier)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }

            }
            else->{
                val _connection: SQLiteConnection = p1 as SQLiteConnection
                // LIMIT 1 stops at the first matching message, so the cost does not grow with the
                // number of replies.
                val _sql: String = "SELECT 1 FROM Messages WHERE roomId = ? AND replyThreadRootId = ? LIMIT 1"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, roomId)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, eventId)
                    // The selected value is the literal 1, so a found row yields true and no row
                    // yields null. False would need a stored 0, which this query never returns.
                    return if (_stmt.step()) {
                        val _tmp: Int?            = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
                        if (_tmp == null) null else _tmp != 0
                    }
                    else {null}
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}

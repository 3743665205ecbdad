/*
 * Runs one of several fixed SQLite operations, chosen by kind, with argument as the only bound
 * text parameter, so one object can serve as the block handed to a connection or statement
 * callback. Kinds 0 and 3 delete rows, kind 1 reads room bridge rows, and kind 2 reads a single
 * message order. Any other kind only binds argument to a statement it is given. Each database
 * branch prepares its own statement and closes it in finally, so no state is shared between calls.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.matrix.rooms.RoomBridgeInfo

/**
 * kind selects the branch in invoke, and argument is bound at parameter index 1 in every branch.
 */
internal class BridgeQuery(
    val argument: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * p1 must be a SQLiteConnection for kinds 0 to 3 and a SQLiteStatement for any other kind; any
     * other type fails the cast with ClassCastException. The result is a list for kind 1, a Long
     * or null for kind 2, and Unit otherwise.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            val _connection = p1 as SQLiteConnection
            val _sql =
                "SELECT roomId, type AS roomType, bridgeName, protocol, network_id AS networkId, senderId, accountId, loginId FROM Rooms WHERE bridgeName = ?"
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, argument)
                // These indices follow the position of each column in the SELECT list, not its
                // name, so reordering that list means renumbering them.
                val _columnIndexOfRoomId = 0
                val _columnIndexOfRoomType = 1
                val _columnIndexOfBridgeName = 2
                val _columnIndexOfProtocol = 3
                val _columnIndexOfNetworkId = 4
                val _columnIndexOfSenderId = 5
                val _columnIndexOfAccountId = 6
                val _columnIndexOfLoginId = 7
                val _result = mutableListOf<RoomBridgeInfo>()
                // Each step yields one matching room; when nothing matches, the result is an empty
                // list rather than null.
                while (_stmt.step()) {
                    val _item: RoomBridgeInfo
                    val _tmpRoomId: String
                    // roomId is read without a null check, unlike the seven nullable columns
                    // below.
                    _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                    val _tmpRoomType: String?
                    if (_stmt.isNull(_columnIndexOfRoomType)) {
                        _tmpRoomType = null
                    } else {
                        _tmpRoomType = _stmt.getText(_columnIndexOfRoomType)
                    }
                    val _tmpBridgeName: String?
                    if (_stmt.isNull(_columnIndexOfBridgeName)) {
                        _tmpBridgeName = null
                    } else {
                        _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
                    }
                    val _tmpProtocol: String?
                    if (_stmt.isNull(_columnIndexOfProtocol)) {
                        _tmpProtocol = null
                    } else {
                        _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                    }
                    val _tmpNetworkId: String?
                    if (_stmt.isNull(_columnIndexOfNetworkId)) {
                        _tmpNetworkId = null
                    } else {
                        _tmpNetworkId = _stmt.getText(_columnIndexOfNetworkId)
                    }
                    val _tmpSenderId: String?
                    if (_stmt.isNull(_columnIndexOfSenderId)) {
                        _tmpSenderId = null
                    } else {
                        _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                    }
                    val _tmpAccountId: String?
                    if (_stmt.isNull(_columnIndexOfAccountId)) {
                        _tmpAccountId = null
                    } else {
                        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                    }
                    val _tmpLoginId: String?
                    if (_stmt.isNull(_columnIndexOfLoginId)) {
                        _tmpLoginId = null
                    } else {
                        _tmpLoginId = _stmt.getText(_columnIndexOfLoginId)
                    }
                    _item =
                        RoomBridgeInfo(
                            _tmpRoomId,
                            _tmpRoomType,
                            _tmpBridgeName,
                            _tmpProtocol,
                            _tmpNetworkId,
                            _tmpSenderId,
                            _tmpAccountId,
                            _tmpLoginId
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        3 ->{
            val _connection = p1 as SQLiteConnection
            val _sql =
                "DELETE FROM StickerPacks WHERE roomId = ?"
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                // A single step runs the delete; no matching rows is not an error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        2 -> {
            val _connection = p1 as SQLiteConnection
            // Both bounds are exclusive, so zero and negative orders are skipped. For rows with
            // orders 5, 7 and 0 in the room, the query yields 7. Ties on order are sorted by
            // timestamp and originalId, but only order is returned.
            val _sql =
                "SELECT `order` FROM Messages WHERE roomId = ? AND `order` > 0 AND `order` < 2305843009213693951 ORDER BY `order` DESC, timestamp DESC, originalId DESC LIMIT 1"
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        0 -> {
            // DELETE FROM DisabledBridgeAccount WHERE id = :id
            val _connection = p1 as SQLiteConnection
            val _sql =
                "DELETE FROM DisabledBridgeAccount WHERE id = ?"
            // Removes at most one row, because id is the table's primary key.
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }

        else -> {
            // For any other kind this only binds argument at index 1 of a statement prepared by
            // the caller, and the result is Unit.
            val _item: SQLiteStatement = p1 as SQLiteStatement
            _item.bindText(1, argument)
        }
    }
}

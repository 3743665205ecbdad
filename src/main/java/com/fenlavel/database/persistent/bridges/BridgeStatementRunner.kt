/*
 * Bundles one of four statements with its two string arguments as a function from an
 * SQLiteConnection to a result, so an instance can be handed to any code that takes such a block.
 * Every branch prepares its statement, binds the strings in roles that differ per kind, steps once
 * and closes the statement in a finally, so it is released on errors too. The result type depends
 * on the kind: Unit for the two deletes, a SenderRoomCrossRef or null for the lookup, and the
 * value of a follow-up call for the SpaceLabel update. Callers cast Any? to match the kind they
 * chose.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.google.android.gms.internal.mlkit_vision_label.db_2

// Runs one of several statements selected by statementKind; bridgeKey and accountId are
// the two string arguments bound into whichever statement is chosen.
public class BridgeStatementRunner(
    public val bridgeKey: String,
    public val accountId: String,
    public val statementKind: Int,
) : (SQLiteConnection) -> Any? {

    /**
     * Always selects kind 2, the SenderRoomCrossRef lookup, binding bridgeKey as senderId and
     * accountId as roomId.
     */
    public constructor(bridgeKey: String, accountId: String, roomDao: RoomDaoImpl) : this(bridgeKey, accountId, 2)

    override fun invoke(_connection: SQLiteConnection): Any? {
        when (statementKind) {
            0 -> {
                val _stmt: SQLiteStatement = _connection.prepare("delete from BridgeDisconnectNotification where bridgeKey = ? and accountId = ?")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, bridgeKey)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, accountId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // Here bridgeKey is bound as roomId and accountId as type.
            1 -> {
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM RoomAccountData WHERE roomId = ? AND type = ?")
                try {
                    _stmt.bindText(1, bridgeKey)
                    _stmt.bindText(2, accountId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            2 -> {
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM SenderRoomCrossRef WHERE senderId = ? AND roomId = ?")
                try {
                    _stmt.bindText(1, bridgeKey)
                    _stmt.bindText(2, accountId)
                    val _columnIndexOfSenderId: Int = db_2.G(_stmt, "senderId")
                    val _columnIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
                    val _columnIndexOfJoinedAt: Int = db_2.G(_stmt, "joinedAt")
                    val _columnIndexOfMembershipType: Int = db_2.G(_stmt, "membershipType")
                    val _result: SenderRoomCrossRef?
                    if (_stmt.step()) {
                        val _tmpSenderId: String = _stmt.getText(_columnIndexOfSenderId)
                        val _tmpRoomId: String = _stmt.getText(_columnIndexOfRoomId)
                        val _tmpJoinedAt: Long = _stmt.getLong(_columnIndexOfJoinedAt)
                        val _tmpMembershipType: MembershipChangeType =
                            ug.a_2.O(_stmt.getLong(_columnIndexOfMembershipType).toInt())
                        _result = SenderRoomCrossRef(_tmpSenderId, _tmpRoomId, _tmpJoinedAt, _tmpMembershipType)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2, negatives included, lands here. bridgeKey is both
                // the new inboxVisibility and the value compared, and accountId is the roomId.
                // Rows already at that visibility are skipped, and changed rows get bit 64 set in
                // localEchoFlags, so for example 3 becomes 67.
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE SpaceLabel SET inboxVisibility = ?, localEchoFlags = localEchoFlags | 64 WHERE roomId = ? AND (inboxVisibility != ? OR inboxVisibility IS NULL)")
                try {
                    _stmt.bindText(1, bridgeKey)
                    _stmt.bindText(2, accountId)
                    _stmt.bindText(3, bridgeKey)
                    _stmt.step()
                    return kotlinx.coroutines.g0_2.y(_connection)
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}

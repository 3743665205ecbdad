/*
 * Lists up to 20 members of a room, excluding one given sender, by reading full Sender rows into
 * MemberEntity values. invoke prepares the SQL, binds five parameters, resolves column positions
 * by name, and then maps each row. The statement is closed in a finally block. The constructor
 * values are fixed for the instance and reused on every call.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.matrix.members.MemberEntity

/**
 * roomId selects the room, currentSenderId is left out of the results, and includeBridgeBots
 * decides whether senders flagged as bridge bots are kept.
 */
class `SenderListQuery`(
    val roomId: String,
    val currentSenderId: String,
    val includeBridgeBots: Boolean,
) : (SQLiteConnection) -> List<MemberEntity> {
    override fun invoke(p1: SQLiteConnection): List<MemberEntity> {
        // The query keeps senders linked to the room and drops the current sender. It accepts only
        // senders that are not per-message profiles and whose roomOrScopeId equals the room or the
        // literal in the condition. It then sorts by id and caps the count.
        val _stmt: SQLiteStatement =
            p1.prepare(
                """
        |SELECT Sender.* FROM Sender
        |        INNER JOIN SenderRoomCrossRef ON Sender.id = SenderRoomCrossRef.senderId
        |        WHERE SenderRoomCrossRef.roomId = ? AND Sender.id != ? AND 
        |    ((Sender.roomOrScopeId = ? OR Sender.roomOrScopeId = "") AND isPerMessageProfile = 0)
        |
        |        AND (? = 1 OR Sender.isBridgeBot IS NULL OR Sender.isBridgeBot = 0)
        |        ORDER BY Sender.id
        |        LIMIT ?
        """.trimMargin(),
            )
        try {
            var _argIndex: Int = 1
            // roomId is bound twice, at positions 1 and 3, because the SQL uses it both for the
            // cross-ref match and for the sender's scope; each placeholder needs its own bind.
            _stmt.bindText(_argIndex, roomId)
            _argIndex = 2
            _stmt.bindText(_argIndex, currentSenderId)
            _argIndex = 3
            _stmt.bindText(_argIndex, roomId)
            _argIndex = 4
            // When includeBridgeBots is true, the ? = 1 test admits every sender. When it is
            // false, only senders whose isBridgeBot is NULL or 0 remain.
            _stmt.bindLong(_argIndex, (if (includeBridgeBots) 1 else 0).toLong())
            _argIndex = 5
            // The limit is fixed at 20, and with ORDER BY Sender.id the result holds the 20
            // smallest ids. A room with 25 eligible senders returns 20; one with 5 returns 5.
            _stmt.bindLong(_argIndex, 20L)
            // Columns are located by name once, before the loop, so a missing column fails here
            // rather than partway through mapping.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfRoomOrScopeId: Int = getColumnIndexOrThrow(_stmt, "roomOrScopeId")
            val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
            val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
            val _cursorIndexOfAvatarKey: Int = getColumnIndexOrThrow(_stmt, "avatarKey")
            val _cursorIndexOfAvatarPath: Int = getColumnIndexOrThrow(_stmt, "avatarPath")
            val _cursorIndexOfLinkedToContacts: Int = getColumnIndexOrThrow(_stmt, "linkedToContacts")
            val _cursorIndexOfLastUpdateMs: Int = getColumnIndexOrThrow(_stmt, "lastUpdateMs")
            val _cursorIndexOfLinkedContactId: Int = getColumnIndexOrThrow(_stmt, "linkedContactId")
            val _cursorIndexOfShortName: Int = getColumnIndexOrThrow(_stmt, "shortName")
            val _cursorIndexOfItsMe: Int = getColumnIndexOrThrow(_stmt, "itsMe")
            val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
            val _cursorIndexOfContactAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "contactAvatarUrl")
            val _cursorIndexOfContactDisplayName: Int = getColumnIndexOrThrow(_stmt, "contactDisplayName")
            val _cursorIndexOfIsComputedAvatar: Int = getColumnIndexOrThrow(_stmt, "isComputedAvatar")
            val _cursorIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
            val _cursorIndexOfIsNetworkBot: Int = getColumnIndexOrThrow(_stmt, "isNetworkBot")
            val _cursorIndexOfIsBridgeBot: Int = getColumnIndexOrThrow(_stmt, "isBridgeBot")
            val _cursorIndexOfIsPerMessageProfile: Int = getColumnIndexOrThrow(_stmt, "isPerMessageProfile")
            // Members are added in SQL order, which the ORDER BY keeps stable by sender id.
            val _result: MutableList<MemberEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: MemberEntity
                val _tmpId: String
                // id, roomOrScopeId and displayName are read without isNull checks, which matches
                // their non-null properties.
                _tmpId = _stmt.getText(_cursorIndexOfId)
                val _tmpRoomOrScopeId: String
                _tmpRoomOrScopeId = _stmt.getText(_cursorIndexOfRoomOrScopeId)
                val _tmpAccountId: String?
                if (_stmt.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null
                } else {
                    _tmpAccountId = _stmt.getText(_cursorIndexOfAccountId)
                }
                val _tmpDisplayName: String
                _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
                val _tmpAvatarKey: String?
                if (_stmt.isNull(_cursorIndexOfAvatarKey)) {
                    _tmpAvatarKey = null
                } else {
                    _tmpAvatarKey = _stmt.getText(_cursorIndexOfAvatarKey)
                }
                val _tmpAvatarPath: String?
                if (_stmt.isNull(_cursorIndexOfAvatarPath)) {
                    _tmpAvatarPath = null
                } else {
                    _tmpAvatarPath = _stmt.getText(_cursorIndexOfAvatarPath)
                }
                val _tmpLinkedToContacts: Boolean
                val _tmp: Int
                // linkedToContacts and isPerMessageProfile are non-null flags: 0 is false and any
                // other integer is true.
                _tmp = _stmt.getLong(_cursorIndexOfLinkedToContacts).toInt()
                _tmpLinkedToContacts = _tmp != 0
                val _tmpLastUpdateMs: Long
                _tmpLastUpdateMs = _stmt.getLong(_cursorIndexOfLastUpdateMs)
                val _tmpLinkedContactId: String?
                if (_stmt.isNull(_cursorIndexOfLinkedContactId)) {
                    _tmpLinkedContactId = null
                } else {
                    _tmpLinkedContactId = _stmt.getText(_cursorIndexOfLinkedContactId)
                }
                val _tmpShortName: String?
                if (_stmt.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null
                } else {
                    _tmpShortName = _stmt.getText(_cursorIndexOfShortName)
                }
                val _tmpItsMe: Boolean?
                val _tmp_1: Int?
                if (_stmt.isNull(_cursorIndexOfItsMe)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_cursorIndexOfItsMe).toInt()
                }
                // Nullable flags such as itsMe, isComputedAvatar, isNetworkBot and isBridgeBot
                // keep three states: NULL stays null, 0 becomes false, and any other value becomes
                // true.
                _tmpItsMe = _tmp_1?.let { it != 0 }
                val _tmpAvatarUrl: String?
                if (_stmt.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null
                } else {
                    _tmpAvatarUrl = _stmt.getText(_cursorIndexOfAvatarUrl)
                }
                val _tmpContactAvatarUrl: String?
                if (_stmt.isNull(_cursorIndexOfContactAvatarUrl)) {
                    _tmpContactAvatarUrl = null
                } else {
                    _tmpContactAvatarUrl = _stmt.getText(_cursorIndexOfContactAvatarUrl)
                }
                val _tmpContactDisplayName: String?
                if (_stmt.isNull(_cursorIndexOfContactDisplayName)) {
                    _tmpContactDisplayName = null
                } else {
                    _tmpContactDisplayName = _stmt.getText(_cursorIndexOfContactDisplayName)
                }
                val _tmpIsComputedAvatar: Boolean?
                val _tmp_2: Int?
                if (_stmt.isNull(_cursorIndexOfIsComputedAvatar)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsComputedAvatar).toInt()
                }
                _tmpIsComputedAvatar = _tmp_2?.let { it != 0 }
                val _tmpProtocol: String?
                if (_stmt.isNull(_cursorIndexOfProtocol)) {
                    _tmpProtocol = null
                } else {
                    _tmpProtocol = _stmt.getText(_cursorIndexOfProtocol)
                }
                val _tmpIsNetworkBot: Boolean?
                val _tmp_3: Int?
                if (_stmt.isNull(_cursorIndexOfIsNetworkBot)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_cursorIndexOfIsNetworkBot).toInt()
                }
                _tmpIsNetworkBot = _tmp_3?.let { it != 0 }
                val _tmpIsBridgeBot: Boolean?
                val _tmp_4: Int?
                if (_stmt.isNull(_cursorIndexOfIsBridgeBot)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_cursorIndexOfIsBridgeBot).toInt()
                }
                _tmpIsBridgeBot = _tmp_4?.let { it != 0 }
                val _tmpIsPerMessageProfile: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_cursorIndexOfIsPerMessageProfile).toInt()
                _tmpIsPerMessageProfile = _tmp_5 != 0
                // Named arguments bind each value to its property, so the call does not depend on
                // the constructor's parameter order.
                _item =
                    MemberEntity(
                        id = _tmpId,
                        roomOrScopeId = _tmpRoomOrScopeId,
                        accountId = _tmpAccountId,
                        displayName = _tmpDisplayName,
                        avatarKey = _tmpAvatarKey,
                        avatarPath = _tmpAvatarPath,
                        linkedToContacts = _tmpLinkedToContacts,
                        lastUpdateMs = _tmpLastUpdateMs,
                        linkedContactId = _tmpLinkedContactId,
                        shortName = _tmpShortName,
                        itsMe = _tmpItsMe,
                        avatarUrl = _tmpAvatarUrl,
                        contactAvatarUrl = _tmpContactAvatarUrl,
                        contactDisplayName = _tmpContactDisplayName,
                        isComputedAvatar = _tmpIsComputedAvatar,
                        protocol = _tmpProtocol,
                        isNetworkBot = _tmpIsNetworkBot,
                        isBridgeBot = _tmpIsBridgeBot,
                        isPerMessageProfile = _tmpIsPerMessageProfile,
                    )
                _result.add(_item)
            }
            // With no eligible senders the loop never runs and an empty list is returned.
            return _result
        } finally {
            // Runs on both return and exception, so the statement is closed on every path.
            _stmt.close()
        }
    }
}

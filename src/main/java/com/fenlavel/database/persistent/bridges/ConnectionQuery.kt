/*
 * Wraps six fixed SQL statements in one Function1 object, so it can be passed to code that runs a
 * function against an SQLiteConnection. The two string fields are bound as the statement's
 * parameters, and queryId picks which statement runs: ids 0 and 1 delete rows, ids 2 through 4
 * read lists, and any other id reads at most one MatrixSpaceChild row. Every branch prepares its
 * statement, binds it, steps it and closes it in a finally block. Callers must cast the Any?
 * result to the type that their chosen id produces.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteConnection
import app.velsavio.SpaceDao
import converters.deserializeList
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderIdentifier
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

// Runs one of several fixed queries on a connection, chosen by queryId.
class ConnectionQuery(val firstParam : String, val secondParam: String, val queryId : Int) : Function1<SQLiteConnection, Any?> {

    /**
     * Pins queryId to 5, which matches no numbered branch, so objects built this way always run
     * the MatrixSpaceChild lookup in the else branch.
     */
    constructor(firstParam : String, secondParam: String, spaceDao: SpaceDao) : this(firstParam, secondParam, 5) {

    }

    /**
     * The runtime type of the result depends on queryId: Unit for 0 and 1, List<MemberEntity> for
     * 2, List<SenderIdentifier> for 3, List<String> for 4, and MatrixSpaceChildEntity? for any
     * other value. Exceptions thrown after prepare reach the caller only after the statement is
     * closed.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (queryId) {
            0 -> {
                // firstParam is bound to bridge_id and secondParam to account_id, so the pair must
                // be passed in that order. When no row matches, the delete affects nothing and no
                // error is raised.
                val _stmt = connection.prepare("DELETE FROM bridgeaccountstate WHERE bridge_id = ? AND account_id = ?")
                try {
                    // Bind positions start at 1, while column reads such as getText(0) in branch 4
                    // count from 0.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, firstParam)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, secondParam)
                    // A single step executes the DELETE; its Boolean result is ignored because a
                    // delete produces no rows.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // stepping throws.
                    _stmt.close()
                }
                // Unit is the value of this branch, so the when expression still yields something
                // for the Any? return type.
                Unit
            }

            1 -> {
                // Only rows whose local_state is set are removed; a row for the same room and
                // event with a NULL local_state survives this delete.
                val _stmt =
                    connection.prepare("DELETE FROM FullyReadMarker WHERE roomId = ? AND eventId = ? AND local_state IS NOT NULL")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, firstParam)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, secondParam)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            2 -> {
                // Matches senders whose id equals firstParam and whose roomOrScopeId equals
                // secondParam or is an empty string, and excludes per-message profiles. Matches
                // are collected into a list, which is empty when nothing matches.
                val _stmt =
                    connection.prepare("select * from sender where id = ? AND \n    ((Sender.roomOrScopeId = ? OR Sender.roomOrScopeId = \"\") AND isPerMessageProfile = 0)\n")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, firstParam)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, secondParam)
                    val _columnIndexOfId = db_2.G(_stmt, "id")
                    val _columnIndexOfRoomOrScopeId = db_2.G(_stmt, "roomOrScopeId")
                    val _columnIndexOfAccountId = db_2.G(_stmt, "accountId")
                    val _columnIndexOfDisplayName = db_2.G(_stmt, "displayName")
                    val _columnIndexOfAvatarKey = db_2.G(_stmt, "avatarKey")
                    val _columnIndexOfAvatarPath = db_2.G(_stmt, "avatarPath")
                    val _columnIndexOfLinkedToContacts = db_2.G(_stmt, "linkedToContacts")
                    val _columnIndexOfLastUpdateMs = db_2.G(_stmt, "lastUpdateMs")
                    val _columnIndexOfLinkedContactId = db_2.G(_stmt, "linkedContactId")
                    val _columnIndexOfShortName = db_2.G(_stmt, "shortName")
                    val _columnIndexOfItsMe = db_2.G(_stmt, "itsMe")
                    val _columnIndexOfAvatarUrl = db_2.G(_stmt, "avatarUrl")
                    val _columnIndexOfContactAvatarUrl = db_2.G(_stmt, "contactAvatarUrl")
                    val _columnIndexOfContactDisplayName = db_2.G(_stmt, "contactDisplayName")
                    val _columnIndexOfIsComputedAvatar = db_2.G(_stmt, "isComputedAvatar")
                    val _columnIndexOfProtocol = db_2.G(_stmt, "protocol")
                    val _columnIndexOfIsNetworkBot = db_2.G(_stmt, "isNetworkBot")
                    val _columnIndexOfIsBridgeBot = db_2.G(_stmt, "isBridgeBot")
                    val _columnIndexOfIsPerMessageProfile =
                        db_2.G(_stmt, "isPerMessageProfile")
                    // Each step that returns true moves to the next row; the loop ends when step
                    // returns false.
                    val _result = mutableListOf<MemberEntity>()
                    while (_stmt.step()) {
                        val _item: MemberEntity
                        val _tmpId: String
                        // id, roomOrScopeId and displayName are read with getText without a null
                        // check, which matches their non-null types here.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpRoomOrScopeId: String
                        _tmpRoomOrScopeId = _stmt.getText(_columnIndexOfRoomOrScopeId)
                        // Nullable text columns check isNull first, so a NULL column becomes a
                        // Kotlin null instead of being read as text.
                        val _tmpAccountId: String?
                        if (_stmt.isNull(_columnIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                        }
                        val _tmpDisplayName: String
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        val _tmpAvatarKey: String?
                        if (_stmt.isNull(_columnIndexOfAvatarKey)) {
                            _tmpAvatarKey = null
                        } else {
                            _tmpAvatarKey = _stmt.getText(_columnIndexOfAvatarKey)
                        }
                        val _tmpAvatarPath: String?
                        if (_stmt.isNull(_columnIndexOfAvatarPath)) {
                            _tmpAvatarPath = null
                        } else {
                            _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
                        }
                        val _tmpLinkedToContacts: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers, and any nonzero value maps to true; for
                        // example, a stored 1 or 2 gives true and 0 gives false.
                        _tmp = _stmt.getLong(_columnIndexOfLinkedToContacts).toInt()
                        _tmpLinkedToContacts = _tmp != 0
                        val _tmpLastUpdateMs: Long
                        _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
                        val _tmpLinkedContactId: String?
                        if (_stmt.isNull(_columnIndexOfLinkedContactId)) {
                            _tmpLinkedContactId = null
                        } else {
                            _tmpLinkedContactId = _stmt.getText(_columnIndexOfLinkedContactId)
                        }
                        val _tmpShortName: String?
                        if (_stmt.isNull(_columnIndexOfShortName)) {
                            _tmpShortName = null
                        } else {
                            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
                        }
                        // Nullable flags keep three states: a NULL column becomes null rather than
                        // false, and otherwise the same nonzero rule applies.
                        val _tmpItsMe: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfItsMe)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfItsMe).toInt()
                        }
                        // let runs only when _tmp_1 is non-null, so a null value passes through as
                        // null.
                        _tmpItsMe = _tmp_1?.let { it != 0 }
                        val _tmpAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                        }
                        val _tmpContactAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfContactAvatarUrl)) {
                            _tmpContactAvatarUrl = null
                        } else {
                            _tmpContactAvatarUrl = _stmt.getText(_columnIndexOfContactAvatarUrl)
                        }
                        val _tmpContactDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfContactDisplayName)) {
                            _tmpContactDisplayName = null
                        } else {
                            _tmpContactDisplayName = _stmt.getText(_columnIndexOfContactDisplayName)
                        }
                        val _tmpIsComputedAvatar: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfIsComputedAvatar)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsComputedAvatar).toInt()
                        }
                        _tmpIsComputedAvatar = _tmp_2?.let { it != 0 }
                        val _tmpProtocol: String?
                        if (_stmt.isNull(_columnIndexOfProtocol)) {
                            _tmpProtocol = null
                        } else {
                            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                        }
                        val _tmpIsNetworkBot: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfIsNetworkBot)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfIsNetworkBot).toInt()
                        }
                        _tmpIsNetworkBot = _tmp_3?.let { it != 0 }
                        val _tmpIsBridgeBot: Boolean?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfIsBridgeBot)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfIsBridgeBot).toInt()
                        }
                        _tmpIsBridgeBot = _tmp_4?.let { it != 0 }
                        val _tmpIsPerMessageProfile: Boolean
                        val _tmp_5: Int
                        // Given the query's isPerMessageProfile = 0 filter, every row read here
                        // yields false for this field.
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsPerMessageProfile).toInt()
                        _tmpIsPerMessageProfile = _tmp_5 != 0
                        _item =
                            MemberEntity(
                                _tmpId,
                                _tmpRoomOrScopeId,
                                _tmpAccountId,
                                _tmpDisplayName,
                                _tmpAvatarKey,
                                _tmpAvatarPath,
                                _tmpLinkedToContacts,
                                _tmpLastUpdateMs,
                                _tmpLinkedContactId,
                                _tmpShortName,
                                _tmpItsMe,
                                _tmpAvatarUrl,
                                _tmpContactAvatarUrl,
                                _tmpContactDisplayName,
                                _tmpIsComputedAvatar,
                                _tmpProtocol,
                                _tmpIsNetworkBot,
                                _tmpIsBridgeBot,
                                _tmpIsPerMessageProfile,
                            )
                        _result.add(_item)
                    }
                    // The list is the value of this branch; the finally block closes the statement
                    // after the list is built and before it is returned.
                    _result
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                // Finds SenderIdentifier rows that carry identifier firstParam in any room other
                // than secondParam; rows in room secondParam itself are excluded, and no match
                // gives an empty list.
                val _stmt =
                    connection.prepare("select * from SenderIdentifier where identifier = ? AND roomId != ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, firstParam)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, secondParam)
                    val _columnIndexOfRoomId = db_2.G(_stmt, "roomId")
                    val _columnIndexOfSenderId = db_2.G(_stmt, "senderId")
                    val _columnIndexOfIdentifier = db_2.G(_stmt, "identifier")
                    val _result = mutableListOf<SenderIdentifier>()
                    while (_stmt.step()) {
                        val _item: SenderIdentifier
                        val _tmpRoomId: String
                        // All three columns are read as non-null text.
                        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                        val _tmpSenderId: String
                        _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                        val _tmpIdentifier: String
                        _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        _item =
                            SenderIdentifier(
                                _tmpRoomId,
                                _tmpSenderId,
                                _tmpIdentifier,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            4 -> {
                // The result holds room ids from ChatPreview. For example, with firstParam
                // 'hungryserv' the second OR arm is true for every row whose protocol is NULL,
                // 'beeper' or empty, whatever its bridgeName. Any other firstParam leaves only the
                // first arm, which also accepts rows where accountId and loginId are both NULL.
                val _stmt = connection.prepare(
                    """
        SELECT roomId
        FROM ChatPreview
        WHERE roomId IS NOT NULL
        AND (
            (bridgeName = ? AND (accountId = ? OR loginId = ? OR (accountId IS NULL and loginId IS NULL)))
            OR
            (? = 'hungryserv' AND (protocol IS NULL OR protocol = 'beeper' OR protocol = ''))
        )
    """
                )
                try {
                    var _argIndex = 1

                    // Placeholders 1 and 4 both take firstParam, and 2 and 3 both take
                    // secondParam. So firstParam is compared with bridgeName and with the literal
                    // 'hungryserv', and secondParam with both accountId and loginId.
                    _stmt.bindText(_argIndex, firstParam)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, secondParam)
                    _argIndex = 3
                    _stmt.bindText(_argIndex, secondParam)
                    _argIndex = 4
                    _stmt.bindText(_argIndex, firstParam)
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        // roomId is the only selected column, and the WHERE clause ensures it is
                        // non-null, so it is read without an isNull check.
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Looks up one parent/child link with parentRoomId first and childRoomId second.
                // The statement is stepped at most once, so only the first matching row is
                // returned.
                val _stmt =
                    connection.prepare("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = ? AND childRoomId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, firstParam)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, secondParam)
                    val _columnIndexOfParentRoomId = db_2.G(_stmt, "parentRoomId")
                    val _columnIndexOfChildRoomId = db_2.G(_stmt, "childRoomId")
                    val _columnIndexOfOrder = db_2.G(_stmt, "order")
                    val _columnIndexOfSuggested = db_2.G(_stmt, "suggested")
                    val _columnIndexOfVia = db_2.G(_stmt, "via")
                    val _columnIndexOfIsDeleted = db_2.G(_stmt, "isDeleted")
                    val _columnIndexOfIsLocalEcho = db_2.G(_stmt, "isLocalEcho")
                    val _result: MatrixSpaceChildEntity?
                    if (_stmt.step()) {
                        val _tmpParentRoomId: String
                        _tmpParentRoomId = _stmt.getText(_columnIndexOfParentRoomId)
                        val _tmpChildRoomId: String
                        _tmpChildRoomId = _stmt.getText(_columnIndexOfChildRoomId)
                        val _tmpOrder: String?
                        if (_stmt.isNull(_columnIndexOfOrder)) {
                            _tmpOrder = null
                        } else {
                            _tmpOrder = _stmt.getText(_columnIndexOfOrder)
                        }
                        val _tmpSuggested: Boolean
                        val _tmp: Int
                        // suggested, isDeleted and isLocalEcho are non-null Booleans: a stored
                        // nonzero integer gives true and 0 gives false.
                        _tmp = _stmt.getLong(_columnIndexOfSuggested).toInt()
                        _tmpSuggested = _tmp != 0
                        val _tmpVia: List<String>
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfVia)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfVia)
                        }
                        // via is stored as text and turned into a list. If deserializeList returns
                        // null, error throws IllegalStateException with this message, and the
                        // finally block still closes the statement before the exception
                        // propagates.
                        _tmpVia = deserializeList<String>(_tmp_1)
                            ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        val _tmpIsDeleted: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp_2 != 0
                        val _tmpIsLocalEcho: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocalEcho).toInt()
                        _tmpIsLocalEcho = _tmp_3 != 0
                        _result =
                            MatrixSpaceChildEntity(
                                _tmpParentRoomId,
                                _tmpChildRoomId,
                                _tmpOrder,
                                _tmpSuggested,
                                _tmpVia,
                                _tmpIsDeleted,
                                _tmpIsLocalEcho,
                            )
                    } else {
                        // No matching row gives null rather than an exception.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }


}

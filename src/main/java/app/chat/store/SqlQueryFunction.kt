/*
 * Packs several single-statement database operations into one function object over a SQLite
 * connection. queryKind selects the statement, and boundValue fills its first placeholder. Kinds
 * 0, 1, 4, 6 and 7 update or delete rows and return Unit. Kinds 3 and 5 return one nullable number
 * taken from the first row. Kinds 2 and 8 map every row to an entity list, and any other kind
 * returns a list of room ids. Each branch closes its statement in a finally block, so it is
 * released even when binding or reading throws.
 */
package app.chat.store

import app.util.InteropUtils
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixRoomDaoImpl as SpaceChildDaoImpl
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.e0
import com.fenlavel.database.persistent.stickers.StickerEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import androidx.sqlite.SQLiteConnection

/**
 * boundValue must match the chosen kind. It is a read receipt echo id for 0, a pack id for 1, a
 * parent room id for 2, and a room id for 3, 4 and 5. It is a message originalId for 6, a
 * reactionId for 7, a packRoomId for 8, and the account fallback for any other kind.
 */
class SqlQueryFunction(
    val boundValue: String,
    val queryKind: Int,
) : (SQLiteConnection) -> Any? {

    /**
     * Fixes queryKind to 2, so boundValue is used as the parent room id of the local-echo space
     * child query.
     */
    constructor(boundValue: String, dao: SpaceChildDaoImpl) : this(boundValue, 2)

    /**
     * The return type is Any?, so the result has to be cast to the type of its kind: Unit, Int?,
     * Long?, List<MatrixSpaceChildEntity>, List<StickerEntity> or List<String>.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        when (queryKind) {
            0 -> {
                // Same SQL as ReadReceiptDao.markSent: every read receipt carrying this echo id
                // gets the state SENT, and an unknown id changes nothing.
                val _stmt = _connection.G2("UPDATE ReadReceipts SET echo_state = 'SENT' WHERE echo_echoId = ?")
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    _stmt.D2()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // Removes all ImagePackImage rows of one pack; a pack id with no rows leaves the
                // table unchanged.
                val _stmt = _connection.G2("DELETE FROM ImagePackImage WHERE packId = ?")
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    _stmt.D2()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Only rows with isLocalEcho = 1 match, so isLocalEcho is true in every entity
                // built below.
                val _stmt = _connection.G2("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = ? AND isLocalEcho = 1")
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    val _cursorIndexOfParentRoomId = db_2.G(_stmt, "parentRoomId")
                    val _cursorIndexOfChildRoomId = db_2.G(_stmt, "childRoomId")
                    val _cursorIndexOfOrder = db_2.G(_stmt, "order")
                    val _cursorIndexOfSuggested = db_2.G(_stmt, "suggested")
                    val _cursorIndexOfVia = db_2.G(_stmt, "via")
                    val _cursorIndexOfIsDeleted = db_2.G(_stmt, "isDeleted")
                    val _cursorIndexOfIsLocalEcho = db_2.G(_stmt, "isLocalEcho")
                    val _result = mutableListOf<MatrixSpaceChildEntity>()
                    while (_stmt.D2()) {
                        val _item: MatrixSpaceChildEntity
                        val _tmpParentRoomId: String
                        _tmpParentRoomId = _stmt.Z1(_cursorIndexOfParentRoomId)
                        val _tmpChildRoomId: String
                        _tmpChildRoomId = _stmt.Z1(_cursorIndexOfChildRoomId)
                        // order is nullable and stays null when its column is null, whereas the
                        // two room ids are read without a null check.
                        val _tmpOrder: String?
                        if (_stmt.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null
                        } else {
                            _tmpOrder = _stmt.Z1(_cursorIndexOfOrder)
                        }
                        // suggested, isDeleted and isLocalEcho are stored as integers, and only 0
                        // gives false.
                        val _tmpSuggested: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfSuggested).toInt()
                        _tmpSuggested = _tmp != 0
                        val _tmpVia: List<String>
                        val _tmp_1: String?
                        if (_stmt.isNull(_cursorIndexOfVia)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.Z1(_cursorIndexOfVia)
                        }
                        // via is stored as text and turned back into a list by
                        // InteropUtils.deserializeList. A null result throws
                        // IllegalStateException, which ends the whole query and discards the rows
                        // already read.
                        @Suppress("UNCHECKED_CAST")
                        val _tmp_2: List<String>? = InteropUtils.deserializeList(_tmp_1) as List<String>?
                        if (_tmp_2 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        } else {
                            _tmpVia = _tmp_2
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpIsLocalEcho: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfIsLocalEcho).toInt()
                        _tmpIsLocalEcho = _tmp_4 != 0
                        _item =
                            MatrixSpaceChildEntity(
                                parentRoomId = _tmpParentRoomId,
                                childRoomId = _tmpChildRoomId,
                                order = _tmpOrder,
                                via = _tmpVia,
                                suggested = _tmpSuggested,
                                isDeleted = _tmpIsDeleted,
                                isLocalEcho = _tmpIsLocalEcho,
                            )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _stmt = _connection.G2("select relatedChatId from rooms where roomId = ?")
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    // The result is null both when no room matches and when relatedChatId is NULL,
                    // so the two cases look the same to the caller.
                    val _result: Int?
                    if (_stmt.D2()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // The column is read as a Long and narrowed with toInt(), which keeps
                            // only the low 32 bits of a larger value.
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Clears relatedChatId for one room and leaves the row's other columns as they
                // are.
                val _stmt = _connection.G2("update rooms set relatedChatId = NULL where roomId = ?")
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    _stmt.D2()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Yields the largest order stored for the room, or null when the room has no rows.
                // SQLite sorts NULL below every value, so a null top row means no row of that room
                // has a non-null order.
                val _stmt = _connection.G2(
                    """
        SELECT `order`
        FROM RoomPowerLevels
        WHERE roomId = ?
        ORDER BY `order` DESC
        LIMIT 1
    """,
                )
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    val _result: Long?
                    if (_stmt.D2()) {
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
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Deletes the message only while its echo_state is PENDING or SCHEDULED. A message
                // in any other state, or with a NULL echo_state, is kept.
                val _stmt = _connection.G2("DELETE FROM Messages WHERE originalId = ? AND (echo_state = 'PENDING' OR echo_state = 'SCHEDULED')")
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    _stmt.D2()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Moves a reaction from PENDING to SENT_PENDING_SERVER_ECHO. Reactions without an
                // echo id, or in any other state, are left alone, so a repeated call changes
                // nothing further.
                val _stmt =
                    _connection.G2(
                        "UPDATE Reactions SET echo_state = 'SENT_PENDING_SERVER_ECHO' " +
                            "WHERE reactionId = ? AND echo_echoId IS NOT NULL AND echo_state = 'PENDING'",
                    )
                try {
                    val _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    _stmt.D2()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // Returns the stickers of one pack room whose sticker flag is 1. The second
                // placeholder, packKey, is bound to a fixed value rather than to a constructor
                // field.
                val _stmt = _connection.G2("SELECT * FROM Stickers WHERE packRoomId = ? AND packKey = ? AND sticker = 1")
                try {
                    var _argIndex = 1
                    _stmt.e0(_argIndex, boundValue)
                    _argIndex = 2
                    _stmt.e0(_argIndex, "")
                    val _cursorIndexOfPackKey = db_2.G(_stmt, "packKey")
                    val _cursorIndexOfPackRoomId = db_2.G(_stmt, "packRoomId")
                    val _cursorIndexOfStickerKey = db_2.G(_stmt, "stickerKey")
                    val _cursorIndexOfAttachmentUri = db_2.G(_stmt, "attachmentUri")
                    val _cursorIndexOfBody = db_2.G(_stmt, "body")
                    val _cursorIndexOfEmoticon = db_2.G(_stmt, "emoticon")
                    val _cursorIndexOfSticker = db_2.G(_stmt, "sticker")
                    val _result = mutableListOf<StickerEntity>()
                    while (_stmt.D2()) {
                        val _item: StickerEntity
                        val _tmpPackKey: String
                        _tmpPackKey = _stmt.Z1(_cursorIndexOfPackKey)
                        val _tmpPackRoomId: String
                        _tmpPackRoomId = _stmt.Z1(_cursorIndexOfPackRoomId)
                        val _tmpStickerKey: String
                        _tmpStickerKey = _stmt.Z1(_cursorIndexOfStickerKey)
                        val _tmpAttachmentUri: String
                        _tmpAttachmentUri = _stmt.Z1(_cursorIndexOfAttachmentUri)
                        val _tmpBody: String?
                        if (_stmt.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null
                        } else {
                            _tmpBody = _stmt.Z1(_cursorIndexOfBody)
                        }
                        val _tmpEmoticon: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfEmoticon).toInt()
                        _tmpEmoticon = _tmp != 0
                        val _tmpSticker: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfSticker).toInt()
                        _tmpSticker = _tmp_1 != 0
                        _item =
                            StickerEntity(
                                packKey = _tmpPackKey,
                                packRoomId = _tmpPackRoomId,
                                stickerKey = _tmpStickerKey,
                                attachmentUri = _tmpAttachmentUri,
                                body = _tmpBody,
                                emoticon = _tmpEmoticon,
                                sticker = _tmpSticker,
                            )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Collects the distinct non-null room ids of chat previews that meet at least one
                // of three conditions. The first is a room label assignment whose label exists in
                // RoomLabels. The second is being a non-deleted child of a non-deleted space label
                // with the label flag set. The third is an account listed as a non-deleted child
                // account of such a space label.
                val _stmt =
                    _connection.G2(
                        """
        SELECT DISTINCT CP.roomId
        FROM ChatPreview CP
        WHERE CP.roomId IS NOT NULL
          AND (
            EXISTS (
                SELECT 1
                FROM RoomLabelAssignments RLA
                JOIN RoomLabels RL ON RL.labelId = RLA.labelId
                WHERE RLA.roomId = CP.roomId
            )
            OR EXISTS (
                SELECT 1
                FROM MatrixSpaceChild MSC
                JOIN SpaceLabel SL ON SL.roomId = MSC.parentRoomId
                WHERE MSC.childRoomId = CP.roomId
                  AND MSC.isDeleted = 0
                  AND SL.isDeleted = 0
                  AND SL.isBeeperLabel = 1
            )
            OR EXISTS (
                SELECT 1
                FROM SpaceLabelChildAccount SLCA
                JOIN SpaceLabel SL ON SL.roomId = SLCA.parentRoomId
                WHERE SLCA.isDeleted = 0
                  AND SL.isDeleted = 0
                  AND SL.isBeeperLabel = 1
                  AND SLCA.childAccountId = IFNULL(CP.bridgeName, 'hungryserv') || ':' || COALESCE(CP.accountId, CP.loginId, ?)
            )
          )
    """,
                    )
                try {
                    var _argIndex = 1
                    // The only placeholder is the last fallback of the account id. That id is
                    // bridgeName, or a fixed default when bridgeName is null, then a colon, then
                    // accountId, else loginId, else boundValue. For example, bridgeName abc with
                    // null accountId and loginId gives abc: followed by boundValue.
                    _stmt.e0(_argIndex, boundValue)
                    val _result = mutableListOf<String>()
                    while (_stmt.D2()) {
                        val _item: String
                        // Column 0 is CP.roomId, the query's only column. The WHERE clause drops
                        // NULL ids, so it is read as a non-null String.
                        _item = _stmt.Z1(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}

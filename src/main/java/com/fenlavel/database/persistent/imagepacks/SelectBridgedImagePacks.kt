/*
 * Lists the image packs that are not deleted and that carry a bridged pack URL, limited to packs
 * whose room is an m.space room of the given bridge and belongs to the given account. The fixed
 * query joins each pack to its room and binds four parameters. It then walks the rows and turns
 * each one into an ImagePackEntity, with nullable columns becoming Kotlin null. Rows come back
 * sorted case-insensitively by display name, with state key breaking ties. DISTINCT keeps a pack
 * from appearing twice when more than one room row matches it.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * bridgeName and accountId are both compared as text. includeUnlinked also admits spaces whose
 * accountId and loginId are both NULL.
 */
internal class SelectBridgedImagePacks(
    private val bridgeName: String,
    private val accountId: String,
    private val includeUnlinked: Boolean,
) : (SQLiteConnection) -> ArrayList<ImagePackEntity> {
    /**
     * Builds a new list on each call, and the list stays empty when nothing matches.
     */
    override fun invoke(_connection: SQLiteConnection): ArrayList<ImagePackEntity> {
        val _result = ArrayList<ImagePackEntity>()
        // AND binds tighter than OR, so the third alternative reads as the flag being 1 and both
        // r.accountId and r.loginId being NULL. With the flag at 0, only the two accountId
        // comparisons can pass.
        _connection.prepare("""
        SELECT DISTINCT p.*
        FROM ImagePack p
        JOIN Rooms r ON r.roomId = p.roomId
        WHERE p.isDeleted = 0
          AND p.bridgedPackUrl IS NOT NULL
          AND r.type = 'm.space'
          AND r.bridgeName = ?
          AND (
              r.accountId = ? OR
              r.loginId = ? OR
              ? = 1 AND r.accountId IS NULL AND r.loginId IS NULL
          )
        ORDER BY p.displayName COLLATE NOCASE, p.stateKey COLLATE NOCASE
        """).use { statement ->
            var _argIndex = 1
            statement.bindText(_argIndex, bridgeName)
            _argIndex = 2
            // accountId fills both the second and the third placeholder, so a room matches when
            // either its accountId or its loginId equals it.
            statement.bindText(_argIndex, accountId)
            _argIndex = 3
            statement.bindText(_argIndex, accountId)
            _argIndex = 4
            // The Boolean becomes 1 or 0 for the fourth placeholder; for example, true binds 1, so
            // ? = 1 holds.
            statement.bindLong(_argIndex, if (includeUnlinked) 1L else 0L)
            val _columnIndexOfPackId = db_2.G(statement, "packId")
            val _columnIndexOfRoomId = db_2.G(statement, "roomId")
            val _columnIndexOfStateKey = db_2.G(statement, "stateKey")
            val _columnIndexOfEventType = db_2.G(statement, "eventType")
            val _columnIndexOfEventId = db_2.G(statement, "eventId")
            val _columnIndexOfSenderId = db_2.G(statement, "senderId")
            val _columnIndexOfOriginServerTs = db_2.G(statement, "originServerTs")
            val _columnIndexOfDisplayName = db_2.G(statement, "displayName")
            val _columnIndexOfAvatarUrl = db_2.G(statement, "avatarUrl")
            val _columnIndexOfAttribution = db_2.G(statement, "attribution")
            val _columnIndexOfBridgedPackNetwork = db_2.G(statement, "bridgedPackNetwork")
            val _columnIndexOfBridgedPackUrl = db_2.G(statement, "bridgedPackUrl")
            val _columnIndexOfCombinedPackKey = db_2.G(statement, "combinedPackKey")
            val _columnIndexOfCombinedPackIndex = db_2.G(statement, "combinedPackIndex")
            val _columnIndexOfCombinedPackCount = db_2.G(statement, "combinedPackCount")
            val _columnIndexOfRawUsageJson = db_2.G(statement, "rawUsageJson")
            val _columnIndexOfSupportsEmoticon = db_2.G(statement, "supportsEmoticon")
            val _columnIndexOfSupportsSticker = db_2.G(statement, "supportsSticker")
            val _columnIndexOfIsDeleted = db_2.G(statement, "isDeleted")
            // Each true step yields one pack, and step returns false once the rows run out, which
            // ends the loop.
            while (statement.step()) {
                val _item: ImagePackEntity
                val _tmpPackId: String
                // packId, roomId, stateKey and eventType are read without a NULL check and end up
                // in non-null String fields.
                _tmpPackId = statement.getText(_columnIndexOfPackId)
                val _tmpRoomId: String
                _tmpRoomId = statement.getText(_columnIndexOfRoomId)
                val _tmpStateKey: String
                _tmpStateKey = statement.getText(_columnIndexOfStateKey)
                val _tmpEventType: String
                _tmpEventType = statement.getText(_columnIndexOfEventType)
                // Each nullable column is tested with isNull before it is read, so a SQL NULL maps
                // to Kotlin null.
                val _tmpEventId: String?
                if (statement.isNull(_columnIndexOfEventId)) {
                    _tmpEventId = null
                } else {
                    _tmpEventId = statement.getText(_columnIndexOfEventId)
                }
                val _tmpSenderId: String?
                if (statement.isNull(_columnIndexOfSenderId)) {
                    _tmpSenderId = null
                } else {
                    _tmpSenderId = statement.getText(_columnIndexOfSenderId)
                }
                // The isNull check comes first because getLong on a NULL column yields 0, which
                // would look like a real timestamp of 0.
                val _tmpOriginServerTs: Long?
                if (statement.isNull(_columnIndexOfOriginServerTs)) {
                    _tmpOriginServerTs = null
                } else {
                    _tmpOriginServerTs = statement.getLong(_columnIndexOfOriginServerTs)
                }
                val _tmpDisplayName: String?
                if (statement.isNull(_columnIndexOfDisplayName)) {
                    _tmpDisplayName = null
                } else {
                    _tmpDisplayName = statement.getText(_columnIndexOfDisplayName)
                }
                val _tmpAvatarUrl: String?
                if (statement.isNull(_columnIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null
                } else {
                    _tmpAvatarUrl = statement.getText(_columnIndexOfAvatarUrl)
                }
                val _tmpAttribution: String?
                if (statement.isNull(_columnIndexOfAttribution)) {
                    _tmpAttribution = null
                } else {
                    _tmpAttribution = statement.getText(_columnIndexOfAttribution)
                }
                val _tmpBridgedPackNetwork: String?
                if (statement.isNull(_columnIndexOfBridgedPackNetwork)) {
                    _tmpBridgedPackNetwork = null
                } else {
                    _tmpBridgedPackNetwork = statement.getText(_columnIndexOfBridgedPackNetwork)
                }
                val _tmpBridgedPackUrl: String?
                if (statement.isNull(_columnIndexOfBridgedPackUrl)) {
                    _tmpBridgedPackUrl = null
                } else {
                    _tmpBridgedPackUrl = statement.getText(_columnIndexOfBridgedPackUrl)
                }
                val _tmpCombinedPackKey: String?
                if (statement.isNull(_columnIndexOfCombinedPackKey)) {
                    _tmpCombinedPackKey = null
                } else {
                    _tmpCombinedPackKey = statement.getText(_columnIndexOfCombinedPackKey)
                }
                val _tmpCombinedPackIndex: Int?
                if (statement.isNull(_columnIndexOfCombinedPackIndex)) {
                    _tmpCombinedPackIndex = null
                } else {
                    // toInt keeps only the low 32 bits, so a stored 4294967297 would come back as
                    // 1.
                    _tmpCombinedPackIndex = statement.getLong(_columnIndexOfCombinedPackIndex).toInt()
                }
                val _tmpCombinedPackCount: Int?
                if (statement.isNull(_columnIndexOfCombinedPackCount)) {
                    _tmpCombinedPackCount = null
                } else {
                    _tmpCombinedPackCount = statement.getLong(_columnIndexOfCombinedPackCount).toInt()
                }
                val _tmpRawUsageJson: String?
                if (statement.isNull(_columnIndexOfRawUsageJson)) {
                    _tmpRawUsageJson = null
                } else {
                    _tmpRawUsageJson = statement.getText(_columnIndexOfRawUsageJson)
                }
                val _tmpSupportsEmoticon: Boolean
                val _tmp: Int
                // Flags are stored as integers, and any nonzero value counts as true; for example,
                // 2 gives true. These three flags have no NULL check, so a NULL would read as 0
                // and therefore as false.
                _tmp = statement.getLong(_columnIndexOfSupportsEmoticon).toInt()
                _tmpSupportsEmoticon = _tmp != 0
                val _tmpSupportsSticker: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_columnIndexOfSupportsSticker).toInt()
                _tmpSupportsSticker = _tmp_1 != 0
                val _tmpIsDeleted: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_columnIndexOfIsDeleted).toInt()
                // The WHERE clause keeps only rows with isDeleted = 0, so this value is false for
                // every returned pack.
                _tmpIsDeleted = _tmp_2 != 0
                // Arguments are passed by position, so their order has to follow the
                // ImagePackEntity constructor.
                _item = ImagePackEntity(_tmpPackId,_tmpRoomId,_tmpStateKey,_tmpEventType,_tmpEventId,_tmpSenderId,_tmpOriginServerTs,_tmpDisplayName,_tmpAvatarUrl,_tmpAttribution,_tmpBridgedPackNetwork,_tmpBridgedPackUrl,_tmpCombinedPackKey,_tmpCombinedPackIndex,_tmpCombinedPackCount,_tmpRawUsageJson,_tmpSupportsEmoticon,_tmpSupportsSticker,_tmpIsDeleted)
                _result.add(_item)
            }
            // Returning from inside use still closes the statement before the list reaches the
            // caller.
            return _result
        }
    }
}

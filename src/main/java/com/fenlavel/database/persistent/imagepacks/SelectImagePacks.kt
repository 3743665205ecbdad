/*
 * Loads image pack rows with a caller-supplied query whose parameters follow a fixed layout. The
 * layout is the room, the state key, the event type, the sender twice, the pack ids, an extra key,
 * and then the pack ids again. After binding, the code steps through every row and builds an
 * ImagePackEntity from each one, turning NULL columns into Kotlin null and integer flags into
 * Booleans. offset ties the two halves of the layout together, because it decides where extraKey
 * and the second id list land.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * offset shifts the positions of extraKey and the second id list. They follow the first id list
 * with no gap only when offset equals packIds.size.
 */
internal class SelectImagePacks(
    private val sql: String,
    private val roomId: String,
    private val stateKey: String,
    private val eventType: String,
    private val senderId: String,
    private val packIds: ArrayList<String>,
    private val offset: Int,
    private val extraKey: String,
) : (SQLiteConnection) -> ArrayList<ImagePackEntity> {
    /**
     * A new list is filled on each call, and it is empty if no row matches.
     */
    override fun invoke(_connection: SQLiteConnection): ArrayList<ImagePackEntity> {
        val _result = ArrayList<ImagePackEntity>()
        _connection.prepare(sql).use { statement ->
            var _argIndex = 1
            statement.bindText(_argIndex, roomId)
            _argIndex = 2
            statement.bindText(_argIndex, stateKey)
            _argIndex = 3
            statement.bindText(_argIndex, eventType)
            _argIndex = 4
            // senderId fills positions 4 and 5, so the query can compare the same sender against
            // two placeholders.
            statement.bindText(_argIndex, senderId)
            _argIndex = 5
            statement.bindText(_argIndex, senderId)
            _argIndex = 6
            // The ids take positions 6 up to 5 + packIds.size in list order. An empty list binds
            // nothing here.
            for (_item in packIds) {
                statement.bindText(_argIndex, _item)
                _argIndex++
            }
            // packIds are bound a second time, after extraKey
            _argIndex = 6 + offset
            // For example, three ids fill positions 6 to 8, offset 3 puts extraKey at 9, and the
            // second copy of the ids takes positions 10 to 12.
            statement.bindText(_argIndex, extraKey)
            _argIndex = 7 + offset
            // When offset equals the id count, the last position used is 6 + 2 × packIds.size,
            // which is 12 for three ids.
            for (_item_1 in packIds) {
                statement.bindText(_argIndex, _item_1)
                _argIndex++
            }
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
            // Each successful step is one pack, and step returning false ends the loop.
            while (statement.step()) {
                val _item_2: ImagePackEntity
                val _tmpPackId: String
                // The four key columns are read with no NULL check and go into non-null String
                // fields.
                _tmpPackId = statement.getText(_columnIndexOfPackId)
                val _tmpRoomId: String
                _tmpRoomId = statement.getText(_columnIndexOfRoomId)
                val _tmpStateKey: String
                _tmpStateKey = statement.getText(_columnIndexOfStateKey)
                val _tmpEventType: String
                _tmpEventType = statement.getText(_columnIndexOfEventType)
                // Nullable columns are tested with isNull first, so a SQL NULL becomes Kotlin null
                // instead of being read as a value.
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
                val _tmpOriginServerTs: Long?
                if (statement.isNull(_columnIndexOfOriginServerTs)) {
                    _tmpOriginServerTs = null
                } else {
                    // getLong on its own would turn NULL into 0, which is why the isNull check
                    // comes before it.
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
                    // toInt keeps only the low 32 bits, so values above Int.MAX_VALUE wrap; for
                    // example, 2147483648 becomes -2147483648.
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
                // Flags are integers where any nonzero value means true. With no NULL check, a
                // NULL would read as 0 and therefore as false.
                _tmp = statement.getLong(_columnIndexOfSupportsEmoticon).toInt()
                _tmpSupportsEmoticon = _tmp != 0
                val _tmpSupportsSticker: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_columnIndexOfSupportsSticker).toInt()
                _tmpSupportsSticker = _tmp_1 != 0
                val _tmpIsDeleted: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_columnIndexOfIsDeleted).toInt()
                // isDeleted is read straight from the row, so deleted packs come back unless the
                // query filters them out.
                _tmpIsDeleted = _tmp_2 != 0
                // Arguments are positional and have to follow the ImagePackEntity constructor
                // order.
                _item_2 = ImagePackEntity(_tmpPackId,_tmpRoomId,_tmpStateKey,_tmpEventType,_tmpEventId,_tmpSenderId,_tmpOriginServerTs,_tmpDisplayName,_tmpAvatarUrl,_tmpAttribution,_tmpBridgedPackNetwork,_tmpBridgedPackUrl,_tmpCombinedPackKey,_tmpCombinedPackIndex,_tmpCombinedPackCount,_tmpRawUsageJson,_tmpSupportsEmoticon,_tmpSupportsSticker,_tmpIsDeleted)
                _result.add(_item_2)
            }
            // Returning inside use closes the statement before the list is handed back.
            return _result
        }
    }
}

/*
 * Runs caller-supplied SQL on a given connection and maps every result row into an
 * ImagePackEntity. The constructor fixes the SQL text and its arguments. invoke binds the room ids
 * first and the state key after them, resolves each column by name once, and then steps through
 * the rows, building entities in result order. The statement is prepared and closed inside each
 * invoke call, so one instance can be invoked repeatedly.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * The SQL must hold roomIdCount placeholders for the room ids followed by one for the state key,
 * and roomIdCount must equal roomIds.size for the bindings to line up.
 */
class ImagePackListQuery(
    val sql: String,
    val roomIds: ArrayList<String>,
    val roomIdCount: Int,
    val stateKey: String,
) : (SQLiteConnection) -> List<ImagePackEntity> {

    override fun invoke(_connection: SQLiteConnection): ArrayList<ImagePackEntity> {
        val statement = _connection.prepare(sql)
        try {
            // Parameter positions are 1-based, so roomIds [a, b, c] fill positions 1, 2 and 3, and
            // the state key then goes to 4.
            var index = 1
            for (value in roomIds) {
                statement.bindText(index, value)
                index++
            }
            // The last argument comes right after the expanded list of room ids
            statement.bindText(roomIdCount + 1, stateKey)
            // These are looked up once before stepping, and the values serve as column indices for
            // every row below.
            val packIdColumn = db_2.G(statement, "packId")
            val roomIdColumn = db_2.G(statement, "roomId")
            val stateKeyColumn = db_2.G(statement, "stateKey")
            val eventTypeColumn = db_2.G(statement, "eventType")
            val eventIdColumn = db_2.G(statement, "eventId")
            val senderIdColumn = db_2.G(statement, "senderId")
            val originServerTsColumn = db_2.G(statement, "originServerTs")
            val displayNameColumn = db_2.G(statement, "displayName")
            val avatarUrlColumn = db_2.G(statement, "avatarUrl")
            val attributionColumn = db_2.G(statement, "attribution")
            val bridgedPackNetworkColumn = db_2.G(statement, "bridgedPackNetwork")
            val bridgedPackUrlColumn = db_2.G(statement, "bridgedPackUrl")
            val combinedPackKeyColumn = db_2.G(statement, "combinedPackKey")
            val combinedPackIndexColumn = db_2.G(statement, "combinedPackIndex")
            val combinedPackCountColumn = db_2.G(statement, "combinedPackCount")
            val rawUsageJsonColumn = db_2.G(statement, "rawUsageJson")
            val supportsEmoticonColumn = db_2.G(statement, "supportsEmoticon")
            val supportsStickerColumn = db_2.G(statement, "supportsSticker")
            val isDeletedColumn = db_2.G(statement, "isDeleted")
            val entities = ArrayList<ImagePackEntity>()
            // step returns false once the rows run out, so an empty result yields an empty list
            // rather than an error.
            while (statement.step()) {
                val packId = statement.getText(packIdColumn)
                val roomId = statement.getText(roomIdColumn)
                // Named packStateKey so that it does not shadow the stateKey property, which holds
                // the bound filter value.
                val packStateKey = statement.getText(stateKeyColumn)
                val eventType = statement.getText(eventTypeColumn)
                // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null
                // instead of a getter default.
                val eventId = if (statement.isNull(eventIdColumn)) null else statement.getText(eventIdColumn)
                val senderId = if (statement.isNull(senderIdColumn)) null else statement.getText(senderIdColumn)
                val originServerTs = if (statement.isNull(originServerTsColumn)) null else statement.getLong(originServerTsColumn)
                val displayName = if (statement.isNull(displayNameColumn)) null else statement.getText(displayNameColumn)
                val avatarUrl = if (statement.isNull(avatarUrlColumn)) null else statement.getText(avatarUrlColumn)
                val attribution = if (statement.isNull(attributionColumn)) null else statement.getText(attributionColumn)
                val bridgedPackNetwork = if (statement.isNull(bridgedPackNetworkColumn)) null else statement.getText(bridgedPackNetworkColumn)
                val bridgedPackUrl = if (statement.isNull(bridgedPackUrlColumn)) null else statement.getText(bridgedPackUrlColumn)
                val combinedPackKey = if (statement.isNull(combinedPackKeyColumn)) null else statement.getText(combinedPackKeyColumn)
                // Integers come back as Long and are narrowed with toInt, which keeps only the low
                // 32 bits.
                val combinedPackIndex = if (statement.isNull(combinedPackIndexColumn)) null else statement.getLong(combinedPackIndexColumn).toInt()
                val combinedPackCount = if (statement.isNull(combinedPackCountColumn)) null else statement.getLong(combinedPackCountColumn).toInt()
                val rawUsageJson = if (statement.isNull(rawUsageJsonColumn)) null else statement.getText(rawUsageJsonColumn)
                // Flags are stored as integers: any nonzero value, such as 1, gives true, and 0
                // gives false.
                val supportsEmoticon = statement.getLong(supportsEmoticonColumn).toInt() != 0
                val supportsSticker = statement.getLong(supportsStickerColumn).toInt() != 0
                val isDeleted = statement.getLong(isDeletedColumn).toInt() != 0
                entities.add(ImagePackEntity(packId, roomId, packStateKey, eventType, eventId, senderId, originServerTs, displayName, avatarUrl, attribution, bridgedPackNetwork, bridgedPackUrl, combinedPackKey, combinedPackIndex, combinedPackCount, rawUsageJson, supportsEmoticon, supportsSticker, isDeleted))
            }
            return entities
        } finally {
            // Runs on both return and exception, so the prepared statement is closed exactly once
            // per call.
            statement.close()
        }
    }
}

/*
 * Runs a pack query on a raw SQLite connection and maps each result row to an ImagePackEntity.
 * invoke prepares the given SQL and binds packId, the room id three times, the state keys and then
 * the fallback key, the same order the getRoomPacks query of ImagePackDao lists. It then steps
 * through every row. The statement is closed in a finally block, whether binding, stepping or
 * mapping succeeds or throws.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * stateKeyCount decides where the fallback key is bound. It has to equal stateKeys.size, and the
 * SQL has to hold that many state-key placeholders.
 */
class RoomPacksQuery(
    val sql: String,
    val packId: String,
    val roomId: String?,
    val stateKeys: List<String>,
    val stateKeyCount: Int,
    val fallbackKey: String
) : Function1<SQLiteConnection, List<ImagePackEntity>> {

    override fun invoke(connection: SQLiteConnection): List<ImagePackEntity> {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, packId)

            // The room id fills positions 2 to 4. Binding NULL to all three lets the query's IS
            // NULL test pick the state-key branch instead of the room branch.
            if (roomId != null) {
                statement.bindText(2, roomId)
            } else {
                statement.bindNull(2)
            }
            if (roomId != null) {
                statement.bindText(3, roomId)
            } else {
                statement.bindNull(3)
            }
            if (roomId != null) {
                statement.bindText(4, roomId)
            } else {
                statement.bindNull(4)
            }

            // State keys take positions from 5 onward, one per key. Example: two keys go to 5 and
            // 6, and the fallback key then goes to 5 + 2 = 7.
            var index = 5
            for (key in stateKeys) {
                statement.bindText(index, key)
                index++
            }

            statement.bindText(5 + stateKeyCount, fallbackKey)

            // ---- READ ROWS ----
            val idIdx = db_2.G(statement, "packId")
            val roomIdx = db_2.G(statement, "roomId")
            val stateIdx = db_2.G(statement, "stateKey")
            val typeIdx = db_2.G(statement, "eventType")
            val eventIdx = db_2.G(statement, "eventId")
            val senderIdx = db_2.G(statement, "senderId")
            val tsIdx = db_2.G(statement, "originServerTs")
            val nameIdx = db_2.G(statement, "displayName")
            val avatarIdx = db_2.G(statement, "avatarUrl")
            val attIdx = db_2.G(statement, "attribution")
            val networkIdx = db_2.G(statement, "bridgedPackNetwork")
            val urlIdx = db_2.G(statement, "bridgedPackUrl")
            val combKeyIdx = db_2.G(statement, "combinedPackKey")
            val combIdxIdx = db_2.G(statement, "combinedPackIndex")
            val combCountIdx = db_2.G(statement, "combinedPackCount")
            val rawIdx = db_2.G(statement, "rawUsageJson")
            val emojiIdx = db_2.G(statement, "supportsEmoticon")
            val stickerIdx = db_2.G(statement, "supportsSticker")
            val deletedIdx = db_2.G(statement, "isDeleted")

            // The indices above are computed once, from the statement and a column name, before
            // any row is read, and the same values serve every row.
            val result = mutableListOf<ImagePackEntity>()

            // Each step() that returns true adds one entity. Nullable columns are checked with
            // isNull before reading. Integer flags give true for any non-zero value, so 1 or 2
            // give true and 0 gives false. An empty result returns an empty list.
            while (statement.step()) {
                result.add(
                    ImagePackEntity(
                        packId = statement.getText(idIdx),
                        roomId = statement.getText(roomIdx),
                        stateKey = statement.getText(stateIdx),
                        eventType = statement.getText(typeIdx),
                        eventId = if (statement.isNull(eventIdx)) null else statement.getText(eventIdx),
                        senderId = if (statement.isNull(senderIdx)) null else statement.getText(senderIdx),
                        originServerTs = if (statement.isNull(tsIdx)) null else statement.getLong(tsIdx),
                        displayName = if (statement.isNull(nameIdx)) null else statement.getText(nameIdx),
                        avatarUrl = if (statement.isNull(avatarIdx)) null else statement.getText(avatarIdx),
                        attribution = if (statement.isNull(attIdx)) null else statement.getText(attIdx),
                        bridgedPackNetwork = if (statement.isNull(networkIdx)) null else statement.getText(networkIdx),
                        bridgedPackUrl = if (statement.isNull(urlIdx)) null else statement.getText(urlIdx),
                        combinedPackKey = if (statement.isNull(combKeyIdx)) null else statement.getText(combKeyIdx),
                        combinedPackIndex = if (statement.isNull(combIdxIdx)) null else statement.getLong(combIdxIdx).toInt(),
                        combinedPackCount = if (statement.isNull(combCountIdx)) null else statement.getLong(combCountIdx).toInt(),
                        rawUsageJson = if (statement.isNull(rawIdx)) null else statement.getText(rawIdx),
                        supportsEmoticon = statement.getLong(emojiIdx).toInt() != 0,
                        supportsSticker = statement.getLong(stickerIdx).toInt() != 0,
                        isDeleted = statement.getLong(deletedIdx).toInt() != 0
                    )
                )
            }

            return result
        } finally {
            statement.close()
        }
    }
}

/*
 * Implements the sticker DAO by hand on a Room database. Each query prepares a statement on a
 * connection, binds its arguments as text in placeholder order, and maps result rows to entities.
 * Writes go through performSuspending with a writable connection inside a transaction. One-off
 * reads use a read-only connection outside a transaction. Observing methods use createFlow, which
 * runs the read again whenever a listed table changes. Pack and sticker upserts pair an insert
 * adapter with an update adapter, and moveSticker runs the interface's default steps inside one
 * transaction.
 */
package com.fenlavel.database.persistent.stickers

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.media.util.StringResources
import com.fenlavel.database.persistent.matrix.rooms.Hero
import kotlinx.coroutines.flow.Flow

class StickerDaoImpl(val database: RoomDatabase) : StickerDao {
    /**
     * Upserts packs by trying StickerPackInsertAdapter's insert first; when the row already
     * exists, StickerPackUpdateAdapter's update runs instead, matched on key and roomId.
     */
    val stickerPackUpsertAdapter = EntityUpsertAdapter(StickerPackInsertAdapter(), StickerPackUpdateAdapter())

    /**
     * Same upsert pairing for stickers; the update finds an existing row by packKey, packRoomId
     * and stickerKey.
     */
    val stickerUpsertAdapter = EntityUpsertAdapter(StickerInsertAdapter(), StickerUpdateAdapter())

    override suspend fun deleteStickersForRoom(roomId: RoomId) {
        // The arguments false, true ask for a writable connection and wrap the delete in a
        // transaction; every write method below uses the same pair.
        return performSuspending(database, false, true) { update("DELETE FROM Stickers WHERE packRoomId = ?", it, roomId) }
    }

    override suspend fun upsertStickers(stickers: List<StickerEntity>) {
        return performSuspending(database, false, true) { stickerUpsertAdapter.upsert(it, stickers) }
    }

    override fun observeAllStickers(): Flow<List<StickerEntity>> {
        // Emits the whole table again each time the Stickers table is written.
        return createFlow(database, false, arrayOf("Stickers")) { readStickers("SELECT * FROM Stickers", it) }
    }

    override suspend fun getStickersForPack(
        packRoomId: RoomId,
        packKey: StickerPackKey,
    ): List<StickerEntity> {
        // Read-only connection with no transaction; returns an empty list when the pack has no
        // stickers.
        return performSuspending(database, true, false) {
            readStickers("SELECT * FROM Stickers WHERE packRoomId = ? AND packKey = ?", it, packRoomId, packKey)
        }
    }

    override suspend fun deletePacksForRoom(roomId: RoomId) {
        return performSuspending(database, false, true) { update("DELETE FROM StickerPacks WHERE roomId = ?", it, roomId) }
    }

    override fun observeStickerPacks(): Flow<List<StickerPackInfo>> {
        // Listing both tables makes the flow query again when either packs or chat previews
        // change.
        return createFlow(
            database,
            false,
            arrayOf("StickerPacks", "ChatPreview"),
        ) { connection ->
            connection.prepare("\n        SELECT StickerPacks.roomId, title, ChatPreview.avatarUrl, heroes FROM StickerPacks\n            JOIN ChatPreview ON ChatPreview.roomId = StickerPacks.roomId\n    ").use { statement ->
                val list = ArrayList<StickerPackInfo>()
                // Columns are read by position in the SELECT list: 0 roomId, 1 title, 2 avatarUrl,
                // 3 heroes. The inner join leaves out packs with no matching ChatPreview row.
                while (statement.step()) {
                    // Heroes are stored as one text value. StringResources.parseStringList turns
                    // it into a list, and each entry becomes a Hero. A NULL column stays null
                    // rather than becoming an empty list.
                    val heroes = if (statement.isNull(3)) null else StringResources.parseStringList(statement.getText(3))
                    list.add(
                        StickerPackInfo(
                            statement.getText(0),
                            if (statement.isNull(1)) null else statement.getText(1),
                            if (statement.isNull(2)) null else statement.getText(2),
                            heroes?.map { Hero(it) },
                        )
                    )
                }
                list
            }
        }
    }

    override suspend fun moveSticker(fromRoomId: RoomId, toRoomId: RoomId, mediaId: MediaId) {
        // Runs ensurePackExists, the delete from the source room and the insert into the target as
        // one transaction. They commit together, so a failure between the delete and the insert
        // cannot leave the sticker in neither room.
        return performInTransactionSuspending(database) {
            super.moveSticker(fromRoomId, toRoomId, mediaId)
        }
    }

    override suspend fun deleteStickersNotIn(
        packKey: StickerPackKey,
        packRoomId: RoomId,
        stickerKeys: ArrayList<String>,
    ) {
        // For keys [a, b] the query ends in NOT IN (?,?), and a and b are bound at positions 3 and
        // 4 after packKey and packRoomId. With no keys the list is empty; SQLite accepts that and
        // treats it as matching nothing, so every sticker of that pack in that room is deleted.
        val stringBuilder = StringBuilder("DELETE FROM Stickers WHERE packKey = ? AND packRoomId = ? AND stickerKey NOT IN (")
        appendPlaceholders(stringBuilder, stickerKeys.size)
        val query = stringBuilder.append(")").toString()
        val update = StickerDeleteStatement(query, packKey, packRoomId, stickerKeys)
        // StickerDeleteStatement binds and runs the built query on the writable transaction
        // connection.
        return performSuspending(database, false, true, update)
    }

    override suspend fun findPack(
        roomId: RoomId,
        key: StickerPackKey,
    ): StickerPackEntity? {
        // Read-only lookup; roomId is bound first and key second to follow the placeholders.
        return performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM StickerPacks WHERE roomId = ? AND `key` = ?").use { statement ->
                statement.bindText(1, roomId)
                statement.bindText(2, key)
                // With no matching row the result is null; otherwise only the first row is mapped.
                if (!statement.step()) return@use null
                // Indices are looked up by name because SELECT * fixes no column order in this
                // code.
                val displayName = getColumnIndexOrThrow(statement, "displayName")
                val avatarUrl = getColumnIndexOrThrow(statement, "avatarUrl")
                // The emoticons and stickers columns hold integers, and any nonzero value reads as
                // true.
                StickerPackEntity(
                    statement.getText(getColumnIndexOrThrow(statement, "key")),
                    statement.getText(getColumnIndexOrThrow(statement, "roomId")),
                    if (statement.isNull(displayName)) null else statement.getText(displayName),
                    if (statement.isNull(avatarUrl)) null else statement.getText(avatarUrl),
                    statement.getLong(getColumnIndexOrThrow(statement, "emoticons")) != 0L,
                    statement.getLong(getColumnIndexOrThrow(statement, "stickers")) != 0L,
                )
            }
        }
    }

    override suspend fun insertPack(pack: StickerPackEntity) {
        // Upsert: a new (key, roomId) pair is inserted, and an existing one is overwritten with
        // the entity's fields.
        return performSuspending(database, false, true) { stickerPackUpsertAdapter.upsert(it, pack) }
    }

    override fun observeStickersForRoom(roomId: RoomId): Flow<List<StickerEntity>> {
        // Returns only this room's stickers. getPackForRoom takes the first emission and treats an
        // empty list as no pack.
        return createFlow(
            database,
            false,
            arrayOf("Stickers"),
        ) { readStickers("SELECT * FROM Stickers WHERE packRoomId = ?", it, roomId) }
    }

    override suspend fun deleteStickersForPack(
        packKey: StickerPackKey,
        packRoomId: RoomId,
    ) {
        return performSuspending(database, false, true) {
            // Binds packRoomId before packKey to match the SQL, even though the method takes them
            // the other way round.
            update("DELETE FROM Stickers WHERE packRoomId = ? AND packKey = ?", it, packRoomId, packKey)
        }
    }

    override suspend fun deletePending(packKey: StickerPackKey) {
        // Matches on packKey alone, so rows with this key are removed in every room.
        return performSuspending(database, false, true) { update("DELETE FROM Stickers WHERE packKey = ?", it, packKey) }
    }

    override suspend fun updateStickerEventId(roomId: RoomId, stateKey: String, eventId: String) {
        return performSuspending(database, false, true) {
            // Arguments follow the placeholders: eventId for SET, then roomId and stateKey for
            // WHERE. This writes to the ImagePack table, not to Stickers.
            update("UPDATE ImagePack SET eventId = ? WHERE roomId = ? AND stateKey = ?", it, eventId, roomId, stateKey)
        }
    }

    override suspend fun removeStickerFromAllPacks(roomId: RoomId, stickerKey: String) {
        return performSuspending(database, false, true) {
            update("DELETE FROM Stickers WHERE packRoomId = ? AND stickerKey = ?", it, roomId, stickerKey)
        }
    }

    override suspend fun deleteStickerFromRoom(roomId: RoomId, mediaId: MediaId) {
        return performSuspending(database, false, true) {
            // moveSticker calls this inside its transaction. Every sticker of the room with this
            // attachment URI is removed, whatever its pack.
            update("DELETE FROM Stickers WHERE packRoomId = ? AND attachmentUri = ?", it, roomId, mediaId)
        }
    }

    /** Runs a write statement with the given texts bound in order. */
    private fun update(sql: String, connection: SQLiteConnection, vararg args: String) {
        // Placeholders are 1-based, hence index + 1. One step runs the write, and use closes the
        // statement even if binding throws.
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            statement.step()
        }
    }

    /** Reads Stickers rows of a query with the given texts bound in order. */
    private fun readStickers(sql: String, connection: SQLiteConnection, vararg args: String): List<StickerEntity> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Column indices are resolved once, before stepping, and then reused for every row.
            val packKey = getColumnIndexOrThrow(statement, "packKey")
            val packRoomId = getColumnIndexOrThrow(statement, "packRoomId")
            val stickerKey = getColumnIndexOrThrow(statement, "stickerKey")
            val attachmentUri = getColumnIndexOrThrow(statement, "attachmentUri")
            val body = getColumnIndexOrThrow(statement, "body")
            val emoticon = getColumnIndexOrThrow(statement, "emoticon")
            val sticker = getColumnIndexOrThrow(statement, "sticker")
            val list = ArrayList<StickerEntity>()
            // Zero rows give an empty list, never null.
            while (statement.step()) {
                // body is the only nullable column; the two flags are integers where nonzero means
                // true.
                list.add(
                    StickerEntity(
                        statement.getText(packKey),
                        statement.getText(packRoomId),
                        statement.getText(stickerKey),
                        statement.getText(attachmentUri),
                        if (statement.isNull(body)) null else statement.getText(body),
                        statement.getLong(emoticon) != 0L,
                        statement.getLong(sticker) != 0L,
                    )
                )
            }
            list
        }

    class StickerPackInsertAdapter :
        EntityInsertAdapter<StickerPackEntity>() {
        override fun createQuery(): String {
            // The column order here fixes bind positions 1 to 6 below.
            return "INSERT INTO `StickerPacks` (`key`,`roomId`,`displayName`,`avatarUrl`,`emoticons`,`stickers`) VALUES (?,?,?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: StickerPackEntity) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.roomId)
            // A null displayName or avatarUrl is bound as SQL NULL instead of text.
            val str = entity.displayName
            if (str == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, str)
            }
            val str2 = entity.avatarUrl
            if (str2 == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, str2)
            }
            // Booleans are stored as 1 or 0.
            statement.bindLong(5, if (entity.emoticons) 1 else 0)
            statement.bindLong(6, (if (entity.stickers) 1 else 0).toLong())
        }
    }

    class StickerPackUpdateAdapter : EntityDeleteOrUpdateAdapter<StickerPackEntity>() {
        override fun createQuery(): String {
            // SET rewrites every column, and WHERE finds the row by the entity's own key and
            // roomId.
            return "UPDATE `StickerPacks` SET `key` = ?,`roomId` = ?,`displayName` = ?,`avatarUrl` = ?,`emoticons` = ?,`stickers` = ? WHERE `key` = ? AND `roomId` = ?"
        }

        override fun bind(statement: SQLiteStatement, entity: StickerPackEntity) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.roomId)
            val str = entity.displayName
            if (str == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, str)
            }
            val str2 = entity.avatarUrl
            if (str2 == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, str2)
            }
            statement.bindLong(5, if (entity.emoticons) 1 else 0)
            statement.bindLong(6, (if (entity.stickers) 1 else 0).toLong())
            // Positions 7 and 8 repeat positions 1 and 2, so an update never changes a pack's key
            // or room, only its name, avatar and flags.
            statement.bindText(7, entity.key)
            statement.bindText(8, entity.roomId)
        }
    }

    class StickerInsertAdapter : EntityInsertAdapter<StickerEntity>() {
        override fun createQuery(): String {
            // Seven columns, bound at positions 1 to 7 in this order.
            return "INSERT INTO `Stickers` (`packKey`,`packRoomId`,`stickerKey`,`attachmentUri`,`body`,`emoticon`,`sticker`) VALUES (?,?,?,?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: StickerEntity) {
            statement.bindText(1, entity.packKey)
            statement.bindText(2, entity.packRoomId)
            statement.bindText(3, entity.stickerKey)
            statement.bindText(4, entity.attachmentUri)
            val str = entity.body
            if (str == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, str)
            }
            statement.bindLong(6, if (entity.emoticon) 1 else 0)
            statement.bindLong(7, (if (entity.sticker) 1 else 0).toLong())
        }
    }

    class StickerUpdateAdapter : EntityDeleteOrUpdateAdapter<StickerEntity>() {
        override fun createQuery(): String {
            // Positions 8 to 10 repeat packKey, packRoomId and stickerKey to find the row. An
            // update therefore keeps a sticker's identity and rewrites only attachmentUri, body
            // and the flags.
            return "UPDATE `Stickers` SET `packKey` = ?,`packRoomId` = ?,`stickerKey` = ?,`attachmentUri` = ?,`body` = ?,`emoticon` = ?,`sticker` = ? WHERE `packKey` = ? AND `packRoomId` = ? AND `stickerKey` = ?"
        }

        override fun bind(statement: SQLiteStatement, entity: StickerEntity) {
            statement.bindText(1, entity.packKey)
            statement.bindText(2, entity.packRoomId)
            statement.bindText(3, entity.stickerKey)
            statement.bindText(4, entity.attachmentUri)
            val str = entity.body
            if (str == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, str)
            }
            statement.bindLong(6, if (entity.emoticon) 1 else 0)
            statement.bindLong(7, (if (entity.sticker) 1 else 0).toLong())
            statement.bindText(8, entity.packKey)
            statement.bindText(9, entity.packRoomId)
            statement.bindText(10, entity.stickerKey)
        }
    }
}

package com.fenlavel.database.persistent.stickers

import androidx.activity.compose.p_2
import androidx.compose.animation.core.h2_2
import androidx.compose.foundation.text.s
import androidx.compose.foundation.text.y0_2
import androidx.compose.material.ripple.i_2
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.model.j
import com.fenlavel.database.persistent.bridges.BridgeQuery
import com.fenlavel.database.persistent.chat.RoomScopedQuery
import com.fenlavel.database.persistent.messages.MessageQueryLambda
import com.fenlavel.database.persistent.messages.MessageWriteLambda
import kotlinx.coroutines.flow.Flow
import app.chat.store.SqlQueryFunction

/**
 * Write methods pass performSuspending (read-only = false, in-transaction = true). Reads pass
 * (true, false).
 */
class StickerDaoImpl(val database: RoomDatabase) : StickerDao {
    val stickerPackUpsertAdapter: i_2 = i_2(StickerPackInsertAdapter(), 2, StickerPackUpdateAdapter())

    val stickerUpsertAdapter: i_2 = i_2(StickerInsertAdapter(), 2, StickerUpdateAdapter())

    override suspend fun deleteStickersForRoom(roomId: RoomId) {
        return performSuspending(database, false, true, BridgeQuery(roomId, 3))
    }

    override suspend fun upsertStickers(stickers: List<StickerEntity>) {
        return performSuspending(database, false, true, y0_2(this, 17, stickers))
    }

    override fun observeAllStickers(): Flow<List<StickerEntity>> {
        // The table list controls re-query: the flow emits again whenever Stickers changes.
        return createFlow(database, false, arrayOf("Stickers"), h2_2(25))
    }

    override suspend fun getStickersForPack(
        packRoomId: RoomId,
        packKey: StickerPackKey,
    ): List<StickerEntity> {
        return performSuspending(database, true, false, MessageQueryLambda(packRoomId, packKey, 3))
    }

    override suspend fun deletePacksForRoom(roomId: RoomId) {
        return performSuspending(database, false, true, RoomScopedQuery(roomId, 2))
    }

    override fun observeStickerPacks(): Flow<List<StickerPackEntity>> {
        // Both joined tables are listed so a ChatPreview change also refreshes the packs.
        return createFlow(
            database,
            false,
            arrayOf("StickerPacks", "ChatPreview"),
            p_2(this, 19),
        )
    }

    override suspend fun moveSticker(fromRoomId: RoomId, toRoomId: RoomId, mediaId: MediaId) {
        // One transaction makes the default-body steps all-or-nothing. A failure midway leaves no
        // half-moved sticker.
        return performInTransactionSuspending(database) {
            super.moveSticker(fromRoomId, toRoomId, mediaId)
        }
    }

    override suspend fun deleteStickersNotIn(
        packKey: StickerPackKey,
        packRoomId: RoomId,
        stickerKeys: ArrayList<String>,
    ) {
        // Placeholders are generated to match the key count. Three keys give "NOT IN (?,?,?)",
        // with the keys bound at positions 3, 4 and 5.
        val stringBuilder = StringBuilder("DELETE FROM Stickers WHERE packKey = ? AND packRoomId = ? AND stickerKey NOT IN (")
        appendPlaceholders(stringBuilder, stickerKeys.size)
        val query = stringBuilder.append(")").toString()
        val update = StickerDeleteStatement(query, packKey, packRoomId, stickerKeys)
        // Runs as a write transaction like the other deletes.
        return performSuspending(database, false, true, update)
    }

    override suspend fun findPack(
        roomId: RoomId,
        key: StickerPackKey,
    ): StickerPackEntity? {
        return performSuspending(database, true, false, s(roomId, 9, key))
    }

    override suspend fun insertPack(pack: StickerPackEntity) {
        return performSuspending(database, false, true, j(this, 10, pack))
    }

    override fun observeStickersForRoom(roomId: RoomId): Flow<List<StickerEntity>> {
        return createFlow(
            database,
            false,
            arrayOf("Stickers"),
            SqlQueryFunction(roomId, 8),
        )
    }

    override suspend fun deleteStickersForPack(
        packKey: StickerPackKey,
        packRoomId: RoomId,
    ) {
        return performSuspending(database, false, true, MessageWriteLambda(packKey, packRoomId, 1))
    }

    class StickerPackInsertAdapter :
        EntityInsertAdapter<StickerPackEntity>() {
        override fun createQuery(): String {
            return "INSERT INTO `StickerPacks` (`key`,`roomId`,`displayName`,`avatarUrl`,`emoticons`,`stickers`) VALUES (?,?,?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: StickerPackEntity) {
            // Bind positions follow the column list in createQuery. Changing one without the other
            // shifts every value.
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.roomId)
            val str = entity.displayName
            // Nullable columns bind NULL explicitly rather than skipping the position.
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
            // The WHERE columns form the pack's identity (key, roomId). Positions 7 and 8 repeat
            // the values from positions 1 and 2, so the same pack is matched and rewritten in
            // place.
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
            // These must equal positions 1 and 2, or the update matches no row.
            statement.bindText(7, entity.key)
            statement.bindText(8, entity.roomId)
        }
    }

    class StickerInsertAdapter : EntityInsertAdapter<StickerEntity>() {
        override fun createQuery(): String {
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
            // Rows are matched on (packKey, packRoomId, stickerKey). Positions 8 to 10 repeat
            // positions 1 to 3.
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
            // Same values as positions 1 to 3, so the update rewrites the row it located.
            statement.bindText(8, entity.packKey)
            statement.bindText(9, entity.packRoomId)
            statement.bindText(10, entity.stickerKey)
        }
    }
}

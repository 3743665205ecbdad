package com.fenlavel.database.persistent.stickers

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Dao
interface StickerDao {

    /**
     * The inner join drops any pack whose roomId has no matching ChatPreview row, so such packs
     * are never emitted.
     */
    @Query("SELECT * FROM StickerPacks INNER JOIN ChatPreview ON roomId = ChatPreview.id")
    fun observeStickerPacks(): Flow<List<StickerPackInfo>>

    @Upsert
    suspend fun insertPack(packEntity: StickerPackEntity)

    @Query(value = "SELECT * FROM StickerPacks WHERE roomId = :roomId AND `key` = :key")
    suspend fun findPack(roomId: RoomId, key: StickerPackKey): StickerPackEntity?

    @Query("DELETE FROM StickerPacks WHERE roomId = :fromRoomId")
    suspend fun deletePacksForRoom(fromRoomId: RoomId)

    // Creates the room's default pack (empty key) if it does not exist yet.
    suspend fun ensurePackExists(roomId: RoomId) {
        // The empty key marks the room's default pack. moveSticker writes into this pack.
        if (findPack(roomId, "") == null) {
            insertPack(StickerPackEntity("", roomId, null, null, true, true))
        }
    }

    @Query("SELECT * FROM Stickers WHERE packRoomId = :packRoomId AND packKey = :packKey")
    suspend fun getStickersForPack(packRoomId: RoomId, packKey: StickerPackKey): List<StickerEntity>

    @Query("SELECT * FROM Stickers WHERE packRoomId = :roomId")
    fun observeStickersForRoom(roomId: RoomId): Flow<List<StickerEntity>>

    @Query("SELECT * FROM Stickers")
    fun observeAllStickers(): Flow<List<StickerEntity>>

    @Query("DELETE FROM Stickers WHERE packRoomId = :roomId")
    suspend fun deleteStickersForRoom(roomId: RoomId)

    @Upsert
    suspend fun upsertStickers(stickers: List<StickerEntity>)

    /**
     * Runs the target-pack check, the delete and the insert in this order, so the new sticker
     * always refers to an existing pack.
     */
    suspend fun moveSticker(fromRoomId: RoomId, toRoomId: RoomId, mediaId: MediaId) {
        ensurePackExists(toRoomId)
        deleteStickerFromRoom(fromRoomId, mediaId)
        upsertStickers(
            listOf(
                StickerEntity(
                    packKey = "",
                    packRoomId = toRoomId,
                    stickerKey = UUID.randomUUID().toString(),
                    attachmentUri = mediaId,
                    body = null,
                    emoticon = false,
                    sticker = true,
                )
            )
        )
    }

    /**
     * The room's stickers as the "m.sticker" state events that carry them, keyed by sticker key
     * (the state key); content holds the image (url, body); a sticker of a named pack names it as
     * its pack. Null when the room has no stickers.
     */
    suspend fun getPackForRoom(roomId: RoomId): Map<String, StickerStateEvent>? =
        observeStickersForRoom(roomId).first().takeIf { it.isNotEmpty() }?.associate { sticker ->
            sticker.stickerKey to StickerStateEvent(
                eventType = "m.sticker",
                stateKey = sticker.stickerKey,
                content = buildJsonObject {
                    put("url", sticker.attachmentUri)
                    sticker.body?.let { put("body", it) }
                },
                packInfo = sticker.packKey.takeIf { it.isNotEmpty() }?.let { StickerStateEvent.PackInfo(null, it) },
            )
        }

    /** Records the event id the server gave the room's state of this state key on its stored pack state. */
    @Query("UPDATE ImagePack SET eventId = :eventId WHERE roomId = :roomId AND stateKey = :stateKey")
    suspend fun updateStickerEventId(roomId: RoomId, stateKey: String, eventId: String)

    /** Removes the sticker with this key from every pack of the room. */
    @Query("DELETE FROM Stickers WHERE packRoomId = :roomId AND stickerKey = :stickerKey")
    suspend fun removeStickerFromAllPacks(roomId: RoomId, stickerKey: String)

    /**
     * Drops the stickers of the pack with this key that still wait for the sticker worker to send
     * them (the local rows it sends and then removes), before a newly made sticker takes their place.
     */
    @Query("DELETE FROM Stickers WHERE packKey = :packKey")
    suspend fun deletePending(packKey: StickerPackKey)

    @Query("DELETE FROM Stickers WHERE packRoomId = :packRoomId AND packKey = :packKey")
    suspend fun deleteStickersForPack(packKey: StickerPackKey, packRoomId: RoomId)

    /** Removes the stickers of [roomId] whose image is [mediaId] (a sticker deleted or moved away). */
    @Query("DELETE FROM Stickers WHERE packRoomId = :roomId AND attachmentUri = :mediaId")
    suspend fun deleteStickerFromRoom(roomId: RoomId, mediaId: MediaId)

    /**
     * Keeps only the listed keys in the pack. A very long list can exceed SQLite's limit on bound
     * parameters.
     */
    @Query("DELETE FROM Stickers WHERE packKey = :packKey AND packRoomId = :packRoomId AND stickerKey NOT IN (:stickerKeys)")
    suspend fun deleteStickersNotIn(
        packKey: StickerPackKey,
        packRoomId: RoomId,
        stickerKeys: ArrayList<String>,
    )
}

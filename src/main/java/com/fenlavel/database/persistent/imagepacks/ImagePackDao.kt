/*
 * Stores image packs, their images and the rooms' pack selections through Room. Pack rows are
 * mostly hidden by setting an isDeleted flag that the reads filter on, while image and selection
 * rows are deleted outright. replacePack, replaceAllRoomSelections and
 * replaceRoomSelectionsForPack combine the single-table statements inside one transaction, so
 * their steps commit together. getImagesForPack regroups flat image rows by image URL, and
 * buildImagePackRoomsAccountData turns the current selections into account data.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fenlavel.chat.booper.json.accountdata.ImagePackRoomsAccountData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject

@Dao
interface ImagePackDao {
    /**
     * Room emits a new list each time a table this query reads changes. Rows without a room or
     * flagged as deleted never appear.
     */
    @Transaction
    @Query("SELECT * FROM ImagePack WHERE roomId IS NOT NULL AND isDeleted = 0")
    fun observePacks(): Flow<List<ImagePackEntity>>

    @Transaction
    @Query("SELECT * FROM ImagePackRoomSelection")
    fun observeRoomSelections(): Flow<List<ImagePackRoomSelectionEntity>>

    @Query("SELECT * FROM ImagePackImage WHERE packId IN (:packIds)")
    suspend fun getImagesForPacks(packIds: List<String>): List<ImagePackImageEntity>

    /**
     * Returns null when no unflagged row matches all three keys, so a flagged row counts as
     * absent.
     */
    @Query("SELECT * FROM ImagePack WHERE packId = :packId AND roomId = :roomId AND stateKey = :stateKey AND isDeleted = 0 LIMIT 1")
    suspend fun getPackEvent(packId: String, roomId: String, stateKey: String): ImagePackEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPackEvent(pack: ImagePackEntity)

    /**
     * Only flags rows, leaving their content as it is. Each row of the pack whose state key is in
     * the list gets isDeleted = 1, and the reads that filter on isDeleted = 0 then skip it.
     */
    @Query("UPDATE ImagePack SET isDeleted = 1 WHERE packId = :packId AND stateKey IN (:stateKeys)")
    suspend fun updatePackEvent(packId: String, stateKeys: List<String>)

    @Query("SELECT * FROM ImagePackImage WHERE packId = :packId AND shortcode = :shortcode LIMIT 1")
    suspend fun getPackImage(packId: String, shortcode: String): ImagePackImageEntity?

    @Query("DELETE FROM ImagePackImage WHERE packId = :packId AND shortcode NOT IN (:shortcodes)")
    suspend fun deleteStaleImages(packId: String, shortcodes: List<String>)

    @Query("DELETE FROM ImagePackImage WHERE packId = :packId")
    suspend fun deletePackRows(packId: String)

    /**
     * Writes the pack, then makes its stored images equal the given list. Example: stored
     * shortcodes a, b and c with new images b and d delete a and c, then replace b and insert d.
     * An empty list instead removes every image row of the pack and returns early.
     */
    @Transaction
    suspend fun replacePack(pack: ImagePackEntity, images: List<ImagePackImageEntity>) {
        insertPackEvent(pack)
        val shortcodes = images.map { it.shortcode }
        if (shortcodes.isEmpty()) {
            deletePackRows(pack.packId)
            return
        }
        // The delete runs before the insert and only touches shortcodes missing from the new list,
        // so it never removes a row that the next line writes.
        deleteStaleImages(pack.packId, shortcodes)
        insertImages(images)
    }

    /**
     * Removes the pack rows for good, unlike deletePack, which only flags them. Image rows of the
     * pack stay in place.
     */
    @Query("DELETE FROM ImagePack WHERE packId = :packId")
    suspend fun deleteAllPacks(packId: String)

    @Query("DELETE FROM ImagePack WHERE packId IN (:ids)")
    suspend fun deletePacksByIds(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImages(images: List<ImagePackImageEntity>)

    @Query("DELETE FROM ImagePackImage WHERE packId = :packId")
    suspend fun deleteImagesForPack(packId: String)

    @Query("DELETE FROM ImagePackImage WHERE packId = :packId AND shortcode NOT IN (:shortcodes)")
    suspend fun deleteImagesNotIn(packId: String, shortcodes: List<String>)

    /**
     * Flags every row of the pack in any room. Among the updates here, only setPackEnabled can
     * clear the flag again.
     */
    @Query("UPDATE ImagePack SET isDeleted = 1 WHERE packId = :packId")
    suspend fun deletePack(packId: String)

    @Query("DELETE FROM ImagePackImage")
    suspend fun deleteAllImages()

    @Query("SELECT * FROM ImagePackImage WHERE packId = :packId")
    suspend fun getImageRows(packId: String): List<ImagePackImageEntity>

    /**
     * Groups the rows by mxcUrl into one ImagePackImage per URL. It keeps the row order within
     * each group and the order in which the URLs first appear. Example: rows (a, u1), (b, u2) and
     * (c, u1) give u1 with shortcodes a and c, then u2 with b. No rows give an empty list.
     */
    suspend fun getImagesForPack(packId: String): List<ImagePackImage> {
        return getImageRows(packId).groupBy { it.mxcUrl }.map { (mxcUrl, entries) ->
            ImagePackImage(
                packId = packId,
                mxcUrl = mxcUrl,
                shortcodes = entries.map { entry ->
                    ImagePackImageShortcodeInfo(entry.shortcode, entry.body, entry.mimeType, entry.size, entry.width, entry.height, entry.rawInfoJson, entry.shortcodeValid)
                }
            )
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoomSelections(selections: List<ImagePackRoomSelectionEntity>)

    @Query("DELETE FROM ImagePackRoomSelection")
    suspend fun deleteAllRoomSelections()

    @Query("DELETE FROM ImagePackRoomSelection WHERE packId = :packId")
    suspend fun deleteRoomSelectionsForPack(packId: String)

    /**
     * Deleting before inserting, in one transaction, leaves exactly the given selections. An empty
     * list clears the table.
     */
    @Transaction
    suspend fun replaceAllRoomSelections(selections: List<ImagePackRoomSelectionEntity>) {
        deleteAllRoomSelections()
        insertRoomSelections(selections)
    }

    @Transaction
    suspend fun replaceRoomSelectionsForPack(packId: String, selections: List<ImagePackRoomSelectionEntity>) {
        deleteRoomSelectionsForPack(packId)
        insertRoomSelections(selections)
    }

    /**
     * Matches only rows with that exact room, so a row whose roomId is NULL is never renamed. A
     * null name stores NULL.
     */
    @Query("UPDATE ImagePack SET displayName = :name WHERE packId = :packId AND roomId = :roomId")
    suspend fun updatePackName(packId: String, roomId: String, name: String?)

    @Query(
        """
        UPDATE ImagePack
        SET displayName = :displayName, avatarUrl = :avatarUrl, attribution = :attribution, bridgedPackNetwork = :bridgedNetwork
        WHERE packId = :packId AND stateKey IN (:stateKeys)
        """
    )
    suspend fun updatePackMetadata(packId: String, stateKeys: List<String>, displayName: String?, avatarUrl: String?, attribution: String?, bridgedNetwork: String?)

    @Query("SELECT * FROM ImagePack WHERE roomId = :roomId AND isDeleted = 0 ORDER BY packId LIMIT 1")
    suspend fun getPackForRoom(roomId: String): ImagePackEntity?

    // Binding order: packId, roomId three times, the state keys, then the fallback key.
    @Query(
        """
        SELECT *
        FROM ImagePack
        WHERE isDeleted = 0
          AND packId = :packId
          AND (
            (:roomId IS NOT NULL AND roomId = :roomId)
            OR (:roomId IS NULL AND stateKey IN (:stateKeys))
            OR stateKey = :fallbackKey
          )
        ORDER BY originServerTs DESC
        """
    )
    /**
     * Each unflagged row of the pack can match in one of three ways. With a roomId, it matches the
     * rows of that room. With a null roomId, it matches the rows whose state key is in the list.
     * In both cases, any row whose state key is the fallback key also matches. Example: roomId r1
     * returns r1's rows plus the fallback-key row of any room, newest originServerTs first.
     */
    suspend fun getRoomPacks(
        packId: String,
        roomId: String?,
        fallbackKey: String,
        stateKeys: List<String>
    ): List<ImagePackEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPacks(packs: List<ImagePackEntity>)

    /**
     * The flag is the inverse of enabled. true stores isDeleted = 0 and brings the pack back into
     * the filtered reads; false stores 1 and hides it.
     */
    @Query("UPDATE ImagePack SET isDeleted = CASE WHEN :enabled THEN 0 ELSE 1 END WHERE packId = :packId AND roomId = :roomId")
    suspend fun setPackEnabled(packId: String, roomId: String, enabled: Boolean)

    // The members below are those the database's implementation of this DAO adds.

    suspend fun getEmoticonPacks(roomId: String, roomIds: ArrayList<String>): List<ImagePackEntity>

    suspend fun hasPack(roomId: String, stateKey: String, isDeleted: Boolean): Boolean

    suspend fun getBridgedEmoticonPacks(roomId: String, bridgeName: String, accountId: String?, roomIds: ArrayList<String>): List<ImagePackEntity>

    suspend fun getStickerPacks(roomId: String, roomIds: ArrayList<String>): List<ImagePackEntity>

    suspend fun getFirstImagePerPack(packIds: List<String>): List<ImagePackImageEntity>

    suspend fun upsertRoomSelections(selections: List<ImagePackGlobalSelectionEntity>)

    suspend fun getRoomPacks(roomId: String): List<ImagePackEntity>

    suspend fun upsertImages(images: List<ImagePackImageEntity>)

    suspend fun getPack(packId: String): ImagePackEntity?

    suspend fun getAllPacks(): List<ImagePackEntity>

    suspend fun deletePacksForRoom(roomId: String)

    suspend fun getPacksByIds(ids: ArrayList<String>): List<ImagePackEntity>

    suspend fun deleteImagesNotIn(packId: String, shortcodes: ArrayList<String>)

    /**
     * Replaces the selections of the room the given state keys belong to: the room's existing
     * selections go, and one selection per state key is written.
     */
    suspend fun replaceRoomSelections(roomId: String, stateKeys: ArrayList<String>) {
        // Clearing the room first drops keys that are no longer listed. Each remaining key then
        // becomes one entity paired with the same roomId, so keys a and b for room r give (r, a)
        // and (r, b). An empty list leaves the room with no selections.
        deleteRoomSelectionsOfRoom(roomId)
        upsertRoomSelections(stateKeys.map { ImagePackGlobalSelectionEntity(roomId, it) })
    }

    /** Replaces every selection with the given ones. */
    suspend fun replaceRoomSelections(selections: ArrayList<ImagePackGlobalSelectionEntity>) {
        deleteAllRoomSelections()
        upsertRoomSelections(selections)
    }

    suspend fun deleteRoomSelectionsOfRoom(roomId: String)

    /** Drops one pack of a room (its state key) from the global selections. */
    suspend fun removeGlobalSelection(roomId: String, stateKey: String)

    /**
     * The m.image_pack.rooms account data of the stored global selections: per room, each selected
     * state key with empty content.
     */
    suspend fun buildImagePackRoomsAccountData(): ImagePackRoomsAccountData =
        ImagePackRoomsAccountData(
            observeRoomSelections().first()
                .groupBy { it.roomId }
                .mapValues { (_, selections) -> selections.associate { it.stateKey to JsonObject(emptyMap()) } },
        )

    suspend fun getBridgedStickerPacks(roomId: String, roomIds: ArrayList<String>, bridgeName: String, accountId: String, bridgedPackNetwork: String, bridgedPackUrl: String): List<ImagePackEntity>

    suspend fun getImageSources(mxcUrls: List<String>): List<ImagePackImageSource>

    /**
     * The packs (not deleted) in the rooms of one bridge account (its account or login id); with
     * isEnabled only those the user selected globally.
     */
    suspend fun getBridgeAccountPacks(bridgeName: String, accountId: String, isEnabled: Boolean): List<ImagePackEntity>

    /** The packs (not deleted) kept in the given rooms. */
    suspend fun getPacksInRooms(roomIds: List<String>): List<ImagePackEntity>

    suspend fun updatePackEvent(packId: String, eventId: String, displayName: String?)

    suspend fun upsertPack(pack: ImagePackEntity)
}

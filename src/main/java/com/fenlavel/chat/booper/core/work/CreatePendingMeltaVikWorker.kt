package com.fenlavel.chat.booper.core.work

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import meltavik.MeltaVikDao
import meltavik.MeltaVikEntity

/**
 * Persists the merged space avatar and promotes the temporary room union
 * identity after the new space is created.
 *
 *   * `persistMergedAvatar(...)` -- stores the merged avatar on the chat row and on
 *     the echo space's room entity.
 *   * `promoteCreatedUnion(...)` -- moves the chat / room graph from the placeholder
 *     room-union id (`echoSpaceRoomId`) to the real space id (`createdRoomId`).
 */
class CreatePendingMeltaVikWorker(
    private val database: RoomDatabase,
    private val meltaVikDao: MeltaVikDao,
    val chatDao: ChatDao,
    private val roomDao: RoomDao,
    private val existingChatId: Int,
) {
    /**
     * Persist the merged avatar URL onto the chat row and reflect it onto the
     * echo space's [BeeperRoomEntity]. The room entity is left untouched when the
     * echo space row is missing.
     */
    suspend fun persistMergedAvatar(
        chatId: Int,
        avatarMxcUrl: String,
        spaceRoomId: String,
    ) {
        database.withTransaction {
            chatDao.updateName(chatId, avatarMxcUrl)
            // A missing echo space ends only the room step. The chat row update above still
            // commits.
            val currentEchoSpace = roomDao.getRoomEntity(spaceRoomId) ?: return@withTransaction null
            roomDao.insertRoom(currentEchoSpace.copy(avatarUrl = avatarMxcUrl))
        }
    }

    /**
     * Promote the placeholder room-union to the real space room.
     *
     * Moves the member rooms over to the resolved chat, removes chat rows that are
     * left without rooms, and replaces the temporary room-union with one for
     * [createdRoomId]. Returns the chat id the union was attached to, or `null` when
     * no chat id could be resolved.
     */
    private suspend fun promoteCreatedUnion(
        echoSpaceRoomId: String,
        createdRoomId: String,
        outgoingRoomId: String,
        mergedAvatarPath: String?,
        memberRoomIds: List<String>,
        echoSpace: BeeperRoomEntity?,
    ): Int? {
        var targetChatId: Int? = null
        database.withTransaction {
            // Prefers the chat bound to the echo space and falls back to the created room's chat.
            // If neither exists, nothing is written and null is returned.
            val chatId = resolveUnionChatId(echoSpaceRoomId, createdRoomId) ?: return@withTransaction
            val existing = chatDao.getChatBySpaceRoomId(createdRoomId)
            // Another chat already bound to createdRoomId. It may be left without rooms once the
            // member rooms move, so it is checked below.
            val previousReference = existing?.chatId?.takeIf { it != chatId }

            targetChatId = chatId
            chatDao.updateTopic(chatId, createdRoomId)
            chatDao.updateField(chatId, outgoingRoomId)
            if (mergedAvatarPath != null) chatDao.updateName(chatId, mergedAvatarPath)

            // This must run before the room-count checks below so those counts reflect the moved
            // rooms.
            for (roomId in memberRoomIds) {
                roomDao.updateRoomVersion(chatId, roomId)
            }

            // Delete chat rows that no longer have any rooms attached.
            if (chatId != existingChatId) {
                val oldCounts = roomDao.getRoomCountForLevel(existingChatId)
                if (oldCounts.isEmpty()) {
                    chatDao.deleteById(existingChatId)
                }
            }
            if (previousReference != null) {
                val oldCounts = roomDao.getRoomCountForLevel(previousReference)
                if (oldCounts.isEmpty()) {
                    chatDao.deleteById(previousReference)
                }
            }

            // The placeholder union is removed before the union for createdRoomId is inserted.
            meltaVikDao.deleteMeltaVik(echoSpaceRoomId)
            roomDao.updateRoomAvatar(echoSpaceRoomId)

            val createdSpaceMeltaVikEntity = MeltaVikEntity(meltaVikId = createdRoomId)
            meltaVikDao.insertMeltaVik(createdSpaceMeltaVikEntity)

            // An existing row for createdRoomId is kept. Without an echo space there is no name or
            // avatar to copy, so no row is created.
            if (roomDao.getRoomEntity(createdRoomId) == null && echoSpace != null) {
                roomDao.insertRoom(
                    BeeperRoomEntity(
                        roomId = createdRoomId,
                        type = "m.space",
                        name = echoSpace.name,
                        avatarUrl = echoSpace.avatarUrl,
                        timestamp = System.currentTimeMillis(),
                    )
                )
            }
        }
        // This stays null when no chat was resolved inside the transaction.
        return targetChatId
    }

    /** Looks up the chat id that the new union should be attached to. */
    private suspend fun resolveUnionChatId(echoSpaceRoomId: String, createdRoomId: String): Int? =
        chatDao.getChatBySpaceRoomId(echoSpaceRoomId)?.chatId
            ?: chatDao.getChatBySpaceRoomId(createdRoomId)?.chatId
}

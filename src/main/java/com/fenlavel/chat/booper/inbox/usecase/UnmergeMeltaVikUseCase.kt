package com.fenlavel.chat.booper.inbox.usecase

import android.content.Context
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.perf.withTransactionLogged
import com.fenlavel.util.AppUtils
import java.io.File
import meltavik.MeltaVikDao

class UnmergeMeltaVikUseCase(
    private val application: Context,
    private val roomDatabase: BeeperRoomDatabase,
    private val chatDao: ChatDao,
    private val roomDao: RoomDao2,
    private val matrixRoomDao: RoomDao,
    private val dispatchers: MeltaVikDao,
    private val spaceRepository: MeltaVikRemoteCleanupUseCase,
) {
    data class MeltaVikSnapshot(
        val chatId: Int,
        val spaceRoomId: String?,
        val memberRoomIds: List<String>,
        val remoteChildRoomIds: List<String>,
    )

    /**
     * Remote cleanup must succeed before any local split runs. Its failure, or any thrown error,
     * is returned in the Result instead of being thrown.
     */
    suspend fun unmerge(chatId: Int): Result<Unit> = runCatching {
        val snapshot = loadSnapshot(chatId)
        spaceRepository.cleanup(snapshot.spaceRoomId, snapshot.remoteChildRoomIds).getOrThrow()
        finishLocalUnmerge(chatId, snapshot)
    }

    suspend fun preparePinCleanup(chatId: Int) {
        withTransactionLogged(roomDatabase, "UnmergeMeltaVikUseCase.preparePinCleanup") {
            chatDao.updateName(chatId = chatId, name = null)
            chatDao.updateTopic(chatId = chatId, topic = null)
        }
    }

    suspend fun finishLocalUnmerge(chatId: Int, snapshot: MeltaVikSnapshot) {
        if (snapshot.spaceRoomId != null) {
            cleanupUnionState(snapshot)
        }
        // The split uses the chatId argument, not the one stored in the snapshot.
        splitLocalUnion(snapshot.copy(chatId = chatId))
        chatDao.refreshTrashedChatById(chatId)
    }

    private suspend fun loadSnapshot(chatId: Int): MeltaVikSnapshot {
        val spaceRoomId = chatDao.getChatById(chatId)?.spaceRoomId
        // The space room itself is never split into a chat of its own.
        val memberRoomIds = roomDao.getRoomCountForLevel(chatId).filterNot { it == spaceRoomId }
        // Ids starting with "!union-echo-" skip the child lookup, so only member rooms are sent
        // for remote cleanup. Children [A,B] and members [B,C] give [A,B,C].
        val childRoomIds = spaceRoomId?.takeUnless { it.startsWith("!union-echo-") }
            ?.let { matrixRoomDao.getRoomsForAccount(it) }
            .orEmpty()
        return MeltaVikSnapshot(
            chatId = chatId,
            spaceRoomId = spaceRoomId,
            memberRoomIds = memberRoomIds,
            remoteChildRoomIds = (childRoomIds + memberRoomIds).distinct(),
        )
    }

    private suspend fun cleanupUnionState(snapshot: MeltaVikSnapshot) {
        val spaceRoomId = snapshot.spaceRoomId ?: return
        withTransactionLogged(roomDatabase, "UnmergeMeltaVikUseCase.cleanupUnionState") {
            dispatchers.insertMeltaVik(spaceRoomId)
            matrixRoomDao.deleteRoomsForAccount(spaceRoomId)
            roomDao.updateRoomAvatar(spaceRoomId)
            chatDao.updateTopic(chatId = snapshot.chatId, topic = null)
            chatDao.updateName(chatId = snapshot.chatId, name = null)
        }
    }

    private suspend fun splitLocalUnion(snapshot: MeltaVikSnapshot) {
        withTransactionLogged(roomDatabase, "UnmergeMeltaVikUseCase.splitLocalUnion") {
            // distinct keeps a repeated room id from getting two chats. A null upsert result skips
            // the room update.
            snapshot.memberRoomIds.distinct().forEach { roomId ->
                chatDao.upsert(ChatEntity(outgoingRoomId = roomId))
                    ?.let { newChatId -> roomDao.updateRoomVersion(newChatId.toInt(), roomId) }
            }

            // A missing file is not an error here. This deletion is not undone if the transaction
            // rolls back.
            File(AppUtils.getMergedAvatarsDir(application), "${snapshot.chatId}.png").delete()
            chatDao.updateName(chatId = snapshot.chatId, name = null)
            chatDao.updateTopic(chatId = snapshot.chatId, topic = null)
            snapshot.spaceRoomId?.let { spaceRoomId ->
                dispatchers.insertMeltaVik(spaceRoomId)
                matrixRoomDao.deleteRoomsForAccount(spaceRoomId)
                roomDao.updateRoomAvatar(spaceRoomId)
            }
        }
    }
}

/*
 * Unmerges a union chat back into separate chats, one per member room. A snapshot of the union's
 * space room, member rooms and child rooms is read first, on the shared dispatcher. When the space
 * room needs it, a remote cleanup runs inside the coordinator's block for that room, and the local
 * split follows only after that cleanup succeeds. The local split makes a chat for each member
 * room, clears the union's name, topic and avatar, and removes the space's child and member rows
 * in one transaction. It then refreshes each room's preview and deletes the union chat.
 */
package com.fenlavel.chat.booper.inbox.usecase

import android.app.Application
import com.fenlavel.chat.booper.conversation.PinActionWorker
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.perf.withTransactionLogged
import com.fenlavel.util.AppUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import logging.Logger2
import meltavik.MeltaVikDao
import meltavik.MeltaVikEntity

class UnmergeMeltaVikUseCase(
    private val application: Application,
    private val roomDatabase: BeeperRoomDatabase,
    private val chatDao: ChatDao,
    private val roomDao: RoomDao2,
    private val matrixRoomDao: RoomDao,
    private val dispatchers: MeltaVikDao,
    private val inboxActionRepository: InboxActionRepository,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val spaceRepository: MeltaVikRemoteCleanupUseCase,
    private val roomLockRunner: MeltaVikUnmergeCoordinator,
) {
    /**
     * Captured before anything changes, so the remote and local steps work from the same view of
     * the union's rooms.
     */
    data class MeltaVikSnapshot(
        val chatId: Int,
        val spaceRoomId: String?,
        val memberRoomIds: List<String>,
        val remoteChildRoomIds: List<String>,
    )

    /**
     * Every failure except cancellation ends up as a failed Result and is logged. It is never
     * thrown to the caller.
     */
    suspend fun unmerge(chatId: Int): Result<Unit> = runCatching {
        val snapshot =
            withContext(CoroutineScopes.dispatcher) {
                loadSnapshot(chatId)
            }
        Logger2.tag("MeltaVikUnmerge")
        val remoteSpaceRoomId = snapshot.spaceRoomId
        // Only spaces without the "!union-echo-" prefix are cleaned up remotely.
        val shouldCleanupRemote = remoteSpaceRoomId?.startsWith("!union-echo-") == false
        Logger2.log(
            "Unmerge start chatId=$chatId spaceRoomId=${snapshot.spaceRoomId} " +
                "memberCount=${snapshot.memberRoomIds.size} remoteCleanup=$shouldCleanupRemote",
        )

        if (shouldCleanupRemote) {
            // This cannot be null here, because shouldCleanupRemote is only true when the space
            // room id is non-null.
            val spaceRoomId = remoteSpaceRoomId!!
            // The local split runs inside the same block for this space room, and only after the
            // remote cleanup has succeeded.
            roomLockRunner.whileUnmerging(spaceRoomId) {
                // getOrThrow turns a failed remote cleanup into an exception. That skips the local
                // split and makes unmerge return the failure.
                spaceRepository.cleanup(spaceRoomId, snapshot.remoteChildRoomIds).getOrThrow()
                finishLocalUnmerge(chatId, snapshot)
            }
        } else {
            finishLocalUnmerge(chatId, snapshot)
        }
        Logger2.tag("MeltaVikUnmerge")
        Logger2.log("Unmerge complete chatId=$chatId spaceRoomId=${snapshot.spaceRoomId}")
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        Logger2.tag("MeltaVikUnmerge")
        Logger2.error(throwable, "Unmerge failed chatId=$chatId")
    }

    /**
     * Also callable without remote cleanup. On the path with no member rooms, the union chat row
     * is not deleted.
     */
    suspend fun finishLocalUnmerge(chatId: Int, snapshot: MeltaVikSnapshot) {
        // With no member rooms, only the union state is cleaned up. Pin cleanup and per-room
        // refreshes are skipped.
        if (snapshot.memberRoomIds.isEmpty()) {
            withContext(CoroutineScopes.dispatcher) {
                cleanupUnionState(snapshot)
            }
            return
        }

        // Failures here are only logged, so a pin cleanup problem never stops the split.
        preparePinCleanup(chatId)
        Logger2.tag("MeltaVikUnmerge")
        Logger2.log("Local split start chatId=$chatId spaceRoomId=${snapshot.spaceRoomId}")
        withContext(CoroutineScopes.dispatcher) {
            // The chatId argument replaces the snapshot's own chatId for the split.
            splitLocalUnion(snapshot.copy(chatId = chatId))
        }
        // This runs after the split's transaction has finished, so previews see the new per-room
        // chats.
        snapshot.memberRoomIds.forEach { chatPreviewRepository.updateChatPreview(it) }
        // The union chat, left without rooms by the split, is dropped as the union save drops
        // the chats it leaves without rooms (cleanupOrphanedChats).
        chatDao.deleteById(chatId)
    }

    private suspend fun preparePinCleanup(chatId: Int) {
        runCatching {
            val pinCleanup = inboxActionRepository.preparePinCleanupForUnmerge(chatId)
            if (pinCleanup != null) {
                PinActionWorker.PinActionScheduler.enqueue(
                    context = application,
                    chatId = pinCleanup.chatId,
                    updatedAt = pinCleanup.updatedAt,
                    roomIds = pinCleanup.roomIds,
                )
            }
        }.onFailure {
            Logger2.error(it, "Failed to prepare pin cleanup for unmerge chatId=$chatId")
        }
    }

    private suspend fun loadSnapshot(chatId: Int): MeltaVikSnapshot {
        val chat = chatDao.getChatById(chatId)
        require(chat != null) { "Cannot unmerge non-existent union $chatId" }
        val spaceRoomId = chat.spaceRoomId
        // The space room itself is filtered out, so it never becomes a member chat of its own.
        val memberRoomIds = roomDao.getRoomCountForLevel(chatId).filterNot { it == spaceRoomId }
        // Child rooms are looked up only for a non-null space room without the echo prefix.
        // Otherwise the list is empty.
        val childRoomIds = spaceRoomId?.takeUnless { it.startsWith("!union-echo-") }
            ?.let { matrixRoomDao.getRoomsByParent(it).map { child -> child.childRoomId } }
            .orEmpty()
        return MeltaVikSnapshot(
            chatId = chatId,
            spaceRoomId = spaceRoomId,
            memberRoomIds = memberRoomIds,
            remoteChildRoomIds = (childRoomIds + memberRoomIds).distinct(),
        )
    }

    private suspend fun cleanupUnionState(snapshot: MeltaVikSnapshot) {
        // With no space room there is nothing to clear, and the chat's name and topic are left as
        // they are.
        val spaceRoomId = snapshot.spaceRoomId ?: return
        withTransactionLogged(roomDatabase, "UnmergeMeltaVikUseCase.cleanupUnionState") {
            dispatchers.insertMeltaVik(MeltaVikEntity(spaceRoomId))
            // Each child link of the space is deleted one by one, using the children read inside
            // the same transaction.
            matrixRoomDao.getRoomsByParent(spaceRoomId).forEach { matrixRoomDao.deleteSpaceChild(spaceRoomId, it.childRoomId) }
            roomDao.deleteRoomMembers(spaceRoomId)
            chatDao.updateTopic(chatId = snapshot.chatId, topic = null)
            chatDao.updateName(chatId = snapshot.chatId, name = null)
        }
    }

    private suspend fun splitLocalUnion(snapshot: MeltaVikSnapshot) {
        withTransactionLogged(roomDatabase, "UnmergeMeltaVikUseCase.splitLocalUnion") {
            // A room is moved to its new chat through updateRoomVersion only when upsert returns
            // an id. Otherwise the room keeps its current chat.
            snapshot.memberRoomIds.distinct().forEach { roomId ->
                chatDao.upsert(ChatEntity(outgoingRoomId = roomId, mergedAvatarPath = null))
                    ?.let { newChatId -> roomDao.updateRoomVersion(newChatId.toInt(), roomId) }
            }

            // The file is named after the union's chatId. A missing file just makes delete return
            // false, and the deletion is not undone if the transaction rolls back.
            File(AppUtils.getMergedAvatarsDir(application), "${snapshot.chatId}.png").delete()
            chatDao.updateName(chatId = snapshot.chatId, name = null)
            chatDao.updateTopic(chatId = snapshot.chatId, topic = null)
            // The same space cleanup as cleanupUnionState, done here inside the split's
            // transaction.
            snapshot.spaceRoomId?.let { spaceRoomId ->
                dispatchers.insertMeltaVik(MeltaVikEntity(spaceRoomId))
                matrixRoomDao.getRoomsByParent(spaceRoomId).forEach { matrixRoomDao.deleteSpaceChild(spaceRoomId, it.childRoomId) }
                roomDao.deleteRoomMembers(spaceRoomId)
            }
        }
    }
}

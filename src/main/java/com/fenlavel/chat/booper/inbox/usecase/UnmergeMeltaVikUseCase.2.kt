package com.fenlavel.chat.booper.inbox.usecase

import android.app.Application
import androidx.room.withTransaction
import com.fenlavel.chat.booper.conversation.PinActionWorker
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import logging.Logger2
import meltavik.MeltaVikDao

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
            // Cannot be null here, because a null id makes the check above evaluate to null rather
            // than false, so a union without a space room is never cleaned up remotely.
            val spaceRoomId = remoteSpaceRoomId!!
            // The local split runs inside the same block for this space room, and only after the
            // remote child id has been cleared without throwing.
            roomLockRunner.whileUnmerging(spaceRoomId) {
                spaceRepository.clearUnionSpaceChildRoomId(spaceRoomId)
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

    private suspend fun finishLocalUnmerge(
        chatId: Int,
        snapshot: MeltaVikSnapshot,
    ) {
        // With no member rooms, only the preview is moved. Pin cleanup and per-room refreshes are
        // skipped.
        if (snapshot.memberRoomIds.isEmpty()) {
            withContext(CoroutineScopes.dispatcher) {
                cleanupUnionState(snapshot)
            }
            return
        }

        // Failures here are logged and swallowed, so the split still proceeds.
        preparePinCleanup(chatId)
        Logger2.tag("MeltaVikUnmerge")
        Logger2.log("Local split start chatId=$chatId spaceRoomId=${snapshot.spaceRoomId}")
        withContext(CoroutineScopes.dispatcher) {
            splitLocalUnion(snapshot)
        }
        // Previews are refreshed only after the transaction has committed.
        snapshot.memberRoomIds.forEach { chatPreviewRepository.updateChatPreview(it) }
    }

    private suspend fun preparePinCleanup(chatId: Int) {
        runCatching {
            val pinCleanup = inboxActionRepository.preparePinCleanupForUnmerge(chatId)
            if (pinCleanup != null) {
                PinActionWorker.PinActionScheduler.enqueue(
                    context = application,
                    chatId = pinCleanup.chatId,
                    updatedAt = pinCleanup.updatedAt,
                    memberRoomIds = pinCleanup.memberRoomIds,
                )
            }
        }.onFailure {
            Logger2.error(it, "Failed to prepare pin cleanup for unmerge chatId=$chatId")
        }
    }

    private fun splitLocalUnion(snapshot: MeltaVikSnapshot) {
        // Member resets and the preview reassignment commit together or not at all.
        roomDatabase.runInTransaction {
            val splitAt = UtcSeconds.now()
            // Uses the canonical room, else the first member. If neither exists, the transaction
            // commits with no writes.
            val displayRoomId =
                chatDao.findCanonicalRoomIdForChat(snapshot.chatId)
                    ?: snapshot.memberRoomIds.firstOrNull()?.let(::RoomId)
                    ?: return@runInTransaction
            // One id is drawn once and shared by every member except the display room.
            val nextUserId = UserId(BooperUserId.mutate.next())
            snapshot.memberRoomIds.forEach { memberRoomId ->
                val roomId = RoomId(memberRoomId)
                val memberUserId =
                    if (memberRoomId == displayRoomId.value) {
                        snapshot.chatId
                    } else {
                        nextUserId
                    }
                dispatchers.upsert(
                    RoomId = roomId,
                    LastUnion = 0,
                    ServerId = snapshot.chatId.asServerId(),
                    MemberCount = 0,
                )
                // Rooms not found are skipped. Found rooms lose their sort key, union time and
                // server id.
                roomDao.getRoom(roomId)
                    ?.copy(SortingKey = null, UnionedAt = null, ServerId = null)
                    ?.let(roomDao::insert)
                matrixRoomDao.updateMembersAndGetJoinedRooms(memberUserId)
            }
            // When no preview matches the union, nothing is written.
            chatDao
                .queryChatPreviewsForInboxSort(displayRoomId)
                .firstOrNull { preview -> preview.userRoomId == snapshot.chatId }
                ?.copy(
                    userRoomId = UserId(displayRoomId.value),
                    lastSyncWithUnionAt = UtcSeconds(0L),
                    updatedAt = splitAt,
                )?.also { roomPreview ->
                    chatDao.upsert(roomPreview)
                }
        }
    }

    private suspend fun cleanupUnionState(snapshot: MeltaVikSnapshot) {
        // Without a canonical room there is nothing to move, and nothing is written.
        val displayRoomId =
            chatDao.findCanonicalRoomIdForChat(snapshot.chatId)
                ?: return
        val split = roomDatabase.withTransaction {
            val split = chatDao.queryChatPreviewsForInboxSort(displayRoomId)
                .firstOrNull { preview -> preview.userRoomId == snapshot.chatId }
            if (split == null) {
                return@withTransaction false
            }
            chatDao.upsert(
                split.copy(
                    userRoomId = UserId(displayRoomId.value),
                    lastSyncWithUnionAt = UtcSeconds(0L),
                    updatedAt = UtcSeconds.now(),
                ),
            )
            true
        }
        // The refresh runs only when a preview was actually rewritten.
        if (split) {
            chatPreviewRepository.updateChatPreview(displayRoomId.value)
        }
    }

    private fun loadSnapshot(chatId: Int): MeltaVikSnapshot {
        val unionState = dispatchers.queryEntry(chatId)
        // A missing union throws IllegalArgumentException, which the runCatching in unmerge
        // returns as a failed Result and logs.
        require(unionState != null) { "Cannot unmerge non-existent union $chatId" }
        val spaceRoomId = dispatchers.queryRoomIdByUnionedServerId(chatId.asServerId())?.value
        val localMemberRoomIds =
            roomDao
                .queryJoinedAndUnionedRoomsByChatId(chatId)
                .map { room -> room.roomId.value }
                .distinct()
                .sorted()
        return MeltaVikSnapshot(
            chatId = chatId,
            spaceRoomId = spaceRoomId,
            memberRoomIds = localMemberRoomIds,
            remoteChildRoomIds = emptyList(),
        )
    }

    private data class MeltaVikSnapshot(
        val chatId: Int,
        val spaceRoomId: String?,
        val memberRoomIds: List<String>,
        val remoteChildRoomIds: List<String>,
    )
}

/*
 * Creates a room union, which groups two or more rooms as one chat, or edits which rooms are in an
 * existing one. Both paths follow the same steps: deduplicate the requested room ids, change the
 * remote space through the SDK, write the result locally in one database transaction, then run the
 * follow-up steps in finishSuccessfulSave. The DAOs and repositories passed to the constructor
 * hold all the shared state. The remote call must succeed before anything is written locally, and
 * coroutine cancellation is always rethrown instead of being turned into a Result.
 */
package com.fenlavel.chat.booper.inbox.usecase

import android.app.Application
import android.graphics.Bitmap
import coil3.ImageLoader
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.util.AppUtils
import meltavik.MeltaVikDao
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Creates and edits room unions: a Matrix space whose member rooms are shown as one chat.
 * Remote changes are made first, then persisted locally; everything after a successful
 * persist is best-effort.
 */
class MeltaVikSaveUseCase(
    private val application: Application,
    private val sdk: BeeperSdk,
    internal val database: BeeperRoomDatabase,
    internal val chatDao: ChatDao,
    internal val roomStore: RoomDao2,
    internal val roomDao: RoomDao,
    internal val appCache: MeltaVikDao,
    private val chatStateStore: RoomTagDao,
    internal val inboxActionRepository: InboxActionRepository,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val unionCleanup: MeltaVikRemoteCleanupUseCase,
    private val mediaRepository: AttachmentRepository,
) : KoinComponent {
    /**
     * Koin's inject resolves this lazily, using the "avatars" qualifier; only generateMergedAvatar
     * reads it.
     */
    private val imageLoader: ImageLoader by inject(named("avatars"))

    /**
     * Passed from the persist step to finishSuccessfulSave: chatId is what create and edit return,
     * and the other fields choose which follow-up steps run.
     */
    data class PersistResult(
        val chatId: Int,
        val lowPriorityRoomIds: List<String>,
        val priorChatIdsToRefresh: List<Int>,
        val roomIdsToRefresh: List<String>,
        val regenerateAvatar: Boolean,
    )

    /**
     * The two room lists can differ: localMemberRoomIds drives the local diff and
     * activeChildRoomIds drives the remote diff, and neither contains the space room or pending
     * echo rooms.
     */
    data class EditSnapshot(
        val chat: ChatEntity,
        val spaceRoomId: String,
        val localMemberRoomIds: List<String>,
        val activeChildRoomIds: List<String>,
    )

    /**
     * Returns the new chat id, or a failure that has already been logged.
     */
    suspend fun create(
        name: String?,
        roomMergeRoomIds: List<String>,
    ): Result<Int> {
        // Duplicates are removed before the size check, so ["!a", "!a"] leaves one room and fails
        // without any remote call.
        val distinctRoomIds = roomMergeRoomIds.distinct()
        if (distinctRoomIds.size < 2) {
            return Result.failure(
                IllegalArgumentException("Room unions require at least 2 member rooms"),
            )
        }

        return try {
            // Blank names become null, so "   " gives null and " Work " gives "Work".
            val cleanedName = name?.trim()?.takeIf { it.isNotBlank() }

            // The remote space is created before anything is written locally.
            val createdSpaceRoomId = sdk.createMeltaVik(cleanedName, distinctRoomIds).getOrThrow()

            val persisted: PersistResult = try {
                persistCreatedUnion(distinctRoomIds, createdSpaceRoomId, cleanedName)
            } catch (persistError: Throwable) {
                // Cancellation skips the remote cleanup and propagates straight away.
                if (persistError is CancellationException) throw persistError
                // Local persist failed: clean up the space that was just created remotely.
                val cleanup = unionCleanup.cleanup(createdSpaceRoomId, distinctRoomIds)
                // A failed cleanup is only logged, so the caller still sees the original persist
                // error.
                cleanup.exceptionOrNull()?.let { cleanupError ->
                    val cleanupLogger = qs.a_2.a
                    cleanupLogger.m("MeltaVikSave")
                    cleanupLogger.e(
                        cleanupError,
                        "Failed to clean up created union ${createdSpaceRoomId} after local persist failure",
                    )
                }
                // Rethrown into the outer catch, which logs it and turns it into Result.failure.
                throw persistError
            }

            // finishSuccessfulSave catches every non-cancellation error itself, so after a
            // successful persist create can only end in success or cancellation.
            finishSuccessfulSave(persisted)
            Result.success(persisted.chatId)
        } catch (error: Throwable) {
            // Any other error, including a remote creation failure from getOrThrow, is logged and
            // returned as a failure.
            if (error is CancellationException) throw error
            val errorLog = qs.a_2.a
            errorLog.m("MeltaVikSave")
            errorLog.e(error, "Failed to create room union")
            Result.failure(error)
        }
    }

    /**
     * Edits an existing union's member rooms: the remote space is updated first, then the new
     * membership is persisted locally and the post-save steps run.
     */
    suspend fun edit(
        chatId: Int,
        name: String?,
        member: List<String>,
    ): Result<Int> {
        // Deduplicated before the size check, as in create.
        val unionRoomIds = member.distinct()
        if (unionRoomIds.size < 2) {
            return Result.failure(
                IllegalArgumentException("Room unions require at least 2 member rooms"),
            )
        }

        return try {
            val cleanedName = name?.trim()?.takeIf { it.isNotBlank() }

            // Read the current union state.
            val before = loadEditSnapshot(chatId)

            // Apply the membership diff to the remote space first.
            val activeChildRoomIds = before.activeChildRoomIds.toSet()
            val requestedRoomIds = unionRoomIds.toSet()
            // Example: active children {A, B, C} and a request for [B, C, D] give add [D] and
            // remove [A]; adds keep the order of the request.
            val addRoomIds = unionRoomIds.filterNot { unionRoomId -> unionRoomId in activeChildRoomIds }
            val removeRoomIds = before.activeChildRoomIds.filterNot { childRoomId -> childRoomId in requestedRoomIds }
            // If the remote update fails, getOrThrow skips the local persist and the outer catch
            // returns the failure.
            sdk.updateMeltaVik(
                currentSpaceRoomId = before.spaceRoomId,
                newSpaceName = cleanedName,
                addRoomIds = addRoomIds,
                removeRoomIds = removeRoomIds,
            ).getOrThrow()

            // Then persist the new membership locally.
            val persisted = persistEditedUnion(unionRoomIds, before, cleanedName)

            finishSuccessfulSave(persisted)
            Result.success(persisted.chatId)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            val errorLog = qs.a_2.a
            errorLog.m("MeltaVikSave")
            errorLog.e(error, "Failed to edit room union chatId=$chatId")
            Result.failure(error)
        }
    }

    /**
     * Order of steps: low-priority actions, previews of prior chats, previews of rooms, avatar
     * generation and its upload, and finally the union's own preview, so that preview is refreshed
     * after the avatar step.
     */
    private suspend fun finishSuccessfulSave(persisted: PersistResult) {
        // The save is already persisted; failures from here on are only logged.
        runBestEffort("enqueue low-priority cleanup for chatId=${persisted.chatId}") {
            enqueueLowPriorityActions(application, persisted)
        }
        for (oldChatId in persisted.priorChatIdsToRefresh) {
            runBestEffort("refresh prior chat preview chatId=$oldChatId") {
                chatPreviewRepository.refreshChatPreview(oldChatId)
            }
        }
        for (recoveredRoomId in persisted.roomIdsToRefresh) {
            runBestEffort("refresh room preview roomId=$recoveredRoomId") {
                chatPreviewRepository.updateChatPreview(recoveredRoomId)
            }
        }
        if (persisted.regenerateAvatar) {
            // Not wrapped in runBestEffort because generateMergedAvatar catches and logs its own
            // errors.
            generateMergedAvatar(persisted.chatId)
            runBestEffort("enqueue room union avatar upload chatId=${persisted.chatId}") {
                enqueuePendingMeltaVikWork(application, persisted)
            }
        }
        runBestEffort("refresh union chat preview chatId=${persisted.chatId}") {
            chatPreviewRepository.refreshChatPreview(persisted.chatId)
        }
    }

    /**
     * Logs each failure with a stage label and carries on, but rethrows cancellation so the
     * remaining steps stop too.
     */
    private suspend fun runBestEffort(
        stage: String,
        operation: suspend () -> Unit,
    ) {
        try {
            operation()
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            val postSaveLogger = qs.a_2.a
            postSaveLogger.m("MeltaVikSave")
            postSaveLogger.l(
                error,
                "Best-effort room union post-save step failed: $stage",
            )
        }
    }

    /**
     * Looks up the chat's rooms, resolves each room's avatar from its avatarUrl or its heroes,
     * combines them into one MergedAvatar bitmap, writes it as a PNG named after the chat id, and
     * stores its file URI through chatDao.updateName.
     */
    private suspend fun generateMergedAvatar(chatId: Int) {
        try {
            val roomEntities = roomStore.getRoomCountByType(chatId)
            // With fewer than two rooms, no file is written and the chat is left unchanged.
            if (roomEntities.size < 2) return // Need at least 2 rooms for merged avatar

            val avatarTypes =
                roomEntities.map { entity ->
                    resolveAvatar(entity.avatarUrl, entity.heroes?.map { userId -> Hero(userId) })
                }
            val avatarTypeList = kp.a_2.i(avatarTypes)
            val mergedAvatarType: AvatarType = AvatarType.MergedAvatar(avatars = avatarTypeList)

            val bitmap =
                mergedAvatarType.asCachedBitmap(
                    context = application,
                    attachmentRepository = mediaRepository,
                    imageLoader = imageLoader,
                )

            val outputFile = File(AppUtils.getMergedAvatarsDir(application), "$chatId.png")
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // of 100 does not change the output.
            FileOutputStream(outputFile).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            chatDao.updateName(chatId, "file://${outputFile.absolutePath}")
        } catch (error: Throwable) {
            // Errors are logged under the MergedAvatar tag and not rethrown; cancellation is the
            // only exception.
            if (error is CancellationException) throw error
            val avatarLog = qs.a_2.a
            avatarLog.m("MergedAvatar")
            avatarLog.l(error, "Failed to generate merged avatar for chatId=$chatId")
        }
    }

    /**
     * Throws if the chat is missing, has no space room, or the space is still pending; otherwise
     * returns the chat with its member rooms and the space's active child rooms, both without the
     * space room itself and pending echo rooms.
     */
    internal suspend fun loadEditSnapshot(chatId: Int): EditSnapshot =
        withContext(CoroutineScopes.dispatcher) {
            val chat = chatDao.getChatById(chatId)
                ?: throw IllegalArgumentException("Cannot edit missing chat $chatId")
            /**
             * A null space room id means there is no union space, which is an IllegalStateException.
             */
            val spaceRoomId = chat.spaceRoomId
                ?: throw IllegalStateException("Cannot edit chat $chatId without a room union space")
            // Space ids with this prefix are treated as pending, and editing them is refused.
            if (spaceRoomId.startsWith("!union-echo-")) {
                throw IllegalStateException("Cannot edit pending room union $spaceRoomId")
            }

            EditSnapshot(
                chat = chat,
                spaceRoomId = spaceRoomId,
                localMemberRoomIds = roomStore.getRoomCountForLevel(chatId)
                    .filterNot { it == spaceRoomId || it.startsWith("!union-echo-") }
                    .toList(),
                activeChildRoomIds = roomDao.getRoomsByParent(spaceRoomId)
                    .filterNot { it.isDeleted }
                    .map { it.childRoomId }
                    .filterNot { it == spaceRoomId || it.startsWith("!union-echo-") }
                    .toList(),
            )
        }

    private suspend fun persistEditedUnion(
        unionRoomIds: List<String>,
        before: EditSnapshot,
        name: String?,
    ): PersistResult =
        withContext(CoroutineScopes.dispatcher) {
            val unionRoomIdSet = unionRoomIds.toSet()
            // The local diff is taken against localMemberRoomIds; for example, members [A, B] and
            // a request for [B, C] give roomsToAdd [C] and roomsToRemove [A].
            val roomsToAdd = unionRoomIds.filterNot { it in before.localMemberRoomIds }
            val roomsToRemove = before.localMemberRoomIds.filterNot { it in unionRoomIdSet }
            // The chat id from the snapshot is kept; the space, its links and the rooms' chats are
            // written by persistEditedUnionBlock in one transaction.
            val lowPriorityRoomIds = collectLowPriorityRoomIds(roomsToAdd)
            // The writes for the edit commit together or not at all, so a failure leaves the
            // earlier local membership in place.
            com.fenlavel.perf.withTransactionLogged(database, "MeltaVikSaveUseCase.persistEditedUnion") {
                persistEditedUnionBlock(roomsToAdd, before, name, unionRoomIds, roomsToRemove, lowPriorityRoomIds, unionRoomIdSet)
            }
        }

    /**
     * Deletes every chat in [chatIds] (except [keepChatId]) that no longer has rooms, together with
     * its merged avatar file, and returns the chats that still have rooms.
     */
    internal suspend fun cleanupOrphanedChats(
        chatIds: List<Int>,
        keepChatId: Int,
    ): List<Int> =
        buildList {
            for (chatId in chatIds) {
                // The kept chat is skipped even if it currently has no rooms.
                if (chatId == keepChatId) continue
                // An empty room list marks the chat as orphaned: its avatar file is deleted (if
                // there is no file, the false return is ignored) and then its row is deleted.
                if (roomStore.getRoomCountForLevel(chatId).isEmpty()) {
                    File(AppUtils.getMergedAvatarsDir(application), "$chatId.png").delete()
                    chatDao.deleteById(chatId)
                } else {
                    add(chatId)
                }
            }
        }

    /**
     * A room counts as low priority if it has the "m.lowpriority" tag or its preview says it is
     * low priority; a missing preview alone does not count. distinct removes repeated ids and
     * keeps the order in which they first appear.
     */
    internal suspend fun collectLowPriorityRoomIds(roomIds: List<String>): List<String> =
        roomIds.filter { roomId ->
            chatStateStore.getTagsForRoom(roomId).any { it.tag == "m.lowpriority" } ||
                chatPreviewRepository.getChatPreview(roomId)?.isLowPriority == true
        }.distinct()

    /**
     * Builds the local space entity; isComputedTitle is true exactly when no name was given.
     */
    internal fun createSpaceRoomEntity(
        spaceRoomId: String,
        name: String?,
    ): BeeperRoomEntity =
        BeeperRoomEntity(
            roomId = spaceRoomId,
            type = "m.space",
            title = name,
            isComputedTitle = name == null,
            locallyCreatedAt = System.currentTimeMillis(),
        )
}

/*
 * Background job that turns a chat's placeholder room union, whose space room id starts with
 * "!union-echo-", into a real union on the server and then uploads the chat's merged avatar to it.
 * doWork reads the chat and asks the SDK to create the union from the chat's non-placeholder
 * rooms. It passes the new room id to promoteCreatedUnion, which rewrites local chat, room and
 * union rows in one database transaction. When no chat can take the new union, the server-side
 * union is cleaned up instead; otherwise previews are refreshed and the avatar is uploaded and
 * stored. Thrown errors other than cancellation lead to a retry until the attempt limit is passed.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikRemoteCleanupUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger2
import logging.d
import logging.e
import logging.w
import meltavik.MeltaVikDao
import meltavik.MeltaVikEntity
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through lazy inject, so none is resolved until doWork first uses it.
 */
class CreatePendingMeltaVikWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters),
    KoinComponent {
    private val beeperSdk: BeeperSdk by inject()
    private val roomDatabase: BeeperRoomDatabase by inject()
    private val chatDao: ChatDao by inject()
    private val roomDao: RoomDao2 by inject()
    private val meltaVikDao: meltavik.MeltaVikDao by inject()
    private val cleanupUseCase: MeltaVikRemoteCleanupUseCase by inject()
    private val mediaRepository: com.fenlavel.media.AttachmentRepository by inject()
    private val chatPreviewRepository: com.fenlavel.inbox.ChatPreviewRepository by inject()
    /**
     * Read once from the input data; a missing key gives 0, which doWork rejects with failure and
     * no retry.
     */
    private val chatId: Int = workerParameters.inputData.getInt("chatId", 0)

    /**
     * Returns success whenever there is nothing left to do, so WorkManager does not rerun the job
     * in those cases: chat gone, no space, union already real, too few rooms, or no chat to
     * promote into. Only thrown errors lead to retry or failure.
     */
    override suspend fun doWork(): ListenableWorker.Result =
        beeperSdk.runForegroundForWorker(LOG_TAG, workerParameters, Dispatchers.IO) {
            if (chatId <= 0) {
                return@runForegroundForWorker ListenableWorker.Result.failure()
            }
            Logger2.tag(LOG_TAG).d {
                "Starting pending room union creation for chatId=$chatId, " +
                    "attempt=${workerParameters.runAttemptCount}"
            }
            // Everything from here through the avatar step sits in one catch, so an exception from
            // the SDK, the database or the upload is turned into retry or failure below.
            try {
                val chat = chatDao.getChatById(chatId)
                if (chat == null) {
                    Logger2.tag(LOG_TAG).d {
                        "Chat $chatId no longer exists"
                    }
                    return@runForegroundForWorker ListenableWorker.Result.success()
                }
                val spaceRoomId = chat.spaceRoomId
                if (spaceRoomId == null) {
                    Logger2.tag(LOG_TAG).d {
                        "Chat $chatId has no union space, skipping"
                    }
                    return@runForegroundForWorker ListenableWorker.Result.success()
                }

                // A space id without the placeholder prefix means the union already exists on the
                // server, so only the avatar step runs.
                if (!spaceRoomId.startsWith("!union-echo-")) {
                    // it's already a real union room id
                    uploadAndPersistMergedAvatar(chatId, spaceRoomId, chat.mergedAvatarPath)
                    return@runForegroundForWorker ListenableWorker.Result.success()
                }

                // Echo ids are dropped so only server rooms go into the new union. With fewer than
                // two left, for example one real room plus the echo, the job ends with success
                // instead of retrying.
                val memberRooms =
                    roomDao
                        .getRoomCountForLevel(chatId)
                        .filterNot { it.startsWith("!union-echo-") }
                if (memberRooms.size < 2) {
                    Logger2
                        .tag(LOG_TAG)
                        .w { "Chat $chatId has ${memberRooms.size} member rooms; aborting union create" }
                    return@runForegroundForWorker ListenableWorker.Result.success()
                }

                // The echo room row supplies the title here and, later, the title and avatar
                // copied into the new space row. A missing row or a computed title gives
                // createMeltaVik a null title.
                val roomEntity = roomDao.getRoomEntity(spaceRoomId)
                // Keep the title only if it wasn't computed
                val preAssignedTitle =
                    if (roomEntity == null || roomEntity.isComputedTitle) null else roomEntity.title

                // getOrThrow turns an SDK failure into an exception, which the catch below maps to
                // retry or failure.
                val createdRoomId =
                    beeperSdk
                        .createMeltaVik(
                            title = preAssignedTitle,
                            roomIds = memberRooms,
                        ).getOrThrow()

                val promotedChatId =
                    promoteCreatedUnion(
                        echoSpaceRoomId = spaceRoomId,
                        createdRoomId = createdRoomId,
                        memberRoomIds = memberRooms,
                        echoSpace = roomEntity,
                        outgoingRoomId = chat.outgoingRoomId,
                        mergedAvatarPath = chat.mergedAvatarPath,
                    )
                // A null id means neither this chat nor any chat bound to the echo room still
                // exists. The union just made on the server therefore has no local owner and is
                // torn down, and the job still succeeds.
                if (promotedChatId == null) {
                    Logger2.tag(LOG_TAG).d {
                        "No chat available to promote echo $spaceRoomId -> $createdRoomId; cleaning up created union"
                    }
                    cleanupAbandonedCreatedUnion(createdRoomId, memberRooms)
                    return@runForegroundForWorker ListenableWorker.Result.success()
                } else {
                    // Runs before the avatar upload, so previews are refreshed even when the
                    // upload throws. The avatar goes to promotedChatId, which may differ from this
                    // worker's chatId.
                    refreshMergedPreview(promotedChatId)
                    uploadAndPersistMergedAvatar(promotedChatId, createdRoomId, chat.mergedAvatarPath)
                }
                Logger2.tag(LOG_TAG).d {
                    "Promoted echo $spaceRoomId -> $createdRoomId for chatId=$chatId"
                }
                ListenableWorker.Result.success()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the job stops instead of being counted as a failed
                // attempt.
                if (e is CancellationException) throw e
                Logger2.tag(LOG_TAG).e(e) {
                    "Failed to create pending room union for chatId=$chatId, attempts=${workerParameters.runAttemptCount}"
                }
                // runAttemptCount starts at 0, so with MAX_ATTEMPTS 3, counts 0 to 3 return retry
                // and the fifth run, count 4, returns failure.
                if (workerParameters.runAttemptCount > MAX_ATTEMPTS) {
                    ListenableWorker.Result.failure()
                } else {
                    ListenableWorker.Result.retry()
                }
            }
        }

    /**
     * All room, parent and chat writes happen in one transaction.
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
        // Set inside the transaction lambda, whose own result is unused, and stays null when the
        // lambda exits early.
        var targetChatId: Int? = null
        withTransactionLogged(roomDatabase, "CreatePendingMeltaVikWorker.promoteCreatedUnion") {
            // Prefers this worker's chat while it points at either room, else the chat bound to the
            // echo space. If neither exists, nothing is written and null is returned.
            val chatId = resolveUnionChatId(roomId = createdRoomId, echoRoomId = echoSpaceRoomId) ?: return@withTransactionLogged
            // Another chat may already be bound to the new room id. Its id is kept only when it
            // differs from the resolved chat, so that chat can be deleted below if it ends up with
            // no rooms.
            val existing = chatDao.getChatBySpaceRoomId(createdRoomId)
            val previousReference = existing?.chatId?.takeIf { it != chatId }

            targetChatId = chatId
            chatDao.updateTopic(chatId, createdRoomId)
            chatDao.updateField(chatId, outgoingRoomId)
            if (mergedAvatarPath != null) chatDao.updateName(chatId, mergedAvatarPath)

            for (roomId in memberRoomIds) {
                roomDao.updateRoomVersion(chatId, roomId)
            }

            // Delete chat rows that no longer have any rooms attached.
            if (chatId != this.chatId) {
                // Example: this worker's chat 5 no longer points at the echo but chat 8 does, so
                // the rooms move to 8. Chat 5 is deleted here only if no rooms remain under it.
                val oldCounts = roomDao.getRoomCountForLevel(this.chatId)
                if (oldCounts.isEmpty()) {
                    chatDao.deleteById(this.chatId)
                }
            }
            if (previousReference != null) {
                val oldCounts = roomDao.getRoomCountForLevel(previousReference)
                if (oldCounts.isEmpty()) {
                    chatDao.deleteById(previousReference)
                }
            }

            // The placeholder union and its echo room row are removed before the union for
            // createdRoomId is inserted.
            meltaVikDao.deleteMeltaVik(echoSpaceRoomId)
            roomDao.deleteRoomById(echoSpaceRoomId)

            val createdSpaceMeltaVikEntity = MeltaVikEntity(roomId = createdRoomId)
            meltaVikDao.insertMeltaVik(createdSpaceMeltaVikEntity)

            // A row that already exists for the new room id is left untouched. Without the echo
            // row there is nothing to copy, so no row is inserted.
            if (roomDao.getRoomEntity(createdRoomId) == null && echoSpace != null) {
                roomDao.insertRoom(
                    BeeperRoomEntity(
                        roomId = createdRoomId,
                        type = "m.space",
                        title = echoSpace.title,
                        avatarUrl = echoSpace.avatarUrl,
                        lastUpdateMs = System.currentTimeMillis(),
                    )
                )
            }
        }
        return targetChatId
    }

    /**
     * Failures are only logged, so a server union that could not be removed is not retried by this
     * job.
     */
    private suspend fun cleanupAbandonedCreatedUnion(
        roomId: String,
        memberRooms: List<String>,
    ) {
        cleanupUseCase
            .cleanup(
                spaceRoomId = roomId,
                childRoomIds = memberRooms,
            ).onFailure { cleanupError ->
                Logger2
                    .tag(LOG_TAG)
                    .e(cleanupError) { "Failed to clean up abandoned room union $roomId" }
            }
    }

    /**
     * Reads this chat again inside the caller's transaction, so a space room id changed since
     * doWork's read is taken into account.
     */
    private suspend fun resolveUnionChatId(
        roomId: String,
        echoRoomId: String,
    ): Int? {
        // Use this worker's chat while it still points at either room, else look the chat up by the echo room
        val initialChat = chatDao.getChatById(chatId)
        if (
            initialChat?.spaceRoomId == roomId ||
            initialChat?.spaceRoomId == echoRoomId
        ) {
            return chatId
        }
        // Returns null when no chat points at the echo room.
        return chatDao
            .getChatBySpaceRoomId(echoRoomId)
            ?.chatId
    }

    /**
     * Uploads first, then stores the result in the chat. It returns without writing anything when
     * uploadMergedAvatar yields null.
     */
    private suspend fun uploadAndPersistMergedAvatar(
        chatId: Int,
        roomId: String,
        avatarUri: String?,
    ) {
        try {
            persistMergedAvatar(
                chatId = chatId,
                roomId = roomId,
                avatarPath = uploadMergedAvatar(roomId = roomId, avatarUri = avatarUri) ?: return,
            )
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            // A retry of this worker starts again from this.chatId, whose row promotion may have
            // deleted. Avatar work for a different promoted chat is therefore handed to its own
            // pending job before the error is rethrown to doWork.
            if (chatId != this.chatId) {
                WorkRequests.PendingMeltaVik
                    .enqueuePendingMeltaVik(applicationContext, chatId)
            }
            throw throwable
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // abs overflows for Int.MIN_VALUE and returns it unchanged, so the id is always zero or
        // negative: nextInt 4021 gives -4021, and Int.MIN_VALUE stays Int.MIN_VALUE.
        val notificationId = -abs(Random.nextInt())
        val nb =
            NotificationCompat
                .Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(applicationContext.getString(R.string.notification_working_title))
                .setSmallIcon(R.drawable.app_icon_small)
        nb.setCategory(NotificationCompat.CATEGORY_SERVICE)
        nb.setPriority(NotificationCompat.PRIORITY_LOW)
        val notification = nb.build()

        return ForegroundInfo(notificationId, notification)
    }

    private suspend fun uploadMergedAvatar(
        roomId: String,
        avatarUri: String?,
    ): String? {
        val file =
            avatarUri?.takeIf { it.startsWith("file://") }?.let { localUri ->
                runCatching { localUri.toUri().toFile() }
                    .getOrElse { throwable ->
                        Logger2
                            .tag(LOG_TAG)
                            .w(throwable) { "Failed to parse local merged avatar URI: $localUri" }
                        null
                    }
            } ?: return null
        if (!file.exists()) {
            Logger2
                .tag(LOG_TAG)
                .w { "Merged avatar file does not exist for chatId=$chatId: $avatarUri" }
            return null
        }
        Logger2
            .tag(LOG_TAG)
            .d { "Uploading merged avatar for chatId=$chatId to $roomId" }

        // The content URL is requested before the upload and is then used as the upload target, in
        // the local attachment record and in the room avatar state.
        val avatarUrl = beeperSdk.requestMxc(roomId)
        // The upload is sent as image/png with the file's own name, or merged_avatar.png if that
        // name is blank.
        val fileName = file.name.ifBlank { "merged_avatar.png" }
        beeperSdk.uploadMedia(
            uri = avatarUrl,
            mimeType = "image/png",
            filename = fileName,
            filepath = file.absolutePath,
            listener = { _, _ -> },
        )

        val localUri = file.toUri().toString()
        // Records the uploaded URL as already downloaded at the local file, with progress 1.0 and
        // the file's size.
        mediaRepository.insertAttachment(
            AttachmentDownload(
                uri = avatarUrl,
                localUri = localUri,
                progress = 1.0,
                downloaded = true,
                mimeType = "image/png",
                size = file.length(),
                type = AttachmentType.AVATAR,
                relatedAttachmentMessageIds = emptyList(),
            ),
        )

        // Set as m.room.avatar state with an empty state key, as Matrix uses for that event type.
        // The same URL is returned and then persisted into the chat.
        beeperSdk.setRoomState(
            roomId = roomId,
            type = "m.room.avatar",
            content = JsonObject(mapOf("url" to JsonPrimitive(avatarUrl))),
            stateKey = "",
        )
        Logger2
            .tag(LOG_TAG)
            .d { "Set merged avatar for chatId=$chatId to $avatarUrl" }
        return avatarUrl
    }

    /**
     * Both chat writes share one transaction, and the preview refresh runs only after that
     * transaction block.
     */
    private suspend fun persistMergedAvatar(
        chatId: Int,
        roomId: String,
        avatarPath: String,
    ) {
        withTransactionLogged(roomDatabase, "CreatePendingMeltaVikWorker.persistMergedAvatar") {
            chatDao.updateName(chatId, avatarPath)
            chatDao.updateTopic(chatId, roomId)
        }
        refreshMergedPreview(chatId)
    }

    /**
     * Forces a preview refresh for each room id listed for the chat. Errors other than
     * cancellation are logged and swallowed, so a failed refresh never fails or retries the job.
     */
    private suspend fun refreshMergedPreview(chatId: Int) {
        try {
            roomDao.getRoomCountForLevel(chatId).forEach { chatPreviewRepository.updateChatPreview(it, forceRefresh = true) }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            Logger2
                .tag(LOG_TAG)
                .e(throwable) { "Failed to refresh merged chat preview for chatId=$chatId" }
        }
    }

    private companion object {
        const val LOG_TAG = "CreatePendingMeltaVikWorker"
        /**
         * Compared against runAttemptCount in doWork's catch block to choose between retry and
         * failure.
         */
        const val MAX_ATTEMPTS = 3
    }
}

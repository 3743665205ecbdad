/*
 * Saves a room union in one logged transaction: it writes the space room and its cache entry,
 * links each member room as a child, then reuses or creates the chat for the space room. The
 * member rooms' earlier chat ids are read first, and the result carries them through the
 * low-priority removal and orphaned-chat cleanup. The low-priority selection is computed before
 * the transaction opens.
 */
package com.fenlavel.chat.booper.inbox.usecase

import com.fenlavel.chat.booper.inbox.usecase.MeltaVikSaveUseCase.PersistResult
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.perf.withTransactionLogged
import meltavik.MeltaVikEntity

/**
 * Persists the space room, its child links and the chat mapping of a created room union
 * inside one logged database transaction.
 */
internal suspend fun MeltaVikSaveUseCase.persistCreatedUnion(
    memberRoomIds: List<String>,
    spaceRoomId: String,
    title: String?,
): PersistResult {
    val selectedLowPriorityRoomIds =
        collectLowPriorityRoomIds(memberRoomIds)

    val result = withTransactionLogged(
        database,
        "MeltaVikSaveUseCase.persistCreatedUnion",
    ) {
        // These are read before any member room is changed, so they hold the chat ids the members
        // had earlier. For example, two members both linked to chat 7 give [7].
        val preExistingMemberUnreadCounts = memberRoomIds
            .mapNotNull { roomId -> roomStore.getRoomEntity(roomId)?.relatedChatId }
            .distinct()
        // Whether these rows already exist decides update versus create, both for the space room
        // and for the chat.
        val existingSpaceRoom = roomStore.getRoomEntity(spaceRoomId)
        val existingChatEntity = chatDao
            .getChatBySpaceRoomId(spaceRoomId)

        // An existing space room keeps its other fields. isComputedTitle is true only when the union
        // has no title.
        roomStore.insertRoom(
            existingSpaceRoom?.copy(
                title = title,
                isComputedTitle = title == null,
                lastUpdateMs = System.currentTimeMillis(),
            ) ?: createSpaceRoomEntity(spaceRoomId, title),
        )
        appCache.insertMeltaVik(
            MeltaVikEntity(spaceRoomId),
        )

        memberRoomIds.forEach { roomId ->
            roomDao.insertRoom(
                MatrixSpaceChildEntity(
                    parentRoomId = spaceRoomId,
                    childRoomId = roomId,
                    via = listOf("chat.example"),
                    isDeleted = false,
                ),
            )
        }

        // A missing chat is created from the first member, so memberRoomIds must not be empty. A
        // null upsert id throws, which ends the transaction block.
        val finalChatId = existingChatEntity?.chatId
            ?: chatDao.upsert(
                ChatEntity(
                    outgoingRoomId = memberRoomIds.first(),
                    mergedAvatarPath = null,
                    spaceRoomId = spaceRoomId,
                ),
            )?.toInt()
            ?: error("Failed to allocate chatId for room union")

        // Only a reused chat is updated here, because a new chat was built from the same space
        // room id and first member.
        if (existingChatEntity != null) {
            chatDao.updateTopic(
                chatId = finalChatId,
                topic = spaceRoomId,
            )
            chatDao.updateField(
                finalChatId,
                memberRoomIds.first(),
            )
        }

        // Removal runs for each earlier chat id only when at least one low-priority room was
        // selected.
        selectedLowPriorityRoomIds.takeIf { it.isNotEmpty() }?.let {
            preExistingMemberUnreadCounts.forEach { unreadCount ->
                inboxActionRepository
                    .removeSetLowPriorityActionAndMatchingMuteForChatId(
                        chatId = unreadCount,
                    )
            }
        }

        memberRoomIds.forEach { roomId ->
            roomStore.updateRoomVersion(
                chatId = finalChatId,
                roomId = roomId,
            )
        }

        // The earlier chat ids go in with the final chat id, and the ids it returns are carried in
        // the result.
        val orphanedChatIdsToRefresh = cleanupOrphanedChats(
            preExistingMemberUnreadCounts,
            finalChatId,
        )

        PersistResult(
            finalChatId,
            selectedLowPriorityRoomIds,
            orphanedChatIdsToRefresh,
            memberRoomIds,
            true,
        )
    }

    return result
}

/*
 * Writes an edited union block to local storage: it upserts the space room and its MeltaVik
 * record, links each desired member room as a space child and moves it into the block's chat,
 * unlinks dropped children, and splits removed rooms off into standalone chats. Chat ids tied to
 * the added rooms are read before any room is reassigned, because they later drive low-priority
 * cleanup and orphaned-chat cleanup. A PersistResult then reports the touched rooms and whether
 * membership changed.
 */
package com.fenlavel.chat.booper.inbox.usecase

import com.fenlavel.chat.booper.inbox.usecase.MeltaVikSaveUseCase.EditSnapshot
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikSaveUseCase.PersistResult
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import meltavik.MeltaVikEntity

internal suspend fun MeltaVikSaveUseCase.persistEditedUnionBlock(
        roomsToAddLocally: List<String>,
        snapshot: EditSnapshot,
        title: String?,
        desiredMemberRoomIds: List<String>,
        roomsToRemoveLocally: List<String>,
        lowPriorityRoomIds: List<String>,
        desiredMemberRoomIdSet: Set<String>,
    ): PersistResult {
        // Captured before the member loop moves these rooms into the block's chat; reading them
        // later would return the block's own chat id.
        val priorChatIntents = roomsToAddLocally.mapNotNull { roomStore.getRoomEntity(it)?.relatedChatId }.distinct()
        // Rooms that were split off into their own standalone chat
        val detachedRoomIds = mutableListOf<String>()
        // An existing entity keeps its other fields; isComputedTitle becomes true only when title
        // is null.
        val spaceRoomEntity = roomStore.getRoomEntity(snapshot.spaceRoomId)?.copy(
            title = title,
            isComputedTitle = title == null,
            lastUpdateMs = System.currentTimeMillis()
        ) ?: createSpaceRoomEntity(
            snapshot.spaceRoomId,
            title
        )
        roomStore.insertRoom(spaceRoomEntity)
        appCache.insertMeltaVik(MeltaVikEntity(snapshot.spaceRoomId))

        // --- Local writes ---
        for (roomId in desiredMemberRoomIds) {
            roomDao.insertRoom(
                MatrixSpaceChildEntity(snapshot.spaceRoomId, roomId, null, false, listOf("fenlavel.com"))
            )
            // Only rooms with a local entity are moved into the block's chat; the space-child link
            // is written either way.
            if (roomStore.getRoomEntity(roomId) != null) {
                roomStore.updateRoomVersion(snapshot.chat.chatId, roomId)
            }
        }

        // Unlinks both rooms marked for removal and current children that are no longer wanted, so
        // stale links from the snapshot are cleared too.
        for (roomId in (roomsToRemoveLocally + snapshot.activeChildRoomIds).distinct()) {
            if (roomId !in desiredMemberRoomIdSet) {
                roomDao.deleteSpaceChild(snapshot.spaceRoomId, roomId)
            }
        }

        for (removedRoomId in roomsToRemoveLocally) {
            // A removed room with no local entity gets no standalone chat and is left out of
            // detachedRoomIds.
            if (roomStore.getRoomEntity(removedRoomId) == null) continue
            val newStandaloneChatId =
                chatDao.upsert(ChatEntity(chatId = 0, outgoingRoomId = removedRoomId, mergedAvatarPath = null))
            if (newStandaloneChatId != null) {
                roomStore.updateRoomVersion(newStandaloneChatId.toInt(), removedRoomId)
                detachedRoomIds.add(removedRoomId)
            }
        }

        // Keeps the current outgoing room if it is still a member; otherwise it uses the first
        // desired room, and first() throws if the list is empty.
        val newOutgoingRoomId = snapshot.chat.outgoingRoomId.takeIf { it in desiredMemberRoomIdSet } ?: desiredMemberRoomIds.first()
        chatDao.updateField(snapshot.chat.chatId, newOutgoingRoomId)

        // --- Low priority completion ---
        if (lowPriorityRoomIds.isNotEmpty()) {
            // Runs only when some room was marked low priority.
            for (chatId in priorChatIntents) {
                inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(chatId)
            }
        }

        // --- Cleanup ---
        val cleanedChatIds =
            cleanupOrphanedChats(priorChatIntents, snapshot.chat.chatId)

        return PersistResult(
            snapshot.chat.chatId,
            lowPriorityRoomIds,
            cleanedChatIds,
            (detachedRoomIds + desiredMemberRoomIds).distinct(),
            roomsToAddLocally.isNotEmpty() || roomsToRemoveLocally.isNotEmpty(),
        )
    }

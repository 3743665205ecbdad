package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.shared.preloadChatFromRoom
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import kotlinx.coroutines.flow.first

/**
 * Looks up the room entity, preloads the conversation for it and navigates to it.
 *
 * @param roomId The room ID to navigate to
 * @return The room entity if found, or null
 */
internal suspend fun InboxAuxiliarySearchViewModel.openChatRoom(roomId: String): BeeperRoomEntity? {
    // An unknown room returns null without preloading or navigating.
    val roomEntity= roomsDao.value.getRoomEntity(roomId) ?: return null
    val roomCache: RoomCache = roomCache.value
    val context = null
    // The data saving state is read once with first(), so the preload uses its value at call time.
    val preInitConvo = preloadChatFromRoom(
        roomEntity = roomEntity,
        roomCache = roomCache,
        context = context,
        scope = null,
        isDataSaving = DataSavingModeFlowTransformer(filterFlow, 2).first()
    )
    // A null preload skips navigation, but the room entity is still returned.
    if (preInitConvo != null) {
        onNavigate(preInitConvo)
    }
    return roomEntity
}

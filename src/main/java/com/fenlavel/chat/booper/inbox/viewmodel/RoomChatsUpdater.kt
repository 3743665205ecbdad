/*
 * Maps each room entity through RoomMapper, then stores the converted list as the mapped rooms
 * inside the items state.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import B4.ChatEntity
import Za.d
import com.fenlavel.util.RoomMapper
import kotlinx.coroutines.flow.update

private fun HubViewModel.updateChatsFromRooms(rooms: List<ChatEntity>) {
    itemsState.update {
        val mapped =
            rooms.map { room ->
                RoomMapper.mapRoom(room, room.participants?.map { it.id })
            }
        it.copy(mappedRooms = mapped.d())
    }
}

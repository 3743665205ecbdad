/*
 * Converts between chat ids and room ids for pin actions and the pinned-chat order. A chat's space
 * room id is used unless it starts with "!union-echo-". Otherwise the rooms from
 * getRoomCountForLevel are used. A chat that has several such rooms and no usable space room gives
 * a pending result instead of a guessed room.
 */
package com.fenlavel.inbox

import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2

suspend fun pinActionRoomTargetForChatId(
    chatId: Int,
    unionSpaceEnabled: Boolean,
    roomDao: RoomDao2,
    chatDao: ChatDao,
): UnionSpaceLookup {
    val matrixRooms = roomDao.getRoomCountForLevel(chatId)
    // With no rooms, the result is NotFound even if the chat has a space room id.
    if (matrixRooms.isEmpty()) return UnionSpaceLookup.NotFound
    val unionSpaceRoomIdentifier = chatDao.getChatById(chatId)?.spaceRoomId
        ?.takeIf { !it.startsWith("!union-echo-") }
    return when {
        // With union spaces off, the space room comes first, then every room, without duplicates:
        // space "!s" and rooms ["!a","!s"] give ["!s","!a"].
        !unionSpaceEnabled -> UnionSpaceLookup.Ready(
            (listOfNotNull(unionSpaceRoomIdentifier) + matrixRooms).distinct(),
        )

        unionSpaceRoomIdentifier != null -> UnionSpaceLookup.Ready(
            listOf(unionSpaceRoomIdentifier),
        )

        matrixRooms.size == 1 -> UnionSpaceLookup.Ready(matrixRooms)
        else -> UnionSpaceLookup.PendingUnionSpace
    }
}

suspend fun List<Int>.pinnedOrderChatIdsToRoomIds(
    roomDao: RoomDao2,
    chatDao: ChatDao,
): UnionSpaceStatus {
    val result = mapNotNull { chatId ->
        val unionSpaceRoomId = chatDao.getChatById(chatId)?.spaceRoomId
            ?.takeIf { !it.startsWith("!union-echo-") }
        val matrixRooms = roomDao.getRoomCountForLevel(chatId)

        when {
            unionSpaceRoomId != null -> unionSpaceRoomId
            // This return leaves the whole function, not just the lambda, so one ambiguous chat
            // makes the entire list pending.
            matrixRooms.size > 1 -> return UnionSpaceStatus.PendingUnionSpace
            else -> matrixRooms.firstOrNull()
        }
    }
    return UnionSpaceStatus.Ready(result.distinct())
}

suspend fun List<String?>?.pinnedOrderRoomIdsToChatIds(
    roomDao: RoomDao2,
    chatDao: ChatDao,
): List<Int> {
    // A null list counts as empty. Each id is first looked up as a room entity, then as a chat's
    // space room id. Null entries and unknown ids are dropped.
    return (this ?: emptyList())
        .mapNotNull { roomId ->
            roomId
                ?.let { roomDao.getRoomEntity(it)?.relatedChatId }
                ?: roomId
                    ?.let { chatDao.getChatBySpaceRoomId(it)?.chatId }
        }
        .distinct()
}

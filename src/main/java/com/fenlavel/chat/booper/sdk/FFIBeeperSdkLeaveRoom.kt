package com.fenlavel.chat.booper.sdk

/**
 * Suspends until api.leaveRoom, wrapped by requestVoid, leaves the room.
 */
suspend fun FFIBeeperSdk.leaveRoom(roomId: String) = requestVoid { callback ->
    api.leaveRoom(
        roomId,
        callback,
    )
}

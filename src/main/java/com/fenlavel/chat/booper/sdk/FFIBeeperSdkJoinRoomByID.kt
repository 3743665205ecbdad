package com.fenlavel.chat.booper.sdk

/**
 * Suspends until api.joinRoomByID, wrapped by requestVoid, joins the room.
 */
suspend fun FFIBeeperSdk.joinRoomByID(roomId: String) = requestVoid { callback ->
    api.joinRoomByID(
        roomId,
        callback,
    )
}

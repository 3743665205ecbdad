/*
 * Stores room account data for an event type. The content string is encoded as UTF-8 bytes before
 * the bridge call, and this file catches no exceptions, so failures reach the caller.
 */
package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

private fun FFIBeeperSdk.setRoomAccountDataHandle(
    roomId: String,
    event: String,
    content: String,
    callback: Callback,
): Handle {
    logBridgeCallStart()
    return api.setRoomAccountData(roomId, event, content.toByteArray(Charsets.UTF_8), callback)
}

internal suspend fun FFIBeeperSdk.setRoomAccountDataCall(
    roomId: String,
    event: String,
    content: String,
) {
    awaitSdkUnit { callback ->
        setRoomAccountDataHandle(
            roomId = roomId,
            event = event,
            content = content,
            callback = callback,
        )
    }
}

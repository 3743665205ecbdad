/*
 * Removes one tag from a room, and any failure propagates to the caller uncaught.
 */
package com.fenlavel.chat.booper.sdk

suspend fun deleteRoomTag(sdk: FFIBeeperSdk, roomId: String, tag: String) {
    sdk.suspendSdkCall { cb ->
        sdk.api.deleteRoomTag(roomId, tag, cb)
    }
}

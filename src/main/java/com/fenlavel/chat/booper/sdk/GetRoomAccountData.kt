/*
 * Fetches room account data for roomId and event through the SDK and returns the JSON string
 * undecoded; errors propagate.
 */
package com.fenlavel.chat.booper.sdk

internal class GetRoomAccountData(
    private val sdk: FFIBeeperSdk,
    private val roomId: String,
    private val event: String,
) {
    suspend operator fun invoke(): String {
        return sdk.awaitSdkJson { callback ->
            bumpRequestCount()
            sdk.api.getRoomAccountData(roomId, event, callback)
        }
    }
}

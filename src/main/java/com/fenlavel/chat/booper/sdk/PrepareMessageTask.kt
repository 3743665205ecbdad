/*
 * Asks the native layer to prepare sending a message in a room.
 */
package com.fenlavel.chat.booper.sdk

internal fun FFIBeeperSdk.prepareMessageTask(roomId: String) {
    ffiApi.prepareSendMessage(roomId)
}

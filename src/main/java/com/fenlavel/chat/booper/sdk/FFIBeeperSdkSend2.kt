/*
 * Encodes an IPCEvent as JSON bytes and passes them, with the transaction id, to the SDK. It then
 * suspends through awaitSdkUnit until the SDK callback reports completion.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import shared.Callback
import shared.Handle

internal suspend fun FFIBeeperSdk.send(event: IPCEvent, transactionId: String) {
    val bytes = primarySerializer.encodeToString(IPCEvent.serializer(), event).encodeToByteArray()
    awaitSdkUnit { cb -> sendEventHandle(bytes, transactionId, cb) }
}

internal fun FFIBeeperSdk.sendEventHandle(bytes: ByteArray, transactionId: String, cb: Callback): Handle {
    return api.sendEvent(bytes, transactionId, cb)
}

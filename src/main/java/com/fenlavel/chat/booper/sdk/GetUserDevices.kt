/*
 * Fetches the user's devices from the SDK as UTF-8 JSON bytes and decodes them into a list. It
 * returns an empty list when the payload is absent or anything throws.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.UserDevice
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.builtins.ListSerializer
import logging.Logger
import app.json.Serializers
import shared.SDKReturnBytes

internal suspend fun FFIBeeperSdk.getUserDevices(): List<UserDevice> {
    return try {
        val devicesData = suspendCancellableCoroutine<SDKReturnBytes> { continuation ->
            val handle = this.api.getDevicesWithMetadata(ReturnBytesCallback(continuation))
            // Cancelling the awaiting coroutine also cancels the pending SDK request through its
            // handle.
            continuation.invokeOnCancellation { handle.cancel() }
        }
        val data = devicesData.data
        if (data != null) {
            Serializers.primarySerializer.decodeFromString(
                ListSerializer(UserDevice.serializer()),
                String(data, Charsets.UTF_8)
            )
        } else {
            // A missing payload means no devices, not an error.
            emptyList()
        }
    } catch (error: Exception) {
        Logger.tag(logTag)
        Logger.e(error, "Failed to get user devices")
        emptyList()
    }
}

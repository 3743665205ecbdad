/*
 * Writes one profile field through the SDK. The suspend call wraps the private handle builder in
 * awaitSdkUnit, which supplies the callback. The handle builder serializes the JsonElement with
 * the shared primary serializer before the bridge call. Serialization or SDK failures are logged
 * and returned as Result.failure instead of being thrown.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.JsonElement
import app.json.Serializers
import qs.Logger
import shared.Callback
import shared.Handle

// The value is sent to the SDK as UTF-8 encoded JSON.
private fun FFIBeeperSdk.setProfileFieldHandle(
    field: String,
    valueJson: JsonElement,
    callback: Callback,
): Handle {
    logBridgeCallStart()
    return api.setProfileField(
        field,
        Serializers.primarySerializer.encodeToString(
            JsonElement.serializer(),
            valueJson,
        ).toByteArray(Charsets.UTF_8),
        callback,
    )
}

internal suspend fun FFIBeeperSdk.setMatrixProfileFieldCall(
    key: String,
    value: JsonElement,
): Result<Unit> =
    try {
        awaitSdkUnit { callback ->
            setProfileFieldHandle(
                field = key,
                valueJson = value,
                callback = callback,
            )
        }
        // Reached only if awaitSdkUnit returns without throwing.
        Result.success(Unit)
    } catch (e: Exception) {
        Logger.tag("FFI_DBG")
        Logger.e(e, "FFI.setMatrixProfile() error")
        Result.failure(e)
    }

/*
 * Schedules a room reminder through the SDK, suspending in awaitSdkUnit while the callback-based
 * bridge call runs.
 */
package com.fenlavel.chat.booper.sdk

import qs.Logger
import shared.Callback
import shared.Handle

private fun FFIBeeperSdk.setReminderHandle(
    roomId: String,
    remindAtMs: Long,
    remindAtClient: String,
    dismissOnIncomingMessage: Boolean,
    callback: Callback,
): Handle {
    logBridgeCallStart()
    // The arguments reach the bridge unchanged, so this layer does not validate or convert
    // remindAtMs, remindAtClient or the dismiss flag.
    return api.setReminder(roomId, remindAtMs, remindAtClient, dismissOnIncomingMessage, callback)
}

internal suspend fun FFIBeeperSdk.setReminderCall(
    roomId: String,
    remindAtMs: Long,
    remindAtClient: String,
    dismissOnIncomingMessage: Boolean,
) {
    // Exceptions are logged and then rethrown, so callers can tell when the reminder was not set.
    try {
        awaitSdkUnit { callback ->
            setReminderHandle(
                roomId = roomId,
                remindAtMs = remindAtMs,
                remindAtClient = remindAtClient,
                dismissOnIncomingMessage = dismissOnIncomingMessage,
                callback = callback,
            )
        }
    } catch (e: Exception) {
        // The other wrappers here return false or Result.failure, but this one logs under the same
        // tag and then propagates the error.
        Logger.tag("FFI_DBG")
        Logger.e(e, "FFI.setReminder() error")
        throw e
    }
}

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
    return api.setReminder(roomId, remindAtMs, remindAtClient, dismissOnIncomingMessage, callback)
}

internal suspend fun FFIBeeperSdk.setReminderCall(
    roomId: String,
    remindAtMs: Long,
    remindAtClient: String,
    dismissOnIncomingMessage: Boolean,
) {
    // Exceptions are only logged, so this returns normally even when the reminder was not set, and
    // callers cannot tell success from failure.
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
        Logger.tag("FFI_DBG")
        Logger.e(e, "FFI.setReminder() error")
    }
}

/*
 * Decodes an IPC notification request from UTF-8 JSON bytes, logs it, and hands it to the notifier
 * for display.
 */
package com.fenlavel.chat.booper.sdk

import app.json.Serializers
import com.fenlavel.chat.booper.ipc.IPCDisplayNotification
import qs.Logger

internal suspend fun FFIBeeperSdk.displayNotification(data: ByteArray) {
	val notification = Serializers.primarySerializer.decodeFromString(IPCDisplayNotification.serializer(), data.decodeToString())
	Logger.withTag("FFIBridge")
	Logger.i("Handling IPC notification request: $notification")
	booperNotifier.value.handleIpcNotification(notification)
}

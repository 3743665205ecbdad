/*
 * Marks the given room as read by delegating to the SDK.
 */
package com.fenlavel.chat.booper.matrix

internal fun FFIBridge.markReadBody(
  roomId: String,
): Unit =
  sdk.markRead(roomId)

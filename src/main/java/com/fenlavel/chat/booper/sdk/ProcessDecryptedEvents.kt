/*
 * Passes a batch of decrypted IPC events to incomingMessageProcessor, then logs once the batch is
 * handled.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent
import logging.Logger

internal suspend fun FFIBeeperSdk.processDecryptedEvents(
  events: List<IPCEvent>
) {
    incomingMessageProcessor.processIpcEvents(events)
    Logger.tag("FFIBridge")
    Logger.d("Done handling decrypted events batch")
}

/*
 * Waits for the bridge's ipcJob to finish, throwing if it takes over one second.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.coroutines.withTimeout

internal suspend fun BridgeImpl.awaitIpcJobWithTimeout() {
    withTimeout(1_000L) {
        ipcJob.join()
    }
}

/*
 * Asks the native api for rageshake data, optionally including message content, and returns the
 * bytes as a String; on an SDK error or missing bytes it logs and returns null instead of
 * throwing.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import shared.SDKReturnBytes

suspend fun FFIBeeperSdk.fetchDataForRageshake(roomId: String?, eventId: String?, includeContent: Boolean): String? {
    Logger2.tree.tag("laser")
    Logger2.tree.debug("fetch data for rageshake, includeContent: $includeContent")
    val result = suspendCancellableCoroutine<SDKReturnBytes> { cont ->
        val handle = api.fetchDataForRageshake(roomId ?: "", eventId ?: "", includeContent, ContinuationCallback(cont))
        cont.invokeOnCancellation { handle.dispose() }
    }

    val data = result.data
    if (result.error != null || data == null) {
        Logger2.tree.error("fetchDataForRageshake error: ${result.error}")
        return null
    }
    return String(data)
}

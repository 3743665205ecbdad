/*
 * Downloads a media file to a local path, optionally using encryption metadata, and forwards byte
 * progress to the caller as Long values.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import shared.SDKReturnBytes

suspend fun downloadFile(
    sdk: FFIBeeperSdk,
    mxcUrl: String,
    encryptedFileJson: String,
    outputPath: String,
    onProgress: (Long, Long) -> Unit
) {
    // Wraps the callback-based download in a coroutine, keeping the returned handle so the
    // transfer can be stopped.
    val response = suspendCancellableCoroutine<SDKReturnBytes> { continuation ->
        val handle = sdk.api.download(
            mxcUrl,
            encryptedFileJson,
            outputPath,
            { a, b ->
                onProgress(a.toLong(), b.toLong())
            },
            ContinuationCallback(continuation)
        )
        // Cancelling the calling coroutine also cancels the in-flight download through its handle.
        continuation.invokeOnCancellation {
            handle.cancel()
        }
    }
    // Checks the returned result for an error, since the function itself returns nothing.
    checkResponseError(response)
}

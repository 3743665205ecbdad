/*
 * Fetches an image pack preview as raw bytes for a bridge account. The private starter passes the
 * arguments and callback to the native call and returns its handle. The suspend wrapper gets the
 * bytes through awaitSdkData.
 */
package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

private fun FFIBeeperSdk.startPreviewImagePack(
    bridgeName: String,
    accountId: String,
    packId: String,
    callback: Callback,
): Handle {
    return ffiApi.previewImagePack(
        bridgeName,
        accountId,
        packId,
        callback,
    )
}

internal suspend fun FFIBeeperSdk.previewImagePackResult(
    bridgeName: String,
    accountId: String,
    packId: String,
): ByteArray {
    return awaitSdkData { callback ->
        startPreviewImagePack(
            bridgeName = bridgeName,
            accountId = accountId,
            packId = packId,
            callback = callback,
        )
    }
}

/*
 * Imports an image pack through the SDK, returning any thrown error as a failed Result.
 */
package com.fenlavel.chat.booper.sdk

suspend fun FFIBeeperSdk.importImagePack(bridgeName: String, accountId: String, packId: String): Result<Unit> =
    runCatching {
        awaitSdkUnit {
            this.api.importImagePack(bridgeName, accountId, packId, it)
        }
    }

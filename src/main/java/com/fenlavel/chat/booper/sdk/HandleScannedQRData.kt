/*
 * Passes scanned QR bytes to the SDK and suspends until its callback completes.
 */
package com.fenlavel.chat.booper.sdk

internal suspend fun FFIBeeperSdk.handleScannedQRData(data: ByteArray) {
    awaitSdkUnit {
        this.api.handleScannedQRData(data, it)
    }
}

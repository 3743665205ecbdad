/*
 * Passes scanned QR code bytes unchanged to sdk.matrix for handling.
 */
package com.fenlavel.chat.booper.matrix

internal fun FFIBridge.handleScannedQRDataBody(data: ByteArray) {
  sdk.matrix.handleScannedQRData(data)
}

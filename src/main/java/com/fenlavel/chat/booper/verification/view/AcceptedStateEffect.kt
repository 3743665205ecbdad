package com.fenlavel.chat.booper.verification.view

import android.content.Context
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

/**
 * An accepted request whose method is Google's code scanner opens that scanner: a read QR code
 * hands on its bytes, closing the scanner is a cancel, and a scanner that can't start (no camera,
 * no Play services) reports the camera unavailable. Other states open nothing.
 */
internal fun onAcceptedStateEffect(
    state: VerifyAnotherDeviceState,
    context: Context,
    onQrCodeDetected: (ByteArray) -> Unit,
    onQrCodeReadingCancelled: () -> Unit,
    onCameraUnavailable: () -> Unit,
) {
    if ((state as? VerifyAnotherDeviceState.Accepted)?.method !is VerificationMethod.WithGoogleScanner) return
    val options = GmsBarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    GmsBarcodeScanning.getClient(context, options).startScan()
        .addOnSuccessListener { barcode -> barcode.rawBytes?.let(onQrCodeDetected) }
        .addOnCanceledListener { onQrCodeReadingCancelled() }
        .addOnFailureListener { onCameraUnavailable() }
}

package com.fenlavel.chat.booper.sdk

/** A step of a device verification, as the SDK reports it. */
sealed class VerificationEvent(val txnId: String?) {
    /** A device of [userId] asks this one to verify it. */
    class Requested(txnId: String?, val userId: String?) : VerificationEvent(txnId)

    /** The other device is ready; it can compare emoji ([supportsSas]) or shows a QR code ([qrData]). */
    class Ready(txnId: String?, val supportsSas: Boolean, val supportsQr: Boolean, val qrData: ByteArray?) : VerificationEvent(txnId)

    /** The seven emoji both devices show. */
    class ShowSas(txnId: String?, val emojis: String?) : VerificationEvent(txnId)

    class QrCodeScanned(txnId: String?) : VerificationEvent(txnId)

    class Cancelled(txnId: String?) : VerificationEvent(txnId)

    /** The verification is done. */
    class Finished(txnId: String?) : VerificationEvent(txnId)

    companion object {
        /** The verification step an SDK event stands for, if it stands for one. */
        fun of(event: SdkEvent): VerificationEvent? = when (event) {
            is SdkEvent.ReplyEvent -> Requested(event.txnId, event.replyTo)
            is SdkEvent.EncryptedEvent -> Ready(event.txnId, event.isEncrypted, event.isFinal, event.payload)
            is SdkEvent.BatchEvent -> ShowSas(event.txnId, event.batchId)
            is SdkEvent.AbortEvent -> QrCodeScanned(event.txnId)
            is SdkEvent.AckEvent -> Cancelled(event.txnId)
            is SdkEvent.RetryEvent -> Finished(event.txnId)
            else -> null
        }
    }
}

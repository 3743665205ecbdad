package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCEvent

abstract class SdkEvent(val txnId: String?) {
    class ReplyEvent(txnId: String?, val replyTo: String?) : SdkEvent(txnId)
    /**
     * The event list is a plain constructor parameter, not a property.
     */
    class BatchEvent(txnId: String?, val batchId: String?, event: ArrayList<IPCEvent>?) : SdkEvent(txnId)
    /**
     * The only event whose constructor requires a non-null transaction ID.
     */
    class EncryptedEvent(txnID: String, override val isEncrypted: Boolean, override val isFinal: Boolean, override val payload: ByteArray?) : SdkEvent(txnID), VerificationReadyRequest {
        override val txId: String = txnID
    }
    class AckEvent(txnId: String?) : SdkEvent(txnId)
    class RetryEvent(txnId: String?) : SdkEvent(txnId)
    class AbortEvent(txnId: String?) : SdkEvent(txnId)

    /**
     * The other device is ready to verify: [isEncrypted] when it can compare emoji, [isFinal] when
     * it shows a QR code, whose bytes are [payload].
     */
    interface VerificationReadyRequest {
        val txId: String
        val isEncrypted: Boolean
        val isFinal: Boolean
        val payload: ByteArray?
    }

    class ErrorEvent(txnId: String?) : SdkEvent(txnId)

    /** A command for the SDK, typed by the user (a slash command). */
    class Command(val command: String) : SdkEvent(null)
}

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
    class EncryptedEvent(txnID: String, val isEncrypted: Boolean, val isFinal: Boolean, val payload: ByteArray?) : SdkEvent(txnID)
    class AckEvent(txnId: String?) : SdkEvent(txnId)
    class RetryEvent(txnId: String?) : SdkEvent(txnId)
    class AbortEvent(txnId: String?) : SdkEvent(txnId)
}

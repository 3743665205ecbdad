/*
 * Models the states of verifying another device: idle, requested, requesting SAS, accepted,
 * verifying, and the end states Done, Error and Cancelled. Variants holding a transaction id also
 * implement ActiveTransaction, so the id can be read without matching each case. Ready pairs an
 * encrypted SDK event with another state held in readyFor.
 */
package com.fenlavel.chat.booper.verification.viewmodel

import com.fenlavel.chat.booper.sdk.SdkEvent

sealed interface VerifyAnotherDeviceState {
    data object Idle : VerifyAnotherDeviceState
    data class Requested(
        override val activeTransactionId: String,
        val requester: String,
    ) : VerifyAnotherDeviceState, ActiveTransaction

    data class RequestingSAS(
        override val activeTransactionId: String,
    ) : VerifyAnotherDeviceState, ActiveTransaction

    /**
     * This is not a data class, so equality is by identity, as it is for the VerificationMethod
     * values it holds.
     */
    class Accepted(
        override val activeTransactionId: String,
        val supportsSAS: Boolean,
        val method: VerificationMethod,
        val alternativeMethod: VerificationMethod?,
    ) : VerifyAnotherDeviceState, ActiveTransaction {
        override fun toString(): String =
            "Accepted(activeTransactionId=$activeTransactionId, supportsSAS=$supportsSAS, method=$method, alternativeMethod=$alternativeMethod)"
    }

    class VerifyingOtherDevice(
        override val activeTransactionId: String,
    ) : VerifyAnotherDeviceState, ActiveTransaction {
        override fun toString(): String =
            "VerifyingOtherDevice(activeTransactionId=$activeTransactionId)"
    }

    data object Done : VerifyAnotherDeviceState
    /**
     * The message is an Int, not text.
     */
    data class Error( val message: Int) : VerifyAnotherDeviceState
    data object Cancelled : VerifyAnotherDeviceState
    /**
     * Because readyFor is any state, Ready can wrap any variant, even another Ready.
     */
    data class Ready(
        val event: SdkEvent.EncryptedEvent,
        val readyFor: VerifyAnotherDeviceState,
    ) : VerifyAnotherDeviceState
}

/*
 * Runs the screen-side flow for verifying another device. It watches the verification state flow
 * held by VerifyAnotherDevice and turns user actions (accept, cancel, confirm emoji, switch to
 * emoji, scanned QR code) into BeeperSdk calls. Each action reads state.value first and acts only
 * when the state has the expected type. Most actions write an intermediate state before the SDK
 * call, so the screen reacts at once and failures replace it later. The flow is shared with
 * VerifyAnotherDevice, so writes can interleave, and requestEmojiVerification uses update and
 * compareAndSet so it never overwrites a state someone else set meanwhile.
 */
package com.fenlavel.chat.booper.verification.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkEvent
import com.fenlavel.chat.booper.verification.VerifyAnotherDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Dependencies come from Koin through get(), so the class has a no-argument constructor.
 */
class VerifyAnotherDeviceViewModel : ViewModel(), KoinComponent {
    /**
     * Each dependency is resolved from Koin on first access and then cached; SYNCHRONIZED makes a
     * first access racing between main and IO coroutines yield one instance.
     */
    private val contextLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }
    private val beeperSdkLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperSdk>() }
    private val userManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserManager>() }
    private val verifyAnotherDeviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<VerifyAnotherDevice>() }

    /**
     * Reading verifyAnotherDeviceLazy.value here resolves VerifyAnotherDevice while the ViewModel
     * is constructed. The property is that object's own flow, so values assigned below are seen by
     * it and the reverse.
     */
    val state = verifyAnotherDeviceLazy.value.state

    private val logTag = "VerifyAnotherDeviceViewModel"

    init {
        // The collection runs in viewModelScope and so stops when the ViewModel is cleared.
        state
            .onEach { state ->
                Timber.tag(logTag).d("VerifyAnotherDevice state: $state")

                // A Ready state carries the incoming event together with the state it arrived for,
                // and is replaced straight away by the state derived from both. For example, Ready
                // over a matching Requested becomes Accepted or starts a SAS request.
                if (state is VerifyAnotherDeviceState.Ready) {
                    state.event.applyToVerifyAnotherDeviceState(state.readyFor, skipEmoji = false)
                }
            }
            .launchIn(viewModelScope)
    }

    fun acceptVerificationRequest(transactionId: String) {
        // Runs on Dispatchers.IO so the SDK call does not hold the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            Timber.tag(logTag).d("3rd party verification accepted: $transactionId")

            try {
                beeperSdkLazy.value.acceptVerification(transactionId)
            } catch (e: Exception) {
                // The exception text is preferred and the localized string is the fallback; the
                // message is used only as the cancel reason sent with the cancellation.
                val message =
                    e.message
                        ?: contextLazy.value.getString(R.string.verification_unable_to_accept_from_3rd_party)
                Timber.tag(logTag).e(e, "Unable to accept 3rd party verification request")

                val state = state.value

                // The cancel is launched as its own coroutine, so the Error state below is written
                // without waiting for it, and a failed cancel is only logged.
                if (state is ActiveTransaction) {
                    viewModelScope.launch {
                        try {
                            beeperSdkLazy.value.cancelVerification(
                                state.activeTransactionId,
                                "m.unexpected_message",
                                message,
                            )
                        } catch (e: Throwable) {
                            Timber.tag(logTag).e(e, "Failed to cancel verification in FFI")
                        }
                    }
                }

                // Error is written whether or not a cancel was sent; the qualified name is needed
                // because the local val state shadows the property.
                this@VerifyAnotherDeviceViewModel.state.value =
                    VerifyAnotherDeviceState.Error(R.string.verification_unable_to_accept_from_3rd_party)
            }
        }
    }

    /**
     * Outside an active transaction the call does nothing.
     */
    fun cancelVerification() {
        when (val state = state.value) {
            is ActiveTransaction -> {
                viewModelScope.launch {
                    // Cancelled is written before the SDK call, so the screen leaves the flow even
                    // when the cancel call throws.
                    this@VerifyAnotherDeviceViewModel.state.value = VerifyAnotherDeviceState.Cancelled

                    try {
                        beeperSdkLazy.value.cancelVerification(
                            state.activeTransactionId,
                            "m.user",
                            "User cancelled the transaction."
                        )
                    } catch (e: Throwable) {
                        Timber.tag(logTag).e(e, "Failed to cancel verification in FFI")
                    }
                }
            }
            else -> Unit
        }
    }

    fun cancelVerificationFromExternalQrReader() {
        viewModelScope.launch {
            // The 20 ms pause lets a switch to emoji SAS reach the state first, so closing an
            // external QR reader after the user picked emoji does not cancel the transaction.
            delay(20)
            val currentState = state.value
            if (currentState is VerifyAnotherDeviceState.Accepted && currentState.method is VerificationMethod.WithEmojiSAS) {
                // this is after switching to emoji verification
                Timber.tag(logTag).d("Skip cancelling verification after switching to emoji verification")
                return@launch
            }

            cancelVerification()
        }
    }

    fun onEmojiVerificationMatchConfirmed() {
        val state = state.value

        // Any state other than Accepted with an emoji SAS method is silently ignored.
        if (state is VerifyAnotherDeviceState.Accepted && state.method is VerificationMethod.WithEmojiSAS) {
            val activeTransactionId = state.activeTransactionId
            Timber.tag(logTag).d("Confirming emoji SAS verification $activeTransactionId")
            // VerifyingOtherDevice is shown while the confirmation runs, and a failure replaces it
            // with the verification_failed error.
            this@VerifyAnotherDeviceViewModel.state.value =
                VerifyAnotherDeviceState.VerifyingOtherDevice(
                    activeTransactionId = activeTransactionId,
                )

            // Confirm the emoji verification
            viewModelScope.launch {
                try {
                    beeperSdkLazy.value.confirmEmojiVerification(state.activeTransactionId)
                    Timber.tag(logTag).d("Emoji SAS verification call finished ${state.activeTransactionId}")
                } catch (e: Throwable) {
                    Timber.tag(logTag).e(
                        e,
                        "Emoji SAS verification failed for transaction ${state.activeTransactionId} (${state.method.activeTransactionId})"
                    )
                    this@VerifyAnotherDeviceViewModel.state.value =
                        VerifyAnotherDeviceState.Error(R.string.verification_failed)
                }
            }
        }
    }

    /**
     * The event is kept so that, if switching to SAS fails, the same ready event can be applied
     * again without emoji; null means no such fallback.
     */
    fun requestEmojiVerification(event: SdkEvent.VerificationReadyRequest?) {
        val state = state.value

        if (state is ActiveTransaction) {
            viewModelScope.launch(Dispatchers.IO) {
                // switch the state before invoking the FFI call for a good measure
                var raced: VerifyAnotherDeviceState? = null
                // The update compares against the snapshot read above. If another writer changed
                // the state, their value is kept and stored in raced; RequestingSAS is only
                // written over the exact state this call saw.
                this@VerifyAnotherDeviceViewModel.state.update { externalState ->
                    if (externalState != state) {
                        raced = externalState
                        externalState
                    } else {
                        VerifyAnotherDeviceState.RequestingSAS(
                            activeTransactionId = state.activeTransactionId,
                        )
                    }
                }

                // A raced state means the transaction moved on, so no SAS request is sent for it.
                if (raced != null) {
                    Timber.tag(logTag).w("Not switching verification request to emoji (SAS) by the vm for transaction ${state.activeTransactionId}: external state race $state -> $raced")
                    return@launch
                }

                Timber.tag(logTag).d("Switching verification request to emoji (SAS) by the vm for transaction ${state.activeTransactionId}")
                try {
                    beeperSdkLazy.value.requestSasVerification(state.activeTransactionId)
                } catch (e: Throwable) {
                    Timber.tag(logTag).e(e, "Failed to switch verification to SAS")

                    // This needs a cleaner solution, but use update-loop to form a "commit" based
                    // state switch
                    while (true) {
                        // The loop acts as a manual commit. If the state is still RequestingSAS,
                        // it reverts to the snapshot; otherwise it keeps the newer state and marks
                        // raced. It repeats only when another write lands between the read and
                        // compareAndSet.
                        val currentState = this@VerifyAnotherDeviceViewModel.state.value
                        val toUpdate = when (currentState) {
                            is VerifyAnotherDeviceState.RequestingSAS -> state
                            else -> {
                                raced = currentState
                                currentState
                            }
                        }

                        if (this@VerifyAnotherDeviceViewModel.state.compareAndSet(
                                currentState,
                                toUpdate
                            )
                        ) {
                            // Only when this call's own revert won is the event applied again with
                            // skipEmoji = true, so applyToVerifyAnotherDeviceState picks a QR code
                            // or scanner instead of trying SAS again.
                            if (raced != null) {
                                Timber.tag(logTag).w("Not re-handling verification request from failed emoji (SAS) by the vm for transaction ${state.activeTransactionId}: external state race $raced")
                            } else if (event != null) {
                                event.applyToVerifyAnotherDeviceState(state, skipEmoji = true)
                            }
                            break
                        }
                    }
                }
            }
            // Returns as soon as the coroutine is launched; the outcome reaches callers only
            // through state.
            return
        }

        Timber.tag(logTag).d("Not starting verification: $state")
    }

    fun verifyScannedQRCode(code: ByteArray) {
        val state = state.value

        // Only an Accepted state can take a scanned code; anything else is just logged below.
        if (state is VerifyAnotherDeviceState.Accepted) {
            // The old method is kept to count attempts and to restore the same scanner kind after
            // a failure.
            val oldMethod = state.method
            this@VerifyAnotherDeviceViewModel.state.value =
                VerifyAnotherDeviceState.VerifyingOtherDevice(
                    activeTransactionId = state.activeTransactionId,
                )
            viewModelScope.launch {
                try {
                    beeperSdkLazy.value.verifyQrCode(code)
                } catch (e: Exception) {
                    // A method that is not a ScanAttempt counts as the first failure, giving 1. A
                    // previous attempt of 1 gives 2, which is below 3, so the scanner reopens with
                    // an error. A previous attempt of 2 gives 3, which cancels the transaction.
                    val attemptNumber = (oldMethod as? ScanAttempt)
                        ?.attempt
                        ?.plus(1) ?: 1
                    if (attemptNumber < 3) {
                        val errorMessage = contextLazy.value.getString(R.string.verification_invalid_qr_code)
                        // The state returns to Accepted with the same supportsSAS and
                        // alternativeMethod. A Google scanner stays a Google scanner, and every
                        // other method becomes the Beeper scanner, now carrying the failure text
                        // and attempt number.
                        this@VerifyAnotherDeviceViewModel.state.value = VerifyAnotherDeviceState.Accepted(
                            activeTransactionId = state.activeTransactionId,
                            supportsSAS = state.supportsSAS,
                            method = if (oldMethod is VerificationMethod.WithGoogleScanner) {
                                VerificationMethod.WithGoogleScanner(
                                    activeTransactionId = state.activeTransactionId,
                                    failure = errorMessage,
                                    attempt = attemptNumber,
                                )
                            } else {
                                VerificationMethod.WithBeeperScanner(
                                    activeTransactionId = state.activeTransactionId,
                                    failure = errorMessage,
                                    attempt = attemptNumber,
                                )
                            },
                            alternativeMethod = state.alternativeMethod,
                        )
                        return@launch
                    }

                    Timber.tag(logTag).e(e, "Failed to verify QR code after 3 attempts")

                    // A failed cancel is only logged, and the error state is set either way.
                    try {
                        beeperSdkLazy.value.cancelVerification(
                            state.activeTransactionId,
                            "com.fenlavel.unknown_qr_code",
                            "Failed to verify QR code after 3 attempts",
                        )
                    } catch (e: Throwable) {
                        Timber.tag(logTag).e(e, "Failed to cancel verification in FFI")
                    }

                    this@VerifyAnotherDeviceViewModel.state.value =
                        VerifyAnotherDeviceState.Error(R.string.verification_failed_with_qr_code_3_attempts)
                }
            }
            return
        }

        Timber.d("Not verifying QR code: ${this.state.value}")
    }

    /**
     * readyToIgnoreFor is the state the event arrived for. The result depends only on it and the
     * event, and a transaction-id mismatch or any other state type leaves it unchanged.
     */
    private fun SdkEvent.VerificationReadyRequest.applyToVerifyAnotherDeviceState(
        readyToIgnoreFor: VerifyAnotherDeviceState,
        skipEmoji: Boolean = false,
    ) {
        var attemptToSendEmoji = false

        val state = this@VerifyAnotherDeviceViewModel.state
        // the new value is derived from the given state, not from the current one
        state.update {
            // The flag is reset inside the lambda because update may run it more than once; only
            // the run that commits decides whether SAS is requested.
            attemptToSendEmoji = false
            when (readyToIgnoreFor) {
                is VerifyAnotherDeviceState.Requested -> {
                    if (txId == readyToIgnoreFor.activeTransactionId) {
                        // An encrypted event without skipEmoji keeps the Requested state and marks
                        // SAS to be tried after the update. With skipEmoji, as in the fallback
                        // from a failed SAS switch, this branch produces Accepted.
                        if (this@applyToVerifyAnotherDeviceState.isEncrypted && !skipEmoji) {
                            Timber.tag(logTag).d("Other client supports emoji verification, try to switch to that")
                            attemptToSendEmoji = true
                            readyToIgnoreFor
                        } else {
                            // If the event is final and has a payload, the QR code is shown;
                            // otherwise the Beeper scanner opens. For example, isFinal true with a
                            // null payload gives the scanner, with no alternative method.
                            VerifyAnotherDeviceState.Accepted(
                                activeTransactionId = txId,
                                supportsSAS = isEncrypted,
                                method = if (this@applyToVerifyAnotherDeviceState.isFinal && this@applyToVerifyAnotherDeviceState.payload != null) {
                                    VerificationMethod.WithQRCode(
                                        activeTransactionId = txId,
                                        data = this@applyToVerifyAnotherDeviceState.payload!!,
                                    )
                                } else {
                                    VerificationMethod.WithBeeperScanner(
                                        activeTransactionId = txId,
                                    )
                                },
                                alternativeMethod = null,
                            )
                        }
                    } else {
                        Timber.tag(logTag).d("Verification VerificationReady Event received but txId is different. MyTxnId: ${readyToIgnoreFor.activeTransactionId} -> TxnId: $txId")
                        readyToIgnoreFor
                    }
                }
                is VerifyAnotherDeviceState.Accepted -> {
                    if (txId == readyToIgnoreFor.activeTransactionId) {
                        when {
                            // For Accepted, an encrypted event without skipEmoji leaves the state
                            // unchanged and sets no flag, so this branch never requests SAS.
                            this@applyToVerifyAnotherDeviceState.isEncrypted &&
                                    !skipEmoji -> {
                                Timber.tag(logTag).d("Other client supports emoji verification, try to switch to that")
                                readyToIgnoreFor
                            }
                            // A final event with a payload makes showing the QR code the main
                            // method and keeps the current method as the alternative; otherwise
                            // the current method stays and the Beeper scanner becomes the
                            // alternative.
                            this@applyToVerifyAnotherDeviceState.isFinal &&
                                    this@applyToVerifyAnotherDeviceState.payload != null -> {
                                VerifyAnotherDeviceState.Accepted(
                                    activeTransactionId = txId,
                                    supportsSAS = isEncrypted,
                                    method = VerificationMethod.WithQRCode(
                                        activeTransactionId = txId,
                                        data = this@applyToVerifyAnotherDeviceState.payload!!,
                                    ),
                                    alternativeMethod = readyToIgnoreFor.method,
                                )
                            }
                            else -> VerifyAnotherDeviceState.Accepted(
                                activeTransactionId = txId,
                                supportsSAS = isEncrypted,
                                method = readyToIgnoreFor.method,
                                alternativeMethod = VerificationMethod.WithBeeperScanner(
                                    activeTransactionId = txId,
                                ),
                            )
                        }
                    } else {
                        Timber.tag(logTag).d("Verification VerificationReady Event received but txId is different. MyTxnId: ${readyToIgnoreFor.activeTransactionId} -> TxnId: $txId")
                        readyToIgnoreFor
                    }
                }
                else -> readyToIgnoreFor
            }
        }

        // The SAS request runs after update returns, outside the lambda, so it is made once.
        // requestEmojiVerification then proceeds only if the state just written is an
        // ActiveTransaction.
        if (attemptToSendEmoji) {
            requestEmojiVerification(this@applyToVerifyAnotherDeviceState)
        }
    }
}

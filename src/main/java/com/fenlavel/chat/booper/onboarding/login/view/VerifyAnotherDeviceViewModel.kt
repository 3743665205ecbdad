/*
 * Runs the login step that verifies this session from another device by keeping one
 * VerificationState flow for the UI and advancing it from user actions and client events. The init
 * block collects the matrix client's verification events for the view model's lifetime: Requested
 * leads to Accepted, ScanQRCode to QrCodeScanning, Cancelled to Error, and Done to Done once a
 * ready message arrives. The cancel, scan-verify and read-error methods first check the current
 * state and act only in matching states. Transaction ids tie each incoming event to the
 * verification the state describes, so events for other transactions are mostly ignored.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.matrix.MatrixClient
import com.fenlavel.chat.booper.matrix.VerificationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerifyAnotherDeviceViewModel : ViewModel(), KoinComponent {

    val matrixClient: MatrixClient by inject()
    private val analytics: Analytics by inject()
    private val userManager: UserManager by inject()

    /**
     * Written both by the public methods and by the event collector in init, so every handler
     * reads a snapshot of it first and compares transaction ids before replacing it.
     */
    val state = MutableStateFlow<VerificationState>(VerificationState.Idle)

    val logTag = "VerifyAnotherDeviceViewModel"

    fun startQRVerification() {
        viewModelScope.launch {
            state.value = VerificationState.Starting
            // The transaction id is taken from the latest verification message, so this needs a
            // message with an id to be present already; Starting shows only until the client
            // returns the QR payload.
            state.value =
                VerificationState.ShowQRCode(
                    matrixClient.startQRVerification(matrixClient.verificationMessages.value?.transactionId!!)
                )
        }
    }

    /**
     * Acts only after a ScanQRCode event has put the state in QrCodeScanning.
     */
    fun verifyScannedQRCode(code: ByteArray) {
        val currentState = state.value
        if (currentState is VerificationState.QrCodeScanning) {
            // Switching to Verifying before calling the client lets the later Done event find
            // Verifying with the same transaction id.
            state.value = VerificationState.Verifying(code, currentState.transactionId)
            viewModelScope.launch {
                matrixClient.verifyScannedQRCode(code)
            }
        } else {
            Logger.d("Not verifying QR code: ${state.value}")
        }
    }

    fun cancelVerification() {
        val currentState = state.value
        if (currentState is ActiveVerification) {
            viewModelScope.launch {
                // The state returns to Idle only after the client call returns.
                matrixClient.cancelVerification(currentState.transactionId(), "User cancelled the transaction.")
                state.value = VerificationState.Idle
            }
        }
    }

    init {
        // Each event is handled against the state value read at its arrival.
        matrixClient.verificationEvents().onEach {
            val currentState = state.value
            userManager.currentUserId()

            when (it) {
                is VerificationEvent.Cancelled -> {
                    Logger.tag(logTag)
                    Logger.d("Incoming Bridge Verification event: Cancelled ${it.transactionId}")
                    when (currentState) {
                        // Idle, Error and Done hold no transaction to cancel, so a cancel event
                        // changes nothing.
                        VerificationState.Idle, is VerificationState.Error, VerificationState.Done -> { /* no-op */ }
                        is VerificationState.ShowQRCode -> {
                            if (it.transactionId == currentState.transactionId) {
                                state.value = VerificationState.Error("Verification was cancelled.")
                            }
                        }
                        is VerificationState.QrCodeScanning -> {
                            if (it.transactionId == currentState.transactionId) {
                                state.value = VerificationState.Error("Verification was cancelled.")
                            }
                        }
                        is VerificationState.Verifying -> {
                            if (it.transactionId == currentState.transactionId) {
                                state.value = VerificationState.Error("Verification was cancelled.")
                            }
                        }
                        is VerificationState.Accepted -> {
                            if (it.transactionId == currentState.transactionId) {
                                state.value = VerificationState.Error("Verification was cancelled.")
                            }
                        }
                        // Starting holds no transaction id yet, so any cancel event ends it with
                        // an error.
                        VerificationState.Starting -> {
                            state.value = VerificationState.Error("Verification was cancelled.")
                        }
                    }
                }
                is VerificationEvent.Requested -> {
                    Logger.tag(logTag)
                    Logger.d("Incoming Bridge Verification event: Requested ${it.transactionId}")
                    // Only a request from this same user id, meaning another device of the same
                    // account, is taken up; requests from other users leave the state unchanged.
                    if (it.userId != userManager.currentUserId()) {
                        Logger.tag(logTag)
                        Logger.i("Received a request to verify from the user ${it.userId}, which is not me! Not responding.")
                        return@onEach
                    }
                    Logger.tag(logTag)
                    Logger.d("3rd party verification requested: ${it.transactionId} from: ${it.userId}")
                    // The request moves the state to Accepted here, not in
                    // acceptVerificationRequest.
                    state.value = VerificationState.Accepted(it.transactionId, it.userId)
                }
                is VerificationEvent.Done -> {
                    Logger.tag(logTag)
                    Logger.d("Incoming Bridge Verification event: Done ${it.transactionId}")
                    // Done counts only while Verifying the same transaction; in every other state
                    // it is dropped.
                    if (currentState !is VerificationState.Verifying) {
                        return@onEach
                    }
                    if (it.transactionId != currentState.transactionId) {
                        return@onEach
                    }
                    // Wait up to five minutes for the verification to be reported as ready.
                    viewModelScope.launch {
                        val result = withTimeoutOrNull(300_000L) {
                            matrixClient.verificationMessages.filter { it?.isReady == true}.first()
                        }
                        // If the state changed during the wait, for example by a cancel, the
                        // result is discarded; the check compares against the snapshot taken when
                        // Done arrived.
                        if (state.value != currentState) {
                            return@launch
                        }
                        // A null result means the timeout passed with no ready message.
                        if (result != null) {
                            state.value = VerificationState.Done
                        } else {
                            state.value = VerificationState.Error("Verification timeout.")
                        }
                    }
                }
                is VerificationEvent.ShowQRCode -> {
                    Logger.tag(logTag)
                    Logger.d("Incoming Bridge Verification event: ShowQRCode ${it.transactionId}")
                }
                is VerificationEvent.ScanQRCode -> {
                    Logger.tag(logTag)
                    Logger.d("Incoming Bridge Verification event: ScanQRCode ${it.transactionId}")
                    // Scanning starts only from ShowQRCode or Accepted and only for the matching
                    // transaction.
                    if (currentState is ActiveVerification && (currentState is VerificationState.ShowQRCode || currentState is VerificationState.Accepted) && it.transactionId == currentState.transactionId()) {
                        state.value = VerificationState.QrCodeScanning(currentState.transactionId())
                    }
                }
                else -> { /* no-op */ }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Cancels the active transaction with the read error as the reason, then shows the same
     * message as the error.
     */
    fun onQRCodeReadingError(message: String) {
        val currentState = state.value
        if (currentState is ActiveVerification) {
            viewModelScope.launch {
                matrixClient.cancelVerification(currentState.transactionId(), message)
                state.value = VerificationState.Error(message)
            }
        }
    }

    /**
     * Runs on the IO dispatcher and leaves the state alone; the state changes arrive later through
     * verification events.
     */
    fun acceptVerificationRequest(transactionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.tag(logTag)
            Logger.d("3rd party verification accepted: $transactionId")
            matrixClient.acceptVerification(transactionId)
        }
    }
}

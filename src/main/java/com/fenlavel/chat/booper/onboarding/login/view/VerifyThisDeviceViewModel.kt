/*
 * Runs this device's verification as a state machine held in `state`. On creation it lists trusted
 * devices and first tries verification over toastVerifier's IPC connection. It falls back to an
 * SDK-requested QR transaction when the connection fails, when the listener reports an error or
 * missing keys, or when the state is still RequestingIpcState after 30 seconds. SDK events
 * collected in init move a transaction forward or cancel it by matching the event's id against the
 * current TransactionIdHolder state, and UI calls act only from the specific states they check. A
 * second collector on `state` arms a 90-second timeout each time an ActiveTransactionState is
 * emitted, and onCleared releases toastVerifier.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.ipc.UserDevice
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkEvent
import com.fenlavel.util.SasEmojiValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import com.fenlavel.chat.migration.incoming.ConnectionCallback
import com.fenlavel.chat.migration.incoming.BeeperIncomingAppMigrationManager as ToastVerifier
import com.fenlavel.chat.migration.incoming.VerificationListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ipc.model.SdkState
import logging.Logger2

class VerifyThisDeviceViewModel : ViewModel(), KoinComponent {

    /**
     * Holds the timeout coroutine for the most recently emitted ActiveTransactionState. It is
     * cancelled and replaced on each new emission, so only the latest transaction has a live
     * timer.
     */
    private var qrJob: Job? = null

    // BeeperSdk

    private val sdk by inject<BeeperSdk>()
    private val toastVerifier by inject<ToastVerifier>()
    private val analytics by inject<Analytics>()

    private val tag = "VerifyThisDeviceViewModel"

    /**
     * Null until the listing launched in init finishes. After that it holds only devices with a
     * non-null deviceType whose trust reports isTrusted, and a null trust counts as not trusted.
     */
    val trustedDevices = MutableStateFlow<List<UserDevice>?>(null)
    /**
     * All transitions go through this flow, from the main and IO dispatchers and from listener
     * callbacks. compareAndSet is used where a transition must only happen from the exact state
     * that was read.
     */
    val state = MutableStateFlow<VerifyDeviceState>(VerifyDeviceState.IdleState)

    /**
     * Lets startIpcVerification launch the IPC attempt at most once. The listener callbacks also
     * set it, so any later startIpcVerification call goes straight to QR.
     */
    private val ipcMigrationStarted = MutableStateFlow(false)

    /**
     * This one instance is both stored as toastVerifier.listener and passed to requestSecret, and
     * onCleared compares against it by identity.
     */
    private val ipcMigrationResultListener = object : VerificationListener {
        // No state check is made here. startQrVerification acts only from Idle, RequestingIpc or
        // Error states, so if a QR transaction is already underway this fallback changes nothing.
        override fun onError(key: String) {
            ipcMigrationStarted.value = true
            qs.a.m("IpcVerificationMigration")
            qs.a.f("IPC communication failed: $key")
            startQrVerification()
        }

        override fun onVerificationResult(
            userId: String?,
            masterKey: String?,
            selfSigningKey: String?,
            userSigningKey: String?,
            backupKey: String?,
            backupKeyVersion: String?,
            message: String?,
        ) {
            // A result arriving after the 30-second timer or a connection failure has moved the
            // state on is dropped, so a late answer cannot disturb a QR flow already in progress.
            if (state.value != VerifyDeviceState.RequestingIpcState) {
                qs.a.m("IpcVerificationMigration")
                qs.a.k("Received IPC verification after moving on, ignore")
                return
            }
            ipcMigrationStarted.value = true
            // The keys are checked in a fixed order: master, self-signing, user-signing, then
            // backup. The first null key decides the fallback. userId, backupKeyVersion and
            // message may be null and are not checked, and in the else branch all four keys are
            // smart-cast to non-null.
            when {
                masterKey == null -> {
                    qs.a.m("IpcVerificationMigration")
                    qs.a.f("IPC Verification did not provide master key, reverting to qr verification")
                    startQrVerification()
                }
                selfSigningKey == null -> {
                    qs.a.m("IpcVerificationMigration")
                    qs.a.f("IPC Verification did not provide self signing key, reverting to qr verification")
                    startQrVerification()
                }
                userSigningKey == null -> {
                    qs.a.m("IpcVerificationMigration")
                    qs.a.f("IPC Verification did not provide user signing key, reverting to qr verification")
                    startQrVerification()
                }
                backupKey == null -> {
                    qs.a.m("IpcVerificationMigration")
                    qs.a.f("IPC Verification did not provide backup key, reverting to qr verification")
                    startQrVerification()
                }
                else -> {
                    qs.a.m("IpcVerificationMigration")
                    qs.a.f("IPC verification result: userId=$userId, backupKeyVersion=$backupKeyVersion, message=$message")

                    // The handler runs on the IO dispatcher, off the binder or callback thread
                    // that delivered the result.
                    viewModelScope.launch(Dispatchers.IO) {
                        ipcResultHandler(
                            masterKey = masterKey,
                            userSigningKey = userSigningKey,
                            selfSigningKey = selfSigningKey,
                            backupKey = backupKey,
                        )
                    }
                }
            }
        }

        // Receives only non-null keys, as guaranteed by the when branch that calls it.
        private suspend fun ipcResultHandler(
            masterKey: String,
            userSigningKey: String,
            selfSigningKey: String,
            backupKey: String,
        ) {
        }
    }

    /**
     * Holds "" after a cancel ack, "emoji" once a SAS payload arrives, and "qr" when readiness
     * comes without SAS. Its value is sent with the "Verification Complete" analytics event.
     */
    private val verificationMethod = MutableStateFlow("")

    init {
        qs.a.m("VerifyThisDeviceViewModel")
        qs.a.a("VerifyDevice viewModel Init")
        // Events are handled one at a time inside onEach. While a RetryEvent waits for the bridge
        // state, this collector is suspended, so later events queue behind it for up to five
        // minutes.
        sdk.events()
            .onEach {
                qs.a.m(tag)
                qs.a.a("Verification event: $it")

                // The state is read once here, and every branch below compares against this
                // snapshot, not a fresh read.
                val currentState = state.value
                when (it) {
                    is SdkEvent.AckEvent -> {
                        // An AckEvent is handled as a cancellation of the transaction carrying
                        // txnId.
                        val txnId = it.txnId
                        verificationMethod.value = ""
                        qs.a.m(tag)
                        qs.a.a("Verification event: Cancelled $txnId")
                        // States that carry no transaction are left as they are. A transaction
                        // state becomes ErrorState(Cancelled) only when txnId equals its own id.
                        // For example, PendingTransactionState("t1") receiving an ack for "t2"
                        // stays unchanged.
                        when (currentState) {
                            VerifyDeviceState.IdleState,
                            is VerifyDeviceState.ErrorState,
                            VerifyDeviceState.DoneState,
                            VerifyDeviceState.ForceManualRecoveryCodeInput,
                            VerifyDeviceState.RequestingIpcState,
                            VerifyDeviceState.ExplainIpcSuccessState -> Unit

                            is VerifyDeviceState.VerifyingEmojiSasState,
                            is VerifyDeviceState.SasTransactionState,
                            is VerifyDeviceState.ActiveTransactionState -> {
                                // The cast relies on all three of these states implementing
                                // TransactionIdHolder.
                                val holder = currentState as TransactionIdHolder
                                // A mismatched id means the ack belongs to another transaction, so
                                // the current one continues.
                                if (txnId == holder.transactionId) {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is QRCodeVerificationRequested and same transactionId")
                                    state.value = VerifyDeviceState.ErrorState(QrLoginResult.Cancelled)
                                } else {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is Emoji/QRCodeVerificationRequested but txId is different. MyTxnId: ${holder.transactionId} -> TxnId: $txnId")
                                }
                            }

                            is VerifyDeviceState.ActiveTransactionWithFlag -> {
                                val myTxnId = currentState.transactionId
                                if (txnId == myTxnId) {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is AcceptedAndReadingWithGoogleQRReader and same transactionId")
                                    state.value = VerifyDeviceState.ErrorState(QrLoginResult.Cancelled)
                                } else {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is AcceptedAndReadingWithGoogleQRReader but txId is different. MyTxnId: $myTxnId -> TxnId: $txnId")
                                }
                            }

                            is VerifyDeviceState.PendingTransactionWithFlag -> {
                                val myTxnId = currentState.transactionId
                                if (txnId == myTxnId) {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is AcceptedAndReadingWithInlineCamera and same transactionId")
                                    state.value = VerifyDeviceState.ErrorState(QrLoginResult.Cancelled)
                                } else {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is AcceptedAndReadingWithInlineCamera but txId is different. MyTxnId: $myTxnId -> TxnId: $txnId")
                                }
                            }

                            is VerifyDeviceState.PendingTransactionState -> {
                                val myTxnId = currentState.transactionId
                                if (txnId == myTxnId) {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is Verifying and same transactionId")
                                    state.value = VerifyDeviceState.ErrorState(QrLoginResult.Cancelled)
                                } else {
                                    qs.a.m(tag)
                                    qs.a.a("Verification was cancelled: State is Verifying but txId is different. MyTxnId: $myTxnId -> TxnId: $txnId")
                                }
                            }

                            // These states are waiting for requestVerification to return an id, so
                            // there is nothing to compare and any ack cancels them.
                            VerifyDeviceState.RequestingEmojiState,
                            VerifyDeviceState.RequestingQrState -> {
                                qs.a.m(tag)
                                qs.a.a("Verification was cancelled: State is RequestingQRCodeVerification")
                                state.value = VerifyDeviceState.ErrorState(QrLoginResult.Cancelled)
                            }
                        }
                    }
                    is SdkEvent.BatchEvent -> {
                        val txnId = it.txnId
                        verificationMethod.value = "emoji"
                        qs.a.m(tag)
                        qs.a.a("Verification event: ShowSAS $txnId")
                        // A state that is not a TransactionIdHolder yields null here, so such a
                        // state passes this check only when the event's txnId is also null.
                        if ((state.value as? TransactionIdHolder)?.transactionId != txnId) {
                            qs.a.m(tag)
                            qs.a.a("Ignoring verification ShowSAS received for $txnId, currently in transaction ${(state.value as? TransactionIdHolder)?.transactionId}")
                        } else {
                            // A null batchId is validated as "". The outcome only changes what is
                            // reported: the state below moves to VerifyingEmojiSasState whether or
                            // not the payload is valid.
                            val validation = SasEmojiValidator.validateSasEmojis(it.batchId.orEmpty())
                            if (validation.isValid) {
                                qs.a.m(tag)
                                qs.a.a("SAS emoji payload has expected form")
                            } else {
                                qs.a.m(tag)
                                qs.a.c(
                                    "Invalid SAS emoji payload for transaction %s: emojiCount=%d, unknownEmojis=%s",
                                    txnId,
                                    validation.emojiCount,
                                    validation.unknownEmojis.joinToString(prefix = "[", postfix = "]")
                                )
                            }
                            qs.a.m(tag)
                            qs.a.a("Verification ShowSAS received for $txnId")
                            state.value =
                                VerifyDeviceState.VerifyingEmojiSasState(txnId.orEmpty(), emojiPayload = it.batchId.orEmpty())
                        }
                    }
                    is SdkEvent.EncryptedEvent -> {
                        // isEncrypted is passed as this side's SAS support, and the other side's
                        // support is fixed to true, so isEncrypted alone decides between emoji and
                        // QR.
                        val txnId = it.txId
                        qs.a.m(tag)
                        qs.a.a("Verification event: VerificationReady $txnId, supportsSAS=${it.isEncrypted}")
                        handleVerificationReady(
                            txnId,
                            supportsSas = it.isEncrypted,
                            otherSideSupportsSas = true,
                        )
                    }
                    is SdkEvent.RetryEvent -> {
                        val txnId = it.txnId
                        qs.a.m(tag)
                        qs.a.a("Verification event: Done $txnId")
                        // This event finishes only a PendingTransactionState with the same id. In
                        // any other state it is ignored.
                        if (currentState is VerifyDeviceState.PendingTransactionState) {
                            if (txnId != currentState.transactionId) {
                                qs.a.m(tag)
                                qs.a.a("Verification Done Event received: State is Verifying but different transactionId: ignoring")
                            } else {
                                // Wait for the bridge state to update before moving to the done state
                                qs.a.m(tag)
                                qs.a.a("Verification Done Event Received: State is Verifying and same transactionId")
                                // 300_000 ms is five minutes. drop(1) skips the first value the
                                // SDK state flow emits, so the code waits for a later non-null
                                // emission. Any non-null value counts, verified or not, and a
                                // timeout yields null.
                                val result = withTimeoutOrNull(300_000L) {
                                    sdk.sdkState().drop(1).filterNotNull().first()
                                }

                                if (result != null) {
                                    qs.a.m(tag)
                                    qs.a.a("Verification Done Event received and bridge state was updated accordingly, proceeding")
                                    // verificationMethod records how this transaction reached the
                                    // done state ("emoji" or "qr"), or "" if a cancel ack reset
                                    // it.
                                    analytics.track("Verification Complete", "method" to verificationMethod.value, "bi" to true)
                                    state.value = VerifyDeviceState.DoneState
                                } else {
                                    qs.a.m(tag)
                                    qs.a.a("Verification Done Event received but bridge state didn't update: timing out")
                                    state.value = VerifyDeviceState.ErrorState(QrLoginResult.Timeout)
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)

        // Every branch here only reports the new state, except ActiveTransactionState, which also
        // arms the timeout. As a StateFlow collector it can miss a value replaced before it runs,
        // in which case no timer is armed for that value.
        state.onEach {
            qs.a.m(tag)

            when (it) {
                is VerifyDeviceState.PendingTransactionState -> {
                    qs.a.a("Verification state: Verifying -> TxnId: " + it.transactionId)
                }

                is VerifyDeviceState.ActiveTransactionWithFlag -> {
                    qs.a.a("Verification state: AcceptedAndReadingWithGoogleQRReader -> TxnId: " + it.transactionId)

                }
                is VerifyDeviceState.PendingTransactionWithFlag -> {
                    qs.a.a("Verification state: AcceptedAndReadingWithInlineCamera -> TxnId: " + it.transactionId)
                }

                VerifyDeviceState.RequestingIpcState -> {
                    qs.a.a("Verification state: RequestingIpcVerification")
                }

                is VerifyDeviceState.ErrorState -> {
                    qs.a.a("Verification state: Error -> " + it.type)
                }

                is VerifyDeviceState.ActiveTransactionState -> {
                    qs.a.a("Verification state: QRCodeVerificationRequested -> TxnId: " + it.transactionId)

                    // Cancelling the previous job first keeps at most one timer alive. This means
                    // an old transaction's timer cannot cancel a newer one.
                    qrJob?.cancel()
                    qrJob = viewModelScope.launch {
                        cancelIfStillActive(it)
                    }
                }

                is VerifyDeviceState.SasTransactionState -> {
                    qs.a.a("Verification state: EmojiVerificationRequested -> TxnId: " + it.transactionId)
                }

                is VerifyDeviceState.VerifyingEmojiSasState -> {
                    qs.a.a("Verification state: VerifyingEmojiSAS -> TxnId: " + it.transactionId)
                }

                is VerifyDeviceState.RequestingEmojiState -> {
                    qs.a.a(
                        "Verification state: RequestingEmojiVerification"
                    )
                }

                is VerifyDeviceState.RequestingQrState -> {
                    qs.a.a("Verification state: RequestingQRCodeVerification")
                }

                VerifyDeviceState.ExplainIpcSuccessState -> {
                    qs.a.a("Verification state: ExplainIpcVerificationSuccess")
                }

                VerifyDeviceState.ForceManualRecoveryCodeInput -> {
                    qs.a.a("Verification state: ForceManualRecoveryCodeInput")
                }

                VerifyDeviceState.DoneState -> {
                    qs.a.a("Verification state: Done ")
                }

                VerifyDeviceState.IdleState -> {
                    qs.a.a("Verification state: Idle")
                }
            }
        }.launchIn(viewModelScope)


        viewModelScope.launch {
            trustedDevices.value = sdk.listDevices().filter {
                it.deviceType != null && it.trust?.isTrusted ?: false
            }
        }

        // Runs after both collectors have been launched, so the state changes it causes are seen
        // by the state collector.
        startIpcVerification()
    }

    /**
     * When both sides support SAS, this only calls requestEmojiVerification. Otherwise it marks
     * the method as "qr" and moves a matching ActiveTransactionState to ActiveTransactionWithFlag.
     * The loop repeats only when compareAndSet finds the state changed since it was read.
     */
    private fun handleVerificationReady(
        transactionId: String,
        supportsSas: Boolean,
        otherSideSupportsSas: Boolean,
    ) {
        if (supportsSas && otherSideSupportsSas) {
            qs.a.m(tag)
            qs.a.a("Other client supports emoji verification, try to switch to that")
            requestEmojiVerification()
        } else {
            verificationMethod.value = "qr"
            while (true) {
                val currentState = state.value
                if (currentState is VerifyDeviceState.ActiveTransactionState) {
                    val myTxnId = currentState.transactionId

                    if (transactionId == myTxnId) {
                        qs.a.m(tag)
                        qs.a.a("Verification VerificationReady Event: triggering the GoogleQrReader")
                        // For example, ActiveTransactionState("t1") with a ready event for "t1"
                        // and no SAS becomes ActiveTransactionWithFlag("t1", false). A failed
                        // compareAndSet rereads the state and tries again.
                        if (state.compareAndSet(
                                currentState,
                                VerifyDeviceState.ActiveTransactionWithFlag(myTxnId, supportsSas)
                            )
                        ) break
                    } else {
                        qs.a.m(tag)
                        qs.a.a("Verification VerificationReady Event received but txId is different. MyTxnId: $myTxnId -> TxnId: $transactionId")
                        // Comparing the state with itself succeeds when nothing changed since the
                        // read, which ends the loop and leaves the state as it is.
                        if (state.compareAndSet(currentState, currentState)) break
                    }
                } else {
                    if (state.compareAndSet(currentState, currentState)) break
                }
            }

        }
    }


    /**
     * Acts only from a TransactionIdHolder state, and the analytics reason is the same whatever
     * the cause. The error state is set only after cancelTransaction returns or throws, so until
     * then the UI still sees the old state. A failed remote cancel still ends in
     * ErrorState(cause).
     */
    fun cancelVerification(cause: QrLoginResult) {

        val currentState = state.value

        when (currentState) {
            is TransactionIdHolder -> {
                analytics.track("Verification Cancelled", "bi" to true, "reason" to "User cancelled QR read")
                viewModelScope.launch {
                    qs.a.m(tag)
                    qs.a.a("Cancelling verification - txnId: ${currentState.transactionId}")
                    try {
                        sdk.cancelTransaction(currentState.transactionId, "m.user", "User cancelled the transaction.")
                    } catch (e: Exception) {
                        qs.a.m(tag)
                        qs.a.l(e, "Failed cancelling verification - txnId: ${currentState.transactionId}")
                    }
                    qs.a.m(tag)
                    qs.a.a("Verification cancelled - txnId: ${currentState.transactionId}")
                    state.value = VerifyDeviceState.ErrorState(cause)
                }
            }
            else -> {
                qs.a.m(tag)
                qs.a.a("Doing nothing")
            }
        }
    }

    /**
     * Unlike cancelVerification, this suspends the caller and sets IdleState before the SDK call.
     * That state change is immediate, and the resulting ack finds Idle and is ignored. From Idle,
     * startQrVerification can run again.
     */
    suspend fun cancelVerificationToExit() {
        when (val currentState = state.value) {
            is TransactionIdHolder -> {
                qs.a.m(tag)
                qs.a.a("Cancelling verification - txnId: ${currentState.transactionId}")
                analytics.track("Verification Cancelled", "bi" to true, "reason" to "Recovery code preferred")
                state.value = VerifyDeviceState.IdleState
                try {
                    sdk.cancelTransaction(currentState.transactionId, "m.user", "User cancelled the transaction.")
                } catch (e: Exception) {
                    qs.a.m(tag)
                    qs.a.l(e, "Failed cancelling verification - txnId: ${currentState.transactionId}")
                }
                qs.a.m(tag)
                qs.a.a("Verification cancelled - txnId: ${currentState.transactionId}")
            }
            else -> {
                qs.a.m(tag)
                qs.a.a("Doing nothing")
            }
        }
    }

    /**
     * The state moves to PendingTransactionState before confirmEmojis runs, so a RetryEvent with
     * the same id can complete it. Any failure thrown by the call ends in ErrorState(Failed).
     */
    fun onEmojiVerificationMatchConfirmed() {
        val currentState = state.value
        when (currentState) {
            is VerifyDeviceState.VerifyingEmojiSasState -> {
                qs.a.m(tag)
                qs.a.a("Confirming emoji SAS verification ${currentState.transactionId}")
                state.value = VerifyDeviceState.PendingTransactionState(currentState.transactionId)
                viewModelScope.launch {
                    runCatching {
                        sdk.confirmEmojis(currentState.transactionId)
                        qs.a.m(tag)
                        qs.a.a("Emoji SAS verification call finished ${currentState.transactionId}")
                    }.onFailure {
                        qs.a.m(tag)
                        qs.a.e(it, "Emoji SAS verification failed")
                        state.value = VerifyDeviceState.ErrorState(QrLoginResult.Failed)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Keeps the transaction id and SAS flag and switches only from ActiveTransactionWithFlag. In
     * any other state the call does nothing.
     */
    fun onAcceptedWithInlineCamera() {
        when (val currentState = state.value) {

            is VerifyDeviceState.ActiveTransactionWithFlag -> {

                val myTxnId = currentState.transactionId
                val supportsSas = currentState.flag
                System.currentTimeMillis()
                state.value = VerifyDeviceState.PendingTransactionWithFlag(myTxnId, supportsSas)

            }
            else -> Unit
        }
    }

    /**
     * The done state is reachable from here only after ExplainIpcSuccessState was shown. In every
     * other state this call returns without change.
     */
    fun onIpcAcknowledged() {
        if (state.value !is VerifyDeviceState.ExplainIpcSuccessState) {
            qs.a.m(tag)
            qs.a.k("IPC Verification acknowledged despite not being shown")
            return
        }

        state.value = VerifyDeviceState.DoneState
    }


    /**
     * Acts only from a TransactionIdHolder state by launching a coroutine on the IO dispatcher.
     * The state itself is not changed here.
     */
    fun requestEmojiVerification() {
        when (val currentState = state.value) {
            is TransactionIdHolder -> {
                viewModelScope.launch(Dispatchers.IO) {
                    qs.a.m(tag)
                    qs.a.a("Emoji verification requested for transactionId: ${currentState.transactionId}")
                }
            }
            else -> {
                qs.a.m(tag)
                qs.a.a("Not starting verification: ${state.value}")
            }
        }
    }

    fun startIpcVerification() {
        // compareAndSet makes only the first call launch the IPC attempt. Every later call, and
        // any call after a listener callback set the flag, starts QR instead.
        if (ipcMigrationStarted.compareAndSet(expect = false, update = true)) {
            qs.a.m("IpcVerificationMigration")
            qs.a.k("Launching IPC verification request")

            viewModelScope.launch {
                // Waits 30_000 ms (30 seconds). The timer is never cancelled, but once the attempt
                // has resolved the state is no longer RequestingIpcState, so the check skips the
                // fallback.
                delay(30_000L)
                if (state.value == VerifyDeviceState.RequestingIpcState) {
                    qs.a.m("IpcVerificationMigration")
                    qs.a.k("Abort IPC verification attempt after 30s, old app slow to respond?")
                    startQrVerification()
                }
            }

            // Set before start, so a result delivered to the listener finds
            // RequestingIpcState and is not dropped as late.
            state.value = VerifyDeviceState.RequestingIpcState
            // The callbacks decide the next step: a connection failure falls back to QR, and a
            // connection sends the secret request whose outcome arrives at
            // ipcMigrationResultListener.
            toastVerifier.start(
                object : ConnectionCallback {
                    override fun onConnectionFailed() {
                        qs.a.m("IpcVerificationMigration")
                        qs.a.f("IPC verification not possible, launching QR verification")
                        startQrVerification()
                    }

                    override fun onConnected() {
                        qs.a.m("IpcVerificationMigration")
                        qs.a.f("IPC verification possible, launching verification request")
                        // An absent SDK state sends the request with "" as the user id.
                        val userId = sdk.sdkState().value?.userId ?: ""
                        qs.a.m("AppMigrationIncoming")
                        qs.a.j("Launching secret request")
                        toastVerifier.listener = ipcMigrationResultListener
                        toastVerifier.requestSecret(userId, ipcMigrationResultListener)
                    }
                }
            )
        } else {
            startQrVerification()
        }

    }

    /**
     * Starts a transaction only from Idle, RequestingIpc or Error states. If compareAndSet loses
     * to a concurrent change, the call recurses and re-evaluates the new state. Once in
     * RequestingQrState, the request runs on the IO dispatcher. It ends in ActiveTransactionState,
     * which arms the 90-second timer, or in ErrorState(Failed).
     */
    fun startQrVerification() {
        when (val startState = state.value) {
            is VerifyDeviceState.IdleState,
            is VerifyDeviceState.RequestingIpcState,
            is VerifyDeviceState.ErrorState -> {
                if (!state.compareAndSet(startState, VerifyDeviceState.RequestingQrState)) return startQrVerification()
                viewModelScope.launch(Dispatchers.IO) {
                    analytics.track("Verification Started", "bi" to true)
                    qs.a.m(tag)
                    qs.a.a("Verification request sent by the vm")
                    val transactionId = try {
                        // A null SDK state makes !! throw here. That throw is caught below like
                        // any SDK failure and leads to ErrorState(Failed).
                        val userId = sdk.sdkState().value!!.userId
                        sdk.requestVerification(userId)
                    } catch (exception: Exception) {
                        null
                    }
                    if (transactionId != null) {
                        state.value = VerifyDeviceState.ActiveTransactionState(transactionId)

                    } else {
                        qs.a.m(tag)
                        qs.a.c("Verification request failed on the sdk")
                        state.value = VerifyDeviceState.ErrorState(QrLoginResult.Failed)
                    }

                }
            }
            else -> {
                qs.a.m(tag)
                qs.a.a("Not starting verification: ${state.value}")
            }
        }
    }

    /**
     * Acts only from the two flag states. The state moves to PendingTransactionState before
     * verifyQrCode runs, so success waits for a matching RetryEvent. Any exception from the call
     * leads to the cancel path below.
     */
    fun verifyScannedQrCode(code: ByteArray) {
        val currentState = state.value
        val activeTxnId = when (currentState) {
            is VerifyDeviceState.ActiveTransactionWithFlag -> currentState.transactionId
            is VerifyDeviceState.PendingTransactionWithFlag -> currentState.transactionId
            else -> {
                qs.a.m(tag)
                qs.a.a("Not verifying QR code: ${state.value}")
                return
            }
        }
        state.value = VerifyDeviceState.PendingTransactionState(activeTxnId)

        viewModelScope.launch {
            try {
                sdk.verifyQrCode(code)
            } catch (e: Exception) {
                analytics.track("Verification Failed", "bi" to true, "message" to e.message)
                // For example, if the user cancelled while verifyQrCode was running and the state
                // became ErrorState(Cancelled), that error is kept. Otherwise the transaction is
                // cancelled with "Invalid QR code" and the state becomes InvalidQRCode, even when
                // that cancel throws.
                val alreadyCanceled = when ((state.value as? VerifyDeviceState.ErrorState)?.type) {
                    is QrLoginResult.Cancelled -> true
                    is QrLoginResult.Timeout -> true
                    is QrLoginResult.DismissedByMe -> true
                    else -> false
                }
                if (alreadyCanceled) {
                    qs.a.m(tag)
                    qs.a.a("Already cancelled verification, got exception - txnId: $activeTxnId $e")
                    return@launch
                }
                qs.a.m(tag)
                qs.a.a("Cancelling verification due to exception - txnId: $activeTxnId $e")
                try {
                    sdk.cancelTransaction(activeTxnId, "m.user", "Invalid QR code")
                    qs.a.m(tag)
                    qs.a.a("Verification cancelled - txnId: $activeTxnId")
                } catch (e: Exception) {
                    qs.a.m(tag)
                    qs.a.l(e, "Failed cancelling verification - txnId: $activeTxnId")
                }
                state.value = VerifyDeviceState.ErrorState(QrLoginResult.InvalidQRCode)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        qs.a.m(tag)
        qs.a.a("QRCodeVerVM cleared")

        // The listener is detached only if it is still this view model's, leaving one set by
        // another owner in place. stop() runs in every case.
        if (toastVerifier.listener == ipcMigrationResultListener) {
            toastVerifier.listener = null
        }
        toastVerifier.stop()
    }

    /**
     * Suspends until the SDK state flow emits a non-null state whose isVerified is true, and
     * returns that first one.
     */
    private suspend fun awaitVerifiedState(): SdkState? {
        return sdk.sdkStateFlow().filter { (it != null) && it.isVerified }.first()
    }

    private suspend fun awaitVerifiedStateForIpc(): SdkState? {
        return sdk.sdkStateFlow().filter { (it != null) && it.isVerified }.first()
    }

    // Cancels the verification if the same transaction is still active after the timeout
    private suspend fun cancelIfStillActive(expected: VerifyDeviceState.ActiveTransactionState) {
        // (60 + 30) * 1000 gives 90_000 ms, which is 90 seconds.
        delay((60 + 30) * 1000.toLong())

        val newState = state.value
        // The id check stops a newer transaction from being cancelled. A transaction that has
        // moved on to a flag, pending or SAS state makes this a no-op.
        if (newState is VerifyDeviceState.ActiveTransactionState && newState.transactionId == expected.transactionId) {
            Logger2.tag(tag)
            Logger2.debug("Android client timeout for verification: ${expected.transactionId}. Cancelling it.")
            // The state is a TransactionIdHolder here, so cancelVerification cancels the
            // transaction with the SDK and ends in ErrorState(Timeout).
            cancelVerification(QrLoginResult.Timeout)
        }
    }
}

/*
 * Tracks one device-verification flow as a state machine. A single handler, set up in the
 * constructor, reads each event from beeperSdk.verificationEvents, compares it with the current
 * value of state, and writes the next state. Events are ignored until the SDK session reports its
 * first sync done, and most branches act only when the event's txnId equals the active
 * transaction's id. Emoji payloads are checked with SasEmojiValidator before they can reach an
 * Accepted state, and one branch suspends for up to five minutes while it waits for the session to
 * report itself verified.
 */
package com.fenlavel.chat.booper.verification

import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkEvent
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.chat.booper.verification.viewmodel.ActiveTransaction
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.fenlavel.util.SasEmojiValidator
import app.crash.CrashLogger
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class VerifyAnotherDevice : KoinComponent {
    private val tag = "VerifyAnotherDevice"
    val beeperSdk: BeeperSdk by lazy { get() }
    private val userManager: UserManager by lazy { get() }
    /**
     * This is public and mutable. The handler sets Requested, Ready, Accepted, Error and Done
     * itself, and it only reads other states it finds here, such as RequestingSAS or
     * VerifyingOtherDevice.
     */
    val state = MutableStateFlow<VerifyAnotherDeviceState>(VerifyAnotherDeviceState.Idle)
    private val analytics: CrashLogger by lazy { get() }
    /**
     * Main.immediate runs the handler on the main thread without an extra dispatch when it is
     * already there, and SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate+SupervisorJob())
    init {
        CombineFlow({ sdkEvent: Any? ->
            val event = sdkEvent as SdkEvent
            // The state is read once per event, so every branch compares against the state as it
            // was when the event arrived.
            val currentState = state.value
            // Events that arrive before the first sync are dropped, not queued.
            if (!beeperSdk.sessionState.value.firstSyncDone) {
                return@CombineFlow Unit
            }
            when (event) {
                is SdkEvent.EncryptedEvent ->{
                    val txnId = event.txnId
                    Timber.tag(tag).d("Verification event: VerificationReady $txnId, supportsSAS=${event.isEncrypted}")
                    Timber.tag(tag).d("State when ready: $currentState")
                    // Ready keeps the transaction it answers in readyFor; outside an active
                    // transaction this event changes nothing.
                    if (currentState is ActiveTransaction) {
                        state.value = VerifyAnotherDeviceState.Ready(
                            event = event,
                            readyFor = currentState,
                        )
                    }
                }
                // The SAS emojis are ready to be shown.
                is SdkEvent.BatchEvent-> {
                    val txnId = event.txnId
                    Timber.tag(tag).d("Incoming Bridge Verification event: ShowSAS $txnId - current state: $currentState")
                    val emojis = event.batchId
                    // A null batchId is validated as an empty payload, and an invalid payload
                    // returns before any state change, so state never holds emojis that failed the
                    // check.
                    val validation = SasEmojiValidator.validateSasEmojis(emojis.orEmpty())
                    if (validation.isValid) {
                        Timber.tag(tag).d("SAS emoji payload has expected form")
                    } else {
                        Timber.tag(tag).e(
                            "Invalid SAS emoji payload for transaction %s: emojiCount=%d, unknownEmojis=%s", txnId, validation.emojiCount,
                            validation.unknownEmojis.joinToString(prefix = "[", postfix = "]")
                        )
                        return@CombineFlow Unit
                    }
                    // Ready is unwrapped so that a BatchEvent after the ready step matches the
                    // transaction it was ready for. For example, Ready(readyFor = RequestingSAS
                    // with id a) plus a BatchEvent with txnId a yields Accepted with WithEmojiSAS
                    // for a.
                    val currentState = if (currentState is VerifyAnotherDeviceState.Ready)
                        currentState.readyFor
                    else currentState
                    when (currentState) {
                        is VerifyAnotherDeviceState.Requested, is VerifyAnotherDeviceState.RequestingSAS -> {
                            if (txnId == (currentState as ActiveTransaction).activeTransactionId) {
                                state.value = VerifyAnotherDeviceState.Accepted(
                                    activeTransactionId = txnId,
                                    true,
                                    method = VerificationMethod.WithEmojiSAS(
                                        activeTransactionId = txnId,
                                        emojis = emojis.orEmpty()
                                    ),
                                    alternativeMethod = null
                                )
                            }
                        }
                        is VerifyAnotherDeviceState.Accepted -> {
                            // When the flow is already accepted, the emoji method is replaced but
                            // alternativeMethod is carried over, unlike the branch above, which
                            // sets it to null.
                            if (txnId == currentState.activeTransactionId) {
                                state.value = VerifyAnotherDeviceState.Accepted(
                                    activeTransactionId = txnId,
                                    true,
                                    method = VerificationMethod.WithEmojiSAS(
                                        activeTransactionId = txnId,
                                        emojis = emojis.orEmpty()
                                    ),
                                    alternativeMethod = currentState.alternativeMethod
                                )
                            }
                        }
                        else -> {
                            Timber.tag(tag).w("No-op state while handling ShowSAS verification event: $currentState")
                            // The capture carries only the state's class name, which is enough to
                            // show an unexpected ordering of events.
                            analytics.capture(
                                message = "No-op while handling ShowSAS Verification",
                                extras = mapOf(
                                    "state" to currentState::class.java.simpleName,
                                ),
                            )
                        }
                    }
                }
                // The verification was cancelled.
                is SdkEvent.AckEvent-> {
                    val txnId = event.txnId
                    Timber.tag(tag).d("Incoming Bridge Verification event: Cancelled $txnId")
                    when (currentState) {
                        // Branch order matters: these states are matched first, so a cancel never
                        // overwrites an idle, ready, finished or failed flow.
                        VerifyAnotherDeviceState.Idle,
                        is VerifyAnotherDeviceState.Ready,
                        is VerifyAnotherDeviceState.Cancelled,
                        is VerifyAnotherDeviceState.Error,
                        VerifyAnotherDeviceState.Done -> {
                            // Don't overwrite
                        }
                        is ActiveTransaction
                        ->{
                            // A cancel for a different transaction leaves the current one
                            // untouched.
                            if (txnId == currentState.activeTransactionId) {
                                state.value = VerifyAnotherDeviceState.Error(
                                    R.string.verification_was_cancelled
                                )
                            }
                        }
                    }
                }
                // The QR code was scanned.
                is SdkEvent.AbortEvent-> {
                    val txnId = event.txnId
                    Timber.tag(tag).d("Incoming Bridge Verification event: QRCodeScanned $txnId")
                    when (currentState) {
                        is VerifyAnotherDeviceState.Accepted -> {
                            if (txnId == currentState.activeTransactionId) {
                                // The SDK is told about the scan before the state becomes Done. In
                                // any state other than Accepted with a matching id, the event is
                                // ignored.
                                beeperSdk.confirmQrCodeScanned(txnId)
                                state.value = VerifyAnotherDeviceState.Done
                            }
                        }
                        else -> { /* no-op */
                        }
                    }
                }
                // The verification finished; wait until this session reports itself verified.
                is SdkEvent.RetryEvent-> {
                    val txnId = event.txnId
                    Timber.tag(tag).d("Incoming Bridge Verification event: Done $txnId")
                    when (currentState) {
                        is VerifyAnotherDeviceState.VerifyingOtherDevice -> {
                            if (txnId == currentState.activeTransactionId) {
                                // The handler suspends until sessionState emits a value with
                                // isVerified set, or until five minutes pass. On timeout
                                // withTimeoutOrNull returns null, which selects the Error branch,
                                // and state stays unchanged while it waits.
                                val sessionTimeout = withTimeoutOrNull(5.minutes) {
                                    beeperSdk.sessionState
                                        .filter { it.isVerified }
                                        .first()
                                }
                                if (sessionTimeout != null) {
                                    state.value = VerifyAnotherDeviceState.Done
                                } else {
                                    state.value = VerifyAnotherDeviceState.Error(
                                        R.string.verification_timeout
                                    )
                                }
                            }
                        }
                        else -> { /* no-op */
                        }
                    }
                }

                is SdkEvent.ReplyEvent -> {
                    val txnId = event.txnId
                    Timber.tag(tag).d("Incoming Bridge Verification event: Requested $txnId")
                    val sender = event.replyTo
                    // Only requests from the signed-in user's own identifier are accepted;
                    // anything else returns without touching state.
                    if (sender != userManager.getUserIdentifier()) {
                        Timber.tag(tag).w("Received a request to verify from the user $sender, which is not me! Not responding.")
                        return@CombineFlow Unit
                    }
                    Timber.tag(tag).d("3rd party verification requested: $txnId from: $sender")
                    // Unlike the other branches, this one does not check the current state, so a
                    // new request replaces whatever flow is in progress.
                    state.value = VerifyAnotherDeviceState.Requested(
                        activeTransactionId = txnId.orEmpty(),
                        requester = sender,
                    )
                }
            }
        }, beeperSdk.verificationEvents).launchIn(scope)
    }

}

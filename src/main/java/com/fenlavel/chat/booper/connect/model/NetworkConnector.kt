/*
 * Runs a chat-network login through the SDK and publishes every stage on the state flow.
 * startLogin runs a pre-check, prepares the bridge, and then either builds a cookie step itself
 * for legacy cloud networks or starts an SDK login process. advance then sends input to the
 * current step and publishes the next one, and cancelLogin tears everything down. bridgeId,
 * activeStepId, activeLoginProcessId and isLegacy are shared state: startLogin writes them,
 * advance reads them, and clearLocalState resets them. loginGeneration lets a startLogin that is
 * still running see that it was cancelled or replaced. The keep-alive starts with a login and
 * stops on completion, error, block or cancel.
 */
package com.fenlavel.chat.booper.connect.model

import android.content.Context
import android.provider.Telephony
import app.auth.BridgeLoginStep
import app.auth.LoginFlow
import com.fenlavel.chat.booper.connect.webview.NetworkArgsFactory
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveLauncher
import com.fenlavel.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class NetworkConnector : KoinComponent {

    val sdk: BeeperSdk by inject<BeeperSdk>()
    internal val cloudChatNetworkRepository: CloudChatNetworkRepository by inject<CloudChatNetworkRepository>()

    /**
     * Busy is set while an SDK call is running, Ready carries the step the UI should show, and
     * Blocked is used only when canLoginProceed refuses to start.
     */
    sealed class State {
        object Idle : State()

        object Busy : State()

        data class Ready(val step: BridgeLoginStep) : State()

        data class Error(val throwable: Throwable? = null) : State()

        data class Blocked(val check: PreLoginCheck) : State()
    }

    /**
     * Only Ready lets startLogin continue; the other two cases are published as State.Blocked.
     */
    sealed class PreLoginCheck {
        data object Ready : PreLoginCheck()

        data object GoogleMessagesNotInstalled : PreLoginCheck()

        data object GoogleMessagesNotDefaultSms : PreLoginCheck()
    }

    /**
     * WaitAndBlock carries no data and, unlike the other inputs, does not switch the state to Busy
     * while advance waits.
     */
    sealed class Input {
        data class UserInput(val fields: Map<String, String>) : Input() {
            /**
             * Only the field keys are printed, so the values never appear when advance logs the
             * input through string interpolation.
             */
            override fun toString(): String {
                return "UserInput(fields=${fields.keys.joinToString(",")})"
            }
        }
        data object WaitAndBlock : Input()

        data class SubmitCookies(val fields: Map<String, String>) : Input() {
            override fun toString(): String {
                return "SubmitCookies(fields=${fields.keys.joinToString(",")})"
            }
        }
    }

    private val argsFactory = NetworkArgsFactory()
    private val chatNetworkSetupKeepAliveLauncher: ChatNetworkSetupKeepAliveLauncher by inject()
    /**
     * The SupervisorJob keeps the scope usable after a child fails, and cancelLogin cancels only
     * its children.
     */
    private val connectorScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val state = MutableStateFlow<State>(State.Idle)

    /**
     * startLogin sets this and clearLocalState clears it; while it is non-null, a new non-legacy
     * startLogin fails its check.
     */
    val activeLoginProcessId = AtomicReference<String?>(null)
    /**
     * This is updated after every step that startLogin or advance returns, and advance passes it
     * back to the SDK.
     */
    val activeStepId = AtomicReference<String?>(null)

    var network: Network? = null
    var bridgeId: String? = null

    /**
     * When true, advance sends cookies to authLegacyBridge and cancelLogin skips the SDK cancel
     * call.
     */
    internal var isLegacy = false

    private suspend fun bridgeLoginFlows(network: Network): LoginFlow {
        val bridgeKey = network.bridgeKey
        val flows = sdk.getLoginFlows(bridgeKey)


        qs.a_2.a.m(tag)
        qs.a_2.a.a("Available login flows for $bridgeId: ${flows.joinToString(",") { it.id }}")
        // A flow whose id contains "phone" wins; otherwise the first flow is used, and an empty
        // list throws NoSuchElementException, which startLogin's catch turns into State.Error.
        return flows.find { it.id.contains("phone") } ?: flows.first()
    }

    /**
     * Incremented on every login attempt and cancellation, so that in-flight work can detect
     * that it has been superseded.
     */
    private val loginGeneration = AtomicLong(0)

    /**
     * Clears all local login state.
     */
    private fun clearLocalState() {
        bridgeId = null
        network = null
        activeLoginProcessId.set(null)
        activeStepId.set(null)
        isLegacy = false
        state.value = State.Idle
    }

    /**
     * Submits [input] to the active login step and publishes the resulting step or error to [state].
     */
    suspend fun advance(input: Input) {
        qs.a_2.a.m("$tag#advance()")
        qs.a_2.a.a("➡️ $bridgeId input: $input")

        // This work runs as a child of connectorScope, so cancelLogin's cancelChildren cancels it,
        // and await then throws instead of publishing a result.
        val output = connectorScope.async {
            if (input !is Input.WaitAndBlock) {
                state.value = State.Busy
            }

            try {
                when(input) {
                    is Input.UserInput -> sdk.submitUserInput(bridgeId!!, activeStepId.get()!!, input.fields)
                    is Input.SubmitCookies -> {
                        if (isLegacy) {
                            val result = cloudChatNetworkRepository.authLegacyBridge(bridgeId!!, input.fields)
                            if (result.successful) {
                                // The legacy API returns no step, so a synthetic "complete" step
                                // is built here, and the code after await then stops the
                                // keep-alive.
                                BridgeLoginStep(type = "complete", stepId = "legacy-complete", instructions = "")
                            } else {
                                throw IllegalStateException("Legacy bridge auth failed: ${result.item}")
                            }
                        } else {
                            sdk.submitCookies(bridgeId!!, activeStepId.get()!!, input.fields)
                        }
                    }
                    is Input.WaitAndBlock -> sdk.waitForStep(bridgeId!!, activeStepId.get()!!)
                }
            } catch (t: Throwable) {
                qs.a_2.a.m(tag)
                qs.a_2.a.e(t, "Unrecoverable error advancing login process!")
                // The throwable is returned as the value, not rethrown, so output is either a
                // BridgeLoginStep or a Throwable.
                t
            }
        }.await()

        qs.a_2.a.m("$tag#advance()")
        qs.a_2.a.a("⬅️ $bridgeId output: $output")

        when (output) {
            is BridgeLoginStep -> {
                activeStepId.set(output.stepId)
                state.value = State.Ready(output)

                // A "complete" step stays published as Ready; only the background keep-alive is
                // stopped.
                if (output.type == "complete") {
                    chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()
                }
            }
            else -> {
                chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()
                // The safe cast yields null for any output that is neither a step nor a Throwable.
                state.value = State.Error(output as? Throwable)
            }
        }
    }

    fun canLoginProceed(network: Network, context: Context): PreLoginCheck {
        // Only Google Messages is checked, and the installed check runs first, so a device without
        // the app reports NotInstalled even if another SMS app is the default.
        if (network is Network.Cloud.GoogleMessages) {
            if (!AppUtils.isPackageEnabled(context, "com.google.android.apps.messaging")) {
                return PreLoginCheck.GoogleMessagesNotInstalled
            }
            if (Telephony.Sms.getDefaultSmsPackage(context) != "com.google.android.apps.messaging") {
                return PreLoginCheck.GoogleMessagesNotDefaultSms
            }
        }

        return PreLoginCheck.Ready
    }

    /**
     * Cancels an in-progress login process. Safe to call from any state. Clears local state after
     * finishing.
     */
    suspend fun cancelLogin() {
        // This is read before clearLocalState resets the state to Idle, because it decides whether
        // the SDK still has a process to cancel.
        val isComplete = (state.value as? State.Ready)?.step?.type == "complete"

        // Increment generation first so any in-flight startLogin coroutine — even one that
        // hasn't reached sdk.startLoginProcess() yet — sees the stale generation and bails out.
        loginGeneration.incrementAndGet()

        qs.a_2.a.m(tag)
        qs.a_2.a.a("Cancelling login process for $bridgeId")

        // Only send cancelLoginProcess for true cancellations — that is, if we are still mid-login.
        if (!isLegacy && !isComplete) {
            bridgeId?.let {
                sdk.cancelLoginProcess(it, "")
            }
        }

        // Cancel anything that is still running (the scope's children: the scope itself stays
        // usable for the next login's steps).
        connectorScope.coroutineContext.cancelChildren()

        // Stop trying to keep ourselves alive in the background.
        chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()

        // This runs last, so the Idle state is published only after the SDK cancel and the
        // coroutine cancellation.
        clearLocalState()
    }

    suspend fun startLogin(
        network: Network,
        bridgeId: String,
        accountId: String,
        context: Context,
        isOnboarding: Boolean,
        ignoredAccountIds: List<String> = emptyList()
    ) {
        // Capture the generation for this login attempt *before* any suspension point so that
        // all subsequent guard checks can reliably detect cancellations.
        val loginStartGeneration = loginGeneration.incrementAndGet()
        val preCheck = canLoginProceed(network, context)
        // A blocked check returns before network and bridgeId are stored, so advance cannot act on
        // this attempt.
        if (preCheck != PreLoginCheck.Ready) {
            chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()
            state.value = State.Blocked(preCheck)
            return
        }

        this.network = network
        this.bridgeId = bridgeId

        state.value = State.Busy

        // The keep-alive is started before the first slow SDK call; every exit path below that
        // ends the attempt cancels it again.
        chatNetworkSetupKeepAliveLauncher.launchKeepAlive(network, ignoredAccountIds)

        try {
            withContext(Dispatchers.IO) {
                sdk.prepareBridge(network.bridgeKey)
            }

            if (network is Network.Cloud && network.legacy) {
                // The legacy path never sets activeStepId, so any input except SubmitCookies fails
                // at the non-null assertion in advance.
                isLegacy = true
                val requirements = argsFactory.createAuthRequirementsForLegacyApi(network.bridgeKey)

                val legacyStep = BridgeLoginStep(
                    type = "cookies",
                    stepId = "legacy-cookies",
                    instructions = "Log in to ${network.titleLabel}",
                    authRequirements = requirements
                )

                if (loginGeneration.get() != loginStartGeneration) {
                    qs.a_2.a.m(tag)
                    qs.a_2.a.a("startLogin for $bridgeId (legacy) cancelled before Ready; skipping state update")
                    return
                }
                state.value = State.Ready(legacyStep)

                return
            }

            isLegacy = false
            val flow = bridgeLoginFlows(network)

            qs.a_2.a.m(tag)
            qs.a_2.a.a("Starting login process for $bridgeId: ${flow.id}, $accountId")

            withContext(Dispatchers.IO) {
                sdk.prepareBridge(bridgeId)
            }

            // check throws IllegalStateException, and the catch below turns it into State.Error,
            // so a previous process must be cancelled first.
            check(activeLoginProcessId.get() == null) {
                "Only one login process can be active at a time"
            }

            val startResponse = withContext(Dispatchers.IO) {
                sdk.startLoginProcess(bridgeId, flow.id, accountId, isOnboarding)
            }

            // Example: this call got generation 5; cancelLogin raises it to 6 while
            // startLoginProcess runs; 5 != 6, so the new process id is cancelled and not stored,
            // and cancelLogin's Idle state is kept.
            if (loginGeneration.get() != loginStartGeneration) {
                qs.a_2.a.m(tag)
                qs.a_2.a.a("startLogin for $bridgeId completed after cancellation (gen=$loginStartGeneration, current=${loginGeneration.get()}); cancelling orphaned PID ${startResponse.loginProcessId}")
                // NonCancellable lets the server-side cancel finish even when the caller's
                // coroutine is being cancelled.
                withContext(NonCancellable + Dispatchers.IO) {
                    try {
                        sdk.cancelLoginProcess(bridgeId, startResponse.loginProcessId)
                    } catch (t: Throwable) {
                        qs.a_2.a.m(tag)
                        qs.a_2.a.l(t, "Failed to cancel orphaned login process")
                    }
                }
                return
            }

            // Both ids are stored before Ready is published, so advance can act on the step as
            // soon as observers see it.
            activeLoginProcessId.set(startResponse.loginProcessId)
            activeStepId.set(startResponse.nextStep.stepId)

            state.value = State.Ready(startResponse.nextStep)

            if (startResponse.nextStep.type == "complete") {
                chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()
            }
        } catch (t: Throwable) {
            qs.a_2.a.m(tag)
            qs.a_2.a.e(t, "Error during startLogin for $bridgeId")
            // A superseded attempt leaves the keep-alive, the ids and the state alone, so it does
            // not overwrite cancelLogin's Idle or a newer attempt's progress.
            if (loginGeneration.get() != loginStartGeneration) return
            chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()
            activeLoginProcessId.set(null)
            activeStepId.set(null)
            state.value = State.Error(t)
        }
    }

    companion object {
        val tag: String = NetworkConnector::class.java.simpleName
    }
}

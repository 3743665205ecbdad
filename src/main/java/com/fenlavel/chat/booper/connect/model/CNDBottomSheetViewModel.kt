/*
 * Drives a chat-network connect bottom sheet by turning NetworkConnector state into
 * ConnectSheetState values that the UI observes. The init block follows the connector's state flow
 * for the life of viewModelScope, and Ready steps are dispatched by step type. Display-and-wait
 * steps start a background advance that blocks until the bridge moves on, and submitted user input
 * has its phone fields normalized before the connector advances. Signal QR codes are uploaded to
 * the API server and shown through a URL whose query parameter is kept across code refreshes and
 * cleared when the connector goes Idle. Most background failures are logged and then cancel the
 * login.
 */
package com.fenlavel.chat.booper.connect.model

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BridgeLoginStep
import app.auth.Field
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.SdkResponseException
import com.fenlavel.extensions.asE164FormattedPhone
import com.fenlavel.chat.booper.util.CombineFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class CNDBottomSheetViewModel : ViewModel(), KoinComponent {
    val networkConnector by inject<NetworkConnector>()
    private val apiServer by inject<ApiServerClient>()
    private val config by inject<AppConfiguration>()
    private val applicationContext by inject<Context>()
    private val tag = "CNDBottomSheetVM"

    /**
     * The one flow the sheet observes. It starts as None and is written from both the state
     * collector and IO coroutines.
     */
    val state = MutableStateFlow<ConnectSheetState>(ConnectSheetState.None)

    init {
        // Only the connector's state flow is combined, so each emission reaches the lambda alone
        // and is cast back to NetworkConnector.State.
        CombineFlow(
            { connectorState ->
                when (val state = connectorState as NetworkConnector.State) {
                    NetworkConnector.State.Idle -> {
                        // Dropping the parameter here makes the next Signal QR session ask the
                        // server for a new one instead of updating the old one.
                        activeSignalQueryParam = null
                        this.state.value = ConnectSheetState.None
                    }
                    NetworkConnector.State.Busy -> this.state.value = ConnectSheetState.Thinking
                    is NetworkConnector.State.Blocked -> handleBlocked(state.check)
                    is NetworkConnector.State.Ready -> handleReadyStep(state)
                    is NetworkConnector.State.Error ->
                        this.state.value =
                            knownSdkSetupErrorMessage(applicationContext, state.throwable)?.let {
                                ConnectSheetState.Dynamic.Error(it)
                            } ?: ConnectSheetState.FatalError
                }
            },
            networkConnector.state,
        )
            .launchIn(viewModelScope)
    }

    private fun handleBlocked(check: NetworkConnector.PreLoginCheck) {
        state.value =
            when (check) {
                // The `return` leaves the function before the assignment, so a Ready check keeps
                // the current sheet state.
                NetworkConnector.PreLoginCheck.Ready -> return
                NetworkConnector.PreLoginCheck.GoogleMessagesNotInstalled ->
                    ConnectSheetState.GoogleMessagesDownload
                NetworkConnector.PreLoginCheck.GoogleMessagesNotDefaultSms ->
                    ConnectSheetState.GoogleMessagesNotDefaultSms
            }
    }

    /**
     * Kept from the latest user_input step so submitUserInput can look up each field's type when
     * sanitizing.
     */
    private var currentUserInputFields: List<Field>? = null
    private var activeSignalQueryParam: String? = null

    private fun handleReadyStep(state: NetworkConnector.State.Ready) {
        val step = state.step
        // A step that arrives with no network set is ignored and the state stays unchanged.
        val network = networkConnector.network ?: return
        val type = step.type
        val instructions = step.instructions
        val userInput = step.userInput

        // The "cookies" type and any unknown type leave the sheet state as it was.
        when (type) {
            "complete" ->
                this.state.value =
                    ConnectSheetState.Complete(
                        chatNetwork = network,
                        instructions = cleanLoginCompleteInstructions(network.beeperBridgeType, instructions),
                    )
            "display_and_wait" -> handleDisplayAndWait(network, step)
            "user_input" -> {
                // A user_input step must carry userInput, and its fields are also stored for the
                // later submission.
                currentUserInputFields = userInput!!.fields
                this.state.value =
                    ConnectSheetState.Dynamic.UserInput(
                        network = network,
                        instructions = instructions,
                        fields = userInput.fields,
                        attachments = userInput.attachments,
                    )
            }

            "cookies" ->
                Unit
        }
    }

    private fun handleDisplayAndWait(network: Network, step: BridgeLoginStep) {
        val displayAndWait = step.displayAndWait ?: return
        val type = displayAndWait.type
        // The check is exact, so "local-signal" takes the generic display path, unlike
        // cleanLoginCompleteInstructions, which strips that prefix.
        if (network.beeperBridgeType == "signal" && type == "qr") {
            handleSignalQR(network, step)
        } else {
            state.value = ConnectSheetState.Dynamic.DisplayAndWait(network, step.instructions, type, displayAndWait.data)
        }

        // Block until the bridge moves on to the next step
        viewModelScope.launch(Dispatchers.IO) {
            // The wait starts for both branches, so a failed Signal QR upload does not stop the
            // connector from moving on.
            try {
                networkConnector.advance(NetworkConnector.Input.WaitAndBlock)
            } catch (e: Exception) {
                Timber.tag(tag)
                Timber.e(e, "Error waiting for next step")
                // If waiting fails, the whole login is cancelled rather than leaving the sheet on
                // the wait screen.
                networkConnector.cancelLogin()
            }
        }
    }

    private fun handleSignalQR(network: Network, step: BridgeLoginStep) {
        val code = step.displayAndWait?.data ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The access token is resolved from Koin by its qualifier on every QR update, not
                // cached.
                val accessToken = get<String>(named("accessToken"))
                // On the first code, null asks the server for a parameter and its reply becomes
                // the parameter. On later codes the stored parameter is updated and kept, and the
                // server's reply is ignored. For example, a first reply of "abc" gives apiServer +
                // "/qr/abc", and later refreshes keep that URL.
                val queryParam =
                    if (activeSignalQueryParam == null) {
                        // Thinking is shown only when no Signal QR is on screen, so a refresh does
                        // not make the displayed code flicker.
                        if (state.value !is ConnectSheetState.Dynamic.DisplayAndWaitForSignalQR) {
                            state.value = ConnectSheetState.Thinking
                        }
                        apiServer.updateSignalQRCodeOnApiServer(accessToken, code, null)
                    } else {
                        apiServer.updateSignalQRCodeOnApiServer(accessToken, code, activeSignalQueryParam)
                        activeSignalQueryParam
                    }
                // A null result leaves the state unchanged, so a first attempt stays on Thinking.
                if (queryParam != null) {
                    activeSignalQueryParam = queryParam
                    val qrUrl = config.activeEnvironment().apiServer + "/qr/" + queryParam
                    state.value =
                        ConnectSheetState.Dynamic.DisplayAndWaitForSignalQR(network, step.instructions, qrUrl)
                }
            } catch (e: Exception) {
                Timber.tag(tag)
                Timber.e(e, "Failed to handle Signal QR")
                // Once a QR URL has been shown, failed refreshes are only logged and the existing
                // URL stays visible.
                if (activeSignalQueryParam == null) {
                    state.value = ConnectSheetState.FatalError
                }
            }
        }
    }

    fun cancelLogin() {
        // Errors from cancelling are logged only and do not change the sheet state.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                networkConnector.cancelLogin()
            } catch (e: Exception) {
                Timber.tag(tag)
                Timber.e(e, "Error cancelling login")
            }
        }
    }

    fun submitUserInput(values: Map<String, String>, context: Context?) {
        // Thinking is set before the coroutine starts, so a second tap arriving meanwhile returns
        // here and does not submit twice.
        if (state.value is ConnectSheetState.Thinking) return
        state.value = ConnectSheetState.Thinking
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sanitizedValues = sanitizeUserInputValues(
                    values = values,
                    inputFields = currentUserInputFields,
                    context = context,
                )
                networkConnector.advance(NetworkConnector.Input.UserInput(sanitizedValues))
            } catch (e: Exception) {
                Timber.tag(tag)
                Timber.e(e, "Can't submit user input")
                // A failed submission cancels the login instead of returning the user to the input
                // form.
                networkConnector.cancelLogin()
            }
        }
    }

    companion object {
        /**
         * Removes bridge-specific trailing details, with "local-" bridges treated like their
         * hosted type. For example, facebook "Logged in as user (12345)" becomes "Logged in as
         * user". Signal keeps only the text before the first " / ", or the whole string if that
         * separator is absent. Telegram drops a trailing "(`…`)".
         */
        fun cleanLoginCompleteInstructions(beeperBridgeType: String, raw: String): String {
            if (raw.isBlank()) {
                return raw
            }

            return when (beeperBridgeType.removePrefix("local-")) {
                "facebook", "facebookgo" ->
                    raw.replace(Regex("""\s*\(\d+\)\s*$"""), "")
                "signal" ->
                    raw.substringBefore(" / ").trim()
                "telegram" ->
                    raw.replace(Regex("""\s*\(`[^`]*`\)\s*$"""), "")
                else -> raw
            }
        }

        suspend fun sanitizeUserInputValues(
            values: Map<String, String>,
            inputFields: List<Field>?,
            context: Context?,
        ): Map<String, String> {
            // With no known fields there are no types to check, so values pass through unchanged.
            if (inputFields.isNullOrEmpty()) {
                return values
            }

            val fieldTypesById = inputFields.associate { it.id to it.type }
            // The hint is null when there is no context, no TelephonyManager, or a blank network
            // country ISO.
            val localeHint =
                (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                    ?.networkCountryIso
                    ?.takeIf { it.isNotBlank() }

            // Only values whose field type is phone_number are converted to E.164 using the
            // uppercased country hint. If conversion returns null, the original text is kept, and
            // ids with no matching field are left unchanged.
            return values.mapValues { (fieldId, value) ->
                if (fieldTypesById[fieldId] == "phone_number") {
                    value.asE164FormattedPhone(localeHint?.uppercase(), makePublic = true) ?: value
                } else {
                    value
                }
            }
        }

        /**
         * The search stops at the first SdkResponseException in the cause chain. For example, a
         * RuntimeException wrapping one yields the inner exception's message, and a null or blank
         * message returns null without looking deeper.
         */
        fun knownSdkSetupErrorMessage(context: Context, throwable: Throwable?): String? {
            var current: Throwable? = throwable
            while (current != null) {
                if (current is SdkResponseException) {
                    return current
                        .getTranslatedOrDisplayOrInternalError(context)
                        ?.takeIf { it.isNotBlank() }
                }
                current = current.cause
            }

            return null
        }
    }
}

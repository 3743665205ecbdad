/*
 * Runs an Apple ID re-login as a state machine held in one MutableStateFlow. Each public handler
 * checks the current state, writes a transitional state, then launches a coroutine that calls the
 * bridge and writes the outcome. An observer started in init reacts to each new state: it calls
 * onComplete on terminal states and chains follow-up work, such as creating an app-specific
 * password and logging in with it. An SMS receiver registered during construction feeds received
 * codes into whichever prompt is showing. Bridge outcomes are reduced to LoginResult values, and
 * most RPC errors are reported to analytics.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.provider.Telephony
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.ipc.Bridge
import com.fenlavel.chat.booper.ipc.BridgeManager
import com.fenlavel.chat.booper.ipc.RPCException
import credentials.AppleCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import relogin.AppleReloginState
import relogin.TwoFactorState
import smsreceiver.SmsCodeReceiver

/**
 * onComplete is called by the init observer on Login.Succeeded, TwoFactor.Error and
 * AppSpecificPassword.Failed. bridgeManager is internal rather than private, so other code in the
 * module can reach it.
 */
class AppleReloginViewModel(
    private val analytics: Analytics,
    internal val bridgeManager: BridgeManager,
    application: Application,
    private val onComplete: () -> Unit
) : ViewModel() {

    /**
     * Kept as a property because the constructor parameter is not one. The receiver registration,
     * the toast and onCleared all use it.
     */
    private val app: Application = application

    /**
     * Starts at Login.Idle and is public so the UI can observe it. Every handler here checks its
     * current value before acting, so writing it from outside changes which handlers proceed.
     */
    val state = MutableStateFlow<AppleReloginState>(AppleReloginState.Login.Idle)

    /**
     * Must stay above smsReceiver. Properties initialise in declaration order, so if this came
     * after, its false initialiser would overwrite the true set by the receiver block.
     */
    private var receiverRegistered = false

    /**
     * Registration happens while the ViewModel is being constructed. The code collector runs in
     * viewModelScope, whose Main dispatcher lets the toast be shown from it, and it stops when
     * that scope is cancelled at clearing.
     */
    private val smsReceiver = SmsCodeReceiver().also {
        app.registerReceiver(
            it,
            IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        )
        receiverRegistered = true

        // Observe and handle SMS events (requires coroutine scope)
        it.codeFlow
            .onEach { code ->
                when (val s = state.value) {
                    is AppleReloginState.TwoFactor.Prompt -> {
                        Logger.entry.tag("Relogin").info("Wow, I've detected a 2FA code")

                        // Show toast
                        val toastText = "2FA submitted from received SMS"
                        val duration = Toast.LENGTH_LONG
                        val toast = Toast.makeText(app, toastText, duration)
                        toast.show()

                        // Goes through the same checked path as a typed code, passing smsSent =
                        // true into the new Submitting state.
                        submitAppleIdWith2FA(
                            s.appleCredentials,
                            code,
                            smsSent = true
                        )
                    }

                    is AppleReloginState.AppSpecificPassword.Prompt -> {
                        Logger.entry.tag("Relogin").info("Wow, I've detected a 2FA code for app specific pwd creation")
                        // Setting Submitting first takes the state out of Prompt, so another SMS
                        // arriving during the request is ignored by the branch above.
                        state.value =
                            AppleReloginState.AppSpecificPassword.Submitting(
                                appleCredentials = s.appleCredentials,
                                tfaCode = code,
                                smsSent = true
                            )

                        val result = try {
                            // A request still running after 15 seconds yields null, the same as an
                            // RPC error, and both end in Failed. The typed-code path in
                            // submit2FaForAppleSpecificPwd has no timeout.
                            withTimeoutOrNull(15_000) {
                                bridgeManager.withResource { requestAppSpecificPassword(s, code) }
                            }
                        } catch (e: RPCException) {
                            trackSignInError(
                                "Submitting2FACodeForAppSpecificPwd",
                                e.code, e.message
                            )
                            Logger.entry.tag("Relogin").error("Error submitting code for app specific pwd: $e")
                            null
                        }

                        if (result == null) {
                            Logger.entry.tag("Relogin").error("Code for app specific password couldn't be submitted")
                            state.value = AppleReloginState.AppSpecificPassword.Failed(
                                s.appleCredentials,
                                "The app-specific password couldn't be created"
                            )
                            return@onEach
                        }

                        // Done is picked up by the init observer, which logs in with the new
                        // password.
                        result.data.password?.let { password ->
                            state.value =
                                AppleReloginState.AppSpecificPassword.Done(
                                    appleCredentials = s.appleCredentials,
                                    password = password,
                                    smsSent = true
                                )
                        }
                    }

                    else -> return@onEach
                }
            }
            .launchIn(viewModelScope)
    }

    val isRelogin: Boolean = true

    init {
        // Profiles are already present on the bridge
        val existingProfiles = bridgeManager.bridgeInfo.value?.profiles.orEmpty()
        if (existingProfiles.isNotEmpty()) {
            // runBlocking holds the constructing thread until logExistingAppleSignIn returns,
            // before the observer below is started.
            runBlocking { logExistingAppleSignIn() }
        }


        // Monitor and react to state changes
        state.onEach { state ->
            Logger.entry.tag("Relogin").info("AppleSignInViewModel state: $state")

            // The lambda parameter shadows the property, so the property is reached as this.state
            // below. A StateFlow collector sees only the latest value and skips equal consecutive
            // values, so a state written twice in a row triggers one reaction.
            when (state) {
                is AppleReloginState.Login.Succeeded -> {
                    onComplete()
                }

                is AppleReloginState.TwoFactor.Prompt -> {
                    viewModelScope.launch {
                        // Only waits; nothing follows it in this coroutine. receiverRegistered is
                        // already true by the end of construction, so it returns at once.
                        waitForReceiverRegistered()
                    }
                }

                is AppleReloginState.TwoFactor.Error -> {
                    onComplete()
                }

                is AppleReloginState.AppSpecificPassword.Requested -> {
                    viewModelScope.launch {
                        // Runs in its own coroutine so the observer can keep collecting while the
                        // request is out.
                        createPasswordAndUpdateState(state)
                    }
                }

                is AppleReloginState.AppSpecificPassword.Failed -> {
                    onComplete()
                }

                is AppleReloginState.AppSpecificPassword.Done -> {
                    // Re-reads the live value because the collected state may be stale. The login
                    // runs only if the flow still holds a Done; any other app-specific-password
                    // state logs a warning, and anything else is ignored.
                    val currentState = this.state.value
                    when (currentState) {
                        is AppleReloginState.AppSpecificPassword.Done -> viewModelScope.launch {
                            submitAppleSpecificPasswordCredentials(
                                state.appleCredentials,
                                state.password,
                                currentState
                            )
                        }

                        is AppleReloginState.AppSpecificPassword -> Logger.entry.warn("Invalid submitAppleSpecificPasswordCredentials() request on state: ${this.state.value.javaClass}")

                        else -> Unit
                    }
                }

                else -> Unit // Do nothing for other states
            }
        }.launchIn(viewModelScope)

    }

    override fun onCleared() {
        // Unregister the SMS receiver
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which is caught and logged here.
            app.unregisterReceiver(smsReceiver)
        } catch (_: IllegalArgumentException) {
            Logger.entry.info("2FA Receiver was already unregistered")
        }

    }

    /**
     * Attempts login with provided credentials
     */
    suspend fun login(appleCredentials: AppleCredentials, smsSent: Boolean): LoginResult {
        return try {
            // A null result is logged as a timeout and reported as Failed.
            val result = bridgeManager.withResource { loginWithTimeout(appleCredentials, smsSent) }
            if (result != null) {
                Logger.entry.info("login success")
                LoginResult.Success
            } else {
                Logger.entry.info("login timeout")
                LoginResult.Failed
            }
        } catch (rpcException: RPCException) {
            // The two-factor code is the normal route to a prompt, so only other codes go to
            // analytics.
            if (rpcException.code == "two-factor") {
                Logger.entry.info("login needs 2FA")
                LoginResult.TwoFactorRequired
            } else {
                trackSignInError("Login", rpcException.code, rpcException.message)
                Logger.entry.info("login error: $rpcException")
                LoginResult.Failed
            }
        }
    }

    /**
     * Attempts login with 2FA code
     */
    suspend fun loginWithCode(
        appleCredentials: AppleCredentials,
        code: String,
        smsSent: Boolean
    ): LoginResult {
        return try {
            val result = bridgeManager.withResource {
                loginWithCodeWithTimeout(this, appleCredentials, code, smsSent)
            }

            if (result != null) {
                Logger.entry.info("loginWithCode success")
                LoginResult.Success
            } else {
                Logger.entry.info("loginWithCode timeout")
                LoginResult.Failed
            }
        } catch (rpcException: RPCException) {
            // Unlike login, every RPC error here is tracked before it is mapped, including
            // two-factor.
            trackSignInError("LoginWithCode", rpcException.code, rpcException.message)
            if (rpcException.code == "two-factor") {
                Logger.entry.info("login needs 2FA")
                LoginResult.TwoFactorRequired
            } else {
                Logger.entry.info("login error: $rpcException")
                LoginResult.Failed
            }
        }
    }

    /**
     * UI interaction and flow handlers
     */
    fun trackSignInError(state: String?, code: String?, message: String?) {
        // bi is always true; the other fields may be null and are passed through as given.
        analytics.track(
            "Apple Sign In Error",
            "bi" to true,
            "state" to state,
            "code" to code,
            "message" to message
        )
    }

    fun reportBug(context: Context) {
        Logger.entry.tag("ReportBug")
        Logger.entry.info("Preparing to enqueue a bug report job...")

        // The two coroutines are independent, so the confirmation is not sequenced after the
        // enqueue finishes.
        viewModelScope.launch {
            enqueueBugReport(context, "Apple Login 2FA issue")
        }

        // Continue on the main dispatcher
        viewModelScope.launch(Dispatchers.Main) {
            showBugReportSubmitted(context)
        }
    }


    fun resend2FACode() {
        val state = state.value
        // Reads the value once into a local that shadows the property. Only two-factor states
        // carry the credentials and SMS flag that the resend needs.
        if (state !is TwoFactorState) return

        viewModelScope.launch(Dispatchers.IO) {
            // Calls the two-argument overload, not this function.
            resend2FACode(state.appleCredentials(), state.smsSent())
        }
    }


    fun submit2FaForAppleSpecificPwd(appleCredentials: AppleCredentials, tfaCode: String) {
        val s = state.value
        // Only acts from Prompt. The captured s supplies the credentials written into Failed and
        // Done, while Submitting uses the argument.
        if (s !is AppleReloginState.AppSpecificPassword.Prompt) {
            return
        }

        viewModelScope.launch {
            // emit on a MutableStateFlow never suspends and is equivalent to setting value.
            state.emit(
                AppleReloginState.AppSpecificPassword.Submitting(
                    appleCredentials,
                    tfaCode,
                    smsSent = false
                )
            )

            Logger.entry.tag("Onboarding").info("User submitted 2FA code for App Specific Pwd")

            // No timeout and no analytics here, unlike the SMS path in the receiver.
            val result = try {
                bridgeManager.withResource { requestAppSpecificPassword(s, tfaCode) }
            } catch (e: RPCException) {
                Logger.entry.tag("Onboarding").error("Error submitting code for app specific pwd: $e")
                null
            }

            if (result == null) {
                Logger.entry.tag("Onboarding").error("Code for app specific password couldn't be submitted")
            }

            // No result, or a result without a password, fails the step.
            val password = result?.data?.password ?: run {
                state.value = AppleReloginState.AppSpecificPassword.Failed(
                    s.appleCredentials,
                    "The app-specific password couldn't be created"
                )
                return@launch
            }

            state.value = AppleReloginState.AppSpecificPassword.Done(
                appleCredentials = s.appleCredentials,
                password = password,
                smsSent = false
            )
        }
    }

    fun submitAppleCredentials(appleCredentials: AppleCredentials) {
        val state = state.value
        if (state !is AppleReloginState.Login) {
            return
        }

        when {
            // A first attempt, or a failure from this same path (shouldRetry = false), starts a
            // full login with smsSent = false.
            state is AppleReloginState.Login.Idle || (state is AppleReloginState.Login.Failed && !state.shouldRetry) -> {
                this.state.value =
                    AppleReloginState.Login.Submitting(appleCredentials)

                viewModelScope.launch {
                    // The timeout result is discarded, so after 5 seconds login proceeds even if
                    // the bridge has not published its info.
                    withTimeoutOrNull(5_000) {
                        waitForBridgeReady()
                    }

                    val loginResult = login(appleCredentials, false)

                    when (loginResult) {
                        is LoginResult.Failed -> {
                            this@AppleReloginViewModel.state.value =
                                AppleReloginState.Login.Failed(appleCredentials, shouldRetry = false)
                        }

                        is LoginResult.TwoFactorRequired -> {
                            this@AppleReloginViewModel.state.value =
                                AppleReloginState.TwoFactor.Prompt(appleCredentials, smsSent = false)
                        }

                        is LoginResult.Success -> {
                            this@AppleReloginViewModel.state.value =
                                AppleReloginState.Login.Succeeded(appleCredentials, false)
                        }
                    }

                }
            }

            // Only Failed with shouldRetry = true reaches here. In this class that value is set
            // only by tryDualLoginWithExistingCredentialsOnce, which retries with smsSent = true
            // and without waiting for the bridge.
            state is AppleReloginState.Login.Failed -> {
                viewModelScope.launch {
                    tryDualLoginWithExistingCredentialsOnce(appleCredentials)
                }
            }

            else -> {
                // Any other Login state, such as Submitting or Starting while a request is out, is
                // rejected with a warning.
                Logger.entry.warn("Invalid submitAppleCredentials() request on state: ${this.state.value.javaClass}")
            }
        }
    }

    private suspend fun tryDualLoginWithExistingCredentialsOnce(appleCredentials: AppleCredentials) {
        state.value =
            AppleReloginState.Login.Starting(appleCredentials)

        // Failure here writes shouldRetry = true, so the next submitAppleCredentials call comes
        // back to this function.
        when (login(appleCredentials, smsSent = true)) {
            is LoginResult.Failed -> {
                state.value =
                    AppleReloginState.Login.Failed(appleCredentials, shouldRetry = true)
            }

            is LoginResult.TwoFactorRequired -> {
                state.value =
                    AppleReloginState.TwoFactor.Prompt(appleCredentials, smsSent = true)
            }

            is LoginResult.Success -> {
                state.value =
                    AppleReloginState.Login.Succeeded(appleCredentials, smsSent = true)
            }
        }
    }

    /**
     * Rejects the call unless the state is a TwoFactorState. The Submitting state records both the
     * previous state's smsSent and the caller's; for example, a typed code after an SMS-driven
     * prompt gives true then false.
     */
    fun submitAppleIdWith2FA(appleCredentials: AppleCredentials, tfaCode: String, smsSent: Boolean) {
        val s = state.value
        if (s !is TwoFactorState) {
            Logger.entry.warn("Invalid submitAppleIdWith2FA() request on state: ${state.value.javaClass}")
            return
        }

        state.value =
            AppleReloginState.TwoFactor.Submitting(appleCredentials, tfaCode, s.smsSent(), smsSent)

        viewModelScope.launch {
            // The pre-submission state s is passed, not the new Submitting one, so the outcome
            // uses its smsSent.
            submitTwoFactorCode(s, appleCredentials, tfaCode)
        }
    }

    // Polls every 100 ms until the receiver has been registered.
    private suspend fun waitForReceiverRegistered() {
        while (!receiverRegistered) {
            delay(100)
        }
    }

    // The bridge hands on its info once it has started.
    private suspend fun waitForBridgeReady() {
        bridgeManager.bridgeInfo.first { it != null }
    }

    private suspend fun swapRegistrationsOn(bridge: Bridge) = bridge.swapRegistrations()

    private suspend fun submitTwoFactorCode(
        currentState: TwoFactorState,
        appleCredentials: AppleCredentials,
        code: String
    ) {
        // isSms comes from the state captured before submission, not from the smsSent argument
        // given to submitAppleIdWith2FA.
        val isSms = currentState.smsSent()
        // A login with the code signs in; one that asks for two-factor again prompts for a new
        // code; the code is kept in the Error state.
        val response = loginWithCode(appleCredentials, code, isSms)
        when {
            isSms -> when (response) {
                LoginResult.Success -> state.value =
                    AppleReloginState.Login.Succeeded(appleCredentials, isSms)

                LoginResult.TwoFactorRequired -> state.value =
                    AppleReloginState.TwoFactor.Prompt(appleCredentials, isSms)

                LoginResult.Failed -> state.value =
                    AppleReloginState.TwoFactor.Error(appleCredentials, code, isSms)
            }

            else -> when (response) {
                LoginResult.Success -> state.value =
                    AppleReloginState.Login.Succeeded(appleCredentials, isSms)

                LoginResult.TwoFactorRequired -> state.value =
                    AppleReloginState.TwoFactor.Prompt(appleCredentials, isSms)

                LoginResult.Failed -> state.value =
                    AppleReloginState.TwoFactor.Error(appleCredentials, code, isSms)
            }
        }
    }

    private suspend fun submitAppleSpecificPasswordCredentials(
        appleCredentials: AppleCredentials,
        appSpecificPassword: String,
        currentState: AppleReloginState.AppSpecificPassword.Done
    ) {
        // Same Apple ID with the app-specific password in place of the original. The states
        // written below keep the original credentials, not these.
        val appSpecificAppleCredentials = AppleCredentials(appleCredentials.appleId, appSpecificPassword)
        // smsSent = false affects only this login call; the states written below carry the smsSent
        // value from Done.
        val success: LoginResult = login(appSpecificAppleCredentials, smsSent = false)
        // Success signs in, TwoFactorRequired prompts for a code, and Failed rejects the password.
        when (success) {
            LoginResult.Success -> {
                state.value =
                    AppleReloginState.Login.Succeeded(appleCredentials, currentState.smsSent)
            }

            LoginResult.TwoFactorRequired -> state.value =
                AppleReloginState.TwoFactor.Prompt(appleCredentials, currentState.smsSent)

            LoginResult.Failed -> state.value =
                AppleReloginState.AppSpecificPassword.Failed(appleCredentials, "The app-specific password was rejected")
        }
    }
}

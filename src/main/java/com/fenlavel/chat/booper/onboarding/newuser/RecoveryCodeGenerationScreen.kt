/*
 * Drives the recovery-code onboarding step by rendering one page for each RecoveryCodeState that
 * the view model emits. RecoveryCodeGenerationScreen collects the state flow and wires view-model
 * methods into RecoveryCodeGenerationContent as plain callbacks. The content picks a page from the
 * state: the six simple states share ShowRecoveryError, ReauthRequired shows an emailed-code page,
 * and Generated branches on the saving method. handleBackPress holds one back rule that both the
 * system back button and the storage page's back action use. Reaching Done triggers
 * onStepCompleted.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.login.EmailCodeEntryScreen
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState.ReauthRequired
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import qs.a_2
import app.compose.ShowRecoveryError
import androidx.compose.runtime.currentComposer

@Composable
private fun ReauthRequiredPage(
    state: ReauthRequired,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onResend: () -> Unit,
    onHelp: () -> Unit
) {
    // Auto-submit once a 6-character code has been entered.
    LaunchedEffect(state.code, state.errorMessage, state.submitInProgress) {
        // For example, " 123456 " trims to six characters and is submitted. A non-null
        // errorMessage blocks the resubmit until the error is cleared.
        if (
            !state.submitInProgress &&
            state.errorMessage == null &&
            state.code.trim().length == 6
        ) {
            onSubmit()
        }
    }
    // canSubmit is false while a submit is running, which matches the effect's guard against a
    // second submit.
    EmailCodeEntryScreen(
        email = state.email,
        code = state.code,
        errorMessage = state.errorMessage,
        canSubmit = !state.submitInProgress,
        onCodeChanged = onCodeChanged,
        onSubmit = onSubmit,
        onResend = onResend,
        onHelp = onHelp,
        title = stringResource(R.string.action_enter_code),
        description = stringResource(R.string.onboarding_reauth_check_your_email_summary, state.email),
        submitLabel = stringResource(R.string.action_continue)
    )
}

/**
 * The view model is built by Koin with the route as its parameter.
 */
@Composable
fun RecoveryCodeGenerationScreen(
    route: RecoveryCodeGenerationDestination,
    onStepCompleted: suspend () -> Unit,
    model: RecoveryCodeGenerationViewModel = koinViewModel(parameters = { parametersOf(route) })
) {
    // Each new value from uiStateFlow recomposes the content below.
    val state by model.uiStateFlow.collectAsState()
    // The context is read here so the usePasswordManager lambda can hand it to the view model.
    val context: Context = LocalContext.current

    RecoveryCodeGenerationContent(
        state = state,
        email = model.email,
        onStepCompleted = onStepCompleted,
        unselectSavingMethod = model::unselectSavingMethod,
        usePasswordManager = { model.usePasswordManager(context) },
        useManual = model::useManual,
        onManualVerification = model::onManualVerification,
        cancelManualVerification = model::cancelManualVerification,
        verifyManualEntry = model::verifyManualEntry,
        onRetryGenerationClicked = model::retryGenerateRecoveryCode,
        onReauthCodeChanged = model::onReauthCodeChanged,
        onReauthCodeSubmitted = model::onReauthCodeSubmitted,
        onReauthCodeResendClicked = model::onReauthCodeResendClicked
    )
}


/**
 * Takes state and callbacks instead of the view model, so it can be driven without Koin.
 */
@Composable
internal fun RecoveryCodeGenerationContent(
    state: RecoveryCodeState,
    email: String?,
    onStepCompleted: suspend () -> Unit,
    unselectSavingMethod: () -> Unit,
    usePasswordManager: () -> Unit,
    useManual: () -> Unit,
    onManualVerification: () -> Unit,
    cancelManualVerification: () -> Unit,
    verifyManualEntry: (String) -> Unit,
    onRetryGenerationClicked: () -> Unit,
    onReauthCodeChanged: (String) -> Unit,
    onReauthCodeSubmitted: () -> Unit,
    onReauthCodeResendClicked: () -> Unit,
) {
    val providedLocal = LocalProvidersHolder.current
    val context = LocalContext.current

    // Only leaves the screen when handleBackPress returns true. Otherwise the back press is
    // absorbed or turned into an unselect.
    BackHandler {
        if (handleBackPress(state, unselectSavingMethod)) {
            providedLocal.navigateBack()
        }
    }

    // Keyed on the whole state, so this runs again on every state change. onStepCompleted is
    // suspend and runs inside this effect's coroutine.
    LaunchedEffect(state) {
        val logger = a_2.a
        logger.m("RecoveryCodeGenerationScreen")
        logger.a("Current state = $state")
        if (state is RecoveryCodeState.Done) {
            logger.m("RecoveryCodeGenerationScreen")
            logger.a("Recovery code is finally done")
            onStepCompleted()
        }
    }

    when (state) {
        // The first argument is true only for Error. Retry calls onRetryGenerationClicked.
        RecoveryCodeState.Confirming,
        RecoveryCodeState.Generating,
        RecoveryCodeState.Reauthenticating,
        RecoveryCodeState.Loading,
        RecoveryCodeState.Error,
        RecoveryCodeState.Done -> ShowRecoveryError(
            state is RecoveryCodeState.Error,
            { onRetryGenerationClicked() },
            currentComposer,
            0
        )

        is RecoveryCodeState.ReauthRequired -> ReauthRequiredPage(
            state = state,
            onCodeChanged = onReauthCodeChanged,
            onSubmit = onReauthCodeSubmitted,
            onResend = onReauthCodeResendClicked,
            onHelp = { HelpLinkOpener(context).invoke(0) },
        )

        is RecoveryCodeState.Generated -> {
            // Bound to a local val so the smart casts below work on a stable value.
            when (val savingMethod = state.savingMethod) {
                is SavingMethod.Manual -> {
                    if (savingMethod.verifying) {
                        // The typed text lives only while the verifying branch is in composition,
                        // so it starts empty each time verification is reopened.
                        var enteredCode by remember { mutableStateOf("") }
                        ManualRecoveryCodeVerificationPage(
                            enteredCode,
                            savingMethod.verificationFailed,
                            { enteredCode = it },
                            { verifyManualEntry(enteredCode) },
                            cancelManualVerification
                        )
                    } else {
                        // Passes the raw code together with its formatted and word-split forms.
                        RecoveryCodeCopyPage(
                            savingMethod,
                            state.code,
                            formattedRecoveryCode(state.code),
                            recoveryCodeWords(state.code),
                            onManualVerification,
                            unselectSavingMethod
                        )
                    }
                }

                is SavingMethod.PasswordManager, is SavingMethod.Unselected -> {
                    // Only PasswordManager with firstInit set launches the password manager.
                    // Unselected shares this page without triggering it.
                    LaunchedEffect(state) {
                        if (savingMethod is SavingMethod.PasswordManager && savingMethod.firstInit) {
                            val logger = a_2.a
                            logger.m("RecoveryCodeGenerationScreen")
                            logger.a("First time initiating Password Manager")
                            usePasswordManager()
                        }
                    }
                    // The first argument is true when the password manager is the selected method.
                    RecoveryCodeStoragePage(
                        savingMethod is SavingMethod.PasswordManager,
                        state.supportsPasswordManager,
                        usePasswordManager,
                        { useManual() },
                        {
                            // Same rule as the system back button, so both exits behave the same
                            // way.
                            if (handleBackPress(state, unselectSavingMethod)) {
                                providedLocal.navigateBack()
                            }
                        }
                    )
                }
            }
        }
    }
}

// Returns true when the back press should leave the screen.
private fun handleBackPress(
    state: RecoveryCodeState,
    onBack: () -> Unit
): Boolean {
    // The when covers every state, so each state maps to an explicit back result.
    when (state) {
        RecoveryCodeState.Loading, RecoveryCodeState.Reauthenticating, RecoveryCodeState.Generating -> {
            // Back is ignored while the code is being prepared.
            return false
        }

        // These states have no in-screen step to return to, so back leaves the screen.
        RecoveryCodeState.Done, RecoveryCodeState.Error, RecoveryCodeState.Confirming -> {
            return true
        }

        is RecoveryCodeState.Generated -> {
            // With no method chosen, the choice page is the first step of Generated, so back
            // exits.
            if (state.savingMethod is SavingMethod.Unselected) {
                return true
            }
            // With Manual or PasswordManager chosen, back only clears the choice and the screen
            // stays. For example, a Manual copy page returns to the storage choice page.
            onBack()
            return false
        }

        is RecoveryCodeState.ReauthRequired -> {
            // Back during re-authentication leaves the screen instead of cancelling the code
            // entry.
            return true
        }
    }
}

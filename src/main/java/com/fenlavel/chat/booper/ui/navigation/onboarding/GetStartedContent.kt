/*
 * Chooses which onboarding screen to draw from the step number passed in at each composition, and
 * wires each screen's callbacks to the get-started view model. Steps do not share local state:
 * each branch works only through the two view models and the state object the caller supplies, so
 * switching steps drops the previous branch's effects and remembered values.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.onboarding.getstarted.view.GetStartedScreen
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.login.EmailCodeScreen
import com.fenlavel.chat.booper.onboarding.login.WaitlistScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the get-started flow for one step: step 1 shows EmailCodeScreen,
 * step 2 shows WaitlistScreen and any other step shows GetStartedScreen.
 */
class GetStartedContent(
    private val sharedViewModel: SharedViewModel,
    private val getStartedViewModel: GetStartedScreenViewModel,
    private val uiState: State<GetStartedState>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onEvent: suspend () -> Unit,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, sharedStep: Int) {
        when (sharedStep) {
            1 -> {
                // Keyed on Unit, so the collection starts once when step 1 enters composition, is
                // cancelled when the step changes, and starts again if step 1 returns.
                LaunchedEffect(Unit) {
                    collectMagicCode(
                        sharedViewModel = sharedViewModel,
                        viewModel = getStartedViewModel,
                    )
                }

                // Reading the value here subscribes this branch to the state, so each new
                // GetStartedState recomposes the email-code screen.
                val state = uiState.value
                EmailCodeScreen(
                    state = state,
                    updateCode = getStartedViewModel::updateCode,
                    submit = getStartedViewModel::submitCode,
                    submitBugReport = {},
                    onBackPressed = getStartedViewModel::clearError,
                    onResendCodeClicked = getStartedViewModel::requestCodeAgain,
                )
            }

            2 -> {
                WaitlistScreen(getStartedViewModel::clearError, currentComposer, 0)
            }

            else -> {
                // The State object itself is passed rather than its value, so reads happen inside
                // the screen. The sign-in handler is remembered against all five inputs and is
                // rebuilt only when one of them changes.
                GetStartedScreen(
                    state = uiState,
                    onAdvancedLoginClicked = getStartedViewModel::showUsernamePasswordLogin,
                    onEmailChanged = getStartedViewModel::updateEmail,
                    onUsernameChanged = getStartedViewModel::updateUsername,
                    onPasswordChanged = getStartedViewModel::updatePassword,
                    onEmailLoginClicked = getStartedViewModel::showEmailLogin,
                    onSignInClicked = remember(uiState, getStartedViewModel, sharedViewModel, scope, onEvent) {
                        GetStartedStateHandler(uiState, getStartedViewModel, sharedViewModel, scope, onEvent as Function1<*, *>)
                    },
                )
            }
        }
    }
}

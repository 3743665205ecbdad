package com.fenlavel.chat.booper.ui.navigation.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.onboarding.getstarted.view.GetStartedScreen
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.login.EmailCodeScreen
import com.fenlavel.chat.booper.onboarding.login.EmailInputScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the get-started flow for one step: step 1 shows EmailCodeScreen,
 * step 2 shows EmailInputScreen and any other step shows GetStartedScreen.
 */
class GetStartedContent(
    private val sharedViewModel: SharedViewModel,
    private val getStartedViewModel: GetStartedScreenViewModel,
    private val uiState: State<GetStartedState>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onEvent: (GetStartedEvent) -> Unit,
) {
    /**
     * Called from AnimatedContent with that content's own step, so an outgoing step can still be
     * drawn while it fades out.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, sharedStep: Int) {
        when (sharedStep) {
            1 -> {
                // Keyed on Unit, so this runs once each time step 1 enters composition and is
                // cancelled when it leaves; coming back to step 1 starts it again.
                LaunchedEffect(Unit) {
                    runGetStartedEffect(
                        sharedViewModel = sharedViewModel,
                        getStartedViewModel = getStartedViewModel,
                    )
                }

                // Reading the value here makes this branch recompose on every new state, so
                // EmailCodeScreen always gets the latest one.
                val state = uiState.value
                EmailCodeScreen(
                    state = state,
                    onUpdateCode = getStartedViewModel::onCodeUpdated,
                    onSubmitCode = getStartedViewModel::onCodeSubmitted,
                    onRequestNewCode = getStartedViewModel::onRequestNewCode,
                    onClearError = { getStartedViewModel.onClearError(context) },
                )
            }

            2 -> {
                EmailInputScreen(
                    onSubmit = getStartedViewModel::onSubmitEmail,
                )
            }

            else -> {
                // Receives the State itself rather than its value, so reads happen inside
                // GetStartedScreen.
                GetStartedScreen(
                    state = uiState,
                    onAdvancedLoginClicked = getStartedViewModel::onLetsGoClick,
                    onEmailChanged = getStartedViewModel::onEmailUpdated,
                    onUsernameChanged = getStartedViewModel::onUsernameUpdated,
                    onPasswordChanged = getStartedViewModel::onGoBackClicked,
                    onEmailLoginClicked = getStartedViewModel::onEmailClicked,
                    onSignInClicked = remember(uiState, getStartedViewModel, sharedViewModel, scope, onEvent) {
                        // A new GetStartedContent is built on each recomposition, so the handler
                        // is remembered and rebuilt only when one of the five keys changes.
                        GetStartedStateHandler(
                            getStartedState = uiState,
                            getStartedViewModel = getStartedViewModel,
                            sharedStateViewModel = sharedViewModel,
                            scope = scope,
                            onEvent = onEvent,
                        )
                    },
                )
            }
        }
    }
}

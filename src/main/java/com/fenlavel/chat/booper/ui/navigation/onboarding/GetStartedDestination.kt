/*
 * Declares the onboarding get-started route and the composable that shows it. On entry, the
 * composable reports the step start once, locks orientation, gets its view model from Koin and
 * collects its state. Each state is folded into one of three step indices that drive a fading
 * AnimatedContent. A separate effect hands every new state to handleGetStartedState, with onSignIn
 * as the way forward.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.shared.SharedViewModel
import org.koin.androidx.compose.koinViewModel

@Serializable
data object GetStartedDestination : NavigationRoute {
    override val graph = NavigationGraph.ONBOARDING
}

@Composable
fun GetStartedRoute(
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    onSignIn: suspend () -> Unit,
) {
    // Keyed on Unit, so onStepStarted runs once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onStepStarted()
    }

    LockOrientation()

    val context = LocalContext.current
    val getStartedViewModel = koinViewModel<GetStartedScreenViewModel>()
    val uiState = getStartedViewModel.state.collectAsState()
    val scope = rememberCoroutineScope()

    // Step 0: input, step 1: code verification, step 2: wait list
    val sharedStep = remember(uiState.value) {
        // The when is an expression with no else, so every GetStartedState type must be listed
        // here for the code to compile. For example, RequestingCode and InputCode both give 1, so
        // moving between them keeps the same step and starts no fade.
        when (uiState.value) {
            is GetStartedState.InputEmail,
            is GetStartedState.InputUsernamePassword,
            is GetStartedState.CodeRequestError,
                -> 0

            is GetStartedState.RequestingCode,
            is GetStartedState.InputCode,
            is GetStartedState.CodeSubmissionError,
            is GetStartedState.SubmittingCode,
            is GetStartedState.CreateNewUser,
            is GetStartedState.LoginTokenLoaded,
                -> 1

            is GetStartedState.WaitListed -> 2
        }
    }
    // Animates only when the step index changes. The lambda receives that index as contentState
    // and passes it on to the content.
    AnimatedContent(
        targetState = sharedStep,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "GetStartedScreen",
    ) { contentState ->
        GetStartedContent(
            sharedViewModel = sharedViewModel,
            getStartedViewModel = getStartedViewModel,
            uiState = uiState,
            context = context,
            scope = scope,
            onEvent = onSignIn,
        ).invoke(this, contentState)
    }

    // Restarts whenever the state changes, cancelling a handler that is still running for the
    // previous state.
    LaunchedEffect(uiState.value) {
        handleGetStartedState(state = uiState, sharedViewModel = sharedViewModel, navigateToNextRoute = onSignIn)
    }
}

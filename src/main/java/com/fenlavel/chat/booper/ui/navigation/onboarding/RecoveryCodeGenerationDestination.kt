/*
 * Shows the recovery-code generation step of onboarding. The composable reports the step as
 * started, locks orientation and renders the screen. On completion it stores a
 * RecoveryCodeGenerated state that keeps the current email, then awaits navigation to the next
 * route.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun RecoveryCodeGenerationNavRoute(
    route: RecoveryCodeGenerationDestination,
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    navigateToNextRoute: suspend () -> Unit,
) {
    // Keyed on Unit, so this runs once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { onStepStarted() }
    LockOrientation()
    RecoveryCodeGenerationScreen(
        route,
        {
            // Keep the current e-mail while moving on to the next onboarding state
            sharedViewModel.onboardingClientState.value = OnboardingState.RecoveryCodeGenerated(
                sharedViewModel.onboardingClientState.value.email
            )
            // The state is set before this call, so the next route already sees
            // RecoveryCodeGenerated.
            navigateToNextRoute()
        },
    )
}

@Serializable data class RecoveryCodeGenerationDestination(
    val email: String?,
    val forced: Boolean = false,
) : NavigationRoute {
    /**
     * Both the property and graph() report ONBOARDING.
     */
    override val graph: NavigationGraph = NavigationGraph.ONBOARDING
    override fun graph() = graph
}

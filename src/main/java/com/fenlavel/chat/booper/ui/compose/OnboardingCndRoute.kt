/*
 * Composable route for the connect-networks onboarding step. It collects the CND view model's
 * state and passes it to OnboardingCNDScreen with two callbacks. The first logs the step, flags it
 * done on the shared view model and navigates onward in a coroutine. The second goes to the
 * landing route.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.cnd.OnboardingCNDScreen
import com.fenlavel.chat.booper.onboarding.cnd.OnboardingCNDViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

class OnboardingCndRoute(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(composeScope: AnimatedContentScope, navBaseBackStackEntry: NavBackStackEntry) {
        val coroutineScope = rememberCoroutineScope()
        val viewModel: OnboardingCNDViewModel = koinViewModel()
        val cndState = viewModel.uiState.collectAsState()
        // An empty handler consumes system back presses, so back does nothing on this screen.
        BackHandler {}
        OnboardingCNDScreen(cndState,
            {
                sharedViewModel.logStepCompleted("connect networks")
                sharedViewModel.connectNetworksCompleted = true
                // Navigation is launched in the composition's coroutine scope only after the
                // completion flag is set.
                coroutineScope.launch {
                    navigateToNextRoute(navController, sharedViewModel)
                }
            },
            {
                navigateTo(navController, Route.LandingRoute())
            })
    }

}

/*
 * A no-argument callback that starts a coroutine in the given scope, calls finishVerification, and
 * then navigates to the onboarding flow graph. The navigation runs only after that call returns.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import androidx.navigation.navOptions

import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VerifyThisDeviceStartAction(
    private val scope: CoroutineScope,
    private val viewModel: VerifyThisDeviceViewModel,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        // Navigate once the view model is done, popping the secondary route off the back stack
        scope.launch {
            viewModel.finishVerification()
            val nestedGraph = Route.Onboarding.OnboardingFlowRoute.route
            val secondaryGraph = Route.Onboarding.VerifyThisDeviceRoute.route
            // Setting inclusive to true removes the verify route itself along with everything
            // above it, so pressing back cannot return to it.
            navController.navigate(
                nestedGraph,
                navOptions { popUpTo(secondaryGraph) { inclusive = true } }
            )
        }
    }
}

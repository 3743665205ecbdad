/*
 * Runs the pick-username step of onboarding. It builds a PickUsernameViewModel through Koin from
 * the route's lead token, the shared request id and the shared view model, then shows its state.
 * Edits to the username and website link go straight into the view model's mutable state. A
 * Success state records the new account and moves on, and back returns to login with the same
 * email.
 */
package com.fenlavel.chat.booper.ui.compose

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.login.LoginState
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameScreen
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameState
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class PickUsernameContent(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) {

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // leadtoken is required, so a missing argument or a missing arguments bundle throws here.
        val leadToken = entry.arguments?.getString("leadtoken")!!
        val email = entry.arguments?.getString("email")
        // requestId must be non-null when this composes, otherwise the !! throws.
        val requestId = sharedViewModel.requestId!!

        val viewModel = koinViewModel<PickUsernameViewModel>(
            parameters = { parametersOf(leadToken, requestId, sharedViewModel) }
        )

        val state = viewModel.state.collectAsState()

        // The state value is the key, so this reruns on each state change but acts only on
        // Success. navigateToNextRoute receives the shared view model after these fields are set.
        LaunchedEffect(state.value) {
            val value = state.value
            if (value is PickUsernameState.Success) {
                sharedViewModel.isNewAccount = true
                sharedViewModel.logOnboardingStep("pick a username")
                sharedViewModel.loginState = LoginState.NewUser(value.result)
                navigateToNextRoute(navController, sharedViewModel)
            }
        }
        PickUsernameScreen(
            state = state.value,
            onUsernameChanged = {
                val value = viewModel.state.value
                if (value is PickUsernameState.Editing || value is PickUsernameState.Invalid) {
                    // Edits are ignored in any other state, and an Invalid state goes back to
                    // Editing with the current website link.
                    viewModel.mutableState.value = PickUsernameState.Editing(it, value.websiteLink)
                }
            },
            onWebsiteLinkChanged = {
                val value = viewModel.state.value
                if (value is PickUsernameState.Editing || value is PickUsernameState.Invalid) {
                    // Same rule, keeping the current username.
                    viewModel.mutableState.value = PickUsernameState.Editing(value.username, it)
                }
            },
            onSubmit = { viewModel.submit() },
            onBack = {
                navController.navigateToRoute(Route.Login(email = email))
            }
        )
    }
}

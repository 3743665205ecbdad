/*
 * Registers the onboarding destinations on a navigation graph by acting as a function from
 * NavGraphBuilder to Unit. Most destinations hand off to helper functions that receive the same
 * NavController and SharedViewModel. State that must outlive a single screen travels between
 * destinations through fields on SharedViewModel, such as signInParameter. Two destinations are
 * wired inline. The recovery-code screen passes its Koin-provided ViewModel's state, plus
 * callbacks built by the recoveryCodeStep helpers, into RecoveryCodeStateContent. The sign-in
 * screen reacts to LoginState changes and then moves on through navigateToNextRoute.
 */
package com.fenlavel.chat.booper.ui.compose

import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.login.LoginScreen
import com.fenlavel.chat.booper.onboarding.login.LoginState
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.chat.booper.onboarding.login.SignInViewModel
import com.fenlavel.chat.booper.onboarding.login.view.RecoveryCodeStateContent
import com.fenlavel.chat.booper.shared.SharedViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Registers the onboarding destinations on the navigation graph.
 *
 * @param navController NavController - the navigation controller used to move between destinations.
 * @param sharedViewModel SharedViewModel - the ViewModel shared across the onboarding destinations.
 */
internal class OnboardingGraphBuilder(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : (NavGraphBuilder) -> Unit {

    /**
     * Because the class implements the function type, an instance can be passed wherever a
     * NavGraphBuilder lambda is expected. Each call adds every destination below to the given
     * builder.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {

        with(navGraphBuilder) {

            composable(Route.OnboardingRoute.Step1.route) {
                onboardingStep1(navController, sharedViewModel)
            }

            // Callers must build URLs that match this pattern, because the two placeholders are
            // bound to the string arguments declared just below.
            val pickUsernameRoute = "pickUsername?leadtoken={leadtoken},email={email}"
            composable(
                route = pickUsernameRoute,
                arguments = listOf(
                    navArgument("leadtoken") {
                        type = NavType.StringType
                    },
                    navArgument("email") {
                        type = NavType.StringType
                    }
                )
            ) {
                pickUsernameBlock(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step3.route) {
                onboardingStep3(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step4.route) {
                onboardingStep4(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step5.route) {
                onboardingStep5(navController, sharedViewModel)
            }

            composable(Route.OnboardingRoute.EnterRecoveryCode.route) {
                val context = LocalContext.current
                // Intercepts the system back press while this destination is shown, so
                // recoveryCodeBackAction runs in place of the default pop.
                BackHandler { recoveryCodeBackAction() }
                val viewModel: RecoveryCodeViewModel = koinViewModel()
                // This scope is tied to the destination's composition and is cancelled when the
                // destination leaves it. It is handed to the skip and continue callbacks so they
                // can launch suspend work.
                val coroutineScope = rememberCoroutineScope()
                // With Unit as the key, the effect built by recoveryCodeEffect starts once when
                // the destination enters composition and is not restarted on recomposition.
                LaunchedEffect(
                    key1 = Unit,
                    block = recoveryCodeEffect(context, sharedViewModel, viewModel, navController)
                )

                // Collection pauses while the lifecycle is below STARTED. Each new value
                // recomposes RecoveryCodeStateContent with the updated state.
                val viewState by viewModel.state.collectAsStateWithLifecycle()

                RecoveryCodeStateContent(
                    state = viewState,
                    enterRecoveryCodeBlock = recoveryCodeStep3(viewModel),
                    pasteRecoveryCodeBlock = recoveryCodeStep4(viewModel),
                    passphraseBlock = recoveryCodeStep5(viewModel, sharedViewModel, navController),
                    skipBlock = recoveryCodeStep6(coroutineScope, sharedViewModel, navController),
                    continueBlock = recoveryCodeStep7(coroutineScope, navController, sharedViewModel),
                    backBlock = recoveryCodeStep8(navController)
                )
            }

            composable(Route.OnboardingRoute.SignIn.route) {
                // The lambda defers reading signInParameter until Koin builds the ViewModel. The
                // !! throws a NullPointerException if the field is still null at that point, so it
                // must be set before navigating to this route.
                val creationParameter = { parametersOf(sharedViewModel.signInParameter!!) }
                val context = LocalContext.current

                val viewModel = koinViewModel<SignInViewModel>(
                    parameters = creationParameter
                )

                // Each new state value changes the key of the LaunchedEffect below and restarts
                // it.
                val state by viewModel.state.collectAsState()

                LoginScreen(
                    headerBackAction = { navController.navigateFrom(Route.LandingRoute()) },
                    footerAction = { }
                )

                // A new state cancels the previous run and starts another. Idle does nothing,
                // while Error and Success both end in navigateToNextRoute.
                LaunchedEffect(state) {
                    when (val loginState = state) {
                        is LoginState.Error -> {
                            // The three sign-in fields on the shared ViewModel are reset to null
                            // before navigating. Because navigateToNextRoute receives that
                            // ViewModel, it sees the cleared fields. A toast shows the error
                            // message only when the error carries a throwable.
                            sharedViewModel.pendingSignInData = null
                            sharedViewModel.signInParameter = null
                            sharedViewModel.pendingSignInExtras = null
                            loginState.throwable?.let { throwable ->
                                Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show()
                            }
                            navigateToNextRoute(navController, sharedViewModel)
                        }
                        LoginState.Idle -> { }
                        LoginState.Success -> {
                            navigateToNextRoute(navController, sharedViewModel)
                        }
                    }
                }
            }

            // Steps 11 to 15 each hand off to a helper that takes the shared ViewModel first.
            // Steps 1 and 5 take the controller first.
            composable(Route.OnboardingRoute.Step11.route) {
                onboardingStep11(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step12.route) {
                onboardingStep12(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step13.route) {
                onboardingStep13(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step14.route) {
                onboardingStep14(sharedViewModel, navController)
            }

            composable(Route.OnboardingRoute.Step15.route) {
                onboardingStep15(sharedViewModel, navController)
            }

        }
    }

}

/*
 * Shows one of three onboarding screens, chosen by an integer step, and wires each screen's
 * callbacks to the get-started view model, the shared view model and navigation. The email-code
 * and not-available screens mostly call view model methods such as updateCode, submitCode,
 * resendCode and goBack. The get-started screen writes new GetStartedState values straight into
 * the view model's mutableState, copying the email, code and environment it is not changing. On
 * login, the email or the entered code is stored in SharedViewModel, and for a code the next route
 * is then opened from the supplied coroutine scope.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.getstarted.view.GetStartedScreen
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EmailState
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.login.EmailCodeScreen
import com.fenlavel.chat.booper.onboarding.login.LoginState
import com.fenlavel.chat.booper.onboarding.login.NotAvailableScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds its dependencies from construction, so each recomposition through invoke reuses the same
 * state, view model, controller, context and scope.
 */
private class OnboardingGraphContent (
    private val state: State<GetStartedState>,
    private val viewModel: GetStartedScreenViewModel,
    private val navController: NavController,
    private val context: Context,
    private val sharedViewModel: SharedViewModel,
    private val scope: CoroutineScope
) {
    // Step 1 shows the email code screen, step 2 the not-available screen, any other step the get-started screen.
    @Composable
    operator fun invoke(step: Int) {
        when (step) {
            1 -> {
                // In onChangeEmail, a state that is not an EmailState falls back to an empty
                // string, so the landing route always gets a non-null initialEmail.
                EmailCodeScreen(
                    state = state.value,
                    onCodeChange = { input ->
                        viewModel.updateCode(input)
                    },
                    onRegisterClick = {
                        viewModel.submitCode()
                    },
                    onChangeEmail = {
                        val email = when (val currentState = state.value) {
                            is EmailState -> currentState.email
                            else -> null
                        } ?: ""
                        navigate(navController, Route.LandingRoute(initialEmail = email))
                    },
                    onCancel = {
                        viewModel.goBack()
                    },
                    onResendCode = {
                        Toast.makeText(context, "Code sent! Check your email for the code.", Toast.LENGTH_SHORT).show()
                        viewModel.resendCode()
                    }
                )
            }
            2 -> {
                // The only way out of this screen is the back action, which is delegated to the
                // view model.
                NotAvailableScreen(onBackClicked = { viewModel.goBack() })
            }
            else -> {
                // This screen receives the State object itself rather than its current value, and
                // loginStep is passed as 1 here whatever step was given.
                GetStartedScreen(
                    getStartedState = state,
                    loginStep = 1,
                    onEmailSignInClick = {
                        viewModel.mutableState.value = GetStartedState.CodeEntered("", "", viewModel.stateHolder.value.environment)
                    },
                    onEmailChange = { input ->
                        val currentState = viewModel.stateHolder.value
                        if (currentState is GetStartedState.EmailEntered || currentState is GetStartedState.Idle) {
                            // Typing an email only counts from Idle or EmailEntered, and the
                            // environment is kept. For example, Idle with environment X followed
                            // by typing "a" gives EmailEntered("a", X). In CodeEntered this
                            // callback does nothing, because the email field there is handled by
                            // onSignInEmailChange.
                            viewModel.mutableState.value = GetStartedState.EmailEntered(input, currentState.environment)
                        }
                    },
                    onCodeChange = { input ->
                        val currentState = viewModel.stateHolder.value
                        if (currentState is GetStartedState.CodeEntered) {
                            // Replaces only the code and keeps the email and environment. Outside
                            // CodeEntered the input is ignored.
                            viewModel.mutableState.value = GetStartedState.CodeEntered(currentState.email, input, currentState.environment)
                        }
                    },
                    onSignInEmailChange = { input ->
                        val currentState = viewModel.stateHolder.value
                        if (currentState is GetStartedState.CodeEntered) {
                            // Replaces only the email. The code that was already entered and the
                            // environment are carried over.
                            viewModel.mutableState.value = GetStartedState.CodeEntered(input, currentState.code, currentState.environment)
                        }
                    },
                    onBackClick = {
                        viewModel.mutableState.value = GetStartedState.EmailEntered("", viewModel.stateHolder.value.environment)
                    },
                    onLogin = {
                        when (val currentState = state.value) {
                            is EmailState -> {
                                viewModel.submitEmail()
                                // currentState was read before submitEmail ran, so loginEmail gets
                                // the email from that earlier snapshot even if submitting changes
                                // the state.
                                sharedViewModel.loginEmail = currentState.email
                            }
                            is GetStartedState.CodeEntered -> {
                                // loginState is set before navigation is launched, because
                                // navigateToNextRoute receives sharedViewModel and runs after this
                                // assignment.
                                sharedViewModel.loginState = LoginState.Code(email = currentState.email, code = currentState.code)
                                // Navigation runs in the supplied scope, so the click handler
                                // returns without waiting for it.
                                scope.launch {
                                    navigateToNextRoute(navController, sharedViewModel)
                                }
                            }
                            else -> {}
                        }
                    },
                    onSettingsClick = { environment -> viewModel.setEnvironment(environment) },
                    onCancel = {
                        val email = when (val currentState = state.value) {
                            is EmailState -> currentState.email
                            else -> null
                        } ?: ""
                        navigate(navController, Route.LandingRoute(initialEmail = email))
                    }
                )
            }
        }
    }
}

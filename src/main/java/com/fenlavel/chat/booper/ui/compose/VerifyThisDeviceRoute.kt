/*
 * Hosts the device-verification step as a navigation destination: it gets a
 * VerifyThisDeviceViewModel from Koin, renders its state with VerifyThisDeviceScreen and wires
 * each screen action to a helper that builds the callback. Every state change goes to
 * verifyThisDeviceEffects inside a keyed LaunchedEffect, where a failure stores the encryption
 * flag as false and the other states are only traced. Navigation to landing comes from the
 * screen's success callback, not from the state effect.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceScreen
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Its function type matches the content lambda of a Compose navigation destination, so an instance
 * can be passed where that content is expected.
 */
internal class VerifyThisDeviceRoute(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        val scope = rememberCoroutineScope()
        // parametersOf(true) forwards one Boolean to the view model's Koin definition; the owner
        // is whatever LocalViewModelStoreOwner supplies, and the call fails fast if there is none.
        val viewModel =
            koinViewModel<VerifyThisDeviceViewModel>(
                viewModelStoreOwner =
                    LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
                parameters = { parametersOf(true) },
            )
        val state by viewModel.state.collectAsState()
        // Because the effect is keyed on state, a new state cancels the previous run, which can
        // cut off a flag write from the Failure branch that has not yet finished.
        LaunchedEffect(state) {
            verifyThisDeviceEffects(state, sharedViewModel, navController)
        }
        // NoOpAction ignores the emoji-mismatch report, so that Boolean is dropped here.
        VerifyThisDeviceScreen(
            state = state,
            onVerifyClick = onVerifyClick(scope, viewModel, navController),
            onRecoveryCodeClick = onRecoveryCodeClick(viewModel),
            onAnotherDeviceClick = onAnotherDeviceClick(viewModel),
            onSkipClick = onSkipClick(viewModel),
            onBackClick = onBackClick(viewModel),
            onDismissClick = onDismissClick(viewModel),
            onEmojiNotMatchingClick = NoOpAction,
            onVerificationSucceeded = { navigateTo(navController, Route.LandingRoute()) },
        )
    }

    /**
     * Runs VerifyThisDevice-specific side effects on state changes (failure → persist
     * encryption flag as not activated; other states are logged).
     *
     * @param state current [VerifyThisDeviceState].
     * @param sharedViewModel cross-flow state container.
     */
    private suspend fun verifyThisDeviceEffects(
        state: VerifyThisDeviceState,
        sharedViewModel: SharedViewModel,
        navController: NavController,
    ) {
        when (state) {
            VerifyThisDeviceState.Failure -> {
                // Failure is the only branch that changes stored data; this suspend write runs in
                // the LaunchedEffect coroutine.
                sharedViewModel.dataStore.setEncryptionEnabledActivated(
                    false,
                )
            }

            is VerifyThisDeviceState.Initial -> {
                // Initial and ActivatingEncryption are matched with is because they are types,
                // while the other states are matched as single values.
                dDebug("BoopHandler", "Verification State Initial")
            }

            VerifyThisDeviceState.Verifying -> {
                dDebug("BoopHandler", "Verification State In Progress")
            }

            VerifyThisDeviceState.Success -> {
                dDebug("BoopHandler", "Verification State Success")
            }

            VerifyThisDeviceState.Browsing -> {
                dDebug("BoopHandler", "Verification State Browsing")
            }

            VerifyThisDeviceState.Cancelled -> {
                dDebug("BoopHandler", "Verification State Cancelled")
            }

            VerifyThisDeviceState.Dismissed -> {
                dDebug("BoopHandler", "Verification State Dismissed")
            }

            is VerifyThisDeviceState.ActivatingEncryption -> {
                dDebug("BoopHandler", "Verification State ActivatingEncryption")
            }

            VerifyThisDeviceState.RequestCancelled -> {
                dDebug("BoopHandler", "Verification State RequestCancelled")
            }
        }
    }
}

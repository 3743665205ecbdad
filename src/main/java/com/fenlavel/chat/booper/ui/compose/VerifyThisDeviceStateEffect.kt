/*
 * Reads the verify-this-device state once, at call time. Only Verified clears onboardingInProgress
 * and moves on to the next route; every other state leaves everything untouched.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceState
import com.fenlavel.chat.booper.shared.SharedViewModel

/**
 * Navigation happens whenever this runs with a Verified value, so callers control how often it
 * fires.
 */
internal suspend fun verifyThisDeviceStateEffect(
    state: State<VerifyThisDeviceState>,
    sharedViewModel: SharedViewModel,
    navController: NavController
) {
    when (state.value) {
        is VerifyThisDeviceState.Verified -> {
            // Verification complete navigate to next route
            sharedViewModel.onboardingInProgress = false
            navigateToNextRoute(navController, sharedViewModel)
        }

        else -> {
            // Do nothing
        }
    }
}

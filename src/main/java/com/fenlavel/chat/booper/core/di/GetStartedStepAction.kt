/*
 * Reports the "pick a username" step as completed right away, then launches a coroutine that
 * passes "PickUsername" to navigateToNextOnboardingRoute.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun getStartedStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    sharedViewModel.reportOnboardingStepCompleted(screen = "pick a username")
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("PickUsername")
    }
}

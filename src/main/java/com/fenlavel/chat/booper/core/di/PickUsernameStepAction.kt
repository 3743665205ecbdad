/*
 * Reports the "pick a username" step completed synchronously, then launches navigation with
 * "PickUsername", the same two steps the get-started action takes.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun pickUsernameStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    sharedViewModel.reportOnboardingStepCompleted(screen = "pick a username")
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("PickUsername")
    }
}

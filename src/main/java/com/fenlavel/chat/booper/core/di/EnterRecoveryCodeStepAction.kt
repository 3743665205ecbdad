/*
 * Launches a coroutine on the given scope that passes "EnterRecoveryCode" to the shared view
 * model's navigateToNextOnboardingRoute, then returns at once.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun enterRecoveryCodeStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("EnterRecoveryCode")
    }
}

/*
 * Reports the "recovery code" step before launching, so the report is made even if the scope is
 * cancelled before the "RecoveryCodeGeneration" navigation runs.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun recoveryCodeStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    sharedViewModel.reportOnboardingStepCompleted(screen = "recovery code")
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("RecoveryCodeGeneration")
    }
}

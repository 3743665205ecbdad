package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun syncingStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    // After the syncing step, the route requested next is GetStarted.
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("GetStarted")
    }
}

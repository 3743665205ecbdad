package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun syncingStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    // The get-started step's next route (its content, RouteNavGraphBuilder(1), calls this): the
    // step reports GetStarted completed and the view model picks the route after it.
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("GetStarted")
    }
}

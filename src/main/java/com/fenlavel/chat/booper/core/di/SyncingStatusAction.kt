/*
 * Launches navigateToNextOnboardingRoute("Syncing") on the given scope and returns before that
 * suspend call starts or finishes.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun syncingStatusAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("Syncing")
    }
}

/*
 * Launches navigateToNextOnboardingRoute("Verify") on the given scope; the function itself does
 * not wait for the navigation to happen.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun verifyNavigationAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("Verify")
    }
}

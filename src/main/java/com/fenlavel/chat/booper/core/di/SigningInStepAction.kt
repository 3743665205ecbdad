/*
 * Launches navigateToNextOnboardingRoute("SigningIn") on the given scope; cancelling that scope
 * before the coroutine runs skips the navigation.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun signingInStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("SigningIn")
    }
}

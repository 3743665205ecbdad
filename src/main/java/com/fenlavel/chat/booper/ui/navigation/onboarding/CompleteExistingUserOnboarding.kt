/*
 * Marks the data store's onboarding as an existing user's session, then suspends on the caller's
 * next-route navigation.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import com.fenlavel.chat.booper.shared.SharedViewModel

// Helper function for existing user onboarding completion
suspend fun completeExistingUserOnboarding(
    sharedViewModel: SharedViewModel,
    navigateToNextRoute: suspend () -> Unit
) {
    sharedViewModel.dataStore.setOnboardingExistingUserSession()
    navigateToNextRoute()
}

/*
 * Navigates to the onboarding route after GoogleSignIn first, and only then runs the caller's
 * completion callback.
 */
package com.fenlavel.chat.booper.shared

internal suspend fun SharedViewModel.continueWithGoogle(onComplete: suspend () -> Unit) {
    navigateToNextOnboardingRoute("GoogleSignIn")
    onComplete()
}

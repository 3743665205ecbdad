/*
 * Tracks an onboarding step event carrying the given pair, a fixed bi flag, and the new-user pair,
 * or null when that status is null.
 */
package com.fenlavel.chat.booper.shared

private class ReportOnboardingStepCompleted(
    private val viewModel: SharedViewModel,
    private val screenOrStepPair: Pair<String, String>
) {
    suspend fun run() {
        val bi = viewModel.dataStore.isNewUser()
        viewModel.analytics.track(
            event = "Onboarding Step Completed",
            screenOrStepPair,
            "bi" to true,
            bi?.let { "is new user" to bi },
        )
    }
}

/*
 * The first time onboarding is not yet marked finished, this marks it and tracks a completion
 * event. On every call it then runs the init-complete, identity refresh and chat-list migration
 * steps.
 */
package com.fenlavel.chat.booper.shared

internal class ReportOnboardingCompleted(
    private val viewModel: SharedViewModel
) {
    suspend fun run() {
        if (!viewModel.dataStore.isOnboardingFinished()) {
            // This is read before marking finished, and a null value makes the new-user pair null.
            val bi = viewModel.dataStore.onboardingNewUserSession()
            viewModel.dataStore.markOnboardingFinished()
            viewModel.analytics.trackWithContext(
                "Onboarding Completed",
                "bi" to true,
                bi?.let { "is new user" to bi },
            )
        }
        viewModel.onAppInitComplete()
        viewModel.whoAmIProvider.refresh()
        viewModel.runOneTimeChatListMigration()
    }
}

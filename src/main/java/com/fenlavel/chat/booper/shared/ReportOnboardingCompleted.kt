package com.fenlavel.chat.booper.shared

private class ReportOnboardingCompleted(
    private val viewModel: SharedViewModel
) {
    suspend fun run() {
        // Tracked once: the new-user flag is read before onboarding is marked complete.
        if (!viewModel.dataStore.isOnboardingComplete()) {
            val bi = viewModel.dataStore.isNewUser()
            viewModel.dataStore.markOnboardingComplete()
            viewModel.analytics.track(
                event = "Onboarding Completed",
                "bi" to true,
                bi?.let { "is new user" to bi },
            )
        }
        // These steps run on every call.
        viewModel.onAppInitComplete()
        viewModel.whoAmIProvider.refresh()
        viewModel.runOneTimeChatListMigration()
    }
}

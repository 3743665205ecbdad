package com.fenlavel.chat.booper.ui.navigation.onboarding

/**
 * Returns at once without suspending, for use where a step function is required.
 */
suspend fun emptyStep() {
    // No-op step
}

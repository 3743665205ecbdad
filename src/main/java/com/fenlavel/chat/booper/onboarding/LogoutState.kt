package com.fenlavel.chat.booper.onboarding

import androidx.compose.runtime.MutableState

class LogoutState(
    val configState: MutableState<OnboardingTopBarConfig>,
    val showLogoutDialogState: MutableState<Boolean>
) {
    /**
     * This only raises the flag. Nothing here sets it back to false.
     */
    fun showLogoutDialog() {
        showLogoutDialogState.value = true
    }

    /** The onboarding chrome's back action, where the current step offers one. */
    fun navigateBack() {
        configState.value.onBack?.invoke()
    }
}

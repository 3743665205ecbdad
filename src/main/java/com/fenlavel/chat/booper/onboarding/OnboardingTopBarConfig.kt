package com.fenlavel.chat.booper.onboarding

/**
 * What the onboarding top bar shows for the current step: whether it offers back, and what back
 * does. The default shows no back button.
 */
data class OnboardingTopBarConfig(
    val showBack: Boolean = false,
    val onBack: (() -> Unit)? = null,
)

package com.fenlavel.chat.booper.ui.navigation

/**
 * The onboarding flow a verification screen runs in; its name is handed to the verification view
 * model as its Koin parameter.
 */
enum class OnboardingFlow {
    verification_only,
}

package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

/**
 * The email code step as its screen shows it: while the code is being sent, checked or used to
 * sign in the screen takes no input; an error keeps the field and shows its message. A state
 * that also carries the email or the typed code implements [EmailProvider] or [CodeProvider].
 */
sealed interface LoginState {
    data object Loading : LoginState

    data object Verifying : LoginState

    data object SigningIn : LoginState

    data class Error(val message: String) : LoginState
}

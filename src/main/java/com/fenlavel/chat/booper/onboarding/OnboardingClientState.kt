package com.fenlavel.chat.booper.onboarding

import com.fenlavel.chat.booper.onboarding.login.SignInCredentials

/**
 * How far this client has taken the user through sign-in or sign-up; the app's next route is
 * picked from it. Each state keeps the email when one is known.
 */
sealed class OnboardingClientState {
    open val email: String? get() = null

    /** The email with all but its first letter before the @ hidden, for showing it back. */
    fun anonymizedEmail(): String {
        val address = email ?: return ""
        val at = address.indexOf('@')
        if (at <= 1) return address
        return address.first() + "*".repeat(at - 1) + address.substring(at)
    }

    class Default : OnboardingClientState() {
        override fun equals(other: Any?): Boolean = other is Default

        override fun hashCode(): Int = Default::class.hashCode()

        override fun toString(): String = "Default"
    }

    data class SignInStarted(override val email: String? = null) : OnboardingClientState()

    data class SignUpStarted(override val email: String? = null) : OnboardingClientState()

    data class AwaitingCode(override val email: String) : OnboardingClientState()

    data class SigningIn(override val email: String? = null) : OnboardingClientState()

    internal data class SignInWithCredentials(
        val credentials: SignInCredentials,
        override val email: String? = null,
    ) : OnboardingClientState()

    data class CreateNewUserWithServices(
        val loginToken: String,
        val sessionId: String,
        override val email: String,
        val suggestedUsernames: List<String>,
    ) : OnboardingClientState()

    data class CreateNewUserWithSdk(override val email: String? = null) : OnboardingClientState()

    data class Finished(override val email: String? = null) : OnboardingClientState()
}

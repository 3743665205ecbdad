package com.fenlavel.chat.booper.onboarding

import com.fenlavel.chat.booper.onboarding.login.SignInCredentials

/**
 * Where the onboarding flow stands, shared between its steps: the email the user gave (when one is
 * known) and, in the states that can sign in, the credentials for it.
 */
sealed class OnboardingState {
    abstract val email: String?

    /** The email with all but its first letter before the @ hidden, for showing it back. */
    fun anonymizedEmail(): String {
        val address = email ?: return ""
        val at = address.indexOf('@')
        if (at <= 1) return address
        return address.first() + "*".repeat(at - 1) + address.substring(at)
    }

    class NotStarted : OnboardingState() {
        override val email: String? get() = null

        override fun equals(other: Any?): Boolean = other is NotStarted

        override fun hashCode(): Int = NotStarted::class.hashCode()

        override fun toString(): String = "NotStarted"
    }

    data class EmailFilled(override val email: String?) : OnboardingState()

    data class DisplayedCndScreen(override val email: String?) : OnboardingState()

    data class ForceRecoveryCodeGeneration(override val email: String?) : OnboardingState()

    data class RecoveryCodeGenerated(override val email: String?) : OnboardingState()

    data class CreateNewUser(
        val loginRequest: String,
        val leadToken: String,
        override val email: String?,
        val usernameSuggestions: List<String>,
    ) : OnboardingState()

    internal data class LoginTokenLoaded(
        val loginRequest: String,
        override val email: String?,
        val credentials: SignInCredentials,
    ) : OnboardingState()

    internal data class UsernamePasswordFilled(
        val credentials: SignInCredentials.UsernamePassword,
    ) : OnboardingState() {
        override val email: String? get() = null
    }

    internal data class OauthTokenLoaded(
        val credentials: SignInCredentials,
        override val email: String? = null,
    ) : OnboardingState()

    internal data class UserRegistered(
        val credentials: SignInCredentials,
        override val email: String? = null,
        /** The login request the registration answered (null when registered through the SDK). */
        val requestId: String? = null,
    ) : OnboardingState()

    internal data class CreateNewUserViaSdk(
        val credentials: SignInCredentials,
        override val email: String? = null,
    ) : OnboardingState()
}

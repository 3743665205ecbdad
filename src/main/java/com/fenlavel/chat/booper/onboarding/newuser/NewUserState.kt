/*
 * Lists the phases of the new-user sign-up flow as a closed set of states, so a when over them can
 * be exhaustive. Each state overrides toString with a short fixed label.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import com.fenlavel.chat.booper.onboarding.login.SignInCredentials

internal sealed interface NewUserState {
    /**
     * The override replaces the default data-object name, so this prints as "Input" rather than
     * "InputState".
     */
    data object InputState: NewUserState {
        override fun toString(): String {
            return "Input"
        }
    }

    data object SubmittingState: NewUserState {
        override fun toString(): String {
            return "Submitting"
        }
    }

    data object UsernameCheckingState : NewUserState {
        override fun toString(): String {
            return "UsernameChecking"
        }
    }

    data object UsernameAvailableState : NewUserState {
        override fun toString(): String {
            return "UsernameAvailable"
        }
    }

    data object UsernameNotAvailableState : NewUserState {
        override fun toString(): String {
            return "UsernameNotAvailable"
        }
    }

    /**
     * The message is kept as plain text and is printed inside toString, for example
     * Error(error=timeout).
     */
    data class ErrorState(val error: String): NewUserState {
        override fun toString(): String {
            return "Error(error=$error)"
        }
    }

    /**
     * Groups the two terminal outcomes, so one type check detects completion whichever path
     * produced it.
     */
    sealed interface CompletedNewUserState: NewUserState

    /**
     * The sign-in credentials go into toString as they are.
     */
    data class DoneSdkState(val credentials: SignInCredentials, val username: String): CompletedNewUserState {
        override fun toString(): String {
            return "DoneSdk(credentials=$credentials, username=$username)"
        }
    }

    /**
     * The token goes into toString in full.
     */
    data class DoneJwtState(val jwtToken: String, val username: String): CompletedNewUserState {
        override fun toString(): String {
            return "DoneJwt(jwtToken=$jwtToken, username=$username)"
        }
    }
}

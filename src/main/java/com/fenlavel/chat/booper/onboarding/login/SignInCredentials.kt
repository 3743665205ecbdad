/*
 * Models the ways a user can sign in and sends each one to the matching SDK login call. The OAuth
 * call uses the environment's domain, while the JWT and password calls use its homeserver. Only
 * the OAuth call can return a next login step. The JWT and password branches return null after
 * their call, and NoOp makes no call at all. The toString overrides keep tokens and the password
 * out of logs.
 */
package com.fenlavel.chat.booper.onboarding.login

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep
import com.fenlavel.datastore.Environment

internal sealed interface SignInCredentials {
    data class OAuthToken(val token: String) : SignInCredentials {
        // Fixed offset for the provider, which is always google.
        override fun hashCode(): Int = token.hashCode() + 207120615

        override fun toString(): String = "SignInCredentials.OAuthToken(google, '<redacted>')"
    }

    data class JWTToken(val jwtToken: String) : SignInCredentials {
        override fun toString(): String = "SignInCredentials.JWTToken('<redacted>')"
    }

    data class UsernamePassword(val username: String, val password: String) :
        SignInCredentials {
        override fun toString(): String =
            "SignInCredentials.UsernamePassword(username:$username, password:'<redacted>')"
    }

    /**
     * Makes no SDK call, so the caller just waits for the session to reach a signed-in state.
     */
    data object NoOp : SignInCredentials {
        override fun toString(): String = "SignInCredentials.NoOp"
    }

    /**
     * A null result means there is no further step, and the caller then waits for the session
     * instead.
     */
    suspend fun login(environment: Environment, beeperSdk: BeeperSdk): BeeperLoginStep? =
        when (this) {
            is OAuthToken -> beeperSdk.loginWithOAuthToken(token, environment.domain)
            is JWTToken -> {
                beeperSdk.loginWithJwt(environment.homeserver, jwtToken)
                null
            }
            is UsernamePassword -> {
                beeperSdk.loginWithPassword(environment.homeserver, username, password)
                null
            }
            NoOp -> null
        }
}

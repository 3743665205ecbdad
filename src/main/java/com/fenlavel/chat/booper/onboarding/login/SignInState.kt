package com.fenlavel.chat.booper.onboarding.login

/** Where signing in with given credentials stands (SignInViewModel's state). */
sealed interface SignInState {
    data object SigningIn : SignInState

    /** The credentials are accepted and belong to no user yet: registration comes next. */
    data object AuthSuccessForRegisterNewUser : SignInState

    data object Success : SignInState

    data class Error(val cause: Throwable) : SignInState
}

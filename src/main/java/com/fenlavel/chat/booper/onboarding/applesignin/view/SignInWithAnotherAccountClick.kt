/*
 * Click handler that forwards to onSignInWithAnotherAccountClicked and does no other work.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

internal class SignInWithAnotherAccountClick(private val onSignInWithAnotherAccountClicked: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onSignInWithAnotherAccountClicked()
    }
}

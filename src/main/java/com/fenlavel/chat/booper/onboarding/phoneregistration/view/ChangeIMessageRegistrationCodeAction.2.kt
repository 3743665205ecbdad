/*
 * Wraps the code-change click callback in a function object that forwards each invoke to it.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

private class ChangeIMessageRegistrationCodeAction(
    val onChangeIMessageRegistrationCodeClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onChangeIMessageRegistrationCodeClicked()
    }
}

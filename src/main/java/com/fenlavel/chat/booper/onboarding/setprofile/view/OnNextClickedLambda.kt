/*
 * Forwards each click straight to onNextClicked.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

internal class OnNextClickedLambda(
    private val onNextClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNextClicked()
    }
}

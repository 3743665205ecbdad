/*
 * Wraps onCancelClicked as a function object that forwards each call unchanged.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

internal class CancelClickAction(
    private val onCancelClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCancelClicked.invoke()
    }
}

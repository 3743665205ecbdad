/*
 * Function object that passes each invoke straight to the retry callback.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

private class RetryClickAction(
    val onRetryClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRetryClicked()
    }
}

/*
 * Click handler that guards onBackPressed with a shared Boolean state, so repeated presses are
 * dropped.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.MutableState

internal class BackPressedHandlerLambda(
    private val onBackPressed: () -> Unit,
    private val backPressedDelegate: MutableState<Boolean>,
) : () -> Unit {
    // Forwards only the first back press.
    override fun invoke() {
        // The flag is set before the callback runs and is never cleared here. Any later press is
        // ignored, including one made while onBackPressed is still running.
        if (!backPressedDelegate.value) {
            backPressedDelegate.value = true
            onBackPressed()
        }
    }
}

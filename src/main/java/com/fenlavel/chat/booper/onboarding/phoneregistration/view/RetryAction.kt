package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.runtime.MutableState

/**
 * Resets both slow-progress flags to false, then calls the retry callback, so stale warnings clear
 * before the next attempt.
 */
private class RetryAction(
    val isTakingLong: MutableState<Boolean>,
    val isTakingTooLong: MutableState<Boolean>,
    val onRetryClicked: () -> Unit
) :
    () -> Unit {

    override fun invoke() {
        isTakingLong.value = false
        isTakingTooLong.value = false
        onRetryClicked()
    }
}

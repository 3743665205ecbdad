/*
 * Suspends 60 s, then sets the flag true; cancelling the coroutine during the delay leaves the
 * flag false.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun markTakingTooLong(isTakingTooLong: MutableState<Boolean>) {
    if (!isTakingTooLong.value) {
        delay(60000L)
        isTakingTooLong.value = true
    }
}

/*
 * Suspends 10 s, then sets the flag true; it skips the wait if the flag is already true.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun markTakingLong(isTakingLong: MutableState<Boolean>) {
    if (!isTakingLong.value) {
        delay(10000L)
        isTakingLong.value = true
    }
}

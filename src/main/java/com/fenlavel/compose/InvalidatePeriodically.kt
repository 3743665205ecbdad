/*
 * Increments the counter once per expiryMs, starting after one full period, until the calling
 * coroutine is cancelled.
 */
package com.fenlavel.compose

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun invalidatePeriodically(expiryMs: Long, invalidationCounter: MutableIntState) {
    delay(expiryMs)

    while (true) {
        invalidationCounter.intValue++
        delay(expiryMs)
    }
}

/*
 * Records the start instant in the view model, then after each debounce delay publishes the
 * current instant and the time elapsed since that start.
 */
package com.fenlavel.chat.booper.util

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.runTimer(
    viewModel: TimerViewModel,
) {
    // Record when the timer started
    val startedAt = Instant.now()
    viewModel.startedAt.value = startedAt

    // Ends only when the scope is cancelled, so callers stop the timer by cancelling it.
    while (isActive) {
        delay(viewModel.debounceMillis)
        val updatedAt = Instant.now()
        viewModel.updatedAt.value = updatedAt
        viewModel.elapsed.value = Duration.between(startedAt, updatedAt)
    }
}

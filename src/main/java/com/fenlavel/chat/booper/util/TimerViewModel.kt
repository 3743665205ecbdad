/*
 * Keeps timer state in observable state flows inside a ViewModel; the timer starts stopped with
 * zero elapsed time.
 */
package com.fenlavel.chat.booper.util

import androidx.lifecycle.ViewModel
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

class TimerViewModel : ViewModel() {
    internal val debounceMillis = 100L

    private val isRunning = MutableStateFlow(false)
    /**
     * Both instants take the clock reading at construction.
     */
    internal val startedAt = MutableStateFlow(Instant.now())
    internal val elapsed = MutableStateFlow(Duration.ZERO)
    internal val updatedAt = MutableStateFlow(Instant.now())

}

package com.fenlavel.chat.booper.util

import androidx.lifecycle.ViewModel
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

class TimerViewModel : ViewModel() {
    private val debounceMillis = 100L

    /**
     * The timer starts stopped with zero elapsed, and both timestamps are set to construction
     * time.
     */
    private val isRunning = MutableStateFlow(false)
    private val startedAt = MutableStateFlow(Instant.now())
    private val elapsed = MutableStateFlow(Duration.ZERO)
    private val updatedAt = MutableStateFlow(Instant.now())

}

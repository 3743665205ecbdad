/*
 * Times a sync benchmark for developers and reports progress as text in status, which goes from
 * idle to running to a done message.
 */
package com.fenlavel.chat.booper.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.matrix.FFIBridge
import com.fenlavel.chat.booper.matrix.MatrixBridge
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logging
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TestViewModel : ViewModel(), KoinComponent {
    private val bridge: MatrixBridge by inject()

    val status = MutableStateFlow("idle")

    fun benchmarkInitSync() {
        status.value = "running"
        Logging.tag("devuser")
        Logging.log("Benchmarking init sync")
        // The start time is taken before launching, so elapsed time includes the coroutine's
        // dispatch delay.
        val start = Instant.now()
        viewModelScope.launch {
            withContext(Dispatchers.c) {
                (bridge as FFIBridge).ffi.benchmarkInitSync()
                val end = Instant.now()
                // seconds drops the fraction, so 2.9 s shows as 2s.
                status.value = "done: elapsed ${Duration.between(start, end).seconds}s"
                Logging.tag("devuser")
                Logging.log("Done")
            }
        }
    }
}

package com.fenlavel.perf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import java.time.Instant

/**
 * Passes its arguments straight to SearchPerf.logCheckpoint; rowCount may be null.
 */
internal fun logSearchPerf(tag: String, query: String, t0: Instant, rowCount: Long?) {
    SearchPerf.logCheckpoint(tag = tag, query = query, t0 = t0, rowCount = rowCount)
}

// Logs search timing for every value emitted by the flow
fun <T> Flow<T>.searchPerfLogOnFlow(tag: String, query: String, start: Instant): Flow<T> =
    onEach { logSearchPerfResult(tag, query, start, it) }

/*
 * Passes each value a flow emits to SearchPerf.logCheckpoint, together with the tag, query and
 * start time, and re-emits it unchanged.
 */
package com.fenlavel.util

import com.fenlavel.perf.SearchPerf
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logging runs as each element is collected, with a fixed final argument of 0L.
 */
fun <T> Flow<T>.searchPerfLogOnFlow(tag: String, query: String, start: Instant): Flow<T> =
    onEach { result -> SearchPerf.logCheckpoint(tag, query, start, result, 0L) }

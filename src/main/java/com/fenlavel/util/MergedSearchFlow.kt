package com.fenlavel.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import timber.log.Timber
import java.time.Duration
import java.time.Instant

/**
 * A search that widens its window: [fetch] runs with [initialLimit] rows, then [step] more each
 * round, until it returns fewer rows than asked for or [maxLimit] is reached. Each round emits the
 * [fixedResults] joined with the fetched rows (first by [key] wins, the fixed ones first), sorted
 * by [comparator] and mapped by [map]. While more rows may follow, fixed results older than the
 * oldest fetched row ([timestamp]) wait for a later round, so the list only ever grows at its end.
 * Each round's time is logged under SearchPerf as "[label]/[query]" ([onlyLogSlow]: only rounds
 * over 30 ms).
 */
fun <T, R> mergedSearchFlow(
    label: String,
    query: String,
    key: (T) -> Any?,
    initialLimit: Int,
    fetch: suspend (limit: Int) -> List<T>,
    map: (T) -> R,
    timestamp: (T) -> Long,
    comparator: Comparator<in T>,
    onlyLogSlow: Boolean,
    step: Int,
    fixedResults: List<T>,
    maxLimit: Int,
): Flow<List<R>> = flow {
    val name = if (query.isBlank()) "$label/blank" else "$label/$query"
    var limit = minOf(initialLimit, maxLimit)
    while (true) {
        val start = Instant.now()
        val rows = fetch(limit)
        val complete = rows.size < limit || limit >= maxLimit
        val oldest = rows.minOfOrNull(timestamp)
        val fixed = if (complete || oldest == null) fixedResults else fixedResults.filter { timestamp(it) >= oldest }
        val merged = (fixed + rows).distinctBy(key).sortedWith(comparator).map(map)
        val millis = Duration.between(start, Instant.now()).toMillis()
        if (!onlyLogSlow || millis > 30L) {
            Timber.tag("SearchPerf").d("${millis}ms for $name (limit $limit, ${merged.size} results)")
        }
        emit(merged)
        if (complete) break
        yield()
        limit = minOf(limit + step, maxLimit)
    }
}

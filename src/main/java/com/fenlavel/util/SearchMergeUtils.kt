package com.fenlavel.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The returned flow is cold: nothing runs until it is collected, and each collection runs
 * windowedSearchBlock again with these same arguments.
 */
fun <Token, Result> windowedSearch(
    perfTag: String,
    tokens: Token,
    queryToTag: (Token) -> String,
    separator: Int,
    fullQuery: suspend (Token, Int) -> Iterator<Result>,
    filteredMap: suspend (Token, Result) -> Boolean,
    deduplicationKey: (Result) -> Any?,
    comparator: Comparator<Any>,
    firstToken: Boolean,
    windowSize: Int,
    initialImpliedResults: List<Result> = listOf(),
    thresholdToken: Int,
): Flow<List<Result>> = flow {
    windowedSearchBlock(
        tokens = tokens,
        initialImpliedResults = initialImpliedResults,
        firstToken = firstToken,
        comparator = comparator,
        queryToTag = queryToTag,
        perfTag = perfTag,
        separator = separator,
        windowSize = windowSize,
        thresholdToken = thresholdToken,
        fullQuery = fullQuery,
        filteredMap = filteredMap,
        deduplicationKey = deduplicationKey,
    )
}

/**
 * The widening search of [mergedSearchFlow] in windowedSearch's form: [fullQuery] runs for
 * [tokens] with [separator] rows, then [windowSize] more each round, until it yields fewer rows
 * than asked for or [thresholdToken] is reached. Each round emits [initialImpliedResults] joined
 * with the fetched rows that [filteredMap] keeps (first by [deduplicationKey] wins), sorted by
 * [comparator]. Round times are logged under SearchPerf as "[perfTag]/tag" ([firstToken]: only
 * rounds over 30 ms).
 */
private suspend fun <Token, Result> kotlinx.coroutines.flow.FlowCollector<List<Result>>.windowedSearchBlock(
    tokens: Token,
    initialImpliedResults: List<Result>,
    firstToken: Boolean,
    comparator: Comparator<Any>,
    queryToTag: (Token) -> String,
    perfTag: String,
    separator: Int,
    windowSize: Int,
    thresholdToken: Int,
    fullQuery: suspend (Token, Int) -> Iterator<Result>,
    filteredMap: suspend (Token, Result) -> Boolean,
    deduplicationKey: (Result) -> Any?,
) {
    val name = "$perfTag/${queryToTag(tokens)}"
    var limit = minOf(separator, thresholdToken)
    while (true) {
        val start = System.nanoTime()
        val rows = ArrayList<Result>()
        val iterator = fullQuery(tokens, limit)
        while (iterator.hasNext()) rows.add(iterator.next())
        val complete = rows.size < limit || limit >= thresholdToken
        val kept = rows.filter { filteredMap(tokens, it) }
        @Suppress("UNCHECKED_CAST")
        val order = comparator as Comparator<in Result>
        val merged = (initialImpliedResults + kept).distinctBy(deduplicationKey).sortedWith(order)
        val millis = (System.nanoTime() - start) / 1_000_000L
        if (!firstToken || millis > 30L) {
            timber.log.Timber.tag("SearchPerf").d("${millis}ms for $name (limit $limit, ${merged.size} results)")
        }
        emit(merged)
        if (complete) break
        kotlinx.coroutines.yield()
        limit = minOf(limit + windowSize, thresholdToken)
    }
}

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

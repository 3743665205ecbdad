/*
 * Pairs a first-run media search query with a second-run string and list, returning both
 * unchanged.
 */
package com.fenlavel.chat.booper.search.viewmodel

internal class MediaMessageSearchQueryCombiner {
    suspend fun combine(
        firstRun: MediaMessageSearchQuery,
        secondRun: Pair<String, List<String>>
    ): Pair<MediaMessageSearchQuery, Pair<String, List<String>>> {
        return firstRun to secondRun
    }
}

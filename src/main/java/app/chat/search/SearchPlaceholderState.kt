/*
 * Holds the last rendered query and its result count, which default to null and zero.
 */
package app.chat.search

import androidx.compose.runtime.Immutable

@Immutable
internal data class SearchPlaceholderState(
    val lastRenderedQuery: String? = null,
    val lastRenderedResultsCount: Int = 0,
)

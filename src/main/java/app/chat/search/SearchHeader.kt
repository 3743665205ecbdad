/*
 * Defines two header shapes for search sections. The big one carries an optional collapse count
 * and Compose state holders, and the small one carries a title and a sticky flag.
 */
package app.chat.search

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState

@Immutable
internal sealed interface SearchHeader {
    /**
     * Because it holds MutableState references, copies of this header share the same expand and
     * placeholder state.
     */
    data class BigHeader(
        val title: String,
        val collapseCount: Int?,
        val expandState: MutableState<Boolean>?,
        val searchPlaceholderState: MutableState<SearchPlaceholderState>?
    ): SearchHeader

    data class SmallHeader(
        val title: String,
        val sticky: Boolean
    ): SearchHeader
}

/*
 * Bundles a possibly null, immutable list of text search results with the query, the search mode
 * and the Instant the search started.
 */
package app.search.attachments

import com.fenlavel.chat.booper.search.viewmodel.TextMessageLikeSearchQuery
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList

data class TextMessageLikeSearchResultMeta(
    val result: ImmutableList<TextMessageLikeSearchResult>?,
    val query: String?,
    val mode: TextMessageLikeSearchQuery.Mode,
    val startTs: Instant,
)

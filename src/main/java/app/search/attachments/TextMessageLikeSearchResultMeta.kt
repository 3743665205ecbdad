package app.search.attachments

import com.fenlavel.chat.booper.search.viewmodel.TextMessageLikeSearchQuery
import java.time.Instant
import kp.b_2

/**
 * result and query are nullable independently of each other; mode and startTs are always set.
 */
data class TextMessageLikeSearchResultMeta(
    val result: b_2<TextMessageLikeSearchResult>?,
    val query: String?,
    val mode: TextMessageLikeSearchQuery.Mode,
    val startTs: Instant,
)

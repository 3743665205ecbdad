/*
 * Supplies loading-state rows for the inbox list and works out how many search results a header
 * should count. The two composables draw fixed skeleton shapes, one through MediaCard and one as a
 * rounded placeholder bar. resolveCountForMode picks a fallback count from the header type. For a
 * big header it passes that fallback and a limit into resolveMatchedCount, which prefers the
 * placeholder's last rendered result count while the current query still contains the
 * placeholder's query.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.MediaCard
import com.fenlavel.chat.booper.inbox.view.MediaState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.theme.Dimensions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.chat.search.SearchHeader
import app.chat.search.SearchPlaceholderState

@Composable
fun InboxItemWrapper(modifier: Modifier) {
    // Renders the media card in its placeholder state.
    MediaCard(modifier, MediaState.Placeholder)
}

/**
 * Draws one full-width skeleton bar, padded like a real row, standing in for a row.
 */
@Composable
fun PlaceholderRow() {
    Column(
        modifier = Modifier
            .padding(horizontal = BeeperDimens.horizontalPadding, vertical = 8.dp)
            .fillMaxWidth(),
    ) {
        // The bar is 48dp tall with 18dp rounded corners, and the end padding keeps it short of
        // the trailing edge.
        Box(
            modifier = Modifier
                .padding(end = Dimensions.sizeEnd)
                .height(48.dp)
                .fillMaxWidth()
                .placeholder(shape = RoundedCornerShape(18.dp))
                .align(Alignment.Start),
        )
    }
}

/**
 * Returns the placeholder's result count (capped at [smallHeaderLimit]) when [query] contains the
 * placeholder's query, otherwise [fallback].
 */
internal fun resolveMatchedCount(
    placeholder: SearchPlaceholderState?,
    query: String?,
    fallback: Int,
    smallHeaderLimit: Int,
): Int {
    // A null placeholder skips matching and yields the fallback.
    if (placeholder != null) {
        var matchedCount: Int? = null
        val queryText = placeholder.lastRenderedQuery
        // Both strings must be non-blank, and containment lets a longer query reuse the earlier
        // count, e.g. "alpha" after "alp".
        val placeholderMatched = !query.isNullOrBlank() && !queryText.isNullOrBlank() &&
            query.contains(queryText)
        if (placeholderMatched) {
            val rawCount = placeholder.lastRenderedResultsCount
            // Caps the count at the limit: with a limit of 3, a raw count of 7 gives 3 and a raw
            // count of 2 gives 2.
            matchedCount = if (rawCount <= smallHeaderLimit) rawCount else smallHeaderLimit
        }
        // matchedCount stays null only when the queries did not match, so that case falls through
        // to the fallback.
        if (matchedCount != null) {
            return matchedCount
        }
    }
    return fallback
}

internal fun resolveCountForMode(
    header: SearchHeader?,
    mode: InboxMode,
): Int {
    // Only search mode has query text; any other mode gives null, so nothing matches and the
    // fallback is used.
    val query = (mode as? InboxMode.SearchInboxMode)?.queryText
    return when (header) {
        is SearchHeader.BigHeader -> {
            val limit = 3
            val collapseCount = header.collapseCount
            val placeholder = header.searchPlaceholderState?.value
            // The fallback is collapseCount capped at 3, with null treated as 3: null gives 3, 5
            // gives 3 and 2 gives 2.
            val collapsed = if (collapseCount == null || collapseCount > limit) limit else collapseCount
            // The cap passed on is the uncapped collapseCount, so with collapseCount 5 and a
            // matched raw count of 4 the result is 4.
            resolveMatchedCount(placeholder, query, collapsed, collapseCount ?: limit)
        }
        is SearchHeader.SmallHeader -> 3
        // A missing header, like a small header, gives a fixed count of 3.
        null -> 3
    }
}

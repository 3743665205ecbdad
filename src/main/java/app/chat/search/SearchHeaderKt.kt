/*
 * Creates a BigHeader once per call site, starting collapsed and with an empty placeholder state.
 */
package app.chat.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Remember a BigHeader to keep its expanded state
@Composable
internal fun rememberBigHeader(title: String, collapseCount: Int) =
    remember {
        // remember has no keys, so later title or collapseCount values are ignored while this call
        // stays in composition.
        SearchHeader.BigHeader(
            title = title,
            collapseCount = collapseCount,
            expandState = mutableStateOf(false),
            searchPlaceholderState = mutableStateOf(SearchPlaceholderState())
        )
    }

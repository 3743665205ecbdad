package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * A wrapper that lets you make a composable sticky in a LazyColumn
 *
 * @param modifier The modifier to apply to the header after it has been pinned
 * @param state The LazyListState of the LazyColumn
 * @param content The header composable to pin once triggered, given the current header item
 * @param pinnedIndex The pinned item's index, use `-1L` if your header does not have an anchoring
 * item
 * @param getItem A lambda to provide an item from the anchoring item's index (receives index, returns item data)
 */
@Composable
fun <T> ColumnScope.PseudoStickyHeader(
    state: LazyListState,
    getItem: (index: Long) -> T,
    content: @Composable (T) -> Unit,
    modifier: Modifier,
    key: Any? = Unit,
    pinnedIndex: Long,
) {
    // Holds the current header item. Null means no item to show, which hides the header.
    var headerVisible by remember { mutableStateOf<T?>(null) }
    // With no anchor (-1) the anchor counts as visible from the start.
    var anchorVisible by remember { mutableStateOf(pinnedIndex == -1L) }

    // Track header item visibility
    LaunchedEffect(state, getItem, key) {
        // Tracking restarts whenever state, getItem or key changes.
        state.trackStickyHeader(key, getItem) {
            headerVisible = it
        }
    }

    // Track anchor visibility only if specified
    if (pinnedIndex != -1L) {
        // This effect is keyed on state and pinnedIndex. A new pinnedIndex with the same state
        // restarts it.
        LaunchedEffect(state, pinnedIndex) {
            state.trackStickyPosition(pinnedIndex) {
                anchorVisible = it
            }
        }
    }

    val isHeaderVisible = headerVisible != null

    // The -1 check is still needed: if pinnedIndex later becomes -1, anchorVisible may have been
    // left false.
    AnimatedVisibility(
        visible = isHeaderVisible && (anchorVisible || pinnedIndex == -1L) && state.e(),
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            headerVisible?.let { content(it) }
        },
    )
}

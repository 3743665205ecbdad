/*
 * Renders the pinned chats grid by reading two view models from composition locals, collecting two
 * flows from the merge suggestions view model, and handing everything to PinnedGridContent inside
 * a full-size BoxWithConstraints. The incoming list is also mirrored into a remembered mutable
 * state, so PinnedGridContent receives it both directly and as a state holder.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.compose.InboxUISettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import locals.LocalInboxPagerViewModel
import locals.LocalMergeChatSuggestionsViewModel

@Composable
fun InboxPinnedGrid(
    sortedPinnedChats: ImmutableList,
    settings: InboxUISettings,
    typingUsers: ImmutableMap,
    contentPadding: r0_2,
    animationSpec: p1_2,
    onItemClick: l_2,
    arrangement: x0_2,
    itemProvider: s1_2,
    gridState: LazyGridState = rememberLazyGridState()
) {
    val viewModel = LocalMergeChatSuggestionsViewModel.current
    val pager = LocalInboxPagerViewModel.current
    // collectAsState recomposes this function whenever the flow emits, so selection and
    // shouldShowPinned always reflect the latest values.
    val selection = viewModel.mutableSearch.collectAsState().value
    val shouldShowPinned = viewModel.mutableState.collectAsState().value
    // remember captures only the first list, so later lists must be copied in by the effect below.
    val syncedPinnedChats = remember { mutableStateOf(sortedPinnedChats) }
    // Keyed on the list, the effect reruns after each change, so the mirrored state lags one
    // composition behind the direct items argument.
    LaunchedEffect(sortedPinnedChats) { syncedPinnedChats.value = sortedPinnedChats }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        PinnedGridContent(
            gridState = gridState,
            arrangement = arrangement,
            itemProvider = itemProvider,
            items = sortedPinnedChats,
            showPinned = shouldShowPinned,
            contentPadding = contentPadding,
            viewModel = pager,
            animationSpec = animationSpec,
            selection = selection,
            settings = settings,
            typingUsers = typingUsers,
            mergeViewModel = viewModel,
            onItemClick = onItemClick,
            pinnedChats = syncedPinnedChats,
        )
    }
}

/*
 * Returns the content lambda for the merge-chats screen, which receives the inner padding. A
 * Column stacks a title, a name field, a search field and the chat list, and a merge dialog and a
 * blocking overlay are layered above it in a Box. The caller owns every MutableState passed in.
 * This lambda's own code writes only showMergeDialog and sends text edits to the view model. The
 * merge dialog appears only when showMergeDialog is set and selectedChats is non-empty, and its
 * confirm action comes from MergeChatsConfirmAction.
 */
package com.fenlavel.inbox4.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.inbox4.viewmodel.MergeChatsMode
import com.fenlavel.inbox4.viewmodel.MergeChatsViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import app.inbox.InboxPreview

internal fun MergeChatsScreenContent(
    selectedChats: ImmutableList<InboxPreview>?,
    isMerging: MutableState<Boolean>,
    scope: CoroutineScope,
    viewModel: MergeChatsViewModel,
    context: Context,
    navigator: BeeperNavigationState,
    onBack: () -> Unit,
    listState: LazyListState,
    searchQuery: MutableState<String>,
    searchResults: MutableState<*>,
    selectedIds: MutableState<*>,
    pendingIds: MutableState<*>,
    pagingItems: LazyPagingItems<InboxPreview>,
    mode: MutableState<MergeChatsMode>,
    chatName: MutableState<String>,
    isReady: MutableState<Boolean>,
    showMergeDialog: MutableState<Boolean>,
): @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
    ) {
        Column(modifier = Modifier) {
            // The Create mode gives merge_chats_title, and every other mode gives
            // edit_merged_chat_title.
            TopBarTitle(
                text = stringResource(if (mode.value == MergeChatsMode.Create) R.string.merge_chats_title else R.string.edit_merged_chat_title),
                onBack = onBack,
            )
            // The name field and the search bar get shouldShow true only when isReady is true and
            // no merge is running. For example, isReady=true with isMerging=true gives false.
            ChatNameField(
                title = chatName.value,
                onTitleChange = { viewModel.updateChatName(it) },
                shouldShow = isReady.value && !isMerging.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 4.dp),
            )
            // The field displays searchQuery.value, but edits go only to
            // viewModel.updateSearchQuery. Typed text therefore appears only after that state is
            // updated elsewhere.
            SearchBar(
                title = searchQuery.value,
                onTitleChange = { viewModel.updateSearchQuery(it) },
                shouldShow = isReady.value && !isMerging.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
            )
            // The 80 dp bottom content padding leaves empty space below the last item.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 80.dp),
                content = remember(searchQuery, searchResults, isMerging, viewModel, selectedChats, selectedIds, pendingIds, pagingItems) {
                    // The remember keys are the State holders, viewModel, selectedChats and
                    // pagingItems, not the values the holders contain. The item builder is rebuilt
                    // only when one of these instances changes. showMergeDialog is passed to it
                    // but is not a key.
                    MergeChatsListContent(
                        selectedChats,
                        pagingItems,
                        searchQuery,
                        searchResults,
                        isMerging,
                        viewModel,
                        showMergeDialog,
                        selectedIds,
                        pendingIds,
                    )
                },
            )
        }
        // isNullOrEmpty rejects both a null and an empty list, so a raised flag with nothing
        // selected shows no dialog. The smart cast lets chats receive the non-null list.
        if (showMergeDialog.value && !selectedChats.isNullOrEmpty()) {
            // The dismiss lambda ignores dismissal while isMerging is true. It reads
            // isMerging.value when it is called, so it stays current without being recreated.
            MergeChatsDialog(
                chats = selectedChats,
                isMerging = isMerging.value,
                onDismiss = remember(isMerging) {
                    { if (!isMerging.value) showMergeDialog.value = false }
                },
                onConfirm = remember(scope, viewModel, context, navigator) {
                    // The confirm handler is remembered on scope, viewModel, context and
                    // navigator. showMergeDialog is handed in but is not a key.
                    MergeChatsConfirmAction(scope, showMergeDialog, viewModel, context, navigator)
                },
            )
        }
        // Until the screen is ready, and while merging, a spinner overlay swallows all input.
        if (!(isReady.value && !isMerging.value)) {
            // The overlay is drawn last in the Box, so it sits above everything else. It uses a
            // surface colour at 0.68 alpha. Its clickable has no indication and an empty onClick,
            // so taps are consumed without a ripple and never reach the content below.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.68f), RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/*
 * Fills a lazy list with inbox rows. A blank query shows, in order, the selected chats, the
 * suggested merges, then either the FC chats or an empty placeholder, each section under its own
 * header item. Any other query shows paged search results, with shimmer rows during the first
 * load.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.fenlavel.inbox4.viewmodel.InboxViewModel3
import com.fenlavel.inbox4.viewmodel.ChatSelectionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

fun LazyListScope.InboxListContent2(
    suggestedMerges: ImmutableList<Pair<ChatId, ChatId>>?,
    pagingItems: LazyPagingItems<InboxRow>,
    searchQuery: MutableState<String>,
    selectedChats: State<ImmutableList<BeeperChat>>,
    selectionState: State<ChatSelectionState>,
    viewModel: InboxViewModel3,
    mergeState: MutableState<Boolean>,
    fcChats: State<ImmutableList<FcChat>?>,
    pagedItems: State<ImmutableSet<InboxRow>>
) {
    if (searchQuery.value.isBlank()) {
        if (selectedChats.value.isNotEmpty()) {
            item(key = "selected_header") {
                SelectedHeader()
            }
            // Keys are the chat ids, so an id listed twice in selectedChats would give duplicate
            // keys, which the lazy list rejects.
            items(
                count = selectedChats.value.size,
                key = { index -> selectedChats.value[index].id },
                contentType = { null },
            ) { index ->
                SelectedChatItem(selectedChats.value[index], selectionState, viewModel)
            }
        }

        if (!suggestedMerges.isNullOrEmpty()) {
            item(key = "suggested_merges_header") {
                SuggestedMergesHeader(selectionState, mergeState)
            }

            // Each key is the id pair itself, so the same pair suggested twice would repeat a key.
            items(
                count = suggestedMerges.size,
                key = { index -> suggestedMerges[index] },
                contentType = { null },
            ) { index ->
                SuggestedMergeItem(suggestedMerges[index], selectionState, viewModel)
            }
        }
        val chatList = fcChats.value
        // The placeholder needs both no FC list and no selected chats. A null list alongside
        // selected chats adds nothing here, and so does an empty non-null list.
        if (chatList == null && selectedChats.value.isEmpty()) {
            item(key = "empty_placeholder") {
                EmptyPlaceholder()
            }
        } else if (chatList != null && chatList.isNotEmpty()) {
            item(key = "fc_header") {
                FcHeader()
            }
            items(
                count = chatList.size,
                key = { index -> chatList[index].id },
                contentType = { null },
            ) { index ->
                FcChatItem(chatList[index], selectionState, viewModel, pagedItems)
            }
        }
    } else {
        // The pagedItems set is read once while the rows are declared and is handed to every
        // result row.
        val labels = pagedItems.value
        val onChatClick = { chat: InboxRow -> viewModel.toggleSelection(chat, selectionState) }
        // peek does not trigger a page load. A row that is not loaded yet is keyed by its index,
        // so an unloaded row 3 gets key 3.
        items(
            count = pagingItems.itemCount,
            key = { index -> pagingItems.peek(index)?.id ?: index },
            contentType = { null },
        ) { idx ->
            SearchResultItem(pagingItems, idx, labels, onChatClick)
        }
        // Five shimmer rows show only while the refresh is loading and no rows were loaded.
        if (pagingItems.itemCount == 0 && pagingItems.loadState.source.refresh is LoadState.Loading) {
            items(count = 5) {
                ShimmerRow(Modifier)
            }
        }
    }
}

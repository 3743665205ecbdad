/*
 * Supplies the body of the results LazyColumn as a function object: calling it with the list scope
 * appends attachment results, then text-message results, both from the same view state. Each
 * section gets a callback built the same way from the shared list state, onItemClick and the chat
 * parameters. Both receive the filter's query, with null turned into an empty string.
 */
package com.fenlavel.conversation.ui.messagesearch

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.l_2
import com.fenlavel.chat.booper.SwitchComposableLambda
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.view.mediaSearchResults
import com.fenlavel.chat.booper.inbox.view.addMessageSearchResults
import com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewQuery
import com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewState
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

/**
 * Fills the search results list: attachment results first, then text message results.
 */
class SearchResultsContent(
    val searchState: ConversationSearchViewState,
    val filterState: ConversationSearchViewQuery,
    val listState: LazyListState,
    val onItemClick: (ConversationDestination?, ListPosition) -> Unit,
    val searchItem: SearchInChatViewModel.Parameters,
    val viewModel: SearchInChatViewModel,
) : (LazyListScope) -> Unit {
    /**
     * A new SwitchComposableLambda is created for each section on every call, each from the same
     * listState, onItemClick and searchItem.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.mediaSearchResults(
            searchState.attachmentSearch,
            false,
            0,
            filterState.query.orEmpty(),
            null,
            SwitchComposableLambda(
                listState,
                5,
                onItemClick,
                searchItem
            ) as (String, String) -> Unit,
            d0_2(
                viewModel,
                16
            ) as () -> Unit,
        )

        // Only the message section also gets the finished text search mode and the filter's
        // includePartialMessageMatches flag.
        lazyColumn.addMessageSearchResults(
            searchState.textMessageSearch,
            searchState.finishedTextSearchMode,
            false,
            0,
            filterState.query.orEmpty(),
            null,
            filterState.includePartialMessageMatches,
            l_2(
                viewModel,
                10,
                filterState
            ) as () -> Unit,
            SwitchComposableLambda(
                listState,
                5,
                onItemClick,
                searchItem
            ) as (String, String) -> Unit,
        )
    }
}

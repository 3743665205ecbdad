/*
 * Lays out the create-or-edit label screen: a titled header with a back action, a search bar, and
 * below them either a centered spinner or the chat list. The list is a LazyColumn whose rows come
 * from LabelChatListContent. That function receives the search text, the view model and the
 * selected ids and accounts states, so picks made in the list land in the caller's state.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.media.util.StringResources
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import kotlinx.collections.immutable.ImmutableList

@Composable
fun InboxScaffoldContent(
    navigationArgs: EditLabelArgs,
    navigator: BeeperNavigationState,
    viewModel: SuggestionPickerViewModel,
    mergeSuggestions: ImmutableList<Pair<ChatId, ChatId>>?,
    listState: LazyListState,
    searchText: MutableState<String>,
    selectedIds: MutableState<ImmutableList<ChatId>>,
    selectedAccounts: MutableState<ImmutableList<AccountInfo>>,
    pagingItems: LazyPagingItems<InboxRow>,
    innerPadding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(innerPadding),
    ) {
        // isNewLabel chooses between the create title string and the edit title string.
        val title = StringResources.resolve(
            if (navigationArgs.isNewLabel) {
                R.string.action_create_label
            } else {
                R.string.action_edit_label
            }
        )
        TitledHeader(title = title, onBackClick = { navigator.pop() })
        // The field shows searchText.value, but typed text goes to viewModel.setQuery, not into
        // searchText directly.
        SearchBar(
            query = searchText.value,
            onQueryChange = { viewModel.setQuery(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 8.dp),
        )
        // A null suggestion list shows the spinner, while an empty but loaded list still shows the
        // LazyColumn.
        if (mergeSuggestions == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // listState comes from the caller, so the scroll position lasts as long as the caller
            // keeps it. The 80dp bottom padding adds that much scrollable space below the last
            // row.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 80.dp),
            ) {
                LabelChatListContent(
                    mergeSuggestions,
                    pagingItems,
                    searchText,
                    viewModel,
                    selectedIds,
                    selectedAccounts
                )
            }
        }
    }
}

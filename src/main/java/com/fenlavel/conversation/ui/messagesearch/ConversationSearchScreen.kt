/*
 * Shows a search screen scoped to one chat target, backed by a SearchInChatViewModel that is
 * either passed in or obtained from Koin with that target. The view model's resultsState and
 * uiState flows drive everything: the header sends query edits to updateSearchQuery, and the body
 * chooses between an empty-state message, a list of per-result rows, and filter chips above an
 * "others" section. Back presses first clear an active filter and only then navigate back. Every
 * navigation out carries the list's scroll position, and leaving the composition clears either the
 * whole search or just the UI state.
 */
package com.fenlavel.conversation.ui.messagesearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.ListScrollPosition
import com.fenlavel.chat.booper.inbox.view.SearchOthersSection
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatUiState
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchResultsState
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import com.fenlavel.chat.booper.ui.navigation.hub.HubDestination
import com.fenlavel.chat.booper.ui.compose.components.SearchScaffoldState
import com.fenlavel.chat.booper.ui.compose.components.SearchTopBar
import com.fenlavel.compose.EmptyStateText
import com.fenlavel.compose.search.view.SearchFilterChips
import logging.AppLog
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import theme.Dimens

/**
 * Builds the top bar that holds the query field. Its nested-scroll behaviour comes from the shared
 * scaffoldState, and back navigation is handed to the leading content through navigateBack.
 */
@Composable
fun ConversationSearchHeader(
    modifier: Modifier,
    searchValue: String,
    onSearchValueChanged: (String) -> Unit,
    chatTitle: String,
    filterType: InboxMode.Filter.FilterType?,
    navigateBack: () -> Unit,
    scaffoldState: SearchScaffoldState,
    focusRequester: FocusRequester,
) {
    SearchTopBar(
        modifier = modifier,
        onBack = {},
        scrollState = scaffoldState,
        leading = HeaderNavigationContent(
            navigateBack = navigateBack,
        ),
        field = {
            HeaderSearchFieldContent(
                focusRequester = focusRequester,
                filterType = filterType,
                chatTitle = chatTitle,
                searchValue = searchValue,
                onSearchValueChanged = onSearchValueChanged,
            )
            // Focus the search field as soon as the header is first composed
            LaunchedEffect(Unit) {
                // Keyed on Unit, so recompositions caused by typing do not request focus again.
                focusRequester.requestFocus()
            }
        },
        trailing = HeaderTrailingContent(
            searchValue = searchValue,
            onSearchValueChanged = onSearchValueChanged,
        ),
        elevation = 0.dp,
    )
}

/**
 * Entry composable for in-chat search. A non-null model is used as given, which also changes the
 * cleanup on dispose. listPosition seeds the initial scroll of whichever list is shown.
 */
@Composable
fun ConversationSearchScreen(
    navigate: (NavigationDestination, ListScrollPosition) -> Unit,
    navigateBack: () -> Unit,
    navigationTarget: SearchInChatViewModel.ChatSearchTarget,
    model: SearchInChatViewModel? = null,
    listPosition: ListScrollPosition = ListScrollPosition(0, 0),
) {
    WindowInsets.systemBars.asPaddingValues()
    // Koin receives navigationTarget as a parameter, so the injected view model is built for this
    // chat target.
    val viewModel = model ?: koinInject<SearchInChatViewModel> {
        parametersOf(navigationTarget)
    }

    // Reading .value here makes the screen recompose on every new results or UI state.
    val resultsState = viewModel.resultsState.collectAsState().value
    val uiState = viewModel.uiState.collectAsState().value
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // While a filter is active, back resets to the empty search, which brings the filter chips
    // back instead of leaving the screen. This is recomputed on each recomposition, so both
    // BackHandler and the header always use the current choice.
    val localNavigateBack = if (uiState.filterType != null) {
        { viewModel.resetToEmptySearch() }
    } else {
        navigateBack
    }

    // Routes the system back gesture through the same logic as the header's back control.
    BackHandler {
        localNavigateBack()
    }
    // One state is shared by the Scaffold's nestedScroll connection and the header, so list
    // scrolling reaches the top bar.
    val scaffoldState = rememberSearchScaffoldState()
    Scaffold(
        modifier = Modifier
            .nestedScroll(scaffoldState.connection),
        topBar = {
            ConversationSearchHeader(
                modifier = Modifier
                    .windowInsetsPadding(
                        WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    ),
                searchValue = uiState.query ?: "",
                onSearchValueChanged = { viewModel.updateSearchQuery(it) },
                chatTitle = resultsState.chatTitle ?: stringResource(R.string.inbox_search_ignored_chats_tab),
                filterType = uiState.filterType,
                navigateBack = localNavigateBack,
                focusRequester = focusRequester,
                scaffoldState = scaffoldState,
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
    ) { innerPadding ->
        val bottomInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // Per-result mode applies only with a non-blank query and no filter, for example query
            // "abc" with filterType null. Every other combination falls to the chips and others
            // branch.
            if (uiState.filterType == null && !uiState.query.isNullOrBlank()) {
                // The empty message appears only once showResults is true and both lists are
                // empty. Before that, the list is composed even if it has no items.
                if (resultsState.results.isEmpty() && resultsState.others.isEmpty() && uiState.showResults) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        EmptyStateText(emptyResultsText(uiState, resultsState), 0)
                    }
                } else {
                    // rememberLazyListState uses listPosition only when first created. Later
                    // changes to listPosition do not move the list.
                    val listState = rememberLazyListState(
                        listPosition.index,
                        listPosition.offset,
                    )
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = bottomInsets.asPaddingValues(),
                    ) {
                        // Each row's navigate reads the first visible index and offset at tap
                        // time, so the position sent along is where the user actually was.
                        items(resultsState.results) { result ->
                            SearchResultRow(
                                searchResult = result,
                                showResults = uiState.showResults,
                                navigate = {
                                    navigate(
                                        it,
                                        ListScrollPosition(
                                            listState.firstVisibleItemIndex,
                                            listState.firstVisibleItemScrollOffset,
                                        ),
                                    )
                                },
                                navigationTarget = navigationTarget,
                                viewModel = viewModel,
                            )
                        }
                    }
                }
            } else {
                // Reached when a filter is set or the query is blank.
                Column {
                    // Chips appear only when there is no query and no filter. Choosing one calls
                    // setFilter, which leads into the filtered state that back later resets.
                    if (uiState.query.isNullOrBlank() && uiState.filterType == null) {
                        SearchFilterChips(
                            modifier = Modifier.padding(top = 8.dp),
                            onFilterChanged = { viewModel.setFilter(it) },
                            filters = viewModel.filterOptions,
                        )
                    }
                    if (resultsState.others.isEmpty()) {
                        EmptyStateText(emptyResultsText(uiState, resultsState), 0)
                    } else {
                        // The title is the active filter's name resource, or the chats tab string
                        // when no filter is set.
                        SearchOthersSection(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = Dimens.screenHorizontalPadding),
                            items = resultsState.others,
                            contentPadding = bottomInsets.asPaddingValues(),
                            title = stringResource(
                                uiState.filterType?.filterName ?: R.string.inbox_search_chats_tab
                            ),
                            onItemClick = { roomId, chatTitle, position ->
                                navigateToHub(navigate, roomId.toString(), chatTitle, position)
                            },
                            listPosition = listPosition,
                            header = {
                                LaunchedEffect(resultsState) {
                                    // Keyed on resultsState, so each new results state hides the
                                    // soft keyboard and releases the field's focus. It runs only
                                    // while the others section is shown.
                                    keyboardController?.hide()
                                    focusRequester.freeFocus()
                                }
                            },
                        )
                    }
                }
            }
        }
    }
    // Keyed on Unit, so onDispose runs once, when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // A view model this screen obtained itself has its search fully cleared. A
            // caller-supplied one only has its UI state cleared on leave.
            if (model == null) {
                AppLog.tag("ConversationSearchScreen")
                AppLog.info("Clear search")
                viewModel.clearSearch()
            } else {
                viewModel.clearUiStateOnLeave()
            }
        }
    }
}

/**
 * Opens the hub for the tapped chat at page 4, with its title as the menu title and the caller's
 * list position.
 */
fun navigateToHub(
    navigate: (NavigationDestination, ListScrollPosition) -> Unit,
    roomId: String,
    chatTitle: String,
    listPosition: ListScrollPosition,
) {
    navigate(
        HubDestination(
            initialRoomId = roomId,
            menuTitle = chatTitle,
            selectedPage = 4,
        ),
        listPosition,
    )
}

/**
 * Picks the empty-state text. With no query and no filter it returns the hint. Otherwise it
 * compares the current query and filter with the last searched ones to choose between "no matches"
 * and "no conversations".
 */
@Composable
fun emptyResultsText(
    uiState: SearchInChatUiState,
    state: SearchResultsState,
): String {
    val filterType = uiState.filterType
    val query = uiState.query
    return if (!query.isNullOrBlank() || filterType != null) {
        // Blank queries become null, so "" and "   " compare equal to a missing last query.
        val currentQuery = query?.takeUnless { it.isBlank() }
        // Without a filter, a query that differs from the last searched one has no matches yet
        if (filterType == null && currentQuery != state.lastQuery?.takeUnless { it.isBlank() }) {
            stringResource(R.string.inbox_search_no_matches_found_label)
        } else if (currentQuery == state.lastFilter?.takeUnless { it.isBlank() } &&
            filterType == state.lastFilterType
        ) {
            // For example, with filter X set, no query and lastFilter null, if lastFilterType is
            // also X the first test fails because of the filter and this branch matches, giving
            // "no conversations".
            stringResource(R.string.inbox_search_no_conversations_label)
        } else {
            // Covers a filter or query that differs from the last filtered search, such as a
            // filter type changed since the last results.
            stringResource(R.string.inbox_search_no_matches_found_label)
        }
    } else {
        // Neither a query nor a filter is set, so the search hint is shown.
        stringResource(R.string.search_beeper_hint_text)
    }
}

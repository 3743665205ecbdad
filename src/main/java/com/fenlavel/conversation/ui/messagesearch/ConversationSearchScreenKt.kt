/*
 * Builds the in-chat search screen. ConversationSearchScreen gets a SearchInChatViewModel from the
 * Koin scope using the caller's parameters and collects its query and result flows. It passes both
 * into a Scaffold: the top bar (SearchInChatTopBar, then SearchTopBar) edits the query, and the
 * body (SearchContent) shows either results or a placeholder. Typing writes into the view model's
 * queryState, so new query and result values come back down on recomposition. One FocusRequester
 * is shared: the header field asks for focus when it first appears, and the content frees that
 * focus once the list starts scrolling.
 */
package com.fenlavel.conversation.ui.messagesearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.r0_2
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.z0_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.util3.rememberEnterAlwaysSearchBarScrollBehavior
import kotlinx.coroutines.flow.update
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.parametersOf

import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewQuery
import com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewState
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.ui.compose.components.ModifierProvider
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.compose.components.ActionButton

/**
 * Lays out the search bar through ActionButton with three slots: back arrow, query field and clear
 * button. The caller supplies both the query and the change callback, so the bar keeps no text
 * state of its own.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier,
    query: String,
    onSearchValueChanged: (String) -> Unit,
    chatTitle: String,
    filterType: InboxMode.Filter.FilterType?,
    navigateBack: () -> Unit,
    modifierProvider: ModifierProvider,
    focusRequester: FocusRequester,
) {
    // ActionButton is lowered (it takes the Composer); its three slots are composable lambdas, the
    // middle one (the query field) of the search bar's row, so it takes the RowScope.
    ActionButton(
        modifier = modifier,
        onClick = remember { { z0_2(12).invoke(); Unit } },
        icon = ComposableLambdaImpl(-1741079322, @Composable { SearchBackButton(navigateBack) }, true),
        text = ComposableLambdaImpl(-1422149212, @Composable { _: androidx.compose.foundation.layout.RowScope ->
            SearchHeaderField(
                focusRequester,
                filterType,
                chatTitle,
                query,
                onSearchValueChanged
            )
        }, true),
        outline = ComposableLambdaImpl(951006, @Composable {
            // The clear slot gets the same change callback as the field, so clearing follows the
            // same path as typing.
            SearchClearButton(
                query,
                onSearchValueChanged
            )
        }, true),
        modifierFallback = modifierProvider,
        elevation = 0.0f,
        composer = currentComposer,
        changed = 0,
    )
}

/**
 * listPosition defaults to index 0, offset 0, the top of the list, and is used only as the list's
 * starting scroll position.
 */
@Composable
fun ConversationSearchScreen(
    navigate: (ConversationDestination?, ListPosition) -> Unit,
    navigateBack: () -> Unit,
    parameters: SearchInChatViewModel.Parameters,
    listPosition: ListPosition = ListPosition(0, 0),
) {
    WindowInsets.systemBars.asPaddingValues()
    val scope = currentKoinScope()
    // parametersOf wraps the caller's Parameters so the Koin definition that builds
    // SearchInChatViewModel can read them.
    val parametersHolder = parametersOf(
        parameters
    )
    // Keyed on the scope and the parameters holder: if either key changes, the lookup runs again;
    // otherwise recomposition reuses the remembered instance.
    val viewModel = remember(scope, parametersHolder) {
        // A null qualifier resolves the default SearchInChatViewModel definition, and the lambda
        // hands it the parameters holder.
        scope.get<SearchInChatViewModel>(
            SearchInChatViewModel::class,
            null
        ) { parametersHolder }
    }


    // collectAsState with no initial value needs StateFlows, so both values are available at once;
    // each emission recomposes this function with the new snapshot.
    val searchState = viewModel.resultFlow.collectAsState().value
    val filterState = viewModel.queryFlow.collectAsState().value

    // Remembered so that the header field and the list content refer to the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val impl = LocalSoftwareKeyboardController
    // The controller can be null, which is why SearchContent calls hide with a safe call.
    val cls = impl.current

    // While a filter is active, going back is handled by the view model instead of leaving the screen.
    val navigateBackInternal: () -> Unit = if (filterState.filter != null) {
        // The choice is recomputed on every recomposition from filterState, so the system back and
        // the top bar's arrow switch together when the filter is set or cleared.
        viewModel::refreshChatTitle
    } else {
        navigateBack
    }

    // Enabled by default, so the system back gesture is caught here and sent to the same callback
    // as the arrow.
    BackHandler {
        navigateBackInternal()
    }

    val scrollBehavior = rememberEnterAlwaysSearchBarScrollBehavior()
    // Attaching the scroll behavior's connection to the Scaffold reports the result list's
    // scrolling to it; the same object goes to the top bar as its ModifierProvider.
    val modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection, dispatcher = null)
    val localContentColor = MaterialTheme.colorScheme.surface
    val insets = ScaffoldDefaults.contentWindowInsets
    // Only the top and horizontal sides of the default content insets are kept, so the bottom
    // system bar inset is not added as content padding.
    val insetSides = WindowInsetsSides.Top + WindowInsetsSides.Horizontal
    Scaffold(
        modifier = modifier,
        topBar = {
            SearchInChatTopBar(
                filterState, viewModel, searchState, navigateBackInternal, scrollBehavior, focusRequester,
            )
        },
        containerColor = localContentColor,
        contentWindowInsets = insets.only(
            insetSides
        ),
    ) { innerPadding ->
        SearchContent(
            innerPadding,
            filterState,
            searchState,
            listPosition,
            navigate,
            parameters,
            viewModel,
            cls,
            focusRequester
        )
    }

    // Keyed on Unit, so the effect is set up once and disposed only when the screen leaves
    // composition.
    DisposableEffect(Unit) { r0_2(viewModel, 11).invoke(this) as DisposableEffectResult }
}

/**
 * Builds a destination for the chosen message in this chat, with chatId turned into a string, and
 * passes it on together with the list position.
 */
fun openConversation(
    navigate: (ConversationDestination?, ListPosition) -> Unit,
    parameters: SearchInChatViewModel.Parameters,
    messageId: String,
    listPosition: ListPosition,
) {
    navigate(
        ConversationDestination(chatId = parameters.chatId.toString(), messageId = messageId),
        listPosition,
    )
}

/**
 * Picks the placeholder text from how the current query compares with what the finished searches
 * ran on. Example with no filter: query "cat" and finishedTextQuery "ca" gives the in-progress
 * text; once both finished queries are "cat" and finishedAttachmentFilter is null, it gives the
 * no-results text.
 */
@Composable
fun getEmptyPlaceholder(
    filter: ConversationSearchViewQuery,
    state: ConversationSearchViewState,
): String {
    val filterType = filter.filter
    val query = filter.query
    // A blank query with no filter means nothing has been searched, so the empty-search text is
    // shown.
    return if (query.isNullOrBlank() && filterType == null) {
        stringResource(R.string.inbox_empty_placeholder_empty_search)
    } else {
        // Blank queries become null, so "" and "  " match a finished query that is null or blank;
        // with a filter set, the text query is treated as null.
        val currentQuery = if (filterType != null || query.isNullOrBlank()) {
            null
        } else {
            query
        }
        val stateQuery = state.finishedTextQuery
        // The text search counts as pending only when no filter is set and the normalised query
        // differs from the normalised finishedTextQuery.
        val isSearchInProgress = filterType == null && currentQuery != if (stateQuery.isNullOrBlank()) {
            null
        } else {
            stateQuery
        }
        if (isSearchInProgress) {
            stringResource(R.string.inbox_empty_placeholder_search_in_progress)
        } else {
            // The attachment search is pending when the normalised query differs from
            // finishedAttachmentQuery, or the filter differs from finishedAttachmentFilter. For
            // example, filter F with a blank query stays in progress until
            // finishedAttachmentFilter equals F.
            val isAttachmentSearchInProgress = (if (query.isNullOrBlank()) {
                null
            } else {
                query
            }) != if (state.finishedAttachmentQuery.isNullOrBlank()) {
                null
            } else {
                state.finishedAttachmentQuery
            } || filterType != state.finishedAttachmentFilter
            if (isAttachmentSearchInProgress) {
                stringResource(R.string.inbox_empty_placeholder_search_in_progress)
            } else {
                // Both searches have finished on the current query and filter, yet both result
                // lists are empty.
                stringResource(R.string.inbox_empty_placeholder_no_search_results)
            }
        }
    }
}

/**
 * The top bar's back arrow (the first slot of the search bar).
 */
@Composable
fun SearchBackButton(navigateBack: () -> Unit) {
    IconButton(onClick = navigateBack, modifier = Modifier.padding(end = 4.dp)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }
}

/**
 * The query field, focused when it first shows. Its hint is the active filter's name, else the
 * chat's title.
 */
@Composable
fun SearchHeaderField(
    focusRequester: FocusRequester,
    filterType: InboxMode.Filter.FilterType?,
    chatTitle: String,
    query: String,
    onSearchValueChanged: (String) -> Unit,
) {
    val hint = filterType?.let { stringResource(it.filterName) } ?: chatTitle
    Box(contentAlignment = Alignment.CenterStart) {
        // The hint sits under the field in the same Box and shows only while the query is empty,
        // serving as the placeholder that BasicTextField does not draw.
        if (query.isEmpty()) {
            Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        }
        BasicTextField(
            value = query,
            onValueChange = onSearchValueChanged,
            modifier = Modifier.focusRequester(focusRequester),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        )
    }
    // Keyed on Unit, so focus is requested once when the field enters composition, not on each
    // keystroke.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Clears the query; shown only while there is one.
 */
@Composable
fun SearchClearButton(query: String, onSearchValueChanged: (String) -> Unit) {
    if (query.isNotEmpty()) {
        // An empty string goes through the same callback, which in the top bar also sets isActive
        // to true.
        IconButton(onClick = { onSearchValueChanged("") }) {
            Icon(Icons.Filled.Close, null)
        }
    }
}

/**
 * The scaffold's top bar (the Java rendition is SearchInChatContent): the search bar under the
 * system bars, with the query and filter of the view model and the chat's title (a fallback while
 * it loads). Typing sets the query and makes the search active.
 */
@Composable
fun SearchInChatTopBar(
    uiState: ConversationSearchViewQuery,
    viewModel: SearchInChatViewModel,
    resultState: ConversationSearchViewState,
    onBack: () -> Unit,
    topBarState: ModifierProvider,
    focusRequester: FocusRequester,
) {
    // A null query is shown as ""; update copies the previous queryState, so the filter and other
    // fields stay as they were when the text changes.
    SearchTopBar(
        Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)),
        uiState.query ?: "",
        { query -> viewModel.queryState.update { it.copy(query = query, isActive = true) } },
        resultState.chatTitle ?: stringResource(R.string.search_result_title_fallback_chat),
        uiState.filter,
        onBack,
        topBarState,
        focusRequester,
    )
}

/**
 * The scaffold's content: the attachment and message results (SearchResultsContent), starting
 * at the saved list position; the empty-list text while there are none. Scrolling the list hides the keyboard and releases the field's focus.
 */
@Composable
fun SearchContent(
    innerPadding: PaddingValues,
    filterState: ConversationSearchViewQuery,
    searchState: ConversationSearchViewState,
    listPosition: ListPosition,
    navigate: (ConversationDestination?, ListPosition) -> Unit,
    parameters: SearchInChatViewModel.Parameters,
    viewModel: SearchInChatViewModel,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
) {
    // Index and offset only set the starting state; a later listPosition does not move a list that
    // already exists.
    val listState = rememberLazyListState(listPosition.index, listPosition.offset)
    // Restarts each time isScrollInProgress flips; only the start of a scroll hides the keyboard
    // and frees focus, and the end does nothing.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
            focusRequester.freeFocus()
        }
    }
    // The placeholder shows only when both result lists are empty; if either has items, the list
    // is shown.
    if (searchState.attachmentSearch.isEmpty() && searchState.textMessageSearch.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            Text(getEmptyPlaceholder(filterState, searchState), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    } else {
        // A new SearchResultsContent is built on each recomposition and called inside the
        // LazyColumn's content block to add its items.
        val results = SearchResultsContent(searchState, filterState, listState, navigate, parameters, viewModel)
        // innerPadding is given as contentPadding rather than as a modifier, so the padding sits
        // inside the scrolling area with the items.
        LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = innerPadding) {
            results(this)
        }
    }
}

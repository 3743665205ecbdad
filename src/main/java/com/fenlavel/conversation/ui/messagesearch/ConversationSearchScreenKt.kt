package com.fenlavel.conversation.ui.messagesearch

import androidx.camera.camera2.internal.z1_2
import androidx.compose.foundation.layout.c2_2
import androidx.compose.foundation.layout.c4_2
import androidx.compose.foundation.layout.x3
import androidx.compose.foundation.layout.y3
import androidx.compose.foundation.lazy.grid.r0_2
import androidx.compose.foundation.lazy.layout.a2_2
import androidx.compose.foundation.z0_2
import androidx.compose.material3.Scaffold
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.CompositionLocalsKt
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
import com.fenlavel.conversation.ui.ButtonLambda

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
    ActionButton(
        modifier = modifier,
        onClosePress = remember { z0_2(12) },
        actionsContent = ButtonLambda(1, navigateBack),
        content = SearchHeaderLambda(
            focusRequester,
            filterType,
            chatTitle,
            query,
            onSearchValueChanged
        ),
        action = a2_2(
            query,
            8,
            onSearchValueChanged
        ),
        scrollModifierProvider = modifierProvider,
        gradientAlpha = 0.0f,
    )
}

/**
 * listPosition defaults to (0, 0) and is handed to the content unchanged.
 */
@Composable
fun ConversationSearchScreen(
    navigate: (ConversationDestination?, ListPosition) -> Unit,
    navigateBack: () -> Unit,
    parameters: SearchInChatViewModel.Parameters,
    listPosition: ListPosition = ListPosition(0, 0),
) {
    y3.d(x3.a_2.c().g)
    val scope = currentKoinScope()
    val parametersHolder = parametersOf(
        parameters
    )
    // Keyed on the Koin scope and the parameters holder, so the view model is fetched again only
    // when one of those keys changes, not on every recomposition.
    val viewModel = remember(scope, parametersHolder) {
        scope.get<SearchInChatViewModel>(
            SearchInChatViewModel::class,
            null
        ) { parametersHolder }
    }


    // Each new emission from either flow recomposes the screen with the latest value.
    val searchState = viewModel.resultFlow.collectAsState().value
    val filterState = viewModel.queryFlow.collectAsState().value

    val focusRequester = remember { FocusRequester() }
    val impl = CompositionLocalsKt.p
    val cls = impl.current

    // While a filter is active, going back is handled by the view model instead of leaving the screen.
    val navigateBackInternal: () -> Unit = if (filterState.filter != null) {
        viewModel::refreshChatTitle
    } else {
        navigateBack
    }

    yi.d_2.a {
        navigateBackInternal()
    }

    val scrollBehavior = m5.a_2.l()
    val modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection, dispatcher = null)
    val localContentColor = p2_2.a.current.p
    val insets = z1_2.w()
    val insetSides = 0x10 or c4_2.e
    Scaffold(
        modifier = modifier,
        topBar = ContentLambda(
            filterState, viewModel, searchState, navigateBackInternal, scrollBehavior, focusRequester,
        ),
        containerColor = localContentColor,
        contentWindowInsets = c2_2(
            insets, insetSides
        ),
        content = SearchContentLambda(
            filterState,
            searchState,
            listPosition,
            navigate,
            parameters,
            viewModel,
            cls,
            focusRequester
        ),
    )

    // Keyed on Unit, so the effect is set up once when the screen enters composition and disposed
    // once when it leaves.
    DisposableEffect(Unit, r0_2(viewModel, 11))
}

/**
 * chatId is converted with toString, and messageId is passed so the destination can target that
 * message.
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
 * Picks the empty-list text. With a blank query and no filter it shows the empty-search prompt.
 * Otherwise it shows "in progress" while a finished search lags the input, and "no results" once
 * both searches have caught up.
 */
@Composable
fun getEmptyPlaceholder(
    filter: ConversationSearchViewQuery,
    state: ConversationSearchViewState,
): String {
    val filterType = filter.filter
    val query = filter.query
    return if (query.isNullOrBlank() && filterType == null) {
        stringResource(R.string.inbox_empty_placeholder_empty_search)
    } else {
        // Blank and null are both mapped to null, so "" against a null finished query is not a
        // mismatch. Any active filter also maps the text query to null.
        val currentQuery = if (filterType != null || query.isNullOrBlank()) {
            null
        } else {
            query
        }
        val stateQuery = state.finishedTextQuery
        // The text search counts as pending only with no filter. For example, query "cat" with
        // finishedTextQuery "ca" means the text search is still running.
        val isSearchInProgress = filterType == null && currentQuery != if (stateQuery.isNullOrBlank()) {
            null
        } else {
            stateQuery
        }
        if (isSearchInProgress) {
            stringResource(R.string.inbox_empty_placeholder_search_in_progress)
        } else {
            // The attachment search is pending if its finished query or finished filter differs
            // from the input. For example, with query "x", finishedAttachmentQuery "x", filter set
            // and finishedAttachmentFilter null, it is still in progress.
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
                stringResource(R.string.inbox_empty_placeholder_no_search_results)
            }
        }
    }
}

package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyListState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

/**
 * Navigates to a route, passing along the list's current scroll position.
 * Clears the search query first when [clearSearch] is set.
 */
class RouteNavigationHandler(
    @JvmField val clearSearch: Boolean,
    @JvmField val viewModel: InboxViewModel,
    @JvmField val onNavigate: (NavigationRoute, ListPosition) -> Unit,
    @JvmField val listState: LazyListState,
) : (NavigationRoute) -> Unit {
    override fun invoke(route: NavigationRoute) {
        // The query is cleared before onNavigate runs.
        if (clearSearch) {
            viewModel.updateSearchQuery("", false)
        }
        // Item index and pixel offset are read at navigation time so the caller receives the
        // current scroll position.
        val pos = listState.firstVisibleItemIndex
        onNavigate(route, ListPosition(pos, listState.firstVisibleItemScrollOffset))
    }
}

/*
 * Renders the search filter section as a lazy list item. Its two callbacks are built from the view
 * model and remembered with viewModel as the key, so they are rebuilt only when a different view
 * model instance is passed.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.j3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.compose.search.view.SearchFilterComposables

/**
 * Lazy list content of the search filter section:
 * `SearchFilterComposables.FilterSection(onDismiss, onQueryChanged)`.
 */
internal class SearchItemLambda(private val viewModel: InboxViewModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onDismiss = remember(viewModel) { j3_2(viewModel, 3) }
        val onQueryChanged = remember(viewModel) { InboxSearchSelect(viewModel) }
        SearchFilterComposables.FilterSection(onDismiss, onQueryChanged)
    }
}

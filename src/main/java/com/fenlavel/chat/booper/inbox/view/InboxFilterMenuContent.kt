/*
 * Lists one menu item per filter in the order given, marks the item equal to selectedFilter, and
 * then appends extraContent below all of them.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

@Composable
internal fun ColumnScope.InboxFilterMenuContent(
    filters: List<InboxMode.ListFilterItem>,
    selectedFilter: InboxMode.ListFilterItem,
    requestsEnabled: Boolean,
    onSelectFilter: (InboxMode.ListFilterItem) -> Unit,
    onDismiss: () -> Unit,
    extraContent: @Composable ColumnScope.() -> Unit,
) {
    filters.forEach { filter ->
        val isRequestsFilter = filter == InboxMode.ConversationListFilter.Requests
        // Only the Requests filter depends on requestsEnabled, and every other filter stays
        // enabled. Clicking reports the filter and then dismisses the menu.
        filterMenuItem(
            text = filter,
            selected = filter == selectedFilter,
            enabled = !isRequestsFilter || requestsEnabled,
            onClick = {
                onSelectFilter(filter)
                onDismiss()
            },
        )
    }
    extraContent()
}

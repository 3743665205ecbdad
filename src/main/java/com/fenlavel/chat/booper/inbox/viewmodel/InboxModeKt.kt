/*
 * Helpers over InboxMode. One checks a filter type against the set that Filter declares as
 * supported. The other rebuilds a mode with a new primary list filter and enabled flag.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

fun isFilterTypeSupported(type: InboxMode.Filter.FilterType): Boolean {
    return InboxMode.Filter.supportedFilterTypes.contains(type)
}

internal fun InboxMode.withFilters(
    primaryConversationListFilter: InboxMode.ListFilterItem = this.primaryConversationListFilter,
    enabled: Boolean,
): InboxMode {

    // Only PinnedMode, Filter and CustomMode are rebuilt, and the receiver's secondary filter is
    // carried over unchanged. Because the primary filter defaults to the current one, passing only
    // enabled just toggles the flag. Every other mode is returned as is, and both arguments are
    // ignored.
    return when (this) {
        is InboxMode.PinnedMode -> copy(
            primaryConversationListFilter = primaryConversationListFilter,
            secondaryConversationListFilter = secondaryConversationListFilter,
            enabled = enabled,
        )

        is InboxMode.Filter -> copy(
            primaryConversationListFilter = primaryConversationListFilter,
            secondaryConversationListFilter = secondaryConversationListFilter,
            enabled = enabled,
        )

        is InboxMode.CustomMode -> InboxMode.CustomMode(
            primaryConversationListFilter = primaryConversationListFilter,
            secondaryConversationListFilter = secondaryConversationListFilter,
            enabled = enabled,
        )

        is InboxMode.HomeMode, is InboxMode.SearchMode, is InboxMode.ArchiveMode, is InboxMode.FolderMode,
        InboxMode.SpacesMode, InboxMode.DirectMode -> this
    }
}

package com.fenlavel.compose.listitems

/**
 * The list an inbox item is drawn in. Muted rooms take the secondary title colour; the search
 * kinds carry the query that the room title highlights.
 */
sealed interface InboxCategory {
    data object Default : InboxCategory

    data object Muted : InboxCategory

    data class Custom(val name: String) : InboxCategory

    data class Search(val query: String) : InboxCategory

    data class ArchivedSearch(val query: String) : InboxCategory

    data class LowPrioritySearch(val query: String) : InboxCategory

    data class UnreadSearch(val query: String) : InboxCategory
}

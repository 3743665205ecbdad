/*
 * Decides whether an InboxMode counts as searchable. The cases are checked in order and the first
 * match wins, so a non-idle SearchInboxMode returns true before the filtered-query check is
 * reached.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * Helpers for [InboxMode].
 */
object InboxModeUtils {

    fun isSearchable(mode: InboxMode): Boolean {
        return when {
            mode is InboxMode.SearchMode -> false
            mode is InboxMode.SearchInboxMode && !mode.isIdle() -> true
            mode is InboxMode.DirectMode && mode.text.isNotBlank() -> false
            mode is InboxMode.SearchInboxMode && mode.isFiltered() && mode.queryText().isNotBlank() -> false
            else -> mode !is InboxMode.Filter
        }
    }
}

/*
 * Builds the header item of a search section in a lazy list. It draws a show-more-or-less row when
 * results exist and reports finished queries to the section's placeholder state.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import app.chat.search.SearchHeader
import app.chat.search.SearchPlaceholderState

internal fun sectionHeaderItem(
  resultCount: Int,
  header: SearchHeader,
  hideResults: Boolean,
  inboxMode: InboxMode,
  sectionIndex: Int,
): @Composable LazyItemScope.() -> Unit = {
  if (resultCount > 0) {
    // header must be a BigHeader whenever results exist or are shown; any other header throws
    // ClassCastException here.
    val bigHeader = header as SearchHeader.BigHeader
    val visibleLimit = bigHeader.collapseCount
    // Example: 8 results with collapseCount 5 hide 3, while 3 results with collapseCount 5 clamp
    // to 0. With no limit, nothing is hidden.
    val hiddenCount =
      if (visibleLimit != null) {
        val remaining = resultCount - visibleLimit
        if (remaining < 0) 0 else remaining
      } else {
        0
      }
    // A missing expand state reads as collapsed.
    val expanded = bigHeader.expandState?.value ?: false
    ShowMoreOrLess(
      bigHeader.title,
      hiddenCount,
      expanded = expanded,
      // The action flips the header's expand state.
      onToggle = remember(header) { { bigHeader.expandState?.let { it.value = !it.value } ?: Unit } },
    )
  }
  if (!hideResults) {
    val results = (header as SearchHeader.BigHeader).searchPlaceholderState
    if (results != null) {
      val searchMode = inboxMode as? InboxMode.SearchInboxMode
      // sectionIndex is the section's item count, as takeVisibleItems passes it.
      @Suppress("UNCHECKED_CAST")
      val placeholderState = results as MutableState<SearchPlaceholderState?>
      placeholderState.TrackFinishedQuery(searchMode?.queryText.orEmpty(), sectionIndex)
    }
  }
}

package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import app.chat.search.SearchHeader

fun sectionHeaderItem(
  resultCount: Int,
  header: SearchHeader,
  hideResults: Boolean,
  inboxMode: InboxMode,
  sectionIndex: Int,
): @Composable LazyItemScope.() -> Unit = {
  if (resultCount > 0) {
    // A positive count requires a BigHeader; any other header throws ClassCastException.
    val bigHeader = header as SearchHeader.BigHeader
    val visibleLimit = bigHeader.visibleLimit
    val hiddenCount =
      if (visibleLimit != null) {
        // 12 results with limit 5 hide 7; 3 results hide 0, never a negative count.
        val remaining = resultCount - visibleLimit
        if (remaining < 0) 0 else remaining
      } else {
        0
      }
    // A missing expanded state counts as collapsed.
    val expanded = bigHeader.isExpanded?.value ?: false
    ShowMoreOrLess(
      bigHeader.title,
      hiddenCount,
      expanded = expanded,
      onClick = remember(header) { androidx.compose.foundation.text.r_2(header, 3) },
    )
  }
  if (!hideResults) {
    val results = (header as SearchHeader.BigHeader).results
    if (results != null) {
      // The query is passed only in search mode, otherwise null.
      val searchMode = inboxMode as? InboxMode.SearchInboxMode
      SearchResultsHeader(results, searchMode?.query, sectionIndex)
    }
  }
}

/*
 * Returns up to six image results, each mapped through toMediaAttachment. A non-empty query is
 * searched exactly, in both a regex form and a plain-text form, under the chat category filter.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import searchresult.SearchResult

private suspend fun SearchViewModelImpl.imageSearch(mode: InboxMode, chatCategoryFilter: ChatCategoryFilter): List<SearchResult> {
  // The cast throws ClassCastException unless the mode is a search mode, so callers must invoke
  // this only while searching.
  val mode = mode as InboxMode.SearchMode

  return when (mode.query.isEmpty()) {
    // Without a query, the most recent images are shown instead.
    true -> messageDao.recentImages(6)
    false -> {
      val wrappedQuery = QueryFormatter.wrapQuery(mode.query, exact = true, isRegex = true)
      val backupQuery = QueryFormatter.wrapQuery(mode.query, exact = true, isRegex = false)

      messageDao.searchImages(
        query = wrappedQuery,
        backupQuery = backupQuery,
        networks = chatCategoryFilter.networks,
        unread = chatCategoryFilter.unread,
        starred = chatCategoryFilter.starred,
        archived = chatCategoryFilter.archived,
        limit = 6,
        includeAllNetworks = chatCategoryFilter.networks.isNotEmpty(),
        includeUnknown = chatCategoryFilter.networks.isNotEmpty() && chatCategoryFilter.networks.contains("")
      )
    }
  }.map { it.toMediaAttachment(mode) }
}

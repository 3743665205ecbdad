/*
 * Searches link attachments for the current query under the chat category filter and maps each row
 * through toLinkAttachment. Like the file and video searches, it asks for at most six rows.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import searchresult.SearchResult

private suspend fun SearchViewModelImpl.linkSearch(
  mode: InboxMode,
  chatCategoryFilter: ChatCategoryFilter
): List<SearchResult> {
  // Throws ClassCastException when the mode is not a search mode.
  val mode = mode as InboxMode.SearchMode
  val wrappedQuery = QueryFormatter.wrapQuery(mode.query, exact = true, isRegex = true)
  val backupQuery = QueryFormatter.wrapQuery(mode.query, exact = true, isRegex = false)

  return messageDao.searchLinks(
    query = wrappedQuery,
    backupQuery = backupQuery,
    networks = chatCategoryFilter.networks,
    unread = chatCategoryFilter.unread,
    starred = chatCategoryFilter.starred,
    archived = chatCategoryFilter.archived,
    limit = 6,
    includeAllNetworks = chatCategoryFilter.networks.isNotEmpty(),
    includeUnknown = chatCategoryFilter.networks.isNotEmpty() && chatCategoryFilter.networks.contains("")
  ).map { it.toLinkAttachment(mode) }
}

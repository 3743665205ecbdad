/*
 * Searches file attachments for the current search query under the chat category filter, and maps
 * each returned row to a search result through toFileAttachment with the same mode.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import searchresult.SearchResult

private suspend fun SearchViewModelImpl.filesSearch(mode: InboxMode, chatCategoryFilter: ChatCategoryFilter): List<SearchResult> {
  val mode = mode as InboxMode.SearchMode
  val wrappedQuery = QueryFormatter.wrapQuery(mode.query, exact = true, isRegex = true)
  val backupQuery = QueryFormatter.wrapQuery(mode.query, exact = true, isRegex = false)

  // Asks for six rows at most. With networks ["", "a"] both network flags are true, and with an
  // empty list both are false.
  return messageDao.searchFiles(
    query = wrappedQuery,
    backupQuery = backupQuery,
    networks = chatCategoryFilter.networks,
    unread = chatCategoryFilter.unread,
    starred = chatCategoryFilter.starred,
    archived = chatCategoryFilter.archived,
    limit = 6,
    includeAllNetworks = chatCategoryFilter.networks.isNotEmpty(),
    includeUnknown = chatCategoryFilter.networks.isNotEmpty() && chatCategoryFilter.networks.contains("")
  ).map { it.toFileAttachment(mode) }
}

/*
 * Fetches up to a thousand text messages matching the search query under the chat category filter,
 * and returns the DAO rows without mapping them.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.TextMessage

private suspend fun SearchViewModelImpl.textMessages(mode: InboxMode, chatCategoryFilter: ChatCategoryFilter): List<TextMessage> {
  val unwrappedMode = mode as InboxMode.SearchMode
  // Unlike the attachment searches, exactness comes from the mode itself, and only the regex form
  // is built, with no plain-text backup query.
  val query = QueryFormatter.wrapQuery(unwrappedMode.query, unwrappedMode.exact, true)

  val results = messageDao.searchTextMessages(
    query = query,
    networks = chatCategoryFilter.networks,
    unread = chatCategoryFilter.unread,
    starred = chatCategoryFilter.starred,
    archived = chatCategoryFilter.archived,
    limit = 1_000,
    includeAllNetworks = chatCategoryFilter.networks.isNotEmpty(),
    includeUnknown = chatCategoryFilter.networks.isNotEmpty() && chatCategoryFilter.networks.contains(""),
  )

  return results
}

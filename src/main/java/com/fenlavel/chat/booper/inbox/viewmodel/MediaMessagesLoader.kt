/*
 * Suspending loader for MediaMessage rows from impl.messageDao, capped at 1000 in both branches.
 * When the query is empty it fetches recent media. Otherwise it runs searchMediaMessages on the
 * query text.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.MediaMessage
import kotlinx.collections.immutable.persistentListOf

internal class MediaMessagesLoader(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : suspend () -> List<MediaMessage> {
    /**
     * Casting mode throws ClassCastException outside InboxMode.SearchMode, and the cast happens
     * before either branch runs.
     */
    override suspend fun invoke() = with(mode as InboxMode.SearchMode) {
        val protocols = persistentListOf<String>()
        with(impl) {
            // An empty query lists the most recent media instead of searching.
            if (query().isEmpty()) {
                // This branch passes only a limit, so the empty protocols list and the filter
                // flags play no part in it.
                messageDao.getRecentMediaMessages(
                    limit = 1000
                )
            } else {
                // This branch runs for any non-empty query, including one made only of spaces.
                // protocols is empty, so both network filter flags come out false.
                messageDao.searchMediaMessages(
                    words = SearchViewModelImpl.QueryFormatter.wrapQuery(
                        word = query(),
                        addWildcards = true,
                        anyPosition = true
                    ),
                    startsWith = SearchViewModelImpl.QueryFormatter.wrapQuery(
                        word = query(),
                        addWildcards = true,
                        anyPosition = false
                    ),
                    protocols = protocols,
                    filterMedia = false,
                    filterLinks = false,
                    filterPoll = false,
                    limit = 1000,
                    filterNetworkIds = protocols.isNotEmpty(),
                    filterIncludeNoNetworkId = protocols.isNotEmpty() && protocols.contains(""),
                )
            }
        }
    }
}

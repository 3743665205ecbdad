/*
 * Suspending loader that calls impl.messageDao.searchRecentMediaMessages with the current search
 * text, capped at 1000. It has no empty-query branch like MediaMessagesLoader's, so an empty query
 * still goes through the search call.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.MediaMessage
import kotlinx.collections.immutable.persistentListOf

internal class RecentMediaMessagesLoader(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : suspend () -> List<MediaMessage> {
    /**
     * The cast throws ClassCastException when mode is not InboxMode.SearchMode.
     */
    override suspend fun invoke() = with(mode as InboxMode.SearchMode) {
        // protocols is always empty, so filterNetworkIds and filterIncludeNoNetworkId both come
        // out false.
        val protocols = persistentListOf<String>()
        with(impl) {
            messageDao.searchRecentMediaMessages(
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

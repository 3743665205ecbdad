/*
 * Suspending loader that asks impl.messageDao.searchLinkMessages for LinkMessage rows matching the
 * current search text, capped at 1000. Its result type is the input that LinkResultMapper takes.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.LinkMessage
import kotlinx.collections.immutable.persistentListOf

internal class LinkMessagesLoader(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : suspend () -> List<LinkMessage> {
    /**
     * The cast throws ClassCastException when mode is not InboxMode.SearchMode, so this loader can
     * only run in search mode.
     */
    override suspend fun invoke() = with(mode as InboxMode.SearchMode) {
        // protocols is always empty here, so filterNetworkIds and filterIncludeNoNetworkId both
        // come out false.
        val protocols = persistentListOf<String>()
        with(impl) {
            // Both patterns are built from the same query() and differ only in anyPosition.
            messageDao.searchLinkMessages(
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

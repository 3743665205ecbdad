/*
 * Suspending loader that asks impl.messageDao.searchMessageSummaries for MessageSummary rows
 * matching the current search text, capped at 1000. Its result type is the input that
 * SummaryResultMapper takes.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.MessageSummary
import kotlinx.collections.immutable.persistentListOf

internal class MessageSummaryLoader(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : suspend () -> List<MessageSummary> {
    /**
     * The cast throws ClassCastException when mode is not InboxMode.SearchMode, so this loader can
     * only run in search mode.
     */
    override suspend fun invoke() = with(mode as InboxMode.SearchMode) {
        // protocols is always empty here, so filterNetworkIds and filterIncludeNoNetworkId both
        // come out false.
        val protocols = persistentListOf<String>()
        with(impl) {
            messageDao.searchMessageSummaries(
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

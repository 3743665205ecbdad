/*
 * Builds one share-sheet state snapshot from the latest contact search result, inbox previews,
 * selected chats, stored chat previews and disabled account ids. A global preference is read once
 * per call to decide whether disabled ids apply, and each stored preview is converted with that
 * decision. Up to five frequently contacted entries that are not already selected come first, and
 * the remaining unselected previews become recent chats. The whole build and the recent-chat
 * filter are each timed through measureSearchPerf.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceKeys
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.util.isPreviewForDisabledAccount
import com.fenlavel.util.toChatPreview
import kotlinx.coroutines.flow.first
import org.koin.core.component.get
import app.chatpreview.ChatPreviewEntity

class ShareSheetInnerSearch(
    private val stateHolder: ShareSheetStateHolder,
) {
    suspend operator fun invoke(
        contactSearchState: ContactSearchState,
        inboxPreviewsState: InboxPreviewsState,
        selectedChats: kotlinx.collections.immutable.ImmutableList<InboxEntry>?,
        chatPreviews: List<ChatPreviewEntity>,
        disabledAccountsIds: List<String>,
    ): ShareSheetState = measureSearchPerf("share-sheet.inner") {
        val enforceLapsedSubscriptions = stateHolder.get<BooperDataStore>()
            .openPrefFlow(PreferenceKeys.EnforceLapsedSubscriptionsPref, PreferenceScope.GlobalScope)
            .first()
        // With the preference off, the set is empty, so no preview is marked as a disabled
        // account; the set also drops duplicate ids.
        val orderedDisabledAccountsIds = if (enforceLapsedSubscriptions) disabledAccountsIds.toSet() else emptySet()

        val chatPreviews2 = chatPreviews.map {
            it.toChatPreview(
                isDisabledAccount = it.isPreviewForDisabledAccount(
                    orderedDisabledAccountsIds,
                    stateHolder.roomDao,
                ),
            )
        }

        // The lazy sequence lets take(5) stop filtering once five unselected entries are found;
        // for example, if the first two are selected, entries three to seven are kept.
        val frequentlyContacted = inboxPreviewsState.frequentlyContacted
            .asSequence()
            .filterNot { stateHolder.containsChat(it, selectedChats) }
            .take(5)
            .toList()

        // A hash set gives quick lookups per preview and guarantees that no recent chat repeats a
        // frequently contacted id.
        val frequentlyContactedIds = frequentlyContacted.map { it.id }.toHashSet()
        val recentChats = measureSearchPerf("share-sheet.inner.recent-chats") {
            chatPreviews2.filter {
                it.id !in frequentlyContactedIds &&
                    !stateHolder.containsChat(it, selectedChats)
            }
        }
        ShareSheetState(
            selectedChats = selectedChats,
            frequentlyContacted = kp.a_2.i(frequentlyContacted),
            recentChats = kp.a_2.i(recentChats),
            searchedContacts = contactSearchState.searchedContacts,
        )
    }
}

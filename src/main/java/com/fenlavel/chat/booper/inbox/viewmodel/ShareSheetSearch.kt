/*
 * Drives the share sheet's state for as long as it is open. Closing clears the selection and
 * resets the UI state to defaults. Opening combines five sources through ZipFlow: contact lookups,
 * inbox previews, selected chats, observed chat previews and disabled ids. Each combined emission
 * is rebuilt by ShareSheetInnerSearch and written through ShareSheetStateUpdater. The call
 * suspends while collecting, and both the outer collection and each inner build are logged by
 * measureSearchPerf.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.util.ZipFlow
import com.fenlavel.core.changes.impl.BeeperReactiveData
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.StateFlow
import app.chatpreview.ChatPreviewEntity

class ShareSheetSearch(
    private val stateHolder: ShareSheetStateHolder,
    private val contactSearchStateHolder: ContactSearchStateHolder,
    private val inboxPreviewsStateFlow: StateFlow<InboxPreviewsState>,
    private val disabledIds: BeeperReactiveData<List<String>>,
) {
    suspend operator fun invoke(isOpen: Boolean) {
        // Closing must clear the selection as well as the UI state, so a reopened sheet starts
        // empty.
        if (!isOpen) {
            stateHolder.selectedChats.value = persistentListOf()
            stateHolder.uiStateMutable.value = ShareSheetState()
            return
        }

        measureSearchPerf("share-sheet.outer") {
            ZipFlow(
                arrayOf(
                    contactSearchStateHolder.lookupRequestsFlow,
                    inboxPreviewsStateFlow,
                    stateHolder.selectedChatsFlow,
                    stateHolder.inboxStore.database.chatPreviewDao().observeChatPreviews(),
                    disabledIds.data,
                ),
            ) { contactSearchState: ContactSearchState,
                inboxPreviewsState: InboxPreviewsState,
                selectedChats: kotlinx.collections.immutable.ImmutableList<InboxEntry>,
                chatPreviews: List<ChatPreviewEntity>,
                disabledAccountsIds: List<String> ->
                ShareSheetInnerSearch(stateHolder).invoke(
                    contactSearchState = contactSearchState,
                    inboxPreviewsState = inboxPreviewsState,
                    selectedChats = selectedChats,
                    chatPreviews = chatPreviews,
                    disabledAccountsIds = disabledAccountsIds,
                )
            }.collectLatest {
                // collectLatest cancels this write if a newer state arrives first, so an older
                // snapshot is not applied after a newer one.
                ShareSheetStateUpdater(stateHolder).invoke(it)
            }
        }
    }
}

/**
 * Runs [block] and logs its start, its duration (with the result count for collections)
 * or its cancellation under the "SearchPerf" tag.
 */
internal inline fun <T> measureSearchPerf(
    name: String,
    onlyLogSlow: Boolean = false,
    block: () -> T,
): T {
    val start = Instant.now()
    qs.a_2.a.m("SearchPerf")
    qs.a_2.a.j("Start for $name")
    try {
        val result = block()
        val duration = Duration.between(start, Instant.now())
        // Only collections report a count; for example, a list of 12 previews adds " (12
        // results)", and any other result adds nothing.
        val resultCount = if (result is Collection<*>) " (${result.size} results)" else ""
        val millis = duration.toMillis()
        // With the default onlyLogSlow of false, every run is logged; with true, only runs longer
        // than 30 ms are logged, so 31 ms is logged and 30 ms is not.
        if (!onlyLogSlow || millis > 30L) {
            qs.a_2.a.m("SearchPerf")
            qs.a_2.a.a("${millis}ms to finish for $name$resultCount")
        }
        return result
    } catch (e: Throwable) {
        qs.a_2.a.m("SearchPerf")
        qs.a_2.a.a("Canceled $name")
        throw e
    }
}

/*
 * Manages the list of chats that belong to a label. It exposes the label's current members, a list
 * of candidate chats, and paged search results. Candidates are the inbox chats whose last message
 * the user sent, minus the ids in addedMembersFlow. The init block fills that set from the state
 * holder's childRoomIds once the state is initialized. Query updates cancel any pending launch,
 * clear the results when the text is blank, and otherwise build a filtered query on a background
 * dispatcher before paging results into searchResultsFlow. Toggle events edit the state holder's
 * membersState directly.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.util.toChatPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import logging.Logger2
import java.util.concurrent.atomic.AtomicReference

internal class EditLabelMembersViewModel(
    args: EditLabelArgs,
) : ViewModel(), SuggestionPickerViewModel, KoinComponent {
    private val inbox by inject<ChatRepository>()
    private val inboxQueryRepo by inject<InboxQueryRepo>()
    private val stateHolderFactory by inject<EditLabelStateHolderRepository>()
    /**
     * The holder receives viewModelScope, so the work it launches there ends when this view model
     * is cleared.
     */
    private val stateHolder = stateHolderFactory.stateHolder(
        args,
        viewModelScope,
    )

    private val searchQueryFlow = MutableStateFlow("")
    override val query: StateFlow<String> = searchQueryFlow.asStateFlow()
    private val stateFlow = stateHolder.state
    override val state: Flow<EditLabelState> = stateFlow
    private val selectedRoomsFlow = stateHolder.membersFlow
    override val selectedRooms: StateFlow<ImmutableList<InboxPreview>?> = selectedRoomsFlow

    /**
     * Chat ids hidden from previewFlow. After the first initialized state this set only grows
     * through union, so a chat removed from the label stays hidden from the candidates.
     */
    private val addedMembersFlow = MutableStateFlow<Set<String>>(emptySet())
    /**
     * The inbox's chats whose last message the user sent, most recent first.
     */
    private val recentPreviews = inbox.database.chatPreviewDao().observeInboxChats()
        .map { entities -> entities.filter { it.senderIsMe }.sortedByDescending { it.timestamp ?: 0L }.map { entity -> entity.toChatPreview() } }
    /**
     * Because the flow starts eagerly, the list is collected from construction onward. It stays
     * empty until the database emits.
     */
    override val previewFlow: StateFlow<ImmutableList<InboxPreview>> = combine(
        recentPreviews,
        addedMembersFlow,
        ) { recentPreviews, exclude ->
        recentPreviews.filter { preview -> preview.chatId !in exclude }.toImmutableList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    init {
        // Once initialized, later child room updates are merged into the excluded set.
        var wasInitialized = false
        // Example: the first initialized emission with ids {a, b} sets the set to {a, b}. A later
        // emission with {b, c} gives {a, b, c}. If the state goes uninitialized and then
        // initialized again, the set is replaced rather than merged.
        stateFlow.onEach { state ->
            if (state.isInitialized) {
                if (wasInitialized) {
                    addedMembersFlow.update { it union state.childRoomIds }
                } else {
                    addedMembersFlow.value = state.childRoomIds
                }
            }
            wasInitialized = state.isInitialized
        }
            .launchIn(viewModelScope)
    }

    private val searchResultsFlow =
        MutableStateFlow<PagingData<InboxPreview>>(PagingData.empty())
    override val searchResults: StateFlow<PagingData<InboxPreview>> = searchResultsFlow.asStateFlow()

    /**
     * Holds the scope that collects the current paging flow. It is passed to
     * collectFilteredInboxPagingFlow so that a blank query can cancel that collection here.
     */
    private val searchJob = AtomicReference<CoroutineScope?>(null)
    private var searchLaunchJob: Job? = null

    override fun onIntent(event: SearchEvent) {
        when (event) {
            is SearchEvent.UpdateQuery -> {
                val text = event.query
                searchQueryFlow.value = text
                // Cancelling here drops a query that is still being built for older text, so it
                // cannot start paging after the newer text.
                searchLaunchJob?.cancel()
                if (text.isBlank()) {
                    searchJob.getAndSet(null)?.cancel()
                    searchResultsFlow.value = PagingData.empty()
                    return
                }
                searchLaunchJob = viewModelScope.launch(CoroutineScopes.dispatcher) {
                    val query = inboxQueryRepo.buildFilteredInbox(
                        filter = ChatCategoryFilter(),
                        query = text,
                    )
                    // Stops before collecting if newer text cancelled this launch while the
                    // filtered query was being built.
                    ensureActive()
                    inbox.collectFilteredInboxPagingFlow(
                        collectInto = searchResultsFlow,
                        query = query,
                        scope = viewModelScope,
                        scopeRef = searchJob,
                        debugTag = text,
                    )
                }
            }
            is SearchEvent.ToggleRoom -> {
                val preview = event.preview
                val chatId = preview.chatId
                if (chatId != null) {
                    // Removes the room if it is already a member, otherwise adds it.
                    stateHolder.membersState.update { value ->
                        when {
                            // A toggle that arrives before the member list has loaded is logged
                            // and dropped, and the state stays null.
                            value == null -> {
                                Logger2.tag("EditLabelStateHolder")
                                Logger2.w("Tried to toggle rooms before initializing")
                                null
                            }
                            // Matching is by chatId only, so a different preview object for the
                            // same chat still removes it.
                            value.any { it.chatId == chatId } ->
                                value.filterNot { preview ->
                                    preview.chatId == chatId
                                }.toImmutableList()
                            else -> (value + preview).toImmutableList()
                        }
                    }
                }
            }
        }
    }
}

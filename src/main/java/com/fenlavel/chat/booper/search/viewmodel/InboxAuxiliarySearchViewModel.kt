/*
 * Runs the inbox's auxiliary search: every change of the inbox mode, which carries the query and
 * any chat filter, feeds several searches at once. These are contact search, sender search,
 * chat-member search, text-message search and media-message search. The chat-member, text and
 * media results are merged into the single SearchViewState held in mutableState, while contacts
 * stay in contactSearchStateHolder. All searches are launched in one child scope of
 * viewModelScope, so they end with the view model. Chat-member search waits for sender search to
 * catch up with the current query, then looks for chats whose members include the matched senders.
 * The user actions here launch on viewModelScope and call onDone to close the search.
 */
package com.fenlavel.chat.booper.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSearchStateHolder
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.StartNewChatHelper
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.inbox.BridgeSpaceFilterSettings
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.perf.SearchPerf
import com.fenlavel.util.withMembers
import app.media.util.childScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.inject
import java.time.Duration
import java.time.Instant

/**
 * The opt-in is needed for mapLatest, which the search pipelines in init use so that a newer query
 * cancels work still running for an older one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class InboxAuxiliarySearchViewModel(
    inboxMode: StateFlow<InboxMode>,
    private val onDone: () -> Unit,
    internal val onNavigate: (ChatPreloadMeta) -> Unit
) : AbstractMessageSearchViewModel(), SearchCallbacks {

    /**
     * Only the active flag is cleared; the searches keep following inboxMode, so their results
     * stay in state.
     */
    override fun onSearchDismissed() = mutableState.update {
        it.copy(
            isSearchActive = false,
        )
    }

    /**
     * These are resolved from Koin on first access; dataStore is already read during init.
     */
    val roomsDao: RoomDao2 by inject()
    internal val roomCache: RoomCache by inject()
    val startNewChatHelper: StartNewChatHelper by inject()

    val dataStore: BooperDataStore by inject()
    val contactSearchStateHolder = ContactSearchStateHolder()
    /**
     * The one writable copy of the search state; every pipeline below changes it with update, so
     * concurrent writers each change only their own fields.
     */
    val mutableState = MutableStateFlow(SearchViewState())
    val state: StateFlow<SearchViewState> = mutableState.asStateFlow()

    val contactFlow = contactSearchStateHolder.uiState
    val networkFlow = contactSearchStateHolder.bridgeState
    /**
     * This is null until the data-saving preference is first read.
     */
    val filterFlow: StateFlow<Boolean?>

    /**
     * This is rebuilt from the global preferences that readBridgeSpaceFilterSettings reads, and it
     * feeds the member, text and media filters.
     */
    val bridgeSpaceFilterSettings: Flow<BridgeSpaceFilterSettings>

    init {
        // Searches run in their own child scope of the view model scope
        val auxSearchScope = viewModelScope.childScope(CoroutineScopes.backgroundDispatcher, "AuxSearchScope")
        filterFlow = dataStore.observe(AppPrefs.dataSavingMode, PreferenceScope.Global)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // The getter is typed for BeeperPreference<Any?>, so each preference is cast before
        // reading; the cast is unchecked.
        bridgeSpaceFilterSettings = dataStore.combinedSettingFlow(PreferenceScope.Global) { get ->
            readBridgeSpaceFilterSettings { pref ->
                @Suppress("UNCHECKED_CAST")
                get(pref as BeeperPreference<Any?>)
            }
        }
        // Pairing mode and settings makes the member, text and media searches rerun when either
        // one changes.
        val modeWithSettingsFlow = combine(inboxMode, bridgeSpaceFilterSettings) { mode, settings ->
            mode to settings
        }

        // distinctUntilChanged keeps contact search from reacting to every unrelated state update,
        // such as new message results.
        val selectedContactsFlow = state.map { it.selectedContacts }.distinctUntilChanged()
        // Contact search gets the query (it keeps no other note of it), the selection's changes and
        // the creating flag. It runs in the child scope, so it stops with the view model.
        contactSearchStateHolder.launchIn(
            auxSearchScope,
            inboxMode.map { searchQueryStringForMode(it).orEmpty() },
            { _ -> },
            selectedContactsFlow,
            state.map { it.isCreating }.distinctUntilChanged()
        )

        // This records when each distinct query began, so the later logCheckpoint calls can
        // measure from the query change to the arrival of the results.
        val queryFlow = inboxMode.mapLatest { searchQueryStringForMode(it).orEmpty() }.distinctUntilChanged()
        queryFlow.mapLatest {
            lastQueryChangeMs.set(System.currentTimeMillis())
        }.launchIn(auxSearchScope)

        // A blank or missing query becomes a null sender query.
        val senderQueryFlow = inboxMode.mapLatest { SenderSearchQuery(searchQueryStringForMode(it)?.takeIf { q -> q.isNotBlank() }, true) }.distinctUntilChanged()
        senderSearchFlow(null, senderQueryFlow).launchIn(auxSearchScope)

        // The filter is null outside SearchInboxMode and for media filters, which clears the group
        // results below.
        val memberFilterFlow = modeWithSettingsFlow.mapLatest { (mode, settings) ->
            // Media filters list attachments only, so they get no member filter.
            searchQueryStringForMode(mode) to (mode as? InboxMode.SearchInboxMode)?.takeUnless { it.isMediaFilter }?.let { ChatCategoryFilter.create(it, settings) }
        }.distinctUntilChanged()
        // mapLatest cancels a database search still running when a new filter or new sender
        // results arrive.
        combine(memberFilterFlow, senderSearchResults) { memberFilter, senderResults ->
            memberFilter to senderResults
        }.mapLatest { (filterPair, senderPair) ->
            val (query, filter) = filterPair
            val (senderQuery, senderIds) = senderPair
            // Without a query or filter, group results are emptied, but the query is still
            // recorded so the UI knows which query the empty list belongs to.
            if (query == null || filter == null) {
                mutableState.update { it.copy(groupSearch = persistentListOf(), groupSearchMatchesQuery = query) }
                return@mapLatest
            }
            // The sender results are for an older query, for example "a" while the query is
            // already "an". Nothing is written; combine runs this again once sender search emits
            // for "an".
            if (senderQuery != query) {
                Logger.tag("SearchPerf")
                Logger.v("Defer chat-members search until query syncs with sender search ($senderQuery -> $query)")
                return@mapLatest
            }
            val collectStartedAt = Instant.now()
            val startedAt = Instant.now()
            val label = if (query.isBlank()) "chat-members/blank" else "chat-members/$query"
            Logger.tag("SearchPerf")
            Logger.i("Start for $label")
            // This catches Throwable, including the cancellation that mapLatest raises. The error
            // is only logged and then rethrown, so cancellation still propagates.
            val results = try {
                // With no matched sender no chat can match, so the database query is skipped.
                val found = if (senderIds.isEmpty()) {
                    emptyMap()
                } else {
                    SearchPerf.delayForDebug(dataStore, "chat-members")
                    // The last two arguments tell the query whether any network filter is set and
                    // whether that list has an empty-string entry.
                    val networks = filter.protocols
                    messageSearchDao.searchChatMembers(
                        senderIds,
                        networks,
                        filter.accountId,
                        filter.networkId,
                        filter.labelId,
                        filter.bridgeId,
                        filter.excludeNetworkSpaces,
                        filter.filterLowPriority,
                        filter.filterNotLowPriority,
                        filter.filterArchived,
                        filter.filterNotArchived,
                        filter.filterUnread,
                        filter.filterMessageSentByOther,
                        filter.filterUserCanSend,
                        filter.filterChatId,
                        networks.isNotEmpty(),
                        networks.isNotEmpty() && networks.contains("")
                    )
                }
                val finishedAt = Instant.now()
                val duration = Duration.between(startedAt, finishedAt)
                val totalNote = " (${Duration.between(collectStartedAt, finishedAt).toMillis()}ms)"
                // The result count is logged only when the result is a Map; otherwise the note is
                // empty.
                val sizeNote = (found as? Map<*, *>)?.let { " (${it.size} results)" } ?: ""
                val millis = duration.toMillis()
                Logger.tag("SearchPerf")
                Logger.d("${millis}ms$totalNote to finish for $label$sizeNote")
                found
            } catch (e: Throwable) {
                Logger.tag("SearchPerf")
                Logger.d("Canceled $label")
                throw e
            }
            // Each room's member list is reordered so matched senders come last. For example, room
            // members [a, b, c] with matched [b] become [a, c, b]. A room with a null member list
            // keeps only the matched ids.
            val rooms = results.map { (room, members) ->
                val memberIds = members.map { it.id }
                // Room participants not already matched come first, matched members last
                val otherIds = room.members
                    ?.filter { it.id !in memberIds }
                    ?.map { it.id }
                    ?: emptyList()
                room.withMembers(otherIds + memberIds)
            }
            SearchPerf.logCheckpoint("chat-members-collect", query, collectStartedAt, rooms, lastQueryChangeMs.get())
            // groupSearchMatchesQuery lets readers tell which query these rooms answer.
            mutableState.update { it.copy(groupSearch = rooms.toImmutableList(), groupSearchMatchesQuery = query) }
        }.launchIn(auxSearchScope)

        // map is used only for its side effect of writing the text results into state.
        searchMessages(modeWithSettingsFlow)
            .map { results -> mutableState.update { it.copy(textMessageSearch = results) } }
            .launchIn(auxSearchScope)

        // Media search also reacts to the data-saving preference, so toggling it reruns the media
        // query.
        val mediaSearchPrefFlow = dataStore.observe(AppPrefs.dataSavingMode, PreferenceScope.Global)
        searchMediaMessages(
            combine(modeWithSettingsFlow, mediaSearchPrefFlow) { modeWithSettings, mediaSearch ->
                modeWithSettings to mediaSearch
            }
        ).mapLatest { (results, queryInfo, startedAt) ->
            val query = queryInfo.first
            // Null results leave the previous attachment results and finishedAttachmentSearchQuery
            // unchanged.
            if (results == null) return@mapLatest
            SearchPerf.delayForDebug(dataStore, "media-message-search")
            SearchPerf.logCheckpoint("messagesearch-media-collect", query, startedAt, results, lastQueryChangeMs.get())
            mutableState.update { it.copy(attachmentSearch = results, finishedAttachmentSearchQuery = query) }
        }.launchIn(auxSearchScope)
    }

    /**
     * This resets the group-creation form as well as the contact selection: the creating flag, the
     * name dialog and the last error.
     */
    fun clearSelectedFilters() = mutableState.update {
        it.copy(selectedContacts = persistentListOf(), isCreating = false, showGroupNameDialog = false, lastError = null)
    }

    /**
     * This reloads only after a recorded permission denial. getAndSet(false) clears that flag, so
     * a second call without a new denial only logs a warning.
     */
    fun reloadContactsIfNecessary() {
        viewModelScope.launch(Dispatchers.IO) {
            if (contactSearchStateHolder.permissionDenied.getAndSet(false)) {
                contactSearchStateHolder.loadContacts(false)
            } else {
                Logger.tag("ContactSearchState")
                Logger.w("Called reloadContactsIfNecessary() despite not having ran into a permission denial, ignore")
            }
        }
    }

    /**
     * Unlike reloadContactsIfNecessary, this always reloads and passes true.
     */
    fun forceReloadContacts() {
        viewModelScope.launch(Dispatchers.IO) {
            contactSearchStateHolder.loadContacts(true)
        }
    }

    /**
     * The holder gets viewModelScope itself, so work it launches outlives this IO coroutine but
     * not the view model.
     */
    fun refreshNetworksForContact(contact: NewUiContact, force: Boolean, groupMode: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            contactSearchStateHolder.refreshNetworksForContact(viewModelScope, contact, force, groupMode)
        }
    }

    /**
     * An existing chat is opened straight away; otherwise the chat is created on IO. In both cases
     * onDone runs at once, before any creation has finished.
     */
    fun startNewChat(
        contact: NewUiContact,
        network: NewUiContact.ContactNetwork,
        navigate: (NavigationRoute) -> Unit
    ) {
        val chatId = network.existingChatId
        if (chatId != null) {
            Logger.tag("SearchViewModel")
            Logger.d("startNewChat() navigating to existing chatId: $chatId")
            navigate(ConversationDestination(chatId.toString()))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                startNewChat(network, this@InboxAuxiliarySearchViewModel, navigate)
            }
        }
        onDone()
    }

    /**
     * Here onDone waits inside the coroutine until openChatAtMessage returns, so search closes
     * only after the chat has been opened.
     */
    fun openChatAtMessage(roomId: String, originalId: String, navigate: (NavigationRoute) -> Unit) {
        Logger.tag("SearchViewModel")
        Logger.i("Open chat for $roomId at $originalId...")
        viewModelScope.launch {
            openChatAtMessage(this@InboxAuxiliarySearchViewModel, roomId, originalId, navigate)
            onDone()
        }
    }

    /**
     * onDone runs immediately while group creation continues on IO, so the callbacks below may
     * update state after the search has closed.
     */
    override fun startNewGroupChat(
        selection: List<ContactSelection>,
        name: String?,
        navigate: (NavigationRoute) -> Unit
    ) {
        Logger.tag("SearchViewModel")
        Logger.d("Attempting to create a group...")
        // Every selected network must be on one bridge, each contact's account travelling with its
        // network. On error, the message is kept in state so the group form can show it; a
        // network that requires a name opens the name dialog with its length limits.
        viewModelScope.launch(Dispatchers.IO) {
            // The callbacks set isCreating while the group is made, keep an error for the form,
            // reset the creating flag and selection, and navigate only when a room id is returned.
            startNewChatHelper.createBridgeGroup(
                selection.map { it.network.contactDetails },
                name,
                { mutableState.update { it.copy(isCreating = true) } },
                { error -> onGroupCreationError(error, name, this@InboxAuxiliarySearchViewModel) },
                { mutableState.update { it.copy(isCreating = false) }; clearSelectedFilters() },
                { roomId -> if (roomId != null) startNewGroupChat(roomId, this@InboxAuxiliarySearchViewModel, navigate) },
            )
        }
        onDone()
    }
}

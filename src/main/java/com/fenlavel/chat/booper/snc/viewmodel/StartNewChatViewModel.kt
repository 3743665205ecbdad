/*
 * Drives the start-new-chat screen. It keeps three state flows: the UI state, the contact filter
 * mode and the filter text. The screen reads them through the getters and sends user actions to
 * onEvent, which updates that state or launches coroutines. start loads existing rooms into the UI
 * state and builds the combined item list. Contact clicks either resolve a chat id and navigate,
 * or create a DM through the base class's createDM. The callbacks passed to createDM toggle
 * isCreatingChat and record errors. As a share-sheet ChatCreator, the class wraps the same base
 * helpers with matching state callbacks and passes each resulting room id back to the caller.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.bridges.api.BridgeApiManager
import com.fenlavel.chat.booper.contacts.ContactProvider
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.sharesheet.viewmodel.ShareSheetViewModel
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.NetworkResolver
import com.fenlavel.database.persistent.matrix.members.MatrixMemberStore
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import lookup.IdentityLookupApi
import network.isSameNetwork

/**
 * The navigate callback, bridge manager and lookup API also go to the base class, which supplies
 * createDM and createGroupOrFindExisting. context is not kept as a property; it is used only to
 * fetch the TelephonyManager during construction.
 */
class StartNewChatViewModel(
    private val navigate: (Route) -> Unit,
    private val groupEnabled: Boolean,
    private val contactProvider: ContactProvider,
    private val chatIdRepository: IdentityLookupApi,
    private val memberStore: MatrixMemberStore,
    private val bridgeApiManager: BridgeApiManager,
    context: Context,
) : AbstractStartNewChatViewModel(
    navigate,
    bridgeApiManager,
    chatIdRepository,
),
    StartNewChatHost,
    ShareSheetViewModel.ChatCreator {

    /**
     * Holds the filter mode the screen shows. It starts as Empty and is changed by start,
     * FilterChanged, ClearFilter, ShowChats and ShowFilterOptions.
     */
    private val loadStateFlow = MutableStateFlow<ContactFilter>(ContactFilter.Empty)
    /**
     * Every write goes through update with copy, which retries atomically, so coroutines running
     * on IO and Main do not overwrite each other's fields.
     */
    private val uiStateFlow = MutableStateFlow<StartNewChatUiState>(StartNewChatUiState())
    private val loadState = loadStateFlow.asStateFlow()
    private val telephonyManager = context.getSystemService(TelephonyManager::class.java)

    /**
     * Holds the current search text. It is cleared on ToggleContact, ClearFilter and ShowChats.
     */
    private val _filterText = MutableStateFlow<String>("")
    private val filterText = _filterText.asStateFlow()
    private val uiState = uiStateFlow.asStateFlow()

    /**
     * Points to the most recently launched filtering coroutine. It is cancelled before a
     * replacement starts or the filter is cleared, so only the latest text's work keeps running.
     */
    private var filterJob: Job? = null

    override fun getState(): StateFlow<StartNewChatUiState> = uiState
    override fun getLoadState(): StateFlow<ContactFilter> = loadState
    override fun getFilterText(): StateFlow<String> = filterText
    override fun isGroupEnabled(): Boolean = groupEnabled

    /**
     * groupMode takes priority over filterMode; if both are false the load state is left
     * unchanged. For example, start(ctx, false, filterMode = true, groupMode = true) sets
     * GroupSncMode. Rooms, when requested, finish loading before loadContacts starts, because both
     * run in sequence in one coroutine.
     */
    fun start(context: Context, includeRooms: Boolean, filterMode: Boolean = false, groupMode: Boolean = false) {
        Logger.tag(tag)
        Logger.debug("ContactProvider Start")
        if (groupMode) {
            loadStateFlow.update { ContactFilter.GroupSncMode }
        } else if (filterMode) {
            loadStateFlow.update { ContactFilter.FilterOption }
        }
        viewModelScope.launch {
            if (includeRooms) {
                loadRooms()
            }
            loadContacts(context)
        }
    }

    private suspend fun loadRooms() {
        Logger.tag(tag)
        Logger.debug("ContactProvider/Rooms launching load of existing rooms")
        // The provider call runs on the IO dispatcher so the main thread is not blocked.
        val rooms = withContext(Dispatchers.IO) {
            contactProvider.getExistingRooms()
        }
        Logger.tag(tag)
        Logger.debug("ContactProvider/Rooms got ${rooms.size} existing rooms")
        // The room index, the room list and the combined list are all derived inside one update,
        // so they always come from the same rooms snapshot.
        uiStateFlow.update {
            deduplicateContacts(it.copy(roomLookup = indexRooms(rooms), rooms = rooms.toImmutableList()))
        }
        Logger.tag(tag)
        Logger.debug("ContactProvider/Rooms done")
    }

    private fun setNetworkState(contact: Contact, state: NetworkLookupState) {
        uiStateFlow.update {
            // The state holds a persistent map, so this copies it into a HashMap, overwrites the
            // single entry for this contact id and converts the result back.
            val networkStates = HashMap(it.networkStates)
            networkStates[contact.id] = state
            it.copy(networkStates = networkStates.toPersistentMap())
        }
    }

    /**
     * The flag is cleared before the load launches, so a later call on the same thread sees false
     * and does not start a second load.
     */
    fun reloadContactsIfNecessary(context: Context) {
        if (uiStateFlow.value.needsContactsReload) {
            uiStateFlow.update {
                it.copy(needsContactsReload = false)
            }
            viewModelScope.launch {
                loadContacts(context)
            }
        }
    }

    private suspend fun loadContacts(context: Context) {
        withContext(Dispatchers.IO) {
        }
    }

    /**
     * Sets deduplicatedItems to the rooms followed by every contact from every list in the
     * contacts map, keeping all entries from both. For example, 2 rooms and lists of 3 and 1
     * contacts give 6 items.
     */
    fun deduplicateContacts(state: StartNewChatUiState): StartNewChatUiState {
        val tag = this@StartNewChatViewModel.tag
        Logger.tag(tag)
        val rooms = state.rooms
        val contacts = state.contacts
        Logger.debug("deduplicateContacts: preparing with ${rooms.size}${contacts.size} rooms, ")

        // Joins the map's value lists in the map's iteration order.
        val contactList = contacts.values.flatten()
        Logger.tag(tag)
        Logger.debug(
            "deduplicateContacts: got ${rooms.size} rooms, ${contactList.size} contacts, ${rooms.size} deduplicated rooms"
        )
        return state.copy(deduplicatedItems = (rooms + contactList).toPersistentList())
    }

    private suspend fun filterContacts(text: String) {
    }

    override fun onEvent(event: StartNewChatEvent) {
        val tag = tag
        when (event) {
            is StartNewChatEvent.FilterChanged -> {
                // Only the first non-empty text moves the mode from Empty to FilterOption; any
                // other mode is left as it is.
                if (loadStateFlow.value == ContactFilter.Empty && event.text.isNotEmpty()) {
                    loadStateFlow.value = ContactFilter.FilterOption
                }
                val text = event.text
                _filterText.value = text
                // Empty text cancels any pending filter and clears the results at once instead of
                // launching a new filter.
                if (text.isEmpty()) {
                    Logger.tag(tag)
                    Logger.warn("FilterContacts: empty")
                    filterJob?.cancel()
                    uiStateFlow.update {
                        it.copy(searchResults = persistentListOf())
                    }
                } else {
                    // Each text change replaces the previous job, so results from older text
                    // cannot keep computing after newer text arrives.
                    filterJob?.cancel()
                    filterJob = viewModelScope.launch(Dispatchers.IO) {
                        filterContacts(text)
                    }
                }
            }

            // Clearing the filter switches to GroupSncMode, not back to Empty.
            StartNewChatEvent.ClearFilter -> {
                loadStateFlow.value = ContactFilter.GroupSncMode
                _filterText.value = ""
                filterJob?.cancel()
                uiStateFlow.update {
                    it.copy(searchResults = persistentListOf())
                }
            }

            StartNewChatEvent.ShowChats -> {
                loadStateFlow.value = ContactFilter.Chats
                _filterText.value = ""
                filterJob?.cancel()
                uiStateFlow.update {
                    it.copy(searchResults = persistentListOf())
                }
            }

            is StartNewChatEvent.ToggleContact -> {
                // Works on a mutable copy and matches contacts by id. An unselected contact is
                // added. A selected contact on the same resolved network is removed. A selected
                // contact whose network differs, or whose existing network does not resolve, is
                // replaced by the new one. For example, picking the same id on another network
                // swaps the entry, and the set size stays the same.
                val currentSet = uiStateFlow.value.selectedContacts.toMutableSet()
                val newContact = event.contact
                val existingContact = currentSet.find { it.id == newContact.id }
                if (existingContact == null) {
                    currentSet.add(newContact)
                } else {
                    val existingNetwork = NetworkResolver.resolve(existingContact.networkInfo)
                    if (existingNetwork != null &&
                        isSameNetwork(existingNetwork, NetworkResolver.resolve(newContact.networkInfo))
                    ) {
                        currentSet.removeIf { it.id == newContact.id }
                    } else {
                        currentSet.removeIf { it.id == newContact.id }
                        currentSet.add(newContact)
                    }
                }
                // Each toggle also clears the search text and the search results.
                _filterText.value = ""
                uiStateFlow.update {
                    it.copy(selectedContacts = currentSet.toPersistentSet(), searchResults = persistentListOf())
                }
            }

            is StartNewChatEvent.ContactClicked -> {
                val contact = event.contact
                // For a group, the contact id is used as the room id to look up the chat id. If
                // the lookup returns null, an error is logged and the app does not navigate.
                if (contact.isGroup) {
                    viewModelScope.launch {
                        val chatId = chatIdRepository.getChatId(contact.id)
                        if (chatId == null) {
                            Logger.tag(this@StartNewChatViewModel.tag)
                            Logger.error("Could not resolve chatId for roomId ${contact.id}")
                            return@launch
                        }
                        navigate(Route.ChatRoute(chatId.toString(), null))
                    }
                } else {
                    // If the contact's network does not resolve, the click does nothing.
                    val network = NetworkResolver.resolve(contact.networkInfo)
                    if (network == null) {
                        return
                    }
                    if (network.roomId != null) {
                        viewModelScope.launch(Dispatchers.IO) {
                            val chatId = chatIdRepository.getChatId(network.roomId)
                            if (chatId == null) {
                                Logger.tag(this@StartNewChatViewModel.tag)
                                Logger.error("Could not resolve chatId for roomId ${network.roomId}")
                                return@launch
                            }
                            // The lookup ran on IO, so navigation is switched back to Main.
                            withContext(Dispatchers.Main) {
                                navigate(Route.ChatRoute(chatId.toString(), null))
                            }
                        }
                    } else {
                        Logger.tag(tag)
                        Logger.debug("Attempting to create a DM...")
                        // When no room exists yet, a DM is created through the base class, with
                        // these callbacks reporting progress into the UI state.
                        viewModelScope.launch(Dispatchers.IO) {
                            createDM(
                                network,
                                this@StartNewChatViewModel::onCreated,
                                ::onCreateError,
                                ::onRoomCreated,
                                ::onCreateDone,
                            )
                        }
                    }
                }
            }

            is StartNewChatEvent.RequestNetworks -> {
                viewModelScope.launch(Dispatchers.IO) {
                    requestNetworksForContact(event.contact)
                }
            }

            StartNewChatEvent.CreateGroup -> {
                Logger.tag(tag)
                Logger.debug("Attempting to create a group...")
                viewModelScope.launch(Dispatchers.IO) {
                    createGroup()
                }
            }

            StartNewChatEvent.ShowFilterOptions -> {
                // Filter options open only from the Empty state, and only when groups are
                // disabled.
                if (loadStateFlow.value == ContactFilter.Empty && !groupEnabled) {
                    loadStateFlow.value = ContactFilter.FilterOption
                }
            }
        }
    }

    private suspend fun requestNetworksForContact(contact: Contact) {
    }

    /**
     * onCreated sets isCreatingChat to true. Each of the other three callbacks sets it back to
     * false, and the error callback also stores the throwable for the UI.
     */
    private fun onCreated() {
        uiStateFlow.update { it.copy(isCreatingChat = true) }
    }

    private fun onCreateError(throwable: Throwable) {
        uiStateFlow.update { it.copy(isCreatingChat = false, error = throwable) }
    }

    private fun onRoomCreated(roomId: String) {
        uiStateFlow.update { it.copy(isCreatingChat = false) }
    }

    private fun onCreateDone() {
        uiStateFlow.update { it.copy(isCreatingChat = false) }
    }

    private suspend fun createGroup() {
    }

    /**
     * If networkInfo is null or does not resolve, this sets an error state and returns without
     * calling createDM. Otherwise the callbacks match the onCreated family, except that the
     * room-created callback also forwards the id.
     */
    override suspend fun createDirectChat(contact: Contact, onRoomId: suspend (String) -> Unit) {
        val network = contact.networkInfo?.let { NetworkResolver.resolve(it) }
        if (network == null) {
            Logger.tag(tag)
            Logger.error("Try to create DM on null network")
            uiStateFlow.update {
                it.copy(isCreatingChat = false, error = Exception("Tried to create DM on null network"))
            }
            return
        }
        createDM(
            network,
            {
                uiStateFlow.update { it.copy(isCreatingChat = true) }
            },
            { error ->
                uiStateFlow.update { it.copy(isCreatingChat = false, error = error) }
            },
            { roomId ->
                uiStateFlow.update { it.copy(isCreatingChat = false) }
                // isCreatingChat is already false by the time the caller's onRoomId runs.
                onRoomId(roomId)
            },
            {
                uiStateFlow.update { it.copy(isCreatingChat = false) }
            },
        )
    }

    override suspend fun createGroupChat(
        set: Set<Contact>,
        onRoomId: suspend (String) -> Unit,
    ) {
        // Both room-id callbacks behave the same: they clear isCreatingChat and then pass the id
        // to onRoomId.
        createGroupOrFindExisting(
            set,
            {
                uiStateFlow.update { it.copy(isCreatingChat = true) }
            },
            { error ->
                uiStateFlow.update { it.copy(isCreatingChat = false, error = error) }
            },
            { roomId ->
                uiStateFlow.update { it.copy(isCreatingChat = false) }
                onRoomId(roomId)
            },
            { roomId ->
                uiStateFlow.update { it.copy(isCreatingChat = false) }
                onRoomId(roomId)
            },
            {
                uiStateFlow.update { it.copy(isCreatingChat = false) }
            },
        )
    }
}

package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bridge.protocols.BridgeSpec
import app.inbox.InboxPreview
import app.chatpreview.ChatPreviewDao
import com.fenlavel.analytics.Analytics
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.chat.booper.search.viewmodel.readBridgeSpaceFilterSettings
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.compose.search.view.ChatNetworkItem
import com.fenlavel.util.toChatPreview
import com.fenlavel.chat.booper.inbox.view.InboxSpaceUnreads
import com.fenlavel.chat.booper.inbox.view.ReminderRoom
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.inbox.BridgeSpaceFilterSettings
import com.fenlavel.inbox.BridgeSpaceNavigationItem
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox4.usecase.GetBridgeAndSpaceItemsUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The legacy inbox screen's view model: the inbox mode (home, search, filter, share sheet, new
 * chat), the paged chat lists the mode selects, pinned and frequently contacted chats, the
 * highlighted chats and the banner dialog. Created by Koin with the starting mode
 * (`parametersOf(mode, sharedViewModel)`; only the mode is taken). The members of the screen's
 * other pieces live in this package's extension files.
 */
class InboxViewModel(initialMode: InboxMode) : ViewModel(), KoinComponent {
    val application: Application by inject()
    val dataStore: BooperDataStore by inject()
    val beeperSdk: BeeperSdk by inject()
    val inboxActionRepository: InboxActionRepository by inject()
    val inboxQueryRepo: InboxQueryRepo by inject()
    val inboxRepo: ChatRepository by inject()
    val whoAmIProvider: WhoAmIProvider by inject()
    val analytics: Analytics by inject()
    val imageStateCache: app.inbox.InboxImageStateCache by inject()
    val roomDao: RoomDao2 by inject()
    /** The share sheet's holder as Koin hands it over lazily (the route clears its selection). */
    val chatLazy: Lazy<ShareSheetStateHolder> = inject()
    val shareSheetStateHolder: ShareSheetStateHolder by chatLazy
    /** The composer holder factory (Koin's single) that the route builds the share sheet's composer with. */
    internal val chatsLazy: Lazy<com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory> = inject()
    val conversationRepository: ConversationRepository by inject()

    /** The mode the inbox shows; setInboxMode and the search and filter calls change it. */
    val modeState = MutableStateFlow(initialMode)

    /** The last home mode the search saw, which returnToRegularInboxMode goes back to. */
    var lastHomeMode: InboxMode? = null

    internal val state = MutableStateFlow(
        InboxPreviewsState(persistentListOf(), persistentListOf(), initialMode),
    )

    val _primaryPagingFlow = MutableStateFlow(PagingData.empty<InboxPreview>())
    val _secondaryPagingFlow = MutableStateFlow(PagingData.empty<InboxPreview>())
    val pagingDataState: StateFlow<PagingData<InboxPreview>> = _primaryPagingFlow.asStateFlow()
    val secondaryPagingState: StateFlow<PagingData<InboxPreview>> = _secondaryPagingFlow.asStateFlow()

    /** The scope of the active filter's paging, cancelled when the filter changes or clears. */
    private val activeFilterScope = AtomicReference<CoroutineScope?>(null)

    private val bridgeSpaceFilterSettings = dataStore.combinedSettingFlow(PreferenceScope.Global) { get ->
        readBridgeSpaceFilterSettings { pref ->
            @Suppress("UNCHECKED_CAST")
            get(pref as BeeperPreference<Any?>)
        }
    }

    init {
        // The home list (InboxSearchCollector's home path, which initInbox starts once it is built):
        // the stored inbox previews at once, then the live pages of the inbox's chats (pinned ones stand above).
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val previews = inboxRepo.database.chatPreviewDao().getInboxChatPreviews().map { it.toChatPreview() }
            publishPagingData(PagingData.from(previews))
            inboxRepo.getPagedInboxPreviews().cachedIn(viewModelScope).collect { publishPagingData(it) }
        }
        // The pinned chats above the home list (initInbox's pinned load, once it is built), loaded again
        // when the inbox's chats or the pinned order change.
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            combine(inboxRepo.database.chatPreviewDao().observeInboxChats(), dataStore.pinnedChatsOrderFlow()) { _, order -> order }
                .collectLatest { PinnedChatsLoader(this@InboxViewModel)(this, it) }
        }
        // The filter list (InboxSearchCollector's filter path): a Filter mode (or the filter row's CustomMode, or a search)
        // pages the chats its filter selects into the secondary list, the home list staying beneath; another
        // mode ends that paging.
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            combine(modeState, bridgeSpaceFilterSettings) { mode, settings -> mode to settings }.collectLatest { (mode, settings) ->
                val filterMode = mode as? InboxMode.Filter
                // The filter row's chips (a CustomMode) list their chats too: low priority, archive, requests
                // or a label, narrowed by the secondary chip (the whole inbox is the home list).
                val listFilterMode = (mode as? InboxMode.CustomMode)?.takeIf { it.isChipFilter() }
                // A search's query (a Filter's, or the search header's text) pages the chats it finds too: the
                // search's Chats (InboxSectionsKt's SearchedChats, the classic inbox's search items).
                val text = (mode as? InboxMode.SearchInboxMode)?.queryText.orEmpty()
                val filter = if (filterMode != null || listFilterMode != null || text.isNotEmpty()) ChatCategoryFilter.create(mode, settings) else null
                // An empty query without any filter has nothing to list; the tree has no paging query of a
                // Matrix space's children.
                if (filter != null && (listFilterMode != null || text.isNotEmpty() || filter.hasActiveFilters()) &&
                    filterMode?.type != InboxMode.Filter.FilterType.MatrixSpace
                ) {
                    val query = if (filterMode?.type == InboxMode.Filter.FilterType.Reminders) {
                        inboxQueryRepo.buildRemindersQuery(text)
                    } else {
                        inboxQueryRepo.buildFilteredInbox(filter, text)
                    }
                    inboxRepo.collectFilteredInboxPagingFlow(
                        _secondaryPagingFlow, query, scope = viewModelScope, scopeRef = activeFilterScope, debugTag = text,
                    )
                } else {
                    activeFilterScope.getAndSet(null)?.cancel("chat filter cleared")
                    // Only a mode that keeps its query keeps the results it had.
                    if (mode !is InboxMode.SearchQueryState) _secondaryPagingFlow.value = PagingData.empty()
                }
            }
        }
    }

    val dialogState = MutableStateFlow<BannerState>(BannerState.Closed)

    /** The banner dialog is an information dialog: its confirm button only closes it, like dismiss. */
    fun confirm() = dismiss()

    fun dismiss() {
        dialogState.value = BannerState.Closed
    }

    /** Chat ids to highlight once (after a share or from the route); null when none. */
    val dismissState = MutableStateFlow<ImmutableList<Int>?>(null)

    /** The route the inbox was last set up for, so a repeat of it is not set up twice. */
    val drawerOrderFlow = MutableStateFlow<Any?>(null)

    /** The share sheet's flag that the route resets to false together with the selection. */
    val indexFlow = MutableStateFlow(false)

    /** The share sheet's composer, which the route builds for the shared data. */
    var composerStateHolder: com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder? = null

    private val searchFocused = MutableStateFlow(false)
    val isSearchFocused: StateFlow<Boolean> = searchFocused.asStateFlow()

    fun setInboxMode(mode: InboxMode) {
        modeState.value = mode
    }

    /** Starts a new chat (the add-members request): the direct mode for the room with the network filter. */
    fun startNewChat(roomId: String, networkFilter: BridgeSpec?) {
        setInboxMode(InboxMode.DirectMode(networkFilter = networkFilter, addMembersToRoomId = roomId))
    }

    fun returnToRegularInboxMode() {
        searchFocused.value = false
        modeState.value = lastHomeMode ?: InboxMode.HomeMode
    }

    fun setSearchFocused(focused: Boolean) {
        searchFocused.value = focused
    }

    /**
     * Puts the query into the current searchable mode; from a mode without a query the inbox
     * enters the global chat search with it.
     */
    fun updateSearchQuery(query: String, restoring: Boolean = false) {
        modeState.value = when (val mode = modeState.value) {
            is InboxMode.ArchiveMode -> mode.copy(query = query)
            is InboxMode.Filter -> mode.copy(query = query)
            is InboxMode.FolderMode -> mode.copy(query = query)
            is InboxMode.DirectMode -> mode.copy(query = query)
            is InboxMode.SpacesMode ->
                InboxMode.SpacesMode(query, mode.queryToRestoreOnFocus, mode.isInAppForward, restoring)
            else -> InboxMode.ArchiveMode(query, true)
        }
    }

    fun applyFilter(
        type: InboxMode.Filter.FilterType,
        network: BridgeSpec? = null,
        bridgeId: String? = null,
        accountId: String? = null,
    ) {
        setInboxMode(InboxMode.Filter(type, network, bridgeId = bridgeId, accountId = accountId))
    }

    fun clearFilter() {
        returnToRegularInboxMode()
    }

    /** The filter row's primary chip (a label, Inbox, Low priority, Requests or Archive); the secondary stays. */
    fun selectPrimaryFilter(filter: InboxMode.ListFilterItem) {
        setInboxMode(InboxMode.CustomMode(filter, modeState.value.secondaryConversationFilter()))
    }

    /** The filter row's secondary chip (All, Unread, Waiting, Drafts); the primary stays. */
    fun selectSecondaryFilter(filter: InboxMode.ConversationListFilter) {
        setInboxMode(InboxMode.CustomMode(modeState.value.primaryItem(), filter))
    }

    /** The drawer's unread counts per entry (the "unreadCounts" data stream on this view model's scope). */
    internal val drawerItemChanges: Lazy<BeeperReactiveData<List<InboxSpaceUnreads>>> =
        inject(named("unreadCounts")) { parametersOf(viewModelScope) }

    /** The ids of the disabled bridge accounts, whose drawer entries are dimmed. */
    internal val inboxItemChanges: Lazy<BeeperReactiveData<List<String>>> =
        inject(named("disabledBridgeCompositeIds")) { parametersOf(viewModelScope) }

    /** The drawer's entries: bridge spaces, local bridges, network accounts and the add-account entry. */
    val bridgeListFilter: StateFlow<List<SpaceListItem>> by lazy {
        val bridgeAndSpaceItems = get<GetBridgeAndSpaceItemsUseCase> { parametersOf(viewModelScope) }
        bridgeAndSpaceItems(bridgeAndSpaceItems.itemsState, get<LocalBridgeStateDao>().getAll())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    private val reminderRooms by lazy { ReminderRooms(inboxRepo.database.chatPreviewDao()) }

    /** The chats with a reminder set, which the drawer's reminders entry counts. */
    fun userDataSource(): ReminderRooms = reminderRooms

    class ReminderRooms(private val chatPreviewDao: ChatPreviewDao) {
        private val rooms: Flow<List<ReminderRoom>> = chatPreviewDao.observeInboxChats().map { previews ->
            previews.filter { it.currentReminder != null }.mapNotNull { preview -> preview.roomId?.let(::ReminderRoom) }
        }

        fun changes(): Flow<List<ReminderRoom>> = rooms
    }

    /** A drawer filter entry: the filter shown now turns off again (back to the inbox), another one is shown. */
    fun toggleFilter(mode: InboxMode) {
        if (modeState.value == mode) returnToRegularInboxMode() else setInboxMode(mode)
    }

    /** A drawer network or local bridge entry: the network filter on that bridge, the account's name as its title. */
    fun toggleSpace(bridgeType: BridgeType, bridgeId: String, accountName: String?) {
        toggleFilter(
            InboxMode.Filter(InboxMode.Filter.FilterType.Network, BridgeType.getConnector(bridgeType), bridgeId = bridgeId, titleOverride = accountName),
        )
    }

    /** A drawer bridge space entry: the bridge space filter on that space. */
    fun toggleSpace(bridgeSpaceId: String) {
        toggleFilter(
            InboxMode.Filter(
                InboxMode.Filter.FilterType.BridgeSpace,
                null,
                bridgeSpaceItem = InboxMode.Filter.BridgeSpaceFilterItem(bridgeSpaceId, null, null),
            ),
        )
    }

    /** Leaves the share sheet: a share mode goes back to the regular inbox. */
    fun clearShareSheet() {
        if (modeState.value is InboxMode.SpacesMode) {
            returnToRegularInboxMode()
        }
    }

    /** The filter row's bulk actions: [action] on every chat the current mode lists (runBulkActionOnCurrentFilter). */
    fun runBulkAction(action: suspend (List<InboxPreview>) -> Unit) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            val settings = InboxFilterSettings(labelsV1 = false, bridgeSpaceFilterSettings.first())
            runBulkActionOnCurrentFilter(modeState.value, settings, this@InboxViewModel, action)
        }
    }

    fun unarchiveChats(chatIds: List<Int>) {
        viewModelScope.launch(CoroutineScopes.dispatcher) {
            inboxActionRepository.unarchive(chatIds)
        }
    }

    /**
     * Pinned chats in the stored pin order; chats the order does not name follow in their own
     * order.
     */
    fun sortPinnedChats(previews: List<InboxPreview>, pinnedChatsOrder: List<Int>): List<InboxPreview> =
        previews.sortedBy { preview ->
            pinnedChatsOrder.indexOf(preview.id).let { if (it == -1) Int.MAX_VALUE else it }
        }

    /**
     * What the inbox search combines with the mode: whether the labels (v1) inbox is on and the
     * bridge space filter settings.
     */
    data class InboxFilterSettings(
        val labelsV1: Boolean,
        val bridgeSpaceFilterSettings: BridgeSpaceFilterSettings,
    ) {
        val bridgeFilters: BridgeSpaceFilterSettings
            get() = bridgeSpaceFilterSettings
    }

    /** One entry of the inbox drawer: a cloud network account, a local bridge or a bridge space. */
    sealed class SpaceListItem {
        abstract val key: String

        /**
         * The id the drawer order names the entry by: a network's bridge id (the order may add
         * "_" and its account), a local bridge's id, a bridge space's id.
         */
        val subtitle: String?
            get() = when (this) {
                is SpaceItem -> chatNetworkItem.bridgeId
                is BridgeItem -> bridgeStateEntity.bridgeId
                is BridgeSpaceItem -> navigationItem.id
            }

        data class SpaceItem(val chatNetworkItem: ChatNetworkItem) : SpaceListItem() {
            override val key: String
                get() = "cloud_${chatNetworkItem.bridgeId}_${chatNetworkItem.accountId}"
        }

        data class BridgeItem(val bridgeStateEntity: LocalBridgeStateEntity) : SpaceListItem() {
            override val key: String
                get() = "local_${bridgeStateEntity.bridgeId}_${bridgeStateEntity.accountId}"
        }

        data class BridgeSpaceItem(val navigationItem: BridgeSpaceNavigationItem) : SpaceListItem() {
            override val key: String
                get() = "space_${navigationItem.compositeAccountId}_${navigationItem.id}"
            val title: String?
                get() = navigationItem.title
        }
    }

    object ChatIdParser {
        /**
         * Null or blank input gives no ids; otherwise each comma-separated part is a chat id
         * ("12,7,30" gives [12, 7, 30]).
         */
        fun parseChatIds(value: String?): List<Int> {
            val trimmed = value?.takeIf { !it.isBlank() } ?: return emptyList()
            return trimmed.split(",").map { it.toInt() }
        }
    }
}

/** The filter row's choice other than the whole inbox (Inbox with All), which the secondary list holds. */
internal fun InboxMode.isChipFilter() = this is InboxMode.CustomMode &&
    (primaryItem() != InboxMode.ConversationListFilter.Inbox || secondaryConversationFilter() != InboxMode.ConversationListFilter.All)

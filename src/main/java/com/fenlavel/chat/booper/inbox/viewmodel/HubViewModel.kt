/*
 * Backs the inbox hub screen. It turns data-store preferences, database flows and a sync-state
 * stream into StateFlows for the UI, and turns user actions such as mute, pin, archive, read
 * state, invites and merges into pending inbox actions, receipts, database writes or WorkManager
 * jobs. The current InboxMode in _inboxMode drives much of this: the search, filter, share-sheet
 * and pin-reorder methods replace it, and inboxUISettings and the share sheet holder react to it.
 * Pinned chats live in hubViewState and stay ordered by a collector that joins pinned previews
 * with the comma-separated id order in the data store. Most writes run in launched coroutines, so
 * methods return before the work finishes, and sendMessage needs enterShareSheet to have created
 * composerStateHolder first.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.inbox.db.MuteInboxActionEntity
import app.inbox.db.PinInboxActionEntity
import app.inbox.db.PinOrderInboxActionEntity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.room.coroutines.e_2
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.impl.model.i_2
import androidx.work.impl.workers.a_2
import androidx.work.workDataOf
import bridgeitems.BridgeOfItem
import app.bridge.protocols.BridgeSpec as Bridge
import app.bridge.protocols.DefaultBridge
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.ReceiptSender
import com.fenlavel.chat.booper.conversation.SyncState
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.HandleInviteWorker
import com.fenlavel.chat.booper.sdk.BooperSdk
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.ui.adaptive.ConversationSelection
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.search.view.ChatNetworkItem
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.ConversationUiOptions
import com.fenlavel.conversation.ui.RoomIdList
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerStateHolderFactory
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.database.persistent.bridges.BridgeAccountStateRepository
import com.fenlavel.database.persistent.bridges.BridgeEntity
import com.fenlavel.database.persistent.bridges.BridgeRecord
import com.fenlavel.database.persistent.bridges.LocalBridgeDao
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BridgeSpaceFlow
import com.fenlavel.datastore.PreferenceEntryFlow
import com.fenlavel.datastore.PreferenceFlagFlow
import com.fenlavel.datastore.PreferenceValueFlow
import com.fenlavel.datastore.prefFlow
import com.fenlavel.datastore.prefs.PrefKeys
import com.fenlavel.datastore.prefs.ReviewPrefKeys
import com.fenlavel.inbox.BridgeSpaceRepository
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox.InboxItem
import com.fenlavel.inbox.InboxStateUpdater
import com.fenlavel.inbox.RoomKeyLookup
import com.fenlavel.media.MediaShareData
import com.fenlavel.network.NetworkRestrictionMonitor
import com.fenlavel.review.ReviewPromptController
import com.fenlavel.typing.IncomingTypingNotification
import composerevents.ComposerEventHandler
import composerinput.ComposerInput
import connectivity.NetworkState
import inboxpaging.InboxPager
import inboxpreview.HubPager
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.u0_2
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import previewactions.InboxPreviewActions
import rules.TextRangesKt
import app.media.util.childScope
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class HubViewModel(
    private val context: Context,
    private val inboxStateUpdater: InboxStateUpdater,
    private val hubPager: HubPager,
    private val inboxActionRepository: InboxActionRepository,
    private val dataStore: BooperDataStore,
    manager: UserManager,
    private val receiptSender: ReceiptSender,
    private val chatPreviewRepository: ChatPreviewRepository,
    private val bridgeAccountStateRepository: BridgeAccountStateRepository,
    private val bridgeAccountStateDao: BridgeAccountDao,
    private val roomKeyLookup: RoomKeyLookup,
    typingState: IncomingTypingNotification,
    val networkState: NetworkState,
    private val roomDao: RoomDao2,
    private val messageDao: MessageDao,
    private val chatStore: ChatDao,
    private val inboxPager: InboxPager,
    private val composerFactory: ComposerStateHolderFactory,
    private val repository: ConversationRepository,
    val shareSheetStateHolder: ShareSheetStateHolder,
    processor: IncomingMessageProcessor,
    internal val controller: ReviewPromptController,
    mode: InboxMode,
    private val onDismissed: () -> Unit,
    private val onSelected: (RoomIdList) -> Unit,
    private val inboxRules: TextRangesKt,
    private val localBridgeDao: LocalBridgeDao,
    private val sdk: BooperSdk,
    bridgeSpaceRepository: BridgeSpaceRepository,
    private val analyticsTracker: Analytics,
) : ViewModel(), InboxPreviewActions, KoinComponent {

    companion object {
        /**
         * Matches a single or double quote that opens a word (after whitespace or at the start) or
         * closes one (before whitespace or at the end). In say "hi" both quotes match, while the
         * apostrophe in don't does not.
         */
        private val QUOTE_REGEX = Regex("(?<=\\s|^)['\"]|['\"](?=\\s|$)")

        /**
         * Reads the comma-separated id format that pin and onDragMoved write. For example "3,7,12"
         * gives [3, 7, 12], while null or a blank string gives an empty list. Any entry that is
         * not an integer makes toInt throw NumberFormatException.
         */
        fun parsePinnedChatIds(value: String?): List<Int> {
            val trimmed = value?.takeIf { !it.isBlank() } ?: return emptyList()
            return trimmed.split(",").map { it.toInt() }
        }
    }

    /**
     * One entry in the bridge strip, which is either a bridge space, a cloud network or a local
     * bridge login. orderedBridgeAndBridgeSpacesItems builds the list of these entries.
     */
    sealed class BridgeListItem {
        /**
         * Resolved once per item on first access. The network-order sort in
         * orderedBridgeAndBridgeSpacesItems reads its networkId.
         */
        val bridge: Bridge by lazy(BridgeOfItem(this, 2))

        data class BridgeSpaceItem(val info: InboxItem) : BridgeListItem()

        data class CloudBridgeItem(val info: ChatNetworkItem) : BridgeListItem() {
            // Hashes by the bridge only, while equality compares the whole item.
            override fun hashCode(): Int = info.network.hashCode()
        }

        data class LocalBridgeItem(val info: BridgeRecord) : BridgeListItem()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block logs before
     * any of the flows below are built.
     */
    init {
        AppLog.tag("ColdStartDBG")
        AppLog.d("HubViewModel creation with mode $mode")
    }

    /**
     * Injected through Koin on first access. The second init block is where it is first read.
     */
    private val auxiliarySearchViewModel: InboxAuxiliarySearchViewModel by inject(parameters = e_2(this, 4))
    private val networkRestrictionMonitor: NetworkRestrictionMonitor by inject()

    var composerStateHolder: MessageComposerStateHolder? = null

    /**
     * IO-dispatched scope built from viewModelScope. The pinned-order state, inboxUISettings, the
     * pinned collector and dismissBridgeError run in it.
     */
    private val hubDbScope: CoroutineScope = viewModelScope.childScope(CoroutineScopes.io, "hubDbScope")

    private val _inboxMode = MutableStateFlow(mode)
    /**
     * Both paging flows start as an empty PagingData.
     */
    private val primaryPagingData = MutableStateFlow(PagingData.from(emptyList<Any>()))
    val primaryPaging = primaryPagingData.asStateFlow()
    private val secondaryPagingData = MutableStateFlow(PagingData.from(emptyList<Any>()))
    val secondaryPaging = secondaryPagingData.asStateFlow()
    val inboxMode: StateFlow<InboxMode> = _inboxMode.asStateFlow()
    /**
     * Starts with empty lists and the construction mode. pinnedChats is filled by the collector in
     * the second init block and overwritten at once by onDragMoved.
     */
    private val _hubViewState = MutableStateFlow(InboxPreviewsState(persistentListOf(), persistentListOf(), _inboxMode.value))
    val hubViewState: StateFlow<InboxPreviewsState> = _hubViewState.asStateFlow()
    /**
     * Copied into the Filter and TextSearch modes, and set back to true by clearInboxMode.
     */
    private val showPinned = MutableStateFlow(true)
    /**
     * True at start only when the view model is created in Search mode.
     */
    private val _searchActive = MutableStateFlow(mode == InboxMode.Search)
    val searchActive: StateFlow<Boolean> = _searchActive.asStateFlow()
    /**
     * Snapshot of the construction mode: whether pinning is supported, whether it is a bridge
     * inbox, the query for Query modes and the selected filter type.
     */
    private val searchFilterState = MutableStateFlow(
        inboxMode.value.let { current ->
            SearchFilterState(
                current.isPinnedSupported(),
                current is InboxMode.BridgeInbox,
                (current as? InboxMode.Query)?.query,
                current.selectedFilterType()
            )
        }
    )
    private val searchFocused = MutableStateFlow(false)
    private val pendingOverlay = MutableStateFlow<Any?>(null)
    private val _conversationSelection = MutableStateFlow<ConversationSelection?>(null)
    val conversationSelection: StateFlow<ConversationSelection?> = _conversationSelection.asStateFlow()
    private val activeScope = AtomicReference<CoroutineScope?>(null)
    /**
     * Written only by syncStateObserver. An empty string means no sync message should show.
     */
    val syncStatusText = MutableStateFlow("")
    private val _banner = MutableStateFlow<Any?>(null)
    val banner: StateFlow<Any?> = _banner.asStateFlow()

    // Pinned chat order as stored in the data store.
    val pinnedChatIds: StateFlow<List<Int>> =
        PreferenceValueFlow(dataStore.appDataStore(dataStore.application).data, 0)
            .map { parsePinnedChatIds(it) }
            .stateIn(hubDbScope, SharingStarted.Eagerly, parsePinnedChatIds(dataStore.pinnedChatOrder()))

    /**
     * resetDialogState returns this to Idle.
     */
    val bridgeConnectionState = MutableStateFlow<BridgeConnectionState>(BridgeConnectionState.Idle)
    val typingStates = typingState.typingUsers

    /**
     * Re-emits on every mode change even though the mode value itself is ignored. The four
     * settings are read from the UI settings data store.
     */
    val inboxUISettings: StateFlow<InboxUISettings> = combine(
        PreferenceFlagFlow(dataStore.uiSettingsDataStore(dataStore.application).data, 1),
        PreferenceEntryFlow(dataStore.uiSettingsDataStore(dataStore.application).data, 0),
        InboxSettingFlow(dataStore.uiSettingsDataStore(dataStore.application).data, 2),
        a_2(dataStore.uiSettingsDataStore(dataStore.application).data, 1),
        _inboxMode
    ) { first, second, startSwipe, endSwipe, _ ->
        InboxUISettings(first, second, startSwipe, endSwipe)
    }.stateIn(
        hubDbScope,
        SharingStarted.Eagerly,
        runBlocking {
            // runBlocking blocks the constructing thread until these flags are read, so the first
            // emission already has real flag values.
            val primary = dataStore.readInboxFlag()
            // The second flag is read only when the first is true, because && short-circuits. Both
            // swipe preferences stay DISABLED until the combined flow emits.
            val both = primary && dataStore.readInboxSubFlag()
            InboxUISettings(
                both,
                primary,
                BooperDataStore.SwipePreference.DISABLED,
                BooperDataStore.SwipePreference.DISABLED
            )
        }
    )

    /**
     * Instant.MAX means no sync has started. Duration.between(Instant.MAX, now) is negative, so
     * the two-second checks below stay false.
     */
    private var syncStartedAt: Instant = Instant.MAX

    // Shows a sync progress message once a sync has been running for more than two seconds.
    private val syncStateObserver: Job = processor.syncState.onEach { state ->
        when (state) {
            is SyncState.Idle -> {
                // Idle clears both the clock and any message shown.
                syncStartedAt = Instant.MAX
                syncStatusText.value = ""
            }
            is SyncState.Started -> {
                // Each Started restarts the two-second grace period.
                syncStartedAt = Instant.now()
                syncStatusText.value = ""
            }
            is SyncState.InProgress -> {
                // For example, a sync started at 10:00:00 and reported at 10:00:03 gives 3 > 2 and
                // shows the current/total text. A report at 10:00:02 gives 2, so nothing is shown.
                if (Duration.between(syncStartedAt, Instant.now()).toSeconds() > 2L) {
                    syncStatusText.value = context.getString(2131886757, state.current, state.total)
                }
            }
            is SyncState.Pending -> {
                if (Duration.between(syncStartedAt, Instant.now()).toSeconds() > 2L) {
                    syncStatusText.value = context.getString(2131886756)
                }
            }
        }
    }.launchIn(viewModelScope)

    val overlayVisible = MutableStateFlow(false)
    val shouldDisplayNotificationTurnOff: Flow<Boolean> = dataStore.shouldDisplayNotificationTurnOff
    /**
     * The rate popover shows only while the controller wants a review prompt and the preference is
     * also true.
     */
    val shouldShowRateBeeperPopover: Flow<Boolean> = combine(
        controller.shouldPromptForReview,
        prefFlow(ReviewPrefKeys.RATE_BEEPER_POPOVER, dataStore)
    ) { prompt, enabled -> prompt && enabled }
    /**
     * Shows only while the network is restricted and the user has not dismissed it.
     * onDismissDisableDataRestriction sets that preference to false.
     */
    val shouldShowNetworkRestrictedPopover: Flow<Boolean> = combine(
        networkRestrictionMonitor.isRestricted,
        prefFlow(PrefKeys.NETWORK_RESTRICTED, dataStore)
    ) { restricted, show -> restricted && show }
    private val cloudBridges = MutableStateFlow<ImmutableList<ChatNetworkItem>>(persistentListOf())

    /**
     * Builds spaces, then local bridges, then cloud bridges, with the default bridge always last.
     * When rules give a network order, the list is re-sorted by it. sortedBy is stable, and
     * indexOf returns -1 for unlisted networks, so order [whatsapp, telegram] turns [telegram
     * space, unlisted local, whatsapp cloud] into unlisted, whatsapp, telegram.
     */
    val orderedBridgeAndBridgeSpacesItems: StateFlow<ImmutableList<BridgeListItem>> = combine(
        inboxRules.observeRules(),
        cloudBridges,
        localBridgeDao.getAll(),
        BridgeSpaceFlow(bridgeSpaceRepository.dao.observeAll(), 1)
    ) { rules, bridges, localBridges, spaces ->
        val trailingItems: List<BridgeListItem> =
            listOf(BridgeListItem.CloudBridgeItem(ChatNetworkItem(network = DefaultBridge)))
        // Slack and the default bridge are filtered out here. The default bridge is added back
        // exactly once through trailingItems.
        val cloudItems = bridges
            .filter { it.network.networkId != "slack" && it.network != DefaultBridge }
            .map { BridgeListItem.CloudBridgeItem(it) }
            .sortedBy { it.info.network.networkId } + trailingItems
        // Keeps only local logins of the current session user that are in SETUP or ERROR state and
        // whose type does not start with slack.
        val localItems = localBridges
            .filter {
                // The session user id is read again for each local bridge on every emission.
                val userId = sdk.session().value.userId
                it.userId == userId && setOf("SETUP", "ERROR").contains(it.state) && !it.bridgeType.startsWith("slack")
            }
            .map { BridgeListItem.LocalBridgeItem(it) }
            .sortedBy { it.info.bridgeType } + cloudItems
        // Spaces with a null space are dropped.
        val spaceItems = spaces
            .filter { it.space != null }
            .map { BridgeListItem.BridgeSpaceItem(it) }
            .sortedBy { it.info.bridgeType } + localItems
        val order = rules?.networkOrder?.order
        val items = (if (order != null) spaceItems.sortedBy { order.indexOf(it.bridge.networkId) } else spaceItems)
            .toImmutableList()
        // These keys are built only for the debug log below and do not affect the returned list.
        val keys = items.map { item ->
            when (item) {
                is BridgeListItem.BridgeSpaceItem -> {
                    // A missing loginId gives an empty suffix. For example, telegram with login a
                    // and room r1 gives "telegram_a.r1", and with no login it gives "telegram.r1".
                    val loginSuffix = item.info.loginId?.let { "_$it" } ?: ""
                    "${item.info.bridgeType}$loginSuffix.${item.info.roomId}"
                }
                is BridgeListItem.CloudBridgeItem -> item.info.network.networkId
                is BridgeListItem.LocalBridgeItem -> "${item.info.bridgeType}_${item.info.loginId}"
            }
        }
        AppLog.d("orderedBridgeAndBridgeSpacesItems: $keys (using order: $order)")
        items
    }.stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    /**
     * Runs after every property above is initialized, so the lazily injected search view model and
     * hubViewState are ready here.
     */
    init {
        AppLog.tag("ColdStartDBG")
        AppLog.d("HubViewModel created")
        // The share sheet holder gets the query only while in ShareSheet mode and null in every
        // other mode.
        shareSheetStateHolder.launchIn(
            viewModelScope,
            inboxMode.map { (it as? InboxMode.ShareSheet)?.query },
            auxiliarySearchViewModel.contactSearchStateHolder,
            hubViewState
        )
        // Re-sorts whenever either the pinned previews or the stored id order change. Only
        // pinnedChats is replaced, so the other state fields are kept.
        hubDbScope.launch(CoroutineScopes.io) {
            combine(hubPager.pinnedPreviews(mode), pinnedChatIds) { pinned, order -> sort(pinned, order) }
                .collect { sorted -> _hubViewState.update { it.copy(pinnedChats = sorted.toPersistentList()) } }
        }
    }

    /**
     * Starts Idle. It is declared after the init blocks, so it is initialized only after they have
     * run.
     */
    private val _cloudStatus = MutableStateFlow<CloudStatus>(CloudStatus.Idle)
    val cloudStatus: StateFlow<CloudStatus> = _cloudStatus.asStateFlow()

    // Orders pinned chats by the given chat ids, falling back to the stored room order when none are given.
    private suspend fun sort(pinned: List<InboxPreview>, order: List<Int?>): List<InboxPreview> {
        // Previews are moved from remaining into sorted, so each preview is placed at most once.
        val sorted = ArrayList<InboxPreview>()
        val remaining = pinned.toMutableList()
        // An empty id order falls back to the stored comma-separated room ids, each mapped to its
        // room's related chat id. A missing room maps to null.
        val chatOrder: List<Int?> = if (order.isNotEmpty()) {
            order
        } else {
            // Reads the current value once rather than observing it.
            val roomOrder = PreferenceEntryFlow(dataStore.appDataStore(dataStore.application).data, 1).first()
            roomOrder?.takeIf { !it.isBlank() }?.split(",")?.map { roomId -> roomDao.getRoomEntity(roomId)?.relatedChatId }
                ?: emptyList()
        }
        for (chatId in chatOrder) {
            // A null id never matches. A duplicate id finds nothing the second time, because its
            // preview was already removed, so both cases only log a warning.
            val index = remaining.indexOfFirst { chatId != null && it.chatId == chatId }
            if (index >= 0) {
                sorted.add(remaining.removeAt(index))
            } else {
                AppLog.w("Sorted Pinned Chats: Couldn't find $chatId on the pinned chats to reorder")
            }
        }
        // Previews that the order does not name keep their relative order at the end. For example,
        // pinned [A(1), B(2), C(3)] with order [3, 1] gives [C, A, B].
        sorted.addAll(remaining)
        AppLog.d("Sorted Pinned Chats: size: ${sorted.size}")
        return sorted
    }

    /**
     * Only a non-null, non-blank roomId is handled. Otherwise the method just logs an error.
     */
    fun handleInvite(preview: InboxPreview, accepted: Boolean) {
        val roomId = preview.roomId
        if (roomId != null && !roomId.isBlank()) {
            AppLog.tag("HubViewModel")
            AppLog.d("handleInvite roomId=$roomId acceptInvite=$accepted")
            val workManager = WorkManager.getInstance(context)
            // Runs expedited where quota allows and as normal work otherwise, and only with a
            // connected network. WorkManager raises backoff delays below its minimum up to that
            // minimum. Plain enqueue is used, so repeated calls queue separate requests.
            val work = OneTimeWorkRequest.Builder(HandleInviteWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("roomId" to roomId, "accept" to accepted))
                .build()
            AppLog.tag("HandleInvite")
            AppLog.d("Created JoinRoomWorker with id '${work.id}' for roomId '$roomId'")
            // The room id and the accept choice go to the worker as input data under the keys
            // "roomId" and "accept".
            workManager.enqueue(listOf(work))
            return
        }
        AppLog.e("handleInvite missing roomId: $preview")
    }

    /**
     * Muting goes through the repository, while unmute below writes the pending action row itself.
     */
    override fun mute(inboxPreview: InboxPreview) {
        viewModelScope.launch(CoroutineScopes.io) {
            inboxActionRepository.queueMute(inboxPreview.chatId)
        }
    }

    /**
     * Records a pending unmute stamped with the current time.
     */
    override fun unmute(inboxPreview: InboxPreview) {
        viewModelScope.launch(CoroutineScopes.io) {
            inboxActionRepository.inboxActionDao.upsertMuteAction(
                MuteInboxActionEntity(
                    chatPreviewId = inboxPreview.chatId,
                    state = InboxActionState.PENDING,
                    updatedAt = System.currentTimeMillis(),
                    isMuted = false
                )
            )
        }
    }

    /**
     * Returns at once, before the coroutine runs. A list of 8 pinned chats accepts one more, and a
     * list of 9 refuses, so the return value tells the caller whether the pin was accepted.
     */
    fun pin(inboxPreview: InboxPreview): Boolean {
        return if (hubViewState.value.pinnedChats.size < 9) {
            viewModelScope.launch(CoroutineScopes.io) {
                inboxActionRepository.setPinned(inboxPreview.chatId)
                // The order string is taken from hubViewState when the coroutine runs and uses the
                // comma format that parsePinnedChatIds reads.
                val chatIdsStr = hubViewState.value.pinnedChats.map { it.chatId }.toMutableList().joinToString(",")
                dataStore.setPinnedChatOrder(chatIdsStr)
                // Every pin-order action in this class uses the chatPreviewId Int.MAX_VALUE, with
                // the full order string as its payload.
                inboxActionRepository.inboxActionDao.upsertPinOrderAction(
                    PinOrderInboxActionEntity(
                        chatPreviewId = Int.MAX_VALUE,
                        state = InboxActionState.PENDING,
                        updatedAt = System.currentTimeMillis(),
                        pinOrder = chatIdsStr
                    )
                )
            }
            true
        } else {
            false
        }
    }

    fun unpin(inboxPreview: InboxPreview) {
        viewModelScope.launch(CoroutineScopes.io) {
            // Read before the upsert, so it reflects the list while the chat was still pinned.
            val wasSingle = hubViewState.value.pinnedChats.size == 1
            inboxActionRepository.inboxActionDao.upsertPinAction(
                PinInboxActionEntity(
                    chatPreviewId = inboxPreview.chatId,
                    state = InboxActionState.PENDING,
                    updatedAt = System.currentTimeMillis(),
                    isPinned = false
                )
            )
            // Unpinning the last pinned chat returns the inbox to Default(0).
            if (wasSingle) {
                _inboxMode.value = InboxMode.Default(0)
            }
        }
    }

    override fun removeLowPriority(inboxPreview: InboxPreview) {
        viewModelScope.launch(CoroutineScopes.io) {
            inboxActionRepository.removeLowPriority(inboxPreview.chatId)
        }
    }

    override fun setLowPriority(inboxPreview: InboxPreview) {
        viewModelScope.launch(CoroutineScopes.io) {
            inboxActionRepository.setLowPriority(inboxPreview.chatId)
        }
    }

    override fun markPreviewRead(inboxPreview: InboxPreview) {
        markRead(inboxPreview.chatId)
    }

    override fun markPreviewUnread(inboxPreview: InboxPreview) {
        markUnread(inboxPreview.chatId)
    }

    override fun archive(chatIds: List<Int>) {
        viewModelScope.launch(CoroutineScopes.io) {
            inboxActionRepository.archive(chatIds)
        }
    }

    /**
     * Receipts take the chat id as a string, here and in markUnread.
     */
    fun markRead(chatId: Int) {
        viewModelScope.launch(CoroutineScopes.io) {
            receiptSender.markRead(chatId.toString())
        }
    }

    fun markUnread(chatId: Int) {
        viewModelScope.launch(CoroutineScopes.io) {
            receiptSender.markUnread(chatId.toString())
        }
    }

    fun acknowledgeNotificationsPopover() {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.acknowledgeNotificationsPopover()
        }
    }

    fun getSyncStatus() = bridgeAccountStateRepository.states

    /**
     * The PinnedReorder check below must come before the mode reset at the end, or it could never
     * match.
     */
    fun clearInboxMode() {
        setSearchActive(false)
        if (_inboxMode.value is InboxMode.PinnedReorder) {
            viewModelScope.launch(CoroutineScopes.io) {
                // The stored pin order is read once. A null order queues no action.
                val order = PreferenceValueFlow(dataStore.appDataStore(dataStore.application).data, 0).first()
                if (order != null) {
                    inboxActionRepository.inboxActionDao.upsertPinOrderAction(
                        PinOrderInboxActionEntity(
                            chatPreviewId = Int.MAX_VALUE,
                            state = InboxActionState.PENDING,
                            updatedAt = System.currentTimeMillis(),
                            pinOrder = order
                        )
                    )
                }
            }
        }
        // The mode reset and showPinned take effect at once, without waiting for the pin-order
        // write.
        _inboxMode.value = InboxMode.Default(0)
        showPinned.value = true
    }

    /**
     * The tab index of the share sheet mode is kept, and every other mode is left unchanged.
     */
    fun clearShareSheet() {
        _inboxMode.update { mode ->
            if (mode is InboxMode.ShareSheet) {
                AppLog.tag("InboxShareSheet")
                AppLog.d("Clear share sheet")
                InboxMode.Default(mode.index)
            } else {
                mode
            }
        }
        // The composer is released and dropped even when the mode was not ShareSheet.
        composerStateHolder?.release()
        composerStateHolder = null
    }

    fun resetDialogState() {
        bridgeConnectionState.value = BridgeConnectionState.Idle
    }

    fun delete(chatId: Int) {
        viewModelScope.launch(CoroutineScopes.io) {
            // Leaves any special mode from the IO coroutine before deleting.
            clearInboxMode()
            inboxActionRepository.delete(chatId)
        }
    }

    fun dismissBridgeError(state: BridgeEntity) {
        hubDbScope.launch(CoroutineScopes.io) {
            bridgeAccountStateDao.markUserDismissed(state.bridgeId, state.loginId)
        }
    }

    fun dismissPrefDatastoreCorruptionWarning() {
        viewModelScope.launch {
            dataStore.dismissPrefDatastoreCorruptionWarning()
        }
    }

    /**
     * The analytics event records the filter name and the bridge network id, which is null when no
     * bridge is given. The new Filter mode carries the current showPinned.
     */
    fun applyFilter(
        type: InboxMode.Filter.FilterType,
        bridge: Bridge? = null,
        query: String = ""
    ) {
        analyticsTracker.track("tap_filter_chip", "filter" to type.name, "network" to bridge?.networkId)
        _inboxMode.value = InboxMode.Filter(type, bridge, query, showPinned.value)
    }

    fun updateSearchQuery(
        query: String,
        saveCurrent: Boolean = false,
        isRestoring: Boolean = false,
        force: Boolean = false
    ) {
        // Only Searchable modes keep a saved query. saveCurrent stores the current non-blank
        // query, a normal update carries the previous saved query forward, and a restoring update
        // clears it.
        _inboxMode.update { mode ->
            val searchable = mode as? InboxMode.Searchable
            val savedQuery = if (searchable != null) {
                when {
                    saveCurrent -> searchable.query.takeIf { !it.isBlank() }
                    !isRestoring -> searchable.savedQuery
                    else -> null
                }
            } else {
                null
            }
            // Unless forced, a blank query that arrives while a non-blank query is being restored
            // is ignored, and the mode stays as it is.
            if (!force) {
                val restoring = mode as? InboxMode.Searchable
                if (restoring != null && restoring.isRestoringQuery && query.isBlank() && !restoring.query.isBlank()) {
                    AppLog.tag("InboxSearchFocus")
                    AppLog.w("Ignore cleared search while restoring previous query")
                    return@update mode
                }
            }
            // Filter and BridgeInbox keep their settings and take the new query. ShareSheet is
            // marked as restoring only when restoring with a changed query. Every other mode
            // becomes TextSearch with the current showPinned.
            when (mode) {
                is InboxMode.Filter -> mode.copy(query = query)
                is InboxMode.BridgeInbox -> InboxMode.BridgeInbox(mode.bridge, query, mode.showPinned)
                is InboxMode.ShareSheet -> InboxMode.ShareSheet(query, isRestoring && mode.query != query, savedQuery)
                else -> InboxMode.TextSearch(query, showPinned.value)
            }
        }
    }

    /**
     * Search is turned off and the share targets are cleared first, even when media is null.
     */
    fun enterShareSheet(media: MediaShareData?) {
        _searchActive.value = false
        shareSheetStateHolder.selectedTargets.value = persistentListOf()
        // Null media leaves share mode through clearShareSheet.
        if (media == null) {
            clearShareSheet()
            return
        }
        AppLog.tag("InboxShareSheet")
        AppLog.d("Enter share sheet with media ${media.uris}, ${media.text}")
        // A new composer is built each time media is given, and sendMessage then sends through it.
        _inboxMode.value = InboxMode.ShareSheet(0)
        composerStateHolder = composerFactory.create(
            viewModelScope,
            null,
            emptyList(),
            ComposerInput(),
            ConversationUiOptions(131071, false, false),
            media,
            ComposerEventHandler(9),
            ShareSheetComposerListener(this, 0)
        )
    }

    /**
     * Runs on the IO dispatcher and returns false when the room or its related chat cannot be
     * found.
     */
    suspend fun merge(chatId: Int, roomId: String): Boolean {
        return withContext(CoroutineScopes.io) {
            val room = roomDao.getRoomEntity(roomId)
            val chatIdToDelete = room?.relatedChatId
            if (room == null || chatIdToDelete == null) {
                AppLog.e("Couldn't find room to merge ($roomId, chatIdToDelete: $chatIdToDelete)")
                return@withContext false
            }
            // The collection returned for the chat being merged away is treated as its room ids.
            // With one room or none, that chat is deleted and chatId with the room id is passed to
            // updateRoomVersion. For example, room r1 in chat 7 merged into chat 3 deletes chat 7
            // and returns true.
            val roomIds = roomDao.getRoomCountForLevel(chatIdToDelete)
            if (roomIds.size <= 1) {
                chatStore.deleteById(chatIdToDelete)
                roomDao.updateRoomVersion(chatId, room.roomId)
                return@withContext true
            }
            // With several rooms, each room that is found gets the same deleteById and
            // updateRoomVersion call with the target chatId.
            for (id in roomIds) {
                val chatInfo = roomDao.getRoomEntity(id)
                if (chatInfo != null) {
                    chatStore.deleteById(chatIdToDelete)
                    roomDao.updateRoomVersion(chatId, chatInfo.roomId)
                }
            }
            true
        }
    }

    fun onAppStoreReviewRendered() {
        viewModelScope.launch {
            // The review prompt calls here and in the dismiss method both use the key
            // "inboxPopover".
            controller.onPromptRendered("inboxPopover")
        }
    }

    fun onAppStoreReviewRequestDismiss() {
        AppLog.tag("AppStoreReviewPrompt")
        AppLog.i("User dismissed appstore review request")
        viewModelScope.launch {
            controller.onPromptDismissed("inboxPopover")
        }
    }

    fun onDismissDisableDataRestriction() {
        viewModelScope.launch {
            dataStore.set(PrefKeys.NETWORK_RESTRICTED, false)
        }
    }

    /**
     * Holds the latest pin-order write so the next drag can wait for it.
     */
    private var pinOrderWrite: Job? = null

    /**
     * The UI list changes at once, and persisting follows in the background. Indices outside the
     * list throw IndexOutOfBoundsException.
     */
    fun onDragMoved(fromIndex: Int, toIndex: Int) {
        val currentItems = hubViewState.value.pinnedChats.toMutableList()
        AppLog.d("DragDBG: currentItems: $currentItems")
        // For example, [A, B, C] moved from 0 to 2 becomes [B, C] after removeAt(0), then [B, C,
        // A] after add.
        currentItems.add(toIndex, currentItems.removeAt(fromIndex))
        _hubViewState.update { it.copy(pinnedChats = currentItems.toPersistentList()) }
        val previousWrite = pinOrderWrite
        pinOrderWrite = viewModelScope.launch(Dispatchers.IO) {
            // Each write waits for the one before it, so writes land in drag order and the last
            // drag's order is the one stored.
            previousWrite?.join()
            val chatIdsStr = currentItems.map { it.chatId }.joinToString(",")
            dataStore.setPinnedChatOrder(chatIdsStr)
            inboxActionRepository.inboxActionDao.upsertPinOrderAction(
                PinOrderInboxActionEntity(
                    chatPreviewId = Int.MAX_VALUE,
                    state = InboxActionState.PENDING,
                    updatedAt = System.currentTimeMillis(),
                    pinOrder = chatIdsStr
                )
            )
        }
    }

    fun setSearchActive(active: Boolean) {
        _searchActive.value = active
    }

    fun sendMessage(message: i_2) {
        // A local copy is taken so that clearShareSheet nulling the field cannot affect this send.
        val composerStateHolder = composerStateHolder
        if (composerStateHolder == null) {
            AppLog.e("Tried to send on null composer state holder")
            return
        }
        // Sending is refused with a long toast while media is still being transformed or an
        // attachment has failed.
        if (composerStateHolder.hasTransformingMedia()) {
            Toast.makeText(context, context.getString(R.string.inbox_composer_cant_send), Toast.LENGTH_LONG).show()
            AppLog.d("Send cancelled: has media being transformed")
            return
        }
        if (composerStateHolder.hasAttachmentError()) {
            Toast.makeText(context, context.getString(R.string.inbox_composer_send_error_toast), Toast.LENGTH_LONG).show()
            AppLog.d("Send cancelled: has attachment error")
            return
        }
        // The send runs on the IO dispatcher together with the extra context element u0_2.c.
        viewModelScope.launch(Dispatchers.IO + u0_2.c) {
            composerStateHolder.send(message)
        }
    }

    fun setConversationSelection(selection: ConversationSelection) {
        AppLog.tag("ConversationSelection")
        AppLog.d("Setting conversation selection to $selection")
        _conversationSelection.value = selection
    }

    fun unmerge(chatId: Int) {
        viewModelScope.launch(CoroutineScopes.io) {
            // The room ids currently grouped under chatId.
            val roomIds = roomDao.getRoomCountForLevel(chatId)
            val firstRoomId = roomIds.firstOrNull()
            // An empty room list does nothing. The first
            // room stays in chatId, and every other room moves to a newly inserted chat.
            for (roomId in roomIds.drop(1)) {
                AppLog.d("Unmerging $roomId from chat: $chatId")
                // Each moved room gets a newly upserted chat. A null id from the upsert skips that
                // room.
                val newChatId = chatStore.upsert(ChatEntity(roomId, 0, null))
                if (newChatId != null) {
                    roomDao.updateRoomVersion(newChatId.toInt(), roomId)
                    // Previews are refreshed for each moved room and then for the room that stays.
                    chatPreviewRepository.updateChatPreview(roomId, false)
                }
            }
            if (firstRoomId != null) {
                chatPreviewRepository.updateChatPreview(firstRoomId, false)
            }
        }
    }
}

/*
 * Drives the inbox chat list by turning the selected space and secondary filter into two lists: a
 * paged query for unpinned chats, and a separately loaded list of pinned chats that is re-sorted
 * by the stored pin order. buildQuery turns the space/filter pair into a category query. matches
 * then applies the pinned and DM/group constraints the query cannot carry, and sort orders the
 * pinned result. User actions arrive through onAction and become navigation, background repository
 * calls or WorkManager jobs. Selection mode is split between selectionState and two per-chat flag
 * maps, which only onAction and clearSelection change, always together. onCleared closes the
 * pinned reactive source and the velsaVio source.
 */
package com.fenlavel.inbox4.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.inbox.ChatRepository
import app.inbox.InboxPreview as ChatPreview
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.CoroutineScopes.backgroundDispatcher
import com.fenlavel.chat.booper.core.work.DeleteSpaceLabelWorker
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.inbox.usecase.HasUnreadMessageRequestsUseCase
import com.fenlavel.chat.booper.inbox.usecase.MarkMessageRequestsSeenUseCase
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox.removeLowPriority
import com.fenlavel.inbox.InboxPagingQueryDefinition
import com.fenlavel.inbox.pinnedOrderRoomIdsToChatIds
import com.fenlavel.inbox4.usecase.ChatBatchActionUseCase
import com.fenlavel.inbox4.usecase.DefaultInboxSpaceUseCase
import com.fenlavel.perf.withTransactionLogged
import com.fenlavel.typing.IncomingTypingNotification
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import androidx.paging.filter
import kotlinx.coroutines.flow.flowOf
import app.media.util.childScope
import app.velsavio.SpaceLabelDao
import app.json.Serializers
import kotlinx.serialization.encodeToString
import timber.log.Timber
import app.chatlist.ChatListRulesEntity
import app.chatlist.normalizeRule
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Inbox chat list: paged chats, pinned chats, selection mode and the actions posted from the list.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatListViewModel : ViewModel(), ChatListController, KoinComponent {
    private val userManager: UserManager by inject()

    private val inboxStore: ChatRepository by inject()
    /**
     * Kept as a Lazy, so the repository is resolved only when .value is first read, in
     * LeaveSpaceLabel or ToggleNetworkNotifications.
     */
    internal val chatPreviewRepository: Lazy<ChatPreviewRepository> = inject()
    private val inboxActionRepository: InboxActionRepository by inject()
    private val roomRepository: RoomRepository by inject()
    private val navigation: BeeperNavigation by inject()
    private val dataStore: BooperDataStore by inject()
    private val chatDao: ChatDao by inject()
    private val roomDao: RoomDao2 by inject()
    private val inboxState: InboxFilterStateHolder by inject()
    private val chatUseCase: DefaultInboxSpaceUseCase by inject()
    private val inboxQueryRepo: InboxQueryRepo by inject()
    private val chatRepo: ChatRepository by inject()
    private val spaceLabelRepository: ManageLabelStateHolder by inject()

    private val beeperSdk: BeeperSdk by inject()
    internal val context: Lazy<Context> = inject()
    private val database: BeeperRoomDatabase by inject()
    internal val syncRepository: Lazy<SpaceLabelDao> = inject()
    private val notificationRepository: NotificationsRepository by inject()
    private val typingState: IncomingTypingNotification by inject()
    private val pinnedOrderUseCase: ChatBatchActionUseCase by inject()
    /**
     * Koin passes viewModelScope as the factory parameter when this use case is created; its
     * unreadRequests flow feeds the requests-space marker in the first init block.
     */
    private val hasUnreadRequestsUseCase: HasUnreadMessageRequestsUseCase by inject { parametersOf(viewModelScope) }
    private val markRequestsSeenUseCase: MarkMessageRequestsSeenUseCase by inject()

    /**
     * Resolved eagerly with get from the binding named chatListVisibilityRules, and only its data
     * flow is kept; a null entity later maps to an empty rule map.
     */
    private val visibilityRulesSource =
        get<BeeperReactiveData<ChatListRulesEntity?>>(named("chatListVisibilityRules")).data

    /**
     * Written only by the paging pipeline in the first init block; it holds PagingData.empty until
     * the first query emits.
     */
    override val pagingData = MutableStateFlow(PagingData.empty<ChatPreview>())
    override val typingUsers = typingState.typingUsers

    /**
     * A default ChatSelectionState means selection is off and nothing is selected. Its third and
     * fourth arguments are the all-read and any-muted flags computed in ToggleChatSelection.
     */
    private val selectionState = MutableStateFlow(ChatSelectionState())
    override val selectionFlow: StateFlow<ChatSelectionState> = selectionState

    // Whether the pinned chats are being reordered; the inbox screen's back press leaves it.
    private val pinEditingState = MutableStateFlow(false)
    val pinEditingMode: StateFlow<Boolean> = pinEditingState

    // Per selected chat: whether it is unread, and whether it is muted
    private val chatPrimaryFlags = mutableMapOf<Int, Boolean>()
    /**
     * Both maps are keyed by chat id and hold exactly the ids in selectionState's selected set.
     * Every path that changes that set updates or clears them as well. That is what lets
     * ToggleChatSelection recompute the all-read and any-muted flags without the previews of
     * earlier selections.
     */
    private val chatSecondaryFlags = mutableMapOf<Int, Boolean>()

    /**
     * Set to true by RefreshStart and to false by RefreshEnd; nothing else writes it.
     */
    private val refreshingState = MutableStateFlow(false)
    override val refreshingFlow: StateFlow<Boolean> = refreshingState

    /**
     * Built on first access, which only LeaveSpaceLabel makes, by invoking chatUseCase with
     * viewModelScope. Its value carries a current and a fallback space.
     */
    private val spaceSelection by lazy {
        chatUseCase(viewModelScope)
    }

    /**
     * Injected under the name velsaVio with viewModelScope as its parameter; onCleared closes it.
     */
    private val velsaVioData by inject<BeeperReactiveData<Map<String, String>>>(named("velsaVio")) {
        parametersOf(viewModelScope)
    }

    /**
     * The single source of the selected space: the paging list, the pinned list and the
     * requests-seen marker all combine it with the secondary filter.
     */
    override val selectedSpace = inboxState.observePrimarySpace(viewModelScope)

    /**
     * These start eagerly with empty values, so collectors see empty data until the first
     * emission.
     */
    // The stored visibility rules as the menus read them: each rule key's rule as its JSON string.
    override val visibilityRules =
        visibilityRulesSource
            .map { rules -> rules?.data?.visibility.orEmpty().mapValues { it.value.asJsonString() } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * toMap turns each emitted map into a new read-only Map before it is held as state.
     */
    override val velsaVio =
        velsaVioData.data
            .map { it.toMap() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * The DAO's list collapses into a set, so duplicate rows count once. Until the DAO first
     * emits, the set is empty and every account looks enabled.
     */
    override val disabledNotificationAccounts =
        notificationRepository.dao
            .observeDisabledNotifications()
            .map { it.toSet() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    init {
        // flatMapLatest cancels the previous paging flow whenever the space/filter pair changes,
        // and distinctUntilChanged stops a repeated pair from restarting the query. The query is
        // built once per pair and wrapped in flowOf. Each page is then filtered with
        // matches(pinned = false), so pinned chats stay out of this list and DMs/Groups keep only
        // their kind of chat.
        combine(selectedSpace, inboxState.secondaryFilter) { space, filter -> space to filter }
            .distinctUntilChanged()
            .flatMapLatest { (space, filter) ->
                inboxStore
                    .mapToFilteredInboxPagingFlow(flowOf(buildQuery(space, filter, false)), MutableStateFlow(null), viewModelScope)
                    .map { page -> page.filter { it.matches(filter, pinned = false) } }
            }.onEach { pagingData.value = it }
            .launchIn(viewModelScope)

        // Marks message requests as seen while the requests space is open
        combine(
            selectedSpace.map { it is InboxSpace.BuiltinSpace.RequestsSpace }.distinctUntilChanged(),
            hasUnreadRequestsUseCase.unreadRequests,
        ) { isRequestsSpace, requests -> if (isRequestsSpace) requests else null }
            .filterNotNull()
            .onEach { markRequestsSeenUseCase.markRequestsSeen(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Holds the child scope of the current pinned source. getAndSet hands back the previous scope
     * in the same step that stores the new one, so exactly that scope gets cancelled.
     */
    private val pinnedScope = AtomicReference<CoroutineScope?>(null)
    /**
     * The current pinned reactive source. A space/filter change and onCleared swap it out and
     * close the old one.
     */
    private val pinnedData = AtomicReference<BeeperReactiveData<List<ChatPreview>>?>(null)

    /**
     * Both are assigned in the init block below. Kotlin runs initializers in textual order, so
     * nothing declared above that block may read them.
     */
    override val pinnedChats: StateFlow<ImmutableList<ChatPreview>>
    override val inboxUISettings: StateFlow<InboxUISettings>

    init {
        // The seed value is read from the store synchronously. sort therefore sees the saved order
        // from the first emission, because an empty order would send it to the legacy lookup. A
        // stored "3,7,1" becomes [3, 7, 1].
        val pinnedOrder =
            dataStore
                .pinnedChatsOrderFlow()
                .map { IdListParser.parseIds(it) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, IdListParser.parseIds(dataStore.pinnedChatsOrder()))

        // Every space/filter change gets a fresh scope and reactive source; the previous ones are torn down
        val unsortedPinnedChats =
            combine(selectedSpace, inboxState.secondaryFilter) { space, filter -> space to filter }
                .distinctUntilChanged()
                .mapLatest { (space, filter) ->
                    var pinnedRoomIds: Set<String> = emptySet()
                    var needsFullReload = true
                    // The loader below runs in this IO child of viewModelScope. Cancelling it
                    // stops only the pinned work for the old space/filter.
                    val scope = viewModelScope.childScope(Dispatchers.IO, "pinnedChatListScope")
                    pinnedScope.getAndSet(scope)?.cancel("Filters updated")
                    // The change predicate reloads on any InboxChange. Otherwise it reloads only
                    // when a room-scoped change names a room that the last load returned. Changes
                    // that are not room scoped yield a null room id, which is never in the set.
                    // pinnedRoomIds starts empty, so only an InboxChange can trigger a reload
                    // before the first load. The loader queries with pinned = true, keeps previews
                    // passing matches(pinned = true) and records their room ids for the predicate.
                    val reactiveData =
                        BeeperReactiveData<List<ChatPreview>>(
                            scope,
                            { changes: Set<Change2> ->
                                if (changes.any { it is InboxChange }) {
                                    needsFullReload = true
                                    true
                                } else {
                                    changes.any { (it as? Change2.RoomScoped)?.roomId in pinnedRoomIds }
                                }
                            },
                            loader = {
                            needsFullReload = false
                            val chats = buildQuery(space, filter, true).oneshotMapped(200).filter { it.matches(filter, pinned = true) }
                            pinnedRoomIds = chats.mapNotNull { it.roomId }.toSet()
                            chats
                        })
                    // The old source is closed only after the new one exists, so flatMapLatest
                    // always has a live source to switch to.
                    pinnedData.getAndSet(reactiveData)?.close()
                    reactiveData
                }.flatMapLatest { it.data }

        // Re-sorts whenever either the loaded pinned chats or the stored order emits, and starts
        // as an empty list.
        pinnedChats =
            combine(unsortedPinnedChats, pinnedOrder) { chats, order ->
                sort(chats, order).toImmutableList()
            }.stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

        // Network icons require pro mode; colorizing checks only the icon setting.
        inboxUISettings =
            combine(
                dataStore.proModeFlow(),
                dataStore.chatNetworkIconsInInboxFlow(),
                dataStore.colorizeNetworkIconsFlow(),
                dataStore.getSwipeLeftPreference(),
                dataStore.getSwipeRightPreference(),
            ) { proMode, networkIcons, colorize, swipeLeft, swipeRight ->
                InboxSettingsCombiner().invoke(proMode, networkIcons, colorize, swipeLeft, swipeRight)
            }.stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                runBlocking {
                    // runBlocking makes construction wait for these three settings reads. Both
                    // swipe directions start as DISABLED until the combined flow emits the stored
                    // preferences.
                    InboxSettingsCombiner().invoke(
                        dataStore.isProMode(),
                        dataStore.areChatNetworkIconsInInbox(),
                        dataStore.areNetworkIconsColorized(),
                        BooperDataStore.SwipePreference.DISABLED,
                        BooperDataStore.SwipePreference.DISABLED,
                    )
                },
            )
    }

    /**
     * Maps one space/filter pair onto a ChatCategoryFilter. Archive, low-priority and requests
     * each turn on when either the space or the filter asks for them, and each flag is paired with
     * its negation, so exactly one of the two is set. Example: a Network space whose first
     * protocol starts with "discord", combined with the Unread filter, gives filterUnread,
     * filterNotArchived, filterNotLowPriority and excludeMessageRequests, and leaves
     * excludeNetworkSpaces false.
     */
    private fun buildQuery(
        space: InboxSpace,
        filter: InboxSecondaryFilter,
        pinned: Boolean?,
    ): InboxPagingQueryDefinition<Any> {
        val unreadOnly = filter == InboxSecondaryFilter.Unread
        val unansweredOnly = filter == InboxSecondaryFilter.Unanswered
        val draftsOnly = filter == InboxSecondaryFilter.Drafts
        val directChats =
            when (filter) {
                InboxSecondaryFilter.DMs -> true
                InboxSecondaryFilter.Groups -> false
                else -> null
            }
        // The Archive space and the Archive filter give the same query.
        val archived = space is InboxSpace.BuiltinSpace.BuiltinArchiveSpace || filter == InboxSecondaryFilter.Archive
        val lowPriority = space is InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace || filter == InboxSecondaryFilter.LowPriority
        val requests = space is InboxSpace.BuiltinSpace.RequestsSpace || filter == InboxSecondaryFilter.Requests
        // Only the first protocol is checked, case-sensitively because ignoreCase is false. Such a
        // network space keeps excludeNetworkSpaces false.
        val discord = space is InboxSpace.Network && space.protocols.firstOrNull()?.startsWith("discord", false) == true
        // Pinned and direct/group chats are not category filter fields: matches() applies them to
        // the loaded previews. A Matrix space's rooms are not narrowed by the filter.
        val category =
            ChatCategoryFilter(
                protocols = ((space as? InboxSpace.Network)?.protocols ?: (space as? InboxSpace.BridgeSpace)?.protocols ?: emptyList()).toImmutableList(),
                networkId = (space as? InboxSpace.Network)?.networkId ?: (space as? InboxSpace.BridgeSpace)?.networkId,
                bridgeId = (space as? InboxSpace.Network)?.bridgeId ?: (space as? InboxSpace.BridgeSpace)?.bridgeId,
                accountId = (space as? InboxSpace.Network)?.accountId ?: (space as? InboxSpace.BridgeSpace)?.accountId,
                labelId = (space as? InboxSpace.LabelV1)?.labelId ?: (space as? InboxSpace.SpaceLabel)?.spaceId,
                excludeNetworkSpaces = space is InboxSpace.Network && !discord,
                filterLowPriority = lowPriority,
                filterNotLowPriority = !lowPriority,
                filterArchived = archived,
                filterNotArchived = !archived,
                filterUnread = unreadOnly,
                filterHasDraft = draftsOnly,
                filterMessageSentByOther = unansweredOnly,
                filterForMainInbox = space is InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                filterMessageRequestsOnly = requests,
                excludeMessageRequests = !requests,
            )
        // The repository's query definition is cast to the Any element type that
        // mapToFilteredInboxPagingFlow receives here.
        @Suppress("UNCHECKED_CAST")
        return inboxQueryRepo.buildFilteredInbox(category, null) as InboxPagingQueryDefinition<Any>
    }

    /** The list's constraints the category filter cannot carry: pinned or not, and DMs or groups. */
    private fun ChatPreview.matches(filter: InboxSecondaryFilter, pinned: Boolean): Boolean =
        isPinned == pinned &&
            when (filter) {
                // Example: with the DMs filter, a pinned group chat fails when pinned = true. With
                // Unread or any filter other than DMs or Groups, only the pinned check counts.
                InboxSecondaryFilter.DMs -> isDirect
                InboxSecondaryFilter.Groups -> !isDirect
                else -> true
            }

    /**
     * Orders pinned chats by the stored pin order; chats missing from the order keep their place at the end.
     * An empty order falls back to the legacy stored order.
     */
    private suspend fun sort(
        chats: List<ChatPreview>,
        order: List<Int>,
    ): List<ChatPreview> {
        val sorted = ArrayList<ChatPreview>()
        val remaining = chats.toMutableList()
        val resolvedOrder =
            if (order.isEmpty()) {
                // This branch runs only when the stored order is empty. It suspends for the first
                // legacy value, treats a null or blank string as no order, and lets
                // pinnedOrderRoomIdsToChatIds map the comma-split entries through roomDao and
                // chatDao.
                val legacyOrder =
                    dataStore
                        .legacyPinnedOrderFlow()
                        .first()
                        ?.takeIf { !it.isBlank() }
                        ?.split(",")
                legacyOrder.pinnedOrderRoomIdsToChatIds(roomDao, chatDao)
            } else {
                order
            }
        // Example: chats with ids [5, 9, 2] and order [9, 4, 5]. Id 9 is moved out first, 4 is
        // logged as missing, and 5 is moved next. The leftover 2 is appended, giving [9, 5, 2].
        for (chatId in resolvedOrder) {
            // Every match is removed from remaining, so a second occurrence of the same id in the
            // order is not found and is logged as missing.
            val index = remaining.indexOfFirst { it.id == chatId }
            if (index >= 0) {
                sorted.add(remaining.removeAt(index))
            } else {
                Timber.w("Sorted Pinned Chats: Couldn't find " + chatId + " on the pinned chats to reorder")
            }
        }
        sorted.addAll(remaining)
        Timber.d("Sorted Pinned Chats: size: " + sorted.size)
        return sorted
    }

    @Suppress("NestedBlockDepth")
    fun handleInvite(
        preview: ChatPreview,
        shouldJoin: Boolean,
    ) {
        // A null or blank room id skips the work entirely and logs an error instead.
        preview.roomId
            ?.takeIf { !it.isBlank() }
            ?.let { roomId ->
                Timber.tag("Inbox4").d("handleInvite roomId=$roomId acceptInvite=$shouldJoin")
                // This WorkManager comes from Koin, while enqueueDeleteSpaceLabel gets its
                // instance from the context.
                get<WorkManager>()
                    .enqueue(
                        listOf(WorkRequests.InviteHandling.createHandleInviteRequest(roomId, shouldJoin)),
                    )
            } ?: run {
            Timber.e("handleInvite missing roomId: $preview")
        }
    }

    /**
     * Leaves selection mode and forgets the selected chats.
     */
    fun clearSelection() {
        // Resets the state to the default and empties both flag maps, so they keep matching the
        // now empty selected set.
        selectionState.value = ChatSelectionState()
        chatPrimaryFlags.clear()
        chatSecondaryFlags.clear()
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onAction(event: InboxAction) {
        when (event) {
            is InboxAction.ChatTap -> {
                // In selection mode, a tap is re-dispatched as a selection toggle instead of
                // opening the chat.
                if (selectionState.value.enabled) {
                    onAction(InboxAction.ToggleChatSelection(event.preview))
                } else {
                    Timber.tag("CVVMDBG").d("Clicked chat ${event.preview.id} (${event.preview.roomId})")
                    // The conversation destination takes the numeric chat id as a string.
                    navigation.navigateTo(ConversationDestination(chatId = event.preview.id.toString()), false)
                }
            }

            is InboxAction.SubscriptionsTap -> {
                navigation.navigateTo(SubscriptionsDestination, false)
            }

            is InboxAction.DeleteLabel -> {
                viewModelScope.launch(backgroundDispatcher) {
                    val success = spaceLabelRepository.deleteLabel(event.labelId)
                    if (success) {
                        // If the deleted label was selected, revert back to the Chats tab
                        inboxState.selectSpaceIf(InboxSpace.BuiltinSpace.BuiltinInboxSpace) {
                            (it as? InboxSpace.LabelV1)?.labelId == event.labelId
                        }
                    } else {
                        Timber.w("Failed to delete labelId=%s", event.labelId)
                    }
                }
            }

            is InboxAction.LeaveSpaceLabel -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // The label's chat ids are read before the label is marked pending deletion.
                    // They are written back with setChatPreviewsForLabel once the space has been
                    // switched.
                    val chatIds = chatPreviewRepository.value.getChatPreviewsForLabel(event.spaceId)
                    // The transaction yields 1 when the label row exists and its flags were
                    // updated, and 0 when there is no such label. On 0 nothing else runs.
                    val markedPending =
                        withTransactionLogged(database, "ChatListViewModel.leaveSpaceLabel") {
                            // Flag bit 2 marks the label as pending deletion (DeleteSpaceLabelWorker reads it).
                            syncRepository.value.getLabel(event.spaceId)?.let { label ->
                                syncRepository.value.updateLocalEchoFlags(label.localEchoFlags or 2L, event.spaceId)
                                1
                            } ?: 0
                        }
                    if (markedPending == 0) {
                        Timber.w("Failed to mark space label deletion pending for spaceId=%s", event.spaceId)
                        return@launch
                    }

                    // If the left space is selected, fall back to the previously selected space
                    val selection = spaceSelection.value
                    // fallbackSpace differs from the current space only when the current space is
                    // the label being left.
                    val fallbackSpace =
                        if ((selection.current as? InboxSpace.SpaceLabel)?.spaceId == event.spaceId) {
                            selection.fallback
                        } else {
                            selection.current
                        }
                    inboxState.selectSpaceIf(fallbackSpace) {
                        (it as? InboxSpace.SpaceLabel)?.spaceId == event.spaceId
                    }

                    chatPreviewRepository.value.setChatPreviewsForLabel(event.spaceId, chatIds)

                    // Notifying InboxChange also makes the pinned source's predicate return true,
                    // so the pinned chats reload.
                    ChangeDelegateRegistry.notifyAll(
                        setOf(InboxChange),
                    )

                    // Enqueued last, after the local state has already been updated.
                    enqueueDeleteSpaceLabel(event.spaceId)
                }
            }

            is InboxAction.SetLabelV1InboxVisibility -> {
                viewModelScope.launch(backgroundDispatcher) {
                    val result = spaceLabelRepository.setShowLabelInInbox(event.labelId, event.shouldShowInInbox)
                    // A null result is treated as failure; it is only logged.
                    if (result == null) {
                        Timber.w(
                            "Failed to update inbox visibility for labelId=%s shouldShowInInbox=%s",
                            event.labelId,
                            event.shouldShowInInbox,
                        )
                    }
                }
            }

            is InboxAction.SetSpaceLabelInboxVisibility -> {
                viewModelScope.launch(backgroundDispatcher) {
                    setSpaceLabelInboxVisibility(event)
                }
            }

            is InboxAction.SetSpaceLabelMuted -> {
                viewModelScope.launch(backgroundDispatcher) {
                    setSpaceLabelMuted(event)
                }
            }

            is InboxAction.SetNetworkInboxVisibility -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // The rule is normalized for its rule key and turned into a JSON string. It is
                    // then sent as a one-entry map encoded with the primary serializer. A false
                    // result is only logged, not retried.
                    val normalizedPlatformVisibility =
                        event.visibility.normalizeRule(event.ruleKey).asJsonString()
                    val result = beeperSdk.bulkUpdateChatListRules(Serializers.primarySerializer.encodeToString(mapOf(event.ruleKey to normalizedPlatformVisibility)))
                    if (!result) {
                        Timber.w(
                            "Failed to update inbox visibility for ruleKey=%s visibility=%s",
                            event.ruleKey,
                            event.visibility,
                        )
                    }
                }
            }

            is InboxAction.ToggleNetworkNotifications -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // Flips the stored state: an existing disabled row is deleted, otherwise one
                    // is saved. disabledNotificationAccounts picks up the change through the DAO's
                    // observer.
                    val disabled = notificationRepository.areNotificationsDisabledFor(event.bridgeKey, event.accountId)
                    if (disabled) {
                        notificationRepository.dao.deleteDisabledNotifications(event.bridgeKey, event.accountId)
                    } else {
                        notificationRepository.dao.saveDisabledNotification(DisabledNotificationsForAccount(event.bridgeKey, event.accountId))
                    }
                    // Refreshes the previews of every room belonging to the account.
                    chatPreviewRepository.value.refreshRoomPreviews(roomDao.getRoomIdsByAccount(event.accountId))
                }
            }

            is InboxAction.AcceptInvite -> {
                handleInvite(event.preview, shouldJoin = true)
            }

            is InboxAction.RejectInvite -> {
                handleInvite(event.preview, shouldJoin = false)
            }

            is Archive -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.archive(listOf(event.preview.id))
                }
            }

            is MoveToOther -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // MoveToOther and LowPriority make the same repository call.
                    inboxActionRepository.setLowPriority(event.preview.id)
                }
            }

            is MarkRead -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // Read state goes through RoomRepository with the chat id as a string, unlike
                    // the other actions, which pass the numeric id to the inbox action repository.
                    roomRepository.markAsRead(event.preview.id.toString())
                }
            }

            is MarkUnread -> {
                viewModelScope.launch(backgroundDispatcher) {
                    roomRepository.markAsUnread(event.preview.id.toString())
                }
            }

            is Mute -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.queueMute(event.preview.id)
                }
            }

            is Unmute -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.queueUnmute(event.preview.id)
                }
            }

            is LowPriority -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.setLowPriority(event.preview.id)
                }
            }

            is RemoveLowPriority -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.removeLowPriority(chatId = event.preview.id)
                }
            }

            is Pin -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.setPinned(event.preview.id)
                }
            }

            InboxAction.EnterSelectionMode -> {
                // Turns selection on with nothing selected, and empties the maps to match.
                selectionState.value = ChatSelectionState(enabled = true)
                chatPrimaryFlags.clear()
                chatSecondaryFlags.clear()
            }

            InboxAction.ExitSelectionMode -> {
                clearSelection()
            }

            is InboxAction.ToggleChatSelection -> {
                val currentSelection = selectionState.value
                // Toggling while selection is off starts selection with just this chat. Its
                // all-read flag is the opposite of its unread flag, and its any-muted flag is its
                // muted flag.
                if (!currentSelection.enabled) {
                    chatPrimaryFlags.clear()
                    chatSecondaryFlags.clear()
                    val preview = event.preview
                    chatPrimaryFlags[preview.id] = preview.isUnread
                    chatSecondaryFlags[preview.id] = preview.isMuted
                    selectionState.value =
                        ChatSelectionState(true, persistentSetOf(preview.id), !preview.isUnread, preview.isMuted)
                } else {
                    val preview = event.preview
                    val chatId = preview.id
                    val selectedIds = currentSelection.selectedChatIds
                    // Example: select A (unread, unmuted), giving allRead false and anyMuted
                    // false. Add B (read, muted), giving allRead false and anyMuted true. Remove
                    // A, giving allRead true and anyMuted true.
                    if (selectedIds.contains(chatId)) {
                        chatPrimaryFlags.remove(chatId)
                        chatSecondaryFlags.remove(chatId)
                    } else {
                        chatPrimaryFlags[chatId] = preview.isUnread
                        chatSecondaryFlags[chatId] = preview.isMuted
                    }
                    val updatedIds =
                        if (selectedIds.contains(chatId)) {
                            selectedIds.toMutableSet().apply { remove(chatId) }.toPersistentSet()
                        } else {
                            selectedIds.toMutableSet().apply { add(chatId) }.toPersistentSet()
                        }
                    // Deselecting the last chat leaves selection mode entirely instead of keeping
                    // an empty selection.
                    if (updatedIds.isEmpty()) {
                        clearSelection()
                    } else {
                        // The check is == false, so an id with no entry in the map would count as
                        // not read.
                        val allRead = updatedIds.all { chatPrimaryFlags[it] == false }
                        val anyMuted = updatedIds.any { chatSecondaryFlags[it] == true }
                        selectionState.value = ChatSelectionState(true, updatedIds, allRead, anyMuted)
                    }
                }
            }

            is InboxAction.ApplyBatchAction -> {
                val currentSelection = selectionState.value
                // Does nothing when selection is off or empty.
                if (currentSelection.enabled && currentSelection.selectedChatIds.isNotEmpty()) {
                    // The ids are captured before clearSelection. The launched job works on this
                    // snapshot while the selection clears at once, without waiting for the action.
                    val ids = currentSelection.selectedChatIds
                    viewModelScope.launch(backgroundDispatcher) {
                        pinnedOrderUseCase(ids, event.action)
                    }
                    clearSelection()
                }
            }

            is InboxAction.ReorderPinnedChat -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // The pinned order changes by list index through RoomRepository; pinnedChats
                    // re-sorts once the stored order flow emits.
                    roomRepository.reorderPinned(event.fromIndex, event.toIndex)
                }
            }

            is InboxAction.PinnedChatReorderDone -> {
                viewModelScope.launch(backgroundDispatcher) {
                    // Takes the first stored pin order string and queues it unchanged; a null
                    // order queues nothing.
                    val pinnedOrder = dataStore.pinnedChatsOrderFlow().first()
                    if (pinnedOrder != null) {
                        inboxActionRepository.queueTitleUpdate(pinnedOrder)
                    }
                }
            }

            is RefreshStart -> {
                refreshingState.value = true
            }

            is RefreshEnd -> {
                refreshingState.value = false
                // Every refresh end also runs the pin-order step of PinnedChatReorderDone.
                onAction(InboxAction.PinnedChatReorderDone)
            }

            is InboxAction.UnpinChat -> {
                viewModelScope.launch(backgroundDispatcher) {
                    inboxActionRepository.queuePin(event.chatId)
                }
            }

            // Only the pinEditingMode flag changes; pinned order updates come from
            // ReorderPinnedChat.
            InboxAction.EnterPinEditingMode -> pinEditingState.value = true

            InboxAction.ExitPinEditingMode -> pinEditingState.value = false

            // Reminders, unarchiving and the settings screen's opening are not the list's
            // actions: ignored here.
            else -> Unit
        }
    }

    /**
     * Each label gets a unique work name, and ExistingWorkPolicy.KEEP ignores a new request while
     * one for the same label is still pending. The job asks to run expedited and falls back to
     * ordinary work when the expedited quota is used up. It needs a connected network. The labelId
     * input tells the worker which label to act on. The per-label tag allows looking the job up by
     * label, and the initAt tag records the enqueue time in milliseconds.
     */
    private fun enqueueDeleteSpaceLabel(labelId: String) {
        val workManager = WorkManager.getInstance(context.value)
        val request =
            OneTimeWorkRequestBuilder<DeleteSpaceLabelWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("labelId" to labelId))
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).addTag("DeleteSpaceLabel")
                .addTag("DeleteSpaceLabel:$labelId")
                .addTag("initAt=" + System.currentTimeMillis())
                .build()
        Timber.tag("DeleteSpaceLabel").d(
            "Created DeleteSpaceLabelWorker with id '${request.id}' for label '$labelId'",
        )
        workManager.enqueueUniqueWork("DeleteSpaceLabel:$labelId", ExistingWorkPolicy.KEEP, request)
    }

    override fun onCleared() {
        super.onCleared()
        // Swapping in null means a later reader of pinnedData finds nothing left to close.
        pinnedData.getAndSet(null)?.close()
        velsaVioData.close()
    }

    object IdListParser {
        /**
         * A null or blank string gives an empty list; otherwise each comma-separated entry is
         * parsed as an Int.
         */
        fun parseIds(raw: String?): List<Int> = raw?.takeIf { !it.isBlank() }?.split(",")?.map { it.toInt() } ?: emptyList()
    }
}

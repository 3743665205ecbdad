/*
 * Backs a screen that merges several chat rooms into one union chat, either by creating a new
 * union or by editing the rooms and name of an existing one. UI events go through dispatch, which
 * updates the query, name, selection and mode state flows. Initialize picks between create mode,
 * which loads suggestions once, and edit mode, which loads the chat's current rooms in the
 * background while isInitialized is false. Search results are paged previews that the chat
 * repository writes into _searchPages and that are mapped to candidates. confirmMerge and
 * confirmSuggestedMerges save through the injected use case while isSaving is set, and report
 * analytics for success and failure.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.MergeChatAction
import com.fenlavel.analytics.MergeChatRoomStats
import com.fenlavel.analytics.MergeChatSource
import com.fenlavel.analytics.roomStats
import com.fenlavel.analytics.trackCreateFailed
import com.fenlavel.analytics.trackCreated
import com.fenlavel.analytics.trackEdited
import com.fenlavel.analytics.trackUpdateFailed
import com.fenlavel.analytics.trackFlowOpened
import com.fenlavel.analytics.trackEvent
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikSaveUseCase
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.extensions.BridgeNetworks
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.inbox.MergeChatSuggestionRepository
import com.fenlavel.inbox.MergeChatSuggestion as RoomMergeSuggestion
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.inbox.InboxPreview
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

/**
 * Koin's by inject() resolves each dependency on first use, but memberDao reads database during
 * construction, so the database is resolved when the view model is built.
 */
class MergeChatsViewModel : InboxViewModel3, ViewModel(), KoinComponent {

    private val chatRepository: ChatRepository by inject()
    private val suggestionRepository: MergeChatSuggestionRepository by inject()
    private val inboxController: MeltaVikSaveUseCase by inject()
    private val inboxQueryRepo: InboxQueryRepo by inject()
    private val featureFlags: FeatureFlagsRepository by inject()
    private val database: BeeperRoomDatabase by inject()
    private val chatDao: ChatDao by inject()
    private val roomDao: RoomDao2 by inject()
    private val analytics: Analytics by inject()

    private val memberDao: SenderDao = database.senderDao()

    private val _query = MutableStateFlow("")
    override val query: StateFlow<String> = _query.asStateFlow()

    private val _name = MutableStateFlow("")
    override val name: StateFlow<String> = _name.asStateFlow()

    private val _selectedChats = MutableStateFlow<ImmutableList<MergeChatCandidate>>(persistentListOf())
    override val selectedChats: StateFlow<ImmutableList<MergeChatCandidate>> = _selectedChats.asStateFlow()

    private val _suggestedMerges = MutableStateFlow<ImmutableList<MergeChatSuggestionUi>?>(null)
    override val suggestedMerges: StateFlow<ImmutableList<MergeChatSuggestionUi>?> = _suggestedMerges.asStateFlow()

    private val _mode = MutableStateFlow(MergeChatsMode.Create)
    override val mode: StateFlow<MergeChatsMode> = _mode.asStateFlow()

    /**
     * Set to false only while an edit load runs; confirmMerge and confirmSuggestedMerges return
     * early while it is false.
     */
    private val _isInitialized = MutableStateFlow(true)
    override val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    /**
     * While true, dispatch ignores query, name, toggle and suggestion events, and both confirm
     * methods return early, so only one save runs at a time.
     */
    private val _isSaving = MutableStateFlow(false)
    override val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    /**
     * Makes create-mode Initialize fetch suggestions only once, until reset or an edit Initialize
     * clears it.
     */
    private var suggestionsLoaded: Boolean = false
    /**
     * Null in create mode; confirmMerge edits this chat when it is set and creates a new one
     * otherwise.
     */
    private var editChatId: Int? = null
    /**
     * Kept so that a later edit Initialize can cancel an earlier load before it writes the name
     * and selection.
     */
    private var editLoadJob: Job? = null
    /**
     * Title at load time, or null when the title was computed; compared with the final name to
     * report a rename.
     */
    private var editOriginalName: String? = null
    /**
     * Ensures the suggestions-shown event is sent at most once until the next create Initialize or
     * reset.
     */
    private var suggestionsShown: Boolean = false

    // Room ids that already belonged to the edited chat when editing started
    private var selectedChatIds: Set<String> = emptySet()

    /**
     * Candidates without a room id are dropped. Eager sharing keeps the value current even when
     * nothing collects it.
     */
    override val selectedRoomIds: StateFlow<ImmutableSet<String>> = _selectedChats
        .map { candidates -> candidates.mapNotNull { it.preview.roomId }.toImmutableSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, persistentSetOf())

    /**
     * The rooms, most recently updated first. Rooms without a chat id are left out, and the value
     * is null until the first emission.
     */
    override val recentChats: StateFlow<ImmutableList<MergeChatCandidate>?> = roomDao
        .observeAllRooms()
        .mapLatest { rooms ->
            rooms.sortedByDescending { it.lastUpdateMs }
                .mapNotNull { room -> room.relatedChatId?.let { chatId -> toMergeChatCandidate(room, chatId) } }
                .toImmutableList()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The chat repository writes search pages into this flow, and clearSearch swaps it back to
     * empty.
     */
    private val _searchPages = MutableStateFlow(PagingData.empty<InboxPreview>())

    /**
     * Each preview runs through buildMergeCandidate, which does room and sender lookups for every
     * item as pages load.
     */
    override val searchResults: StateFlow<PagingData<MergeChatCandidate>> = _searchPages
        .map { pagingData -> pagingData.map { buildMergeCandidate(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PagingData.empty())

    /**
     * Holds the scope of the running search collection, handed to the repository as scopeRef so
     * clearSearch can cancel it; searchLaunchJob is the coroutine that starts that collection.
     */
    private val searchJob = AtomicReference<CoroutineScope?>(null)
    private var searchLaunchJob: Job? = null

    override fun dispatch(event: MergeChatSuggestionEvent) {
        when (event) {
            is MergeChatSuggestionEvent.Initialize -> {
                val chatId = event.editChatId
                if (chatId == null) {
                    // Leaving edit mode clears everything through reset; repeated create
                    // Initialize calls keep the query, name and selection.
                    if (_mode.value != MergeChatsMode.Create) reset()
                    _mode.value = MergeChatsMode.Create
                    _isInitialized.value = true
                    editChatId = null
                    selectedChatIds = emptySet()
                    editOriginalName = null
                    suggestionsShown = false
                    analytics.trackFlowOpened(MergeChatSource.SPACES_MODAL)
                    if (!suggestionsLoaded) {
                        suggestionsLoaded = true
                        _suggestedMerges.value = null
                        viewModelScope.launch(CoroutineScopes.io) { loadSuggestedMerges() }
                    }
                } else if (editChatId != chatId || _mode.value != MergeChatsMode.Edit) {
                    editChatId = chatId
                    _mode.value = MergeChatsMode.Edit
                    selectedChatIds = emptySet()
                    editOriginalName = null
                    suggestionsLoaded = false
                    // An empty list rather than null, so suggestions read as loaded and empty in
                    // edit mode.
                    _suggestedMerges.value = persistentListOf()
                    _isInitialized.value = false
                    _query.value = ""
                    clearSearch()
                    analytics.trackFlowOpened(MergeChatSource.INFO_PANEL)
                    editLoadJob?.cancel()
                    // isInitialized becomes true once loadEditState returns, including its early
                    // returns and logged failures; a cancelled load skips it, but the newer
                    // Initialize has already set it false.
                    editLoadJob = viewModelScope.launch(CoroutineScopes.io) {
                        loadEditState(chatId)
                        _isInitialized.value = true
                    }
                }
            }
            is MergeChatSuggestionEvent.UpdateQuery -> {
                if (_isSaving.value) return
                val query = event.query
                _query.value = query
                // The previous launch is cancelled first. A blank query such as "  " clears
                // results without starting a search.
                searchLaunchJob?.cancel()
                if (query.isBlank()) {
                    clearSearch()
                    return
                }
                searchLaunchJob = viewModelScope.launch(CoroutineScopes.io) {
                    // The repository collects into _searchPages within viewModelScope and
                    // publishes its collection scope through searchJob, which lets clearSearch
                    // stop it later.
                    chatRepository.collectFilteredInboxPagingFlow(
                        collectInto = _searchPages,
                        query = inboxQueryRepo.buildFilteredInbox(ChatCategoryFilter(), query),
                        scope = viewModelScope,
                        scopeRef = searchJob,
                        debugTag = query,
                    )
                }
            }
            is MergeChatSuggestionEvent.UpdateName -> {
                if (_isSaving.value) return
                _name.value = event.name
            }
            is MergeChatSuggestionEvent.ToggleRoom -> {
                if (_isSaving.value) return
                val candidate = event.candidate
                // Candidates without a room id cannot be selected.
                val roomId = candidate.preview.roomId ?: return
                val existing = _selectedChats.value
                // Toggling works by room id: if any entry has it, every such entry is removed,
                // otherwise the candidate is appended. Selecting A then B and toggling A leaves
                // [B].
                _selectedChats.value = if (existing.any { it.preview.roomId == roomId }) {
                    existing.filterNot { it.preview.roomId == roomId }.toImmutableList()
                } else {
                    (existing + candidate).toImmutableList()
                }
            }
            is MergeChatSuggestionEvent.SelectSuggestion -> {
                if (_isSaving.value) return
                val suggestion = event.suggestion
                analytics.trackEvent(
                    "Merge Chat Suggestion Selected",
                    MergeChatSource.SUGGESTIONS_LIST,
                    suggestion.analyticsStats,
                )
                // Replaces the whole selection with the suggestion's rooms instead of adding to
                // it.
                _selectedChats.value = suggestion.candidates
            }
            MergeChatSuggestionEvent.Reset -> reset()
        }
    }

    /**
     * getAndSet makes only one caller receive and cancel a given search scope.
     */
    fun clearSearch() {
        searchJob.getAndSet(null)?.cancel()
        _searchPages.value = PagingData.empty()
    }

    /**
     * Restores create-mode defaults. Clearing suggestionsLoaded makes the next create Initialize
     * fetch suggestions again.
     */
    fun reset() {
        editChatId = null
        _mode.value = MergeChatsMode.Create
        _isInitialized.value = true
        _isSaving.value = false
        _query.value = ""
        _name.value = ""
        _selectedChats.value = persistentListOf()
        suggestionsLoaded = false
        _suggestedMerges.value = null
        selectedChatIds = emptySet()
        editOriginalName = null
        suggestionsShown = false
        clearSearch()
    }

    /**
     * Fills the name and selection from the stored chat. It returns silently when the chat is
     * missing or its outgoing room is an echo room.
     */
    suspend fun loadEditState(chatId: Int) {
        try {
            val targetChat = chatDao.getChatById(chatId) ?: return
            val targetRoomId = targetChat.outgoingRoomId
            // Echo rooms of a union are never edited or offered
            if (targetRoomId.startsWith("!union-echo-")) return

            val targetRoom = roomDao.getRoomEntity(targetRoomId)
            // A computed title yields null, so the name field starts empty and the original name
            // counts as absent.
            val name = if (targetRoom?.isComputedTitle == true) null else targetRoom?.title
            editOriginalName = name
            _name.value = name.orEmpty()

            // The result is used as the list of room ids linked to the chat.
            val linkedRoomIds = roomDao.getRoomCountForLevel(chatId)
            // The chat's own outgoing room and echo rooms are excluded, duplicates removed, and
            // ids with no stored room dropped.
            val candidates = linkedRoomIds
                .filterNot { it == targetRoomId || it.startsWith("!union-echo-") }
                .distinct()
                .mapNotNull { loadMergeChatCandidate(chatId, it) }
                .toImmutableList()
            // Snapshot of the starting room ids, which trackEdited compares with the saved set to
            // report whether rooms changed.
            selectedChatIds = candidates.mapNotNull { it.preview.roomId }.toSet()
            _selectedChats.value = candidates
        } catch (c: CancellationException) {
            throw c
        } catch (e: Throwable) {
            Logger2.e(e, "Failed to load room union edit state for chatId=$chatId")
        }
    }

    /**
     * Returns the created or edited chat id, or null when a guard stops the save or the save
     * fails.
     */
    override suspend fun confirmMerge(): Int? {
        if (_isSaving.value || !_isInitialized.value) return null
        if (!featureFlags.mergeChatsFlow.value) {
            Logger2.v("Tried to save merged chat while merge-chats feature flag is disabled")
            return null
        }
        // Counted by distinct room id: two candidates for the same room count once, so that
        // selection is rejected as fewer than two rooms.
        val selectedRoomIds = _selectedChats.value.mapNotNull { candidate -> candidate.preview.roomId }.distinct()
        if (selectedRoomIds.size < 2) {
            Logger2.v("Tried to merge with fewer than 2 rooms selected")
            return null
        }
        val chatId = editChatId
        // Set before the try so the finally block clears it on success, failure, exception or
        // cancellation.
        _isSaving.value = true
        try {
            // Rooms missing from the database are left out of the stats but still passed to the
            // save.
            val rooms = selectedRoomIds.mapNotNull { roomId -> roomDao.getRoomEntity(roomId) }
            val stats = rooms.roomStats()
            val result = if (chatId != null) {
                inboxController.edit(chatId, _name.value, selectedRoomIds)
            } else {
                inboxController.create(_name.value, selectedRoomIds)
            }
            if (result.isSuccess) {
                if (chatId == null) {
                    analytics.trackCreated(
                        MergeChatSource.SPACES_MODAL,
                        stats,
                        nonBlankName(_name.value) != null,
                        false,
                    )
                } else {
                    analytics.trackEdited(
                        MergeChatSource.INFO_PANEL,
                        selectedChatIds.size,
                        selectedRoomIds.size,
                        selectedRoomIds.toSet() != selectedChatIds,
                        nonBlankName(editOriginalName) != nonBlankName(_name.value),
                    )
                }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                if (chatId == null) {
                    analytics.trackCreateFailed(MergeChatSource.SPACES_MODAL, error, stats)
                } else {
                    analytics.trackUpdateFailed(MergeChatSource.INFO_PANEL, MergeChatAction.EDIT, error, stats)
                }
            }
            // Null when the save result is a failure.
            return result.getOrNull()
        } finally {
            _isSaving.value = false
        }
    }

    /**
     * Creates one union per suggestion, one after another, and returns the created chat ids with a
     * failure count.
     */
    override suspend fun confirmSuggestedMerges(suggestions: List<MergeChatSuggestionUi>): MergeSuggestionsResult {
        val integratorEnabled = featureFlags.mergeChatsFlow.value
        if (_isSaving.value || !_isInitialized.value || suggestions.isEmpty() || !integratorEnabled) {
            if (!integratorEnabled) {
                Logger2.v("Tried to save suggested merged chats while merge-chats feature flag is disabled")
            }
            // When a guard stops the run, every suggestion counts as failed; three suggestions
            // during a save give no ids and 3 failures.
            return MergeSuggestionsResult(emptyList(), suggestions.size)
        }

        // Uses the number of loaded suggestions when available, falling back to the number passed
        // in.
        val suggestionCount = _suggestedMerges.value?.size ?: suggestions.size
        val sourceRoomCount = suggestions.sumOf { it.analyticsStats.roomCount }
        analytics.track(
            "Merge All Suggestions Clicked",
            "bi" to true,
            "source" to MergeChatSource.SUGGESTIONS_LIST.analyticsValue,
            "suggestion count" to suggestionCount,
            "selected suggestion count" to suggestions.size,
            "source room count" to sourceRoomCount,
        )

        // Suggestions with fewer than two distinct room ids are dropped, and the suggestion's
        // preview title becomes the new chat's name.
        val merges = suggestions.mapNotNull { suggestion ->
            val roomIds = suggestion.candidates.mapNotNull { it.preview.roomId }.distinct()
            if (roomIds.size < 2) null else MergeRequest(suggestion.preview.title, roomIds, suggestion.analyticsStats)
        }
        if (merges.isEmpty()) {
            return MergeSuggestionsResult(emptyList(), suggestions.size)
        }

        _isSaving.value = true
        val chatIds = mutableListOf<Int>()
        // Suggestions with fewer than two rooms count as failed
        var failures = suggestions.size - merges.size
        var mergedRoomCount = 0
        try {
            // Each failed create adds to the count already taken for dropped suggestions. With
            // four suggestions, one too small and one failing save, the result holds two ids and
            // two failures.
            for (merge in merges) {
                val result = inboxController.create(merge.name, merge.roomIds)
                if (result.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was just checked.
                    chatIds.add(result.getOrThrow())
                    mergedRoomCount += merge.roomIds.size
                    analytics.trackCreated(MergeChatSource.SUGGESTIONS_LIST, merge.stats, false, false)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    failures++
                    analytics.trackCreateFailed(MergeChatSource.SUGGESTIONS_LIST, error, merge.stats)
                }
            }
        } finally {
            _isSaving.value = false
        }
        // Sent only after the loop completes; an exception from a create leaves through the
        // finally block and skips this event.
        analytics.track(
            "Merge All Suggestions Completed",
            "bi" to true,
            "source" to MergeChatSource.SUGGESTIONS_LIST.analyticsValue,
            "attempted merged chat count" to suggestions.size,
            "successful merged chat count" to chatIds.size,
            "failed merged chat count" to failures,
            "source room count" to mergedRoomCount,
        )
        return MergeSuggestionsResult(chatIds, failures)
    }

    private suspend fun loadMergeChatCandidate(chatId: Int, roomId: String): MergeChatCandidate? {
        val room = roomDao.getRoomEntity(roomId) ?: return null
        return toMergeChatCandidate(room, chatId)
    }

    /**
     * Suggestions are tracked as shown before mapping; toUi then drops those with fewer than two
     * usable rooms.
     */
    private suspend fun loadSuggestedMerges() {
        val suggestions = suggestionRepository.suggestions(Int.MAX_VALUE)
        trackSuggestionsShown(suggestions)
        _suggestedMerges.value = suggestions.mapNotNull { toUi(it) }.toImmutableList()
    }

    private fun trackSuggestionsShown(suggestions: List<RoomMergeSuggestion>) {
        // An empty list does not set the flag, so a later non-empty load can still report it.
        if (suggestionsShown || suggestions.isEmpty()) return
        suggestionsShown = true
        // Rooms shared by several suggestions count once in the stats.
        val rooms = suggestions.flatMap { it.rooms }.distinctBy { it.roomId }
        analytics.trackEvent(
            "Merge Chat Suggestion Shown",
            MergeChatSource.SUGGESTIONS_LIST,
            rooms.roomStats(),
        )
    }

    /**
     * Rooms without a chat id are skipped; a suggestion left with fewer than two candidates yields
     * null.
     */
    private suspend fun toUi(suggestion: RoomMergeSuggestion): MergeChatSuggestionUi? {
        val candidates = suggestion.rooms.mapNotNull { room ->
            room.relatedChatId?.let { chatId -> toMergeChatCandidate(room, chatId) }
        }.toImmutableList()
        if (candidates.size < 2) return null
        // The preview comes from the first candidate, but its timestamp is the newest lastUpdateMs
        // across all of the suggestion's rooms, including rooms skipped above.
        val latestTimestamp = suggestion.rooms.maxOfOrNull { it.lastUpdateMs }
        val preview = candidates.first().preview.copy(
            subtitle = null,
            timestamp = latestTimestamp,
            lastMessage = null,
        )
        // Network names are deduplicated in first-seen order.
        val networkNames = candidates.map { it.networkTitle }.distinct().toImmutableList()
        return MergeChatSuggestionUi(
            suggestion.id,
            preview,
            candidates,
            networkNames,
            suggestion.rooms.roomStats(),
        )
    }

    /**
     * Builds a preview from the stored room row alone; fields the row does not hold get fixed
     * default values.
     */
    private suspend fun toFallbackInboxPreview(room: BeeperRoomEntity, chatId: Int): InboxPreview {
        // "Empty Name" is a placeholder display name and is treated as missing
        val dmName = room.otherDMSenderId
            ?.let { userId -> memberDao.observeSender(userId, room.roomId).first() }
            ?.displayName
            ?.takeUnless { it.isBlank() || it == "Empty Name" }
        // The title falls back in order: a non-blank room title, then the DM partner's name, then
        // the room id. A blank title with no usable DM sender gives the room id.
        val title = room.title?.takeUnless { it.isBlank() } ?: dmName ?: room.roomId
        return InboxPreview(
            id = room.relatedChatId ?: chatId,
            roomId = room.roomId,
            bridgeType = room.bridgeName,
            title = title,
            subtitle = null,
            networkName = room.network?.displayName,
            isDirect = room.isGroupChat == false,
            timestamp = null,
            lastMessage = null,
            avatar = resolveAvatar(room.avatarUrl, room.heroes?.map { userId -> Hero(memberDao.observeSender(userId, room.roomId).first()?.displayName ?: userId) }),
            isUnread = false,
            unreadCount = 0,
            isMuted = false,
            isPinned = false,
            isArchived = false,
            isLowPriority = false,
            hasDraft = false,
            draftText = null,
            isGroup = room.isGroupChat == true,
            isMarkedUnread = false,
            hasMention = false,
            roomType = room.type,
            chatFeature = BridgeNetworks.fromProtocol(room.protocol ?: "beeper"),
            activityTimestamp = room.lastUpdateMs,
            isInvite = room.isInvite,
            accountId = room.accountId,
            reminder = null,
            sortKey = 0L,
            snoozedUntil = null,
        )
    }

    private suspend fun toMergeChatCandidate(room: BeeperRoomEntity, chatId: Int): MergeChatCandidate {
        return buildMergeCandidate(toFallbackInboxPreview(room, chatId))
    }

    /**
     * Looks the room up again by the preview's room id; the account name is the display name of
     * the room's senderId, ignoring blank and placeholder names.
     */
    private suspend fun buildMergeCandidate(chat: InboxPreview): MergeChatCandidate {
        val room = chat.roomId?.let { roomDao.getRoomEntity(it) }
        val accountName = room?.senderId
            ?.let { userId -> memberDao.observeSender(userId, room.roomId).first() }
            ?.displayName
            ?.takeUnless { it.isBlank() || it == "Empty Name" }
        // The network name comes from the connector for the room's bridge name, else from a
        // non-blank preview network name, else from the chat feature's display name.
        val networkName = room?.bridgeName
            ?.let { BridgeType.fromTypeName(it) }
            ?.let { BridgeType.getConnector(it).getDisplayName() }
            ?: chat.networkName?.takeUnless { it.isBlank() }
            ?: chat.chatFeature.getDisplayName()
        return MergeChatCandidate(chat, accountName, networkName)
    }

    /** A name as the save takes it: trimmed, and null when blank. */
    private fun nonBlankName(name: String?): String? = name?.trim()?.takeIf { it.isNotBlank() }
}

/** One suggested merge as the save runs it: the union's name, its distinct rooms and their stats. */
private data class MergeRequest(
    val name: String,
    val roomIds: List<String>,
    val stats: MergeChatRoomStats,
)

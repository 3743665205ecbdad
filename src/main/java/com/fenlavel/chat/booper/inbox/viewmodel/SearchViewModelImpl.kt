/*
 * Backs the inbox search screen by turning each inbox mode emitted by modeFlow into one
 * SearchState that holds chat matches, message and attachment matches, a hidden flag and the
 * current contact selection. Several collectors launched in init react either to the mode or to
 * the start-new-chat view model's state, and each one copies only a few fields into the shared
 * searchState through update. Chat results come from ChatRepository joined with inbox actions.
 * Message results come from MessageDao queries whose text is built by QueryFormatter and whose
 * rows are converted by the companion mappers. The override methods, called from the UI, edit the
 * selection or leave search by handing work to StartNewChatViewModel and then calling
 * clearInboxModeOnLeave.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.content.Context
import androidx.compose.foundation.layout.N_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.snc.model.NetworkInfo
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatEvent
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatViewModel
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.database.persistent.messages.FileMessage
import com.fenlavel.database.persistent.messages.LinkMessage
import com.fenlavel.database.persistent.messages.MediaMessage
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.extensions.debounce
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox.model.Contact
import com.fenlavel.inbox.model.Contact.ContactNetwork
import com.fenlavel.util.toChatSearchResult
import identity.IdentityLookupApi
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import network.toNetworkList
import search.AttachmentResult
import search.MessageSearchResult
import search.TextMessageResult

class SearchViewModelImpl(
    modeFlow: Flow<InboxMode>,
    private val clearInboxModeOnLeave: () -> Unit,
    private val chatRepository: ChatRepository,
    private val messageDao: MessageDao,
    private val preferences: IdentityLookupApi,
    repository: InboxActionRepository,
    context: Context,
    private val startNewChatViewModel: StartNewChatViewModel,
    private val contactSearchStateHolder: ContactSearchStateHolder,
) : ViewModel(), SearchMode {

    /**
     * The single mutable state for the screen; every writer goes through update, which applies its
     * copy atomically against the latest value, so concurrent collectors do not lose each other's
     * fields.
     */
    private val searchState = MutableStateFlow<SearchState>(SearchState())
    override val state: StateFlow<SearchState> = searchState.asStateFlow()
    /**
     * Contacts and selection are taken straight from the holder rather than from searchState, so
     * they change only when the holder's own flows do.
     */
    override val contactsFlow = contactSearchStateHolder.contacts
    override val selectionFlow = contactSearchStateHolder.selection

    init {

        // Each mode passes through the project's debounce extension with 333 before it reaches
        // startNewChatViewModel; the chat and message pipelines below debounce the same way.
        modeFlow.debounce(333)
            .onStart {
                // Runs once, before the first mode is handled, so the start-new-chat model is
                // started before it receives any event.
                startNewChatViewModel.start(context, false)
            }
            .onEach { mode ->
                val query = (mode as? InboxMode.SearchMode)?.query()
                // Builds the log tag: a non-blank query gives "snc-legacy/<query>", a blank one
                // gives "snc-legacy/blank", and a mode that is not a SearchMode gives
                // "snc-legacy".
                val tag = query?.let { if (it.isNotBlank()) "snc-legacy/$query" else "snc-legacy/blank" } ?: "snc-legacy"

                val stopwatch = Instant.now()
                Logger.end("SearchPerf")
                Logger.d("Start for $tag")

                // Only StartNewChat mode asks for a contact reload; plain search modes skip it.
                if (mode is InboxMode.StartNewChat) {
                    startNewChatViewModel.reloadContactsIfNecessary(context)
                }

                // Events are sent only for an active SearchMode, and a mode that is not a
                // SearchMode counts as inactive. Because of this check, the casts on the next
                // lines always hold.
                val isSearch = (mode as? InboxMode.SearchMode)?.isActive == true
                if (isSearch) {
                    // StartNewChat with a blank query sends Empty; every other active search sends
                    // Query with the raw text, even when that text is blank.
                    val event =
                        if (mode is InboxMode.StartNewChat && (mode as InboxMode.SearchMode).query().isBlank()) {
                            StartNewChatEvent.Empty
                        } else StartNewChatEvent.Query((mode as InboxMode.SearchMode).query())
                    startNewChatViewModel.onEvent(event)
                }

                val duration = Duration.between(stopwatch, Instant.now())
                Logger.end("SearchPerf")
                Logger.v("${duration.toMillis()}ms to finish for $tag")
            }
            .launchIn(viewModelScope)

        // Mirrors the start-new-chat state into searchState every time uiState emits.
        startNewChatViewModel.uiState.onEach { state ->
            val tag = "snc-state-legacy"
            val stopwatch = Instant.now()
            Logger.end("SearchPerf")
            Logger.d("Start for $tag")

            searchState.update {
                // The non-hidden contacts are counted only for the log line; the copy below stores
                // nothing but the loading flag.
                val contacts = state.contacts.filter { contact -> !contact.isHidden }.toImmutableList()

                Logger.end("SearchViewModel")
                Logger.v("Chat search found ${contacts.size} contact matches")

                // hidden is true while the start-new-chat model is loading.
                it.copy(hidden = state.isLoading)
            }

            val duration = Duration.between(stopwatch, Instant.now())
            Logger.end("SearchPerf")
            Logger.v("${duration.toMillis()}ms to finish for $tag")
        }.launchIn(viewModelScope)

        // Clears the selected contacts when the contact holder asks for a reset
        contactSearchStateHolder.launchIn(
            viewModelScope,
            modeFlow.map { mode -> (mode as? InboxMode.SearchMode)?.query() },
        ) { shouldReset ->
            if (shouldReset) {
                // The holder decides when a reset is due from the stream of queries (null when not
                // searching); this block runs only when it passes true.
                val stopwatch = Instant.now()
                Logger.end("SearchPerf")
                Logger.d("Start for contact-state")

                // Unlike clearSelection, this reset also empties selectedIds.
                searchState.update {
                    it.copy(
                        selected = persistentListOf(),
                        selectedIds = persistentSetOf(),
                        isValid = false,
                        type = null,
                    )
                }

                val duration = Duration.between(stopwatch, Instant.now())
                Logger.end("SearchPerf")
                Logger.v("${duration.toMillis()}ms to finish for contact-state")
            }
        }

        // flatMapLatest drops the previous repository search as soon as a new mode arrives. A mode
        // without a query searches with an empty string.
        modeFlow.debounce(333)
            .flatMapLatest { mode ->
                chatRepository.searchChats((mode as? InboxMode.SearchMode)?.query().orEmpty())
            }
            .combine(repository.getInboxActionsFlow()) { (chats, messageMatches, extraMessageMatches), actions ->
                val stopwatch = Instant.now()
                Logger.end("SearchPerf")
                Logger.d("Start for chats.match")

                // Emits again whenever either the search result or the inbox actions change. The
                // search result is destructured into chats plus primary and extra message matches,
                // which are then split by room.
                val chatResults = chats.map { chat ->
                    val chatMatches = messageMatches.filter { it.roomId == chat.roomId }.toMutableList()
                    // matchingMessageCount is nullable; when it is null, only the primary matches
                    // are used.
                    val matchCount = chat.matchingMessageCount
                    // Few matches in this chat: also include the secondary matches
                    if (matchCount != null && matchCount <= 5L && matchCount > chatMatches.size) {
                        chatMatches.addAll(extraMessageMatches.filter { it.roomId == chat.roomId })
                    }
                    // Only event ids of the matches are passed on, in primary-then-extra order.
                    chat.toChatSearchResult(actions, chatMatches.map { it.eventId })
                }

                searchState.update { it.copy(chatResults = chatResults.toPersistentList()) }

                val duration = Duration.between(stopwatch, Instant.now())
                Logger.end("SearchPerf")
                Logger.v("${duration.toMillis()}ms to finish for chats.match")
            }
            .launchIn(viewModelScope)

        // mapLatest cancels an in-flight message search when a newer mode arrives, so only the
        // latest query's result reaches searchState.
        modeFlow.debounce(333)
            .mapLatest { mode ->
                val query = (mode as? InboxMode.SearchMode)?.query()
                val stopwatch = Instant.now()
                val tag = query?.let { if (it.isNotBlank()) "messages.map/$query" else "messages.map/blank" } ?: "messages.map"
                Logger.end("SearchPerf")
                Logger.d("Start for $tag")

                // Three outcomes: None when message search is off or the mode is not a SearchMode,
                // Empty when the query is empty or nothing matches, Results otherwise.
                val result = if ((mode as? InboxMode.SearchMode)?.isMessageSearchEnabled == true) {
                    val searchMode = mode as InboxMode.SearchMode
                    // The filter is optional; a SearchMode that is not a Filter falls to the else
                    // branch, as do filter types without their own branch.
                    val filter = mode as? InboxMode.Filter
                    when (filter?.filterType) {
                        // Single-category filters search one table, with no network or folder
                        // filter, and return attachments only. The mapping overload turns an empty
                        // list into Empty, so the lambda always receives at least one row.
                        InboxMode.Filter.FilterType.Images -> timedMessageSearch(
                            searchMode,
                            "image",
                            { images: List<MediaMessage> ->
                                MessageSearchResult.Results(
                                    persistentListOf(),
                                    images.map { it.toMediaSearchResult(searchMode) }.toPersistentList(),
                                )
                            },
                        ) { messageDao.searchImages(QueryFormatter.wrapQuery(searchMode.query(), true, false)) }

                        InboxMode.Filter.FilterType.Videos -> timedMessageSearch(
                            searchMode,
                            "video",
                            { videos: List<MediaMessage> ->
                                MessageSearchResult.Results(
                                    persistentListOf(),
                                    videos.map { it.toMediaSearchResult(searchMode) }.toPersistentList(),
                                )
                            },
                        ) { messageDao.searchVideos(QueryFormatter.wrapQuery(searchMode.query(), true, false)) }

                        InboxMode.Filter.FilterType.Files -> timedMessageSearch(
                            searchMode,
                            "file",
                            { files: List<FileMessage> ->
                                MessageSearchResult.Results(
                                    persistentListOf(),
                                    files.map { it.toFileSearchResult(searchMode) }.toPersistentList(),
                                )
                            },
                        ) { messageDao.searchFiles(QueryFormatter.wrapQuery(searchMode.query(), true, false)) }

                        InboxMode.Filter.FilterType.Links -> timedMessageSearch(
                            searchMode,
                            "link",
                            { links: List<LinkMessage> ->
                                MessageSearchResult.Results(
                                    persistentListOf(),
                                    links.map { it.toLinkSearchResult(searchMode) }.toPersistentList(),
                                )
                            },
                        ) { messageDao.searchLinks(QueryFormatter.wrapQuery(searchMode.query(), true, false)) }

                        // Locations reuse the link converter, so they are reported as
                        // AttachmentType.Link.
                        InboxMode.Filter.FilterType.Locations -> timedMessageSearch(
                            searchMode,
                            "location",
                            { locations: List<LinkMessage> ->
                                MessageSearchResult.Results(
                                    persistentListOf(),
                                    locations.map { it.toLinkSearchResult(searchMode) }.toPersistentList(),
                                )
                            },
                        ) { messageDao.searchLocations(QueryFormatter.wrapQuery(searchMode.query(), true, false)) }

                        else -> {
                            // Only a zero-length query is skipped; a query of spaces still runs
                            // every search.
                            if (searchMode.query().length == 0) {
                                Logger.end("SearchViewModel")
                                Logger.i("Global message search result: ignore empty query")
                                MessageSearchResult.Empty
                            } else {
                                // The network restriction comes from the filter, and the three
                                // flags mark which of LowPriority, Archive or Unread is chosen;
                                // with no filter all are off and the network list is empty.
                                val searchFilter = MessageSearchFilter(
                                    filter?.network?.toNetworkList() ?: persistentListOf(),
                                    filter?.filterType == InboxMode.Filter.FilterType.LowPriority,
                                    filter?.filterType == InboxMode.Filter.FilterType.Archive,
                                    filter?.filterType == InboxMode.Filter.FilterType.Unread,
                                )

                                // Text uses the "*query*" form of wrapQuery while attachments use
                                // "%query%". The five searches run one after another in this
                                // coroutine.
                                val textMessages = timedMessageSearch(searchMode, "text") {
                                    messageDao.searchText(QueryFormatter.wrapQuery(searchMode.query(), true, true), searchFilter)
                                }
                                val imageSearch = timedMessageSearch(searchMode, "image") {
                                    messageDao.searchImages(QueryFormatter.wrapQuery(searchMode.query(), true, false), searchFilter)
                                        .map { it.toMediaSearchResult(searchMode) }
                                }
                                val videoSearch = timedMessageSearch(searchMode, "video") {
                                    messageDao.searchVideos(QueryFormatter.wrapQuery(searchMode.query(), true, false), searchFilter)
                                        .map { it.toMediaSearchResult(searchMode) }
                                }
                                val filesSearch = timedMessageSearch(searchMode, "file") {
                                    messageDao.searchFiles(QueryFormatter.wrapQuery(searchMode.query(), true, false), searchFilter)
                                        .map { it.toFileSearchResult(searchMode) }
                                }
                                val linkSearch = timedMessageSearch(searchMode, "link") {
                                    messageDao.searchLinks(QueryFormatter.wrapQuery(searchMode.query(), true, false), searchFilter)
                                        .map { it.toLinkSearchResult(searchMode) }
                                }

                                // Merges all four attachment kinds and keeps the newest 6 by
                                // timestamp. Example: 3 images and 5 files give 8 rows, of which
                                // the 6 latest survive; text results are not capped here.
                                val attachments = listOf(imageSearch, videoSearch, filesSearch, linkSearch)
                                    .flatten()
                                    .sortedByDescending { it.timestamp }
                                    .take(6)

                                Logger.end("SearchViewModel")
                                Logger.i("Global message search result: text=${textMessages.size} attachments=${attachments.size}")

                                // Empty is returned only when both text and attachment lists are
                                // empty.
                                if (textMessages.isEmpty() && attachments.isEmpty()) {
                                    MessageSearchResult.Empty
                                } else {
                                    val textResults = textMessages.map { message ->
                                        val queryText = searchMode.query()
                                        val now = LocalDateTime.now()
                                        // Epoch millis are shown in the device's default zone, and
                                        // the current time is read again for each message.
                                        val sentAt = LocalDateTime.ofInstant(
                                            Instant.ofEpochMilli(message.timestamp),
                                            ZoneId.systemDefault(),
                                        )
                                        // "Today" and "Yesterday" are decided by calendar date.
                                        // Every other date gets the short
                                        // localized date format.
                                        val dateLabel = if (sentAt.toLocalDate() == now.toLocalDate()) {
                                            "Today"
                                        } else if (sentAt.toLocalDate() == now.toLocalDate().minusDays(1)) {
                                            "Yesterday"
                                        } else {
                                            // Dates are compared as calendar days, so a message
                                            // from 23:50 read at 00:10 is labelled "Yesterday"
                                            // although it is 20 minutes old.
                                            sentAt.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
                                        }
                                        TextMessageResult(
                                            message.roomId,
                                            message.eventId,
                                            message.isOutgoing,
                                            queryText,
                                            message.body,
                                            dateLabel,
                                            N_2.t(message.network),
                                            message.roomName,
                                            message.senderName,
                                        )
                                    }
                                    MessageSearchResult.Results(textResults.toPersistentList(), attachments.toPersistentList())
                                }
                            }
                        }
                    }
                } else {
                    // None, unlike Empty, marks that no message search was attempted.
                    MessageSearchResult.None
                }

                val duration = Duration.between(stopwatch, Instant.now())
                Logger.end("SearchPerf")
                Logger.v("${duration.toMillis()}ms to finish for $tag")
                // The result is returned only after the timing log, so the log covers the whole
                // search.
                result
            }
            .onEach { result ->
                val stopwatch = Instant.now()
                Logger.end("SearchPerf")
                Logger.d("Start for messages.update")

                // Only messageResults is replaced; other fields keep whatever the other collectors
                // wrote.
                searchState.update { it.copy(messageResults = result) }

                val duration = Duration.between(stopwatch, Instant.now())
                Logger.end("SearchPerf")
                Logger.v("${duration.toMillis()}ms to finish for messages.update")
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs a message search and logs how long it took.
     */
    suspend fun <T> timedMessageSearch(
        mode: InboxMode.SearchMode,
        type: String,
        search: suspend () -> List<T>,
    ): List<T> {
        // The mode's hashCode prefixes both log lines so that the start and end of one search can
        // be matched.
        Logger.end("SearchViewModel")
        Logger.v("${mode.hashCode()} Searching for $type messages [query.length=${mode.query().length}]")
        // Wall-clock millis taken around the suspending search, so the figure includes any time
        // spent suspended.
        val startMillis = System.currentTimeMillis()
        val results = search()
        Logger.end("SearchViewModel")
        Logger.v(
            "${mode.hashCode()} $type message search took ${System.currentTimeMillis() - startMillis}ms, found " +
                "${results.size} results"
        )
        return results
    }

    /**
     * Runs a message search, logs how long it took and maps non-empty results.
     */
    suspend fun <T> timedMessageSearch(
        mode: InboxMode.SearchMode,
        type: String,
        map: (List<T>) -> MessageSearchResult,
        search: suspend () -> List<T>,
    ): MessageSearchResult {
        // Same logging as the list overload; only the return step differs.
        Logger.end("SearchViewModel")
        Logger.v("${mode.hashCode()} Searching for $type messages [query.length=${mode.query().length}]")
        val startMillis = System.currentTimeMillis()
        val results = search()
        Logger.end("SearchViewModel")
        Logger.v(
            "${mode.hashCode()} $type message search took ${System.currentTimeMillis() - startMillis}ms, found " +
                "${results.size} results"
        )
        // map is never called with an empty list.
        return if (results.isEmpty()) MessageSearchResult.Empty else map(results)
    }

    /**
     * Builds the pattern strings passed to the MessageDao search methods.
     */
    object QueryFormatter {
        /**
         * Escapes queries to be safe for SQLite queries
         */
        @JvmStatic
        fun wrapQuery(query: String, isWrapped: Boolean, isStartsWith: Boolean): String {
            // Each double quote is doubled. Example: say "hi" becomes say ""hi"".
            val queryWithoutHacks = query.replace("\"", "\"\"")
            // With isWrapped true, isStartsWith true wraps the text in asterisks and false wraps
            // it in percent signs; with isWrapped false the escaped text is returned as is.
            // Example: ab with (true, true) gives *ab*.
            return when(isWrapped) {
                true ->
                    when(isStartsWith) {
                        true -> "*${queryWithoutHacks}*"
                        else -> "%${queryWithoutHacks}%"
                    }
                else -> queryWithoutHacks
            }
        }
    }

    /**
     * Clears selected, isValid and type but keeps selectedIds.
     */
    override fun clearSelection() {
        return searchState.update { it.copy(selected = persistentListOf(), isValid = false, type = null) }
    }

    /**
     * Maps each selected contact's network to NetworkInfo and asks startNewChatViewModel to create
     * a group.
     */
    override fun startNewGroupChat(selection: List<SelectedContact>, navigate: (Route) -> Unit) {
        Logger.end("SearchViewModel")
        Logger.v("Attempting to create a group...")
        // The creation runs on Dispatchers.Default; navigate is called from inside that coroutine
        // when the new-entity callback fires.
        viewModelScope.launch(Dispatchers.Default) {
            startNewChatViewModel.createGroup(
                selection.map {
                    NetworkInfo(it.network.userId, null, null, it.network.protocol, null, it.network.displayName)
                },
                onResult = { it.toString() },
                onFailure = { },
                onLaunchNewEntityFlow = { navigate(it) },
                onRedirectToExistingEntity = { },
            )
        }
        // Called right after launching, so the inbox mode is cleared without waiting for the group
        // to be created.
        return clearInboxModeOnLeave()
    }

    /**
     * Navigates to the room with the given event id.
     */
    override fun openChatAtMessage(onLaunchEntityFlow: (Route) -> Unit, roomId: String, originalId: String) {
        Logger.end("SearchViewModel")
        Logger.d("Open chat for $roomId at $originalId...")
        // viewModelScope dispatches on the main thread, so navigation runs there and is dropped if
        // the view model is cleared first.
        viewModelScope.launch {
            onLaunchEntityFlow(Route.ChatRoute(roomId, originalId))
        }
    }

    /**
     * Adds or removes one contact from the selection and recomputes the bridge type and validity
     * in the same update.
     */
    override fun selectContact(
        contact: Contact,
        network: ContactNetwork?,
        selected: Boolean
    ) {
        return searchState.update {
            val name = contact.id
            // Selecting keeps at most one entry per contact id: an older entry for the same id is
            // removed and the new one is appended at the end.
            val newSelected = if (selected) {
                // Selecting without a network leaves the list unchanged and only logs an error.
                if (network != null) {
                    val existing = it.selected.filter {
                        it.contact.id != name
                    }
                    val selectedContact = SelectedContact(contact, network)
                    (existing + selectedContact).toPersistentList()
                } else {
                    Logger.e("Tried to select contact $name without passing a network")
                    it.selected
                }
            } else {
                // Deselecting removes every entry with this contact id.
                it.selected.filter { it.contact.id != name }.toPersistentList()
            }

            // type is set only when all selected contacts map to one distinct BridgeType. Example:
            // two contacts on the same protocol give that type, while one more on another protocol
            // gives null.
            val type = newSelected.map {
                BridgeType.fromId(it.network.protocol)
            }.distinct().singleOrNull()

            // The contact's id is removed from selectedIds in both branches. isValid needs a
            // non-empty selection and a single type.
            it.copy(
                selected = newSelected,
                selectedIds = (it.selectedIds - name).toPersistentSet(),
                isValid = newSelected.isNotEmpty() && type != null,
                type = type,
            )
        }
    }

    /**
     * Refreshes the contact's networks through the holder in a coroutine; force is passed through
     * unchanged.
     */
    override fun refreshNetworksForContact(contact: Contact, force: Boolean) {
        viewModelScope.launch {
            contactSearchStateHolder.refresh(contact, force)
        }
    }

    /**
     * hidden true adds the contact id to selectedIds and false removes it; selected is untouched.
     */
    override fun deselectContact(contact: Contact, hidden: Boolean) {
        searchState.update {
            val name = contact.id
            it.copy(selectedIds = (if (hidden) it.selectedIds + name else it.selectedIds - name).toPersistentSet())
        }
    }

    override fun startNewChat(contact: Contact, network: ContactNetwork, navigate: (Route) -> Unit) {
        // When the network already has a chat, the code navigates straight to it with no event id
        // and creates nothing.
        val roomId = network.existingChatId
        if (roomId != null) {
            navigate(Route.ChatRoute(roomId.toString(), null))
        } else {
            // Otherwise a direct chat is created on Dispatchers.Default, and navigation happens
            // through the new-entity callback.
            viewModelScope.launch(Dispatchers.Default) {
                startNewChatViewModel.createDirectChat(
                    NetworkInfo(
                        network.userId,
                        null,
                        null,
                        network.protocol,
                        null,
                        network.displayName
                    ),
                    onResult = { it.toString() },
                    onFailure = { },
                    onLaunchNewEntityFlow = { navigate(it) },
                    onRedirectToExistingEntity = { },
                )
            }
        }
        // Runs in both branches, right after navigating or launching.
        clearInboxModeOnLeave()
    }

    /**
     * Converters from database rows to AttachmentResult; each one copies the current query into
     * the result.
     */
    companion object {
        @JvmStatic
        fun FileMessage.toFileSearchResult(mode: InboxMode.SearchMode): AttachmentResult {
            // Files carry their url and file name and no preview image.
            return AttachmentResult(
                AttachmentType.File,
                roomId,
                eventId,
                senderId,
                isOutgoing,
                mode.query(),
                timestamp,
                N_2.t(network),
                roomName,
                senderName,
                null,
                url,
                fileName,
                null,
            )
        }

        @JvmStatic
        fun LinkMessage.toLinkSearchResult(mode: InboxMode.SearchMode): AttachmentResult {
            // The label falls back from title to siteName, and the shown address falls back from
            // displayUrl to url.
            return AttachmentResult(
                AttachmentType.Link,
                roomId,
                eventId,
                senderId,
                isOutgoing,
                mode.query(),
                timestamp,
                N_2.t(network),
                roomName,
                senderName,
                imageUrl,
                null,
                title ?: siteName,
                displayUrl ?: url,
            )
        }

        @JvmStatic
        fun MediaMessage.toMediaSearchResult(mode: InboxMode.SearchMode): AttachmentResult {
            // Only IMAGE content becomes Image; any other content type is reported as Video.
            val type = if (contentType == MessageContentType.IMAGE) AttachmentType.Image else AttachmentType.Video
            // The preview falls back to the full url when there is no thumbnail.
            return AttachmentResult(
                type,
                roomId,
                eventId,
                senderId,
                isOutgoing,
                mode.query(),
                timestamp,
                N_2.t(network),
                roomName,
                senderName,
                thumbnailUrl ?: url,
                url,
                fileName,
                null,
            )
        }
    }
}

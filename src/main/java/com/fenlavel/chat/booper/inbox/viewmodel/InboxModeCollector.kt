/*
 * Reacts to a newly selected inbox mode by choosing what the chat list pages from. A mode with
 * both a category filter and a query gets a PagedState built from conversation repository queries.
 * That state goes to inboxDataSource.applyState, which targets chatPagingState. Every other case
 * cancels the job in activeJobRef, and then either keeps or clears chatPagingState and records the
 * mode in itemsState. It then either applies a space filter query to pagingDataState or shows all
 * rooms and keeps collecting a Pager over the room paging source.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import chatlist.ChatListItem
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.conversation.model.AvatarTypeResolver
import com.fenlavel.inbox.PagedState
import com.fenlavel.perf.trackStart
import com.fenlavel.util.RoomMapper
import com.fenlavel.util.TextSanitizer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.AppLog
import pagingstate.pagedStateOf
import roomdata.ChatWithLatestEvent
import tagging.toTagList

internal class InboxModeCollector(private val viewModel: HubViewModel) {

    suspend operator fun invoke(selectedMode: InboxMode) {
        AppLog.setTag("SearchPerf")
        AppLog.debug("inbox-search-mode /${selectedMode}")
        trackStart(viewModel.dataStore, "inbox-search")

        // A category filter only exists for active, filterable searches and for filter modes.
        val chatCategoryFilter: ChatCategoryFilter? = when {
            // Unfiltered is tested first, so it yields null even if it would also match a later
            // branch.
            selectedMode is InboxMode.Unfiltered -> null
            selectedMode is InboxMode.Searchable && selectedMode.isFilterable() && selectedMode.isActive() ->
                ChatCategoryFilter.from(selectedMode)

            // A Filter that the branch above did not match still gets a category filter here,
            // whether or not it is active.
            selectedMode is InboxMode.Filter -> ChatCategoryFilter.from(selectedMode)
            else -> null
        }

        // Only Searchable modes carry a query, so for any other mode no paged state is built
        // below.
        val query: String? = if (selectedMode is InboxMode.Searchable) selectedMode.query else null

        // Both a filter and a query are needed; otherwise pagedState is null and the else branch
        // of the when below runs.
        val pagedState: PagedState<ChatListItem>? = if (chatCategoryFilter != null && query != null) {
            // This is true when the query is blank and every checked flag is off. For example, an
            // empty query with only assignedToMe or needsResponse set still counts as empty,
            // because those two fields are not checked here.
            val isEmptyFilter = query.isEmpty() &&
                !chatCategoryFilter.lowPriority && !chatCategoryFilter.archived && !chatCategoryFilter.unread &&
                !chatCategoryFilter.drafts && !chatCategoryFilter.reminders &&
                chatCategoryFilter.label == null && chatCategoryFilter.networkId == null &&
                chatCategoryFilter.accountSpaceId == null && chatCategoryFilter.protocols.isEmpty()
            // An empty filter normally yields no paged state, but a MatrixSpace filter goes on,
            // because its rooms come from spaceId rather than from the filter fields.
            if (isEmptyFilter && (selectedMode as? InboxMode.Filter)?.filterType != InboxMode.Filter.FilterType.MatrixSpace) {
                null
            } else {
                // An inactive mode gets no paged state, even when its filter is not empty.
                if (selectedMode !is InboxMode.Searchable || !selectedMode.isActive()) {
                    null
                } else {
                    // Any mode that is not a Filter gives null here and takes the generic
                    // searchState branch.
                    when ((selectedMode as? InboxMode.Filter)?.filterType) {
                        InboxMode.Filter.FilterType.Draft -> draftState(query)
                        InboxMode.Filter.FilterType.Reminders -> reminderState(query)
                        InboxMode.Filter.FilterType.MatrixSpace -> {
                            val spaceId = (selectedMode as InboxMode.Filter).spaceId
                            // A null spaceId, or a lookup that returns null, yields an empty room
                            // list, and that empty list is still passed to spaceState.
                            val spaceRooms = spaceId?.let { viewModel.inboxStore.lookup(it) } ?: emptyList()
                            spaceState(spaceRooms)
                        }

                        else -> {
                            searchState(chatCategoryFilter, query)
                        }
                    }
                }
            }
        } else null

        when {
            // On this path the mode reaches itemsState only through the onLoaded callback, unlike
            // the else branch, which updates it directly.
            pagedState != null -> viewModel.inboxDataSource.applyState(
                target = viewModel.chatPagingState,
                state = pagedState,
                onLoaded = { viewModel.itemsState.update { prev -> prev.copy(mode = selectedMode) } },
                scope = viewModel.viewModelScope,
                activeJobRef = viewModel.activeJobRef,
                searchQuery = query,
            )

            else -> {
                // getAndSet(null) both takes the job and empties the reference, so a later clear
                // finds nothing left to cancel.
                viewModel.activeJobRef.getAndSet(null)?.cancel("chat filter cleared")
                // For RetainedSearch the previous chatPagingState contents stay in place; any
                // other mode resets it to an empty page.
                val restoreCached = selectedMode is InboxMode.RetainedSearch
                if (restoreCached) {
                    AppLog.setTag("SearchPerf")
                    AppLog.debug("inbox-search remembered for future use")
                } else {
                    viewModel.chatPagingState.value = PagingData.from(emptyList())
                    AppLog.setTag("SearchPerf")
                    AppLog.debug("inbox-search cleared")
                }

                viewModel.itemsState.update { prev ->
                    prev.copy(mode = selectedMode)
                }
                // Only SpaceFiltered modes supply a selectedFilterType; All, or any other mode,
                // falls through to the full room list.
                val spaceFilterType = (selectedMode as? InboxMode.SpaceFiltered)?.selectedFilterType
                when {
                    spaceFilterType != null &&
                        spaceFilterType != InboxMode.Filter.SelectedSpaceFilterType.All -> {
                        // The same source factory is given for both slots, as in the helper states
                        // below, so both run the same listChats call.
                        val pagingQuery = pagedStateOf(
                            { spaceFilterSource(spaceFilterType) },
                            { spaceFilterSource(spaceFilterType) },
                        )
                        // This branch writes to pagingDataState rather than chatPagingState and
                        // passes an empty search query.
                        viewModel.inboxDataSource.applyState(
                            target = viewModel.pagingDataState,
                            state = pagingQuery,
                            onLoaded = { viewModel.itemsState.update { prev -> prev.copy(mode = selectedMode) } },
                            scope = viewModel.viewModelScope,
                            activeJobRef = viewModel.activeJobRef,
                            searchQuery = "",
                        )
                    }

                    else -> {
                        // The full room list is published at once as a single page, then replaced
                        // by the pager's pages as they arrive through onEach.
                        val rooms = viewModel.inboxDataSource.roomRepository.roomDao().getAll()
                        viewModel.pagingDataState.value = PagingData.from(rooms.map { RoomMapper.toChatItem(it, null) })
                        val inboxDataSource = viewModel.inboxDataSource
                        // Pages are cached in pagingScope, upstream work runs on the io
                        // dispatcher, and collect() suspends this call for as long as the pager
                        // keeps emitting.
                        Pager(PagingConfig(pageSize = 50), pagingSourceFactory = { inboxDataSource.roomPagingSource() })
                            .flow
                            .map { pagingData -> pagingData.map { RoomMapper.toChatItem(it, null) } }
                            .cachedIn(viewModel.pagingScope)
                            .onEach { viewModel.pagingDataState.value = it }
                            .flowOn(CoroutineScopes.io)
                            .collect()
                    }
                }
            }
        }
    }

    // Page source helpers.
    private fun mapItem(row: ChatWithLatestEvent): ChatListItem {
        val room = row.room
        val context = viewModel.context
        val latestMessage = row.latestMessage
        // The preview stays null when there is no latest message, or when the message has neither
        // text nor attachment; text takes precedence over an attachment.
        var preview: String? = null
        if (latestMessage != null) {
            val text = latestMessage.text
            if (text != null) {
                preview = text
            } else if (latestMessage.attachment != null) {
                preview = context.getString(2131886897)
            }
        }
        val avatarType: AvatarType = AvatarTypeResolver.resolve(room.roomType, room.bridgeType)
        // The timestamp falls back to room.lastActivity when there is no latest message;
        // room.hidden is passed twice, once inverted and once as is.
        return ChatListItem(
            room.localId, room.roomId, room.name, room.avatarUrl, room.account?.displayName, !room.hidden,
            latestMessage?.timestamp ?: room.lastActivity, null, preview, null, null, null, true, avatarType,
            room.markedUnread, room.unreadCount, room.hasMention, room.favorite, room.muted, room.archived,
            room.hasDraft, null, null, room.hidden, room.lowPriority, null, room.isSpace, toTagList(room.tags),
            room.reminderAt, null, room.pinned, room.encrypted, room.description, room.draftText, room.accountId,
            room.presence, room.sortOrder, room.snoozedUntil,
        )
    }

    /**
     * Unlike the other helpers, this builds PagedState directly and passes mapItem as the row
     * transform; the others use pagedStateOf without an explicit transform.
     */
    private fun draftState(query: String) = PagedState(
        primarySource = { draftSource(query) },
        fallbackSource = { draftSource(query) },
        transform = ::mapItem,
    )

    /**
     * Reminders use the plain query search rather than a reminder-specific source; an empty query
     * returns all conversations.
     */
    private fun reminderState(query: String) = pagedStateOf(
        { searchByQuery(query) },
        { searchByQuery(query) },
    )

    private fun searchState(filter: ChatCategoryFilter, query: String) = pagedStateOf(
        { searchByFilter(filter, query) },
        { searchByFilter(filter, query) },
    )

    private fun spaceState(spaceRooms: List<String>) = pagedStateOf(
        { spaceSource(spaceRooms) },
        { spaceSource(spaceRooms) },
    )

    /**
     * An empty query lists every draft; otherwise the query is passed in two sanitized forms, the
     * shared sanitized() one and one with different sanitizer flags.
     */
    private fun draftSource(query: String) = if (query.isEmpty()) {
        viewModel.conversationRepository.allDrafts()
    } else {
        viewModel.conversationRepository.searchDrafts(sanitized(query), TextSanitizer.sanitize(query, true, true, false))
    }

    private fun searchByQuery(query: String) = if (query.isEmpty()) {
        viewModel.conversationRepository.all()
    } else {
        viewModel.conversationRepository.byQuery(sanitized(query))
    }

    /**
     * With an empty query, label, drafts and reminders are not passed on, and listChats gets false
     * as its fifth and tenth arguments.
     */
    private fun searchByFilter(filter: ChatCategoryFilter, query: String) = if (query.isEmpty()) {
        viewModel.conversationRepository.listChats(
            filter.protocols, filter.networkId, filter.accountSpaceId, filter.lowPriority, false,
            filter.archived, filter.unread, filter.assignedToMe, filter.needsResponse, false,
        )
    } else {
        // includeProtocols is true whenever any protocol is set, and includeLocalSms also needs an
        // empty string among the protocols. For example, listOf("") sets both, while listOf("x")
        // sets only includeProtocols.
        viewModel.conversationRepository.filtered(
            searchTerm = sanitized(query),
            protocols = filter.protocols,
            networkId = filter.networkId,
            accountSpaceId = filter.accountSpaceId,
            lowPriority = filter.lowPriority,
            archived = filter.archived,
            unread = filter.unread,
            assignedToMe = filter.assignedToMe,
            needsResponse = filter.needsResponse,
            includeProtocols = filter.protocols.isNotEmpty(),
            includeLocalSms = filter.protocols.isNotEmpty() && filter.protocols.contains(""),
        )
    }

    private fun spaceSource(spaceRooms: List<String>) = viewModel.conversationRepository.forSpace(spaceRooms)

    /**
     * The fourth argument is true only for LowPriority and the fifth for every other type, so the
     * two are never both true; Archive and Unread each set their own flag.
     */
    private fun spaceFilterSource(type: InboxMode.Filter.SelectedSpaceFilterType) =
        viewModel.conversationRepository.listChats(
            emptyList(), null, null,
            type == InboxMode.Filter.SelectedSpaceFilterType.LowPriority,
            type != InboxMode.Filter.SelectedSpaceFilterType.LowPriority,
            type == InboxMode.Filter.SelectedSpaceFilterType.Archive,
            type == InboxMode.Filter.SelectedSpaceFilterType.Unread,
            false, false, true,
        )

    /**
     * This is the shared query sanitizer for the filter, query and draft searches, with fixed
     * flags.
     */
    private fun sanitized(query: String) = TextSanitizer.sanitize(query, true, false, true)
}

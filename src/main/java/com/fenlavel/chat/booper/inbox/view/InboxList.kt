/*
 * Fills the inbox's lazy list from a snapshot of view-model and UI state. When invoked with a
 * LazyListScope it first adds sticky section rows if enabled, then walks the ordered InboxSection
 * list and adds a header, item rows and an optional footer for each section. If no section has
 * visible content, it adds a single syncing row instead. The constructor captures every state
 * holder, and invoke reads their current values at build time, so each invocation reflects the
 * state at that moment. Click, long-click and selection handlers are built once per invocation and
 * shared by every section that uses them.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.apiserver.ContactActionCallback
import com.fenlavel.chat.booper.core.work.ContactSelectionCallback
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeContactState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxActionState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxChatsState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxContactsState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.LabelRoomsState
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetState
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.search.viewmodel.InboxSearchState
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.compose.IndexedItemKey
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.StickySectionItemContent
import com.fenlavel.compose.contactSectionItems
import com.fenlavel.compose.isSectionHidden
import com.fenlavel.compose.isSectionTruncated
import com.fenlavel.compose.pagedItemsFor
import com.fenlavel.compose.placeholderCount
import com.fenlavel.compose.sectionItems
import com.fenlavel.compose.selectedContactIdsFor
import com.fenlavel.compose.listitems.InboxCategory
import com.fenlavel.compose.listitems.chatsShowMoreFooter
import com.fenlavel.compose.listitems.contactsShowMoreFooter
import com.fenlavel.compose.listitems.visibleItemLimit
import com.fenlavel.conversation.model.RoomCache
import io.UiScope
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import platform.PlatformActions
import sections.InboxSection

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed directly as a lazy list's
 * content lambda. Several constructor parameters arrive as MutableState but are kept only as
 * read-only State properties. Code here and the handlers it builds therefore see these through the
 * State type only.
 */
class InboxListContent(
    val showStickySections: Boolean,
    val stickyInboxSections: ImmutableList<*>,
    val searchState: InboxSearchState,
    val shareSheetState: ShareSheetState,
    val connectedBridgeContactState: ConnectedBridgeContactState,
    val inboxMode: InboxMode,
    val setContactSelected: (Any, Any, Any) -> Unit,
    val viewModel: InboxViewModel,
    val sections: ImmutableList<InboxSection>,
    val sharedViewModel: SharedViewModel,
    val currentInboxMode: MutableState<InboxMode>,
    val auxiliarySearchViewModel: InboxAuxiliarySearchViewModel,
    val actionState: InboxActionState,
    val chatSelection: MutableState<*>,
    val pagedChats: androidx.paging.compose.b_2<*>?,
    val pagedSecondaryChats: androidx.paging.compose.b_2<*>?,
    val pagedContacts: androidx.paging.compose.b_2<*>?,
    val chatsState: InboxChatsState,
    val contactsState: InboxContactsState,
    val contactsPermissionState: com.google.accompanist.permissions.c_2,
    val labelRoomsState: State<LabelRoomsState>,
    val roomCache: RoomCache,
    val roomMetadata: kotlinx.collections.immutable.ImmutableList<*, *>,
    activeRoomState: MutableState<*>,
    val uiScope: UiScope,
    val listState: LazyListState,
    val isSplitLayout: Boolean,
    val platformActions: PlatformActions,
    val contextMenuState: MutableState<*>,
    val locale: Locale,
    val context: Context,
    val view: View,
    val contextMenuAnchor: MutableState<*>,
    val settings: InboxUISettings,
    chatResultsLoaded: MutableState<Boolean>,
    val showFullMessageResults: Boolean,
    val highlightedRoomIds: ImmutableList<*>,
    val listItemHeight: Float,
    val roomStates: kotlinx.collections.immutable.ImmutableMap<*, *>,
    val gridState: LazyGridState,
    roomDecorationsState: MutableState<*>,
    roomBadgesState: MutableState<*>,
    val roomLabelsState: State<*>,
    val permissionDialogState: MutableState<*>
) : (LazyListScope) -> Unit {
    // The constructor parameter is not a property, so invoke and every handler built there use
    // this read-only State view.
    val activeRoomState: State<*> = activeRoomState
    val chatResultsLoaded: State<Boolean> = chatResultsLoaded
    val roomDecorationsState: State<*> = roomDecorationsState
    val roomBadgesState: State<*> = roomBadgesState

    // Emission order is fixed: sticky sections first, then either the section rows or the syncing
    // row, never both. Sticky rows are added whether or not any section is visible, because that
    // check comes later.
    override fun invoke(scope: LazyListScope) {
        if (showStickySections) {
            val connectedBridgeMetadata = connectedBridgeContactState.connectedBridgeMetadata
            val onContactAction = InboxViewModelCallback(viewModel, 0)
            val onSectionAction = `InboxKt$Inbox$14$2$3$6$1$2`(actionState, viewModel, chatSelection)
            val onSearchAction = AuxiliarySearchCallback(auxiliarySearchViewModel, 0)
            val manageLabelStateHolder = viewModel.manageLabelStateHolder
            val stickySectionKey = androidx.compose.animation.core.t2_2(19)
            // The count and the IndexedItemKey both come from stickyInboxSections, so keys are
            // produced by index over that same list; anything that filters the list must filter it
            // for both, or keys will be requested for indices that don't exist.
            val size = stickyInboxSections.size
            val itemKey = IndexedItemKey(stickySectionKey, 0, stickyInboxSections)
            val itemContentType = androidx.compose.foundation.text.n2_2(stickyInboxSections, 2)
            val itemContent = StickySectionItemContent(
                stickyInboxSections, connectedBridgeMetadata, inboxMode, searchState, onSearchAction,
                onContactAction, shareSheetState, manageLabelStateHolder, setContactSelected, onSectionAction
            )
            // The count, key factory, content-type factory and composable item lambda are passed
            // in the order LazyListScope.items expects; the item content receives the row index
            // and resolves its section from the captured list.
            scope.items(size, itemKey, itemContentType, ComposableLambdaImpl(802480018, itemContent, true))
        }

        // Sections are rendered only when at least one of them has visible content;
        // otherwise the list falls back to the syncing indicator below.
        if (sections.any {
                // Visibility is judged with the current mode value and the current label-rooms
                // value, so a mode change between invocations can switch the list between section
                // content and the syncing fallback.
                !isSectionHidden(
                    it, currentInboxMode.value, pagedChats, pagedSecondaryChats, pagedContacts, chatsState,
                    searchState, shareSheetState, contactsState, contactsPermissionState, labelRoomsState.value
                )
            }
        ) {
            // Bound method reference: the repository is read from the view model now, and later
            // calls go to that instance.
            val imagePreviewStateHolder = viewModel.imagePreviewRepository::getImagePreviewStateHolder
            val onChatClick = ChatClickHandler(
                currentInboxMode, roomCache, roomMetadata, activeRoomState, sharedViewModel, uiScope, listState,
                isSplitLayout, viewModel
            )
            // Multi-select is true only in ContactPicker mode with multiSelect set; in any other
            // mode the safe cast yields null and the comparison gives false. For example, Search
            // mode gives false, and ContactPicker with multiSelect true gives true.
            val multiSelect = (currentInboxMode.value as? InboxMode.ContactPicker)?.multiSelect == true
            // The same multiSelect flag is given to both contact callbacks so selection and
            // contact actions agree on single or multiple picking.
            val onContactSelected = ContactSelectionCallback(1, auxiliarySearchViewModel, multiSelect)
            val setContactExpanded = auxiliarySearchViewModel::setContactExpanded
            val onContactAction = ContactActionCallback(auxiliarySearchViewModel, multiSelect, 1)
            // Long-click handling for chats gets both the inboxMode snapshot and the live
            // currentInboxMode holder, along with the context menu state it may update.
            val onChatLongClick = ChatContextMenuHandler(
                inboxMode, actionState, currentInboxMode, platformActions, viewModel, chatSelection, contextMenuState
            )
            val onSearchResultClick = SearchResultClickHandler(
                auxiliarySearchViewModel, currentInboxMode, sharedViewModel, uiScope, listState
            )
            val onContactClick = ContactClickHandler(auxiliarySearchViewModel, isSplitLayout, viewModel, uiScope, listState)
            // Built once from the mode holder, locale and context, and shared by both the paged
            // and in-memory chat branches below.
            val formatter = androidx.compose.foundation.text.l_2(currentInboxMode, locale, context)
            val onViewModelAction = InboxViewModelAction(viewModel, 0)
            val chatActions = androidx.compose.material3.e_2(platformActions, context, view, contextMenuState)
            val chatMenuActions = androidx.compose.foundation.text.contextmenu.internal.d0_2(
                platformActions, context, view, contextMenuState, contextMenuAnchor
            )

            // Sections are emitted in list order, so reordering the sections list reorders the
            // inbox; the index is used only by the Chats branch to look at later sections.
            sections.forEachIndexed { index, section ->
                when (section) {
                    is InboxSection.SearchHeader -> {
                        // A single unkeyed row; its content only needs the view model.
                        scope.item(
                            content = ComposableLambdaImpl(-90108939, SearchPlaceholderContent(viewModel), true)
                        )
                    }

                    is InboxSection.PinnedChats -> {
                        // Pinned chats are used only when the current mode allows them; otherwise
                        // an empty list is substituted, so nothing is emitted and no empty row
                        // takes up space.
                        val pinnedChats = chatsState.pinnedChats.takeIf { currentInboxMode.value.showsPinnedChats }
                            ?: persistentListOf()
                        if (pinnedChats.isNotEmpty()) {
                            val content = PinnedChatsContent(
                                currentInboxMode, viewModel, pinnedChats, highlightedRoomIds, listItemHeight, settings,
                                roomStates, onChatClick, onChatLongClick, imagePreviewStateHolder, platformActions,
                                context, view, gridState, contextMenuState
                            )
                            // The fixed key "pinnedChats" means the sections list should hold at
                            // most one PinnedChats entry, because lazy list keys must be unique
                            // within the list.
                            scope.item(key = "pinnedChats", content = ComposableLambdaImpl(-1428139535, content, true))
                        }
                    }

                    is InboxSection.Chats -> {
                        // Whether any later section still has visible content.
                        val hasVisibleSectionBelow = index < sections.size - 1 &&
                            sections.subList(index + 1, sections.size).any {
                                // For the last section the index test short-circuits to false
                                // before subList is built; otherwise, for example, index 2 of 5
                                // checks sections 3 and 4 with the same visibility rules used
                                // above.
                                !isSectionHidden(
                                    it, currentInboxMode.value, pagedChats, pagedSecondaryChats, pagedContacts,
                                    chatsState, searchState, shareSheetState, contactsState, contactsPermissionState,
                                    labelRoomsState.value
                                )
                            }
                        val category = section.category
                        val header = section.header
                        // Paged categories draw rows from paged chat collections; every other
                        // category builds an in-memory list, but both follow the same sequence of
                        // header, rows and optional footer.
                        if (category is InboxCategory.Paged) {
                            // Chooses between the primary and secondary paged chats by category
                            // and may return null, in which case a count of 0 is passed to the
                            // header.
                            val pagedItems = pagedItemsFor(category, pagedChats, pagedSecondaryChats)
                            val truncated = isSectionTruncated(
                                category, currentInboxMode.value, chatsState, searchState, contactsState
                            )
                            // The limit matters only when the section is truncated; 0 is passed
                            // when it is not, and the header helper also receives the truncated
                            // flag to tell the cases apart.
                            val itemLimit = if (truncated) visibleItemLimit(header, currentInboxMode.value) else 0
                            // The header helper emits the header row and returns how many item
                            // rows to emit. That count, not the raw paged size, is used below, so
                            // truncation caps the rows shown.
                            val itemCount = scope.pagedSectionHeader(
                                section.header, pagedItems?.c() ?: 0, truncated, itemLimit, currentInboxMode.value
                            )
                            val itemKey = androidx.work.impl.model.j(section, 1, pagedItems)
                            val itemContentType = androidx.compose.foundation.gestures.e0_2(6)
                            // The item count is also given to the item content, along with
                            // hasVisibleSectionBelow, so each row knows its place within the
                            // section and whether more content follows.
                            val itemContent = PagedSectionItemContent(
                                pagedItems, highlightedRoomIds, listItemHeight, currentInboxMode, roomStates,
                                roomDecorationsState, roomBadgesState, section, shareSheetState, labelRoomsState,
                                itemCount, settings, viewModel, formatter, imagePreviewStateHolder, onChatClick,
                                onChatLongClick, chatActions, onViewModelAction, roomLabelsState,
                                hasVisibleSectionBelow, uiScope, chatMenuActions
                            )
                            // The count comes from the header helper, so a truncated section emits
                            // at most that many rows even when more are loaded.
                            scope.items(itemCount, itemKey, itemContentType, ComposableLambdaImpl(69591817, itemContent, true))
                            // The footer is added after the rows so it appears below them; it gets
                            // the same limit the header used.
                            if (truncated) {
                                scope.chatsShowMoreFooter(itemLimit, category, settings)
                            }
                        } else {
                            // In-memory rows are filtered against the share sheet state, the
                            // search room filter and the current label rooms.
                            val items = sectionItems(
                                section, chatsState, shareSheetState, searchState.roomFilter, labelRoomsState.value
                            )
                            val truncated = isSectionTruncated(
                                category, currentInboxMode.value, chatsState, searchState, contactsState
                            )
                            val itemLimit = if (truncated) visibleItemLimit(header, currentInboxMode.value) else 0
                            // The helper emits the header and returns the visible slice. The
                            // count, key factory and item content all use that same slice, so
                            // indices passed back by the lazy list stay within range.
                            val visibleItems = scope.sectionHeader(
                                section.header, items, truncated, itemLimit, currentInboxMode.value
                            )
                            // Size is taken after truncation. For example, 12 items with a limit
                            // of 5 should yield a 5-element slice and 5 rows.
                            val size = visibleItems.size
                            val itemKey = androidx.compose.material3.internal.b2_2(section, 2, visibleItems)
                            val itemContentType = androidx.compose.foundation.gestures.e0_2(6)
                            val itemContent = SectionItemContent(
                                visibleItems, highlightedRoomIds, listItemHeight, currentInboxMode, roomStates,
                                roomDecorationsState, roomBadgesState, section, shareSheetState, labelRoomsState,
                                settings, formatter, imagePreviewStateHolder, onChatClick, onChatLongClick,
                                chatActions, onViewModelAction, viewModel, roomLabelsState, hasVisibleSectionBelow,
                                uiScope, chatMenuActions
                            )
                            scope.items(size, itemKey, itemContentType, ComposableLambdaImpl(-1389495776, itemContent, true))
                            if (truncated) {
                                scope.chatsShowMoreFooter(itemLimit, category, settings)
                            }
                        }
                    }

                    is InboxSection.LocalContacts -> {
                        // Local contacts use neither truncation nor a header helper; they are
                        // emitted in full, and only when the list is non-empty.
                        val localContacts = contactsState.localContacts
                        if (localContacts.isNotEmpty()) {
                            val category = section.category
                            // The category key is passed along with the rows, and the wrapped
                            // callback combines the mode holder, setContactSelected and the
                            // contact click handler.
                            scope.contactSearchResults(
                                localContacts, category, settings,
                                androidx.compose.foundation.text.d2_2(currentInboxMode, 3, setContactSelected, onContactClick),
                                category.key
                            )
                        }
                    }

                    is InboxSection.BridgeContacts -> {
                        val category = section.category
                        // Contact rows are filtered against the share sheet state as well as the
                        // contacts state.
                        val contacts = contactSectionItems(section, contactsState, shareSheetState)
                        val truncated = isSectionTruncated(
                            category, currentInboxMode.value, chatsState, searchState, contactsState
                        )
                        val itemLimit = if (truncated) visibleItemLimit(section.header, currentInboxMode.value) else 0
                        // The header helper runs before the emptiness check, so whatever it emits
                        // appears even when no contact rows follow.
                        val visibleContacts = scope.sectionHeader(
                            section.header, contacts, truncated, itemLimit, currentInboxMode.value
                        )
                        if (visibleContacts.isNotEmpty()) {
                            // Selected ids depend on the mode, search state and share sheet state,
                            // and are read once here for every row in this section.
                            val selectedContactIds = selectedContactIdsFor(currentInboxMode.value, searchState, shareSheetState)
                            val bridgeType = searchState.bridgeType
                            // A non-null override query wins; otherwise the regular contact query
                            // is used for every row in this section.
                            val contactQuery = searchState.overrideContactQuery ?: searchState.contactQuery
                            val mode = currentInboxMode.value
                            val contactKey = androidx.compose.animation.core.s2_2(10)
                            val contactContentType = androidx.compose.animation.core.t2_2(16)
                            val size = visibleContacts.size
                            // Keys are produced from the visible slice, so they stay aligned with
                            // the size and item content below.
                            val itemKey = ContactItemKey(contactKey, visibleContacts)
                            val itemContentType = androidx.work.impl.t0_2(contactContentType, 1, visibleContacts)
                            val itemContent = ContactItemContent(
                                visibleContacts, searchState.expandedContactIds, selectedContactIds,
                                connectedBridgeContactState, onContactSelected, onContactAction, onContactClick,
                                setContactExpanded, setContactSelected, bridgeType, contactQuery, mode, settings, category
                            )
                            scope.items(size, itemKey, itemContentType, ComposableLambdaImpl(802480018, itemContent, true))
                        }
                        // The footer depends only on truncation, not on whether any rows were
                        // emitted, so a truncated section with an empty slice still shows it.
                        if (truncated) {
                            scope.contactsShowMoreFooter(itemLimit, category, settings)
                        }
                    }

                    is InboxSection.RemoteContacts -> {
                        // Remote contacts follow the bridge contacts pattern: header helper, rows
                        // only when the slice is non-empty, then a footer when truncated.
                        val header = section.header
                        val category = section.category
                        val truncated = isSectionTruncated(
                            category, currentInboxMode.value, chatsState, searchState, contactsState
                        )
                        val itemLimit = if (truncated) visibleItemLimit(header, currentInboxMode.value) else 0
                        val remoteContacts = contactsState.remoteContacts
                        val mode = currentInboxMode.value
                        // The mode value read just above is passed here, the same value the
                        // truncation check used.
                        val visibleContacts = scope.sectionHeader(header, remoteContacts, truncated, itemLimit, mode)
                        if (visibleContacts.isNotEmpty()) {
                            scope.contactSearchResults(
                                visibleContacts, category, settings,
                                coil3.compose.internal.a_2(currentInboxMode, 1, setContactSelected, onContactClick),
                                category.key
                            )
                        }
                        if (truncated) {
                            scope.contactsShowMoreFooter(itemLimit, category, settings)
                        }
                    }

                    is InboxSection.DirectoryUsers -> {
                        // Directory users follow the same header, rows and footer sequence as
                        // remote contacts, reading from contactsState.directoryUsers.
                        val header = section.header
                        val category = section.category
                        val truncated = isSectionTruncated(
                            category, currentInboxMode.value, chatsState, searchState, contactsState
                        )
                        val itemLimit = if (truncated) visibleItemLimit(header, currentInboxMode.value) else 0
                        val directoryUsers = contactsState.directoryUsers
                        val mode = currentInboxMode.value
                        val visibleUsers = scope.sectionHeader(header, directoryUsers, truncated, itemLimit, mode)
                        if (visibleUsers.isNotEmpty()) {
                            scope.contactSearchResults(
                                visibleUsers, category, settings,
                                androidx.compose.foundation.text.m2_2(currentInboxMode, 1, setContactSelected, onContactClick),
                                category.key
                            )
                        }
                        if (truncated) {
                            scope.contactsShowMoreFooter(itemLimit, category, settings)
                        }
                    }

                    is InboxSection.ChatResults -> {
                        // Once chatResultsLoaded is true, placeholders are never computed again
                        // for this invocation and real results are always used; before that,
                        // placeholderCount decides from the mode and both load states.
                        val resultPlaceholders = if (chatResultsLoaded.value) {
                            null
                        } else {
                            val mode = currentInboxMode.value
                            val loadState = section.header.loadState
                            placeholderCount(mode, searchState.chatResultsLoadState, loadState?.value, 1, 6)
                        }
                        // Placeholders and results never appear together. A non-null count gives
                        // an empty result list, for example 4 gives no results, showPlaceholders
                        // true and 4 placeholders; null gives the real results with 0
                        // placeholders.
                        val results = if (resultPlaceholders != null) persistentListOf() else searchState.chatResults
                        val showPlaceholders = resultPlaceholders != null
                        val placeholders = resultPlaceholders ?: 0
                        // The query is null in every mode other than Search.
                        val query = (currentInboxMode.value as? InboxMode.Search)?.query
                        val loadState = section.header.loadState
                        // The open-results action captures the inboxMode snapshot rather than the
                        // live mode holder.
                        val onOpenResults = androidx.compose.foundation.g_2(viewModel, 7, inboxMode)
                        scope.chatSearchResults(
                            results, showPlaceholders, placeholders, query, loadState, onSearchResultClick, onOpenResults
                        )
                    }

                    is InboxSection.MessageResults -> {
                        val mode = currentInboxMode.value
                        val header = section.header
                        val loadState = header.loadState
                        // Unlike chat results there is no loaded flag here, so the placeholder
                        // decision is made again on every invocation from the current load states.
                        val resultPlaceholders =
                            placeholderCount(mode, searchState.messageResultsLoadState, loadState?.value, 3, 3)
                        val results = if (resultPlaceholders != null) persistentListOf() else searchState.messageResults
                        val queryMode = searchState.messageQueryMode
                        val showPlaceholders = resultPlaceholders != null
                        val placeholders = resultPlaceholders ?: 0
                        val query = (currentInboxMode.value as? InboxMode.Search)?.query
                        // The click handler and the results call both receive
                        // showFullMessageResults, so they agree on which result view is shown.
                        val onMessageClick = MessageResultClickHandler(viewModel, showFullMessageResults)
                        // Search-result clicks share the handler used by chat results, while
                        // message taps use the dedicated handler built above.
                        scope.messageSearchResults(
                            results, queryMode, showPlaceholders, placeholders, query, header.loadState,
                            showFullMessageResults, onMessageClick, onSearchResultClick
                        )
                    }

                    is InboxSection.PagedContacts -> {
                        // A local copy lets the null check smart-cast the paged contacts for the
                        // rest of the branch.
                        val pagedContacts = pagedContacts
                        if (pagedContacts != null) {
                            val header = section.header
                            // The header is optional: it is emitted only when present and the
                            // check on the paged collection passes, while the rows below are
                            // emitted either way.
                            if (header != null && !pagedContacts.d().f.isEmpty()) {
                                scope.contactsSectionHeader(header)
                            }
                            val selectedContactIds = selectedContactIdsFor(currentInboxMode.value, searchState, shareSheetState)
                            val bridgeType = searchState.bridgeType
                            val contactQuery = searchState.overrideContactQuery ?: searchState.contactQuery
                            val mode = currentInboxMode.value
                            val count = pagedContacts.c()
                            // Keys and content types are derived from the paged collection itself,
                            // so they follow its current snapshot rather than a separate list.
                            val itemKey = PagedContactItemKey(pagedContacts, 0)
                            val itemContentType = androidx.compose.foundation.v_2(pagedContacts, 6)
                            val itemContent = PagedContactItemContent(
                                pagedContacts, searchState.expandedContactIds, selectedContactIds,
                                connectedBridgeContactState, onContactSelected, onContactAction, onContactClick,
                                setContactExpanded, setContactSelected, bridgeType, contactQuery, mode, settings
                            )
                            // Every row of the paged collection is emitted, because this section
                            // has no truncation or footer.
                            scope.items(count, itemKey, itemContentType, ComposableLambdaImpl(-914771560, itemContent, true))
                        }
                    }

                    is InboxSection.ContactsPermission -> {
                        // A single row that shows permission UI and can update the permission
                        // dialog state; it is emitted whenever this section is present.
                        val content = ContactsPermissionContent(
                            contactsPermissionState, contactsState, auxiliarySearchViewModel, permissionDialogState
                        )
                        scope.item(content = ComposableLambdaImpl(848580844, content, true))
                    }

                    is InboxSection.LabelRooms -> {
                        // The label rooms value is read once and used for both the emptiness check
                        // and the header call.
                        val rooms = labelRoomsState.value.rooms
                        // Bound to the manage-label state holder as it is at this moment.
                        val onItemClick = viewModel.manageLabelStateHolder::onItemClick
                        if (rooms.isNotEmpty()) {
                            // Passes truncated false with limit 0, the same values other sections
                            // pass when not truncated.
                            val visibleRooms = scope.sectionHeader(section.header, rooms, false, 0, currentInboxMode.value)
                            val category = section.category
                            val roomKey = androidx.compose.material.e1_2(category, 3)
                            val size = visibleRooms.size
                            // Keys are produced from the visible slice returned by the header
                            // helper, matching the size used below.
                            val itemKey = LabelRoomItemKey(roomKey, visibleRooms)
                            val itemContentType = LabelRoomItemContentType(visibleRooms, 0)
                            val itemContent = LabelRoomItemContent(visibleRooms, onItemClick, category, settings, visibleRooms)
                            scope.items(size, itemKey, itemContentType, ComposableLambdaImpl(2039820996, itemContent, true))
                        }
                    }
                }
            }
            // Returning here keeps the syncing row out whenever any section has visible content.
            return
        }

        // Reached only when no section is visible. While syncing, a single row is shown; otherwise
        // the list holds only any sticky rows added above.
        if (sharedViewModel.syncState.isSyncing.value) {
            val content = androidx.compose.foundation.text.selection.k1_2(currentInboxMode, 1)
            scope.item(content = ComposableLambdaImpl(-181640662, content, true))
        }
    }
}

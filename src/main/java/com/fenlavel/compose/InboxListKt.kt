/*
 * Renders the inbox as a lazy list and decides, from view-model state, what data each inbox
 * section shows and whether it counts as empty. InboxList hosts list content supplied by the
 * caller. It hides the keyboard while scrolling, works out scroll direction, jumps to the top when
 * the scroll key calls for it, and reports scroll changes through two callbacks. The selector
 * functions map a section's InboxFilter category to previews, contacts or selected keys.
 * isSectionEmpty combines those selections with isSectionLoading and findFilterIdMismatch, so
 * search-backed sections with no items still do not count as empty while results for the current
 * query are pending.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSearchState
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.inbox.viewmodel.ExistingChatSelection
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxPreviewsState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxScrollKey
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelState
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetState
import com.fenlavel.chat.booper.search.viewmodel.SearchViewState
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.pendingResultCount
import com.fenlavel.extensions.capturePointerEvents
import com.fenlavel.inbox.model.NewUiContact
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentOrderedSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import app.inbox.InboxPreview
import sections.InboxSection
import sections.SearchSummary
import timber.log.Timber

/**
 * The caller's content lambda builds every list item, and this function only adds scroll side
 * effects around it; onScrollStarted receives canScrollBackward and direction, and
 * onAssociatedScrollStartedDelayed receives whether either the list or the pinned grid is
 * scrolling.
 */
@Composable
fun InboxList(
    processedState: InboxPreviewsState,
    mode: InboxMode,
    contentPadding: PaddingValues,
    listState: LazyListState,
    pinnedItemsGridState: LazyGridState,
    onScrollStarted: suspend (canScrollBackward: Boolean, isScrollingUp: Boolean) -> Unit,
    onAssociatedScrollStartedDelayed: suspend (isScrollInProgress: Boolean) -> Unit,
    checkScrollRequired: (InboxScrollKey) -> Boolean,
    modifier: Modifier,
    content: LazyListScope.() -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The effect restarts each time isScrollInProgress flips but acts only on the start of a
    // scroll; the controller can be null, and then nothing happens.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
        }
    }
    Box(modifier = modifier) {
        // Wrapping the read in derivedStateOf means readers recompose only when the boolean flips,
        // not on every scrolled pixel.
        val canScrollBackward by remember(listState) {
            derivedStateOf { listState.canScrollBackward }
        }
        // The last seen index and offset survive recomposition and are keyed on listState, so a
        // new list state starts from its own position.
        var previousIndex by remember(listState) {
            mutableIntStateOf(listState.firstVisibleItemIndex)
        }
        var previousScrollOffset by remember(listState) {
            mutableIntStateOf(listState.firstVisibleItemScrollOffset)
        }
        // Compares the current scroll position with the last one seen to tell the scroll direction
        val isScrollingUp = remember(listState) {
            // The comparison runs first, then also() stores the current position as the new
            // baseline. Example: the index stays at 3 and the offset drops from 120 to 80, so 120
            // >= 80 gives up. The index moves from 4 to 5, so 4 > 5 gives down. Equal positions
            // also give up, so the first read reports up.
            derivedStateOf {
                if (previousIndex != listState.firstVisibleItemIndex) {
                    previousIndex > listState.firstVisibleItemIndex
                } else {
                    previousScrollOffset >= listState.firstVisibleItemScrollOffset
                }.also {
                    previousIndex = listState.firstVisibleItemIndex
                    previousScrollOffset = listState.firstVisibleItemScrollOffset
                }
            }
        }.value
        // This is true only for a search mode whose isFocused is true; any other mode gives false.
        val queriedGroupSearch: Boolean = (mode as? InboxMode.SearchInboxMode)?.isFocused == true
        LaunchedEffect(Unit) {
            listState.requestScrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
        ) {
            content()
        }
        // The box has no content, so its height comes only from the bottom navigation-bar inset,
        // and it captures pointer events over that strip above the list.
        Box(
            modifier = Modifier
                .capturePointerEvents()
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .fillMaxWidth()
        )
        // The key is built from processedState.mode, not from the mode parameter; the query part
        // is null outside search mode.
        val currentMode = processedState.mode
        val scrollKey = InboxScrollKey(
            currentMode.id,
            currentMode is InboxMode.StartNewChat,
            (currentMode as? InboxMode.SearchInboxMode)?.query,
            currentMode.spaceId,
            currentMode.labelId,
        )
        // checkScrollRequired decides whether a change of key moves the list back to item 0.
        LaunchedEffect(scrollKey) {
            if (checkScrollRequired(scrollKey)) {
                listState.scrollToItem(0)
            }
        }
        // The keyboard is shown only when focus turns on; losing focus does not hide it here.
        LaunchedEffect(queriedGroupSearch) {
            if (queriedGroupSearch) {
                keyboardController?.show()
            }
        }
        // There are two effects, so the callback fires when either value changes, and each passes
        // the latest pair. If both change in the same frame, the callback runs twice.
        LaunchedEffect(canScrollBackward) {
            onScrollStarted(canScrollBackward, isScrollingUp)
        }
        LaunchedEffect(isScrollingUp) {
            onScrollStarted(canScrollBackward, isScrollingUp)
        }
        val isAssociatedScrollInProgress by remember(listState, pinnedItemsGridState) {
            derivedStateOf { listState.isScrollInProgress || pinnedItemsGridState.isScrollInProgress }
        }
        // Each flip cancels the running effect, so a call to the callback that is still suspended
        // is cancelled when the value changes again.
        LaunchedEffect(isAssociatedScrollInProgress) {
            onAssociatedScrollStartedDelayed(isAssociatedScrollInProgress)
        }
    }
}

/**
 * Share-search categories use the share sheet's recent chats. SncSearchedContacts without invented
 * contacts uses the direct query lookups. Every other category uses the indexed contacts.
 */
fun InboxSection.Contacts.selectContactSearchItems(
    contactSearchState: ContactSearchState,
    shareSheetState: ShareSheetState,
): ImmutableList<NewUiContact> {
    val indexedContacts = contactSearchState.indexedContactsFlow
    return when (val category = category) {
        is InboxFilter.ShareSearchedContacts -> shareSheetState.recentChats
        is InboxFilter.SncSearchedContacts ->
            if (!category.withInventedContacts) {
                contactSearchState.directSearchQueryContactLookups
            } else {
                indexedContacts
            }

        else -> indexedContacts
    }
}

/**
 * Only InboxFilter.Inbox reads the full paged inbox; every other preview filter reads groupSearch,
 * which may be null.
 */
fun InboxFilter.PreviewFilter.selectInboxPreviews(
    inboxPreviews: LazyPagingItems<InboxPreview>,
    groupSearch: LazyPagingItems<InboxPreview>?,
): LazyPagingItems<InboxPreview>? =
    when (this) {
        is InboxFilter.Inbox -> inboxPreviews
        is InboxFilter.FilteredChats,
        is InboxFilter.ShareSearchedChats,
        is InboxFilter.ManageLabelSearchedChats,
        -> groupSearch

        is InboxFilter.SearchedChats -> groupSearch
    }

/**
 * FrequentlyContacted keeps at most the first 5 previews, so a list of 3 stays at 3.
 * ManageLabelFrequentlyContacted drops previews that already carry the managed label. Any other
 * category logs an error and yields an empty list, so the section then looks empty.
 */
fun InboxSection.Previews.selectSectionPreviews(
    processedState: InboxPreviewsState,
    shareSheetState: ShareSheetState,
    groupSearch: ImmutableList<InboxPreview>,
    manageLabelState: ManageLabelState,
): ImmutableList<InboxPreview> {
    val previews = processedState.previews
    return when (val category = category) {
        is InboxFilter.FrequentlyContacted -> previews.take(5).toImmutableList()
        is InboxFilter.SearchedInGroups -> groupSearch
        is InboxFilter.ShareRecentChats -> shareSheetState.recentChatPreviews
        is InboxFilter.ShareFrequentlyContacted -> shareSheetState.frequentlyContacted
        is InboxFilter.ManageLabelFrequentlyContacted ->
            previews.filter { !it.labels.contains(manageLabelState.label) }.toImmutableList()

        else -> {
            Timber.e("Incompatible inbox section for category $category, please blame the first available developer")
            persistentListOf()
        }
    }
}

/**
 * Pinned mode takes precedence over the category and returns the pinned chat ids. Share categories
 * keep only ExistingChatSelection entries, so selected contacts add no ids. Manage-label
 * categories return the ids of the label's rooms, and everything else returns an empty set.
 */
fun selectCompositeKeys(
    section: InboxSection.Previews,
    mode: InboxMode,
    shareSheetState: ShareSheetState,
    manageLabelState: ManageLabelState,
): ImmutableSet<Int> {
    if (mode is InboxMode.Pinned) {
        return mode.chatIds.toImmutableSet()
    }
    return when (section.category) {
        is InboxFilter.ShareSearchedChats,
        is InboxFilter.ShareRecentChats,
        is InboxFilter.ShareFrequentlyContacted,
        ->
            shareSheetState.selectedChats.mapNotNull { (it as? ExistingChatSelection)?.chatId }.toImmutableSet()

        is InboxFilter.ManageLabelFrequentlyContacted,
        is InboxFilter.ManageLabelSearchedChats,
        -> manageLabelState.rooms.map { it.chatId }.toImmutableSet()

        else -> persistentOrderedSetOf()
    }
}

/**
 * In share-sheet mode only ContactSelection entries contribute keys; other modes use the search
 * view's selected contacts. Duplicate keys collapse in the set.
 */
fun selectSharedSheetSelection(
    mode: InboxMode,
    searchViewState: SearchViewState,
    shareSheetState: ShareSheetState,
): ImmutableSet<String> {
    val keys = if (mode is InboxMode.ShareSheet) {
        shareSheetState.selectedChats.mapNotNull { (it as? ContactSelection)?.contact?.contactCompositeKey }
    } else {
        searchViewState.selectedContacts.map { it.contact.contactCompositeKey }
    }
    return keys.toImmutableSet()
}

/**
 * MessageSearch and MediaSearch count as empty only with no results and no pending count above 0
 * (a null count counts as 0); they pass limits 1/6 and 3/3 respectively. ContactsPermission counts
 * as empty once the permission is granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun InboxSection.isSectionEmpty(
    inboxMode: InboxMode,
    inboxPreviews: LazyPagingItems<InboxPreview>,
    groupSearch: LazyPagingItems<InboxPreview>?,
    messages: LazyPagingItems<*>?,
    processedState: InboxPreviewsState,
    searchViewState: SearchViewState,
    shareSheetState: ShareSheetState,
    contactSearchState: ContactSearchState,
    permissionState: PermissionState,
    manageLabelState: ManageLabelState,
): Boolean =
    when (this) {
        // The header never counts as empty.
        InboxSection.Header -> false
        InboxSection.Pinned -> processedState.pinnedChats.isEmpty()
        is InboxSection.Previews -> {
            val category = category
            // Preview filters are measured by the paged item count, and a null groupSearch counts
            // as empty. Other categories measure the list built by selectSectionPreviews.
            val isEmpty = if (category is InboxFilter.PreviewFilter) {
                val items = category.selectInboxPreviews(inboxPreviews, groupSearch)
                items == null || items.itemCount == 0
            } else {
                selectSectionPreviews(
                    processedState,
                    shareSheetState,
                    searchViewState.groupSearchResults,
                    manageLabelState,
                ).isEmpty()
            }
            // A section with no items still counts as non-empty while its category reports
            // loading.
            isEmpty && !category.isSectionLoading(inboxMode, processedState, searchViewState, contactSearchState)
        }

        is InboxSection.AllContacts -> contactSearchState.allContacts.isEmpty()
        is InboxSection.Contacts ->
            selectContactSearchItems(contactSearchState, shareSheetState).isEmpty() &&
                !category.isSectionLoading(inboxMode, processedState, searchViewState, contactSearchState)

        is InboxSection.DirectorySearch ->
            contactSearchState.directoryResults.isEmpty() &&
                !category.isSectionLoading(inboxMode, processedState, searchViewState, contactSearchState)

        is InboxSection.ContactListSearch ->
            contactSearchState.contactListResults.isEmpty() &&
                !category.isSectionLoading(inboxMode, processedState, searchViewState, contactSearchState)

        is InboxSection.MessageSearch ->
            searchViewState.messageResults.isEmpty() &&
                (findFilterIdMismatch(inboxMode, searchViewState.messageQuery, search.summary?.value, 1, 6) ?: 0) <= 0

        is InboxSection.MediaSearch ->
            searchViewState.mediaResults.isEmpty() &&
                (findFilterIdMismatch(inboxMode, searchViewState.mediaQuery, search.summary?.value, 3, 3) ?: 0) <= 0

        is InboxSection.Messages -> messages == null || messages.itemCount == 0
        is InboxSection.ContactsPermission -> permissionState.status.isGranted
        is InboxSection.ManageLabel -> manageLabelState.rooms.isEmpty()
    }

/** Tells whether the section still has results to load or was filled for another query than the current one. */
fun InboxFilter.isSectionLoading(
    inboxMode: InboxMode,
    processedState: InboxPreviewsState,
    searchViewState: SearchViewState,
    contactSearchState: ContactSearchState,
): Boolean {
    // The remote sections stay loading while some but not all results have arrived. For example, a
    // total of 40 with 20 loaded gives true, while a total of 0 skips the check.
    if (this is InboxFilter.SncRemoteDirectory) {
        val total = contactSearchState.directoryTotal
        if (total > 0 && contactSearchState.directoryLoaded < total) {
            return true
        }
    } else if (this is InboxFilter.SncRemoteContactList) {
        val total = contactSearchState.contactListTotal
        if (total > 0 && contactSearchState.contactListLoaded < total) {
            return true
        }
    }
    // This is the query the section's data was fetched for, with a missing query read as "".
    // Categories not listed give null and skip the comparison below.
    val sectionQuery: String? = when (this) {
        is InboxFilter.SearchedInGroups -> searchViewState.groupSearchQuery ?: ""
        is InboxFilter.SncSearchedContacts,
        is InboxFilter.SearchedOtherContacts,
        -> contactSearchState.contactsQuery ?: ""

        is InboxFilter.SncRemoteDirectory -> contactSearchState.directoryQuery ?: ""
        is InboxFilter.SncRemoteContactList -> contactSearchState.contactListQuery ?: ""
        is InboxFilter.SearchedChats -> (processedState.mode as? InboxMode.SearchInboxMode)?.query ?: ""
        else -> null
    }
    if (sectionQuery != null) {
        val query = (inboxMode as? InboxMode.SearchInboxMode)?.query
        // The check flags only a non-blank search query that differs from the section's. For
        // example, a mode query "ann" against a directory query "an" gives true, while a blank
        // query or a mode other than search never flags.
        if (query != null && !query.isBlank() && query != sectionQuery) {
            return true
        }
    }
    return false
}

/**
 * The function returns null for the Audio filter and when lastQuery equals the current search
 * query, including when both are null. Outside search mode the query is null, so any non-null
 * lastQuery falls through to pendingResultCount with that null query.
 */
fun findFilterIdMismatch(
    inboxMode: InboxMode,
    lastQuery: String?,
    summary: SearchSummary?,
    limit: Int,
    expandedLimit: Int,
): Int? {
    if ((inboxMode as? InboxMode.Filter)?.type != InboxMode.Filter.FilterType.Audio) {
        val query = (inboxMode as? InboxMode.SearchInboxMode)?.query
        if (lastQuery != query) {
            return pendingResultCount(summary, query, limit, expandedLimit)
        }
    }
    return null
}

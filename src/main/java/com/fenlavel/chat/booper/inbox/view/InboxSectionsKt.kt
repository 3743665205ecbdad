/*
 * Turns an InboxMode into two ordered lists for a search or inbox screen: the result sections to
 * show and the actions to show. sectionsFor is composable because it reads string resources and
 * remembers header state. actionsFor is a plain function that also takes account and
 * group-creation flags. In both, the mode's branch, its query or label, and feature checks decide
 * which entries are included. listOfNotNull with takeIf drops the entries whose condition is
 * false.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.datastore.GroupChatManagementPref
import com.fenlavel.datastore.readValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.chat.search.SearchAction
import app.chat.search.SearchHeader
import app.chat.search.SearchPlaceholderState
import app.chat.search.SearchResultItem
import search.rememberBigHeader

/**
 * remember is positional, so header expansion and placeholder state persist across recompositions
 * only while the same branch is taken. Every takeIf entry is built before its condition is tested,
 * so its stringResource and remember calls run even when the entry is then dropped.
 */
@Composable
fun(InboxMode).sectionsFor(): ImmutableList<SearchResultItem> {
    // This check comes before the mode switch. A non-audio filter yields no sections for any mode,
    // and no composable calls are made.
    if (isNonAudioFilter()) {
        return persistentListOf()
    }
    // The Custom, Search, Home and Pinned modes all get the same two sections: pinned chats
    // followed by the unfiltered inbox chat list.
    return when (this) {
        is InboxMode.CustomMode,
        InboxMode.SearchMode,
        InboxMode.HomeMode,
        is InboxMode.PinnedMode -> persistentListOf(
            SearchResultItem.PinnedChats,
            SearchResultItem.ChatList(InboxFilter.Inbox, null)
        )
        is InboxMode.DirectMode -> {
            if (query.isNotBlank()) {
                // The preference is read once so every takeIf below sees the same value. With it
                // off, only the local ContactList survives, with no header. With it on, all four
                // sections appear.
                val groupChatManagementEnabled = GroupChatManagementPref.readValue()
                listOfNotNull(
                    // DirectSearchQueryContactLookups
                    SearchResultItem.DirectSearchQueryContactLookups(InboxFilter.SncDirectContactLookups)
                        .takeIf { groupChatManagementEnabled },
                    // ContactList
                    SearchResultItem.ContactList(
                        InboxFilter.SncSearchedContacts(query, localContactsOnly = !groupChatManagementEnabled),
                        header = if (groupChatManagementEnabled) {
                            // Shows at least 10 items before truncating. It starts with
                            // placeholder state 0 and collapsed, and its state is remembered per
                            // composition position.
                            SearchHeader.BigHeader(
                                headerTitle = stringResource(R.string.search_category_local_contacts),
                                truncatedItemMinCount = 10,
                                placeholderState = remember { mutableStateOf(SearchPlaceholderState(0)) },
                                expandedState = remember { mutableStateOf(false) }
                            )
                        } else {
                            // Without group chat management the local contact list is the only
                            // section, so it gets no header.
                            null
                        }
                    ),
                    SearchResultItem.RemoteContactList(
                        filter = InboxFilter.SncRemoteContactList(query),
                        header = SearchHeader.BigHeader(
                            headerTitle = stringResource(R.string.search_category_remote_contacts),
                            truncatedItemMinCount = 10,
                            placeholderState = remember { mutableStateOf(SearchPlaceholderState(0)) },
                            expandedState = remember { mutableStateOf(false) }
                        )
                    ).takeIf { groupChatManagementEnabled },
                    SearchResultItem.RemoteDirectory(
                        filter = InboxFilter.SncRemoteDirectory(query),
                        header = SearchHeader.BigHeader(
                            headerTitle = stringResource(R.string.search_category_global_search),
                            truncatedItemMinCount = 10,
                            placeholderState = remember { mutableStateOf(SearchPlaceholderState(0)) },
                            expandedState = remember { mutableStateOf(false) }
                        )
                    ).takeIf { groupChatManagementEnabled },
                ).toImmutableList()
            } else if (showsIndexedContacts()) {
                // With a blank query, indexed contacts replace the suggestion sections entirely,
                // and the list has no header.
                persistentListOf(SearchResultItem.IndexedContactList(null))
            } else {
                // With a blank query, the sections are frequently contacted chats, local contacts,
                // then a prompt to reload contacts, all under small headers without dividers.
                listOfNotNull(
                    SearchResultItem.ChatList(
                        filter = InboxFilter.FrequentlyContacted,
                        header = SearchHeader.SmallHeader(
                            headerTitle = stringResource(R.string.inbox_section_frequently_contacted),
                            showDivider = false
                        ),
                    ),
                    SearchResultItem.IndexedContactList(
                        header = SearchHeader.SmallHeader(
                            headerTitle = stringResource(R.string.search_category_local_contacts),
                            showDivider = false
                        )
                    ),
                    SearchResultItem.PromptContactReload,
                ).toImmutableList()
            }
        }
        is InboxMode.SpacesMode -> {
            if (query.isNotBlank()) {
                // A non-blank query shows matching chats and then matching contacts, neither with
                // a header.
                persistentListOf(
                    SearchResultItem.ChatList(filter = InboxFilter.ShareSearchedChats(query), header = null),
                    SearchResultItem.ContactList(filter = InboxFilter.ShareSearchedContacts(query), header = null),
                )
            } else {
                // Without a query, frequently contacted chats come before recent chats, both under
                // divided small headers.
                persistentListOf(
                    SearchResultItem.ChatList(
                        filter = InboxFilter.ShareFrequentlyContacted,
                        header = SearchHeader.SmallHeader(
                            headerTitle = stringResource(R.string.inbox_section_frequently_contacted),
                            showDivider = true
                        ),
                    ),
                    SearchResultItem.ChatList(
                        filter = InboxFilter.ShareRecentChats,
                        header = SearchHeader.SmallHeader(
                            headerTitle = stringResource(R.string.inbox_section_inbox),
                            showDivider = true
                        ),
                    ),
                )
            }
        }
        is InboxMode.FolderMode -> {
            // In folder mode the label text acts as the search input; a non-blank label shows only
            // chats matching it.
            if (label.isNotBlank()) {
                persistentListOf(SearchResultItem.ChatList(filter = InboxFilter.ManageLabelSearchedChats(label), header = null))
            } else {
                // With a blank label, chats already selected for the label are listed before
                // frequently contacted chats.
                persistentListOf(
                    SearchResultItem.SelectedChatItemList(
                        filter = InboxFilter.ManageLabelSelected,
                        header = SearchHeader.SmallHeader(
                            headerTitle = stringResource(R.string.inbox_section_in_label),
                            showDivider = false
                        ),
                    ),
                    SearchResultItem.ChatList(
                        filter = InboxFilter.ManageLabelFrequentlyContacted,
                        header = SearchHeader.SmallHeader(
                            headerTitle = stringResource(R.string.inbox_section_frequently_contacted),
                            showDivider = false
                        ),
                    ),
                )
            }
        }
        is InboxMode.SearchInboxMode -> {
            // Computed once for the branch tests below; the filters further down call
            // searchQuery() again for the query text.
            val queryIsBlank = searchQuery().isBlank()
            // Archive mode with a blank query is tested before the active-filter check, so it
            // shows chips, pinned chats and the inbox even when a filter is active.
            if (
                this is InboxMode.ArchiveMode &&
                    queryIsBlank
            ) {
                persistentListOf(
                    SearchResultItem.FilterChips,
                    SearchResultItem.PinnedChats,
                    SearchResultItem.ChatList(InboxFilter.Inbox, null),
                )
            } else if (
                queryIsBlank &&
                !hasActiveFilter()
            ) {
                // A blank query with no active filter falls back to a single headerless filtered
                // chat list.
                persistentListOf(SearchResultItem.ChatList(InboxFilter.FilteredChats, null))
            } else if (this is InboxMode.Filter && type == InboxMode.Filter.FilterType.Draft) {
                // A draft filter searches chats by the filter's value rather than by
                // searchQuery().
                persistentListOf(SearchResultItem.ChatList(InboxFilter.SearchedChats(value), null))
            } else {
                // Media and message results also require a non-blank query or an active filter.
                // For example, a blank query with a filter still shows both if the mode allows
                // them.
                val showChatListsAndMedia = showsMediaAndMessages() && (!queryIsBlank || hasActiveFilter())
                // The chat, group-member and contact sections use rememberBigHeader. The message
                // section builds its header directly, with no truncation count and no expansion
                // state.
                listOfNotNull(
                    SearchResultItem.ChatList(
                        filter = InboxFilter.SearchedChats(searchQuery()),
                        header = rememberBigHeader(stringResource(R.string.inbox_section_chats)),
                    ).takeIf { showsChats() },
                    SearchResultItem.ChatList(
                        filter = InboxFilter.SearchedInGroups(searchQuery()),
                        header = rememberBigHeader(stringResource(R.string.inbox_section_members_in_groups)),
                    ).takeIf { showsChats() },
                    SearchResultItem.ContactList(
                        filter = InboxFilter.SearchedOtherContacts(searchQuery()),
                        header = rememberBigHeader(stringResource(R.string.inbox_section_other_contacts)),
                    ).takeIf { showsOtherContacts() },
                    SearchResultItem.MediaSearchResults(
                        header = rememberBigHeader(stringResource(R.string.inbox_section_media)),
                    ).takeIf { showChatListsAndMedia },
                    SearchResultItem.TextMessageSearchResults(
                        header = SearchHeader.BigHeader(
                            headerTitle = stringResource(R.string.inbox_section_messages),
                            truncatedItemMinCount = null,
                            expandedState = null,
                            placeholderState = remember { mutableStateOf(SearchPlaceholderState(0)) },
                        )
                    ).takeIf { showChatListsAndMedia },
                ).toImmutableList()
            }
        }
    }
}

/**
 * Not composable, so it can be called outside composition. It picks mode-specific actions and may
 * then prepend a debug warning.
 */
fun(InboxMode).actionsFor(
    withDebugWarning: Boolean,
    hasAccounts: Boolean,
    canCreateGroup: Boolean,
): ImmutableList<SearchAction> {
    val actions: ImmutableList<SearchAction> = when (this) {
        is InboxMode.DirectMode -> {
            // When indexed contacts are shown, account pills are added only if both flags are
            // true, and they always come before the selected-contacts list.
            if (showsIndexedContacts()) {
                mutableListOf<SearchAction>().apply {
                    if (hasAccounts && canCreateGroup) {
                        add(SearchAction.AccountPills)
                    }
                    add(SearchAction.SelectedContactsList)
                }.toImmutableList()
            } else if (query.isBlank()) {
                // The indexed-contacts case is checked first, so this group-creation button
                // appears only when that view is off and the query is blank.
                persistentListOf(SearchAction.CreateGroupChatButton)
            } else if (hasAccounts && canCreateGroup) {
                // A non-blank query shows account pills only when there are accounts and group
                // creation is allowed; otherwise there are no actions.
                persistentListOf(SearchAction.AccountPills)
            } else {
                persistentListOf()
            }
        }
        is InboxMode.SpacesMode -> persistentListOf(SearchAction.SelectedChatsList)
        is InboxMode.FolderMode -> persistentListOf(SearchAction.ManageLabelActions)
        else -> persistentListOf()
    }
    // For a SearchInboxMode with the warning enabled, a new DebugWarning is placed first. For
    // example, an empty action list becomes a single-element list holding the warning.
    return if (withDebugWarning && this is InboxMode.SearchInboxMode) {
        listOf(SearchAction.DebugWarning()).plus(actions).toImmutableList()
    } else {
        // Without the warning, the list from the mode switch is returned as is.
        actions
    }
}

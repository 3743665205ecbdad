/*
 * Holds the immutable state of the search screen: selected and expanded contacts, text, attachment
 * and group search results with the query each finished for, group-creation progress, errors and
 * name limits, and network or account filters. Every field has a default, so an empty constructor
 * gives an inactive search with nothing selected.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import app.search.attachments.AttachmentSearchResult
import app.search.attachments.TextMessageLikeSearchResult

/**
 * All collections are kotlinx immutable types, so a new state is built with copy and fresh
 * collections rather than by changing them in place.
 */
data class SearchViewState(
    val isSearchActive: Boolean = false,
    val selectedContacts: ImmutableList<ContactSelection> = persistentListOf(),
    val expandedContactIds: ImmutableSet<String> = persistentSetOf(),
    val textMessageSearch: ImmutableList<TextMessageLikeSearchResult> = persistentListOf(),
    val textMessageSearchMode: TextMessageLikeSearchQuery.Mode = TextMessageLikeSearchQuery.Mode.NONE,
    val attachmentSearch: ImmutableList<AttachmentSearchResult> = persistentListOf(),
    val finishedAttachmentSearchQuery: String? = null,
    val finishedTextMessageSearchQuery: String? = null,
    val groupSearch: ImmutableList<InboxPreview> = persistentListOf(),
    val groupSearchMatchesQuery: String? = null,
    val isCreating: Boolean = false,
    val lastError: String? = null,
    val canFinishCreateGroup: Boolean = false,
    val implicitlySelectedNetwork: BridgeType? = null,
    val implicitlySelectedBridgeAccount: AccountFilter? = null,
    val selectedAccountFilter: AccountFilter? = null,
    val showGroupNameDialog: Boolean = false,
    val groupNameMinLength: Int? = null,
    val groupNameMaxLength: Int? = null,
)

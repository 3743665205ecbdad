/*
 * Holds what a conversation search screen shows: the chat title, text and attachment results, and
 * the query, mode and filter each finished search ran with. Every field defaults to empty, null or
 * mode NONE, so a fresh state shows no results.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.search.attachments.AttachmentSearchResult
import app.search.attachments.TextMessageLikeSearchResult

data class ConversationSearchViewState(
	val chatTitle: String? = null,
	val textMessageSearch: ImmutableList<TextMessageLikeSearchResult> = persistentListOf(),
	val attachmentSearch: ImmutableList<AttachmentSearchResult> = persistentListOf(),
	val finishedTextQuery: String? = null,
	val finishedTextSearchMode: TextMessageLikeSearchQuery.Mode = TextMessageLikeSearchQuery.Mode.NONE,
	val finishedAttachmentQuery: String? = null,
	val finishedAttachmentFilter: InboxMode.Filter.FilterType? = null,
)

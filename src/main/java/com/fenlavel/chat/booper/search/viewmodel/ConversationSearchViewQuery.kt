/*
 * Carries a conversation search's text, partial-match setting (on by default), optional filter
 * type and active flag.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

data class ConversationSearchViewQuery(
	val query: String? = null,
	val includePartialMessageMatches: Boolean = true,
	val filter: InboxMode.Filter.FilterType? = null,
	val isActive: Boolean = false,
)

/*
 * Groups a media search's text, filter type, chat category filter and active flag, with no
 * defaults.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

data class MediaMessageSearchQuery(
	val query: String?,
	val filter: InboxMode.Filter.FilterType?,
	val chatCategoryFilter: ChatCategoryFilter,
	val isActive: Boolean,
)

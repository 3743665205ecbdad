/*
 * The inbox can be in exactly one of these modes: searching with a query, regular, changing pins,
 * filtering by a type and an optional network, or multi-selecting items.
 */
package com.fenlavel.compose.pinneditems

import networks.Network

sealed class InboxMode {
	data class Search(val query: String) : InboxMode()
	data object Regular : InboxMode()
	data object ChangePins : InboxMode()
	data class Filter(val type: FilterType, val network: Network?) : InboxMode() {
		enum class FilterType {
			Unread,
			LowPriority,
			Network,
			Slack,
			Discord,
		}
	}

	data class MultiSelection(
		val selectedItems: List<Int>,
		val markUnread: Boolean,
	) : InboxMode()
}

package com.fenlavel.chat.booper.search.viewmodel

import app.bridge.protocols.TelegramProtocol
import app.bridge.protocols.WhatsAppProtocol
import app.bridge.protocols.protocolIds
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode.ConversationListFilter
import com.fenlavel.inbox.BridgeSpaceFilterSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import logging.Logger

/**
 * Data class for chat category filtering parameters.
 * Used to filter search results by various criteria.
 */
data class ChatCategoryFilter(
	val protocols: ImmutableList<String> = persistentListOf(),
	val networkId: String? = null,
	val bridgeId: String? = null,
	val accountId: String? = null,
	val labelId: String? = null,
	/**
	 * If set, the third party spaces should not be returned in results
	 */
	val excludeNetworkSpaces: Boolean = false,
	/**
	 * Show only low priority chats
	 */
	val filterLowPriority: Boolean = false,
	/**
	 * Show only non low priority chats
	 */
	val filterNotLowPriority: Boolean = false,
	/**
	 * Show only archived chats
	 */
	val filterArchived: Boolean = false,
	/**
	 * Show only non archived chats
	 */
	val filterNotArchived: Boolean = false,
	/**
	 * Show only unread chats
	 */
	val filterUnread: Boolean = false,
	/**
	 * Show only chats with a draft message
	 */
	val filterHasDraft: Boolean = false,
	/**
	 * Show only chats with a reminder
	 */
	val filterHasReminder: Boolean = false,
	/**
	 * Show only chats where the most recent message is from someone else
	 */
	val filterMessageSentByOther: Boolean = false,
	/**
	 * Show only chats where the current user is able to send a message
	 */
	val filterUserCanSend: Boolean = false,
	val filterForMainInbox: Boolean = false,
	val filterMessageRequestsOnly: Boolean = false,
	val excludeMessageRequests: Boolean = false,
	val filterChatId: Int? = null,
) {
	/**
	 * Only narrowing flags count here. filterNotLowPriority, excludeNetworkSpaces,
	 * filterUserCanSend, filterForMainInbox and excludeMessageRequests leave this false even when
	 * set.
	 */
	fun hasActiveFilters(): Boolean {
		return filterLowPriority || filterArchived || filterNotArchived || filterUnread || filterHasDraft ||
			filterHasReminder || filterMessageSentByOther || filterMessageRequestsOnly || filterChatId != null ||
			bridgeId != null || accountId != null || networkId != null || labelId != null || protocols.isNotEmpty()
	}

	/**
	 * create() never sets filterNotLowPriority, filterMessageRequestsOnly, excludeMessageRequests
	 * or filterChatId, so those keep their defaults.
	 */
	companion object Factory {
		/**
		 * Create a ChatCategoryFilter from the current inbox mode and the bridge space settings
		 */
		fun create(inboxMode: InboxMode?, bridgeSpaceSettings: BridgeSpaceFilterSettings): ChatCategoryFilter {
			// Any mode that is not a Filter leaves protocols empty and the network, bridge,
			// account and draft/reminder filter-type fields unset.
			val filter = inboxMode as? InboxMode.Filter
			val protocols = filter?.network?.let { it.protocolIds() } ?: persistentListOf()
			val networkId = filter?.bridgeSpaceItem?.id
			val bridgeId = filter?.bridgeId
			val accountId = filter?.accountId
			val labelId = (inboxMode?.primaryItem() as? InboxMode.InboxModeOption)?.labelId
			// Network spaces are hidden only when a whole WhatsApp or Telegram bridge is browsed
			// and the user setting turns communities or topics into spaces. Once a specific space
			// is picked (networkId set), nothing is hidden.
			val excludeNetworkSpaces = if (networkId == null) {
				when (filter?.network) {
					WhatsAppProtocol -> bridgeSpaceSettings.waCommunitiesAsSpaces
					TelegramProtocol -> bridgeSpaceSettings.tgTopicsAsSpaces
					else -> false
				}
			} else {
				false
			}
			val filterLowPriorityState = inboxMode?.containsFilter(ConversationListFilter.LowPriority) == true
			val filterArchivedState = inboxMode?.containsFilter(ConversationListFilter.Archive) == true
			// Low priority and label views also exclude archived chats, so archived chats never
			// show up in them.
			val filterNotArchivedState =
				inboxMode?.containsFilter(ConversationListFilter.UnreadAndNotArchived) == true ||
					inboxMode?.primaryItem() is InboxMode.InboxModeOption ||
					inboxMode?.containsFilter(ConversationListFilter.LowPriority) == true
			// Unread if either the primary or the secondary filter item is one of the unread filters
			val filterUnreadState = inboxMode?.let { mode ->
				arrayOf(ConversationListFilter.Unread, ConversationListFilter.UnreadAndNotArchived).any {
					listOfNotNull(mode.primaryItem(), mode.secondaryConversationFilter()).contains(it)
				}
			} == true
			// A draft filter can come from either the list filter or the Filter's type.
			val filterHasDraftState =
				inboxMode?.containsFilter(ConversationListFilter.Draft) == true ||
					filter?.type == InboxMode.Filter.FilterType.Draft
			val filterHasReminder = filter?.type == InboxMode.Filter.FilterType.Reminders
			val filterMessageSentByOtherState = inboxMode?.containsFilter(ConversationListFilter.Waiting) == true
			// A non-search mode casts to null, and isNullOrBlank treats that as blank. Any typed
			// search text turns the main-inbox restriction off.
			val filterForMainInbox = inboxMode?.primaryItem() == ConversationListFilter.Inbox &&
				(inboxMode as? InboxMode.SearchInboxMode)?.queryText.isNullOrBlank()
			// Spaces mode lists only chats the user can send to.
			val filterUserCanSend = inboxMode is InboxMode.SpacesMode

			val chatCategoryFilter = ChatCategoryFilter(
				protocols = protocols,
				networkId = networkId,
				bridgeId = bridgeId,
				accountId = accountId,
				labelId = labelId,
				excludeNetworkSpaces = excludeNetworkSpaces,
				filterLowPriority = filterLowPriorityState,
				filterArchived = filterArchivedState,
				filterNotArchived = filterNotArchivedState,
				filterUnread = filterUnreadState,
				filterHasDraft = filterHasDraftState,
				filterHasReminder = filterHasReminder,
				filterMessageSentByOther = filterMessageSentByOtherState,
				filterUserCanSend = filterUserCanSend,
				filterForMainInbox = filterForMainInbox,
			)
			// The tag is set first so that the info line is logged under "Search".
			Logger.tag("Search")
			Logger.info("Created chat category filter $chatCategoryFilter")
			return chatCategoryFilter
		}
	}
}

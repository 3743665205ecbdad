/*
 * Builds one repository page query from a space filter type, deriving four flags from it; space
 * and platform stay unset and people are always excluded.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import chats.ChatEntity
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode.Filter.SelectedSpaceFilterType

internal suspend fun filteredPagingQuery(vm: HubViewModel, selectedSpaceType: SelectedSpaceFilterType): List<ChatEntity> {
	// Archive enables selectedArchive and excludeBroadcasts; LowPriority enables unreadFirst,
	// disables excludeBroadcasts.
	return vm.settingsRepository.queryPage(
		spaceIds = emptyList(),
		selectedSpaceId = null,
		selectedPlatformId = null,
		unreadFirst = selectedSpaceType == SelectedSpaceFilterType.LowPriority,
		excludeBroadcasts = selectedSpaceType != SelectedSpaceFilterType.LowPriority,
		selectedArchive = selectedSpaceType == SelectedSpaceFilterType.Archive,
		selectedUsePagination = selectedSpaceType == SelectedSpaceFilterType.Unread,
		selectedUseStrictMentions = false,
		excludeLowPriority = false,
		excludePeople = true,
	)
}

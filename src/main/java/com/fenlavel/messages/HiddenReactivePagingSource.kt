/*
 * Loads one page of messages for the given rooms with hidden ones included, and can also return a
 * capped total count. When hasMultipleItems reports several rooms, the count and the page both run
 * inside the merged-chat tracing helper. Otherwise they go straight to the DAO, keyed by the
 * starting point's anchor id.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity

class HiddenReactivePagingSource(
	private val roomIds: List<String>,
	private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
	private val repository: MessageRepository,
) {
	suspend operator fun invoke(offset: Int, limit: Int, includeCount: Boolean): Triple<Int, Int, List<MessageEntity>> {
		val hasMultipleItems = MessageRepositoryHelpers.hasMultipleItems(roomIds)
		// The returned count stays -1 whenever includeCount is false.
		var count = -1
		if (includeCount) {
			// The count cap is the larger of 1,000 and twice the page size. For example, limit 300
			// gives 1,000 and limit 800 gives 1,600.
			val limit1 = maxOf(1_000, limit * 2)
			count = if (hasMultipleItems) {
				MessageRepositoryHelpers.traceMergedChatMessageDataAccessWithDefaults(
					position = roomIds,
					operationName = "reactive.countPagedMessagesWithHidden",
					references = startingPoint.anchor?.toString(),
					timestampSeconds = null,
					limit = limit1,
					prefer = null,
					postgresUniqueMapper = HiddenMessagePageIndexMapper(),
					block = { repository.countPagedMessagesWithHidden(roomIds, limit1) },
				)
			} else {
				repository.messageDao.countLinked(
					roomIds = roomIds,
					roomId = startingPoint.anchorId,
					limit = limit1,
				)
			}
		}
		// The page is fetched after the count and takes the same branch as the count. The offset
		// is passed back unchanged as the middle element of the result.
		val messages = fetchMessages(hasMultipleItems, limit, offset)
		return Triple(count, offset, messages)
	}

	private suspend fun fetchMessages(
		hasMultipleItems: Boolean,
		limit: Int,
		offset: Int,
	): List<MessageEntity> = if (hasMultipleItems) {
		MessageRepositoryHelpers.traceMergedChatMessageDataAccessWithDefaults(
			position = roomIds,
			operationName = "reactive.getLimitOffsetMessagesWithHiddenMergedChat",
			references = startingPoint.anchor?.toString(),
			timestampSeconds = null,
			limit = limit,
			prefer = offset,
			postgresUniqueMapper = HiddenMessageListMapper(),
			block = { repository.messageDao.fetchByIdsPaged(roomIds, limit, offset) },
		)
	} else {
		repository.messageDao.updateStatusFlags(roomIds, startingPoint.anchorId, limit, offset)
	}
}

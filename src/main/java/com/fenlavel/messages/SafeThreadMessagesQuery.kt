/*
 * Fetches EmojiPanelContent rows for an optional reply thread within the given rooms, starting
 * from the key derived from startingPoint.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.EmojiPanelContent

class SafeThreadMessagesQuery(
	private val repository: MessageRepository,
	private val replyThreadId: String?,
	private val roomIds: List<String>,
	private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
	private val hideDeletedMessages: Boolean,
) {
	suspend operator fun invoke(): List<EmojiPanelContent> {
		val startingPointKey = MessageRepository.getStartingPointKey(startingPoint)
		// The page size is fixed at 100, and the starting point's own offset is used.
		return repository.messageDao.updateFlags(replyThreadId, roomIds, startingPointKey, hideDeletedMessages, 100, startingPoint.offset)
	}
}

/*
 * Fetches EmojiPanelContent rows for an optional reply thread in the given rooms, starting from
 * the key and offset of startingPoint.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.EmojiPanelContent

class UnsafeThreadMessagesQuery(
	private val repository: MessageRepository,
	private val replyThreadId: String?,
	private val roomIds: List<String>,
	private val startingPoint: MessageRepository.PagingMessagesStartingPoint,
	private val hideDeletedMessages: Boolean,
) {
	suspend operator fun invoke(): List<EmojiPanelContent> {
		val startingPointKey = MessageRepository.getStartingPointKey(startingPoint)
		// Unlike the safe variant, this call passes no page-size limit.
		return repository.messageDao.findMessagesForRoom(startingPoint.offset, replyThreadId, startingPointKey, roomIds, hideDeletedMessages)
	}
}

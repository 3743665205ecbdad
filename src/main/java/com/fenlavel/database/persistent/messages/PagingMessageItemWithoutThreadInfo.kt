/*
 * Wraps one message with its reactions, poll responses and optional scheduling info. It passes the
 * lists to the base class and exposes the message only as the footer, with no header or body.
 */
package com.fenlavel.database.persistent.messages

data class PagingMessageItemWithoutThreadInfo(
    val message: MessageEntity,
    val reactionsUnfiltered: List<ReactionEntity>,
    val pollResponsesUnfiltered: List<PollResponseEntity>,
    val scheduledSendInfo: ScheduledMessage?,
) : SortedMessagePartsBase(reactionsUnfiltered, pollResponsesUnfiltered) {
    override val header: MessageEntity? = null
    override val body: MessageEntity? = null
    override val footer = message
    override val status = scheduledSendInfo
}

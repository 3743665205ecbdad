package com.fenlavel.database.persistent.messages

/**
 * A timeline row as the conversation list reads it: the message (footer), the reply-thread root
 * above it (header), the message it replies to (body), its scheduled send (status), and its
 * reactions and poll responses without the deleted ones, oldest first.
 */
abstract class SortedMessageParts(
    reactionsUnfiltered: List<ReactionEntity>,
    pollResponsesUnfiltered: List<PollResponseEntity>,
) {
    abstract val header: MessageEntity?
    abstract val body: MessageEntity?
    abstract val footer: MessageEntity
    abstract val status: ScheduledMessage?

    val reactions: List<ReactionEntity> = reactionsUnfiltered.filter { !it.isDeleted }.sortedBy { it.order }

    val pollResponses: List<PollResponseEntity> = pollResponsesUnfiltered.filter { !it.isDeleted }.sortedBy { it.order }
}

/** The name the rows without thread info give the same base. */
typealias SortedMessagePartsBase = SortedMessageParts

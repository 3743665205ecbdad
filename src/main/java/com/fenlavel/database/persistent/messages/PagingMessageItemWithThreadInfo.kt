/*
 * Room result row for the paged message list: the message itself plus optional thread-root,
 * reply-target and scheduled-send rows, each read from its own column prefix. It also carries the
 * reactions and poll responses whose messageId equals the message's id.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.Embedded
import androidx.room.Relation

public data class PagingMessageItemWithThreadInfo(
    @Embedded
    val message: MessageEntity2,
    @Embedded(prefix = "replyThreadRoot_")
    val replyThreadRoot: MessageEntity2?,
    @Embedded(prefix = "inReplyTo_")
    val inReplyTo: MessageEntity2?,
    @Relation(
        parentColumn = "id",
        entityColumn = "messageId",
        entity = ReactionEntity::class,
    )
    val reactionsUnfiltered: List<ReactionEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "messageId",
        entity = PollResponseEntity::class,
    )
    val pollResponsesUnfiltered: List<PollResponseEntity>,
    @Embedded(
        prefix = "scheduledSend_",
    )
    val scheduledSendInfo: ScheduledMessageEntity?,
) : SortedMessageParts(
    reactionsUnfiltered,
    pollResponsesUnfiltered,
) {
    /**
     * SortedMessageParts sees the thread root as header, the reply target as body, and the message
     * itself as footer.
     */
    override val header: MessageEntity2? get() = replyThreadRoot
    override val body: MessageEntity2? get() = inReplyTo
    override val footer: MessageEntity2 get() = message
    override val status: ScheduledMessageEntity? get() = scheduledSendInfo
}

package com.fenlavel.database.persistent.messages

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The message columns are unprefixed. The reply root, reply target and scheduled-send columns need
 * their prefixes in the query. Reactions and poll responses come from separate lookups that match
 * the message id to messageId.
 */
public data class PagingMessageItemWithThreadInfo(
    @Embedded
    override val message: MessageEntity2,
    @Embedded(prefix = "replyThreadRoot_")
    override val replyThreadRoot: MessageEntity2?,
    @Embedded(prefix = "inReplyTo_")
    override val inReplyTo: MessageEntity2?,
    @Relation(
        parentColumn = "id",
        entityColumn = "messageId",
        entity = ReactionEntity::class,
    )
    override val reactionsUnfiltered: List<ReactionEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "messageId",
        entity = PollResponseEntity::class,
    )
    override val pollResponsesUnfiltered: List<PollResponseEntity>,
    @Embedded(
        prefix = "scheduledSend_",
    )
    override val scheduledSendInfo: ScheduledMessageEntity?,
) : SortedMessageParts<MessageEntity2, MessageEntity2, ReactionEntity, PollResponseEntity, MessageEntity2, ScheduledMessageEntity?>(
    reactionsUnfiltered,
    pollResponsesUnfiltered,
)

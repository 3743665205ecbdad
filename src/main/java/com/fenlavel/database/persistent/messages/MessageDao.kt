package com.fenlavel.database.persistent.messages

/**
 * Reads and writes rows of the Messages table.
 */
interface MessageDao {
    suspend fun insert(message: MessageEntity)

    suspend fun insertAll(messages: List<MessageEntity>)

    suspend fun update(message: MessageEntity)

    /** The message with this event id in the room, or null. */
    suspend fun getMessage(roomId: String, originalId: String): MessageEntity?

    /** The message with this event id in any room, or null. */
    suspend fun findMessage(originalId: String): MessageEntity?

    /** The room's message with the highest order, or null when it has none. */
    suspend fun getLatestMessage(roomId: String): MessageEntity?

    /** The room's message with the highest order that the user sent, or null when there is none. */
    suspend fun getLatestOutgoingMessage(roomId: String): MessageEntity?

    /** The sent, undeleted message whose running expiry timer is due soonest, or null. */
    suspend fun findNextExpiringMessage(): ExpiredMessageInfo?

    /** The sent, undeleted messages whose running expiry timer is due at the timestamp or before. */
    suspend fun findExpiredMessages(timestamp: Long): List<ExpiredMessageInfo>

    suspend fun findMessagesByRowIds(rowIds: List<Long>): List<MessageEntity>

    suspend fun updateMessages(messages: List<MessageEntity>)

    /** The messages with these event ids, in any room. */
    suspend fun findMessagesByIds(originalIds: List<String>): List<MessageEntity>

    /** The messages whose media (image, video, voice, audio, file or a thumbnail) is at the uri. */
    suspend fun findMessagesByRoom(uri: String): List<MessageEntity>

    /**
     * The room's newest stored state change with this state key (its event type from the content
     * source, its content, its pack's name), or null when none is stored.
     */
    suspend fun getSticker(roomId: String, stateKey: String): com.fenlavel.database.persistent.stickers.StickerStateEvent?

    /** Local echoes still pending (being sent) become failed ones. */
    suspend fun markPendingEchoesFailed()

    /** The local echo with this echo id (the send's transaction id) was sent: its state becomes SENT. */
    suspend fun markEchoSent(echoId: String)

    /** Sets a message's echo to failed, with whether it may be retried by itself and the send error. */
    suspend fun markLocalEchoFailure(originalId: String, canAutoRetry: Boolean, errorCode: Int?, errorMessage: String?)

    /** Whether another message of the room replies to the event or sits in its thread. */
    suspend fun isPartOfAChain(roomId: String, eventId: String): Boolean

    /** The number of the room's messages in the event's thread (the root not counted). */
    suspend fun countReplies(roomId: String, eventId: String): Int?

    suspend fun setReplyCount(replyCount: Int, roomId: String, eventId: String)

    /** Whether someone else wrote in the room after the time (a reply that cancels send-if-no-reply messages). */
    suspend fun hasScheduledMessagesAfter(scheduledTime: Long, roomId: String): Boolean

    /** Sets the echo state of the scheduled message with this timestamp. */
    suspend fun setLocalEchoStateAfter(timestamp: Long, state: LocalEchoState)

    /** A failed echo is sent again: pending, its error cleared, one more try counted, at the timestamp. */
    suspend fun retryLocalEcho(echoId: String, roomId: String, timestamp: Long)

    /** The echo is no longer retried, by itself or by a scheduled retry. */
    suspend fun cancelEchoRetry(echoId: String)

    /** Stores the transcription of the room's event (a voice or audio message). */
    suspend fun setTranscription(roomId: String, eventId: String, text: String, model: String, sourceEventId: String?)

    /** Stores the width/height ratio detected on the image of this message whose path is the attachment's key. */
    suspend fun setThumbnailRatio(originalId: String, path: String, ratio: Float)

    /** Stores the width/height ratio detected on the video of this message whose path is the attachment's key. */
    suspend fun updateMessageRatio(originalId: String, path: String, ratio: Float)

    /** The message whose local echo has this id (the send's transaction id), or null. */
    suspend fun getMessageByEchoId(echoId: String): MessageEntity?

    /** The message with this timestamp, or null. */
    suspend fun getByTimestamp(timestamp: Long): MessageEntity?

    /** The number of the rooms' shown messages per day (yyyy-MM-dd, local time). */
    suspend fun countMessagesPerDay(roomIds: List<String>): List<MessagesPerDay>

    /** The room among these whose newest message from someone else is the newest, or null. */
    suspend fun getLatestReceivingRoomActivity(roomIds: List<String>): LatestMergedRoomActivity?

    /** getLatestReceivingRoomActivity again on each change of the Messages table. */
    fun observeLatestMergedRoomActivity(roomIds: List<String>): kotlinx.coroutines.flow.Flow<LatestMergedRoomActivity?>

    // The timeline pages: the rooms' messages of one timeline, newest first (offset 0 is the
    // newest); hidden kinds (reactions, hidden events) are left out but in the "WithHidden" forms,
    // deleted ones when hideDeletedMessages is set, but the message the probe names (its event or
    // echo id, "" for none) stays. The "Unsafe" forms read every row from the offset on.

    suspend fun getLimitOffsetMessageEntities(
        roomIds: List<String>, probe: String, timelineId: String, hideDeletedMessages: Boolean, limit: Int, offset: Int,
    ): List<MessageEntity>

    suspend fun getLimitOffsetMessagesSafe(
        roomIds: List<String>, probe: String, timelineId: String, hideDeletedMessages: Boolean, limit: Int, offset: Int,
    ): List<PagingMessageItemWithThreadInfo>

    suspend fun getLimitOffsetMessagesUnsafe(
        offset: Int, probe: String, timelineId: String, roomIds: List<String>, hideDeletedMessages: Boolean,
    ): List<PagingMessageItemWithThreadInfo>

    /** A merged chat's page over all its rooms' timelines, hidden kinds included. */
    suspend fun getLimitOffsetMessagesWithHiddenForRooms(roomIds: List<String>, limit: Int, offset: Int): List<PagingMessageItemWithThreadInfo>

    suspend fun getLimitOffsetMessagesWithHidden(roomIds: List<String>, timelineId: String, limit: Int, offset: Int): List<PagingMessageItemWithThreadInfo>

    /** The number of rows the page queries above read (at most limit). */
    suspend fun countLimitOffsetMessages(roomIds: List<String>, probe: String, timelineId: String?, hideDeletedMessages: Boolean, withHidden: Boolean, limit: Int): Int

    /** A thread's page: its root and the messages in it (of every timeline when timelineId is null). */
    suspend fun getLimitOffsetThreadMessagesSafe(
        replyThreadId: String, roomIds: List<String>, probe: String, timelineId: String?, hideDeletedMessages: Boolean, limit: Int, offset: Int,
    ): List<PagingMessageItemWithThreadInfo>

    suspend fun getLimitOffsetThreadMessagesUnsafe(
        replyThreadId: String, roomIds: List<String>, probe: String, timelineId: String, hideDeletedMessages: Boolean, offset: Int,
    ): List<PagingMessageItemWithThreadInfo>

    suspend fun countThreadMessages(replyThreadId: String, roomIds: List<String>, probe: String, timelineId: String?, hideDeletedMessages: Boolean, limit: Int): Int

    /** The event's position in its timeline's page order, or null when it is not stored or lies past maxIndex. */
    suspend fun getMessageIndexInTimeline(
        roomIds: List<String>, eventId: String, hideDeletedMessages: Boolean, maxIndex: Int = Int.MAX_VALUE,
    ): MessageIndexInTimeline?

    suspend fun getEchoMessageIndexInTimeline(roomIds: List<String>, echoId: String, hideDeletedMessages: Boolean): MessageIndexInTimeline?

    suspend fun getMessageIndexInTimelineWithHidden(roomIds: List<String>, eventId: String): MessageIndexInTimeline?

    suspend fun getEchoMessageIndexInTimelineWithHidden(roomIds: List<String>, echoId: String): MessageIndexInTimeline?

    suspend fun getThreadMessageIndex(replyThreadId: String, roomIds: List<String>, eventId: String, hideDeletedMessages: Boolean): MessageIndexInTimeline?

    /** The rooms' oldest shown message at the timestamp or after it, or null. */
    suspend fun findFirstMessageSinceTimestamp(timestamp: Long, roomIds: List<String>): MessageEntity?

    /** The rooms' newest shown message before the timestamp, or null. */
    suspend fun findFirstMessageBeforeTimestamp(timestamp: Long, roomIds: List<String>): MessageEntity?

    /** The rooms' newest image or video message older than the message of the event id, or null; again on each change. */
    fun prevAttachmentMessage(eventId: String, roomIds: List<String>): kotlinx.coroutines.flow.Flow<MessageEntity?>

    /** The rooms' oldest image or video message newer than the message of the event id, or null; again on each change. */
    fun nextAttachmentMessage(eventId: String, roomIds: List<String>): kotlinx.coroutines.flow.Flow<MessageEntity?>
}

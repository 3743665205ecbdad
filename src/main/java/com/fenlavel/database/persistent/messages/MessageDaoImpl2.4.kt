package com.fenlavel.database.persistent.messages

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.work.impl.model.a0_2

/**
 * The list filters need one placeholder per element, so each query's SQL is assembled at call time
 * instead of being a fixed statement.
 */
class MessageDaoImpl2(
    public val database: RoomDatabase,
    public val queryAdapter: MessageDaoImpl2.LinkPreviewFtsInsertAdapter,
    public val scopeHolder: i_2,
) : MessageSearchDao {
    override suspend fun insertMessageRecord(
        linkPreviewFTS: LinkPreviewFTS,
    ) {
        // Room runs the insert on a writable connection inside a transaction.
        performSuspending(database, false, true, { connection ->
            queryAdapter.insert(connection, linkPreviewFTS)
        })
    }

    // Full-text search over messages; transcriptions are reported with the voice or audio message they belong to.
    override suspend fun queryMessagesAfter(
        query: String,
        roomExtIds: List<String>,
        chatId: String?,
        network: String?,
        bridgeName: String?,
        role: String?,
        filterLowPriorityInbox: Boolean,
        archived: Boolean,
        unread: Boolean,
        myMessages: Boolean,
        readonly: Boolean,
        invites: Boolean,
        messageRequests: Boolean,
        ignoredMessageRequests: Boolean,
        labelId: Int?,
        eventTypes: List<String>,
        limit: Int,
        offset: Int,
        includeMergedChatsPreviews: Boolean,
        filterMutedLowPriority: Boolean,
    ): List<MessagesListingResult> {
        // The sizes are read once and handed to the binder with the lists, so the number of bound
        // values equals the placeholders written below. A list changed in between would misalign
        // every later binding.
        val eventTypesSize = eventTypes.size
        val roomExtIdsSize = roomExtIds.size
        val sql = buildString {
            // A transcription hit is reported through its related voice or audio message. IFNULL
            // takes the related row's room, sender, sent-by-me flag and timestamp when the left
            // join matched, and the matched row's values otherwise. For attachments, COALESCE
            // prefers the related voice field, then related audio, then the matched message's
            // voice and audio. SQLite never reorders tables across a CROSS JOIN, so Sender stays
            // inner to the message and FTS rows. Its ON terms still drop any message with no
            // non-per-message sender.
            append(
                """
        select 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
,
            R.roomId,
            IFNULL(relatedMessage.issentbyme, matchedMessage.issentbyme) as isSentByMe,
            R.title,
            matchedMessage.originalId as originalId,
            relatedMessage.originalId as relatedOriginalId,
            matchedMessage.text_content as text_content,
            relatedMessage.text_content as related_text_content,
            IFNULL(relatedMessage.timestamp, matchedMessage.timestamp) as timestamp,
            R.protocol,
            matchedMessage.type as type,
            relatedMessage.type as relatedType,
            COALESCE(relatedMessage.voice_filename, relatedMessage.audio_filename, matchedMessage.voice_filename, matchedMessage.audio_filename) as attachmentFilename,
            COALESCE(relatedMessage.voice_path, relatedMessage.audio_path, matchedMessage.voice_path, matchedMessage.audio_path) as attachmentUri,
            COALESCE(relatedMessage.voice_duration, relatedMessage.audio_duration, matchedMessage.voice_duration, matchedMessage.audio_duration) as attachmentDuration,
            COALESCE(relatedMessage.voice_mimeType, relatedMessage.audio_mimeType, matchedMessage.voice_mimeType, matchedMessage.audio_mimeType) as attachmentMimeType,
            COALESCE(relatedMessage.voice_waveform, relatedMessage.audio_waveform, matchedMessage.voice_waveform, matchedMessage.audio_waveform) as attachmentWaveform
        from Messages matchedMessage
        left join Messages relatedMessage
            on matchedMessage.type = "TRANSCRIPTION"
            and matchedMessage.beeper_relates_to_roomId = relatedMessage.roomId
            and matchedMessage.beeper_relates_to_eventId = relatedMessage.originalId
        join Messages_FTS on matchedMessage.rowId=Messages_FTS.rowId
        cross join Sender realSender on RealSender.isPerMessageProfile = 0 and IFNULL(relatedMessage.senderContactId, matchedMessage.senderContactId)=RealSender.id and (IFNULL(relatedMessage.roomId, matchedMessage.roomId) = RealSender.roomOrScopeId or RealSender.roomOrScopeId = "")
        left join Sender perMessageSender on perMessageSender.isPerMessageProfile = 1 and IFNULL(relatedMessage.senderContactId, matchedMessage.senderContactId)=perMessageSender.roomOrScopeId and IFNULL(relatedMessage.perMessageSenderId, matchedMessage.perMessageSenderId)=perMessageSender.id
        join ChatPreview R on IFNULL(relatedMessage.roomId, matchedMessage.roomId)=R.roomId
        where Messages_FTS.text_content match ?
        and Messages_FTS.text_content is not null
        and (IFNULL(relatedMessage.type, matchedMessage.type) IN (""",
            )
            // appendPlaceholders writes one comma-separated "?" per element, so three event types
            // give "?,?,?". With an empty list SQLite evaluates IN () as false, and only the link
            // URL branch can match. When the flag placeholder after it is 1, any message with a
            // link URL passes whatever its type.
            appendPlaceholders(this, eventTypesSize)
            append(") OR ")
            append("?")
            append(" = 1 AND matchedMessage.text_link_url IS NOT NULL)")

            append("\n")
                    // Each optional filter takes two placeholders: a null in the first turns the
                    // test off, and the second is the value compared.
                    append("        and ((")
                    append("?")
                    append(" IS NULL OR R.chatId = ")
                    append("?")
                    append(") AND ")

            append("\n")
                    append("    (")

            append("\n")
                    // With the first flag at 0 the protocol is not checked. Otherwise the protocol
                    // must be in roomExtIds, or be null with the second flag nonzero. An empty
                    // roomExtIds with that second flag at 0 keeps nothing.
                    append("        (")
                    append("?")
                    append(" = 0 OR R.protocol IN (")
            appendPlaceholders(this, roomExtIdsSize)
            append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")

            append("\n")
                    // With a null network value, a row passes when the middle flag is 0 or
                    // network_id is null. With a value set, only an equal network_id passes.
                    append("        AND ((")
                    append("?")
                    append(" IS NULL AND (")
                    append("?")
                    append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")

            append("\n")
                    // Chats with neither accountId nor loginId pass for any value. Otherwise the
                    // value must equal one of the two.
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                    append("?")
                    append(" OR R.loginId = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                    append("?")
                    append(" AND R.roomId = RoomLabelAssignments.roomId))")

            append("\n")
                    // This keeps non-merged chats that are low priority or have a low-priority
                    // action in PENDING, SUCCESSFUL or FAILED. It removes chats with a reverse
                    // action (isLowPriority = 0) in those states, so a chat with both kinds of
                    // action is excluded.
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")

            append("\n")
                    // A chat counts as archived when its flag is set, or when an archive action
                    // with unarchive = 0 in one of the listed states is at or after
                    // previewEventOrder. A null previewEventOrder accepts any such action. Pinned
                    // chats are never listed here.
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    // This is the archive test from the block above, negated. Pinned chats fail
                    // both tests because isPinned = 0 sits outside the NOT, so setting both flags
                    // returns no rows. The two EXISTS subqueries must stay identical.
                    append("        AND (")
                append("?")
                append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.senderIsMe = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")

            append("\n")
                    // Inbox test: archived chats count only when pinned, and low-priority ones
                    // only when merged. The inner placeholders decide whether hidden chats and
                    // invites are let through.
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((")
                append("?")
                append(" = 1 OR ")
                append("?")
                append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
                append("?")
                append(" = 0 OR isInvite = 0)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (hideFromInbox = 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isPinned = 0)")

            append("\n")
                    append("    )")

            append("\n")
                    append(")")

            append("\n")
                    append("        limit ")
                    append("?")
                    append("\n")
                append("        offset ")
                append("?")

            append("\n")
                    append("        ")

        }.toString()
        // Placeholders are bound strictly in the order they appear in the SQL. Moving, adding or
        // removing any clause above must be matched in MessageListQuery. This runs read-only and
        // outside a transaction.
        return performSuspending(database, true, false, MessageListQuery(
            sql,
            query,
            eventTypes,
            this,
            eventTypesSize,
            labelId,
            includeMergedChatsPreviews,
            roomExtIds,
            roomExtIdsSize,
            filterMutedLowPriority,
            bridgeName,
            filterLowPriorityInbox,
            network,
            chatId,
            role,
            archived,
            unread,
            myMessages,
            readonly,
            invites,
            messageRequests,
            ignoredMessageRequests,
            offset,
            limit,
        ))
    }

    // Messages sent by the given senders, filtered by the same chat preview conditions, newest first.
    override suspend fun queryMessageIdsByRooms(
        ids: List<String>,
        roomExtIds: List<String>,
        chatId: String?,
        network: String?,
        bridgeName: String?,
        role: String?,
        filterLowPriorityInbox: Boolean,
        archived: Boolean,
        unread: Boolean,
        myMessages: Boolean,
        readonly: Boolean,
        invites: Boolean,
        messageRequests: Boolean,
        ignoredMessageRequests: Boolean,
        labelId: Int?,
        eventTypes: List<String>,
        filterMutedLowPriority: Boolean,
        includeMergedChatsPreviews: Boolean,
        useFavoritesFolder: Boolean,
    ): List<MessagesListingResult> {
        // The sizes are fixed here so the placeholder counts written below match the values the
        // binder supplies.
        val idsSize = ids.size
        val eventTypesSize = eventTypes.size
        val roomExtIdsSize = roomExtIds.size
        val sql = buildString {
            // Unlike the search query, realSender must be scoped to exactly the message's own
            // room.
            append(
                """
        select 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, R.roomId, M.isSentByMe, R.title, M.originalId, M.text_content, M.timestamp, R.protocol, M.type as type,
            COALESCE(M.voice_filename, M.audio_filename) as attachmentFilename,
            COALESCE(M.voice_path, M.audio_path) as attachmentUri,
            COALESCE(M.voice_duration, M.audio_duration) as attachmentDuration,
            COALESCE(M.voice_mimeType, M.audio_mimeType) as attachmentMimeType,
            COALESCE(M.voice_waveform, M.audio_waveform) as attachmentWaveform
        from Messages M
        
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

        join ChatPreview R on M.roomId=R.roomId
        where (realSender.id IN (""",
            )
            appendPlaceholders(this, idsSize)
            // Only messages without a per-message sender id are taken, so the perMessageSender
            // join cannot match. Names and avatars here always come from realSender.
            append(") AND M.perMessageSenderId IS NULL)")

            // With the flag at 1, messages without text are included; at 0 only messages with
            // text_content pass.
            append("\n")
                    append("        and (")
                    append("?")
                    append(" = 1 or M.text_content is not null)")

            append("\n")
                    // An empty eventTypes yields IN (), which SQLite treats as false, so the query
                    // then returns no rows.
                    append("        and M.type IN (")
            appendPlaceholders(this, eventTypesSize)
            append(")")

            append("\n")
                    append("        and ((")
                    append("?")
                    append(" IS NULL OR R.chatId = ")
                    append("?")
                    append(") AND ")

            append("\n")
                    append("    (")

            append("\n")
                    append("        (")
                    append("?")
                    append(" = 0 OR R.protocol IN (")
            appendPlaceholders(this, roomExtIdsSize)
            append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")

            append("\n")
                    append("        AND ((")
                    append("?")
                    append(" IS NULL AND (")
                    append("?")
                    append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                    append("?")
                    append(" OR R.loginId = ")
                append("?")
                append(")")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                    append("?")
                    append(" AND R.roomId = RoomLabelAssignments.roomId))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                append("?")
                append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")

            append("\n")
                append("            SELECT chatPreviewId")

            append("\n")
                append("            FROM ArchiveInboxAction")

            append("\n")
                append("            WHERE R.chatId = chatPreviewId")

            append("\n")
                append("            AND unarchive = 0")

            append("\n")
                append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")

            append("\n")
                append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")

            append("\n")
                    append("        )) AND isPinned = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.senderIsMe = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR ((")
                append("?")
                append(" = 1 OR ")
                append("?")
                append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
                append("?")
                append(" = 0 OR isInvite = 0)))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isMessageRequest = 0)")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR (hideFromInbox = 0))")

            append("\n")
                    append("        AND (")
                    append("?")
                    append(" = 0 OR R.isPinned = 0)")

            append("\n")
                    append("    )")

            append("\n")
                    append(")")

            append("\n")
                    // originalId breaks timestamp ties, so the rows cut off by the limit are
                    // always the same ones.
                    append("        order by M.timestamp desc, M.originalId desc")

            append("\n")
                    append("        limit ")
                    append("?")

            append("\n")
                    append("        ")

        }.toString()
        // The binding order follows placeholder order in the SQL above, so clause changes must be
        // mirrored in FilteredMessagesQuery.
        return performSuspending(database, true, false, FilteredMessagesQuery(
            sql,
            ids,
            idsSize,
            filterMutedLowPriority,
            eventTypes,
            this,
            eventTypesSize,
            labelId,
            includeMergedChatsPreviews,
            roomExtIds,
            roomExtIdsSize,
            useFavoritesFolder,
            network,
            filterLowPriorityInbox,
            role,
            chatId,
            bridgeName,
            archived,
            unread,
            myMessages,
            readonly,
            invites,
            messageRequests,
            ignoredMessageRequests,
        ))
    }

    /**
     * This uses the same connection flags as the insert: writable and inside a transaction.
     */
    override suspend fun countMessagesInRoom(chatId: String): Int = performSuspending(database, false, true, a0_2(chatId, 7))
}

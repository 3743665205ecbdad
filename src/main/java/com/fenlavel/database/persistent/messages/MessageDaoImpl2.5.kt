package com.fenlavel.database.persistent.messages

import androidx.compose.animation.core.p0_2
import androidx.compose.material3.internal.g2_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class MessageDaoImpl2(
    @JvmField val database: RoomDatabase
) : MessageSearchDao {
    override suspend fun queryMessagesNewest(
        query: String,
        placedTypes: List<String>,
        roomId: String?,
        networkId: String?,
        bridgeName: String?,
        loginId: String?,
        excludeLowPriority: Boolean,
        excludeArchived: Boolean,
        excludeDone: Boolean,
        excludeOwnMessages: Boolean,
        excludeReadOnly: Boolean,
        hideChatsFromMainInbox: Boolean,
        excludeInvites: Boolean,
        requireMessageRequest: Boolean,
        labelId: Int?,
        includeRedacted: Boolean,
        includeUnsupported: Boolean
    ): List<MessageListEntity> {
        // Nullable filters are bound twice: "? IS NULL OR col = ?" turns the filter off when the
        // value is null. Boolean filters use "? = 0 OR ...", so binding 0 turns a clause off and 1
        // applies it. Every "?" is filled strictly in text order, so changing the clauses also
        // changes what must be bound.
        val sql = """
        SELECT roomId FROM ChatPreview R WHERE ((? IS NULL OR R.chatId = ?) AND 
            (
                (? = 0 OR R.protocol IN (${placedTypes.joinToString(",") { "?" }}) OR (? != 0 AND R.protocol IS NULL))
                AND ((? IS NULL AND (? = 0 OR network_id IS NULL)) OR network_id = ?)
                AND (? IS NULL OR bridgeName = ?)
                AND (? IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ? OR R.loginId = ?)
                AND (? IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ? AND R.roomId = RoomLabelAssignments.roomId))
                AND (? = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
                AND (? = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
                AND (? = 0 OR (isArchived = 1 OR EXISTS (
                    SELECT chatPreviewId
                    FROM ArchiveInboxAction
                    WHERE R.chatId = chatPreviewId
                    AND unarchive = 0
                    AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
                    AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
                )) AND isPinned = 0)
                AND (? = 0 OR NOT (isArchived = 1 OR EXISTS (
                    SELECT chatPreviewId
                    FROM ArchiveInboxAction
                    WHERE R.chatId = chatPreviewId
                    AND unarchive = 0
                    AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
                    AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
                )) AND isPinned = 0)
                AND (? = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
                AND (? = 0 OR R.senderIsMe = 0)
                AND (? = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
                AND (? = 0 OR ((? = 1 OR ? = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (? = 0 OR isInvite = 0)))
                AND (? = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
                AND (? = 0 OR R.isMessageRequest = 0)
                AND (? = 0 OR (hideFromInbox = 0))
                AND (? = 0 OR R.isPinned = 0)
            )
        ) AND R.title LIKE ? LIMIT ?
    """.trimIndent()

        // The list size is passed so the query can bind exactly as many values as the generated
        // protocol placeholders.
        val supportSQLiteQuery = MessageListQuery2(
            sql,
            labelId,
            includeRedacted,
            placedTypes,
            placedTypes.size,
            includeUnsupported,
            bridgeName,
            excludeLowPriority,
            networkId,
            roomId,
            loginId,
            excludeArchived,
            excludeDone,
            excludeOwnMessages,
            excludeReadOnly,
            hideChatsFromMainInbox,
            excludeInvites,
            requireMessageRequest,
            query)
        // Runs read-only and outside an explicit transaction.
        return performSuspending(database, true, false, supportSQLiteQuery)
    }

    override suspend fun deleteMessagesForRoom(
        roomId: String
    ): Any? {
        return performSuspending(database, true, false, g2_2(roomId, 7))
    }

    override suspend fun updateMessageId(
        originalId: String,
        newId: String
    ) {
        // Runs as a write inside a transaction.
        performSuspending(database, false, true, p0_2(originalId, 12, newId))
    }

    override suspend fun getMessagesByIds(
        rooms: List<String>,
        limit: Int
    ): List<MediaMessageSearchResult> {
        // CROSS JOIN with ON keeps only messages that have a real sender row in the same room. In
        // SQLite it also stops the planner from reordering tables, so Messages stays the outer
        // loop. A per-message profile, when present, overrides the sender's name and avatar
        // through IFNULL.
        val query = """
    SELECT 
        M.image_path AS uri, M.image_filename AS filename, M.senderContactId, 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, M.roomId, m.originalId, M.isSentByMe, R.title,
        m.timestamp, m.protocol, M.type, M.image_thumb_mimeType AS thumbnailMimeType, M.image_thumb_width AS thumbnailWidth, M.image_thumb_height AS thumbnailHeight,
        M.image_thumb_path AS thumbnailUri,
        M.image_width AS fullResWidth, M.image_height AS fullResHeight, M.image_mimeType AS fullResMimeType, M.image_size AS fullResFileSize,
        M.image_blurHash AS blurHash
    
    FROM Messages AS M
    
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

    JOIN ChatPreview R on M.roomId=R.roomId
    WHERE M.image_path IS NOT NULL AND M.type = 'IMAGE' AND M.roomId IN (${rooms.joinToString(",") { "?" }})
    ORDER BY M.timestamp DESC
    LIMIT ?
""".trimIndent()

        // rooms.size must match the number of "?" generated for the room list. The limit is bound
        // after those.
        val supportSQLiteQuery = ImageMessageQuery(query, rooms, rooms.size, limit, this)

        return performSuspending(database, true, false, supportSQLiteQuery)
    }

    override suspend fun queryMessagesInTimeRange(
        rooms: List<String>,
        query: String,
        roomId: String?,
        networkId: String?,
        bridgeName: String?,
        excludeLowPriority: Boolean,
        excludeArchived: Boolean,
        excludeDone: Boolean,
        excludeOwnMessages: Boolean,
        excludeReadOnly: Boolean,
        hideChatsFromMainInbox: Boolean,
        excludeInvites: Boolean,
        requireMessageRequest: Boolean,
        labelId: Int?,
        messageTypes: List<String>,
        includeRedacted: Boolean,
        includeUnsupported: Boolean
    ): List<VoiceMessageSearchResult> {
        // Voice fields take precedence over audio fields through COALESCE, and a row needs at
        // least one of the two paths. A message without a transcription still appears, with
        // transcription_text null. Each matching transcription yields its own row.
        val sql = """
    SELECT M.senderContactId, 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, R.roomId, M.originalId, M.isSentByMe, R.title AS roomName, M.timestamp, M.protocol,
        COALESCE(M.voice_filename, M.audio_filename) as filename,
        COALESCE(M.voice_path, M.audio_path) as uri,
        COALESCE(M.voice_duration, M.audio_duration) as duration,
        COALESCE(M.voice_mimeType, M.audio_mimeType) as mimeType,
        COALESCE(M.voice_waveform, M.audio_waveform) as waveform,
        M.text_content AS caption,
        transcription.text_content AS transcription_text
    FROM Messages AS M
    
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

    JOIN ChatPreview R ON M.roomId=R.roomId
    LEFT JOIN Messages transcription ON M.originalId = transcription.beeper_relates_to_eventId AND M.roomId = transcription.beeper_relates_to_roomId
        AND transcription.type = "TRANSCRIPTION" AND transcription.beeper_relates_to_relationType = "com.fenlavel.transcription"
    WHERE COALESCE(M.voice_path, M.audio_path) IS NOT NULL AND M.type IN (${messageTypes.joinToString(",") { "?" }})
    AND ((? IS NULL OR R.chatId = ?) AND 
    (
        (? = 0 OR R.protocol IN (${rooms.joinToString(",") { "?" }}) OR (? != 0 AND R.protocol IS NULL))
        AND ((? IS NULL AND (? = 0 OR network_id IS NULL)) OR network_id = ?)
        AND (? IS NULL OR bridgeName = ?)
        AND (? IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ? OR R.loginId = ?)
        AND (? IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ? AND R.roomId = RoomLabelAssignments.roomId))
        AND (? = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
        AND (? = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
        AND (? = 0 OR (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (? = 0 OR NOT (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (? = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
        AND (? = 0 OR R.senderIsMe = 0)
        AND (? = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
        AND (? = 0 OR ((? = 1 OR ? = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (? = 0 OR isInvite = 0)))
        AND (? = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
        AND (? = 0 OR R.isMessageRequest = 0)
        AND (? = 0 OR (hideFromInbox = 0))
        AND (? = 0 OR R.isPinned = 0)
    )
)
    ORDER BY M.timestamp DESC
    LIMIT ?
""".trimIndent()

        // The counts passed here must equal the generated placeholders for messageTypes and rooms,
        // in the order they appear in the SQL.
        val supportSQLiteQuery = MessageListQuery6(sql, messageTypes, this, messageTypes.size, labelId, includeRedacted, rooms, rooms.size, includeUnsupported, roomId, excludeLowPriority, bridgeName, query, networkId, excludeArchived, excludeDone, excludeOwnMessages, excludeReadOnly, hideChatsFromMainInbox, excludeInvites, requireMessageRequest)

        return performSuspending(database, true, false, supportSQLiteQuery)
    }
}

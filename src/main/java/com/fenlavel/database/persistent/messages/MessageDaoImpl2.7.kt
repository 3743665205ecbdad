package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.m0_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import helpers.BuilderStrings
import helpers.PlaceholderAppender
import helpers.StringBuilderFactory
import unnamed.BuilderText

/**
 * Every query in this class runs against the given Room database.
 */
class MessageDaoImpl2(val database: RoomDatabase) : MessageDao {

    // Search link previews
    override suspend fun queryMessageCountByType(
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        labelId: String?,
        bridgeName: String?,
        onlyNullNetwork: Boolean,
        lowPriorityOnly: Boolean,
        excludeLowPriority: Boolean,
        archivedOnly: Boolean,
        excludeArchived: Boolean,
        unreadOnly: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        limit: Int,
        filterProtocols: Boolean,
        includeNullProtocol: Boolean,
    ): List<MessageWithSenderAndRoomResult?> {
        // The SQL is built at run time because the protocol IN list has one placeholder per entry.
        // Per-message sender profiles win over the real sender through IFNULL. The LEFT JOIN keeps
        // messages that have no per-message profile.
        val builder = StringBuilderFactory.create("\n    \n    SELECT FTS.url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, FTS.title AS linkTitle, FTS.description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n\n    FROM LinkPreview_FTS FTS\n    JOIN Messages AS M ON M.originalId = FTS.originalId AND M.roomId = FTS.roomId\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE ((? IS NULL OR R.chatId = ?) AND \n    (\n        (? = 0 OR R.protocol IN (")
        // The returned count goes to the block with the list, so the bindings after the IN list
        // start at the right position.
        val protocolCount = PlaceholderAppender.appendPlaceholders(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        // The block binds arguments strictly in placeholder order. Adding, removing or reordering
        // any "?" from here on shifts every later binding.
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        // With no network id, a zero flag admits every network and a non-zero flag keeps only
        // chats with no network. With a network id, only that network matches.
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        // Chats with neither an account id nor a login id pass any account filter. Otherwise the
        // value may match either column.
        m0_2.o(builder, "?", " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))")
        // A pending, successful or failed low-priority action overrides the stored flag in either
        // direction. Merged chats are never treated as low priority.
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        // Archived means the stored flag or a pending, successful, failed or blocked archive
        // action that is not older than the chat's preview event. A preview event newer than the
        // action voids it. Pinned chats never count as archived.
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0")
        m0_2.o(builder, "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        // This is the exact negation of the archived-only predicate above. Both copies must change
        // together, or a chat could match both filters or neither.
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        // Inbox visibility here mirrors the low-priority and archived rules above, in their
        // simpler stored-flag form, and ignores pending actions.
        m0_2.o(builder, "?", " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        // Newest messages come first, so the LIMIT keeps the most recent link previews.
        m0_2.o(builder, "\n", ")", "\n", "    ORDER BY M.timestamp DESC")
        m0_2.o(builder, "\n", "    LIMIT ", "?", "\n")
        val sql = BuilderText.appendAndBuild("    ", "toString(...)", builder)
        val block = LinkPreviewSearchBlock(
            sql, chatId, filterProtocols, protocols, protocolCount, includeNullProtocol, networkId, onlyNullNetwork,
            bridgeName, accountId, labelId, lowPriorityOnly, excludeLowPriority, archivedOnly, excludeArchived,
            unreadOnly, excludeSentByMe, excludeReadOnly, limit
        )
        // Runs the query as a read-only database access, outside a transaction.
        return performSuspending(database, true, false, block)
    }

    // Full-text search over message contents
    override suspend fun queryMessagesBySender(
        query: String,
        protocols: List<String>,
        accountId: String?,
        bridgeName: String?,
        networkId: String?,
        labelId: String?,
        onlyNullNetwork: Boolean,
        lowPriorityOnly: Boolean,
        excludeLowPriority: Boolean,
        archivedOnly: Boolean,
        excludeArchived: Boolean,
        unreadOnly: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        contentTypes: List<String>,
        offset: Int,
        limit: Int,
        filterProtocols: Boolean,
        includeNullProtocol: Boolean,
    ): List<MessageWithSenderAndRoomResult> {
        // Voice columns are preferred over audio columns, so both message kinds fill the same
        // attachment fields. The related columns are fixed to NULL because a direct text match has
        // no related message.
        val builder = StringBuilderFactory.create("\n        select \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n,\n            R.roomId,\n            matchedMessage.issentbyme as isSentByMe,\n            R.title,\n            matchedMessage.originalId as originalId,\n            NULL as relatedOriginalId,\n            matchedMessage.text_content as text_content,\n            NULL as related_text_content,\n            matchedMessage.timestamp as timestamp,\n            R.protocol,\n            matchedMessage.type as type,\n            NULL as relatedType,\n            COALESCE(matchedMessage.voice_filename, matchedMessage.audio_filename) as attachmentFilename,\n            COALESCE(matchedMessage.voice_path, matchedMessage.audio_path) as attachmentUri,\n            COALESCE(matchedMessage.voice_duration, matchedMessage.audio_duration) as attachmentDuration,\n            COALESCE(matchedMessage.voice_mimeType, matchedMessage.audio_mimeType) as attachmentMimeType,\n            COALESCE(matchedMessage.voice_waveform, matchedMessage.audio_waveform) as attachmentWaveform\n        from Messages matchedMessage\n        join Messages_FTS on matchedMessage.rowId=Messages_FTS.rowId\n        cross join Sender realSender on RealSender.isPerMessageProfile = 0 and matchedMessage.senderContactId=RealSender.id and (matchedMessage.roomId = RealSender.roomOrScopeId or RealSender.roomOrScopeId = \"\")\n        left join Sender perMessageSender on perMessageSender.isPerMessageProfile = 1 and matchedMessage.senderContactId=perMessageSender.roomOrScopeId and matchedMessage.perMessageSenderId=perMessageSender.id\n        join ChatPreview R on matchedMessage.roomId=R.roomId\n        where Messages_FTS.text_content match ?\n        and Messages_FTS.text_content is not null\n        and (matchedMessage.type IN (")
        // A message passes if its type is in the list, or if the flag bound after the list is 1
        // and the message carries a link URL.
        val contentTypeCount = PlaceholderAppender.appendPlaceholders(contentTypes, builder, ") OR ", "?", " = 1 AND matchedMessage.text_link_url IS NOT NULL)")
        m0_2.o(builder, "\n", "        and ((", "?", " IS NULL OR R.chatId = ")
        m0_2.o(builder, "?", ") AND ", "\n", "    (")
        m0_2.o(builder, "\n", "        (", "?", " = 0 OR R.protocol IN (")
        val protocolCount = PlaceholderAppender.appendPlaceholders(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?", " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0")
        m0_2.o(builder, "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "        limit ")
        // Offset and limit are bound last, in that order, for paging.
        m0_2.o(builder, "?", "\n", "        offset ", "?")
        val sql = BuilderStrings.appendAndBuild(builder, "\n", "        ", "toString(...)")
        val block = MessageSearchBlock(
            sql, query, contentTypes, this, contentTypeCount, chatId, filterProtocols, protocols, protocolCount,
            includeNullProtocol, networkId, onlyNullNetwork, bridgeName, accountId, labelId, lowPriorityOnly,
            excludeLowPriority, archivedOnly, excludeArchived, unreadOnly, excludeSentByMe, excludeReadOnly,
            limit, offset
        )
        // Same read-only, non-transactional execution as the link-preview search.
        return performSuspending(database, true, false, block)
    }
}

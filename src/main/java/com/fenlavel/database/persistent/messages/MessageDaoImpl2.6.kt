package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.m0_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import querytext.ListPlaceholders
import querytext.QueryEnd
import querytext.QueryStart
import sqlargs.Placeholders
import unnamed.BuilderResult

/**
 * Both searches build their SQL at call time because each list filter needs one placeholder per
 * element, so the text changes with the list sizes.
 */
class MessageDaoImpl(
    val database: RoomDatabase
) : MessageSearchDao {
    override suspend fun searchMessagesFullText(
        senderIds: List<String>,
        roomIds: List<String>,
        allRooms: Boolean,
        includeProtocols: List<String>,
        chatId: String?,
        mergeId: String?,
        networkId: String?,
        accountId: String?,
        isLowPriority: Boolean,
        isArchived: Boolean,
        isMarkedUnread: Boolean,
        senderIsMe: Boolean,
        isMessageRequest: Boolean,
        isPinned: Boolean,
        hasLabels: Boolean,
        isMuted: Boolean,
        previewEventOrder: Int?,
        limit: Int,
        hasCrossNetworkMessageOrderEpoch: Boolean,
        isCurrentListMergedForLowPriorityThreads: Boolean
    ): List<MessageResult> {
        // Rows need both a video path and type VIDEO. SQLite keeps the written table order for a
        // CROSS JOIN, so Messages stays the outer loop. IFNULL lets a per-message profile's name
        // and avatar override the room sender's.
        val builder: StringBuilder = QueryStart.newBuilder("\n    SELECT M.video_path AS uri, M.video_filename AS filename, M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title,\n    m.timestamp, m.protocol, M.type, M.video_thumb_mimeType AS thumbnailMimeType, M.video_thumb_width AS thumbnailWidth, M.video_thumb_height AS thumbnailHeight,\n    M.video_thumb_path AS thumbnailUri,\n    M.video_width AS fullResWidth, M.video_height AS fullResHeight, M.video_mimeType AS fullResMimeType, M.video_size AS fullResFileSize,\n    M.video_blurHash AS blurHash\n    FROM Messages AS M\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE M.video_path IS NOT NULL AND M.type = 'VIDEO'\n    AND (? = 1 OR M.roomId IN (")
        // Each count goes to the query object with its list. A list changed after this point would
        // no longer match the placeholders already written.
        val roomIdCount: Int = roomIds.size
        // When the first bound flag is 1 the room list is ignored and every room qualifies.
        Placeholders.append(builder, roomIdCount)
        // A sender match counts only for messages with no per-message sender, so a message sent
        // under a per-message profile is never matched by sender id.
        builder.append(") OR (realSender.id IN (")
        // Adds one placeholder per sender id, then the given text; returns the placeholder count
        val senderIdCount: Int = ListPlaceholders.appendFor(senderIds, builder, ") AND M.perMessageSenderId IS NULL))", "\n", "    AND ((")
        // Most filters below take one of two shapes: "? IS NULL OR ..." is off when its value is
        // null, and "? = 0 OR ..." is off when its flag is 0.
        m0_2.o(builder, "?", " IS NULL OR R.chatId = ", "?", ") AND ")
        m0_2.o(builder, "\n", "    (", "\n", "        (")
        builder.append("?")
        builder.append(" = 0 OR R.protocol IN (")
        val protocolCount: Int = includeProtocols.size
        Placeholders.append(builder, protocolCount)
        // A nonzero flag here also admits chats whose protocol is NULL.
        m0_2.o(builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))", "\n")
        m0_2.o(builder, "        AND ((", "?", " IS NULL AND (", "?")
        m0_2.o(builder, " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")", "\n")
        m0_2.o(builder, "        AND (", "?", " IS NULL OR bridgeName = ", "?")
        m0_2.o(builder, ")", "\n", "        AND (", "?")
        m0_2.o(builder, " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ", "?")
        m0_2.o(builder, ")", "\n", "        AND (", "?")
        m0_2.o(builder, " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?", " AND R.roomId = RoomLabelAssignments.roomId))", "\n")
        // Merged chats never count as low priority. An unmerged chat counts when its column is set
        // or a pending, successful or failed action set it low. Any such action that cleared it
        // wins over both.
        m0_2.o(builder, "        AND (", "?", " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)", "\n")
        // A chat counts as archived when its column says so, or when an archive action in one of
        // these states is at or after its previewEventOrder (any such action if that is NULL).
        // Both this filter and its negation below also require isPinned = 0, so pinned chats drop
        // out either way.
        m0_2.o(builder, "        AND (", "?", " = 0 OR (isArchived = 1 OR EXISTS (", "\n")
        m0_2.o(builder, "            SELECT chatPreviewId", "\n", "            FROM ArchiveInboxAction", "\n")
        m0_2.o(builder, "            WHERE R.chatId = chatPreviewId", "\n", "            AND unarchive = 0", "\n")
        m0_2.o(builder, "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n", "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n")
        m0_2.o(builder, "        )) AND isPinned = 0)", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n", "            SELECT chatPreviewId", "\n")
        m0_2.o(builder, "            FROM ArchiveInboxAction", "\n", "            WHERE R.chatId = chatPreviewId", "\n")
        m0_2.o(builder, "            AND unarchive = 0", "\n", "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n")
        m0_2.o(builder, "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n", "        )) AND isPinned = 0)", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR R.senderIsMe = 0)", "\n")
        m0_2.o(builder, "        AND (", "?", " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))", "\n")
        // Hidden chats pass when the first inner flag is 1 or the second is 0. Unmerged
        // low-priority chats and unpinned archived chats never pass. Invites are dropped only when
        // the last inner flag is nonzero.
        m0_2.o(builder, "        AND (", "?", " = 0 OR ((", "?")
        m0_2.o(builder, " = 1 OR ", "?", " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (", "?")
        m0_2.o(builder, " = 0 OR isInvite = 0)))", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR (hideFromInbox = 0))", "\n", "        AND (", "?")
        m0_2.o(builder, " = 0 OR R.isPinned = 0)", "\n", "    )", "\n")
        m0_2.o(builder, ")", "\n", "    ORDER BY M.timestamp DESC", "\n")
        // Results are newest first, and LIMIT takes the last bound value.
        val sql: String = QueryEnd.appendAndBuild(builder, "    LIMIT ", "?", "\n", "    ")
        val query = MessageListQuery3(
            sql, allRooms, roomIds, roomIdCount, senderIds, senderIdCount, previewEventOrder,
            hasCrossNetworkMessageOrderEpoch, includeProtocols, protocolCount, isCurrentListMergedForLowPriorityThreads,
            mergeId, isLowPriority, accountId, chatId, networkId, isArchived, isMarkedUnread, senderIsMe,
            isMessageRequest, isPinned, hasLabels, isMuted, limit, this,
        )
        // The query runs on a read-only connection, outside a transaction.
        return performSuspending(database, true, false, query)
    }

    override suspend fun queryMessagesAroundTime(
        labelQuery: String,
        includeProtocols: List<String>,
        chatId: String?,
        mergeId: String?,
        networkId: String?,
        accountId: String?,
        isLowPriority: Boolean,
        isArchived: Boolean,
        isMarkedUnread: Boolean,
        senderIsMe: Boolean,
        isMessageRequest: Boolean,
        isPinned: Boolean,
        hasLabels: Boolean,
        isMuted: Boolean,
        previewEventOrder: Int?,
        limit: Int,
        hasCrossNetworkMessageOrderEpoch: Boolean,
        isCurrentListMergedForLowPriorityThreads: Boolean
    ): List<MessageResult> {
        // Only IMAGE rows with an image path are searched, and only those whose labels in
        // VisualMedia_FTS match the bound full-text query. The FTS row is joined on both roomId
        // and originalId. This query has no room or sender list filter.
        val builder: StringBuilder = QueryStart.newBuilder("\n        SELECT \n        M.image_path AS uri, M.image_filename AS filename, M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title,\n        m.timestamp, m.protocol, M.type, M.image_thumb_mimeType AS thumbnailMimeType, M.image_thumb_width AS thumbnailWidth, M.image_thumb_height AS thumbnailHeight,\n        M.image_thumb_path AS thumbnailUri,\n        M.image_width AS fullResWidth, M.image_height AS fullResHeight, M.image_mimeType AS fullResMimeType, M.image_size AS fullResFileSize,\n        M.image_blurHash AS blurHash\n    \n        FROM Messages AS M JOIN VisualMedia_FTS AS V_FTS ON V_FTS.roomId = M.roomId AND V_FTS.originalId = M.originalId\n        \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n        JOIN ChatPreview R on M.roomId=R.roomId\n        WHERE M.image_path IS NOT NULL AND M.type = 'IMAGE' AND V_FTS.labels MATCH ? AND ((? IS NULL OR R.chatId = ?) AND \n    (\n        (? = 0 OR R.protocol IN (")
        // Adds one placeholder per protocol, then the given text; returns the placeholder count
        val protocolCount: Int = ListPlaceholders.appendFor(includeProtocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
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
        m0_2.o(builder, "\n", ")", "\n", "        ORDER BY M.timestamp DESC")
        m0_2.o(builder, "\n", "        LIMIT ", "?", "\n")
        val sql: String = BuilderResult.appendAndToString("    ", "toString(...)", builder)
        // includeProtocols is the only list expanded into placeholders here, so protocolCount is
        // the only count passed.
        val query = SelectReactionRowsQuery(
            sql, labelQuery, previewEventOrder, hasCrossNetworkMessageOrderEpoch, includeProtocols, protocolCount,
            isCurrentListMergedForLowPriorityThreads, mergeId, isLowPriority, accountId, chatId, networkId,
            isArchived, isMarkedUnread, senderIsMe, isMessageRequest, isPinned, hasLabels, isMuted, limit,
            this,
        )
        return performSuspending(database, true, false, query)
    }

}

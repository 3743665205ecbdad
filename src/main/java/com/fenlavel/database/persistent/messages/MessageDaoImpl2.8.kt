package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.m0_2
import androidx.compose.material3.internal.b2_2
import androidx.compose.material3.mj_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import app.media.BuilderUtils
import helpers.PlaceholderUtils

// Builds the link-preview queries (by room or by sender, with the inbox filters)
// and runs them, together with the message insert and paging calls, on the database.
class MessageDaoImpl(@JvmField val database: RoomDatabase) : MessageDao {

    override suspend fun getLinkPreviewsInRooms(
        roomIds: List<String>,
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        labelId: String?,
        bridgeName: String?,
        nullNetworkOnly: Boolean,
        onlyLowPriority: Boolean,
        excludeLowPriority: Boolean,
        onlyArchived: Boolean,
        excludeArchived: Boolean,
        onlyUnread: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        limit: Int,
        filterByProtocol: Boolean,
        includeMissingProtocol: Boolean,
    ): List<MediaMessageSearchResult> {
        // The CROSS JOIN acts as an inner join, so a message with no non-per-message Sender row
        // scoped to its own room is dropped. In SQLite it also keeps Messages ahead of Sender in
        // the join order. Name and avatar come from the per-message profile when one matches,
        // otherwise from the real sender.
        val builder = BuilderUtils.newBuilder("\n    SELECT M.text_link_url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, M.text_link_title AS linkTitle, M.text_link_description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n    FROM Messages AS M\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE M.roomId IN (")
        // Appends one placeholder per room id and returns how many were written.
        val roomIdCount = PlaceholderUtils.appendPlaceholders(roomIds, builder, ")", "\n",
            "    AND M.hasLinkPreview = 1 AND M.type IS 'TEXT' AND m.text_link_url IS NOT NULL")
        // A null chatId turns this filter off. Otherwise the same value is bound again and
        // compared with R.chatId, so chatId 7 becomes "7 IS NULL OR R.chatId = 7".
        m0_2.o(builder, "\n", "    AND ((", "?", " IS NULL OR R.chatId = ")
        m0_2.o(builder, "?", ") AND ", "\n", "    (")
        // With filterByProtocol at 0 every protocol passes. Otherwise the room's protocol must be
        // in the list, or, when includeMissingProtocol is nonzero, may be NULL.
        m0_2.o(builder, "\n", "        (", "?", " = 0 OR R.protocol IN (")
        val protocolCount = PlaceholderUtils.appendPlaceholders(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        // When networkId is null, nullNetworkOnly set to nonzero limits rows to those with no
        // network_id. When networkId is given, only an exact network_id match passes.
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        // Rooms with neither accountId nor loginId always pass. Otherwise the one accountId value
        // may match either column, so it is bound three times.
        m0_2.o(builder, "?",
            " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        // The label value is bound twice, once for the null check and once inside the EXISTS.
        m0_2.o(builder, "?",
            " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?",
            " AND R.roomId = RoomLabelAssignments.roomId))")
        // A pending, successful or failed SetLowPriorityInboxAction overrides the stored flag in
        // both directions. Merged chats never count as low priority.
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        // Merged chats are kept here even when their stored flag says low priority.
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        // An archive action counts only if it is not an unarchive, is in one of the listed states,
        // and is at or after previewEventOrder. When previewEventOrder is NULL, any such action
        // counts. Pinned chats never count as archived.
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n",
            "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n",
            "            AND unarchive = 0")
        m0_2.o(builder, "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        // This repeats the archive subquery, negated, so the two flags use the same notion of
        // archived.
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n",
            "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n",
            "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n",
            "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        // A NULL isReadOnly is treated as writable.
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?",
            " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n",
            "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        // LIMIT is the last placeholder, so limit is always the last value bound.
        m0_2.o(builder, "\n", ")", "\n", "    LIMIT ")
        val sql = builder.append("?").append("\n").append("    ").toString()
        // Every "?" above is positional. Adding, removing or moving a fragment shifts every later
        // binding, so the argument order here must track the builder order. Both list counts are
        // passed so the query can find where each list's placeholders end.
        val query = LinkPreviewsByRoomQuery(sql, roomIds, roomIdCount, chatId, filterByProtocol, protocols, protocolCount,
            includeMissingProtocol, networkId, nullNetworkOnly, bridgeName, accountId, labelId, onlyLowPriority,
            excludeLowPriority, onlyArchived, excludeArchived, onlyUnread, excludeSentByMe, excludeReadOnly, limit)
        return a_2.f(database, true, false, query)
    }

    override suspend fun insertMessages(messages: ArrayList<*>) {
        val block = b2_2(this, 5, messages)
        a_2.f(database, false, true, block)
    }

    override suspend fun getLinkPreviewsFromSenders(
        senderIds: List<String>,
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        labelId: String?,
        bridgeName: String?,
        nullNetworkOnly: Boolean,
        onlyLowPriority: Boolean,
        excludeLowPriority: Boolean,
        onlyArchived: Boolean,
        excludeArchived: Boolean,
        onlyUnread: Boolean,
        excludeSentByMe: Boolean,
        excludeReadOnly: Boolean,
        chatId: Int?,
        limit: Int,
        filterByProtocol: Boolean,
        includeMissingProtocol: Boolean,
    ): List<MediaMessageSearchResult> {
        // The only difference from getLinkPreviewsInRooms is that this list filters
        // M.senderContactId instead of M.roomId. The rest of the SQL and the binding order are the
        // same, so a change to either query should be made in both.
        val builder = BuilderUtils.newBuilder("\n    SELECT M.text_link_url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, M.text_link_title AS linkTitle, M.text_link_description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n    FROM Messages AS M\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE M.senderContactId IN (")
        // Appends one placeholder per sender id and returns how many were written.
        val senderIdCount = PlaceholderUtils.appendPlaceholders(senderIds, builder, ")", "\n",
            "    AND M.hasLinkPreview = 1 AND M.type IS 'TEXT' AND m.text_link_url IS NOT NULL")
        m0_2.o(builder, "\n", "    AND ((", "?", " IS NULL OR R.chatId = ")
        m0_2.o(builder, "?", ") AND ", "\n", "    (")
        m0_2.o(builder, "\n", "        (", "?", " = 0 OR R.protocol IN (")
        val protocolCount = PlaceholderUtils.appendPlaceholders(protocols, builder, ") OR (", "?", " != 0 AND R.protocol IS NULL))")
        m0_2.o(builder, "\n", "        AND ((", "?", " IS NULL AND (")
        m0_2.o(builder, "?", " = 0 OR network_id IS NULL)) OR network_id = ", "?", ")")
        m0_2.o(builder, "\n", "        AND (", "?", " IS NULL OR bridgeName = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?",
            " IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ", "?", " OR R.loginId = ")
        m0_2.o(builder, "?", ")", "\n", "        AND (")
        m0_2.o(builder, "?",
            " IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ", "?",
            " AND R.roomId = RoomLabelAssignments.roomId))")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (isArchived = 1 OR EXISTS (")
        m0_2.o(builder, "\n", "            SELECT chatPreviewId", "\n",
            "            FROM ArchiveInboxAction")
        m0_2.o(builder, "\n", "            WHERE R.chatId = chatPreviewId", "\n",
            "            AND unarchive = 0")
        m0_2.o(builder, "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')", "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
        m0_2.o(builder, "\n", "        )) AND isPinned = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR NOT (isArchived = 1 OR EXISTS (", "\n",
            "            SELECT chatPreviewId")
        m0_2.o(builder, "\n", "            FROM ArchiveInboxAction", "\n",
            "            WHERE R.chatId = chatPreviewId")
        m0_2.o(builder, "\n", "            AND unarchive = 0", "\n",
            "            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
        m0_2.o(builder, "\n",
            "            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)", "\n",
            "        )) AND isPinned = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR R.senderIsMe = 0)")
        m0_2.o(builder, "\n", "        AND (", "?",
            " = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
        m0_2.o(builder, "\n", "        AND (", "?", " = 0 OR ((")
        m0_2.o(builder, "?", " = 1 OR ", "?",
            " = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
        m0_2.o(builder, "?", " = 0 OR isInvite = 0)))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)", "\n",
            "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isMessageRequest = 0)", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR (hideFromInbox = 0))", "\n", "        AND (")
        m0_2.o(builder, "?", " = 0 OR R.isPinned = 0)", "\n", "    )")
        m0_2.o(builder, "\n", ")", "\n", "    LIMIT ")
        val sql = builder.append("?").append("\n").append("    ").toString()
        val query = LinkPreviewsBySenderQuery(sql, senderIds, senderIdCount, chatId, filterByProtocol, protocols, protocolCount,
            includeMissingProtocol, networkId, nullNetworkOnly, bridgeName, accountId, labelId, onlyLowPriority,
            excludeLowPriority, onlyArchived, excludeArchived, onlyUnread, excludeSentByMe, excludeReadOnly, limit)
        return a_2.f(database, true, false, query)
    }

    override suspend fun getRecentMessages(limit: Int): List<MediaMessageSearchResult> {
        val block = mj_2(limit, 1, this)
        return a_2.f(database, true, false, block)
    }

    override suspend fun getMessagesPage(limit: Int, offset: Int): List<MediaMessageSearchResult> {
        val query = MessagesPageQuery(limit, offset, this)
        return a_2.f(database, true, false, query)
    }
}

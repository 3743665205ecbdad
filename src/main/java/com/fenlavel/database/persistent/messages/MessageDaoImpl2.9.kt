package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import sqlutil.ComposeErrors

/**
 * Holds no state besides the database; each call builds its statement text anew.
 */
class MessageDaoImpl2(
    val database: RoomDatabase
) : MessageSearchDao {

    /**
     * Builds one query for FILE messages that have a stored file path, filtered by source, chat
     * and inbox flags, newest first. Each list adds one placeholder per element, so the statement
     * text changes with list sizes, and those same sizes go along with the lists for binding.
     */
    override suspend fun searchMessagesByText(perMessageProfilesWhereFrom: List<String>, chatIdsWhereFrom: List<String>, queryAllMessagesWhereFrom: Boolean, protocols: List<String>, applyWhereChatId: String?, applyWhereAccountId: String?, applyWhereLoginId: String?, applyWhereBridgeName: String?, lowPriorityFilter: Boolean, inboxFilter: Boolean, unreadFilter: Boolean, meFilter: Boolean, readOnlyFilter: Boolean, inviteFilter: Boolean, sleepingFilter: Boolean, messageRequestFilter: Boolean, applyWhereHasNetworkId: Int?, limit: Int, ignoreSpam: Boolean, searchCurrentChat: Boolean): List<MessageSearchResult> {
        val _sql: String = buildString {
            append("\n")
            append("    SELECT M.file_path AS uri, M.file_filename AS filename, M.senderContactId, \n")
            append("    realSender.id as senderId,\n")
            append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
            append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
            // SQLite aliases are case-insensitive, so m and M name the same Messages row.
            append(", M.roomId, m.originalId, M.isSentByMe, R.title, m.timestamp, m.protocol, M.type\n")
            append("    FROM Messages AS M\n")
            append("    \n")
            // In SQLite a CROSS JOIN is an inner join whose table order the planner keeps. A
            // message with no non-profile Sender row in its own room drops out of the results.
            append("    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n")
            // The per-message profile is optional and is scoped by the real sender's contact id.
            // IFNULL above takes its name and avatar and falls back to the real sender's.
            append("    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n")
            append("\n")
            append("    JOIN ChatPreview R ON M.roomId=R.roomId\n")
            append("    WHERE M.file_path IS NOT NULL AND M.type = 'FILE'\n")
            // A first value of 1 lets every message through. Otherwise the room must be listed, or
            // the real sender must be a listed profile, and that sender match counts only when the
            // message was not sent under a per-message profile.
            append("    AND (? = 1 OR M.roomId IN (")
            val _argsSize: Int = chatIdsWhereFrom.size
            ComposeErrors.appendPlaceholders(this, _argsSize)
            append(") OR (realSender.id IN (")
            val _profilesSize: Int = perMessageProfilesWhereFrom.size
            ComposeErrors.appendPlaceholders(this, _profilesSize)
            append(") AND M.perMessageSenderId IS NULL))")
            append("\n")
            // Every "?" is positional. A null guard and the value it compares are separate
            // placeholders, so the same value must be bound to both, and the bind order must
            // follow the text order exactly.
            append("    AND ((")
            append("?")
            append(" IS NULL OR R.chatId = ")
            append("?")
            append(") AND ")
            append("\n")
            append("    (")
            append("\n")
            append("        (")
            append("?")
            // Zero in the first slot turns the protocol filter off. A nonzero second slot also
            // admits chats with no protocol.
            append(" = 0 OR R.protocol IN (")
            val _argsSize_1: Int = protocols.size
            ComposeErrors.appendPlaceholders(this, _argsSize_1)
            append(") OR (")
            append("?")
            append(" != 0 AND R.protocol IS NULL))")
            append("\n")
            append("        AND ((")
            append("?")
            append(" IS NULL AND (")
            append("?")
            // With no network id bound, a nonzero flag limits results to chats without network_id.
            // A bound id must match exactly.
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
            // Chats with neither accountId nor loginId pass any account filter. One value is
            // matched against either column.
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
            // Merged chats never count. A chat is low priority when it is flagged or when a
            // pending, successful or failed action set it so. Any such action clearing it excludes
            // the chat, even if it is flagged.
            append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
            append("\n")
            append("        AND (")
            append("?")
            // Checks the column only; queued low-priority actions are not considered here.
            append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
            append("\n")
            append("        AND (")
            append("?")
            // A chat counts as archived when it is flagged, or when a non-unarchive action in one
            // of these states is at or after its preview event order, or the preview has no order.
            // Pinned chats are excluded by this filter and by its negation below.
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
            // hideFromInbox is ignored when the first slot is 1 or the second is 0. Low-priority
            // unmerged chats and archived unpinned chats are always left out, and invite chats are
            // left out too when the last slot is set.
            append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
            append("?")
            append(" = 0 OR isInvite = 0)))")
            append("\n")
            append("        AND (")
            append("?")
            // Invites count as message requests for this filter.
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
            // Newest first, so LIMIT keeps the most recent files.
            append("    ORDER BY M.timestamp DESC")
            append("\n")
            // SQLite reads a negative bound limit as no limit; zero returns no rows.
            append("    LIMIT ")
            append("?")
            append("\n")
            append("    ")
        }
        // Room's performSuspending runs this read-only and outside a transaction.
        return performSuspending(database, true, false, FileMessagesQuery(
            sql = _sql,
            queryAllMessagesWhereFrom = queryAllMessagesWhereFrom,
            chatIdsWhereFrom = chatIdsWhereFrom,
            chatIdsWhereFromSize = chatIdsWhereFrom.size,
            perMessageProfilesWhereFrom = perMessageProfilesWhereFrom,
            perMessageProfilesWhereFromSize = perMessageProfilesWhereFrom.size,
            applyWhereHasNetworkId = applyWhereHasNetworkId,
            ignoreSpam = ignoreSpam,
            protocols = protocols,
            protocolsSize = protocols.size,
            searchCurrentChat = searchCurrentChat,
            applyWhereAccountId = applyWhereAccountId,
            lowPriorityFilter = lowPriorityFilter,
            applyWhereBridgeName = applyWhereBridgeName,
            applyWhereChatId = applyWhereChatId,
            applyWhereLoginId = applyWhereLoginId,
            inboxFilter = inboxFilter,
            unreadFilter = unreadFilter,
            meFilter = meFilter,
            readOnlyFilter = readOnlyFilter,
            inviteFilter = inviteFilter,
            sleepingFilter = sleepingFilter,
            messageRequestFilter = messageRequestFilter,
            limit = limit,
            this@MessageDaoImpl2
        ))
    }


    /**
     * Searches link previews by an FTS title match. It uses the same chat filters as the file
     * search but has no source lists and no ordering.
     */
    override suspend fun queryMessagesBySource(applySendWhereUrl: String, protocols: List<String>, applyWhereChatId: String?, applyWhereBridgeName: String?, applyWhereAccountId: String?, applyWhereLoginId: String?, lowPriorityFilter: Boolean, inboxFilter: Boolean, unreadFilter: Boolean, meFilter: Boolean, readOnlyFilter: Boolean, inviteFilter: Boolean, sleepingFilter: Boolean, messageRequestFilter: Boolean, applyWhereHasNetworkId: Int?, limit: Int, ignoreSpam: Boolean, searchCurrentChat: Boolean): List<MessageSearchResult> {
        val _sql: String = buildString {
            append("\n")
            append("    \n")
            append("    SELECT FTS.url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, FTS.title AS linkTitle, FTS.description AS description,\n")
            append("            M.senderContactId, \n")
            append("    realSender.id as senderId,\n")
            append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
            append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
            append(", M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n")
            append("\n")
            append("    FROM LinkPreview_FTS FTS\n")
            // A preview row pairs only with the message that has the same original id in the same
            // room.
            append("    JOIN Messages AS M ON M.originalId = FTS.originalId AND M.roomId = FTS.roomId\n")
            append("    \n")
            append("    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n")
            append("    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n")
            append("\n")
            append("    JOIN ChatPreview R ON M.roomId=R.roomId\n")
            // Only the title column is searched. The bound text is parsed as an FTS query
            // expression, so quotes and operators in it change the match, and a malformed
            // expression fails the query.
            append("    WHERE FTS.title MATCH ?")
            append("\n")
            append("    AND ((? IS NULL OR R.chatId = ?) AND \n")
            append("    (\n")
            append("        (? = 0 OR R.protocol IN (")
            val _argsSize: Int = protocols.size
            ComposeErrors.appendPlaceholders(this, _argsSize)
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
            // With no ORDER BY, which matches LIMIT keeps depends on SQLite's scan order.
            append("    LIMIT ")
            append("?")
            append("\n")
            append("    ")
        }
        return performSuspending(database, true, false, SelectMessagesQuery2(
            sql = _sql,
            applySendWhereUrl = applySendWhereUrl,
            applyWhereHasNetworkId = applyWhereHasNetworkId,
            ignoreSpam = ignoreSpam,
            protocols = protocols,
            protocolsSize = protocols.size,
            searchCurrentChat = searchCurrentChat,
            applyWhereBridgeName = applyWhereBridgeName,
            lowPriorityFilter = lowPriorityFilter,
            applyWhereLoginId = applyWhereLoginId,
            applyWhereChatId = applyWhereChatId,
            applyWhereAccountId = applyWhereAccountId,
            inboxFilter = inboxFilter,
            unreadFilter = unreadFilter,
            meFilter = meFilter,
            readOnlyFilter = readOnlyFilter,
            inviteFilter = inviteFilter,
            sleepingFilter = sleepingFilter,
            messageRequestFilter = messageRequestFilter,
            limit = limit,
        ))
    }

}

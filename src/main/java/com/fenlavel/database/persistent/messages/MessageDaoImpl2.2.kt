package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

class MessageDaoImpl2(@JvmField val __db: RoomDatabase) : MessageSearchDao {
  // Full-text search over link previews, joined with their messages, senders and chats,
  // filtered by the given chat, protocol, network, bridge, account, label and inbox view flags.
  public override suspend fun queryMessagesBefore(
    beforeTimestamp: String,
    protocolFilter: List<String>,
    networkFilter: String?,
    bridgeNameFilter: String?,
    legacyAccountIdFilter: String?,
    accountIdFilter: String?,
    lowPriorityViewMode: Boolean,
    archivedViewMode: Boolean,
    pinnedViewMode: Boolean,
    unreadViewMode: Boolean,
    readOnlyViewMode: Boolean,
    inviteViewMode: Boolean,
    isMessageRequestViewMode: Boolean,
    isNotInMainList: Boolean,
    beforeSortingKey: Int?,
    limit: Int,
    includeLowPriority: Boolean,
    includeArchived: Boolean,
  ): Any? {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Each ? here and in the appended pieces below is bound by position, so adding, removing or
    // reordering a clause also means changing the binding order in LinkPreviewSearchBlock. A null
    // chat value matches every chat.
    _stringBuilder.append("\n    \n    SELECT FTS.url AS url, M.text_link_matchedUrl AS matchedUrl, M.text_link_localThumbnailPath AS thumbnailUri, FTS.title AS linkTitle, FTS.description AS description,\n            M.senderContactId, \n    realSender.id as senderId,\n    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n, M.roomId, m.originalId, M.isSentByMe, R.title AS roomName, m.timestamp, m.protocol\n\n    FROM LinkPreview_FTS FTS\n    JOIN Messages AS M ON M.originalId = FTS.originalId AND M.roomId = FTS.roomId\n    \n    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n\n    JOIN ChatPreview R ON M.roomId=R.roomId\n    WHERE FTS.description MATCH ?\n    AND ((? IS NULL OR R.chatId = ?) AND \n    (\n        (? = 0 OR R.protocol IN (")
    val _listSize: Int = protocolFilter.size
    // Appends one comma-separated ? per protocol, so the number of placeholders depends on the
    // list size, which the block also needs in order to bind the values after the list.
    appendPlaceholders(_stringBuilder, _listSize)
    _stringBuilder.append(") OR (")
    _stringBuilder.append("?")
    // A nonzero flag here also admits chats with no protocol, next to those whose protocol is in
    // the list.
    _stringBuilder.append(" != 0 AND R.protocol IS NULL))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND ((")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL AND (")
    _stringBuilder.append("?")
    // If the network value is null, a zero flag matches every chat and a nonzero flag matches only
    // chats without network_id. A non-null value matches by equality.
    _stringBuilder.append(" = 0 OR network_id IS NULL)) OR network_id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR bridgeName = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Chats with neither accountId nor loginId pass any account filter, and a given value may
    // match either column.
    _stringBuilder.append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" OR R.loginId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND R.roomId = RoomLabelAssignments.roomId))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // Merged chats are left out of the low-priority view. A PENDING, SUCCESSFUL or FAILED action
    // that sets isLowPriority to 0 overrides the stored flag, and one that sets it to 1 adds the
    // chat.
    _stringBuilder.append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // An archive action counts only while its atOrder is at least previewEventOrder, so a later
    // preview event makes the chat count as unarchived. Pinned chats never count as archived.
    _stringBuilder.append(" = 0 OR (isArchived = 1 OR EXISTS (")
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM ArchiveInboxAction")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE R.chatId = chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND unarchive = 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        )) AND isPinned = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // This must stay the exact negation of the archived clause above, so the two have to be
    // changed together.
    _stringBuilder.append(" = 0 OR NOT (isArchived = 1 OR EXISTS (")
    _stringBuilder.append("\n")
    _stringBuilder.append("            SELECT chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            FROM ArchiveInboxAction")
    _stringBuilder.append("\n")
    _stringBuilder.append("            WHERE R.chatId = chatPreviewId")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND unarchive = 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        )) AND isPinned = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR R.senderIsMe = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    // The main list drops low-priority chats unless they are merged, and drops archived chats
    // unless they are pinned. Two further flags decide whether hideFromInbox and isInvite are
    // applied.
    _stringBuilder.append(" = 0 OR ((")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 OR ")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR isInvite = 0)))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR R.isMessageRequest = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR (hideFromInbox = 0))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 0 OR R.isPinned = 0)")
    _stringBuilder.append("\n")
    _stringBuilder.append("    )")
    _stringBuilder.append("\n")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // The limit is bound last, after every filter value.
    _stringBuilder.append("    LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // Binds the arguments, runs the statement and reads the rows on the connection.
    val _block = LinkPreviewSearchBlock(_sql, beforeTimestamp, beforeSortingKey, includeLowPriority,
        protocolFilter, _listSize, includeArchived, bridgeNameFilter, lowPriorityViewMode,
        accountIdFilter, networkFilter, legacyAccountIdFilter, archivedViewMode, pinnedViewMode,
        unreadViewMode, readOnlyViewMode, inviteViewMode, isMessageRequestViewMode,
        isNotInMainList, limit)
    // Runs read-only and outside a transaction.
    return performSuspending(__db, true, false, _block)
  }
}

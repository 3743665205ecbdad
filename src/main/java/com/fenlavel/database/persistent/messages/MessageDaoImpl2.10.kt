package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Room DAO over the given database. Each query builds its SQL text on every call because the IN
 * lists take one placeholder per element, so the statement text depends on the list sizes.
 */
class MessageDaoImpl(
    @JvmField val __db: RoomDatabase,
) : MessageDao {
    /**
     * Returns image messages from the given senders that pass the chat-level filters, newest
     * first. Each row carries the sender's display data, the chat title, and the thumbnail and
     * full-size image metadata.
     */
    override suspend fun queryMessagesByAccount(
        senderContactIds: List<String>,
        sourceProtocols: List<String>,
        bridgeName: String?,
        accountID: String?,
        loginID: String?,
        labelId: String?,
        filterLowPriority: Boolean,
        filterArchived: Boolean,
        filterUnread: Boolean,
        filterSenderIsMe: Boolean,
        filterReadOnly: Boolean,
        filterMessageRequests: Boolean,
        filterInvites: Boolean,
        filterPinned: Boolean,
        limitCount: Int?,
        networkId: Int,
        filterProtocols: Boolean,
        filterNetworkId: Boolean,
    ): List<ImageSearchResult> {
        // The placeholder counts come from the list sizes here. The binding loops later walk the
        // same lists, so the lists must not change size in between or every later argument index
        // shifts. Very long lists can exceed SQLite's per-statement parameter limit and fail at
        // prepare.
        val _inputSize: Int = senderContactIds.size
        val _inputSize_1: Int = sourceProtocols.size
        val _sql: String =
            buildString {
                append("")
                append("\n")
                append("    SELECT \n")
                append("        M.image_path AS uri, M.image_filename AS filename, M.senderContactId, \n")
                append("    realSender.id as senderId,\n")
                append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
                append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
                append(", M.roomId, m.originalId, M.isSentByMe, R.title,\n")
                append("        m.timestamp, m.protocol, M.type, M.image_thumb_mimeType AS thumbnailMimeType, M.image_thumb_width AS thumbnailWidth, M.image_thumb_height AS thumbnailHeight,\n")
                append("        M.image_thumb_path AS thumbnailUri,\n")
                append("        M.image_width AS fullResWidth, M.image_height AS fullResHeight, M.image_mimeType AS fullResMimeType, M.image_size AS fullResFileSize,\n")
                append("        M.image_blurHash AS blurHash\n")
                append("    \n")
                append("    FROM Messages AS M\n")
                append("    \n")
                // In SQLite, CROSS JOIN keeps Messages as the outer loop and stops the planner
                // from reordering it. It still filters like an inner join, so a message with no
                // non-per-message Sender row for its room is dropped.
                append("    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId\n")
                // LEFT JOIN keeps messages that have no per-message profile. The IFNULLs above
                // then fall back to the real sender's name and avatar. Per-message profiles are
                // keyed by the sender's contact id stored in roomOrScopeId.
                append("    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id\n")
                append("\n")
                // Inner join: messages whose room has no ChatPreview row are left out.
                append("    JOIN ChatPreview R on M.roomId=R.roomId\n")
                append("    WHERE M.image_path IS NOT NULL AND M.type = 'IMAGE' AND (M.senderContactId IN (")
                // With an empty senderContactIds this emits "IN ()". SQLite accepts that and it is
                // always false, so the query returns no rows.
                appendPlaceholders(this, _inputSize)
                append(") AND M.perMessageSenderId IS NULL) AND ((")
                append("?")
                // A NULL in the first slot turns this clause off. Otherwise only the chat whose
                // chatId equals the value passes.
                append(" IS NULL OR R.chatId = ")
                append("?")
                append(") AND ")
                append("\n")
                append("    (")
                append("\n")
                // A zero flag lets every protocol through. A non-zero flag keeps chats whose
                // protocol is in the list, plus chats with no protocol at all.
                append("        (")
                append("?")
                append(" = 0 OR R.protocol IN (")
                // An empty protocol list makes this IN always false, so with the flag set only
                // chats with a NULL protocol remain.
                appendPlaceholders(this, _inputSize_1)
                append(") OR (")
                append("?")
                append(" != 0 AND R.protocol IS NULL))")
                append("\n")
                // With a NULL network value, a zero flag passes every row and a non-zero flag
                // keeps only rows with no network_id. With a non-NULL value, network_id must equal
                // it exactly.
                append("        AND ((")
                append("?")
                append(" IS NULL AND (")
                append("?")
                append(" = 0 OR network_id IS NULL)) OR network_id = ")
                append("?")
                append(")")
                append("\n")
                // A NULL bridge value skips the check. The comparison never matches a NULL
                // bridgeName.
                append("        AND (")
                append("?")
                append(" IS NULL OR bridgeName = ")
                append("?")
                append(")")
                append("\n")
                // A NULL account value passes every chat. Chats with neither accountId nor loginId
                // always pass. Other chats must match the value on accountId or on loginId.
                append("        AND (")
                append("?")
                append(" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = ")
                append("?")
                append(" OR R.loginId = ")
                append("?")
                append(")")
                append("\n")
                // A label passes a chat only if RoomLabelAssignments links that label to the
                // chat's room.
                append("        AND (")
                append("?")
                append(" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = ")
                append("?")
                append(" AND R.roomId = RoomLabelAssignments.roomId))")
                append("\n")
                // Low-priority view. A chat counts when it is not merged and is either stored as
                // low priority or has a pending, successful or failed action setting it low
                // priority. Any such action clearing low priority removes the chat, even if the
                // stored flag says otherwise.
                append("        AND (")
                append("?")
                append(" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))")
                append("\n")
                // Hides chats stored as low priority. Merged chats always pass this check.
                append("        AND (")
                append("?")
                append(" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)")
                append("\n")
                // A chat counts as archived when its flag is set or when an archive action in one
                // of the listed states is not older than the preview event. With no
                // previewEventOrder, any such action counts. Pinned chats are excluded.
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
                // The same archive test as above, negated.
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
                // A chat is unread when it is marked unread or has a positive unread count.
                append("        AND (")
                append("?")
                append(" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))")
                append("\n")
                append("        AND (")
                append("?")
                append(" = 0 OR R.senderIsMe = 0)")
                append("\n")
                // isReadOnly NULL is treated like 0 and passes.
                append("        AND (")
                append("?")
                append(" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))")
                append("\n")
                // Inbox view. The first flag gates the whole clause. Inside it, hidden chats stay
                // out unless one of the next two flags lets them in. Low-priority chats stay out
                // unless merged, archived chats stay out unless pinned, and the last flag can also
                // drop invites.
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
                // Restricts the result to message requests and invites.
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
                // Newest first. Rows with equal timestamps come back in no fixed order.
                append("    ORDER BY M.timestamp DESC")
                append("\n")
                // SQLite treats a negative LIMIT as no limit.
                append("    LIMIT ")
                append("?")
                append("\n")
                append("    ")
            }
        // The flags open the connection read-only and run outside a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the statement even when stepping or a column conversion
            // throws. The exception still reaches the caller.
            try {
                // Arguments are bound in the order their placeholders appear in the SQL.
                var _argIndex: Int = 1
                for (_item: String in senderContactIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                if (limitCount == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, limitCount.toLong())
                }
                _argIndex++
                if (limitCount == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, limitCount.toLong())
                }
                _argIndex++
                val _tmp: Int = if (filterProtocols) {
                    1
                } else {
                    0
                }
                // Booleans are bound as 0/1 because SQLite has no boolean type. Each "? = 0" guard
                // in the SQL switches its clause off when the flag is false.
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex++
                for (_item_1: String in sourceProtocols) {
                    _stmt.bindText(_argIndex, _item_1)
                    _argIndex++
                }
                val _tmp_1: Int = if (filterNetworkId) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_1.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                val _tmp_2: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_2.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                if (labelId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, labelId)
                }
                _argIndex++
                if (labelId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, labelId)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                val _tmp_3: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_3.toLong())
                _argIndex++
                val _tmp_4: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_4.toLong())
                _argIndex++
                val _tmp_5: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_5.toLong())
                _argIndex++
                val _tmp_6: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_6.toLong())
                _argIndex++
                val _tmp_7: Int = if (filterUnread) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_7.toLong())
                _argIndex++
                val _tmp_8: Int = if (filterSenderIsMe) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_8.toLong())
                _argIndex++
                val _tmp_9: Int = if (filterReadOnly) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_9.toLong())
                _argIndex++
                val _tmp_10: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_10.toLong())
                _argIndex++
                val _tmp_11: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_11.toLong())
                _argIndex++
                val _tmp_12: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_12.toLong())
                _argIndex++
                val _tmp_13: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_13.toLong())
                _argIndex++
                val _tmp_14: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_14.toLong())
                _argIndex++
                val _tmp_15: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_15.toLong())
                _argIndex++
                val _tmp_16: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_16.toLong())
                _argIndex++
                val _tmp_17: Int = if (filterPinned) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_17.toLong())
                _argIndex++
                _stmt.bindLong(_argIndex, networkId.toLong())
                _argIndex++
                buildList {
                    while (_stmt.step()) {
                        // Column indexes follow the SELECT list order. Columns 0, 2, 3 and 6 are
                        // read without a null check. That holds because the WHERE requires
                        // image_path to be non-null, and equality joins never match NULL, which
                        // fixes senderContactId, the sender id and roomId. Column 12 is always
                        // 'IMAGE' because of the WHERE. Any non-zero isSentByMe reads as true.
                        val _item_2 = ImageSearchResult(
                            _stmt.getText(0),
                            if (_stmt.isNull(1)) null else _stmt.getText(1),
                            _stmt.getText(2),
                            _stmt.getText(3),
                            if (_stmt.isNull(4)) null else _stmt.getText(4),
                            if (_stmt.isNull(5)) null else _stmt.getText(5),
                            _stmt.getText(6),
                            _stmt.getText(7),
                            _stmt.getLong(8).toInt() != 0,
                            if (_stmt.isNull(9)) null else _stmt.getText(9),
                            _stmt.getLong(10),
                            if (_stmt.isNull(11)) null else _stmt.getText(11),
                            __MessageType_stringToEnum(_stmt.getText(12)),
                            if (_stmt.isNull(13)) null else _stmt.getText(13),
                            if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt(),
                            if (_stmt.isNull(15)) null else _stmt.getLong(15).toInt(),
                            if (_stmt.isNull(16)) null else _stmt.getText(16),
                            if (_stmt.isNull(17)) null else _stmt.getLong(17).toInt(),
                            if (_stmt.isNull(18)) null else _stmt.getLong(18).toInt(),
                            if (_stmt.isNull(19)) null else _stmt.getText(19),
                            if (_stmt.isNull(20)) null else _stmt.getLong(20),
                            if (_stmt.isNull(21)) null else _stmt.getText(21),
                        )
                        add(_item_2)
                    }
                }
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Full-text search over message text, joined with each message's sender and chat and filtered
     * by the same chat-level clauses as the image query. A message type can also be admitted by
     * having a link. Voice or audio attachment details are returned when present.
     */
    override suspend fun queryMessagesSince(
        searchText: String,
        source: List<String>,
        roomId: String?,
        bridgeName: String?,
        accountID: String?,
        loginID: String?,
        filterLowPriority: Boolean,
        filterArchived: Boolean,
        filterUnread: Boolean,
        filterSenderIsMe: Boolean,
        filterReadOnly: Boolean,
        filterMessageRequests: Boolean,
        filterInvites: Boolean,
        filterPinned: Boolean,
        networkId: Int?,
        messageTypes: List<MessageType>,
        filterProtocol: Boolean,
        limit: Int,
        filterNetworkId: Boolean,
        filterMergedChat: Boolean,
    ): List<SearchQueryResult> {
        // As in the image query, placeholder counts are fixed here from the list sizes, and the
        // lists must keep those sizes until binding finishes.
        val _inputSize: Int = messageTypes.size
        val _inputSize_1: Int = source.size
        val _sql: String =
            buildString {
                append("")
                append("\n")
                append("        select \n")
                append("    realSender.id as senderId,\n")
                append("    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,\n")
                append("    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar\n")
                append(",\n")
                append("            R.roomId,\n")
                append("            matchedMessage.issentbyme as isSentByMe,\n")
                append("            R.title,\n")
                append("            matchedMessage.originalId as originalId,\n")
                append("            NULL as relatedOriginalId,\n")
                append("            matchedMessage.text_content as text_content,\n")
                append("            NULL as related_text_content,\n")
                append("            matchedMessage.timestamp as timestamp,\n")
                append("            R.protocol,\n")
                append("            matchedMessage.type as type,\n")
                append("            NULL as relatedType,\n")
                // Each attachment column is coalesced on its own, voice before audio. A row with
                // voice_path but no voice_duration therefore reports the audio duration.
                append("            COALESCE(matchedMessage.voice_filename, matchedMessage.audio_filename) as attachmentFilename,\n")
                append("            COALESCE(matchedMessage.voice_path, matchedMessage.audio_path) as attachmentUri,\n")
                append("            COALESCE(matchedMessage.voice_duration, matchedMessage.audio_duration) as attachmentDuration,\n")
                append("            COALESCE(matchedMessage.voice_mimeType, matchedMessage.audio_mimeType) as attachmentMimeType,\n")
                append("            COALESCE(matchedMessage.voice_waveform, matchedMessage.audio_waveform) as attachmentWaveform\n")
                append("        from Messages matchedMessage\n")
                // Joined on rowId, so each full-text hit maps to exactly one Messages row.
                append("        join Messages_FTS on matchedMessage.rowId=Messages_FTS.rowId\n")
                append("        cross join Sender realSender on RealSender.isPerMessageProfile = 0 and matchedMessage.senderContactId=RealSender.id and (matchedMessage.roomId = RealSender.roomOrScopeId or RealSender.roomOrScopeId = \"\")\n")
                append("        left join Sender perMessageSender on perMessageSender.isPerMessageProfile = 1 and matchedMessage.senderContactId=perMessageSender.roomOrScopeId and matchedMessage.perMessageSenderId=perMessageSender.id\n")
                append("        join ChatPreview R on matchedMessage.roomId=R.roomId\n")
                // searchText is a full-text match expression, not a plain substring. Its operators
                // and quoting are interpreted by SQLite, and a malformed expression raises an
                // error when the statement is stepped.
                append("        where Messages_FTS.text_content match ?\n")
                append("        and Messages_FTS.text_content is not null\n")
                // AND binds tighter than OR here. A row passes if its type is in the list, or if
                // the flag is 1 and the message has a link. An empty type list leaves only the
                // link branch.
                append("        and (matchedMessage.type IN (")
                appendPlaceholders(this, _inputSize)
                append(") OR ")
                append("?")
                append(" = 1 AND matchedMessage.text_link_url IS NOT NULL)")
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
                appendPlaceholders(this, _inputSize_1)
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
                // The last two placeholders are LIMIT and then OFFSET. There is no ORDER BY, so
                // pages follow whatever order SQLite's plan yields.
                append("        limit ")
                append("?")
                append("\n")
                append("        offset ")
                append("?")
                append("\n")
                append("        ")
            }
        // Read-only connection, no transaction; the statement is closed in finally as above.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Arguments are bound in the order their placeholders appear in the SQL.
                var _argIndex: Int = 1
                // The search text is bound as-is, with no escaping of match operators.
                _stmt.bindText(_argIndex, searchText)
                _argIndex++
                for (_item: MessageType in messageTypes) {
                    // Message types are compared as text against the stored type column. Each enum
                    // therefore goes through the string form that column 12 is read back with.
                    _stmt.bindText(_argIndex, __MessageType_enumToString(_item))
                    _argIndex++
                }
                val _tmp: Int = if (filterProtocol) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex++
                if (networkId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, networkId.toLong())
                }
                _argIndex++
                if (networkId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, networkId.toLong())
                }
                _argIndex++
                val _tmp_1: Int = if (filterNetworkId) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_1.toLong())
                _argIndex++
                for (_item_1: String in source) {
                    _stmt.bindText(_argIndex, _item_1)
                    _argIndex++
                }
                val _tmp_2: Int = if (filterMergedChat) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_2.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                val _tmp_3: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_3.toLong())
                _argIndex++
                if (accountID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, accountID)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (bridgeName == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, bridgeName)
                }
                _argIndex++
                if (roomId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roomId)
                }
                _argIndex++
                if (roomId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roomId)
                }
                _argIndex++
                if (roomId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, roomId)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                if (loginID == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, loginID)
                }
                _argIndex++
                val _tmp_4: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_4.toLong())
                _argIndex++
                val _tmp_5: Int = if (filterLowPriority) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_5.toLong())
                _argIndex++
                val _tmp_6: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_6.toLong())
                _argIndex++
                val _tmp_7: Int = if (filterArchived) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_7.toLong())
                _argIndex++
                val _tmp_8: Int = if (filterUnread) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_8.toLong())
                _argIndex++
                val _tmp_9: Int = if (filterSenderIsMe) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_9.toLong())
                _argIndex++
                val _tmp_10: Int = if (filterReadOnly) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_10.toLong())
                _argIndex++
                val _tmp_11: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_11.toLong())
                _argIndex++
                val _tmp_12: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_12.toLong())
                _argIndex++
                val _tmp_13: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_13.toLong())
                _argIndex++
                val _tmp_14: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_14.toLong())
                _argIndex++
                val _tmp_15: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_15.toLong())
                _argIndex++
                val _tmp_16: Int = if (filterMessageRequests) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_16.toLong())
                _argIndex++
                val _tmp_17: Int = if (filterInvites) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_17.toLong())
                _argIndex++
                val _tmp_18: Int = if (filterPinned) {
                    1
                } else {
                    0
                }
                _stmt.bindLong(_argIndex, _tmp_18.toLong())
                _argIndex++
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex++
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex++
                buildList {
                    while (_stmt.step()) {
                        // Columns 0 and 3 are read without a null check because equality joins fix
                        // the sender id and the room id. relatedOriginalId, related_text_content
                        // and relatedType are selected as literal NULL, so those fields are always
                        // null from this query. The waveform is read as a blob.
                        val _item_2 = SearchQueryResult(
                            _stmt.getText(0),
                            if (_stmt.isNull(1)) null else _stmt.getText(1),
                            if (_stmt.isNull(2)) null else _stmt.getText(2),
                            _stmt.getText(3),
                            _stmt.getLong(4).toInt() != 0,
                            if (_stmt.isNull(5)) null else _stmt.getText(5),
                            _stmt.getText(6),
                            if (_stmt.isNull(7)) null else _stmt.getText(7),
                            if (_stmt.isNull(8)) null else _stmt.getText(8),
                            if (_stmt.isNull(9)) null else _stmt.getText(9),
                            _stmt.getLong(10),
                            if (_stmt.isNull(11)) null else _stmt.getText(11),
                            __MessageType_stringToEnum(_stmt.getText(12)),
                            if (_stmt.isNull(13)) null else __MessageType_stringToEnum(_stmt.getText(13)),
                            if (_stmt.isNull(14)) null else _stmt.getText(14),
                            if (_stmt.isNull(15)) null else _stmt.getText(15),
                            if (_stmt.isNull(16)) null else _stmt.getLong(16),
                            if (_stmt.isNull(17)) null else _stmt.getText(17),
                            if (_stmt.isNull(18)) null else _stmt.getBlob(18),
                        )
                        add(_item_2)
                    }
                }
            } finally {
                // Closing in finally releases the prepared statement on both the normal and the
                // exception path.
                _stmt.close()
            }
        }
    }

}

package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import com.fenlavel.chat.booper.ui.compose.components.SenderSearchQuery
import kotlinx.coroutines.flow.Flow

/**
 * Each query is built at call time because list arguments need a variable number of placeholders.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "FoldInitializerAndIfToElvis", "LocalVariableName", "NAME_SHADOWING", "NestedLambdaShadowedImplicitParameter", "RedundantNullableReturnType", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "ktlint:standard:backing-property-naming", "ktlint:standard:class-naming", "ktlint:standard:function-naming", "ktlint:standard:if-else-wrapping", "ktlint:standard:indent", "ktlint:standard:no-blank-line-before-rbrace", "ktlint:standard:no-single-line-if-else", "ktlint:standard:property-naming", "ktlint:standard:trailing-comma-on-call-site", "ktlint:standard:trailing-comma-on-declaration-site", "ktlint:standard:try-catch-finally-spacing", "ktlint:standard:val-in-same-line")
public class MessageDaoImpl2(public val database: RoomDatabase) : MessageSearchDao {
  /**
   * Finds LOCATION messages whose room, non-per-message sender or location body matches, limited
   * to chats passing the inbox filters. Results are newest first and capped by maxResults.
   */
  public override suspend fun searchMessagesByQuery(
    collatedQuery: String,
    senderIds: List<String>,
    validRoomIds: List<String>,
    supportedProtocolNumbers: List<String>,
    filterBridgeName: String?,
    filterAccountId: String?,
    filterLoginID: String?,
    filterInboxLabel: String?,
    onlyLowPrio: Boolean,
    onlyArchived: Boolean,
    onlyUnread: Boolean,
    onlyMine: Boolean,
    onlyReadOnly: Boolean,
    onlyInvitation: Boolean,
    onlyMessageRequests: Boolean,
    onlyPins: Boolean,
    maxResults: Int?,
    filterNetworkId: Int,
    includeEverything: Boolean,
    separateChatMerging: Boolean,
  ): List<Any?> {
    val _stringCount: Int = validRoomIds.size
    val _stringCount_1: Int = senderIds.size
    val _stringCount_2: Int = supportedProtocolNumbers.size
    val _sql: String = buildString {
      append("""
    SELECT M.location_static_latitude, M.location_static_longitude, M.location_static_uncertainty, M.location_static_zoomLevel, M.location_static_description,
            M.location_body,
            M.senderContactId, 
    realSender.id as senderId,
    IFNULL(perMessageSender.displayName, realSender.displayName) as senderName,
    IFNULL(perMessageSender.avatarUrl, realSender.avatarUrl) as senderAvatar
, M.roomId, m.originalId, M.isSentByMe, R.title, m.timestamp, m.protocol
    FROM Messages AS M
    
    CROSS JOIN Sender realSender ON realSender.isPerMessageProfile = 0 AND M.senderContactId=realSender.id AND M.roomId = realSender.roomOrScopeId
    LEFT JOIN Sender perMessageSender ON perMessageSender.isPerMessageProfile = 1 AND M.senderContactId=perMessageSender.roomOrScopeId AND M.perMessageSenderId=perMessageSender.id

    JOIN ChatPreview R ON M.roomId=R.roomId
    WHERE M.type IS 'LOCATION'
    AND (M.roomId IN (""")
      // The placeholder counts here must equal the list sizes the block binds, or binding shifts
      // onto the wrong "?". SQLite accepts an empty IN list and treats it as false, so an empty
      // validRoomIds or senderIds leaves that branch matching nothing.
      appendPlaceholders(this, _stringCount)
      append(") OR (realSender.id IN (")
      appendPlaceholders(this, _stringCount_1)
      // Messages that carry a per-message profile never match through senderIds; only their room
      // or body can match them.
      append(""") AND M.perMessageSenderId IS NULL) OR M.location_body LIKE """)
      append("?")
      append(""")
    AND ((""")
      append("?")
      // This "? IS NULL OR column = ?" pattern is an optional filter only if both placeholders get
      // the same value. NULL then disables the filter.
      append(""" IS NULL OR R.chatId = """)
      append("?")
      append(""") AND 
    (
        (""")
      // Each "? = 0 OR ..." clause is a switch: binding 0 (false) disables that restriction.
      append("?")
      append(""" = 0 OR R.protocol IN (""")
      appendPlaceholders(this, _stringCount_2)
      append(""") OR (""")
      append("?")
      // With this flag set, chats with a null protocol pass along with those in the list. With it
      // at 0, the protocol filter is off.
      append(""" != 0 AND R.protocol IS NULL))
        AND ((""")
      append("?")
      append(""" IS NULL AND (""")
      append("?")
      // When the network value is NULL, the flag decides between allowing every network and
      // allowing only rows with no network_id.
      append(""" = 0 OR network_id IS NULL)) OR network_id = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR bridgeName = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = """)
      append("?")
      append(""" OR R.loginId = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = """)
      append("?")
      append(""" AND R.roomId = RoomLabelAssignments.roomId))
        AND (""")
      append("?")
      // Merged chats never count as low priority. A pending, successful or failed action that sets
      // low priority to 0 overrides both the stored flag and any action that sets it to 1.
      append(""" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
        AND (""")
      append("?")
      append(""" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
        AND (""")
      append("?")
      // An archive action only counts while its atOrder is at or after the preview's event order,
      // so newer activity cancels it. Pinned chats are excluded from both the archived and the
      // not-archived branches.
      append(""" = 0 OR (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR NOT (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.senderIsMe = 0)
        AND (""")
      append("?")
      append(""" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
        AND (""")
      append("?")
      append(""" = 0 OR ((""")
      append("?")
      append(""" = 1 OR """)
      append("?")
      // With includeEverything set, hidden chats stay in the inbox view. The rest of this clause
      // mirrors the low-priority, archive and invite rules above.
      append(""" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (""")
      append("?")
      append(""" = 0 OR isInvite = 0)))
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (hideFromInbox = 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.isPinned = 0)
    )
)
    ORDER BY M.timestamp DESC
    LIMIT """)
      append("?")
      append("""
    """)
    }
    // Argument order here is not placeholder order; the block decides which value goes to each
    // "?".
    val _block = SearchMessagesByQueryBlock(
      _sql, validRoomIds, _stringCount, senderIds, _stringCount_1, collatedQuery, maxResults, includeEverything,
      supportedProtocolNumbers, _stringCount_2, separateChatMerging, filterAccountId, onlyLowPrio, filterInboxLabel,
      filterBridgeName, filterLoginID, onlyArchived, onlyUnread, onlyMine, onlyReadOnly, onlyInvitation,
      onlyMessageRequests, onlyPins, filterNetworkId,
    )
    // Runs as a read-only, non-transactional suspending call on the database.
    return performSuspending(database, true, false, _block)
  }

  /**
   * Returns group chats (not one-to-one) in which any of senderIds is a member. The current user's
   * own sender rows are excluded, and the same inbox filters as the search apply.
   */
  public override suspend fun queryMessagesWithoutState(
    senderIds: List<String>,
    supportedProtocolNumbers: List<String>,
    filterBridgeName: String?,
    filterNetworkId: String?,
    filterAccountId: String?,
    filterLoginID: String?,
    onlyLowPrio: Boolean,
    onlyArchived: Boolean,
    onlyUnread: Boolean,
    onlyMine: Boolean,
    onlyReadOnly: Boolean,
    onlyInvitation: Boolean,
    onlyMessageRequests: Boolean,
    onlyPins: Boolean,
    includeEverything: Boolean,
    separateChatMerging: Boolean,
  ): LinkedHashMap<*, *> {
    val _stringCount: Int = senderIds.size
    val _stringCount_1: Int = supportedProtocolNumbers.size
    val _sql: String = buildString {
      append("""
        SELECT R.*, Sender.*
        FROM ChatPreview AS R
        JOIN SenderRoomCrossRef ON SenderRoomCrossRef.roomId = R.roomId
        JOIN Sender ON SenderRoomCrossRef.senderId = Sender.id AND Sender.isPerMessageProfile = 0 AND (R.roomId = Sender.roomOrScopeId OR Sender.roomOrScopeId = "")
        WHERE R.oneToOne = 0
        AND (Sender.itsMe = 0 OR Sender.itsMe IS NULL)
        AND Sender.id IN (""")
      appendPlaceholders(this, _stringCount)
      append(""")
        AND 
    (
        (""")
      append("?")
      append(""" = 0 OR R.protocol IN (""")
      appendPlaceholders(this, _stringCount_1)
      append(""") OR (""")
      append("?")
      append(""" != 0 AND R.protocol IS NULL))
        AND ((""")
      append("?")
      append(""" IS NULL AND (""")
      append("?")
      append(""" = 0 OR network_id IS NULL)) OR network_id = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR bridgeName = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR (R.accountId IS NULL AND R.loginId IS NULL) OR R.accountId = """)
      append("?")
      append(""" OR R.loginId = """)
      append("?")
      append(""")
        AND (""")
      append("?")
      append(""" IS NULL OR EXISTS (SELECT labelId FROM RoomLabelAssignments WHERE labelId = """)
      append("?")
      append(""" AND R.roomId = RoomLabelAssignments.roomId))
        AND (""")
      append("?")
      append(""" = 0 OR ( R.isMergedChat = 0 AND (isLowPriority = 1 OR R.chatId IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 1 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED'))) AND R.chatId NOT IN (SELECT chatPreviewId FROM SetLowPriorityInboxAction WHERE isLowPriority = 0 AND state in ('PENDING', 'SUCCESSFUL', 'FAILED')) ))
        AND (""")
      append("?")
      append(""" = 0 OR R.isLowPriority = 0 OR R.isMergedChat = 1)
        AND (""")
      append("?")
      append(""" = 0 OR (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR NOT (isArchived = 1 OR EXISTS (
            SELECT chatPreviewId
            FROM ArchiveInboxAction
            WHERE R.chatId = chatPreviewId
            AND unarchive = 0
            AND state in ('PENDING', 'SUCCESSFUL', 'FAILED', 'BLOCKED')
            AND (previewEventOrder IS NULL OR ArchiveInboxAction.atOrder >= previewEventOrder)
        )) AND isPinned = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (R.isMarkedUnread = 1 OR R.unreadCount > 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.senderIsMe = 0)
        AND (""")
      append("?")
      append(""" = 0 OR ((isReadOnly = 0 OR isReadOnly IS NULL)))
        AND (""")
      append("?")
      append(""" = 0 OR ((""")
      append("?")
      append(""" = 1 OR """)
      append("?")
      append(""" = 0 OR hideFromInbox = 0) AND (isLowPriority = 0 OR isMergedChat = 1) AND (isArchived = 0 OR isPinned = 1) AND (""")
      append("?")
      append(""" = 0 OR isInvite = 0)))
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 1 OR R.isInvite = 1)
        AND (""")
      append("?")
      append(""" = 0 OR R.isMessageRequest = 0)
        AND (""")
      append("?")
      append(""" = 0 OR (hideFromInbox = 0))
        AND (""")
      append("?")
      append(""" = 0 OR R.isPinned = 0)
    )

        ORDER BY timestamp DESC
        LIMIT """)
      append("?")
      append("""
    """)
    }
    return performSuspending(database, true, false) { _connection ->
      readRoomsAndMembers(
        _sql, senderIds, _stringCount, includeEverything, supportedProtocolNumbers, _stringCount_1,
        separateChatMerging, filterAccountId, onlyLowPrio, filterNetworkId, filterBridgeName, filterLoginID,
        onlyArchived, onlyUnread, onlyMine, onlyReadOnly, onlyInvitation, onlyMessageRequests, onlyPins,
        this@MessageDaoImpl2, _connection,
      )
    }
  }

  public override fun observeMessagesForRoom(uri: String): Flow<Unit> {
    val _tables: Array<String> = arrayOf("VisualMedia_FTS")
    // The flow re-emits only when VisualMedia_FTS changes. Writes to Messages alone do not trigger
    // it.
    return createFlow(database, false, _tables, androidx.work.impl.model.v_2(uri, 4))
  }

  public override suspend fun deleteMessagesOlderThan(unixTimestamp: Int, roomId: String) {
    return performSuspending(database, true, false, SenderSearchQuery(unixTimestamp, roomId))
  }
}

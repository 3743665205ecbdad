/*
 * Builds and runs chat search and listing queries against a Room database. The queries cover
 * message counts, message searches with surrounding context, sender search and sender counts,
 * paged chat previews and their counts, a window of messages centered on one message, and a single
 * contact-name lookup. Each Cursor method assembles SQL text and fills its ? placeholders strictly
 * in the order they appear in that text, then hands the statement to the shared database and
 * returns the Cursor unclosed to the caller. Id lists expand into one placeholder per element
 * through ComposeErrors.appendPlaceholders, so every index bound after a list shifts by that
 * list's size. Optional filters use the "? IS NULL OR" and "? = 0 OR" forms, which is why many
 * values are bound two or three times; countSenders and countChatPreviews repeat the filters of
 * searchSenders and getChatPreviews so totals and pages agree.
 */
package app.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performSuspending
import util.ComposeErrors
import androidx.room.l1
import androidx.sqlite.db.e0
import androidx.sqlite.e0
import androidx.room.a

/**
 * All queries run on __db and the class holds no other state, so calls do not depend on one
 * another and may happen in any order.
 */
class ChatSearchQueries(private val __db: RoomDatabase) : ChatQueryDao {
  /**
   * Produces a one-row Cursor with a count column for messages that pass optional room, sender and
   * full-text filters. Messages of the four excluded types are never counted, whatever the
   * filters.
   */
  override fun countSearchMessages(
    filterRooms: Boolean,
    roomIds: List<String>,
    senderId: String?,
    searchText: String?,
  ): Cursor {
    // The full-text subquery yields rows only when searchText is non-null, and the LEFT JOIN keeps
    // every message either way. The later "? IS NULL OR M_FTS.text_content IS NOT NULL" test is
    // what actually drops non-matching messages once a search text is given.
    val _stringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("        SELECT")
    _stringBuilder.appendLine("            COUNT(*) as count")
    _stringBuilder.appendLine("        FROM Messages")
    _stringBuilder.appendLine("        LEFT JOIN (")
    _stringBuilder.appendLine("            SELECT text_content, rowId")
    _stringBuilder.appendLine("            FROM Messages_FTS")
    _stringBuilder.appendLine("            WHERE ? IS NOT NULL AND text_content MATCH ?")
    _stringBuilder.appendLine("        ) AS M_FTS ON Messages.rowId = M_FTS.rowId")
    _stringBuilder.appendLine("        WHERE")
    _stringBuilder.append("            (? = 0 OR Messages.roomId IN (")
    // The room id placeholders come right after the three fixed ones, so their binding starts at
    // index 4. The sender pair and the final search-text check follow at 4 plus the list size
    // onward.
    val _inputSize: Int = roomIds.size
    val _argIndex: Int = 4
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("            AND (? IS NULL OR Messages.senderContactId = ?)")
    _stringBuilder.appendLine("            AND (? IS NULL OR M_FTS.text_content IS NOT NULL)")
    _stringBuilder.appendLine("            AND Messages.type NOT IN (")
    _stringBuilder.appendLine("    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'")
    _stringBuilder.append(")")
    _stringBuilder.appendLine()
    _stringBuilder.append("    ")
    // The placeholder tally is two search-text slots in the subquery, one room flag, one slot per
    // room id, two sender slots and one final search-text slot, which gives 6 plus roomIds.size.
    // With 3 room ids that is 9, and 9 is the last index bound.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.a(6 + _inputSize, _stringBuilder.toString())
    // Indexes 1 and 2 both receive searchText. The first decides whether the subquery returns
    // anything, and the second is the MATCH operand, so the text is read as full-text query syntax
    // rather than as a plain substring.
    if (searchText == null) _stmt.bindNull(1) else _stmt.l1(1, searchText)
    if (searchText == null) _stmt.bindNull(2) else _stmt.l1(2, searchText)
    // When filterRooms is false, "? = 0" is true and the room list is ignored no matter what it
    // holds.
    _stmt.bindLong(3, if (filterRooms) 1L else 0L)
    var _argIndex_1: Int = _argIndex
    for (_item: String in roomIds) {
      _stmt.e0(_argIndex_1, _item)
      _argIndex_1++
    }
    // This is the sender pair. A null sender makes the first test true so the filter drops out; a
    // non-null value keeps only messages whose senderContactId equals it.
    if (senderId == null) _stmt.bindNull(_argIndex_1) else _stmt.l1(_argIndex_1, senderId)
    _argIndex_1 += 1
    if (senderId == null) _stmt.bindNull(_argIndex_1) else _stmt.l1(_argIndex_1, senderId)
    _argIndex_1 += 1
    // This is the final placeholder; with n room ids its index is 6 plus n.
    if (searchText == null) _stmt.bindNull(_argIndex_1) else _stmt.l1(_argIndex_1, searchText)
    return __db.query(_stmt)
  }

  /**
   * Returns one page of a room's visible messages, newest first, positioned so the message whose
   * originalId is messageId falls near the middle of a page of windowSize rows. Each row also
   * carries the computed offset twice and the target id as last_read.
   */
  override fun loadMessagesAroundMessage(
    roomId: String,
    windowSize: Int,
    messageId: String,
  ): Cursor {
    // position_from_end counts messages in the same room whose (order, timestamp) pair is at or
    // above the target's and that pass the visibility rule, then subtracts one, giving the
    // target's 0-based index in the newest-first list. The row-value comparison breaks order ties
    // by timestamp. The main WHERE must keep exactly the same visibility rule; otherwise the
    // offset would point at a different row than the target.
    val _sql: String = """
        |
        |        WITH LatestMessageOrder AS (
        |            SELECT MAX(Messages.`order`) as max_order
        |            FROM Messages
        |            WHERE roomId = ? AND echo_state IS NULL
        |        ),
        |        TargetMessagePosition AS (
        |            SELECT
        |                Messages.originalId,
        |                Messages.`order`,
        |                Messages.timestamp,
        |                -- Count visible messages that come after the target (0-based position from top)
        |                (SELECT COUNT(*) - 1
        |                    FROM Messages AS m2
        |                    CROSS JOIN LatestMessageOrder
        |                    WHERE m2.roomId = ?
        |                        AND (m2.`order`, m2.timestamp) >= (Messages.`order`, Messages.timestamp)
        |                        AND (
        |                            -- Standard visibility rules
        |                            m2.type NOT IN (
        |    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'
        |)
        |                            -- Always include the target message itself
        |                            OR m2.originalId = ?
        |                            -- Always include the very latest message
        |                            OR m2.`order` = LatestMessageOrder.max_order
        |                        )
        |                ) AS position_from_end
        |            FROM Messages
        |            WHERE Messages.roomId = ? 
        |                AND Messages.originalId = ?
        |        )
        |        
        |        SELECT 
        |            
        |    Messages.roomId AS roomId,
        |    Messages.originalId AS originalId,
        |    Messages.senderContactId AS senderContactId,
        |    Messages.timestamp AS timestamp,
        |    Messages.isSentByMe AS isSentByMe,
        |    Messages.isDeleted AS isDeleted,
        |    Messages.type AS type,
        |    Messages.text_content AS text_content,
        |    Messages.image_path AS image_path,
        |    Messages.image_width AS image_width,
        |    Messages.image_height AS image_height,
        |    Messages.video_path AS video_path,
        |    Messages.video_width AS video_width,
        |    Messages.video_height AS video_height,
        |    Messages.`order` AS `order`,
        |    GROUP_CONCAT(
        |        DISTINCT CASE 
        |            WHEN Reactions.isDeleted = 0 
        |            THEN Reactions.description || '|' || Reactions.senderId || '|' || Reactions.isSentByMe || '|' || Reactions.`order`
        |        END
        |    ) AS reactions,
        |    Sender.displayName AS displayName
        |,
        |            -- Return the calculated offset for debugging/metadata
        |            MAX(0, TargetMessagePosition.position_from_end - ? / 2) AS paging_offset,
        |            MAX(0, TargetMessagePosition.position_from_end - ? / 2) AS message_offset, -- Legacy compatibility, can be removed after releasing wear update
        |            ? AS last_read
        |        FROM Messages
        |        CROSS JOIN LatestMessageOrder
        |        LEFT JOIN TargetMessagePosition ON 1 = 1  -- Cross join to access position data
        |        LEFT JOIN Reactions ON Messages.roomId = Reactions.chatId 
        |            AND Messages.originalId = Reactions.originalId
        |        LEFT JOIN Sender ON Messages.senderContactId = Sender.id 
        |            AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = Messages.roomId OR Sender.roomOrScopeId = "")
        |        WHERE Messages.roomId = ?
        |            AND (
        |                -- Apply the same visibility rules as used in position calculation
        |                Messages.type NOT IN (
        |    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'
        |)
        |                OR Messages.originalId = ?
        |                OR Messages.`order` = LatestMessageOrder.max_order
        |            )
        |        GROUP BY Messages.originalId
        |        ORDER BY Messages.`order` DESC, Messages.timestamp DESC
        |        LIMIT ?
        |        -- Center the window around the target message
        |        OFFSET MAX(0, (SELECT position_from_end FROM TargetMessagePosition) - ? / 2)
        |    
        """.trimMargin()
    // There are 12 placeholders in textual order. They are room, room, target id, room and target
    // id for the two CTEs; window size twice for the offset columns; target id for last_read; room
    // and target id for the main WHERE; and window size for LIMIT and for OFFSET.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(12, _sql)
    // Worked example: with the target at index 9 and windowSize 6, the offset is max(0, 9 - 6 / 2)
    // = 6. Rows 6 through 11 come back and the target is the fourth row. A target at index 1
    // clamps the offset to 0, so the page simply starts at the newest message.
    var _argIndex: Int = 1
    _statement.l1(_argIndex, roomId)
    _argIndex = 2
    _statement.l1(_argIndex, roomId)
    _argIndex = 3
    _statement.l1(_argIndex, messageId)
    _argIndex = 4
    _statement.l1(_argIndex, roomId)
    _argIndex = 5
    _statement.l1(_argIndex, messageId)
    _argIndex = 6
    // windowSize is bound as an integer, so "? / 2" is integer division in SQLite. A windowSize of
    // 7 therefore centers with a half-window of 3.
    _statement.bindLong(_argIndex, windowSize.toLong())
    _argIndex = 7
    _statement.bindLong(_argIndex, windowSize.toLong())
    _argIndex = 8
    // last_read just echoes messageId as a column value on every row.
    _statement.l1(_argIndex, messageId)
    _argIndex = 9
    _statement.l1(_argIndex, roomId)
    _argIndex = 10
    _statement.l1(_argIndex, messageId)
    _argIndex = 11
    // LIMIT takes windowSize, and OFFSET uses the same max(0, position - windowSize / 2) formula
    // as paging_offset, so the reported offset and the applied one always agree.
    _statement.bindLong(_argIndex, windowSize.toLong())
    _argIndex = 12
    _statement.bindLong(_argIndex, windowSize.toLong())
    return __db.query(_statement)
  }

  /**
   * Searches senders, leaving out per-message profiles and network bots. It groups the results so
   * each sender and room-protocol pair gives one row with a comma-joined room list, sorted by
   * display name and paged by limit and offset.
   */
  override fun searchSenders(
    filterSenders: Boolean,
    senderIds: List<String>,
    filterRooms: Boolean,
    roomIds: List<String>,
    searchName: String?,
    protocolCheck: String?,
    limit: Int,
    offset: Int,
    protocol: String?,
  ): Cursor {
    // For the roomIds column, a sender row with a non-empty roomOrScopeId contributes that scope;
    // any other row contributes the rooms of its joined messages. IFNULL turns an empty aggregate
    // into "" rather than null.
    val _stringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("        SELECT")
    _stringBuilder.appendLine("            Sender.id AS id,")
    _stringBuilder.appendLine("            IFNULL(GROUP_CONCAT(DISTINCT ")
    _stringBuilder.appendLine("                CASE ")
    _stringBuilder.appendLine("                    WHEN Sender.roomOrScopeId != \"\" AND Sender.isPerMessageProfile = 0 THEN Sender.roomOrScopeId")
    _stringBuilder.appendLine("                    ELSE Messages.roomId")
    _stringBuilder.appendLine("                END")
    _stringBuilder.appendLine("            ), \"\") AS roomIds,")
    _stringBuilder.appendLine("            Sender.displayName AS displayName,")
    _stringBuilder.appendLine("            Sender.contactDisplayName AS contactDisplayName,")
    _stringBuilder.appendLine("            Sender.linkedContactId AS linkedContactId,")
    _stringBuilder.appendLine("            Sender.itsMe AS itsMe,")
    _stringBuilder.appendLine("            COALESCE(Rooms.protocol, \"\") AS protocol")
    _stringBuilder.appendLine("        FROM Sender")
    _stringBuilder.appendLine("        LEFT JOIN (")
    _stringBuilder.appendLine("            SELECT displayName, rowId")
    _stringBuilder.appendLine("            FROM Sender_FTS")
    _stringBuilder.appendLine("            WHERE ? IS NOT NULL AND displayName MATCH ? AND isPerMessageProfile = 0")
    _stringBuilder.appendLine("        ) AS S_FTS ON Sender.rowid = S_FTS.rowId")
    _stringBuilder.appendLine("        LEFT JOIN Messages ON Sender.id = Messages.senderContactId AND (Sender.roomOrScopeId = Messages.roomId OR Sender.roomOrScopeId = \"\")")
    // Rooms joins only when its type is null or empty. A sender whose rooms all have another type
    // therefore gets protocol "" through the COALESCE in the select list.
    _stringBuilder.appendLine("        LEFT JOIN Rooms ON Rooms.roomId = COALESCE(NULLIF(Sender.roomOrScopeId, \"\"), Messages.roomId) AND IFNULL(Rooms.type, \"\") = \"\"")
    _stringBuilder.appendLine("        WHERE ")
    _stringBuilder.appendLine("            Sender.isPerMessageProfile = 0 ")
    _stringBuilder.append("            AND (? = 0 OR Sender.id IN (")
    // The sender id placeholders start at index 4, after the two search-name slots and the sender
    // flag.
    val _inputSize: Int = senderIds.size
    val _argIndex: Int = 4
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.appendLine("))")
    // A sender passes the room filter if its own scope is in roomIds or any joined message's room
    // is. Because WHERE runs before GROUP BY, only the joined rows that pass feed the roomIds
    // aggregate.
    _stringBuilder.appendLine("            AND (? = 0 OR ")
    _stringBuilder.append("                (? = 1 AND Sender.roomOrScopeId IN (")
    val _inputSize_1: Int = roomIds.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.appendLine(")) OR")
    _stringBuilder.append("                (? = 1 AND Messages.roomId IN (")
    val _inputSize_2: Int = roomIds.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_2)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("            )")
    // The name filter passes when the first slot is null, when the full-text subquery found the
    // sender, or when contactDisplayName matches the LIKE operand in the second slot.
    _stringBuilder.appendLine("            AND (? IS NULL OR S_FTS.displayName IS NOT NULL OR Sender.contactDisplayName LIKE ?)")
    _stringBuilder.appendLine("            AND Sender.isNetworkBot = 0")
    _stringBuilder.appendLine("            AND (? IS NULL OR COALESCE(Rooms.protocol, '') = ?)")
    _stringBuilder.appendLine("        GROUP BY ")
    _stringBuilder.appendLine("            Sender.id, Sender.displayName, Sender.contactDisplayName, ")
    // Grouping includes the room protocol, so a sender seen in rooms of two protocols yields two
    // rows, each with its own roomIds list.
    _stringBuilder.appendLine("            Sender.linkedContactId, Sender.itsMe, COALESCE(Rooms.protocol, \"\")")
    _stringBuilder.appendLine("        ORDER BY")
    _stringBuilder.appendLine("            Sender.displayName ASC")
    _stringBuilder.appendLine("        LIMIT ?")
    _stringBuilder.appendLine("        OFFSET ?")
    _stringBuilder.append("    ")
    // The tally is 3 fixed slots, the sender ids, then three filterRooms flags with two copies of
    // the room ids, 2 name slots, 2 protocol slots, LIMIT and OFFSET. That gives 12 plus senders
    // plus twice the rooms; for example, 2 sender ids and 3 room ids give 20.
    val _stmt: RoomSQLiteQuery =
        RoomSQLiteQuery.a(12 + _inputSize + _inputSize_1 + _inputSize_2, _stringBuilder.toString())
    // searchName serves both as the null test and as the MATCH query, so a non-null value must be
    // valid full-text query syntax.
    if (searchName == null) _stmt.bindNull(1) else _stmt.l1(1, searchName)
    if (searchName == null) _stmt.bindNull(2) else _stmt.l1(2, searchName)
    _stmt.bindLong(3, if (filterSenders) 1L else 0L)
    var _argIndex_3: Int = _argIndex
    for (_item: String in senderIds) {
      _stmt.e0(_argIndex_3, _item)
      _argIndex_3++
    }
    // filterRooms fills the outer "? = 0" and then the "? = 1" before the scope list. A third copy
    // at the next flag guards the message-room list.
    _stmt.bindLong(_argIndex_3, if (filterRooms) 1L else 0L)
    _argIndex_3 += 1
    _stmt.bindLong(_argIndex_3, if (filterRooms) 1L else 0L)
    _argIndex_3 += 1
    for (_item_1: String in roomIds) {
      _stmt.e0(_argIndex_3, _item_1)
      _argIndex_3++
    }
    _stmt.bindLong(_argIndex_3, if (filterRooms) 1L else 0L)
    _argIndex_3 += 1
    for (_item_2: String in roomIds) {
      _stmt.e0(_argIndex_3, _item_2)
      _argIndex_3++
    }
    // The name test takes searchName for its null check and protocolCheck for its LIKE operand. If
    // searchName is set but protocolCheck is null, LIKE yields null, so only senders found by the
    // full-text match remain.
    if (searchName == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, searchName)
    _argIndex_3 += 1
    if (protocolCheck == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, protocolCheck)
    _argIndex_3 += 1
    // protocol fills both the null test and the comparison. A null protocol keeps every sender,
    // including those whose protocol came out as "".
    if (protocol == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, protocol)
    if (protocol == null) _stmt.bindNull(_argIndex_3 + 1) else _stmt.l1(_argIndex_3 + 1, protocol)
    _argIndex_3 += 2
    // LIMIT and OFFSET are the last two placeholders, after both protocol slots.
    _stmt.bindLong(_argIndex_3, limit.toLong())
    _argIndex_3 += 1
    _stmt.bindLong(_argIndex_3, offset.toLong())
    return __db.query(_stmt)
  }

  /**
   * Counts distinct sender ids under the filters of searchSenders. A sender that searchSenders
   * splits across two protocols counts once here.
   */
  override fun countSenders(
    filterSenders: Boolean,
    senderIds: List<String>,
    filterRooms: Boolean,
    roomIds: List<String>,
    searchName: String?,
    protocolCheck: String?,
    protocol: String?,
  ): Cursor {
    val _stringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("        SELECT")
    _stringBuilder.appendLine("            COUNT(DISTINCT Sender.id) as count")
    _stringBuilder.appendLine("        FROM Sender")
    _stringBuilder.appendLine("        LEFT JOIN (")
    _stringBuilder.appendLine("            SELECT displayName, rowId")
    _stringBuilder.appendLine("            FROM Sender_FTS")
    _stringBuilder.appendLine("            WHERE ? IS NOT NULL AND displayName MATCH ? AND isPerMessageProfile = 0")
    _stringBuilder.appendLine("        ) AS S_FTS ON Sender.rowid = S_FTS.rowId")
    _stringBuilder.appendLine("        LEFT JOIN Messages ON Sender.id = Messages.senderContactId AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = Messages.roomId OR Sender.roomOrScopeId = \"\")")
    _stringBuilder.appendLine("        LEFT JOIN Rooms ON Rooms.roomId = COALESCE(NULLIF(Sender.roomOrScopeId, \"\"), Messages.roomId) AND IFNULL(Rooms.type, \"\") = \"\"")
    _stringBuilder.appendLine("        WHERE ")
    _stringBuilder.appendLine("            Sender.isPerMessageProfile = 0 ")
    _stringBuilder.append("            AND (? = 0 OR Sender.id IN (")
    val _inputSize: Int = senderIds.size
    val _argIndex: Int = 4
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("            AND (? = 0 OR ")
    _stringBuilder.append("                (? = 1 AND Sender.roomOrScopeId IN (")
    val _inputSize_1: Int = roomIds.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.appendLine(")) OR")
    _stringBuilder.append("                (? = 1 AND Messages.roomId IN (")
    val _inputSize_2: Int = roomIds.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_2)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("            )")
    _stringBuilder.appendLine("            AND (? IS NULL OR S_FTS.displayName IS NOT NULL OR Sender.contactDisplayName LIKE ?)")
    _stringBuilder.appendLine("            AND Sender.isNetworkBot = 0")
    _stringBuilder.appendLine("            AND (? IS NULL OR COALESCE(Rooms.protocol, '') = ?)")
    _stringBuilder.append("    ")
    // The tally matches searchSenders without LIMIT and OFFSET, giving 10 plus senders plus twice
    // the rooms.
    val _stmt: RoomSQLiteQuery =
        RoomSQLiteQuery.a(10 + _inputSize + _inputSize_1 + _inputSize_2, _stringBuilder.toString())
    if (searchName == null) _stmt.bindNull(1) else _stmt.l1(1, searchName)
    if (searchName == null) _stmt.bindNull(2) else _stmt.l1(2, searchName)
    _stmt.bindLong(3, if (filterSenders) 1L else 0L)
    var _argIndex_3: Int = _argIndex
    for (_item: String in senderIds) {
      _stmt.e0(_argIndex_3, _item)
      _argIndex_3++
    }
    _stmt.bindLong(_argIndex_3, if (filterRooms) 1L else 0L)
    _argIndex_3 += 1
    _stmt.bindLong(_argIndex_3, if (filterRooms) 1L else 0L)
    _argIndex_3 += 1
    for (_item_1: String in roomIds) {
      _stmt.e0(_argIndex_3, _item_1)
      _argIndex_3++
    }
    _stmt.bindLong(_argIndex_3, if (filterRooms) 1L else 0L)
    _argIndex_3 += 1
    for (_item_2: String in roomIds) {
      _stmt.e0(_argIndex_3, _item_2)
      _argIndex_3++
    }
    // As in searchSenders, searchName feeds the null check and protocolCheck the LIKE operand.
    if (searchName == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, searchName)
    _argIndex_3 += 1
    if (protocolCheck == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, protocolCheck)
    _argIndex_3 += 1
    if (protocol == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, protocol)
    _argIndex_3 += 1
    if (protocol == null) _stmt.bindNull(_argIndex_3) else _stmt.l1(_argIndex_3, protocol)
    return __db.query(_stmt)
  }

  /**
   * Counts chat previews that pass an optional room list and optional inbox, low-priority,
   * archived, unread and protocol filters. A null argument switches its filter off.
   */
  override fun countChatPreviews(
    filterRooms: Boolean,
    roomIds: List<String>,
    lowPriority: Int?,
    archived: Int?,
    unread: Int?,
    hideFromInbox: Int?,
    protocol: String?,
  ): Cursor {
    // For hideFromInbox, a value of 1 keeps rows whose column is 0, a value of 0 keeps rows where
    // it is 1, and any other non-null value matches nothing. unread works the same way: 1 means
    // unreadCount above zero and 0 means exactly zero. lowPriority and archived are plain equality
    // tests.
    val _stringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("        SELECT")
    _stringBuilder.appendLine("            COUNT(*) as count")
    _stringBuilder.appendLine("        FROM ChatPreview")
    _stringBuilder.appendLine("        WHERE")
    // Previews whose timestamp is zero, negative or null never qualify.
    _stringBuilder.appendLine("            timestamp > 0")
    _stringBuilder.append("            AND (? = 0 OR roomId IN (")
    val _inputSize: Int = roomIds.size
    // Only the room flag precedes the room list here, so its binding starts at index 2.
    val _argIndex: Int = 2
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("            AND (? IS NULL OR ")
    _stringBuilder.appendLine("                 (? = 1 AND hideFromInbox = 0) OR ")
    _stringBuilder.appendLine("                 (? = 0 AND hideFromInbox = 1))")
    _stringBuilder.appendLine("            AND (? IS NULL OR isLowPriority = ?)")
    _stringBuilder.appendLine("            AND (? IS NULL OR isArchived = ?)")
    _stringBuilder.appendLine("            AND (? IS NULL OR ")
    _stringBuilder.appendLine("                 (? = 1 AND unreadCount > 0) OR ")
    _stringBuilder.appendLine("                 (? = 0 AND unreadCount = 0))")
    _stringBuilder.append("            AND (? IS NULL OR COALESCE(protocol, '') = ?)")
    _stringBuilder.appendLine()
    // The tally is 1 room flag, the room ids, 3 inbox slots, 2 low-priority, 2 archived, 3 unread
    // and 2 protocol slots, giving 13 plus the rooms.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.a(13 + _inputSize, _stringBuilder.toString())
    _stmt.bindLong(1, if (filterRooms) 1L else 0L)
    var _argIndex_1: Int = _argIndex
    for (_item: String in roomIds) {
      _stmt.e0(_argIndex_1, _item)
      _argIndex_1++
    }
    // hideFromInbox fills its three slots in order: the null test, then the "= 1" branch, then the
    // "= 0" branch. The SQL order of the filters, with inbox before priority, sets the binding
    // order, not the parameter order.
    if (hideFromInbox == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, hideFromInbox.toLong())
    _argIndex_1 += 1
    if (hideFromInbox == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, hideFromInbox.toLong())
    _argIndex_1 += 1
    if (hideFromInbox == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, hideFromInbox.toLong())
    _argIndex_1 += 1
    if (lowPriority == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, lowPriority.toLong())
    _argIndex_1 += 1
    if (lowPriority == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, lowPriority.toLong())
    _argIndex_1 += 1
    if (archived == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, archived.toLong())
    _argIndex_1 += 1
    if (archived == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, archived.toLong())
    _argIndex_1 += 1
    if (unread == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, unread.toLong())
    _argIndex_1 += 1
    if (unread == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, unread.toLong())
    _argIndex_1 += 1
    if (unread == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, unread.toLong())
    _argIndex_1 += 1
    // These are the final two slots; a null protocol keeps every preview.
    if (protocol == null) _stmt.bindNull(_argIndex_1) else _stmt.l1(_argIndex_1, protocol)
    if (protocol == null) _stmt.bindNull(_argIndex_1 + 1) else _stmt.l1(_argIndex_1 + 1, protocol)
    return __db.query(_stmt)
  }

  /**
   * Returns preview rows, newest timestamp first, under the exact WHERE text of countChatPreviews,
   * so a count and its pages agree for the same arguments.
   */
  override fun getChatPreviews(
    limit: Int,
    offset: Int,
    filterRooms: Boolean,
    roomIds: List<String>,
    lowPriority: Int?,
    archived: Int?,
    unread: Int?,
    hideFromInbox: Int?,
    protocol: String?,
  ): Cursor {
    val _stringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("        SELECT")
    _stringBuilder.appendLine("            roomId,")
    _stringBuilder.appendLine("            title,")
    _stringBuilder.appendLine("            messagePreview,")
    _stringBuilder.appendLine("            senderEntityId,")
    _stringBuilder.appendLine("            protocol,")
    _stringBuilder.appendLine("            isMuted,")
    _stringBuilder.appendLine("            unreadCount,")
    _stringBuilder.appendLine("            timestamp,")
    _stringBuilder.appendLine("            oneToOne")
    _stringBuilder.appendLine("        FROM ChatPreview")
    _stringBuilder.appendLine("        WHERE")
    _stringBuilder.appendLine("            timestamp > 0")
    _stringBuilder.append("            AND (? = 0 OR roomId IN (")
    val _inputSize: Int = roomIds.size
    val _argIndex: Int = 2
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("            AND (? IS NULL OR ")
    _stringBuilder.appendLine("                 (? = 1 AND hideFromInbox = 0) OR ")
    _stringBuilder.appendLine("                 (? = 0 AND hideFromInbox = 1))")
    _stringBuilder.appendLine("            AND (? IS NULL OR isLowPriority = ?)")
    _stringBuilder.appendLine("            AND (? IS NULL OR isArchived = ?)")
    _stringBuilder.appendLine("            AND (? IS NULL OR ")
    _stringBuilder.appendLine("                 (? = 1 AND unreadCount > 0) OR ")
    _stringBuilder.appendLine("                 (? = 0 AND unreadCount = 0))")
    _stringBuilder.appendLine("            AND (? IS NULL OR COALESCE(protocol, '') = ?)")
    _stringBuilder.appendLine("        ORDER BY")
    _stringBuilder.appendLine("            timestamp DESC")
    _stringBuilder.appendLine("        LIMIT ?")
    _stringBuilder.append("        OFFSET ?")
    _stringBuilder.appendLine()
    // The tally is the countChatPreviews tally plus LIMIT and OFFSET, giving 15 plus the rooms.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.a(15 + _inputSize, _stringBuilder.toString())
    _stmt.bindLong(1, if (filterRooms) 1L else 0L)
    var _argIndex_1: Int = _argIndex
    for (_item: String in roomIds) {
      _stmt.e0(_argIndex_1, _item)
      _argIndex_1++
    }
    if (hideFromInbox == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, hideFromInbox.toLong())
    _argIndex_1 += 1
    if (hideFromInbox == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, hideFromInbox.toLong())
    _argIndex_1 += 1
    if (hideFromInbox == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, hideFromInbox.toLong())
    _argIndex_1 += 1
    if (lowPriority == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, lowPriority.toLong())
    _argIndex_1 += 1
    if (lowPriority == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, lowPriority.toLong())
    _argIndex_1 += 1
    if (archived == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, archived.toLong())
    _argIndex_1 += 1
    if (archived == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, archived.toLong())
    _argIndex_1 += 1
    if (unread == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, unread.toLong())
    _argIndex_1 += 1
    if (unread == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, unread.toLong())
    _argIndex_1 += 1
    if (unread == null) _stmt.bindNull(_argIndex_1) else
        _stmt.bindLong(_argIndex_1, unread.toLong())
    _argIndex_1 += 1
    if (protocol == null) _stmt.bindNull(_argIndex_1) else _stmt.l1(_argIndex_1,
        protocol)
    _argIndex_1 += 1
    if (protocol == null) _stmt.bindNull(_argIndex_1) else _stmt.l1(_argIndex_1,
        protocol)
    _argIndex_1 += 1
    // limit and offset come first in the parameter list but are bound last, after the protocol
    // pair, because LIMIT and OFFSET end the SQL.
    _stmt.bindLong(_argIndex_1, limit.toLong())
    _argIndex_1 += 1
    _stmt.bindLong(_argIndex_1, offset.toLong())
    return __db.query(_stmt)
  }

  /**
   * Reads at most one row of Sender matching both keys exactly, and yields null when no row
   * matches or the stored name is null.
   */
  override suspend fun fetchContactDisplayName(contactId: String, roomId: String): String? {
    // The sender's name from the address book, as the Sender row of that room keeps it.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt = _connection.prepare("SELECT contactDisplayName FROM Sender WHERE id = ? AND roomOrScopeId = ?")
      // The finally block closes the prepared statement whether stepping returns normally or
      // throws.
      try {
        _stmt.bindText(1, contactId)
        _stmt.bindText(2, roomId)
        // Only the first row is read; if several rows share the keys, any later ones are ignored.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns matching messages plus nearby messages in the same room, newest first and paged.
   * is_search_match marks each row as a match or as context.
   */
  override fun searchMessagesWithContext(
    filterRooms: Boolean,
    roomIds: List<String>,
    senderId: String?,
    searchText: String?,
    searchMode: Int,
    beforeCount: Int,
    afterCount: Int,
    limit: Int,
    offset: Int,
  ): Cursor {
    // LatestMessageOrder is filled only when searchMode is 1. It holds one row per room,
    // restricted to roomIds when filterRooms is set, with the highest order among messages whose
    // echo_state is null. With any other searchMode it is empty, and the latest-message clause
    // later is false as well.
    val _stringBuilder = StringBuilder()
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("        WITH LatestMessageOrder AS (")
    _stringBuilder.appendLine("            SELECT roomId, MAX(Messages.`order`) as max_order")
    _stringBuilder.appendLine("            FROM Messages")
    _stringBuilder.appendLine("            WHERE ? = 1")
    _stringBuilder.append("                AND (? = 0 OR roomId IN (")
    val _inputSize: Int = roomIds.size
    // The first room list starts at index 3, after searchMode and filterRooms.
    val _argIndex: Int = 3
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("                AND echo_state IS NULL")
    _stringBuilder.appendLine("            GROUP BY roomId")
    _stringBuilder.appendLine("        ),")
    // MatchingMessages applies the room, sender and full-text filters of countSearchMessages. With
    // searchMode 1, a room's latest message also passes the type test even if its type is
    // excluded, but it must still meet the sender and text filters.
    _stringBuilder.appendLine("        MatchingMessages AS (")
    _stringBuilder.appendLine("            SELECT DISTINCT Messages.originalId, Messages.roomId, Messages.`order`, Messages.timestamp")
    _stringBuilder.appendLine("            FROM Messages")
    _stringBuilder.appendLine("            LEFT JOIN (")
    _stringBuilder.appendLine("                SELECT text_content, rowId")
    _stringBuilder.appendLine("                FROM Messages_FTS")
    _stringBuilder.append("                WHERE ? IS NOT NULL AND text_content MATCH ?")
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("            ) AS M_FTS ON Messages.rowId = M_FTS.rowId")
    _stringBuilder.appendLine("            LEFT JOIN LatestMessageOrder ON Messages.roomId = LatestMessageOrder.roomId")
    _stringBuilder.appendLine("            WHERE")
    _stringBuilder.append("                (? = 0 OR Messages.roomId IN (")
    val _inputSize_1: Int = roomIds.size
    ComposeErrors.appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.appendLine("))")
    _stringBuilder.appendLine("                AND (? IS NULL OR Messages.senderContactId = ?)")
    _stringBuilder.appendLine("                AND (? IS NULL OR M_FTS.text_content IS NOT NULL)")
    _stringBuilder.appendLine("                AND (")
    _stringBuilder.appendLine("                    Messages.type NOT IN (")
    _stringBuilder.appendLine("    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'")
    _stringBuilder.appendLine(")")
    _stringBuilder.appendLine("                    OR (? = 1 AND Messages.`order` = LatestMessageOrder.max_order)")
    _stringBuilder.appendLine("                )")
    _stringBuilder.appendLine("        ),")
    // ContextMessages keeps only matches when beforeCount and afterCount are both 0. When either
    // is positive, it keeps each message that is a match or lies within that order distance of a
    // match in the same room. For example, a match at order 50 with beforeCount 2 and afterCount 1
    // adds orders 48, 49 and 51. The distance counts order values, not rows, so gaps in order give
    // fewer neighbours; negative counts that are not both zero leave no rows.
    _stringBuilder.appendLine("        ContextMessages AS (")
    _stringBuilder.appendLine("            SELECT DISTINCT m.originalId, m.roomId, m.`order`, m.timestamp,")
    _stringBuilder.appendLine("                   CASE WHEN mm.originalId IS NOT NULL THEN 1 ELSE 0 END as is_match")
    _stringBuilder.appendLine("            FROM Messages m")
    _stringBuilder.appendLine("            LEFT JOIN MatchingMessages mm ON m.originalId = mm.originalId AND m.roomId = mm.roomId")
    _stringBuilder.append("            WHERE ")
    _stringBuilder.appendLine()
    _stringBuilder.append("                (? = 0 AND ")
    _stringBuilder.appendLine("? = 0 AND mm.originalId IS NOT NULL)")
    _stringBuilder.append("                OR (")
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("                    (? > 0 OR ? > 0) ")
    _stringBuilder.append("                    AND EXISTS (")
    _stringBuilder.appendLine()
    _stringBuilder.appendLine("                        SELECT 1 FROM MatchingMessages mm2")
    _stringBuilder.appendLine("                        WHERE mm2.roomId = m.roomId")
    _stringBuilder.appendLine("                        AND (")
    _stringBuilder.appendLine("                            -- Include the matching message itself")
    _stringBuilder.appendLine("                            mm2.originalId = m.originalId")
    _stringBuilder.appendLine("                            -- Include messages before (lower order numbers)")
    _stringBuilder.appendLine("                            OR (? > 0 AND m.`order` < mm2.`order` AND m.`order` >= mm2.`order` - ?)")
    _stringBuilder.appendLine("                            -- Include messages after (higher order numbers)  ")
    _stringBuilder.appendLine("                            OR (? > 0 AND m.`order` > mm2.`order` AND m.`order` <= mm2.`order` + ?)")
    _stringBuilder.appendLine("                        )")
    _stringBuilder.appendLine("                    )")
    _stringBuilder.appendLine("                )")
    // This type filter runs on every row here, so messages of the excluded types never reach the
    // output, even when they sit next to a match.
    _stringBuilder.appendLine("                AND m.type NOT IN (")
    _stringBuilder.appendLine("    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'")
    _stringBuilder.appendLine(")")
    _stringBuilder.appendLine("        )")
    _stringBuilder.appendLine("        SELECT ")
    _stringBuilder.appendLine("            ")
    _stringBuilder.appendLine("    Messages.roomId AS roomId,")
    _stringBuilder.appendLine("    Messages.originalId AS originalId,")
    _stringBuilder.appendLine("    Messages.senderContactId AS senderContactId,")
    _stringBuilder.appendLine("    Messages.timestamp AS timestamp,")
    _stringBuilder.appendLine("    Messages.isSentByMe AS isSentByMe,")
    _stringBuilder.appendLine("    Messages.isDeleted AS isDeleted,")
    _stringBuilder.appendLine("    Messages.type AS type,")
    _stringBuilder.appendLine("    Messages.text_content AS text_content,")
    _stringBuilder.appendLine("    Messages.image_path AS image_path,")
    _stringBuilder.appendLine("    Messages.image_width AS image_width,")
    _stringBuilder.appendLine("    Messages.image_height AS image_height,")
    _stringBuilder.appendLine("    Messages.video_path AS video_path,")
    _stringBuilder.appendLine("    Messages.video_width AS video_width,")
    _stringBuilder.appendLine("    Messages.video_height AS video_height,")
    _stringBuilder.appendLine("    Messages.`order` AS `order`,")
    // Each non-deleted reaction becomes description|senderId|isSentByMe|order, such as
    // like|s1|1|7, and the entries are joined with commas after DISTINCT drops exact repeats.
    // Deleted reactions yield null and are skipped, so a message without live reactions gets a
    // null reactions column.
    _stringBuilder.appendLine("    GROUP_CONCAT(")
    _stringBuilder.appendLine("        DISTINCT CASE ")
    _stringBuilder.appendLine("            WHEN Reactions.isDeleted = 0 ")
    _stringBuilder.appendLine("            THEN Reactions.description || '|' || Reactions.senderId || '|' || Reactions.isSentByMe || '|' || Reactions.`order`")
    _stringBuilder.appendLine("        END")
    _stringBuilder.appendLine("    ) AS reactions,")
    _stringBuilder.appendLine("    Sender.displayName AS displayName")
    _stringBuilder.appendLine(",")
    // A row scores 1 only if it came through MatchingMessages; rows pulled in purely as context
    // score 0.
    _stringBuilder.appendLine("            CASE WHEN cm.is_match = 1 THEN 1 ELSE 0 END as is_search_match")
    _stringBuilder.appendLine("        FROM ContextMessages cm")
    _stringBuilder.appendLine("        JOIN Messages ON cm.originalId = Messages.originalId AND cm.roomId = Messages.roomId")
    _stringBuilder.appendLine("        LEFT JOIN Reactions ON Messages.roomId = Reactions.chatId AND Messages.originalId = Reactions.originalId")
    _stringBuilder.append("        LEFT JOIN Sender ON Messages.senderContactId = Sender.id AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = Messages.roomId OR Sender.roomOrScopeId = \"\")")
    _stringBuilder.appendLine()
    // Grouping by originalId and roomId folds the extra rows created by the Reactions join back
    // into one row per message.
    _stringBuilder.appendLine("        GROUP BY Messages.originalId, Messages.roomId")
    _stringBuilder.appendLine("        ORDER BY")
    _stringBuilder.appendLine("            Messages.`order` DESC,")
    _stringBuilder.appendLine("            Messages.timestamp DESC")
    _stringBuilder.appendLine("        LIMIT ?")
    _stringBuilder.append("        OFFSET ?")
    _stringBuilder.appendLine()
    _stringBuilder.append("    ")
    // The tally is searchMode, filterRooms, the rooms, 2 text slots, filterRooms, the rooms again,
    // 2 sender slots, 1 text slot, searchMode, 8 before/after slots, LIMIT and OFFSET. That gives
    // 19 plus twice the rooms.
    val _stmt: RoomSQLiteQuery =
        RoomSQLiteQuery.a(19 + _inputSize + _inputSize_1, _stringBuilder.toString())
    // searchMode is bound first because LatestMessageOrder opens the statement. Its second slot
    // comes only after the MatchingMessages filters.
    _stmt.bindLong(1, searchMode.toLong())
    _stmt.bindLong(2, if (filterRooms) 1L else 0L)
    var _argIndex_2: Int = _argIndex
    for (_item: String in roomIds) {
      _stmt.e0(_argIndex_2, _item)
      _argIndex_2++
    }
    if (searchText == null) _stmt.bindNull(_argIndex_2) else _stmt.l1(_argIndex_2, searchText)
    _argIndex_2 += 1
    if (searchText == null) _stmt.bindNull(_argIndex_2) else _stmt.l1(_argIndex_2, searchText)
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, if (filterRooms) 1L else 0L)
    _argIndex_2 += 1
    for (_item_1: String in roomIds) {
      _stmt.e0(_argIndex_2, _item_1)
      _argIndex_2++
    }
    if (senderId == null) _stmt.bindNull(_argIndex_2) else _stmt.l1(_argIndex_2, senderId)
    _argIndex_2 += 1
    if (senderId == null) _stmt.bindNull(_argIndex_2) else _stmt.l1(_argIndex_2, senderId)
    _argIndex_2 += 1
    if (searchText == null) _stmt.bindNull(_argIndex_2) else _stmt.l1(_argIndex_2, searchText)
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, searchMode.toLong())
    _argIndex_2 += 1
    // From here the slots follow the ContextMessages text: beforeCount and afterCount for the
    // both-zero test, again for the either-positive test, then beforeCount twice for the earlier
    // range and afterCount twice for the later range.
    _stmt.bindLong(_argIndex_2, beforeCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, afterCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, beforeCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, afterCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, beforeCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, beforeCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, afterCount.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, afterCount.toLong())
    _argIndex_2 += 1
    // LIMIT and OFFSET close the statement and page the final newest-first list, counting context
    // rows as well as matches.
    _stmt.bindLong(_argIndex_2, limit.toLong())
    _argIndex_2 += 1
    _stmt.bindLong(_argIndex_2, offset.toLong())
    return __db.query(_stmt)
  }
}

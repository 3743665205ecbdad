/*
 * Stores and loads a room's capability settings in SQLite through Room: one room_features row
 * keyed by the room id, plus rows in room_formatting_features, room_file_features and
 * room_allowed_reactions that are looked up by a roomFeatureId equal to that room id. Every insert
 * goes through one of four adapters built once in init, each binding an entity's fields to
 * numbered statement parameters. Every other call prepares its own statement, steps through the
 * rows, rebuilds values and closes the statement in a finally block. Enums are stored as their
 * names, booleans as 1 or 0, maps and expiry types as text from Serializers.primarySerializer, and
 * expiry timers as ';'-joined text. Writes run writable inside a transaction; reads run read-only
 * without one.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.json.Serializers

/**
 * Implements RoomFeaturesDao over the given RoomDatabase. Every method suspends and hands its SQL
 * to performSuspending with that database, so callers never touch connections directly.
 */
class RoomFeaturesDao2(
  private val `__db`: RoomDatabase,
) : RoomFeaturesDao {
  /**
   * Writes the main room_features row, with 27 parameters bound in the exact order of the columns
   * listed in its query.
   */
  private val roomFeaturesInsertAdapter: EntityInsertAdapter<RoomFeaturesEntity>

  /**
   * Writes rows of allowed reactions. It is a named nested class rather than an anonymous object,
   * and it is created in init like the other adapters.
   */
  private val allowedReactionsInsertAdapter: RoomAllowedReactionsInsertAdapter

  /**
   * Writes one formatting-feature row per call. The id is always bound as 0 so the database picks
   * it.
   */
  private val formattingFeaturesInsertAdapter: EntityInsertAdapter<RoomFormattingFeatureEntity>

  /**
   * Writes one file-feature row per call, keyed the same way as formatting rows.
   */
  private val fileFeaturesInsertAdapter: EntityInsertAdapter<RoomFileFeatureEntity>

  /**
   * The adapters are stateless apart from their SQL text, so one instance of each serves every
   * insert this DAO makes.
   */
  init {
    roomFeaturesInsertAdapter = object : EntityInsertAdapter<RoomFeaturesEntity>() {
      override fun bind(statement: SQLiteStatement, entity: RoomFeaturesEntity) {
        // Parameter 1 is the room id and is never null. The other 26 parameters may each be bound
        // as NULL.
        statement.bindText(1, entity.id)
        // Nullable Int fields widen to Long for bindLong. A null value binds SQL NULL rather than
        // 0, so "unknown" stays distinct from zero.
        val _tmpMaxTextLength: Int? = entity.maxTextLength
        if (_tmpMaxTextLength == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2,
              _tmpMaxTextLength.toLong())
        }
        // Support levels go through supportLevelToString and are stored as text such as
        // "PartialSupport". A null level stays NULL instead of becoming a default level.
        val _tmpLocationMessage: CapabilitySupportLevel? = entity.locationMessage
        val _tmp: String?
        if (_tmpLocationMessage == null) {
          _tmp = null
        } else {
          _tmp = supportLevelToString(_tmpLocationMessage)
        }
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmpPoll: CapabilitySupportLevel? = entity.poll
        val _tmp_1: String?
        if (_tmpPoll == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = supportLevelToString(_tmpPoll)
        }
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        val _tmpThread: CapabilitySupportLevel? = entity.thread
        val _tmp_2: String?
        if (_tmpThread == null) {
          _tmp_2 = null
        } else {
          _tmp_2 = supportLevelToString(_tmpThread)
        }
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
        val _tmpReply: CapabilitySupportLevel? = entity.reply
        val _tmp_3: String?
        if (_tmpReply == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = supportLevelToString(_tmpReply)
        }
        if (_tmp_3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_3)
        }
        val _tmpEdit: CapabilitySupportLevel? = entity.edit
        val _tmp_4: String?
        if (_tmpEdit == null) {
          _tmp_4 = null
        } else {
          _tmp_4 = supportLevelToString(_tmpEdit)
        }
        if (_tmp_4 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_4)
        }
        val _tmpEditMaxCount: Int? = entity.editMaxCount
        if (_tmpEditMaxCount == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8,
              _tmpEditMaxCount.toLong())
        }
        val _tmpEditMaxAge: Int? = entity.editMaxAge
        if (_tmpEditMaxAge == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9,
              _tmpEditMaxAge.toLong())
        }
        val _tmpDelete: CapabilitySupportLevel? = entity.delete
        val _tmp_5: String?
        if (_tmpDelete == null) {
          _tmp_5 = null
        } else {
          _tmp_5 = supportLevelToString(_tmpDelete)
        }
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_5)
        }
        val _tmpDeleteMaxAge: Int? = entity.deleteMaxAge
        if (_tmpDeleteMaxAge == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11,
              _tmpDeleteMaxAge.toLong())
        }
        // Nullable booleans map to 1, 0 or NULL. For example, deleteForMe=false binds 0, which
        // reads back as false because only non-zero values count as true.
        val _tmpDeleteForMe: Boolean? = entity.deleteForMe
        val _tmp_6: Int?
        if (_tmpDeleteForMe == null) {
          _tmp_6 = null
        } else {
          _tmp_6 = if (_tmpDeleteForMe) 1 else 0
        }
        if (_tmp_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12,
              _tmp_6.toLong())
        }
        val _tmpReaction: CapabilitySupportLevel? = entity.reaction
        val _tmp_7: String?
        if (_tmpReaction == null) {
          _tmp_7 = null
        } else {
          _tmp_7 = supportLevelToString(_tmpReaction)
        }
        if (_tmp_7 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_7)
        }
        val _tmpReactionCount: Int? = entity.reactionCount
        if (_tmpReactionCount == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14,
              _tmpReactionCount.toLong())
        }
        val _tmpCustomEmojiReactions: Boolean? = entity.customEmojiReactions
        val _tmp_8: Int?
        if (_tmpCustomEmojiReactions == null) {
          _tmp_8 = null
        } else {
          _tmp_8 = if (_tmpCustomEmojiReactions) 1 else 0
        }
        if (_tmp_8 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15,
              _tmp_8.toLong())
        }
        val _tmpNoReadReceipts: Boolean? = entity.noReadReceipts
        val _tmp_9: Int?
        if (_tmpNoReadReceipts == null) {
          _tmp_9 = null
        } else {
          _tmp_9 = if (_tmpNoReadReceipts) 1 else 0
        }
        if (_tmp_9 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16,
              _tmp_9.toLong())
        }
        val _tmpArchive: Boolean? = entity.archive
        val _tmp_10: Int?
        if (_tmpArchive == null) {
          _tmp_10 = null
        } else {
          _tmp_10 = if (_tmpArchive) 1 else 0
        }
        if (_tmp_10 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17,
              _tmp_10.toLong())
        }
        val _tmpMarkAsUnread: Boolean? = entity.markAsUnread
        val _tmp_11: Int?
        if (_tmpMarkAsUnread == null) {
          _tmp_11 = null
        } else {
          _tmp_11 = if (_tmpMarkAsUnread) 1 else 0
        }
        if (_tmp_11 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18,
              _tmp_11.toLong())
        }
        val _tmpDeleteChat: Boolean? = entity.deleteChat
        val _tmp_12: Int?
        if (_tmpDeleteChat == null) {
          _tmp_12 = null
        } else {
          _tmp_12 = if (_tmpDeleteChat) 1 else 0
        }
        if (_tmp_12 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19,
              _tmp_12.toLong())
        }
        val _tmpDeleteChatForEveryone: Boolean? = entity.deleteChatForEveryone
        val _tmp_13: Int?
        if (_tmpDeleteChatForEveryone == null) {
          _tmp_13 = null
        } else {
          _tmp_13 = if (_tmpDeleteChatForEveryone) 1 else 0
        }
        if (_tmp_13 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20,
              _tmp_13.toLong())
        }
        val _tmpMessageRequestAcceptWithMessage: CapabilitySupportLevel? =
            entity.messageRequestAcceptWithMessage
        val _tmp_14: String?
        if (_tmpMessageRequestAcceptWithMessage == null) {
          _tmp_14 = null
        } else {
          _tmp_14 = supportLevelToString(_tmpMessageRequestAcceptWithMessage)
        }
        if (_tmp_14 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_14)
        }
        val _tmpMessageRequestAcceptWithButton: CapabilitySupportLevel? =
            entity.messageRequestAcceptWithButton
        val _tmp_15: String?
        if (_tmpMessageRequestAcceptWithButton == null) {
          _tmp_15 = null
        } else {
          _tmp_15 = supportLevelToString(_tmpMessageRequestAcceptWithButton)
        }
        if (_tmp_15 == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmp_15)
        }
        // The state map is encoded as a whole into one text column. Reading it back needs the same
        // serializer and the same key and value types.
        val _tmpState: Map<String, StateFeatures>? = entity.state
        val _tmp_16: String?
        if (_tmpState != null) {
          _tmp_16 = Serializers.primarySerializer.encodeToString(_tmpState)
        } else {
          _tmp_16 = null
        }
        if (_tmp_16 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_16)
        }
        // The member-action map is encoded the same way as the state map. Its values are enum
        // levels, so any level that serializer cannot encode will make the insert throw.
        val _tmpMemberActions: Map<MemberAction, CapabilitySupportLevel>? = entity.memberActions
        val _tmp_17: String?
        if (_tmpMemberActions != null) {
          _tmp_17 = Serializers.primarySerializer.encodeToString(_tmpMemberActions)
        } else {
          _tmp_17 = null
        }
        if (_tmp_17 == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmp_17)
        }
        // The nested expiry settings are flattened into three columns, 25 to 27. The reader
        // rebuilds the object from those same three columns.
        val _tmpExpiryFeatures: RoomMessageExpiryFeatures? = entity.expiryFeatures
        if (_tmpExpiryFeatures != null) {
          val _tmpTypes: List<MessageExpiryType>? = _tmpExpiryFeatures.types
          val _tmp_18: String?
          if (_tmpTypes != null) {
            _tmp_18 = Serializers.primarySerializer.encodeToString(_tmpTypes)
          } else {
            _tmp_18 = null
          }
          if (_tmp_18 == null) {
            statement.bindNull(25)
          } else {
            statement.bindText(25, _tmp_18)
          }
          // For example, timers [30, 3600] are stored as "30;3600". An empty list joins to text
          // with no characters, which the reader maps back to an empty list.
          val _tmpTimers: List<Long>? = _tmpExpiryFeatures.timers
          val _tmp_19: String?
          if (_tmpTimers != null) {
            // Timers are stored as a ';'-separated list
            _tmp_19 = _tmpTimers.joinToString(";")
          } else {
            _tmp_19 = null
          }
          if (_tmp_19 == null) {
            statement.bindNull(26)
          } else {
            statement.bindText(26, _tmp_19)
          }
          // omitEmptyTimer follows the same 1/0/NULL rule as the other booleans.
          val _tmpOmitEmptyTimer: Boolean? = _tmpExpiryFeatures.omitEmptyTimer
          val _tmp_20: Int?
          if (_tmpOmitEmptyTimer == null) {
            _tmp_20 = null
          } else {
            _tmp_20 = if (_tmpOmitEmptyTimer) 1 else 0
          }
          if (_tmp_20 == null) {
            statement.bindNull(27)
          } else {
            statement.bindLong(27,
                _tmp_20.toLong())
          }
        } else {
          // With no expiry settings all three columns are NULL. That is exactly the state in which
          // getRoomFeatureRow returns null for expiryFeatures.
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
        }
      }

      // INSERT OR REPLACE means a row that clashes on a unique key is deleted and this one written
      // in its place. Any column added here needs a matching bind index above and a matching
      // position in getRoomFeatureRow.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `room_features` (`id`,`max_text_length`,`location_message`,`poll`,`thread`,`reply`,`edit`,`edit_max_count`,`edit_max_age`,`delete`,`delete_max_age`,`delete_for_me`,`reaction`,`reaction_count`,`custom_emoji_reactions`,`no_read_receipts`,`archive`,`mark_as_unread`,`delete_chat`,`delete_chat_for_everyone`,`message_request_accept_with_message`,`message_request_accept_with_button`,`state_features`,`member_action_features`,`message_expiry_types`,`message_expiry_timers`,`message_expiry_omitEmptyTimer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
    // Built without arguments because its binding needs no converters from this class.
    this.allowedReactionsInsertAdapter = RoomAllowedReactionsInsertAdapter()
    this.formattingFeaturesInsertAdapter = object : EntityInsertAdapter<RoomFormattingFeatureEntity>() {
      override fun bind(statement: SQLiteStatement, entity: RoomFormattingFeatureEntity) {
        // 0 turns into NULL through nullif(?, 0), so SQLite assigns the id
        statement.bindLong(1, 0)
        statement.bindText(2, entity.roomFeatureId)
        // The when covers each FormattingFeature case, so adding an enum case forces an update
        // here. The text must also match toFormattingFeature, or reading the row back will throw.
        statement.bindText(3, when (entity.feature) {
            FormattingFeature.Bold -> "Bold"
            FormattingFeature.Italic -> "Italic"
            FormattingFeature.Underline -> "Underline"
            FormattingFeature.Strikethrough -> "Strikethrough"
            FormattingFeature.InlineCode -> "InlineCode"
            FormattingFeature.CodeBlock -> "CodeBlock"
            FormattingFeature.SyntaxHighlighting -> "SyntaxHighlighting"
            FormattingFeature.Blockquote -> "Blockquote"
            FormattingFeature.InlineLink -> "InlineLink"
            FormattingFeature.UserLink -> "UserLink"
            FormattingFeature.RoomLink -> "RoomLink"
            FormattingFeature.EventLink -> "EventLink"
            FormattingFeature.AtRoomMention -> "AtRoomMention"
            FormattingFeature.UnorderedList -> "UnorderedList"
            FormattingFeature.OrderedList -> "OrderedList"
            FormattingFeature.ListStart -> "ListStart"
            FormattingFeature.ListJumpValue -> "ListJumpValue"
            FormattingFeature.CustomEmoji -> "CustomEmoji"
            FormattingFeature.Spoiler -> "Spoiler"
            FormattingFeature.SpoilerReason -> "SpoilerReason"
            FormattingFeature.TextForegroundColor -> "TextForegroundColor"
            FormattingFeature.TextBackgroundColor -> "TextBackgroundColor"
            FormattingFeature.HorizontalLine -> "HorizontalLine"
            FormattingFeature.Headers -> "Headers"
            FormattingFeature.Superscript -> "Superscript"
            FormattingFeature.Subscript -> "Subscript"
            FormattingFeature.Math -> "Math"
            FormattingFeature.DetailsSummary -> "DetailsSummary"
            FormattingFeature.Table -> "Table"
        })
        // The support level is not nullable for formatting rows, so no NULL branch is needed.
        statement.bindText(4,
            supportLevelToString(entity.supportLevel))
      }

      override fun createQuery(): String = "INSERT OR REPLACE INTO `room_formatting_features` (`id`,`roomFeatureId`,`feature`,`supportLevel`) VALUES (nullif(?, 0),?,?,?)"
    }
    this.fileFeaturesInsertAdapter = object : EntityInsertAdapter<RoomFileFeatureEntity>() {
      override fun bind(statement: SQLiteStatement, entity: RoomFileFeatureEntity) {
        // Bound as 0 for the same reason as in the formatting adapter: nullif turns it into NULL
        // so the database supplies the id.
        statement.bindLong(1, 0)
        statement.bindText(2, entity.roomFeatureId)
        // Message types are stored by name. The text must match toCapabilityMsgType for
        // getFileFeatures to read the row back.
        statement.bindText(3, when (entity.msgType) {
            CapabilityMsgType.Image -> "Image"
            CapabilityMsgType.File -> "File"
            CapabilityMsgType.Audio -> "Audio"
            CapabilityMsgType.Video -> "Video"
            CapabilityMsgType.Voice -> "Voice"
            CapabilityMsgType.GIF -> "GIF"
            CapabilityMsgType.Sticker -> "Sticker"
        })
        // mimeType is bound as plain text with no null check, so the entity must always supply
        // one.
        statement.bindText(4, entity.mimeType)
        statement.bindText(5,
            supportLevelToString(entity.supportLevel))
        val _tmpCaption: CapabilitySupportLevel? = entity.caption
        val _tmp: String?
        if (_tmpCaption == null) {
          _tmp = null
        } else {
          _tmp = supportLevelToString(_tmpCaption)
        }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        val _tmpMaxCaptionLength: Int? = entity.maxCaptionLength
        if (_tmpMaxCaptionLength == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7,
              _tmpMaxCaptionLength.toLong())
        }
        // maxSize is already a Long, so it binds without conversion. This keeps file sizes beyond
        // the Int range intact.
        val _tmpMaxSize: Long? = entity.maxSize
        if (_tmpMaxSize == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8,
              _tmpMaxSize)
        }
        val _tmpMaxWidth: Int? = entity.maxWidth
        if (_tmpMaxWidth == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9,
              _tmpMaxWidth.toLong())
        }
        val _tmpMaxHeight: Int? = entity.maxHeight
        if (_tmpMaxHeight == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10,
              _tmpMaxHeight.toLong())
        }
        val _tmpMaxDuration: Int? = entity.maxDuration
        if (_tmpMaxDuration == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11,
              _tmpMaxDuration.toLong())
        }
        val _tmpViewOnce: Boolean? = entity.viewOnce
        val _tmp_1: Int?
        if (_tmpViewOnce == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = if (_tmpViewOnce) 1 else 0
        }
        if (_tmp_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12,
              _tmp_1.toLong())
        }
      }

      // The twelve columns line up with bind indices 1 to 12. id is fed through nullif like the
      // other child tables.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `room_file_features` (`id`,`roomFeatureId`,`msgType`,`mime_type`,`supportLevel`,`caption`,`max_caption_length`,`max_size`,`max_width`,`max_height`,`max_duration`,`view_once`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
    }
  }

  /**
   * Removes the room_features row whose id is roomId. A room with no row just affects nothing and
   * does not fail.
   */
  override suspend fun deleteRoomFeatures(roomId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM room_features WHERE id = ?")
    try {
      _stmt.bindText(1, roomId)
      // A DELETE yields no result rows, so a single step runs it to completion.
      _stmt.step()
    } finally {
      // Closing in finally releases the prepared statement even when binding or stepping throws.
      _stmt.close()
    }
  }

  /**
   * Returns one result per matching row, or an empty list if the room has none. Rows come back in
   * whatever order SQLite yields, since the query has no ORDER BY.
   */
  override suspend fun getFormattingFeatures(roomId: String): List<FormattingFeatureResult> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT feature, supportLevel FROM room_formatting_features WHERE roomFeatureId = ?")
    try {
      _stmt.bindText(1, roomId)
      val _result: MutableList<FormattingFeatureResult> = mutableListOf()
      while (_stmt.step()) {
        // Stored names are converted back through the companion. Any unknown text throws
        // IllegalArgumentException out of this call after the statement is closed.
        val _tmpFeature: FormattingFeature = toFormattingFeature(_stmt.getText(0))
        val _tmpSupportLevel: CapabilitySupportLevel = toCapabilitySupportLevel(_stmt.getText(1))
        _result.add(FormattingFeatureResult(_tmpFeature, _tmpSupportLevel))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the formatting adapter inside a write transaction. Each call adds a row with a new id
   * rather than updating an existing one.
   */
  override suspend fun insertFormatting(entity: RoomFormattingFeatureEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    formattingFeaturesInsertAdapter.insert(_connection, entity)
  }

  /**
   * Column indices below follow the SELECT list, not the table layout. Reordering that list means
   * renumbering every getter.
   */
  override suspend fun getFileFeatures(roomId: String): List<FileFeatureResult> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT msgType, mime_type, supportLevel, caption, max_caption_length, max_size, max_width, max_height, max_duration, view_once FROM room_file_features WHERE roomFeatureId = ?")
    try {
      _stmt.bindText(1, roomId)
      val _result: MutableList<FileFeatureResult> = mutableListOf()
      while (_stmt.step()) {
        val _tmpMsgType: CapabilityMsgType = toCapabilityMsgType(_stmt.getText(0))
        // mime_type is read without a NULL check, which matches the insert always binding text
        // there.
        val _tmpMimeType: String = _stmt.getText(1)
        val _tmpSupportLevel: CapabilitySupportLevel = toCapabilitySupportLevel(_stmt.getText(2))
        // Each optional column is checked with isNull first, so NULL returns null instead of a
        // zero or a failed conversion.
        val _tmpCaption: CapabilitySupportLevel? =
            if (_stmt.isNull(3)) null else toCapabilitySupportLevel(_stmt.getText(3))
        val _tmpMaxCaptionLength: Int? = if (_stmt.isNull(4)) null else _stmt.getLong(4).toInt()
        val _tmpMaxSize: Long? = if (_stmt.isNull(5)) null else _stmt.getLong(5)
        val _tmpMaxWidth: Int? = if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt()
        val _tmpMaxHeight: Int? = if (_stmt.isNull(7)) null else _stmt.getLong(7).toInt()
        val _tmpMaxDuration: Int? = if (_stmt.isNull(8)) null else _stmt.getLong(8).toInt()
        // For example, a stored 1 gives true, 0 gives false and NULL gives null.
        val _tmpViewOnce: Boolean? = if (_stmt.isNull(9)) null else _stmt.getLong(9).toInt() != 0
        _result.add(FileFeatureResult(_tmpMsgType, _tmpMimeType, _tmpSupportLevel, _tmpCaption,
            _tmpMaxCaptionLength, _tmpMaxSize, _tmpMaxWidth, _tmpMaxHeight, _tmpMaxDuration,
            _tmpViewOnce))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Wraps the file adapter in a write transaction, one row per call.
   */
  override suspend fun insertFileFeature(entity: RoomFileFeatureEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    fileFeaturesInsertAdapter.insert(_connection, entity)
  }

  /**
   * Despite its name, this reads rows of room_allowed_reactions for the room, returning each row's
   * id, roomFeatureId and reaction text, or an empty list.
   */
  override suspend fun getRoomLabels(roomId: String): List<RoomAllowedReactionEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT id, roomFeatureId, reaction FROM room_allowed_reactions WHERE roomFeatureId = ?")
    try {
      _stmt.bindText(1, roomId)
      val _result: MutableList<RoomAllowedReactionEntity> = mutableListOf()
      while (_stmt.step()) {
        // The id is read as a Long straight from column 0.
        _result.add(RoomAllowedReactionEntity(_stmt.getLong(0), _stmt.getText(1),
            _stmt.getText(2)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes one allowed-reaction row through RoomAllowedReactionsInsertAdapter inside a write
   * transaction.
   */
  override suspend fun insertRoomLabel(entity: RoomAllowedReactionEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    allowedReactionsInsertAdapter.insert(_connection, entity)
  }

  /**
   * Returns the single room_features row for roomId, or null when there is none.
   */
  override suspend fun getRoomFeatureRow(roomId: String): RoomFeaturesEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM room_features WHERE id = ?")
    try {
      _stmt.bindText(1, roomId)
      if (_stmt.step()) {
        val _tmpExpiryFeatures: RoomMessageExpiryFeatures?
        if (!(_stmt.isNull(24) && _stmt.isNull(25) && _stmt.isNull(26))) {
          val _tmpTypes: List<MessageExpiryType>? = if (_stmt.isNull(24)) null else
              Serializers.primarySerializer.decodeFromString<List<MessageExpiryType>>(_stmt.getText(24))
          val _tmpTimers: List<Long>? = if (_stmt.isNull(25)) null else {
            val _timersText: String = _stmt.getText(25)
            // For example, "30;3600" splits to ["30","3600"] and maps to [30, 3600]. The empty
            // check avoids calling toLong on an empty piece.
            if (_timersText.isEmpty()) emptyList() else _timersText.split(";").map { it.toLong() }
          }
          val _tmpOmitEmptyTimer: Boolean? =
              if (_stmt.isNull(26)) null else _stmt.getLong(26).toInt() != 0
          // Null types become an empty list. So types written as null read back as empty whenever
          // timers or omitEmptyTimer are present.
          _tmpExpiryFeatures = RoomMessageExpiryFeatures(_tmpTypes.orEmpty(), _tmpTimers, _tmpOmitEmptyTimer)
        } else {
          _tmpExpiryFeatures = null
        }
        // Arguments are positional, so their order must match the RoomFeaturesEntity constructor.
        RoomFeaturesEntity(
            _stmt.getText(0),
            if (_stmt.isNull(1)) null else _stmt.getLong(1).toInt(),
            if (_stmt.isNull(2)) null else toCapabilitySupportLevel(_stmt.getText(2)),
            if (_stmt.isNull(3)) null else toCapabilitySupportLevel(_stmt.getText(3)),
            if (_stmt.isNull(4)) null else toCapabilitySupportLevel(_stmt.getText(4)),
            if (_stmt.isNull(5)) null else toCapabilitySupportLevel(_stmt.getText(5)),
            if (_stmt.isNull(6)) null else toCapabilitySupportLevel(_stmt.getText(6)),
            if (_stmt.isNull(7)) null else _stmt.getLong(7).toInt(),
            if (_stmt.isNull(8)) null else _stmt.getLong(8).toInt(),
            if (_stmt.isNull(9)) null else toCapabilitySupportLevel(_stmt.getText(9)),
            if (_stmt.isNull(10)) null else _stmt.getLong(10).toInt(),
            if (_stmt.isNull(11)) null else _stmt.getLong(11).toInt() != 0,
            if (_stmt.isNull(12)) null else toCapabilitySupportLevel(_stmt.getText(12)),
            if (_stmt.isNull(13)) null else _stmt.getLong(13).toInt(),
            if (_stmt.isNull(14)) null else _stmt.getLong(14).toInt() != 0,
            if (_stmt.isNull(15)) null else _stmt.getLong(15).toInt() != 0,
            if (_stmt.isNull(16)) null else _stmt.getLong(16).toInt() != 0,
            if (_stmt.isNull(17)) null else _stmt.getLong(17).toInt() != 0,
            if (_stmt.isNull(18)) null else _stmt.getLong(18).toInt() != 0,
            if (_stmt.isNull(19)) null else _stmt.getLong(19).toInt() != 0,
            if (_stmt.isNull(20)) null else toCapabilitySupportLevel(_stmt.getText(20)),
            if (_stmt.isNull(21)) null else toCapabilitySupportLevel(_stmt.getText(21)),
            if (_stmt.isNull(22)) null else
              Serializers.primarySerializer.decodeFromString<Map<String, StateFeatures>>(_stmt.getText(22)),
            if (_stmt.isNull(23)) null else
              Serializers.primarySerializer.decodeFromString<Map<MemberAction, CapabilitySupportLevel>>(_stmt.getText(23)),
            _tmpExpiryFeatures,
        )
      } else {
        // Reached when step finds no row for this id.
        null
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes the whole room_features row through the main adapter inside a transaction. A row
   * already stored for this id is replaced through OR REPLACE.
   */
  override suspend fun insertRoomFeatures(entity: RoomFeaturesEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    roomFeaturesInsertAdapter.insert(_connection, entity)
  }

  /**
   * Binds a caller-chosen id. An id of 0 becomes NULL through nullif so the database assigns one,
   * while a non-zero id replaces any row that has that key.
   */
  class RoomAllowedReactionsInsertAdapter : EntityInsertAdapter<RoomAllowedReactionEntity>() {
    override fun bind(statement: SQLiteStatement, entity: RoomAllowedReactionEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.roomFeatureId)
      statement.bindText(3, entity.reaction)
    }

    /**
     * The three placeholders line up with bind indices 1 to 3.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `room_allowed_reactions` (`id`,`roomFeatureId`,`reaction`) VALUES (nullif(?, 0),?,?)"
  }

  public companion object {
    /**
     * Maps each support level to the exact name that toCapabilitySupportLevel accepts, so the two
     * functions must change together.
     */
    private fun supportLevelToString(_value: CapabilitySupportLevel): String = when (_value) {
      CapabilitySupportLevel.Rejected -> "Rejected"
      CapabilitySupportLevel.Dropped -> "Dropped"
      CapabilitySupportLevel.Unsupported -> "Unsupported"
      CapabilitySupportLevel.PartialSupport -> "PartialSupport"
      CapabilitySupportLevel.FullySupported -> "FullySupported"
    }

    /**
     * Reverses supportLevelToString. Matching is exact and case-sensitive, and any other text
     * throws IllegalArgumentException naming the bad value.
     */
    private fun toCapabilitySupportLevel(_value: String): CapabilitySupportLevel = when (_value) {
      "Rejected" -> CapabilitySupportLevel.Rejected
      "Dropped" -> CapabilitySupportLevel.Dropped
      "Unsupported" -> CapabilitySupportLevel.Unsupported
      "PartialSupport" -> CapabilitySupportLevel.PartialSupport
      "FullySupported" -> CapabilitySupportLevel.FullySupported
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
              _value)
    }

    /**
     * Reverses the message-type names written by the file adapter. Unknown text throws the same
     * way as for support levels.
     */
    private fun toCapabilityMsgType(_value: String): CapabilityMsgType = when (_value) {
      "Image" -> CapabilityMsgType.Image
      "File" -> CapabilityMsgType.File
      "Audio" -> CapabilityMsgType.Audio
      "Video" -> CapabilityMsgType.Video
      "Voice" -> CapabilityMsgType.Voice
      "GIF" -> CapabilityMsgType.GIF
      "Sticker" -> CapabilityMsgType.Sticker
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Reverses the feature names written by the formatting adapter, one case per FormattingFeature
     * value. Unknown text throws IllegalArgumentException.
     */
    private fun toFormattingFeature(_value: String): FormattingFeature = when (_value) {
      "Bold" -> FormattingFeature.Bold
      "Italic" -> FormattingFeature.Italic
      "Underline" -> FormattingFeature.Underline
      "Strikethrough" -> FormattingFeature.Strikethrough
      "InlineCode" -> FormattingFeature.InlineCode
      "CodeBlock" -> FormattingFeature.CodeBlock
      "SyntaxHighlighting" -> FormattingFeature.SyntaxHighlighting
      "Blockquote" -> FormattingFeature.Blockquote
      "InlineLink" -> FormattingFeature.InlineLink
      "UserLink" -> FormattingFeature.UserLink
      "RoomLink" -> FormattingFeature.RoomLink
      "EventLink" -> FormattingFeature.EventLink
      "AtRoomMention" -> FormattingFeature.AtRoomMention
      "UnorderedList" -> FormattingFeature.UnorderedList
      "OrderedList" -> FormattingFeature.OrderedList
      "ListStart" -> FormattingFeature.ListStart
      "ListJumpValue" -> FormattingFeature.ListJumpValue
      "CustomEmoji" -> FormattingFeature.CustomEmoji
      "Spoiler" -> FormattingFeature.Spoiler
      "SpoilerReason" -> FormattingFeature.SpoilerReason
      "TextForegroundColor" -> FormattingFeature.TextForegroundColor
      "TextBackgroundColor" -> FormattingFeature.TextBackgroundColor
      "HorizontalLine" -> FormattingFeature.HorizontalLine
      "Headers" -> FormattingFeature.Headers
      "Superscript" -> FormattingFeature.Superscript
      "Subscript" -> FormattingFeature.Subscript
      "Math" -> FormattingFeature.Math
      "DetailsSummary" -> FormattingFeature.DetailsSummary
      "Table" -> FormattingFeature.Table
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}

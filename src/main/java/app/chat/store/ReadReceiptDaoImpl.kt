/*
 * Stores read receipts in the ReadReceipts table, reads them back, and loads the Messages rows
 * that receipts can be joined to. The insert adapter flattens each receipt and its optional echo
 * info into fourteen bound columns, and readReceiptRows rebuilds ReadReceiptEntity from those
 * columns by name, so the two must agree on column names and on how echo states are spelled.
 * Queries with list arguments build their SQL per call, with one placeholder per element, and run
 * it through performSuspending or performBlocking on the one RoomDatabase. Two queries hand the
 * SQL to ReadReceiptQuery or ReadReceiptWithMessagesQuery along with this DAO.
 * populateMessagesByOriginalId fills a caller's map in place, and the companion turns stored text
 * back into enum values.
 */
package app.chat.store

import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenlavel.database.persistent.messages.ActionMessageContentEntity
import com.fenlavel.database.persistent.messages.AudioContent
import com.fenlavel.database.persistent.messages.BeeperEventRelationEntity
import com.fenlavel.database.persistent.messages.BridgedStickerInfoEntity
import com.fenlavel.database.persistent.messages.FileContent
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.LocationMessageContent
import com.fenlavel.database.persistent.messages.MembershipChange
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.MessageContentSourceEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpirySettingChangeEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.MessageSource
import com.fenlavel.database.persistent.messages.MultiPartMessageId
import com.fenlavel.database.persistent.messages.PollContent
import com.fenlavel.database.persistent.messages.ReactionContentEntity
import com.fenlavel.database.persistent.messages.SendStatusInfoEntity
import com.fenlavel.database.persistent.messages.StateChangeMessageContentEntity
import com.fenlavel.database.persistent.messages.StaticLocationEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.database.persistent.messages.ThumbnailEntity
import com.fenlavel.database.persistent.messages.TranscriptionEntity
import com.fenlavel.database.persistent.messages.VideoMessageContentEntity
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.database.persistent.readreceipts.ReadReceiptsSetFailedStatement
import com.fenlavel.database.persistent.readreceipts.ReadReceiptsSetSentStatement
import java.util.concurrent.Callable
import converters.deserializeList
import waveform.stringToWaveformList

/**
 * Implements ReadReceiptDao over a single RoomDatabase, which every method reaches through __db.
 * Each instance builds its insert adapter once, in init, and its two pooled update statements
 * once, as property initializers. Writes go through the adapter, the write helper or
 * updateByEchoId. Reads on ReadReceipts go through readReceiptRows, except the two that are
 * delegated to query objects.
 */
public class ReadReceiptDaoImpl(
  __db: RoomDatabase,
) : ReadReceiptDao {
  /**
   * The database given to the constructor. Every read, write, transaction and pooled statement in
   * this class runs against it, so one DAO instance is tied to one database for its whole life.
   */
  public val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call. Its createQuery and bind define the column
   * layout that readReceiptRows later reads back by name.
   */
  public val __insertionAdapterOfReadReceiptEntity: EntityInsertAdapter<ReadReceiptEntity>
  /**
   * Sets both public vals from the constructor argument and from an anonymous adapter. Kotlin runs
   * property initializers and init blocks in declaration order, so this block runs before the two
   * statement fields declared further down are created.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfReadReceiptEntity = object : EntityInsertAdapter<ReadReceiptEntity>()
        {
      // INSERT OR REPLACE means that a row colliding with an existing one on the table's primary
      // key or a unique constraint replaces the old row instead of failing. Which columns count
      // for that is set by the table definition, not here. The fourteen column names match,
      // position by position, the fourteen placeholders filled in bind.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ReadReceipts` (`chatId`,`userId`,`relatesToId`,`timestamp`,`order`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills positions 1–5 from the receipt's own fields and positions 6–14 from its echo info,
      // in exactly the column order of createQuery. Shifting a single index would silently write
      // values into the wrong columns, because most of them are text or integers of the same SQL
      // type.
      public override fun bind(statement: SQLiteStatement, entity: ReadReceiptEntity) {
        statement.bindText(1, entity.chatId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.relatesToId)
        statement.bindLong(4, entity.timestamp)
        statement.bindLong(5, entity.order)
        // The echo info is read once into a local, so the null check and every field read below
        // use the same object and smart casts apply.
        val _tmpEchoInfo: LocalEchoInfo? = entity.echoInfo
        if (_tmpEchoInfo != null) {
          statement.bindText(6, _tmpEchoInfo.echoId)
          // Stores the state as its constant name. toLocalEchoState in the companion must accept
          // exactly these strings, or reading the row back throws. The when has no else branch, so
          // adding a LocalEchoState constant stops this line from compiling until the new state is
          // given a name here too.
          val _tmp: String = when (_tmpEchoInfo.state) {
            LocalEchoState.SCHEDULED -> "SCHEDULED"
            LocalEchoState.SCHEDULED_CANCELED_BY_REPLY -> "SCHEDULED_CANCELED_BY_REPLY"
            LocalEchoState.PENDING -> "PENDING"
            LocalEchoState.SENT_PENDING_SERVER_ECHO -> "SENT_PENDING_SERVER_ECHO"
            LocalEchoState.SENT -> "SENT"
            LocalEchoState.FAILURE -> "FAILURE"
          }
          statement.bindText(7, _tmp)
          // Booleans are stored as 1 or 0. Both readers in this class treat any non-zero integer
          // as true, so 1 → true and 0 → false round-trip.
          statement.bindLong(8, if (_tmpEchoInfo.canAutoRetry) 1L else 0L)
          statement.bindLong(9, if (_tmpEchoInfo.isRetryScheduled) 1L else 0L)
          // retryCount is an Int widened to Long for binding. Reading it back narrows it with
          // toInt, so a value that fits in an Int survives the round trip unchanged.
          statement.bindLong(10, _tmpEchoInfo.retryCount.toLong())
          val _tmpErrorCode: Int? = _tmpEchoInfo.errorCode
          // Each nullable echo field binds SQL NULL when absent, so a missing error code is stored
          // as NULL rather than as a sentinel number such as 0.
          if (_tmpErrorCode == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpErrorCode.toLong())
          }
          val _tmpErrorMessage: String? = _tmpEchoInfo.errorMessage
          if (_tmpErrorMessage == null) {
            statement.bindNull(12)
          } else {
            statement.bindText(12, _tmpErrorMessage)
          }
          val _tmpGroupId: String? = _tmpEchoInfo.groupId
          if (_tmpGroupId == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpGroupId)
          }
          val _tmpGroupIndex: Int? = _tmpEchoInfo.groupIndex
          if (_tmpGroupIndex == null) {
            statement.bindNull(14)
          } else {
            statement.bindLong(14, _tmpGroupIndex.toLong())
          }
        } else {
          // With no echo info, all nine echo columns are bound NULL. readReceiptRows rebuilds a
          // null echo only when echo_echoId and echo_state are both NULL, and
          // populateMessagesByOriginalId only when all nine are, so writing any single column here
          // would make a reader try to build an echo from incomplete data.
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
        }
      }
    }
  }

  /**
   * Runs on a writer connection inside a transaction (isReadOnly false, inTransaction true) and
   * suspends the caller until the insert finishes. Because of OR REPLACE, inserting a receipt that
   * collides with an existing row overwrites it rather than throwing.
   */
  public override suspend fun insert(readReceipts: ReadReceiptEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfReadReceiptEntity.insert(_connection, readReceipts)
  }

  /**
   * Returns a list of at most one receipt in chatId for relatesTo whose userId is not any of
   * userIds. The two fixed arguments come first and the user ids after them, matching the order of
   * placeholders in the SQL. Example: userIds = [a, b] builds `not userId in (?,?) limit 1` with
   * four bound texts: chatId, relatesTo, a, b. There is no ORDER BY, so when several rows match,
   * this query does not decide which one comes back.
   */
  public override suspend fun findByChatIdUserIdAndRelates(
    chatId: String,
    relatesTo: String,
    userIds: List<String>,
  ): List<ReadReceiptEntity> {
    // The number of placeholders depends on the size of userIds, which is only known at call time,
    // so the SQL is assembled for each call instead of being a constant.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from ReadReceipts where chatId = ? and relatesToId = ? and not userId in (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") limit 1")
    val _sql: String = _stringBuilder.toString()
    // Read-only and without a transaction. listOf(chatId, relatesTo) + userIds lines the arguments
    // up with placeholders 1, 2, 3 and onward, which readReceiptRows binds by index.
    return performSuspending(__db, true, false) { readReceiptRows(it, _sql, listOf(chatId, relatesTo) + userIds) }
  }

  /**
   * Returns the receipt with the largest `order` in the chat, or null when the chat has none.
   * `order` is back-quoted because ORDER is an SQL keyword. If two rows share the top `order`, the
   * query leaves the choice between them to SQLite.
   */
  public override suspend fun findLatestByChatId(chatId: String): ReadReceiptEntity? =
      performSuspending(__db, true, false) {
        readReceiptRows(it, "SELECT * FROM ReadReceipts WHERE chatId = ? ORDER BY `order` DESC LIMIT 1", listOf(chatId)).firstOrNull()
      }

  /**
   * The only non-suspending read here: performBlocking runs the query on the calling thread and
   * holds it until every row is read. It returns every receipt in the table, or an empty list when
   * the table is empty.
   */
  public override fun getAll(): List<ReadReceiptEntity> = performBlocking(__db, true, false) { readReceiptRows(it, "SELECT * FROM readreceipts", emptyList()) }

  /**
   * Uses the same newest-by-`order` rule as findLatestByChatId, narrowed to one user. Example:
   * rows for the pair with `order` 3 and 7 return the row with 7. Returns null when the user has
   * no receipt in that chat.
   */
  public override suspend fun findByChatIdAndUserId(chatId: String, userId: String): ReadReceiptEntity? =
      performSuspending(__db, true, false) {
        readReceiptRows(it, "SELECT * FROM ReadReceipts WHERE chatId = ? AND userId = ? ORDER BY `order` DESC LIMIT 1", listOf(chatId, userId)).firstOrNull()
      }

  /**
   * Selects up to 32 receipts from any of chatIds whose userId is outside userIds, newest
   * timestamp first. Placeholders for the chat ids come first and those for the user ids after
   * them. Example: two chats and one user build `chatId IN (?,?)` then `NOT userId IN (?)`, three
   * arguments in total. Nothing is bound here: the lists, the chat count and this DAO all go to
   * ReadReceiptWithMessagesQuery.
   */
  public override suspend fun findByChatIdsAndUserIds(chatIds: List<String>, userIds: List<String>): List<ReadReceiptWithAttachedMessage> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The newlines and indentation inside the SQL are only whitespace to SQLite and do not change
    // the query.
    _stringBuilder.append("\n        SELECT ReadReceipts.*\n        FROM ReadReceipts\n        WHERE chatId IN (")
    val _inputSize: Int = chatIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND NOT userId IN (")
    val _inputSize_1: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY timestamp")
    _stringBuilder.append("\n")
    // `limit 32` caps the result after the descending sort, so only the 32 newest matching rows
    // are returned, however many chats are passed.
    _stringBuilder.append("        DESC limit 32")
    _stringBuilder.append("\n")
    val _sql: String = _stringBuilder.toString()
    // Read-only, without a transaction. _inputSize is the chat count, passed next to both lists.
    // The query object also receives this DAO, so its public members, such as
    // populateMessagesByOriginalId, are within its reach.
    return performSuspending(__db, true, false, ReadReceiptWithMessagesQuery(_sql, chatIds, _inputSize, userIds, this))
  }

  /**
   * Deletes every receipt of the chat in one write transaction. A chat with no receipts is not an
   * error; the statement simply changes no rows.
   */
  public override suspend fun deleteByChatId(chatId: String) {
    performSuspending(__db, false, true) { write(it, "DELETE FROM ReadReceipts WHERE chatId = ?", chatId) }
  }

  /**
   * Deletes the user's receipts in every chat at once, in one write transaction. As with
   * deleteByChatId, no matching rows is not an error.
   */
  public override suspend fun deleteByUserId(userId: String) {
    performSuspending(__db, false, true) { write(it, "DELETE FROM ReadReceipts WHERE userId = ?", userId) }
  }

  /** The echo's receipt marked sent (ReadReceiptsSetSentStatement). */
  private val __setSentStatement: ReadReceiptsSetSentStatement = ReadReceiptsSetSentStatement(__db)

  /** The echo's receipt marked failed (ReadReceiptsSetFailedStatement). */
  private val __setFailedStatement: ReadReceiptsSetFailedStatement = ReadReceiptsSetFailedStatement(__db)

  /**
   * Binds echoId into the pooled sent statement and runs it. Which rows it changes and what it
   * sets are defined by ReadReceiptsSetSentStatement; this method only supplies the echo id as its
   * first argument.
   */
  public override suspend fun markSent(echoId: String) {
    updateByEchoId(__setSentStatement, echoId)
  }

  /**
   * Same path as markSent, but with the pooled failed statement. The two methods differ only in
   * which shared statement they pass to updateByEchoId.
   */
  public override suspend fun markFailed(echoId: String) {
    updateByEchoId(__setFailedStatement, echoId)
  }

  /** Runs the pooled statement with the echo id bound, in a write transaction. */
  private suspend fun updateByEchoId(statement: SharedSQLiteStatement, echoId: String) {
    // Runs the Callable through CoroutinesRoom.execute with the transaction flag set, suspending
    // the caller until the update has finished or thrown.
    CoroutinesRoom.execute(__db, true, Callable {
      // acquire hands out the pooled compiled statement, and release in the outer finally gives it
      // back. Because of that finally, a throw in binding, in beginTransaction or in the update
      // still returns the statement to its pool.
      val _stmt: SupportSQLiteStatement = statement.acquire()
      try {
        // Binds before the transaction opens. Index 1 is the first placeholder of the pooled
        // statement's SQL, and the echo id is the only value bound here.
        _stmt.bindString(1, echoId)
        // setTransactionSuccessful is reached only if executeUpdateDelete returns. If it throws,
        // endTransaction in the finally closes the transaction without marking it successful, so
        // the update is rolled back.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Returns the statement to the pool on every path, after the transaction has already ended
        // in the inner finally.
        statement.release(_stmt)
      }
    })
  }

  /**
   * Prepares the SQL, binds one text argument at index 1, and steps once. A DELETE returns no
   * rows, so a single step runs it to completion. use closes the statement even if step throws.
   * Callers supply the transaction through performSuspending.
   */
  private fun write(connection: SQLiteConnection, sql: String, arg: String) {
    connection.prepare(sql).use { statement ->
      statement.bindText(1, arg)
      statement.step()
    }
  }

  /** Reads the ReadReceipts rows of a query, with the given texts bound in order. */
  private fun readReceiptRows(connection: SQLiteConnection, sql: String, args: List<String>): List<ReadReceiptEntity> =
      connection.prepare(sql).use { statement ->
        args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
        // Resolves each column by name on every read, so the helper works with `select *` whatever
        // order the table's columns have. getColumnIndexOrThrow throws when a named column is
        // missing from the result, instead of reading the wrong column.
        val column = { name: String -> getColumnIndexOrThrow(statement, name) }
        // The long and text lookups return null for SQL NULL and the stored value otherwise.
        // Callers then decide between a default, a `!!` or a nullable field.
        val long = { name: String -> column(name).let { if (statement.isNull(it)) null else statement.getLong(it) } }
        val text = { name: String -> column(name).let { if (statement.isNull(it)) null else statement.getText(it) } }
        // Rows are collected in the order SQLite returns them, so any ORDER BY in the caller's SQL
        // carries through to the list.
        val rows = ArrayList<ReadReceiptEntity>()
        // step returns false after the last row, so a query that matches nothing gives an empty
        // list rather than null.
        while (statement.step()) {
          // Only echo_echoId and echo_state decide whether an echo exists. Once one does, NULL
          // flags and a NULL retry count fall back to false and 0, while error code, message,
          // group id and group index stay nullable.
          val echoId = text("echo_echoId")
          val echoState = text("echo_state")
          // As the insert writes it: all echo_ columns NULL mean no echo.
          val echo = if (echoId == null && echoState == null) null else LocalEchoInfo(
            echoId!!, toLocalEchoState(echoState!!), (long("echo_canAutoRetry") ?: 0L) != 0L,
            (long("echo_isRetryScheduled") ?: 0L) != 0L, (long("echo_retryCount") ?: 0L).toInt(),
            long("echo_errorCode")?.toInt(), text("echo_errorMessage"), text("echo_groupId"), long("echo_groupIndex")?.toInt(),
          )
          // The five core columns are read with `!!`: a NULL in chatId, userId, relatesToId,
          // timestamp or order throws NullPointerException and stops the whole read, rather than
          // skipping that row.
          rows.add(ReadReceiptEntity(text("chatId")!!, text("userId")!!, text("relatesToId")!!, long("timestamp")!!, long("order")!!, echo))
        }
        // Returned after the use block has closed the statement, so callers never see an open
        // cursor.
        rows
      }

  /**
   * Finds the newest receipt in any of chatIds whose userId equals the scalar subquery's result:
   * senderId from Rooms where roomId is in the same list. The list is written twice, so the SQL
   * has 2 × n placeholders; e.g. 3 chats give `chatId IN (?,?,?)` and `roomId IN (?,?,?)`.
   * SQLite's scalar subquery yields the first row's senderId when several rooms match, and NULL
   * when none does; `userId = NULL` then matches nothing. Order is highest `order`, then latest
   * timestamp.
   */
  public override suspend fun findLatestByUserIds(chatIds: List<String>): ReadReceiptEntity? {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("select * from ReadReceipts where chatId IN (")
    val _inputSize: Int = chatIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and userId = (SELECT senderId from Rooms where roomId IN (")
    // chatIds.size equals _inputSize, so the subquery gets as many placeholders as the outer IN
    // list.
    appendPlaceholders(_stringBuilder, chatIds.size)
    _stringBuilder.append(")) order by `order` desc, timestamp desc limit 1")
    val _sql: String = _stringBuilder.toString()
    // No arguments are bound in this method: the SQL, the chat ids and their count go to
    // ReadReceiptQuery together with this DAO, under a read-only call without a transaction.
    return performSuspending(__db, true, false, ReadReceiptQuery(_sql, chatIds, _inputSize, this))
  }

  /**
   * Fills a map keyed by message originalId with the matching MessageEntity from Messages,
   * changing the caller's map in place and returning nothing. Keys with no matching row keep
   * whatever value they already had. It needs an open connection from the caller and opens no
   * transaction of its own. If several rows share an originalId, the last one stepped replaces the
   * earlier ones, because put overwrites.
   */
  public fun populateMessagesByOriginalId(_connection: SQLiteConnection,
      messagesByOriginalId: ArrayMap<String, MessageEntity?>) {
    // An empty map needs no query, and returning here also avoids building `IN ()` with zero
    // placeholders.
    if (messagesByOriginalId.isEmpty()) return
    // Larger key sets are fetched in chunks of 999
    if (messagesByOriginalId.size > 999) {
      // recursiveFetchArrayMap copies the keys into sub-maps of at most 999 entries, calls this
      // method for each, and, since isRelationCollection is false, copies each sub-map's values
      // back into the full map. Example: 2500 keys run as three queries of 999, 999 and 502 keys,
      // each IN list staying within 999 bound parameters.
      recursiveFetchArrayMap(messagesByOriginalId, false) { _tmpMap ->
        populateMessagesByOriginalId(_connection, _tmpMap)
      }
      // Returns once the chunks are done, so the full oversized map is never queried directly.
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly, so the fixed indexes assigned below (0 for id through 165
    // for poll_isFinal) depend on this exact order. Adding, removing or moving a column here
    // requires renumbering every index after it.
    _stringBuilder.append("SELECT `id`,`roomId`,`originalId`,`timelineId`,`messageSource`,`senderContactId`,`perMessageSenderId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`editCount`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`hasLinkPreview`,`beeper_relates_to_roomId`,`beeper_relates_to_eventId`,`beeper_relates_to_relationType`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`expiry_type`,`expiry_timer`,`expiry_timerStartedTs`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_blurHash`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveform`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveform`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`transcription_text`,`transcription_model`,`transcription_sourceEventId`,`state_content`,`membership_type`,`expirystate_type`,`expirystate_timer`,`action_type`,`action_timer`,`action_timerType`,`action_implicit`,`action_callType`,`contentsource_bridgeName`,`contentsource_roomId`,`contentsource_senderId`,`contentsource_eventType`,`contentsource_stateKey`,`contentsource_shortcode`,`contentsource_body`,`contentsource_rawInfoJson`,`bridged_sticker_packUrl`,`bridged_sticker_network`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId`,`poll_fallbackText`,`poll_question`,`poll_kind`,`poll_maxSelections`,`poll_answers`,`poll_isFinal` FROM `Messages` WHERE `originalId` IN (")
    val _inputSize: Int = messagesByOriginalId.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One placeholder per key, bound in the map's iteration order from index 1. Every key is a
    // string, so bindText is used throughout.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in messagesByOriginalId.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing when originalId is not in the result. In
      // that case the map is left unchanged, and the finally still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "originalId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions mirror the SELECT list. A suffix such as _1 or _2 marks a repeated field
      // name from another embedded group: _columnIndexOfType (19) is the message type, _Type_1
      // (49) the expiry type, _Type_2 (64) the link preview type, _Type_3 (136) the membership
      // type, and so on.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfRoomId: Int = 1
      val _columnIndexOfOriginalId: Int = 2
      val _columnIndexOfTimelineId: Int = 3
      val _columnIndexOfMessageSource: Int = 4
      val _columnIndexOfSenderContactId: Int = 5
      val _columnIndexOfPerMessageSenderId: Int = 6
      val _columnIndexOfTimestamp: Int = 7
      val _columnIndexOfIsEdited: Int = 8
      val _columnIndexOfShouldHideEdit: Int = 9
      val _columnIndexOfLastEditionId: Int = 10
      val _columnIndexOfIsDetached: Int = 11
      val _columnIndexOfLastEditionTimestamp: Int = 12
      val _columnIndexOfLastEditionOrder: Int = 13
      val _columnIndexOfEditCount: Int = 14
      val _columnIndexOfIsDeleted: Int = 15
      val _columnIndexOfIsEncrypted: Int = 16
      val _columnIndexOfInReplyToId: Int = 17
      val _columnIndexOfIsReplyThreadFallback: Int = 18
      val _columnIndexOfType: Int = 19
      val _columnIndexOfOrder: Int = 20
      val _columnIndexOfIsSentByMe: Int = 21
      val _columnIndexOfThreadId: Int = 22
      val _columnIndexOfReplyCount: Int = 23
      val _columnIndexOfReplyThreadRootId: Int = 24
      val _columnIndexOfProtocol: Int = 25
      val _columnIndexOfShouldNotify: Int = 26
      val _columnIndexOfShouldPreview: Int = 27
      val _columnIndexOfCountsAsUnread: Int = 28
      val _columnIndexOfLastDeletionId: Int = 29
      val _columnIndexOfEditedType: Int = 30
      val _columnIndexOfMentions: Int = 31
      val _columnIndexOfHasLinkPreview: Int = 32
      // Positions 33–35 are the three relation columns. _RoomId_1 is the relation's room, separate
      // from the message's own roomId at 1 and from the content source room at 145.
      val _columnIndexOfRoomId_1: Int = 33
      val _columnIndexOfEventId: Int = 34
      val _columnIndexOfRelationType: Int = 35
      // Positions 36–44 hold the nine echo columns, in the same order the ReadReceipts adapter
      // binds its echo fields.
      val _columnIndexOfEchoId: Int = 36
      val _columnIndexOfState: Int = 37
      val _columnIndexOfCanAutoRetry: Int = 38
      val _columnIndexOfIsRetryScheduled: Int = 39
      val _columnIndexOfRetryCount: Int = 40
      val _columnIndexOfErrorCode: Int = 41
      val _columnIndexOfErrorMessage: Int = 42
      val _columnIndexOfGroupId: Int = 43
      val _columnIndexOfGroupIndex: Int = 44
      // Positions 45–48 are the send status group, and 49–51 the message's expiry group.
      val _columnIndexOfStatus: Int = 45
      val _columnIndexOfMessage: Int = 46
      val _columnIndexOfError: Int = 47
      val _columnIndexOfDeliveredToUsers: Int = 48
      val _columnIndexOfType_1: Int = 49
      val _columnIndexOfTimer: Int = 50
      val _columnIndexOfTimerStartedTs: Int = 51
      // Positions 52–54 are the text content, and 55–64 the link preview nested inside it.
      val _columnIndexOfContent: Int = 52
      val _columnIndexOfFormattedContent: Int = 53
      val _columnIndexOfFormat: Int = 54
      val _columnIndexOfMatchedUrl: Int = 55
      val _columnIndexOfUrl: Int = 56
      val _columnIndexOfTitle: Int = 57
      val _columnIndexOfDescription: Int = 58
      val _columnIndexOfWidth: Int = 59
      val _columnIndexOfHeight: Int = 60
      val _columnIndexOfLocalThumbnailPath: Int = 61
      val _columnIndexOfLocalFaviconPath: Int = 62
      val _columnIndexOfBrandColor: Int = 63
      val _columnIndexOfType_2: Int = 64
      // Positions 65–76 are the image fields and 77–82 its thumbnail. Video follows at 83–95 with
      // its thumbnail at 96–101.
      val _columnIndexOfFilename: Int = 65
      val _columnIndexOfPath: Int = 66
      val _columnIndexOfMimeType: Int = 67
      val _columnIndexOfWidth_1: Int = 68
      val _columnIndexOfHeight_1: Int = 69
      val _columnIndexOfDetectedThumbnailWidthHeightRatio: Int = 70
      val _columnIndexOfCaption: Int = 71
      val _columnIndexOfIsSticker: Int = 72
      val _columnIndexOfIsGif: Int = 73
      val _columnIndexOfSendCompressed: Int = 74
      val _columnIndexOfBlurHash: Int = 75
      val _columnIndexOfSize: Int = 76
      val _columnIndexOfPath_1: Int = 77
      val _columnIndexOfMimeType_1: Int = 78
      val _columnIndexOfSize_1: Int = 79
      val _columnIndexOfWidth_2: Int = 80
      val _columnIndexOfHeight_2: Int = 81
      val _columnIndexOfBlurHash_1: Int = 82
      val _columnIndexOfFilename_1: Int = 83
      val _columnIndexOfPath_2: Int = 84
      val _columnIndexOfMimeType_2: Int = 85
      val _columnIndexOfSize_2: Int = 86
      val _columnIndexOfWidth_3: Int = 87
      val _columnIndexOfHeight_3: Int = 88
      val _columnIndexOfDetectedThumbnailWidthHeightRatio_1: Int = 89
      val _columnIndexOfDuration: Int = 90
      val _columnIndexOfCaption_1: Int = 91
      val _columnIndexOfIsSticker_1: Int = 92
      val _columnIndexOfIsGif_1: Int = 93
      val _columnIndexOfSendCompressed_1: Int = 94
      val _columnIndexOfBlurHash_2: Int = 95
      val _columnIndexOfPath_3: Int = 96
      val _columnIndexOfMimeType_3: Int = 97
      val _columnIndexOfSize_3: Int = 98
      val _columnIndexOfWidth_4: Int = 99
      val _columnIndexOfHeight_4: Int = 100
      val _columnIndexOfBlurHash_3: Int = 101
      // Voice occupies 102–107, audio 108–114, file 115–119, and location 120–131, whose thumbnail
      // sits at 121–126 and static location at 127–131.
      val _columnIndexOfFilename_2: Int = 102
      val _columnIndexOfPath_4: Int = 103
      val _columnIndexOfDuration_1: Int = 104
      val _columnIndexOfMimeType_4: Int = 105
      val _columnIndexOfWaveform: Int = 106
      val _columnIndexOfCaption_2: Int = 107
      val _columnIndexOfFilename_3: Int = 108
      val _columnIndexOfPath_5: Int = 109
      val _columnIndexOfDuration_2: Int = 110
      val _columnIndexOfMimeType_5: Int = 111
      val _columnIndexOfSize_4: Int = 112
      val _columnIndexOfWaveform_1: Int = 113
      val _columnIndexOfCaption_3: Int = 114
      val _columnIndexOfFilename_4: Int = 115
      val _columnIndexOfPath_6: Int = 116
      val _columnIndexOfMimeType_6: Int = 117
      val _columnIndexOfCaption_4: Int = 118
      val _columnIndexOfSize_5: Int = 119
      val _columnIndexOfBody: Int = 120
      val _columnIndexOfPath_7: Int = 121
      val _columnIndexOfMimeType_7: Int = 122
      val _columnIndexOfSize_6: Int = 123
      val _columnIndexOfWidth_5: Int = 124
      val _columnIndexOfHeight_5: Int = 125
      val _columnIndexOfBlurHash_4: Int = 126
      val _columnIndexOfLatitude: Int = 127
      val _columnIndexOfLongitude: Int = 128
      val _columnIndexOfUncertainty: Int = 129
      val _columnIndexOfZoomLevel: Int = 130
      val _columnIndexOfDescription_1: Int = 131
      // Transcription is 132–134, state content 135, membership 136, expiry setting 137–138,
      // action 139–143, content source 144–151, bridged sticker 152–153, multipart id 154–157,
      // reaction 158–159 and poll 160–165.
      val _columnIndexOfText: Int = 132
      val _columnIndexOfModel: Int = 133
      val _columnIndexOfSourceEventId: Int = 134
      val _columnIndexOfContent_1: Int = 135
      val _columnIndexOfType_3: Int = 136
      val _columnIndexOfType_4: Int = 137
      val _columnIndexOfTimer_1: Int = 138
      val _columnIndexOfType_5: Int = 139
      val _columnIndexOfTimer_2: Int = 140
      val _columnIndexOfTimerType: Int = 141
      val _columnIndexOfImplicit: Int = 142
      val _columnIndexOfCallType: Int = 143
      val _columnIndexOfBridgeName: Int = 144
      val _columnIndexOfRoomId_2: Int = 145
      val _columnIndexOfSenderId: Int = 146
      val _columnIndexOfEventType: Int = 147
      val _columnIndexOfStateKey: Int = 148
      val _columnIndexOfShortcode: Int = 149
      val _columnIndexOfBody_1: Int = 150
      val _columnIndexOfRawInfoJson: Int = 151
      val _columnIndexOfPackUrl: Int = 152
      val _columnIndexOfNetwork: Int = 153
      val _columnIndexOfPartId: Int = 154
      val _columnIndexOfStartIdx: Int = 155
      val _columnIndexOfLength: Int = 156
      val _columnIndexOfUuid: Int = 157
      val _columnIndexOfDescription_2: Int = 158
      val _columnIndexOfTargetEventId: Int = 159
      val _columnIndexOfFallbackText: Int = 160
      val _columnIndexOfQuestion: Int = 161
      val _columnIndexOfKind: Int = 162
      val _columnIndexOfMaxSelections: Int = 163
      val _columnIndexOfAnswers: Int = 164
      val _columnIndexOfIsFinal: Int = 165
      // Each row becomes one MessageEntity. An exception thrown by a converter or a required-field
      // check inside the loop ends the fill part-way, leaving keys filled only for the rows
      // handled before it.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows whose originalId is not already a key are skipped, so the map gains no new keys and
        // keeps exactly the keys the caller passed in.
        if (!messagesByOriginalId.containsKey(_tmpKey)) {
          continue
        }
        val _tmpId: Long
        // Required columns are read directly, with no null check. Optional ones below follow the
        // pattern: isNull first, then the typed getter only for non-null values.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
        val _tmpOriginalId: String
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpTimelineId: String
        _tmpTimelineId = _stmt.getText(_columnIndexOfTimelineId)
        // A NULL source stays null. Otherwise the stored text goes through toMessageSource, which
        // throws on any name it does not list.
        val _tmpMessageSource: MessageSource?
        if (_stmt.isNull(_columnIndexOfMessageSource)) {
          _tmpMessageSource = null
        } else {
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMessageSource)
          _tmpMessageSource = toMessageSource(_tmp)
        }
        val _tmpSenderContactId: String
        _tmpSenderContactId = _stmt.getText(_columnIndexOfSenderContactId)
        val _tmpPerMessageSenderId: String?
        if (_stmt.isNull(_columnIndexOfPerMessageSenderId)) {
          _tmpPerMessageSenderId = null
        } else {
          _tmpPerMessageSenderId = _stmt.getText(_columnIndexOfPerMessageSenderId)
        }
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpIsEdited: Boolean
        // Required booleans are stored as integers and read as Long, narrowed to Int, then
        // compared with zero, so 0 → false and any other value → true.
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
        _tmpIsEdited = _tmp_1 != 0
        val _tmpShouldHideEdit: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfShouldHideEdit).toInt()
        _tmpShouldHideEdit = _tmp_2 != 0
        val _tmpLastEditionId: String?
        if (_stmt.isNull(_columnIndexOfLastEditionId)) {
          _tmpLastEditionId = null
        } else {
          _tmpLastEditionId = _stmt.getText(_columnIndexOfLastEditionId)
        }
        val _tmpIsDetached: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsDetached).toInt()
        _tmpIsDetached = _tmp_3 != 0
        val _tmpLastEditionTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfLastEditionTimestamp)) {
          _tmpLastEditionTimestamp = null
        } else {
          _tmpLastEditionTimestamp = _stmt.getLong(_columnIndexOfLastEditionTimestamp)
        }
        val _tmpLastEditionOrder: Long?
        if (_stmt.isNull(_columnIndexOfLastEditionOrder)) {
          _tmpLastEditionOrder = null
        } else {
          _tmpLastEditionOrder = _stmt.getLong(_columnIndexOfLastEditionOrder)
        }
        val _tmpEditCount: Int
        _tmpEditCount = _stmt.getLong(_columnIndexOfEditCount).toInt()
        val _tmpIsDeleted: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_4 != 0
        val _tmpIsEncrypted: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
        _tmpIsEncrypted = _tmp_5 != 0
        val _tmpInReplyToId: String?
        if (_stmt.isNull(_columnIndexOfInReplyToId)) {
          _tmpInReplyToId = null
        } else {
          _tmpInReplyToId = _stmt.getText(_columnIndexOfInReplyToId)
        }
        // Nullable booleans have three states: NULL → null, 0 → false, any other value → true. The
        // `?.let` keeps null from turning into false.
        val _tmpIsReplyThreadFallback: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfIsReplyThreadFallback)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfIsReplyThreadFallback).toInt()
        }
        _tmpIsReplyThreadFallback = _tmp_6?.let { it != 0 }
        val _tmpType: MessageContentType
        val _tmp_7: String
        _tmp_7 = _stmt.getText(_columnIndexOfType)
        // The content type is required and must be one of the names accepted by
        // toMessageContentType. Unknown text throws IllegalArgumentException, and the finally
        // still closes the statement.
        _tmpType = toMessageContentType(_tmp_7)
        val _tmpOrder: Long
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
        val _tmpIsSentByMe: Boolean
        val _tmp_8: Int
        _tmp_8 = _stmt.getLong(_columnIndexOfIsSentByMe).toInt()
        _tmpIsSentByMe = _tmp_8 != 0
        val _tmpThreadId: String?
        if (_stmt.isNull(_columnIndexOfThreadId)) {
          _tmpThreadId = null
        } else {
          _tmpThreadId = _stmt.getText(_columnIndexOfThreadId)
        }
        val _tmpReplyCount: Int?
        if (_stmt.isNull(_columnIndexOfReplyCount)) {
          _tmpReplyCount = null
        } else {
          _tmpReplyCount = _stmt.getLong(_columnIndexOfReplyCount).toInt()
        }
        val _tmpReplyThreadRootId: String?
        if (_stmt.isNull(_columnIndexOfReplyThreadRootId)) {
          _tmpReplyThreadRootId = null
        } else {
          _tmpReplyThreadRootId = _stmt.getText(_columnIndexOfReplyThreadRootId)
        }
        val _tmpProtocol: String?
        if (_stmt.isNull(_columnIndexOfProtocol)) {
          _tmpProtocol = null
        } else {
          _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
        }
        val _tmpShouldNotify: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfShouldNotify)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfShouldNotify).toInt()
        }
        _tmpShouldNotify = _tmp_9?.let { it != 0 }
        val _tmpShouldPreview: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfShouldPreview)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfShouldPreview).toInt()
        }
        _tmpShouldPreview = _tmp_10?.let { it != 0 }
        val _tmpCountsAsUnread: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfCountsAsUnread)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfCountsAsUnread).toInt()
        }
        _tmpCountsAsUnread = _tmp_11?.let { it != 0 }
        val _tmpLastDeletionId: String?
        if (_stmt.isNull(_columnIndexOfLastDeletionId)) {
          _tmpLastDeletionId = null
        } else {
          _tmpLastDeletionId = _stmt.getText(_columnIndexOfLastDeletionId)
        }
        val _tmpEditedType: MessageContentType?
        if (_stmt.isNull(_columnIndexOfEditedType)) {
          _tmpEditedType = null
        } else {
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_columnIndexOfEditedType)
          _tmpEditedType = toMessageContentType(_tmp_12)
        }
        val _tmpMentions: String?
        if (_stmt.isNull(_columnIndexOfMentions)) {
          _tmpMentions = null
        } else {
          _tmpMentions = _stmt.getText(_columnIndexOfMentions)
        }
        // The raw mentions text, possibly null, is handed to deserializeList, and whatever it
        // returns, null included, is stored as the mentions list.
        val _tmpMentionsList: List<String>? = deserializeList(_tmpMentions)
        val _tmpHasLinkPreview: Boolean
        val _tmp_13: Int
        _tmp_13 = _stmt.getLong(_columnIndexOfHasLinkPreview).toInt()
        _tmpHasLinkPreview = _tmp_13 != 0
        // An embedded group comes back null only when every one of its columns is NULL. If any of
        // them is set, the group is built, and its required fields are read without a null check.
        // Every group below follows this rule.
        val _tmpBeeperRelatesTo: BeeperEventRelationEntity?
        if (_stmt.isNull(_columnIndexOfRoomId_1) && _stmt.isNull(_columnIndexOfEventId) &&
            _stmt.isNull(_columnIndexOfRelationType)) {
          _tmpBeeperRelatesTo = null
        } else {
          val _tmpRoomId_1: String?
          if (_stmt.isNull(_columnIndexOfRoomId_1)) {
            _tmpRoomId_1 = null
          } else {
            _tmpRoomId_1 = _stmt.getText(_columnIndexOfRoomId_1)
          }
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpRelationType: String?
          if (_stmt.isNull(_columnIndexOfRelationType)) {
            _tmpRelationType = null
          } else {
            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          }
          _tmpBeeperRelatesTo = BeeperEventRelationEntity(_tmpRoomId_1,_tmpEventId,_tmpRelationType)
        }
        // Here all nine echo columns must be NULL for the echo to be null, while readReceiptRows
        // looks only at echo_echoId and echo_state.
        val _tmpEchoInfo: LocalEchoInfo?
        if (_stmt.isNull(_columnIndexOfEchoId) && _stmt.isNull(_columnIndexOfState) &&
            _stmt.isNull(_columnIndexOfCanAutoRetry) && _stmt.isNull(_columnIndexOfIsRetryScheduled) &&
            _stmt.isNull(_columnIndexOfRetryCount) && _stmt.isNull(_columnIndexOfErrorCode) &&
            _stmt.isNull(_columnIndexOfErrorMessage) && _stmt.isNull(_columnIndexOfGroupId) &&
            _stmt.isNull(_columnIndexOfGroupIndex)) {
          _tmpEchoInfo = null
        } else {
          val _tmpEchoId: String
          _tmpEchoId = _stmt.getText(_columnIndexOfEchoId)
          val _tmpState: LocalEchoState
          val _tmp_14: String
          _tmp_14 = _stmt.getText(_columnIndexOfState)
          _tmpState = toLocalEchoState(_tmp_14)
          val _tmpCanAutoRetry: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfCanAutoRetry).toInt()
          _tmpCanAutoRetry = _tmp_15 != 0
          val _tmpIsRetryScheduled: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfIsRetryScheduled).toInt()
          _tmpIsRetryScheduled = _tmp_16 != 0
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpErrorCode_1: Int?
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode_1 = null
          } else {
            _tmpErrorCode_1 = _stmt.getLong(_columnIndexOfErrorCode).toInt()
          }
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpGroupId: String?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
          }
          val _tmpGroupIndex: Int?
          if (_stmt.isNull(_columnIndexOfGroupIndex)) {
            _tmpGroupIndex = null
          } else {
            _tmpGroupIndex = _stmt.getLong(_columnIndexOfGroupIndex).toInt()
          }
          _tmpEchoInfo = LocalEchoInfo(_tmpEchoId,_tmpState,_tmpCanAutoRetry,_tmpIsRetryScheduled,_tmpRetryCount,_tmpErrorCode_1,_tmpErrorMessage,_tmpGroupId,_tmpGroupIndex)
        }
        // status is read as a required integer once any of the four columns is set. Note that the
        // constructor takes the message text before status, the reverse of the column order.
        val _tmpSendStatusInfo: SendStatusInfoEntity?
        if (_stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfMessage) &&
            _stmt.isNull(_columnIndexOfError) && _stmt.isNull(_columnIndexOfDeliveredToUsers)) {
          _tmpSendStatusInfo = null
        } else {
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpMessage_1: String?
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage_1 = null
          } else {
            _tmpMessage_1 = _stmt.getText(_columnIndexOfMessage)
          }
          val _tmpError_1: String?
          if (_stmt.isNull(_columnIndexOfError)) {
            _tmpError_1 = null
          } else {
            _tmpError_1 = _stmt.getText(_columnIndexOfError)
          }
          val _tmpDeliveredToUsers: String?
          if (_stmt.isNull(_columnIndexOfDeliveredToUsers)) {
            _tmpDeliveredToUsers = null
          } else {
            _tmpDeliveredToUsers = _stmt.getText(_columnIndexOfDeliveredToUsers)
          }
          _tmpSendStatusInfo = SendStatusInfoEntity(_tmpMessage_1,_tmpStatus,_tmpError_1,_tmpDeliveredToUsers)
        }
        // The expiry type and timer are required once the group exists; only timerStartedTs may be
        // NULL within it.
        val _tmpExpiry: MessageExpiryEntity?
        if (_stmt.isNull(_columnIndexOfType_1) && _stmt.isNull(_columnIndexOfTimer) &&
            _stmt.isNull(_columnIndexOfTimerStartedTs)) {
          _tmpExpiry = null
        } else {
          val _tmpType_1: MessageExpiryType
          val _tmp_17: String
          _tmp_17 = _stmt.getText(_columnIndexOfType_1)
          _tmpType_1 = toMessageExpiryType(_tmp_17)
          val _tmpTimer: Long
          _tmpTimer = _stmt.getLong(_columnIndexOfTimer)
          val _tmpTimerStartedTs: Long?
          if (_stmt.isNull(_columnIndexOfTimerStartedTs)) {
            _tmpTimerStartedTs = null
          } else {
            _tmpTimerStartedTs = _stmt.getLong(_columnIndexOfTimerStartedTs)
          }
          _tmpExpiry = MessageExpiryEntity(_tmpType_1,_tmpTimer,_tmpTimerStartedTs)
        }
        // This null check covers the three text columns and the ten link preview columns, so a row
        // holding only link preview data still produces a text content group.
        val _tmpTextContent: TextMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfContent) && _stmt.isNull(_columnIndexOfFormattedContent)
            && _stmt.isNull(_columnIndexOfFormat) && _stmt.isNull(_columnIndexOfMatchedUrl) &&
            _stmt.isNull(_columnIndexOfUrl) && _stmt.isNull(_columnIndexOfTitle) &&
            _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfWidth) &&
            _stmt.isNull(_columnIndexOfHeight) && _stmt.isNull(_columnIndexOfLocalThumbnailPath) &&
            _stmt.isNull(_columnIndexOfLocalFaviconPath) && _stmt.isNull(_columnIndexOfBrandColor)
            && _stmt.isNull(_columnIndexOfType_2)) {
          _tmpTextContent = null
        } else {
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpFormattedContent: String?
          if (_stmt.isNull(_columnIndexOfFormattedContent)) {
            _tmpFormattedContent = null
          } else {
            _tmpFormattedContent = _stmt.getText(_columnIndexOfFormattedContent)
          }
          val _tmpFormat: String?
          if (_stmt.isNull(_columnIndexOfFormat)) {
            _tmpFormat = null
          } else {
            _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          }
          // The link preview is null only when all ten of its columns are NULL, even if the text
          // columns above are set.
          val _tmpLinkPreview: LinkPreviewEntity?
          if (_stmt.isNull(_columnIndexOfMatchedUrl) && _stmt.isNull(_columnIndexOfUrl) &&
              _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfDescription) &&
              _stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfHeight) &&
              _stmt.isNull(_columnIndexOfLocalThumbnailPath) &&
              _stmt.isNull(_columnIndexOfLocalFaviconPath) && _stmt.isNull(_columnIndexOfBrandColor)
              && _stmt.isNull(_columnIndexOfType_2)) {
            _tmpLinkPreview = null
          } else {
            val _tmpMatchedUrl: String?
            if (_stmt.isNull(_columnIndexOfMatchedUrl)) {
              _tmpMatchedUrl = null
            } else {
              _tmpMatchedUrl = _stmt.getText(_columnIndexOfMatchedUrl)
            }
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            }
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpWidth: Int?
            if (_stmt.isNull(_columnIndexOfWidth)) {
              _tmpWidth = null
            } else {
              _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
            }
            val _tmpHeight: Int?
            if (_stmt.isNull(_columnIndexOfHeight)) {
              _tmpHeight = null
            } else {
              _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
            }
            val _tmpLocalThumbnailPath: String?
            if (_stmt.isNull(_columnIndexOfLocalThumbnailPath)) {
              _tmpLocalThumbnailPath = null
            } else {
              _tmpLocalThumbnailPath = _stmt.getText(_columnIndexOfLocalThumbnailPath)
            }
            val _tmpLocalFaviconPath: String?
            if (_stmt.isNull(_columnIndexOfLocalFaviconPath)) {
              _tmpLocalFaviconPath = null
            } else {
              _tmpLocalFaviconPath = _stmt.getText(_columnIndexOfLocalFaviconPath)
            }
            val _tmpBrandColor: Int?
            if (_stmt.isNull(_columnIndexOfBrandColor)) {
              _tmpBrandColor = null
            } else {
              _tmpBrandColor = _stmt.getLong(_columnIndexOfBrandColor).toInt()
            }
            val _tmpType_2: String?
            if (_stmt.isNull(_columnIndexOfType_2)) {
              _tmpType_2 = null
            } else {
              _tmpType_2 = _stmt.getText(_columnIndexOfType_2)
            }
            _tmpLinkPreview = LinkPreviewEntity(_tmpMatchedUrl,_tmpUrl,_tmpTitle,_tmpDescription,_tmpWidth,_tmpHeight,_tmpLocalThumbnailPath,_tmpLocalFaviconPath,_tmpBrandColor,_tmpType_2)
          }
          _tmpTextContent = TextMessageContentEntity(_tmpContent,_tmpFormattedContent,_tmpFormat,_tmpLinkPreview)
        }
        // The image null check includes its six thumbnail columns, so a thumbnail alone still
        // produces an image group and reads its required filename, path and mime type.
        val _tmpImageContent: ImageMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfFilename) && _stmt.isNull(_columnIndexOfPath) &&
            _stmt.isNull(_columnIndexOfMimeType) && _stmt.isNull(_columnIndexOfWidth_1) &&
            _stmt.isNull(_columnIndexOfHeight_1) &&
            _stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio) &&
            _stmt.isNull(_columnIndexOfCaption) && _stmt.isNull(_columnIndexOfIsSticker) &&
            _stmt.isNull(_columnIndexOfIsGif) && _stmt.isNull(_columnIndexOfSendCompressed) &&
            _stmt.isNull(_columnIndexOfBlurHash) && _stmt.isNull(_columnIndexOfSize) &&
            _stmt.isNull(_columnIndexOfPath_1) && _stmt.isNull(_columnIndexOfMimeType_1) &&
            _stmt.isNull(_columnIndexOfSize_1) && _stmt.isNull(_columnIndexOfWidth_2) &&
            _stmt.isNull(_columnIndexOfHeight_2) && _stmt.isNull(_columnIndexOfBlurHash_1)) {
          _tmpImageContent = null
        } else {
          val _tmpFilename: String
          _tmpFilename = _stmt.getText(_columnIndexOfFilename)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
          val _tmpWidth_1: Int?
          if (_stmt.isNull(_columnIndexOfWidth_1)) {
            _tmpWidth_1 = null
          } else {
            _tmpWidth_1 = _stmt.getLong(_columnIndexOfWidth_1).toInt()
          }
          val _tmpHeight_1: Int?
          if (_stmt.isNull(_columnIndexOfHeight_1)) {
            _tmpHeight_1 = null
          } else {
            _tmpHeight_1 = _stmt.getLong(_columnIndexOfHeight_1).toInt()
          }
          val _tmpDetectedThumbnailWidthHeightRatio: Float?
          if (_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio)) {
            _tmpDetectedThumbnailWidthHeightRatio = null
          } else {
            // The ratio is read as a REAL double and narrowed to Float, so it may lose precision
            // beyond Float range.
            _tmpDetectedThumbnailWidthHeightRatio = _stmt.getDouble(_columnIndexOfDetectedThumbnailWidthHeightRatio).toFloat()
          }
          val _tmpCaption: String?
          if (_stmt.isNull(_columnIndexOfCaption)) {
            _tmpCaption = null
          } else {
            _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          }
          val _tmpIsSticker: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfIsSticker).toInt()
          _tmpIsSticker = _tmp_18 != 0
          val _tmpIsGif: Boolean?
          val _tmp_19: Int?
          if (_stmt.isNull(_columnIndexOfIsGif)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfIsGif).toInt()
          }
          _tmpIsGif = _tmp_19?.let { it != 0 }
          val _tmpSendCompressed: Boolean?
          val _tmp_20: Int?
          if (_stmt.isNull(_columnIndexOfSendCompressed)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getLong(_columnIndexOfSendCompressed).toInt()
          }
          _tmpSendCompressed = _tmp_20?.let { it != 0 }
          val _tmpBlurHash: String?
          if (_stmt.isNull(_columnIndexOfBlurHash)) {
            _tmpBlurHash = null
          } else {
            _tmpBlurHash = _stmt.getText(_columnIndexOfBlurHash)
          }
          val _tmpSize: Long?
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize)
          }
          // A nested thumbnail follows the same all-NULL rule within its own six columns. Path and
          // mime type are required once any of them is set.
          val _tmpImageContentThumbnail: ThumbnailEntity?
          if (_stmt.isNull(_columnIndexOfPath_1) && _stmt.isNull(_columnIndexOfMimeType_1) &&
              _stmt.isNull(_columnIndexOfSize_1) && _stmt.isNull(_columnIndexOfWidth_2) &&
              _stmt.isNull(_columnIndexOfHeight_2) && _stmt.isNull(_columnIndexOfBlurHash_1)) {
            _tmpImageContentThumbnail = null
          } else {
            val _tmpPath_1: String
            _tmpPath_1 = _stmt.getText(_columnIndexOfPath_1)
            val _tmpMimeType_1: String
            _tmpMimeType_1 = _stmt.getText(_columnIndexOfMimeType_1)
            val _tmpSize_1: Long?
            if (_stmt.isNull(_columnIndexOfSize_1)) {
              _tmpSize_1 = null
            } else {
              _tmpSize_1 = _stmt.getLong(_columnIndexOfSize_1)
            }
            val _tmpWidth_2: Int?
            if (_stmt.isNull(_columnIndexOfWidth_2)) {
              _tmpWidth_2 = null
            } else {
              _tmpWidth_2 = _stmt.getLong(_columnIndexOfWidth_2).toInt()
            }
            val _tmpHeight_2: Int?
            if (_stmt.isNull(_columnIndexOfHeight_2)) {
              _tmpHeight_2 = null
            } else {
              _tmpHeight_2 = _stmt.getLong(_columnIndexOfHeight_2).toInt()
            }
            val _tmpBlurHash_1: String?
            if (_stmt.isNull(_columnIndexOfBlurHash_1)) {
              _tmpBlurHash_1 = null
            } else {
              _tmpBlurHash_1 = _stmt.getText(_columnIndexOfBlurHash_1)
            }
            _tmpImageContentThumbnail = ThumbnailEntity(_tmpPath_1,_tmpMimeType_1,_tmpSize_1,_tmpWidth_2,_tmpHeight_2,_tmpBlurHash_1)
          }
          _tmpImageContent = ImageMessageContentEntity(_tmpFilename,_tmpPath,_tmpMimeType,_tmpWidth_1,_tmpHeight_1,_tmpDetectedThumbnailWidthHeightRatio,_tmpImageContentThumbnail,_tmpCaption,_tmpIsSticker,_tmpIsGif,_tmpSendCompressed,_tmpBlurHash,_tmpSize)
        }
        val _tmpVideoContent: VideoMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfFilename_1) && _stmt.isNull(_columnIndexOfPath_2) &&
            _stmt.isNull(_columnIndexOfMimeType_2) && _stmt.isNull(_columnIndexOfSize_2) &&
            _stmt.isNull(_columnIndexOfWidth_3) && _stmt.isNull(_columnIndexOfHeight_3) &&
            _stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio_1) &&
            _stmt.isNull(_columnIndexOfDuration) && _stmt.isNull(_columnIndexOfCaption_1) &&
            _stmt.isNull(_columnIndexOfIsSticker_1) && _stmt.isNull(_columnIndexOfIsGif_1) &&
            _stmt.isNull(_columnIndexOfSendCompressed_1) && _stmt.isNull(_columnIndexOfBlurHash_2)
            && _stmt.isNull(_columnIndexOfPath_3) && _stmt.isNull(_columnIndexOfMimeType_3) &&
            _stmt.isNull(_columnIndexOfSize_3) && _stmt.isNull(_columnIndexOfWidth_4) &&
            _stmt.isNull(_columnIndexOfHeight_4) && _stmt.isNull(_columnIndexOfBlurHash_3)) {
          _tmpVideoContent = null
        } else {
          val _tmpFilename_1: String
          _tmpFilename_1 = _stmt.getText(_columnIndexOfFilename_1)
          val _tmpPath_2: String
          _tmpPath_2 = _stmt.getText(_columnIndexOfPath_2)
          val _tmpMimeType_2: String
          _tmpMimeType_2 = _stmt.getText(_columnIndexOfMimeType_2)
          val _tmpSize_2: Long?
          if (_stmt.isNull(_columnIndexOfSize_2)) {
            _tmpSize_2 = null
          } else {
            _tmpSize_2 = _stmt.getLong(_columnIndexOfSize_2)
          }
          // Video width and height stay Long, while image, thumbnail and location dimensions are
          // narrowed to Int.
          val _tmpWidth_3: Long?
          if (_stmt.isNull(_columnIndexOfWidth_3)) {
            _tmpWidth_3 = null
          } else {
            _tmpWidth_3 = _stmt.getLong(_columnIndexOfWidth_3)
          }
          val _tmpHeight_3: Long?
          if (_stmt.isNull(_columnIndexOfHeight_3)) {
            _tmpHeight_3 = null
          } else {
            _tmpHeight_3 = _stmt.getLong(_columnIndexOfHeight_3)
          }
          val _tmpDetectedThumbnailWidthHeightRatio_1: Float?
          if (_stmt.isNull(_columnIndexOfDetectedThumbnailWidthHeightRatio_1)) {
            _tmpDetectedThumbnailWidthHeightRatio_1 = null
          } else {
            _tmpDetectedThumbnailWidthHeightRatio_1 = _stmt.getDouble(_columnIndexOfDetectedThumbnailWidthHeightRatio_1).toFloat()
          }
          val _tmpDuration: Long?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          }
          val _tmpCaption_1: String?
          if (_stmt.isNull(_columnIndexOfCaption_1)) {
            _tmpCaption_1 = null
          } else {
            _tmpCaption_1 = _stmt.getText(_columnIndexOfCaption_1)
          }
          val _tmpIsSticker_1: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(_columnIndexOfIsSticker_1).toInt()
          _tmpIsSticker_1 = _tmp_21 != 0
          val _tmpIsGif_1: Boolean?
          val _tmp_22: Int?
          if (_stmt.isNull(_columnIndexOfIsGif_1)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getLong(_columnIndexOfIsGif_1).toInt()
          }
          _tmpIsGif_1 = _tmp_22?.let { it != 0 }
          val _tmpSendCompressed_1: Boolean?
          val _tmp_23: Int?
          if (_stmt.isNull(_columnIndexOfSendCompressed_1)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getLong(_columnIndexOfSendCompressed_1).toInt()
          }
          _tmpSendCompressed_1 = _tmp_23?.let { it != 0 }
          val _tmpBlurHash_2: String?
          if (_stmt.isNull(_columnIndexOfBlurHash_2)) {
            _tmpBlurHash_2 = null
          } else {
            _tmpBlurHash_2 = _stmt.getText(_columnIndexOfBlurHash_2)
          }
          val _tmpThumbnail: ThumbnailEntity?
          if (_stmt.isNull(_columnIndexOfPath_3) && _stmt.isNull(_columnIndexOfMimeType_3) &&
              _stmt.isNull(_columnIndexOfSize_3) && _stmt.isNull(_columnIndexOfWidth_4) &&
              _stmt.isNull(_columnIndexOfHeight_4) && _stmt.isNull(_columnIndexOfBlurHash_3)) {
            _tmpThumbnail = null
          } else {
            val _tmpPath_3: String
            _tmpPath_3 = _stmt.getText(_columnIndexOfPath_3)
            val _tmpMimeType_3: String
            _tmpMimeType_3 = _stmt.getText(_columnIndexOfMimeType_3)
            val _tmpSize_3: Long?
            if (_stmt.isNull(_columnIndexOfSize_3)) {
              _tmpSize_3 = null
            } else {
              _tmpSize_3 = _stmt.getLong(_columnIndexOfSize_3)
            }
            val _tmpWidth_4: Int?
            if (_stmt.isNull(_columnIndexOfWidth_4)) {
              _tmpWidth_4 = null
            } else {
              _tmpWidth_4 = _stmt.getLong(_columnIndexOfWidth_4).toInt()
            }
            val _tmpHeight_4: Int?
            if (_stmt.isNull(_columnIndexOfHeight_4)) {
              _tmpHeight_4 = null
            } else {
              _tmpHeight_4 = _stmt.getLong(_columnIndexOfHeight_4).toInt()
            }
            val _tmpBlurHash_3: String?
            if (_stmt.isNull(_columnIndexOfBlurHash_3)) {
              _tmpBlurHash_3 = null
            } else {
              _tmpBlurHash_3 = _stmt.getText(_columnIndexOfBlurHash_3)
            }
            _tmpThumbnail = ThumbnailEntity(_tmpPath_3,_tmpMimeType_3,_tmpSize_3,_tmpWidth_4,_tmpHeight_4,_tmpBlurHash_3)
          }
          _tmpVideoContent = VideoMessageContentEntity(_tmpFilename_1,_tmpPath_2,_tmpMimeType_2,_tmpSize_2,_tmpWidth_3,_tmpHeight_3,_tmpDetectedThumbnailWidthHeightRatio_1,_tmpDuration,_tmpThumbnail,_tmpCaption_1,_tmpIsSticker_1,_tmpIsGif_1,_tmpSendCompressed_1,_tmpBlurHash_2)
        }
        val _tmpVoiceContent: VoiceMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfFilename_2) && _stmt.isNull(_columnIndexOfPath_4) &&
            _stmt.isNull(_columnIndexOfDuration_1) && _stmt.isNull(_columnIndexOfMimeType_4) &&
            _stmt.isNull(_columnIndexOfWaveform) && _stmt.isNull(_columnIndexOfCaption_2)) {
          _tmpVoiceContent = null
        } else {
          val _tmpFilename_2: String
          _tmpFilename_2 = _stmt.getText(_columnIndexOfFilename_2)
          val _tmpPath_4: String
          _tmpPath_4 = _stmt.getText(_columnIndexOfPath_4)
          val _tmpDuration_1: Long?
          if (_stmt.isNull(_columnIndexOfDuration_1)) {
            _tmpDuration_1 = null
          } else {
            _tmpDuration_1 = _stmt.getLong(_columnIndexOfDuration_1)
          }
          val _tmpMimeType_4: String
          _tmpMimeType_4 = _stmt.getText(_columnIndexOfMimeType_4)
          val _tmpWaveform: List<Int>?
          val _tmp_24: String?
          if (_stmt.isNull(_columnIndexOfWaveform)) {
            _tmp_24 = null
          } else {
            _tmp_24 = _stmt.getText(_columnIndexOfWaveform)
          }
          // The raw waveform text, possibly null, goes to stringToWaveformList, and its result
          // becomes the voice waveform list.
          _tmpWaveform = stringToWaveformList(_tmp_24)
          val _tmpCaption_2: String?
          if (_stmt.isNull(_columnIndexOfCaption_2)) {
            _tmpCaption_2 = null
          } else {
            _tmpCaption_2 = _stmt.getText(_columnIndexOfCaption_2)
          }
          _tmpVoiceContent = VoiceMessageContentEntity(_tmpFilename_2,_tmpPath_4,_tmpDuration_1,_tmpMimeType_4,_tmpWaveform,_tmpCaption_2)
        }
        val _tmpAudioContent: AudioContent?
        if (_stmt.isNull(_columnIndexOfFilename_3) && _stmt.isNull(_columnIndexOfPath_5) &&
            _stmt.isNull(_columnIndexOfDuration_2) && _stmt.isNull(_columnIndexOfMimeType_5) &&
            _stmt.isNull(_columnIndexOfSize_4) && _stmt.isNull(_columnIndexOfWaveform_1) &&
            _stmt.isNull(_columnIndexOfCaption_3)) {
          _tmpAudioContent = null
        } else {
          val _tmpFilename_3: String
          _tmpFilename_3 = _stmt.getText(_columnIndexOfFilename_3)
          val _tmpPath_5: String
          _tmpPath_5 = _stmt.getText(_columnIndexOfPath_5)
          val _tmpDuration_2: Long?
          if (_stmt.isNull(_columnIndexOfDuration_2)) {
            _tmpDuration_2 = null
          } else {
            _tmpDuration_2 = _stmt.getLong(_columnIndexOfDuration_2)
          }
          val _tmpMimeType_5: String
          _tmpMimeType_5 = _stmt.getText(_columnIndexOfMimeType_5)
          val _tmpSize_4: Long?
          if (_stmt.isNull(_columnIndexOfSize_4)) {
            _tmpSize_4 = null
          } else {
            _tmpSize_4 = _stmt.getLong(_columnIndexOfSize_4)
          }
          val _tmpWaveform_1: List<Double>
          val _tmp_25: String?
          if (_stmt.isNull(_columnIndexOfWaveform_1)) {
            _tmp_25 = null
          } else {
            _tmp_25 = _stmt.getText(_columnIndexOfWaveform_1)
          }
          // Audio uses the same converter but stores its result in a non-null List<Double>, while
          // voice stores a nullable List<Int>.
          _tmpWaveform_1 = stringToWaveformList(_tmp_25)
          val _tmpCaption_3: String?
          if (_stmt.isNull(_columnIndexOfCaption_3)) {
            _tmpCaption_3 = null
          } else {
            _tmpCaption_3 = _stmt.getText(_columnIndexOfCaption_3)
          }
          _tmpAudioContent = AudioContent(_tmpFilename_3,_tmpPath_5,_tmpDuration_2,_tmpMimeType_5,_tmpSize_4,_tmpWaveform_1,_tmpCaption_3)
        }
        val _tmpFileContent: FileContent?
        if (_stmt.isNull(_columnIndexOfFilename_4) && _stmt.isNull(_columnIndexOfPath_6) &&
            _stmt.isNull(_columnIndexOfMimeType_6) && _stmt.isNull(_columnIndexOfCaption_4) &&
            _stmt.isNull(_columnIndexOfSize_5)) {
          _tmpFileContent = null
        } else {
          val _tmpFilename_4: String
          _tmpFilename_4 = _stmt.getText(_columnIndexOfFilename_4)
          val _tmpPath_6: String
          _tmpPath_6 = _stmt.getText(_columnIndexOfPath_6)
          val _tmpMimeType_6: String
          _tmpMimeType_6 = _stmt.getText(_columnIndexOfMimeType_6)
          val _tmpCaption_4: String?
          if (_stmt.isNull(_columnIndexOfCaption_4)) {
            _tmpCaption_4 = null
          } else {
            _tmpCaption_4 = _stmt.getText(_columnIndexOfCaption_4)
          }
          val _tmpSize_5: Long?
          if (_stmt.isNull(_columnIndexOfSize_5)) {
            _tmpSize_5 = null
          } else {
            _tmpSize_5 = _stmt.getLong(_columnIndexOfSize_5)
          }
          _tmpFileContent = FileContent(_tmpFilename_4,_tmpPath_6,_tmpMimeType_6,_tmpCaption_4,_tmpSize_5)
        }
        // The location group spans body, a six-column thumbnail and a five-column static location.
        // Body itself is optional once the group exists.
        val _tmpLocationContent: LocationMessageContent?
        if (_stmt.isNull(_columnIndexOfBody) && _stmt.isNull(_columnIndexOfPath_7) &&
            _stmt.isNull(_columnIndexOfMimeType_7) && _stmt.isNull(_columnIndexOfSize_6) &&
            _stmt.isNull(_columnIndexOfWidth_5) && _stmt.isNull(_columnIndexOfHeight_5) &&
            _stmt.isNull(_columnIndexOfBlurHash_4) && _stmt.isNull(_columnIndexOfLatitude) &&
            _stmt.isNull(_columnIndexOfLongitude) && _stmt.isNull(_columnIndexOfUncertainty) &&
            _stmt.isNull(_columnIndexOfZoomLevel) && _stmt.isNull(_columnIndexOfDescription_1)) {
          _tmpLocationContent = null
        } else {
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpThumbnail_1: ThumbnailEntity?
          if (_stmt.isNull(_columnIndexOfPath_7) && _stmt.isNull(_columnIndexOfMimeType_7) &&
              _stmt.isNull(_columnIndexOfSize_6) && _stmt.isNull(_columnIndexOfWidth_5) &&
              _stmt.isNull(_columnIndexOfHeight_5) && _stmt.isNull(_columnIndexOfBlurHash_4)) {
            _tmpThumbnail_1 = null
          } else {
            val _tmpPath_7: String
            _tmpPath_7 = _stmt.getText(_columnIndexOfPath_7)
            val _tmpMimeType_7: String
            _tmpMimeType_7 = _stmt.getText(_columnIndexOfMimeType_7)
            val _tmpSize_6: Long?
            if (_stmt.isNull(_columnIndexOfSize_6)) {
              _tmpSize_6 = null
            } else {
              _tmpSize_6 = _stmt.getLong(_columnIndexOfSize_6)
            }
            val _tmpWidth_5: Int?
            if (_stmt.isNull(_columnIndexOfWidth_5)) {
              _tmpWidth_5 = null
            } else {
              _tmpWidth_5 = _stmt.getLong(_columnIndexOfWidth_5).toInt()
            }
            val _tmpHeight_5: Int?
            if (_stmt.isNull(_columnIndexOfHeight_5)) {
              _tmpHeight_5 = null
            } else {
              _tmpHeight_5 = _stmt.getLong(_columnIndexOfHeight_5).toInt()
            }
            val _tmpBlurHash_4: String?
            if (_stmt.isNull(_columnIndexOfBlurHash_4)) {
              _tmpBlurHash_4 = null
            } else {
              _tmpBlurHash_4 = _stmt.getText(_columnIndexOfBlurHash_4)
            }
            _tmpThumbnail_1 = ThumbnailEntity(_tmpPath_7,_tmpMimeType_7,_tmpSize_6,_tmpWidth_5,_tmpHeight_5,_tmpBlurHash_4)
          }
          // Once any of the five static location columns is set, latitude and longitude are read
          // as required doubles, while uncertainty, zoom level and description may be NULL.
          val _tmpLocation: StaticLocationEntity?
          if (_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude) &&
              _stmt.isNull(_columnIndexOfUncertainty) && _stmt.isNull(_columnIndexOfZoomLevel) &&
              _stmt.isNull(_columnIndexOfDescription_1)) {
            _tmpLocation = null
          } else {
            val _tmpLatitude: Double
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
            val _tmpUncertainty: Double?
            if (_stmt.isNull(_columnIndexOfUncertainty)) {
              _tmpUncertainty = null
            } else {
              _tmpUncertainty = _stmt.getDouble(_columnIndexOfUncertainty)
            }
            val _tmpZoomLevel: Int?
            if (_stmt.isNull(_columnIndexOfZoomLevel)) {
              _tmpZoomLevel = null
            } else {
              _tmpZoomLevel = _stmt.getLong(_columnIndexOfZoomLevel).toInt()
            }
            val _tmpDescription_1: String?
            if (_stmt.isNull(_columnIndexOfDescription_1)) {
              _tmpDescription_1 = null
            } else {
              _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription_1)
            }
            _tmpLocation = StaticLocationEntity(_tmpLatitude,_tmpLongitude,_tmpUncertainty,_tmpZoomLevel,_tmpDescription_1)
          }
          _tmpLocationContent = LocationMessageContent(_tmpBody,_tmpThumbnail_1,_tmpLocation)
        }
        val _tmpTranscriptionContent: TranscriptionEntity?
        if (_stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfModel) &&
            _stmt.isNull(_columnIndexOfSourceEventId)) {
          _tmpTranscriptionContent = null
        } else {
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpModel: String
          _tmpModel = _stmt.getText(_columnIndexOfModel)
          val _tmpSourceEventId: String?
          if (_stmt.isNull(_columnIndexOfSourceEventId)) {
            _tmpSourceEventId = null
          } else {
            _tmpSourceEventId = _stmt.getText(_columnIndexOfSourceEventId)
          }
          _tmpTranscriptionContent = TranscriptionEntity(_tmpText,_tmpModel,_tmpSourceEventId)
        }
        // State change content and membership each rest on a single column: NULL means no group,
        // otherwise the one value is wrapped.
        val _tmpStateChangeContent: StateChangeMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfContent_1)) {
          _tmpStateChangeContent = null
        } else {
          val _tmpContent_1: String
          _tmpContent_1 = _stmt.getText(_columnIndexOfContent_1)
          _tmpStateChangeContent = StateChangeMessageContentEntity(_tmpContent_1)
        }
        val _tmpMembership: MembershipChange?
        if (_stmt.isNull(_columnIndexOfType_3)) {
          _tmpMembership = null
        } else {
          val _tmpType_3: MembershipChangeType
          val _tmp_26: String
          _tmp_26 = _stmt.getText(_columnIndexOfType_3)
          // The membership type must be one of the eight names accepted by toMembershipChangeType;
          // any other text throws.
          _tmpType_3 = toMembershipChangeType(_tmp_26)
          _tmpMembership = MembershipChange(_tmpType_3)
        }
        // Unlike the message expiry group, both the type and the timer of the expiry setting are
        // optional once the group exists.
        val _tmpMessageExpirySetting: MessageExpirySettingChangeEntity?
        if (_stmt.isNull(_columnIndexOfType_4) && _stmt.isNull(_columnIndexOfTimer_1)) {
          _tmpMessageExpirySetting = null
        } else {
          val _tmpType_4: MessageExpiryType?
          if (_stmt.isNull(_columnIndexOfType_4)) {
            _tmpType_4 = null
          } else {
            val _tmp_27: String
            _tmp_27 = _stmt.getText(_columnIndexOfType_4)
            _tmpType_4 = toMessageExpiryType(_tmp_27)
          }
          val _tmpTimer_1: Long?
          if (_stmt.isNull(_columnIndexOfTimer_1)) {
            _tmpTimer_1 = null
          } else {
            _tmpTimer_1 = _stmt.getLong(_columnIndexOfTimer_1)
          }
          _tmpMessageExpirySetting = MessageExpirySettingChangeEntity(_tmpType_4,_tmpTimer_1)
        }
        // The action type is required once any of the five action columns is set. The timer type
        // reuses the expiry converter.
        val _tmpActionContent: ActionMessageContentEntity?
        if (_stmt.isNull(_columnIndexOfType_5) && _stmt.isNull(_columnIndexOfTimer_2) &&
            _stmt.isNull(_columnIndexOfTimerType) && _stmt.isNull(_columnIndexOfImplicit) &&
            _stmt.isNull(_columnIndexOfCallType)) {
          _tmpActionContent = null
        } else {
          val _tmpType_5: String
          _tmpType_5 = _stmt.getText(_columnIndexOfType_5)
          val _tmpTimer_2: Long?
          if (_stmt.isNull(_columnIndexOfTimer_2)) {
            _tmpTimer_2 = null
          } else {
            _tmpTimer_2 = _stmt.getLong(_columnIndexOfTimer_2)
          }
          val _tmpTimerType: MessageExpiryType?
          if (_stmt.isNull(_columnIndexOfTimerType)) {
            _tmpTimerType = null
          } else {
            val _tmp_28: String
            _tmp_28 = _stmt.getText(_columnIndexOfTimerType)
            _tmpTimerType = toMessageExpiryType(_tmp_28)
          }
          val _tmpImplicit: Boolean?
          val _tmp_29: Int?
          if (_stmt.isNull(_columnIndexOfImplicit)) {
            _tmp_29 = null
          } else {
            _tmp_29 = _stmt.getLong(_columnIndexOfImplicit).toInt()
          }
          _tmpImplicit = _tmp_29?.let { it != 0 }
          val _tmpCallType: String?
          if (_stmt.isNull(_columnIndexOfCallType)) {
            _tmpCallType = null
          } else {
            _tmpCallType = _stmt.getText(_columnIndexOfCallType)
          }
          _tmpActionContent = ActionMessageContentEntity(_tmpType_5,_tmpTimer_2,_tmpTimerType,_tmpImplicit,_tmpCallType)
        }
        // Every content source field is nullable, so this group can exist with only one of its
        // eight columns set.
        val _tmpContentSource: MessageContentSourceEntity?
        if (_stmt.isNull(_columnIndexOfBridgeName) && _stmt.isNull(_columnIndexOfRoomId_2) &&
            _stmt.isNull(_columnIndexOfSenderId) && _stmt.isNull(_columnIndexOfEventType) &&
            _stmt.isNull(_columnIndexOfStateKey) && _stmt.isNull(_columnIndexOfShortcode) &&
            _stmt.isNull(_columnIndexOfBody_1) && _stmt.isNull(_columnIndexOfRawInfoJson)) {
          _tmpContentSource = null
        } else {
          val _tmpBridgeName: String?
          if (_stmt.isNull(_columnIndexOfBridgeName)) {
            _tmpBridgeName = null
          } else {
            _tmpBridgeName = _stmt.getText(_columnIndexOfBridgeName)
          }
          val _tmpRoomId_2: String?
          if (_stmt.isNull(_columnIndexOfRoomId_2)) {
            _tmpRoomId_2 = null
          } else {
            _tmpRoomId_2 = _stmt.getText(_columnIndexOfRoomId_2)
          }
          val _tmpSenderId: String?
          if (_stmt.isNull(_columnIndexOfSenderId)) {
            _tmpSenderId = null
          } else {
            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpStateKey: String?
          if (_stmt.isNull(_columnIndexOfStateKey)) {
            _tmpStateKey = null
          } else {
            _tmpStateKey = _stmt.getText(_columnIndexOfStateKey)
          }
          val _tmpShortcode: String?
          if (_stmt.isNull(_columnIndexOfShortcode)) {
            _tmpShortcode = null
          } else {
            _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
          }
          val _tmpBody_1: String?
          if (_stmt.isNull(_columnIndexOfBody_1)) {
            _tmpBody_1 = null
          } else {
            _tmpBody_1 = _stmt.getText(_columnIndexOfBody_1)
          }
          val _tmpRawInfoJson: String?
          if (_stmt.isNull(_columnIndexOfRawInfoJson)) {
            _tmpRawInfoJson = null
          } else {
            _tmpRawInfoJson = _stmt.getText(_columnIndexOfRawInfoJson)
          }
          _tmpContentSource = MessageContentSourceEntity(_tmpBridgeName,_tmpRoomId_2,_tmpSenderId,_tmpEventType,_tmpStateKey,_tmpShortcode,_tmpBody_1,_tmpRawInfoJson)
        }
        // The bridged sticker exists when either of its two columns is set, and either may be null
        // inside it.
        val _tmpBridgedSticker: BridgedStickerInfoEntity?
        if (_stmt.isNull(_columnIndexOfPackUrl) && _stmt.isNull(_columnIndexOfNetwork)) {
          _tmpBridgedSticker = null
        } else {
          val _tmpPackUrl: String?
          if (_stmt.isNull(_columnIndexOfPackUrl)) {
            _tmpPackUrl = null
          } else {
            _tmpPackUrl = _stmt.getText(_columnIndexOfPackUrl)
          }
          val _tmpNetwork: String?
          if (_stmt.isNull(_columnIndexOfNetwork)) {
            _tmpNetwork = null
          } else {
            _tmpNetwork = _stmt.getText(_columnIndexOfNetwork)
          }
          _tmpBridgedSticker = BridgedStickerInfoEntity(_tmpPackUrl,_tmpNetwork)
        }
        // Every part of the multipart id is optional, so a row with only the uuid set yields an id
        // with three null numbers.
        val _tmpMultiPartMessageId: MultiPartMessageId?
        if (_stmt.isNull(_columnIndexOfPartId) && _stmt.isNull(_columnIndexOfStartIdx) &&
            _stmt.isNull(_columnIndexOfLength) && _stmt.isNull(_columnIndexOfUuid)) {
          _tmpMultiPartMessageId = null
        } else {
          val _tmpPartId: Int?
          if (_stmt.isNull(_columnIndexOfPartId)) {
            _tmpPartId = null
          } else {
            _tmpPartId = _stmt.getLong(_columnIndexOfPartId).toInt()
          }
          val _tmpStartIdx: Int?
          if (_stmt.isNull(_columnIndexOfStartIdx)) {
            _tmpStartIdx = null
          } else {
            _tmpStartIdx = _stmt.getLong(_columnIndexOfStartIdx).toInt()
          }
          val _tmpLength: Int?
          if (_stmt.isNull(_columnIndexOfLength)) {
            _tmpLength = null
          } else {
            _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          _tmpMultiPartMessageId = MultiPartMessageId(_tmpPartId,_tmpStartIdx,_tmpLength,_tmpUuid)
        }
        // A reaction needs both its description and its target event id once either column is set.
        val _tmpReaction: ReactionContentEntity?
        if (_stmt.isNull(_columnIndexOfDescription_2) && _stmt.isNull(_columnIndexOfTargetEventId))
            {
          _tmpReaction = null
        } else {
          val _tmpDescription_2: String
          _tmpDescription_2 = _stmt.getText(_columnIndexOfDescription_2)
          val _tmpTargetEventId: String
          _tmpTargetEventId = _stmt.getText(_columnIndexOfTargetEventId)
          _tmpReaction = ReactionContentEntity(_tmpDescription_2,_tmpTargetEventId)
        }
        // Fallback text, question, kind, max selections and isFinal are all read as required once
        // any poll column is set.
        val _tmpPoll: PollContent?
        if (_stmt.isNull(_columnIndexOfFallbackText) && _stmt.isNull(_columnIndexOfQuestion) &&
            _stmt.isNull(_columnIndexOfKind) && _stmt.isNull(_columnIndexOfMaxSelections) &&
            _stmt.isNull(_columnIndexOfAnswers) && _stmt.isNull(_columnIndexOfIsFinal)) {
          _tmpPoll = null
        } else {
          val _tmpFallbackText: String
          _tmpFallbackText = _stmt.getText(_columnIndexOfFallbackText)
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpMaxSelections: Int
          _tmpMaxSelections = _stmt.getLong(_columnIndexOfMaxSelections).toInt()
          val _tmpAnswers: String?
          if (_stmt.isNull(_columnIndexOfAnswers)) {
            _tmpAnswers = null
          } else {
            _tmpAnswers = _stmt.getText(_columnIndexOfAnswers)
          }
          val _tmpAnswersList: List<String>
          // The answers text goes through deserializeList. If that returns null, an
          // IllegalStateException stops the fill, and the finally still closes the statement.
          val _tmp_31: List<String>? = deserializeList(_tmpAnswers)
          if (_tmp_31 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          } else {
            _tmpAnswersList = _tmp_31
          }
          val _tmpIsFinal: Boolean
          val _tmp_30: Int
          _tmp_30 = _stmt.getLong(_columnIndexOfIsFinal).toInt()
          _tmpIsFinal = _tmp_30 != 0
          _tmpPoll = PollContent(_tmpMaxSelections,_tmpFallbackText,_tmpQuestion,_tmpKind,_tmpAnswersList,_tmpIsFinal)
        }
        // The constructor's argument order differs from the SELECT order: the relation group comes
        // after isReplyThreadFallback, and the echo, send status and expiry groups come after
        // isSentByMe. Edits must follow MessageEntity's parameter list.
        val _item_1: MessageEntity =
            MessageEntity(_tmpId,_tmpRoomId,_tmpOriginalId,_tmpTimelineId,_tmpMessageSource,_tmpSenderContactId,_tmpPerMessageSenderId,_tmpTimestamp,_tmpIsEdited,_tmpShouldHideEdit,_tmpLastEditionId,_tmpIsDetached,_tmpLastEditionTimestamp,_tmpLastEditionOrder,_tmpEditCount,_tmpIsDeleted,_tmpIsEncrypted,_tmpInReplyToId,_tmpIsReplyThreadFallback,_tmpBeeperRelatesTo,_tmpType,_tmpOrder,_tmpIsSentByMe,_tmpEchoInfo,_tmpSendStatusInfo,_tmpExpiry,_tmpTextContent,_tmpImageContent,_tmpVideoContent,_tmpVoiceContent,_tmpAudioContent,_tmpFileContent,_tmpLocationContent,_tmpTranscriptionContent,_tmpStateChangeContent,_tmpMembership,_tmpMessageExpirySetting,_tmpActionContent,_tmpContentSource,_tmpBridgedSticker,_tmpThreadId,_tmpReplyCount,_tmpReplyThreadRootId,_tmpProtocol,_tmpMultiPartMessageId,_tmpReaction,_tmpShouldNotify,_tmpShouldPreview,_tmpCountsAsUnread,_tmpLastDeletionId,_tmpEditedType,_tmpMentionsList,_tmpHasLinkPreview,_tmpPoll)
        // put replaces the key's current value. A row sharing an originalId with an earlier row
        // overwrites it.
        messagesByOriginalId.put(_tmpKey, _item_1)
      }
    } finally {
      // Closes the statement after all rows are read, after the early return at a missing
      // originalId column, and after any exception thrown inside the try.
      _stmt.close()
    }
  }

  /**
   * Converters from stored text back to enum values. Each accepts only the exact constant names,
   * case included, and throws IllegalArgumentException naming the unknown value for anything else.
   */
  public companion object {
    /**
     * The inverse of the mapping in the insert adapter's bind. Both must list the same six names,
     * or a stored state cannot be read back.
     */
    @JvmStatic
    public fun toLocalEchoState(_value: String): LocalEchoState = when (_value) {
      "SCHEDULED_CANCELED_BY_REPLY" -> LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
      "SCHEDULED" -> LocalEchoState.SCHEDULED
      "FAILURE" -> LocalEchoState.FAILURE
      "SENT" -> LocalEchoState.SENT
      "PENDING" -> LocalEchoState.PENDING
      "SENT_PENDING_SERVER_ECHO" -> LocalEchoState.SENT_PENDING_SERVER_ECHO
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Used only for the membership column. Its eight names must match how that column was written,
     * which this class does not do.
     */
    @JvmStatic
    public fun toMembershipChangeType(_value: String): MembershipChangeType = when (_value) {
      "JOINED" -> MembershipChangeType.JOINED
      "KICKED" -> MembershipChangeType.KICKED
      "INVITED" -> MembershipChangeType.INVITED
      "INVITE_CANCELLED" -> MembershipChangeType.INVITE_CANCELLED
      "MY_USER_KICKED" -> MembershipChangeType.MY_USER_KICKED
      "INVITE_DECLINED" -> MembershipChangeType.INVITE_DECLINED
      "LEFT" -> MembershipChangeType.LEFT
      "MY_USER_LEFT" -> MembershipChangeType.MY_USER_LEFT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Accepts 21 names. It serves both the required message type and the nullable edited type, so
     * an unknown name in either column aborts the fill.
     */
    @JvmStatic
    public fun toMessageContentType(_value: String): MessageContentType = when (_value) {
      "HIDDEN_ACTION_MESSAGE" -> MessageContentType.HIDDEN_ACTION_MESSAGE
      "NOTICE" -> MessageContentType.NOTICE
      "LOCATION" -> MessageContentType.LOCATION
      "TRANSCRIPTION" -> MessageContentType.TRANSCRIPTION
      "STICKER" -> MessageContentType.STICKER
      "MESSAGE_EXPIRY_SETTING" -> MessageContentType.MESSAGE_EXPIRY_SETTING
      "MEMBERSHIP" -> MessageContentType.MEMBERSHIP
      "REACTION" -> MessageContentType.REACTION
      "FILE" -> MessageContentType.FILE
      "NAME" -> MessageContentType.NAME
      "POLL" -> MessageContentType.POLL
      "TEXT" -> MessageContentType.TEXT
      "AUDIO" -> MessageContentType.AUDIO
      "IMAGE" -> MessageContentType.IMAGE
      "NUDGE" -> MessageContentType.NUDGE
      "STATE" -> MessageContentType.STATE
      "VIDEO" -> MessageContentType.VIDEO
      "VOICE" -> MessageContentType.VOICE
      "TOMBSTONE" -> MessageContentType.TOMBSTONE
      "CALL_ACTION_MESSAGE" -> MessageContentType.CALL_ACTION_MESSAGE
      "HIDDEN" -> MessageContentType.HIDDEN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Only two names are accepted. The same converter serves the message expiry type, the expiry
     * setting type and the action timer type.
     */
    @JvmStatic
    public fun toMessageExpiryType(_value: String): MessageExpiryType = when (_value) {
      "AFTER_READ" -> MessageExpiryType.AFTER_READ
      "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Used only for the nullable messageSource column, which reaches this converter only when not
     * NULL. Any of seven names is accepted.
     */
    @JvmStatic
    public fun toMessageSource(_value: String): MessageSource = when (_value) {
      "DECRYPT" -> MessageSource.DECRYPT
      "BACKFILL" -> MessageSource.BACKFILL
      "FETCH_STATE" -> MessageSource.FETCH_STATE
      "CONTEXT_PAGING" -> MessageSource.CONTEXT_PAGING
      "SYNC" -> MessageSource.SYNC
      "LOCAL" -> MessageSource.LOCAL
      "CONTEXT" -> MessageSource.CONTEXT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}

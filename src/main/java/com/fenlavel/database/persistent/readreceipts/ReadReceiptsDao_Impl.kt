/*
 * Reads and writes read receipts through Room, and turns SQLite rows back into ReadReceipt and
 * MessageEntity objects by hand. Each query follows one path: acquire a pooled RoomSQLiteQuery,
 * bind string arguments by 1-based position, run a Callable through CoroutinesRoom, read columns
 * from the cursor and close the cursor in a finally block. One-shot suspend reads release the
 * pooled query as soon as their cursor is closed. Flow reads keep the query for later re-runs and
 * release it only when the Callable is finalized. Both deletes go through helper objects built
 * once in init and wrap their work in an explicit transaction; insertReceipt does the same. Two
 * reads and both deletes also open a Sentry child span when a parent span is active.
 */
package com.fenlavel.database.persistent.readreceipts

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteStatement
import com.fenlavel.database.persistent.messages.Converters
import com.fenlavel.database.persistent.messages.LinkPreview
import com.fenlavel.database.persistent.messages.LocalEcho
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MembershipChange
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.MessageAudio
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageFile
import com.fenlavel.database.persistent.messages.MessageImage
import com.fenlavel.database.persistent.messages.MessageLocation
import com.fenlavel.database.persistent.messages.MessageMpmid
import com.fenlavel.database.persistent.messages.MessageReaction
import com.fenlavel.database.persistent.messages.MessageSendStatus
import com.fenlavel.database.persistent.messages.MessageState
import com.fenlavel.database.persistent.messages.MessageText
import com.fenlavel.database.persistent.messages.MessageThumbnail
import com.fenlavel.database.persistent.messages.MessageVideo
import com.fenlavel.database.persistent.messages.MessageVoice
import com.fenlavel.database.persistent.messages.StaticLocation
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements ReadReceiptsDao against the single RoomDatabase passed in. Every field is assigned
 * once, before any method can run, and is never reassigned. All sharing between calls therefore
 * happens through that database and Room's query pool, not through fields of this class.
 */
class ReadReceiptsDao_Impl(
  __db: RoomDatabase,
) : ReadReceiptsDao {
  /**
   * Converter used only when building MessageEntity values, in findRelatedMessage and
   * fetchRelationshipMessages, to turn the mentions column into the list the entity expects. Both
   * code paths pass the column's text, or null when the column is null.
   */
  private val _converters: Converters = Converters()

  /**
   * Database handle used by every query, Flow and transaction in this class. It is the same object
   * given to the three statement helpers in init, so their statements run on the same connection
   * pool and invalidation tracker as the reads.
   */
  private val database: RoomDatabase

  /**
   * Helper whose insertAndReturnId is called only by insertReceipt, inside an explicit transaction
   * that this class opens and closes.
   */
  private val insertAdapter: ReadReceiptsInsertAdapter

  /**
   * Holds the statement run by deleteByChatId. Each call acquires a statement from it and must
   * hand that statement back through release; deleteByChatId does so in an outer finally block.
   */
  private val deleteStatement: ReadReceiptsSetSentStatement

  /**
   * Holds the statement run by deleteByOriginalId. As with deleteStatement, acquire and release
   * are paired per call, and the release happens even when the update throws.
   */
  private val clearStatement: ReadReceiptsSetFailedStatement

  /**
   * Builds all helpers from the same database during construction, so no DAO method has to check
   * them for null.
   */
  init {
    this.database = __db
    // The insert helper receives this DAO while the constructor is still running. At that moment
    // deleteStatement and clearStatement are not yet assigned, because they are set on the lines
    // below; this ordering matters if the helper ever touches them during its own construction.
    this.insertAdapter = ReadReceiptsInsertAdapter(__db, this)
    this.deleteStatement = ReadReceiptsSetSentStatement(__db)
    this.clearStatement = ReadReceiptsSetFailedStatement(__db)
  }

  /**
   * Looks up at most one receipt for a chat and user pair. It returns null when no row matches and
   * throws if a stored echo state is not one of the four known strings.
   */
  override suspend fun findByChatIdAndUserId(chatId: String, userId: String): ReadReceipt? {
    val _sql: String = "select * from ReadReceipts where chatId = ? and userId = ? limit 1"
    // The second argument to acquire is the argument count, 2. The pooled query therefore has
    // slots for chatId at index 1 and userId at index 2; SQLite placeholders are numbered from 1,
    // not 0.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, chatId)
    _argIndex = 2
    _statement.bindString(_argIndex, userId)
    // A fresh signal per call, given to CoroutinesRoom.execute so that cancelling the calling
    // coroutine can be passed on to it.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false flag means this read is not wrapped in a transaction. execute runs the Callable on
    // Room's query dispatcher and resumes the caller with the value it returns.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<ReadReceipt?> {
      override fun call(): ReadReceipt? {
        // The false argument asks Room not to copy the result into memory, so rows are read
        // straight from this cursor while it stays open inside the try block.
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
          // Columns are found by name, so the mapping does not depend on the column order that
          // select * produces. getColumnIndexOrThrow throws before any row is read if the table
          // lacks any of these fourteen columns.
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfRelatesToId: Int = getColumnIndexOrThrow(_cursor, "relatesToId")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
          // The nine echo_ columns hold the embedded LocalEcho. They are tested as one group when
          // the row is mapped below.
          val _cursorIndexOfEchoEchoId: Int = getColumnIndexOrThrow(_cursor, "echo_echoId")
          val _cursorIndexOfEchoState: Int = getColumnIndexOrThrow(_cursor, "echo_state")
          val _cursorIndexOfEchoCanAutoRetry: Int = getColumnIndexOrThrow(_cursor, "echo_canAutoRetry")
          val _cursorIndexOfEchoIsRetryScheduled: Int = getColumnIndexOrThrow(_cursor, "echo_isRetryScheduled")
          val _cursorIndexOfEchoRetryCount: Int = getColumnIndexOrThrow(_cursor, "echo_retryCount")
          val _cursorIndexOfEchoErrorCode: Int = getColumnIndexOrThrow(_cursor, "echo_errorCode")
          val _cursorIndexOfEchoErrorMessage: Int = getColumnIndexOrThrow(_cursor, "echo_errorMessage")
          val _cursorIndexOfEchoGroupId: Int = getColumnIndexOrThrow(_cursor, "echo_groupId")
          val _cursorIndexOfEchoGroupIndex: Int = getColumnIndexOrThrow(_cursor, "echo_groupIndex")
          // Declared without a value so that the compiler checks that both branches of the if
          // below assign it exactly once.
          val _result: ReadReceipt?
          if (_cursor.moveToFirst()) {
            // Only the first row is read, which matches limit 1 in the SQL. When moveToFirst finds
            // no row the else branch runs instead, so an empty result gives null rather than an
            // exception.
            _result = ReadReceipt(
              _cursor.getString(_cursorIndexOfChatId),
              _cursor.getString(_cursorIndexOfUserId),
              _cursor.getString(_cursorIndexOfRelatesToId),
              _cursor.getLong(_cursorIndexOfTimestamp),
              _cursor.getLong(_cursorIndexOfOrder),
              if (_cursor.isNull(_cursorIndexOfEchoEchoId) && _cursor.isNull(_cursorIndexOfEchoState) && _cursor.isNull(_cursorIndexOfEchoCanAutoRetry) && _cursor.isNull(_cursorIndexOfEchoIsRetryScheduled) && _cursor.isNull(_cursorIndexOfEchoRetryCount) && _cursor.isNull(_cursorIndexOfEchoErrorCode) && _cursor.isNull(_cursorIndexOfEchoErrorMessage) && _cursor.isNull(_cursorIndexOfEchoGroupId) && _cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else {
                // The echo becomes null only when all nine echo columns are null. If any one holds
                // a value, for example a retry count of 0 with everything else null, a LocalEcho
                // is built, and its nullable fields such as errorCode stay null one by one.
                // Boolean flags are stored as integers, so 1 or any other non-zero value reads as
                // true.
                LocalEcho(
                  _cursor.getString(_cursorIndexOfEchoEchoId),
                  convertLocalEchoState(_cursor.getString(_cursorIndexOfEchoState)),
                  _cursor.getInt(_cursorIndexOfEchoCanAutoRetry) != 0,
                  _cursor.getInt(_cursorIndexOfEchoIsRetryScheduled) != 0,
                  _cursor.getInt(_cursorIndexOfEchoRetryCount),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorCode)) null else _cursor.getInt(_cursorIndexOfEchoErrorCode),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorMessage)) null else _cursor.getString(_cursorIndexOfEchoErrorMessage),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupId)) null else _cursor.getString(_cursorIndexOfEchoGroupId),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else _cursor.getInt(_cursorIndexOfEchoGroupIndex),
                )
              },
            )
          } else {
            // Empty cursor, for example a chatId with no receipts: the method returns null, and
            // callers must treat null as not found.
            _result = null
          }
          // The value is returned from inside try, so the finally block below still closes the
          // cursor and releases the query before the caller sees the result.
          return _result
        } finally {
          // The cursor is closed before the query is released. Release returns the RoomSQLiteQuery
          // to Room's shared pool, where another call may acquire it and bind new arguments.
          _cursor.close()
          // A one-shot query never runs again, so it can go back to the pool here. The Flow
          // methods below cannot do this after each run because their query is re-run.
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits every receipt whose local echo is pending. It emits again each time Room reports that
   * the ReadReceipts table has changed.
   */
  override fun observePendingEchoes(): Flow<List<ReadReceipt>> {
    // The IS NOT NULL test means at least one echo column holds a value, so every returned
    // ReadReceipt has a non-null LocalEcho. The literal 'PENDING' is the exact, case-sensitive
    // string that convertLocalEchoState maps to LocalEchoState.PENDING.
    val _sql: String = "SELECT * FROM ReadReceipts WHERE echo_echoId IS NOT NULL AND echo_state = 'PENDING'"
    // No placeholders, so acquire reserves zero slots and nothing is bound.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createFlow re-runs this Callable whenever one of the listed tables, here only ReadReceipts,
    // is written through this database. The false flag again means that no transaction is opened
    // around each run.
    return CoroutinesRoom.createFlow(database, false, arrayOf("ReadReceipts"), object : Callable<List<ReadReceipt>> {
      override fun call(): List<ReadReceipt> {
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfRelatesToId: Int = getColumnIndexOrThrow(_cursor, "relatesToId")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
          val _cursorIndexOfEchoEchoId: Int = getColumnIndexOrThrow(_cursor, "echo_echoId")
          val _cursorIndexOfEchoState: Int = getColumnIndexOrThrow(_cursor, "echo_state")
          val _cursorIndexOfEchoCanAutoRetry: Int = getColumnIndexOrThrow(_cursor, "echo_canAutoRetry")
          val _cursorIndexOfEchoIsRetryScheduled: Int = getColumnIndexOrThrow(_cursor, "echo_isRetryScheduled")
          val _cursorIndexOfEchoRetryCount: Int = getColumnIndexOrThrow(_cursor, "echo_retryCount")
          val _cursorIndexOfEchoErrorCode: Int = getColumnIndexOrThrow(_cursor, "echo_errorCode")
          val _cursorIndexOfEchoErrorMessage: Int = getColumnIndexOrThrow(_cursor, "echo_errorMessage")
          val _cursorIndexOfEchoGroupId: Int = getColumnIndexOrThrow(_cursor, "echo_groupId")
          val _cursorIndexOfEchoGroupIndex: Int = getColumnIndexOrThrow(_cursor, "echo_groupIndex")
          // Sized to the cursor's row count so the list does not grow while rows are added. An
          // empty cursor yields an empty list, never null.
          val _result: MutableList<ReadReceipt> = ArrayList(_cursor.count)
          // A fresh cursor sits before the first row, so this loop visits each row exactly once
          // and stops at the first false.
          while (_cursor.moveToNext()) {
            // Each row is mapped exactly as in findByChatIdAndUserId: five plain receipt columns,
            // then the echo group.
            _result.add(ReadReceipt(
              _cursor.getString(_cursorIndexOfChatId),
              _cursor.getString(_cursorIndexOfUserId),
              _cursor.getString(_cursorIndexOfRelatesToId),
              _cursor.getLong(_cursorIndexOfTimestamp),
              _cursor.getLong(_cursorIndexOfOrder),
              if (_cursor.isNull(_cursorIndexOfEchoEchoId) && _cursor.isNull(_cursorIndexOfEchoState) && _cursor.isNull(_cursorIndexOfEchoCanAutoRetry) && _cursor.isNull(_cursorIndexOfEchoIsRetryScheduled) && _cursor.isNull(_cursorIndexOfEchoRetryCount) && _cursor.isNull(_cursorIndexOfEchoErrorCode) && _cursor.isNull(_cursorIndexOfEchoErrorMessage) && _cursor.isNull(_cursorIndexOfEchoGroupId) && _cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else {
                // Because of the IS NOT NULL filter, this branch is the one taken for every row
                // this query returns.
                LocalEcho(
                  _cursor.getString(_cursorIndexOfEchoEchoId),
                  convertLocalEchoState(_cursor.getString(_cursorIndexOfEchoState)),
                  _cursor.getInt(_cursorIndexOfEchoCanAutoRetry) != 0,
                  _cursor.getInt(_cursorIndexOfEchoIsRetryScheduled) != 0,
                  _cursor.getInt(_cursorIndexOfEchoRetryCount),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorCode)) null else _cursor.getInt(_cursorIndexOfEchoErrorCode),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorMessage)) null else _cursor.getString(_cursorIndexOfEchoErrorMessage),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupId)) null else _cursor.getString(_cursorIndexOfEchoGroupId),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else _cursor.getInt(_cursorIndexOfEchoGroupIndex),
                )
              },
            ))
          }
          // Returned from inside try so that the cursor is closed before the list reaches the
          // collector.
          return _result
        } finally {
          // Only the cursor is closed here. The query stays acquired because the Flow runs this
          // same Callable, with the same bound statement, on the next invalidation.
          _cursor.close()
        }
      }

      // Releases the pooled query when the Callable object is garbage-collected. That cannot
      // happen while the Flow still references the Callable, so the release depends on the
      // collector going away, not on any single run finishing.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Builds its SQL on every call because the length of both IN lists is known only from the
   * arguments. The resulting Flow lists receipts from the given chats, leaving out the given
   * users, newest first.
   */
  override fun observeReceiptsForChats(chatIds: List<String>, excludedUserIds: List<String>): Flow<List<ReadReceipt>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    // Selecting ReadReceipts.* limits the columns to the receipt table, so the same name-based
    // mapping used by the other receipt queries applies unchanged.
    _stringBuilder.append("\n        SELECT ReadReceipts.*")
    _stringBuilder.append("\n        FROM ReadReceipts")
    _stringBuilder.append("\n        WHERE chatId IN (")
    val _inputSize: Int = chatIds.size
    // appendPlaceholders writes one question mark per item, separated by commas. For two chatIds
    // the text becomes chatId IN (?,?); an empty list writes nothing between the parentheses.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // Removes receipts from every listed user. The test applies to the rows that the chatId filter
    // already kept.
    _stringBuilder.append("\n        AND NOT userId IN (")
    val _inputSize_1: Int = excludedUserIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    // Sorts by timestamp, newest first, and keeps 32 rows. The limit is shared by all requested
    // chats together, not applied to each chat.
    _stringBuilder.append("\n        ORDER BY timestamp")
    _stringBuilder.append("\n        DESC limit 32")
    _stringBuilder.append("\n    ")
    val _sql: String = _stringBuilder.toString()
    // The slot count is the sum of both list sizes. Example: chatIds [a, b] and excludedUserIds
    // [u] give 2 + 1 = 3 slots.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize_1 + _inputSize)
    var _argIndex: Int = 1
    // chatIds fill slots 1 through chatIds.size in list order, matching the first IN list. In the
    // example, a goes to slot 1 and b to slot 2.
    for (_item: String in chatIds) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // Excluded users start right after the last chat slot, so with two chats u is bound at 1 + 2 =
    // 3. If the two clauses swapped places in the SQL, this offset and the first loop would have
    // to swap as well.
    var _argIndex_1: Int = 1 + _inputSize
    for (_item_1: String in excludedUserIds) {
      _statement.bindString(_argIndex_1, _item_1)
      _argIndex_1++
    }
    // The Flow is registered on both Messages and ReadReceipts, so a write to either table
    // triggers a new query and a new emission, even though the SQL reads only ReadReceipts.
    return CoroutinesRoom.createFlow(database, false, arrayOf("Messages", "ReadReceipts"), object : Callable<List<ReadReceipt>> {
      override fun call(): List<ReadReceipt> {
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfRelatesToId: Int = getColumnIndexOrThrow(_cursor, "relatesToId")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
          val _cursorIndexOfEchoEchoId: Int = getColumnIndexOrThrow(_cursor, "echo_echoId")
          val _cursorIndexOfEchoState: Int = getColumnIndexOrThrow(_cursor, "echo_state")
          val _cursorIndexOfEchoCanAutoRetry: Int = getColumnIndexOrThrow(_cursor, "echo_canAutoRetry")
          val _cursorIndexOfEchoIsRetryScheduled: Int = getColumnIndexOrThrow(_cursor, "echo_isRetryScheduled")
          val _cursorIndexOfEchoRetryCount: Int = getColumnIndexOrThrow(_cursor, "echo_retryCount")
          val _cursorIndexOfEchoErrorCode: Int = getColumnIndexOrThrow(_cursor, "echo_errorCode")
          val _cursorIndexOfEchoErrorMessage: Int = getColumnIndexOrThrow(_cursor, "echo_errorMessage")
          val _cursorIndexOfEchoGroupId: Int = getColumnIndexOrThrow(_cursor, "echo_groupId")
          val _cursorIndexOfEchoGroupIndex: Int = getColumnIndexOrThrow(_cursor, "echo_groupIndex")
          // Pre-sized from the cursor's count. A query that matches nothing emits an empty list.
          val _result: MutableList<ReadReceipt> = ArrayList(_cursor.count)
          // Rows arrive in the SQL's timestamp-descending order, and the list keeps that order.
          while (_cursor.moveToNext()) {
            _result.add(ReadReceipt(
              _cursor.getString(_cursorIndexOfChatId),
              _cursor.getString(_cursorIndexOfUserId),
              _cursor.getString(_cursorIndexOfRelatesToId),
              _cursor.getLong(_cursorIndexOfTimestamp),
              _cursor.getLong(_cursorIndexOfOrder),
              if (_cursor.isNull(_cursorIndexOfEchoEchoId) && _cursor.isNull(_cursorIndexOfEchoState) && _cursor.isNull(_cursorIndexOfEchoCanAutoRetry) && _cursor.isNull(_cursorIndexOfEchoIsRetryScheduled) && _cursor.isNull(_cursorIndexOfEchoRetryCount) && _cursor.isNull(_cursorIndexOfEchoErrorCode) && _cursor.isNull(_cursorIndexOfEchoErrorMessage) && _cursor.isNull(_cursorIndexOfEchoGroupId) && _cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else {
                LocalEcho(
                  _cursor.getString(_cursorIndexOfEchoEchoId),
                  convertLocalEchoState(_cursor.getString(_cursorIndexOfEchoState)),
                  _cursor.getInt(_cursorIndexOfEchoCanAutoRetry) != 0,
                  _cursor.getInt(_cursorIndexOfEchoIsRetryScheduled) != 0,
                  _cursor.getInt(_cursorIndexOfEchoRetryCount),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorCode)) null else _cursor.getInt(_cursorIndexOfEchoErrorCode),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorMessage)) null else _cursor.getString(_cursorIndexOfEchoErrorMessage),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupId)) null else _cursor.getString(_cursorIndexOfEchoGroupId),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else _cursor.getInt(_cursorIndexOfEchoGroupIndex),
                )
              },
            ))
          }
          // The list goes to the Flow's collector only after the finally block below has closed
          // the cursor.
          return _result
        } finally {
          // As in observePendingEchoes, the statement outlives this run and is released only by
          // finalize.
          _cursor.close()
        }
      }

      // Releases the pooled query once the Callable is garbage-collected, which cannot happen
      // before the Flow stops referencing it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns the message in the given chat that a receipt from the room's sender points to, or null
   * when any link in that chain is missing.
   */
  override suspend fun findRelatedMessage(chatId: String): MessageEntity? {
    // Runs three nested lookups with one id. For chatId r1: the innermost query takes senderId
    // from the Rooms row whose roomId is r1. The middle query takes relatesToId from one
    // ReadReceipts row with chatId r1 and that userId. The outer query takes the Messages row in
    // room r1 whose originalId equals that value. If a subquery finds no row it yields NULL, and
    // originalId = NULL is never true, so the result is null.
    val _sql: String =
        "select * from Messages where roomId = ? and originalId = (select relatesToId from ReadReceipts where chatId = ? and userId = (SELECT senderId from Rooms where roomId = ?) limit 1) limit 1"
    // The same chatId fills all three slots: it is used as Messages.roomId, as ReadReceipts.chatId
    // and as Rooms.roomId, so all three tables are matched on this one identifier.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, chatId)
    _argIndex = 2
    _statement.bindString(_argIndex, chatId)
    _argIndex = 3
    _statement.bindString(_argIndex, chatId)
    // Passed to execute so that coroutine cancellation can reach the running call.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<MessageEntity?> {
      override fun call(): MessageEntity? {
        // Sentry.getSpan returns the active span, or null when there is none. The safe call then
        // skips tracing, and every later use of _span is likewise a safe call.
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "com.fenlavel.database.persistent.readreceipts.ReadReceiptsDao")
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
          // Columns of Messages are looked up by name, 128 of them. A missing name makes
          // getColumnIndexOrThrow throw before any row is read, and the finally block still closes
          // the cursor, finishes the span and releases the query.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_cursor, "roomId")
          val _cursorIndexOfOriginalId: Int = getColumnIndexOrThrow(_cursor, "originalId")
          val _cursorIndexOfSenderContactId: Int = getColumnIndexOrThrow(_cursor, "senderContactId")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfIsEdited: Int = getColumnIndexOrThrow(_cursor, "isEdited")
          val _cursorIndexOfShouldHideEdit: Int = getColumnIndexOrThrow(_cursor, "shouldHideEdit")
          val _cursorIndexOfLastEditionId: Int = getColumnIndexOrThrow(_cursor, "lastEditionId")
          val _cursorIndexOfIsDetached: Int = getColumnIndexOrThrow(_cursor, "isDetached")
          val _cursorIndexOfLastEditionTimestamp: Int = getColumnIndexOrThrow(_cursor, "lastEditionTimestamp")
          val _cursorIndexOfLastEditionOrder: Int = getColumnIndexOrThrow(_cursor, "lastEditionOrder")
          val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
          val _cursorIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_cursor, "isEncrypted")
          val _cursorIndexOfInReplyToId: Int = getColumnIndexOrThrow(_cursor, "inReplyToId")
          val _cursorIndexOfIsReplyThreadFallback: Int = getColumnIndexOrThrow(_cursor, "isReplyThreadFallback")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
          val _cursorIndexOfIsSentByMe: Int = getColumnIndexOrThrow(_cursor, "isSentByMe")
          val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "threadId")
          val _cursorIndexOfReplyCount: Int = getColumnIndexOrThrow(_cursor, "replyCount")
          val _cursorIndexOfReplyThreadRootId: Int = getColumnIndexOrThrow(_cursor, "replyThreadRootId")
          val _cursorIndexOfProtocol: Int = getColumnIndexOrThrow(_cursor, "protocol")
          val _cursorIndexOfShouldNotify: Int = getColumnIndexOrThrow(_cursor, "shouldNotify")
          val _cursorIndexOfShouldPreview: Int = getColumnIndexOrThrow(_cursor, "shouldPreview")
          val _cursorIndexOfCountsAsUnread: Int = getColumnIndexOrThrow(_cursor, "countsAsUnread")
          val _cursorIndexOfLastDeletionId: Int = getColumnIndexOrThrow(_cursor, "lastDeletionId")
          val _cursorIndexOfEditedType: Int = getColumnIndexOrThrow(_cursor, "editedType")
          val _cursorIndexOfMentions: Int = getColumnIndexOrThrow(_cursor, "mentions")
          // The nine echo_ columns form the embedded LocalEcho, mapped with the same all-null rule
          // as in the receipt queries.
          val _cursorIndexOfEchoEchoId: Int = getColumnIndexOrThrow(_cursor, "echo_echoId")
          val _cursorIndexOfEchoState: Int = getColumnIndexOrThrow(_cursor, "echo_state")
          val _cursorIndexOfEchoCanAutoRetry: Int = getColumnIndexOrThrow(_cursor, "echo_canAutoRetry")
          val _cursorIndexOfEchoIsRetryScheduled: Int = getColumnIndexOrThrow(_cursor, "echo_isRetryScheduled")
          val _cursorIndexOfEchoRetryCount: Int = getColumnIndexOrThrow(_cursor, "echo_retryCount")
          val _cursorIndexOfEchoErrorCode: Int = getColumnIndexOrThrow(_cursor, "echo_errorCode")
          val _cursorIndexOfEchoErrorMessage: Int = getColumnIndexOrThrow(_cursor, "echo_errorMessage")
          val _cursorIndexOfEchoGroupId: Int = getColumnIndexOrThrow(_cursor, "echo_groupId")
          val _cursorIndexOfEchoGroupIndex: Int = getColumnIndexOrThrow(_cursor, "echo_groupIndex")
          // The four mss_ columns form the embedded MessageSendStatus.
          val _cursorIndexOfMssStatus: Int = getColumnIndexOrThrow(_cursor, "mss_status")
          val _cursorIndexOfMssMessage: Int = getColumnIndexOrThrow(_cursor, "mss_message")
          val _cursorIndexOfMssError: Int = getColumnIndexOrThrow(_cursor, "mss_error")
          val _cursorIndexOfMssDeliveredToUsers: Int = getColumnIndexOrThrow(_cursor, "mss_deliveredToUsers")
          // The text_ columns include ten text_link_ columns, which form a LinkPreview nested
          // inside the text.
          val _cursorIndexOfTextContent: Int = getColumnIndexOrThrow(_cursor, "text_content")
          val _cursorIndexOfTextFormattedContent: Int = getColumnIndexOrThrow(_cursor, "text_formattedContent")
          val _cursorIndexOfTextFormat: Int = getColumnIndexOrThrow(_cursor, "text_format")
          val _cursorIndexOfTextLinkMatchedUrl: Int = getColumnIndexOrThrow(_cursor, "text_link_matchedUrl")
          val _cursorIndexOfTextLinkUrl: Int = getColumnIndexOrThrow(_cursor, "text_link_url")
          val _cursorIndexOfTextLinkTitle: Int = getColumnIndexOrThrow(_cursor, "text_link_title")
          val _cursorIndexOfTextLinkDescription: Int = getColumnIndexOrThrow(_cursor, "text_link_description")
          val _cursorIndexOfTextLinkWidth: Int = getColumnIndexOrThrow(_cursor, "text_link_width")
          val _cursorIndexOfTextLinkHeight: Int = getColumnIndexOrThrow(_cursor, "text_link_height")
          val _cursorIndexOfTextLinkLocalThumbnailPath: Int = getColumnIndexOrThrow(_cursor, "text_link_localThumbnailPath")
          val _cursorIndexOfTextLinkLocalFaviconPath: Int = getColumnIndexOrThrow(_cursor, "text_link_localFaviconPath")
          val _cursorIndexOfTextLinkBrandColor: Int = getColumnIndexOrThrow(_cursor, "text_link_brandColor")
          val _cursorIndexOfTextLinkType: Int = getColumnIndexOrThrow(_cursor, "text_link_type")
          // The image columns end with six image_thumb_ columns that form a nested
          // MessageThumbnail.
          val _cursorIndexOfImageFilename: Int = getColumnIndexOrThrow(_cursor, "image_filename")
          val _cursorIndexOfImagePath: Int = getColumnIndexOrThrow(_cursor, "image_path")
          val _cursorIndexOfImageMimeType: Int = getColumnIndexOrThrow(_cursor, "image_mimeType")
          val _cursorIndexOfImageWidth: Int = getColumnIndexOrThrow(_cursor, "image_width")
          val _cursorIndexOfImageHeight: Int = getColumnIndexOrThrow(_cursor, "image_height")
          val _cursorIndexOfImageDetectedThumbnailWidthHeightRatio: Int = getColumnIndexOrThrow(_cursor, "image_detectedThumbnailWidthHeightRatio")
          val _cursorIndexOfImageCaption: Int = getColumnIndexOrThrow(_cursor, "image_caption")
          val _cursorIndexOfImageIsSticker: Int = getColumnIndexOrThrow(_cursor, "image_isSticker")
          val _cursorIndexOfImageIsGif: Int = getColumnIndexOrThrow(_cursor, "image_isGif")
          val _cursorIndexOfImageSendCompressed: Int = getColumnIndexOrThrow(_cursor, "image_sendCompressed")
          val _cursorIndexOfImageBlurHash: Int = getColumnIndexOrThrow(_cursor, "image_blurHash")
          val _cursorIndexOfImageSize: Int = getColumnIndexOrThrow(_cursor, "image_size")
          val _cursorIndexOfImageThumbPath: Int = getColumnIndexOrThrow(_cursor, "image_thumb_path")
          val _cursorIndexOfImageThumbMimeType: Int = getColumnIndexOrThrow(_cursor, "image_thumb_mimeType")
          val _cursorIndexOfImageThumbSize: Int = getColumnIndexOrThrow(_cursor, "image_thumb_size")
          val _cursorIndexOfImageThumbWidth: Int = getColumnIndexOrThrow(_cursor, "image_thumb_width")
          val _cursorIndexOfImageThumbHeight: Int = getColumnIndexOrThrow(_cursor, "image_thumb_height")
          val _cursorIndexOfImageThumbBlurHash: Int = getColumnIndexOrThrow(_cursor, "image_thumb_blurHash")
          // Video columns follow the same layout as image columns, plus a duration and their own
          // six thumbnail columns.
          val _cursorIndexOfVideoFilename: Int = getColumnIndexOrThrow(_cursor, "video_filename")
          val _cursorIndexOfVideoPath: Int = getColumnIndexOrThrow(_cursor, "video_path")
          val _cursorIndexOfVideoMimeType: Int = getColumnIndexOrThrow(_cursor, "video_mimeType")
          val _cursorIndexOfVideoSize: Int = getColumnIndexOrThrow(_cursor, "video_size")
          val _cursorIndexOfVideoWidth: Int = getColumnIndexOrThrow(_cursor, "video_width")
          val _cursorIndexOfVideoHeight: Int = getColumnIndexOrThrow(_cursor, "video_height")
          val _cursorIndexOfVideoDetectedThumbnailWidthHeightRatio: Int = getColumnIndexOrThrow(_cursor, "video_detectedThumbnailWidthHeightRatio")
          val _cursorIndexOfVideoDuration: Int = getColumnIndexOrThrow(_cursor, "video_duration")
          val _cursorIndexOfVideoCaption: Int = getColumnIndexOrThrow(_cursor, "video_caption")
          val _cursorIndexOfVideoIsSticker: Int = getColumnIndexOrThrow(_cursor, "video_isSticker")
          val _cursorIndexOfVideoIsGif: Int = getColumnIndexOrThrow(_cursor, "video_isGif")
          val _cursorIndexOfVideoSendCompressed: Int = getColumnIndexOrThrow(_cursor, "video_sendCompressed")
          val _cursorIndexOfVideoThumbPath: Int = getColumnIndexOrThrow(_cursor, "video_thumb_path")
          val _cursorIndexOfVideoThumbMimeType: Int = getColumnIndexOrThrow(_cursor, "video_thumb_mimeType")
          val _cursorIndexOfVideoThumbSize: Int = getColumnIndexOrThrow(_cursor, "video_thumb_size")
          val _cursorIndexOfVideoThumbWidth: Int = getColumnIndexOrThrow(_cursor, "video_thumb_width")
          val _cursorIndexOfVideoThumbHeight: Int = getColumnIndexOrThrow(_cursor, "video_thumb_height")
          val _cursorIndexOfVideoThumbBlurHash: Int = getColumnIndexOrThrow(_cursor, "video_thumb_blurHash")
          // Voice, audio and file groups have no nested objects; each is mapped flat.
          val _cursorIndexOfVoiceFilename: Int = getColumnIndexOrThrow(_cursor, "voice_filename")
          val _cursorIndexOfVoicePath: Int = getColumnIndexOrThrow(_cursor, "voice_path")
          val _cursorIndexOfVoiceDuration: Int = getColumnIndexOrThrow(_cursor, "voice_duration")
          val _cursorIndexOfVoiceMimeType: Int = getColumnIndexOrThrow(_cursor, "voice_mimeType")
          val _cursorIndexOfVoiceWaveformFilePath: Int = getColumnIndexOrThrow(_cursor, "voice_waveformFilePath")
          val _cursorIndexOfVoiceCaption: Int = getColumnIndexOrThrow(_cursor, "voice_caption")
          val _cursorIndexOfAudioFilename: Int = getColumnIndexOrThrow(_cursor, "audio_filename")
          val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "audio_path")
          val _cursorIndexOfAudioDuration: Int = getColumnIndexOrThrow(_cursor, "audio_duration")
          val _cursorIndexOfAudioMimeType: Int = getColumnIndexOrThrow(_cursor, "audio_mimeType")
          val _cursorIndexOfAudioSize: Int = getColumnIndexOrThrow(_cursor, "audio_size")
          val _cursorIndexOfAudioWaveformFilePath: Int = getColumnIndexOrThrow(_cursor, "audio_waveformFilePath")
          val _cursorIndexOfAudioCaption: Int = getColumnIndexOrThrow(_cursor, "audio_caption")
          val _cursorIndexOfFileFilename: Int = getColumnIndexOrThrow(_cursor, "file_filename")
          val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
          val _cursorIndexOfFileMimeType: Int = getColumnIndexOrThrow(_cursor, "file_mimeType")
          val _cursorIndexOfFileCaption: Int = getColumnIndexOrThrow(_cursor, "file_caption")
          val _cursorIndexOfFileSize: Int = getColumnIndexOrThrow(_cursor, "file_size")
          // The location group holds a body, a nested thumbnail of six columns and a nested static
          // location of five columns.
          val _cursorIndexOfLocationBody: Int = getColumnIndexOrThrow(_cursor, "location_body")
          val _cursorIndexOfLocationThumbPath: Int = getColumnIndexOrThrow(_cursor, "location_thumb_path")
          val _cursorIndexOfLocationThumbMimeType: Int = getColumnIndexOrThrow(_cursor, "location_thumb_mimeType")
          val _cursorIndexOfLocationThumbSize: Int = getColumnIndexOrThrow(_cursor, "location_thumb_size")
          val _cursorIndexOfLocationThumbWidth: Int = getColumnIndexOrThrow(_cursor, "location_thumb_width")
          val _cursorIndexOfLocationThumbHeight: Int = getColumnIndexOrThrow(_cursor, "location_thumb_height")
          val _cursorIndexOfLocationThumbBlurHash: Int = getColumnIndexOrThrow(_cursor, "location_thumb_blurHash")
          val _cursorIndexOfLocationStaticLatitude: Int = getColumnIndexOrThrow(_cursor, "location_static_latitude")
          val _cursorIndexOfLocationStaticLongitude: Int = getColumnIndexOrThrow(_cursor, "location_static_longitude")
          val _cursorIndexOfLocationStaticUncertainty: Int = getColumnIndexOrThrow(_cursor, "location_static_uncertainty")
          val _cursorIndexOfLocationStaticZoomLevel: Int = getColumnIndexOrThrow(_cursor, "location_static_zoomLevel")
          val _cursorIndexOfLocationStaticDescription: Int = getColumnIndexOrThrow(_cursor, "location_static_description")
          // state_content and membership_type each fill a one-field wrapper object.
          val _cursorIndexOfStateContent: Int = getColumnIndexOrThrow(_cursor, "state_content")
          val _cursorIndexOfMembershipType: Int = getColumnIndexOrThrow(_cursor, "membership_type")
          // The four mpmid_ columns and the two reaction_ columns are the last embedded groups.
          val _cursorIndexOfMpmidPartId: Int = getColumnIndexOrThrow(_cursor, "mpmid_partId")
          val _cursorIndexOfMpmidStartIdx: Int = getColumnIndexOrThrow(_cursor, "mpmid_startIdx")
          val _cursorIndexOfMpmidLength: Int = getColumnIndexOrThrow(_cursor, "mpmid_length")
          val _cursorIndexOfMpmidUuid: Int = getColumnIndexOrThrow(_cursor, "mpmid_uuid")
          val _cursorIndexOfReactionDescription: Int = getColumnIndexOrThrow(_cursor, "reaction_description")
          val _cursorIndexOfReactionTargetEventId: Int = getColumnIndexOrThrow(_cursor, "reaction_targetEventId")
          // Assigned exactly once in one of the two branches below.
          val _result: MessageEntity?
          if (_cursor.moveToFirst()) {
            // Constructor arguments do not follow column order. For example, threadId, replyCount,
            // replyThreadRootId and protocol come after the embedded content groups, and
            // shouldNotify through mentions come last; anyone reordering columns must check the
            // constructor order, not the list above.
            _result = MessageEntity(
              _cursor.getLong(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfRoomId),
              _cursor.getString(_cursorIndexOfOriginalId),
              _cursor.getString(_cursorIndexOfSenderContactId),
              _cursor.getLong(_cursorIndexOfTimestamp),
              _cursor.getInt(_cursorIndexOfIsEdited) != 0,
              _cursor.getInt(_cursorIndexOfShouldHideEdit) != 0,
              if (_cursor.isNull(_cursorIndexOfLastEditionId)) null else _cursor.getString(_cursorIndexOfLastEditionId),
              _cursor.getInt(_cursorIndexOfIsDetached) != 0,
              if (_cursor.isNull(_cursorIndexOfLastEditionTimestamp)) null else _cursor.getLong(_cursorIndexOfLastEditionTimestamp),
              if (_cursor.isNull(_cursorIndexOfLastEditionOrder)) null else _cursor.getLong(_cursorIndexOfLastEditionOrder),
              _cursor.getInt(_cursorIndexOfIsDeleted) != 0,
              _cursor.getInt(_cursorIndexOfIsEncrypted) != 0,
              if (_cursor.isNull(_cursorIndexOfInReplyToId)) null else _cursor.getString(_cursorIndexOfInReplyToId),
              if (_cursor.isNull(_cursorIndexOfIsReplyThreadFallback)) null else _cursor.getInt(_cursorIndexOfIsReplyThreadFallback) != 0,
              convertMessageContentType(_cursor.getString(_cursorIndexOfType)),
              _cursor.getLong(_cursorIndexOfOrder),
              _cursor.getInt(_cursorIndexOfIsSentByMe) != 0,
              if (_cursor.isNull(_cursorIndexOfEchoEchoId) && _cursor.isNull(_cursorIndexOfEchoState) && _cursor.isNull(_cursorIndexOfEchoCanAutoRetry) && _cursor.isNull(_cursorIndexOfEchoIsRetryScheduled) && _cursor.isNull(_cursorIndexOfEchoRetryCount) && _cursor.isNull(_cursorIndexOfEchoErrorCode) && _cursor.isNull(_cursorIndexOfEchoErrorMessage) && _cursor.isNull(_cursorIndexOfEchoGroupId) && _cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else {
                // Same rule as for receipts: null only when all nine echo columns are null,
                // otherwise each nullable field is kept or left null by itself.
                LocalEcho(
                  _cursor.getString(_cursorIndexOfEchoEchoId),
                  convertLocalEchoState(_cursor.getString(_cursorIndexOfEchoState)),
                  _cursor.getInt(_cursorIndexOfEchoCanAutoRetry) != 0,
                  _cursor.getInt(_cursorIndexOfEchoIsRetryScheduled) != 0,
                  _cursor.getInt(_cursorIndexOfEchoRetryCount),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorCode)) null else _cursor.getInt(_cursorIndexOfEchoErrorCode),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorMessage)) null else _cursor.getString(_cursorIndexOfEchoErrorMessage),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupId)) null else _cursor.getString(_cursorIndexOfEchoGroupId),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else _cursor.getInt(_cursorIndexOfEchoGroupIndex),
                )
              },
              if (_cursor.isNull(_cursorIndexOfMssStatus) && _cursor.isNull(_cursorIndexOfMssMessage) && _cursor.isNull(_cursorIndexOfMssError) && _cursor.isNull(_cursorIndexOfMssDeliveredToUsers)) null else {
                // Built unless all four mss_ columns are null. The constructor takes the message
                // text first and the status second, the reverse of their column order above.
                MessageSendStatus(
                  if (_cursor.isNull(_cursorIndexOfMssMessage)) null else _cursor.getString(_cursorIndexOfMssMessage),
                  _cursor.getInt(_cursorIndexOfMssStatus),
                  if (_cursor.isNull(_cursorIndexOfMssError)) null else _cursor.getString(_cursorIndexOfMssError),
                  if (_cursor.isNull(_cursorIndexOfMssDeliveredToUsers)) null else _cursor.getString(_cursorIndexOfMssDeliveredToUsers),
                )
              },
              if (_cursor.isNull(_cursorIndexOfTextContent) && _cursor.isNull(_cursorIndexOfTextFormattedContent) && _cursor.isNull(_cursorIndexOfTextFormat) && _cursor.isNull(_cursorIndexOfTextLinkMatchedUrl) && _cursor.isNull(_cursorIndexOfTextLinkUrl) && _cursor.isNull(_cursorIndexOfTextLinkTitle) && _cursor.isNull(_cursorIndexOfTextLinkDescription) && _cursor.isNull(_cursorIndexOfTextLinkWidth) && _cursor.isNull(_cursorIndexOfTextLinkHeight) && _cursor.isNull(_cursorIndexOfTextLinkLocalThumbnailPath) && _cursor.isNull(_cursorIndexOfTextLinkLocalFaviconPath) && _cursor.isNull(_cursorIndexOfTextLinkBrandColor) && _cursor.isNull(_cursorIndexOfTextLinkType)) null else {
                // Built when any of the thirteen text or link columns holds a value. Inside it,
                // LinkPreview is built separately and stays null when all ten text_link_ columns
                // are null, so a plain text row gets a MessageText whose preview is null.
                MessageText(
                  _cursor.getString(_cursorIndexOfTextContent),
                  if (_cursor.isNull(_cursorIndexOfTextFormattedContent)) null else _cursor.getString(_cursorIndexOfTextFormattedContent),
                  if (_cursor.isNull(_cursorIndexOfTextFormat)) null else _cursor.getString(_cursorIndexOfTextFormat),
                  if (_cursor.isNull(_cursorIndexOfTextLinkMatchedUrl) && _cursor.isNull(_cursorIndexOfTextLinkUrl) && _cursor.isNull(_cursorIndexOfTextLinkTitle) && _cursor.isNull(_cursorIndexOfTextLinkDescription) && _cursor.isNull(_cursorIndexOfTextLinkWidth) && _cursor.isNull(_cursorIndexOfTextLinkHeight) && _cursor.isNull(_cursorIndexOfTextLinkLocalThumbnailPath) && _cursor.isNull(_cursorIndexOfTextLinkLocalFaviconPath) && _cursor.isNull(_cursorIndexOfTextLinkBrandColor) && _cursor.isNull(_cursorIndexOfTextLinkType)) null else {
                    // Every LinkPreview field is nullable and checked on its own, so a preview
                    // with only a URL keeps null title, size and color.
                    LinkPreview(
                      if (_cursor.isNull(_cursorIndexOfTextLinkMatchedUrl)) null else _cursor.getString(_cursorIndexOfTextLinkMatchedUrl),
                      if (_cursor.isNull(_cursorIndexOfTextLinkUrl)) null else _cursor.getString(_cursorIndexOfTextLinkUrl),
                      if (_cursor.isNull(_cursorIndexOfTextLinkTitle)) null else _cursor.getString(_cursorIndexOfTextLinkTitle),
                      if (_cursor.isNull(_cursorIndexOfTextLinkDescription)) null else _cursor.getString(_cursorIndexOfTextLinkDescription),
                      if (_cursor.isNull(_cursorIndexOfTextLinkWidth)) null else _cursor.getInt(_cursorIndexOfTextLinkWidth),
                      if (_cursor.isNull(_cursorIndexOfTextLinkHeight)) null else _cursor.getInt(_cursorIndexOfTextLinkHeight),
                      if (_cursor.isNull(_cursorIndexOfTextLinkLocalThumbnailPath)) null else _cursor.getString(_cursorIndexOfTextLinkLocalThumbnailPath),
                      if (_cursor.isNull(_cursorIndexOfTextLinkLocalFaviconPath)) null else _cursor.getString(_cursorIndexOfTextLinkLocalFaviconPath),
                      if (_cursor.isNull(_cursorIndexOfTextLinkBrandColor)) null else _cursor.getInt(_cursorIndexOfTextLinkBrandColor),
                      if (_cursor.isNull(_cursorIndexOfTextLinkType)) null else _cursor.getString(_cursorIndexOfTextLinkType),
                    )
                  },
                )
              },
              if (_cursor.isNull(_cursorIndexOfImageFilename) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfImageMimeType) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfImageDetectedThumbnailWidthHeightRatio) && _cursor.isNull(_cursorIndexOfImageCaption) && _cursor.isNull(_cursorIndexOfImageIsSticker) && _cursor.isNull(_cursorIndexOfImageIsGif) && _cursor.isNull(_cursorIndexOfImageSendCompressed) && _cursor.isNull(_cursorIndexOfImageBlurHash) && _cursor.isNull(_cursorIndexOfImageSize) && _cursor.isNull(_cursorIndexOfImageThumbPath) && _cursor.isNull(_cursorIndexOfImageThumbMimeType) && _cursor.isNull(_cursorIndexOfImageThumbSize) && _cursor.isNull(_cursorIndexOfImageThumbWidth) && _cursor.isNull(_cursorIndexOfImageThumbHeight) && _cursor.isNull(_cursorIndexOfImageThumbBlurHash)) null else {
                // Built when any of the eighteen image columns holds a value. The nested thumbnail
                // is passed between the width-to-height ratio and the caption, not in column
                // order.
                MessageImage(
                  _cursor.getString(_cursorIndexOfImageFilename),
                  _cursor.getString(_cursorIndexOfImagePath),
                  _cursor.getString(_cursorIndexOfImageMimeType),
                  if (_cursor.isNull(_cursorIndexOfImageWidth)) null else _cursor.getInt(_cursorIndexOfImageWidth),
                  if (_cursor.isNull(_cursorIndexOfImageHeight)) null else _cursor.getInt(_cursorIndexOfImageHeight),
                  if (_cursor.isNull(_cursorIndexOfImageDetectedThumbnailWidthHeightRatio)) null else _cursor.getFloat(_cursorIndexOfImageDetectedThumbnailWidthHeightRatio),
                  if (_cursor.isNull(_cursorIndexOfImageThumbPath) && _cursor.isNull(_cursorIndexOfImageThumbMimeType) && _cursor.isNull(_cursorIndexOfImageThumbSize) && _cursor.isNull(_cursorIndexOfImageThumbWidth) && _cursor.isNull(_cursorIndexOfImageThumbHeight) && _cursor.isNull(_cursorIndexOfImageThumbBlurHash)) null else {
                    // The thumbnail is null only when all six image_thumb_ columns are null; size,
                    // width, height and blur hash are then each nullable.
                    MessageThumbnail(
                      _cursor.getString(_cursorIndexOfImageThumbPath),
                      _cursor.getString(_cursorIndexOfImageThumbMimeType),
                      if (_cursor.isNull(_cursorIndexOfImageThumbSize)) null else _cursor.getLong(_cursorIndexOfImageThumbSize),
                      if (_cursor.isNull(_cursorIndexOfImageThumbWidth)) null else _cursor.getInt(_cursorIndexOfImageThumbWidth),
                      if (_cursor.isNull(_cursorIndexOfImageThumbHeight)) null else _cursor.getInt(_cursorIndexOfImageThumbHeight),
                      if (_cursor.isNull(_cursorIndexOfImageThumbBlurHash)) null else _cursor.getString(_cursorIndexOfImageThumbBlurHash),
                    )
                  },
                  if (_cursor.isNull(_cursorIndexOfImageCaption)) null else _cursor.getString(_cursorIndexOfImageCaption),
                  _cursor.getInt(_cursorIndexOfImageIsSticker) != 0,
                  if (_cursor.isNull(_cursorIndexOfImageIsGif)) null else _cursor.getInt(_cursorIndexOfImageIsGif) != 0,
                  if (_cursor.isNull(_cursorIndexOfImageSendCompressed)) null else _cursor.getInt(_cursorIndexOfImageSendCompressed) != 0,
                  if (_cursor.isNull(_cursorIndexOfImageBlurHash)) null else _cursor.getString(_cursorIndexOfImageBlurHash),
                  if (_cursor.isNull(_cursorIndexOfImageSize)) null else _cursor.getLong(_cursorIndexOfImageSize),
                )
              },
              if (_cursor.isNull(_cursorIndexOfVideoFilename) && _cursor.isNull(_cursorIndexOfVideoPath) && _cursor.isNull(_cursorIndexOfVideoMimeType) && _cursor.isNull(_cursorIndexOfVideoSize) && _cursor.isNull(_cursorIndexOfVideoWidth) && _cursor.isNull(_cursorIndexOfVideoHeight) && _cursor.isNull(_cursorIndexOfVideoDetectedThumbnailWidthHeightRatio) && _cursor.isNull(_cursorIndexOfVideoDuration) && _cursor.isNull(_cursorIndexOfVideoCaption) && _cursor.isNull(_cursorIndexOfVideoIsSticker) && _cursor.isNull(_cursorIndexOfVideoIsGif) && _cursor.isNull(_cursorIndexOfVideoSendCompressed) && _cursor.isNull(_cursorIndexOfVideoThumbPath) && _cursor.isNull(_cursorIndexOfVideoThumbMimeType) && _cursor.isNull(_cursorIndexOfVideoThumbSize) && _cursor.isNull(_cursorIndexOfVideoThumbWidth) && _cursor.isNull(_cursorIndexOfVideoThumbHeight) && _cursor.isNull(_cursorIndexOfVideoThumbBlurHash)) null else {
                // Built when any of the eighteen video columns holds a value. Width and height are
                // read with getLong here, while the image group reads its width and height with
                // getInt.
                MessageVideo(
                  _cursor.getString(_cursorIndexOfVideoFilename),
                  _cursor.getString(_cursorIndexOfVideoPath),
                  _cursor.getString(_cursorIndexOfVideoMimeType),
                  if (_cursor.isNull(_cursorIndexOfVideoSize)) null else _cursor.getLong(_cursorIndexOfVideoSize),
                  if (_cursor.isNull(_cursorIndexOfVideoWidth)) null else _cursor.getLong(_cursorIndexOfVideoWidth),
                  if (_cursor.isNull(_cursorIndexOfVideoHeight)) null else _cursor.getLong(_cursorIndexOfVideoHeight),
                  if (_cursor.isNull(_cursorIndexOfVideoDetectedThumbnailWidthHeightRatio)) null else _cursor.getFloat(_cursorIndexOfVideoDetectedThumbnailWidthHeightRatio),
                  if (_cursor.isNull(_cursorIndexOfVideoDuration)) null else _cursor.getLong(_cursorIndexOfVideoDuration),
                  if (_cursor.isNull(_cursorIndexOfVideoThumbPath) && _cursor.isNull(_cursorIndexOfVideoThumbMimeType) && _cursor.isNull(_cursorIndexOfVideoThumbSize) && _cursor.isNull(_cursorIndexOfVideoThumbWidth) && _cursor.isNull(_cursorIndexOfVideoThumbHeight) && _cursor.isNull(_cursorIndexOfVideoThumbBlurHash)) null else {
                    // Same thumbnail rule as for images, applied to the six video_thumb_ columns.
                    MessageThumbnail(
                      _cursor.getString(_cursorIndexOfVideoThumbPath),
                      _cursor.getString(_cursorIndexOfVideoThumbMimeType),
                      if (_cursor.isNull(_cursorIndexOfVideoThumbSize)) null else _cursor.getLong(_cursorIndexOfVideoThumbSize),
                      if (_cursor.isNull(_cursorIndexOfVideoThumbWidth)) null else _cursor.getInt(_cursorIndexOfVideoThumbWidth),
                      if (_cursor.isNull(_cursorIndexOfVideoThumbHeight)) null else _cursor.getInt(_cursorIndexOfVideoThumbHeight),
                      if (_cursor.isNull(_cursorIndexOfVideoThumbBlurHash)) null else _cursor.getString(_cursorIndexOfVideoThumbBlurHash),
                    )
                  },
                  if (_cursor.isNull(_cursorIndexOfVideoCaption)) null else _cursor.getString(_cursorIndexOfVideoCaption),
                  _cursor.getInt(_cursorIndexOfVideoIsSticker) != 0,
                  if (_cursor.isNull(_cursorIndexOfVideoIsGif)) null else _cursor.getInt(_cursorIndexOfVideoIsGif) != 0,
                  if (_cursor.isNull(_cursorIndexOfVideoSendCompressed)) null else _cursor.getInt(_cursorIndexOfVideoSendCompressed) != 0,
                )
              },
              if (_cursor.isNull(_cursorIndexOfVoiceFilename) && _cursor.isNull(_cursorIndexOfVoicePath) && _cursor.isNull(_cursorIndexOfVoiceDuration) && _cursor.isNull(_cursorIndexOfVoiceMimeType) && _cursor.isNull(_cursorIndexOfVoiceWaveformFilePath) && _cursor.isNull(_cursorIndexOfVoiceCaption)) null else {
                // MessageVoice takes the duration as its first argument, ahead of filename, path
                // and MIME type, although duration is the third voice column.
                MessageVoice(
                  if (_cursor.isNull(_cursorIndexOfVoiceDuration)) null else _cursor.getLong(_cursorIndexOfVoiceDuration),
                  _cursor.getString(_cursorIndexOfVoiceFilename),
                  _cursor.getString(_cursorIndexOfVoicePath),
                  _cursor.getString(_cursorIndexOfVoiceMimeType),
                  if (_cursor.isNull(_cursorIndexOfVoiceWaveformFilePath)) null else _cursor.getString(_cursorIndexOfVoiceWaveformFilePath),
                  if (_cursor.isNull(_cursorIndexOfVoiceCaption)) null else _cursor.getString(_cursorIndexOfVoiceCaption),
                )
              },
              if (_cursor.isNull(_cursorIndexOfAudioFilename) && _cursor.isNull(_cursorIndexOfAudioPath) && _cursor.isNull(_cursorIndexOfAudioDuration) && _cursor.isNull(_cursorIndexOfAudioMimeType) && _cursor.isNull(_cursorIndexOfAudioSize) && _cursor.isNull(_cursorIndexOfAudioWaveformFilePath) && _cursor.isNull(_cursorIndexOfAudioCaption)) null else {
                // Audio keeps column order except that duration sits between path and MIME type,
                // matching the SELECT order; size, waveform path and caption are each nullable.
                MessageAudio(
                  _cursor.getString(_cursorIndexOfAudioFilename),
                  _cursor.getString(_cursorIndexOfAudioPath),
                  if (_cursor.isNull(_cursorIndexOfAudioDuration)) null else _cursor.getLong(_cursorIndexOfAudioDuration),
                  _cursor.getString(_cursorIndexOfAudioMimeType),
                  if (_cursor.isNull(_cursorIndexOfAudioSize)) null else _cursor.getLong(_cursorIndexOfAudioSize),
                  if (_cursor.isNull(_cursorIndexOfAudioWaveformFilePath)) null else _cursor.getString(_cursorIndexOfAudioWaveformFilePath),
                  if (_cursor.isNull(_cursorIndexOfAudioCaption)) null else _cursor.getString(_cursorIndexOfAudioCaption),
                )
              },
              if (_cursor.isNull(_cursorIndexOfFileFilename) && _cursor.isNull(_cursorIndexOfFilePath) && _cursor.isNull(_cursorIndexOfFileMimeType) && _cursor.isNull(_cursorIndexOfFileCaption) && _cursor.isNull(_cursorIndexOfFileSize)) null else {
                // Built when any of the five file columns holds a value; caption and size may each
                // be null.
                MessageFile(
                  _cursor.getString(_cursorIndexOfFileFilename),
                  _cursor.getString(_cursorIndexOfFilePath),
                  _cursor.getString(_cursorIndexOfFileMimeType),
                  if (_cursor.isNull(_cursorIndexOfFileCaption)) null else _cursor.getString(_cursorIndexOfFileCaption),
                  if (_cursor.isNull(_cursorIndexOfFileSize)) null else _cursor.getLong(_cursorIndexOfFileSize),
                )
              },
              if (_cursor.isNull(_cursorIndexOfLocationBody) && _cursor.isNull(_cursorIndexOfLocationThumbPath) && _cursor.isNull(_cursorIndexOfLocationThumbMimeType) && _cursor.isNull(_cursorIndexOfLocationThumbSize) && _cursor.isNull(_cursorIndexOfLocationThumbWidth) && _cursor.isNull(_cursorIndexOfLocationThumbHeight) && _cursor.isNull(_cursorIndexOfLocationThumbBlurHash) && _cursor.isNull(_cursorIndexOfLocationStaticLatitude) && _cursor.isNull(_cursorIndexOfLocationStaticLongitude) && _cursor.isNull(_cursorIndexOfLocationStaticUncertainty) && _cursor.isNull(_cursorIndexOfLocationStaticZoomLevel) && _cursor.isNull(_cursorIndexOfLocationStaticDescription)) null else {
                // Built when any of the twelve location columns holds a value; body, thumbnail and
                // static location are each nullable on their own.
                MessageLocation(
                  if (_cursor.isNull(_cursorIndexOfLocationBody)) null else _cursor.getString(_cursorIndexOfLocationBody),
                  if (_cursor.isNull(_cursorIndexOfLocationThumbPath) && _cursor.isNull(_cursorIndexOfLocationThumbMimeType) && _cursor.isNull(_cursorIndexOfLocationThumbSize) && _cursor.isNull(_cursorIndexOfLocationThumbWidth) && _cursor.isNull(_cursorIndexOfLocationThumbHeight) && _cursor.isNull(_cursorIndexOfLocationThumbBlurHash)) null else {
                    // The location thumbnail follows the same six-column rule as the image and
                    // video thumbnails.
                    MessageThumbnail(
                      _cursor.getString(_cursorIndexOfLocationThumbPath),
                      _cursor.getString(_cursorIndexOfLocationThumbMimeType),
                      if (_cursor.isNull(_cursorIndexOfLocationThumbSize)) null else _cursor.getLong(_cursorIndexOfLocationThumbSize),
                      if (_cursor.isNull(_cursorIndexOfLocationThumbWidth)) null else _cursor.getInt(_cursorIndexOfLocationThumbWidth),
                      if (_cursor.isNull(_cursorIndexOfLocationThumbHeight)) null else _cursor.getInt(_cursorIndexOfLocationThumbHeight),
                      if (_cursor.isNull(_cursorIndexOfLocationThumbBlurHash)) null else _cursor.getString(_cursorIndexOfLocationThumbBlurHash),
                    )
                  },
                  if (_cursor.isNull(_cursorIndexOfLocationStaticLatitude) && _cursor.isNull(_cursorIndexOfLocationStaticLongitude) && _cursor.isNull(_cursorIndexOfLocationStaticUncertainty) && _cursor.isNull(_cursorIndexOfLocationStaticZoomLevel) && _cursor.isNull(_cursorIndexOfLocationStaticDescription)) null else {
                    // Built when any of the five static columns holds a value. Latitude and
                    // longitude are then read without a null check, while uncertainty, zoom level
                    // and description each get one.
                    StaticLocation(
                      _cursor.getDouble(_cursorIndexOfLocationStaticLatitude),
                      _cursor.getDouble(_cursorIndexOfLocationStaticLongitude),
                      if (_cursor.isNull(_cursorIndexOfLocationStaticUncertainty)) null else _cursor.getDouble(_cursorIndexOfLocationStaticUncertainty),
                      if (_cursor.isNull(_cursorIndexOfLocationStaticZoomLevel)) null else _cursor.getInt(_cursorIndexOfLocationStaticZoomLevel),
                      if (_cursor.isNull(_cursorIndexOfLocationStaticDescription)) null else _cursor.getString(_cursorIndexOfLocationStaticDescription),
                    )
                  },
                )
              },
              if (_cursor.isNull(_cursorIndexOfStateContent)) null else MessageState(_cursor.getString(_cursorIndexOfStateContent)),
              if (_cursor.isNull(_cursorIndexOfMembershipType)) null else MembershipChange(convertMembershipChangeType(_cursor.getString(_cursorIndexOfMembershipType))),
              if (_cursor.isNull(_cursorIndexOfThreadId)) null else _cursor.getString(_cursorIndexOfThreadId),
              if (_cursor.isNull(_cursorIndexOfReplyCount)) null else _cursor.getInt(_cursorIndexOfReplyCount),
              if (_cursor.isNull(_cursorIndexOfReplyThreadRootId)) null else _cursor.getString(_cursorIndexOfReplyThreadRootId),
              if (_cursor.isNull(_cursorIndexOfProtocol)) null else _cursor.getString(_cursorIndexOfProtocol),
              if (_cursor.isNull(_cursorIndexOfMpmidPartId) && _cursor.isNull(_cursorIndexOfMpmidStartIdx) && _cursor.isNull(_cursorIndexOfMpmidLength) && _cursor.isNull(_cursorIndexOfMpmidUuid)) null else {
                // Each of the four parts is nullable, so an mpmid is built as soon as any single
                // part is stored.
                MessageMpmid(
                  if (_cursor.isNull(_cursorIndexOfMpmidPartId)) null else _cursor.getInt(_cursorIndexOfMpmidPartId),
                  if (_cursor.isNull(_cursorIndexOfMpmidStartIdx)) null else _cursor.getInt(_cursorIndexOfMpmidStartIdx),
                  if (_cursor.isNull(_cursorIndexOfMpmidLength)) null else _cursor.getInt(_cursorIndexOfMpmidLength),
                  if (_cursor.isNull(_cursorIndexOfMpmidUuid)) null else _cursor.getString(_cursorIndexOfMpmidUuid),
                )
              },
              if (_cursor.isNull(_cursorIndexOfReactionDescription) && _cursor.isNull(_cursorIndexOfReactionTargetEventId)) null else MessageReaction(_cursor.getString(_cursorIndexOfReactionDescription), _cursor.getString(_cursorIndexOfReactionTargetEventId)),
              if (_cursor.isNull(_cursorIndexOfShouldNotify)) null else _cursor.getInt(_cursorIndexOfShouldNotify) != 0,
              if (_cursor.isNull(_cursorIndexOfShouldPreview)) null else _cursor.getInt(_cursorIndexOfShouldPreview) != 0,
              if (_cursor.isNull(_cursorIndexOfCountsAsUnread)) null else _cursor.getInt(_cursorIndexOfCountsAsUnread) != 0,
              if (_cursor.isNull(_cursorIndexOfLastDeletionId)) null else _cursor.getString(_cursorIndexOfLastDeletionId),
              if (_cursor.isNull(_cursorIndexOfEditedType)) null else convertMessageContentType(_cursor.getString(_cursorIndexOfEditedType)),
              _converters.stringToList(if (_cursor.isNull(_cursorIndexOfMentions)) null else _cursor.getString(_cursorIndexOfMentions)),
            )
          } else {
            // No matching message for the three-step chain gives null.
            _result = null
          }
          // Returned from inside try, so all three cleanup steps below run first.
          return _result
        } finally {
          // Runs even when the mapping throws, for example on a type string that
          // convertMessageContentType does not know.
          _cursor.close()
          // The span is finished without a status being set, whether the query succeeded or not.
          _span?.finish()
          // Released last, after the cursor that used it is closed.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns receipts in a chat that point to one message, leaving out the given users. Because of
   * limit 1 the list holds at most one element.
   */
  override suspend fun findRelatedReceipts(
    roomId: String,
    relatedTo: String,
    excludedUsers: List<String>,
  ): List<ReadReceipt> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The room is matched through the receipt's chatId column, so roomId and chatId are the same
    // kind of identifier here.
    _stringBuilder.append("select * from ReadReceipts where chatId = ? and relatesToId = ? and not userId in (")
    val _inputSize: Int = excludedUsers.size
    // One placeholder per excluded user; an empty list leaves the parentheses empty.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") limit 1")
    val _sql: String = _stringBuilder.toString()
    // Two fixed slots plus one per excluded user. Example: excludedUsers [x, y] gives 2 + 2 = 4
    // slots, with roomId at 1, relatedTo at 2, x at 3 and y at 4.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2 + _inputSize)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, roomId)
    _argIndex = 2
    _statement.bindString(_argIndex, relatedTo)
    // Excluded users start after the two fixed arguments, in list order.
    _argIndex = 3
    for (_item: String in excludedUsers) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // A one-shot read outside a transaction; the result is delivered when the coroutine resumes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<ReadReceipt>> {
      override fun call(): List<ReadReceipt> {
        // Traced only when a parent span is active; otherwise _span is null and every use of it is
        // skipped.
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "com.fenlavel.database.persistent.readreceipts.ReadReceiptsDao")
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfRelatesToId: Int = getColumnIndexOrThrow(_cursor, "relatesToId")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
          val _cursorIndexOfEchoEchoId: Int = getColumnIndexOrThrow(_cursor, "echo_echoId")
          val _cursorIndexOfEchoState: Int = getColumnIndexOrThrow(_cursor, "echo_state")
          val _cursorIndexOfEchoCanAutoRetry: Int = getColumnIndexOrThrow(_cursor, "echo_canAutoRetry")
          val _cursorIndexOfEchoIsRetryScheduled: Int = getColumnIndexOrThrow(_cursor, "echo_isRetryScheduled")
          val _cursorIndexOfEchoRetryCount: Int = getColumnIndexOrThrow(_cursor, "echo_retryCount")
          val _cursorIndexOfEchoErrorCode: Int = getColumnIndexOrThrow(_cursor, "echo_errorCode")
          val _cursorIndexOfEchoErrorMessage: Int = getColumnIndexOrThrow(_cursor, "echo_errorMessage")
          val _cursorIndexOfEchoGroupId: Int = getColumnIndexOrThrow(_cursor, "echo_groupId")
          val _cursorIndexOfEchoGroupIndex: Int = getColumnIndexOrThrow(_cursor, "echo_groupIndex")
          // Sized from the cursor's count, which limit 1 keeps at 0 or 1.
          val _result: MutableList<ReadReceipt> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            _result.add(ReadReceipt(
              _cursor.getString(_cursorIndexOfChatId),
              _cursor.getString(_cursorIndexOfUserId),
              _cursor.getString(_cursorIndexOfRelatesToId),
              _cursor.getLong(_cursorIndexOfTimestamp),
              _cursor.getLong(_cursorIndexOfOrder),
              if (_cursor.isNull(_cursorIndexOfEchoEchoId) && _cursor.isNull(_cursorIndexOfEchoState) && _cursor.isNull(_cursorIndexOfEchoCanAutoRetry) && _cursor.isNull(_cursorIndexOfEchoIsRetryScheduled) && _cursor.isNull(_cursorIndexOfEchoRetryCount) && _cursor.isNull(_cursorIndexOfEchoErrorCode) && _cursor.isNull(_cursorIndexOfEchoErrorMessage) && _cursor.isNull(_cursorIndexOfEchoGroupId) && _cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else {
                LocalEcho(
                  _cursor.getString(_cursorIndexOfEchoEchoId),
                  convertLocalEchoState(_cursor.getString(_cursorIndexOfEchoState)),
                  _cursor.getInt(_cursorIndexOfEchoCanAutoRetry) != 0,
                  _cursor.getInt(_cursorIndexOfEchoIsRetryScheduled) != 0,
                  _cursor.getInt(_cursorIndexOfEchoRetryCount),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorCode)) null else _cursor.getInt(_cursorIndexOfEchoErrorCode),
                  if (_cursor.isNull(_cursorIndexOfEchoErrorMessage)) null else _cursor.getString(_cursorIndexOfEchoErrorMessage),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupId)) null else _cursor.getString(_cursorIndexOfEchoGroupId),
                  if (_cursor.isNull(_cursorIndexOfEchoGroupIndex)) null else _cursor.getInt(_cursorIndexOfEchoGroupIndex),
                )
              },
            ))
          }
          // An empty list, not null, when no receipt matches.
          return _result
        } finally {
          // Cleanup order is the same as in findRelatedMessage: cursor, then span, then query.
          _cursor.close()
          _span?.finish()
          _statement.release()
        }
      }
    })
  }

  /**
   * The true flag makes execute run the Callable on Room's transaction dispatcher. The explicit
   * begin and end below make the insert commit only when setTransactionSuccessful is reached. The
   * returned Long is whatever insertAndReturnId reports for the new row.
   */
  override suspend fun insertReceipt(receipt: ReadReceipt): Long = CoroutinesRoom.execute(database, true, object : Callable<Long> {
    override fun call(): Long {
      // Opened inside the Callable so that the begin and end calls run on the same thread and pair
      // up.
      database.beginTransaction()
      try {
        val _result: Long = insertAdapter.insertAndReturnId(receipt)
        // Marks the transaction for commit. If insertAndReturnId throws, this line is skipped and
        // endTransaction rolls the insert back.
        database.setTransactionSuccessful()
        return _result
      } finally {
        // Ends the transaction on every path, committing only when it was marked successful.
        database.endTransaction()
      }
    }
  })

  /**
   * Runs the statement held by deleteStatement once, with chatId bound to its single argument. The
   * number of changed rows is not returned.
   */
  override suspend fun deleteByChatId(chatId: String): Unit = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
    override fun call() {
      // A child span is created only when a parent span is active. It is finished in the inner
      // finally whether or not the update succeeds.
      val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "com.fenlavel.database.persistent.readreceipts.ReadReceiptsDao")
      // The statement is acquired and bound before the transaction starts. The outer try makes
      // sure it goes back to the helper even if beginTransaction itself throws.
      val _stmt: SupportSQLiteStatement = deleteStatement.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, chatId)
      try {
        database.beginTransaction()
        try {
          // executeUpdateDelete returns the number of affected rows, which is discarded here.
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
          // The OK status is set only after a successful update. On failure the span is finished
          // without any status from this method.
          _span?.setStatus(SpanStatus.OK)
        } finally {
          // Commits if setTransactionSuccessful was reached, otherwise rolls back, then finishes
          // the span in the same finally block.
          database.endTransaction()
          _span?.finish()
        }
      } finally {
        // Hands the statement back on every path, so the next call can acquire it again.
        deleteStatement.release(_stmt)
      }
    }
  })

  /**
   * Same sequence as deleteByChatId, run on the statement held by clearStatement with originalId
   * bound to its single argument.
   */
  override suspend fun deleteByOriginalId(originalId: String): Unit = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
    override fun call() {
      // As in deleteByChatId, the span exists only when a parent span is active.
      val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "com.fenlavel.database.persistent.readreceipts.ReadReceiptsDao")
      // Acquired outside the transaction so the outer finally can release it even when
      // beginTransaction fails.
      val _stmt: SupportSQLiteStatement = clearStatement.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, originalId)
      try {
        database.beginTransaction()
        try {
          // The row count returned by executeUpdateDelete is not used.
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
          // Reached only when the update did not throw.
          _span?.setStatus(SpanStatus.OK)
        } finally {
          // Rolls back when the update threw, because setTransactionSuccessful was then never
          // called.
          database.endTransaction()
          _span?.finish()
        }
      } finally {
        // Releases the statement after the transaction has ended, on every path.
        clearStatement.release(_stmt)
      }
    }
  })

  /**
   * Fills inputMap in place: for each key found as an originalId in Messages, the key's value
   * becomes the MessageEntity built from that row. Keys with no matching row keep whatever value
   * they already had. The method opens no transaction, and it runs the query on the caller's
   * thread.
   */
  fun fetchRelationshipMessages(inputMap: ArrayMap<String, MessageEntity?>) {
    // A live view of the map's keys. It supplies both the placeholder count and the bound values,
    // so the two always agree.
    val inputKeys: Set<String> = inputMap.keys
    // An empty map returns at once without touching the database.
    if (inputKeys.isEmpty()) return
    // Large key sets are split into chunks to stay below SQLite's bound-argument limit.
    if (inputMap.size > 999) {
      // recursiveFetchArrayMap passes smaller maps to this method through the lambda and merges
      // their values back into inputMap. The false argument says each key maps to one value, not
      // to a collection.
      recursiveFetchArrayMap(inputMap, false) {
        fetchRelationshipMessages(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The explicit column list fixes the positions used below by number. id is 0, flags and ids
    // run to 17, threadId through mentions are 18 to 27, echo 28 to 36, mss 37 to 40, text 41 to
    // 53, image 54 to 71, video 72 to 89, voice 90 to 95, audio 96 to 102, file 103 to 107,
    // location 108 to 119, state 120, membership 121, mpmid 122 to 125 and reaction 126 to 127.
    // Adding or moving a column shifts every later index.
    _stringBuilder.append("SELECT `id`,`roomId`,`originalId`,`senderContactId`,`timestamp`,`isEdited`,`shouldHideEdit`,`lastEditionId`,`isDetached`,`lastEditionTimestamp`,`lastEditionOrder`,`isDeleted`,`isEncrypted`,`inReplyToId`,`isReplyThreadFallback`,`type`,`order`,`isSentByMe`,`threadId`,`replyCount`,`replyThreadRootId`,`protocol`,`shouldNotify`,`shouldPreview`,`countsAsUnread`,`lastDeletionId`,`editedType`,`mentions`,`echo_echoId`,`echo_state`,`echo_canAutoRetry`,`echo_isRetryScheduled`,`echo_retryCount`,`echo_errorCode`,`echo_errorMessage`,`echo_groupId`,`echo_groupIndex`,`mss_status`,`mss_message`,`mss_error`,`mss_deliveredToUsers`,`text_content`,`text_formattedContent`,`text_format`,`text_link_matchedUrl`,`text_link_url`,`text_link_title`,`text_link_description`,`text_link_width`,`text_link_height`,`text_link_localThumbnailPath`,`text_link_localFaviconPath`,`text_link_brandColor`,`text_link_type`,`image_filename`,`image_path`,`image_mimeType`,`image_width`,`image_height`,`image_detectedThumbnailWidthHeightRatio`,`image_caption`,`image_isSticker`,`image_isGif`,`image_sendCompressed`,`image_blurHash`,`image_size`,`image_thumb_path`,`image_thumb_mimeType`,`image_thumb_size`,`image_thumb_width`,`image_thumb_height`,`image_thumb_blurHash`,`video_filename`,`video_path`,`video_mimeType`,`video_size`,`video_width`,`video_height`,`video_detectedThumbnailWidthHeightRatio`,`video_duration`,`video_caption`,`video_isSticker`,`video_isGif`,`video_sendCompressed`,`video_thumb_path`,`video_thumb_mimeType`,`video_thumb_size`,`video_thumb_width`,`video_thumb_height`,`video_thumb_blurHash`,`voice_filename`,`voice_path`,`voice_duration`,`voice_mimeType`,`voice_waveformFilePath`,`voice_caption`,`audio_filename`,`audio_path`,`audio_duration`,`audio_mimeType`,`audio_size`,`audio_waveformFilePath`,`audio_caption`,`file_filename`,`file_path`,`file_mimeType`,`file_caption`,`file_size`,`location_body`,`location_thumb_path`,`location_thumb_mimeType`,`location_thumb_size`,`location_thumb_width`,`location_thumb_height`,`location_thumb_blurHash`,`location_static_latitude`,`location_static_longitude`,`location_static_uncertainty`,`location_static_zoomLevel`,`location_static_description`,`state_content`,`membership_type`,`mpmid_partId`,`mpmid_startIdx`,`mpmid_length`,`mpmid_uuid`,`reaction_description`,`reaction_targetEventId` FROM `Messages` WHERE `originalId` IN (")
    val _inputSize: Int = inputKeys.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One slot per key. After chunking, this is at most 999.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    // Keys are bound in the key set's iteration order, which fills slots 1 to n one by one.
    for (_item: String in inputKeys) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // The false argument asks Room not to copy the cursor. No cancellation signal is passed, so
    // this read cannot be cancelled once it starts.
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the method returns, the
      // finally block still closes the cursor, and inputMap is left unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "originalId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        // The key comes from originalId, column 2 of the explicit list.
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        // Only rows whose originalId is a key of the map are mapped; any other row is skipped.
        if (inputMap.containsKey(_tmpKey)) {
          // Mapped by fixed position. The constructor takes threadId (18) and the other columns up
          // to 21 after the content groups, and 22 to 27 last, so the argument order differs from
          // the index order.
          val _value: MessageEntity = MessageEntity(
            _cursor.getLong(0),
            _cursor.getString(1),
            _cursor.getString(2),
            _cursor.getString(3),
            _cursor.getLong(4),
            _cursor.getInt(5) != 0,
            _cursor.getInt(6) != 0,
            if (_cursor.isNull(7)) null else _cursor.getString(7),
            _cursor.getInt(8) != 0,
            if (_cursor.isNull(9)) null else _cursor.getLong(9),
            if (_cursor.isNull(10)) null else _cursor.getLong(10),
            _cursor.getInt(11) != 0,
            _cursor.getInt(12) != 0,
            if (_cursor.isNull(13)) null else _cursor.getString(13),
            if (_cursor.isNull(14)) null else _cursor.getInt(14) != 0,
            convertMessageContentType(_cursor.getString(15)),
            _cursor.getLong(16),
            _cursor.getInt(17) != 0,
            if (_cursor.isNull(28) && _cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) && _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35) && _cursor.isNull(36)) null else {
              // Positions 28 to 36. The echo is null only when all nine are null.
              LocalEcho(
                _cursor.getString(28),
                convertLocalEchoState(_cursor.getString(29)),
                _cursor.getInt(30) != 0,
                _cursor.getInt(31) != 0,
                _cursor.getInt(32),
                if (_cursor.isNull(33)) null else _cursor.getInt(33),
                if (_cursor.isNull(34)) null else _cursor.getString(34),
                if (_cursor.isNull(35)) null else _cursor.getString(35),
                if (_cursor.isNull(36)) null else _cursor.getInt(36),
              )
            },
            if (_cursor.isNull(37) && _cursor.isNull(38) && _cursor.isNull(39) && _cursor.isNull(40)) null else {
              // Status is position 37 but is passed second, after the message at 38.
              MessageSendStatus(
                if (_cursor.isNull(38)) null else _cursor.getString(38),
                _cursor.getInt(37),
                if (_cursor.isNull(39)) null else _cursor.getString(39),
                if (_cursor.isNull(40)) null else _cursor.getString(40),
              )
            },
            if (_cursor.isNull(41) && _cursor.isNull(42) && _cursor.isNull(43) && _cursor.isNull(44) && _cursor.isNull(45) && _cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48) && _cursor.isNull(49) && _cursor.isNull(50) && _cursor.isNull(51) && _cursor.isNull(52) && _cursor.isNull(53)) null else {
              // Text spans positions 41 to 53, and its nested link preview spans 44 to 53.
              MessageText(
                _cursor.getString(41),
                if (_cursor.isNull(42)) null else _cursor.getString(42),
                if (_cursor.isNull(43)) null else _cursor.getString(43),
                if (_cursor.isNull(44) && _cursor.isNull(45) && _cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48) && _cursor.isNull(49) && _cursor.isNull(50) && _cursor.isNull(51) && _cursor.isNull(52) && _cursor.isNull(53)) null else {
                  LinkPreview(
                    if (_cursor.isNull(44)) null else _cursor.getString(44),
                    if (_cursor.isNull(45)) null else _cursor.getString(45),
                    if (_cursor.isNull(46)) null else _cursor.getString(46),
                    if (_cursor.isNull(47)) null else _cursor.getString(47),
                    if (_cursor.isNull(48)) null else _cursor.getInt(48),
                    if (_cursor.isNull(49)) null else _cursor.getInt(49),
                    if (_cursor.isNull(50)) null else _cursor.getString(50),
                    if (_cursor.isNull(51)) null else _cursor.getString(51),
                    if (_cursor.isNull(52)) null else _cursor.getInt(52),
                    if (_cursor.isNull(53)) null else _cursor.getString(53),
                  )
                },
              )
            },
            if (_cursor.isNull(54) && _cursor.isNull(55) && _cursor.isNull(56) && _cursor.isNull(57) && _cursor.isNull(58) && _cursor.isNull(59) && _cursor.isNull(60) && _cursor.isNull(61) && _cursor.isNull(62) && _cursor.isNull(63) && _cursor.isNull(64) && _cursor.isNull(65) && _cursor.isNull(66) && _cursor.isNull(67) && _cursor.isNull(68) && _cursor.isNull(69) && _cursor.isNull(70) && _cursor.isNull(71)) null else {
              // Image spans 54 to 71. Its thumbnail, 66 to 71, is passed before caption (60) and
              // the flags (61 to 63).
              MessageImage(
                _cursor.getString(54),
                _cursor.getString(55),
                _cursor.getString(56),
                if (_cursor.isNull(57)) null else _cursor.getInt(57),
                if (_cursor.isNull(58)) null else _cursor.getInt(58),
                if (_cursor.isNull(59)) null else _cursor.getFloat(59),
                if (_cursor.isNull(66) && _cursor.isNull(67) && _cursor.isNull(68) && _cursor.isNull(69) && _cursor.isNull(70) && _cursor.isNull(71)) null else {
                  MessageThumbnail(
                    _cursor.getString(66),
                    _cursor.getString(67),
                    if (_cursor.isNull(68)) null else _cursor.getLong(68),
                    if (_cursor.isNull(69)) null else _cursor.getInt(69),
                    if (_cursor.isNull(70)) null else _cursor.getInt(70),
                    if (_cursor.isNull(71)) null else _cursor.getString(71),
                  )
                },
                if (_cursor.isNull(60)) null else _cursor.getString(60),
                _cursor.getInt(61) != 0,
                if (_cursor.isNull(62)) null else _cursor.getInt(62) != 0,
                if (_cursor.isNull(63)) null else _cursor.getInt(63) != 0,
                if (_cursor.isNull(64)) null else _cursor.getString(64),
                if (_cursor.isNull(65)) null else _cursor.getLong(65),
              )
            },
            if (_cursor.isNull(72) && _cursor.isNull(73) && _cursor.isNull(74) && _cursor.isNull(75) && _cursor.isNull(76) && _cursor.isNull(77) && _cursor.isNull(78) && _cursor.isNull(79) && _cursor.isNull(80) && _cursor.isNull(81) && _cursor.isNull(82) && _cursor.isNull(83) && _cursor.isNull(84) && _cursor.isNull(85) && _cursor.isNull(86) && _cursor.isNull(87) && _cursor.isNull(88) && _cursor.isNull(89)) null else {
              // Video spans 72 to 89. Width and height, 76 and 77, are read as Long, and the
              // thumbnail is 84 to 89.
              MessageVideo(
                _cursor.getString(72),
                _cursor.getString(73),
                _cursor.getString(74),
                if (_cursor.isNull(75)) null else _cursor.getLong(75),
                if (_cursor.isNull(76)) null else _cursor.getLong(76),
                if (_cursor.isNull(77)) null else _cursor.getLong(77),
                if (_cursor.isNull(78)) null else _cursor.getFloat(78),
                if (_cursor.isNull(79)) null else _cursor.getLong(79),
                if (_cursor.isNull(84) && _cursor.isNull(85) && _cursor.isNull(86) && _cursor.isNull(87) && _cursor.isNull(88) && _cursor.isNull(89)) null else {
                  MessageThumbnail(
                    _cursor.getString(84),
                    _cursor.getString(85),
                    if (_cursor.isNull(86)) null else _cursor.getLong(86),
                    if (_cursor.isNull(87)) null else _cursor.getInt(87),
                    if (_cursor.isNull(88)) null else _cursor.getInt(88),
                    if (_cursor.isNull(89)) null else _cursor.getString(89),
                  )
                },
                if (_cursor.isNull(80)) null else _cursor.getString(80),
                _cursor.getInt(81) != 0,
                if (_cursor.isNull(82)) null else _cursor.getInt(82) != 0,
                if (_cursor.isNull(83)) null else _cursor.getInt(83) != 0,
              )
            },
            if (_cursor.isNull(90) && _cursor.isNull(91) && _cursor.isNull(92) && _cursor.isNull(93) && _cursor.isNull(94) && _cursor.isNull(95)) null else {
              // Voice spans 90 to 95. Duration, 92, is passed first.
              MessageVoice(
                if (_cursor.isNull(92)) null else _cursor.getLong(92),
                _cursor.getString(90),
                _cursor.getString(91),
                _cursor.getString(93),
                if (_cursor.isNull(94)) null else _cursor.getString(94),
                if (_cursor.isNull(95)) null else _cursor.getString(95),
              )
            },
            if (_cursor.isNull(96) && _cursor.isNull(97) && _cursor.isNull(98) && _cursor.isNull(99) && _cursor.isNull(100) && _cursor.isNull(101) && _cursor.isNull(102)) null else {
              // Audio spans 96 to 102 in column order.
              MessageAudio(
                _cursor.getString(96),
                _cursor.getString(97),
                if (_cursor.isNull(98)) null else _cursor.getLong(98),
                _cursor.getString(99),
                if (_cursor.isNull(100)) null else _cursor.getLong(100),
                if (_cursor.isNull(101)) null else _cursor.getString(101),
                if (_cursor.isNull(102)) null else _cursor.getString(102),
              )
            },
            if (_cursor.isNull(103) && _cursor.isNull(104) && _cursor.isNull(105) && _cursor.isNull(106) && _cursor.isNull(107)) null else {
              // File spans 103 to 107.
              MessageFile(
                _cursor.getString(103),
                _cursor.getString(104),
                _cursor.getString(105),
                if (_cursor.isNull(106)) null else _cursor.getString(106),
                if (_cursor.isNull(107)) null else _cursor.getLong(107),
              )
            },
            if (_cursor.isNull(108) && _cursor.isNull(109) && _cursor.isNull(110) && _cursor.isNull(111) && _cursor.isNull(112) && _cursor.isNull(113) && _cursor.isNull(114) && _cursor.isNull(115) && _cursor.isNull(116) && _cursor.isNull(117) && _cursor.isNull(118) && _cursor.isNull(119)) null else {
              // Location spans 108 to 119: body 108, thumbnail 109 to 114, static location 115 to
              // 119.
              MessageLocation(
                if (_cursor.isNull(108)) null else _cursor.getString(108),
                if (_cursor.isNull(109) && _cursor.isNull(110) && _cursor.isNull(111) && _cursor.isNull(112) && _cursor.isNull(113) && _cursor.isNull(114)) null else {
                  MessageThumbnail(
                    _cursor.getString(109),
                    _cursor.getString(110),
                    if (_cursor.isNull(111)) null else _cursor.getLong(111),
                    if (_cursor.isNull(112)) null else _cursor.getInt(112),
                    if (_cursor.isNull(113)) null else _cursor.getInt(113),
                    if (_cursor.isNull(114)) null else _cursor.getString(114),
                  )
                },
                if (_cursor.isNull(115) && _cursor.isNull(116) && _cursor.isNull(117) && _cursor.isNull(118) && _cursor.isNull(119)) null else {
                  StaticLocation(
                    _cursor.getDouble(115),
                    _cursor.getDouble(116),
                    if (_cursor.isNull(117)) null else _cursor.getDouble(117),
                    if (_cursor.isNull(118)) null else _cursor.getInt(118),
                    if (_cursor.isNull(119)) null else _cursor.getString(119),
                  )
                },
              )
            },
            if (_cursor.isNull(120)) null else MessageState(_cursor.getString(120)),
            if (_cursor.isNull(121)) null else MembershipChange(convertMembershipChangeType(_cursor.getString(121))),
            if (_cursor.isNull(18)) null else _cursor.getString(18),
            if (_cursor.isNull(19)) null else _cursor.getInt(19),
            if (_cursor.isNull(20)) null else _cursor.getString(20),
            if (_cursor.isNull(21)) null else _cursor.getString(21),
            if (_cursor.isNull(122) && _cursor.isNull(123) && _cursor.isNull(124) && _cursor.isNull(125)) null else {
              // Mpmid spans 122 to 125, each part nullable.
              MessageMpmid(
                if (_cursor.isNull(122)) null else _cursor.getInt(122),
                if (_cursor.isNull(123)) null else _cursor.getInt(123),
                if (_cursor.isNull(124)) null else _cursor.getInt(124),
                if (_cursor.isNull(125)) null else _cursor.getString(125),
              )
            },
            if (_cursor.isNull(126) && _cursor.isNull(127)) null else MessageReaction(_cursor.getString(126), _cursor.getString(127)),
            if (_cursor.isNull(22)) null else _cursor.getInt(22) != 0,
            if (_cursor.isNull(23)) null else _cursor.getInt(23) != 0,
            if (_cursor.isNull(24)) null else _cursor.getInt(24) != 0,
            if (_cursor.isNull(25)) null else _cursor.getString(25),
            if (_cursor.isNull(26)) null else convertMessageContentType(_cursor.getString(26)),
            _converters.stringToList(if (_cursor.isNull(27)) null else _cursor.getString(27)),
          )
          // put replaces the current value. If two rows share an originalId, the last one the
          // cursor returns is kept.
          inputMap.put(_tmpKey, _value)
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close()
    }
  }

  /**
   * Stateless converters from stored strings to enums, shared by every instance. Each compares the
   * whole string exactly and case-sensitively.
   */
  companion object {
    /**
     * Maps four stored names. Any other string, such as lowercase "pending", throws
     * IllegalArgumentException out of the running query.
     */
    private fun convertLocalEchoState(value: String): LocalEchoState = when (value) {
      "PENDING" -> LocalEchoState.PENDING
      "SENDING" -> LocalEchoState.SENDING
      "SENT" -> LocalEchoState.SENT
      "FAILURE" -> LocalEchoState.FAILURE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Maps fourteen stored names and is used for both the type and editedType columns. An unknown
     * name throws and aborts the whole read, not just the one row.
     */
    private fun convertMessageContentType(value: String): MessageContentType = when (value) {
      "TEXT" -> MessageContentType.TEXT
      "IMAGE" -> MessageContentType.IMAGE
      "VIDEO" -> MessageContentType.VIDEO
      "VOICE" -> MessageContentType.VOICE
      "AUDIO" -> MessageContentType.AUDIO
      "FILE" -> MessageContentType.FILE
      "LOCATION" -> MessageContentType.LOCATION
      "NOTICE" -> MessageContentType.NOTICE
      "STICKER" -> MessageContentType.STICKER
      "MEMBERSHIP" -> MessageContentType.MEMBERSHIP
      "STATE" -> MessageContentType.STATE
      "REACTION" -> MessageContentType.REACTION
      "NAME" -> MessageContentType.NAME
      "HIDDEN" -> MessageContentType.HIDDEN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Maps three membership names. Any other value throws IllegalArgumentException.
     */
    private fun convertMembershipChangeType(value: String): MembershipChangeType = when (value) {
      "JOINED" -> MembershipChangeType.JOINED
      "INVITED" -> MembershipChangeType.INVITED
      "LEFT" -> MembershipChangeType.LEFT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }
}

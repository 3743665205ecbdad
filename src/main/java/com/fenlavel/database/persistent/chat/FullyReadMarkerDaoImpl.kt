/*
 * Maps FullyReadMarker rows to and from FullyReadMarkerEntity over Room's SQLite connection,
 * keeping one marker per room keyed by roomId. Writes go through performSuspending inside a
 * transaction. insertMarker upserts the whole entity through the shared adapter, while markPending
 * and markPendingSent change only the eventId, the local send state and the update time of a row
 * that must already exist. Reads prepare a SELECT, find column positions by name and rebuild
 * entities, turning 1/0 into booleans and a pair of local_ columns into an optional
 * FullyReadMarkerLocalState. The enum text written when binding must stay in step with the parser
 * at the end of the class.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

public class FullyReadMarkerDaoImpl(
    public val __db: RoomDatabase,
) : FullyReadMarkerDao {
  /**
   * Upsert adapter: it runs the INSERT below first and, when that hits a unique-key conflict on
   * roomId, runs the UPDATE instead, so insertMarker overwrites every column of an existing marker
   * rather than failing.
   */
  internal val __fullyReadMarkerEntityAdapter: EntityUpsertAdapter<FullyReadMarkerEntity> =
      EntityUpsertAdapter(object : EntityInsertAdapter<FullyReadMarkerEntity>() {
        protected override fun createQuery(): String =
            "INSERT INTO `FullyReadMarker` (`roomId`,`eventId`,`order`,`timestamp`,`updatedAt`,`echoSetExplicitly`,`local_state`,`local_marksAsUnread`) VALUES (?,?,?,?,?,?,?,?)"

        // Binds the eight placeholders in the column order of the INSERT; nullable order and
        // timestamp go in as SQL NULL, and booleans go in as 1 or 0.
        protected override fun bind(statement: SQLiteStatement, entity: FullyReadMarkerEntity) {
          statement.bindText(1, entity.roomId)
          statement.bindText(2, entity.eventId)
          val _tmpOrder: Long? = entity.order
          if (_tmpOrder == null) {
            statement.bindNull(3)
          } else {
            statement.bindLong(3, _tmpOrder)
          }
          val _tmpTimestamp: Long? = entity.timestamp
          if (_tmpTimestamp == null) {
            statement.bindNull(4)
          } else {
            statement.bindLong(4, _tmpTimestamp)
          }
          statement.bindLong(5, entity.updatedAt)
          val _tmp: Int = if (entity.echoSetExplicitly) 1 else 0
          statement.bindLong(6, _tmp.toLong())
          // The embedded local state spans two columns that are written together: both hold values
          // when localState is set, and both are NULL when it is null, which is the shape the
          // readers below check for.
          val _tmpLocalState: FullyReadMarkerLocalState? = entity.localState
          if (_tmpLocalState != null) {
            val _tmpState: FullyReadMarkerSendState = _tmpLocalState.state
            // The when is exhaustive over the enum, so a new constant will not compile until it
            // gets a text here; that text must also be added to
            // __FullyReadMarkerSendState_stringToEnum, or reads of the row will throw.
            val _tmpStateValue: String = when (_tmpState) {
              FullyReadMarkerSendState.PENDING -> "PENDING"
              FullyReadMarkerSendState.SENT_PENDING_SERVER_ECHO -> "SENT_PENDING_SERVER_ECHO"
            }
            statement.bindText(7, _tmpStateValue)
            val _tmp_1: Int = if (_tmpLocalState.marksAsUnread) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
          } else {
            statement.bindNull(7)
            statement.bindNull(8)
          }
        }
      }, object : EntityDeleteOrUpdateAdapter<FullyReadMarkerEntity>() {
        protected override fun createQuery(): String =
            "UPDATE `FullyReadMarker` SET `roomId` = ?,`eventId` = ?,`order` = ?,`timestamp` = ?,`updatedAt` = ?,`echoSetExplicitly` = ?,`local_state` = ?,`local_marksAsUnread` = ? WHERE `roomId` = ?"

        // Binds the same eight SET values as the insert, plus roomId again for the WHERE clause,
        // so the update targets the row whose primary key matches the entity.
        protected override fun bind(statement: SQLiteStatement, entity: FullyReadMarkerEntity) {
          statement.bindText(1, entity.roomId)
          statement.bindText(2, entity.eventId)
          val _tmpOrder: Long? = entity.order
          if (_tmpOrder == null) {
            statement.bindNull(3)
          } else {
            statement.bindLong(3, _tmpOrder)
          }
          val _tmpTimestamp: Long? = entity.timestamp
          if (_tmpTimestamp == null) {
            statement.bindNull(4)
          } else {
            statement.bindLong(4, _tmpTimestamp)
          }
          statement.bindLong(5, entity.updatedAt)
          val _tmp: Int = if (entity.echoSetExplicitly) 1 else 0
          statement.bindLong(6, _tmp.toLong())
          val _tmpLocalState: FullyReadMarkerLocalState? = entity.localState
          if (_tmpLocalState != null) {
            val _tmpState: FullyReadMarkerSendState = _tmpLocalState.state
            val _tmpStateValue: String = when (_tmpState) {
              FullyReadMarkerSendState.PENDING -> "PENDING"
              FullyReadMarkerSendState.SENT_PENDING_SERVER_ECHO -> "SENT_PENDING_SERVER_ECHO"
            }
            statement.bindText(7, _tmpStateValue)
            val _tmp_1: Int = if (_tmpLocalState.marksAsUnread) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
          } else {
            statement.bindNull(7)
            statement.bindNull(8)
          }
          statement.bindText(9, entity.roomId)
        }
      })

  /**
   * Runs the upsert as a write (not read-only) inside a transaction; the entity replaces all
   * stored values, and a null localState clears both local columns.
   */
  public override suspend fun insertMarker(marker: FullyReadMarkerEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __fullyReadMarkerEntityAdapter.upsert(_connection, marker)
  }

  /**
   * Flags the room's marker as PENDING with marks-as-unread cleared and moves it to eventId.
   * updatedAt is the current Unix time in whole seconds times 1000, so a clock reading of 42.9 s
   * stores 42000. If no row has this roomId, the UPDATE matches nothing and no marker is created.
   */
  public override suspend fun markPending(roomId: String, eventId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE FullyReadMarker SET local_state = 'PENDING', local_marksAsUnread = 0, eventId = ?, updatedAt = strftime('%s', 'now') * 1000 WHERE roomId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Placeholders are numbered in SQL order: eventId fills the SET clause (1) and roomId fills
      // the WHERE clause (2).
      _stmt.bindText(_argIndex, eventId)
      _argIndex = 2
      _stmt.bindText(_argIndex, roomId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same as markPending but records SENT_PENDING_SERVER_ECHO, again clearing marks-as-unread and
   * stamping updatedAt; it also does nothing for a room without a row.
   */
  public override suspend fun markPendingSent(roomId: String, eventId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE FullyReadMarker SET local_state = 'SENT_PENDING_SERVER_ECHO', local_marksAsUnread = 0, eventId = ?, updatedAt = strftime('%s', 'now') * 1000 WHERE roomId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, eventId)
      _argIndex = 2
      _stmt.bindText(_argIndex, roomId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads on a read-only, non-transactional connection. roomId is the primary key, so at most one
   * row matches and a single step() is enough; no match yields null.
   */
  public override suspend fun findMarkerByRoom(roomId: String): FullyReadMarkerEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM FullyReadMarker WHERE roomId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, roomId)
      // Column positions are looked up by name because SELECT * does not fix their order; a
      // missing column throws instead of reading the wrong one.
      val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
      val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfEchoSetExplicitly: Int = getColumnIndexOrThrow(_stmt, "echoSetExplicitly")
      val _columnIndexOfLocalState: Int = getColumnIndexOrThrow(_stmt, "local_state")
      val _columnIndexOfLocalMarksAsUnread: Int = getColumnIndexOrThrow(_stmt, "local_marksAsUnread")
      val _result: FullyReadMarkerEntity?
      if (_stmt.step()) {
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
        val _tmpEventId: String
        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
        val _tmpOrder: Long?
        if (_stmt.isNull(_columnIndexOfOrder)) {
          _tmpOrder = null
        } else {
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
        }
        val _tmpTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfTimestamp)) {
          _tmpTimestamp = null
        } else {
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        }
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpEchoSetExplicitly: Boolean
        val _tmp: Int
        // Any non-zero stored value reads as true, and zero reads as false.
        _tmp = _stmt.getLong(_columnIndexOfEchoSetExplicitly).toInt()
        _tmpEchoSetExplicitly = _tmp != 0
        val _tmpLocalState: FullyReadMarkerLocalState?
        if (_stmt.isNull(_columnIndexOfLocalState)) {
          if (!_stmt.isNull(_columnIndexOfLocalMarksAsUnread)) {
            val _tmpLocalMarksAsUnread: Long = _stmt.getLong(_columnIndexOfLocalMarksAsUnread)
            throw IllegalStateException("Expected NULL column at index ${_columnIndexOfLocalMarksAsUnread} to be null, but it had the value ${_tmpLocalMarksAsUnread} instead.")
          }
          _tmpLocalState = null
        } else {
          val _tmpState: FullyReadMarkerSendState
          // Text other than the enum's two names makes this throw IllegalArgumentException.
          _tmpState = __FullyReadMarkerSendState_stringToEnum(_stmt.getText(_columnIndexOfLocalState))
          val _tmpMarksAsUnread: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLocalMarksAsUnread).toInt()
          _tmpMarksAsUnread = _tmp_1 != 0
          _tmpLocalState = FullyReadMarkerLocalState(
            state = _tmpState,
            marksAsUnread = _tmpMarksAsUnread,
          )
        }
        _result = FullyReadMarkerEntity(
          roomId = _tmpRoomId,
          eventId = _tmpEventId,
          order = _tmpOrder,
          timestamp = _tmpTimestamp,
          updatedAt = _tmpUpdatedAt,
          echoSetExplicitly = _tmpEchoSetExplicitly,
          localState = _tmpLocalState,
        )
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This variant is not suspend and holds the calling thread until all rows are read. Rows come
   * back in no guaranteed order, since there is no ORDER BY. An empty table gives an empty list,
   * and one malformed row aborts the whole call with the same exceptions as findMarkerByRoom.
   */
  public override fun getAllMarkers(): List<FullyReadMarkerEntity> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM FullyReadMarker"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
      val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfEchoSetExplicitly: Int = getColumnIndexOrThrow(_stmt, "echoSetExplicitly")
      val _columnIndexOfLocalState: Int = getColumnIndexOrThrow(_stmt, "local_state")
      val _columnIndexOfLocalMarksAsUnread: Int = getColumnIndexOrThrow(_stmt, "local_marksAsUnread")
      val _result: MutableList<FullyReadMarkerEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: FullyReadMarkerEntity
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
        val _tmpEventId: String
        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
        val _tmpOrder: Long?
        if (_stmt.isNull(_columnIndexOfOrder)) {
          _tmpOrder = null
        } else {
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
        }
        val _tmpTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfTimestamp)) {
          _tmpTimestamp = null
        } else {
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        }
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpEchoSetExplicitly: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEchoSetExplicitly).toInt()
        _tmpEchoSetExplicitly = _tmp != 0
        val _tmpLocalState: FullyReadMarkerLocalState?
        if (_stmt.isNull(_columnIndexOfLocalState)) {
          if (!_stmt.isNull(_columnIndexOfLocalMarksAsUnread)) {
            val _tmpLocalMarksAsUnread: Long = _stmt.getLong(_columnIndexOfLocalMarksAsUnread)
            throw IllegalStateException("Expected NULL column at index ${_columnIndexOfLocalMarksAsUnread} to be null, but it had the value ${_tmpLocalMarksAsUnread} instead.")
          }
          _tmpLocalState = null
        } else {
          val _tmpState: FullyReadMarkerSendState
          _tmpState = __FullyReadMarkerSendState_stringToEnum(_stmt.getText(_columnIndexOfLocalState))
          val _tmpMarksAsUnread: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfLocalMarksAsUnread).toInt()
          _tmpMarksAsUnread = _tmp_1 != 0
          _tmpLocalState = FullyReadMarkerLocalState(
            state = _tmpState,
            marksAsUnread = _tmpMarksAsUnread,
          )
        }
        _item = FullyReadMarkerEntity(
          roomId = _tmpRoomId,
          eventId = _tmpEventId,
          order = _tmpOrder,
          timestamp = _tmpTimestamp,
          updatedAt = _tmpUpdatedAt,
          echoSetExplicitly = _tmpEchoSetExplicitly,
          localState = _tmpLocalState,
        )
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This is the inverse of the when in the adapters' bind methods; the two lists of names must
   * match exactly, including case.
   */
  private fun __FullyReadMarkerSendState_stringToEnum(_value: String): FullyReadMarkerSendState = when (_value) {
    "PENDING" -> FullyReadMarkerSendState.PENDING
    "SENT_PENDING_SERVER_ECHO" -> FullyReadMarkerSendState.SENT_PENDING_SERVER_ECHO
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

}

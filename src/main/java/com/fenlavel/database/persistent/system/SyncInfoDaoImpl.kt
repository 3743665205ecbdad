/*
 * Reads summary figures from a Room database: message counts, distinct senders, reply and thread
 * counts, a per-type message breakdown, recovery code and SyncInfo row counts, and the newest
 * event id. Every query method prepares one SQLite statement inside performSuspending on a
 * read-only connection without a transaction. It steps the statement, reads columns by fixed index
 * and closes the statement in a finally block. The state shared between methods is the database
 * handle and two SyncInfo adapters built once in init, and no method relies on another being
 * called first.
 */
package com.fenlavel.database.persistent.system

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.fenlavel.database.persistent.messages.MessageContentType

/**
 * Takes the RoomDatabase that every query runs against; the constructor only builds adapters and
 * does no I/O.
 */
public class SyncInfoDaoImpl(
  __db: RoomDatabase,
) : SyncInfoDao {
  private val __db: RoomDatabase

  /**
   * Holds the INSERT statement and binding for a SyncInfoEntity, created once in init.
   */
  private val __insertAdapterOfSyncInfoEntity: androidx.room.EntityInsertAdapter<SyncInfoEntity>

  /**
   * Holds the UPDATE that rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfSyncInfoEntity: androidx.room.EntityDeleteOrUpdateAdapter<SyncInfoEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncInfoEntity = object : androidx.room.EntityInsertAdapter<SyncInfoEntity>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns the next rowid; for example, id 0
      // gets a generated key, while id 7 is stored as 7 and a second insert with 7 fails on the
      // primary key.
      protected override fun createQuery(): String =
          "INSERT INTO `SyncInfo` (`id`,`timestamp`,`duration`,`numberOfRooms`,`numberOfEvents`,`backgroundSync`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncInfoEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.duration)
        statement.bindLong(4, entity.numberOfRooms.toLong())
        statement.bindLong(5, entity.numberOfEvents.toLong())
        // SQLite has no boolean type, so backgroundSync is stored as 1 for true and 0 for false;
        // the update binding uses the same mapping.
        val _tmp: Int = if (entity.backgroundSync) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    this.__updateAdapterOfSyncInfoEntity = object : androidx.room.EntityDeleteOrUpdateAdapter<SyncInfoEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `SyncInfo` SET `id` = ?,`timestamp` = ?,`duration` = ?,`numberOfRooms` = ?,`numberOfEvents` = ?,`backgroundSync` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SyncInfoEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.duration)
        statement.bindLong(4, entity.numberOfRooms.toLong())
        statement.bindLong(5, entity.numberOfEvents.toLong())
        val _tmp: Int = if (entity.backgroundSync) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // Placeholder 7 is the WHERE id, so the entity's id is bound a second time; placeholder 1
        // writes the same value back, leaving the key unchanged.
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  public override suspend fun getRecoveryClients(): List<String> {
    // There is no ORDER BY, so SQLite decides which senders come back; DISTINCT drops repeats
    // before the limit, giving zero to three names.
    val _sql: String = "select distinct sender from message limit 3"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when reading a row throws.
      try {
        buildList<String> {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countMessages(): Long {
    val _sql: String = "select count(*) from message"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // count(*) yields exactly one row, so the 0L branch is only a fallback for a step that
        // finds no row.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countUniqueSenders(): Long {
    // count(distinct sender) skips NULL senders, so messages without a sender add nothing.
    val _sql: String = "select count(distinct sender) from message"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countEditedMessages(): Long {
    // Counts distinct non-null event_id values over all messages; the trailing event_id is only a
    // column alias.
    val _sql: String = "select count(distinct event_id) event_id from message"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countDeletedMessages(): Long {
    // Same distinct count, limited to rows whose content_tombstone is set.
    val _sql: String = "select count(distinct event_id) event_id from message where content_tombstone is not null"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastEventId(): String? {
    // Takes the event_id of the row with the largest timestamp among rows that have one; with tied
    // timestamps SQLite picks the row.
    val _sql: String = "select event_id from message where event_id is not null\n               order by timestamp desc limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMessageTypeCounts(): List<MessageTypeCount> {
    // Yields one MessageTypeCount per distinct msg_content_type with its row count; an empty table
    // gives an empty list.
    val _sql: String = "select msg_content_type, count(*) as count from message group by msg_content_type"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes 0 and 1 follow the order of the select list, so reordering the SQL columns must
        // be mirrored here.
        val _columnIndexOfMsgContentType: Int = 0
        val _columnIndexOfCount: Int = 1
        buildList<MessageTypeCount> {
          while (_stmt.step()) {
            val _item: MessageTypeCount
            val _tmpMsgContentType: MessageContentType
            // A stored type string with no matching constant throws from the converter, which
            // aborts the whole list; the statement is still closed in finally.
            _tmpMsgContentType = __MessageContentType_stringToEnum(_stmt.getText(_columnIndexOfMsgContentType))
            val _tmpCount: Long
            _tmpCount = _stmt.getLong(_columnIndexOfCount)
            _item = MessageTypeCount(_tmpMsgContentType,_tmpCount)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countLinkPreviews(): Long {
    // Counts TEXT messages in the custom HTML format whose formatted body contains href anywhere;
    // SQLite's LIKE matches ASCII letters in any case, so HREF also counts.
    val _sql: String = "select count(*) from message where msg_content_type = 'TEXT' and msg_format = 'org.matrix.custom.html' and msg_formatted_body like '%href%' limit 20"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countReplies(): Long {
    // Any message with a non-null msg_relationship counts as a reply.
    val _sql: String = "select count(*) from message where msg_relationship is not null"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countReplyThreads(): Long {
    // Counts distinct roots among replies, and NULL roots are not counted; for example, three
    // replies sharing root A plus one with no root give 1.
    val _sql: String = "SELECT count(DISTINCT msg_relationship_root) from message where msg_relationship is not null"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the caller's raw query and returns the first column of the first result row as an Int, or
   * 0 when no row comes back.
   */
  public override suspend fun insertMessage(messageEntity: SupportSQLiteQuery): Int {
    // Copies the SupportSQLiteQuery into Room's raw query form, so its SQL and argument bindings
    // can be applied to this connection's statement.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(messageEntity).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the caller's arguments before the first step; stepping first would run the SQL
        // with its placeholders unbound.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          // toInt keeps only the low 32 bits, so a Long above the Int range wraps.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countRecoveryCodes(): Long {
    // Counts rows of the recovery_code table in the same database.
    val _sql: String = "select count(*) from recovery_code"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countRows(): Long {
    // Counts every stored SyncInfo row.
    val _sql: String = "select count(*) from SyncInfo"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Matches the stored text exactly, with case, to a MessageContentType constant name; any other
     * string, such as lowercase text, throws IllegalArgumentException.
     */
    private fun __MessageContentType_stringToEnum(_value: String): MessageContentType = when (_value) {
      "TEXT" -> MessageContentType.TEXT
      "IMAGE" -> MessageContentType.IMAGE
      "FILE" -> MessageContentType.FILE
      "AUDIO" -> MessageContentType.AUDIO
      "LOCATION" -> MessageContentType.LOCATION
      "POLL" -> MessageContentType.POLL
      "STICKER" -> MessageContentType.STICKER
      "VIDEO" -> MessageContentType.VIDEO
      "VOICE" -> MessageContentType.VOICE
      "NOTICE" -> MessageContentType.NOTICE
      "REACTION" -> MessageContentType.REACTION
      "TRANSCRIPTION" -> MessageContentType.TRANSCRIPTION
      "STATE" -> MessageContentType.STATE
      "MEMBERSHIP" -> MessageContentType.MEMBERSHIP
      "NAME" -> MessageContentType.NAME
      "MESSAGE_EXPIRY_SETTING" -> MessageContentType.MESSAGE_EXPIRY_SETTING
      "NUDGE" -> MessageContentType.NUDGE
      "HIDDEN_ACTION_MESSAGE" -> MessageContentType.HIDDEN_ACTION_MESSAGE
      "CALL_ACTION_MESSAGE" -> MessageContentType.CALL_ACTION_MESSAGE
      "HIDDEN" -> MessageContentType.HIDDEN
      "TOMBSTONE" -> MessageContentType.TOMBSTONE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}

/*
 * Picks one of seven single-argument SQLite statements by the selector and runs it on the
 * connection passed to invoke. Every branch prepares its SQL and binds d at position 1. It then
 * steps the statement and closes it in finally, so the statement is released even when binding or
 * reading throws. Multi-row reads return a list, single-row lookups return a nullable entity, and
 * writes return Unit. Callers must cast the Any? result to match the selector they chose.
 */
package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.inbox.db.ArchiveInboxActionEntity
import app.inbox.db.InboxActionDaoImpl
import app.velsavio.SpaceLabelEntity

// Runs the query picked by [c] on the given connection, binding [d] as its only argument.
class m0_2(
    val d: String,
    val c: Int,
) : Function1<Any, Any?> {
    // Selects the archive-action query; the DAO itself is not kept.
    constructor(d: String, dao: InboxActionDaoImpl) : this(d, 5)

    /**
     * Any c outside 0 to 5, negative values included, falls through to the else branch. If arg is
     * not a SQLiteConnection, the cast throws ClassCastException before any statement is prepared.
     */
    override fun invoke(arg: Any): Any? = when (c) {
        0 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    val _stmt: SQLiteStatement = _connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
    try {
      var _argIndex: Int = 1
      // SQLite parameters are 1-based, so d fills the single ? at index 1.
      _stmt.bindText(_argIndex, d)
      val _result: MutableList<String> = mutableListOf()
      // The loop runs until step returns false. A spec with no tags yields an empty list, and
      // DISTINCT turns a tag stored twice for the same spec into one entry.
      while (_stmt.step()) {
        val _item: String
        // Column 0 is the only selected column, tag.
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    1 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // Sets the state on every row whose echo id equals d. Matching zero rows is not an error and
    // changes nothing.
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE ReadReceipts SET echo_state = 'FAILURE' WHERE echo_echoId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      // step executes the update, and its Boolean result is not used.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // The value of the try expression is discarded, so this branch returns Unit whether or not any
    // row changed.
    Unit
  }

    2 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DisabledBridgeAccount WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      // These lookups run once, before the first step, and each result is then used as the read
      // position for its column below.
      val _cursorIndexOfId: Int = db_2.G(_stmt, "id")
      val _cursorIndexOfBridgeId: Int = db_2.G(_stmt, "bridge_id")
      val _cursorIndexOfAccountId: Int = db_2.G(_stmt, "account_id")
      val _cursorIndexOfDisabledAt: Int = db_2.G(_stmt, "disabled_at")
      val _cursorIndexOfFirstNotifShown: Int = db_2.G(_stmt, "first_notif_shown")
      val _result: DisabledBridgeAccountEntity?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpBridgeId: String
        _tmpBridgeId = _stmt.getText(_cursorIndexOfBridgeId)
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_cursorIndexOfAccountId)
        val _tmpDisabledAt: Long
        _tmpDisabledAt = _stmt.getLong(_cursorIndexOfDisabledAt)
        val _tmpFirstNotifShown: Boolean
        val _tmp: Int
        // The flag is stored as an integer and narrowed with toInt, which keeps the low 32 bits.
        _tmp = _stmt.getLong(_cursorIndexOfFirstNotifShown).toInt()
        // A stored 0 reads as false and a stored 1 reads as true.
        _tmpFirstNotifShown = _tmp != 0
        _result = DisabledBridgeAccountEntity(_tmpId,_tmpBridgeId,_tmpAccountId,_tmpDisabledAt,_tmpFirstNotifShown)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    3 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ImagePackGlobalSelection WHERE roomId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      val _cursorIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
      val _cursorIndexOfStateKey: Int = db_2.G(_stmt, "stateKey")
      // Every selection row for the room is collected. A room with none gives an empty list, not
      // null.
      val _result: MutableList<ImagePackGlobalSelectionEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ImagePackGlobalSelectionEntity
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_cursorIndexOfRoomId)
        val _tmpStateKey: String
        _tmpStateKey = _stmt.getText(_cursorIndexOfStateKey)
        _item = ImagePackGlobalSelectionEntity(_tmpRoomId,_tmpStateKey)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    4 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // Deletes every label row whose labelId equals d. If none match, the table is unchanged and
    // the branch still returns Unit.
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM RoomLabels WHERE labelId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

    5 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // SQLite compares column names case-insensitively, so roomid here is the same column as the
    // roomId read below.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ArchiveInboxAction WHERE roomid = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      val _cursorIndexOfChatPreviewId: Int = db_2.G(_stmt, "chatPreviewId")
      val _cursorIndexOfState: Int = db_2.G(_stmt, "state")
      val _cursorIndexOfUpdatedAt: Int = db_2.G(_stmt, "updatedAt")
      val _cursorIndexOfUnpin: Int = db_2.G(_stmt, "unpin")
      val _cursorIndexOfUnarchive: Int = db_2.G(_stmt, "unarchive")
      val _cursorIndexOfAtOrder: Int = db_2.G(_stmt, "atOrder")
      val _cursorIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
      val _cursorIndexOfEventId: Int = db_2.G(_stmt, "eventId")
      val _cursorIndexOfArchiveMarksAsRead: Int = db_2.G(_stmt, "archiveMarksAsRead")
      val _cursorIndexOfSwiped: Int = db_2.G(_stmt, "swiped")
      val _result: ArchiveInboxActionEntity?
      if (_stmt.step()) {
        val _tmpChatPreviewId: Int
        val _tmp: Int
        // chatPreviewId is read as a Long and narrowed to Int for the entity.
        _tmp = _stmt.getLong(_cursorIndexOfChatPreviewId).toInt()
        _tmpChatPreviewId = _tmp
        val _tmpState: InboxActionState
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_cursorIndexOfState)
        // The stored text is not used directly: the DAO's stringToState turns it into an
        // InboxActionState.
        _tmpState = InboxActionDaoImpl.stringToState(_tmp_1)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
        val _tmpUnpin: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_cursorIndexOfUnpin).toInt()
        // For this flag and the other flags in this row, 0 reads as false and 1 reads as true.
        _tmpUnpin = _tmp_2 != 0
        val _tmpUnarchive: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_cursorIndexOfUnarchive).toInt()
        _tmpUnarchive = _tmp_3 != 0
        val _tmpAtOrder: Long
        _tmpAtOrder = _stmt.getLong(_cursorIndexOfAtOrder)
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_cursorIndexOfRoomId)
        val _tmpEventId: String
        _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
        val _tmpArchiveMarksAsRead: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_cursorIndexOfArchiveMarksAsRead).toInt()
        _tmpArchiveMarksAsRead = _tmp_4 != 0
        val _tmpSwiped: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_cursorIndexOfSwiped).toInt()
        _tmpSwiped = _tmp_5 != 0
        _result = ArchiveInboxActionEntity(_tmpChatPreviewId,_tmpState,_tmpUpdatedAt,_tmpUnpin,_tmpUnarchive,_tmpAtOrder,_tmpRoomId,_tmpEventId,_tmpArchiveMarksAsRead,_tmpSwiped)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    else -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // This branch is reached for c = 6 and for every other selector not matched above.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM SpaceLabel WHERE roomId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      val _cursorIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
      val _cursorIndexOfName: Int = db_2.G(_stmt, "name")
      val _cursorIndexOfLabelIconId: Int = db_2.G(_stmt, "labelIconId")
      val _cursorIndexOfLabelColorIndex: Int = db_2.G(_stmt, "labelColorIndex")
      val _cursorIndexOfIsMuted: Int = db_2.G(_stmt, "isMuted")
      val _cursorIndexOfInboxVisibility: Int = db_2.G(_stmt, "inboxVisibility")
      val _cursorIndexOfLabelV1Id: Int = db_2.G(_stmt, "labelV1Id")
      val _cursorIndexOfLocalEchoFlags: Int = db_2.G(_stmt, "localEchoFlags")
      val _cursorIndexOfIsDeleted: Int = db_2.G(_stmt, "isDeleted")
      val _cursorIndexOfEchoId: Int = db_2.G(_stmt, "echoId")
      val _cursorIndexOfIsAppLabel: Int = db_2.G(_stmt, "isBeeperLabel")
      val _result: SpaceLabelEntity?
      if (_stmt.step()) {
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_cursorIndexOfRoomId)
        // Nullable columns are checked with isNull before reading, so SQL NULL becomes Kotlin null
        // rather than being read as text or a number.
        val _tmpName: String?
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName)
        }
        val _tmpLabelIconId: String?
        if (_stmt.isNull(_cursorIndexOfLabelIconId)) {
          _tmpLabelIconId = null
        } else {
          _tmpLabelIconId = _stmt.getText(_cursorIndexOfLabelIconId)
        }
        // A NULL color index stays null instead of reading as 0. A stored value is narrowed from
        // Long to Int.
        val _tmpLabelColorIndex: Int?
        if (_stmt.isNull(_cursorIndexOfLabelColorIndex)) {
          _tmpLabelColorIndex = null
        } else {
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLabelColorIndex).toInt()
          _tmpLabelColorIndex = _tmp
        }
        val _tmpIsMuted: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_cursorIndexOfIsMuted).toInt()
        // isMuted has no NULL check and is read as an integer, where 0 means false and 1 means
        // true.
        _tmpIsMuted = _tmp_1 != 0
        val _tmpInboxVisibility: String?
        if (_stmt.isNull(_cursorIndexOfInboxVisibility)) {
          _tmpInboxVisibility = null
        } else {
          _tmpInboxVisibility = _stmt.getText(_cursorIndexOfInboxVisibility)
        }
        val _tmpLabelV1Id: String?
        if (_stmt.isNull(_cursorIndexOfLabelV1Id)) {
          _tmpLabelV1Id = null
        } else {
          _tmpLabelV1Id = _stmt.getText(_cursorIndexOfLabelV1Id)
        }
        val _tmpLocalEchoFlags: Long
        // The flags keep the full 64-bit value with no narrowing, unlike the Int columns.
        _tmpLocalEchoFlags = _stmt.getLong(_cursorIndexOfLocalEchoFlags)
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_2 != 0
        val _tmpEchoId: String?
        if (_stmt.isNull(_cursorIndexOfEchoId)) {
          _tmpEchoId = null
        } else {
          _tmpEchoId = _stmt.getText(_cursorIndexOfEchoId)
        }
        val _tmpIsAppLabel: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_cursorIndexOfIsAppLabel).toInt()
        _tmpIsAppLabel = _tmp_3 != 0
        // Values are passed positionally, in the same order as the lookups above.
        _result = SpaceLabelEntity(_tmpRoomId,_tmpName,_tmpLabelIconId,_tmpLabelColorIndex,_tmpIsMuted,_tmpInboxVisibility,_tmpLabelV1Id,_tmpLocalEchoFlags,_tmpIsDeleted,_tmpEchoId,_tmpIsAppLabel)
      } else {
        _result = null
      }
      // The result is null when the room has no label row.
      _result
    } finally {
      _stmt.close()
    }
  }

    }

}

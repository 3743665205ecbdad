/*
 * Picks one of four statements by the selector and runs it on the connection given to invoke,
 * closing the statement in finally. Two branches delete rows keyed by a work spec id and return
 * Unit. A third loads one image pack row into a nullable entity. The fallback answers as a Boolean
 * whether the room's chat is muted. Callers cast the Any? result according to the selector they
 * passed.
 */
package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

// Runs the statement picked by [c] on the given connection, binding [d] as its only argument.
class n_2(
    val d: String,
    val c: Int,
) : Function1<Any, Any?> {
    /**
     * Values of c other than 0, 1 and 2 all run the mute lookup. If arg is not a SQLiteConnection,
     * the cast throws before any statement is prepared.
     */
    override fun invoke(arg: Any): Any? = when (c) {
        0 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // Removes every SystemIdInfo row for the work spec id in d. If none match, nothing changes and
    // the branch still returns Unit.
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

    1 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // This is the same delete that n0_2.b runs, but without the performBlocking wrapper, so the
    // caller supplies the connection and any transaction around it.
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM worktag WHERE work_spec_id=?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    Unit
  }

    2 -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // Looks up a pack by packId and maps at most the first matching row.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ImagePack WHERE packId = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      // Each lookup runs once, before step, and its result is passed as the read position for that
      // column.
      val _cursorIndexOfPackId: Int = db_2.G(_stmt, "packId")
      val _cursorIndexOfRoomId: Int = db_2.G(_stmt, "roomId")
      val _cursorIndexOfStateKey: Int = db_2.G(_stmt, "stateKey")
      val _cursorIndexOfEventType: Int = db_2.G(_stmt, "eventType")
      val _cursorIndexOfEventId: Int = db_2.G(_stmt, "eventId")
      val _cursorIndexOfSenderId: Int = db_2.G(_stmt, "senderId")
      val _cursorIndexOfOriginServerTs: Int = db_2.G(_stmt, "originServerTs")
      val _cursorIndexOfDisplayName: Int = db_2.G(_stmt, "displayName")
      val _cursorIndexOfAvatarUrl: Int = db_2.G(_stmt, "avatarUrl")
      val _cursorIndexOfAttribution: Int = db_2.G(_stmt, "attribution")
      val _cursorIndexOfBridgedPackNetwork: Int = db_2.G(_stmt, "bridgedPackNetwork")
      val _cursorIndexOfBridgedPackUrl: Int = db_2.G(_stmt, "bridgedPackUrl")
      val _cursorIndexOfCombinedPackKey: Int = db_2.G(_stmt, "combinedPackKey")
      val _cursorIndexOfCombinedPackIndex: Int = db_2.G(_stmt, "combinedPackIndex")
      val _cursorIndexOfCombinedPackCount: Int = db_2.G(_stmt, "combinedPackCount")
      val _cursorIndexOfRawUsageJson: Int = db_2.G(_stmt, "rawUsageJson")
      val _cursorIndexOfSupportsEmoticon: Int = db_2.G(_stmt, "supportsEmoticon")
      val _cursorIndexOfSupportsSticker: Int = db_2.G(_stmt, "supportsSticker")
      val _cursorIndexOfIsDeleted: Int = db_2.G(_stmt, "isDeleted")
      val _result: ImagePackEntity?
      if (_stmt.step()) {
        // packId, roomId, stateKey and eventType are read without a NULL check.
        val _tmpPackId: String
        _tmpPackId = _stmt.getText(_cursorIndexOfPackId)
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_cursorIndexOfRoomId)
        val _tmpStateKey: String
        _tmpStateKey = _stmt.getText(_cursorIndexOfStateKey)
        val _tmpEventType: String
        _tmpEventType = _stmt.getText(_cursorIndexOfEventType)
        // Nullable columns are tested with isNull first, so SQL NULL maps to Kotlin null.
        val _tmpEventId: String?
        if (_stmt.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null
        } else {
          _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
        }
        val _tmpSenderId: String?
        if (_stmt.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null
        } else {
          _tmpSenderId = _stmt.getText(_cursorIndexOfSenderId)
        }
        // Checked for NULL before getLong, so a missing timestamp stays null rather than becoming
        // 0.
        val _tmpOriginServerTs: Long?
        if (_stmt.isNull(_cursorIndexOfOriginServerTs)) {
          _tmpOriginServerTs = null
        } else {
          _tmpOriginServerTs = _stmt.getLong(_cursorIndexOfOriginServerTs)
        }
        val _tmpDisplayName: String?
        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
        }
        val _tmpAvatarUrl: String?
        if (_stmt.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null
        } else {
          _tmpAvatarUrl = _stmt.getText(_cursorIndexOfAvatarUrl)
        }
        val _tmpAttribution: String?
        if (_stmt.isNull(_cursorIndexOfAttribution)) {
          _tmpAttribution = null
        } else {
          _tmpAttribution = _stmt.getText(_cursorIndexOfAttribution)
        }
        val _tmpBridgedPackNetwork: String?
        if (_stmt.isNull(_cursorIndexOfBridgedPackNetwork)) {
          _tmpBridgedPackNetwork = null
        } else {
          _tmpBridgedPackNetwork = _stmt.getText(_cursorIndexOfBridgedPackNetwork)
        }
        val _tmpBridgedPackUrl: String?
        if (_stmt.isNull(_cursorIndexOfBridgedPackUrl)) {
          _tmpBridgedPackUrl = null
        } else {
          _tmpBridgedPackUrl = _stmt.getText(_cursorIndexOfBridgedPackUrl)
        }
        val _tmpCombinedPackKey: String?
        if (_stmt.isNull(_cursorIndexOfCombinedPackKey)) {
          _tmpCombinedPackKey = null
        } else {
          _tmpCombinedPackKey = _stmt.getText(_cursorIndexOfCombinedPackKey)
        }
        // A stored value is narrowed from Long to Int with toInt, which keeps only the low 32
        // bits.
        val _tmpCombinedPackIndex: Int?
        if (_stmt.isNull(_cursorIndexOfCombinedPackIndex)) {
          _tmpCombinedPackIndex = null
        } else {
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfCombinedPackIndex).toInt()
          _tmpCombinedPackIndex = _tmp
        }
        val _tmpCombinedPackCount: Int?
        if (_stmt.isNull(_cursorIndexOfCombinedPackCount)) {
          _tmpCombinedPackCount = null
        } else {
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfCombinedPackCount).toInt()
          _tmpCombinedPackCount = _tmp_1
        }
        val _tmpRawUsageJson: String?
        if (_stmt.isNull(_cursorIndexOfRawUsageJson)) {
          _tmpRawUsageJson = null
        } else {
          _tmpRawUsageJson = _stmt.getText(_cursorIndexOfRawUsageJson)
        }
        // These three flags are stored as integers: 0 reads as false and 1 reads as true.
        val _tmpSupportsEmoticon: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_cursorIndexOfSupportsEmoticon).toInt()
        _tmpSupportsEmoticon = _tmp_2 != 0
        val _tmpSupportsSticker: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_cursorIndexOfSupportsSticker).toInt()
        _tmpSupportsSticker = _tmp_3 != 0
        val _tmpIsDeleted: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_4 != 0
        _result = ImagePackEntity(_tmpPackId,_tmpRoomId,_tmpStateKey,_tmpEventType,_tmpEventId,_tmpSenderId,_tmpOriginServerTs,_tmpDisplayName,_tmpAvatarUrl,_tmpAttribution,_tmpBridgedPackNetwork,_tmpBridgedPackUrl,_tmpCombinedPackKey,_tmpCombinedPackIndex,_tmpCombinedPackCount,_tmpRawUsageJson,_tmpSupportsEmoticon,_tmpSupportsSticker,_tmpIsDeleted)
      } else {
        // No pack with this id gives null.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    else -> {
                val _connection: SQLiteConnection = arg as SQLiteConnection
    // The inner SELECT finds the chat id for the room. If no ChatPreview row matches, the inner
    // SELECT yields NULL, the comparison matches nothing, and the outer query returns no rows. If
    // several rows match, SQLite uses the first. CASE turns isMuted into 1 or 0, and a NULL
    // isMuted gives 0.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT CASE WHEN isMuted THEN 1 ELSE 0 END FROM MuteInboxAction WHERE chatPreviewId = (SELECT chatId FROM ChatPreview WHERE ChatPreview.roomId = ?)")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, d)
      val _result: Boolean
      // Only the first row is read. No row, as for an unknown room, counts as not muted.
      if (_stmt.step()) {
        val _tmp: Int
        // Column 0 is the CASE result, so it is always 0 or 1.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    }

}

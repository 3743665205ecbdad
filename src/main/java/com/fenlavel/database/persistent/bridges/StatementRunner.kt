/*
 * Four function objects, each running one bound SQL statement on a given SQLiteConnection and
 * closing it in a finally block. The three writers step once and ignore the result, so a statement
 * that matches no rows changes nothing and raises no error. AnchorMessageQuery reads a single
 * nullable text value.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Sets userDismissed for one bridge account, with the same SQL as
 * BridgeAccountDao.markUserDismissed.
 */
internal class StatementRunner(
	private val bridgeId: String,
	private val accountId: String
) : (SQLiteConnection) -> Unit {
	override fun invoke(_connection: SQLiteConnection) {
		val _sql: String =
				"UPDATE BridgeAccountState SET userDismissed = 1 WHERE bridge_id = ? AND account_id = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, bridgeId)
			_argIndex = 2
			_stmt.bindText(_argIndex, accountId)
			_stmt.step()
		} finally {
			_stmt.close()
		}
	}
}

/**
 * Replaces the whole relatedAttachmentMessageIds text on every AttachmentDownload row with the
 * given uri; nothing is appended.
 */
internal class AttachmentMessageIdsUpdater(
	private val relatedAttachmentMessageIds: String,
	private val uri: String
) : (SQLiteConnection) -> Unit {
	override fun invoke(_connection: SQLiteConnection) {
		val _sql: String =
				"UPDATE AttachmentDownload SET relatedAttachmentMessageIds = ? WHERE uri = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, relatedAttachmentMessageIds)
			_argIndex = 2
			_stmt.bindText(_argIndex, uri)
			_stmt.step()
		} finally {
			_stmt.close()
		}
	}
}

/**
 * Deletes the tokens of one room and timeline only, unlike
 * BridgeAccountDao.deleteMessageBatchTokens, which clears them all.
 */
internal class MessageBatchTokenDeleter(
	private val roomId: String,
	private val timelineId: String
) : (SQLiteConnection) -> Unit {
	override fun invoke(_connection: SQLiteConnection) {
		val _sql: String =
				"DELETE FROM MessageBatchToken WHERE roomId = ? AND timelineId = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, roomId)
			_argIndex = 2
			_stmt.bindText(_argIndex, timelineId)
			_stmt.step()
		} finally {
			_stmt.close()
		}
	}
}

/** Finds the message to anchor on, skipping hidden, reaction and transcription events. */
internal class AnchorMessageQuery(
	private val roomId: String,
	private val eventId: String
) : (SQLiteConnection) -> String? {
	/**
	 * No row comes back when the event is not in the room, and NULL comes back when a hidden-type
	 * event has no earlier visible message; both cases give null.
	 */
	override fun invoke(_connection: SQLiteConnection): String? {
		val _sql: String =
				"\n        WITH LastReadInfo AS (\n            SELECT originalId, type, `order`\n            FROM Messages  \n            WHERE roomId = ? AND originalId = ?\n            LIMIT 1\n        )\n        SELECT \n            CASE \n                WHEN LastReadInfo.type IN (\n    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'\n) THEN (\n                    SELECT originalId \n                    FROM Messages \n                    WHERE roomId = ? \n                    AND type NOT IN (\n    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'\n)\n                    AND `order` < LastReadInfo.`order`\n                    ORDER BY `order` DESC, timestamp DESC, originalId DESC\n                    LIMIT 1\n                )\n                ELSE LastReadInfo.originalId\n            END as anchorMessageId\n        FROM LastReadInfo\n    "
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, roomId)
			_argIndex = 2
			_stmt.bindText(_argIndex, eventId)
			// roomId is bound a second time because the subquery has its own placeholder, the
			// third in the SQL.
			_argIndex = 3
			_stmt.bindText(_argIndex, roomId)
			val _result: String?
			if (_stmt.step()) {
				if (_stmt.isNull(0)) {
					_result = null
				} else {
					_result = _stmt.getText(0)
				}
			} else {
				_result = null
			}
			return _result
		} finally {
			_stmt.close()
		}
	}
}

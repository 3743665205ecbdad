/*
 * Reads one bridge account state row and one room power level directly from an SQLiteConnection,
 * with each query packaged as a function object over a connection. Each invoke prepares its SQL
 * and binds its constructor arguments to the placeholders in order. It then steps once to read at
 * most one row, and closes the statement in a finally block. AccountStateQuery rebuilds a full
 * BridgeAccountStateEntity, passing some text columns through BridgeAccountStateDaoImpl's
 * converters and turning integer columns into booleans. RoomPowerLevelQuery returns a single
 * nullable number.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * Implements the function type (SQLiteConnection) -> BridgeAccountStateEntity?, so an instance can
 * be passed wherever such a function is expected. The bridge and account ids it filters on are
 * fixed at construction.
 */
internal class AccountStateQuery(
	private val bridgeId: String,
	private val accountId: String
) : (SQLiteConnection) -> BridgeAccountStateEntity? {
	/**
	 * Returns the entity for the matching row, or null when no row matches; it selects the same
	 * row as BridgeAccountDao.getAccountState.
	 */
	override fun invoke(_connection: SQLiteConnection): BridgeAccountStateEntity? {
		// The lowercase table name still matches BridgeAccountState because SQLite compares table
		// names case-insensitively.
		val _sql: String = "SELECT * FROM bridgeaccountstate WHERE bridge_id = ? AND account_id = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			// Placeholders are numbered from 1, so bridgeId fills bridge_id = ? and accountId
			// fills account_id = ?; swapping the two bind calls would match the wrong row or none.
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, bridgeId)
			_argIndex = 2
			_stmt.bindText(_argIndex, accountId)
			val _columnIndexOfBridgeId: Int = db_2.G(_stmt, "bridge_id")
			val _columnIndexOfAccountId: Int = db_2.G(_stmt, "account_id")
			val _columnIndexOfDisplayName: Int = db_2.G(_stmt, "display_name")
			val _columnIndexOfBridgeType: Int = db_2.G(_stmt, "bridge_type")
			val _columnIndexOfBridgeProvider: Int = db_2.G(_stmt, "bridge_provider")
			val _columnIndexOfBridgeState: Int = db_2.G(_stmt, "bridge_state")
			val _columnIndexOfNetworkName: Int = db_2.G(_stmt, "network_name")
			val _columnIndexOfNetworkDisplayName: Int = db_2.G(_stmt, "network_display_name")
			val _columnIndexOfProfilePhone: Int = db_2.G(_stmt, "profile_phone")
			val _columnIndexOfProfileEmail: Int = db_2.G(_stmt, "profile_email")
			val _columnIndexOfProfileUsername: Int = db_2.G(_stmt, "profile_username")
			val _columnIndexOfProfileName: Int = db_2.G(_stmt, "profile_name")
			val _columnIndexOfProfileAvatar: Int = db_2.G(_stmt, "profile_avatar")
			val _columnIndexOfAccountState: Int = db_2.G(_stmt, "account_state")
			val _columnIndexOfAccountStateError: Int = db_2.G(_stmt, "account_state_error")
			val _columnIndexOfAccountStateMessage: Int = db_2.G(_stmt, "account_state_message")
			val _columnIndexOfAccountStateUserAction: Int = db_2.G(_stmt,
				"account_state_user_action")
			val _columnIndexOfAccountStateShouldShowError: Int = db_2.G(_stmt,
				"account_state_should_show_error")
			val _columnIndexOfLocalBridgeSetupIntent: Int = db_2.G(_stmt, "local_bridge_setup_intent")
			val _columnIndexOfDevices: Int = db_2.G(_stmt, "devices")
			val _columnIndexOfTimestamp: Int = db_2.G(_stmt, "timestamp")
			val _columnIndexOfUserDismissed: Int = db_2.G(_stmt, "userDismissed")
			val _columnIndexOfDisabled: Int = db_2.G(_stmt, "disabled")
			// Only the first matching row is read; step() returning false means nothing matched.
			val _result: BridgeAccountStateEntity?
			if (_stmt.step()) {
				val _tmpBridgeID: String
				// bridge_id through bridge_state are read without an isNull check, so they are
				// treated as columns that always hold text.
				_tmpBridgeID = _stmt.getText(_columnIndexOfBridgeId)
				val _tmpAccountID: String
				_tmpAccountID = _stmt.getText(_columnIndexOfAccountId)
				val _tmpDisplayName: String
				_tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
				val _tmpBridgeType: String
				_tmpBridgeType = _stmt.getText(_columnIndexOfBridgeType)
				val _tmpBridgeProvider: BridgeProvider
				val _tmp: String
				_tmp = _stmt.getText(_columnIndexOfBridgeProvider)
				// The stored provider text is handed to BridgeAccountStateDaoImpl's converter;
				// bridge_state, account_state, the user action and the setup intent below go
				// through converters the same way.
				_tmpBridgeProvider = BridgeAccountStateDaoImpl.toBridgeProvider(_tmp)
				val _tmpBridgeState: BridgeStateEvent
				val _tmp_1: String
				_tmp_1 = _stmt.getText(_columnIndexOfBridgeState)
				_tmpBridgeState = BridgeAccountStateDaoImpl.toBridgeStateEvent(_tmp_1)
				// From here on, each nullable column is checked with isNull first, so SQL NULL
				// becomes Kotlin null instead of being read as text.
				val _tmpNetworkName: String?
				if (_stmt.isNull(_columnIndexOfNetworkName)) {
					_tmpNetworkName = null
				} else {
					_tmpNetworkName = _stmt.getText(_columnIndexOfNetworkName)
				}
				val _tmpNetworkDisplayName: String?
				if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
					_tmpNetworkDisplayName = null
				} else {
					_tmpNetworkDisplayName = _stmt.getText(_columnIndexOfNetworkDisplayName)
				}
				val _tmpProfilePhone: String?
				if (_stmt.isNull(_columnIndexOfProfilePhone)) {
					_tmpProfilePhone = null
				} else {
					_tmpProfilePhone = _stmt.getText(_columnIndexOfProfilePhone)
				}
				val _tmpProfileEmail: String?
				if (_stmt.isNull(_columnIndexOfProfileEmail)) {
					_tmpProfileEmail = null
				} else {
					_tmpProfileEmail = _stmt.getText(_columnIndexOfProfileEmail)
				}
				val _tmpProfileUsername: String?
				if (_stmt.isNull(_columnIndexOfProfileUsername)) {
					_tmpProfileUsername = null
				} else {
					_tmpProfileUsername = _stmt.getText(_columnIndexOfProfileUsername)
				}
				val _tmpProfileName: String?
				if (_stmt.isNull(_columnIndexOfProfileName)) {
					_tmpProfileName = null
				} else {
					_tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
				}
				val _tmpProfileAvatar: String?
				if (_stmt.isNull(_columnIndexOfProfileAvatar)) {
					_tmpProfileAvatar = null
				} else {
					_tmpProfileAvatar = _stmt.getText(_columnIndexOfProfileAvatar)
				}
				// The converter runs only for a non-null account_state, so it never receives a
				// null string.
				val _tmpAccountState: RemoteStateEvent?
				if (_stmt.isNull(_columnIndexOfAccountState)) {
					_tmpAccountState = null
				} else {
					val _tmp_2: String
					_tmp_2 = _stmt.getText(_columnIndexOfAccountState)
					_tmpAccountState = BridgeAccountStateDaoImpl.toRemoteStateEvent(_tmp_2)
				}
				val _tmpAccountStateError: String?
				if (_stmt.isNull(_columnIndexOfAccountStateError)) {
					_tmpAccountStateError = null
				} else {
					_tmpAccountStateError = _stmt.getText(_columnIndexOfAccountStateError)
				}
				val _tmpAccountStateMessage: String?
				if (_stmt.isNull(_columnIndexOfAccountStateMessage)) {
					_tmpAccountStateMessage = null
				} else {
					_tmpAccountStateMessage = _stmt.getText(_columnIndexOfAccountStateMessage)
				}
				val _tmpAccountStateUserAction: UserAction?
				if (_stmt.isNull(_columnIndexOfAccountStateUserAction)) {
					_tmpAccountStateUserAction = null
				} else {
					val _tmp_3: String
					_tmp_3 = _stmt.getText(_columnIndexOfAccountStateUserAction)
					_tmpAccountStateUserAction = BridgeAccountStateDaoImpl.toUserAction(_tmp_3)
				}
				// Kept as three states: SQL NULL stays null, 0 becomes false, and any other number
				// becomes true, so 1 and 2 both give true.
				val _tmpAccountStateShouldShowError: Boolean?
				val _tmp_4: Int?
				if (_stmt.isNull(_columnIndexOfAccountStateShouldShowError)) {
					_tmp_4 = null
				} else {
					_tmp_4 = _stmt.getLong(_columnIndexOfAccountStateShouldShowError).toInt()
				}
				_tmpAccountStateShouldShowError = _tmp_4?.let { it != 0 }
				val _tmpLocalBridgeSetupIntent: LocalBridgeSetupIntent?
				if (_stmt.isNull(_columnIndexOfLocalBridgeSetupIntent)) {
					_tmpLocalBridgeSetupIntent = null
				} else {
					val _tmp_5: String
					_tmp_5 = _stmt.getText(_columnIndexOfLocalBridgeSetupIntent)
					_tmpLocalBridgeSetupIntent =
						BridgeAccountStateDaoImpl.toLocalBridgeSetupIntent(_tmp_5)
				}
				val _tmpDevices: String?
				if (_stmt.isNull(_columnIndexOfDevices)) {
					_tmpDevices = null
				} else {
					_tmpDevices = _stmt.getText(_columnIndexOfDevices)
				}
				// timestamp, userDismissed and disabled are read without null checks, as required
				// values.
				val _tmpTimestamp: Long
				_tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
				val _tmpUserDismissed: Boolean
				val _tmp_6: Int
				_tmp_6 = _stmt.getLong(_columnIndexOfUserDismissed).toInt()
				// Maps 0 to false and any other value to true, which matches the 1 written by
				// markUserDismissed.
				_tmpUserDismissed = _tmp_6 != 0
				val _tmpDisabled: Boolean
				val _tmp_7: Int
				_tmp_7 = _stmt.getLong(_columnIndexOfDisabled).toInt()
				_tmpDisabled = _tmp_7 != 0
				// Arguments are passed by position, so their order must follow
				// BridgeAccountStateEntity's constructor. Many neighbouring arguments are Strings,
				// so a swap would still compile but store values in the wrong fields.
				_result =
					BridgeAccountStateEntity(_tmpBridgeID, _tmpAccountID, _tmpDisplayName, _tmpBridgeType,
						_tmpBridgeProvider, _tmpBridgeState, _tmpNetworkName, _tmpNetworkDisplayName,
						_tmpProfilePhone, _tmpProfileEmail, _tmpProfileUsername, _tmpProfileName,
						_tmpProfileAvatar, _tmpAccountState, _tmpAccountStateError, _tmpAccountStateMessage,
						_tmpAccountStateUserAction, _tmpAccountStateShouldShowError,
						_tmpLocalBridgeSetupIntent, _tmpDevices, _tmpTimestamp, _tmpUserDismissed,
						_tmpDisabled)
			} else {
				_result = null
			}
			return _result
		} finally {
			// Closing in finally releases the prepared statement even when a read or a converter
			// throws.
			_stmt.close()
		}
	}
}

/** Looks up a user's power level in a room, falling back to the room's default for users. */
internal class RoomPowerLevelQuery(
	private val roomId: String,
	private val userId: String
) : (SQLiteConnection) -> Long? {
	/**
	 * Returns null both when no row matches and when the matching powerLevel is NULL, so the
	 * caller cannot tell these cases apart.
	 */
	override fun invoke(_connection: SQLiteConnection): Long? {
		// When both the per-user row (category users, permission userId) and the default row
		// (empty category, permission users_default) exist, ordering by category length puts the
		// user row first (5 characters against 0), and LIMIT 1 keeps only that row.
		val _sql: String =
				"\n        SELECT powerLevel\n        FROM RoomPowerLevels\n        WHERE roomId = ? AND (\n            (permissionCategory = ? AND permission = ?) OR\n            (permissionCategory = \"\" AND permission = ?)\n        )\n        ORDER BY length(permissionCategory) DESC\n        LIMIT 1\n    "
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, roomId)
			_argIndex = 2
			// The four placeholders take roomId, users, userId and users_default, in that order.
			_stmt.bindText(_argIndex, "users")
			_argIndex = 3
			_stmt.bindText(_argIndex, userId)
			_argIndex = 4
			_stmt.bindText(_argIndex, "users_default")
			val _result: Long?
			if (_stmt.step()) {
				if (_stmt.isNull(0)) {
					_result = null
				} else {
					_result = _stmt.getLong(0)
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

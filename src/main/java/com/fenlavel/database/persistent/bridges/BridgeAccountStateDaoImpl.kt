package com.fenlavel.database.persistent.bridges

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.coroutines.flow.Flow

/** Room's implementation of BridgeAccountDao over the BridgeAccountState table. */
public class BridgeAccountStateDaoImpl(
    private val __db: RoomDatabase,
) : BridgeAccountDao {
    private val __insertAdapterOfBridgeAccountStateEntity =
        object : EntityInsertAdapter<BridgeAccountStateEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `BridgeAccountState` (`bridge_id`,`account_id`,`display_name`,`bridge_type`,`bridge_provider`,`bridge_state`,`network_name`,`network_display_name`,`profile_phone`,`profile_email`,`profile_username`,`profile_name`,`profile_avatar`,`account_state`,`account_state_error`,`account_state_message`,`account_state_user_action`,`account_state_should_show_error`,`local_bridge_setup_intent`,`devices`,`timestamp`,`userDismissed`,`disabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: BridgeAccountStateEntity) {
                statement.bindText(1, entity.bridgeID)
                statement.bindText(2, entity.accountID)
                statement.bindText(3, entity.displayName)
                statement.bindText(4, entity.bridgeType)
                statement.bindText(5, entity.bridgeProvider.name)
                statement.bindText(6, entity.bridgeState.name)
                bindTextOrNull(statement, 7, entity.networkName)
                bindTextOrNull(statement, 8, entity.networkDisplayName)
                bindTextOrNull(statement, 9, entity.profilePhone)
                bindTextOrNull(statement, 10, entity.profileEmail)
                bindTextOrNull(statement, 11, entity.profileUsername)
                bindTextOrNull(statement, 12, entity.profileName)
                bindTextOrNull(statement, 13, entity.profileAvatar)
                bindTextOrNull(statement, 14, entity.accountState?.name)
                bindTextOrNull(statement, 15, entity.accountStateError)
                bindTextOrNull(statement, 16, entity.accountStateMessage)
                bindTextOrNull(statement, 17, entity.accountStateUserAction?.name)
                val _tmp = entity.accountStateShouldShowError?.let { if (it) 1L else 0L }
                if (_tmp == null) statement.bindNull(18) else statement.bindLong(18, _tmp)
                bindTextOrNull(statement, 19, entity.localBridgeSetupIntent?.name)
                bindTextOrNull(statement, 20, entity.devices)
                statement.bindLong(21, entity.timestamp)
                statement.bindLong(22, if (entity.userDismissed) 1L else 0L)
                statement.bindLong(23, if (entity.disabled) 1L else 0L)
            }
        }

    override fun observeAccountStates(): Flow<List<BridgeAccountStateEntity>> =
        createFlow(__db, false, arrayOf("BridgeAccountState")) { readList(it, "SELECT * FROM BridgeAccountState", emptyList()) }

    override suspend fun getAccountStatesOnce(): List<BridgeAccountStateEntity> =
        performSuspending(__db, true, false) { readList(it, "SELECT * FROM BridgeAccountState", emptyList()) }

    override suspend fun getAccountState(bridgeId: String, accountId: String): BridgeAccountStateEntity? =
        performSuspending(__db, true, false, AccountStateQuery(bridgeId, accountId))

    override suspend fun markUserDismissed(bridgeId: String, accountId: String): Unit =
        performSuspending(__db, false, true, StatementRunner(bridgeId, accountId))

    override fun observeDismissedAccounts(): Flow<List<BridgeAccountStateEntity>> =
        createFlow(__db, false, arrayOf("BridgeAccountState")) {
            readList(it, "SELECT * FROM BridgeAccountState WHERE userDismissed = 1", emptyList())
        }

    override fun observeAccountStatesFor(ids: List<String>): Flow<List<BridgeAccountStateEntity>> {
        val _stringBuilder = StringBuilder("SELECT * FROM BridgeAccountState WHERE userDismissed = 1 AND bridge_id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return createFlow(__db, false, arrayOf("BridgeAccountState")) { readList(it, _sql, ids) }
    }

    /** The rooms with the given ids, each with the BridgeAccountState rows of its bridge. */
    override suspend fun getRoomPowerLevels(roomIds: List<String>): List<RoomWithRemoteStates> {
        val _rooms = roomIds.mapNotNull { (__db as BeeperRoomDatabase).roomDao2().getRoomEntity(it) }
        val _collectionBridgeName = ArrayMap<String, ArrayList<BridgeAccountStateEntity>>()
        _rooms.forEach { room -> room.bridgeName?.let { _collectionBridgeName.getOrPut(it) { arrayListOf() } } }
        performSuspending(__db, true, false) { fetchBridgeAccountStates(it, _collectionBridgeName) }
        return _rooms.map { RoomWithRemoteStates(it, it.bridgeName?.let(_collectionBridgeName::get) ?: arrayListOf()) }
    }

    override suspend fun upsertAccountStates(accounts: List<BridgeAccountStateEntity>): Unit =
        performSuspending(__db, false, true) { __insertAdapterOfBridgeAccountStateEntity.insert(it, accounts) }

    override suspend fun upsertAccountState(account: BridgeAccountStateEntity): Unit =
        performSuspending(__db, false, true) { __insertAdapterOfBridgeAccountStateEntity.insert(it, account) }

    override suspend fun clearAccountStates(): Unit =
        performSuspending(__db, false, true) { execute(it, "DELETE FROM BridgeAccountState") }

    override suspend fun deleteMessageBatchTokens(): Unit =
        performSuspending(__db, false, true) { execute(it, "DELETE FROM MessageBatchToken") }

    override suspend fun findAnchorMessageId(roomId: String, eventId: String): String? =
        performSuspending(__db, true, false, AnchorMessageQuery(roomId, eventId))

    /** Loads the BridgeAccountState rows whose bridge_id is a key of the map into its lists. */
    public fun fetchBridgeAccountStates(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, ArrayList<BridgeAccountStateEntity>>,
    ) {
        if (_map.isEmpty()) return
        val _keys = ArrayList(_map.keys)
        val _stringBuilder = StringBuilder("SELECT * FROM `BridgeAccountState` WHERE `bridge_id` IN (")
        appendPlaceholders(_stringBuilder, _keys.size)
        _stringBuilder.append(")")
        for (_item in readList(_connection, _stringBuilder.toString(), _keys)) {
            _map[_item.bridgeID]?.add(_item)
        }
    }

    private fun execute(_connection: SQLiteConnection, _sql: String) {
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun readList(_connection: SQLiteConnection, _sql: String, _args: List<String>): List<BridgeAccountStateEntity> {
        val _stmt = _connection.prepare(_sql)
        try {
            _args.forEachIndexed { _index, _arg -> _stmt.bindText(_index + 1, _arg) }
            val c = { name: String -> getColumnIndexOrThrow(_stmt, name) }
            val text = { name: String -> c(name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) } }
            val _result = ArrayList<BridgeAccountStateEntity>()
            while (_stmt.step()) {
                val _shouldShowError = c("account_state_should_show_error")
                _result.add(
                    BridgeAccountStateEntity(
                        _stmt.getText(c("bridge_id")), _stmt.getText(c("account_id")),
                        _stmt.getText(c("display_name")), _stmt.getText(c("bridge_type")),
                        toBridgeProvider(_stmt.getText(c("bridge_provider"))),
                        toBridgeStateEvent(_stmt.getText(c("bridge_state"))),
                        text("network_name"), text("network_display_name"), text("profile_phone"),
                        text("profile_email"), text("profile_username"), text("profile_name"),
                        text("profile_avatar"), text("account_state")?.let(::toRemoteStateEvent),
                        text("account_state_error"), text("account_state_message"),
                        text("account_state_user_action")?.let(::toUserAction),
                        if (_stmt.isNull(_shouldShowError)) null else _stmt.getLong(_shouldShowError) != 0L,
                        text("local_bridge_setup_intent")?.let(::toLocalBridgeSetupIntent),
                        text("devices"), _stmt.getLong(c("timestamp")),
                        _stmt.getLong(c("userDismissed")) != 0L, _stmt.getLong(c("disabled")) != 0L,
                    )
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        @JvmStatic
        public fun toBridgeProvider(_value: String): BridgeProvider = BridgeProvider.valueOf(_value)

        @JvmStatic
        public fun toBridgeStateEvent(_value: String): BridgeStateEvent = BridgeStateEvent.valueOf(_value)

        @JvmStatic
        public fun toRemoteStateEvent(_value: String): RemoteStateEvent = RemoteStateEvent.valueOf(_value)

        @JvmStatic
        public fun toUserAction(_value: String): UserAction = UserAction.valueOf(_value)

        @JvmStatic
        public fun toLocalBridgeSetupIntent(_value: String): LocalBridgeSetupIntent =
            LocalBridgeSetupIntent.valueOf(_value)

        @JvmStatic
        public fun toMessageExpiryType(_value: String): MessageExpiryType = MessageExpiryType.valueOf(_value)
    }
}

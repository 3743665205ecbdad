/*
 * Room data access for the LocalBridgeState table. Writes run as suspending calls on the shared
 * database and go through an insert adapter that binds each entity, splitting its nullable profile
 * into five prefixed columns. getAll returns a Flow that reruns its SELECT whenever the table
 * changes and rebuilds each entity from the row. On that path the profile becomes null when all
 * five profile columns are null. updateBridgeStates wraps the interface's own implementation in
 * one transaction.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Every query and transaction below runs against this database.
 */
class LocalBridgeStateDao_Impl(val __db: RoomDatabase) : LocalBridgeStateDao {
  /**
   * Uses INSERT OR REPLACE, so an entity whose bridgeId already has a row replaces that row
   * instead of failing on the primary key.
   */
  val __insertionAdapterOfLocalBridgeStateEntity: EntityInsertAdapter<LocalBridgeStateEntity> = object : EntityInsertAdapter<LocalBridgeStateEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `LocalBridgeState` (`bridgeId`,`accountId`,`deviceId`,`deviceState`,`deviceTimestamp`,`accountState`,`lastUpdated`,`profile_phone`,`profile_email`,`profile_username`,`profile_name`,`profile_avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter slots follow the column list in the query, not the entity's field order:
    // lastUpdated is slot 7, and the profile fields fill slots 8 to 12.
    protected override fun bind(statement: SQLiteStatement, entity: LocalBridgeStateEntity) {
      statement.bindText(1, entity.bridgeId)
      statement.bindText(2, entity.accountId)
      statement.bindText(3, entity.deviceId)
      statement.bindText(4, entity.deviceState)
      statement.bindLong(5, entity.deviceTimestamp)
      statement.bindText(6, entity.accountState)
      statement.bindLong(7, entity.lastUpdated)
      // Each profile field is bound separately so a partly filled profile keeps its values. For
      // example, a profile with only phone set binds text at 8 and null at 9 through 12.
      val _tmpProfile: ProfileData? = entity.profile
      if (_tmpProfile != null) {
        val _tmpPhone: String? = _tmpProfile.phone
        if (_tmpPhone == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPhone)
        }
        val _tmpEmail: String? = _tmpProfile.email
        if (_tmpEmail == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEmail)
        }
        val _tmpUsername: String? = _tmpProfile.username
        if (_tmpUsername == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUsername)
        }
        val _tmpName: String? = _tmpProfile.name
        if (_tmpName == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpName)
        }
        val _tmpAvatar: String? = _tmpProfile.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAvatar)
        }
      } else {
        // With no profile, all five profile columns are stored as null.
        statement.bindNull(8)
        statement.bindNull(9)
        statement.bindNull(10)
        statement.bindNull(11)
        statement.bindNull(12)
      }
    }
  }

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun updateBridgeStates(newBridgeStates: List<LocalBridgeStateEntity>): Unit = performInTransactionSuspending(
      __db) {
    super@LocalBridgeStateDao_Impl.updateBridgeStates(newBridgeStates)
  }

  /**
   * Runs writable (read-only false) inside a transaction (true). An empty list writes no rows.
   */
  public override suspend fun insertBridgeStates(newBridgeStates: List<LocalBridgeStateEntity>): Unit = performSuspending(
      __db, false, true) { _connection ->
    __insertionAdapterOfLocalBridgeStateEntity.insert(_connection, newBridgeStates)
  }

  /**
   * Removes every row in one writable transaction; the table change makes getAll rerun its query.
   */
  public override suspend fun deleteAllBridgeStates(): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM LocalBridgeState"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Emits the whole table and re-queries on every change to LocalBridgeState. The SQL has no ORDER
   * BY, so rows come in whatever order SQLite returns them.
   */
  public override fun getAll(): Flow<List<LocalBridgeStateEntity>> {
    val _sql: String = "\n        SELECT *\n        FROM LocalBridgeState\n    "
    return createFlow(__db, false, arrayOf("LocalBridgeState")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _cursorIndexOfBridgeId: Int = getColumnIndexOrThrow(_stmt, "bridgeId")
        // Columns are located by name, so their position in the table does not matter; if a column
        // is missing, getColumnIndexOrThrow throws.
        val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _cursorIndexOfDeviceState: Int = getColumnIndexOrThrow(_stmt, "deviceState")
        val _cursorIndexOfDeviceTimestamp: Int = getColumnIndexOrThrow(_stmt, "deviceTimestamp")
        val _cursorIndexOfAccountState: Int = getColumnIndexOrThrow(_stmt, "accountState")
        // Profile indexes are told apart by suffix: no suffix is phone, _1 email, _2 username, _3
        // name and _4 avatar.
        val _cursorIndexOfProfile: Int = getColumnIndexOrThrow(_stmt, "profile_phone")
        val _cursorIndexOfProfile_1: Int = getColumnIndexOrThrow(_stmt, "profile_email")
        val _cursorIndexOfProfile_2: Int = getColumnIndexOrThrow(_stmt, "profile_username")
        val _cursorIndexOfProfile_3: Int = getColumnIndexOrThrow(_stmt, "profile_name")
        val _cursorIndexOfProfile_4: Int = getColumnIndexOrThrow(_stmt, "profile_avatar")
        val _cursorIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        // Builds one entity per row until step returns false; an empty table gives an empty list.
        buildList {
          while (_stmt.step()) {
            val _item: LocalBridgeStateEntity
            val _tmpBridgeId: String
            _tmpBridgeId = _stmt.getText(_cursorIndexOfBridgeId)
            val _tmpAccountId: String
            _tmpAccountId = _stmt.getText(_cursorIndexOfAccountId)
            val _tmpDeviceId: String
            _tmpDeviceId = _stmt.getText(_cursorIndexOfDeviceId)
            val _tmpDeviceState: String
            _tmpDeviceState = _stmt.getText(_cursorIndexOfDeviceState)
            val _tmpDeviceTimestamp: Long
            _tmpDeviceTimestamp = _stmt.getLong(_cursorIndexOfDeviceTimestamp)
            val _tmpAccountState: String
            _tmpAccountState = _stmt.getText(_cursorIndexOfAccountState)
            // A profile is rebuilt only when at least one of its five columns is non-null. So a
            // profile saved with every field null is read back as null, not as an empty
            // ProfileData.
            val _tmpProfile: ProfileData?
            if (!(_stmt.isNull(_cursorIndexOfProfile) && _stmt.isNull(_cursorIndexOfProfile_1) &&
                _stmt.isNull(_cursorIndexOfProfile_2) && _stmt.isNull(_cursorIndexOfProfile_3) &&
                _stmt.isNull(_cursorIndexOfProfile_4))) {
              val _tmpPhone: String?
              if (_stmt.isNull(_cursorIndexOfProfile)) {
                _tmpPhone = null
              } else {
                _tmpPhone = _stmt.getText(_cursorIndexOfProfile)
              }
              val _tmpEmail: String?
              if (_stmt.isNull(_cursorIndexOfProfile_1)) {
                _tmpEmail = null
              } else {
                _tmpEmail = _stmt.getText(_cursorIndexOfProfile_1)
              }
              val _tmpUsername: String?
              if (_stmt.isNull(_cursorIndexOfProfile_2)) {
                _tmpUsername = null
              } else {
                _tmpUsername = _stmt.getText(_cursorIndexOfProfile_2)
              }
              val _tmpName: String?
              if (_stmt.isNull(_cursorIndexOfProfile_3)) {
                _tmpName = null
              } else {
                _tmpName = _stmt.getText(_cursorIndexOfProfile_3)
              }
              val _tmpAvatar: String?
              if (_stmt.isNull(_cursorIndexOfProfile_4)) {
                _tmpAvatar = null
              } else {
                _tmpAvatar = _stmt.getText(_cursorIndexOfProfile_4)
              }
              _tmpProfile = ProfileData(_tmpPhone, _tmpEmail, _tmpUsername, _tmpName, _tmpAvatar)
            } else {
              _tmpProfile = null
            }
            val _tmpLastUpdated: Long
            // lastUpdated is the seventh bound column on insert, but here it is read last and
            // passed as the final constructor argument, matching the entity's field order.
            _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated)
            // Non-profile columns are read without null checks, so they are expected to hold
            // values.
            _item = LocalBridgeStateEntity(_tmpBridgeId, _tmpAccountId, _tmpDeviceId, _tmpDeviceState,
                _tmpDeviceTimestamp, _tmpAccountState, _tmpProfile, _tmpLastUpdated)
            add(_item)
          }
        }
      }
    }
  }
}

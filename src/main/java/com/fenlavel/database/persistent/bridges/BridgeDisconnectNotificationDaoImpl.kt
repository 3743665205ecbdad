/*
 * Runs the two disconnect-notification operations against a RoomDatabase, each through
 * performSuspending as a writable call (not read-only, inside a transaction). Inserts go through
 * an object created once in init that supplies INSERT OR ABORT text and binds bridgeKey, accountId
 * and timestampMs in that order, so a constraint conflict aborts the statement rather than
 * replacing a row. Deletes prepare their statement inline and close it through use, even when
 * stepping throws.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class BridgeDisconnectNotificationDaoImpl(
  __db: RoomDatabase,
) : BridgeDisconnectNotificationDao {
  public val __db: RoomDatabase

  public val __insertAdapterOfBridgeDisconnectNotificationEntity:
      a9.a_2<BridgeDisconnectNotificationEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfBridgeDisconnectNotificationEntity = object :
        a9.a_2<BridgeDisconnectNotificationEntity>() {
      public override fun p(): String =
          "INSERT OR ABORT INTO `BridgeDisconnectNotification` (`bridgeKey`,`accountId`,`timestampMs`) VALUES (?,?,?)"

      // Precondition: timestampMs must be set, because the forced unwrap throws
      // NullPointerException on null before the row is written.
      public override fun l(statement: SQLiteStatement, entity: BridgeDisconnectNotificationEntity) {
        statement.bindText(1, entity.bridgeKey)
        statement.bindText(2, entity.accountId)
        statement.bindLong(3, entity.timestampMs!!)
      }
    }
  }

  public override suspend fun insert(bridgeDisconnectNotification: BridgeDisconnectNotificationEntity) {
    performSuspending(__db, false, true) { __insertAdapterOfBridgeDisconnectNotificationEntity.insert(it, bridgeDisconnectNotification) }
  }

  public override suspend fun delete(bridgeKey: String, accountId: String) {
    performSuspending(__db, false, true) { connection ->
      connection.prepare("delete from BridgeDisconnectNotification where bridgeKey = ? and accountId = ?").use { statement ->
        statement.bindText(1, bridgeKey)
        statement.bindText(2, accountId)
        statement.step()
      }
    }
  }
}

/*
 * Supplies INSERT OR ABORT text for BridgeDisconnectNotification and binds bridgeKey, accountId
 * and timestampMs in order; timestampMs must be non-null or binding throws.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteStatement

public class BridgeDisconnectNotificationInsertAdapter : a9.a_2<BridgeDisconnectNotificationEntity>() {
  public override fun p(): String =
      "INSERT OR ABORT INTO `BridgeDisconnectNotification` (`bridgeKey`,`accountId`,`timestampMs`) VALUES (?,?,?)"

  public override fun l(statement: SQLiteStatement, entity: BridgeDisconnectNotificationEntity) {
    statement.bindText(1, entity.bridgeKey)
    statement.bindText(2, entity.accountId)
    statement.bindLong(3, entity.timestampMs!!)
  }
}

/*
 * Supplies an UPDATE that rewrites all ten BridgeState columns of the row whose bridgeKey equals
 * the entity's own, and binds the entity into it. The first ten parameters are bound exactly as in
 * BridgeStateInsertAdapter, with true and false as 1 and 0 and absent values as NULL. An entity
 * whose bridgeKey matches no row changes nothing.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteStatement

public class BridgeStateUpdateAdapter : a9.a_2<BridgeStateEntity>() {
  public override fun p(): String =
      "UPDATE `BridgeState` SET `bridgeKey` = ?,`bridge` = ?,`bridgeType` = ?,`createdAt` = ?,`isSelfHosted` = ?,`reason` = ?,`source` = ?,`stateEvent` = ?,`username` = ?,`shouldShowToUser` = ? WHERE `bridgeKey` = ?"

  public override fun l(statement: SQLiteStatement, entity: BridgeStateEntity) {
    val _tmpBridgeKey: String = entity.bridgeKey
    statement.bindText(1, _tmpBridgeKey)
    statement.bindText(2, entity.bridge)
    statement.bindText(3, entity.bridgeType)
    val _tmpCreatedAt: String? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpCreatedAt)
    }
    val _tmp: Int?
    val _tmpIsSelfHosted: Boolean? = entity.isSelfHosted
    _tmp = _tmpIsSelfHosted?.let { if (it) 1L else 0L }?.toInt()
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp.toLong())
    }
    val _tmpReason: String? = entity.reason
    if (_tmpReason == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpReason)
    }
    val _tmpSource: String? = entity.source
    if (_tmpSource == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpSource)
    }
    statement.bindText(8, entity.stateEvent)
    val _tmpUsername: String? = entity.username
    if (_tmpUsername == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpUsername)
    }
    val _tmp_1: Int?
    val _tmpShouldShowToUser: Boolean? = entity.shouldShowToUser
    _tmp_1 = _tmpShouldShowToUser?.let { if (it) 1L else 0L }?.toInt()
    if (_tmp_1 == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp_1.toLong())
    }
    val _tmpBridgeKey_1: String = entity.bridgeKey
    // The eleventh parameter is bridgeKey again, for the WHERE clause; because the same value is
    // also set, the key of a matched row never changes.
    statement.bindText(11, _tmpBridgeKey_1)
  }
}

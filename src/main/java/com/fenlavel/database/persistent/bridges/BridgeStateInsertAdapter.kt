/*
 * Supplies the plain INSERT text for BridgeState and binds an entity's ten fields to its
 * placeholders in column order. With no OR clause, SQLite's default conflict handling applies, so
 * a row that breaks a table constraint makes the statement fail rather than replace anything.
 */
package com.fenlavel.database.persistent.bridges

import androidx.sqlite.SQLiteStatement

public class BridgeStateInsertAdapter : a9.a_2<BridgeStateEntity>() {
  public override fun p(): String =
      "INSERT INTO `BridgeState` (`bridgeKey`,`bridge`,`bridgeType`,`createdAt`,`isSelfHosted`,`reason`,`source`,`stateEvent`,`username`,`shouldShowToUser`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * Nullable fields bind NULL when absent; bridgeKey, bridge, bridgeType and stateEvent are
   * non-null and always bound as text.
   */
  public override fun l(statement: SQLiteStatement, entity: BridgeStateEntity) {
    statement.bindText(1, entity.bridgeKey)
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
    // true binds 1, false binds 0 and null binds NULL, matching how readAll turns the integer back
    // into a Boolean.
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
  }
}

/*
 * Binds a ContactListBridgeLookupEntity into an UPDATE of ContactListBridgeLookup whose WHERE
 * clause matches on both bridge and success.
 */
package contactlookup

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint:standard:class-signature")
internal class ContactListBridgeLookupUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactListBridgeLookupEntity>() {
  override fun createQuery(): String =
    "UPDATE `ContactListBridgeLookup` SET `bridge` = ?,`success` = ?,`error` = ?,`timestamp` " +
      "= ? WHERE `bridge` = ? AND `success` = ?"

  override fun bind(statement: SQLiteStatement, entity: ContactListBridgeLookupEntity) {
    val _tmpBridge: String = entity.bridge
    statement.bindText(1, _tmpBridge)
    val _tmp: Int = if (entity.success) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmpError: String? = entity.error
    if (_tmpError == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpError)
    }
    statement.bindLong(4, entity.timestamp)
    statement.bindText(5, _tmpBridge)
    // success is bound again with the entity's own value, so the update reaches only a row whose
    // stored success already equals it. For example, an entity with success true updates only a
    // row stored with 1.
    statement.bindLong(6, _tmp.toLong())
  }
}

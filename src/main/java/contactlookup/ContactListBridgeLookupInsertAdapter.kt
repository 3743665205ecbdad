/*
 * Binds a ContactListBridgeLookupEntity into a four-column INSERT on ContactListBridgeLookup,
 * storing a null error as SQL NULL.
 */
package contactlookup

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint:standard:class-signature")
internal class ContactListBridgeLookupInsertAdapter : EntityInsertAdapter<ContactListBridgeLookupEntity>() {
  override fun createQuery(): String = "INSERT INTO `ContactListBridgeLookup` (`bridge`,`success`,`error`,`timestamp`) VALUES (?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: ContactListBridgeLookupEntity) {
    statement.bindText(1, entity.bridge)
    // Stored as 1 or 0; getContactListLookup returns only rows stored as 1.
    val _tmp: Int = if (entity.success) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmpError: String? = entity.error
    if (_tmpError == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpError)
    }
    statement.bindLong(4, entity.timestamp)
  }
}

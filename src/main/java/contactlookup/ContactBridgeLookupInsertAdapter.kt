/*
 * Binds a ContactBridgeLookupEntity into a twelve-column INSERT on ContactBridgeLookup. Each
 * nullable field becomes SQL NULL when null, the flag is stored as 1 or 0, and lookupSource is
 * stored as its name.
 */
package contactlookup

import androidx.room.EntityInsertAdapter
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint:standard:class-signature")
internal class ContactBridgeLookupInsertAdapter : EntityInsertAdapter<ContactBridgeLookupEntity>() {
  /**
   * A plain INSERT with no conflict clause; placeholder order matches the column list.
   */
  override fun createQuery(): String =
    "INSERT INTO `ContactBridgeLookup` (`matchedIdentifier`,`bridge`,`accountId`,`avatarUrl`," +
      "`displayName`,`roomId`,`isContactOnNetwork`,`error`,`lookupTimestamp`,`lookupSource`," +
      "`resolvedIdentifier`,`mxid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indices 1 to 12 follow the column order in createQuery; shifting one would write a value into
   * the wrong column.
   */
  override fun bind(statement: SQLiteStatement, entity: ContactBridgeLookupEntity) {
    statement.bindText(1, entity.matchedIdentifier)
    statement.bindText(2, entity.bridge)
    statement.bindText(3, entity.accountId)
    val _tmpAvatarUrl: String? = entity.avatarUrl
    if (_tmpAvatarUrl == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpAvatarUrl)
    }
    val _tmpDisplayName: String? = entity.displayName
    if (_tmpDisplayName == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpDisplayName)
    }
    val _tmpRoomId: String? = entity.roomId
    if (_tmpRoomId == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpRoomId)
    }
    // Stored as 1 or 0, and read back as true for any nonzero value.
    val _tmp: Int = if (entity.isContactOnNetwork) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmpError: String? = entity.error
    if (_tmpError == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpError)
    }
    statement.bindLong(9, entity.lookupTimestamp)
    // The when covers both enum values, and the strings are exactly those toLookupSource accepts.
    val _tmp_1: String = when (entity.lookupSource) {
      ContactBridgeLookupSource.RESOLVE_IDENTIFIER -> "RESOLVE_IDENTIFIER"
      ContactBridgeLookupSource.CONTACT_LIST -> "CONTACT_LIST"
    }
    statement.bindText(10, _tmp_1)
    val _tmpResolvedIdentifier: String? = entity.resolvedIdentifier
    if (_tmpResolvedIdentifier == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpResolvedIdentifier)
    }
    val _tmpMxId: String? = entity.mxId
    if (_tmpMxId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpMxId)
    }
  }
}

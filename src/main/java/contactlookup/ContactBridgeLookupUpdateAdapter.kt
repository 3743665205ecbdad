/*
 * Binds a ContactBridgeLookupEntity into an UPDATE that rewrites all twelve ContactBridgeLookup
 * columns of the row matched by matchedIdentifier, bridge and accountId. The twelve SET values are
 * bound the way the insert adapter binds them, and the three key values are bound again for the
 * WHERE clause.
 */
package contactlookup

import androidx.room.EntityDeleteOrUpdateAdapter
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint:standard:class-signature")
internal class ContactBridgeLookupUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactBridgeLookupEntity>() {
  /**
   * Fifteen placeholders: twelve SET values, then the three key columns in the WHERE clause.
   */
  override fun createQuery(): String =
    "UPDATE `ContactBridgeLookup` SET `matchedIdentifier` = ?,`bridge` = ?,`accountId` = ?,`avatarUrl` = ?," +
      "`displayName` = ?,`roomId` = ?,`isContactOnNetwork` = ?,`error` = ?,`lookupTimestamp` = ?," +
      "`lookupSource` = ?,`resolvedIdentifier` = ?,`mxid` = ? WHERE `matchedIdentifier` = ? AND `bridge` " +
      "= ? AND `accountId` = ?"

  /**
   * The three key values are held in locals so the same strings can be bound again at indices 13
   * to 15.
   */
  override fun bind(statement: SQLiteStatement, entity: ContactBridgeLookupEntity) {
    val _tmpMatchedIdentifier: String = entity.matchedIdentifier
    statement.bindText(1, _tmpMatchedIdentifier)
    val _tmpBridge: String = entity.bridge
    statement.bindText(2, _tmpBridge)
    val _tmpAccountId: String = entity.accountId
    statement.bindText(3, _tmpAccountId)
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
    val _tmp: Int = if (entity.isContactOnNetwork) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmpError: String? = entity.error
    if (_tmpError == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpError)
    }
    statement.bindLong(9, entity.lookupTimestamp)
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
    // The WHERE values are the entity's own key fields, and SET writes those same values back. The
    // update can only change a row whose key matches the entity, and it never moves a row to
    // another key.
    statement.bindText(13, _tmpMatchedIdentifier)
    statement.bindText(14, _tmpBridge)
    statement.bindText(15, _tmpAccountId)
  }
}

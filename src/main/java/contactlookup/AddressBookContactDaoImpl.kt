/*
 * Stores address book contacts and their identifiers in two tables, AddressBookContact and
 * AddressBookContactIdentifier, joined where the identifier's contactLookupKey equals the
 * contact's lookupKey. Each row carries a lookupTs. The stamping and sweep methods work together:
 * they rewrite lookupTs for listed keys, then count or delete the rows whose lookupTs differs from
 * a given value. Most methods pass a lambda over an SQLiteConnection to a_2.f. Each statement uses
 * positional ? slots and is closed through use or finally. The nested adapters supply the insert
 * and update SQL and bindings for the two adapter pairs.
 */
package contactlookup

import androidx.camera.camera2.internal.z1_2
import androidx.compose.foundation.layout.e1_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import app.filecache.BaseDecoder
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import sqlutil.ComposeErrors as ProjectionRow

class AddressBookContactDaoImpl(
    val database: RoomDatabase
) : AddressBookDao {
  /**
   * Pairs the contact insert adapter with the contact update adapter, and insertContacts is its
   * only user in this class.
   */
  val contactEntityAdapter = androidx.compose.material.ripple.i_2(
      AddressBookContactInsertAdapter(),
      2,
      AddressBookContactUpdateAdapter(),
  )

  /**
   * Pairs the identifier insert and update adapters, and only insertIdentifiers uses it.
   */
  val identifierEntityAdapter = androidx.compose.material.ripple.i_2(
      AddressBookContactIdentifierInsertAdapter(),
      2,
      AddressBookContactIdentifierUpdateAdapter(),
  )

  override suspend fun insertContacts(entities: List<AddressBookContactEntity>) {
    // The adapter pair's upsert (the group y0_2 that held it is not in the tree).
    a_2.f(database, false, true) { connection: SQLiteConnection -> contactEntityAdapter.upsert(connection, entities) }
  }

  /**
   * Identifier rows go through identifierEntityAdapter, whose update matches a row on
   * contactLookupKey and identifier together.
   */
  override suspend fun insertIdentifiers(entities: List<AddressBookContactIdentifierEntity>) {
    a_2.f(database, false, true) { connection: SQLiteConnection -> identifierEntityAdapter.upsert(connection, entities) }
  }

  // The latest lookup's time (its group v_2 is not in the tree).
  override suspend fun getMaxTimestamp(): Long? = a_2.f(database, true, false) { connection: SQLiteConnection ->
    connection.prepare("SELECT MAX(lookupTs) FROM AddressBookContact").use { if (it.step() && !it.isNull(0)) it.getLong(0) else null }
  }

  // The contacts not seen in the lookup at [timestamp] go; the number deleted.
  override suspend fun deleteContactsExcept(timestamp: Long): Int = a_2.f(database, false, true, DeleteContactsBeforeTs(timestamp)) as Int

  // The identifiers not seen in the lookup at [timestamp] go; the number deleted.
  override suspend fun deleteIdentifiersExcept(timestamp: Long): Int = a_2.f(database, false, true) { connection: SQLiteConnection ->
    connection.prepare("DELETE FROM AddressBookContactIdentifier WHERE lookupTs != ?").use { it.bindLong(1, timestamp); it.step() }
    // The lambda's last expression is its result, so the value g0_2.y gives, read after step() on
    // the same connection, is what the method returns.
    g0_2.y(connection)
  }

  /**
   * Identifiers are deleted before contacts, each through its own method, so both tables end up
   * empty.
   */
  override suspend fun clearAll() {
    // Both address book tables empty (the group d0_2 that held this is not in the tree).
    clearIdentifiers()
    clearContacts()
  }

  /**
   * Emits a map from each matched identifier to its contact. A null entry is bound as NULL, and in
   * SQL a NULL in an IN list never equals a column value. So ["x", null] binds slot 1 to "x" and
   * slot 2 to NULL, and only "x" can match.
   */
  override fun observeByIds(identifiers: List<String?>): Flow<Map<String, AddressBookContactEntity>> {
    val sql = buildString {
      append("\n        SELECT AddressBookContact.*, AddressBookContactIdentifier.*\n        FROM AddressBookContact\n        JOIN AddressBookContactIdentifier ON AddressBookContact.lookupKey = AddressBookContactIdentifier.contactLookupKey\n        WHERE identifier IN (")
      // One placeholder is appended per entry of identifiers, nulls included, so the placeholder
      // count matches the bindings made in the lambda.
      ProjectionRow.appendPlaceholders(this, identifiers.size)
      append(")")
      append("\n")
      append("    ")
    }
    // The array names both tables that the query reads.
    return e1_2.r(
        database,
        false,
        arrayOf("AddressBookContactIdentifier", "AddressBookContact"),
        // Each matched identifier with its contact, read by column name (its group b_2 is not in
        // the tree).
        { connection: androidx.sqlite.SQLiteConnection ->
          connection.prepare(sql).use { statement ->
            identifiers.forEachIndexed { index, id -> if (id == null) statement.bindNull(index + 1) else statement.bindText(index + 1, id) }
            // Both tables have lookupTs: the contact's (the first) is kept.
            val columns = (statement.getColumnCount() - 1 downTo 0).associateBy { statement.getColumnName(it) }
            // associateBy keeps the last index it sees for a name, and counting down makes that
            // the lowest index. With lookupTs at columns 4 and 9, column 4 is kept. Results are
            // keyed by identifier, so if two rows share one identifier, the later row's contact
            // replaces the earlier one.
            buildMap {
              while (statement.step()) {
                // avatarUri is the only nullable column read here, and the others are read as
                // non-null.
                val avatar = columns.getValue("avatarUri").let { if (statement.isNull(it)) null else statement.getText(it) }
                put(
                    statement.getText(columns.getValue("identifier")),
                    AddressBookContactEntity(statement.getLong(columns.getValue("contactId")), statement.getText(columns.getValue("lookupKey")),
                        statement.getText(columns.getValue("displayName")), avatar, statement.getLong(columns.getValue("lookupTs"))),
                )
              }
            }
          }
        },
    )
  }

  /**
   * Returns the identifiers whose lookupTs differs from lastTimestamp and whose contactLookupKey
   * is among ids, in the order the rows are stepped.
   */
  override suspend fun findMatchingIds(lastTimestamp: Long, ids: List<String>): List<String> = a_2.f(database, true, false) { connection ->
    val sql = buildString {
      append("SELECT identifier FROM AddressBookContactIdentifier WHERE lookupTs != ? AND contactLookupKey IN (")
      ProjectionRow.appendPlaceholders(this, ids.size)
      append(")")
    }
    val stmt = connection.prepare(sql)
    try {
      stmt.bindLong(1, lastTimestamp)
      // Slot 1 holds the timestamp, so ids start at slot 2, and ids ["a","b"] bind to slots 2 and
      // 3.
      ids.forEachIndexed { index, value -> stmt.bindText(index + 2, value) }
      buildList {
        while (stmt.step()) {
          add(stmt.getText(0))
        }
      }
    } finally {
      stmt.close()
    }
  }

  /**
   * Sets lookupTs to timestamp on every contact whose lookupKey is in ids. After this,
   * countContacts(timestamp) no longer counts those contacts.
   */
  override suspend fun updateByIds(timestamp: Long, ids: List<String>): Int = a_2.f(database, false, true) { connection ->
    val sql = buildString {
      append("UPDATE AddressBookContact SET lookupTs = ? WHERE lookupKey IN (")
      ProjectionRow.appendPlaceholders(this, ids.size)
      append(")")
    }
    val stmt = connection.prepare(sql)
    try {
      stmt.bindLong(1, timestamp)
      ids.forEachIndexed { index, value ->
        stmt.bindText(index + 2, value)
      }
      // A single step runs the UPDATE, which yields no rows.
      stmt.step()
    } finally {
      stmt.close()
    }
    // The number of rows the statement changed.
    g0_2.y(connection)
  }

  /**
   * Removes no row. It sets lookupTs on every identifier whose contactLookupKey is in ids, so a
   * later deleteIdentifiersExcept with the same timestamp keeps those identifiers.
   */
  override suspend fun deleteByIds(timestamp: Long, ids: List<String>): Int = a_2.f(database, false, true) { connection ->
    val sql = buildString {
      append("UPDATE AddressBookContactIdentifier SET lookupTs = ? WHERE contactLookupKey IN (")
      ProjectionRow.appendPlaceholders(this, ids.size)
      append(")")
    }
    val stmt = connection.prepare(sql)
    try {
      stmt.bindLong(1, timestamp)
      ids.forEachIndexed { index, value ->
        stmt.bindText(index + 2, value)
      }
      stmt.step()
    } finally {
      stmt.close()
    }
    // The number of rows the statement changed.
    g0_2.y(connection)
  }

  /**
   * Counts contacts whose lookupTs differs from timestamp. With stored stamps 7, 7 and 5 and a
   * timestamp of 7, it returns 1.
   */
  override suspend fun countContacts(timestamp: Long): Int = a_2.f(database, false, true) { connection ->
    val stmt = connection.prepare("SELECT COUNT(*) FROM AddressBookContact WHERE lookupTs != ?")
    try {
      stmt.bindLong(1, timestamp)
      // COUNT(*) yields one row even on an empty table, so an empty table gives 0 from the count
      // itself, and the else branch covers only a missing row.
      if (stmt.step()) stmt.getLong(0).toInt() else 0
    }
    finally {
      stmt.close()
    }
  }

  /**
   * Deletes the identifiers of the listed contact keys whose lookupTs differs from lastTimestamp,
   * and returns how many were deleted.
   */
  override suspend fun countByIds(lastTimestamp: Long, ids: List<String>): Int = a_2.f(database, false, true) { connection ->
    val sql = buildString {
      append("DELETE FROM AddressBookContactIdentifier WHERE lookupTs != ? AND contactLookupKey IN (")
      ProjectionRow.appendPlaceholders(this, ids.size)
      append(")")
    }
    val stmt = connection.prepare(sql)
    try {
      stmt.bindLong(1, lastTimestamp)
      ids.forEachIndexed { index, value -> stmt.bindText(index + 2, value) }
      stmt.step()
    }
    finally {
      stmt.close()
    }
    // Number of rows removed by the delete above
    val changesStmt = connection.prepare("SELECT changes()")
    try {
      if (changesStmt.step()) changesStmt.getLong(0).toInt() else 0
    }
    finally {
      changesStmt.close()
    }
  }

  /** Deletes every address book contact (the contacts permission was withdrawn). */
  override suspend fun clearContacts() {
    a_2.f(database, false, true) { connection: SQLiteConnection -> connection.prepare("DELETE FROM AddressBookContact").use { it.step() } }
  }

  /** Deletes every address book identifier. */
  override suspend fun clearIdentifiers() {
    a_2.f(database, false, true) { connection: SQLiteConnection -> connection.prepare("DELETE FROM AddressBookContactIdentifier").use { it.step() } }
  }

  /** Every contact by its lookup key. */
  override suspend fun collectAll(): Map<String, AddressBookContactEntity> =
      readContacts("SELECT * FROM AddressBookContact").associateBy { it.lookupKey }

  /** The contact with this lookup key, or null. */
  override suspend fun lookupByKey(key: String): Any? = readContacts("SELECT * FROM AddressBookContact WHERE lookupKey = ?", key).firstOrNull()

  /**
   * Binds args to slots 1, 2 and onward in order, and maps each row by column name. collectAll
   * keys the list by lookupKey, with later duplicates winning, and lookupByKey takes the first row
   * or null.
   */
  private suspend fun readContacts(sql: String, vararg args: String): List<AddressBookContactEntity> = a_2.f(database, true, false) { connection: SQLiteConnection ->
    connection.prepare(sql).use { statement ->
      args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
      // Counting up means a repeated column name would map to its highest index, but SELECT * on a
      // single table has no repeats.
      val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
      buildList {
        while (statement.step()) {
          val avatar = columns.getValue("avatarUri").let { if (statement.isNull(it)) null else statement.getText(it) }
          add(AddressBookContactEntity(statement.getLong(columns.getValue("contactId")), statement.getText(columns.getValue("lookupKey")),
              statement.getText(columns.getValue("displayName")), avatar, statement.getLong(columns.getValue("lookupTs"))))
        }
      }
    }
  }

  /**
   * Appends to each key's list in map the identifier rows whose contactLookupKey equals that key.
   * Lists are added to, not cleared, and keys with no rows keep their lists as they were.
   */
  fun loadIdentifiers(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, MutableList<AddressBookContactIdentifierEntity>>) {
    val keySet = map.keys
    if (keySet.isEmpty()) return
    // Too many keys for one query: load them in chunks
    if (map.size > 999) {
      z1_2.B(map, true) { loadIdentifiers(connection, it) }
      return
    }
    // The SELECT order fixes the positions read below: 0 is contactLookupKey, 1 is identifier, 2
    // is identifierPrettyPrint, 3 is label and 4 is lookupTs.
    val _stmt = connection.prepare(buildString {
      append("SELECT `contactLookupKey`,`identifier`,`identifierPrettyPrint`,`label`,`lookupTs` FROM `AddressBookContactIdentifier` WHERE `contactLookupKey` IN (")
      ProjectionRow.appendPlaceholders(this, keySet.size)
      append(")")
    })
    var _argIndex = 1
    for (_item in keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _cursorIndexOfContactLookupKey = db_2.F(_stmt, "contactLookupKey")
      // This return sits inside the try, so the finally block still closes the statement.
      if (_cursorIndexOfContactLookupKey == -1) {
          return
        }
      while (_stmt.step()) {
          val _tmpKey = _stmt.getText(_cursorIndexOfContactLookupKey)
          val _tmpRelation = map[_tmpKey]
          // Rows whose key has no list in map are skipped.
          if (_tmpRelation != null) {
              val _item_1: AddressBookContactIdentifierEntity
              val _tmpIdentifier: String
              _tmpIdentifier = _stmt.getText(1)
              val _tmpContactLookupKey: String
              _tmpContactLookupKey = _stmt.getText(0)
              val _tmpIdentifierPrettyPrint: String?
              if (_stmt.isNull(2)) {
                _tmpIdentifierPrettyPrint = null
              }else {
                  _tmpIdentifierPrettyPrint = _stmt.getText(2)
              }
              val _tmpLabel: String?
              if (_stmt.isNull(3)) {
                _tmpLabel = null
              }else {
                  _tmpLabel = _stmt.getText(3)
              }
              val _tmpLookupTs: Long
              _tmpLookupTs = _stmt.getLong(4)
              _item_1 = AddressBookContactIdentifierEntity(identifier= _tmpIdentifier,contactLookupKey= _tmpContactLookupKey,identifierPrettyPrint= _tmpIdentifierPrettyPrint,label= _tmpLabel,lookupTs= _tmpLookupTs,)
              _tmpRelation.add(_item_1)
            }
        }
    }finally {
        _stmt.close()
      }
  }

  /**
   * Binds the five contact columns in the INSERT's column order, and avatarUri, the only nullable
   * one, goes in as NULL when absent.
   */
  class AddressBookContactInsertAdapter : BaseDecoder() {
    override fun createQuery(): String = "INSERT INTO `AddressBookContact` (`contactId`,`lookupKey`,`displayName`,`avatarUri`,`lookupTs`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Any?) {
      statement.bindLong(1, (entity as AddressBookContactEntity).contactId)
      statement.bindText(2, entity.lookupKey)
      statement.bindText(3, entity.displayName)
      val _tmpAvatarUri: String? = entity.avatarUri
      if (_tmpAvatarUri == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpAvatarUri)
      }
      statement.bindLong(5, entity.lookupTs)
    }
  }

  /**
   * Binds in the INSERT's order, with contactLookupKey first. identifierPrettyPrint and label are
   * bound as NULL when absent.
   */
  class AddressBookContactIdentifierInsertAdapter : BaseDecoder() {
    override fun createQuery(): String = "INSERT INTO `AddressBookContactIdentifier` (`contactLookupKey`,`identifier`,`identifierPrettyPrint`,`label`,`lookupTs`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Any?) {
      statement.bindText(1, (entity as AddressBookContactIdentifierEntity).contactLookupKey)
      statement.bindText(2, entity.identifier)
      val _tmpIdentifierPrettyPrint: String? = entity.identifierPrettyPrint
      if (_tmpIdentifierPrettyPrint == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpIdentifierPrettyPrint)
      }
      val _tmpLabel: String? = entity.label
      if (_tmpLabel == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLabel)
      }
      statement.bindLong(5, entity.lookupTs)
    }
  }

  /**
   * Slots 1 to 5 set every column, and slot 6 repeats lookupKey for the WHERE. The row is
   * therefore found by its own key, and the key is rewritten to the same value.
   */
  class AddressBookContactUpdateAdapter : BaseDecoder() {
    override fun createQuery(): String = "UPDATE `AddressBookContact` SET `contactId` = ?,`lookupKey` = ?,`displayName` = ?,`avatarUri` = ?,`lookupTs` = ? WHERE `lookupKey` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any?) {
      val _tmpEntity = entity as AddressBookContactEntity
      statement.bindLong(1, _tmpEntity.contactId)
      statement.bindText(2, _tmpEntity.lookupKey)
      statement.bindText(3, _tmpEntity.displayName)
      val _tmpAvatarUri: String? = _tmpEntity.avatarUri
      if (_tmpAvatarUri == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpAvatarUri)
      }
      statement.bindLong(5, _tmpEntity.lookupTs)
      statement.bindText(6, _tmpEntity.lookupKey)
    }
  }

  /**
   * Slots 6 and 7 repeat contactLookupKey and identifier, so the update matches a row on that pair
   * and leaves both unchanged.
   */
  class AddressBookContactIdentifierUpdateAdapter : BaseDecoder() {
    override fun createQuery(): String = "UPDATE `AddressBookContactIdentifier` SET `contactLookupKey` = ?,`identifier` = ?,`identifierPrettyPrint` = ?,`label` = ?,`lookupTs` = ? WHERE `contactLookupKey` = ? AND `identifier` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any?) {
      val _tmpEntity = entity as AddressBookContactIdentifierEntity
      statement.bindText(1, _tmpEntity.contactLookupKey)
      statement.bindText(2, _tmpEntity.identifier)
      val _tmpIdentifierPrettyPrint: String? = _tmpEntity.identifierPrettyPrint
      if (_tmpIdentifierPrettyPrint == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpIdentifierPrettyPrint)
      }
      val _tmpLabel: String? = _tmpEntity.label
      if (_tmpLabel == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLabel)
      }
      statement.bindLong(5, _tmpEntity.lookupTs)
      statement.bindText(6, _tmpEntity.contactLookupKey)
      statement.bindText(7, _tmpEntity.identifier)
    }
  }
}

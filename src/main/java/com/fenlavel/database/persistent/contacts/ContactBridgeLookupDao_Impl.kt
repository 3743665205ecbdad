/*
 * Stores, clears and reads contact bridge lookup data in a Room database. It writes rows to
 * ContactBridgeLookup and ContactListBridgeLookup, empties either table, and reads address-book
 * contacts that have a phone identifier, together with each contact's identifiers, linked rooms
 * and lookup rows. The writes spelled out in this class each run inside a database transaction and
 * a Sentry child span, and the span is marked OK only after the transaction is marked successful.
 * Contact reads work in stages: a contact query gathers lookup keys,
 * fetchAddressBookContactIdentifiers fills the list for each key, and it in turn gathers
 * identifiers and calls fetchRoomsForSenders and fetchContactBridgeLookups before it builds its
 * results. The fetch helpers fill the caller's maps in place, so the caller must put an empty list
 * under every key it wants filled.
 */
package com.fenlavel.database.persistent.contacts

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.e_2
import com.fenlavel.database.persistent.bridges.ObserveLookupCountFactory
import com.fenlavel.database.persistent.bridges.ObserveLookupsByIdentifiersFactory
import com.fenlavel.database.persistent.bridges.RefreshLookupsTransaction
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomNetwork
import converters.StringListConverter
import androidx.room.util.lowered.CursorUtil
import dbutil.DBUtil
import dbutil.StringUtil
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import relation.StringResources
import sqlhelpers.HashCombiner
import sqlhelpers.IntBindingSignal
import sqlhelpers.StringBindingSignal
import sqlite.SupportSqliteStatement
import upsert.InsertOrUpdateAdapter
import androidx.room.a

/**
 * Receives the database once and builds the shared delete statements and upsert adapters from it,
 * so every call reuses the same objects instead of creating them again.
 */
public class ContactBridgeLookupDao_Impl(
  __db: RoomDatabase,
) : ContactBridgeLookupDao {
  /**
   * Database that every query, transaction, shared statement and flow in this class runs against.
   */
  public val __db: RoomDatabase

  /**
   * Shared statement that empties ContactBridgeLookup. It must be acquired before each use and
   * released afterwards so the compiled statement can be reused.
   */
  public val __preparedStmtOfDeleteBridgeLookupStatement: DeleteBridgeLookupStatement

  public val __preparedStmtOfDeleteListBridgeLookupStatement: DeleteListBridgeLookupStatement

  /**
   * Upsert adapter for ContactBridgeLookup rows. It is built from an INSERT statement and an
   * UPDATE statement, and the UPDATE finds its row by matchedIdentifier and bridge.
   */
  public val __upsertAdapterOfContactBridgeLookupEntity: InsertOrUpdateAdapter<ContactBridgeLookupEntity>

  /**
   * Upsert adapter for ContactListBridgeLookup rows. Its UPDATE matches on both bridge and
   * success, so it only reaches a row whose stored success value equals the entity's success
   * value.
   */
  public val __upsertAdapterOfContactListBridgeLookupEntity:
      InsertOrUpdateAdapter<ContactListBridgeLookupEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfDeleteBridgeLookupStatement = DeleteBridgeLookupStatement(__db)
    this.__preparedStmtOfDeleteListBridgeLookupStatement = DeleteListBridgeLookupStatement(__db)
    this.__upsertAdapterOfContactBridgeLookupEntity = InsertOrUpdateAdapter(object :
        e_2<ContactBridgeLookupEntity>(__db, 1) {
      public override fun createQuery(): String = "INSERT INTO `ContactBridgeLookup` (`matchedIdentifier`,`bridge`,`avatarUrl`,`displayName`,`roomId`,`isContactOnNetwork`,`error`,`lookupTimestamp`,`lookupSource`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Binds the entity to the nine INSERT placeholders in column order. A nullable string binds
      // SQL NULL when it is null, isContactOnNetwork binds 1 or 0, and lookupSource binds the text
      // that sourceToString returns.
      public override fun d(statement: `SupportSqliteStatement`, entity: ContactBridgeLookupEntity) {
        statement.bindString(1, entity.matchedIdentifier)
        statement.bindString(2, entity.bridge)
        if (entity.avatarUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.avatarUrl)
        }
        if (entity.displayName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.displayName)
        }
        if (entity.roomId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.roomId)
        }
        val _tmp: Int = if (entity.isContactOnNetwork) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        if (entity.error == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.error)
        }
        statement.bindLong(8, entity.lookupTimestamp)
        // The source is stored as text that parseSource reads back. For example, CONTACT_LIST
        // binds the string "CONTACT_LIST".
        statement.bindString(9, sourceToString(entity.lookupSource))
      }
    }, object : e_2<ContactBridgeLookupEntity>(__db, 0) {
      public override fun createQuery(): String = "UPDATE `ContactBridgeLookup` SET `matchedIdentifier` = ?,`bridge` = ?,`avatarUrl` = ?,`displayName` = ?,`roomId` = ?,`isContactOnNetwork` = ?,`error` = ?,`lookupTimestamp` = ?,`lookupSource` = ? WHERE `matchedIdentifier` = ? AND `bridge` = ?"

      // Binds the same nine SET values as the insert does. It then binds matchedIdentifier and
      // bridge again at positions 10 and 11 for the WHERE clause that picks the row to overwrite.
      public override fun d(statement: `SupportSqliteStatement`, entity: ContactBridgeLookupEntity) {
        statement.bindString(1, entity.matchedIdentifier)
        statement.bindString(2, entity.bridge)
        if (entity.avatarUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.avatarUrl)
        }
        if (entity.displayName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.displayName)
        }
        if (entity.roomId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.roomId)
        }
        val _tmp: Int = if (entity.isContactOnNetwork) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        if (entity.error == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.error)
        }
        statement.bindLong(8, entity.lookupTimestamp)
        statement.bindString(9, sourceToString(entity.lookupSource))
        statement.bindString(10, entity.matchedIdentifier)
        statement.bindString(11, entity.bridge)
      }
    })
    // Same pattern for ContactListBridgeLookup: one statement inserts all four columns and the
    // other rewrites them.
    this.__upsertAdapterOfContactListBridgeLookupEntity = InsertOrUpdateAdapter(object :
        e_2<ContactListBridgeLookupEntity>(__db) {
      public override fun createQuery(): String = "INSERT INTO `ContactListBridgeLookup` (`bridge`,`success`,`error`,`timestamp`) VALUES (?,?,?,?)"

      // Binds bridge, success as 1 or 0, error (SQL NULL when it is null) and timestamp to the
      // four INSERT placeholders.
      public override fun d(statement: `SupportSqliteStatement`, entity: ContactListBridgeLookupEntity) {
        statement.bindString(1, entity.bridge)
        val _tmp: Int = if (entity.success) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        if (entity.error == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.error)
        }
        statement.bindLong(4, entity.timestamp)
      }
    }, object : e_2<ContactListBridgeLookupEntity>(__db) {
      public override fun createQuery(): String = "UPDATE `ContactListBridgeLookup` SET `bridge` = ?,`success` = ?,`error` = ?,`timestamp` = ? WHERE `bridge` = ? AND `success` = ?"

      public override fun d(statement: `SupportSqliteStatement`, entity: ContactListBridgeLookupEntity) {
        statement.bindString(1, entity.bridge)
        val _tmp: Int = if (entity.success) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        if (entity.error == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.error)
        }
        statement.bindLong(4, entity.timestamp)
        // Positions 5 and 6 bind bridge and the 1/0 success value again for the WHERE clause.
        statement.bindString(5, entity.bridge)
        val _tmp_1: Int = if (entity.success) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    })
  }

  /**
   * Counts all ContactBridgeLookup rows. The query takes no arguments, and the flow is registered
   * against that one table, so Room runs the count again whenever that table changes.
   */
  public override fun observeLookupCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM ContactBridgeLookup"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(0, _sql)
    return CoroutinesRoom.createFlow(
      __db, false, arrayOf("ContactBridgeLookup"),
      ObserveLookupCountFactory(this, 1, _statement));
  }

  /**
   * Empties ContactBridgeLookup inside a transaction, using the shared delete statement.
   */
  public override suspend fun deleteAllBridgeLookups() {
    CoroutinesRoom.c(this.__db, object : Callable<Unit> {
      override fun call() {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteBridgeLookupStatement.acquire()
        try {
          __db.beginTransaction()
          try {
            // If the delete throws, setTransactionSuccessful is skipped, endTransaction rolls the
            // change back, and the span finishes without an OK status.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
          } finally {
            __db.endTransaction()
            _span?.finish()
          }
        } finally {
          // The release sits in the outer finally so the shared statement is returned even when
          // beginning or ending the transaction fails.
          __preparedStmtOfDeleteBridgeLookupStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Same steps as deleteAllBridgeLookups, applied to ContactListBridgeLookup with its own shared
   * statement.
   */
  public override suspend fun deleteAllListBridgeLookups() {
    CoroutinesRoom.c(this.__db, object : Callable<Unit> {
      override fun call() {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        val _stmt: SupportSqliteStatement = __preparedStmtOfDeleteListBridgeLookupStatement.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            _span?.setStatus(SpanStatus.OK)
          } finally {
            __db.endTransaction()
            _span?.finish()
          }
        } finally {
          __preparedStmtOfDeleteListBridgeLookupStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Writes one lookup row inside a transaction through the adapter's insert and update statements.
   * If the write fails, the transaction rolls back and the span is not marked OK.
   */
  public override suspend fun upsertLookup(entity: ContactBridgeLookupEntity) {
    CoroutinesRoom.c(this.__db, object : Callable<Unit> {
      override fun call() {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        __db.beginTransaction()
        try {
          __upsertAdapterOfContactBridgeLookupEntity.upsert(entity)
          __db.setTransactionSuccessful()
          _span?.setStatus(SpanStatus.OK)
        } finally {
          __db.endTransaction()
          _span?.finish()
        }
      }
    })
  }

  /**
   * Passes the list and this DAO to RefreshLookupsTransaction, which holds the logic of this
   * write.
   */
  public override suspend fun refreshLookups(entities: ArrayList<ContactBridgeLookupEntity>) {
    CoroutinesRoom.c(this.__db, RefreshLookupsTransaction(entities, 1, this))
  }

  /**
   * Writes one placeholder for each identifier and binds the identifiers in argument order. For
   * example, ("a", "b", "c") becomes IN (?,?,?) with a, b and c bound at positions 1 to 3.
   */
  public override fun observeLookupsByIdentifiers(vararg identifiers: String):
      Flow<List<ContactBridgeLookupEntity>> {
    val _stringBuilder: StringBuilder =
        HashCombiner.createStringBuilder("SELECT * FROM ContactBridgeLookup WHERE matchedIdentifier IN (")
    val _inputSize: Int = identifiers.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The IN list holds the only arguments, so the argument count equals the number of
    // identifiers.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(_argCount, _sql)
    var _argIndex: Int = 1
    for (_item: String in identifiers) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // The statement is bound once here, so each time ContactBridgeLookup changes the flow runs the
    // query again with the same set of identifiers.
    return CoroutinesRoom.createFlow(
      __db, false, arrayOf("ContactBridgeLookup"),
      ObserveLookupsByIdentifiersFactory(this, 1, _statement));
  }

  /**
   * Returns the first ContactListBridgeLookup row for the bridge whose success is 1, or null when
   * there is none. Rows stored with success 0 are never returned by this method.
   */
  public override suspend fun getContactListLookup(bridge: String): ContactListBridgeLookupEntity? {
    val _sql: String = "SELECT * FROM ContactListBridgeLookup WHERE bridge = ? AND success = 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(1, _sql)
    // Binds the bridge argument and creates the signal used to cancel the query
    val _cancellationSignal: CancellationSignal = StringBindingSignal.bindAndCreate(_statement, 1, bridge)
    return CoroutinesRoom.b(__db, _cancellationSignal, object : Callable<ContactListBridgeLookupEntity?> {
      override fun call(): ContactListBridgeLookupEntity? {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        // Column indexes are looked up by name, so a column missing from the result throws before
        // any row is read.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false)
        try {
          val _cursorIndexOfBridge: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "bridge")
          val _cursorIndexOfSuccess: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "success")
          val _cursorIndexOfError: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
          val _result: ContactListBridgeLookupEntity?
          if (_cursor.moveToFirst()) {
            val _tmpBridge: String
            _tmpBridge = _cursor.getString(_cursorIndexOfBridge)
            val _tmpSuccess: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfSuccess)
            _tmpSuccess = _tmp != 0
            val _tmpError: String?
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmpError = null
            } else {
              _tmpError = _cursor.getString(_cursorIndexOfError)
            }
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            _result = ContactListBridgeLookupEntity(_tmpBridge, _tmpSuccess, _tmpError, _tmpTimestamp)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closes the cursor, finishes the span and releases the statement whether the mapping
          // succeeds or throws. After this, the statement is spent and is not used again.
          _cursor.close()
          _span?.finish()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns one page of address-book contacts that have at least one identifier starting with
   * tel:, ordered by contactId. For example, offset 40 and limit 20 return the 41st to 60th
   * matching contacts. SQLite LIKE ignores ASCII case, so TEL: also matches.
   */
  public override suspend fun getContactsWithPhonePage(
    offset: Int,
    limit: Int,
  ): List<ContactWithLookups> {
    val _sql: String = """
        SELECT *
        FROM AddressBookContact AS Contact
        WHERE EXISTS (SELECT * FROM AddressBookContactIdentifier WHERE AddressBookContactIdentifier.contactLookupKey = Contact.lookupKey AND identifier LIKE "tel:%")
        ORDER BY Contact.contactId
        LIMIT ? OFFSET ?
    """
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(2, _sql)
    // LIMIT is the first placeholder and OFFSET the second, so limit binds at position 1 and
    // offset at position 2.
    _statement.bindLong(1, limit.toLong())
    // Binds the offset argument and creates the signal used to cancel the query
    val _cancellationSignal: CancellationSignal = IntBindingSignal.bindAndCreate(_statement, 2, offset)
    return CoroutinesRoom.b(__db, _cancellationSignal,
        object : Callable<List<ContactWithLookups>> {
      override fun call(): List<ContactWithLookups> {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        val _cursor: Cursor = DBUtil.query(__db, _statement, true)
        try {
          val _cursorIndexOfContactId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId")
          val _cursorIndexOfLookupKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lookupKey")
          val _cursorIndexOfDisplayName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName")
          val _cursorIndexOfAvatarUri: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri")
          val _cursorIndexOfLookupTs: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lookupTs")
          val _collectionAddressBookContactIdentifier: ArrayMap<String, ArrayList<ContactWithLookups.Identifier>> = ArrayMap<String, ArrayList<ContactWithLookups.Identifier>>()
          // First pass: records each distinct lookupKey with an empty list, for
          // fetchAddressBookContactIdentifiers to fill.
          while (_cursor.moveToNext()) {
            val _tmpKey: String
            _tmpKey = _cursor.getString(_cursorIndexOfLookupKey)
            if (!_collectionAddressBookContactIdentifier.containsKey(_tmpKey)) {
              _collectionAddressBookContactIdentifier.put(_tmpKey, ArrayList())
            }
          }
          // Moves back before the first row so that moveToNext in the second pass starts again at
          // row one.
          _cursor.moveToPosition(-1)
          // Fills the lists in place. When the page has no rows the map is empty and the helper
          // returns at once.
          fetchAddressBookContactIdentifiers(_collectionAddressBookContactIdentifier)
          val _result: ArrayList<ContactWithLookups> = ArrayList<ContactWithLookups>(_cursor.getCount())
          // Second pass: builds one contact for each row and pairs it with the list for its
          // lookupKey. getValue cannot miss, because the first pass added every key.
          while (_cursor.moveToNext()) {
            val _item: AddressBookContact
            val _tmpContactId: Long
            _tmpContactId = _cursor.getLong(_cursorIndexOfContactId)
            val _tmpLookupKey: String
            _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey)
            val _tmpDisplayName: String
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName)
            val _tmpAvatarUri: String?
            if (_cursor.isNull(_cursorIndexOfAvatarUri)) {
              _tmpAvatarUri = null
            } else {
              _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri)
            }
            val _tmpLookupTs: Long
            _tmpLookupTs = _cursor.getLong(_cursorIndexOfLookupTs)
            // The constructor takes lookupTs second, ahead of lookupKey, which differs from the
            // order of the columns.
            _item = AddressBookContact(_tmpContactId, _tmpLookupTs, _tmpLookupKey, _tmpDisplayName,
                _tmpAvatarUri)
            val _tmpKey_1: String
            _tmpKey_1 = _cursor.getString(_cursorIndexOfLookupKey)
            val _tmpIdentifiers: ArrayList<ContactWithLookups.Identifier> =
                _collectionAddressBookContactIdentifier.getValue(_tmpKey_1)
            // Contacts that share a lookupKey share the same identifier list instance.
            _result.add(ContactWithLookups(_item, _tmpIdentifiers))
          }
          return _result
        } finally {
          _cursor.close()
          _span?.finish()
          _statement.release()
        }
      }
    })
  }

  /**
   * Writes all the entities in one transaction, so if any row fails, none of the batch is kept.
   */
  public override suspend fun upsertLookups(entities: List<ContactBridgeLookupEntity>) {
    CoroutinesRoom.c(this.__db, object : Callable<Unit> {
      override fun call() {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        __db.beginTransaction()
        try {
          __upsertAdapterOfContactBridgeLookupEntity.upsertAll(entities)
          __db.setTransactionSuccessful()
          _span?.setStatus(SpanStatus.OK)
        } finally {
          __db.endTransaction()
          _span?.finish()
        }
      }
    })
  }

  /**
   * Uses the same phone filter as getContactsWithPhonePage but with no paging, and sorts by
   * displayName with NOCASE, which folds only ASCII letters. The table names given to the flow
   * include SenderIdentifier, Rooms and ContactBridgeLookup as well as the two tables in the
   * query, which covers the tables the nested fetch helpers read.
   */
  public override fun observeContactsByName(): ObserveContactsByNameFlow {
    val _sql: String = """
        SELECT *
        FROM AddressBookContact AS Contact
        WHERE EXISTS (SELECT * FROM AddressBookContactIdentifier WHERE AddressBookContactIdentifier.contactLookupKey = Contact.lookupKey AND identifier LIKE "tel:%")
        ORDER BY Contact.displayName COLLATE NOCASE
    """
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(0, _sql)
    return ObserveContactsByNameFlow(_statement, this, __db, arrayOf("SenderIdentifier", "Rooms",
        "ContactBridgeLookup", "AddressBookContactIdentifier", "AddressBookContact"))
  }

  /**
   * Writes one ContactListBridgeLookup row inside a transaction through the list adapter,
   * following the same rollback and span rules as upsertLookup.
   */
  public override suspend fun upsertContactListLookup(entity: ContactListBridgeLookupEntity) {
    CoroutinesRoom.c(this.__db, object : Callable<Unit> {
      override fun call() {
        val _span: ISpan? = Sentry.getSpan()?.startChild("db.sql.room",
            "com.fenlavel.database.persistent.contacts.ContactBridgeLookupDao")
        __db.beginTransaction()
        try {
          __upsertAdapterOfContactListBridgeLookupEntity.upsert(entity)
          __db.setTransactionSuccessful()
          _span?.setStatus(SpanStatus.OK)
        } finally {
          __db.endTransaction()
          _span?.finish()
        }
      }
    })
  }

  /**
   * Maps each enum constant to its stored text. The when has no else branch, so a new constant
   * needs a branch here and a matching branch in parseSource.
   */
  public fun sourceToString(source: ContactBridgeLookupSource): String = when (source) {
    ContactBridgeLookupSource.RESOLVE_IDENTIFIER -> "RESOLVE_IDENTIFIER"
    ContactBridgeLookupSource.CONTACT_LIST -> "CONTACT_LIST"
  }

  /**
   * Adds to each list in map the ContactBridgeLookup rows whose matchedIdentifier equals that
   * list's key. It returns nothing and works only by filling the lists. An empty map returns at
   * once, and a map with more than 999 keys is split into chunks that are each handled by a
   * recursive call.
   */
  public fun fetchContactBridgeLookups(map: ArrayMap<String, ArrayList<ContactBridgeLookupEntity>>):
      Unit {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one query's bind arguments: fetch in chunks
    if (map.size > 999) {
      StringResources.fetchInChunks(map, true) { fetchContactBridgeLookups(it) }
      return
    }
    val _stringBuilder: StringBuilder = HashCombiner.createStringBuilder("SELECT `matchedIdentifier`,`bridge`,`avatarUrl`,`displayName`,`roomId`,`isContactOnNetwork`,`error`,`lookupTimestamp`,`lookupSource` FROM `ContactBridgeLookup` WHERE `matchedIdentifier` IN (")
    val _inputSize: Int = map.keys.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.a(_argCount, _sql)
    var _argIndex: Int = 1
    // Binds the keys in the map's iteration order, which matches the order of the placeholders.
    for (_item: String in map.keys.iterator()) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = DBUtil.query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "matchedIdentifier")
      // If the result has no matchedIdentifier column, the method returns and leaves every list
      // unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // Rows whose key is not in the map are skipped. A key that matches several rows collects
        // all of them in cursor order.
        val _tmpRelation: ArrayList<ContactBridgeLookupEntity>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ContactBridgeLookupEntity
          val _tmpMatchedIdentifier: String
          // Columns are read by fixed position, in the same order as the SELECT list, instead of
          // being looked up by name.
          _tmpMatchedIdentifier = _cursor.getString(0)
          val _tmpBridge: String
          _tmpBridge = _cursor.getString(1)
          val _tmpAvatarUrl: String?
          if (_cursor.isNull(2)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _cursor.getString(2)
          }
          val _tmpDisplayName: String?
          if (_cursor.isNull(3)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _cursor.getString(3)
          }
          val _tmpRoomId: String?
          if (_cursor.isNull(4)) {
            _tmpRoomId = null
          } else {
            _tmpRoomId = _cursor.getString(4)
          }
          val _tmpIsContactOnNetwork: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(5)
          _tmpIsContactOnNetwork = _tmp != 0
          val _tmpError: String?
          if (_cursor.isNull(6)) {
            _tmpError = null
          } else {
            _tmpError = _cursor.getString(6)
          }
          val _tmpLookupTimestamp: Long
          _tmpLookupTimestamp = _cursor.getLong(7)
          val _tmpLookupSource: ContactBridgeLookupSource
          val _tmp_1: String
          _tmp_1 = _cursor.getString(8)
          // Throws IllegalArgumentException for text that parseSource does not know, which stops
          // the fill with the lists only partly filled.
          _tmpLookupSource = parseSource(_tmp_1)
          _item_1 = ContactBridgeLookupEntity(_tmpMatchedIdentifier, _tmpBridge, _tmpAvatarUrl,
              _tmpDisplayName, _tmpRoomId, _tmpIsContactOnNetwork, _tmpError, _tmpLookupTimestamp,
              _tmpLookupSource)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Adds to each list in map, keyed by sender identifier, the Rooms rows joined through the
   * SenderIdentifier rows that carry that identifier, filling the lists in place. A room linked to
   * several requested identifiers is added to the list of each one.
   */
  public fun fetchRoomsForSenders(map: ArrayMap<String, ArrayList<BeeperRoomEntity>>): Unit {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one query's bind arguments: fetch in chunks
    if (map.size > 999) {
      StringResources.fetchInChunks(map, true) { fetchRoomsForSenders(it) }
      return
    }
    val _stringBuilder: StringBuilder = HashCombiner.createStringBuilder("SELECT `Rooms`.`roomId` AS `roomId`,`Rooms`.`type` AS `type`,`Rooms`.`title` AS `title`,`Rooms`.`shortTitle` AS `shortTitle`,`Rooms`.`isGroupChat` AS `isGroupChat`,`Rooms`.`senderId` AS `senderId`,`Rooms`.`avatarKey` AS `avatarKey`,`Rooms`.`avatarUrl` AS `avatarUrl`,`Rooms`.`isComputedTitle` AS `isComputedTitle`,`Rooms`.`otherDMSenderId` AS `otherDMSenderId`,`Rooms`.`isComputedAvatar` AS `isComputedAvatar`,`Rooms`.`lastUpdateMs` AS `lastUpdateMs`,`Rooms`.`relatedChatId` AS `relatedChatId`,`Rooms`.`protocol` AS `protocol`,`Rooms`.`bridgebot` AS `bridgebot`,`Rooms`.`bridgeName` AS `bridgeName`,`Rooms`.`isMuted` AS `isMuted`,`Rooms`.`heroes` AS `heroes`,`Rooms`.`memberCount` AS `memberCount`,`Rooms`.`bridgeRoomType` AS `bridgeRoomType`,`Rooms`.`network_id` AS `network_id`,`Rooms`.`network_displayName` AS `network_displayName`,`Rooms`.`network_avatarUrl` AS `network_avatarUrl`,`Rooms`.`network_externalUrl` AS `network_externalUrl`,`Rooms`.`network__migrated` AS `network__migrated`,_junction.`identifier` FROM `SenderIdentifier` AS _junction INNER JOIN `Rooms` ON (_junction.`roomId` = `Rooms`.`roomId`) WHERE _junction.`identifier` IN (")
    val _inputSize: Int = map.keys.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.a(_argCount, _sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys.iterator()) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = DBUtil.query(__db, _stmt, false)
    try {
      // The junction's identifier is the last selected column (index 25)
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(25)
        val _tmpRelation: ArrayList<BeeperRoomEntity>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: BeeperRoomEntity
          val _tmpRoomId: String
          _tmpRoomId = _cursor.getString(0)
          val _tmpType: String?
          if (_cursor.isNull(1)) {
            _tmpType = null
          } else {
            _tmpType = _cursor.getString(1)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(2)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(2)
          }
          val _tmpShortTitle: String?
          if (_cursor.isNull(3)) {
            _tmpShortTitle = null
          } else {
            _tmpShortTitle = _cursor.getString(3)
          }
          val _tmpIsGroupChat: Boolean?
          val _tmp: Int?
          if (_cursor.isNull(4)) {
            _tmp = null
          } else {
            _tmp = _cursor.getInt(4)
          }
          // Nullable flag: NULL stays null, 0 becomes false and any other value becomes true. The
          // same rule applies to isMuted.
          _tmpIsGroupChat = _tmp?.let { it != 0 }
          val _tmpSenderId: String?
          if (_cursor.isNull(5)) {
            _tmpSenderId = null
          } else {
            _tmpSenderId = _cursor.getString(5)
          }
          val _tmpAvatarKey: String?
          if (_cursor.isNull(6)) {
            _tmpAvatarKey = null
          } else {
            _tmpAvatarKey = _cursor.getString(6)
          }
          val _tmpAvatarUrl: String?
          if (_cursor.isNull(7)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _cursor.getString(7)
          }
          val _tmpIsComputedTitle: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(8)
          _tmpIsComputedTitle = _tmp_1 != 0
          val _tmpOtherDMSenderId: String?
          if (_cursor.isNull(9)) {
            _tmpOtherDMSenderId = null
          } else {
            _tmpOtherDMSenderId = _cursor.getString(9)
          }
          val _tmpIsComputedAvatar: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(10)
          _tmpIsComputedAvatar = _tmp_2 != 0
          val _tmpLastUpdateMs: Long
          _tmpLastUpdateMs = _cursor.getLong(11)
          val _tmpRelatedChatId: Int?
          if (_cursor.isNull(12)) {
            _tmpRelatedChatId = null
          } else {
            _tmpRelatedChatId = _cursor.getInt(12)
          }
          val _tmpProtocol: String?
          if (_cursor.isNull(13)) {
            _tmpProtocol = null
          } else {
            _tmpProtocol = _cursor.getString(13)
          }
          val _tmpBridgebot: String?
          if (_cursor.isNull(14)) {
            _tmpBridgebot = null
          } else {
            _tmpBridgebot = _cursor.getString(14)
          }
          val _tmpBridgeName: String?
          if (_cursor.isNull(15)) {
            _tmpBridgeName = null
          } else {
            _tmpBridgeName = _cursor.getString(15)
          }
          val _tmpIsMuted: Boolean?
          val _tmp_3: Int?
          if (_cursor.isNull(16)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getInt(16)
          }
          _tmpIsMuted = _tmp_3?.let { it != 0 }
          val _tmpHeroes: String?
          if (_cursor.isNull(17)) {
            _tmpHeroes = null
          } else {
            _tmpHeroes = _cursor.getString(17)
          }
          val _tmpHeroes_1: List<String>?
          if (_tmpHeroes == null) {
            _tmpHeroes_1 = null
          } else {
            // heroes is stored as a single string and turned into a list by StringListConverter. A
            // NULL value stays null.
            _tmpHeroes_1 = StringListConverter.toList(_tmpHeroes)
          }
          val _tmpMemberCount: Long?
          if (_cursor.isNull(18)) {
            _tmpMemberCount = null
          } else {
            _tmpMemberCount = _cursor.getLong(18)
          }
          val _tmpBridgeRoomType: String?
          if (_cursor.isNull(19)) {
            _tmpBridgeRoomType = null
          } else {
            _tmpBridgeRoomType = _cursor.getString(19)
          }
          // The embedded network is null only when all five network columns are NULL. Otherwise
          // network_id is read as its id and network__migrated as an int.
          val _tmpNetwork: RoomNetwork?
          if (_cursor.isNull(20) && _cursor.isNull(21) && _cursor.isNull(22) &&
              _cursor.isNull(23) && _cursor.isNull(24)) {
            _tmpNetwork = null
          } else {
            val _tmpId: String
            _tmpId = _cursor.getString(20)
            val _tmpDisplayName: String?
            if (_cursor.isNull(21)) {
              _tmpDisplayName = null
            } else {
              _tmpDisplayName = _cursor.getString(21)
            }
            val _tmpAvatarUrl_1: String?
            if (_cursor.isNull(22)) {
              _tmpAvatarUrl_1 = null
            } else {
              _tmpAvatarUrl_1 = _cursor.getString(22)
            }
            val _tmpExternalUrl: String?
            if (_cursor.isNull(23)) {
              _tmpExternalUrl = null
            } else {
              _tmpExternalUrl = _cursor.getString(23)
            }
            val _tmpMigrated: Int
            _tmpMigrated = _cursor.getInt(24)
            _tmpNetwork = RoomNetwork(_tmpMigrated, _tmpId, _tmpDisplayName, _tmpAvatarUrl_1,
                _tmpExternalUrl)
          }
          // The constructor's argument order differs from the column order: the network comes
          // before heroes and memberCount.
          _item_1 = BeeperRoomEntity(_tmpRoomId, _tmpType, _tmpTitle, _tmpShortTitle, _tmpIsGroupChat,
              _tmpSenderId, _tmpAvatarKey, _tmpAvatarUrl, _tmpIsComputedTitle, _tmpOtherDMSenderId,
              _tmpIsComputedAvatar, _tmpLastUpdateMs, _tmpRelatedChatId, _tmpProtocol, _tmpBridgebot,
              _tmpBridgeName, _tmpIsMuted, _tmpNetwork, _tmpHeroes_1, _tmpMemberCount,
              _tmpBridgeRoomType)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Adds to each list in map, keyed by contactLookupKey, that contact's identifiers, each one
   * carrying its linked rooms and bridge lookups. It makes two passes over the cursor with two
   * nested fetches in between.
   */
  public fun fetchAddressBookContactIdentifiers(map:
      ArrayMap<String, ArrayList<ContactWithLookups.Identifier>>): Unit {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one query's bind arguments: fetch in chunks
    if (map.size > 999) {
      StringResources.fetchInChunks(map, true) { fetchAddressBookContactIdentifiers(it) }
      return
    }
    val _stringBuilder: StringBuilder = HashCombiner.createStringBuilder("SELECT `contactLookupKey`,`identifier`,`identifierPrettyPrint`,`label`,`lookupTs` FROM `AddressBookContactIdentifier` WHERE `contactLookupKey` IN (")
    val _inputSize: Int = map.keys.size
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.a(_argCount, _sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys.iterator()) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = DBUtil.query(__db, _stmt, true)
    try {
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "contactLookupKey")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionSenderIdentifier:
          ArrayMap<String, ArrayList<BeeperRoomEntity>> = ArrayMap<String, ArrayList<BeeperRoomEntity>>()
      val _collectionContactBridgeLookup:
          ArrayMap<String, ArrayList<ContactBridgeLookupEntity>> = ArrayMap<String, ArrayList<ContactBridgeLookupEntity>>()
      // First pass: the identifier column at index 1 is the key for both child maps, so each
      // distinct identifier gets one empty room list and one empty lookup list.
      while (_cursor.moveToNext()) {
        val _tmpKey_1: String
        _tmpKey_1 = _cursor.getString(1)
        if (!_collectionSenderIdentifier.containsKey(_tmpKey_1)) {
          _collectionSenderIdentifier.put(_tmpKey_1, ArrayList())
        }
        val _tmpKey_2: String
        _tmpKey_2 = _cursor.getString(1)
        if (!_collectionContactBridgeLookup.containsKey(_tmpKey_2)) {
          _collectionContactBridgeLookup.put(_tmpKey_2, ArrayList())
        }
      }
      // Moves back before the first row so the second pass reads every row again after the child
      // fetches have run their own queries.
      _cursor.moveToPosition(-1)
      // Both child fetches must finish before the second pass, because that pass reads the lists
      // they fill.
      fetchRoomsForSenders(_collectionSenderIdentifier)
      fetchContactBridgeLookups(_collectionContactBridgeLookup)
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<ContactWithLookups.Identifier>? =
            map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: AddressBookContactIdentifier
          val _tmpPrimaryKey: String
          // Columns by position: 0 is contactLookupKey, 1 identifier, 2 identifierPrettyPrint, 3
          // label and 4 lookupTs. lookupTs is passed first to the constructor.
          _tmpPrimaryKey = _cursor.getString(0)
          val _tmpNormalizedPrettyPrinted: String
          _tmpNormalizedPrettyPrinted = _cursor.getString(1)
          val _tmpPrettyPrinted: String?
          if (_cursor.isNull(2)) {
            _tmpPrettyPrinted = null
          } else {
            _tmpPrettyPrinted = _cursor.getString(2)
          }
          val _tmpAppleDisplayName: String?
          if (_cursor.isNull(3)) {
            _tmpAppleDisplayName = null
          } else {
            _tmpAppleDisplayName = _cursor.getString(3)
          }
          val _tmpLookupTs: Long
          _tmpLookupTs = _cursor.getLong(4)
          _item_1 = AddressBookContactIdentifier(_tmpLookupTs, _tmpPrimaryKey,
              _tmpNormalizedPrettyPrinted, _tmpPrettyPrinted, _tmpAppleDisplayName)
          val _tmpKey_1: String
          _tmpKey_1 = _cursor.getString(1)
          // getValue cannot miss, because the first pass added every identifier to both maps. Rows
          // that share an identifier share the same list instances.
          val _tmpRooms: ArrayList<BeeperRoomEntity> = _collectionSenderIdentifier.getValue(_tmpKey_1)
          val _tmpKey_2: String
          _tmpKey_2 = _cursor.getString(1)
          val _tmpLookups: ArrayList<ContactBridgeLookupEntity> =
              _collectionContactBridgeLookup.getValue(_tmpKey_2)
          // Appends the identifier to the caller's list for this contact's key.
          _tmpRelation += ContactWithLookups.Identifier(
            _item_1,
            _tmpRooms,
            _tmpLookups,
          )
        }
      }
    } finally {
      _cursor.close()
    }
  }

  public companion object {
    /**
     * Reverses sourceToString by an exact, case-sensitive match on the stored text. For example,
     * "CONTACT_LIST" gives CONTACT_LIST, while "contact_list" throws IllegalArgumentException.
     */
    @JvmStatic
    public fun parseSource(value: String): ContactBridgeLookupSource = when (value) {
      "RESOLVE_IDENTIFIER" -> ContactBridgeLookupSource.RESOLVE_IDENTIFIER
      "CONTACT_LIST" -> ContactBridgeLookupSource.CONTACT_LIST
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }
}

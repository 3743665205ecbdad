/*
 * Reads and writes bridge lookup rows for contact identifiers and per-bridge contact-list lookup
 * results through Room. It also assembles address book contacts with their identifiers, sender
 * records, rooms and bridge lookups. Simple queries run inside performSuspending blocks: writes
 * run in a transaction, and reads are flagged read-only. Nested results load in layers.
 * readContactsPage fills a map keyed by lookupKey, loadContactIdentifiers fills that map and feeds
 * loadSenderIdentifiers and loadBridgeLookups, and loadSenderIdentifiers feeds loadRooms. Each
 * loader gets a map prefilled with the keys it must resolve and writes its results into that map's
 * values, so callers must create every key before the call.
 */
package contactlookup

import androidx.camera.camera2.internal.z1_2
import androidx.collection.ArrayMap
import androidx.compose.animation.core.u1_2
import androidx.compose.animation.core.v1_2
import androidx.compose.foundation.gestures.e_2
import androidx.compose.foundation.layout.e1_2
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import com.fenlavel.database.persistent.matrix.members.SenderIdentifier
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.matrix.rooms.RoomMessageExpiryEntity
import com.fenlavel.database.persistent.matrix.rooms.SqlStatementRunner
import com.fenlavel.database.persistent.messages.DatabaseActionSwitch
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.lambdas.DispatchLambda
import androidx.compose.animation.core.MergedCallback
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import converters.deserializeList as stringToList
import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import converters.deserializeList as stringToNullableList

@Suppress("ktlint:standard:class-signature", "SqlNoDataSourceInspection")
class ContactBridgeLookupDaoImpl(val database: RoomDatabase) :
  ContactDao {
  /**
   * Built from the ContactBridgeLookup insert adapter and update adapter, with 2 between them;
   * upsertLookup and insertLookups write through its upsert.
   */
  val contactBridgeLookupAdapter = androidx.compose.material.ripple.i_2(
    ContactBridgeLookupInsertAdapter(),
    2,
    ContactBridgeLookupUpdateAdapter(),
  )

  /**
   * Same pairing of insert and update adapters, for ContactListBridgeLookup rows.
   */
  val contactListBridgeLookupAdapter = androidx.compose.material.ripple.i_2(
    ContactListBridgeLookupInsertAdapter(),
    2,
    ContactListBridgeLookupUpdateAdapter(),
  )

  override suspend fun insertContactListLookup(lookup: ContactListBridgeLookupEntity) {
    val _connectionUseCpy = database
    // Runs as a write inside a transaction, with a block built from this DAO and the lookup.
    performSuspending(
      db = _connectionUseCpy,
      isReadOnly = false,
      inTransaction = true,
      block = androidx.activity.compose.i_2(this, 18, lookup),
    )
  }

  /**
   * Only a row with success = 1 is returned, so a failed lookup for the bridge reads as null,
   * exactly like no row at all. Only the first matching row is read.
   */
  override suspend fun getContactListLookup(bridge: String): ContactListBridgeLookupEntity? {
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { connection ->
        connection.prepare("SELECT * FROM ContactListBridgeLookup WHERE bridge = ? AND success = 1").use { stmt ->
          stmt.bindText(1, bridge)
          // success is true for any nonzero stored value, and error is null when its column is SQL
          // NULL.
          if (stmt.step()) ContactListBridgeLookupEntity(stmt.getText(db_2.G(stmt, "bridge")), stmt.getLong(db_2.G(stmt, "success")) != 0L,
            db_2.G(stmt, "error").let { if (stmt.isNull(it)) null else stmt.getText(it) }, stmt.getLong(db_2.G(stmt, "timestamp"))) else null
        }
      },
    )
  }

  override suspend fun deleteAllContactListLookups() {
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { connection -> connection.prepare("DELETE FROM ContactListBridgeLookup").use { it.step() }; Unit },
    )
  }

  override fun observeAllBridgeLookups(): Flow<List<ContactBridgeLookupEntity>> {
    // Every ContactBridgeLookup row, read through readLookups; the table name is passed alongside
    // the query lambda.
    return e1_2.r(
      database,
      false,
      arrayOf("ContactBridgeLookup"),
      { connection: SQLiteConnection -> readLookups(connection, "SELECT * FROM ContactBridgeLookup") },
    )
  }

  override suspend fun deleteAllBridgeLookups() {
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { connection -> connection.prepare("DELETE FROM ContactBridgeLookup").use { it.step() }; Unit },
    )
  }

  override fun observeLookupsByIdentifiers(vararg matchedIdentifiers: String): Flow<List<ContactBridgeLookupEntity>> {
    val _stringBuilder = StringBuilder()
    // One placeholder is appended per identifier, so three identifiers give IN (?,?,?), and
    // readLookups binds them in that same order.
    _stringBuilder.append("SELECT * FROM ContactBridgeLookup WHERE matchedIdentifier IN (")
    val _inputSize = matchedIdentifiers.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return e1_2.r(
      database,
      false,
      arrayOf("ContactBridgeLookup"),
      { connection: SQLiteConnection -> readLookups(connection, _sql, *matchedIdentifiers) },
    )
  }

  override suspend fun getLookupByAccount(identifier: String, accountId: String, bridge: String): ContactBridgeLookupEntity? {
    // The SQL wants matchedIdentifier, bridge, accountId in that order, so the arguments go in as
    // identifier, bridge, accountId rather than parameter order. LIMIT 1 lets firstOrNull return
    // the single row or null.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { connection ->
        readLookups(connection, "SELECT * FROM ContactBridgeLookup WHERE matchedIdentifier = ? AND bridge = ? AND accountId = ? LIMIT 1", identifier, bridge, accountId).firstOrNull()
      },
    )
  }

  override suspend fun deleteByMatchedIdentifiers(identifiers: List<String>) {
    val _stringBuilder = StringBuilder()
    // Same placeholder build as observeLookupsByIdentifiers, one ? per list element. The statement
    // and the list are handed to SqlStatementRunner inside a write transaction.
    _stringBuilder.append("DELETE FROM ContactBridgeLookup WHERE matchedIdentifier IN (")
    val _inputSize = identifiers.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = SqlStatementRunner(1, _sql, identifiers),
    )
  }

  override suspend fun upsertLookup(lookup: ContactBridgeLookupEntity) {
    // Writes the one entity through the paired adapters' upsert inside a transaction.
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { connection -> contactBridgeLookupAdapter.upsert(connection, lookup) },
    )
  }

  override suspend fun insertLookups(lookups: List<ContactBridgeLookupEntity>) {
    // The whole list is written in one transaction, so an exception from any element rolls back
    // the rows written before it.
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { connection -> contactBridgeLookupAdapter.upsert(connection, lookups) },
    )
  }

  override suspend fun getLookup(phone: String, bridge: String): ContactBridgeLookupEntity? {
    // The read itself is done by DatabaseActionSwitch with the phone, the bridge and this DAO; the
    // untyped result is cast to a nullable entity.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = DatabaseActionSwitch(phone, bridge, this),
    ) as ContactBridgeLookupEntity?
  }

  /**
   * Contacts with at least one identifier starting with tel:, sorted by display name ignoring
   * case. The query goes to the paging source together with this DAO, the database and five table
   * names.
   */
  override fun getLookupsByIdentifiers(): ContactIdentifierPagingSource = ContactIdentifierPagingSource(
    RoomRawQuery(
      "\n        SELECT *\n" +
        "        FROM AddressBookContact AS Contact\n" +
        "        WHERE EXISTS " +
        "(SELECT * FROM AddressBookContactIdentifier WHERE AddressBookContactIdentifier" +
        ".contactLookupKey = Contact.lookupKey AND identifier LIKE " +
        "\"tel:%\")\n        ORDER BY Contact.displayName COLLATE " +
        "NOCASE\n    ",
      e_2(5) as (SQLiteStatement) -> Unit,
    ),
    this,
    database,
    arrayOf(
      "Rooms",
      "SenderIdentifier",
      "ContactBridgeLookup",
      "AddressBookContactIdentifier",
      "AddressBookContact",
    ),
  )

  override suspend fun getRoomWithMembers(roomId: String): ContactWithLookups? {
    // A read-only transaction around DispatchLambda built from the room id and this DAO; the
    // result is cast to a nullable ContactWithLookups.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = true,
      block = DispatchLambda(
        roomId,
        10,
        this,
      ),
    ) as ContactWithLookups?
  }

  override suspend fun getRoomsPage(limit: Int, offset: Int): List<ContactWithLookups> {
    // The transaction keeps the contact page and its nested loaders on one database state. The
    // loaders rely on this when they rewind a statement and read the same rows a second time.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = true,
      block = { connection -> readContactsPage(connection, limit, offset) },
    )
  }

  /**
   * Fills each list in mapWithIdentifiers, keyed by contact lookupKey, with that contact's
   * AddressBookContactIdentifier rows. Each row carries the SenderIdentifier matches and
   * ContactBridgeLookup rows for its identifier text. An empty map returns at once.
   */
  fun loadContactIdentifiers(
    connection: SQLiteConnection,
    mapWithIdentifiers: ArrayMap<String, MutableList<ContactWithLookups.Identifier>>,
  ) {
    @Suppress("NAME_SHADOWING", "UNNAME3D_PARAMETER")
    val mapWithIdentifiers = mapWithIdentifiers
    if (mapWithIdentifiers.isEmpty()) {
      return
    } else {
      // With more than 999 keys the map goes to z1_2.B, with a callback that calls this method
      // again, and no query runs at this level.
      if (mapWithIdentifiers.size > 999) {
        z1_2.B(mapWithIdentifiers, true) { loadContactIdentifiers(connection, it) }
        return
      }
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `contactLookupKey`,`identifier`,`identifierPrettyPrint`,`label`,`lookupTs` FROM `AddressBookContactIdentifier` WHERE `contactLookupKey` IN (")
    val _inputSize = mapWithIdentifiers.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // Keys are bound in the map's iteration order from index 1 upward, one per placeholder.
    val _statement = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in mapWithIdentifiers.keys) {
      _statement.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfContactLookupKey = db_2.F(_statement, "contactLookupKey")
      // A column index of -1 returns with every list untouched; the finally block still closes the
      // statement.
      if (_columnIndexOfContactLookupKey == -1) {
        return
      }
      val _mapWMapWithIdentifiers = ArrayMap<String, MutableList<ContactWithLookups.Identifier.ExistingChatsWithContactLookup>>()
      val _mapWMapForId = ArrayMap<String, MutableList<ContactBridgeLookupEntity>>()

      // First pass collects the relation keys, then the statement is rewound to build the results.
      while (_statement.step()) {
        val _tmpKey: String
        // Column 1 is identifier, not contactLookupKey, so both nested maps are keyed by
        // identifier text. Senders match SenderIdentifier.identifier and lookups match
        // ContactBridgeLookup.matchedIdentifier.
        _tmpKey = _statement.getText(1)
        if (!_mapWMapWithIdentifiers.containsKey(_tmpKey)) {
          _mapWMapWithIdentifiers.put(_tmpKey, mutableListOf())
        }
        val _tmpKey_1: String
        _tmpKey_1 = _statement.getText(1)
        if (!_mapWMapForId.containsKey(_tmpKey_1)) {
          _mapWMapForId.put(_tmpKey_1, mutableListOf())
        }
      }
      _statement.reset()
      // Both loaders must fill their lists before the second pass, which reads them.
      loadSenderIdentifiers(connection, _mapWMapWithIdentifiers)
      loadBridgeLookups(connection, _mapWMapForId)

      while (_statement.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _statement.getText(_columnIndexOfContactLookupKey)
        // A row whose lookup key is not in the map is skipped.
        val _tmpRelation: MutableList<ContactWithLookups.Identifier> = mapWithIdentifiers[_tmpKey_2] ?: continue
        val _tmp: AddressBookContactIdentifierEntity
        val _tmpContactLookupKey: String
        _tmpContactLookupKey = _statement.getText(0)
        val _tmpIdentifier: String
        _tmpIdentifier = _statement.getText(1)
        val _tmpIdentifierPrettyPrint: String?
        _tmpIdentifierPrettyPrint = if (_statement.isNull(2)) {
          null
        } else {
          _statement.getText(2)
        }
        val _tmpLabel: String?
        _tmpLabel = if (_statement.isNull(3)) null else _statement.getText(3)
        val _tmpLookupTs: Long
        _tmpLookupTs = _statement.getLong(4)
        _tmp = AddressBookContactIdentifierEntity(
          _tmpContactLookupKey,
          _tmpIdentifier,
          _tmpIdentifierPrettyPrint,
          _tmpLabel,
          _tmpLookupTs,
        )
        // getValue cannot miss, because the first pass put an entry for every identifier the
        // statement returns. Rows with the same identifier text share one list.
        val _item_1_1: List<ContactWithLookups.Identifier.ExistingChatsWithContactLookup> = _mapWMapWithIdentifiers.getValue(_statement.getText(1))
        val lookups: List<ContactBridgeLookupEntity> = _mapWMapForId.getValue(_statement.getText(1))
        val _item = ContactWithLookups.Identifier(
          _tmp,
          _item_1_1,
          lookups,
        )
        // A contact with two identifier rows gets two Identifier entries, in row order.
        _tmpRelation.add(_item)
      }
    } finally {
      _statement.close()
    }
  }

  /**
   * Appends to each list in map, keyed by identifier text, every ContactBridgeLookup row whose
   * matchedIdentifier equals that key. A key with no rows keeps its empty list.
   */
  fun loadBridgeLookups(
    connection: SQLiteConnection,
    map: ArrayMap<String, MutableList<ContactBridgeLookupEntity>>,
  ) {
    @Suppress("NAME_SHADOWING", "UNNAME3D_PARAMETER")
    val map = map
    if (map.isEmpty()) {
      return
    } else {
      if (map.size > 999) {
        // Same over-999 hand-off as loadContactIdentifiers, here with a callback built from this
        // DAO and the connection.
        z1_2.B(map, true, u1_2(this, 20, connection) as (ArrayMap<String, MutableList<ContactBridgeLookupEntity>>) -> Unit)
        return
      }
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `matchedIdentifier`,`bridge`,`accountId`,`avatarUrl`,`displayName`,`roomId`,`isContactOnNetwork`,`error`," + "`lookupTimestamp`,`lookupSource`,`resolvedIdentifier`,`mxid` FROM `ContactBridgeLookup` WHERE " + "`matchedIdentifier` IN (")
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _statement = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in map.keys) {
      _statement.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfMatchedIdentifier = db_2.F(_statement, "matchedIdentifier")
      if (_columnIndexOfMatchedIdentifier == -1) {
        return
      }

      while (_statement.step()) {
        val _tmpKey: String
        _tmpKey = _statement.getText(_columnIndexOfMatchedIdentifier)
        // The key is read at the matchedIdentifier column index; rows outside the map are skipped.
        val _tmpRelation: MutableList<ContactBridgeLookupEntity> = map[_tmpKey] ?: continue
        val _item_1: ContactBridgeLookupEntity
        val _tmpMatchedIdentifier: String
        _tmpMatchedIdentifier = _statement.getText(0)
        val _tmpBridge: String
        _tmpBridge = _statement.getText(1)
        val _tmpAccountId: String
        _tmpAccountId = _statement.getText(2)
        val _tmpAvatarUrl: String?
        _tmpAvatarUrl = if (_statement.isNull(3)) null else _statement.getText(3)
        val _tmpDisplayName: String?
        _tmpDisplayName = if (_statement.isNull(4)) null else _statement.getText(4)
        val _tmpRoomId: String?
        _tmpRoomId = if (_statement.isNull(5)) null else _statement.getText(5)
        val _tmpIsContactOnNetwork: Boolean
        // Any nonzero value is true, matching the 1 or 0 the adapters bind.
        _tmpIsContactOnNetwork = _statement.getLong(6).toInt() != 0
        val _tmpError: String?
        _tmpError = if (_statement.isNull(7)) null else _statement.getText(7)
        val _tmpLookupTimestamp: Long
        _tmpLookupTimestamp = _statement.getLong(8)
        val _tmpLookupSource: ContactBridgeLookupSource
        // toLookupSource throws IllegalArgumentException for any stored name other than its two,
        // which aborts the whole read.
        _tmpLookupSource = toLookupSource(_statement.getText(9))
        val _tmpResolvedIdentifier: String?
        _tmpResolvedIdentifier = if (_statement.isNull(10)) null else _statement.getText(10)
        val _tmpMxId: String?
        _tmpMxId = if (_statement.isNull(11)) null else _statement.getText(11)
        _item_1 = ContactBridgeLookupEntity(
          _tmpMatchedIdentifier,
          _tmpBridge,
          _tmpAccountId,
          _tmpAvatarUrl,
          _tmpDisplayName,
          _tmpRoomId,
          _tmpIsContactOnNetwork,
          _tmpError,
          _tmpLookupTimestamp,
          _tmpLookupSource,
          _tmpResolvedIdentifier,
          _tmpMxId,
        )
        _tmpRelation.add(_item_1)
      }
    } finally {
      _statement.close()
    }
  }

  /**
   * For each identifier key, appends one ExistingChatsWithContactLookup per SenderIdentifier row
   * with that identifier, pairing the sender with its room.
   */
  fun loadSenderIdentifiers(
    connection: SQLiteConnection,
    map: ArrayMap<String, MutableList<ContactWithLookups.Identifier.ExistingChatsWithContactLookup>>,
  ) {
    @Suppress("NAME_SHADOWING", "UNNAME3D_PARAMETER")
    val map = map
    if (map.isEmpty()) {
      return
    } else {
      if (map.size > 999) {
        z1_2.B(map, true, v1_2(this, 13, connection) as (ArrayMap<String, MutableList<ContactWithLookups.Identifier.ExistingChatsWithContactLookup>>) -> Unit)
        return
      }
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `roomId`,`senderId`,`identifier` FROM `SenderIdentifier` WHERE " + "`identifier` IN (")
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _statement = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in map.keys) {
      _statement.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfIdentifier = db_2.F(_statement, "identifier")
      if (_columnIndexOfIdentifier == -1) {
        return
      }
      // Room ids from column 0 go in with null values first, so loadRooms knows which rooms to
      // fetch.
      val _mapWMapRoom = ArrayMap<String, BeeperRoomEntity?>()

      while (_statement.step()) {
        val _tmpKey: String
        _tmpKey = _statement.getText(0)
        _mapWMapRoom.put(_tmpKey, null)
      }
      _statement.reset()
      // loadRooms replaces each null with the room it finds. A room id with no Rooms row keeps
      // null, and its chat entry then carries a null room.
      loadRooms(connection, _mapWMapRoom)

      while (_statement.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _statement.getText(_columnIndexOfIdentifier)
        val _tmpRelation: MutableList<ContactWithLookups.Identifier.ExistingChatsWithContactLookup> = map[_tmpKey_1] ?: continue
        val _tmpSender: SenderIdentifier
        val _tmpRoomId: String
        _tmpRoomId = _statement.getText(0)
        val _tmpSenderId: String
        _tmpSenderId = _statement.getText(1)
        val _tmpIdentifier: String
        _tmpIdentifier = _statement.getText(2)
        _tmpSender = SenderIdentifier(
          _tmpRoomId,
          _tmpSenderId,
          _tmpIdentifier,
        )
        val _item_1: BeeperRoomEntity?
        val _tmpKey_2: String
        _tmpKey_2 = _statement.getText(0)
        _item_1 = _mapWMapRoom[_tmpKey_2]
        val _item = ContactWithLookups.Identifier.ExistingChatsWithContactLookup(
          _tmpSender,
          _item_1,
        )
        _tmpRelation.add(_item)
      }
    } finally {
      _statement.close()
    }
  }

  /**
   * Sets the value of each roomId key in map to the Rooms row with that id. Keys without a row
   * stay null, and a row is stored only when containsKey holds, so no new keys are added.
   */
  fun loadRooms(
    connection: SQLiteConnection,
    map: ArrayMap<String, BeeperRoomEntity?>,
  ) {
    @Suppress("NAME_SHADOWING", "UNNAME3D_PARAMETER")
    val map = map
    if (map.isEmpty()) {
      return
    } else {
      if (map.size > 999) {
        // The over-999 hand-off here passes false where the other loaders pass true, with a
        // callback built from this DAO and the connection.
        z1_2.B(map, false, MergedCallback(this, 15, connection) as (ArrayMap<String, BeeperRoomEntity?>) -> Unit)
        return
      }
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `roomId`,`type`,`roomVersion`,`roomCreatorIds`,`title`,`shortTitle`,`isGroupChat`,`senderId`,`avatarKey`," + "`avatarUrl`,`isComputedTitle`,`otherDMSenderId`,`isComputedAvatar`,`lastUpdateMs`,`relatedChatId`,`protocol`," + "`bridgebot`,`bridgeStateSender`,`bridgeName`,`isMuted`,`bridgeChannelId`,`heroes`,`memberCount`,`bridgeRoomType`,`isInvite`," + "`isMessageRequest`,`joinRule`,`featuresId`,`replacedByRoomId`,`bridgeStateTimestamp`,`pendingRoomStateFixupMask`,`accountId`," + "`loginId`,`isReadOnly`,`locallyCreatedAt`,`network_id`,`network_displayName`,`network_avatarUrl`,`network_externalUrl`," + "`network__migrated`,`message_expiry_type`,`message_expiry_timer` FROM `Rooms` WHERE `roomId` IN (")
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _statement = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in map.keys) {
      _statement.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfRoomId = db_2.F(_statement, "roomId")
      if (_columnIndexOfRoomId == -1) {
        return
      }

      while (_statement.step()) {
        val _tmpKey: String
        _tmpKey = _statement.getText(_columnIndexOfRoomId)
        if (map.containsKey(_tmpKey)) {
          val _item_1: BeeperRoomEntity
          val _tmpRoomId: String
          _tmpRoomId = _statement.getText(0)
          val _tmpType: String?
          _tmpType = if (_statement.isNull(1)) null else _statement.getText(1)
          val _tmpRoomVersion: String?
          _tmpRoomVersion = if (_statement.isNull(2)) null else _statement.getText(2)
          val _tmp: List<String>?
          val _tmp_1: String?
          _tmp_1 = if (_statement.isNull(3)) null else _statement.getText(3)
          // A null roomCreatorIds list becomes emptyList() when the entity is built, while heroes
          // stays null.
          _tmp = stringToNullableList(_tmp_1)
          val _tmpTitle: String?
          _tmpTitle = if (_statement.isNull(4)) null else _statement.getText(4)
          val _tmpShortTitle: String?
          _tmpShortTitle = if (_statement.isNull(5)) null else _statement.getText(5)
          val _tmpIsGroupChat: Boolean?
          val _tmp_2: Int?
          _tmp_2 = if (_statement.isNull(6)) null else _statement.getLong(6).toInt()
          _tmpIsGroupChat = _tmp_2?.let { it != 0 }
          val _tmpSenderId: String?
          _tmpSenderId = if (_statement.isNull(7)) null else _statement.getText(7)
          val _tmpAvatarKey: String?
          _tmpAvatarKey = if (_statement.isNull(8)) null else _statement.getText(8)
          val _tmpAvatarUrl: String?
          _tmpAvatarUrl = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpIsComputedTitle: Boolean
          _tmpIsComputedTitle = _statement.getLong(10).toInt() != 0
          val _tmpOtherDMSenderId: String?
          _tmpOtherDMSenderId = if (_statement.isNull(11)) null else _statement.getText(11)
          val _tmpIsComputedAvatar: Boolean
          _tmpIsComputedAvatar = _statement.getLong(12).toInt() != 0
          val _tmpLastUpdateMs: Long
          _tmpLastUpdateMs = _statement.getLong(13)
          val _tmpRelatedChatId: Int?
          _tmpRelatedChatId = if (_statement.isNull(14)) null else _statement.getLong(14).toInt()
          val _tmpProtocol: String?
          _tmpProtocol = if (_statement.isNull(15)) null else _statement.getText(15)
          val _tmpBridgebot: String?
          _tmpBridgebot = if (_statement.isNull(16)) null else _statement.getText(16)
          val _tmpBridgeStateSender: String?
          _tmpBridgeStateSender = if (_statement.isNull(17)) null else _statement.getText(17)
          val _tmpBridgeName: String?
          _tmpBridgeName = if (_statement.isNull(18)) null else _statement.getText(18)
          val _tmpIsMuted: Boolean?
          val _tmp_3: Int?
          _tmp_3 = if (_statement.isNull(19)) null else _statement.getLong(19).toInt()
          _tmpIsMuted = _tmp_3?.let { it != 0 }
          val _tmpBridgeChannelId: String?
          _tmpBridgeChannelId = if (_statement.isNull(20)) null else _statement.getText(20)
          val _tmpHeroes: List<String>?
          val _tmp_4: String?
          _tmp_4 = if (_statement.isNull(21)) null else _statement.getText(21)
          // heroes is null when its column is NULL, and converted only otherwise.
          _tmpHeroes = _tmp_4?.let { stringToList(it) }
          val _tmpMemberCount: Long?
          _tmpMemberCount = if (_statement.isNull(22)) null else _statement.getLong(22)
          val _tmpBridgeRoomType: String?
          _tmpBridgeRoomType = if (_statement.isNull(23)) null else _statement.getText(23)
          val _tmpIsInvite: Boolean
          _tmpIsInvite = _statement.getLong(24).toInt() != 0
          val _tmpIsMessageRequest: Boolean
          _tmpIsMessageRequest = _statement.getLong(25).toInt() != 0
          val _tmpJoinRule: String?
          _tmpJoinRule = if (_statement.isNull(26)) null else _statement.getText(26)
          val _tmpFeaturesId: String?
          _tmpFeaturesId = if (_statement.isNull(27)) null else _statement.getText(27)
          val _tmpReplacedByRoomId: String?
          _tmpReplacedByRoomId = if (_statement.isNull(28)) null else _statement.getText(28)
          val _tmpBridgeStateTimestamp: Long
          _tmpBridgeStateTimestamp = _statement.getLong(29)
          val _tmpPendingRoomStateFixupMask: Long
          _tmpPendingRoomStateFixupMask = _statement.getLong(30)
          val _tmpAccountId: String?
          _tmpAccountId = if (_statement.isNull(31)) null else _statement.getText(31)
          val _tmpLoginId: String?
          _tmpLoginId = if (_statement.isNull(32)) null else _statement.getText(32)
          val _tmpIsReadOnly: Boolean
          _tmpIsReadOnly = _statement.getLong(33).toInt() != 0
          val _tmpLocallyCreatedAt: Long
          _tmpLocallyCreatedAt = _statement.getLong(34)
          // The embedded network is null only when all five network_ columns are NULL. Otherwise
          // network_id is read as text, and network__migrated is read as an integer that becomes 0
          // when NULL.
          val _tmpNetwork: NetworkInfo2?
          if (_statement.isNull(35) && _statement.isNull(36) && _statement.isNull(37) &&
            _statement.isNull(38) && _statement.isNull(39)
          ) {
            _tmpNetwork = null
          } else {
            val _tmpId: String
            _tmpId = _statement.getText(35)
            val _tmpDisplayName: String?
            _tmpDisplayName = if (_statement.isNull(36)) null else _statement.getText(36)
            val _tmpAvatarUrl_1: String?
            _tmpAvatarUrl_1 = if (_statement.isNull(37)) null else _statement.getText(37)
            val _tmpExternalUrl: String?
            _tmpExternalUrl = if (_statement.isNull(38)) null else _statement.getText(38)
            val _tmpMigrated: Int
            _tmpMigrated = _statement.getLong(39).toInt()
            _tmpNetwork = NetworkInfo2(
              _tmpId,
              _tmpDisplayName,
              _tmpAvatarUrl_1,
              _tmpExternalUrl,
              _tmpMigrated,
            )
          }
          // Expiry is null only when both expiry columns are NULL. Otherwise the type text must be
          // AFTER_READ or AFTER_SEND, and any other value throws IllegalArgumentException.
          val _tmpExpiry: RoomMessageExpiryEntity?
          if (_statement.isNull(40) && _statement.isNull(41)) {
            _tmpExpiry = null
          } else {
            val _tmpExpiryType: MessageExpiryType
            val _tmp_5: String
            _tmp_5 = _statement.getText(40)
            _tmpExpiryType = when (_tmp_5) {
              "AFTER_READ" -> MessageExpiryType.AFTER_READ
              "AFTER_SEND" -> MessageExpiryType.AFTER_SEND
              else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_tmp_5")
            }
            val _tmpExpiryTimer: Long
            _tmpExpiryTimer = _statement.getLong(41)
            _tmpExpiry = RoomMessageExpiryEntity(
              _tmpExpiryType,
              _tmpExpiryTimer,
            )
          }
          _item_1 = BeeperRoomEntity(
            _tmpRoomId,
            _tmpType,
            _tmpRoomVersion,
            _tmp ?: emptyList(),
            _tmpTitle,
            _tmpShortTitle,
            _tmpIsGroupChat,
            _tmpSenderId,
            _tmpAvatarKey,
            _tmpAvatarUrl,
            _tmpIsComputedTitle,
            _tmpOtherDMSenderId,
            _tmpIsComputedAvatar,
            _tmpLastUpdateMs,
            _tmpRelatedChatId,
            _tmpProtocol,
            _tmpBridgebot,
            _tmpBridgeStateSender,
            _tmpBridgeName,
            _tmpIsMuted,
            _tmpBridgeChannelId,
            _tmpHeroes,
            _tmpMemberCount,
            _tmpBridgeRoomType,
            _tmpIsInvite,
            _tmpIsMessageRequest,
            _tmpJoinRule,
            _tmpFeaturesId,
            _tmpReplacedByRoomId,
            _tmpBridgeStateTimestamp,
            _tmpPendingRoomStateFixupMask,
            _tmpAccountId,
            _tmpLoginId,
            _tmpNetwork,
            _tmpExpiry,
            _tmpIsReadOnly,
            _tmpLocallyCreatedAt,
          )
          // put overwrites the null placeholder stored under this roomId.
          map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _statement.close()
    }
  }

  /** ContactBridgeLookup rows of [sql], its placeholders bound to [args] in order. */
  fun readLookups(connection: SQLiteConnection, sql: String, vararg args: String): List<ContactBridgeLookupEntity> =
    connection.prepare(sql).use { stmt ->
      args.forEachIndexed { index, value -> stmt.bindText(index + 1, value) }
      // Local helper that reads a column by name and returns null for SQL NULL; getText is used
      // directly for the columns read as non-null.
      fun text(name: String) = db_2.G(stmt, name).let { if (stmt.isNull(it)) null else stmt.getText(it) }
      buildList {
        while (stmt.step()) {
          add(ContactBridgeLookupEntity(
            stmt.getText(db_2.G(stmt, "matchedIdentifier")), stmt.getText(db_2.G(stmt, "bridge")),
            stmt.getText(db_2.G(stmt, "accountId")), text("avatarUrl"), text("displayName"), text("roomId"),
            stmt.getLong(db_2.G(stmt, "isContactOnNetwork")) != 0L, text("error"), stmt.getLong(db_2.G(stmt, "lookupTimestamp")),
            toLookupSource(stmt.getText(db_2.G(stmt, "lookupSource"))), text("resolvedIdentifier"), text("mxid"),
          ))
        }
      }
    }

  /** One page of the address book contacts with a phone number, ordered by contactId, with their identifiers. */
  fun readContactsPage(connection: SQLiteConnection, limit: Int, offset: Int): List<ContactWithLookups> =
    connection.prepare("SELECT * FROM AddressBookContact AS Contact WHERE EXISTS (SELECT * FROM AddressBookContactIdentifier" +
      " WHERE AddressBookContactIdentifier.contactLookupKey = Contact.lookupKey AND identifier LIKE \"tel:%\") ORDER BY Contact.contactId LIMIT ? OFFSET ?").use { stmt ->
      stmt.bindLong(1, limit.toLong())
      // With limit 20 and offset 40 the page holds the 41st to 60th matching contacts by
      // contactId. This differs from getLookupsByIdentifiers, which sorts by display name.
      stmt.bindLong(2, offset.toLong())
      val contacts = buildList {
        while (stmt.step()) {
          add(AddressBookContactEntity(stmt.getLong(db_2.G(stmt, "contactId")), stmt.getText(db_2.G(stmt, "lookupKey")),
            stmt.getText(db_2.G(stmt, "displayName")), db_2.G(stmt, "avatarUri").let { if (stmt.isNull(it)) null else stmt.getText(it) },
            stmt.getLong(db_2.G(stmt, "lookupTs"))))
        }
      }
      val identifiers = ArrayMap<String, MutableList<ContactWithLookups.Identifier>>()
      // getOrPut keeps one list per lookupKey, so two contacts with the same key share one
      // identifier list.
      contacts.forEach { identifiers.getOrPut(it.lookupKey) { mutableListOf() } }
      loadContactIdentifiers(connection, identifiers)
      // getValue cannot miss, because every contact's lookupKey was added before the loader ran.
      contacts.map { ContactWithLookups(it, identifiers.getValue(it.lookupKey)) }
    }

  companion object {
    /**
     * Inverse of the names the insert and update adapters bind, so both enum values round-trip;
     * any other text throws.
     */
    @JvmStatic
    fun toLookupSource(_value: String): ContactBridgeLookupSource = when (_value) {
      "RESOLVE_IDENTIFIER" -> ContactBridgeLookupSource.RESOLVE_IDENTIFIER
      "CONTACT_LIST" -> ContactBridgeLookupSource.CONTACT_LIST
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
    }
  }
}

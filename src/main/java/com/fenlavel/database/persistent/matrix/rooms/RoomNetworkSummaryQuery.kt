/*
 * Runs the network summary query on an SQLite connection and returns one BridgeSpace per
 * network_id. Only rooms that are not spaces and that have a network display name count, and the
 * results are ordered by that name. The statement is prepared, bound, stepped and closed within
 * one call.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class RoomNetworkSummaryQuery(
   private val excludeWhatsapp: Boolean,
   private val excludeTelegram: Boolean) : Function1<SQLiteConnection, List<BridgeSpace>> {

  override operator fun invoke(_connection: SQLiteConnection): List<BridgeSpace> {
    var _stmt: SQLiteStatement? = null
    try {
      // Each column is a MAX over its group, so display name, avatar, bridge name and example room
      // (the largest roomId) can come from different rooms of one network.
      _stmt = _connection.prepare("""
        SELECT network_id, MAX(network_displayName) AS network_displayName, MAX(network_avatarUrl) AS network_avatarUrl, MAX(bridgeName) AS bridge_name, MAX(protocol) AS protocol, MAX(roomId) AS example_room, MAX(accountId) AS account_id, MAX(loginId) AS login_id
        FROM Rooms 
        WHERE network_id IS NOT NULL AND network_displayName IS NOT NULL
        AND (? = 1 OR protocol IS NULL OR protocol != 'whatsapp')
        AND (? = 1 OR protocol IS NULL OR protocol != 'telegram')
        AND (type IS NULL OR type != 'm.space')
        GROUP BY network_id
        ORDER BY MAX(network_displayName);
        """)
      // A true flag binds 1, so its condition passes for every row, while false binds 0 and leaves
      // out rows whose protocol is that value.
      _stmt.bindLong(1, if (excludeWhatsapp) 1 else 0)
      _stmt.bindLong(2, if (excludeTelegram) 1 else 0)
      val _result = ArrayList<BridgeSpace>()
      while (_stmt.step()) {
        val networkId: String = _stmt.getText(0)
        val networkDisplayName: String = _stmt.getText(1)
        val network_avatarUrl: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
        val bridgeName: String = _stmt.getText(3)
        val protocol: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
        val exampleRoom: String = _stmt.getText(5)
        val accountId: String? = if (_stmt.isNull(6)) null else _stmt.getText(6)
        val loginId: String? = if (_stmt.isNull(7)) null else _stmt.getText(7)
        _result.add(BridgeSpace(networkId, networkDisplayName, network_avatarUrl, bridgeName,
            protocol, exampleRoom, accountId, loginId))
      }
      return _result
    } finally {
      // The statement is closed in finally, so it is released even when stepping or reading
      // throws.
      _stmt?.close()
    }
  }
}

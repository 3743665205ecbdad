/*
 * Shared Room statement that deletes every ContactListBridgeLookup row, acquired and released on
 * each deleteAllListBridgeLookups call.
 */
package com.fenlavel.database.persistent.contacts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteListBridgeLookupStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    val _query: String = "DELETE FROM ContactListBridgeLookup"
    return _query
  }
}

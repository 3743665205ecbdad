/*
 * Shared Room statement that deletes every ContactBridgeLookup row, acquired and released by
 * deleteAllBridgeLookups.
 */
package com.fenlavel.database.persistent.contacts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteBridgeLookupStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    val _query: String = "DELETE FROM ContactBridgeLookup"
    return _query
  }
}

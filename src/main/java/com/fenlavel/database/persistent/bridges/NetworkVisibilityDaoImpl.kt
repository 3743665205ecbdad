/*
 * Implements NetworkVisibilityDao on a RoomDatabase. observeVisibilitySettings wraps a full-table
 * read in Room's createFlow, which reruns the read when the NetworkVisibilitySettings table
 * changes and emits a fresh list each time. The two adapters hold the insert and update statements
 * and bind an entity's key and visibility to them.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
internal class NetworkVisibilityDaoImpl(
    val database: RoomDatabase
) : NetworkVisibilityDao {
    private val __insertAdapterOfNetworkVisibilitySettings:
            EntityInsertAdapter<NetworkVisibilitySettings> = NetworkVisibilityInsertAdapter()

    private val __updateAdapterOfNetworkVisibilitySettings:
            EntityDeleteOrUpdateAdapter<NetworkVisibilitySettings> = NetworkVisibilityUpdateAdapter()

    override fun observeVisibilitySettings(): Flow<List<NetworkVisibilitySettings>> {
        val _sql: String = "SELECT * FROM NetworkVisibilitySettings"
        // The block reads every row into a new list, so an empty table yields an empty list. use
        // closes the statement after each run, even when a read throws.
        return createFlow(database, false, arrayOf("NetworkVisibilitySettings")) { connection ->
            connection.prepare(_sql).use { stmt ->
                val _columnIndexOfKey = db_2.G(stmt, "key")
                val _columnIndexOfVisibility = db_2.G(stmt, "visibility")
                val _result: MutableList<NetworkVisibilitySettings> = mutableListOf()
                while (stmt.step()) {
                    val _item: NetworkVisibilitySettings
                    val _tmpKey: String
                    _tmpKey = stmt.getText(_columnIndexOfKey)
                    val _tmpVisibility: String
                    _tmpVisibility = stmt.getText(_columnIndexOfVisibility)
                    _item = NetworkVisibilitySettings(_tmpKey, _tmpVisibility)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    private class NetworkVisibilityInsertAdapter :
        EntityInsertAdapter<NetworkVisibilitySettings>() {
        /**
         * This is a plain INSERT, so an existing key makes the insert fail on the primary key
         * instead of replacing the row.
         */
        override fun createQuery(): String = "INSERT INTO `NetworkVisibilitySettings` (`key`,`visibility`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: NetworkVisibilitySettings) {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, entity.key)
            _argIndex = 2
            statement.bindText(_argIndex, entity.visibility)
        }
    }

    private class NetworkVisibilityUpdateAdapter :
        EntityDeleteOrUpdateAdapter<NetworkVisibilitySettings>() {
        /**
         * The key is bound to both SET and WHERE, so the row is located by entity.key and its key
         * never changes; only visibility effectively changes. Example: an entity with key a and
         * visibility hidden updates row a to hidden.
         */
        override fun createQuery(): String = "UPDATE `NetworkVisibilitySettings` SET `key` = ?,`visibility` = ? WHERE `key` = ?"

        override fun bind(statement: SQLiteStatement, entity: NetworkVisibilitySettings) {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, entity.key)
            _argIndex = 2
            statement.bindText(_argIndex, entity.visibility)
            _argIndex = 3
            statement.bindText(_argIndex, entity.key)
        }
    }

}

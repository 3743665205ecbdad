/*
 * Fills each sender id key's list in the given map with the identifier values stored for that
 * sender in the SenderIdentifier table. An empty map returns at once, and when map.f exceeds
 * Room's bind-parameter limit the map is handed off in chunks. Otherwise one IN query with one
 * placeholder per key is run, and each row is appended to its sender's list.
 */
package com.fenlavel.database.persistent.messages

import E6.S1_2
import H2.b_2
import H2.d_2
import android.database.Cursor
import androidx.collection.a_2
import androidx.room.RoomDatabase
import androidx.room.n_2
import java.util.ArrayList
import androidx.sqlite.db.e0
import androidx.sqlite.e0

internal class SenderIdentifierLoader(private val dao: SearchDao_Impl) :
    Function1<a_2<String, ArrayList<String>>, Unit> {
    override operator fun invoke(map: a_2<String, ArrayList<String>>) {
        val _keySet: Set<String> = map.keys
        if (map.isEmpty()) {
            return
        }
        if (map.f > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively load child table rows in chunks up to size-limit, and populate returned holder
            S1_2.t(map, true, SenderIdentifierLoader(dao))
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder("SELECT `identifier`,`senderId` FROM `SenderIdentifier` WHERE `senderId` IN (")
        val _inputSize: Int = map.f
        d_2.b(_inputSize, _stmtBuilder)
        _stmtBuilder.append(")")
        val _stmt: String = _stmtBuilder.toString()
        val _statement: n_2 = n_2.a(_inputSize, _stmt)
        // Placeholders are numbered from 1, in the same order the keys are iterated.
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _statement.e0(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = b_2.d(dao.database, _statement, false)
        try {
            val _cursorIndexOfItemParentId: Int = H2.a_2.a(_cursor, "senderId")
            // With no senderId column nothing is added, and the finally block still closes the
            // cursor.
            if (_cursorIndexOfItemParentId == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: String = _cursor.getString(_cursorIndexOfItemParentId)
                val _tmpRelation: ArrayList<String>? = map[_key]
                // Rows whose senderId is not a key are skipped; column 0 is identifier because it
                // comes first in the SELECT.
                if (_tmpRelation != null) {
                    val _item_1: String
                    _item_1 = _cursor.getString(0)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}

// Stand-in: the shipped minified name of Room's androidx.room.util.FtsTableInfo (name, columns,
// the CREATE statement whose options are compared) and its Companion.read, as the generated open
// delegates call them; the served FtsTableInfo does the parsing, reading and comparing.
package androidx.room.util

import androidx.sqlite.SQLiteConnection

class d_2 private constructor(@JvmField val info: FtsTableInfo) {

    constructor(name: String, columns: Set<String>, createSql: String) : this(FtsTableInfo(name, columns, createSql))

    /** Reads an FTS table's description from the database. */
    object a_2 {
        @JvmStatic fun a(connection: SQLiteConnection, tableName: String): d_2 = d_2(FtsTableInfo.read(connection, tableName))
    }

    override fun equals(other: Any?) = other is d_2 && other.info == info
    override fun hashCode() = info.hashCode()
    override fun toString() = info.toString()
}

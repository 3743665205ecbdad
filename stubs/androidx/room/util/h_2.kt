// Stand-in: the shipped minified name of Room's androidx.room.util.TableInfo (with its nested
// Column, Companion.read, ForeignKey and Index), as the generated open delegates call it. Each
// piece builds the served TableInfo part from the arguments in the order these call sites pass
// them; reading, equals and toString are the library's.
package androidx.room.util

import androidx.sqlite.SQLiteConnection

class h_2 private constructor(@JvmField val info: TableInfo) {

    constructor(name: String, columns: Map<String, a_2>, foreignKeys: Set<c_2>, indices: Set<d_2>) :
        this(TableInfo(name, columns.mapValues { it.value.column }, foreignKeys.mapTo(LinkedHashSet()) { it.key },
            indices.mapTo(LinkedHashSet()) { it.index }))

    /** A column: primary key position, where the description comes from, name, type, default, NOT NULL. */
    class a_2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean) {
        @JvmField val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
        override fun equals(other: Any?) = other is a_2 && other.column == column
        override fun hashCode() = column.hashCode()
        override fun toString() = column.toString()
    }

    /** Reads a table's description from the database. */
    object b_2 {
        @JvmStatic fun a(connection: SQLiteConnection, tableName: String): h_2 = h_2(TableInfo.read(connection, tableName))
    }

    /** A foreign key: referenced table, ON DELETE, ON UPDATE, columns, referenced columns. */
    class c_2(referenceTable: String, onDelete: String, onUpdate: String, columnNames: List<String>, referenceColumnNames: List<String>) {
        @JvmField val key = TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames)
        override fun equals(other: Any?) = other is c_2 && other.key == key
        override fun hashCode() = key.hashCode()
        override fun toString() = key.toString()
    }

    /** An index: name, unique, columns, orders. */
    class d_2(name: String, unique: Boolean, columns: List<String>, orders: List<String>) {
        @JvmField val index = TableInfo.Index(name, unique, columns, orders)
        override fun equals(other: Any?) = other is d_2 && other.index == index
        override fun hashCode() = index.hashCode()
        override fun toString() = index.toString()
    }

    override fun equals(other: Any?) = other is h_2 && other.info == info
    override fun hashCode() = info.hashCode()
    override fun toString() = info.toString()
}

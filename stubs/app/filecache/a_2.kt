// Stand-in: app.filecache.a_2 is a shipped minified name of Room's entity adapters
// (EntityInsertAdapter and EntityDeleteOrUpdateAdapter, served by Room 2.8) as one generic class:
// p = createQuery, l = bind; insert (C) runs it as an insert, handle as an update or delete.
package app.filecache

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class a_2<T : Any> {
    abstract fun p(): String

    abstract fun l(statement: SQLiteStatement, entity: T)

    val insertion: EntityInsertAdapter<T> by lazy {
        object : EntityInsertAdapter<T>() {
            override fun createQuery(): String = p()
            override fun bind(statement: SQLiteStatement, entity: T) = l(statement, entity)
        }
    }

    val deletionOrUpdate: EntityDeleteOrUpdateAdapter<T> by lazy {
        object : EntityDeleteOrUpdateAdapter<T>() {
            override fun createQuery(): String = p()
            override fun bind(statement: SQLiteStatement, entity: T) = l(statement, entity)
        }
    }

    fun insert(connection: SQLiteConnection, entity: T?) = insertion.insert(connection, entity)

    fun insert(connection: SQLiteConnection, entities: Iterable<T?>?) = insertion.insert(connection, entities)

    fun insertAndReturnId(connection: SQLiteConnection, entity: T?): Long = insertion.insertAndReturnId(connection, entity)

    fun C(connection: SQLiteConnection, entity: T?) = insert(connection, entity)

    fun handle(connection: SQLiteConnection, entity: T?): Int = deletionOrUpdate.handle(connection, entity)

    fun handleMultiple(connection: SQLiteConnection, entities: Iterable<T?>?): Int = deletionOrUpdate.handleMultiple(connection, entities)
}

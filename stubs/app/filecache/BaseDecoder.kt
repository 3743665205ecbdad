// Stand-in: BaseDecoder (app.filecache) is a shipped name of Room's entity adapters
// (EntityInsertAdapter and EntityDeleteOrUpdateAdapter of androidx.room, served by Room 2.8) as
// one class over untyped entities: createQuery and bind are the subclass's SQL and binding; insert
// (C) runs it as an insert, handle as an update or delete. The served adapters do the work.
package app.filecache

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class BaseDecoder {
    abstract fun createQuery(): String

    abstract fun bind(statement: SQLiteStatement, value: Any?)

    private val insertion: EntityInsertAdapter<Any> by lazy {
        object : EntityInsertAdapter<Any>() {
            override fun createQuery(): String = this@BaseDecoder.createQuery()
            override fun bind(statement: SQLiteStatement, entity: Any) = this@BaseDecoder.bind(statement, entity)
        }
    }

    private val deletionOrUpdate: EntityDeleteOrUpdateAdapter<Any> by lazy {
        object : EntityDeleteOrUpdateAdapter<Any>() {
            override fun createQuery(): String = this@BaseDecoder.createQuery()
            override fun bind(statement: SQLiteStatement, entity: Any) = this@BaseDecoder.bind(statement, entity)
        }
    }

    fun insert(connection: SQLiteConnection, entity: Any?) = insertion.insert(connection, entity)

    fun insert(connection: SQLiteConnection, entities: Iterable<Any?>?) = insertion.insert(connection, entities)

    fun insertAndReturnId(connection: SQLiteConnection, entity: Any?): Long = insertion.insertAndReturnId(connection, entity)

    fun C(connection: SQLiteConnection, entity: Any?) = insert(connection, entity)

    fun handle(connection: SQLiteConnection, entity: Any?): Int = deletionOrUpdate.handle(connection, entity)

    fun handleMultiple(connection: SQLiteConnection, entities: Iterable<Any?>?): Int = deletionOrUpdate.handleMultiple(connection, entities)
}

// Stand-in: androidx.compose.material.ripple.i_2, as the app's DAOs build it, is Room's
// EntityUpsertAdapter (androidx.room, served by Room 2.8): i_2(insertAdapter, 2, updateAdapter)
// inserts, and on a unique-constraint conflict updates instead. upsert, j and bind are its names
// for one upsert. The served EntityUpsertAdapter does the work.
package androidx.compose.material.ripple

import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection
import app.filecache.BaseDecoder
import app.filecache.a_2

class i_2 private constructor(private val upsertion: EntityUpsertAdapter<Any>) {

    constructor(insert: BaseDecoder, kind: Int, update: BaseDecoder) : this(
        EntityUpsertAdapter(
            object : androidx.room.EntityInsertAdapter<Any>() {
                override fun createQuery() = insert.createQuery()
                override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: Any) = insert.bind(statement, entity)
            },
            object : androidx.room.EntityDeleteOrUpdateAdapter<Any>() {
                override fun createQuery() = update.createQuery()
                override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: Any) = update.bind(statement, entity)
            },
        )
    )

    /** The served adapters themselves, where a DAO's adapters are written over them. */
    @Suppress("UNCHECKED_CAST")
    constructor(insert: androidx.room.EntityInsertAdapter<*>, kind: Int, update: androidx.room.EntityDeleteOrUpdateAdapter<*>) : this(
        EntityUpsertAdapter(insert as androidx.room.EntityInsertAdapter<Any>, update as androidx.room.EntityDeleteOrUpdateAdapter<Any>)
    )

    @Suppress("UNCHECKED_CAST")
    constructor(insert: a_2<*>, kind: Int, update: a_2<*>) : this(
        EntityUpsertAdapter(
            (insert as a_2<Any>).insertion,
            (update as a_2<Any>).deletionOrUpdate,
        )
    )

    fun upsert(connection: SQLiteConnection, entity: Any?) = upsertion.upsert(connection, entity)

    fun upsert(connection: SQLiteConnection, entities: Iterable<Any?>?) = upsertion.upsert(connection, entities)

    fun j(connection: SQLiteConnection, entity: Any?) = upsert(connection, entity)

    fun bind(connection: SQLiteConnection, entity: Any?) = upsert(connection, entity)
}

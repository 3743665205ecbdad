/*
 * Implements AlwaysNotifyDao on a RoomDatabase by running lambdas through a_2.f on a connection.
 * Reads pass true, false as a_2.f's flags, and writes pass false, true. Upserts go through
 * adapterHolder, which pairs an INSERT adapter with an UPDATE adapter matched on id. Lookup and
 * delete prepare their own SQL instead.
 */
package com.fenlavel.database.persistent.chat

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import app.filecache.BaseDecoder
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class AlwaysNotifyDaoImpl(
    @JvmField val database: RoomDatabase,
) : AlwaysNotifyDao {
    @JvmField
    val adapterHolder = i_2(
        InsertAdapter(),
        2,
        UpdateAdapter(),
    )

    /**
     * Supplies the INSERT text and passes the entity's id to e0 at index 1. value must be an
     * AlwaysNotifyEntity, or the cast throws.
     */
    class InsertAdapter : BaseDecoder() {
        override fun createQuery(): String =
            "INSERT INTO `AlwaysNotifyEntity` (`id`) VALUES (?)"

        override fun bind(
            statement: SQLiteStatement,
            value: Any?,
        ) {
            val entity = value as AlwaysNotifyEntity
            statement.e0(1, entity.id)
        }
    }

    class UpdateAdapter : BaseDecoder() {
        override fun createQuery(): String =
            "UPDATE `AlwaysNotifyEntity` SET `id` = ? WHERE `id` = ?"

        override fun bind(
            statement: SQLiteStatement,
            value: Any?,
        ) {
            // The entity has only an id, so the same id goes to index 1 (SET) and index 2 (WHERE),
            // and the row keeps its value.
            val entity = value as AlwaysNotifyEntity
            statement.e0(1, entity.id)
            statement.e0(2, entity.id)
        }
    }

    override suspend fun getById(id: String): AlwaysNotifyEntity? =
        a_2.f(database, true, false) { connection ->
            connection.prepare("select * from AlwaysNotifyEntity where id = ? limit 1").use { statement ->
                statement.bindText(1, id)
                // limit 1 caps the result at one row, and an id with no row yields null.
                if (statement.step()) AlwaysNotifyEntity(statement.getText(0)) else null
            }
        }

    override suspend fun upsert(alwaysNotify: AlwaysNotifyEntity) {
        a_2.f(database, false, true) { adapterHolder.upsert(it, alwaysNotify) }
    }

    override suspend fun deleteById(id: String) {
        a_2.f(database, false, true) { connection ->
            connection.prepare("DELETE FROM AlwaysNotifyEntity WHERE id = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }
}

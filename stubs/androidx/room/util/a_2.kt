// Stand-in: the shipped minified name of Room's DBUtil facade (androidx.room.util), with the
// members the generated DAOs and open delegates call: f = performSuspending, d = performBlocking,
// b = foreignKeyCheck, a = dropFtsSyncTriggers. Each hands on to the served function.
package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object a_2 {
    @JvmStatic suspend fun <R> f(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)

    @JvmStatic fun <R> d(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(db, isReadOnly, inTransaction, block)

    @JvmStatic fun b(connection: SQLiteConnection, tableName: String) = foreignKeyCheck(connection, tableName)

    @JvmStatic fun a(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
}

/*
 * Pages rows of a Room raw query through LimitOffsetPagingSource, which applies LIMIT and OFFSET
 * and invalidates when tables change; convertRows runs z0_2 with query through performSuspending,
 * read-only and outside a transaction.
 */
package app.chatpreview

import androidx.compose.animation.core.z0_2
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

class ReminderPagingSource(
    transaction: RoomRawQuery,
    val query: ChatPreviewDaoImpl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<Any>(transaction, database, *tables) {

    /**
     * The result is cast to List<Any> unchecked, so only a result that is not a List fails here,
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun convertRows(transaction: RoomRawQuery, pageSize: Int): List<Any> = performSuspending(
        query.database,
        true,
        false,
        z0_2(transaction, query)) as List<Any>
}

/*
 * Pages rows of a Room raw query through LimitOffsetPagingSource, which applies LIMIT and OFFSET
 * and invalidates on changes to tables; convertRows runs d1_2 with query through
 * performSuspending, read-only and outside a transaction.
 */
package app.chatpreview

import androidx.compose.foundation.text.selection.d1_2
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

class DraftPagingSource(
    transaction: RoomRawQuery,
    val query: ChatPreviewDaoImpl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<Any>(transaction, database, *tables) {

    /**
     * The result is cast to List<Any> with no check on its elements; a result that is not a List
     * at all would throw ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun convertRows(transaction: RoomRawQuery, pageSize: Int): List<Any> = performSuspending(
        query.database,
        true,
        false,
        d1_2(transaction,query)) as List<Any>
}

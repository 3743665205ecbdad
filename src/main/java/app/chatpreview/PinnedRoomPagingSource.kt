/*
 * Pages rows of a Room raw query through LimitOffsetPagingSource, which applies LIMIT and OFFSET
 * and invalidates when tables change; convertRows runs PagingQueryBlock with the query, 9 and
 * query through performSuspending, read-only and outside a transaction.
 */
package app.chatpreview

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.chat.paging.PagingQueryBlock

class PinnedRoomPagingSource(
    transaction: RoomRawQuery,
    val query: ChatPreviewDaoImpl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<Any>(transaction, database, *tables) {

    override suspend fun convertRows(transaction: RoomRawQuery, pageSize: Int): List<Any> = performSuspending(
        query.database,
        true,
        false,
        PagingQueryBlock(transaction,9,query))
}

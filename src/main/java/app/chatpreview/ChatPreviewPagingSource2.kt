/*
 * Pages ChatPreviewEntity rows like a LimitOffsetPagingSource, with convertRows running the block
 * built by e0_2 from the query and dao on dao.database, read-only and outside a transaction.
 */
package app.chatpreview

import androidx.compose.foundation.e0_2
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

public class ChatPreviewPagingSource2(
    query: RoomRawQuery,
    public val dao: ChatPreviewDaoImpl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<ChatPreviewEntity>(query, database, *tables) {
    /**
     * The block's result is cast unchecked to List<ChatPreviewEntity>, so a list holding other
     * element types would only fail later, when an element is used as an entity.
     */
    @Suppress("UNCHECKED_CAST")
    public override suspend fun convertRows(
        query: RoomRawQuery,
        limit: Int,
    ): List<ChatPreviewEntity> = performSuspending(
        db = dao.database,
        isReadOnly = true,
        inTransaction = false,
        block = e0_2(
            query,
            dao,
        ),
    ) as List<ChatPreviewEntity>
}

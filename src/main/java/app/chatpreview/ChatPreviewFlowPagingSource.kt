/*
 * Pages ChatPreviewEntity rows: LimitOffsetPagingSource runs the query over the given tables, and
 * convertRows runs the block built by l1_2 from the query and dao on dao.database, read-only and
 * outside a transaction.
 */
package app.chatpreview

import androidx.compose.animation.core.l1_2
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

public class ChatPreviewFlowPagingSource(
    query: RoomRawQuery,
    public val dao: ChatPreviewDaoImpl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<ChatPreviewEntity>(query, database, *tables) {
    public override suspend fun convertRows(
        query: RoomRawQuery,
        limit: Int,
    ): List<ChatPreviewEntity> = performSuspending(
        db = dao.database,
        isReadOnly = true,
        inTransaction = false,
        block = l1_2(
            query,
            dao,
        ),
    )
}

/*
 * Supplies pages of ChatPreviewEntity rows. Each page's query is handed, with the number 10 and
 * holder, to a ChatQueryAction that performSuspending runs on holder.database read-only and
 * outside a transaction, and the result is cast to a list of entities.
 */
package app.chatpreview

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import com.fenlavel.android.messageformat.ChatQueryAction

class ConversationPagingSource(
    query: RoomRawQuery,
    val holder: ChatPreviewDaoImpl,
    database: RoomDatabase,
    tableNames: Array<String>,
) : LimitOffsetPagingSource<ChatPreviewEntity>(query, database, *tableNames) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun convertRows(query: RoomRawQuery, limit: Int): List<ChatPreviewEntity> {
        return performSuspending(holder.database, true, false,
            ChatQueryAction(query, 10, this.holder),
        ) as List<ChatPreviewEntity>
    }
}

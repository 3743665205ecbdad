/*
 * Supplies pages of ChatPreviewEntity rows. Each page's query is handed, with the number 14 and
 * holder, to a MultiDispatchLambda that performSuspending runs on holder.database read-only and
 * outside a transaction, and the result is cast to a list.
 */
package app.chatpreview

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import com.fenlavel.chat.booper.connect.ui.MultiDispatchLambda

class ConnectPagingSource(query: RoomRawQuery, val holder: ChatPreviewDaoImpl, database: RoomDatabase, tables: Array<String>) : LimitOffsetPagingSource<ChatPreviewEntity>(query, database, *tables) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun convertRows(query: RoomRawQuery, limit: Int): List<ChatPreviewEntity> {
        return performSuspending(holder.database, true, false,
            MultiDispatchLambda(query, 14, holder),
        ) as List<ChatPreviewEntity>
    }
}

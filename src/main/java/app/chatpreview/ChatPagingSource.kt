package app.chatpreview

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

class ChatPagingSource(query: RoomRawQuery, val holder: Any, database: RoomDatabase, tables: Array<String>, val kind: Int) : LimitOffsetPagingSource<ChatPreviewEntity>(query, database, *tables) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun convertRows(query: RoomRawQuery, limit: Int): List<ChatPreviewEntity> {
        // kind picks the holder's type: 0 needs a ChatPreviewDao2, any other value a
        // ChatPreviewDaoImpl, and the wrong type throws ClassCastException. The loader receives
        // the matching kind.
        return when (kind) {
            0 -> {
                val attachment = holder as ChatPreviewDao2
                performSuspending(attachment.__db, true, false,
                    ChatListLoader(query, attachment, 0),
                ) as List<ChatPreviewEntity>
            }
            else -> {
                val dao = holder as ChatPreviewDaoImpl
                performSuspending(dao.database, true, false,
                    ChatListLoader(query, dao, 1),
                ) as List<ChatPreviewEntity>
            }
        }
    }
}

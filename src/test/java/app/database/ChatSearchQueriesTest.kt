package app.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatSearchQueriesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun message(roomId: String, originalId: String, order: Long, sender: String, type: MessageContentType = MessageContentType.TEXT) = MessageEntity2(
        id = 0, roomId = roomId, originalId = originalId, timelineId = "main", messageSource = null,
        senderContactId = sender, timestamp = 100 + order, isEdited = false, lastEditionId = null,
        isDeleted = false, isEncrypted = false, inReplyToId = null, type = type, order = order,
        isSentByMe = false, sendStatus = null, protocol = null, shouldNotify = null, shouldPreview = null,
        countsAsUnread = null, lastDeletionId = null,
    )

    @Test
    fun countsSearchableMessagesAndReadsTheSendersContactName() = runBlocking {
        context.deleteDatabase("beeper-db")
        // The cursor reads are blocking calls, which the app makes off the main thread.
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "beeper-db").allowMainThreadQueries().build()
        database.messageDao().insertAll(
            listOf(
                message("!a", "\$1", 1, "@bob"),
                message("!a", "\$2", 2, "@carol"),
                message("!a", "\$3", 3, "@bob", MessageContentType.REACTION),
                message("!b", "\$4", 4, "@bob"),
            ),
        )
        val queries = database.chatQueryDao()
        // Room !a, any sender: the reaction is not counted.
        queries.countSearchMessages(true, listOf("!a"), null, null).use { assertEquals(true, it.moveToFirst()); assertEquals(2, it.getInt(0)) }
        // Every room, one sender.
        queries.countSearchMessages(false, emptyList(), "@bob", null).use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }

        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO Sender (id, roomOrScopeId, displayName, linkedToContacts, lastUpdateMs, contactDisplayName) VALUES ('@bob', '!a', 'bob', 1, 0, 'Bob Smith')",
        )
        assertEquals("Bob Smith", queries.fetchContactDisplayName("@bob", "!a"))
        assertEquals(null, queries.fetchContactDisplayName("@bob", "!b"))
        database.close()
    }

    @Test
    fun theSenderCountLeavesOutPerMessageProfilesAsTheSenderPagesDo() {
        context.deleteDatabase("beeper-db")
        val database = Room.databaseBuilder(context, BeeperRoomDatabase::class.java, "beeper-db").allowMainThreadQueries().build()
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO Sender (id, roomOrScopeId, displayName, linkedToContacts, lastUpdateMs, isNetworkBot, isPerMessageProfile) VALUES " +
                "('@bob', '', 'bob', 0, 0, 0, 0), ('@relay', '!a', 'relayed', 0, 0, 0, 1)",
        )
        val queries = database.chatQueryDao()
        queries.searchSenders(false, emptyList(), false, emptyList(), null, null, 50, 0, null).use { assertEquals(1, it.count) }
        queries.countSenders(false, emptyList(), false, emptyList(), null, null, null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        database.close()
    }
}

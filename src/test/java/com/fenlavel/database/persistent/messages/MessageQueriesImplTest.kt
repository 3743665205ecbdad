package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The poll response queries whose pending ids the poll response send feed reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageQueriesImplTest {
    private fun response(id: String, room: String, echo: LocalEchoState?) =
        PollResponseEntity(room, "\$poll", "@me", id, listOf("a"), 1, 1, isSentByMe = true, echoInfo = echo?.let { LocalEchoInfo("e$id", it) })

    @Test
    fun onlyPendingEchoResponsesAreListedAndARoomsResponsesAreDeleted() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), BeeperRoomDatabase::class.java).allowMainThreadQueries().build()
        val queries = database.messageQueries()
        queries.upsertPollResponse(response("\$p", "!r", LocalEchoState.PENDING))
        queries.upsertPollResponse(response("\$s", "!r", LocalEchoState.SENT))
        queries.upsertPollResponse(response("\$q", "!t", LocalEchoState.PENDING))
        queries.upsertPollResponse(response("\$n", "!t", null))
        assertEquals(setOf("\$p", "\$q"), queries.listRoomIds().toSet())

        queries.upsertPollResponse(response("\$p", "!r", LocalEchoState.SENT))
        queries.deleteRoom("!t")
        assertEquals(emptyList<String>(), queries.listRoomIds())
        database.close()
    }
}

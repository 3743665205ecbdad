package com.fenlavel.database.persistent.chat

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Chats stored, renamed, found by their space and deleted through the app database's chat DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatDao2Test {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aChatIsStoredUpdatedFoundBySpaceAndDeleted() = runBlocking {
        val dao = database.chatDao()
        val id = dao.upsert(ChatEntity("!a:x", mergedAvatarPath = null, spaceRoomId = "!space:x")).toInt()
        dao.upsert(ChatEntity("!b:x", mergedAvatarPath = null))

        dao.updateField(id, "!c:x")
        dao.updateName(id, "/avatars/1.png")
        assertEquals(ChatEntity("!c:x", id, "/avatars/1.png", "!space:x"), dao.getChatById(id))
        assertEquals(listOf(id), dao.getChatsBySpaceRoomId("!space:x").map { it.chatId })
        assertEquals(2, dao.getAllChats().size)

        dao.deleteById(id)
        assertNull(dao.getChatById(id))
    }

    @Test
    fun aChatIsFoundByItsOutgoingRoom() = runBlocking {
        val dao = database.chatDao()
        dao.upsert(ChatEntity("!a:x", mergedAvatarPath = null))
        val id = dao.upsert(ChatEntity("!b:x", mergedAvatarPath = null)).toInt()

        assertEquals(id, dao.findByOutgoingRoomId("!b:x")?.chatId)
        assertNull(dao.findByOutgoingRoomId("!c:x"))
    }
}

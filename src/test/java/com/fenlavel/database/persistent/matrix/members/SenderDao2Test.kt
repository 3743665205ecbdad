package com.fenlavel.database.persistent.matrix.members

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

/** A sender stored, updated, read and counted through the app database's sender DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SenderDao2Test {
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
    fun aSenderIsUpsertedReadAndCounted() = runBlocking {
        val dao = database.senderDao()
        val sender = MemberEntity("@u:x", "!r:x", null, "U", shouldLinkContacts = false, isAvatarLinked = null, contactDisplayName = null)
        dao.insertSender(sender)
        dao.insertSender(sender.copy(displayName = "V"))

        assertEquals("V", dao.getSenderById("@u:x")?.displayName)
        assertNull(dao.getSenderById("@w:x"))
        assertEquals(1, dao.countSenders())
    }

    @Test
    fun anOwnSenderOfALocalBridgeRoomWithAPlainAccountIdIsListed() = runBlocking {
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO Rooms (roomId, bridgeName) VALUES ('!a:beeper.local', 'local-signal')")
        db.execSQL("INSERT INTO Sender (id, roomOrScopeId, accountId, displayName, linkedToContacts, lastUpdateMs, itsMe) VALUES ('@me:x', '!a:beeper.local', 'signal', 'Me', 0, 0, 1)")

        assertEquals(listOf("!a:beeper.local"), database.senderDao().insertSenders(listOf("signal")).map { it.roomId })
    }
}

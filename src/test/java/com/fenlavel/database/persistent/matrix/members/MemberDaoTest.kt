package com.fenlavel.database.persistent.matrix.members

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Sender identifiers stored, looked up in other rooms and dropped through the app database's member DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemberDaoTest {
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
    fun anIdentifierIsFoundInOtherRoomsAndDroppedWithItsSender() = runBlocking {
        val dao = database.memberDao()
        val a = SenderIdentifierEntity("!a:x", "@u:x", "+15550001")
        val b = SenderIdentifierEntity("!b:x", "@u:x", "+15550001")
        dao.upsert(arrayListOf(a, b, a))

        assertEquals(listOf(b), dao.getIdentifiers("+15550001", "!a:x"))
        assertEquals(listOf(a), dao.getSenderIdentifiersForRoom("!a:x"))

        dao.deleteSenderIdentifier("@u:x", "!a:x")
        assertEquals(listOf(b), dao.getAll())
    }
}

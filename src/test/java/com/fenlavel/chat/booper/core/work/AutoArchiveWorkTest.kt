package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.json.accountdata.AutoArchive
import com.fenlavel.chat.booper.json.accountdata.saveAutoArchive
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomAccountDataEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The auto-archive check (AutoArchiveWork without a room) schedules each stored auto-archive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoArchiveWorkTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aStoredArchiveTimeIsScheduledAndAnEntryWithoutOneDropped() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val stored = koin.get<RoomAccountDataDao>()
        stored.saveAutoArchive("!a:x", AutoArchive(archiveAtMs = System.currentTimeMillis() + 3_600_000L))
        stored.insert(RoomAccountDataEntity("!b:x", "com.fenlavel.chats.auto_archive", "{}", 1L))

        val worker = TestListenableWorkerBuilder<AutoArchiveWork>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val scheduled = withContext(Dispatchers.IO) { WorkManager.getInstance(context).getWorkInfosForUniqueWork("auto_archive:!a:x").get() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled.map { it.state })
        assertNull(stored.getByRoomIdAndType("!b:x", "com.fenlavel.chats.auto_archive"))
    }
}

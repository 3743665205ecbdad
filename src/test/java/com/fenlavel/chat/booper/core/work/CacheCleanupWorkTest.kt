package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.core.net.toUri
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.util.getAttachmentCacheDir
import com.fenlavel.perf.database.AppForegroundEventEntity
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.PerfDao
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The daily cache cleanup the app schedules, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheCleanupWorkTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun foregroundRecordsPastThirtyDaysAreDroppedAndNewerOnesKept() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val perf = koin.get<PerfDao>()
        val day = 24 * 3_600_000L
        val now = System.currentTimeMillis()
        perf.insertForegroundEvent(AppForegroundEventEntity(now - 31 * day, AppForegroundKind.PROCESS_LIFECYCLE, "app", true, 1))
        perf.insertForegroundEvent(AppForegroundEventEntity(now - 29 * day, AppForegroundKind.PROCESS_LIFECYCLE, "app", false, 0))

        val worker = TestListenableWorkerBuilder<CacheCleanupWork>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertEquals(listOf(now - 29 * day), perf.getForegroundEventsSince(0).map { it.ts })
    }

    @Test
    fun cachedMediaPastTheChosenCacheSizeIsDeletedAndItsDownloadReset() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        // UserManager wipes the tables, settings and attachment folders when no session is stored: the rows come after.
        awaitOwnWipe { koin.get<UserManager>() }
        // The storage page's smallest cache size (5 GiB); a downloaded file recorded at 6 GiB.
        koin.get<BooperDataStore>().setMaxCache(0)
        val file = java.io.File(getAttachmentCacheDir(context), "big.mp4").apply { writeText("video") }
        val downloads = koin.get<BeeperRoomDatabase>().attachmentDownloadDao()
        val uri = "mxc://example.org/big"
        downloads.updateMessage(AttachmentDownload(uri, mimeType = "video/mp4"))
        downloads.markAttachmentDownloaded(uri, file.toUri().toString())
        downloads.getReplyCount(6L * 1024 * 1024 * 1024, uri)

        val worker = TestListenableWorkerBuilder<CacheCleanupWork>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertFalse(file.exists())
        assertNull(downloads.getAttachmentDownload(uri)!!.localUri)
    }
}

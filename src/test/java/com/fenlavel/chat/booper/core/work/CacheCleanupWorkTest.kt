package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.perf.database.AppForegroundEventEntity
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.PerfDao
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
}

package com.fenlavel.analytics

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.di.DailyStatsWorkerDefinition
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.perf.database.AppForegroundEventEntity
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.BatteryMeasurePointEntity
import com.fenlavel.perf.database.BeeperPerfDatabase
import com.fenlavel.perf.database.ChargeKind
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.dsl.worker
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stats.StatsDao
import timber.log.Timber

/** The daily stats worker as Koin's worker factory builds it from its definition, with the app's battery stats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyStatsWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private class RecordingAnalytics(val tracked: MutableMap<String, Map<String, Any?>>) : Analytics {
        override fun track(name: String, vararg properties: Pair<String, Any?>) {
            tracked[name] = properties.toMap()
        }
        override fun toQueryString(vararg properties: Pair<String, Any?>) = ""
        override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) = Unit
        override fun flush() = Unit
        override fun recordError(error: Exception) = Unit
        override fun isEnabled() = true
        override fun reset() = Unit
    }

    @Test
    fun aForegroundHourDischargingIsReportedUnderItsUsageClasses() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val perfDao = Room.inMemoryDatabaseBuilder(context, BeeperPerfDatabase::class.java).build().dao()
        val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()
        val tracked = mutableMapOf<String, Map<String, Any?>>()
        koin.loadModules(listOf(module {
            single { perfDao }
            single<StatsDao> { database.statsDao() }
            single<Analytics> { RecordingAnalytics(tracked) }
            worker(definition = DailyStatsWorkerDefinition())
        }))
        // The app in the foreground for an hour from three hours ago, the battery 90% -> 85%.
        val start = System.currentTimeMillis() - 3 * 3_600_000L
        perfDao.insertForegroundEvent(AppForegroundEventEntity(start, AppForegroundKind.PROCESS_LIFECYCLE, "app", true, 1))
        perfDao.insertMeasurement(BatteryMeasurePointEntity(start, 90f, ChargeKind.DISCHARGING))
        perfDao.insertMeasurement(BatteryMeasurePointEntity(start + 3_540_000L, 85f, ChargeKind.DISCHARGING))
        perfDao.insertForegroundEvent(AppForegroundEventEntity(start + 3_600_000L, AppForegroundKind.PROCESS_LIFECYCLE, "app", false, 0))

        val worker = TestListenableWorkerBuilder<DailyStatsWorker>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertEquals(0L, tracked.getValue("Daily Storage Stats")["message table depth"])
        val battery = tracked.getValue("Battery Usage 1d")
        assertEquals(3_600_000L, battery["App foregrounded: duration ms"])
        assertEquals(-5.0, battery["App running: charge decrease total battery percent"])
        assertEquals(100.0, battery["App foregrounded: charge decrease percent of observed"])
        assertEquals(3_600_000L, battery["App foregrounded and discharging: duration ms"])
        assertFalse("App not running: duration ms" in battery)
    }
}

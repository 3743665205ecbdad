package com.fenlavel.perf

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.perf.database.AppForegroundEventEntity
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.BatteryMeasurePointEntity
import com.fenlavel.perf.database.BeeperPerfDatabase
import com.fenlavel.perf.database.ChargeKind
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The battery stats of the daily report, from the generator over the perf database the app keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryStatsGeneratorTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aForegroundHourCountsItsDischargeAndARiseWhileDischargingIsJitter() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val dao = Room.inMemoryDatabaseBuilder(context, BeeperPerfDatabase::class.java).build().dao()
        koin.loadModules(listOf(module {
            single { dao }
            single { BatteryStatsGenerator(get()) }
        }))
        val start = System.currentTimeMillis() - 3 * 3_600_000L
        dao.insertForegroundEvent(AppForegroundEventEntity(start, AppForegroundKind.PROCESS_LIFECYCLE, "app", true, 1))
        dao.insertMeasurement(BatteryMeasurePointEntity(start, 90f, ChargeKind.DISCHARGING))
        dao.insertMeasurement(BatteryMeasurePointEntity(start + 1_800_000L, 91f, ChargeKind.DISCHARGING))
        dao.insertMeasurement(BatteryMeasurePointEntity(start + 3_540_000L, 85f, ChargeKind.DISCHARGING))
        dao.insertForegroundEvent(AppForegroundEventEntity(start + 3_600_000L, AppForegroundKind.PROCESS_LIFECYCLE, "app", false, 0))

        val stats = koin.get<BatteryStatsGenerator>().calculateStats(86_400_000L)!!

        val foregrounded = AppUsageClass(ChargeKind.DISCHARGING, AppForegroundKind.PROCESS_LIFECYCLE)
        assertEquals(mapOf(foregrounded to AppUsageBasicStats(3_600_000L, 0.0, -5.0)), stats.usageByState)
        assertEquals(1.0, stats.jitter, 0.0)
        assertEquals(AppUsageBasicStats(0L, 0.0, 0.0), usageFor(stats, BackgroundFilter()))
    }

    @Test
    fun aPeriodAfterASwitchWithoutAReadingCountsFromItsFirstReading() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val dao = Room.inMemoryDatabaseBuilder(context, BeeperPerfDatabase::class.java).build().dao()
        koin.loadModules(listOf(module {
            single { dao }
            single { BatteryStatsGenerator(get()) }
        }))
        val start = System.currentTimeMillis() - 3 * 3_600_000L
        dao.insertForegroundEvent(AppForegroundEventEntity(start, AppForegroundKind.PROCESS_LIFECYCLE, "app", true, 1))
        dao.insertMeasurement(BatteryMeasurePointEntity(start, 90f, ChargeKind.DISCHARGING))
        dao.insertMeasurement(BatteryMeasurePointEntity(start + 3_600_000L, 85f, ChargeKind.DISCHARGING))
        dao.insertForegroundEvent(AppForegroundEventEntity(start + 3_660_000L, AppForegroundKind.PROCESS_LIFECYCLE, "app", false, 0))
        dao.insertMeasurement(BatteryMeasurePointEntity(start + 5_400_000L, 84f, ChargeKind.DISCHARGING))
        dao.insertMeasurement(BatteryMeasurePointEntity(start + 7_200_000L, 80f, ChargeKind.DISCHARGING))
        dao.insertForegroundEvent(AppForegroundEventEntity(start + 7_260_000L, AppForegroundKind.PROCESS_LIFECYCLE, "app", true, 1))

        val stats = koin.get<BatteryStatsGenerator>().calculateStats(86_400_000L)!!

        assertEquals(mapOf(
            AppUsageClass(ChargeKind.DISCHARGING, AppForegroundKind.PROCESS_LIFECYCLE) to AppUsageBasicStats(3_660_000L, 0.0, -5.0),
            AppUsageClass(ChargeKind.DISCHARGING, null) to AppUsageBasicStats(3_600_000L, 0.0, -4.0),
        ), stats.usageByState)
    }
}

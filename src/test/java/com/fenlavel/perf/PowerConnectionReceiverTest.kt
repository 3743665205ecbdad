package com.fenlavel.perf

import android.app.Application
import android.content.Intent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.di.PerfTrackerDefinition
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.perf.database.BeeperPerfDatabase
import com.fenlavel.perf.database.ChargeKind
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Power connection broadcasts reach the perf database through the PerfTracker that Koin builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PowerConnectionReceiverTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun unpluggingStoresDischargeRowsAndForegroundChangesTheirEvent() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val dao = Room.inMemoryDatabaseBuilder(context, BeeperPerfDatabase::class.java).build().dao()
        koin.loadModules(listOf(module {
            single { dao }
            single(definition = PerfTrackerDefinition())
        }))

        PowerConnectionReceiver().onReceive(context, Intent(Intent.ACTION_POWER_DISCONNECTED))
        koin.get<PerfTracker>().trackForeground(AppForegroundKind.SERVICE, "sync", false, 0)

        withTimeout(10_000) {
            while (dao.getMeasurementsSince(0).isEmpty() || dao.countForegroundEventsSince(0) == 0) delay(50)
        }
        assertTrue(dao.getMeasurementsSince(0).all { it.chargeKind == ChargeKind.DISCHARGING })
        assertEquals(1, dao.countForegroundEventsSince(0))
    }
}

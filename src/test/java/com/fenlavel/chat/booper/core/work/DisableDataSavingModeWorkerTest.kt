package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.turnOnDataSavingModeForOneHour
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** The worker that ends a timed data saving mode, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisableDataSavingModeWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theWorkerTurnsTheGlobalDataSavingModeOff() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val dataStore = koin.get<BooperDataStore>()
        dataStore.set(AppPrefs.dataSavingMode, true, PreferenceScope.Global)

        val worker = TestListenableWorkerBuilder<DisableDataSavingModeWorker>(context)
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertEquals(false, dataStore.settingFlow(AppPrefs.dataSavingMode, PreferenceScope.Global).first())
    }

    @Test
    fun dataSavingForAnHourFromTheBannerEndsThroughTheWorker(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val dataStore = startKoin { modules(module { single { BooperDataStore(context) }; single<Application> { context } }) }.koin.get<BooperDataStore>()
        val viewModel = ConversationViewModel("!room", beeperSdkProvider = { error("no SDK") })

        viewModel.turnOnDataSavingModeForOneHour()
        assertEquals(true, dataStore.settingFlow(AppPrefs.dataSavingMode, PreferenceScope.Global).first())
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DisableDataSavingModeWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        // WorkManager starts the worker on the main thread, which this test holds: its queue is run by hand.
        withTimeout(10_000) {
            while (dataStore.settingFlow(AppPrefs.dataSavingMode, PreferenceScope.Global).first()) {
                ShadowLooper.idleMainLooper()
                delay(50)
            }
        }
    }
}
